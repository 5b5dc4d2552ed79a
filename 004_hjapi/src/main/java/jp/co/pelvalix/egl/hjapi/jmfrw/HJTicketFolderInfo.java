/*
 * Models one folder in a ticket-info listing: three attributes plus two child lists, ticket
 * entries and nested folders. A whole folder tree is therefore one HJTicketFolderInfo with
 * descendants. While reading, each nested folder element becomes a new HJTicketFolderInfo
 * initialised from that element. makeTextDocument writes each nested folder into the same buffer,
 * so the tree comes out as one string. clear() walks the same tree and ends with fresh, empty
 * lists.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/***
 * <p>GetTicketInfoListParams/FolderInfo情報</p>
 *
 */
public class HJTicketFolderInfo extends HJEntity {
	/** ノード名：値はFolderInfo */
	public static final String NODE = "FolderInfo";
	private static final String ATT_DISPLAYNAME = "Name";
	private static final String ATT_FOLDERTYPE = "Type";
	private static final String ATT_COMMENT = "Comment";

	/**
	 * Name and Comment go through toNormalString on input and toXMLString on output; Type is
	 * stored and written unchanged.
	 */
	private String mFolderName = null;
	private String mFolderType = null;
	private String mComment = null;
	private List mTicketInfoList = new ArrayList(); //< HJTicketInfo >
	private List mFolderInfoList = new ArrayList(); //< HJTicketFolderInfo >

	/* コンストラクタ */
	public HJTicketFolderInfo() {
		super(NODE, "GetTicketInfoListParams");
	};
	/* clear */
	public void clear() {
		mFolderName = null;
		mFolderType = null;
		mComment = null;
		// Clearing recurses through nested folders, so an entire subtree is emptied; lists end
		// empty.
		if(mTicketInfoList != null) {
			HJTicketInfo obj = null;
			for(int i = 0; i < mTicketInfoList.size(); i ++ ) {
				obj = (HJTicketInfo) mTicketInfoList.get(i);
				obj.clear();
			}
			mTicketInfoList.clear();
		}
		mTicketInfoList = new ArrayList();
		if(mFolderInfoList != null) {
			HJTicketFolderInfo obj = null;
			for(int i = 0; i < mFolderInfoList.size(); i ++ ) {
				obj = (HJTicketFolderInfo) mFolderInfoList.get(i);
				obj.clear();
			}
			mFolderInfoList.clear();
		}
		mFolderInfoList = new ArrayList();
	};
	/* Getter */
	public String getAttDisplayName() {
		return mFolderName;
	};
	public String getAttFolderType() {
		return mFolderType;
	};
	public String getAttComment(){
		return mComment;
	};
	public List getNodeTicketInfoList() {
		return mTicketInfoList;
	};
	public List getNodeFolderInfoList() {
		return mFolderInfoList;
	};
	/* Setter */
	public void setAttDisplayName(String inValue){
		mFolderName = inValue;
	};
	public void setAttFolderType(String inValue){
		mFolderType = inValue;
	};
	public void setAttComment(String inValue) {
		mComment = inValue;
	};
	public void setNodeTicketInfoList(List inValue) {
		mTicketInfoList = inValue;
	};
	public void setNodeFolderInfoList(List inValue) {
		mFolderInfoList = inValue;
	};

	@Override
	public void setAttribute(String att, String value) {
		//attによって設定場所を変更する
		if(att.equals(ATT_DISPLAYNAME)) {
			setAttDisplayName(this.toNormalString(value));
		}
		if(att.equals(ATT_FOLDERTYPE)) {
			setAttFolderType(value);
		}
		if(att.equals(ATT_COMMENT)) {
			setAttComment(this.toNormalString(value));
		}
	}
	@Override
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
		//inChildから子ノードを再帰的に読んで設定する。
		if(childNodeName.equals(HJTicketFolderInfo.NODE)) {
			HJTicketFolderInfo newObj = new HJTicketFolderInfo();
			newObj.init(inChild);
			mFolderInfoList.add(newObj);
		}else if(childNodeName.equals("TicketInfo")) {
			HJTicketInfo newObj = new HJTicketInfo();
			newObj.init(inChild);
			mTicketInfoList.add(newObj);
		} else { //知らないノードは無視
		}
		return true;
	}
	/* 追加 */
	public void addNodeTicketFolderInfo(HJTicketFolderInfo inRes) {
		// Null is ignored, so neither add method puts a null into a list.
		if(inRes != null) {
			mFolderInfoList.add(inRes);
		}
	};
	public void addNodeTicketInfo(HJTicketInfo inRes) {
		if(inRes != null) {
			mTicketInfoList.add(inRes);
		}
	};
	/*
	 * clear(),initによって設定された値と子ノードからTextDocumentを作成して返す
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer("");
		retStr.append("<" + NODE);
		if(mFolderName != null) {
			retStr.append(" " + ATT_DISPLAYNAME + "=\"" + this.toXMLString(mFolderName) + "\"");
		}
		if(mFolderType != null ) {
			retStr.append(" " + ATT_FOLDERTYPE + "=\"" + mFolderType + "\"");
		}
		if(mComment != null) {
			retStr.append(" " + ATT_COMMENT + "=\"" + this.toXMLString(mComment) + "\"");
		}
		// The element is never self-closing: an empty folder named A gives <FolderInfo Name="A">
		// and </FolderInfo> on two lines.
		retStr.append(">\n");
		// All ticket entries are written before any nested folder, whatever their order in the
		// parsed input, and each appends into retStr instead of returning text.
		if( mTicketInfoList != null && !mTicketInfoList.isEmpty() ){
			HJTicketInfo obj = null;
			for(int i = 0; i < mTicketInfoList.size(); i ++ ) {
				obj = (HJTicketInfo) mTicketInfoList.get(i);
				obj.makeTextDocument(retStr);
			}
		}
		if( mFolderInfoList != null && !mFolderInfoList.isEmpty() ) {
			HJTicketFolderInfo obj = null;
			for(int i = 0; i < mFolderInfoList.size(); i ++ ) {
				obj = (HJTicketFolderInfo) mFolderInfoList.get(i);
				obj.makeTextDocument(retStr);
			}
		}
		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	};
}
