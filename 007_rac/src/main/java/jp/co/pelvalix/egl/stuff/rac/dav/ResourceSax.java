/*
 * Builds one HttpFindProperty per WebDAV response element while SAX-parsing a reply whose elements
 * carry the "a:" prefix. Start tags switch text collection on for href and getlastmodified, flag a
 * collection resource type and mark the next text as a content length; characters appends or
 * parses accordingly; the closing response tag turns the gathered values into a property and
 * resets them for the next response. startDocument must run first, since it sets the element names
 * the other callbacks compare against.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;

import org.xml.sax.Attributes;

/**
 * 更新情報解析・処理クラス
 */
public class ResourceSax extends AbSaxBase {
    
    private String mHref                     = "";
    
    private String mLastModify               = "";

    // リソース種別 (0: コレクション)
    private int    mResourceType             = 1;
    
    private long   mContentLength            = 0;
    
    private boolean mIsContentLength         = false;

    /**
     * Receives one HttpFindProperty per successfully parsed response, in document order;
     * getPropList returns this same list.
     */
    private List mResouceList                = new ArrayList();

    // 文字列収集状態 (0: 収集中, 2: 対象外)
    private int  mHrefIndex                  = 0;
    
    private int    mLastModifyIndex          = 0;
    
    public ResourceSax() {
    }
    
    /* (非 Javadoc)
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() {
        _setConstants();
    }

    /* (非 Javadoc)
     * @see org.xml.sax.ContentHandler#startElement(String, String, String, Attributes)
     */
    public void startElement(String uri, String localName,
            String qName, Attributes attrs) {
        // Qualified names are compared literally, so a reply that binds the DAV namespace to any
        // prefix other than "a" matches nothing and yields an empty list.
        if (qName.equals(ELEMENT_HLEF)) {
            mHrefIndex  = 0;
            mHref       = "";
        } else {
            mHrefIndex  = 2;
        }
        
        if (qName.equals(ELEMENT_LASTMODIFIED)) {
            mLastModifyIndex  = 0;
            mLastModify       = "";
        } else {
            mLastModifyIndex  = 2;
        }
        if (qName.equals(ELEMENT_COLLECTION)) {
            // Stays 0 until the enclosing response ends, where it is reset to 1 for the next
            // response.
            mResourceType = 0;
        }
        if (qName.equals(ELEMENT_CONTENTLENGTH)) {
            mIsContentLength = true;
        }
    }

    /* (非 Javadoc)
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    public void characters(char[] ch, int start, int length) {
        String data = new String(ch, start, length);
        if (mHrefIndex == 0) {
            mHref += data;
        }
        if (mLastModifyIndex == 0) {
            mLastModify += data;
        }
        // A parser may deliver one element's text in several pieces; each piece is parsed alone
        // and overwrites the last, so "12" split into "1" and "2" gives 2. Non-numeric text gives
        // 0 and a printed stack trace.
        if (mIsContentLength) {
            try {
                mContentLength = (new Long(data)).longValue();    
            } catch (NumberFormatException e) {
                mContentLength = 0;
                e.printStackTrace();
            }
        }
    }

    /* (非 Javadoc)
     * @see org.xml.sax.ContentHandler#endElement(String, String, String)
     */
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals(ELEMENT_RESPONSE)) {
            URL uri2 = null;
            try {
                // The href is stripped of separators, decoded and passed through replaceIp before
                // becoming a URL; if any step throws, this response is dropped but the fields
                // below are still reset.
                uri2 = new URL(replaceIp(decode(RacUtil.removeSeparator(mHref))));
                HttpFindProperty prop = new HttpFindProperty(uri2, mResourceType, mLastModify, mContentLength);
                mResouceList.add(prop);
            } catch (Exception e) {
                e.printStackTrace();
            }
            uri2 = null;
            mIsCollection = false;
            mHref            = "";
            mLastModify     = "";
            mResourceType   = 0;
            mContentLength  = 0;

            // The earlier assignment of 0 is overwritten here, so each new response starts as a
            // non-collection until a collection tag appears.
            mResourceType = 1;
        }

        mIsContentLength = false;
        // Collection stops after any end tag until the next matching start tag; text between
        // elements is not appended.
        mHrefIndex    = 2;
        mLastModifyIndex = 2;
    }

    /**
     * 終了時に呼び出されます。
     *
     */
    public void endDocument() {
    }

    /**
     * 応答パス情報のリストを返します。
     * @return パス情報
     */
    public List getPropList() {
        return mResouceList;
    }

    /**
     * 解析対象の要素名を設定します
     *
     */
    private void _setConstants() {
        ELEMENT_HLEF    = "a:href";
        ELEMENT_RESPONSE = "a:response";
        ELEMENT_LASTMODIFIED = "a:getlastmodified";
        ELEMENT_COLLECTION = "a:collection";
        ELEMENT_CONTENTLENGTH = "a:getcontentlength";
    }

}
