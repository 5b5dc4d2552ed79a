package jp.co.pelvalix.egl.hjapi.common;

import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.rc.SubmitHost;

import org.w3c.dom.Element;

/**
 * 
 * チケットの情報
 * 
 */
public class TicketInfoEntity extends HJEntity 
{
	/** Node名 */
	public static final String NODE = "TicketInfo";
	
	// attributes
	/** 属性名：RevisionNo */
	public static final String ATT_REVISIONNO = "RevisionNo";
	/** 属性名：TicketName */
	public static final String ATT_TICKETNAME = "TicketName";
	/** 属性名：HotFolderName */
	public static final String ATT_HOTFOLDERNAME = "HotFolderName";
	/** 属性名：TicketType */
	public static final String ATT_TICKETTYPE = "TicketType";
	/** 属性名：SubmitUserName */
	public static final String ATT_SUBMITUSERNAME = "SubmitUserName";
	/** 属性名：SubmitEagleName */
	public static final String ATT_SUBMITEAGLENAME = "SubmitEagleName";
	/** 属性名：SubmitStartDate */
	public static final String ATT_SUBMITSTARTDATE = "SubmitStartDate";
	/** 属性名：SubmitEndDate */
	public static final String ATT_SUBMITENDDATE = "SubmitEndDate";
	/** 属性名：ProcJobID */
	public static final String ATT_PROCJOBID = "ProcJobID";
	/** 属性名：AssingPageNo */
	public static final String ATT_ASSINGPAGENO = "AssingPageNo";
    /** 属性名：QueueEntryID */
    public static final String ATT_QUEUE_ENTRY_ID = "QueueEntryID";
    /** 属性名：TmpProcJob */
    public static final String ATT_TMP_PROCJOB = "TmpProcJob";
	/** 属性名：SubmitInfoID */
	public static final String ATT_SUBMITINFO_ID = "SubmitInfoID";
	
	//INTERNAL
	private int mRevisionNo = 0;
	private String mTicketName = "";
	private String mHotFolderName = "";
	private String mTicketType = "";
	private String mSubmitUserName = "";
	private String mSubmitEagleName = "";
	private SubmitHost mSubmitInfo = null;
	
	/** ticket投入時間 */
	private Calendar mSubmitStartDate = Calendar.getInstance();

	/** null可 */
	private Calendar mSubmitEndDate = null;
	/** null可 */
	private String mProcJobID = null;
	/** イベント情報 */
	private EventInfoListEntity mEventInfoList = new EventInfoListEntity();

	/** null可 */
	private String mAssignPageNo = null;
	
	/** キューを一位に確定させた時の、キュー内でのID */
	private String mQueueEntryID = null;

	/** 配置台に投入するとき、投入する時点でのプロセスジョブID */
	private String mTmpProcJob = null;
	/** 投入したサブミットツールの状態を保持した時のIDを保管する */
	private String mSubmitInfoID = null;

	/**
	 * コンストラクタ
	 */
	public TicketInfoEntity()
	{
		// Built with the node name "TicketInfo" and a null second argument. Fields start as empty
		// strings, a start date of "now" and null optional values, so a fresh ticket counts as not
		// submitted until an end date is set.
		super(NODE, null);
	}
	
	/**
	 * cloneメソッド
	 */
	public Object clone()	
	{
		// super.clone() copies fields shallowly. The Calendar and child-node fields are then
		// replaced with their own clones, so a change to the copy's dates, events or host does not
		// reach this ticket. Strings are immutable and stay shared.
		TicketInfoEntity newEntity = (TicketInfoEntity)super.clone();
		if(mSubmitStartDate != null)
		{
			newEntity.mSubmitStartDate = (Calendar)mSubmitStartDate.clone();
		} // end of if(mSubmitStartDate != null)
		if(mSubmitEndDate != null)
		{
			newEntity.mSubmitEndDate = (Calendar)mSubmitEndDate.clone();
		} // end of if(mSubmitEndDate != null)
		if(mEventInfoList != null)
		{
			newEntity.mEventInfoList = (EventInfoListEntity)mEventInfoList.clone();
		}
		if(mSubmitInfo != null)
		{
			newEntity.mSubmitInfo = (SubmitHost)mSubmitInfo.clone();
		}
		
		return newEntity;
	} // end of clone()

