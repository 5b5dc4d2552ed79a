package jp.co.pelvalix.egl.hjapi;

import java.util.Date;

/**
 * Pathクラスは、システム内のFileなどを管理するためのFacadeクラスとして提供されます。
 * あるファイルのフルパスは各種ファイルシステムに依存する形式でのファイルパスと
 * HTTPサーバ経由でアクセスするためのファイルを参照するURL形式とを区別して取扱い、
 * 変換するための機能などを提供します。
 */
public class Path {

	/**
	 * フルパス　（UNC形式）
	 */
	private String mUNCPath= ""; //$NON-NLS-1$
	
	/**
	 * 終端ファイル名
	 */
	private String mUNCName= ""; //$NON-NLS-1$
	
	/**
	 * パス　（URL形式）
	 */
	private String mURLPath= ""; //$NON-NLS-1$

	/**
	 * 終端ファイル名
	 */
	private String mURLName= ""; //$NON-NLS-1$
	
	/**
	 * 最終更新日
	 */
	private Date mLastModified = null;
	
	/**
	 * 空のファイルパスに関する各種情報を持つオブジェクトを生成します。
	 */
	public Path(){
	}
	
	/**
	 * フルパスとファイルパスを指定することでファイルパスに関する各種情報を持つオブジェクトを生成します。
	 * @param inAbsoluteUNC フルネーム (例 c:/home/xxx/aaa.pdf)
	 * @param inRelativeURL ファイル名 (例 ../aaa.pdf)
	 */
	public Path(String inAbsoluteUNC, String inRelativeURL){
		// Both arguments must be non-null, because separatePath calls lastIndexOf on them.
		inAbsoluteUNC = FileOperation.conv_Separator(inAbsoluteUNC);
		inRelativeURL = FileOperation.conv_Separator(inRelativeURL);
		 
		String[] unc = separatePath(inAbsoluteUNC);
		String[] url = separatePath(inRelativeURL);
		this.mUNCPath= unc[0];
		this.mUNCName= unc[1];
		this.mURLPath= url[0];
		this.mURLName= url[1];
	}
	
	/**
	 * 複製元のオブジェクトと等しくない複製オブジェクトを作成します。
	 * @param inSrc 複製元オブジェクト
	 */
	public Path(Path inSrc){
		this.mUNCPath= inSrc.mUNCPath;
		this.mUNCName= inSrc.mUNCName;
		this.mURLPath= inSrc.mURLPath;
		this.mURLName= inSrc.mURLName;
		if( inSrc.mLastModified != null){
			// Date is mutable, so it is cloned here and in the getter and setter; holders cannot
			// change this Path's date.
			this.mLastModified = (Date)inSrc.mLastModified.clone();
		}
	}
	
	/**
	 * ファイル名を取得します。 
	 * @return ファイル名を返します。
	 */
	public String getName(){
		return getUNCName();
	}

	/**
	 * ファイル名を取得します。 
	 * @return ファイル名を返します。
	 */
	public String getUNCName(){
		return mUNCName;
	}

	/**
	 * ファイル名を取得します。 
	 * @return ファイル名を返します。
	 */
	public String getURLName(){
		return mURLName;
	}
	
	/**
	 * フルパスを取得します。 
	 * フルパスの区切り文字は「/」を使用してください。
	 * 例 c:/home/xxx/aaa.pdf
	 * 本処理は SYSTEM_SEPARATOR の解消は行いません。
	 * @return フルパスを返します。
	 */
	public String getAbsoluteUNCPath(){
		return connectPath(mUNCPath,mUNCName);
	}

	/**
	 * 起点(相対パスの場合) からのパスを取得します。 
	 * 末尾に「/」を使用してください。
	 * 例 ./   ../ 
	 * 起点(相対パスの場合) からのパスを取得します。
	 * @return ファイルパスを返します。
	 */
	public String getRelativeURLPath(){
		return connectPath(mURLPath,mURLName);
	}
	
	/**
	 * 最終更新日を取得します。
	 * @return 最終更新日を返します。
	 */
	public Date getLastModified(){
		if  ( mLastModified != null ) return (Date)mLastModified.clone();
		return null;
	}
	
	/**
	 * ファイル名を設定します。 
	 * パス情報はそのまま 
	 * ファイル名は、UNCName と URLName の両方が inValue で設定されます。
	 * @param inValue 設定するファイル名
	 */
	public void setName(String inValue){
		setUNCName(inValue);
		setURLName(inValue);
	}
	
