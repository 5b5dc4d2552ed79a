/*
 * Keeps the four attributes of a target-info element as raw strings and writes them back as an
 * element with no children. PageNo holds several numbers in one space-separated string.
 * getPageNoList and setPageNoList convert between that string and an int array, so callers can use
 * either form, while makeTextDocument always writes the string form.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/***
 * <p>
 * TargetInfoノードの情報を保持するためのクラス
 * </p>
 * <p>
 * Instance変数は、TargetInfo Nodeの全Attributeをそのまま文字列で保持する形式に
 * なっています。
 * </p>
 *
 */
public class HJTargetInfo extends HJEntity{
	/** ノード名：値はTargetInfo   */
	public static final String NODE = "TargetInfo";
	private static final String ATT_EJT_CONTENTS = "Contents";
	private static final String ATT_EJT_PAGENO = "PageNo";
	private static final String ATT_EJT_SIGNO = "SigNo";
	private static final String ATT_EJT_SURFACE = "Surface";

	/**
	 * Every value starts as null, and null means the attribute is absent, so it is left out of the
	 * output.
	 */
	private String mContents = null;
	private String mPageNo = null;
	private String mSigNo = null;
	private String mSurface = null;

	public HJTargetInfo() {
		super(NODE, "SubmitInfo");
	}

	public void clear() {
		mContents = null;
		mPageNo = null;
		mSigNo = null;
		mSurface = null;
	};

	/* Getter */
	public String getAttContents(){
		return mContents;
	};

	/***
	 * PageNoの値を返します
	 * PageNoが無い場合はnullが返ります。
	 * @return PageNoの値
	 */
	public String getAttPageNo(){
		return mPageNo;
	};

	public String getAttSigNo(){
		return mSigNo;
	};
	public String getAttSurface(){
		return mSurface;
	};


	/* Setter */
	public void setAttContents(String inValue){
		mContents = inValue;
	};
	public void setAttPageNo(String inValue){
		mPageNo = inValue;
	};
	public void setAttSigNo(String inValue){
		mSigNo = inValue;
	};
	public void setAttSurface(String inValue){
		mSurface = inValue;
	};

	@Override
	public void setAttribute(String att, String value) throws ServiceImplException {
		if(att.equals(ATT_EJT_CONTENTS)) {
			this.setAttContents(this.toNormalString(value));
		} else if(att.equals(ATT_EJT_PAGENO)) {
			this.setAttPageNo(value);
		} else if(att.equals(ATT_EJT_SIGNO)) {
			this.setAttSigNo(value);
		} else if(att.equals(ATT_EJT_SURFACE)) {
			this.setAttSurface(value);
		}
	}

	@Override
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Children are neither inspected nor stored; every child yields true.
		return true;
	}

	/**
	 * PageNo属性の値を数値の配列に変換して返します。
	 * PageNo属性は"PageNo=\"0 1 2\""のように1つの属性値に複数の
	 * 数字が入っているため、スペースで分解し、int配列に変換します。
	 */
	public int[] getPageNoList(){

		//PageNoの属性値が無い場合にはnullを返す
		if(null == mPageNo){
			return null;
		}

		//PageNoの属性値をスペースでの分解
		String pageNOstrList[] = mPageNo.split(" ");

		//pageNo文字列を数値に変換した結果を返す
		int pageNOintList[] = new int[pageNOstrList.length];
		for(int i=0; i<pageNOstrList.length; i++){
			pageNOintList[i] = StrTo.StrToInt(pageNOstrList[i]);
		}

		return pageNOintList;
	}

	/**
	 * setPageNoList
	 * このインスタンス変数のPageNoの属性値にint[]型のデータを設定します。
	 * setPageNoListは前述のgetPageNoListと対になる機能で、
	 * 数値の配列をPageNoの属性文字列に変換して設定します。
	 * <p />
	 * setPageNoListで、0の長さを指定されたときはPageNoの値をnullにします。
	 * @param inSigPageNoList PageNoの属性に設定する数値の配列
	 */
	public void setPageNoList(int[] inSigPageNoList) {
		// The array must not be null, since its length is read before any check.
		if (inSigPageNoList.length <= 0) {
			mPageNo = null;
			return;
		}

		//Stringに変換
		StringBuffer sigPageNoStrBuffer = new StringBuffer();
		// A space is added before every element but the first, so {3, 4, 7} becomes "3 4 7", which
		// getPageNoList parses back into {3, 4, 7}.
		for(int i=0; i<inSigPageNoList.length; i++){
			if(0 != i){
				sigPageNoStrBuffer.append(" ");
			}
			sigPageNoStrBuffer.append(inSigPageNoList[i]);
		}

		mPageNo = sigPageNoStrBuffer.toString();
		return;
	}

	/*
	 * clear(),initによって設定された値、もしくはsetterを用いて
	 * 設定されたAttribute全てから値を取得してTextDocumentを
	 * 作成して返す。
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer("");
		retStr.append("<" + NODE);

		// Only Contents is passed through toXMLString; the other three values are written as
		// stored, and the element always gets separate start and end tags.
		if ( mContents != null) {
			retStr.append(" " + ATT_EJT_CONTENTS + "=\""
					+ this.toXMLString(mContents) + "\"" );
		}
		if ( mPageNo != null) {
			retStr.append(" " + ATT_EJT_PAGENO + "=\"" + mPageNo + "\"" );
		}
		if ( mSigNo != null) {
			retStr.append(" " + ATT_EJT_SIGNO + "=\"" + mSigNo + "\"" );
		}
		if ( mSurface != null) {
			retStr.append(" " + ATT_EJT_SURFACE + "=\"" + mSurface + "\"" );
		}

		retStr.append(">\n");

		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	};

}
