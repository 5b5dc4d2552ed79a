/*
 * Keeps SubmitLinkEntity links in a synchronized TreeMap keyed by "JobRootID:JobID:ID". Links come
 * in two ways: setChildNode builds them from parsed SubmitLink elements, and the public addEntity
 * builds them from plain values. containsEntity and removeLinkedWork build the composite key and
 * look it up directly. The search and set-building methods scan every value instead.
 * makeTextDocument wraps each link's own text in SubmitLinkList tags. Because TreeMap sorts keys
 * as strings, output and scan order is lexical: "R1:J10:A" comes before "R1:J2:A".
 */
package jp.co.pelvalix.egl.hjapi.svc.submit;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;

import org.w3c.dom.Element;

public class SubmitLinkListEntity extends HJEntity
{
	public static final String CLASSNAME = "SubmitLinkListEntity";
	public static final String NODE = "SubmitLinkList";
	// キー: JobRootID:JobID:ID
	private Map mList = Collections.synchronizedMap(new TreeMap());

	public SubmitLinkListEntity()
	{
		super(NODE,null);
	}

	/**
	 * Each link is cleared before the map is emptied. The map's lock is held throughout so no
	 * other map access runs while the values view is iterated.
	 */
	public synchronized void clear()
	{
		synchronized(mList) 
		{
			Collection set = getValues();
			Iterator ite = set.iterator();
			while( ite.hasNext() )
			{
				SubmitLinkEntity wk = (SubmitLinkEntity)ite.next();
				wk.clear();
			}
			mList.clear();
		}
	}
	/**
	 * Returns the map's live values view, not a copy, so later adds and removes show through it.
	 */
	public Collection getValues(){ return mList.values(); }

	private synchronized boolean addEntity(SubmitLinkEntity inEntity)
	{
		// The return value is true only when an entry with the same key was replaced. A duplicate
		// key silently overwrites the earlier link.
		String key = inEntity.getJobRootID() + ":" + inEntity.getJobID() + ":" + inEntity.getID();
		return (mList.put(key,inEntity) != null);
	}
	/**
	 * Same key format and replacement rule as the private overload. The entity is built here from
	 * the given values.
	 */
	public synchronized boolean addEntity(String inSenderID,String inQueueEntryID,String inJobRootID,String inJobID,SubmitTypeDef inType,String inID )
	{
		SubmitLinkEntity sle = new SubmitLinkEntity(inSenderID, inQueueEntryID,inJobRootID,inJobID,inType,inID);
		String key = inJobRootID + ":" + inJobID + ":" + inID;
		return (mList.put(key,sle) != null);
	}

	public synchronized boolean containsEntity(JobEntity inJob,String inID)
	{
		// The middle key part is the job's own ID. A link therefore matches only when its JobID
		// equals inJob.getID().
		String key = inJob.getJobRootID() + ":" + inJob.getID() + ":" + inID;
		return mList.containsKey(key);
	}

	/**
	* リンクを削除する。
	* @return 正しく削除できればtrue
	*/

	public synchronized boolean removeLinkedWork(JobEntity inJob,String inID)
	{
		String key = inJob.getJobRootID() + ":" + inJob.getID() + ":" + inID;
		SubmitLinkEntity linkedWork = (SubmitLinkEntity)mList.get(key);
		// An unknown key returns false and leaves the map untouched.
		if( linkedWork == null ){ return false; }
		linkedWork.clear();
		return ( mList.remove(key) != null );
	}


	/**
	 * Returns the first link in key order whose queue entry ID equals inQueueEntryID and whose
	 * sender ID contains inSenderID anywhere. For example, sender "A01,B02" matches inSenderID
	 * "B02". Links with a null entry or sender ID are skipped. Returns null when nothing matches.
	 */
	public synchronized SubmitLinkEntity searchEntityByQueueEntryID(String inSenderID,String inQueueEntryID)
	{
		Collection set = getValues();
		Iterator ite = set.iterator();
		while( ite.hasNext() )
		{
			SubmitLinkEntity wk = (SubmitLinkEntity)ite.next();
			String entryID = wk.getQueueEntryID();
			String sender = wk.getSenderID();
			if(entryID != null && sender != null)
			{
				if(entryID.equals(inQueueEntryID) && sender.indexOf(inSenderID) >= 0){ return wk; }
			}
		}
		return null;
	}

	public String makeTextDocument() throws ServiceImplException
	{
		synchronized(mList)
		{
		// An empty map still yields the open and close tags, each followed by a newline.
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE +  ">\n");
		Collection col = getValues();
		Iterator ite = col.iterator();
		while( ite.hasNext() )
		{
			SubmitLinkEntity wk = (SubmitLinkEntity)ite.next();
			retStr.append(wk.makeTextDocument());
		}
		retStr.append("</" + NODE +  ">\n");
		return retStr.toString();
		}
	}

	/**
	 * This node carries no attributes, so every attribute is ignored.
	 */
	public void setAttribute(String att, String value){}

	public boolean setChildNode(org.w3c.dom.Element inChild) throws ServiceImplException
	{
		String name = inChild.getNodeName();
		// Only SubmitLink children become links; any other child is skipped, yet the method still
		// returns true.
		if (name.equals("SubmitLink"))
		{
			SubmitLinkEntity comp = createSubmitLinkEntity();
			comp.init(inChild);
			addEntity(comp);
		}
		return true;
	}

	/**
	 * Subclasses can override this factory to supply their own link type for parsed children.
	 */
	protected SubmitLinkEntity createSubmitLinkEntity(){ return new SubmitLinkEntity(); }

	public Set getJobRootID_Set()
	{
		synchronized(mList)
		{
		// Builds a fresh set of distinct root IDs, so the caller may change it without touching
		// the map.
		HashSet result = new HashSet();
		Collection set = getValues();
		Iterator ite = set.iterator();
		while( ite.hasNext() )
		{
			SubmitLinkEntity wk = (SubmitLinkEntity)ite.next();
			result.add(wk.getJobRootID());
		}
		return result;
		}
	}

	/**
	* 指定したルートIDに属するJobIDの集合を取得する。
	* @param inJobRootID JobRootID
	*/
	public Set getJobID_Set(String inJobRootID)
	{
		synchronized(mList)
		{
		HashSet result = new HashSet();
		Collection set = getValues();
		Iterator ite = set.iterator();
		while( ite.hasNext() )
		{
			SubmitLinkEntity wk = (SubmitLinkEntity)ite.next();
			if(wk.getJobRootID().equals(inJobRootID)){result.add(wk.getJobID());}
		}
		return result;
		}
	}

	/**
	 * Matches on root and job ID alone, ignoring the third key part. Returns true if any link of
	 * that job exists.
	 */
	public boolean containsJob(String inJobRootID,String inJobID)
	{	
		synchronized(mList)
		{
		Collection set = getValues();
		Iterator ite = set.iterator();
		while( ite.hasNext() )
		{
			SubmitLinkEntity wk = (SubmitLinkEntity)ite.next();
			if( inJobRootID.equals(wk.getJobRootID()) && inJobID.equals(wk.getJobID()) ){ return true; }
		}
		return false;
		}
	}

}
