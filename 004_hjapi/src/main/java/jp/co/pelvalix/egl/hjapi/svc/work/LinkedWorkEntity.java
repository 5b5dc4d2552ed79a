/*
 * Holds the identifiers of one work item, and optionally the WorkEntity itself, as an XML element
 * of a linked-work list. A record is filled either by copying from a WorkEntity or attribute by
 * attribute through setAttribute(). makeTextDocument() writes the identifiers back out as
 * attributes.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class LinkedWorkEntity
			extends HJEntity{

	public static final String NODE = "LinkedWork";

	private static final String ATT_ID = "ID";
	private static final String ATT_PROCJOBID = "ProcJobID";
	private static final String ATT_QENTRY_ID = "QueueEntryID";
	private static final String ATT_SENDERID = "SenderID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_JOBROOTID = "JobRootID";

	/**
	 * The work ID; LinkedWorkListEntity uses it as the map key.
	 */
	private String mID         = null;
	private String mQEntryID   = null;
	private String mSenderID   = null;

	private String mJobRootID  = null;
	private String mJobID      = null;

	/**
	 * Stays null for records built from XML attributes, so only records made from a WorkEntity can
	 * return one.
	 */
	private WorkEntity mWorkEntity = null;

	public LinkedWorkEntity(){
		super(NODE, LinkedWorkListEntity.NODE);
	}

	/**
	 * Copies all five identifiers at once; a null component leaves every field null.
	 */
	public LinkedWorkEntity( WorkEntity inComponent ){
		super(NODE, LinkedWorkListEntity.NODE);
		mWorkEntity = inComponent;
		if(inComponent != null){
			mID = inComponent.getID();
			mJobRootID = inComponent.getJobRootID();
			mJobID = inComponent.getJobID();
			mSenderID = inComponent.getSenderID();
			mQEntryID = inComponent.getQueueEntryID();
		}
	}

	/**
	 * LinkedWorkListEntity calls this before dropping a record, so anyone still holding it sees
	 * nulls.
	 */
	public void clear(){
		mID = null;
		mQEntryID   = null;
		mSenderID   = null;
		mJobRootID  = null;
		mJobID      = null;
		mWorkEntity = null;
	}

	public String getID(){
		return mID;
	}

	public String getJobRootID(){
		return mJobRootID;
	}

	public String getJobID(){
		return mJobID;
	}

	public String getQueueEntryID(){
		return mQEntryID;
	}

	public String getSenderID(){
		return mSenderID;
	}

	public WorkEntity getWorkEntity(){
		return mWorkEntity;
	}

	/**
	 * Null fields are omitted, and attributes appear in a fixed order. For example, ID "W1" and
	 * JobID "J2" give <LinkedWork ID="W1" JobID="J2"/> followed by a newline.
	 */
	public String makeTextDocument() throws ServiceImplException{
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		String bf;
		bf = mID;
		if(bf != null){
			retStr.append(" " + ATT_ID  + "=\""+ bf + "\"");
		}
		bf = mSenderID;
		if(bf != null){
			retStr.append(" " + ATT_SENDERID + "=\""+ bf + "\"");
		}
		bf = mQEntryID;
		if(bf != null){
			retStr.append(" " + ATT_QENTRY_ID + "=\""+ bf + "\"");
		}
		bf = mJobID;
		if(bf != null){
			retStr.append(" " + ATT_JOBID + "=\""+ bf + "\"");
		}
		bf = mJobRootID;
		if(bf != null){
			retStr.append(" " + ATT_JOBROOTID + "=\""+ bf + "\"");
		}

		retStr.append("/>\n");
		return retStr.toString();
	}

	/**
	 * Unrecognised attribute names are ignored.
	 */
	public void setAttribute(String att, String value){
		if( att.equals( ATT_ID ) ){
			mID = value;
		}else if( att.equals( ATT_JOBID ) ){
			mJobID = value;
		}else if( att.equals( ATT_JOBROOTID ) ){
			mJobRootID = value;
		}else if( att.equals( ATT_SENDERID ) ){
			mSenderID = value;
		}else if( att.equals( ATT_QENTRY_ID ) ){
			mQEntryID = value;
		}
	}

	/**
	 * A linked-work element has no children to read, so this accepts any element without reading
	 * it.
	 */
	public boolean setChildNode( Element inChild ) throws ServiceImplException{
		return true;
	}

	/**
	 * Unlike the constructor, a null argument leaves the record unchanged.
	 */
	protected void setLinkedWork(WorkEntity inComponent){
		if(inComponent != null){
			mWorkEntity = inComponent;
			mID = inComponent.getID();
			mJobRootID = inComponent.getJobRootID();
			mJobID = inComponent.getJobID();
			mSenderID = inComponent.getSenderID();
			mQEntryID = inComponent.getQueueEntryID();
		}
	}

}
