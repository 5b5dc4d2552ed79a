package jp.co.pelvalix.egl.util.prop;

import java.io.IOException;
import java.util.Map;

/**
 * プロパティファイルの内容を更新・保存する際の雛形となるインターフェースです。<br>
 */
public interface PropertyFileWriter {
	/**
	 * キーに対する値を返します。
	 * 
	 * @param pKey　キー
     * @exclude
	 */
	public String get(String pKey);
	
	/**
	 * キーに対するレコードキーの繰り返しを返します。<br>
	 * 
	 * @param pKey　キー
     * @exclude
	 */
	public String[] getRecordKeys(String pKey);
	
	/**
	 * キーに対するレコード（繰り返し）キーの値マップを返します。<br>
	 * @param pKey　キー
     * @exclude
	 */
	public Map getRecordValue(String pKey);
	
	/**
	 * キーに対する値を書き込みます。<br>
	 * 
	 * @param pKey　キー
	 * @param pValue　値
	 */
	public void set(String pKey,String pValue);
	
	/**
     * キーに対する値を書き込みます。<br>
     * @param pKey
     * @param pItemKey
     * @param pValue
     * @exclude
     */
    public void set(String pKey, String pItemKey, String pValue);
    
	/**
	 * キーに対する値を挿入します。<br>
	 * @param pKey　キー
	 * @param pNextValue　挿入するキー
	 * @param pMap Map
	 * @return String
     * @exclude
	 */
	public String insert(String pKey,String pNextValue,Map pMap);
	
	/**
	 * キーに対する値を追加書き込みをします。<br>
	 * 
	 * @param pKey　キー
	 * @param pMap Map
	 * @return String
     * @exclude
	 */
	public String append(String pKey,Map pMap); 
	
	/**
	 * キーに対する値を削除します。<br>
     * @param pKey キー
     * @exclude
	 */
	public void delete(String pKey);
	
	/**
	 * キーに対する値を、そのレコードを含めて削除します。<br>
     * @param pKey キー
     * @exclude
	 */
	public void deleteAllRecords(String pKey);
	
    /**
     * キーに対するコメントを設定します。
     * @exclude
     */
    public void setComment(String pKey, String pComment);
	
    /**
     * 現在保持しているデータを設定ファイルに保存します。
     * @exclude
     */
    public void save() throws IOException;

}
