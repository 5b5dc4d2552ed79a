/*
 * Holds the four attributes of a CreateJobForTJLParams element and writes them back as one
 * self-closing XML tag. Attributes arrive by name through setAttribute, and setChildNode refuses
 * every child element. makeTextDocument writes each attribute only when its field is not null, in
 * the order JobRootID, JobID, ContentUNC, JobUNC. clear sets all four fields back to null.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * JMFデータエンティティのCreateJobForTJLParams要素対応クラス
 * JMFデータ中のドキュメント要素(CreateJobForTJLParams)は、この要素一つで構成する
 * 子要素は持たない
 */
public class HJCreateJobForTJL extends HJEntity {
	// CreateJobForTJLParams要素の定数

	/**   CreateJobForTJLParams要素ノード名 */
	public static final String NODE ="CreateJobForTJLParams";


	// 属性操作用の定数
	
    /** 属性のキー（ジョブルートID） */
	public static final String ATT_TJL_JOBROOTID = "JobRootID";
    private static final String ATT_TJL_JOBID = "JobID";
    private static final String ATT_TJL_CONTENTUNC = "ContentUNC";
    private static final String ATT_TJL_JOBUNC = "JobUNC";
    
	/**
	 * Every field is a String where null means absent, so no sentinel values are needed.
	 */
	private String mJobRootID = null;
    private String mJobID = null;
    private String mJobUNC = null;
    private String mContentUNC = null;

    /** コンストラクタ */
	public HJCreateJobForTJL() {
		// Unlike the other entities in this package shown here, this one passes "Response" as the
		// second HJEntity constructor argument.
		super( NODE, "Response" );
	}

	/** クリア処理 */
	public void clear() {
		mJobRootID = null;
	    mJobID = null;
	    mContentUNC = null;
	    mJobUNC = null;
	}
	

    // 属性へのアクセスメソッド（取得系）
    
    public String getAttJobRootID() { return mJobRootID; }
    public String getAttJobID() { return mJobID; }
    public String getAttContentUNC() { return mContentUNC; }
    public String getAttJobUNC() { return mJobUNC; }

    // 属性へのアクセスメソッド（設定系）
    
    public void setAttJobRootID( String inValue ) { mJobRootID = inValue; }
    public void setAttJobID( String inValue ) { mJobID = inValue; }
    public void setAttContentUNC( String inValue ) { mContentUNC = inValue; }
    public void setAttJobUNC( String inValue ) { mJobUNC = inValue; }

    public void setAttribute( String att, String value ) throws ServiceImplException {
    	// Matching is exact and case-sensitive, and an unknown name changes nothing and throws
    	// nothing.
    	if( att.equals( ATT_TJL_JOBROOTID ) ) { setAttJobRootID( value ); }
        else if( att.equals( ATT_TJL_JOBID) ) { setAttJobID( value ); }
        else if( att.equals( ATT_TJL_CONTENTUNC ) ) { setAttContentUNC( value ); }
        else if( att.equals( ATT_TJL_JOBUNC ) ) { setAttJobUNC( value ); }
    }
    
    // ＣＨＩＬＤ ＮＯＤＥの設定
    public boolean setChildNode( Element inChild ) {
    	// CreateJobForTJLParamsは、子要素を持たないのでなにもしない
    	return false;
    }
    
	/**
	 * 本エンティティ情報をテキスト文書向けに文字列として作成する
	 * @return テキスト文書向け文字列
	 */
	public String makeTextDocument() throws ServiceImplException {
    	StringBuffer retStr = new StringBuffer(  );
        // Example: with JobID "J1" and JobUNC "U1" set, the result is <CreateJobForTJLParams
        // JobID="J1" JobUNC="U1"/> followed by a newline.
        retStr.append( "<" + NODE );

        if( mJobRootID != null ) {
        	retStr.append( " " + ATT_TJL_JOBROOTID + "=\"" + mJobRootID + "\"" );
        }
        if( mJobID != null ) {
            retStr.append( " " + ATT_TJL_JOBID + "=\"" + mJobID + "\"" );
        }
        if( mContentUNC != null ) {
            retStr.append( " " + ATT_TJL_CONTENTUNC + "=\"" + mContentUNC + "\"" );
        }
        if( mJobUNC != null ) {
            retStr.append( " " + ATT_TJL_JOBUNC + "=\"" + mJobUNC + "\"" );
        }
        // The tag is self-closing because setChildNode keeps no child content.
        retStr.append( "/>\n" );
        return retStr.toString();
	}
	
}
