/*
 * Holds the attributes of a CreateJobTicketParams element together with an optional SubmitInfo
 * child, and writes them back as XML text. setAttribute stores values by attribute name and passes
 * the five free-text and URL attributes through toNormalString. makeTextDocument writes those same
 * five through toXMLString, so they are converted on the way in and again on the way out.
 * setChildNode builds an HJSubmitInfo from a SubmitInfo element, and makeTextDocument has that
 * object append its own text into the shared buffer between the opening and closing tags. clear
 * sets every field, the child included, back to null.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * JMFデータエンティティのCreateJobTicketParams要素対応クラス
 * JMFデータ中のドキュメント要素(CreateJobTicketParams)は、SubmitInfoを子要素に持つ
 */
public class HJCreateJobTicket extends HJEntity {

	// CreateJobTicketParams要素の定数

	/**   CreateJobTicketParams要素ノード名 */
	public static final String NODE ="CreateJobTicketParams";


	// 属性操作用の定数
	
    /** ジョブチケット要素で使う属性のキー（ジョブルートID） */
	private static final String ATT_EJT_JOBROOTID = "JobRootID";
    private static final String ATT_EJT_JOBID = "JobID";
    private static final String ATT_EJT_TICKETTYPE = "TicketType";
    private static final String ATT_EJT_TICKETNAME = "TicketName";
    private static final String ATT_EJT_WORKTICKETNAME = "WorkTicketName";
    private static final String ATT_EJT_COMMENT = "Comment";
    private static final String ATT_EJT_CREATETICKET_URL = "CreateTicketURL";
    private static final String ATT_EJT_SIG_URL = "SigURL";
    private static final String ATT_EJT_CREATEDTIME = "CreatedTime";
    private static final String ATT_EJT_LASTMODIFIEDTIME = "LastModifiedTime";
    
    
	/**
	 * All ten attributes are optional Strings, and each is left out of the output while it is
	 * null.
	 */
	private String mJobRootID = null;
    private String mJobID = null;
    private String mTicketType = null;
    private String mTicketName = null;
    private String mWorkTicketName = null;
    private String mComment = null;
    private String mTicketURL = null;
    private String mSigURL = null;
    private String mCreatedTime = null;
    private String mLastModifiedTime = null;
    
    /** SubmitInfo要素 */
    private HJSubmitInfo mSubmitInfo = null;

    /** コンストラクタ */
	public HJCreateJobTicket() {
		super( NODE, "ComResSig" );
	}

	/** クリア処理 */
	public void clear() {
		mJobRootID = null;
	    mJobID = null;
	    mTicketType = null;
	    mTicketName = null;
	    mWorkTicketName = null;
	    mComment = null;
	    mTicketURL = null;
	    mSigURL = null;
	    mCreatedTime = null;
	    mLastModifiedTime = null;
	    // The SubmitInfo reference is only dropped, not cleared, so an object obtained earlier
	    // from getNodeSUBMITINFO keeps its content.
	    mSubmitInfo = null;
	}
	
    // 属性へのアクセスメソッド（取得系）
    
    public String getAttJobRootID() { return mJobRootID; }
    public String getAttJobID() { return mJobID; }
    public String getAttTicketType() { return mTicketType; }
    public String getAttTicketName() { return mTicketName; }
    public String getAttWorkTicketName() { return mWorkTicketName; }
    public String getAttComment() { return mComment; }
    public String getAttTicketURL() { return mTicketURL; }
    public String getAttSigURL() { return mSigURL; }
    public String getAttCreatedTime() { return mCreatedTime; }
    public String getAttLastModifiedTime() { return mLastModifiedTime; }
    public HJSubmitInfo getNodeSUBMITINFO() { return mSubmitInfo; }

    // 属性へのアクセスメソッド（設定系）
    
    public void setAttJobRootID( String inValue ) { mJobRootID = inValue; }
    public void setAttJobID( String inValue ) { mJobID = inValue; }
    public void setAttTicketType( String inValue ) { mTicketType = inValue; }
    public void setAttTicketName( String inValue ) { mTicketName = inValue; }
    public void setAttWorkTicketName( String inValue ) { mWorkTicketName = inValue; }
    public void setAttComment( String inValue ) { mComment = inValue; }
    public void setAttTicketURL( String inValue ) { mTicketURL = inValue; }
    public void setAttSigURL( String inValue ) { mSigURL = inValue; }
    public void setAttCreatedTime( String inValue ) { mCreatedTime = inValue; }
    public void setAttLastModifiedTime( String inValue ) { mLastModifiedTime = inValue; }
    public void setNodeSUBMITINFO( HJSubmitInfo inValue ) { mSubmitInfo = inValue; }