    /**
     * コピーコンストラクタ
     */
    public TicketInfoEntity(TicketInfoEntity inOther)
    {
        super(NODE, null);
        
		mRevisionNo = inOther.mRevisionNo;
       	mTicketName = inOther.mTicketName;
		mHotFolderName = inOther.mHotFolderName;
		mTicketType = inOther.mTicketType;
		mSubmitUserName = inOther.mSubmitUserName;
		mSubmitEagleName = inOther.mSubmitEagleName;
		mAssignPageNo = inOther.mAssignPageNo;
		mQueueEntryID = inOther.mQueueEntryID;
		mTmpProcJob = inOther.mTmpProcJob;
		mSubmitInfoID = inOther.mSubmitInfoID;

		// This copies into the Calendar this instance made at field initialisation rather than
		// sharing the other's instance. It needs inOther.mSubmitStartDate to be non-null, so
		// copying a ticket after clear() throws NullPointerException.
		mSubmitStartDate.setTime( inOther.mSubmitStartDate.getTime() );
		if ( inOther.mSubmitEndDate != null ) {
		    // A new Calendar is made so that the end date is not shared with the source ticket.
		    mSubmitEndDate = Calendar.getInstance();
		    mSubmitEndDate.setTime( inOther.mSubmitEndDate.getTime() );
		}
		if ( inOther.mProcJobID != null ) {
			mProcJobID = inOther.mProcJobID;
		}
		if ( inOther.mEventInfoList != null ) {
		    // The event list and the submit host are rebuilt through their copy constructors, so
		    // the new ticket does not share child nodes with the source.
		    mEventInfoList = new EventInfoListEntity( inOther.mEventInfoList );
		}
		if ( inOther.mSubmitInfo != null ) {
			mSubmitInfo = new SubmitHost( inOther.mSubmitInfo );
		}
    }
    
	/**
	 * clearメソッド
	 */
	public void clear()
	{
		// After clear() the string fields, the start date and both child nodes are null, not the
		// empty defaults the constructor gives. getNodeEventInfoList() and makeTextDocument()
		// allow for this, but calcEventErrorLevel(), getEventError() and the copy constructor do
		// not.
		mRevisionNo =0;
		mTicketName = null;
		mHotFolderName = null;
		mTicketType = null;
		mSubmitUserName = null;
		mSubmitEagleName = null;
		mSubmitStartDate = null;
		mSubmitEndDate = null;
		mProcJobID = null;
		mAssignPageNo = null;
		mQueueEntryID = null;
		mTmpProcJob = null;
		mSubmitInfoID = null;
		if(mEventInfoList != null)
		{
			// The children are cleared before the references are dropped, so any other holder of
			// the same child objects sees them emptied too.
			mEventInfoList.clear();
		}
		mEventInfoList = null;
		if(mSubmitInfo != null)
		{
			mSubmitInfo.clear();
		}
		mSubmitInfo = null;
	} // end of clear()

