/*
 * Holds the fixed color label strings for hot folders, "None" and seven named colors, as public
 * constants with no behavior.
 */
package jp.co.pelvalix.egl.capi.hf;

/**
 *  Hot Folder Color定数クラス.
 */
public class HFColor {
	public static final String CLR_LBL_NONE = "None";
	public static final String CLR_LBL_RED = "Red";
	public static final String CLR_LBL_ORANGE = "Orange";
	public static final String CLR_LBL_YELLOW = "Yellow";
	public static final String CLR_LBL_GREEN = "Green";
	public static final String CLR_LBL_BLUE = "Blue";
	public static final String CLR_LBL_PURPLE = "Purple";
	public static final String CLR_LBL_PINK = "Pink";
	

}
