/*
 * SAX handler that reads a WebDAV PROPFIND reply and fills the inherited mResouceTbl with decoded
 * URL to last-modified text. startElement turns text capture on for the ELEMENT_HLEF and
 * ELEMENT_LASTMODIFIED elements, characters appends the captured text, and endElement decides at
 * each ELEMENT_RESPONSE end whether to store the pair, then resets the buffers. The first response
 * is never stored: if it is a collection, its URL becomes mFirstURL, the parent that every later
 * collection entry must match.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.util.Hashtable;

import jp.co.pelvalix.egl.stuff.rac.util.HttpDecoder;
import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;

import org.xml.sax.Attributes;

/**
 * WebDAVのPROPFINDで取得した資源の最終更新時間を保存するクラス
*/
public class UpdatedResouceSax extends AllResouceSax {
    /**
     * Set when a collection element closes inside the current response, and cleared only after a
     * collection response is handled, so it covers the whole response.
     */
    private boolean										mIsCollection			= false;							// コレクションか
    
    protected Hashtable				mDataTbl								= new Hashtable();
    /**
     * Set only from the first response, and only when that response is a collection; otherwise it
     * stays null and no collection entry can match it.
     */
    protected String								mFirstURL				= null;		// 取得した資源の最初のURL

    private static final String[]		    NONTARGET_HREF_END		= { ".lock" };
    private static final String[]		    NONTARGET_HREF_INCLUDE	= DavConstants.NONTARGET_COLLECTION_NAME;
	private static final String[] 	   		TARGET_HREF_INCLUDE     = {
    	".property", ".improperty", ".template", ".props",
	};


    public void startElement(String uri, String localName, String qName, Attributes atbs) {
        // 資源のURLの場合
        if(qName.equals(ELEMENT_HLEF)) {
            // Index 0 means capturing; any other start tag sets 2, so text of nested or sibling
            // elements is not added.
            mHrefIndex = 0;
            mHref = "";
        } else {
            mHrefIndex = 2;
        }
        if(qName.equals(ELEMENT_LASTMODIFIED)) {
            mLastModifyIndex = 0;
            mLastModify = "";
        } else {
            mLastModifyIndex = 2;
        }
    }

    public void characters(char[] ch, int start, int length){
        String s = new String(ch, start, length);
        if(mHrefIndex == 0) {
            // SAX may split one text node over several calls, so text is concatenated rather than
            // assigned.
            mHref = mHref + s;
        }
        if(mLastModifyIndex == 0) {
            mLastModify = mLastModify + s;
        }
    }

    public void endElement(String uri, String localName, String qName) {
        if(qName.equals(ELEMENT_COLLECTION)) {
            mIsCollection = true;
        }
        if(qName.equals(ELEMENT_RESPONSE)) {
            if(mIsCollection == false) {
                // コレクションでない場合。
                String tmpStr = new String(replaceIp(_decode(RacUtil.removeSeparator(mHref))));
                if(mIsFirst == false) {
                    // 目的のファイル名のみ保存
                    if(checkTarget(tmpStr) == true) {
                        // mResouceTblへ登録
                        try {
                            mResouceTbl.put(tmpStr, new String(mLastModify));
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                mIsFirst		= false;
                mHref			= "";
                mLastModify		= "";
            } else if(mIsCollection == true) {
                if(mIsFirst == false) {
                    // Unlike files, the host is mapped to an IP before decoding, via
                    // RacUtil.changeDnsToIp.
                    String tmpStr = _decode(RacUtil.removeSeparator(RacUtil.changeDnsToIp(mHref)));
                    // コレクションの時、上位キーと現在のキーが等しいかをチェックする
                    if(nonTargetCheck(tmpStr) == false
                              && RacUtil.removeSeparator(RacUtil.getHigherURL(tmpStr)).equals(mFirstURL) == true) {
                        mResouceTbl.put(new String(tmpStr), new String(mLastModify));
                    }
                } else {
                    mFirstURL = new String(_decode(RacUtil.removeSeparator(RacUtil.changeDnsToIp(mHref))));
                }
                mIsFirst        = false;
                mHref           = "";
                mLastModify     = "";
                mIsCollection   = false;
            }
        }
        // Stop collection after every end tag, so text after a closing tag is not appended to the
        // last href or date.
        mHrefIndex      = 2;
        mLastModifyIndex = 2;
    }

    /**
    * 目的の変換対象ファイルかチェックする。
    */
    protected boolean checkTarget(String s) {
        int length = TARGET_HREF_INCLUDE.length;
        for (int i = 0; i < length; i++) {
            if (s.indexOf(TARGET_HREF_INCLUDE[i]) != -1)
                return true;
        }

        return false;
    }

    /**
     * WebDAVディレクトリの場合、変換対象ファイルでは無い場合チェックする
     */
    protected boolean nonTargetCheck(String s) {
        // Suffix match against DavConstants.NONTARGET_COLLECTION_NAME, unlike the substring match
        // in checkTarget.
        int length = NONTARGET_HREF_INCLUDE.length;
        for(int i = 0;i < length;i++) {
            if(s.endsWith(NONTARGET_HREF_INCLUDE[i]) == true) {
                return true;
            }
        }
        return false;
    }

    // デコードを行う
    private String _decode(String url) {
        try {
            return HttpDecoder.decodeURL(url);
        } catch(Exception e) {
            // A malformed escape makes URLDecoder throw IllegalArgumentException; the raw url is
            // then used unchanged.
            return url;
        }
    }
}
