/*
 * Shared base for the SAX handlers that read WebDAV PROPFIND replies. It holds the a:-prefixed
 * element names they match, the text buffer and collection flag that subclasses fill, and two
 * helpers. decode turns percent-escaped href text into plain text. replaceIp swaps a URL's host
 * for a configured address, but only after setReplace has been called.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Dav用SAXパーサーのベース.
 */
public abstract class AbSaxBase extends DefaultHandler{
	
	protected static String DEF_ENC = "UTF-8";						//デフォルトエンコード
	protected static String LOCAL_HOST="localhost";					//ローカルホスト名
	protected static String LOCAL_HOST_IP="127.0.0.1";				//ローカルIP格納用

	protected static String DEF_ELEMENT_HLEF			= "a:href";				//属性のタグ
	protected static String DEF_ELEMENT_DISPLAYNAME		= "a:displayname";		//属性のタグ
	protected static String DEF_ELEMENT_LASTMODIFIED	= "a:getlastmodified";	//属性のタグ
	protected static String DEF_ELEMENT_RESPONSE		= "a:response";			//属性のタグ
	protected static String DEF_ELEMENT_CONTENTLENGTH	= "a:getcontentlength";		//属性のタグ
	protected static String DEF_ELEMENT_COLLECTION	= "a:collection";	//属性のタグ
	protected static String DEF_ELEMENT_RESOURCETYPE	= "a:resourcetype";	//属性のタグ

	/**
	 * These are working copies of the DEF_ names. They are static, so a change made through one
	 * handler is seen by every handler.
	 */
	protected static String ELEMENT_HLEF			= DEF_ELEMENT_HLEF;
	protected static String ELEMENT_DISPLAYNAME		= DEF_ELEMENT_DISPLAYNAME;
	protected static String ELEMENT_LASTMODIFIED	= DEF_ELEMENT_LASTMODIFIED;
	protected static String ELEMENT_RESPONSE		= DEF_ELEMENT_RESPONSE;
	protected static String ELEMENT_CONTENTLENGTH 	= DEF_ELEMENT_CONTENTLENGTH;
	protected static String ELEMENT_COLLECTION 		= DEF_ELEMENT_COLLECTION;

	protected static String DEF_DAVPROP_FILENAME = "davprop.xml";		//受け取るxmlファイル名
	protected static String DEF_PROP_DIR		= "./work/cache/hf/";	//xmlを保存しているフォルダ


	protected String mCaractor = "";				//属性値
	protected boolean mIsCollection = false;		//フォルダかどうか判定に使用

	/**
	 * While this is false, replaceIp returns its input unchanged.
	 */
	protected boolean mReplace = false;
	protected String mReplaceIP = null;
	
	/**
	 * 受け取ったUTF-8エンコード文字をデコードする
	 * @param str デコードする文字列
	 * @return "'"などをデコードした文字列
	 */
	protected String decode(String str){
		String val = str;
		try {
			// Only percent-escapes are decoded; a '+' in a path stays a '+'.
			val =  URLDecoder.decode(str.replace("+", "%2B"),DEF_ENC);
		} catch (UnsupportedEncodingException e) {
		}
		// If the encoding is rejected, the original string is returned undecoded.
		return val;
	}
	
	/**
	 * URLのホスト部分をmReplaceIPに置き換える
	 * @param str 対象のURL文字列
	 * @return 変換後の文字
	 */
	protected String replaceIp(String str){
		if( !mReplace )
			return str;
		URL url = null;
		String ip = LOCAL_HOST_IP;
		String ret=str;
		try {
			url = new URL(str);
			String host = url.getHost();
			int next = host.length();
			int index = str.indexOf(host);
			ip = mReplaceIP;
			ret = new StringBuffer()
				.append(str.substring(0,index))
				.append(ip)
				.append(str.substring(index + next))
				.toString();
		} catch (MalformedURLException e) {
			// A malformed URL is printed and returned as given.
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * replaceIP機能で置き換えるIPを設定する
	 * @param replaceIP 置き換えるIP
	 */
	public void setReplaceIP(String replaceIP){
		// The value only takes effect once setReplace has set the flag. Calling setReplace
		// afterwards resets it to the loopback address.
		mReplaceIP = replaceIP;
	}
	
	/**
	 * replaceIPを行うようにする。
	 */
	public void setReplace(){
		// The replacement defaults to the loopback address. Call setReplaceIP after this to use
		// another one.
		mReplace = true;
		mReplaceIP = LOCAL_HOST_IP;
	}

}
