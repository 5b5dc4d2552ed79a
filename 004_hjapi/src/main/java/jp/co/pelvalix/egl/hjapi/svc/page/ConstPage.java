/*
 * Constants for the string and int values used in page layout settings: base point, spread
 * permission, spread base edge, insert position, nombre reset mode, pair results and enable modes.
 * AssignedInfoEntity stores base point, spread permission and spread base edge as plain strings
 * and never checks them against these.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

public interface ConstPage {

	/**
	 * BASEPOINT_CENTER and SPREAD_BASE_EDGE_CENTER share the value "Center", so the value alone
	 * does not say which group it belongs to.
	 */
	public static final String BASEPOINT_LEFTTOP = "LeftTop";
	public static final String BASEPOINT_LEFTBOTTOM = "LeftBottom";
	public static final String BASEPOINT_CENTER = "Center";

	public static final String SPREAD_PERMISSION_AUTO = "Auto";
	public static final String SPREAD_PERMISSION_ABSOLUTE = "Absolute";
	public static final String SPREAD_PERMISSION_OFF = "Off";

	public static final String SPREAD_BASE_EDGE_LEFT = "Left";
	public static final String SPREAD_BASE_EDGE_RIGHT = "Right";
	public static final String SPREAD_BASE_EDGE_CENTER = "Center";
	/**
	 * The name says BOTH but the value is "Edge"; compare by the constant, not by the name.
	 */
	public static final String SPREAD_BASE_EDGE_BOTH = "Edge";
	public static final String SPREAD_BASE_EDGE_TOP = "Top";
	public static final String SPREAD_BASE_EDGE_BOTTOM = "Bottom";

	public static final String OLD_ASSIGNED_AUTO = "AutoAssigned";
	public static final String OLD_ASSIGNED_MANUAL = "ManualAssigned";
	public static final String OLD_ASSIGNED_EMPTY = "EmptyAssigned";
	public static final String OLD_ASSIGNED_RESERVED = "Reserved";
	public static final String OLD_ASSIGNED_INITIALIZED = "Initialized";

	public static final String INSERTPOSITION_PREVIOUS = "Previous";
	public static final String INSERTPOSITION_NEXT = "Next";

	/**
	 * These two values are lowercase, unlike the others, and equals is case-sensitive.
	 */
	public static final String NOMBRESETMODE_LETTER = "letter";
	public static final String NOMBRESETMODE_NUMBER = "number";

	/**
	 * PAIR_SINGLEPAGE is 0 and the two error values are negative, so their signs keep them apart.
	 */
	public static final int PAIR_SINGLEPAGE = 0;
	public static final int PAIR_ERROR = -1;
	public static final int PAIR_ERROR_ASSIGN = -2;

	public static final String ENABLE_MODE_UNKNOWN = "Unknown";
	public static final String ENABLE_MODE_ENABLE = "Enable";
	public static final String ENABLE_MODE_DISABLE_ASSIGN_OK = "DisablePage_Assign_OK";
	public static final String ENABLE_MODE_DISABLE_ASSIGN_NG = "DisablePage_Assign_NG";

}
