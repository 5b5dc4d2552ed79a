/*
 * Holds the settings of one AutoAssignment element: a start and end page ID, a base point, an
 * overwrite flag, spread options and an auto-assign flag. Values arrive copied from an
 * AutoSettingEntity in the constructor, through typed setters, or as attribute strings that
 * setAttribute routes to the string overloads, which parse them with StrTo. makeTextDocument turns
 * the current state back into an AutoAssignment tag with no content. No child element is ever
 * taken in, and the disregard flag is kept beside the settings but is not written into the tag.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.svc.job.AutoSettingEntity;

import org.w3c.dom.Element;

public class AutoAssignmentEntity extends HJEntity {
	
	// Entityの型名
	public final static String NODE = "AutoAssignment";

	public final static String ATT_PAGENO = "PageNo";
	public final static String ATT_STARTPAGEID = "StartPageID";
	public final static String ATT_ENDPAGEID = "EndPageID";
	public final static String ATT_LAYOUTORIGIN = "LayoutOrigin";
	public final static String ATT_OVERWRITE = "OverWrite";
	public final static String ATT_SPREADINCLUDINGCOVER = "SpreadIncludingcover";
	public final static String ATT_BASEPOINT = "BasePoint";
	public final static String ATT_SPREADTHRESHOLD = "SpreadThreshold";
	public final static String ATT_SPREADBASEEDGE = "SpreadBaseEdge";
	public final static String ATT_SPREADPERMISSION = "SpreadPermission";
	public final static String ATT_AUTOASSIGNFLG = "AutoAssignFLG";
	
	private int mStartPageID = 0;
	private int mEndPageID = 0;
	private String mBasePoint = null;
	private boolean mOverWrite = false;
	private boolean mSpreadIncludingCover = false;
	/**
	 * Default written as SpreadThreshold="1.4" by makeTextDocument unless the constructor or a
	 * setter replaces it.
	 */
	private double mSpreadThreshold = 1.4;
	private String mSpreadBaseEdge = null;
	private String mSpreadPermission = null;
	/**
	 * Starts true, so a new entity emits AutoAssignFLG="true" until it is set otherwise.
	 */
	private boolean mAutoAssignFLG = true;
	
	// 無視フラグ。
	private boolean mDisregard = false;
	
	public boolean getDisregard(){
		return(mDisregard);
	}
	
	public void setDisregard(boolean inValue){
		mDisregard = inValue;
	}
	
	public AutoAssignmentEntity() {
		// New コンストラクタ
		super(NODE, "ComResSig");

	}
	
	/**
	 * Copies six spread and placement values from inAuto; the page IDs and the auto-assign flag
	 * keep their defaults, and a null inAuto throws NullPointerException.
	 */
	public AutoAssignmentEntity(AutoSettingEntity inAuto) {
		// New コンストラクタ
		super(NODE, "ComResSig");
		
		// AutoSettingの設定値を引き継ぐ
		mBasePoint = inAuto.getAttBasePoint();
		mSpreadPermission = inAuto.getAttSpreadPermission();
		mSpreadBaseEdge = inAuto.getAttBaseEdge();
		mSpreadIncludingCover = inAuto.getAttIncludingCover();
		mSpreadThreshold = inAuto.getAttSpreadThreshold();
		mOverWrite = inAuto.getAttOverWrite();

	}
	
	/**
	 * Resets only the base point, so the next makeTextDocument omits BasePoint; page IDs, flags
	 * and spread settings keep their values.
	 */
	public void clear() {

		mBasePoint = null;

	}

	public int getStartPageID() {
		return(mStartPageID);
	}
	
	public int getEndPageID() {
		return(mEndPageID);
	}
	
	public String getBasePoint() {
		return(mBasePoint);
	}
	
	public boolean getOverWrite() {
		return(mOverWrite);
	}
	
	public boolean getSpreadIncludingCover() {
		return(mSpreadIncludingCover);
	}
	
	public double getSpreadThreshold() {
		return(mSpreadThreshold);
	}
	
	public String getSpreadBaseEdge() {
		return(mSpreadBaseEdge);
	}
	
	public String getSpreadPermission() {
		return(mSpreadPermission);
	}
	
	public boolean getAutoAssignFLG() {
		return(mAutoAssignFLG);
	}
	
	public void setStartPageID(int inStartPageID){
		mStartPageID = inStartPageID;
	}
	
	public void setStartPageID(String inStartPageID){
		// Null or empty text leaves the current ID untouched, e.g. "" after a new entity keeps 0
		// rather than parsing it.
		if(inStartPageID == null)	return;
		if(inStartPageID.length() == 0)	return;
		mStartPageID = StrTo.StrToInt(inStartPageID);
	}
	
	public void setEndPageID(int inEndPageID){
		mEndPageID = inEndPageID;
	}
	
	public void setEndPageID(String inEndPageID){
		// Same guard as the start ID: null or empty text keeps the previous end ID.
		if(inEndPageID == null)	return;
		if(inEndPageID.length() == 0)	return;
		mEndPageID = StrTo.StrToInt(inEndPageID);
	}
	
	public void setBasePoint(String inBasePoint){
		mBasePoint = inBasePoint;
	}
	
	public void setOverWrite(boolean inOverWrite){
		mOverWrite = inOverWrite;
	}
	
	public void setOverWrite(String inOverWrite){
		// Unlike the page-ID overloads, this passes null or empty text straight to
		// StrTo.StrToBoolean, so the flag always changes to whatever it returns.
		mOverWrite = StrTo.StrToBoolean(inOverWrite);
	}
	
	public void setSpreadIncludingCover(boolean inCover){
		mSpreadIncludingCover = inCover;
	}
	
	public void setSpreadIncludingCover(String inCover){
		mSpreadIncludingCover = StrTo.StrToBoolean(inCover);
	}
	
	public void setSpreadThreshold(double inCoeficient){
		mSpreadThreshold = inCoeficient;
	}
	
	public void setSpreadBaseEdge(String inOrigin){
		mSpreadBaseEdge = inOrigin;
	}
	
	public void setSpreadPermission(String inPermission){
		mSpreadPermission = inPermission;
	}
	
	public void setAutoAssignFLG(boolean inAutoAssignFLG){
		mAutoAssignFLG = inAutoAssignFLG;
	}
	
	public void setAutoAssignFLG(String inAutoAssignFLG){
		mAutoAssignFLG = StrTo.StrToBoolean(inAutoAssignFLG);
	}
	
	/**
	 * Matches names exactly and case-sensitively; a name that matches none of the branches is
	 * ignored, and a null att throws NullPointerException.
	 */
	public void setAttribute(String att, String value) {
		// アトリビュート名に応じて値を設定する
		if (att.equals(ATT_STARTPAGEID)) {
			setStartPageID(value);
		} else if (att.equals(ATT_ENDPAGEID)) {
			setEndPageID(value);
		} else if (att.equals(ATT_BASEPOINT)) {
			setBasePoint(value);
		} else if (att.equals(ATT_OVERWRITE)) {
			setOverWrite(value);
		} else if (att.equals(ATT_SPREADINCLUDINGCOVER)) {
			setSpreadIncludingCover(value);
		} else if (att.equals(ATT_SPREADTHRESHOLD)) {
			// The threshold has no string overload, so the text is converted to double here before
			// the typed setter is called.
			setSpreadThreshold(StrTo.StrToDouble(value));
		} else if (att.equals(ATT_SPREADBASEEDGE)) {
			setSpreadBaseEdge(value);
		} else if (att.equals(ATT_SPREADPERMISSION)) {
			setSpreadPermission(value);
		} else if (att.equals(ATT_AUTOASSIGNFLG)) {
			setAutoAssignFLG(value);
		}
	}

	/**
	 * Accepts no child elements; every call returns false and leaves the entity unchanged.
	 */
	public boolean setChildNode(Element inChild)
			throws ServiceImplException {
		return (false);
	}

	// このオブジェクトに従って、AutoAssignmentタグの文字列表現を作成する
	public String makeTextDocument() {
		
		// With the defaults of the no-argument constructor this yields <AutoAssignment
		// StartPageID="0" EndPageID="0" OverWrite="false" AutoAssignFLG="true"
		// SpreadIncludingcover="false" SpreadThreshold="1.4">, a newline, then the closing tag.
		StringBuffer retStr = new StringBuffer();
		retStr.append("<");
		retStr.append(NODE);

		// アトリビュートの生成
		retStr.append(" " + ATT_STARTPAGEID + "=\"" + mStartPageID + "\"");
		retStr.append(" " + ATT_ENDPAGEID + "=\"" + mEndPageID + "\"");
		retStr.append(" " + ATT_OVERWRITE + "=\"" + mOverWrite + "\"");
		retStr.append(" " + ATT_AUTOASSIGNFLG + "=\"" + mAutoAssignFLG + "\"");
		// Null strings are left out of the tag rather than written as the text "null"; the page
		// IDs, booleans and threshold are always written.
		if(mBasePoint != null){
			retStr.append(" " + ATT_BASEPOINT + "=\"" + mBasePoint + "\"");
		}
		retStr.append(" " + ATT_SPREADINCLUDINGCOVER + "=\"" + mSpreadIncludingCover + "\"");
		retStr.append(" " + ATT_SPREADTHRESHOLD + "=\"" + mSpreadThreshold + "\"");
		if(mSpreadBaseEdge != null){
			retStr.append(" " + ATT_SPREADBASEEDGE + "=\"" + mSpreadBaseEdge + "\"");
		}
		if(mSpreadPermission != null){
			retStr.append(" " + ATT_SPREADPERMISSION + "=\"" + mSpreadPermission + "\"");
		}
		
		// The element never has content: the opening and closing tags are separated by a single
		// newline.
		retStr.append(">\n");
		
		retStr.append("</");
		retStr.append(NODE);
		retStr.append(">\n");
		return (retStr.toString());
	}
}