    public void setAttribute( String att, String value ) throws ServiceImplException {
    	// Each name is tested by its own if statement rather than an else chain; because the ten
    	// constants are distinct, at most one setter runs, but all ten comparisons are made on
    	// every call.
    	if( att.equals( ATT_EJT_JOBROOTID) ) { setAttJobRootID( value ); }
    	if( att.equals( ATT_EJT_JOBID) ) { setAttJobID( value ); }
    	if( att.equals( ATT_EJT_TICKETTYPE) ) { setAttTicketType( value ); }
    	// TicketName through SigURL are stored after toNormalString, so their getters return the
    	// converted value rather than the raw attribute text.
    	if( att.equals( ATT_EJT_TICKETNAME) ) { setAttTicketName( toNormalString( value ) ); }
    	if( att.equals( ATT_EJT_WORKTICKETNAME) ) { setAttWorkTicketName( toNormalString( value ) ); }
    	if( att.equals( ATT_EJT_COMMENT) ) { setAttComment( toNormalString( value ) ); }
    	if( att.equals( ATT_EJT_CREATETICKET_URL) ) { setAttTicketURL( toNormalString( value ) ); }
    	if( att.equals( ATT_EJT_SIG_URL) ) { setAttSigURL( toNormalString( value ) ); }
    	// The two time values are stored exactly as received, with no parsing or format check.
    	if( att.equals( ATT_EJT_CREATEDTIME) ) { setAttCreatedTime( value ); }
    	if( att.equals( ATT_EJT_LASTMODIFIEDTIME) ) { setAttLastModifiedTime( value ); }
    }
    
    // ＣＨＩＬＤ ＮＯＤＥの設定
    public boolean setChildNode( Element inChild ) throws ServiceImplException {
    	String childNodeName = inChild.getNodeName();
    	
    	// A new HJSubmitInfo is filled from the element by init, and a later SubmitInfo child
    	// replaces an earlier one.
    	if( childNodeName.equals( "SubmitInfo" ) ) {
    		HJSubmitInfo newObj = new HJSubmitInfo();
    		newObj.init( inChild );
    		setNodeSUBMITINFO( newObj );
    		return true;
    	}
    	// Other children are ignored, yet the method still reports them as handled.
    	return true;
    }
    
	/**
	 * 本エンティティ情報をテキスト文書向けに文字列として作成する
	 * @return テキスト文書向け文字列
	 */
	public String makeTextDocument() throws ServiceImplException {
    	StringBuffer retStr = new StringBuffer(  );
        retStr.append( "<" + NODE );

        if( mJobRootID != null ) {
        	retStr.append( " " + ATT_EJT_JOBROOTID + "=\"" + mJobRootID + "\"" );
        }
        if( mJobID != null ) {
            retStr.append( " " + ATT_EJT_JOBID + "=\"" + mJobID + "\"" );
        }
        if( mTicketType != null ) {
            retStr.append( " " + ATT_EJT_TICKETTYPE + "=\"" + mTicketType + "\"" );
        }
        if( mTicketName != null ) {
            // Only the five text attributes go through toXMLString; the IDs, ticket type and times
            // are written as stored.
            retStr.append( " " + ATT_EJT_TICKETNAME + "=\"" + toXMLString( mTicketName ) + "\"" );
        }
        if( mWorkTicketName != null ) {
            retStr.append( " " + ATT_EJT_WORKTICKETNAME + "=\"" + toXMLString( mWorkTicketName ) + "\"" );
        }
        if( mComment != null ) {
            retStr.append( " " + ATT_EJT_COMMENT + "=\"" + toXMLString( mComment ) + "\"" );
        }
        if( mTicketURL != null ) {
            retStr.append( " " + ATT_EJT_CREATETICKET_URL + "=\"" + toXMLString( mTicketURL ) + "\"" );
        }
        if( mSigURL != null ) {
            retStr.append( " " + ATT_EJT_SIG_URL + "=\"" + toXMLString( mSigURL ) + "\"" );
        }
        if( mCreatedTime != null ) {
            retStr.append( " " + ATT_EJT_CREATEDTIME + "=\"" + mCreatedTime + "\"" );
        }
        if( mLastModifiedTime != null ) {
            retStr.append( " " + ATT_EJT_LASTMODIFIEDTIME + "=\"" + mLastModifiedTime + "\"" );
        }
        // The opening tag is always closed with > and later matched by a closing tag, even when no
        // SubmitInfo is held, so this element is never self-closing.
        retStr.append( ">\n" );
        
        if( mSubmitInfo != null ) {
        	// HJSubmitInfo appends into retStr directly instead of returning a string, which is
        	// why this call has to sit after the opening tag and before the closing one.
        	mSubmitInfo.makeTextDocument( retStr );
        }
        
        retStr.append( "</" + NODE + ">\n" );
        return retStr.toString();
	}
	
	
}
