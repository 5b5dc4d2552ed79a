package jp.co.pelvalix.pia.util;

import java.util.Date;

/**
 * このクラスはファイルパスを管理するためのデータ構造クラスです。<br>
 * <p>
 * UNCでのパスと名称、URLでのパスと名称の両方を保持します。<br>
 * </p>
 */

public class Path{
	/** UNCでのパスを保持 */
	private String mUNCPath = "";

	/** UNCでのファイル名を保持 */
	private String mUNCName = "";

	/** URLでのパスを保持 */
	private String mURLPath = "";

	/** URLでのファイル名を保持 */
	private String mURLName = "";

	/** 更新日を保持 */
	private Date mLastModified = null;

	/**
	* インスタンスを生成します。
	*/
	public Path(){
	}

	/**
	 * インスタンスを生成します。
	 * @param inUNCPath UNCでの絶対パス
	 * @param inURLPath URLでの相対パス（パスだけの相対パス）
	 */
	public Path(String inUNCPath, String inURLPath){
		// Separators are normalized before splitting so separatePath can look only for "/".
		String objPath = FileOperation.conv_Separator(inUNCPath);
		String urlPath = FileOperation.conv_Separator(inURLPath);

		String[] obj_tmp = separatePath(objPath);
		String[] url_tmp = separatePath(urlPath);

		mUNCPath = obj_tmp[0];
		mUNCName = obj_tmp[1];

		mURLPath = url_tmp[0];
		mURLName = url_tmp[1];
	}

	/**
	 * このクラス自身の複写を生成します。
	 * @param inPath このクラス自身（の参照）のインスタンス
	 */
	public Path(Path inPath){
		 mUNCPath = inPath.mUNCPath;
		 mUNCName = inPath.mUNCName;
		 mURLPath = inPath.mURLPath;
		 mURLName = inPath.mURLName;

		 if(inPath.mLastModified != null){
			 // The date is cloned so the copy does not share a mutable Date with the source.
			 mLastModified = (Date)inPath.mLastModified.clone();
		 }
	}

	/**
	 * このクラスの名称を返します。<br>
	 * 具体的には、UNCにおける名称を返します。
	 * @return 名称
	 */
	public String getName(){
		return getUNCName();
	}

	/**
	 * 対象のディレクトリやファイルのUNCにおける名称を返します。
	 * @return 名称
	 */
	public String getUNCName(){
		return mUNCName;
	}

	/**
	 * 対象のディレクトリやファイルのURLにおける名称を返します。
	 * @return 名称
	 */
	public String getURLName(){
		return mURLName;
	}

	/**
	 * 対象のディレクトリやファイルのUNCパスを返します。
	 * @return UNCによるパス
	 */
	public String getAbsoluteUNCPath(){
		return connectPath(mUNCPath, mUNCName);
	}

	/**
	 * 対象のディレクトリやファイルのURLにおける相対パスを返します。
	 * @return URLによるパス
	 */
	public String getRelativeURLPath(){
		return connectPath(mURLPath, mURLName);
	}

	/**
	 * 対象のディレクトリやファイルの最終更新日付を返します。
	* @return 最終更新日付
	 */
	public Date getLastModified(){
		return mLastModified;
	}

	/**
	 * このクラスの名称を変更します。<br>
	 * 具体的には、Path が保持している UNC名およびURL名に対して名称を設定します。
	 * @param inName 名称
	 */
	public void setName(String inName){
		setUNCName(inName);
		setURLName(inName);
	}

	/**
	 * 対象のディレクトリやファイルのUNCにおける名称を変更します。
	 * <p>
	 * 注：この名称変更は、保持した情報に対しての変更であり、変更された名称の有無を<br>
	 * は関知しません。
	 * </p>
	 * @param inName 変更後の名称
	 */
	public void setUNCName(String inName){
		this.mUNCName = inName;
	}

