/*
 * Holds one page's preflight result: page size, host name, font and OPI status strings, selected
 * PDF box, rotation, PSI offset and page type, plus lists of color, font, OPI, page box and layer
 * entries. It can be filled from DOM data, where setAttribute maps attribute names to setters and
 * setChildNode builds child entities from element names. It can also be filled through the setters
 * and add methods directly. makeTextDocument writes the same data back as tagged text using the
 * same attribute and element names. overwrite merges in another result's filled values, and clone
 * gives a copy whose mutable parts are not shared with the original.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.awt.geom.Point2D;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoListEntity;

import org.w3c.dom.Element;

/**
 * DOMベースのプリフライト結果ノードクラス<BR>
 * <BR>
 * 設定済みのプリフライト結果情報を取得する<BR>
 */
public class PreflightInfoEntity extends HJEntity {
    /**
     * Element name used for the opening and closing tag in makeTextDocument and passed to the
     * superclass constructor.
     */
    public final static String	NODE = "PreflightInfo";
    
    /**
     * setPageSize copies coordinates into this object instead of replacing it, while clear and
     * overwrite swap in a new object.
     */
    private		Point2D.Double				mPageSize = new Point2D.Double();
    /**
     * These three start as empty strings but clear sets them to null; makeTextDocument writes an
     * attribute for "" and omits it for null, so a fresh entity writes them empty while a cleared
     * one leaves them out.
     */
    private		String						mChkHostName = "";
    private		String						mAllFontExist = "";
    private		String						mOPIImage = "";
    /**
     * Created eagerly and used without null checks in clear, overwrite, the color getters, isCMYK,
     * isGray and makeTextDocument, so updateColorList must be given a non-null list.
     */
    private		ColorInfoListEntity			mColorInfoList = new ColorInfoListEntity();
    /**
     * Null until an add method, overwrite or setChildNode creates it; makeTextDocument skips these
     * lists while they are null.
     */
    private		FontInfoListEntity			mFontInfoList = null;
    private		OPIInfoListEntity			mOPIInfoList = null;
    private		String						mPDFSelectBox = null;	// MediaBox：0 ^ BleedBox：1 ^ TrimBox：2 ^ CropBox：3
    private		String						mRotate = null;	// "Rotate"+角度数値
    /**
     * Null means no PSIOffset attribute is written.
     */
    private		Point2D.Double				mPSIOffset = null;
    private		PageBoxListEntity			mPageBoxList = null;
    private		String						mPageType = null;
    private		LayerInfoListEntity			mLayerInfoList = null;

    /**
     * The attribute names are shared by setAttribute for reading and makeTextDocument for writing,
     * so both sides stay in step.
     */
    public static final String ATT_PAGESIZE = "PageSize";	                  // ページサイズ
    public static final String ATT_CHKHOSTNAME = "ChkHostName";	          // チェックホスト名
    public static final String ATT_ALLFONTEXIST = "AllFontExist";	          // 使用全フォントの内蔵状況
    public static final String ATT_OPIIMAGE = "OPIImage";	                  // OPI画像の利用状況
    public static final String ATT_PDF_SELECT_BOX = "PDFSelectBox";	      // PDF情報で採用しているBox 文字列指定
    public static final String ATT_ROTATE = "Rotate";	                      // 角度(回転) 文字列指定"Rotate"+角度数値
    public static final String ATT_PSI_OFFSET = "PSIOffset";	              // PSI位置補正値 XXX YYY
    public static final String ATT_PAGETYPE = "PageType";	                  // ページ種別

    /**
     * Box names stored by setPDFSelectBox(int); ROTATE is the prefix setRotate(int) puts before
     * the angle.
     */
    public static final String MEDIA_BOX = "MediaBox";
    public static final String BLEED_BOX = "BleedBox";
    public static final String TRIM_BOX = "TrimBox";
    public static final String CROP_BOX = "CropBox";
    public static final String ROTATE = "Rotate";


	// 初期化
    public PreflightInfoEntity() {
        super(NODE, "PageInfo");
    }

