/*
 * Keeps the WorkEntity objects of one job in a TreeMap keyed by work ID, so iteration and the
 * written document follow ascending key order. addEntity attaches each work to this list and
 * aligns its path, and setChildNode builds works from "Work" child elements. When a
 * LinkedWorkListEntity is given, addEntity forwards works in an unfinished state to it, and
 * removeEntity forwards every removal. updatePath derives this list's directory from the job path
 * plus the configured work directory and pushes it down to every work. Methods that touch the map
 * lock it, while getValues, searchEntity and getSize read it without a lock.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.HJVersion;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;

import org.w3c.dom.Element;

/**
 * 処理情報群(worklist)格納クラス
 */
public class WorkListEntity extends HJEntity
{
	public static final String NODE = "WorkList";
	private static final String ATT_VERSION = "Version";
	public static final String CLASSNAME = "WorkListEntity";

	/**
	 * Filled from the Version attribute through StrTo.StrToInt; makeTextDocument writes
	 * HJVersion's current version instead of this value.
	 */
	private int mVersion = 0;
	/** work情報を格納するMap */
	private TreeMap mList = new TreeMap();

	private JobEntity mParentJob = null;
	/** 追加・削除したWorkを連動させるWorkリスト */
	private LinkedWorkListEntity mLinkedWorkList;

	/**
	 * constructor
	 * @param inLinkedWorkList 連動させるWorkリスト
	 */
	public WorkListEntity( final LinkedWorkListEntity inLinkedWorkList )
	{
		super( NODE, null );
		mLinkedWorkList = inLinkedWorkList;
	}

	/**
	 * constructor（連動Workリストなし）
	 */
	public WorkListEntity()
	{
		super(NODE, null);
	}

	/**
	 * インスタンスのクリア
	 */
	public void clear()
	{
		mVersion = 0;
		mPath = null;
		mParentJob = null;
		// The linked list is dropped, not cleared, so works already forwarded to it stay there.
		mLinkedWorkList = null;

		synchronized ( mList )
		{
			// getValues is a live view of the map, so it is iterated under the map lock and each
			// work is cleared before the map is emptied.
			final Collection set = getValues();

			Iterator ite = set.iterator();
			while ( ite.hasNext() )
			{
				WorkEntity wk = (WorkEntity) ite.next();
				wk.clear();
			}
			mList.clear();
		}
	}

	/**
	 * @return parent job
	 */
	public JobEntity getParentJob()
	{
		return mParentJob;
	}

	/**
	 * @return 連動Workリスト
	 */
	public LinkedWorkListEntity getLinkedWorkList() {
		return mLinkedWorkList;
	}

	/**
	 * @return workリストのバージョン
	 */
	public int getVersion()
	{
		return mVersion;
	}

	/**
	 * @return 親JOBのルートJOB ID
	 */
	public String getJobRootID()
	{
		if ( mParentJob == null )
		{
			return "";
		}
		return mParentJob.getJobRootID();
	}

	/**
	 * @return 親JOBのID
	 */
	public String getJobID()
	{
		if ( mParentJob == null )
		{
			return "";
		}
		return mParentJob.getID();
	}

	/**
	 * @param inParent 親JOBインスタンス
	 */
	public void setParentJob( JobEntity inParent )
	{
		mParentJob = inParent;
	}

	/**
	 * @param inVersion Versionを設定する
	 */
	public void setVersion(final String inVersion)
	{
		mVersion = StrTo.StrToInt(inVersion);
	}

	/**
	 * 本entityのパスを更新する
	 * 	- これを呼び出すと格納するWorkEntityのパス情報も更新される
	 * @param inPath 親ジョブパス
	 */
	public void updatePath( Path inPath )
	{
		final String workdir  = ConfigMap.getDIR_JOB_WORK();
		// For example, a job path "/jobs/J1" and a configured work directory "work" give
		// "/jobs/J1/work"; mPath is updated in place, so existing references to it see the change.
		final String url = inPath.getRelativeURLPath() + "/" + workdir;
		final String unc = inPath.getAbsoluteUNCPath() + "/" + workdir;

		final Path newPath = new Path( unc, url );
		mPath.update( newPath );

		synchronized ( mList )
		{
			final Collection set = getValues();
			Iterator ite = set.iterator();
			while ( ite.hasNext() )
			{
				WorkEntity wk = (WorkEntity) ite.next();
				wk.updatePath( newPath );
			}
		}
	}

