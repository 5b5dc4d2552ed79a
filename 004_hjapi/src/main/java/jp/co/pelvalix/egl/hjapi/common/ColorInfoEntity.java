/*
 * Holds one colour entry of a colour list: a colour name, a plate name, an optional alias, an
 * output mode, a merge colour name, a custom flag and four CMYK values kept as doubles. Values
 * come in through the setters, or through setAttribute, which maps XML attribute names onto them.
 * They go out as an XML element from makeTextDocument or as one colour-table line from
 * makeEAColorTextDocument. The output mode is a plain string, and null stands for the MODE_FTS
 * case, so every mode test must allow for null. Checks based on the name treat Cyan, Magenta,
 * Yellow and Black as process colours and any other name as spot.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.awt.geom.Rectangle2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class ColorInfoEntity extends HJEntity {

	// ノード名
	public static final String NODE = "ColorInfo";

	//属性
	public static final String ATT_PLATENAME = "PlateName";
	public static final String ATT_COLORNAME = "ColorName";
	public static final String ATT_ALIASNAME = "AliasName";
	public static final String ATT_OUTPUTMODE = "OutputMode";
	public static final String ATT_MERGECOLORNAME = "MergeColorName";
	public static final String ATT_ISCUSTOM = "IsCustom";
	public static final String ATT_CMYK = "CMYK";
	// 出力モード
	public static final String MODE_FTS           = null;
	public static final String MODE_OUTPUT        = "Output";
	public static final String MODE_NOTOUTPUT     = "NotOutput";
	public static final String MODE_PROXY         = "Proxy";
	public static final String MODE_MERGE         = "Merge";

    /** 色名 */
	private String mColorName = "";
    /** 版名 */
	private String mPlateName = "";
    /** シアン */
    private double mC = 0.0;
    /** マゼンタ */
    private double mM = 0.0;
    /** イエロー */
    private double mY = 0.0;
    /** ブラック */
    private double mK = 0.0;
    /** エイリアス名 */
    private String mAliasName = null;
    /** 出力モード */
    private String mOutputMode = null;
    /** マージ色名 */
    private String mMergeColorName = null;
    /** カスタムフラグ */
    private boolean mIsCustom = false;

	/**
	 * コンストラクタ
	 */
	public ColorInfoEntity() {
		super(ColorInfoEntity.NODE, "Any");
	}

	/**
	 * コンストラクタ
	 *
	 */
	public ColorInfoEntity(String inColorName, String inCMYK) {
		// A null or unparsable CMYK string leaves all four values at 0.0; see setCMYK(String).
		super(ColorInfoEntity.NODE, "Any");
		this.mColorName = inColorName;
		this.setCMYK(inCMYK);
	}

	/**
	 * Entityをクリアします。<br>
	 * 保持しているデータは削除されます。
	 */
	public void clear(){
		// Nulling the names makes makeTextDocument omit those attributes afterwards. Unlike after
		// reset(), isSpotColor, getProcessPlateName and equals then throw NullPointerException,
		// because they dereference mColorName.
		mColorName = null;
		mPlateName = null;
		mAliasName = null;
		mOutputMode = null;
		mMergeColorName = null;
		mIsCustom = false;
        mC = 0.0;
        mM = 0.0;
        mY = 0.0;
        mK = 0.0;
	}

	/**
	 * リセットします。
	 */
	public void reset() {
		// Unlike clear(), empty strings keep ColorName, PlateName and AliasName in the XML output
		// as empty attributes, while OutputMode and MergeColorName are omitted.
		mColorName = "";
		mPlateName = "";
		mAliasName = "";
		mOutputMode = null;
		mMergeColorName = null;
		mIsCustom = false;
        mC = 0.0;
        mM = 0.0;
        mY = 0.0;
        mK = 0.0;
	}

	/**
	 * 色名を取得
	 * @return
	 */
	public String getColorName(){
		return mColorName;
	}
	/**
	 * 版名を取得
	 * @return
	 */
	public String getPlateName(){
		return mPlateName;
	}
	/**
	 * エイリアス名を取得
	 * @return
	 */
	public String getAliasName(){
		return mAliasName;
	}
	/**
	 * アウトプットモードを取得
	 * @return
	 */
	public String getOutputMode(){
		return mOutputMode;
	}
	/**
	 * マージカラー名を取得
	 * @return
	 */
	public String getMergeColorName(){
		return mMergeColorName;
	}
	/**
	 * カスタムフラグを取得
	 * @return
	 */
	public boolean isCustom(){
		return mIsCustom;
	}

	/**
     * CMYK値を文字列にして取得
     * @return
     */
    public String getCMYK() {
    	// Each double is appended with Java's default formatting, so the values 1, 0, 0.5, 0
    	// become "1.0 0.0 0.5 0.0". This text is the CMYK attribute and the tail of a colour-table
    	// line.
    	return new StringBuffer().append(mC).append(" ")
    	                         .append(mM).append(" ")
    	                         .append(mY).append(" ")
    	                         .append(mK).toString() ;
    }

    /**
     * Scales each value by 255 and truncates toward zero, so 0.5 gives 127 (127.5 cut down) and
     * 1.0 gives 255; values outside 0–1 are not clamped.
     */
    public String getCMYKForMerge() {
		int c = (int)(mC*255);
		int m = (int)(mM*255);
		int y = (int)(mY*255);
		int k = (int)(mK*255);

        return new StringBuffer().append(c).append(" ")
                                 .append(m).append(" ")
                                 .append(y).append(" ")
                                 .append(k).toString() ;
    }

    /**
     * C値を取得
     */
    public double getC() {
    	return mC;
    }

    /**
     * M値を取得
     */
    public double getM() {
    	return mM;
    }

    /**
     * Y値を取得
     */
    public double getY() {
    	return mY;
    }

    /**
     * K値を取得
     */
    public double getK() {
    	return mK;
    }

	/**
	 * スポットカラーの判定
	 * CMYKの色名と異なる色名の場合、スポットカラーと判断
     * @return スポットカラーかどうかを判定して返す(true:対象、false:対象外)
     */
	public boolean isSpotColor(){
        // Names are compared ignoring case, so "cyan" or "BLACK" count as process colours; any
        // other name, including "", is a spot colour.
        if((mColorName.equalsIgnoreCase("Cyan")     == false) &&
           (mColorName.equalsIgnoreCase("Magenta")  == false) &&
           (mColorName.equalsIgnoreCase("Yellow")   == false) &&
           (mColorName.equalsIgnoreCase("Black")    == false)){
            return true;
        }

        return false;
	}

	/**
	 * 対応するプロセス版名を取得する
     * @return プロセス版名
     * 　　この色名に対応したプロセス版名を返す。
     * 　　プロセス版とのマッピングがない場合は ""(長さ0の空文字)が返る
	 */
	public String getProcessPlateName(){
		// Uses the same case-insensitive names as isSpotColor, so for any non-null name this
		// returns "" exactly when isSpotColor returns true.
		if (mColorName.equalsIgnoreCase("Cyan")) {
			return "C";
		} else if (mColorName.equalsIgnoreCase("Magenta")) {
			return "M";
		} else if (mColorName.equalsIgnoreCase("Yellow")) {
			return "Y";
		} else if (mColorName.equalsIgnoreCase("Black")) {
			return "K";
		}
		return "";
	}

	/**
	 * 色名をセット
	 * @param inColorName
	 */
	public void setColorName(String inColorName){
		mColorName = inColorName;
	}
	/**
	 * 版名をセット
	 * @param inPlateName
	 */
	public void setPlateName(String inPlateName){
		mPlateName = inPlateName;
	}
	/**
	 * エイリアス名をセット
	 * @param inAliasName
	 */
	public void setAliasName(String inAliasName){
		mAliasName = inAliasName;
	}
	/**
	 * アウトプットモードをセット
	 * @param inOutputMode
	 */
	public void setOutputMode(String inOutputMode){
		mOutputMode = inOutputMode;
	}
	/**
	 * マージ色名をセット
	 * @param inColorName
	 */
	public void setMergeColorName(String inColorName){
		mMergeColorName = inColorName;
	}
	/**
	 * カスタムフラグをセット
	 * @param inIsCustom
	 */
	public void setIsCustom(boolean inIsCustom){
		mIsCustom = inIsCustom;
	}
	/**
	 * カスタムフラグをセット
	 * @param inIsCustom
	 */
	private void setIsCustom(String inIsCustom){
		// A null value leaves the flag unchanged; otherwise the text is converted by
		// StrTo.StrToBoolean.
		if(null != inIsCustom){
			mIsCustom = StrTo.StrToBoolean(inIsCustom);
		}
	}

	/**
     * CMYK値をセットする
     * @param       inCMYK  CMYK値(空白区切りの文字列)
     */
	public void setCMYK(String inCMYK) {
		// Null input or a null parse result leaves all four values unchanged. Otherwise the parsed
		// numbers are stored as x→C, y→M, width→Y and height→K.
		if (inCMYK == null) {
			return;
		}
	    Rectangle2D.Double rect = StrTo.StrToRectangle2DDouble(inCMYK);
	    if(rect == null){
	        return;
	    }
        mC = rect.x;
        mM = rect.y;
        mY = rect.width;
        mK = rect.height;
	}

	/**
     * CMYK値をセットする
     * @param       inCMYK  CMYK値(Rectangle2D.Double)
     */
	public void setCMYK(Rectangle2D.Double inCMYK) {
        // Uses the same field mapping as setCMYK(String); a null rectangle throws
        // NullPointerException.
        mC = inCMYK.x;
        mM = inCMYK.y;
        mY = inCMYK.width;
        mK = inCMYK.height;
	}

	/**
     * C値をセットする
     */
    public void setC(double inCValue) {
        mC = inCValue;
    }

    /**
     * M値をセットする
     */
    public void setM(double inMValue) {
        mM = inMValue;
    }

    /**
     * Y値をセットする
     */
    public void setY(double inYValue) {
        mY = inYValue;
    }

    /**
     * K値をセットする
     */
    public void setK(double inKValue) {
        mK = inKValue;
    }

    /**
     * 比較を行う
     * 色名、CMYK値の判定を行う
     * @param       inOther  比較対象オブジェクト
     * @return      判定結果
     */
    public boolean equals(ColorInfoEntity inOther) {
        // *******************************************************************
        // CMYK値が異なるものは、IDが同じであっても異なる色とする
        // ***** ここから *****
        if (mC != inOther.getC()) {
            return false;
        }
        if (mM != inOther.getM()) {
            return false;
        }
        if (mY != inOther.getY() ) {
            return false;
        }
        if (mK != inOther.getK() ) {
            return false;
        }
        // ***** ここまで *****
        // *******************************************************************
        if (!mColorName.equals(inOther.getColorName())){
        	return false;
        }
        return true;
    }

    /**
     * 出力方式の比較を行う
     * @param       inOther  比較対象オブジェクト
     * @return      判定結果
     */
    public boolean equalsOutputMode(ColorInfoEntity inOther) {
    	//nullの場合
    	if (null == inOther)return false;

    	// Either mode may be null (the MODE_FTS case). Two nulls are equal and one null is not;
    	// two non-null modes are compared with equals, so two distinct "Merge" strings match.
    	String thisMode = getOutputMode(); //nullの場合あり
    	String otherMode = inOther.getOutputMode(); //nullの場合あり

    	//自身がnullもしくは相手がnullの場合
    	if (MODE_FTS == thisMode || MODE_FTS == otherMode){
    		//両方がnullだったら同一とみなす。
    		if (thisMode != otherMode){
    			return false;
    		}
		}else{
			if (!thisMode.equals(otherMode)) {
				return false;
			}
		}
        return true;
    }

	/**
	 * XML形式の文字列を作成する
	 * @return XML形式の文字列
	 */
	public String makeTextDocument() {

		StringBuffer retStr = new StringBuffer();

		//先頭ｎｏｄｅ
		retStr.append("<").append(ColorInfoEntity.NODE);
		//各属性値
		if(mColorName != null){
			retStr.append(" ").append(ColorInfoEntity.ATT_COLORNAME)
							  .append("=\"")
							  .append(toXMLString(mColorName))
							  .append("\"");
		}
		if(mPlateName != null){
			retStr.append(" ").append(ColorInfoEntity.ATT_PLATENAME)
							  .append("=\"")
							  .append(toXMLString(mPlateName))
							  .append("\"");
		}
		if(mAliasName != null){
			retStr.append(" ").append(ColorInfoEntity.ATT_ALIASNAME)
							  .append("=\"")
							  .append(toXMLString(mAliasName))
							  .append("\"");
		}
		if(mOutputMode != null){
			retStr.append(" ").append(ColorInfoEntity.ATT_OUTPUTMODE)
							  .append("=\"")
							  .append(toXMLString(mOutputMode))
							  .append("\"");
		}
		if(mMergeColorName != null){
			retStr.append(" ").append(ColorInfoEntity.ATT_MERGECOLORNAME)
							  .append("=\"")
							  .append(toXMLString(mMergeColorName))
							  .append("\"");
		}
		if(mIsCustom != false){
			retStr.append(" ").append(ColorInfoEntity.ATT_ISCUSTOM)
							  .append("=\"")
							  .append(mIsCustom)
							  .append("\"");
		}
		String value = this.getCMYK();
		// getCMYK never returns null, so the CMYK attribute is always written.
		if(value != null){
			retStr.append(" ").append(ColorInfoEntity.ATT_CMYK)
							  .append("=\"")
							  .append(value)
							  .append("\"");
		}
		//末尾ｎｏｄｅ
		retStr.append("/>\n");

		return retStr.toString();
	}

	/**
	 * カラーテーブル形式の文字列(色名とCMYK値)を作成する
	 * @return カラーテーブル形式の文字列
	 */
	public String makeEAColorTextDocument() {

		StringBuffer retStr = new StringBuffer();
		// The result is the name, a space and getCMYK(), for example "Cyan 1.0 0.0 0.0 0.0". A
		// null name is appended as the text "null".
		retStr.append(mColorName);
		retStr.append(" ");
		retStr.append(this.getCMYK());

		return retStr.toString();
	}

	/**
	 * 指定属性に値をセットする。
	 * @param att ノード属性名
	 * @param value ノード属性値
	 */
	public void setAttribute(String att, String value) {
		// Attribute names must match exactly. Unknown names are ignored, and a null att throws
		// NullPointerException. IsCustom gets the raw value, while CMYK goes once through
		// toNormalString before parsing.
		if(att.equals(ColorInfoEntity.ATT_COLORNAME)){
			this.setColorName(toNormalString(toNormalString(value)));
		}else if(att.equals(ColorInfoEntity.ATT_ALIASNAME)){
			this.setAliasName(toNormalString(toNormalString(value)));
		}else if(att.equals(ColorInfoEntity.ATT_PLATENAME)){
			this.setPlateName(toNormalString(toNormalString(value)));
		}else if(att.equals(ColorInfoEntity.ATT_OUTPUTMODE)){
			this.setOutputMode(toNormalString(toNormalString(value)));
		}else if(att.equals(ColorInfoEntity.ATT_MERGECOLORNAME)){
			this.setMergeColorName(toNormalString(toNormalString(value)));
		}else if(att.equals(ColorInfoEntity.ATT_ISCUSTOM)){
			this.setIsCustom(value);
		}else if(att.equals(ColorInfoEntity.ATT_CMYK)){
			this.setCMYK(toNormalString(value));
		}
	}

	/**
	 * 子ｎｏｄｅをセットする。
	 * @param Element inChild 子ｎｏｄｅ
	 */
	public boolean setChildNode(Element inChild){
		// ColorInfo takes no child elements, so every child is accepted and ignored.
		return true;
	}

	public boolean isOutputMode_FTS(){
		// A reference test against null, so this is true exactly when no output mode is set.
		return MODE_FTS == mOutputMode;
	}

	public boolean isOutputMode_Output(){
		// equals is called on the constant, so a null mode gives false instead of throwing.
		return MODE_OUTPUT.equals(mOutputMode);
	}

	public boolean isOutputMode_NotOutput(){
		return MODE_NOTOUTPUT.equals(mOutputMode);
	}

	public boolean isOutputMode_Proxy(){
		return MODE_PROXY.equals(mOutputMode);
	}

	public boolean isOutputMode_Merge(){
		return MODE_MERGE.equals(mOutputMode);
	}
}
