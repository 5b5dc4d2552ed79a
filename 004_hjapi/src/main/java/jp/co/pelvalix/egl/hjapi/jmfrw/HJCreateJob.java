/*
 * Holds a CreateJobParams element, made of three identifier attributes and an optional JobProperty
 * child, and writes it back as XML text with the child nested inside. setAttribute routes
 * attributes by name, and setChildNode turns a JobProperty element into a JobPropertyEntity
 * through that entity's init method. makeTextDocument always writes both an opening and a closing
 * tag, and places the property's own text between them when one is held. The copy constructor
 * carries over only the three identifiers and leaves the property unset.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.svc.job.JobPropertyEntity;

import org.w3c.dom.Element;

/**
 * JMFデータエンティティのCreateJobParams要素対応クラス
 * JMFデータ中のドキュメント要素(CreateJobParams)は、子要素にJobPropertyを保持する
 */
public class HJCreateJob extends HJEntity {

	// CreateJobParams要素の定数

	/**   CreateJobParams要素ノード名 */
	public static final String NODE ="CreateJobParams";

	// 属性操作用の定数

	private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_GROUPFOLDERID = "GroupFolderID";
    private static final String ATT_JOBID = "JobID";
    
	private String mJobRootID = null;
    private String mFolderID = null;
    /**
     * Optional child: while it is null, nothing is written between the opening and closing tags.
     */
    private JobPropertyEntity mPrp = null;
    private String mJobID = null;
    
    /** コンストラクタ */
	public HJCreateJob() {
		super( NODE, "ComResSig" );
	}

	/**
	 *  コピーコンストラクタ
	 *  必要な情報(属性)のみコピーする
	 *  @param inOrg コピー元
	 */
	public HJCreateJob( HJCreateJob inOrg ) {
		super( NODE, "ComResSig" );
		// A null source yields an empty entity rather than an exception.
		if( inOrg==null ) return;
        setAttJobRootID( inOrg.getAttJobRootID() );
        // This goes through setAttFolderID, so the copied folder ID is passed through
        // FileOperation.conv_Separator once more.
        setAttFolderID( inOrg.getAttFolderID() );
        setAttNewJobID( inOrg.getAttNewJobID() );
	}
	
	
	/** クリア処理 */
	public void clear() {
		mJobRootID = null;
        mFolderID = null;
        mJobID = null;
        if( mPrp!=null ) {
        	// The held JobPropertyEntity is cleared in place before the reference is dropped, so
        	// any other holder of the same object also sees it emptied.
        	mPrp.clear();
        }
        mPrp = null;
	}
	
    // 属性へのアクセスメソッド（取得系）

    public String getAttJobRootID() { return mJobRootID; }
    public String getAttFolderID() { return mFolderID; }
    public String getAttNewJobID() { return mJobID; }
    public JobPropertyEntity getAttJobProperty() { return mPrp; }

    // 属性へのアクセスメソッド（設定系）
    public void setAttJobRootID( String inStr ) { mJobRootID = inStr; }
    public void setAttFolderID( String inStr ) {
    	// A null argument leaves the current folder ID unchanged instead of clearing it; only
    	// clear resets it to null.
    	if( inStr==null ) return;
        mFolderID = FileOperation.conv_Separator( inStr );
    }
    public void setAttNewJobID( String inStr ) { mJobID = inStr; }
    public void setAttJobProperty( JobPropertyEntity inPrp ) { mPrp = inPrp; }

	/**
	 * 本エンティティ情報をテキスト文書向けに文字列として作成する
	 * @return テキスト文書向け文字列
	 */
	public String makeTextDocument() throws ServiceImplException {

		StringBuffer retStr = new StringBuffer(  );
        retStr.append( "<" + NODE );
        if( mJobRootID != null ) {
            retStr.append( " " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
        }
        if( mFolderID != null ) {
            retStr.append( " " + ATT_GROUPFOLDERID + "=\"" + mFolderID + "\"" );
        }
        if( mJobID != null ) {
            retStr.append( " " + ATT_JOBID + "=\"" + mJobID + "\"" );
        }
        retStr.append( ">\n" );
        if( mPrp!=null ) {
        	retStr.append( mPrp.makeTextDocument() );
        }
        retStr.append( "</" + NODE + ">\n" );
        return retStr.toString();
    }

	/**
	 * 各属性をセットする
	 * @param att 属性の種類
	 * @param value 属性の値
	 */
	public void setAttribute( String att, String value ) {
		// The JobID attribute is stored in the field that getAttNewJobID reads, and names that
		// match no constant are ignored.
		if( att.equals( ATT_JOBROOTID ) ) { setAttJobRootID( value ); }
        else if( att.equals( ATT_GROUPFOLDERID ) ) { setAttFolderID( value ); }
        else if( att.equals( ATT_JOBID ) ) { setAttNewJobID( value ); }
	}

	/**
	 * 子ノードを設定する
	 * 未使用のものは破棄(何もしない)
	 * @param inChild 子ノード
	 */
	public boolean setChildNode( Element inChild ) throws ServiceImplException {

		String childNodeName = inChild.getNodeName();

		// A second JobProperty child replaces the first, because each one builds a fresh entity
		// and overwrites mPrp.
		if( childNodeName.equals( "JobProperty" ) ) {
            JobPropertyEntity prp = new JobPropertyEntity();
            prp.init( inChild );
            setAttJobProperty( prp );
            return true;
        }

		// Other child elements are skipped, but the method still reports them as handled by
		// returning true.
		return true;
	}
}
