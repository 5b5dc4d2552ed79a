/*
 * Holds the parameters of the element named by NODE: job IDs, a content file name, a list of page
 * numbers, a hot folder name and path, a server name, and optional comment and device children.
 * setAttribute converts the incoming text: page numbers go through StrTo.RangeStrToIntList, and
 * the file, folder and server names go through toNormalString. setChildNode builds Comment and
 * Device objects from child elements. makeTextDocument writes the set attributes back, turns the
 * page list into range text with IntListToRangeStr and passes the names through toXMLString, then
 * writes the comment and device.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.rc.Device;

import org.w3c.dom.Element;

public class HJSubmitPageTicket extends HJEntity {

    public static final String NODE = "SumbitPageTicketParams";
  
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_JOBID = "JobID";
    private static final String ATT_CONTENTFILENAME = "ContentFileName";
    private static final String ATT_PAGENUMBERS = "PageNumbers";
    private static final String ATT_TICKETFILENAME = "HotFolderName";
    private static final String ATT_HOTFOLDERPATH = "HotFolderPath";
    private static final String ATT_EAGLESERVERNAME = "EagleServerName";
        
    private String mJobRootID = null;
    private String mJobID = null;
    /**
     * Parsed page numbers; null means no PageNumbers attribute is written. The int[] setter stores
     * the given array itself, and the getter returns that same array.
     */
    private int[] mPageNumbers = null;
    private String mContentFileName = null;
    private String mHotFolderName = null;
    private String mHotFolderPath = null;
    private HJComment mNodeComment = null;
    private String mEagleServerName = null;
    private Device mSubmitDevice = null;
    
    public HJSubmitPageTicket() {
        super(NODE, "ComResSig");
    }
    
    /**
     * Each child object is cleared before the reference to it is dropped.
     */
    public void clear() {
        mJobRootID = null;
        mJobID = null;
        mContentFileName = null;
        mPageNumbers = null;
        mHotFolderPath = null;
        mHotFolderName = null;
        mEagleServerName = null;
        if (mSubmitDevice != null) mSubmitDevice.clear();
        mSubmitDevice = null;
        if (mNodeComment != null) mNodeComment.clear();
        mNodeComment = null;
    }
    
    public String getAttJobRootID() {
        return mJobRootID;
    }
    
    public String getAttJobID() {
        return mJobID;
    }
    
    public String getAttContentFileName() {
        return mContentFileName;
    }
    
    public int[] getAttPageNumbers() {
        return mPageNumbers;
    }
    
    public String getAttHotFolderPath() {
        return mHotFolderPath;
    }
    
    public String getAttHotFolderName() {
        return mHotFolderName;
    }
    
    public HJComment getNodeComment() {
        return mNodeComment;
    }
    
    public String getAttEagleServerName() {
        return mEagleServerName;
    }
    
    public Device getNodeSubmitDevice() {
        return mSubmitDevice;
    }
    
    public void setAttJobRootID(String inValue) {
        mJobRootID = inValue;
    }
    
    public void setAttJobID(String inValue) {
        mJobID = inValue;
    }
    
    public void setAttContentFileName(String inValue) {
        mContentFileName = inValue;
    }
    
    /**
     * Null or empty text keeps the current list. If RangeStrToIntList throws ServiceImplException,
     * the stack trace is printed and the earlier list is kept, so a bad PageNumbers value never
     * makes parsing fail.
     */
    public void setAttPageNumbers(String inValue) {
        if( null != inValue && 0 != inValue.length() ) {
            try {
                mPageNumbers = StrTo.RangeStrToIntList(inValue);
            } catch (ServiceImplException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void setAttPageNumbers(int[] inValue) {
        mPageNumbers = inValue;
    }
    
    public void setAttHotFolderPath(String inValue) {
        mHotFolderPath = inValue;
    }
    
    public void setAttHotFolderName(String inValue) {
        mHotFolderName = inValue;
    }
    
    public void setNodeComment(HJComment inNode) {
        mNodeComment = inNode;
    }
    
    public void setAttEagleServerName(String inValue) {
        mEagleServerName = inValue;
    }
    
    public void setNodeSubmitDevice(Device inDev) {
        mSubmitDevice = inDev;
    }
    
    /**
     * JobRootID and JobID are stored as given; the four name attributes go through toNormalString
     * first.
     */
    public void setAttribute(String att, String value) throws ServiceImplException {
        if(att.equals(ATT_JOBROOTID)){
            setAttJobRootID(value);
        }
        else if(att.equals(ATT_JOBID)){
            setAttJobID(value);
        }
        else if(att.equals(ATT_CONTENTFILENAME)){
            setAttContentFileName(toNormalString(value));
        }
        else if(att.equals(ATT_PAGENUMBERS)){
            setAttPageNumbers(value);
        }
        else if(att.equals(ATT_TICKETFILENAME)){
            setAttHotFolderName(toNormalString(value));
        }
        else if(att.equals(ATT_HOTFOLDERPATH)){
            setAttHotFolderPath(toNormalString(value));
        }  
        else if(att.equals(ATT_EAGLESERVERNAME)){
            setAttEagleServerName(toNormalString(value));
        }
    }
    
    /**
     * Returns false for any child other than Comment or Device; a second Comment or Device
     * replaces the first.
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        boolean local_ret = false;
        String childNodeName = inChild.getNodeName();
        if (childNodeName.equals("Comment")) {
            HJComment newObj = new HJComment();
            newObj.init(inChild);
            setNodeComment(newObj);
            local_ret = true;
        }
        else if (childNodeName.equals("Device")) {
            Device newObj = new Device();
            newObj.init(inChild);
            setNodeSubmitDevice(newObj);
            local_ret = true;
        }
        return local_ret;
    }
    
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        if( null != mJobRootID )
            retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
        if( null != mJobID )
            retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
        if( null != mContentFileName )
            retStr.append(" " + ATT_CONTENTFILENAME + "=\"" + toXMLString(mContentFileName) + "\"");
        if( null != mPageNumbers )
            retStr.append(" " + ATT_PAGENUMBERS + "=\"" + StrTo.IntListToRangeStr(mPageNumbers) + "\"");
        if( null != mHotFolderName )
            retStr.append(" " + ATT_TICKETFILENAME + "=\"" + toXMLString(mHotFolderName) + "\"");
        if( null != mHotFolderPath )
            retStr.append(" " + ATT_HOTFOLDERPATH + "=\"" + toXMLString(mHotFolderPath) + "\"");
        if( null != mEagleServerName )
            retStr.append(" " + ATT_EAGLESERVERNAME + "=\"" + toXMLString(mEagleServerName) + "\"");
        retStr.append(">\n");
        // The comment is appended as a returned string, while the device writes straight into
        // retStr through its buffer overload; the comment always comes before the device.
        if (mNodeComment != null) {
            retStr.append(mNodeComment.makeTextDocument());
        }
        if (mSubmitDevice != null) {
            mSubmitDevice.makeTextDocument(retStr);
        }
        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }
}
