/*
 * Models a SetContentStatusParams element with five optional string attributes and no child
 * elements. setAttribute stores incoming values, converting only ContentsName. makeTextDocument
 * writes each non-null value, in a fixed order, into one self-closing element.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * SetContentStatusParams ノード
 */
public class HJSetContentStatus extends HJEntity {

	/** ノード名 */
	public static final String NODE = "SetContentStatusParams";

	// 属性
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_CONTENTSNAME = "ContentsName";
	private static final String ATT_STATUS = "Status";
	private static final String ATT_OPERATION = "Operation";

	// 属性構成要素
	private String mJobRootID = null; // IDREF
	private String mJobID = null; // IDREF
	private String mContentsName = null; // string
	private String mStatus = null;
	private String mOperation = null;

	//
	// 構築、初期化
	//
	/**
	 * 親ノードは ComResSig
	 */
	public HJSetContentStatus() {
		super(NODE, "ComResSig");
	}

	/**
	 * ValuesをNullに設定　プロパティは保持される
	 */
	public void clear() {
		// Resets all five attributes to null, which is also their initial state. A cleared node
		// writes just "<SetContentStatusParams/>".
		mJobRootID = null;
		mJobID = null;
		mContentsName = null;
		mStatus = null;
		mOperation = null;
	}

	public String getAttJobRootID() {
		return mJobRootID;
	}

	public String getAttJobID() {
		return mJobID;
	}

	public String getAttContentsName() {
		return mContentsName;
	}

	public String getAttStatus() {
		return mStatus;
	}

	public String getAttOperation() {
		return mOperation;
	}

	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}

	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}

	public void setAttContentsName(String inValue) {
		mContentsName = inValue;
	}

	public void setAttStatus(String inValue) {
		mStatus = inValue;
	}

	public void setAttOperation(String inValue) {
		mOperation = inValue;
	}

	/**
	 * 属性設定
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {
		// Names are compared case-sensitively and unknown names are ignored. Status and Operation
		// are stored as raw text, with no check against any set of allowed values.
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_CONTENTSNAME)) {
			setAttContentsName(toNormalString(value));
		} else if (att.equals(ATT_STATUS)) {
			setAttStatus(value);
		} else if (att.equals(ATT_OPERATION)) {
			setAttOperation(value);
		}
	}

	/**
	 * 子はエレメントなし
	 */
	public boolean setChildNode(Element inChild) {
		// Every child element is reported as not accepted.
		return false;

	}

	/**
	 * XMLテキストの作成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<SetContentStatusParams");

		if (mJobRootID != null) {
			retStr.append(" JobRootID=\"" + mJobRootID + "\"");
		}
		
		if (mJobID != null) {
			retStr.append(" JobID=\"" + mJobID + "\"");
		}

		// Only ContentsName goes through toXMLString; the IDs, Status and Operation are appended
		// verbatim.
		if (mContentsName != null) {
			retStr.append(" ContentsName=\""
					+ toXMLString(mContentsName) + "\"");
		}
		
		// Example: Status "X" with everything else null gives `<SetContentStatusParams
		// Status="X"/>` followed by a newline.
		if (mStatus != null) {
			retStr.append(" Status=\"" + mStatus + "\"");
		}

		if (mOperation != null) {
			retStr.append(" Operation=\"" + mOperation + "\"");
		}

		retStr.append("/>\n");
		return retStr.toString();
	}

}
