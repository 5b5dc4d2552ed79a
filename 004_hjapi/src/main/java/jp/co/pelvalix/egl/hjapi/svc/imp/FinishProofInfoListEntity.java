/*
 * Keeps the ordered finish-proof records held under a FinishProofInfoList XML element. Parsing
 * passes each child to setChildNode, which builds a record and appends it, and makeTextDocument
 * wraps the records in this element's tags. addFinishProofInfo appends only when the list is empty
 * or its last record has a cancel date. cancel stamps the current time on the last record only if
 * it has none yet. After clear the list reference is null, so only makeTextDocument still
 * tolerates calls.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class FinishProofInfoListEntity
	extends
		HJEntity
{
	/**
	 * NODEネーム
	 */
	public static final String	NODE									= "FinishProofInfoList";
	private List				mFinishProofInfoList					= new ArrayList();

	/**
	 * コンストラクタ
	 */
	public FinishProofInfoListEntity() {
		super(NODE, "Surface");
	}

	/**
	 * クリア
	 */
	public void clear() {
		// Each record is cleared before the list is emptied and dropped.
		if (null != mFinishProofInfoList) {
			FinishProofInfoEntity obj = null;
			for (int i = 0; i < mFinishProofInfoList.size(); i++) {
				obj = (FinishProofInfoEntity) mFinishProofInfoList.get(i);
				obj.clear();
			}

			mFinishProofInfoList.clear();
		}
		mFinishProofInfoList = null;
	}

	/**
	 * 属性のセット（なし）
	 * @param att 属性名
	 * @param value 値
	 * @throws ServiceImplException
	 */
	public void setAttribute(String att, String value) throws ServiceImplException {
	}

	public boolean setChildNode(Element inChild)
		throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();

		if (childNodeName.equals(FinishProofInfoEntity.NODE)) {
			FinishProofInfoEntity newObj = new FinishProofInfoEntity();
			newObj.init(inChild);
			// Records keep document order, so the last parsed child is the one
			// getLastFinishProofInfo returns.
			mFinishProofInfoList.add(newObj);
			return true;
		}

		// Returning false reports that this element did not handle the child.
		return false;
	}

	public String makeTextDocument()
		throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();

		// 開始タグの開始
		retStr.append("<" + NODE);
		// ルートタグの属性 END
		retStr.append(">\n");

		// 校正完了情報
		if (null != mFinishProofInfoList) {
			FinishProofInfoEntity obj = null;
			for (int i = 0; i < mFinishProofInfoList.size(); i++) {
				obj = (FinishProofInfoEntity) mFinishProofInfoList.get(i);
				obj.makeTextDocument(retStr);
			}
		}

		// 終了タグ
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}
	
	/**
	 * 最後の校正完了情報を取得する
	 * @return 最後の校正完了情報
	 */
	public FinishProofInfoEntity getLastFinishProofInfo(){
		FinishProofInfoEntity lastEntity = null;
		// An empty list gives null, which callers read as having no record yet.
		if(0 < mFinishProofInfoList.size()){
			lastEntity = (FinishProofInfoEntity)mFinishProofInfoList
				.get(mFinishProofInfoList.size() - 1);
		}
		return lastEntity;
	}
	
	/**
	 * 校正完了を物件に加える
	 * @param inFinishProofInfo
	 * @throws ServiceImplException
	 */
	public void addFinishProofInfo(FinishProofInfoEntity inFinishProofInfo)
		throws ServiceImplException
	{
		//既にキャンセルされていない校正完了情報がある場合
		FinishProofInfoEntity lastEntity = getLastFinishProofInfo();
		if (null != lastEntity) {
			// Only the last record is checked. With [cancelled, uncancelled], adding throws 10514.
			// With [cancelled], the new record is appended.
			if (null == lastEntity.getAttCancelDate()) {
				//例外発行
				throw new ServiceImplException(10514);
			}
		}

		mFinishProofInfoList.add(inFinishProofInfo);
	}
	
	/**
	 * 校正完了を物件に加える
	 * @param inUserName	校正完了ユーザ名
	 * @throws ServiceImplException
	 */
	public void addFinishProofInfo(String inUserName)
		throws ServiceImplException
	{
		// 既にキャンセルされていない校正完了情報がある場合
		FinishProofInfoEntity lastEntity = getLastFinishProofInfo();
		if (null != lastEntity) {
			if (null == lastEntity.getAttCancelDate()) {
				//例外発行
				throw new ServiceImplException(10514);
			}
		}

		// The new record keeps its construction defaults: the date is the creation time, there is
		// no cancel date and the page count is zero.
		FinishProofInfoEntity newEntity = new FinishProofInfoEntity();
		newEntity.setAttFinishProofUser(inUserName);
		mFinishProofInfoList.add(newEntity);
	}
	
	/**
	 * 校正完了の取消を行う
	 * @throws ServiceImplException
	 */
	public void cancel()
		throws ServiceImplException
	{
		//校正完了情報が存在しない場合
		FinishProofInfoEntity lastEntity = getLastFinishProofInfo();
		// An empty list and an already cancelled record both raise 10515, so the code alone does
		// not tell the two cases apart.
		if (null == lastEntity) {
			//例外発行
			throw new ServiceImplException(10515);
		}
	
		//校正完了が既にキャンセルされている場合
		if (null != lastEntity.getAttCancelDate ()) {
			throw new ServiceImplException(10515);
		}
	
		// The no-argument setter stamps the current time, and after that a new record can be
		// added.
		lastEntity.setAttCancelDate();
	}
}