	/**
	 * <p>メソッド概要: 申請済みかいなかチェックする</p><br>
	 * 
	 * @return    boolean　申請済みの場合true
	 **/
	public boolean isSubmitted()
	{
		// A ticket counts as submitted only when both dates are set. Because the start date is set
		// from construction, the end date is what decides this in practice.
		if ((null != this.getAttSubmitEndDate()) && (null != this.getAttSubmitStartDate())) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * ＥＶＥＮＴエントリを追加する
	 * 
	 * @param	inEntity
	 * @return	なし
	 * @exception なし
	 */
	public void addEventInfo(EventInfoEntity[] inEntity)
	{
		// A null array is ignored. A missing event list is created on first use, so events can be
		// added even after clear() or setNodeEventInfoList(null).
		if( inEntity == null )
		{
			return;
		}
		if(mEventInfoList == null)
		{
			mEventInfoList = new EventInfoListEntity();
		}
		
		for(int i=0; i< inEntity.length; i++)
		{
			mEventInfoList.addEventInfo(inEntity[i]);
		}		
	} // end of addEventInfo(EventInfoEntity[])

	/**
	* eventの最大エラー値計算.
	*
	* @return  なし
	* @exception なし
	*/
	public void calcEventErrorLevel()
	{
		// Needs a non-null event list. Calling this after clear() or setNodeEventInfoList(null)
		// throws NullPointerException.
		mEventInfoList.calcEventErrorLevel();
	}

	/**
	* eventの最大エラー値取得.
	*
	* @return  String 最大エラー値
	* @exception なし
	*/
	public String getEventError()
	{
		return mEventInfoList.getAttClass();
	}	

	// attribute accessor
	/**
	 * <p>属性RevisionNoの値を取得します。</p>
	 * 
	 * @return    int RevisionNo
	 */
	public int getAttRevisionNo()
	{
		return(mRevisionNo);
	}
	/**
	 * <p>属性TicketNameの値を取得します。</p>
	 * 
	 * @return    String TicketName
	 */
	public String getAttTicketName()
	{
		return(mTicketName);
	}

	/**
	 * <p>属性HotFolderNameの値を取得します。</p>
	 * 
	 * @return    String HotFolderName
	 */
	public String getAttHotFolderName()
	{
		return(mHotFolderName);
	}

	/**
	 * <p>属性TicketTypeの値を取得します。</p>
	 * 
	 * @return    String TicketType
	 */
	public String getAttTicketType()
	{
		return(mTicketType);
	}

	/**
	 * <p>属性SubmitUserNameの値を取得します。</p>
	 * 
	 * @return    String SubmitUserName
	 */
	public String getAttSubmitUserName()
	{
		return(mSubmitUserName);
	}

	/**
	 * <p>属性SubmitStartDateの値を取得します。</p>
	 * 
	 * @return    Calendar SubmitStartDate
	 */
	public Calendar getAttSubmitStartDate()
	{
		return(mSubmitStartDate);
	}

	/**
	 * <p>属性SubmitEndDateの値を取得します。</p>
	 * 
	 * @return    Calendar SubmitEndDate
	 */
	public Calendar getAttSubmitEndDate()
	{
		return(mSubmitEndDate);
	}
	/**
	 * <p>属性ProcJobIDの値を取得します。</p>
	 * 
	 * @return    String ProcJobID
	 */
	public String getAttProcJobID()
	{
		return (mProcJobID);
	}

	/**
	 * <p>子Node[EventInfoList]の値を取得します。</p>
	 * 
	 * @return    EventInfoEntity[] EventInfoList
	 */
	public  EventInfoEntity[] getNodeEventInfoList()
	{
		if(mEventInfoList == null)
		{
			// Returns an empty array rather than null, so callers can loop over the result without
			// a null check.
			return new EventInfoEntity[0];
		} // end of if(mEventInfoList == null)
		return mEventInfoList.getEventInfoList();
	}

	/**
	 * <p>属性AssignPageNoの値を取得します。</p>
	 * 
	 * @return    String AssignPageNo
	 */
	public String getAttAssignPageNo()
	{
		return(mAssignPageNo);
	}
	
	/**
	 * <p>子Node[SubmitHost]の値を取得します。</p>
	 * @return    SubmitHost SubmitHost
	 */
	public SubmitHost getNodeSubmitInfo()
	{
		return mSubmitInfo;
	}

	/**
	 * <p>属性QueueEntryIDの値を取得します。</p>
	 * 
	 * @return    String QueueEntryID
	 */
	public String getAttQueueEntryID()
	{
		return(mQueueEntryID);
	}

	/**
	 * <p>属性TmpProcJobの値を取得します。</p>
	 * 
	 * @return    String TmpProcJob
	 */
	public String getAttTmpProcJob()
	{
		return(mTmpProcJob);
	}

	/**
	 * <p>属性SubmitInfoID取得</p>
	 * 
	 * @return    String SubmitInfoID
	 */
	public String getAttSubmitInfoID()
	{
		return(mSubmitInfoID);
	}

	/**
	 * <p>属性RevisionNoの値を設定します。</p>
	 * 
	 * @param    int RevisionNo
	 */
	public void setAttRevisionNo(int inValue)
	{
		mRevisionNo = inValue;
	}
	/**
	 * <p>属性RevisionNoの値を設定します。</p>
	 * 
	 * @param    String RevisionNo
	 */
	public void setAttRevisionNo(String inValue)
	{
		// Null or empty text leaves the current revision number unchanged instead of resetting it.
		if(inValue == null || inValue.length() == 0)
			return;
		mRevisionNo = StrTo.StrToInt(inValue);
	} // end of setAttRevisionNo(String)

	/**
	 * <p>属性TicketTypeの値を設定します。</p>
	 * 
	 * @param    String TicketType
	 */
	public void setAttTicketType(String inValue)
	{
		mTicketType = inValue;
	} // end of setAttTicketType(String)

	/**
	 * <p>属性TicketNameの値を設定します。</p>
	 * 
	 * @param    String TicketName
	 */
	public void setAttTicketName(String inValue)
	{
		mTicketName = inValue;
	} // end of setAttTicketName(String)

	/**
	 * <p>属性HotFolderNameの値を設定します。</p>
	 * 
	 * @param    String HotFolderName
	 */
	public void setAttHotFolderName(String inValue)
	{
		mHotFolderName = inValue;
	} // end of setAttHotFolderName(String)

	/**
	 * <p>属性SubmitUserNameの値を設定します。</p>
	 * 
	 * @param    String SubmitUserName
	 */
	public void setAttSubmitUserName(String inValue)
	{
		mSubmitUserName = inValue;
	} // end of setAttSubmitUserName(String)

	/**
	 * <p>属性SubmitStartDateの値を設定します。</p>
	 * 
	 * @param    Calendar SubmitStartDate
	 */
	public void setAttSubmitStartDate(Calendar inValue)
	{
		mSubmitStartDate = inValue;
	} // end of setAttSubmitStartDate(Calendar)

	/**
	 * <p>属性SubmitStartDateの値を設定します。</p>
	 * 
	 * @param    String SubmitStartDate
	 */
	public void setAttSubmitStartDate(String inValue)
	{
		// Unlike the RevisionNo string setter, there is no empty-text guard here. Whatever
		// StrTo.StrToDate returns for the input is stored as is.
		mSubmitStartDate = StrTo.StrToDate(inValue);
	} // end of setAttSubmitStartDate(String)

	/**
	 * <p>属性SubmitEndDateの値を設定します。</p>
	 * 
	 * @param    Calendar SubmitEndDate
	 */
	public void setAttSubmitEndDate(Calendar inValue)
	{
		mSubmitEndDate = inValue;
	} // end of setAttSubmitEndDate(Calendar)

	/**
	 * <p>属性SubmitEndDateの値を設定します。</p>
	 * 
	 * @param    String SubmitEndDate
	 */
	public void setAttSubmitEndDate(String inValue)
	{
		mSubmitEndDate = StrTo.StrToDate(inValue);
	} // end of setAttSubmitEndDate(String)
	/**
	 * <p>属性ProcJobIDの値を設定します。</p>
	 * 
	 * @param    String ProcJobID
	 */
	public void setAttProcJobID(String inValue)
	{
		mProcJobID = inValue;
	}


	/**
	 * <p>子Node[EventInfoList]の値を設定します。</p>
	 * 
	 * @param    EventInfoListEntity EventInfoList
	 */
	public void setNodeEventInfoList(EventInfoListEntity inValue)
	{
		mEventInfoList = inValue;
	} // end of setNodeEventInfoList(EventInfoListEntity)
	/**
	 * <p>属性AssignPageNoの値を設定します。</p>
	 * 
	 * @param    String AssignPageNo
	 */
	public void setAttAssignPageNo(String inValue)
	{
		mAssignPageNo = inValue;
	} // end of setAttAssignPageNo(String)
	/**
	 * <p>子Node[SubmitHost]の値を設定します。</p>
	 * 
	 * @param    SubmitHost SubmitHost
	 */
	public void setNodeSubmitInfo(SubmitHost inNode)
	{
		mSubmitInfo = inNode;
		if(mSubmitInfo != null)
		{
			// The host's name is also copied into mSubmitEagleName, so the name survives if the
			// host is later set to null.
			mSubmitEagleName = mSubmitInfo.getAttName();
		}
	} // end of setNodeSubmitInfo(SubmitHost)

	/**
	 * <p>属性QueueEntryIDの値を設定します。</p>
	 * 
	 * @param    String QueueEntryID
	 */
	public void setAttQueueEntryID(String inValue)
	{
		mQueueEntryID = inValue;
	} // end of setAttQueueEntryID(String)

	/**
	 * <p>属性TmpProcJobの値を設定します。</p>
	 * 
	 * @param    String TmpProcJob
	 */
	public void setAttTmpProcJob(String inValue)
	{
		mTmpProcJob = inValue;
	} // end of setAttTmpProcJob(String)

	/**
	 * <p>属性SubmitInfoIDを設定します。</p>
	 * 
	 * @param    String SubmitInfoID
	 */
	public void setAttSubmitInfoID(String inValue)
	{
		mSubmitInfoID = inValue;
	} // end of setAttSubmitInfoID(String)

	/**
	 * <p>子Node[SubmitHost]がある場合はその名前を、ない場合は属性SubmitEagleNameを取得します</p>
	 * 
	 * @return    String SubmitEagleName
	 */
	public String getAttSubmitEagleName()
	{
		// When a SubmitHost child is present, its name takes precedence over the stored
		// SubmitEagleName attribute.
		if(mSubmitInfo != null)
		{
			return mSubmitInfo.getAttName();
		}
		return mSubmitEagleName;
	}

	/**
	 * <p>属性SubmitEagleNameの値を設定します。</p>
	 * 
	 * @param    String SubmitEagleName
	 */
	public void setAttSubmitEagleName(String inValue)
	{
		mSubmitEagleName = inValue;
	} // end of setAttSubmitEagleName(String)

	/**
	 * <p>メソッド概要: 属性情報を設定します</p><br>
	 * 
	 * @param    att 属性名
	 * @param    value 属性値
	 * 
	 * @return    なし
	 **/
	public void setAttribute(String att, String value)
	{
		// Attribute names are matched exactly, and unknown names are ignored. att must not be
		// null. Only the ticket name, hot folder name and submit Eagle name go through
		// toNormalString.
		if(att.equals(ATT_REVISIONNO))
		{
			setAttRevisionNo(value);
		} // end of if(att.equals(ATT_REVISIONNO))
		else if(att.equals(ATT_TICKETTYPE))
		{
			setAttTicketType(value);
		} // end of if(att.equals(ATT_TICKETTYPE))
		else if(att.equals(ATT_TICKETNAME))
		{
			setAttTicketName(toNormalString(value));
		} // end of if(att.equals(ATT_TICKETNAME))
		else if(att.equals(ATT_HOTFOLDERNAME))
		{
			setAttHotFolderName(toNormalString(value));
		} // end of if(att.equals(ATT_HOTFOLDERNAME))
		else if(att.equals(ATT_SUBMITUSERNAME))
		{
			setAttSubmitUserName(value);
		} // end of if(att.equals(ATT_SUBMITUSERNAME))
		else if(att.equals(ATT_SUBMITEAGLENAME))
		{
			setAttSubmitEagleName(toNormalString(value));
		} // end of if(att.equals(ATT_SUBMITEAGLENAME))
		else if(att.equals(ATT_SUBMITSTARTDATE))
		{
			setAttSubmitStartDate(value);
		} // end of if(att.equals(ATT_SUBMITSTARTDATE))
		else if(att.equals(ATT_SUBMITENDDATE))
		{
			setAttSubmitEndDate(value);
		} // end of if(att.equals(ATT_SUBMITENDDATE))
		else if(att.equals(ATT_PROCJOBID))
		{
			setAttProcJobID(value);
		} // end of if(att.equals(ATT_PROCJOBID))
		else if(att.equals(ATT_ASSINGPAGENO))
		{
			setAttAssignPageNo(value);
		} // end of if(att.equals(ATT_ASSINGPAGENO))
		else if(att.equals(ATT_QUEUE_ENTRY_ID))
		{
			setAttQueueEntryID(value);
		} // end of if(att.equals(ATT_QUEUE_ENTRY_ID))
		else if(att.equals(ATT_TMP_PROCJOB))
		{
			setAttTmpProcJob(value);
		} // end of if(att.equals(ATT_TMP_PROCJOB))
		else if(att.equals(ATT_SUBMITINFO_ID))
		{
			setAttSubmitInfoID(value);
		}
	} // end of setAttribute(String, String)

	/**
	 * <p>子Nodeが存在する場合は、そのNodeを設定します。</p>
	 * 
	 * @param    inChild
	 * 
	 * @return    boolean 設定した場合true
	 **/
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();
		if(childNodeName.equals("EventInfoList"))
		{
			// Each matching child replaces any earlier list or host with a fresh one, so if a node
			// name appears twice, the last one wins.
			mEventInfoList = new EventInfoListEntity();
			mEventInfoList.init(inChild);
			return true;
		} // end of if(childNodeName.equals("EventInfoList"))
		else if(childNodeName.equals("SubmitHost"))
		{
			mSubmitInfo = new SubmitHost();
			mSubmitInfo.init(inChild);
			return true;
		} // end of if(childNodeName.equals("SubmitHost"))
		// false tells the caller the child node was not handled here.
		return false;
	} // end of setChildNode(Element)