	/**
	 * 対象のディレクトリやファイルのURLにおける名称を変更します。
	 * <p>
	 * 注：この名称変更は、保持した情報に対しての変更であり、変更された名称の有無を<br>
	 * は関知しません。
	 * </p>
	 * @param inName 変更後の名称
	 */
	public void setURLName(String inName){
		this.mURLName = inName;
	}

	/**
	 * 対象のディレクトリやファイルのパスを絶対パスで設定します。
	 * @param inPath パス（絶対パスであること）
	 */
	protected void setAbsoluteUNCPath(String inPath){
		this.mUNCPath = inPath;
	}

	/**
	 * 対象のディレクトリやファイルのパスを相対パスで設定します。
	 * @param inPath パス（相対パスであること）
	 */
	protected void setRelativeURLPath(String inPath){
		this.mURLPath = inPath;
	}

	/**
	 * 対象のディレクトリやファイルの更新日時を設定します。
	 * <p>
	 * 注：この更新日時は、保持した情報に対しての変更であり、変更された名称の有無を<br>
	 * は関知しません。
	 * </p>
	 * @param date 変更後の更新日時
	 */
	public void setLastModified(Date date){
		this.mLastModified = date;
	}

	/**
	 * 対象のディレクトリやファイルの更新日時を設定します。
	 * <p>
	 * 注：この更新日時は、保持した情報に対しての変更であり、変更された名称の有無を<br>
	 * は関知しません。
	 * </p>
	 * @param time 変更後の更新日時
	 */
	public void setLastModified(long time){
		this.mLastModified = new Date(time);
	}

	/**
	 * このクラス自身のUNCパスおよびURLパスを指定したインスタンスのパスに更新します。
	 * @param inPath このクラスのインスタンスへの参照
	 */
	public void update(Path inPath){
		// Stores each full path, name included, as the new parent path, so names are not removed
		// from these values.
		setAbsoluteUNCPath(inPath.getAbsoluteUNCPath());
		setRelativeURLPath(inPath.getRelativeURLPath());
	}

	/**
	 * パスをパスとファイル名に分割する
	 * @param inName "/"で区切った絶対パス文字列
	 * @return　index=0は絶対パス部分、index=1にはファイル名部分
	 */
	private String[] separatePath(String inName){
		String[] result = {"",""};
		result[1] = inName;

		// e.g. "a/b/c.txt" splits to "a/b" and "c.txt"; "name" with no "/" gives "" and "name".
		int last = inName.lastIndexOf("/");

		//"/"がない場合はファイル名のみ
		if(last == -1){
			return result;
		}
		//最後の要素が"/"の場合はファイル名なし
		if(inName.length() < last + 1){
			return result;
		}

		result[0] = inName.substring(0, last);
		result[1] = inName.substring(last + 1);
		return result;
	}

	/**
	 * 親フォルダの絶対パスとファイル名を連結する.
	 * ファイル名の前に自動で"/"をつける
	 * ファイル名は""の場合は除く
	 * @param inPath 親フォルダのパス
	 * @param inName ファイル名
	 * @return　連結したパス
	 */
	private String connectPath(String inPath, String inName){

		String tmp = inName;
		String add = "";

		//ファイル名が有効なら"/"を先頭につける
		if((null != tmp) && (0 != tmp.length())){
			add = "/" + tmp;
		}

		//連結した文字列を返す
		return inPath + add;
	}

	/**
	 * 文字列化.
	 * @return 本クラスの文字列化
	 */
	@Override
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append(this.getClass().getName());
		buff.append("@");
		buff.append(Integer.toHexString(hashCode()));
		buff.append("\r\n");

		buff.append(":UNC:[");
		buff.append(mUNCPath);
		buff.append("]");

		buff.append(":Name:[");
		buff.append(mUNCName);
		buff.append("]");

		buff.append("\r\n");

		buff.append(":URL:[");
		buff.append(mURLPath);
		buff.append("]");

		buff.append(":Name:[");
		buff.append(mURLName);
		buff.append("]");

		return buff.toString();
	}
}
