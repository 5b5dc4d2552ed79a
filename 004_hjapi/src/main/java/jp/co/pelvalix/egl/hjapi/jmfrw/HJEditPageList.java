/*
 * Holds the parameters of an EditPageListParams element: job identifiers, an imposition scheme
 * path, a page count, a binding direction, and a page size given as a notation string plus X and Y
 * numbers. setAttribute routes each incoming attribute by name, parsing Pages to int and both page
 * sizes to double, and passing the scheme path through toNormalString. makeTextDocument passes the
 * path through toXMLString and writes only the fields that hold a value. Strings use null and
 * numbers use -1 as the unset marker, and clear restores those markers.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJEditPageList extends HJEntity
{
  public static final String NODE = "EditPageListParams";

  // Attribute name
  private static final String ATT_JOBROOTID            = "JobRootID";
  private static final String ATT_JOBID                = "JobID";
  private static final String ATT_IMPOSITIONSCHEMEPATH = "ImpositionSchemePath";
  private static final String ATT_PAGES                = "Pages";
  private static final String ATT_BINDINGDIRECTION     = "BindingDirection";
  private static final String ATT_PAGESIZENOTATION     = "PageSizeNotation";
  private static final String ATT_PAGESIZEX            = "PageSizeX";
  private static final String ATT_PAGESIZEY            = "PageSizeY";

  // Attributes
  private String mJobRootID            = null;
  private String mJobID                = null;
  private String mImpositionSchemePath = null;
  /**
   * -1 means unset for Pages and for both page sizes, and makeTextDocument leaves out any numeric
   * attribute still equal to -1.
   */
  private int    mPages                = -1;
  private String mBindingDirection     = null;
  private String mPageSizeNotation     = null;
  /**
   * The double fields are compared against -1 exactly, so only a value of exactly -1.0 counts as
   * unset; -1.5, for instance, would still be written.
   */
  private double mPageSizeX            = -1;
  private double mPageSizeY            = -1;



  public HJEditPageList()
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
    mJobRootID            = null;
    mJobID                = null;
    mImpositionSchemePath = null;
    mPages                = -1;
    mBindingDirection     = null;
    mPageSizeNotation     = null;
    mPageSizeX            = -1;
    mPageSizeY            = -1;

    return;
  }

  /*****************************************************************************
   * Set/get Attirbute
   */
  
  /**
   * @return the mJobRootID
   */
  public String getAttJobRootID() {
    return mJobRootID;
  }

  /**
   * @return the mJobID
   */
  public String getAttJobID() {
    return mJobID;
  }

  /**
   * @return the mImpositionSchemePath
   */
  public String getAttImpositionSchemePath() {
    return mImpositionSchemePath;
  }

  /**
   * @return the mPages
   */
  public int getAttPages() {
    return mPages;
  }

  /**
   * @return the mBindingDirection
   */
  public String getAttBindingDirection() {
    return mBindingDirection;
  }

  /**
   * @return the mPageSizeNotation
   */
  public String getAttPageSizeNotation() {
    return mPageSizeNotation;
  }

  /**
   * @return the mPageSizeX
   */
  public double getAttPageSizeX() {
    return mPageSizeX;
  }

  /**
   * @return the mPageSizeY
   */
  public double getAttPageSizeY() {
    return mPageSizeY;
  }
  
  /**
   * @param inValue the mJobRootID to set
   */
  public void setAttJobRootID(String inValue) {
    mJobRootID = inValue;
  }

  /**
   * @param inValue the mJobID to set
   */
  public void setAttJobID(String inValue) {
    mJobID = inValue;
  }

  /**
   * @param inValue the mImpositionSchemePath to set
   */
  public void setAttImpositionSchemePath(String inValue) {
    mImpositionSchemePath = inValue;
  }

  /**
   * @param inValue the mPages to set
   */
  public void setAttPages(int inValue) {
    mPages = inValue;
  }
  /**
   * Blank or null text is ignored and keeps the previous count; any other text is parsed with
   * StrTo.StrToInt.
   */
  public void setAttPages(String inValue) {
    if( inValue == null || inValue.length() == 0 ){ return; }
    this.mPages = StrTo.StrToInt(inValue);
  }

  /**
   * @param inValue the mBindingDirection to set
   */
  public void setAttBindingDirection(String inValue) {
    mBindingDirection = inValue;
  }

  /**
   * @param inValue the mPageSizeNotation to set
   */
  public void setAttPageSizeNotation(String inValue) {
    mPageSizeNotation = inValue;
  }

  /**
   * @param inValue the mPageSizeX to set
   */
  public void setAttPageSizeX(double inValue) {
    mPageSizeX = inValue;
  }
  /**
   * Follows the same blank-input rule as setAttPages, but parses with StrTo.StrToDouble.
   */
  public void setAttPageSizeX(String inValue) {
    if( inValue == null || inValue.length() == 0 ){ return; }
    this.mPageSizeX = StrTo.StrToDouble(inValue);
  }

  /**
   * @param inValue the mPageSizeY to set
   */
  public void setAttPageSizeY(double inValue) {
    mPageSizeY = inValue;
  }
  public void setAttPageSizeY(String inValue) {
    if( inValue == null || inValue.length() == 0 ){ return; }
    this.mPageSizeY = StrTo.StrToDouble(inValue);
  }


  /**
   * Names are matched exactly and case-sensitively through an else-if chain. Unrecognized
   * attributes are dropped silently, and a null att throws NullPointerException.
   */
  public void setAttribute(String att, String value) throws ServiceImplException
  {
    if( att.equals(ATT_JOBROOTID) ){
      setAttJobRootID(value);
    }
    else if( att.equals(ATT_JOBID) ){
      setAttJobID(value);
    }
    else if( att.equals(ATT_IMPOSITIONSCHEMEPATH) ){
      // Only the scheme path goes through toNormalString; the other string attributes are stored
      // as received.
      setAttImpositionSchemePath(toNormalString(value));
    }
    else if( att.equals(ATT_PAGES) ){
      setAttPages(value);
    }
    else if( att.equals(ATT_BINDINGDIRECTION) ){
      setAttBindingDirection(value);
    }
    else if( att.equals(ATT_PAGESIZENOTATION) ){
      setAttPageSizeNotation(value);
    }
    else if( att.equals(ATT_PAGESIZEX) ){
      setAttPageSizeX(value);
    }
    else if( att.equals(ATT_PAGESIZEY) ){
      setAttPageSizeY(value);
    }
    
    return;
  }

  /*****************************************************************************
   * Set/get Node
   */
  public boolean setChildNode(Element inChild)
  {
    // Returns false for any child element without looking at it.
    return false;
  }
  
  /**
   * Doubles are written in Java's default double-to-string form, so setAttPageSizeX(210) appears
   * as PageSizeX="210.0". With Pages 8 and that width set, the output is <EditPageListParams
   * Pages="8" PageSizeX="210.0"/> and a newline.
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
    if( mImpositionSchemePath != null ){
      retStr.append(" "+ATT_IMPOSITIONSCHEMEPATH+"=\""+toXMLString(mImpositionSchemePath)+"\"");
    }
    if( mPages != -1 ){
      retStr.append(" "+ATT_PAGES+"=\""+mPages+"\"");
    }
    if( mBindingDirection != null ){
      retStr.append(" "+ATT_BINDINGDIRECTION+"=\""+mBindingDirection+"\"");
    }
    if( mPageSizeNotation != null ){
      retStr.append(" "+ATT_PAGESIZENOTATION+"=\""+mPageSizeNotation+"\"");
    }
    if( mPageSizeX != -1 ){
      retStr.append(" "+ATT_PAGESIZEX+"=\""+mPageSizeX+"\"");
    }
    if( mPageSizeY != -1 ){
      retStr.append(" "+ATT_PAGESIZEY+"=\""+mPageSizeY+"\"");
    }

  
    retStr.append("/>\n");

    return retStr.toString();
  }
  
}
