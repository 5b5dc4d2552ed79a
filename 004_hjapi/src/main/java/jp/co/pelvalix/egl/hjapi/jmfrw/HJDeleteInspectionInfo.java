/*
 * Carries the parameters of a DeleteInspectionInfoParams element: optional root and job
 * identifiers, plus two independent flags for inspection images and reference images. Parsed
 * attributes come in through setAttribute, which dispatches by name to the typed setters.
 * makeTextDocument renders the state as one self-closing XML element. A copy constructor
 * duplicates another instance through its getters, and clear restores the defaults of the
 * no-argument constructor.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJDeleteInspectionInfo extends HJEntity
{
  public static final String NODE = "DeleteInspectionInfoParams";

  // Attribute name
  private static final String ATT_JOBROOTID     = "JobRootID";
  private static final String ATT_JOBID         = "JobID";
  private static final String ATT_ISDELETE_INSPECTIMAGE  = "IsDeleteInspectImage";
  private static final String ATT_ISDELETE_REFIMAGE      = "IsDeleteRefImage";

  // Attributes
  private String  mJobRootID = null;
  private String  mJobID = null;
  /**
   * Both flags start as false and are written out even when they were never set.
   */
  private boolean mIsDeleteInspectImage = false;
  private boolean mIsDeleteRefImage     = false;

  public HJDeleteInspectionInfo()
  {
    super(NODE, "ComResSig");

    return;
  }

  /**
   * Copies all four values through the public getters and setters. A null source gives an instance
   * with the same defaults as the no-argument constructor. The String fields share references with
   * the source, and Java strings are immutable.
   */
  public HJDeleteInspectionInfo(HJDeleteInspectionInfo inOrg)
  {
    super(NODE, "ComResSig");

    if( inOrg == null ){
      return;
    }
    
    setAttJobRootID(inOrg.getAttJobRootID());
    setAttJobID(inOrg.getAttJobID());
    setAttIsDeleteInspectImage(inOrg.getAttIsDeleteInspectImage());
    setAttIsDeleteRefImage(inOrg.getAttIsDeleteRefImage());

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
    mJobRootID = null;
    mJobID     = null;
    mIsDeleteInspectImage = false;
    mIsDeleteRefImage     = false;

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

  /** get IsDeleteInspectImage */
  public boolean getAttIsDeleteInspectImage()
  {
    return mIsDeleteInspectImage;
  }

  /** get IsDeleteRefImage */
  public boolean getAttIsDeleteRefImage()
  {
    return mIsDeleteRefImage;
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

  /** set IsDeleteInspectImage */
  public void setAttIsDeleteInspectImage(boolean inValue)
  {
    mIsDeleteInspectImage = inValue;
    
    return;
  }
  /** set IsDeleteInspectImage */
  public void setAttIsDeleteInspectImage(String inValue)
  {
    // This is the overload setAttribute calls; the attribute text is converted through
    // StrTo.StrToBoolean.
    mIsDeleteInspectImage = StrTo.StrToBoolean(inValue);
    
    return;
  }

  /** set IsDeleteRefImage */
  public void setAttIsDeleteRefImage(boolean inValue)
  {
    mIsDeleteRefImage = inValue;
    
    return;
  }
  /** set IsDeleteRefImage */
  public void setAttIsDeleteRefImage(String inValue)
  {
    mIsDeleteRefImage = StrTo.StrToBoolean(inValue);
    
    return;
  }

  /**
   * Only the four known names are recognized, compared exactly, and any other attribute is dropped
   * silently. A null att throws NullPointerException.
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
    
    //--- IsDeleteInspectImage ---
    else if( att.equals(ATT_ISDELETE_INSPECTIMAGE) ){
      setAttIsDeleteInspectImage(value);
    }

    //--- IsDeleteRefImage ---
    else if( att.equals(ATT_ISDELETE_REFIMAGE) ){
      setAttIsDeleteRefImage(value);
    }

    
    return;
  }


  /*****************************************************************************
   * Set/get Node
   */ 
  
  public boolean setChildNode(Element inChild) throws ServiceImplException
  {
    // Reports false for any child element, and the element is not inspected.
    return false;
  }
  
  /**
   * The two flags are always written as true or false, in fixed order after the optional
   * identifiers. With only JobRootID "R1" set, the output is <DeleteInspectionInfoParams
   * JobRootID="R1" IsDeleteInspectImage="false" IsDeleteRefImage="false"/> and a newline.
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
  
    retStr.append(" "+ATT_ISDELETE_INSPECTIMAGE+"=\""+mIsDeleteInspectImage+"\"");
    retStr.append(" "+ATT_ISDELETE_REFIMAGE+"=\""+mIsDeleteRefImage+"\"");

    retStr.append("/>\n");

    return retStr.toString();
  }
  
}
