/*
 * Models a JMF action parameter node whose element name each subclass supplies, holding job and
 * group attributes, a list of HJActionFile children and an optional layer list. Parsing runs
 * through the HJEntity callbacks: setAttribute maps known attribute names onto fields, and
 * setChildNode builds HJActionFile or LayerInfoListEntity objects from child elements.
 * makeTextDocument goes the other way, writing the attributes that are set, then each file node,
 * then the layer list, all inside one element. Group numbers are kept as a single space-separated
 * string, converted to and from int arrays by getGroupNoList and setGroupNoList.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoListEntity;

import org.w3c.dom.Element;

/**
 * This is class of action command
 */
public class HJAction extends HJEntity {
  public static final String ATT_JOBROOTID = "JobRootID";
  public static final String ATT_JOBID = "JobID";
  public static final String ATT_ID = "ID";
  public static final String ATT_GROUPNO = "GroupNo";
  public static final String ATT_TOTRP = "ToTRP";
  public static final String ATT_EDITTYPE = "EditType";
  public static final String ATT_SUBSTATUS = "SubStatus";

  protected String mJobRootID = null;
  protected String mJobID = null;
  protected String mID = null;
  protected String mGroupNo = null;
  @SuppressWarnings("rawtypes")
  protected List mFileList = new ArrayList();
  protected LayerInfoListEntity mLayerList = null;
  protected boolean mToTRP = false;
  protected String mEditType = null;
  protected String mSubStatus = null;

  /**
   * The node name from the subclass is handed to HJEntity together with the fixed second argument
   * ComResSig.
   */
  public HJAction(String inNodeName) {
    super(inNodeName, "ComResSig");
  }

  /**
   * Resets the identifying attributes and empties and drops the layer list. mToTRP, mEditType,
   * mSubStatus and the file list keep their values.
   */
  public void clear() {
    mJobRootID = null;
    mJobID = null;
    mID = null;
    mGroupNo = null;
    if (mLayerList != null) {
      mLayerList.clear();
      mLayerList = null;
    }
  }

  public String getAttJobRootID() {
    return mJobRootID;
  }

  public String getAttJobID() {
    return mJobID;
  }

  public String getAttID() {
    return mID;
  }

  public String getAttGroupNo() {
    return mGroupNo;
  }

  public boolean getAttToTRP() {
    return mToTRP;
  }

  public String getAttEditType() {
    return mEditType;
  }

  public String getAttSubStatus() {
    return mSubStatus;
  }

  public List getNodeFileList() {
    return mFileList;
  }

  /**
   * Copies the file list into a new array, casting each element, so any element that is not an
   * HJActionFile raises a ClassCastException.
   */
  public HJActionFile[] getActionFileList() {
    HJActionFile[] ret = new HJActionFile[mFileList.size()];
    for (int i = 0; i < mFileList.size(); i++) {
      ret[i] = (HJActionFile) mFileList.get(i);
    }
    return ret;
  }

  /**
   * Returns an empty array rather than null when no layer list exists.
   */
  public LayerInfoEntity[] getLayerInfoList() {
    if (mLayerList == null) {
      return new LayerInfoEntity[0];
    }
    return mLayerList.getLayerInfoListEntity();
  }

  public void setAttJobRootID(String inValue) {
    mJobRootID = inValue;
  }

  public void setAttJobID(String inValue) {
    mJobID = inValue;
  }

  public void setAttID(String inValue) {
    mID = inValue;
  }

  public void setAttGroupNo(String inValue) {
    mGroupNo = inValue;
  }

  public void setAttToTRP(boolean inValue) {
    mToTRP = inValue;
  }

  /**
   * String form used while parsing; StrTo.StrToBoolean decides which texts count as true.
   */
  public void setAttToTRP(String inValue) {
    mToTRP = StrTo.StrToBoolean(inValue);
  }

  public void setAttEditType(String inValue) {
    mEditType = inValue;
  }

  public void setAttSubStatus(String inValue) {
    mSubStatus = inValue;
  }

  public void setNodeFileList(List inValue) {
    mFileList = inValue;
  }

  /**
   * レイヤー情報エンティティをセットします。
   * 
   * @param inArray LayerInfoEntity
   */
  public void setLayerInfoArray(LayerInfoEntity[] inArray) {
    // null、要素数0だった場合は、置換えない。
    if (inArray == null) {
      return;
    }

    if (inArray.length == 0) {
      return;
    }

    // レイヤーリストを作成
    if (mLayerList == null) {
      // The layer list is created lazily. An existing list is reused and emptied, so the given
      // array replaces the earlier layers rather than extending them.
      mLayerList = new LayerInfoListEntity();
    }

    // クリアした後にレイヤーリストを入れなおす。
    mLayerList.clear();
    mLayerList.getLayerInfoList().addAll(Arrays.asList(inArray));
  }

