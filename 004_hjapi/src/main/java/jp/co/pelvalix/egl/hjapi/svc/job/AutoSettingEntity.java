/*
 * Holds the attributes of an AutoSetting element: base point, overwrite, spread permission, cover
 * inclusion, base edge and spread threshold. Values arrive as strings through setAttribute, or as
 * typed values through the setters. makeTextDocument writes them back as one self-closing element
 * with no children.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class AutoSettingEntity extends HJEntity {

	public static final String NODE = "AutoSetting";

	private static final String ATT_BASEPOINT = "BasePoint";
	private static final String ATT_OVERWRITE = "Overwrite";
	/**
	 * Declared but not matched in setAttribute, so AutoPageAssingMode and AutoSpreadMode
	 * attributes are dropped on read and never written.
	 */
	@SuppressWarnings("unused")
	private static final String ATT_AUTOPAGEASSINGMODE = "AutoPageAssingMode";
	@SuppressWarnings("unused")
	private static final String ATT_AUTOSPREADMODE = "AutoSpreadMode";
	private static final String ATT_INCLUDINGCOVER = "IncludingCover";
	private static final String ATT_BASEEDGE = "BaseEdge";
	private static final String ATT_SPREADPERMISSION = "SpreadPermission";
	private static final String ATT_SPREADTHRESHOLD = "SpreadThreshold";

	/**
	 * 自動面付け原点属性
	 */
	private String mBasePoint = "LeftBottom";
	/**
	 * 上書き属性
	 */
	private boolean mOverWrite = false;
	/**
	 * スプレッド許可属性
	 */
	private String mSpreadPermission = "Off";
	private boolean mIncludingCover = false;
	private String mBaseEdge = "Center";
	private double mSpreadThreshold = 1.4;

	public AutoSettingEntity() {
		super( NODE, "ComResSig" );
	}
	/**
	 * Calls the plain base constructor rather than copying the base part of inSrc, so only the six
	 * setting fields are taken over.
	 */
	public AutoSettingEntity( AutoSettingEntity inSrc ) {
		super( NODE, "ComResSig" );
		mBasePoint = inSrc.mBasePoint;
		mOverWrite = inSrc.mOverWrite;
		mSpreadPermission = inSrc.mSpreadPermission;
		mIncludingCover = inSrc.mIncludingCover;
		mBaseEdge = inSrc.mBaseEdge;
		mSpreadThreshold = inSrc.mSpreadThreshold;
	}
	/**
	 * Nulls the string settings, which makeTextDocument then leaves out; the overwrite flag and
	 * the threshold keep their values.
	 */
	public void clear() {
		mBasePoint = null;
		mSpreadPermission = null;
		mIncludingCover = false;
		mBaseEdge = null;
	}
	public String getAttBasePoint() {
		return mBasePoint;
	}
	public boolean getAttOverWrite() {
		return mOverWrite;
	}
	public String getAttSpreadPermission() {
		return mSpreadPermission;
	}
	public boolean getAttIncludingCover() {
		return mIncludingCover;
	}
	public String getAttBaseEdge() {
		return mBaseEdge;
	}
	public double getAttSpreadThreshold() {
		return mSpreadThreshold;
	}

	public void setAttBasePoint( String inValue ) {
		mBasePoint = inValue;
	}
	public void setAttOverWrite( boolean inValue ) {
		mOverWrite = inValue;
	}
	public void setAttOverWrite( String inValue ) {
		mOverWrite = StrTo.StrToBoolean( inValue );
	}
	public void setAttSpreadPermission( String inValue ) {
		mSpreadPermission = inValue;
	}
	public void setAttIncludingCover( boolean inValue ) {
		mIncludingCover = inValue;
	}
	public void setAttIncludingCover( String inValue ) {
		mIncludingCover = StrTo.StrToBoolean( inValue );
	}
	public void setAttBaseEdge( String inValue ) {
		mBaseEdge = inValue;
	}
	public void setAttSpreadThreshold( double inValue ) {
		mSpreadThreshold = inValue;
	}
	/**
	 * Null or empty text leaves the current threshold (1.4 by default) unchanged instead of
	 * passing it to StrToDouble.
	 */
	public void setAttSpreadThreshold( String inValue ) {
		if( inValue == null || inValue.length() == 0 ) {
			return;
		}
		mSpreadThreshold = StrTo.StrToDouble( inValue );
	}
	/**
	 * att must not be null; any name other than the six handled here is ignored.
	 */
	public void setAttribute( String att, String value ) {
		if( att.equals( ATT_BASEPOINT ) ) {
			setAttBasePoint( value );
		} else if( att.equals( ATT_OVERWRITE ) ) {
			setAttOverWrite( value );
		} else if( att.equals( ATT_SPREADPERMISSION ) ) {
			setAttSpreadPermission( value );
		} else if( att.equals( ATT_INCLUDINGCOVER ) ) {
			setAttIncludingCover( value );
		} else if( att.equals( ATT_BASEEDGE ) ) {
			setAttBaseEdge( value );
		} else if( att.equals( ATT_SPREADTHRESHOLD ) ) {
			setAttSpreadThreshold( value );
		}
	}
	/**
	 * Has no child elements, so false is returned for every element offered.
	 */
	public boolean setChildNode( Element inChild ) throws ServiceImplException {
		// ChildNodeはない
		return false;
	}
	/**
	 * String attributes are written only when non-null, while the booleans and the threshold are
	 * always written; each value is inserted as-is. With the defaults the result is <AutoSetting
	 * BasePoint="LeftBottom" Overwrite="false" SpreadPermission="Off" IncludingCover="false"
	 * BaseEdge="Center" SpreadThreshold="1.4"/> followed by a newline.
	 */
	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();
		retStr.append( "<" + AutoSettingEntity.NODE );
		if( mBasePoint != null ) {
			retStr.append( " " + ATT_BASEPOINT + "=\"" + mBasePoint + "\"" );
		}
		retStr.append( " " + ATT_OVERWRITE + "=\"" + mOverWrite + "\"" );
		if( mSpreadPermission != null ) {
			retStr.append( " " + ATT_SPREADPERMISSION + "=\"" + mSpreadPermission + "\"" );
		}
		retStr.append( " " + ATT_INCLUDINGCOVER + "=\"" + mIncludingCover + "\"" );
		if( mBaseEdge != null ) {
			retStr.append( " " + ATT_BASEEDGE + "=\"" + mBaseEdge + "\"" );
		}
		retStr.append( " " + ATT_SPREADTHRESHOLD + "=\"" + mSpreadThreshold + "\"" );
		retStr.append( "/>\n" );
		return retStr.toString();
	}
}
