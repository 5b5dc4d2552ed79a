/*
 * Models an EditJobTicketParams element carrying job identifiers, a ticket type and names, a
 * comment, three URL values, and created and last-modified times. setAttribute applies the
 * inherited toNormalString to the two names, the comment and the three URLs before storing them.
 * makeTextDocument applies toXMLString to those same six fields when writing them back, while the
 * remaining fields are stored and written verbatim. The output is an open and close tag pair with
 * nothing between them, and clear resets every field to null.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJEditJobTicket extends HJEntity
{
  public static final String NODE = "EditJobTicketParams";

  // Attribute name
  private static final String ATT_EJT_JOBROOTID        = "JobRootID";
  private static final String ATT_EJT_JOBID            = "JobID";
  private static final String ATT_EJT_TICKETTYPE       = "TicketType";
  private static final String ATT_EJT_TICKETNAME       = "TicketName";
  private static final String ATT_EJT_NEWTICKETNAME    = "NewTicketName";
  private static final String ATT_EJT_COMMENT          = "Comment";
  private static final String ATT_EJT_TICKET_URL        = "TicketURL";
  private static final String ATT_EJT_EACOLOR_URL	 = "EAColorTableURL";
  private static final String ATT_EJT_SIG_URL          = "SigURL";
  private static final String ATT_EJT_CREATEDTIME      = "CreatedTime";
  private static final String ATT_EJT_LASTMODIFIEDTIME = "LastModifiedTime";  

  // Attributes
  private String mJobRootID        = null;
  private String mJobID            = null;
  private String mTicketType       = null;
  /**
   * This field and the five marked the same way after it are the ones that pass through
   * toNormalString in setAttribute and through toXMLString in makeTextDocument.
   */
  private String mTicketName       = null;     // {converted p to n}
  private String mNewTicketName    = null;     // {converted p to n}
  private String mComment          = null;     // {converted p to n}
  private String mTicketURL         = null;     // {converted p to n}
  private String mEAcolorURL	 = null;     // {converted p to n}
  private String mSigURL           = null;     // {converted p to n}
  /**
   * The two times are kept as plain strings, with no parsing or format check, and are written back
   * unchanged.
   */
  private String mCreatedTime      = null;
  private String mLastModifiedTime = null;



  public HJEditJobTicket()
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
    mJobRootID        = null;
    mJobID            = null;
    mTicketType       = null;
    mTicketName       = null;
    mNewTicketName    = null;
    mComment          = null;
    mTicketURL         = null;
    mEAcolorURL	    = null;
    mSigURL           = null;
    mCreatedTime      = null;
    mLastModifiedTime = null;

    return;
  }

  /*****************************************************************************
   * Set/get Attirbute
   */
  public String getAttJobRootID()
  {
    return mJobRootID;
  }
  public String getAttJobID()
  {
    return mJobID;
  }
  public String getAttTicketType()
  {
    return mTicketType;
  }
  public String getAttTicketName()
  {
    return mTicketName;
  }
  public String getAttNewTicketName()
  {
    return mNewTicketName;
  }
  public String getAttComment()
  {
    return mComment;
  }
  public String getAttTicketURL()
  {
    return mTicketURL;
  }
  public String getAttEAcolorURL()
  {
    return mEAcolorURL;
  }
  public String getAttSigURL()
  {
    return mSigURL;
  }
  public String getAttCreatedTime()
  {
    return mCreatedTime;
  }
  public String getAttLastModifiedTime()
  {
    return mLastModifiedTime;
  }


  public void setAttJobRootID(String inValue)
  {
    mJobRootID = inValue;
    
    return;
  }
  public void setAttJobID(String inValue)
  {
    mJobID = inValue;
    
    return;
  }
  public void setAttTicketType(String inValue)
  {
    mTicketType = inValue;
    
    return;
  }
  public void setAttTicketName(String inValue)
  {
    mTicketName = inValue;
    
    return;
  }
  public void setAttNewTicketName(String inValue)
  {
    mNewTicketName = inValue;
    
    return;
  }
  public void setAttComment(String inValue)
  {
    mComment = inValue;
    
    return;
  }
  public void setAttTicketURL(String inValue)
  {
    mTicketURL = inValue;
    
    return;
  }
  public void setAttEAcolorURL(String inValue)
  {
    mEAcolorURL = inValue;
    
    return;
  }
  public void setAttSigURL(String inValue)
  {
    mSigURL = inValue;
    
    return;
  }
  public void setAttCreatedTime(String inValue)
  {
    mCreatedTime = inValue;
    
    return;
  }
  public void setAttLastModifiedTime(String inValue)
  {
    mLastModifiedTime = inValue;
    
    return;
  }

  /**
   * Uses a chain of independent ifs rather than else-if, so every name is compared on each call.
   * The eleven names are distinct, so at most one setter runs. Unmatched names are ignored, and a
   * null att throws NullPointerException on the first comparison.
   */
  public void setAttribute(String att, String value) throws ServiceImplException
  {
    if( att.equals(ATT_EJT_JOBROOTID) ){
      setAttJobRootID(value);
    }
    if( att.equals(ATT_EJT_JOBID) ){
      setAttJobID(value);
    }
    if( att.equals(ATT_EJT_TICKETTYPE) ){
      setAttTicketType(value);
    }
    if( att.equals(ATT_EJT_TICKETNAME) ){
      // toNormalString is applied before storing, so getAttTicketName returns the converted form
      // rather than the raw attribute text; the same holds for the five other converted fields
      // below.
      setAttTicketName(toNormalString(value));
    }
    if( att.equals(ATT_EJT_NEWTICKETNAME) ){
      setAttNewTicketName(toNormalString(value));
    }
    if( att.equals(ATT_EJT_COMMENT) ){
      setAttComment(toNormalString(value));
    }
    if( att.equals(ATT_EJT_TICKET_URL) ){
      setAttTicketURL(toNormalString(value));
    }
    if( att.equals(ATT_EJT_EACOLOR_URL) ){
      setAttEAcolorURL(toNormalString(value));
    }
    if( att.equals(ATT_EJT_SIG_URL) ){
      setAttSigURL(toNormalString(value));
    }
    if( att.equals(ATT_EJT_CREATEDTIME) ){
      setAttCreatedTime(value);
    }
    if( att.equals(ATT_EJT_LASTMODIFIEDTIME) ){
      setAttLastModifiedTime(value);
    }
    
    return;
  }

  /*****************************************************************************
   * Set/get Node
   */
  public boolean setChildNode(Element inChild)  throws ServiceImplException
  {
    // Returns true for any child element without reading it, unlike the other parameter classes
    // here, which return false.
    return true;
  }

  /**
   * Null fields are skipped, and the rest are written in declaration order. For example, with only
   * TicketName set, the result is the open tag carrying TicketName as toXMLString of that value,
   * then a newline and the closing tag.
   */
  public String makeTextDocument() throws ServiceImplException
  {
    StringBuffer retStr = new StringBuffer();

    retStr.append("<"+NODE);
    if( mJobRootID != null ){
      retStr.append(" "+ATT_EJT_JOBROOTID+"=\""+mJobRootID+"\"");
    }
    if( mJobID != null ){
      retStr.append(" "+ATT_EJT_JOBID+"=\""+mJobID+"\"");
    }
    if( mTicketType != null ){
      retStr.append(" "+ATT_EJT_TICKETTYPE+"=\""+mTicketType+"\"");
    }
    if( mTicketName != null ){
      retStr.append(" "+ATT_EJT_TICKETNAME+"=\""+toXMLString(mTicketName)+"\"");
    }
    if( mNewTicketName != null ){
      retStr.append(" "+ATT_EJT_NEWTICKETNAME+"=\""+toXMLString(mNewTicketName)+"\"");
    }
    if( mComment != null ){
      retStr.append(" "+ATT_EJT_COMMENT+"=\""+toXMLString(mComment)+"\"");
    }
    if( mTicketURL != null ){
      retStr.append(" "+ATT_EJT_TICKET_URL+"=\""+toXMLString(mTicketURL)+"\"");
    }
    if( mEAcolorURL != null ){
      retStr.append(" "+ATT_EJT_EACOLOR_URL+"=\""+toXMLString(mEAcolorURL)+"\"");
    }
    if( mSigURL != null ){
      retStr.append(" "+ATT_EJT_SIG_URL+"=\""+toXMLString(mSigURL)+"\"");
    }
    if( mCreatedTime != null ){
      retStr.append(" "+ATT_EJT_CREATEDTIME+"=\""+mCreatedTime+"\"");
    }
    if( mLastModifiedTime != null ){
      retStr.append(" "+ATT_EJT_LASTMODIFIEDTIME+"=\""+mLastModifiedTime+"\"");      
    }
    // The element is closed with a separate end tag rather than self-closed, which leaves its body
    // empty.
    retStr.append(">\n");


    retStr.append("</"+NODE+">\n");

    return retStr.toString();
  }

}