	/**
	 * <p>現在のノードよりTEXTドキュメントを作成します</p>
	 * 
	 * @param    なし
	 * 
	 * @return    String
	 **/
	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		// RevisionNo is always written. The other string attributes are written only when they are
		// non-null and non-empty, so after a parse an empty value comes back as the field default.
		retStr.append( " " + ATT_REVISIONNO + "=\"" + mRevisionNo + "\"" );
		if(mTicketType != null && mTicketType.length() > 0)
		{
			retStr.append(" " + ATT_TICKETTYPE + "=\"" + mTicketType + "\"");
		}
		if(mTicketName != null && mTicketName.length() > 0)
		{
			// Only the three name attributes are escaped with toXMLString. The other values are
			// written verbatim into the quoted attribute.
			retStr.append(" " + ATT_TICKETNAME + "=\"" + toXMLString(mTicketName) + "\"");
		}
		if(mHotFolderName != null && mHotFolderName.length() > 0)
		{
			retStr.append(" " + ATT_HOTFOLDERNAME + "=\"" + toXMLString(mHotFolderName) + "\"");
		}
		if(mSubmitUserName != null && mSubmitUserName.length() > 0)
		{
			retStr.append(" " + ATT_SUBMITUSERNAME + "=\"" +  mSubmitUserName + "\"");
		}
		if(mSubmitEagleName != null && mSubmitEagleName.length() > 0)
		{
			retStr.append(" " + ATT_SUBMITEAGLENAME + "=\"" + toXMLString(mSubmitEagleName) + "\"");
		}
		if(mQueueEntryID != null && mQueueEntryID.length() > 0)
		{
			retStr.append(" " + ATT_QUEUE_ENTRY_ID + "=\"" + mQueueEntryID + "\"");
		}
		if(mProcJobID != null && mProcJobID.length() > 0)
		{
			retStr.append(" " + ATT_PROCJOBID + "=\"" + mProcJobID + "\"");
		}
		if(mSubmitStartDate != null)
		{
			retStr.append(" " + ATT_SUBMITSTARTDATE + "=\"" + StrTo.DateToStr(mSubmitStartDate) + "\"");
		}
		if(mSubmitEndDate != null)
		{
			retStr.append(" " + ATT_SUBMITENDDATE + "=\"" + StrTo.DateToStr(mSubmitEndDate) + "\"");
		}
		if(mAssignPageNo != null && mAssignPageNo.length() > 0)
		{
			retStr.append(" " + ATT_ASSINGPAGENO + "=\"" + mAssignPageNo + "\"");
		}
		if ( ( mSubmitInfoID != null ) && ( mSubmitInfoID.length() != 0 ) ) {
		    retStr.append(" " + ATT_SUBMITINFO_ID + "=\"" + mSubmitInfoID + "\"");
		}
		if ( ( mTmpProcJob != null ) && ( mTmpProcJob.length() != 0 ) ) {
			retStr.append(" " + ATT_TMP_PROCJOB + "=\"" + mTmpProcJob + "\"");
		}
		retStr.append(">\n");
		if(mSubmitInfo != null)
		{
			// Child nodes go in a fixed order, SubmitHost before EventInfoList, and each child
			// writes into the same buffer.
			mSubmitInfo.makeTextDocument(retStr);
		}
		if(mEventInfoList != null)
		{
			mEventInfoList.makeTextDocument(retStr);
		}
		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	} // end of makeTextDocument()

} // end of TicketInfoEntity
