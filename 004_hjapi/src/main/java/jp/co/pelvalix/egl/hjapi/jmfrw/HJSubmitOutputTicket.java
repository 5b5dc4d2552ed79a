/*
 * Holds the parameters of a SubmitOutputTicketParams element: job IDs, hot folder path and name,
 * group numbers and server name. It also holds child nodes for a device, a comment, MIS details
 * and any number of output orders. setAttribute stores attributes, and setChildNode builds the
 * matching object from a child element, calls its init and stores it. A single child replaces any
 * earlier one of its kind, while output orders are appended. makeTextDocument writes the set
 * attributes, then all output orders, then the comment, MIS details and device, in that fixed
 * order.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.rc.Device;

import org.w3c.dom.Element;

public class HJSubmitOutputTicket extends HJEntity {

    public static final String NODE = "SubmitOutputTicketParams";
    
  private static final String ATT_JOBROOTID = "JobRootID";
  private static final String ATT_JOBID = "JobID";
  private static final String ATT_HOTFOLDERPATH = "HotFolderPath";
  private static final String ATT_TICKETFILENAME = "HotFolderName";
  /**
   * Attribute name read into, and written from, mHotFolderName.
   */
  private static final String ATT_GROUPNO = "GroupNo";
  private static final String ATT_SERVERNAME = "ServerName";
    
  private String mJobRootID = null;
    private String mJobID = null;
    private String mHotFolderPath = null;
    private String mHotFolderName = null;
    /**
     * Null means no GroupNo attribute is written and getGroupNoList returns null.
     */
    protected String mGroupNo = null;
    private HJComment mNodeComment = null;
    private HJMISDetails mNodeMIS = null;
    private String mServerName = null;
    private Device mSubmitDevice = null;
    /**
     * Output orders in the order they were added or parsed; each single call on the list is
     * synchronized by the wrapper.
     */
    private List mOrderList = Collections.synchronizedList(new ArrayList());
    
	public HJSubmitOutputTicket() {
        super(NODE, "ComResSig");
	}
    
    /**
     * Clears each child object before dropping the reference to it. Output orders are cleared one
     * by one and then removed, but the list object stays, so orders can be added again.
     */
    public void clear() {
        mJobRootID = null;
        mJobID = null;
      mHotFolderPath = null;
      mHotFolderName = null;
        mGroupNo = null;
        mServerName = null;
        if (mSubmitDevice != null) mSubmitDevice.clear();
        mSubmitDevice = null;
        if (mNodeComment != null) mNodeComment.clear();
        mNodeComment = null;
        if (mNodeMIS != null) mNodeMIS.clear();
        mNodeMIS = null;
        for (int i = 0 ; i < mOrderList.size() ; i++) {
            HJEntity child = (HJEntity)mOrderList.get(i);
            child.clear();
        }
        mOrderList.clear();
    }
    
    public String getAttJobRootID() {
        return mJobRootID;
    }
    
    public String getAttJobID() {
        return mJobID;
    }

  public String getAttHotFolderPath() {
        return mHotFolderPath;
    }

  public String getAttHotFolderName() {
      return mHotFolderName;
  }
    
    public String getAttGroupNo() {
        return mGroupNo;
    }
    
    public String getAttServerName() {
        return mServerName;
    }
    
    public Device getNodeSubmitDevice() {
        return mSubmitDevice;
    }
    
    public HJComment getNodeComment() {
        return mNodeComment;
    }
    
    public HJMISDetails getNodeMISDetails() {
        return mNodeMIS;
    }
    
    /**
     * Copies the current orders into a new array of exactly that size; only HJOutputOrder objects
     * are ever added, so the cast holds.
     */
    public HJOutputOrder[] getNodesOutputOrder() {
        return (HJOutputOrder[])mOrderList.toArray(new HJOutputOrder[mOrderList.size()]);
    }
    
    public void setAttJobRootID(String inValue) {
        mJobRootID = inValue;
    }
    
    public void setAttJobID(String inValue) {
        mJobID = inValue;
    }
    
  public void setAttHotFolderPath(String inValue) {
      mHotFolderPath = inValue;
  }
    
  public void setAttHotFolderName(String inValue) {
    mHotFolderName = inValue;
  }
    
    public void setAttGroupNo(String inValue) {
        mGroupNo = inValue;
    }
    
    public void setAttServerName(String inValue) {
        mServerName = inValue;
    }
    
    public void setNodeSubmitDevice(Device inDev) {
        mSubmitDevice = inDev;
    }
    
    public void setNodeComment(HJComment inNode) {
        mNodeComment = inNode;
    }
    
    public void setNodeMISDetails(HJMISDetails inNode) {
        mNodeMIS = inNode;
    }
    
    public void addNodeOutputOrder(HJOutputOrder inOrder) {
        mOrderList.add(inOrder);
    }
    
    /**
     * Appends the orders in array order; a null array throws NullPointerException at
     * inOrders.length.
     */
    public void addNodesOutputOrder(HJOutputOrder[] inOrders) {
        for (int i = 0 ; i < inOrders.length ; ++i) {
            addNodeOutputOrder(inOrders[i]);
        }
    }
    
    public void setAttribute(String att, String value) throws ServiceImplException {
        if(att.equals(ATT_JOBROOTID)){
            setAttJobRootID(value);
        }
        else if(att.equals(ATT_JOBID)){
            setAttJobID(value);
        }
      else if(att.equals(ATT_HOTFOLDERPATH)){
        setAttHotFolderPath(value);
      }
      else if(att.equals(ATT_TICKETFILENAME)){
        setAttHotFolderName(value);
      }
      else if (att.equals(ATT_GROUPNO))
            {
                setAttGroupNo(value);
            }
      else if (att.equals(ATT_SERVERNAME)) {
            // Only the server name passes through toNormalString; the other attributes are stored
            // as given.
            setAttServerName(toNormalString(value));
        }
  }
    
    /**
     * Any child name other than Device, Comment, MISDetails or OutputOrder returns false and
     * nothing is stored.
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        boolean local_ret = false;
        String childNodeName = inChild.getNodeName();
        
        if (childNodeName.equals("Device")) {
            Device newObj = new Device();
            newObj.init(inChild);
            setNodeSubmitDevice(newObj);
            local_ret = true;
        } else if (childNodeName.equals("Comment")) {
            HJComment newObj = new HJComment();
            newObj.init(inChild);
            setNodeComment(newObj);
            local_ret = true;
        } else if (childNodeName.equals("MISDetails")) {
            HJMISDetails newObj = new HJMISDetails();
            newObj.init(inChild);
            setNodeMISDetails(newObj);
            local_ret = true;
        } else if (childNodeName.equals("OutputOrder")) {
            HJOutputOrder newObj = new HJOutputOrder();
            newObj.init(inChild);
            addNodeOutputOrder(newObj);
            local_ret = true;
        }
        return local_ret;
    }
    
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + super.getNodeName());
        if( null != mJobRootID )
            retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
        if( null != mJobID )
            retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
    if( null != mHotFolderPath )
        retStr.append(" " + ATT_HOTFOLDERPATH + "=\"" + mHotFolderPath + "\"");
    if( null != mHotFolderName )
        retStr.append(" " + ATT_TICKETFILENAME + "=\"" + mHotFolderName + "\"");
        if( null != mGroupNo )
            retStr.append(" " + ATT_GROUPNO + "=\"" + mGroupNo + "\"");
        if( null != mServerName ) {  
            retStr.append(" " + ATT_SERVERNAME + "=\"" + mServerName + "\"");
        }
        retStr.append(">\n");
        // Output orders go through the makeTextDocument(StringBuffer) overload, which appends
        // straight into retStr. The comment and MIS details instead return strings that are
        // appended here. Orders always come before the comment, MIS details and device.
        for (int i = 0 ; i < mOrderList.size() ; i++) {
            HJEntity obj = (HJEntity)mOrderList.get(i);
            obj.makeTextDocument(retStr);
        }
        if (mNodeComment != null) {
            retStr.append(mNodeComment.makeTextDocument());
        }
        if (mNodeMIS != null) {
            retStr.append(mNodeMIS.makeTextDocument());
        }
        if (mSubmitDevice != null) {
            retStr.append(mSubmitDevice.makeTextDocument());
        }
        retStr.append("</" + super.getNodeName() + ">\n");
        return retStr.toString();
    }
    
    // group numbers are kept as one space-separated string
    public int[] getGroupNoList() {
        
        // A null string gives null, not an empty array.
        if (null == mGroupNo) {
            return null;
        }
        
        // Splits on single spaces and converts each piece with StrTo.StrToInt: "3 7 12" gives {3,
        // 7, 12}. Two spaces in a row produce an empty piece that is passed to StrToInt.
        String[] groupNoStrLit = mGroupNo.split(" ");
        int[] gropuNoList = new int[groupNoStrLit.length];
        for (int i=0; i<groupNoStrLit.length; i++) {
            gropuNoList[i] = StrTo.StrToInt(groupNoStrLit[i]);
        }
        
        return gropuNoList;
    }
    
    /**
     * An empty array sets mGroupNo to null, so no attribute is written; a null array throws at
     * length. Otherwise the numbers are joined by single spaces: {3, 7, 12} becomes "3 7 12",
     * which getGroupNoList splits back into the same array.
     */
    public void setGroupNoList(int[] inSigGroupNoList) {
        if (inSigGroupNoList.length <= 0) {
            mGroupNo = null;
            return;
        }
        
        StringBuffer sigGroupNoStrBuffer = new StringBuffer();
        for (int i=0; i<inSigGroupNoList.length; i++) {
            // The separator goes before every number except the first, so the string has no
            // leading or trailing space.
            if (0 != i) sigGroupNoStrBuffer.append(" ");
            sigGroupNoStrBuffer.append(inSigGroupNoList[i]);
        }
        mGroupNo = sigGroupNoStrBuffer.toString();
    }
}
