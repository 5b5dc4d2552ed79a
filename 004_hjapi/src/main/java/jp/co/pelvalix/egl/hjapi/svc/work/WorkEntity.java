/*
 * Holds one work entry of a job: its ID, request class name, key and subkey, state, the paths of
 * its current and next ticket files, execute user, submit host, action list and notification.
 * makeTextDocument writes these out as one "Work" XML element. setAttribute and setChildNode
 * rebuild the entry from that element's attributes and child elements. Ticket paths are held as
 * absolute Path objects but written relative to the parent WorkListEntity's path, so a parent must
 * be set both to write the entry and to read path attributes back. WorkListEntity sets that
 * parent, and it calls updatePath when the job directory moves.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJNotification;
import jp.co.pelvalix.egl.hjapi.rc.SubmitHost;
import jp.co.pelvalix.egl.hjapi.svc.work.action.ActionEntity;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
 * 処理情報(work)格納クラス
 */
public class WorkEntity extends HJEntity
{
	public static final String NODE = "Work";
	private static final String ATT_ID = "ID";
	private static final String ATT_REQUESTCLASS = "RequestClass";
	/**
	 * The XML attribute name is spelled "ReqeustKey"; makeTextDocument writes it and setAttribute
	 * matches it through this one constant, so changing the string changes which documents are
	 * read back.
	 */
	private static final String ATT_REQUESTKEY = "ReqeustKey";
	private static final String ATT_REQUESTSUBKEY = "RequestSubKey";
	private static final String ATT_STATUS = "Status";
	private static final String ATT_TICKETPATH = "Ticket";
	private static final String ATT_NEXTTICKET = "NextTicket";
	private static final String ATT_QUEUE_ENTRY_ID = "QueueEntryID";
	private static final String ATT_SENDER_ID = "SenderID";
	/** EAGLE請求元Server名 */
	private static final String ATT_EAGLESERVER = "EagleServer";
	/** 処理JOB-ID */
	private static final String ATT_PROCJOBID = "ProcJobID";

	/**
	 * Back reference set by WorkListEntity (addEntity, setChildNode); the job IDs, relative-path
	 * writing and relative-path parsing all go through it.
	 */
	private WorkListEntity mParent = null;
	/**
	 * Starts as "" but clear sets it to null, and makeTextDocument omits the ID attribute when it
	 * is null.
	 */
	private String mID = "";
	private IRequestClass mRequestClass = null;
	private String mRequestClassKey = null;
	private String mRequestClassName = null;
	private String mRequestClassSubKey = null;

	/** 処理情報ファイルパス */
	private Path mTicketFile = null;
	/** 次の処理情報ファイルパス */
	private Path mNextTicketFile = null;
	private HJNotification mNotification = null;
	/** 処理ユーザ */
	private User mExecuteUser = null;
	/** 送信元ホスト情報 */
	private SubmitHost mSubmitHost = null;

	private String mQueueEntryID = null;
	private String mSenderID = null;

	/**
	 * A new entry starts in Wait, so WorkListEntity counts it as running and links it when it is
	 * added, unless a Status attribute or setState changes it first.
	 */
	private WorkStateTypeDef mState = WorkStateTypeDef.Wait;
	/**
	 * The synchronized wrapper only guards single calls, so clear and makeTextDocument hold the
	 * list's lock for their whole loop over it.
	 */
	private List mActionList = Collections.synchronizedList( new ArrayList() );

	/** EAGLE請求元Server名 */
	private String mRequestServerName = null;
	/** 処理JOB-ID */
	private String mProcJobID = null;

	/**
	 * constructor
	 */
	public WorkEntity()
	{
		super( NODE, WorkListEntity.NODE );
	}

