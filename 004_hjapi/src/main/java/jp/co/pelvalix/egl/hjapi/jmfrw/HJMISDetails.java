/*
 * Carries the four optional MISDetails attributes and can output them in two forms: an XML text
 * fragment, or a MISDetails element added to a JDF audit pool. setAttribute fills the fields by
 * name, the copy constructor duplicates all four, and clear resets them to null. Both output paths
 * skip null fields, so an attribute that was never set never appears.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.pool.JDFAuditPool;
import com.heidelberg.JDFLib.resource.JDFPhaseTime;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJMISDetails extends HJEntity {

	public static final String NODE = "MISDetails";
	private static final String ATT_COST_TYPE = "CostType";
	private static final String ATT_WORK_TYPE = "WorkType";
	private static final String ATT_WTYPE_DETAILS = "WorkTypeDetails";
	private static final String ATT_DEV_OPE_MODE = "DeviceOperationMode";

	private String mCostType = null;
	private String mWorkType = null;
	private String mWTypeDetails = null;
	private String mDevOpeMode = null;

	public HJMISDetails() {
		super(NODE, null);
	}

	public HJMISDetails(HJMISDetails inSrc) {
		// HJEntity copies its own state first. The four Strings are then shared by reference, and
		// because String is immutable they cannot change through either object.
		super(inSrc);
		this.mCostType = inSrc.mCostType;
		this.mWorkType = inSrc.mWorkType;
		this.mWTypeDetails = inSrc.mWTypeDetails;
		this.mDevOpeMode = inSrc.mDevOpeMode;
	}

	public void clear() {
		mCostType = null;
		mWorkType = null;
		mWTypeDetails = null;
		mDevOpeMode = null;
	}
	/**
	 * Each call adds a new PhaseTime with status InProgress to the pool and appends a MISDetails
	 * child to it, so two calls give two phase-time entries. The attribute names here are literals
	 * equal to the ATT_ constants.
	 */
	public void appendToJDFAutditPool(JDFAuditPool inAudit){
		Element i_el;
		JDFPhaseTime ipt = inAudit.AddPhaseTime(JDFElement.NodeStatus_InProgress);
		i_el = ipt.AppendElement("MISDetails");
		if (mCostType != null)
			i_el.setAttribute("CostType", mCostType);
		if (mWorkType != null)
			i_el.setAttribute("WorkType", mWorkType);
		if (mWTypeDetails != null)
			i_el.setAttribute("WorkTypeDetails", mWTypeDetails);
		if (mDevOpeMode != null)
			i_el.setAttribute("DeviceOperationMode", mDevOpeMode);
	}

	public String getCostType() {
		return mCostType;
	}
	public String getWorkType() {
		return mWorkType;
	}
	public String getWorkTypeDetails() {
		return mWTypeDetails;
	}
	public String getDeviceOperationMode() {
		return mDevOpeMode;
	}


	public void setCostType(String inValue){mCostType = inValue;}
	public void setWorkType(String inValue){mWorkType = inValue;}
	public void setWorkTypeDetails(String inValue){mWTypeDetails = inValue;}
	public void setDeviceOperationMode(String inValue){mDevOpeMode = inValue;}


	public void setAttribute(String att, String value) {
		if ( att.equals(ATT_COST_TYPE) ) { setCostType(value); }
		else if ( att.equals(ATT_WORK_TYPE) ) { setWorkType(value); }
		else if ( att.equals(ATT_WTYPE_DETAILS) ) { setWorkTypeDetails(value); }
		else if ( att.equals(ATT_DEV_OPE_MODE) ) { setDeviceOperationMode(value); }
	}

	/**
	 * Every child element is reported as handled, but nothing from it is stored.
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		return true;
	}

	/**
	 * Null fields are skipped and none of the values goes through toXMLString. For example,
	 * setting only CostType "Labor" gives <MISDetails CostType="Labor"/> followed by a newline.
	 */
	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();
		//<<MISDetailsタグ>>
		retStr.append("<MISDetails");

		//CostType=""
		if ( mCostType != null ) {
			retStr.append(" " + ATT_COST_TYPE + "=\"" + mCostType + "\"");
		}
		//WorkType=""
		if ( mWorkType != null ) {
			retStr.append(" " + ATT_WORK_TYPE + "=\"" + mWorkType + "\"");
		}
		//WorkTypeDetails=""
		if ( mWTypeDetails != null ) {
			retStr.append(" " + ATT_WTYPE_DETAILS + "=\"" + mWTypeDetails + "\"");
		}
		//DeviceOperationMode=""
		if ( mDevOpeMode != null ) {
			retStr.append(" " + ATT_DEV_OPE_MODE + "=\"" + mDevOpeMode + "\"");
		}
		retStr.append("/>\n");

		return retStr.toString();
	}

}