    // DEEPコピー
    public Object clone() {
        // The copy's point and list fields are replaced by their own clones so edits to the copy
        // do not reach this entity; strings are immutable and can stay shared, and null lists stay
        // null.
        PreflightInfoEntity newEntity = (PreflightInfoEntity)super.clone();
        newEntity.mPageSize = (Point2D.Double)mPageSize.clone();
        if(mPSIOffset != null) newEntity.mPSIOffset = (Point2D.Double)mPSIOffset.clone();
        if(null != mColorInfoList) newEntity.mColorInfoList = (ColorInfoListEntity)mColorInfoList.clone();
        if(null != mFontInfoList) newEntity.mFontInfoList = (FontInfoListEntity)mFontInfoList.clone();
        if(null != mOPIInfoList) newEntity.mOPIInfoList = (OPIInfoListEntity)mOPIInfoList.clone();
        if(null != mPageBoxList) newEntity.mPageBoxList = (PageBoxListEntity)mPageBoxList.clone();
        if(mLayerInfoList != null) newEntity.mLayerInfoList = (LayerInfoListEntity)mLayerInfoList.clone();
        return newEntity;
    }


    // クリア処理
    public void clear() {
        // The font, OPI and page box lists are emptied but kept, so makeTextDocument still calls
        // their text output, whereas the layer list at the end is dropped to null and is then
        // skipped.
        mColorInfoList.clear();
        if(mFontInfoList != null) mFontInfoList.clear();
        if(mOPIInfoList != null) mOPIInfoList.clear();
        if(mPageBoxList != null) mPageBoxList.clear();
        // After clear() the strings and PSI offset are null and the page size is 0 0, so the
        // entity can be filled again through the setters.
        mPageSize = new Point2D.Double();
        mChkHostName = null;
        mAllFontExist = null;
        mOPIImage = null;
        mPDFSelectBox = null;
        mRotate = null;
        mPSIOffset = null;
        mPageType = null;
        if(mLayerInfoList != null) mLayerInfoList.clear();
        mLayerInfoList = null;
    }


    /**
     * Merges only values the other entity has filled, so gaps in inInfo never erase data here; a
     * null argument does nothing.
     */
    public void overwrite(PreflightInfoEntity inInfo) {
        if(inInfo == null) return;

        // The size is taken only when x plus y is above zero, so a cleared 0 0 size is skipped.
        if((inInfo.mPageSize != null) && (inInfo.mPageSize.x + inInfo.mPageSize.y) > 0)
            this.mPageSize = (Point2D.Double)inInfo.mPageSize.clone();
        // Strings are taken only when non-null and non-empty, so the "" of a fresh entity does not
        // wipe a value set here.
        if(inInfo.mChkHostName != null && inInfo.mChkHostName.length() > 0)
            this.mChkHostName = inInfo.mChkHostName;
        if(inInfo.mAllFontExist != null && inInfo.mAllFontExist.length() > 0)
            this.mAllFontExist = inInfo.mAllFontExist;
        if(inInfo.mOPIImage != null && inInfo.mOPIImage.length() > 0)
            this.mOPIImage = inInfo.mOPIImage;
        if(inInfo.mPDFSelectBox != null && inInfo.mPDFSelectBox.length() > 0)
            this.mPDFSelectBox = inInfo.mPDFSelectBox;
        if(inInfo.mRotate != null && inInfo.mRotate.length() > 0)
            this.mRotate = inInfo.mRotate;
        // Unlike the strings, any non-null offset is copied, even 0 0.
        if(inInfo.mPSIOffset != null)
            this.mPSIOffset = (Point2D.Double)inInfo.mPSIOffset.clone();
        if(inInfo.mPageType != null && inInfo.mPageType.length() > 0)
            this.mPageType = inInfo.mPageType;

        // Lists are merged through their own overwrite; missing target lists are created first so
        // the merge has something to fill.
        if(inInfo.mColorInfoList != null) this.mColorInfoList.overwrite(inInfo.mColorInfoList);
        if(inInfo.mFontInfoList != null) {
            if(mFontInfoList == null) mFontInfoList = new FontInfoListEntity();
            this.mFontInfoList.overwrite(inInfo.mFontInfoList);
        }
        if(inInfo.mOPIInfoList != null) {
            if(mOPIInfoList == null) mOPIInfoList = new OPIInfoListEntity();
            this.mOPIInfoList.overwrite(inInfo.mOPIInfoList);
        }
        if(inInfo.mPageBoxList != null) {
            if(mPageBoxList == null) mPageBoxList = new PageBoxListEntity();
            this.mPageBoxList.overwrite(inInfo.mPageBoxList);
        }
        if(inInfo.mLayerInfoList != null) {
            if(mLayerInfoList == null) mLayerInfoList = new LayerInfoListEntity();
            this.mLayerInfoList.overwrite(inInfo.mLayerInfoList);
        }
    }


