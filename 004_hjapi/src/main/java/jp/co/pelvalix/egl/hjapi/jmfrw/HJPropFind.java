package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * PropFindクラス
 */
public class HJPropFind extends HJEntity {

	/// 本ノード名
	final static public String NODE ="PropFind";

        /// Attribute
	static final private String ATT_FILENAME = "FileName";
	static final private String ATT_LASTMODIFIED = "LastModified";	
	static final private String ATT_LENGTH = "Length";	
	static final private String ATT_USERATTRIBUTE = "UserAttribute";

	private String mFileName;	           /// ファイル名
	private long mLastModified;               /// 時刻
	private long mLength;                     /// Byte数
	private String mUserAttribute;            /// ユーザ属性

	/**
	 * コンストラクタ
	 */
	public HJPropFind(){
		super(NODE, "PropFindListParams");
		mFileName = null;
		// -1 marks a time or size as unset, and makeTextDocument leaves these out while they stay
		// negative.
		mLastModified = -1;
		mLength = -1;
		mUserAttribute = null;
	}

	/**
	 * フィールドを初期化する。
	 */
	public void clear() {
		mFileName = null;
		mLastModified = -1;
		mLength = -1;
		mUserAttribute = null;
	}

	// ----- attributes

	/**
	 * 属性値 ファイル名を取得。
	 * 
	 * @return 属性値 mFileName
	 */
	public String getAttFileName() {
		return mFileName;
	}

	/**
	 * 属性値　最終更新日付を取得。
	 * 
	 * @return 属性値　mLastModified
	 */
	public long getAttLastModified() {
		return mLastModified;
	}

	/**
	 * 属性値 ファイルサイズを取得。
	 * 
	 * @return 属性値 mLength
	 */
	public long getAttLength() {
		return mLength;
	}

	/**
	 * 属性値 ユーザ属性を取得。
	 * 
	 * @return 属性値　mUserAttribute
	 */
	public String getAttUserAttribute() {
		return mUserAttribute;
	}
	
	// ----- attributes
	
	/**
	 * 属性値　ファイル名を設定。
	 * 
	 * @param inValue
	 *            ファイル名
	 */
	public void setAttFileName(String inValue) {
		mFileName = inValue;
	}

	/**
	 * 属性値　最終更新日付を設定。
	 * 
	 * @param inValue
	 *            属性値　最終更新日付
	 */
	public void setAttLastModified(long inValue) {
		mLastModified = inValue;
	}
	
	/**
	 * 文字列形式で属性値　最終更新日付を設定。
	 * 
	 * @param inValue
	 *            属性値 最終更新日付（文字列表現）
	 */
	public void setAttLastModified(String inValue) {
		// An empty string leaves the value unchanged. Text that is not a number makes the Long
		// constructor throw NumberFormatException, and null makes length() throw.
		if (inValue.length()==0) return;
		Long tmp = new Long(inValue);
		mLastModified = tmp.longValue();
	}

	/**
	 * 属性値　ファイルサイズを設定。
	 * 
	 * @param inValue
	 *            属性値　ファイルサイズ
	 */
	public void setAttLength(long inValue) {
		mLength = inValue;
	}  
	/**
	 * 文字列形式で属性値　ファイルサイズを設定。
	 * 
	 * @param inValue
	 *            ファイルサイズ（文字列表現）
	 */
	public void setAttLength(String inValue) {
		// The same rule as LastModified applies: empty is skipped, and non-numeric text throws
		// NumberFormatException. For example, "2048" sets the length to 2048.
		if (inValue.length()==0) return;
		Long tmp = new Long(inValue);
		mLength = tmp.longValue();
	}  

	/**
	 * 属性値　ユーザ属性を設定。
	 * 
	 * @param inValue
	 *            属性値　ユーザ属性
	 */
	public void setAttUserAttribute(String inValue) {
		mUserAttribute = inValue;
	}

	/**
	 * 属性設定
	 * 
	 * @param att
	 *            属性名. 
	 * @param value
	 *            属性値. 
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {
		// FileName and UserAttribute pass through toNormalString. The numeric attributes go
		// straight to the parsing setters.
		if (att.equals(ATT_FILENAME) == true)
			setAttFileName(toNormalString(value));
		else if (att.equals(ATT_LASTMODIFIED) == true)			
			setAttLastModified(value);
		else if (att.equals(ATT_LENGTH) == true) 			
			setAttLength(value);
		else if (att.equals(ATT_USERATTRIBUTE) == true)			
			setAttUserAttribute(toNormalString(value));
	}
	/**
	 * 子ノード設定。
	 * 
	 * @param inChild 設定ノード
	 * @return 設定した場合：true
	 */
	public boolean setChildNode(Element inChild) 
		throws ServiceImplException {
		// PropFind accepts no child elements.
		return false;
	}
	
	// ----- others
	
	/**
	 * テキストドキュメント作成。
	 * 
	 * @return 生成テキスト. 
	 * @throws ServiceImplException
	 */
	public String makeTextDocument() throws ServiceImplException {
		
		// バッファ準備
		StringBuffer retStr = new StringBuffer();

		// Node要素追加
		retStr.append("<" + NODE);

		// 属性追加
		if (mFileName != null)
			retStr.append(" " + ATT_FILENAME + "=\"" +toXMLString(mFileName)+ "\"");	

		// Zero is a valid value and is written. Only negative values, such as the -1 default, are
		// left out.
		if (mLastModified >= 0)
			retStr.append(" " + ATT_LASTMODIFIED + "=\"" + mLastModified
					+ "\"");		

		if (mLength >= 0)
			retStr.append(" " + ATT_LENGTH + "=\"" + mLength+ "\"");	

		// The text attributes are escaped with toXMLString. The numbers need no escaping.
		if (mUserAttribute != null)
		    retStr.append(" " + ATT_USERATTRIBUTE + "=\""
				    + toXMLString(mUserAttribute) + "\"");	

		retStr.append("/>\n");

		return retStr.toString();
	}

}
