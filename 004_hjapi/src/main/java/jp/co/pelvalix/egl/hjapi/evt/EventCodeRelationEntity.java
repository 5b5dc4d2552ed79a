/*
 * Models a single event code mapping as an XML element with three optional string attributes:
 * operation ID, error code and event code. Parsing feeds attribute names through setAttribute, and
 * makeTextDocument writes the values back as a self-closing element.
 */
package jp.co.pelvalix.egl.hjapi.evt;

import jp.co.pelvalix.egl.hjapi.HJConst;
import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

public class EventCodeRelationEntity extends HJEntity implements HJConst {

  /**
   * The element name equals the event code attribute name, both being EventCode.
   */
  public static final String NODE =  "EventCode";

//////////////////////////
//  Attributes
//////////////////////////
  /** オペレーションID */
  public static final String ATT_ECR_OPE_ID =                 "OperationID";
  /** エラーコード */
  public static final String ATT_ECR_ERR_CD =                 "ErrorCode";
  /** イベントコード */
  public static final String ATT_ECR_EVENT_CD = "EventCode";


  private String mOpeID = null;
  private String mErrCD = null;
  private String mEventCD = null;

	/** コンストラクタ．
	 *
	 */
  public EventCodeRelationEntity(){
    // Passes its own element name and the list element's name to the base type.
    super(EventCodeRelationEntity.NODE, EventCodeRelationListEntity.NODE);
  }


/**
 * clear the Object.
 *
 */
  public void clear(){
    mOpeID = null;
    mErrCD = null;
    mEventCD = null;
  }

  public String getAttOpeID() {
    return mOpeID;
  }

  public String getAttErrCD() {
    return mErrCD;
  }

  public String getAttEventCD() {
    return mEventCD;
  }

  public void setAttOpeID(String inValue) {
    mOpeID = inValue;
  }

  public void setAttErrCD(String inValue) {
    mErrCD = inValue;
  }

  public void setAttEventCD(String inValue) {
    mEventCD = inValue;
  }

  public void setAttribute(String att, String value) {
    // Unknown attribute names are ignored; a null name throws NullPointerException.
    if     (att.equals(ATT_ECR_OPE_ID))  setAttOpeID(value);
    else if(att.equals(ATT_ECR_ERR_CD))  setAttErrCD(value);
    else if(att.equals(ATT_ECR_EVENT_CD))  setAttEventCD(value);
  }

  public boolean setChildNode(Element inChild){
    // This element has no children, so every child element is refused.
    return false;
  }

  public String makeTextDocument(){
    StringBuffer retStr = new StringBuffer();

    retStr.append("<").append(NODE);

    // Null attributes are omitted; for example, an operation ID of A with the other two null gives
    // <EventCode OperationID="A"/>.
    if (mOpeID != null) retStr.append(" ").append(ATT_ECR_OPE_ID).append("=\"").append(mOpeID).append("\"");
    if (mErrCD != null) retStr.append(" ").append(ATT_ECR_ERR_CD).append("=\"").append(mErrCD).append("\"");
    if (mEventCD != null) retStr.append(" ").append(ATT_ECR_EVENT_CD).append("=\"").append(mEventCD).append("\"");
    retStr.append("/>\n");
    return retStr.toString();
  }

}
