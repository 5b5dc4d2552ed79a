/*
 * Represents a VersioningPlanList element holding one plan property and an ordered list of merge
 * file lists. During parsing, a PlanProperty child replaces the current property and each
 * MergeFileList child is appended. makeTextDocument writes the property first and then each list,
 * inside the opening and closing tags. clear sets the property to null, so getNodePlanProperty
 * returns null until setNodePlanProperty or a later parse supplies one.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJVersioningPlanList extends HJEntity {
    
    public static final String NODE = "VersioningPlanList";
    
    private HJPlanProperty mPlanProperty = new HJPlanProperty();
    protected List mList = Collections.synchronizedList(new ArrayList());

    /**
     * コンストラクタ
     */
    public HJVersioningPlanList() {
        super( NODE, "Any");
    }
    
    /**
     * <p />
     * リソースの開放を行います．
     */
    public void clear() {

        // This drops the property rather than emptying it; a following makeTextDocument omits
        // PlanProperty entirely.
        if (null != mPlanProperty) 
            mPlanProperty = null;
        
        // リスト情報の消去
        if (mList != null) {

            for (int i = 0; i < mList.size(); i++) {
                HJEntity child = (HJEntity) mList.get(i);
                child.clear();
            }
            mList.clear();
        }
    }
    
    public HJPlanProperty getNodePlanProperty() {        
        return mPlanProperty;
    }    
    
    public HJMergeFileList[] getInfoArray() {
        return (HJMergeFileList[]) mList.toArray(new HJMergeFileList[mList.size()]);
    }    
    
    public void setNodePlanProperty( HJPlanProperty inValue ) {    
        mPlanProperty = inValue;
    }  

    public void setAttribute(String att, String value) throws ServiceImplException {
        // This element reads no attributes.
        return;
    }
    
    public String makeTextDocument() throws ServiceImplException {
        
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE + ">\n");

        // The property is always written before the merge lists, and a null property is skipped.
        if (null != mPlanProperty)
            mPlanProperty.makeTextDocument(retStr);

        if (mList != null)
            for (int i = 0; i < mList.size(); i++) {
                HJEntity obj = (HJEntity)mList.get(i);
                obj.makeTextDocument(retStr);
            }

        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }

    public boolean setChildNode(Element inChild) throws ServiceImplException {
        
        String childNodeName = inChild.getNodeName();

        if (childNodeName.equals("PlanProperty")) {
            // A second PlanProperty child replaces the first with a fresh object, so only the last
            // one parsed is kept.
            if (null != mPlanProperty) 
                mPlanProperty = null;
            mPlanProperty = new HJPlanProperty();
            mPlanProperty.init(inChild);
            return true;
        }
        
        if (childNodeName.equals("MergeFileList")) {
            HJMergeFileList newObj = new HJMergeFileList();
            newObj.init(inChild);
            addInfo(newObj);
            return true;
        }
        
        return false;
    }
    
   public void addInfo(HJMergeFileList inInfo) {
        
       // Null is ignored, so every stored element is a non-null HJMergeFileList.
       if (inInfo == null)
           return;

       mList.add(inInfo);
    }
}
