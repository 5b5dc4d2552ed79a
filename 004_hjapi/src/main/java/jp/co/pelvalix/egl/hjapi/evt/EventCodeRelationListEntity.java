/*
 * Holds an EventCodeRelationList element and the EventCode entries parsed from its children.
 * setChildNode turns each EventCode child element into an entity and appends it, and
 * makeTextDocument wraps each entry's text in the list's opening and closing tags.
 */
package jp.co.pelvalix.egl.hjapi.evt;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJConst;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class EventCodeRelationListEntity extends HJEntity implements HJConst {
  
  public static final String NODE =  "EventCodeRelationList";
  
  /**
   * Every element must be an EventCodeRelationEntity, since clear and makeTextDocument cast each
   * one.
   */
  private List mEventCodeRelationList = new ArrayList();
    
  /** コンストラクタ．
   * 
   */
  public EventCodeRelationListEntity(){
    super(EventCodeRelationListEntity.NODE, "Any"); 
  }
  
  /** コピーコンストラクタ
   */
  public EventCodeRelationListEntity(EventCodeRelationListEntity inSrc) {
    super(inSrc);
    // The new list holds the same entity objects, so changes to an entry show in both copies.
    mEventCodeRelationList = new ArrayList(inSrc.mEventCodeRelationList);
  }

  /**
   * clear the Object.
   * <br>clear child objects.
   */
  public void clear(){
    if (mEventCodeRelationList != null) {
      EventCodeRelationEntity obj = null;
      for (int i = 0; i <  mEventCodeRelationList.size(); i++) {
        obj = (EventCodeRelationEntity)mEventCodeRelationList.get(i);
        obj.clear();
      }
      mEventCodeRelationList.clear();
    }
    // After this the list is null: the getter returns null and setChildNode throws
    // NullPointerException on an EventCode child until a new list is set.
    mEventCodeRelationList = null;
  }

  public List getNodeEventCodeRelationList() {
    return mEventCodeRelationList;
  }

  public void setNodeEventCodeRelationList(List inValue){
    // The caller's list is stored as it is, not copied.
    mEventCodeRelationList = inValue;
  }

  public void setAttribute(String att, String value) {
    // The list element carries no attributes, so every one is ignored.
    return;
    
  }

  public boolean setChildNode(Element inChild) throws ServiceImplException {
    String childNodeName = inChild.getNodeName();
    if (childNodeName.equals(EventCodeRelationEntity.NODE)) {
      EventCodeRelationEntity newObj = new EventCodeRelationEntity();
      newObj.init(inChild);
      mEventCodeRelationList.add(newObj);
      return true;
    }
    return false;
  }

  public String makeTextDocument() throws ServiceImplException {
    StringBuffer retStr = new StringBuffer();
    retStr.append("<").append(NODE);
    retStr.append(">\n");
    if (mEventCodeRelationList != null) {
      EventCodeRelationEntity obj = null;
      for (int i = 0; i <  mEventCodeRelationList.size(); i++) {
        obj = (EventCodeRelationEntity)mEventCodeRelationList.get(i);
        obj.makeTextDocument(retStr);
      }
    }
    retStr.append("</").append(NODE).append(">\n");
    return retStr.toString();
  }

}
