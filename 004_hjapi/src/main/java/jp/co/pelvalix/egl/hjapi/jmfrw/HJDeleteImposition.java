/*
 * Holds the parameters of a DeleteImpositionParams element: two optional job identifiers and a
 * delete-assign flag. Values arrive either through the typed setters or through setAttribute,
 * which routes a parsed attribute name to the matching setter. makeTextDocument turns the current
 * state back into a single self-closing XML element. clear returns all three fields to their
 * constructor defaults so that one instance can be reused.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJDeleteImposition extends HJEntity
{
  public static final String NODE = "DeleteImpositionParams";

  // Attribute name
  private static final String ATT_JOBROOTID     = "JobRootID";
  private static final String ATT_JOBID         = "JobID";
  private static final String ATT_ISDELETEASSIGN = "IsDeleteAssign";

  // Attributes
  private String  mJobRootID = null;
  private String  mJobID = null;
  /**
   * Starts as false, so an entity that never received IsDeleteAssign still writes it out as false.
   */
  private boolean mIsDeleteAssign = false;

  public HJDeleteImposition()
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
  public void clear()
  {
    mJobRootID = null;
    mJobID = null;
    mIsDeleteAssign = false;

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

  /** get IsDeleteAssign */
  public boolean getAttIsDeleteAssign()
  {
    return mIsDeleteAssign;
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

  /** set IsDeleteAssign */
  public void setAttIsDeleteAssign(boolean inValue)
  {
    mIsDeleteAssign = inValue;
    
    return;
  }
  /** set IsDeleteAssign */
  public void setAttIsDeleteAssign(String inValue)
  {
    // This text overload is the one setAttribute uses; the attribute text is converted through
    // StrTo.StrToBoolean before it is stored.
    mIsDeleteAssign = StrTo.StrToBoolean(inValue);
    
    return;
  }

  /**
   * The attribute name is matched exactly and case-sensitively, and names that match none of the
   * three are ignored without error. A null att throws NullPointerException from the first equals
   * call.
   */
  public void setAttribute(String att, String value) throws ServiceImplException
  {
    //--- JobRootID ---
    if( att.equals(ATT_JOBROOTID) ){
      setAttJobRootID(value);
    }
    
    //--- JobID ---
    else if( att.equals(ATT_JOBID) ){
      setAttJobID(value);
    }
    
    //--- IsDeleteAssign ---
    else if( att.equals(ATT_ISDELETEASSIGN) ){
      setAttIsDeleteAssign(value);
    }
    
    return;
  }


  /*****************************************************************************
   * Set/get Node
   */ 
  
  public boolean setChildNode(Element inChild)
  {
    // Returns false for every child element without reading it; makeTextDocument writes this
    // element with attributes only.
    return false;
  }
  
  /**
   * JobRootID and JobID are written only when non-null, while IsDeleteAssign is always written.
   * For example, JobID "J1" with the flag set gives <DeleteImpositionParams JobID="J1"
   * IsDeleteAssign="true"/> followed by a newline.
   */
  public String makeTextDocument() throws ServiceImplException 
  {
    StringBuffer retStr = new StringBuffer();

    retStr.append("<"+NODE);
    if( mJobRootID != null ){
      retStr.append(" "+ATT_JOBROOTID+"=\""+mJobRootID+"\"");
    }
   
    if( mJobID != null ){
      retStr.append(" "+ATT_JOBID+"=\""+mJobID+"\"");
    }
  
    retStr.append(" "+ATT_ISDELETEASSIGN+"=\""+mIsDeleteAssign+"\"");

    retStr.append("/>\n");

    return retStr.toString();
  }
  
}