	/**
	 * フルパス(UNC形式)に対するファイル名を設定します。
	 * 例 aa.txt
	 * @param inValue
	 */
	public void setUNCName(String inValue){
		mUNCName = inValue;
	}
	
	/**
	 * ファイルパス(URL形式)に対するファイル名を設定します。
	 * 例 aa.js
	 * @param inValue
	 */
	public void setURLName(String inValue){
		mURLName = inValue;
	}
	
	/**
	 * フルパス（UNC形式）を設定します。 
	 * 区切り文字は「/」を使用してください。 
	 * 例 c:/home/xxx/ 
	 * 本処理は SYSTEM_SEPARATOR の解消は行いません。 
	 * @param inValue 設定するフルパス
	 */
	protected void setAbsoluteUNCPath(String inValue){
		mUNCPath = inValue;
	}
	
	/**
	 * ファイルパス（相対パスURL形式）を設定します。 
	 * 区切り文字は「/」を使用してください。 
	 * 例 ./   ../ 
	 * 本処理は SYSTEM_SEPARATOR の解消は行いません。 
	 * @param inValue 設定するファイルパス
	 */
	protected void setRelativeURLPath(String inValue){
		mURLPath = inValue;
	}
	
	/**
	 * 最終更新日を設定します。
	 * @param inLastModified 最終更新日
	 */
	public void setLastModified(Date inLastModified) {
		if (inLastModified == null) {
			mLastModified = null;
			return;
		}
		mLastModified = (Date) inLastModified.clone();
	}
	
	/**
	 * 最終更新日を設定します。
	 * @param inLastModified 最終更新日
	 */
	public void setLastModified(long inLastModified) {
		// Given as milliseconds since the epoch, the value Date(long) expects.
		mLastModified = new Date(inLastModified);
	}

	
	/**
	 * 引数のパス情報にパスを更新します。
	 * @param inParentPath 更新対象のパス情報
	 */
	public void update(Path inParentPath){
		// The parent's full path, including its file name, becomes this path's directory; the name
		// stays unchanged. E.g. a parent "c:/a" + "x" sets the directory to "c:/a/x".
		this.setAbsoluteUNCPath(inParentPath.getAbsoluteUNCPath());
		this.setRelativeURLPath(inParentPath.getRelativeURLPath());
	}
	
	/**
	 * パスを区切り文字「/」で区切り、配列にセットします。
	 * @param inPath 対象のパス
	 * @return 変換された配列を返します。
	 */
	private String[] separatePath(String inPath){
		String[] strAry = {"",""};

		strAry[1] = inPath;
		int last = inPath.lastIndexOf("/");
		if ( last == -1 ){
			return strAry;
		}
		// This check can never succeed, because last is always less than the length; a trailing
		// '/' gives an empty file name.
		if ( inPath.length() < last + 1 ){
			return strAry;
		}
		
		// Example: "c:/home/aaa.pdf" splits into "c:/home" and "aaa.pdf"; a string with no '/'
		// becomes the name with an empty directory.
		strAry[0] = inPath.substring( 0, last == 0 ? 1 : last);
		strAry[1] = inPath.substring( last + 1);
		return strAry;
	}
	
	/**
	 * パスの前半部分と後半部分を「/」で連結したパスを生成します。
	 * 後半部分が空の場合は前半部分のみを返します。
	 * @param inParent 連結前のパス前半部分
	 * @param inLeaf 連結前のパス後半部分
	 * @return パスが連結された文字列を返します。
	 */
	private String connectPath(String inParent, String inLeaf){
		String ck = inLeaf;
		// An empty or null leaf adds no separator, so "c:/home" + "" stays "c:/home" rather than
		// "c:/home/".
		if ( ck == null || ck.length() == 0 ){
			ck = "";
		}else if ( "".equals(inParent) || ( inParent != null && inParent.endsWith("/") ) ){
			// An empty directory or one already ending in '/' takes the leaf as is.
		}else{
			ck = "/" + ck;
		}
		return inParent + ck;
	}

	
	/**
	 * パスの情報を文字列にして返します。
	 * @return パス情報を文字列にして返します。
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		return getClass().getName() + "@" + Integer.toHexString(hashCode())
		+ "\r\n"
		+ ":UNC:[" + mUNCPath
		+ "]:Name:[" + mUNCName + "]"
		+ "\r\n"
		+ ":URL:[" + mURLPath
		+ "]:Name:[" + mURLName + "]";	
	}
}