    // Setterメソッド(通常利用不可)
    // 通常利用ではinit()を利用して設定すること
    public void addColorInfo(ColorInfoEntity inColorInfo){ mColorInfoList.addColorInfo(inColorInfo); }

    // クリア処理
    // 設定したすべてのカラー情報リスト★
    public void clearColorInfo(){ mColorInfoList.clear(); }

    // Setterメソッド(通常利用不可)
    // 通常利用ではinit()を利用して設定すること
    public void addFontInfo(FontInfoEntity inFontInfo) {
        // Lazy creation means getFontInfoList returns null until the first entry is added.
        if(mFontInfoList == null) mFontInfoList = new FontInfoListEntity();
        mFontInfoList.addFontInfo(inFontInfo);
    }

    // Setterメソッド(通常利用不可)
    // 通常利用ではinit()を利用して設定すること
    public void addOPIInfo(OPIInfoEntity inOPIInfo) {
        if(mOPIInfoList == null) mOPIInfoList = new OPIInfoListEntity();
        mOPIInfoList.addOPIInfo(inOPIInfo);
    }

    // Setterメソッド(通常利用不可)
    // 通常利用ではinit()を利用して設定すること
    public void addPageBox(PageBoxEntity inPageBox) {
        if(mPageBoxList == null) mPageBoxList = new PageBoxListEntity();
        mPageBoxList.addPageBox(inPageBox);
    }

    /**
     * Same lazy creation as the other lists; getLayerInfoList returns null until this, overwrite
     * or a LayerInfoList child sets it.
     */
    public void addLayerInfo(LayerInfoEntity inLayerInfo) {
        if(mLayerInfoList == null) mLayerInfoList = new LayerInfoListEntity();
        mLayerInfoList.addLayerInfo(inLayerInfo);
    }

    // Getterメソッド
    public Point2D.Double	getPageSize(){ return mPageSize; }
    public String getPageSizeStr() {
        // The result is x and y joined by a single space, e.g. 595.0 842.0. After clear() it is
        // 0.0 0.0.
        return new StringBuffer().append(mPageSize.x).append(" ").append(mPageSize.y).toString();
    }

    public String getChkHostName(){ return mChkHostName; }
    public String getAllFontExist(){ return mAllFontExist; }
    public String getOPIImage(){ return mOPIImage; }
    /**
     * Count and indexed access are delegated to the color list.
     */
    public int getCollorInfoNum(){ return mColorInfoList.getColorNum(); }
    public String getPDFSelectBox() { return mPDFSelectBox; } // MediaBox, BleedBox, TrimBox, CropBox
    public String getRotate() { return mRotate; }
    public Point2D.Double getPSIOffset() { return mPSIOffset; }
    public String getPageType() { return mPageType; }
    // 指定番号のカラー情報取得
    public ColorInfoEntity getCollorInfo(int inNo){ 
        return mColorInfoList.getCollorInfo(inNo); 
    }
    // 設定したカラー情報リスト★
    public List getColorInfoList(){ return mColorInfoList.getNodeColorInfoList(); } //★

    // 組み込みフォントエンティティ取得
    public FontInfoListEntity getFontInfoList(){ return mFontInfoList; }

    // OPIチェック結果エンティティ取得
    public OPIInfoListEntity getOPIInfoList(){ return mOPIInfoList; }

    // PDF BOX情報エンティティ取得
    public PageBoxListEntity getPageBoxList(){ return mPageBoxList; }

    // レイヤー情報エンティティ取得
    public LayerInfoListEntity getLayerInfoList(){ return mLayerInfoList; }

