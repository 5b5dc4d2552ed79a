/*
 * Shared constants for the imp service package: binding and gripper directions, work styles,
 * assignment states, action type codes and create-job modes. Because they are declared in an
 * interface, every field is implicitly public, static and final, and it can be read by qualified
 * name or by implementing the interface.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

/**
 * A class that implements this interface can use every constant without qualification.
 */
public interface ConstImp {

	/**
	 *  中トンボの紙折り幅を使う方向
	 */
	final String BINDING_LEFT				= "Left";
	/**
	 * Binding values use mixed case, while gripper values are upper case, so string comparisons
	 * must match each group's exact spelling.
	 */
	final String BINDING_RIGHT				= "Right";
	final String BINDING_TOP				= "Top";
	final String BINDING_BOTTOM				= "Bottom";

	/**
	 *  グリッパの方向
	 */
	final String GRIPPER_DIRECTION_UPPER	= "UPPER";
	final String GRIPPER_DIRECTION_BOTTOM	= "BOTTOM";
	final String GRIPPER_DIRECTION_LEFT		= "LEFT";
	final String GRIPPER_DIRECTION_RIGHT	= "RIGHT";
	final String GRIPPER_DIRECTION_NOTHING	= "NOTHING";
	final String GRIPPER_DIRECTION_UNKOWN	= "UNKOWN";

	/**
	 *  運用方法
	 */
	final String WORKSTYLE_NORMAL			= "Normal";
	final String WORKSTYLE_WORKANDTURN		= "WorkAndTurn";
	/**
	 * The stored text is the value on the right, not the constant's name.
	 */
	final String WORKSTYLE_COMEANDGO		= "RepeatedSheet";
	final String WORKSTYLE_MULTIWEB			= "MultiWeb";
	final String WORKSTYLE_NONE				= "none";

	/**
	 * SelectObject
	 */
	final String ASSIGN_EMPTY				= "Empty";
	final String ASSIGN_CONSIDEREDEMPTY		= "ConsiderdEmpty";
	final String ASSIGN_PART				= "part";
	final String ASSIGN_ALL					= "full";
	final String ASSIGN_ALL_PAGEPROOFED		= "AllPageProofed";
	final String ASSIGN_ALL_OUTLINEPDF		= "OutlinePDF";
	final String ASSIGN_ALL_RIPPEDPDF		= "RippedPDF";
	final String ASSIGN_ALL_PDF				= "AllPDF";
	final String ASSIGN_ALL_PROOF_AND_PDF	= "AllProofAndPDF";

	/**
	 * アクションのタイプ
	 */
	final int ACTION_TYPE_LOCK			= 0;
	/**
	 * The action codes run from 0 to 6 with no gaps, so each one maps to a distinct integer for
	 * switches or range checks.
	 */
	final int ACTION_TYPE_UNLOCK		= 1;
	final int ACTION_TYPE_OKPROOF		= 2;
	final int ACTION_TYPE_CANCELPROOF	= 3;
	final int ACTION_TYPE_APPROVAL		= 4;
	final int ACTION_TYPE_UNAPPROVAL	= 5;
	final int ACTION_TYPE_ABORTTICKET	= 6;

	/**
	 * CreateJobImp　モード
	 */
	final String CREATE_IMP_MODE_NEW				= "New";
	final String CREATE_IMP_MODE_EDIT				= "Edit";
	final String CREATE_IMP_MODE_SELECT				= "Select";

}
