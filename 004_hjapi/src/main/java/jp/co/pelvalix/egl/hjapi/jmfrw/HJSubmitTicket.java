/*
 * Holds the attributes and the two optional children, a comment and a device, of one submit-ticket
 * element. The object is filled either through setAttribute and setChildNode while an element is
 * read, or directly through the setters, and makeTextDocument turns it back into markup. Four
 * free-text values (content file name, hot folder name, hot folder path and server name) go
 * through toNormalString when read and through toXMLString when written. Identifiers and page
 * numbers are stored as they arrive. After clear() the page numbers return to -1 and 0 and both
 * children are dropped, so a cleared object serializes to an element with no attributes and no
 * children.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.rc.Device;

import org.w3c.dom.Element;

/***
 * <p>SubmitTicketParamsノードの情報を保持するクラス。</p>
 *
 */
public class HJSubmitTicket extends HJEntity {
	/** ノード名：値はSumbitTicketParams  */
	public static final String NODE = "SumbitTicketParams";
	/**
	 * These names are used both to match incoming attributes in setAttribute and to write them in
	 * makeTextDocument, so changing one value changes reading and writing alike.
	 */
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_CONTENTFILENAME = "ContentFileName";
	private static final String ATT_PAGENO = "PageNo";
	private static final String ATT_ASSIGN_PAGE_NO = "AssignPageNo";
	private static final String ATT_TICKETFILENAME = "HotFolderName";
	private static final String ATT_HOTFOLDERPATH = "HotFolderPath";
	private static final String ATT_EAGLESERVERNAME = "EagleServerName";

	private String mJobRootID = null;
	private String mJobID = null;
	private String mContentFileName = null;
	//	Ticketを適用するページ番号。初期値は-1（指定なし）
	private int mPageNo = -1;
	//	割り当てページ番号。0以下は出力しない
	private int mAssignPageNo = 0;

	private String mHotFolderName = null;
	private String mHotFolderPath = null;
	private HJComment mNodeComment = null;
	private String mEagleServerName = null;
	//	Submit先Deviceの情報
	private Device mSubmitDevice = null;

	/* コンストラクタ */
	public HJSubmitTicket() {
		super(NODE, "ComResSig");
	};
	@Override
	public void clear() {
		mJobRootID = null;
		mJobID = null;
		mContentFileName = null;
		mPageNo = -1;
		mAssignPageNo = 0;
		mHotFolderPath = null;
		mHotFolderName = null;

		mEagleServerName = null;

		// Each child is cleared before its reference is dropped, so any other holder of the same
		// Comment or Device object sees it emptied as well.
		if(mSubmitDevice != null) {
			mSubmitDevice.clear();
		}
		mSubmitDevice = null;

		if(mNodeComment != null) {
			mNodeComment.clear();
		}
		mNodeComment = null;
	};

	/* Getter */
	public String getAttJobRootID(){
		return mJobRootID;
	};
	public String getAttJobID(){
		return mJobID;
	};
	public String getAttContentFileName(){
		return mContentFileName;
	};
	public int getAttPageNo(){
		return mPageNo;
	};
	public int getAttAssignPageNo(){
		return mAssignPageNo;
	};
	public String getAttHotFolderPath(){
		return mHotFolderPath;
	};
	public String getAttHotFolderName(){
		return mHotFolderName;
	};
	public HJComment getNodeComment(){
		return mNodeComment;
	};
	public String getAttEagleServerName(){
		return mEagleServerName;
	};
	public Device getNodeSubmitDevice(){
		return mSubmitDevice;
	};

	/* Setter */
	public void setAttJobRootID(String inValue){
		mJobRootID = inValue;
	};
	public void setAttJobID(String inValue){
		mJobID = inValue;
	};
	public void setAttContentFileName(String inValue){
		mContentFileName = inValue;
	};
	/**
	 * A null or empty string keeps the current page number instead of resetting it to -1; any
	 * other string is converted by StrTo.StrToInt.
	 */
	public void setAttPageNo(String inValue){
		if( inValue == null || inValue.length() == 0 )return;
		mPageNo = StrTo.StrToInt(inValue);
	};
	public void setAttPageNo(int inValue){
		mPageNo = inValue;
	};
	public void setAttAssignPageNo(String inValue){
		if( inValue == null || inValue.length() == 0 )return;
		mAssignPageNo = StrTo.StrToInt(inValue);
	};
	public void setAttAssignPageNo(int inValue){
		mAssignPageNo = inValue;
	};
	public void setAttHotFolderPath(String inValue){
		mHotFolderPath = inValue;
	};
	public void setAttHotFolderName(String inValue){
		mHotFolderName = inValue;
	};
	public void setNodeComment(HJComment inNode){
		mNodeComment = inNode;
	};
	public void setAttEagleServerName(String inValue){
		mEagleServerName = inValue;
	};
	public void setNodeSubmitDevice(Device inDev){
		mSubmitDevice = inDev;
	};

