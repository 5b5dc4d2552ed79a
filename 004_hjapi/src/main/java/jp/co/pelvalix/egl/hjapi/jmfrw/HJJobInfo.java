/*
 * Holds the five attributes of a JobInfo element as strings and converts them both ways. When
 * parsed, setAttribute routes each attribute name to its setter. makeTextDocument writes every
 * non-null field back out as an attribute on an empty open and close tag pair. clear resets all
 * fields to null.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * HJJobInfoクラス
 */
public class HJJobInfo extends HJEntity
{
	// ノード名
	public static final String NODE = "JobInfo";

	private static final String ATT_JOBROOTID	= "JobRootID";
	private static final String ATT_JOBID		= "JobID";
	private static final String ATT_FILEID		= "FileID";
	private static final String ATT_HOST		= "Host";
	private static final String ATT_USER		= "User";

	/**
	 * All fields start null, and a null field is left out of the output. A fresh instance
	 * therefore writes "<JobInfo>" and "</JobInfo>" on two lines.
	 */
	private String mJobRootID		= null;
	private String mJobID			= null;
	private String mFileID			= null;
	private String mHost			= null;
	private String mUser			= null;

	// コンストラクタ
	public HJJobInfo()
	{
		super(NODE, "ComResSig");
	}

	// 属性の初期化
	public void clear()
	{
		mJobRootID	= null;
		mJobID		= null;
		mFileID		= null;
		mHost		= null;
		mUser		= null;
	}

	// 属性 JobRootID
	public String getAttJobRootID()
	{
		return mJobRootID;
	}

	// 属性 JobID
	public String getAttJobID()
	{
		return mJobID;
	}

	public String getAttFileID()
	{
		return mFileID;
	}

	public String getAttHost()
	{
		return mHost;
	}

	public String getAttUser()
	{
		return mUser;
	}

	public void setAttJobRootID(String inValue)
	{
		mJobRootID = inValue;
	}

	public void setAttJobID(String inValue)
	{
		mJobID = inValue;
	}

	public void setAttFileID(String inValue)
	{
		mFileID = inValue;
	}

	public void setAttHost(String inValue)
	{
		mHost = inValue;
	}

	public void setAttUser(String inValue)
	{
		mUser = inValue;
	}

	/**
	 * Attribute names matching none of the five constants are ignored. Host and User are passed
	 * through toNormalString before being stored, which pairs with toXMLString when they are
	 * written.
	 */
	public void setAttribute(String att, String value)
	{
		if 		(att.equals(ATT_JOBROOTID))	setAttJobRootID(value);
		else if (att.equals(ATT_JOBID))		setAttJobID(value);
		else if (att.equals(ATT_FILEID))	setAttFileID(value);
		else if (att.equals(ATT_HOST))		setAttHost(toNormalString(value));
		else if (att.equals(ATT_USER))		setAttUser(toNormalString(value));
	}

	/**
	 * Returns false for every child element, so this entity keeps no child content.
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		return false;
	}

	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();

		retStr.append("<JobInfo");

		// JobRootID, JobID and FileID are written exactly as stored; only Host and User go through
		// toXMLString.
		if (mJobRootID 	!= null)	retStr.append(" " + ATT_JOBROOTID	+ "=\"" + mJobRootID 	+ "\"");
		if (mJobID 		!= null)	retStr.append(" " + ATT_JOBID 		+ "=\"" + mJobID 		+ "\"");
		if (mFileID		!= null)	retStr.append(" " + ATT_FILEID 		+ "=\"" + mFileID 		+ "\"");
		if (mHost		!= null)	retStr.append(" " + ATT_HOST		+ "=\"" + toXMLString(mHost)	+ "\"");
		if (mUser		!= null)	retStr.append(" " + ATT_USER		+ "=\"" + toXMLString(mUser)	+ "\"");

		retStr.append(">" + "\n");

		retStr.append("</" + NODE + ">" + "\n");

		return retStr.toString();
	}
}
