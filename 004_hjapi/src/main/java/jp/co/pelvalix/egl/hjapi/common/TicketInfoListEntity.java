/*
 * Keeps an ordered list of TicketInfoEntity revisions in which list position is submission order
 * and the list size doubles as the latest revision number. Tickets are added by
 * createNodeTicketInfo or by setChildNode while reading TicketInfo child elements, and the removal
 * methods only ever drop the last entry. Lookups use TicketInfoEntity.isSubmitted, which needs
 * both start and end dates set, to find or count submitted revisions. makeTextDocument wraps each
 * ticket's output in one TicketInfoList element.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * 
 * チケットの情報
 * 
 */
public class TicketInfoListEntity extends HJEntity 
{
	/** Node名 */
	public static final String NODE = "TicketInfoList";


	//INTERNAL
	/** TicketInfo リスト */
	private List mTicketInfoList = Collections.synchronizedList(new ArrayList());

	/**
	 * コンストラクタ
	 */
	public TicketInfoListEntity()
	{
		super(NODE, null);
	}
	
	/**
	 * cloneメソッド
	 */
	public Object clone()	
	{
		TicketInfoListEntity newEntity = (TicketInfoListEntity)super.clone();
		// The copy gets its own new synchronized list, filled with clones of each ticket in the
		// same order, so changes to the copy's tickets do not reach the original.
		newEntity.mTicketInfoList = Collections.synchronizedList(new ArrayList());		
		for(int i=0; i < mTicketInfoList.size(); i++ )
		{
			TicketInfoEntity ticket = (TicketInfoEntity)mTicketInfoList.get(i);
			newEntity.mTicketInfoList.add(ticket.clone());
		}

		return newEntity;
	} // end of clone()

	/**
	 * clearメソッド
	 */
	public void clear()
	{
		if(mTicketInfoList != null)
		{
			TicketInfoEntity obj = null;
			for(int i = 0; i < mTicketInfoList.size(); i++)
			{
				obj = (TicketInfoEntity)mTicketInfoList.get(i);
				// Each ticket nulls its own fields and clears its event list and submit host
				// before the list itself is emptied.
				obj.clear();
			} // end of for(int i = 0; i < mTicketInfoList.size(); i++)
			mTicketInfoList.clear();
		}
	} // end of clear()
	///----------------------------------------------------------------
	/**
	* 新規にTicketノードを作成します
	*
	* @param   なし
	* @return   TicketInfoEntity
	* @exception なし
	*/
	public TicketInfoEntity createNodeTicketInfo()
	{
		TicketInfoEntity retTicket  = new TicketInfoEntity();
		// The revision is list size plus one, so with two tickets the new one gets 3, matching
		// getAttLatestRevision after the add; after removeLatestTicket the next ticket reuses the
		// freed number.
		int newRevisionNo = mTicketInfoList.size() + 1;
		retTicket.setAttRevisionNo(newRevisionNo);
		mTicketInfoList.add(retTicket);

		return retTicket;

	}

	///----------------------------------------------------------------
	/**
	* 新規にTicketノードで追加してしまったのを削除します
	*
	* @param   なし
	* @return   なし
	* @exception なし
	*/
	public void removeLatestTicket()
	{
		// The list must not be empty here: with size 0 the index is -1 and get throws
		// IndexOutOfBoundsException.
		Object obj = mTicketInfoList.get(mTicketInfoList.size()-1);
		mTicketInfoList.remove(obj);
	}

	/**
	* TicketListからサブミットできていないTicketEntityを削除する
	*
	* @param   なし
	* @return   なし
	* @exception なし
	*/
	public void removeReadyTicket()
	{
		if( null == mTicketInfoList ) {
			return;
		}
		int ticketCnt = mTicketInfoList.size();
		if( ticketCnt <= 0 ) {
			return;
		}
		// Only the last ticket is tested, so an unsubmitted ticket earlier in the list is left in
		// place.
		TicketInfoEntity ticket = (TicketInfoEntity)mTicketInfoList.get( ticketCnt-1 );
		if( false == ticket.isSubmitted() ) {
			mTicketInfoList.remove(ticket);
		}
	}

	/**
	 * <p>属性LatestRevisionの値を取得します。</p>
	 * (TicketInfoListのリビジョン値は、サブミット実行回数と言う意味になるため
	 *  TicketListに追加された順番のリビジョン値を採用する)
	 *
	 * @return    int LatestRevision
	 */
	public int getAttLatestRevision()
	{
		// Size equals the newest revision number because createNodeTicketInfo numbers tickets from
		// the size.
		return( mTicketInfoList.size() );
	}
	
	/**
	 * <p>子NodeTicketInfoの値を取得します。</p>
	 * 
	 * @return    List List(TicketInfoEntity)
	 */
	public List getNodeTicketInfoList()
	{
		return(mTicketInfoList);
	}


	///----------------------------------------------------------------
	/**
	 * <p>TicketInfoListに追加されたTicketRevision分の最新を取得する。(EditもSubmitの１つとして扱う)</p>
	 * 
	 * @return    TicketInfoEntity (TicketInfoEntity)
	 */
	public TicketInfoEntity getLatestTicket()
	{
		if( mTicketInfoList.size() <= 0 ) {
			return null;
		}
		return( (TicketInfoEntity)(mTicketInfoList.get(mTicketInfoList.size()-1)) );
	}

