/*
 * Holds an ordered list of separation specs for a device colorant-order element, which carries no
 * attributes. Specs are added by setChildNode during reading or by addNodeSeparationSpec, and
 * makeTextDocument writes them back in that order.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/***
 * <p>TicketInfo/TicketProcess/DeviceColorantOrder情報
 *
 */
public class HJTicketDeviceColorantOrder extends HJEntity {
	/** ノード名：値はDeviceColorantOrder */
	public static final String NODE = "DeviceColorantOrder";

	/**
	 * Each entry is cast to HJTicketSeparationSpec in clear and makeTextDocument, so no other type
	 * may be placed in this list.
	 */
	private List mSeparationSpecList = new ArrayList(); //< HJTicketSeparationSpec >

	/* コンストラクタ */
	public HJTicketDeviceColorantOrder() {
		super(NODE, "TicketProcess");
	};
	/* コンストラクタ */
	public HJTicketDeviceColorantOrder(HJTicketDeviceColorantOrder inSrc) {
		super(inSrc);
		// The new list is independent, so adding to one instance's list does not affect the other,
		// but the spec objects themselves are shared.
		this.mSeparationSpecList = new ArrayList(inSrc.mSeparationSpecList);
	}
	/* clear */
	public void clear() {
		// The list returned by getNodeSeparationSpecList is emptied in place here, so a caller
		// still holding it sees no entries afterwards.
		if(mSeparationSpecList != null) {
			HJTicketSeparationSpec obj = null;
			for(int i = 0; i < mSeparationSpecList.size(); i ++ ) {
				obj = (HJTicketSeparationSpec) mSeparationSpecList.get(i);
				obj.clear();
			}
			mSeparationSpecList.clear();
		}
		// The list is left empty, so later adds and parsed children can be stored.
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
		// A null argument is dropped silently, so this method never puts a null into the list.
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