    /**
     * A null argument is ignored; only the coordinates are copied, so later changes to inPageSize
     * do not show here.
     */
    public void setPageSize(Point2D.Double inPageSize) {
        if(inPageSize == null)
            return;
        this.mPageSize.x = inPageSize.x;
        this.mPageSize.y = inPageSize.y;
    }
    public void setPageSize(String inPageSize) {
        if(inPageSize == null)
            return;
        // A string StrTo cannot convert, giving null, leaves the current size unchanged.
        Point2D.Double pageSize = StrTo.StrToPoint2DDouble(inPageSize);
        if(pageSize == null)
            return;
        this.mPageSize.x = pageSize.x;
        this.mPageSize.y = pageSize.y;
    }
    public void setChkHostName(String inChkHostName) {
        if(inChkHostName == null)
            return;
        // When the value starts with a double quote the first and last characters are removed,
        // e.g. "srv01" in quotes becomes srv01.
        if(inChkHostName.startsWith("\"")) {
            StringBuffer buf = new StringBuffer(inChkHostName);
            buf.delete(0, 1);
            buf.delete(buf.length() - 1, buf.length());
            inChkHostName = buf.toString();
        }
        this.mChkHostName = inChkHostName;
    }
    /**
     * Null is ignored, so these setters cannot clear the value; an empty string is stored.
     */
    public void setAllFontExist(String inFontExist) {
        if(inFontExist == null)
            return;
        this.mAllFontExist = inFontExist;
    }
    public void setOPIImage(String inOPIImage) {
        if(inOPIImage == null)
            return;
        this.mOPIImage = inOPIImage;
    }
    /**
     * No null check here, so null removes the PDFSelectBox attribute from the text output.
     */
    public void setPDFSelectBox(String inValue) {
        this.mPDFSelectBox = inValue;
    }
    /**
     * Values other than 0 to 3 leave the current box unchanged.
     */
    public void setPDFSelectBox(int inValue) {
        switch(inValue) {
        case 0: this.mPDFSelectBox = MEDIA_BOX; break;
        case 1: this.mPDFSelectBox = BLEED_BOX; break;
        case 2: this.mPDFSelectBox = TRIM_BOX; break;
        case 3: this.mPDFSelectBox = CROP_BOX; break;
        }
    }
    public void setRotate(String inValue) {
        this.mRotate = inValue;
    }
    public void setRotate(int inValue) {
        // The angle is appended to the prefix, e.g. 90 gives Rotate90.
        this.mRotate = new StringBuffer().append(ROTATE).append(inValue).toString();
    }
    public void setPSIOffset(Point2D.Double inValue) {
        // Stores the caller's object itself, so later changes to it show here; null removes the
        // attribute from the text.
        this.mPSIOffset = inValue;
    }
    public void setPSIOffsetX(double inValue) {
        // An offset is created at 0 0 on demand, so setting only X gives X and 0.
        if(null == this.mPSIOffset) {
            this.mPSIOffset = new Point2D.Double();
        }
        this.mPSIOffset.x = inValue;
    }
    public void setPSIOffsetY(double inValue) {
        if(null == this.mPSIOffset) {
            this.mPSIOffset = new Point2D.Double();
        }
        this.mPSIOffset.y = inValue;
    }
    public void setPSIOffset(String inValue) {
        // The StrTo result is stored as is; if it is null the offset is dropped and no PSIOffset
        // attribute is written.
        if(null != inValue)
            this.mPSIOffset = StrTo.StrToPoint2DDouble(inValue);
    }
    public void setPageType(String inValue) {
        this.mPageType = inValue;
    }
    // カラー情報リストを差し替える★
    public void updateColorList(ColorInfoListEntity inColorList){ 
        // Replaces the reference without copying, so the caller's list and this entity share later
        // changes.
        mColorInfoList = inColorList; 
    }
    // カラー情報判定
    public boolean isCMYK(){ return mColorInfoList.isCMYK(); }
    public boolean isGray(){ return mColorInfoList.isGray(); }

    // フォントOPIのみのチェック
    public boolean isCheckedOK(){
        // A null OPI image or font field, as after clear(), makes the check fail. The check passes
        // only when both are exactly "OK".
        if("OK".equals(mOPIImage) && "OK".equals(mAllFontExist)) return true;
        return false;
    }

