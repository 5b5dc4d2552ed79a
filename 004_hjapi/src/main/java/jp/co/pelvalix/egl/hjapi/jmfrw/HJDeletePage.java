/*
 * Holds the parameters of a DeletePageParams element: two job identifiers, a base page number, a
 * page count and a position string. setAttribute routes string attributes into the typed setters,
 * and the two numeric ones are parsed to int. makeTextDocument writes the populated fields back as
 * a self-closing XML element. Unset values are marked by null for strings and by -1 for numbers,
 * and those markers decide which attributes appear in the output.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJDeletePage extends HJEntity
{
  public static final String NODE = "DeletePageParams";

  // Attribute name
  private static final String ATT_JOBROOTID    = "JobRootID";
  private static final String ATT_JOBID        = "JobID";
  private static final String ATT_BASEPAGENO   = "BasePageNo";
  private static final String ATT_PAGENUM      = "PageNum";
  private static final String ATT_POSITION     = "Position";

  // Attributes
  private String mJobRootID     = null;
  private String mJobID         = null;
  /**
   * -1 marks the number as unset, and makeTextDocument omits the attribute while the field holds
   * -1. So an explicit -1 set through setAttBasePageNo(int) is never written out.
   */
  private int    mBasePageNo    = -1;              // default=-1
  private int    mPageNum       = -1;              // default=-1
  private String mPosition      = null;


  public HJDeletePage()
  {
    super(NODE, "ComResSig");

    return;
  }

  /*****************************************************************************
   * methods
   */
  /**
   * Resets the entity to state after initialize
   * 
   */
  public void clear(){
    mJobRootID    = null;
    mJobID        = null;
    mBasePageNo   = -1;
    mPageNum      = -1;
    mPosition     = null;

    return;
  }

  /*****************************************************************************
   * Set/get Attirbute
   */
  /** get JobRootID */
  public String getAttJobRootID()
  {
    return mJobRootID;
  }

  /** get JobID */
  public String getAttJobID()
  {
    return mJobID;
  }

  /** get BasePageNo */
  public int getAttBasePageNo()
  {
    return mBasePageNo;
  }
  
  /** get PageNum */
  public int getAttPageNum()
  {
    return mPageNum;
  }

  /** get Position */
  public String getAttPosition()
  {
    return mPosition;
  }

  /** set JobRootID */
  public void setAttJobRootID(String inValue)
  {
    mJobRootID = inValue;
    
    return;
  }

  /** set JobID */
  public void setAttJobID(String inValue)
  {
    mJobID = inValue;
    
    return;
  }

  /** set BasePageNo */
  public void setAttBasePageNo(int inValue)
  {
    mBasePageNo = inValue;
    
    return;
  }
  /** set BasePageNo */
  public void setAttBasePageNo(String inValue)
  {
    // A null or empty string leaves the current value untouched rather than resetting it to -1. So
    // a blank BasePageNo attribute keeps whatever was set before.
    if( inValue == null || inValue.length() == 0 ){ return; }
    mBasePageNo = StrTo.StrToInt(inValue);
      
    return;
  }

  /** set PageNum */
  public void setAttPageNum(int inValue)
  {
    mPageNum = inValue;
    
    return;
  }
  /** set PageNum */
  public void setAttPageNum(String inValue)
  {
    // Follows the same rule as BasePageNo: blank input is ignored, and any other text goes through
    // StrTo.StrToInt.
    if( inValue == null || inValue.length() == 0 ){ return; }
    mPageNum = StrTo.StrToInt(inValue);
      
    return;
  }

  /** set Position */
  public void setAttPosition(String inValue)
  {
    mPosition = inValue;
    
    return;
  }

  /**
   * Names are compared exactly in an else-if chain, and unknown names are ignored. A null att
   * throws NullPointerException.
   */
  public void setAttribute(String att, String value)
  {
    //--- JobRootID ---
    if( att.equals(ATT_JOBROOTID) ){
      setAttJobRootID(value);
    }
    
    //--- JobID ---
    else if( att.equals(ATT_JOBID) ){
      setAttJobID(value);
    }
    
    //--- BasePageNo ---
    else if( att.equals(ATT_BASEPAGENO) ){
      setAttBasePageNo(value);
    }
    
    //--- PageNum ---
    else if( att.equals(ATT_PAGENUM) ){
      setAttPageNum(value);
    }
    
    //--- Position ---
    else if( att.equals(ATT_POSITION) ){
      setAttPosition(value);
    }
    
    return;
  }


  /*****************************************************************************
   * Set/get Node
   */ 
  
  public boolean setChildNode(Element inChild)
  {
    // Returns false for any child element without examining it.
    return false;
  }

  /**
   * Every attribute is optional. For example, BasePageNo 3 and PageNum 2 with the rest unset
   * produce <DeletePageParams BasePageNo="3" PageNum="2"/> and a newline, while a freshly cleared
   * instance yields just <DeletePageParams/>.
   */
  public String makeTextDocument()
  {
    StringBuffer retStr = new StringBuffer();

    retStr.append("<"+NODE);
    if( mJobRootID != null ){
      retStr.append(" "+ATT_JOBROOTID+"=\""+mJobRootID+"\"");
    }
   
    if( mJobID != null ){
      retStr.append(" "+ATT_JOBID+"=\""+mJobID+"\"");
    }

    if( mBasePageNo != -1 ){
      retStr.append(" "+ATT_BASEPAGENO+"=\""+mBasePageNo+"\"");
    }

    if( mPageNum != -1 ){
      retStr.append(" "+ATT_PAGENUM+"=\""+mPageNum+"\"");
    }

    if( mPosition != null ){
      retStr.append(" "+ATT_POSITION+"=\""+mPosition+"\"");
    }

    retStr.append("/>\n");

    return retStr.toString();
  }
  
}
