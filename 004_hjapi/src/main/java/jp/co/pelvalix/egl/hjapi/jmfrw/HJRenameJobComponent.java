/*
 * Holds the three attributes of a RenameJobComponentParams element. They are filled from parsed
 * XML through setAttribute, or copied from another instance, and makeTextDocument writes them back
 * as one self-closing element. A null field means the attribute is absent, so it is left out of
 * the output. The parent name ComResSig is what HJResponse.setChildNode checks before keeping this
 * node as a child.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * RenameJobComponentParams ノード
 */
public class HJRenameJobComponent extends HJEntity {
	/** ノード名 */
	public static final String NODE = "RenameJobComponentParams";

	// 属性
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_COMPONENTID = "ComponentID";
	private static final String ATT_NEWNAME = "NewName";

	// 属性構成要素
	private String mJobRootID = null; // IDREF
	private String mComponentID = null; // XmlID
	private String mNewName = null; // string

	//
	// 構築、初期化
	//
	/**
	 * 親ノードは ComResSig
	 */
	public HJRenameJobComponent() {
		super(NODE, "ComResSig");
	}

	/**
	 * Copy constructor
	 */
	public HJRenameJobComponent(HJRenameJobComponent inOrg) {
		// A null source gives the same empty node as the no-argument constructor, with all three
		// attributes null.
		super(NODE, "ComResSig");
		if (inOrg == null) {
			return;
		}
		setAttJobRootID(inOrg.getAttJobRootID());
		setAttComponentID(inOrg.getAttComponentID());
		setAttNewName(inOrg.getAttNewName());
	}

	/**
	 * ValuesをNullに設定　プロパティは保持される
	 */
	public void clear() {
		// Only the attribute values are reset; the node and parent names given to super stay. A
		// cleared node serializes as just "<RenameJobComponentParams/>".
		mJobRootID = null;
		mComponentID = null;
		mNewName = null;
	}

	public String getAttJobRootID() {
		return mJobRootID;
	}

	public String getAttComponentID() {
		return mComponentID;
	}

	public String getAttNewName() {
		return mNewName;
	}

	public void setAttJobRootID(String inStr) {
		mJobRootID = inStr;
	}

	public void setAttComponentID(String inStr) {
		mComponentID = inStr;
	}

	public void setAttNewName(String inStr) {
		mNewName = inStr;
	}

	/**
	 * XMLテキストの作成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<RenameJobComponentParams");
		
		// Attributes are written in the fixed order JobRootID, ComponentID, NewName. The two IDs
		// are appended verbatim; only NewName goes through toXMLString.
		if (mJobRootID != null) {
			retStr.append(" JobRootID=\"" + mJobRootID + "\"");
		}
		
		if (mComponentID != null) {
			retStr.append(" ComponentID=\"" + mComponentID + "\"");
		}
		
		if (mNewName != null) {
			// \に注意
			retStr.append(" NewName=\"" + toXMLString(mNewName) + "\"");
		}
		retStr.append("/>\n");

		return retStr.toString();
	}

	/**
	 * 属性設定
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {
		// Names are compared case-sensitively, unknown names are ignored, and a null att throws
		// NullPointerException. NewName passes through toNormalString here, the read-side partner
		// of toXMLString in makeTextDocument.
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_COMPONENTID)) {
			setAttComponentID(value);
		} else if (att.equals(ATT_NEWNAME)) {
			setAttNewName(toNormalString(value));
		}
	}

	/**
	 * 子はエレメントなし
	 */
	public boolean setChildNode(Element inChild) {
		// 子はない
		return false;
	}

}