	/**
	 * インスタンスのクリア
	 */
	public void clear()
	{
		mParent = null;
		mID = null;

		// The request class is detached from this work before the reference is dropped.
		if ( mRequestClass != null )
		{
			mRequestClass.setWorkObject( null );
		}
		mRequestClass = null;
		mRequestClassName = null;
		mRequestClassKey = null;
		mRequestClassSubKey = null;

		mTicketFile = null;
		mNextTicketFile = null;
		mRequestServerName = null;
		mExecuteUser = null;

		mProcJobID = null;
		mQueueEntryID = null;
		mSenderID = null;
		// After clear the state is null, and makeTextDocument calls mState.getTypeString
		// unconditionally, so a cleared instance must not be written out again.
		mState = null;
		if ( mSubmitHost != null )
		{
			mSubmitHost.clear();
		}
		mSubmitHost = null;

		synchronized ( mActionList )
		{
			for ( int i = 0; i < mActionList.size(); i++ )
			{
				ActionEntity act = (ActionEntity)mActionList.get( i );
				act.clear();
			}
			mActionList.clear();
		}
		mNotification = null;
	}

	/**
	 * @return 親エンティティ
	 */
	public WorkListEntity getParent()
	{
		return mParent;
	}

	/**
	 * @return 親JOBのルートJOB ID
	 */
	public String getJobRootID()
	{
		// With no parent this returns an empty string rather than null; getJobID does the same.
		if ( mParent == null )
		{
			return "";
		}
		return mParent.getJobRootID();
	}

	/**
	 * @return 親JOBのID
	 */
	public String getJobID()
	{
		if ( mParent == null )
		{
			return "";
		}
		return mParent.getJobID();
	}

	/**
	 * @return ID
	 */
	public String getID()
	{
		return mID;
	}

	/**
	 * @return request class instance
	 */
	public IRequestClass getRequestClass()
	{
		return mRequestClass;
	}

	/**
	 * @return リクエストクラス名
	 */
	public String getRequestClassName()
	{
		return mRequestClassName;
	}

	/**
	 * @return key of request class
	 */
	public String getRequestClassKey()
	{
		return mRequestClassKey;
	}

	/**
	 * @return subkey of request class
	 */
	public String getRequestClassSubKey()
	{
		return mRequestClassSubKey;
	}

	/**
	 * @return 処理情報ファイルのパス
	 */
	public Path getTicketFile()
	{
		return mTicketFile;
	}

	/**
	 * @return 次に処理する処理情報ファイルのパス
	 */
	public Path getNextTicketFile()
	{
		return mNextTicketFile;
	}

	/**
	 * @return submit host
	 */
	public SubmitHost getSubmitHost()
	{
		return mSubmitHost;
	}

	/**
	 * @return execute user
	 */
	public User getExecuteUser()
	{
		return mExecuteUser;
	}

	/**
	 * @return 処理JOB-ID
	 */
	public String getProcJobID()
	{
		return mProcJobID;
	}

	/**
	 * @return queue entry ID
	 */
	public String getQueueEntryID()
	{
		return mQueueEntryID;
	}

	/**
	 * @return sender ID
	 */
	public String getSenderID()
	{
		return mSenderID;
	}

	/**
	 * @return state
	 */
	public WorkStateTypeDef getState()
	{
		return mState;
	}

	/**
	 * @return the Action array
	 */
	public synchronized ActionEntity[] getActionArray()
	{
		// The array is a fresh copy, so callers can iterate it without holding any lock while
		// actions are added.
		ActionEntity[] retary = new ActionEntity[mActionList.size()];
		return (ActionEntity[])mActionList.toArray( retary );
	}

	/**
	 * @return the notification
	 */
	public HJNotification getNotification()
	{
		return mNotification;
	}

	/**
	 * 親インスタンスを設定する : package参照
	 */
	protected void setParent( WorkListEntity inEntity )
	{
		mParent = inEntity;
	}

	/**
	 * IDを設定する : package参照
	 */
	protected void setID( String inValue )
	{
		mID = inValue;
	}

	/**
	 * set request class instance
	 */
	public void setRequestClass( IRequestClass inClass )
	{
		// inClass must not be null; the key, subkey and the runtime class name are copied out
		// here, while setAttribute fills only these three strings, so an entry read from XML has
		// no request class instance until this is called.
		mRequestClass = inClass;
		mRequestClassKey = inClass.getKey();
		mRequestClassSubKey = inClass.getSubKey();
		mRequestClassName = inClass.getClass().getName();
	}

