/*
 * Models a SetAutoPageAssignmentParams element: three string attributes plus at most one
 * AutoAssignment child entity. setAttribute fills the attributes and setChildNode fills the child.
 * makeTextDocument writes an opening and closing element with the child's own text between them.
 * Unlike the other params nodes here, it always uses a closing tag rather than self-closing.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.svc.cnts.AutoAssignmentEntity;

import org.w3c.dom.Element;

/**
 * SetAutoPageAssignmentParams ノード（子にAutoAssignmentを持つ）
 */
public class HJSetAutoPageAssignment extends HJEntity {

	/** ノード名 */
	public static final String NODE = "SetAutoPageAssignmentParams";

	// 属性
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_CONTENTFILENAME = "ContentFileName";

	// 属性構成要素
	private String mJobRootID = null; // IDREF
	private String mJobID = null; // IDREF
	private String mContentFileName = null; // string

	// 値要素
	private AutoAssignmentEntity mAutoAssignment = null;

	//
	// 構築、初期化
	//
	/**
	 * 親ノードは ComResSig
	 */
	public HJSetAutoPageAssignment() {
		super(NODE, "ComResSig");
	}

	/**
	 * ValuesをNullに設定　プロパティは保持される
	 */
	public void clear() {
		// Drops the reference to the AutoAssignment child without clearing the child itself.
		mJobRootID = null;
		mJobID = null;
		mContentFileName = null;
		mAutoAssignment = null;
	}

	public String getAttJobRootID() {
		return mJobRootID;
	}

	public String getAttJobID() {
		return mJobID;
	}

	public String getAttContentFileName() {
		return mContentFileName;
	}

	public AutoAssignmentEntity getNodeAutoAssignment() {
		return mAutoAssignment;
	}

	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}

	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}

	public void setAttContentFileName(String inValue) {
		mContentFileName = inValue;
	}

	public void setNodeAutoAssignment(AutoAssignmentEntity inValue) {
		mAutoAssignment = inValue;
	}

	/**
	 * 属性設定
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_CONTENTFILENAME)) {
			// ContentFileName passes through toNormalString on read, matched by toXMLString on
			// write. The two IDs are kept as given.
			setAttContentFileName(toNormalString(value));
		}
	}

	/**
	 * 子はAutoAssignmentのみ
	 */
	public boolean setChildNode(Element inChild)
			throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
		// Only AutoAssignment is accepted, and a second one replaces the first. Any other element
		// returns false without being read.
		if (childNodeName.equals("AutoAssignment")) {
			AutoAssignmentEntity newObj = new AutoAssignmentEntity();
			newObj.init(inChild);
			setNodeAutoAssignment(newObj);
			return true;
		}
		return false;

	}

	/**
	 * XMLテキストの作成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<SetAutoPageAssignmentParams");

		// Both IDs are appended verbatim, in the fixed order JobRootID, JobID, ContentFileName.
		if (mJobRootID != null) {
			retStr.append(" JobRootID=\"" + mJobRootID + "\"");
		}

		if (mJobID != null) {
			retStr.append(" JobID=\"" + mJobID + "\"");
		}

		if (mContentFileName != null) {
			// \あり
			retStr.append(" ContentFileName=\"" + toXMLString(mContentFileName)
					+ "\"");
		}
		// The opening tag is always closed with ">". With everything null the result is
		// "<SetAutoPageAssignmentParams>" and "</SetAutoPageAssignmentParams>" on two lines with
		// nothing between them.
		retStr.append(">\n");

		if (mAutoAssignment != null) {
			// The child's text is inserted exactly as its no-argument makeTextDocument returns it.
			retStr.append(mAutoAssignment.makeTextDocument());
		}

		retStr.append("</SetAutoPageAssignmentParams>\n");

		return retStr.toString();
	}

}
