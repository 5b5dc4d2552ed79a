/*
 * Carries the submission settings of a ContentInfoParams element: a content file path, several
 * boolean switches, overprint reference settings, and up to four child entities. Those children
 * are an AutoAssignment, two ColorInfoList entries told apart by their Name, and a
 * VersionFileList. setAttribute and setChildNode fill the object from parsed XML, with each
 * boolean arriving as a string converted by StrTo.StrToBoolean. makeTextDocument writes everything
 * back with the children in a fixed order.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;
import jp.co.pelvalix.egl.hjapi.svc.cnts.AutoAssignmentEntity;

import org.w3c.dom.Element;

/**
 * ContentInfoParams用
 */
public class HJContentInfo extends HJEntity {
    public static final String NODE = "ContentInfoParams";
    // Attribute
    private static final String ATT_CONTENTFILEPATH 		= "ContentFilePath";
    private static final String ATT_FROMGENRAL 					= "FromGeneral";
    private static final String ATT_RESUBMIT 						= "ReSubmit";
    private static final String ATT_OVERWRITE 					= "Overwrite";
    private static final String ATT_OVERWRITE_ASSIGN 		= "OverwriteAssign";
    private static final String ATT_MERGE_SUBMISSION 		= "MergeSubmission";
    private static final String ATT_VERSIONING_SW 			= "VerSW";


    // 刷り込み色指定
    private static final String ATT_FORCE_OVER_PRINT    			    = "ForceOverPrint";
    private static final String ATT_REFERENCE_POSITION_PDF_BOX    	= "ReferencePositionPDFBox";
    private static final String ATT_REFERENCE_POSITION_BOX_POINT    = "ReferencePositionBoxPoint";


    // Attribute
    private String  			mContentFilePath = null;
    /**
     * The boolean switches default to false and keep that value when never set.
     */
    private boolean  			mFromGeneral = false;
    private boolean  			mReSubmit = false;
    private boolean  			mOverWrite = false;
    private boolean  			mOverWriteAssign = false;
    private boolean  			mMergeSubmission = false;
    private boolean  			mVerSW = false;

    // Node
    private AutoAssignmentEntity 	mAutoAssignment = null;	//AutoAssignmentエントリー
    /**
     * Both colour lists share one type and element name; setChildNode assigns each one by its Name
     * attribute.
     */
    private ColorInfoListEntity		mOutputColorList = null;
    private ColorInfoListEntity		mAliasColorList = null;
    private HJVFileListEntity       mVFileList = null;


    /**
     * Neither this flag nor mIsVList is parsed from or written to XML; each changes only through
     * its own setter.
     */
    private boolean             mFromHFManager = false;

    // 刷り込み色設定
    private boolean 			mForceOverPrint = false;
    /**
     * Defaults used when these attributes are absent from the input; they are written out unless
     * set to null.
     */
    private String				mReferencePositionPDFBox = "MediaBox";
    private String				mReferencePositionBoxPoint = "LowerLeft";

	// VListパラメータかどうか
	private boolean             mIsVList = false;


    public HJContentInfo() {
        super(NODE, "ComResSig");
    }


    /**
     * Clears each child before dropping it. It also sets both reference-position strings to null,
     * so afterwards makeTextDocument omits those two attributes instead of writing MediaBox and
     * LowerLeft. The boolean switches other than ForceOverPrint keep their values.
     */
    public void clear() {

        mContentFilePath = null;

        if ( null != mAutoAssignment ) {
                mAutoAssignment.clear();
               mAutoAssignment = null;
        }

        if ( null != mOutputColorList ) {
            mOutputColorList.clear();
            mOutputColorList = null;
        }

        if ( null != mAliasColorList ) {
             mAliasColorList.clear();
             mAliasColorList = null;
        }

        if ( null != mVFileList ) {
            mVFileList.clear();
            mVFileList = null;
        }

        mForceOverPrint = false;

        mReferencePositionPDFBox = null;
        mReferencePositionBoxPoint = null;
    }

    public String getAttContentFilePath() { return mContentFilePath; }
    public AutoAssignmentEntity getNodeAutoAssignment() { return mAutoAssignment; }
    public boolean getAttFromGeneral() { return mFromGeneral; }
    public boolean getAttFromHFManager() { return mFromHFManager; }
    public boolean getAttReSubmit() { return mReSubmit; }
    public boolean getAttOverWrite() { return mOverWrite; }
    public boolean getAttOverWriteAssign() { return mOverWriteAssign; }
    public boolean getAttMergeSubmission() { return mMergeSubmission; }
    public boolean getAttVerSW() { return mVerSW; }
    public ColorInfoListEntity getNodeOutputColorList() { return mOutputColorList; }
    public ColorInfoListEntity getNodeAliasColorList() { return mAliasColorList; }
    public HJVFileListEntity getNodeVFileList() { return mVFileList; }

