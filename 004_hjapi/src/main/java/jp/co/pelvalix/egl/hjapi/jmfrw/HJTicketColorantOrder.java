/*
 * Holds an ordered list of separation-spec children for a colorant-order element, which has no
 * attributes of its own. Specs arrive through setChildNode while an element is read, or through
 * addNodeSeparationSpec, and makeTextDocument writes them in list order.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/***
 * <p>TicketInfo/TicketProcess/ColorantOrder情報
 *
 */
public class HJTicketColorantOrder extends HJEntity {
	/** ノード名：値はColorantOrder */
	public static final String NODE = "ColorantOrder";

	/**
	 * Every entry must be an HJTicketSeparationSpec, because clear and makeTextDocument cast each
	 * one and any other type raises a ClassCastException there.
	 */
	private List mSeparationSpecList = new ArrayList(); //< HJTicketSeparationSpec >

	/* コンストラクタ */
	public HJTicketColorantOrder() {
		super(NODE, "TicketProcess");
	};
	/* コンストラクタ */
	public HJTicketColorantOrder(HJTicketColorantOrder inSrc) {
		super(inSrc);
		// The copy gets its own list but shares the spec objects, so clear() on either instance
		// also empties the specs the other still lists.
		this.mSeparationSpecList = new ArrayList(inSrc.mSeparationSpecList);
	}
	/* clear */
	public void clear() {
		if(mSeparationSpecList != null) {
			HJTicketSeparationSpec obj = null;
			for(int i = 0; i < mSeparationSpecList.size(); i ++ ) {
				obj = (HJTicketSeparationSpec) mSeparationSpecList.get(i);
				obj.clear();
			}
			mSeparationSpecList.clear();
		}
		// After clear the list is empty, so add or setChildNode can be used again.
		mSeparationSpecList = new ArrayList();
	};
	/* Getter */
	public List getNodeSeparationSpecList() {
		return mSeparationSpecList;
	};
	//このノードは属性値を一切もたない
	/* Setter */
	public void setNodeSeparationSpecList(List inValue) {
		mSeparationSpecList = inValue;
	};
	@Override
	public void setAttribute(String att, String value) throws ServiceImplException {
		//このノードは属性値を一切もたない

	}
	@Override
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
		// Child names other than SeparationSpec are skipped, yet true is returned for every child.
		if(childNodeName.equals("SeparationSpec")) {
			HJTicketSeparationSpec newObj = new HJTicketSeparationSpec();
			newObj.init(inChild);
			mSeparationSpecList.add(newObj);
		} else { //知らないノードは無視
		}
		return true;
	}
	/* 追加 */
	public void addNodeSeparationSpec(HJTicketSeparationSpec inRes) {
		if(inRes != null) {
			mSeparationSpecList.add(inRes);
		}
	};
	/*
	 * clear(),initによって設定された値からTextDocumentを作成して返す
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer("");
		retStr.append("<" + NODE);
		//このノードは属性値を一切もたない
		if( mSeparationSpecList == null || mSeparationSpecList.isEmpty() ){
			retStr.append("/>\n");
			return retStr.toString();
		}
		retStr.append(">\n");
		HJTicketSeparationSpec obj = null;
		for(int i = 0; i < mSeparationSpecList.size(); i ++ ){
			obj = (HJTicketSeparationSpec) mSeparationSpecList.get(i);
			retStr.append( obj.makeTextDocument());
		}
		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	};
}