	/**
	 * set ticket file path
	 */
	public void setTicketFile( Path inPath )
	{
		mTicketFile = inPath;
	}

	/**
	 * 次の処理情報ファイルパスを設定する
	 */
	public void setNextTicketFile( Path inPath )
	{
		mNextTicketFile = inPath;
	}

	/**
	 * set submit host
	 */
	public void setSubmitHost( SubmitHost inHost )
	{
		// The previous host is cleared before it is replaced.
		if ( mSubmitHost != null )
		{
			mSubmitHost.clear();
			mSubmitHost = null;
		}
		mSubmitHost = inHost;
	}

	/**
	 * set request of execute user
	 */
	protected void setExecuteUser( User inValue )
	{
		// Passing null clears and drops the current user; otherwise a new User is built from the
		// given ID, password and local host, so this entry does not share the caller's User
		// object.
		if ( inValue == null )
		{
			if ( mExecuteUser != null )
			{
				mExecuteUser.clear();
			}
			mExecuteUser = null;
			return;
		}

		mExecuteUser = new User(
			inValue.getID(),
			inValue.getPWD(),
			inValue.getLocalHost() );
	}

	/**
	 * set request of process job id
	 */
	protected void setProcJobID( String inValue )
	{
		mProcJobID = inValue;
	}

	/**
	 * set request of queue entry id
	 */
	protected void setQueueEntryID( String inValue )
	{
		mQueueEntryID = inValue;
	}

	/**
	 * set request of sender id
	 */
	protected void setSenderID( String inValue )
	{
		mSenderID = inValue;
	}

	/**
	 * set state
	 */
	protected void setState( WorkStateTypeDef inState )
	{
		mState = null;
		mState = inState;
	}

	/**
	 * set state from string value
	 */
	private void setState( String inValue )
	{
		// Used only by setAttribute; an unrecognised or null status string becomes Wait through
		// lookup.
		mState = WorkStateTypeDef.lookup( inValue );
	}

	/**
	 * add action array
	 */
	protected synchronized boolean addAction( ActionEntity inAction )
	{
		// Synchronized on this, like getActionArray, so an add and an array snapshot never
		// overlap.
		return mActionList.add( inAction );
	}

	/**
	 * set notification info
	 */
	protected void setNotification( HJNotification inNotification )
	{
		mNotification = inNotification;
	}

	/**
	 * パスを更新する：処理情報ファイルパスも再設定する
	 */
	protected void updatePath( Path inPath )
	{
		// The base path is updated first; each ticket path is then rebuilt as the new base + mID +
		// "/" + the last part of the old path that FileOperation.getLastSeparateString returns, in
		// both UNC and URL form.
		setPath( inPath );

		if ( mTicketFile != null )
		{
			final String buf = mID + "/" + FileOperation.getLastSeparateString( mTicketFile.getAbsoluteUNCPath() );
			setTicketFile( new Path(
				FileOperation.connectPath( inPath.getAbsoluteUNCPath(), buf ),
				FileOperation.connectURL( inPath.getRelativeURLPath(), buf ) ) );
		}

		if ( mNextTicketFile != null )
		{
			final String buf = mID + "/" + FileOperation.getLastSeparateString( mNextTicketFile.getAbsoluteUNCPath() );
			setNextTicketFile( new Path(
				FileOperation.connectPath( inPath.getAbsoluteUNCPath(), buf ),
				FileOperation.connectURL( inPath.getRelativeURLPath(), buf ) ) );
		}
	}

