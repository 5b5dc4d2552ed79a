/*
 * Models one ActionFileParams element: a file name, a page number and a check-out flag. It is
 * filled from XML attributes through setAttribute, takes no child elements, and writes itself back
 * as a self-closing element. HJAction keeps these objects in its file list.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * This is class parameter in ActionFileParams node in JMF
 */
public class HJActionFile extends HJEntity {
  public static final String NODE = "ActionFileParams";
  private static final String ATT_FILENAME = "FileName";
  private static final String ATT_CHECKOUT = "CheckOut";
  private static final String ATT_PAGENO = "PageNo";

  private String mFileName = null;
  private boolean mCheckOut = false;
  /**
   * Stays -1 until a page number is set, and is written out even then.
   */
  private int mPageNo = -1;

  public HJActionFile() {
    super(NODE, "Any");
  }

  /**
   * Resets the file name and check-out flag only; mPageNo keeps its value.
   */
  public void clear() {
    mFileName = null;
    mCheckOut = false;
  }

  public String getAttFileName() {
    return mFileName;
  }

  public boolean getAttCheckOut() {
    return mCheckOut;
  }

  public int getAttPageNo() {
    return mPageNo;
  }

  public void setAttFileName(String inValue) {
    mFileName = inValue;
  }

  public void setAttCheckOut(boolean inValue) {
    mCheckOut = inValue;
  }

  public void setAttCheckOut(String inValue) {
    mCheckOut = StrTo.StrToBoolean(inValue);
  }

  public void setAttPageNo(int inValue) {
    mPageNo = inValue;
  }

  /**
   * Null or empty text leaves the current page number untouched, for example -1 on a fresh object.
   */
  public void setAttPageNo(String inValue) {
    if (inValue == null || inValue.length() == 0) {
      return;
    }
    mPageNo = StrTo.StrToInt(inValue);
  }

  /*
   * (非 Javadoc)
   * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String, java.lang.String)
   */
  @Override
  public void setAttribute(String att, String value) throws ServiceImplException {
    // Unknown attribute names are ignored, and only FileName passes through toNormalString.
    if (att.equals(ATT_FILENAME)) {
      setAttFileName(toNormalString(value));
    } else if (att.equals(ATT_CHECKOUT)) {
      setAttCheckOut(value);
    } else if (att.equals(ATT_PAGENO)) {
      setAttPageNo(value);
    }
  }

  /*
   * (非 Javadoc)
   * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
   */
  @Override
  public boolean setChildNode(Element inChild) {
    // ActionFileParamsにChildNodeは存在しないこと。
    return false;
  }

  /*
   * (非 Javadoc)
   * @see jp.co.pelvalix.egl.hjapi.HJEntity#makeTextDocument()
   */
  @Override
  public String makeTextDocument() throws ServiceImplException {
    StringBuffer retStr = new StringBuffer();

    // FileName is omitted when null, but PageNo and CheckOut are always written. A fresh object
    // with only the name "a" gives <ActionFileParams FileName="a" PageNo="-1" CheckOut="false"/>.
    retStr.append("<" + NODE);
    if (mFileName != null) {
      retStr.append(" " + ATT_FILENAME + "=\"" + toXMLString(mFileName) + "\"");
    }
    retStr.append(" " + ATT_PAGENO + "=\"" + mPageNo + "\"");
    retStr.append(" " + ATT_CHECKOUT + "=\"" + mCheckOut + "\"");
    retStr.append("/>\n");

    return retStr.toString();
  }
}
