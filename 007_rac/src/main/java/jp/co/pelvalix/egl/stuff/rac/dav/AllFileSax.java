/*
 * Collects the href of each non-collection response in a WebDAV PROPFIND reply. Each href has its
 * DNS name turned into an IP, its escapes decoded and a separator removed, and its host is
 * optionally replaced. Text is buffered only while inside an href element. A response is recorded
 * at its end tag unless a collection element closed inside it. Results accumulate across parses
 * for as long as the same instance is used.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.util.Properties;
import java.util.Vector;

import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;

import org.xml.sax.Attributes;

/**
 *  cacheにあたる（hfフォルダ）のファイル以下のファイル一覧を出力する
 */
public class AllFileSax extends AbSaxBase{
	
	/**
	 * These instance fields hide the inherited static fields of the same names, so they are the
	 * names this handler matches.
	 */
	private String ELEMENT_HLEF		 = DEF_ELEMENT_HLEF;      //属性のタグ
	private String ELEMENT_RESPONSE	 = DEF_ELEMENT_RESPONSE;  //属性のタグ
	private String ELEMENT_RESOURCETYPE = DEF_ELEMENT_RESOURCETYPE; //属性のタグ
	private String ELEMENT_COLLECTION  = DEF_ELEMENT_COLLECTION;	//属性のタグ
	
	private Vector mHrefVec = new Vector();		//hrefリスト
	/**
	 * 0 means the next characters belong to the current href; 2 means they are ignored.
	 */
	private int    mIndex   = 0;				//href属性値のフラグ
	/**
	 * This is only stored and returned; the parse never reads it.
	 */
	private Properties mDefaults = null;			//デフォルトヘッダー

	/**
	 * 開始する準備を行います。
	 */
	public void startDocument() {
		_setConstants();
	}

	/**
	 * 属性名を受け取ります。
	 * @param attributes 属性を格納しているattributesクラスインスタンス
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if(qName.equals(ELEMENT_HLEF)){
			mIndex = 0;
			mCaractor = "";
		}else
			mIndex = 2;
		// Each resourcetype starts unmarked, and a collection end tag inside it sets the flag.
		if(qName.equals(ELEMENT_RESOURCETYPE))
			mIsCollection = false;
	}


	/**
	 * 属性の文字列を取得します。
	 */
	public void characters(char[] ch, int start, int length) {
		String caractor = new String(ch,start,length);

		if(mIndex == 0){
			mCaractor = new StringBuffer().append(mCaractor).append(caractor).toString();
		}

	}

	/**
	 * xmlの終端を読み込んで、ファイルの終端の処理をします。
	 * responseの終端で、コレクションでなければhrefをリストに格納します。
	 */
	public void endElement(String uri, String localName, String qName) {
		if(qName.equals(ELEMENT_COLLECTION))
			mIsCollection = true;
		if(qName.equals(ELEMENT_RESPONSE) ){
			if(! mIsCollection){
				// The order matters: DNS names become IPs before decoding, and the host
				// replacement runs last, on the cleaned string.
				mHrefVec.add(replaceIp(RacUtil.removeSeparator(decode(RacUtil.changeDnsToIp(mCaractor)))));
				mIsCollection = false;
				mCaractor = "";
			}
		}
		// Setting 2 here keeps stray text after an end tag out of mCaractor until the next href
		// start tag.
		mIndex = 2;
	}
	
	/**
	 * 格納してあるファイル一覧を返します。
	 * @return ファイル一覧
	 */
	public Vector getSubFilesList() {
		return mHrefVec;
	}

	/**
	 * 格納してあるファイル一覧をString型にして返します。
	 * @return ファイル一覧
	 */
	public String[] getSubFoldersString() {
		int size = mHrefVec.size();
		// A new array is built on each call, in document order.
		String[] subFolders = new String[size];
		for(int i=0;i<size;i++)
			subFolders[i] = (String)mHrefVec.elementAt(i);
		return subFolders;
	}
	
	/**
	 * デフォルトヘッダをセットします。
	 * @param defaultHeads デフォルトヘッダ
	 */
	public void setDefaultProperites(Properties defaultHeads){
		mDefaults = defaultHeads;
	}
	
	/**
	 * デフォルトヘッダを取得します。
	 * @return デフォルトヘッダ
	 */
	public Properties getDefaultProperites(){
		return mDefaults;
	}

	//デフォルトの値に戻す。
	private void _setConstants(){
		ELEMENT_HLEF		 = DEF_ELEMENT_HLEF;
		ELEMENT_RESPONSE	 = DEF_ELEMENT_RESPONSE;
		ELEMENT_RESOURCETYPE = DEF_ELEMENT_RESOURCETYPE;
		ELEMENT_COLLECTION	 = DEF_ELEMENT_COLLECTION;
	}
}