  /*
   * (非 Javadoc)
   * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String, java.lang.String)
   */
  @Override
  public void setAttribute(String att, String value) throws ServiceImplException {
    // Names are matched exactly, and unknown attributes are ignored. ID, GroupNo, EditType and
    // SubStatus pass through toNormalString first, while JobRootID and JobID are stored as given.
    if (att.equals(ATT_JOBROOTID)) {
      setAttJobRootID(value);
    } else if (att.equals(ATT_JOBID)) {
      setAttJobID(value);
    } else if (att.equals(ATT_ID)) {
      setAttID(toNormalString(value));
    } else if (att.equals(ATT_GROUPNO)) {
      setAttGroupNo(toNormalString(value));
    } else if (att.equals(ATT_TOTRP)) {
      setAttToTRP(value);
    } else if (att.equals(ATT_EDITTYPE)) {
      setAttEditType(toNormalString(value));
    } else if (att.equals(ATT_SUBSTATUS)) {
      setAttSubStatus(toNormalString(value));
    }
  }

  /*
   * (非 Javadoc)
   * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
   */
  @Override
  public boolean setChildNode(Element inChild) throws ServiceImplException {
    String childNodeName = inChild.getNodeName();

    // Each ActionFileParams child becomes a new HJActionFile appended to the file list, so
    // repeated children accumulate in document order.
    if (childNodeName.equals(HJActionFile.NODE)) {
      HJActionFile newObj = new HJActionFile();
      newObj.init(inChild);
      mFileList.add(newObj);
      return true;
    } else if (childNodeName.equals("LayerInfoList")) {
      // レイヤーリストが設定されていない場合
      if (mLayerList == null) {
        // A later LayerInfoList child replaces an earlier one, because the existing list is
        // cleared before init reads the new element.
        mLayerList = new LayerInfoListEntity();
      } else {
        // レイヤーリストをクリアする
        mLayerList.clear();
      }

      // レイヤーリストエンティティを初期化
      mLayerList.init(inChild);
    }

    // Returns true for every child, including names it does not handle, which are skipped.
    return true;
  }

  /*
   * (非 Javadoc)
   * @see jp.co.pelvalix.egl.hjapi.HJEntity#makeTextDocument()
   */
  @Override
  public String makeTextDocument() throws ServiceImplException {
    StringBuffer retStr = new StringBuffer();

    // Attributes are written only when set. ToTRP appears only when true, as ToTRP="true". The
    // opening tag ends with a newline before the children.
    retStr.append("<" + getNodeName());
    if (mJobRootID != null) {
      retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
    }
    if (mJobID != null) {
      retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
    }
    if (mID != null) {
      retStr.append(" " + ATT_ID + "=\"" + toXMLString(mID) + "\"");
    }
    if (mGroupNo != null) {
      retStr.append(" " + ATT_GROUPNO + "=\"" + toXMLString(mGroupNo) + "\"");
    }
    if (mToTRP == true) {
      retStr.append(" " + ATT_TOTRP + "=\"true\"");
    }
    if (mEditType != null) {
      retStr.append(" " + ATT_EDITTYPE + "=\"" + toXMLString(mEditType) + "\"");
    }
    if (mSubStatus != null) {
      retStr.append(" " + ATT_SUBSTATUS + "=\"" + toXMLString(mSubStatus) + "\"");
    }

    retStr.append(">\n");

    // ActionFileListを作成する
    if (mFileList != null) {
      if (mFileList.size() > 0) {
        HJActionFile obj = null;
        for (int i = 0; i < mFileList.size(); i++) {
          obj = (HJActionFile) mFileList.get(i);
          retStr.append(obj.makeTextDocument());
        }
      }
    }

    // LayerInfoListを作成する
    if (mLayerList != null) {
      retStr.append(mLayerList.makeTextDocument());
    }

    retStr.append("</" + getNodeName() + ">\n");
    return retStr.toString();
  }

  /**
   * グループ番号リストを取得します。
   * 
   * @return グループ番号リスト
   */
  public int[] getGroupNoList() {
    // Returns null when no group number is set. The string is split on single spaces, so "1 2 3"
    // yields {1, 2, 3}, with each piece converted by StrTo.StrToInt.
    if (null == mGroupNo) {
      return null;
    }
    // 半角スペース区切りで分割
    String[] groupNoStrLit = mGroupNo.split(" ");

    int[] gropuNoList = new int[groupNoStrLit.length];

    for (int i = 0; i < groupNoStrLit.length; i++) {
      gropuNoList[i] = StrTo.StrToInt(groupNoStrLit[i]);
    }
    return gropuNoList;
  }

  /**
   * グループ番号リストを設定します。
   * 
   * @param inSigGroupNoList グループ番号リスト
   */
  public void setGroupNoList(int[] inSigGroupNoList) {
    // An empty array clears the group number to null. Otherwise the values are joined with single
    // spaces, so {4, 10} becomes "4 10", the form getGroupNoList reads back.
    if (inSigGroupNoList.length <= 0) {
      mGroupNo = null;
      return;
    }
    StringBuffer sigGroupNoStrBuffer = new StringBuffer();

    for (int i = 0; i < inSigGroupNoList.length; i++) {
      // 0番目の時は、半角スペースは入れない
      if (0 != i) {
        sigGroupNoStrBuffer.append(" ");
      }
      sigGroupNoStrBuffer.append(inSigGroupNoList[i]);
    }
    mGroupNo = sigGroupNoStrBuffer.toString();
  }

}