    /** 刷り込み色設定処理を適用指定を取得する。 */
    public boolean getAttForceOverPrint() {
        return this.mForceOverPrint;
    }

    /** 参照位置のPDFボックスを取得する。 */
    public String getAttReferencePositionPDFBox() {
        return this.mReferencePositionPDFBox;
    }

    /** 参照位置のボックス上の基準点を取得する。 */
    public String getAttReferencePositionBoxPoint() {
        return this.mReferencePositionBoxPoint;
    }

    /** VListパラメータかどうかを取得する。 */
    public boolean isVList() {
        return this.mIsVList;
    }

    public void setAttContentFilePath(String inValue) { mContentFilePath = inValue; }
    public void setNodeAutoAssignment(AutoAssignmentEntity inValue) { mAutoAssignment = inValue; }
    public void setAttFromGeneral(boolean inFromGeneral)  { mFromGeneral = inFromGeneral;  }
    /**
     * The string overloads serve setAttribute, which receives every attribute value as text.
     */
    public void setAttFromGeneral(String inValue)  { mFromGeneral = StrTo.StrToBoolean(inValue);  }
    public void setAttReSubmit(boolean inReSubmit) { mReSubmit = inReSubmit; }
    public void setAttReSubmit(String inValue) { mReSubmit = StrTo.StrToBoolean(inValue); }
    public void setAttOverWrite(boolean inOverWrite) { mOverWrite = inOverWrite; }
    public void setAttOverWrite(String inValue) { mOverWrite = StrTo.StrToBoolean(inValue); }
    public void setAttFromHFManager(boolean inHFManager) { mFromHFManager = inHFManager; }
    public void setAttOverWriteAssign(boolean inOverWriteAssign) { mOverWriteAssign = inOverWriteAssign; }
    public void setAttOverWriteAssign(String inValue) { mOverWriteAssign = StrTo.StrToBoolean(inValue); }
    public void setAttMergeSubmission(boolean inValue) { mMergeSubmission = inValue; }
    public void setAttMergeSubmission(String inValue) { mMergeSubmission = StrTo.StrToBoolean(inValue); }
    public void setAttVerSW(boolean inValue) { mVerSW = inValue; }
    public void setAttVerSW(String inValue) { mVerSW = StrTo.StrToBoolean(inValue); }
    public void setNodeOutputColorList(ColorInfoListEntity inList) { mOutputColorList = inList; }
    public void setNodeAliasColorList(ColorInfoListEntity inList) { mAliasColorList = inList; }
    public void setNodeVersioningFileList(HJVFileListEntity inList) { mVFileList = inList; }

    /** 刷り込み色設定処理を適用指定を設定する。 */
    public void setAttForceOverPrint(boolean inValue) {
        this.mForceOverPrint = inValue;
    }

    /**
     * 刷り込み色設定処理を適用指定を設定する。
     *
     * @param inValue 刷り込み色設定処理を適用指定文字列
     */
    public void setAttForceOverPrint(String inValue) {
        this.mForceOverPrint = StrTo.StrToBoolean(inValue);
    }

    /** 参照位置のPDFボックスを設定する。 */
    public void setAttReferencePositionPDFBox(String inValue) {
        this.mReferencePositionPDFBox = inValue;
    }

    /** 参照位置のボックス上の基準点を設定する。 */
    public void setAttReferencePositionBoxPoint(String inValue) {
        this.mReferencePositionBoxPoint = inValue;
    }

	/**
	 * VListパラメータかどうかを設定する。
	 * @param inValue
	 */
	public void setIsVList(boolean inValue) {
	    this.mIsVList = inValue;
	}

