/*
 * Represents a SubmitInfo element with a Type attribute and an ordered list of TargetInfo
 * children. While parsing, setAttribute stores Type, and setChildNode builds an HJTargetInfo from
 * each TargetInfo element, calls its init and appends it. makeTextDocument writes Type, then the
 * text of each target in list order, between open and close tags.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJSubmitInfo extends HJEntity {

    public static final String NODE = "SubmitInfo";
    
  private static final String ATT_EJT_TYPE = "Type";
  
  private String			 mType = null;
    /**
     * Raw list whose elements clear and makeTextDocument cast to HJTargetInfo, so only that type
     * may be put in it.
     */
    private List          mTargetInfoList = null;
    
	public HJSubmitInfo() {
        super(NODE, "CreateJobTicketParams");
        mType = null;
        mTargetInfoList = new ArrayList();
	}
    
    /**
     * Clears each target before emptying the list, then sets the list itself to null. Adding again
     * after clear needs a list set first through setNodeTargetInfoList.
     */
    public void clear() {
        mType = null;
        HJTargetInfo obj;
        if (mTargetInfoList != null) {
            for (int i = 0 ; i < mTargetInfoList.size() ; ++i) {
                obj = (HJTargetInfo)mTargetInfoList.get(i);
                obj.clear();
            }
            mTargetInfoList.clear();
        }
        mTargetInfoList =  null;
    }
    
    /**
     * Unlike addTargetInfoList, this adds a null argument as it is.
     */
    public void addNodeTargetInfo(HJTargetInfo inTarget) {
        mTargetInfoList.add(inTarget);
    }

	public String getAttType() {
	    return mType;
	}	
	
	public List getNodeTargetInfoList() {
	    return mTargetInfoList;
	}
	
	public void setAttType(String inValue) {
	    mType = inValue;
	}
	
	public void setNodeTargetInfoList(List inValue) {
	    mTargetInfoList = inValue;
	}
	
    public void setAttribute(String att, String value) throws ServiceImplException {
        if(att.equals(ATT_EJT_TYPE)){
            setAttType(value);
        }
    }
    
    /**
     * A child with any name other than TargetInfo is still reported as handled (true), but nothing
     * is stored for it.
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        boolean local_ret = false;
        String childNodeName = inChild.getNodeName();
        if (childNodeName.equals("TargetInfo")) {
            HJTargetInfo newObj = new HJTargetInfo();
            newObj.init(inChild);
            mTargetInfoList.add(newObj);
            local_ret = true;
        }
        else {
            local_ret = true;
        }
        return local_ret;
    }
    
    public void addTargetInfoList(HJTargetInfo inRes) {
        if( null != inRes ) {
            mTargetInfoList.add(inRes);
        }   
    }
    
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
               if( null != mType )
                   retStr.append(" " + ATT_EJT_TYPE + "=\"" + mType + "\"");
        retStr.append(">\n");
        // A null or empty list gives only the open and close tags.
        if( null != mTargetInfoList && ! mTargetInfoList.isEmpty() ) {
            HJTargetInfo obj;
            for (int i = 0 ; i < mTargetInfoList.size() ; ++i) {
                obj = (HJTargetInfo)mTargetInfoList.get(i);
                retStr.append(obj.makeTextDocument());
            }
        }
        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }
}
