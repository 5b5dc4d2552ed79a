/*
 * Parses a WebDAV PROPFIND reply into a table mapping each response's href to its raw
 * last-modified text, plus a vector of the same hrefs in document order. A separator is removed
 * from each href by RacUtil. Text is gathered only inside href and getlastmodified elements. The
 * first response is skipped unless setNotReadFirstElement(false) is called before parsing. Results
 * accumulate across parses for as long as the same instance is used.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;

import org.xml.sax.Attributes;

/**
 * getProplistで取得したファイルからresponseletを解析します。
 * uriにあたるhrefと、最終更新日のリストを呼び出し元に返します。
 */
public class AllResouceSax extends AbSaxBase {

	// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	//	フィールド定義
	// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	protected String DAVPROP_FILENAME		= null;					//属性タイプのxml
	protected String DEF_DAVPROP_FILENAME 	= "uppropfind.xml";	//デフォルトのファイル名
	protected String DEF_FILENAME 			= "getdavprop.xml"; 		//デフォルトファイル名
	protected String PROP_DIR				= "./work/cache/hf/";	//保存しているフォルダ
	protected String DEF_PROP_DIR			= "./work/cache/hf/";	//デフォルトのフォルダ
	protected String mHref 					= ""; 			//ファイル名
	protected String mLastModify 			= ""; 			//最終更新日
	protected String mFileName 				= null;					//xmlファイル名格納フィールド
	protected boolean mIsFirst 				= true;					//位置だけのresponseを飛ばす
	protected Vector mResouceHrefVec 		= new Vector();			//hrefリストのメモリテーブル
	/**
	 * A repeated href overwrites its date here but is added to the vector again, so the two
	 * collections can differ in size.
	 */
	protected Hashtable mResouceTbl 		= new Hashtable();		//hrefリストのメモリテーブル
	protected int mHrefIndex 				= 0;					//href属性値のフラグ
	protected int mLastModifyIndex 			= 0;					//最終更新日属性値のフラグ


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
		// Opening any other element stops the gathering of href text until the next href start
		// tag.
		if(qName.equals(ELEMENT_HLEF)){
			mHrefIndex = 0;
			mHref = "";
		}else
			mHrefIndex = 2;
		if(qName.equals(ELEMENT_LASTMODIFIED)){
			mLastModifyIndex = 0;
			mLastModify = "";
		}else
			mLastModifyIndex = 2;
	}

	/**
	 * 属性値を取得する。
	 */
	public void characters(char[] ch, int start, int length) {
		String caractor = new String(ch,start,length);
		// Chunks are appended because SAX can split one text node across several calls.
		if(mHrefIndex == 0){
			mHref = new StringBuffer().append(mHref).append(caractor).toString();
		}
		if(mLastModifyIndex == 0){
			mLastModify = new StringBuffer().append(mLastModify).append(caractor).toString();
		}
	}

	/**
	 * xmlの終端を読み込んで、ファイルの終端の処理をします。
	 * responseの場合、hrefと最終更新日をテーブルに格納します。
	 */
	public void endElement(String uri, String localName, String qName) {
		if(qName.equals(ELEMENT_RESPONSE)){
			if(! mIsFirst){
				try{
					//root直下のresponceを含ませないように
					String hrefString = RacUtil.removeSeparator(mHref);
					mResouceTbl.put(hrefString,mLastModify);
					mResouceHrefVec.add(hrefString);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// From here on every response is recorded, and the buffers are emptied for the next
			// one.
			mIsFirst = false;
			mHref = "";
			mLastModify = "";
		}
		// Flags are set to 2 after every end tag, so text between elements is not appended.
		mHrefIndex = 2;
		mLastModifyIndex = 2;
	}

	/**
	 * xmlの終端では何もしません。
	 */
	public void endDocument() {

	}

	//＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	//		インタフェース
	//＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊

	/**
	 * 解析した結果を取得する。
	 * @return リソーステーブル
	 */
	public Hashtable getAllResouceTbl(){
		return mResouceTbl;
	}

	/**
	 * 解析した結果を取得する。
	 * @return リソースvec
	 */

	public Vector getResouceHrefVec(){
		return mResouceHrefVec;
	}

	/**
	 * responseの到達最初だけは無視する
	 * setfalseで無視しない。
	 * @param flag 最初のresponseを無視する場合はtrue
	 */
	public void setNotReadFirstElement(boolean flag){
		mIsFirst = flag;
	}

	/**
	 * ファイル名を設定する。
	 * @param fileName xmlファイル名
	 */
	public void setFileName(String fileName){
		// This is read only by _setConstants at the next startDocument, so it must be set before
		// parsing to change DAVPROP_FILENAME.
		mFileName = fileName;
	}

	//デフォルトの値に戻す。
	protected void _setConstants(){
		//セット
		ELEMENT_HLEF		 = DEF_ELEMENT_HLEF;
		ELEMENT_RESPONSE	 = DEF_ELEMENT_RESPONSE;
		ELEMENT_LASTMODIFIED = DEF_ELEMENT_LASTMODIFIED;
		// This starts from the default, which mFileName overrides when one was given.
		DAVPROP_FILENAME	 = DEF_DAVPROP_FILENAME;
		PROP_DIR			 = DEF_PROP_DIR;
		//Sax生成時にfileNameを指定している場合は、そのファイル名にする。
		if(mFileName != null)
			DAVPROP_FILENAME = mFileName;
		else
			DAVPROP_FILENAME = DEF_DAVPROP_FILENAME;
	}

}
