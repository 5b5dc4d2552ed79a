/*
 * Holds the attribute values of a CreateImpositionParams element and writes them back out as one
 * self-closing XML tag with no children. Parsing code hands each attribute name and value to
 * setAttribute, which routes it to the matching setter, and setChildNode refuses any child element
 * it is offered. makeTextDocument then writes the attributes in a fixed order, skipping any string
 * field that is still null but always including KeepPage. clear returns every field to its
 * starting value so the same instance can be filled again.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * JMFデータエンティティのCreateImpositionParams要素対応クラス
 * JMFデータ中のドキュメント要素(CreateImpositionParams)は、この要素一つで構成する
 * 子要素は持たない
 */
public class HJCreateImposition extends HJEntity {

	// CreateImpositionParams要素の定数

	/**   CreateImpositionParams要素ノード名 */
	public static final String NODE ="CreateImpositionParams";


	// 属性操作用の定数
	
	private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_JOBID = "JobID";
    private static final String ATT_IMPOSITIONSCHEMEPATH = "ImpositionSchemePath";
    private static final String ATT_KEEP_PAGE = "KeepPage";
    private static final String ATT_MODE = "Mode";
    private static final String ATT_ORGIMPOSITIONSCHEMEPATH = "OrgImpositionSchemePath";
    private static final String ATT_PROGRESS_ID = "ProgressID";
    
	/**
	 * String fields use null to mean not set, and makeTextDocument leaves out any attribute whose
	 * field is null.
	 */
	private String mJobRootID = null;
    private String mJobID = null;
    private String mImpositionSchemePath = null;
    /**
     * KeepPage has no unset state: it starts false and is written on every call to
     * makeTextDocument.
     */
    private boolean mKeepPage = false;
    private String mMode = null;
    private String mOrgImpositionSchemePath = null;
    private String mProgressID = null;

    /** コンストラクタ */
	public HJCreateImposition() {
		// NODE is the element name this entity reads and writes; the second argument is passed to
		// HJEntity as given.
		super( NODE, "ComResSig" );
	}

	/** クリア処理 */
	public void clear() {
		mJobRootID = null;
	    mJobID = null;
	    mImpositionSchemePath = null;
	    mKeepPage = false;
	    mMode = null;
	    mOrgImpositionSchemePath = null;
	    mProgressID = null;
	}
	
    // 属性へのアクセスメソッド（取得系）
    
    public String getAttJobRootID() { return mJobRootID; }
    public String getAttJobID() { return mJobID; }
    public String getAttImpositionSchemePath() { return mImpositionSchemePath; }
    public boolean getAttKeepPage() { return mKeepPage; }
    public String getAttProgressID() { return mProgressID; }
    public String getAttMode() { return mMode; }
    public String getAttOrgImpositionSchemePath() { return mOrgImpositionSchemePath; }

    // 属性へのアクセスメソッド（設定系）
    
    public void setAttJobRootID( String inValue ) { mJobRootID = inValue; }
    public void setAttJobID( String inValue ) { mJobID = inValue; }
    public void setAttImpositionSchemePath( String inValue ) { mImpositionSchemePath = inValue; }
    public void setAttKeepPage( boolean inValue ) { mKeepPage = inValue; }
    public void setAttKeepPage( String inValue ) {
    	// An empty string leaves the previous value in place, so an empty KeepPage attribute does
    	// not undo a true that was set earlier.
    	if( inValue.length()==0 ) return;

    	// The Boolean(String) constructor yields true only for "true" in any letter case, so
    	// "TRUE" gives true while "1" or "yes" gives false.
    	Boolean tmp = new Boolean( inValue );
    	mKeepPage = tmp.booleanValue();
    }
    public void setAttMode( String inValue ) { mMode = inValue; }
    public void setAttOrgImpositionSchemePath( String inValue ) { mOrgImpositionSchemePath = inValue; }
    public void setAttProgressID( String inValue ) { mProgressID = inValue; }

    public void setAttribute( String att, String value ) throws ServiceImplException {
    	// Names are compared exactly and case-sensitively against the constants, and a name that
    	// matches none is ignored without an error.
    	if( att.equals( ATT_JOBROOTID ) ) { setAttJobRootID( value ); }
        else if( att.equals( ATT_JOBID ) ) { setAttJobID( value ); }
        else if( att.equals( ATT_IMPOSITIONSCHEMEPATH ) ) { setAttImpositionSchemePath( value ); }
        else if( att.equals( ATT_KEEP_PAGE ) ) { setAttKeepPage( value ); }
        else if( att.equals( ATT_MODE ) ) { setAttMode( value ); }
        else if( att.equals( ATT_ORGIMPOSITIONSCHEMEPATH ) ) { setAttOrgImpositionSchemePath( value ); }
        else if( att.equals( ATT_PROGRESS_ID ) ) { setAttProgressID( value ); }
    }
    
    // ＣＨＩＬＤ ＮＯＤＥの設定
    public boolean setChildNode( Element inChild ) {
    	// CreateImpositionParamsは、子要素を持たないのでなにもしない
    	return false;
    }
    
	/**
	 * 本エンティティ情報をテキスト文書向けに文字列として作成する
	 * @return テキスト文書向け文字列
	 */
	public String makeTextDocument() throws ServiceImplException {
    	StringBuffer retStr = new StringBuffer(  );
        // Example: after clear with only JobRootID set to "R1", the result is
        // <CreateImpositionParams JobRootID="R1" KeepPage="false"/> followed by a newline.
        retStr.append( "<" + NODE );

        if( mJobRootID != null ) {
        	retStr.append( " " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
        }
        if( mJobID != null ) {
            retStr.append( " " + ATT_JOBID + "=\"" + mJobID + "\"" );
        }
        if( mImpositionSchemePath != null ) {
            retStr.append( " " + ATT_IMPOSITIONSCHEMEPATH + "=\"" + mImpositionSchemePath + "\"" );
        }

        // Written unconditionally, between ImpositionSchemePath and Mode, because the boolean
        // field cannot be null.
        retStr.append( " " + ATT_KEEP_PAGE + "=\"" + mKeepPage + "\"" );
        
        if( mMode != null ) {
            retStr.append( " " + ATT_MODE + "=\"" + mMode + "\"" );
        }
        if( mOrgImpositionSchemePath != null ) {
            retStr.append( " " + ATT_ORGIMPOSITIONSCHEMEPATH + "=\"" + mOrgImpositionSchemePath + "\"" );
        }
        if( mProgressID != null ) {
            retStr.append( " " + ATT_PROGRESS_ID + "=\"" + mProgressID + "\"" );
        }
        // The element is closed as empty, since this entity keeps no child content.
        retStr.append( "/>\n" );
        return retStr.toString();
	}
	
	
}
