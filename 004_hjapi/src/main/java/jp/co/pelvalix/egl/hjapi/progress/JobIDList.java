/*
 * Keeps job IDs in an ordered list and maps them to and from a JobIDList element whose text holds
 * one ID per line. Progress fills it either by splitting the node text with setJobIDList or one ID
 * at a time with addJobID, and writes it back with makeTextDocument. Attributes and child elements
 * are ignored.
 */
package jp.co.pelvalix.egl.hjapi.progress;

import java.util.ArrayList;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * ジョブID群クラス
 * 
 * 進捗時にジョブIDリストを格納。<br>
 * 1行に対して1プロパティ
 *
 */
class JobIDList extends HJEntity {

	public static final String NODE = "JobIDList";

	protected ArrayList mlist = new ArrayList();

	public JobIDList()
	{
		super(NODE,"ComResSig");
	}
	public void clear()
	{
		mlist.clear();
	}
	public void setJobIDList(String inValue)
	{
		if (inValue == null)
			return;

		if (inValue.length() == 0)
			return;

		String[] datas = inValue.split("\n");
		if (datas == null)
			return;
		for (int i = 0; i < datas.length; i++)
		{
			addJobID(datas[i]);
		}
	}
	public void addJobID(String inValue)
	{
		if (inValue == null)
			return;

		if (inValue.length() == 0)
			return;

		mlist.add(inValue);
	}
	public String[] getJobIDList()
	{
		// An empty list yields null rather than an empty array, and Progress.getJobIDList passes
		// that null on to its callers.
		if (mlist.size() == 0)
			return null;
		return (String[])mlist.toArray(new String[mlist.size()]);
	}

	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE + ">\n");

		for (int i = 0; i < mlist.size(); i++)
		{
			// Unlike MessageList, IDs are written without toXMLString, exactly as stored.
			retStr.append(mlist.get(i) + "\n");
		}
		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	}
	
	public void setAttribute(String att, String value) throws ServiceImplException {
	}
	
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		return false;
	}

}
