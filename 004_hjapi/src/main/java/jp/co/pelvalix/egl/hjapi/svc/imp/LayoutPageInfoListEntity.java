/*
 * Holds the ordered LayoutPageInfo entries of a layout and maps them to and from a
 * LayoutPageInfoList element. setChildNode builds one LayoutPageInfoEntity per matching child
 * element in document order, and makeTextDocument writes them back inside the list element in that
 * same order. clone copies each entry, while clear empties the list and then drops it.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class LayoutPageInfoListEntity extends HJEntity {

    public static final String NODE = "LayoutPageInfoList";

    private List mLayoutPageList = new ArrayList();

    public LayoutPageInfoListEntity() {
        super(NODE, "Surface");
    }
    
    /**
     * Replaces the list that super.clone left shared with a new list holding clones of each entry,
     * so edits to the copy's pages do not reach this instance.
     */
    public Object clone() {
        LayoutPageInfoListEntity newEntity = (LayoutPageInfoListEntity) super
                .clone();

        newEntity.mLayoutPageList = new ArrayList();
        for (int i = 0; i < this.mLayoutPageList.size(); i++) {
            LayoutPageInfoEntity lay = (LayoutPageInfoEntity) this.mLayoutPageList
                    .get(i);
            newEntity.mLayoutPageList.add(lay.clone());
        }
        return newEntity;
    }

    /**
     * Clears each child before emptying the list, then sets the field to null. makeTextDocument
     * checks for that null and writes an empty list element.
     */
    public void clear() {
        if (this.mLayoutPageList != null) {
            LayoutPageInfoEntity obj = null;
            for (int i = 0; i < this.mLayoutPageList.size(); i++) {
                obj = (LayoutPageInfoEntity) this.mLayoutPageList.get(i);
                obj.clear();
            }
            this.mLayoutPageList.clear();
        }
        this.mLayoutPageList = null;
    }

    /**
     * Returns the live list, not a copy, and it is null after clear().
     */
    public List getNodeLayoutPageList() {
        return this.mLayoutPageList;
    }

    synchronized public void setAttribute(String att, String value) {
    }

    /**
     * Only LayoutPageInfo children are taken: each becomes a new entity initialised from the
     * element and appended to the list. Any other name returns false so the caller can handle it.
     */
    public boolean setChildNode(Element inChild)
            throws ServiceImplException {
        String childNodeName = inChild.getNodeName();
        if (childNodeName.equals(LayoutPageInfoEntity.NODE)) {
            LayoutPageInfoEntity newObj = this.createChildService();
            newObj.init(inChild);
            this.mLayoutPageList.add(newObj);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This is the factory setChildNode uses, and a subclass can override it to supply a different
     * child type.
     */
    public LayoutPageInfoEntity createChildService() {
        return new LayoutPageInfoEntity();
    }

    /**
     * Each child appends its markup into the same buffer, between the list's start and end tags.
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        retStr.append(">\n");

        if (mLayoutPageList != null) {
            LayoutPageInfoEntity obj = null;
            for (int i = 0; i < this.mLayoutPageList.size(); i++) {
                obj = (LayoutPageInfoEntity) this.mLayoutPageList.get(i);
                obj.makeTextDocument(retStr);
            }
        }

        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }

}
