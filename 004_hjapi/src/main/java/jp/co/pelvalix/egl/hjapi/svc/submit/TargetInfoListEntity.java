/*
 * Keeps TargetInfoEntity entries in a synchronized list in insertion order. The list is filled by
 * addTargetInfo or by setChildNode from parsed TargetInfo elements. makeTextDocument writes each
 * entry's tag between list tags. Iteration holds the list's lock.
 */
package jp.co.pelvalix.egl.hjapi.svc.submit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class TargetInfoListEntity extends HJEntity
{
	/**
	 * This exact string is written as the wrapper tag name, so changing it changes the output
	 * format.
	 */
	public static final String NODE = "TargerInfoList";
	private List mTargetInfoList = null;

	public TargetInfoListEntity()
	{
		super(NODE,null);
		mTargetInfoList = Collections.synchronizedList( new ArrayList());
	}
	public synchronized void clear()
	{
		if(mTargetInfoList != null )
		{
			synchronized(mTargetInfoList)
			{
				Iterator ite = mTargetInfoList.iterator();
				while( ite.hasNext() )
				{
					TargetInfoEntity cnts = (TargetInfoEntity)ite.next();
					cnts.clear();
				}
				mTargetInfoList.clear();
			}
		}
	}

	/**
	 * Returns the live synchronized list itself. A caller that iterates it must hold its lock, as
	 * makeTextDocument does.
	 */
	public List getTargetInfoList(){ return mTargetInfoList; }

	public void addTargetInfo(TargetInfoEntity inInfo)
	{
		// A null entry is ignored rather than stored.
		if( inInfo == null ){ return; }
		mTargetInfoList.add(inInfo);
	}

	/**
	* <TargerInfoList>…</TargerInfoList>形式文字列生成
	* @return 生成した文字列
	*/
	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE );
		retStr.append( ">" + "\n" );

		// The list lock is held while iterating, so adds from other threads wait until the output
		// is built.
		synchronized(mTargetInfoList)
		{
		Iterator ite = mTargetInfoList.iterator();
		while( ite.hasNext() )
		{
			TargetInfoEntity target = (TargetInfoEntity)ite.next();
			retStr.append(target.makeTextDocument() );
		}
		}

		retStr.append( "</" + NODE + ">" + "\n" );
		return retStr.toString();
	}

	/**
	* タグ属性読み込み(属性は持たない)
	*/
	public void setAttribute(String att,String value)throws ServiceImplException
	{
	}

	/**
	* 子ノード読み込み
	* @param inChild 子エレメント
	* @return TargetInfoノードを読み込めばtrue,それ以外はfalse
	*/
	public boolean setChildNode(Element inChild)throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();
		// Only TargetInfo children are added. Any other child returns false, unlike
		// SubmitLinkListEntity, which returns true for every child.
		if(childNodeName.equals(TargetInfoEntity.NODE))
		{
			TargetInfoEntity newObj = createChildService();
			newObj.init(inChild);
			mTargetInfoList.add(newObj);
			return true;
		}
		return false;
	}

	/**
	 * Factory used for each parsed child; overriding it changes which entity type fills the list.
	 */
	public TargetInfoEntity createChildService(){ return new TargetInfoEntity(); }
}