	@Override
	public void setAttribute(String att, String value) throws ServiceImplException {
		// Names are matched exactly and case-sensitively; a name not in this chain is ignored
		// without error, and a repeated attribute overwrites the earlier value.
		if (att.equals(ATT_JOBROOTID)) {
			this.setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			this.setAttJobID(value);
		} else if (att.equals(ATT_CONTENTFILENAME)) {
			this.setAttContentFileName(toNormalString(value));
		} else if (att.equals(ATT_PAGENO)) {
			this.setAttPageNo(value);
		} else if (att.equals(ATT_ASSIGN_PAGE_NO)) {
			this.setAttAssignPageNo(value);
		} else if (att.equals(ATT_TICKETFILENAME)) {
			this.setAttHotFolderName(toNormalString(value));
		} else if (att.equals(ATT_HOTFOLDERPATH)) {
			this.setAttHotFolderPath(toNormalString(value));
		} else if (att.equals(ATT_EAGLESERVERNAME)) {
			this.setAttEagleServerName(toNormalString(value));
		}
	}
	@Override
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Only Comment and Device children are kept, and a second child of either kind replaces
		// the first; true is returned for those two names and false for any other.
		String childNodeName = inChild.getNodeName();
		if(childNodeName.equals("Comment")){
			HJComment newObj = new HJComment();
			newObj.init(inChild);
			this.setNodeComment(newObj);
			return true;
		} else if(childNodeName.equals("Device")){
			Device newObj = new Device();
			newObj.init(inChild);
			this.setNodeSubmitDevice(newObj);
			return true;
		}
		return false;
	}
	/*
	* clear(),initによって設定された値からTextDocumentを作成して返す
	*/
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer("");
		retStr.append("<" + NODE);

		if (mJobRootID != null) {
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
		}
		if (mJobID != null) {
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"" );
		}
		if (mContentFileName != null) {
			retStr.append(" " + ATT_CONTENTFILENAME + "=\""
					 + this.toXMLString(mContentFileName) + "\"" );
		}
		// The test is >= 0, so page 0 is written while the initial -1 is left out.
		if (mPageNo >= 0) {
			retStr.append(" " + ATT_PAGENO + "=\"" + mPageNo + "\"" );
		}
		// AssignPageNo needs a value above zero: the initial 0 writes nothing, while 3 writes
		// AssignPageNo="3".
		if (mAssignPageNo > 0) {
			retStr.append(" " + ATT_ASSIGN_PAGE_NO + "=\"" + mAssignPageNo + "\"" );
		}
		if (mHotFolderName != null) {
			retStr.append(" " + ATT_TICKETFILENAME + "=\""
					+ this.toXMLString(mHotFolderName) + "\"" );
		}
		if (mHotFolderPath != null) {
			retStr.append(" " + ATT_HOTFOLDERPATH + "=\""
					+ this.toXMLString(mHotFolderPath) + "\"" );
		}
		if (mEagleServerName != null) {
			retStr.append(" " + ATT_EAGLESERVERNAME + "=\""
					+ this.toXMLString(mEagleServerName) + "\"" );
		}
		// The element is never self-closing, so with no children the output is the start tag, a
		// newline and the end tag; children follow in a fixed order, Comment before Device,
		// whatever their order in the parsed input.
		retStr.append(">\n");

		if ( mNodeComment != null ){
			retStr.append(mNodeComment.makeTextDocument());
		}

		if( mSubmitDevice != null ){
			// Device appends straight into retStr instead of returning a string, which is why it
			// runs before the end tag is added.
			mSubmitDevice.makeTextDocument(retStr);
		}
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	};
}
