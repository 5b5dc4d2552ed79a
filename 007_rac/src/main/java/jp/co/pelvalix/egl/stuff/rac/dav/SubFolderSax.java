/*
 * Holds shared SAX state for reading a folder listing. startElement marks whether the text now
 * being read belongs to an href element. nonTargetCheck filters hrefs by their suffix.
 * setConstants returns the fields used here to their start values, so one instance can parse
 * another document.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * サブフォルダを調査するSAXパーサーのベース.
 */
public abstract class SubFolderSax extends AbSaxBase {

    protected String mFirstURL = null;				//調査ディレクトリ自身のURL
    protected boolean mIsFirst = true;				//１つめのresponseかどうか
    protected int mIndex = 0;						//href属性値のフラグ
    protected Vector mHrefVec = new Vector();		//hrefリスト

    /**
     * 属性名を受け取ります。
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // mIndex 0 marks href text and any other element sets 2; mCaractor is cleared only when an
        // href starts, so href texts do not run together.
        if (qName.equals(DEF_ELEMENT_HLEF)) {
            mIndex = 0;
            mCaractor = "";
        } else {
            mIndex = 2;
        }
    }

    /**
     * 対象外のフォルダかどうかを判定します。
     * @param href 判定するhref
     * @return 対象外の場合true
     */
    protected boolean nonTargetCheck(String href) {
        for (int i = 0; i < DavConstants.NONTARGET_COLLECTION_NAME.length; i++) {
            if (href.endsWith(DavConstants.NONTARGET_COLLECTION_NAME[i])) {
                return true;
            }
        }
        return false;
    }

    //デフォルトの値に戻す。
    protected void setConstants() {
        mFirstURL = null;
        mIsFirst = true;
        mIndex = 0;
        mHrefVec = new Vector();
        mCaractor = "";
        mIsCollection = false;
    }
}