	/**
	 * 処理中のワークの数を返す
	 * @return 処理中のワークの数
	 */
	public synchronized int getRunningWorkCount()
	{
		synchronized ( mList )
		{
			int ret = 0;

			final Collection set = getValues();
			final Iterator ite = set.iterator();
			while ( ite.hasNext() )
			{
				final WorkEntity wk = (WorkEntity) ite.next();
				final WorkStateTypeDef state = wk.getState();
				// Only Wait, Submitted and Active count here; Hold does not, although addEntity
				// links Hold works.
				if ( state.isWait() || state.isSubmitted() || state.isActive() )
				{
					ret++;
				}
			}

			return ret;
		}
	}

	/**
	 * add child entity
	 */
	public synchronized boolean addEntity( String inKey, WorkEntity inEntity )
	{
		if ( inEntity == null )
		{
			return false;
		}
		// The work's own path object is updated from this list's path so that its relative paths
		// resolve here.
		inEntity.setParent( this );
		inEntity.getPath().update( getPath() );

		// 未完了のWorkを連動Workリストに追加する
		if ( mLinkedWorkList !=null ) {
			final WorkStateTypeDef state = inEntity.getState();
			// Only works in Wait, Submitted, Active or Hold are forwarded to the linked list.
			if ( state.isWait() || state.isSubmitted()
					|| state.isActive() || state.isHold() ) {
				mLinkedWorkList.addLinkedWork( inEntity );
			}
		} 
		
		synchronized ( mList )
		{
			// Returns true only when the key already held a work that is now replaced; adding a
			// new key returns false.
			return mList.put( inKey, inEntity ) != null;
		}
	}

	/**
	 * remove child work entity
	 */
	public synchronized boolean removeEntity( String inKey )
	{
		// 連動Workリストから削除する
		if ( mLinkedWorkList !=null ) {
			// Every removal is forwarded to the linked list, whether or not the work was linked or
			// present.
			mLinkedWorkList.removeLinkedWork( inKey );
		}

		synchronized ( mList )
		{
			return mList.remove( inKey ) != null;
		}
	}

	/**
	 * 保持しているEntityの全てのコレクションを返す
	 * @return Entity Collection Object（ないときは空）
	 */
	public Collection getValues()
	{
		// A live view in ascending key order; callers that iterate it must lock the map, as the
		// methods here do.
		return mList.values();
	}

	/**
	 * search entity
	 * @param inKey work ID
	 * @return workエンティティ
	 */
	public WorkEntity searchEntity( String inKey )
	{
		return (WorkEntity)mList.get( inKey );
	}

	/**
	 * return entity count
	 */
	public int getSize()
	{
		return mList.size();
	}

	/**
	 * 本エンティティをドキュメントに出力するためのtextを返却する
	 * @return データ
	 */
	public String makeTextDocument() throws ServiceImplException
	{
		synchronized ( mList )
		{
			StringBuffer retStr = new StringBuffer();

			retStr.append( "<" + NODE );
			// The attribute holds the running program's version, not mVersion.
			retStr.append( " " + ATT_VERSION + "=\"" + HJVersion.getCurrentVersion() + "\"" );
			retStr.append( ">\n" );
	
			Collection col = getValues();
			Iterator ite = col.iterator();
			while ( ite.hasNext() )
			{
				WorkEntity wk = (WorkEntity)ite.next();
				retStr.append( wk.makeTextDocument() );
			}
	
			retStr.append( "</" + NODE + ">\n" );
			
			return retStr.toString();
		}
	}

	/**
	 * attribute setter
	 * @param att attribute key
	 * @param value attribute value
	 */
	public void setAttribute( String att, String value )
	{
		if ( att.equals( ATT_VERSION ) )
		{
			setVersion( value );
		}
	}

	/**
	 * 子ノードを設定する
	 * @param inChild DOMのnode
	 * @return 設定の成否
	 */
	public boolean setChildNode( Element inChild ) throws ServiceImplException
	{
		final String name = inChild.getNodeName();

		WorkEntity comp = null;
		if (name.equals(WorkEntity.NODE))
		{
			comp = createWork();
		}
		if ( comp != null )
		{
			// The parent is set before init so that ticket path attributes can be resolved against
			// this list's path while parsing.
			comp.setParent( this );
			comp.init( inChild );
			// The work is stored under the ID read from its own attributes.
			addEntity( comp.getID(), comp );
		}

		return true;
	}

	/**
	 * Entityのインスタンスを生成する
	 * @return 生成したEntityのインスタンス
	 */
	protected WorkEntity createWork()
	{
		// A subclass can override this to supply its own WorkEntity type for parsed children.
		return new WorkEntity();
	}
}
