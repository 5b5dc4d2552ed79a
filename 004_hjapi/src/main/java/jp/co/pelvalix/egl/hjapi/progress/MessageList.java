/*
 * Keeps message lines in order and maps them to and from a MessageList element with one message
 * per line of text. On input, setMessageList splits the node text on newlines, passes each line
 * through toNormalString and drops empty lines. On output, makeTextDocument passes each line and
 * its newline through toXMLString, so the two directions apply the inherited conversions in
 * opposite order.
 */
package jp.co.pelvalix.egl.hjapi.progress;

import java.util.ArrayList;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * メッセージ群クラス
 * 
 * 進捗時にメッセージリストを格納。<br>
 * 1行に対して1プロパティ
 *
 */
class MessageList extends HJEntity{

	public static final String NODE = "MessageList";

	protected ArrayList mlist = new ArrayList();

	public MessageList()
	{
		super(NODE,"ComResSig");
	}
	public void clear()
	{
		mlist.clear();
	}
	public void setMessageList(String inValue)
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
			addMessage(toNormalString(datas[i]));
		}
	}
	public void addMessage(String inValue)
	{
		if (inValue == null)
			return;

		if (inValue.length() == 0)
			return;

		mlist.add(inValue);
	}
	public String[] getMessageList()
	{
		// Returns null when nothing was kept, for example when the text held only newlines.
		if (mlist.size() == 0)
			return null;

		return (String[])mlist.toArray(new String[mlist.size()]);
	}
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE + ">\n");

		for (int i = 0; i < mlist.size(); i++)
		{
			retStr.append(toXMLString(mlist.get(i) + "\n"));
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
