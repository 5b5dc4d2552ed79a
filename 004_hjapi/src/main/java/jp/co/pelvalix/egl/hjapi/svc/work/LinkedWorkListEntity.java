/*
 * Keeps the linked work records of a container, keyed by work ID, and writes them out as an XML
 * list. Records come either from WorkEntity objects through addLinkedWork() or from parsed child
 * elements through setChildNode(). Lookups scan the records for job root IDs, job IDs or queue
 * entries. Reads and writes lock both the instance and the map, depending on the method.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class LinkedWorkListEntity
			extends HJEntity{

	public   static final String CLASSNAME = "LinkedWorkListEntity";

	public   static final String NODE = "LinkedWorkList";
	/**
	 * A TreeMap keeps the records in work ID order, which is the order for iteration and output;
	 * the synchronized wrapper guards single calls only.
	 */
	private Map  mList = Collections.synchronizedMap(new TreeMap());

	public LinkedWorkListEntity(){
		super(NODE, null);
	}

	/**
	 * Each record is cleared before the map is emptied, so outside references to records see null
	 * fields.
	 */
	public synchronized void clear(){
		synchronized(mList){
			Collection set = getValues();
			Iterator ite = set.iterator();
			while( ite.hasNext() ){
				LinkedWorkEntity wk = (LinkedWorkEntity)ite.next();
				wk.clear();
			}
			mList.clear();
		}
	}
	/**
	 * A record without a root ID contributes null to the result.
	 */
	public Set getJobRootID_Set(){
		synchronized(mList){
			HashSet result = new HashSet();
			Collection set = getValues();
			Iterator ite = set.iterator();
			while( ite.hasNext() ){
				LinkedWorkEntity wk = (LinkedWorkEntity)ite.next();
				result.add(wk.getJobRootID());
			}
			return result;
		}
	}

	public Set getJobID_Set(String inJobRootID){
		synchronized(mList){
			HashSet result = new HashSet();
			Collection set = getValues();
			Iterator ite = set.iterator();
			while( ite.hasNext() ){
				LinkedWorkEntity wk = (LinkedWorkEntity)ite.next();
				// Entries with no root ID do not match.
				String rootID = wk.getJobRootID();
				if( rootID != null && rootID.equals(inJobRootID)){
					result.add(wk.getJobID());
				}
			}
			return result;
		}
	}

	/**
	 * Both arguments must be non-null; the first record whose root ID and job ID both match
	 * returns true.
	 */
	public boolean containsJob(String inJobRootID, String inJobID){
		synchronized(mList){
			Collection set = getValues();
			Iterator ite = set.iterator();
			while( ite.hasNext() ){
				LinkedWorkEntity wk = (LinkedWorkEntity)ite.next();
				if( inJobRootID.equals( wk.getJobRootID() ) ){
					if( inJobID.equals( wk.getJobID() ) ){
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * This is a live view of the map; callers iterating it need to hold the mList lock, as the
	 * methods here do.
	 */
	public Collection getValues(){
		return mList.values();
	}

	/**
	 * Returns false when a new record was added, because put() finds no earlier value. Returns
	 * true when an existing record was refreshed from inWork.
	 */
	public synchronized boolean addLinkedWork(WorkEntity inWork){
		LinkedWorkEntity linkedWorkComp = (LinkedWorkEntity)mList.get(inWork.getID());
		if(linkedWorkComp == null){
			linkedWorkComp = new LinkedWorkEntity(inWork);
			return ( mList.put(inWork.getID(), linkedWorkComp)  != null );
		}
		linkedWorkComp.setLinkedWork(inWork);
		return true;
	}

	/**
	 * Returns false when no record has this ID.
	 */
	public synchronized boolean removeLinkedWork(String inWorkID){
		LinkedWorkEntity linkedWork = (LinkedWorkEntity)mList.get(inWorkID);
		if(linkedWork == null){
			return false;
		}
		linkedWork.clear();
		return mList.remove(inWorkID) != null;
	}

	/**
	 * Used while loading XML; the key is the ID attribute, and an earlier record with the same ID
	 * is replaced.
	 */
	private boolean addLinkedWork( LinkedWorkEntity inLinkedWork ){
		return mList.put(inLinkedWork.getID(), inLinkedWork) != null;
	}

	/**
	 * Gives null both for unknown IDs and for records loaded from XML, which carry no WorkEntity.
	 */
	public WorkEntity searchEntity(String inWorkID){
		LinkedWorkEntity linkedwk = (LinkedWorkEntity)mList.get(inWorkID);
		if(linkedwk == null){
			return null;
		}
		return linkedwk.getWorkEntity();
	}

	/**
	 * The sender test is a substring match. For example, stored sender "HostA,HostB" matches
	 * inSenderID "HostB". The first match in work ID order is returned.
	 */
	public synchronized WorkEntity searchEntityByQueueEntryID(String inSenderID, String inQueueEntryID){
		Collection set = getValues();
		Iterator ite = set.iterator();
		while( ite.hasNext() ){
			LinkedWorkEntity wk = (LinkedWorkEntity)ite.next();
			String entryID = wk.getQueueEntryID();
			String sender = wk.getSenderID();
			if(entryID != null && sender != null){
				if(entryID.equals(inQueueEntryID) == true && sender.indexOf(inSenderID) >= 0){
					return wk.getWorkEntity();
				}
			}
		}
		return null;
	}

	public String makeTextDocument() throws ServiceImplException{
		synchronized(mList){
			StringBuffer retStr = new StringBuffer();
			retStr.append("<" + NODE + ">\n");
			Collection col = getValues();
			Iterator ite = col.iterator();
			while( ite.hasNext() ){
				LinkedWorkEntity wk = (LinkedWorkEntity)ite.next();
				retStr.append(wk.makeTextDocument());
			}
			retStr.append("</" + NODE + ">\n");
			return retStr.toString();
		}
	}

	public void setAttribute( String att, String value ){
	}

	/**
	 * Only LinkedWork elements become records; any other child is skipped, and the result is true
	 * either way.
	 */
	public boolean setChildNode( Element inChild ) throws ServiceImplException{
		String name = inChild.getNodeName();
		LinkedWorkEntity comp = null;
		if ( name.equals(LinkedWorkEntity.NODE) ) {
			comp = createLinkedWorkEntity();
			comp.init( inChild );
			addLinkedWork(comp);
		}
		return true;
	}
	/**
	 * Subclasses can override this to load their own record type.
	 */
	protected LinkedWorkEntity createLinkedWorkEntity(){
		return new LinkedWorkEntity();
	}
}