    /**
     * Attributeを設定する。
     *
     */
    public void setAttribute(String att, String value) throws ServiceImplException {
        // Only the content file path is unescaped with toNormalString; all other values are stored
        // as given, and unknown names are ignored.
        if (att.equals(ATT_CONTENTFILEPATH)) setAttContentFilePath(toNormalString(value));
         else if (att.equals(ATT_FROMGENRAL)) setAttFromGeneral(value);
         else if (att.equals(ATT_RESUBMIT)) setAttReSubmit(value);
         else if (att.equals(ATT_OVERWRITE)) setAttOverWrite(value);
         else if (att.equals(ATT_OVERWRITE_ASSIGN)) setAttOverWriteAssign(value);
         else if (att.equals(ATT_MERGE_SUBMISSION)) setAttMergeSubmission(value);
         else if (att.equals(ATT_VERSIONING_SW)) setAttVerSW(value);
        // 刷り込み色設定
        else if (att.equals(ATT_FORCE_OVER_PRINT)) {
            this.setAttForceOverPrint(value);
        }
         else if (att.equals(ATT_REFERENCE_POSITION_PDF_BOX)) {
            this.setAttReferencePositionPDFBox(value);
        }
         else if (att.equals(ATT_REFERENCE_POSITION_BOX_POINT)) {
            this.setAttReferencePositionBoxPoint(value);
        }
    }

    /**
     * Child Nodeを設定する。
     *
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
         String childNodeName = inChild.getNodeName();
         // A later child of the same kind replaces the one stored before it. Only the last
         // AutoAssignment, the last colour list for each name, and the last version list survive.
         if ( childNodeName.equals("AutoAssignment") ) {
                    // The entity parses its own subtree through init before it is attached.
                    AutoAssignmentEntity newObj = new AutoAssignmentEntity();
                  newObj.init(inChild);
                  setNodeAutoAssignment( newObj );
         }else if ( childNodeName.equals("ColorInfoList") ) {
             ColorInfoListEntity newObj = new ColorInfoListEntity();
               newObj.init(inChild);
               // OutputColor / AliasColor
               if (newObj.getAttName().equals("OutputColor")) {
                   setNodeOutputColorList( newObj );
              }else if (newObj.getAttName().equals("AliasColor")) {
                setNodeAliasColorList( newObj );
            }
         }
         else if ( childNodeName.equals("VersionFileList") ) {
            // Assigned directly rather than through setNodeVersioningFileList, which has the same
            // effect.
            mVFileList = new HJVFileListEntity();
            mVFileList.init(inChild);
         }

        // Reports success even for unrecognized child names, which are skipped.
        return true;
    }

    /**
     * makeTextDocument
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
          retStr.append("<" + NODE); //XMLコード生成
          if (null != mContentFilePath) {
              retStr.append(" " + ATT_CONTENTFILEPATH + "=\"" + toXMLString(mContentFilePath) + "\"");
          }
          // Every boolean is always written as "true" or "false", so a fresh object writes
          // FromGeneral="false" through ForceOverPrint="false". The path, by contrast, is written
          // only when set and is the only escaped value.
          retStr.append(" " + ATT_FROMGENRAL + "=\"" + mFromGeneral + "\"");
          retStr.append(" " + ATT_RESUBMIT + "=\"" + mReSubmit + "\"");
          retStr.append(" " + ATT_OVERWRITE + "=\"" + mOverWrite + "\"");
          retStr.append(" " + ATT_OVERWRITE_ASSIGN + "=\"" + mOverWriteAssign + "\"");
          retStr.append(" " + ATT_MERGE_SUBMISSION + "=\"" + mMergeSubmission + "\"");
          retStr.append(" " + ATT_VERSIONING_SW + "=\"" + mVerSW + "\"");
          retStr.append(" " + ATT_FORCE_OVER_PRINT + "=\"" + mForceOverPrint + "\"");

          // These two are written only when non-null; after construction they hold MediaBox and
          // LowerLeft.
          if (null != mReferencePositionPDFBox) {
            retStr.append(" " + ATT_REFERENCE_POSITION_PDF_BOX + "=\"" + mReferencePositionPDFBox + "\"");
          }
          if (null != mReferencePositionBoxPoint) {
            retStr.append(" " + ATT_REFERENCE_POSITION_BOX_POINT + "=\"" + mReferencePositionBoxPoint + "\"");
          }



          // Children follow a fixed order no matter how they were parsed: AutoAssignment, output
          // colours, alias colours, then the version list.
          retStr.append(">\n");
        //子ノードを作成
          if ( mAutoAssignment != null )
                  retStr.append ( mAutoAssignment.makeTextDocument() );
          if ( mOutputColorList != null )
              retStr.append ( mOutputColorList.makeTextDocument() );
          if ( mAliasColorList != null )
              retStr.append ( mAliasColorList.makeTextDocument() );
          if ( mVFileList != null )
              retStr.append ( mVFileList.makeTextDocument() );

          retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }
}