    // サービス用トラステキスト生成処理
    public String makeTextDocument() {
        // Attributes are written in a fixed order, PageType, PageSize, ChkHostName, AllFontExist,
        // OPIImage, PDFSelectBox, Rotate, PSIOffset, each as name="value" with the value inserted
        // unchanged, e.g. <PreflightInfo PageSize="595.0 842.0" OPIImage="OK">.
        StringBuffer retStr = new StringBuffer();
        retStr.append("<"+NODE);

        String value = null;
        value = getPageType();
        if(value != null) retStr.append(" "+ATT_PAGETYPE+"=\""+value+"\"");
        // getPageSizeStr never returns null, so the PageSize attribute is always written. After
        // clear() it is written as 0.0 0.0.
        value = getPageSizeStr();
        if(value != null) retStr.append(" "+ATT_PAGESIZE+"=\""+value+"\"");
        value = getChkHostName();
        if(value != null) retStr.append(" "+ATT_CHKHOSTNAME+"=\""+value+"\"");
        value = getAllFontExist();
        if(value != null) retStr.append(" "+ATT_ALLFONTEXIST+"=\""+value+"\"");
        value = getOPIImage();
        if(value != null) retStr.append(" "+ATT_OPIIMAGE+"=\""+value+"\"");
        value = getPDFSelectBox();
        if(value != null) retStr.append(" "+ATT_PDF_SELECT_BOX+"=\""+value+"\"");
        value = getRotate();
        if(value != null) retStr.append(" "+ATT_ROTATE+"=\""+value+"\"");
        if(null != mPSIOffset) {
            // Formatted like the page size, x and y joined by one space, e.g. 1.5 -2.0.
            value = new StringBuffer().append(mPSIOffset.x).append(" ").append(mPSIOffset.y).toString();
            retStr.append(" "+ATT_PSI_OFFSET+"=\""+value + "\"");
        }
        retStr.append(">\n");

        // Color entries are written one by one, in list order, from the list the color list entity
        // returns; the other lists write themselves as whole blocks after them.
        List infoList = getColorInfoList();
        ColorInfoEntity color = null;
        for(int i=0; i<infoList.size(); i++) {
            color = (ColorInfoEntity)infoList.get(i);
            retStr.append(color.makeTextDocument());
        }
        if(mFontInfoList != null) retStr.append(mFontInfoList.makeTextDocument());
        if(mOPIInfoList != null) retStr.append(mOPIInfoList.makeTextDocument());
        if(mPageBoxList != null) retStr.append(mPageBoxList.makeTextDocument());
        if(mLayerInfoList != null) retStr.append(mLayerInfoList.makeTextDocument());

        retStr.append("</"+NODE+">\n");
        return retStr.toString();
    }

    // 属性設定
    public void setAttribute(String att, String value) {
        // Unknown names are ignored.
        if(att.equals(ATT_PAGETYPE)) setPageType(value);
        else if(att.equals(ATT_PAGESIZE)) setPageSize(value);
        else if(att.equals(ATT_CHKHOSTNAME)) setChkHostName(value);
        else if(att.equals(ATT_ALLFONTEXIST)) setAllFontExist(value);
        else if(att.equals(ATT_OPIIMAGE)) setOPIImage(value);
        else if(att.equals(ATT_PDF_SELECT_BOX)) setPDFSelectBox(value);
        else if(att.equals(ATT_ROTATE)) setRotate(value);
        else if(att.equals(ATT_PSI_OFFSET)) setPSIOffset(value);
    }

    // 子ノード設定
    public boolean setChildNode(Element inChild) throws ServiceImplException {

        // ColorInfo elements accumulate, one entry each, while each list element replaces any
        // earlier list with a new one, so a second FontInfoList element discards the first.
        String name = inChild.getNodeName();

        if(name.equals("ColorInfo")) {
            ColorInfoEntity entity = new ColorInfoEntity();
            entity.init(inChild);
            this.addColorInfo(entity);
            return true;
        } else if(name.equals("FontInfoList")) {
            mFontInfoList = new FontInfoListEntity();
            mFontInfoList.init(inChild);
            return true;
        } else if(name.equals("OPIInfoList")) {
            mOPIInfoList = new OPIInfoListEntity();
            mOPIInfoList.init(inChild);
            return true;
        } else if(name.equals("PageBoxList")) {
            mPageBoxList = new PageBoxListEntity();
            mPageBoxList.init(inChild);
            return true;
        } else if(name.equals("LayerInfoList")) {
            mLayerInfoList = new LayerInfoListEntity();
            mLayerInfoList.init(inChild);
            return true;
        }
        // Unrecognised element names are ignored but still return true, so every call returns
        // true.
        return true;
    }
}
