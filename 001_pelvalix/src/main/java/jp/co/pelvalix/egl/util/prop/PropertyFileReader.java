package jp.co.pelvalix.egl.util.prop;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * プロパティファイルの内容をMapやListに読み込む
 * 際の雛形となるインターフェースです。
 */
public interface PropertyFileReader {
    /**
     * ソート順の指定を表す定数です。未指定を表します。
     * @exclude
     */
    public static final int SORT_DEFAULT = 0;

    /**
     * ソート順の指定を表す定数です。昇順を表します。
     * @exclude
     */
    public static final int SORT_ASC = -1;

    /**
     * ソート順の指定を表す定数です。降順を表します。
     * @exclude
     */
    public static final int SORT_DESC = 1;
    
    /** カンマを表す定数です。
     * @exclude 
     */
    public static final String COMMA = ",";
    
	/**
     * ファイルを読み込みます。<br>
	 * @param pFilePath 対象となるPropertyファイルのパス
     *  @exclude
	 */
	public void load(String pFilePath) throws IOException;
	
	/**
     * キーと値に分解して返します。
     * 
	 * @param pValues キーと値の組み合わせ文字列(ex"key=value")
	 * @return String[] キーと値
     *  @exclude
	 */
	public String[] getKeyValue(String pValues);
	
    /**
     * 指定の区切り文字で分解した配列を取得します。<br>
     * 文字列が null または空の場合は、要素数０の配列を返します。<br>
     *  @exclude
     */
    public String[] getToken(String pValues, String pToken);
	
	/** 引数で指定されるキーに対する値を返します。
	 * @param pKey キー
     *  @exclude
	 */
	public String getValue(String pKey);
	
	/** 引数で指定される文字列で始まるキーの値のうち、Mapであるもののリストを返します。 
	 * @param pPrefix キーの先頭文字列
     *  @exclude
	 * */
	public List getValueList(String pPrefix);

	/**
	 * コメントかどうかを判断します。<br>
	 * @param pLine プロパティファイルの１行分の文字列
     *  @exclude
	 */
	public boolean isComments(String pLine);
	
	/** 引数の文字列が未指定("")または、nullかどうかを判別します。
	 * @param pValue 判別を行う文字列
     *  @exclude
	 */
	public boolean isEmpty(String pValue);
	
	/**
	 * コメント文字列を設定します。<br>
     * 先頭に指定文字列が来た場合はコメントとみなします。<br>
	 * @param pCommentStr コメント文字列
     *  @exclude
	 */
	public void setCommentStr(String pCommentStr);
	
    /**
     * 指定の条件にあったキーをもつエントリを取得します。<br>
     * 指定文字列で終わるキーを条件とします。<br>
     * @param pKey 入力キー文字列(条件)
     *  @exclude
    */
    public Map getEndsWith(String pKey);

    /**
     * 指定の条件にあったキーをもつエントリを取得します。<br>
     * 指定文字列で始まり、かつ指定文字列で終わるキーを条件とします。<br>
     * @param pStartsKey 入力キー文字列(先頭)
     * @param pEndsKey 入力キー文字列(終わり)
     *  @exclude
     */
    public Map getStartsAndEndsWith(String pStartsKey, String pEndsKey);
    
    /**
     * 指定の条件にあったキーをもつエントリを取得します。<br>
     * 指定文字列で始まるキーを条件とします。<br>
     * @param pKey 入力キー文字列(条件)
     *  @exclude
     */
    public Map getStartsWith(String pKey);
    
    /**
     * Propertyファイルに登録されているデータを返します。<br>
     * @return Map データマップ
     *  @exclude
     */
    public Map getPropMap();

    /**
     * 指定のキーに対する値がない場合にデフォルト値として
     * 返す値が入ったMapを指定します。<br>
     * @param pMap デフォルトマップ
     *  @exclude
     */
    public void setDefaultMap(Map pMap);
    
    /**
     * 読み込んだファイルで登録されている順番でのキーの一覧リストを返します。 <br>
     * @return List エントリーのリスト
     *  @exclude
     */
    public List getEntryList();
    
}