	/**
	 * 本エンティティをドキュメントに出力するためのtextを返却する
	 * @return データ
	 */
	public String makeTextDocument() throws ServiceImplException
	{
		// A parent is required because the ticket attributes are written relative to the parent's
		// UNC path; without one a ServiceImplException with code 10404 is thrown.
		WorkListEntity parent = this.getParent();
		if ( parent == null )
		{
			throw new ServiceImplException( 10404 );
		}
		String parentPath = parent.getPath().getAbsoluteUNCPath();

		StringBuffer retStr = new StringBuffer();
		retStr.append( "<" + NODE );

		String bf = getID();
		if ( bf != null )
		{
			retStr.append( " " + ATT_ID + "=\"" + bf + "\"" );
		}

		// The request class name, ID, sender ID, queue entry ID and process job ID are written as
		// they are, while the key, subkey, ticket paths and server name go through toXMLString;
		// setAttribute reverses exactly the latter set with toNormalString.
		bf = getRequestClassName( );
		if ( bf != null )
		{
			retStr.append( " " + ATT_REQUESTCLASS + "=\"" + bf + "\"" );
		}

		bf = getRequestClassKey( );
		if ( bf != null )
		{
			retStr.append( " " +
				ATT_REQUESTKEY + "=\"" + toXMLString( bf ) + "\"" );
		}

		bf = getRequestClassSubKey( );
		if ( bf != null )
		{
			retStr.append( " " +
				ATT_REQUESTSUBKEY + "=\"" + toXMLString( bf ) + "\"" );
		}

		// Status is the only attribute always written, so mState must be non-null here.
		retStr.append( " " + ATT_STATUS + "=\"" + mState.getTypeString() + "\"" );

		final Path wkPath = getTicketFile( );
		if ( wkPath != null )
		{
			final String res = FileOperation.conv_AbsToRelPath(
				parentPath, wkPath.getAbsoluteUNCPath() );
			// If conv_AbsToRelPath gives null, the Ticket attribute is left out and the path is
			// lost on the next read.
			if ( res != null )
			{
				retStr.append( " " + ATT_TICKETPATH + "=\"" + toXMLString( res ) + "\"" );
			}
		}
		final Path wkPathNext = getNextTicketFile( );
		if ( wkPathNext != null )
		{
			final String res = FileOperation.conv_AbsToRelPath(
				parentPath, wkPathNext.getAbsoluteUNCPath() );
			if ( res != null )
			{
				retStr.append( " " + ATT_NEXTTICKET + "=\"" + toXMLString( res ) + "\"" );
			}
		}
		bf = getRequestServerName( );
		if ( bf != null )
		{
			retStr.append( " " + ATT_EAGLESERVER + "=\"" + toXMLString( bf ) + "\"" );
		}

		bf = getSenderID( );
		if ( bf != null )
		{
			retStr.append( " " + ATT_SENDER_ID + "=\"" + bf + "\"" );
		}
		bf = getQueueEntryID( );
		if ( bf != null )
		{
			retStr.append( " " + ATT_QUEUE_ENTRY_ID + "=\"" + bf + "\"" );
		}

		bf = getProcJobID( );
		if ( bf != null )
		{
			retStr.append( " " + ATT_PROCJOBID + "=\"" + bf + "\"" );
		}

		// Child elements follow the attributes in a fixed order: submit host, user, each action in
		// list order, then notification.
		retStr.append( ">\n" );
		SubmitHost shost = getSubmitHost( );
		if ( shost != null )
		{
			shost.makeTextDocument( retStr );
		}
		User ubf = getExecuteUser( );
		if ( ubf != null )
		{
			ubf.makeTextDocument( retStr );
		}
		synchronized ( mActionList )
		{
			for ( int i = 0; i < mActionList.size(); i++ )
			{
				ActionEntity act = (ActionEntity)mActionList.get( i );
				retStr.append( act.makeTextDocument() );
			}
		}
		if ( mNotification != null )
		{
			retStr.append( mNotification.makeTextDocument() );
		}
		retStr.append( "</" + NODE + ">\n" );

		return retStr.toString();
	}

