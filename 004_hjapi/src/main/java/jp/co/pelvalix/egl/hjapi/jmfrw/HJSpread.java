/*
 * Holds the four settings of a SpreadParams XML element and writes them back out as one
 * self-closing tag. Values come in through the typed setters, or as text through setAttribute.
 * setAttribute matches the attribute name exactly, converts the text with StrTo and ignores names
 * it does not know. makeTextDocument leaves out the permission and base edge while they are null,
 * and the threshold while it equals -1, but always writes the cover flag.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJSpread extends HJEntity {

    public static final String NODE = "SpreadParams";

	private static final String ATT_SPREADPERMISSION = "SpreadPermission";
	private static final String ATT_SPREADINCLUDINGCOVER = "SpreadIncludingCover";
	private static final String ATT_SPREADBASEEDGE = "SpreadBaseEdge";
	private static final String ATT_SPREADTHRESHOLD = "SpreadThreshold";
	
	private String mSpreadPermission = null;
	private boolean mSpreadIncludingCover = false;
	private String mSpreadBaseEdge = null;
	// -1 means the threshold is not set and is left out of the document
	private double mSpreadThreshold = -1;
	
	
	public HJSpread() {
		super(NODE, "AssignPageParams");
	}
	
	/**
	 * Puts every field back to its starting value, so a makeTextDocument call right after this
	 * writes only SpreadIncludingCover="false".
	 */
	public void clear() {
		mSpreadPermission = null;
		mSpreadIncludingCover = false;
		mSpreadBaseEdge = null;
		mSpreadThreshold = -1;
	}

	public String getAttSpreadPermission() {
		return mSpreadPermission;
	}
	
	public boolean getAttSpreadIncludingCover() {
		return mSpreadIncludingCover;
	}

	public String getAttSpreadBaseEdge() {
		return mSpreadBaseEdge;
	}

	public double getAttSpreadThreshold() {
		return mSpreadThreshold;
	}
	
	public void setAttSpreadPermission(String inValue) {
		mSpreadPermission = inValue;
	}
	
	public void setAttSpreadIncludingCover(boolean inValue) {
		mSpreadIncludingCover = inValue;
	}
	
	public void setAttSpreadIncludingCover(String inValue) {
		mSpreadIncludingCover = StrTo.StrToBoolean(inValue);
	}

	public void setAttSpreadBaseEdge(String inValue) {
		mSpreadBaseEdge = inValue;
	}
	
	public void setAttSpreadThreshold(double inValue) {
		mSpreadThreshold = inValue;
	}
	
	/**
	 * A null or empty string leaves the current threshold as it is, so a missing attribute keeps
	 * -1 and stays out of the output.
	 */
	public void setAttSpreadThreshold(String inValue) {
		if( null != inValue && 0 != inValue.length() ) {
			mSpreadThreshold = StrTo.StrToDouble(inValue);
		}
	}
	
	public void setAttribute(String att, String value) {
		if(att.equals(ATT_SPREADPERMISSION))
		{
			setAttSpreadPermission(value);
		}
		else if(att.equals(ATT_SPREADINCLUDINGCOVER))
		{
			setAttSpreadIncludingCover(value);
		}
		else if(att.equals(ATT_SPREADBASEEDGE))
		{
			setAttSpreadBaseEdge(value);
		}
		else if(att.equals(ATT_SPREADTHRESHOLD))
		{
			setAttSpreadThreshold(value);
		}
	}
	

	/**
	 * No child elements are taken; false is returned for every child.
	 */
	public boolean setChildNode(Element inChild) {
		return false;
	}
	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		if( null != mSpreadPermission )
			retStr.append(" " + ATT_SPREADPERMISSION + "=\"" + mSpreadPermission + "\"");
		// Written even when false, because a boolean has no unset state; false prints as "false".
		retStr.append(" " + ATT_SPREADINCLUDINGCOVER + "=\"" + mSpreadIncludingCover + "\"");
		if( null != mSpreadBaseEdge )
			retStr.append(" " + ATT_SPREADBASEEDGE + "=\"" + mSpreadBaseEdge + "\"");
		// Only the exact value -1 counts as unset: 0.5 is written as SpreadThreshold="0.5", and -2
		// is written too.
		if( -1 != mSpreadThreshold )
			retStr.append(" " + ATT_SPREADTHRESHOLD + "=\"" + mSpreadThreshold + "\"");
		
		retStr.append("/>\n");
		return retStr.toString();
	}
}
