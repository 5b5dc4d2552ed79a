/*
 * Turns a WebDAV PROPFIND reply into a list of hashtables, one per response. Each holds the
 * decoded href, a display name taken from the href's file name, the last-modified time as a long
 * in string form, the content length and, for folders, a collection marker. The first response,
 * usually the queried folder itself, is skipped unless setNotReadFirstElement(false) is called
 * before parsing. Four index flags mark which element's text is being gathered, and every end tag
 * clears all of them, so text between elements is dropped.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;

import org.xml.sax.Attributes;

/**
 * 指定ファイルがresourceかcollectionかを取得したファイル属性ファイルから判定します。
 * コンテントプロパティーのリストを呼び出し元に返します。
 */
public class AllResouceDataSax extends AbSaxBase{
	
	// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	//	フィールド定義
	// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	protected String DAVPROP_FILENAME	= null;					//属性タイプのxml
	/**
	 * This instance field hides the static field of the same name in AbSaxBase.
	 */
	protected String DEF_DAVPROP_FILENAME = "uppropfind.xml";	//デフォルトのファイル名
	protected String DEF_FILENAME 		= "getdavprop.xml"; 		//デフォルトファイル名
	protected String PROP_DIR			= "./work/cache/hf/";	//保存しているフォルダ
	protected String DEF_PROP_DIR		= "./work/cache/hf/";	//デフォルトのフォルダ
	protected String mHref 				= ""; 			//ファイル名
	protected String mDisplayname = "";
	protected String mLastModify 		= ""; 			//最終更新日
	protected String mContentLength 	= ""; 			//コンテントの長さ
	protected String mFileName 			= null;			//xmlファイル名格納フィールド
	/**
	 * This is cleared at the first response end tag, so every later response is recorded.
	 */
	protected boolean mIsFirst 			= true;			//位置だけのresponseを飛ばす
	protected List mDataList 		= new ArrayList();	//hrefリストのメモリテーブル
	protected int mHrefIndex 			= 0;			//href属性値のフラグ
	protected int mDisplaynameIndex = 0;
	protected int mLastModifyIndex 		= 0;			//最終更新日属性値のフラグ
	protected int mContentLengthIndex 	= 0;			//コンテントの長さ属性値のフラグ

	// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	//	SAXイベント
	// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	/**
	 * 開始する準備を行う。
	 */
	public void startDocument() {
		_setConstants();
	}
	/**
	 * 属性名を受け取る。
	 * @param qName <a:href>などの属性名
	 * @param attributes 属性を格納しているattributesクラスインスタンス
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Each start tag sets every flag, so only the element just opened gathers text. A nested
		// start tag also stops gathering for the outer element.
		if(qName.equals(ELEMENT_HLEF)){
			mHrefIndex = 0;
			mHref = "";
		}else
			mHrefIndex = 2;
		if(qName.equals(ELEMENT_DISPLAYNAME)){
			mDisplaynameIndex = 0;
			mDisplayname = "";
		}else
			mDisplaynameIndex = 2;
		if(qName.equals(ELEMENT_LASTMODIFIED)){
			mLastModifyIndex = 0;
			mLastModify = "";
		}else
			mLastModifyIndex = 2;
		if(qName.equals(ELEMENT_CONTENTLENGTH)){
			mContentLengthIndex = 0;
			mContentLength = "";
		}else
			mContentLengthIndex = 2;
	}

	/**
	 * 属性値を取得します。
	 */
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one element's text in several chunks, so the text is appended rather
		// than assigned.
		String caractor = new String(ch,start,length);
		if(mHrefIndex == 0){
			mHref = new StringBuffer().append(mHref).append(caractor).toString();
		}
		if(mDisplaynameIndex == 0){
			mDisplayname = new StringBuffer().append(mDisplayname).append(caractor).toString();
		}
		if(mLastModifyIndex == 0){
			mLastModify = new StringBuffer().append(mLastModify).append(caractor).toString();
		}
		if(mContentLengthIndex == 0){
			mContentLength = new StringBuffer().append(mContentLength).append(caractor).toString();
		}
	}

	/**
	 * xmlの終端を読み込んで、ファイルの終端の処理をします。
	 * responseの場合、属性名、属性値格納テーブルに格納します。
	 */
	public void endElement(String uri, String localName, String qName) {
		if(qName.equals(ELEMENT_COLLECTION))
			mIsCollection = true;
		if(qName.equals(ELEMENT_RESPONSE) ){
			if(! mIsFirst){
				try{
					//root直下のresponceを含ませないように
					Hashtable tbl = new Hashtable();
					tbl.put("a:href",replaceIp(RacUtil.removeSeparator(decode(mHref))));
					// The display name is derived from the decoded href through
					// RacUtil.getFileName.
					tbl.put("a:displayname",RacUtil.getFileName(RacUtil.removeSeparator(decode(mHref))));
					// UtilDate.toTime converts the date text, and its long result is stored as a
					// string.
					tbl.put("a:getlastmodified",UtilDate.toTime(mLastModify)+ "");	//long値でいれる
					tbl.put("a:getcontentlength",mContentLength);
					// The key is absent for resources, so readers can test for its presence.
					if(mIsCollection)
						tbl.put("a:collection","true");
					mDataList.add(tbl);
				}catch(Exception e){
					// A failure while building an entry drops only that response; the fields are
					// still reset below.
					e.printStackTrace();
				}
			}
			// These fields are reset for the next response whether or not this one was recorded.
			mIsFirst = false;
			mIsCollection = false;
			mHref = "";
			mDisplayname = "";
			mLastModify = "";
			mContentLength = "";
		}
		// All flags go to 2 after any end tag, so text between elements is not collected.
		mHrefIndex = 2;
		mDisplaynameIndex = 2;
		mLastModifyIndex = 2;
		mContentLengthIndex = 2;
	}


	//＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	//		インタフェース
	//＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊

	/**
	 * 解析した結果を取得します。
	 * @return リソースリスト
	 */
	public List getAllResouceList(){
		return mDataList;
	}

	/**
	 * responseの到達最初だけは無視する
	 * setfalseで無視しない。
	 * @param flag 最初のresponseを無視する場合はtrue
	 */
	public void setNotReadFirstElement(boolean flag){
		mIsFirst = flag;
	}
	//デフォルトの値に戻す。
	protected void _setConstants(){
		// This runs at startDocument, so every parse starts from the default names.
		DAVPROP_FILENAME	 = DEF_DAVPROP_FILENAME;
		PROP_DIR			 = DEF_PROP_DIR;
		//Sax生成時にfileNameを指定している場合は、そのファイル名にする。
		if(mFileName != null)
			DAVPROP_FILENAME = mFileName;
		else
			DAVPROP_FILENAME = DEF_DAVPROP_FILENAME;

		ELEMENT_HLEF		 = DEF_ELEMENT_HLEF;
		ELEMENT_RESPONSE	 = DEF_ELEMENT_RESPONSE;
		ELEMENT_LASTMODIFIED = DEF_ELEMENT_LASTMODIFIED;
		PROP_DIR			 = DEF_PROP_DIR;
	}

}