	/**
	 * 子ノードを設定する
	 * @param inChild DOMのnode
	 * @return 設定の成否
	 */
	public boolean setChildNode( Element inChild ) throws ServiceImplException
	{
		// Dispatches on the child's element name; names it does not know are ignored but still
		// report true.
		final String childNodeName = inChild.getNodeName();

		if (childNodeName.equals("Action"))
		{
			ActionEntity newObj = new ActionEntity();
			newObj.init( inChild );
			addAction( newObj );
			return true;
		}

		if (childNodeName.equals("UserInfo"))
		{
			User newObj = new User("", "", "");
			newObj.init( inChild );
			// UserInfo is assigned directly, not through setExecuteUser, so no copy is made and
			// any previous user is not cleared.
			mExecuteUser = newObj;
			return true;
		}

		if ( childNodeName.equals( "Notification" ) )
		{
			HJNotification newNotif = new HJNotification();
			newNotif.init( inChild );
			mNotification = newNotif;
			return true;
		}

		if (childNodeName.equals( "SubmitHost" ) )
		{
			SubmitHost shost = new SubmitHost();
			shost.init( inChild );
			// Going through setSubmitHost clears any previous host; this branch then falls through
			// to the common return true.
			setSubmitHost( shost );
		}

		return true;
	}

	/**
	 * attribute setter
	 * @param att attribute key
	 * @param value attribute value
	 */
	public void setAttribute( String att, String value )
	{
		// Each known attribute name is matched in turn and the first match returns; unknown names
		// are silently ignored.
		if ( att.equals( ATT_ID ) )
		{
			setID( value );
			return;
		}
		if ( att.equals( ATT_STATUS ) ) {
			setState( value );
			return;
		}
		if ( att.equals( ATT_REQUESTCLASS ) )
		{
			mRequestClassName = value;
			return;
		}
		if ( att.equals( ATT_REQUESTKEY ) )
		{
			mRequestClassKey = toNormalString( value );
			return;
		}
		if ( att.equals( ATT_REQUESTSUBKEY ) )
		{
			mRequestClassSubKey = toNormalString( value );
			return;
		}
		if ( att.equals( ATT_TICKETPATH ) )
		{
			// The relative path from the document is resolved against the parent's path, so
			// mParent must already be set; WorkListEntity.setChildNode sets it before init.
			setTicketFile( convRelativeFilePathToPath( toNormalString( value ) ) );
			return;
		}
		if ( att.equals( ATT_NEXTTICKET ) )
		{
			setNextTicketFile( convRelativeFilePathToPath( toNormalString( value ) ) );
			return;
		}
		if ( att.equals( ATT_EAGLESERVER ) )
		{
			setRequestServerName( toNormalString( value ) );
			return;
		}
		if ( att.equals( ATT_PROCJOBID ) )
		{
			setProcJobID( value );
			return;
		}

		if ( att.equals( ATT_QUEUE_ENTRY_ID ) )
		{
			setQueueEntryID( value );
			return;
		}
		if ( att.equals( ATT_SENDER_ID ) )
		{
			setSenderID( value );
			return;
		}
	}

	/**
	 * 相対ファイルパスからPathを生成する
	 * @param inUNCPath 相対ファイルパス
	 * @return Pathインスタンス
	 */
	private Path convRelativeFilePathToPath( String inUNCPath )
	{
		// A missing or empty path both give null, so an empty Ticket attribute leaves the path
		// unset.
		if ( inUNCPath == null )
		{
			return null;
		}

		if ( inUNCPath.length() == 0 )
		{
			return null;
		}

		// Both forms come from the parent's path: the UNC form via connectPath and the URL form
		// via connectURL.
		final String unc = FileOperation.connectPath(
			mParent.getPath().getAbsoluteUNCPath(), inUNCPath );
		final String url = FileOperation.connectURL(
			mParent.getPath().getRelativeURLPath(), inUNCPath );

		Path p = new Path( unc, url );
		return p;
	}

	/**
	 * @return EAGLE請求元Server名
	 */
	private String getRequestServerName()
	{
		return mRequestServerName;
	}

	/**
	 * @param inValue EAGLE請求元Server名
	 */
	private void setRequestServerName( String inValue )
	{
		mRequestServerName = inValue;
	}
}