	///----------------------------------------------------------------
	/**
	 * <p>TicketInfoListに追加されたTicketRevisionのうち、サブミット済みの最新を取得する。</p>
	 * 
	 * @return    TicketInfoEntity (TicketInfoEntity)
	 */
	public TicketInfoEntity getLatestSubmittedTicket()
	{
		if( null == mTicketInfoList ) {
			return null;
		}
		int ticketCnt = mTicketInfoList.size();
		TicketInfoEntity ticket = null;
		TicketInfoEntity retTicket = null;
		// The whole list is scanned and each later match overwrites the earlier one, so the
		// submitted ticket nearest the end wins; null comes back when none is submitted.
		for( int i=0; i<ticketCnt; i++ ) {
			ticket = (TicketInfoEntity)( mTicketInfoList.get(i) );
			if( ticket.isSubmitted() ) {
				retTicket = ticket;
			}
		}
		return( retTicket );
	}
	///----------------------------------------------------------------
	/**
	 * <p>TicketInfoListに登録されたTicketRevisionで最もオリジナルのTicketを取得する</p>
	 * 
	 * @return    TicketInfoEntity (TicketInfoEntity)
	 */
	public TicketInfoEntity getFirstSubmittedTicket()
	{
		if( null == mTicketInfoList ) {
			return null;
		}
		if( mTicketInfoList.size() <= 0 ) {
			return null;
		}
		// Index 0 is returned whether or not that ticket passes isSubmitted.
		return( (TicketInfoEntity)(mTicketInfoList.get(0)) );
	}
	///----------------------------------------------------------------
	/**
	 * <p>TicketInfoListに含まれるTicketRevisionのサブミット回数を取得する</p>
	 * 
	 * @return    int サブミット回数
	 */
	public int getTicketSubmissionCount()
	{
		if( null == mTicketInfoList ) {
			return 0;
		}
		int ticketCnt = mTicketInfoList.size();
		TicketInfoEntity ticket = null;
		int submitCnt = 0;
		// For example, three tickets where only the first and third have both dates give a count
		// of 2.
		for( int i=0; i<ticketCnt; i++ ) {
			ticket = (TicketInfoEntity)( mTicketInfoList.get(i) );
			if( ticket.isSubmitted() ) {
				submitCnt++;
			}
		}
		return( submitCnt );
	}

	/**
	 * submitInfoEntityのIDが一致するTicketInfoEntityを取得する
	 */
	public TicketInfoEntity getSubmitInfoLink( String inSubmitInfoID )
	{
	    if ( mTicketInfoList.size() == 0 ) {
	        return null;
	    }
	    // Searching from the end returns the newest ticket with that ID; inSubmitInfoID must not
	    // be null, and tickets whose ID is null never match.
	    for ( int i = mTicketInfoList.size() - 1 ; i >= 0 ; i-- ) {
	        TicketInfoEntity tk = ( TicketInfoEntity )mTicketInfoList.get( i );
	        if ( inSubmitInfoID.equals( tk.getAttSubmitInfoID() ) ) {
	            return tk;
	        }
	    }
	    return null;
	}
	
	/**
	 * <p>子NodeTicketInfoの値を設定します。</p>
	 * 
	 * @param    List List(TicketInfoEntity)
	 */
	public void setNodeTicketInfoList(List inValue)
	{
		// The caller's list is stored as is, so later changes made through that list also change
		// this entity.
		mTicketInfoList = inValue;
	} // end of setNodeTicketInfoList(List)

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
	} // end of setAttribute(String, String)

	/**
	 * <p>子Nodeが存在する場合は、そのNodeを設定します。</p>
	 *
	 * @param    inChild
	 *
	 * @return    boolean 常にtrue
	 **/
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();
		// Children with any other name are skipped, yet the method still returns true, so the
		// caller cannot tell they were ignored.
		if(childNodeName.equals(TicketInfoEntity.NODE))
		{
			TicketInfoEntity newObj = new TicketInfoEntity();
			newObj.init(inChild);
			mTicketInfoList.add(newObj);
			return true;
		} // end of if(childNodeName.equals(TicketInfoEntity.NODE))
		return true;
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
		retStr.append(">\n");
		if(mTicketInfoList != null)
		{
			TicketInfoEntity obj = null;
			for(int i=0; i<mTicketInfoList.size(); i++)
			{
				obj = (TicketInfoEntity)mTicketInfoList.get(i);
				// Every ticket appends its own element into the shared buffer, in list order.
				obj.makeTextDocument(retStr);
			}
		}
		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	} // end of makeTextDocument()

	//---------------------------------------------------------------------
	// 内容をクリアし、指定ディレクトリが存在すれば削除する
	public void optimaize( String inPath )
	{
		// Tickets are cleared first, and the directory is deleted only when FileOperation reports
		// that it exists.
		clear();
		if ( true == FileOperation.IsExistDir( inPath ) ) {
			FileOperation.DeleteDirectory( inPath );
		}
	}
	//---------------------------------------------------------------------
} // end of TicketInfoListEntity
