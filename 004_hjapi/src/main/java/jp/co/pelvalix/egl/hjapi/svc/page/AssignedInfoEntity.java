/*
 * Holds where an assigned rect is placed: a referenced file name and page number, a base point, an
 * offset and an optional offset correction, spread settings, a pair page number, and a reference
 * to that page's PageInfoEntity. makeTextDocument writes the values as one self-closing
 * AssignedInfo element, and setAttribute reads them back one attribute at a time by name. The
 * constructor and reset give the same defaults; clear drops the strings and the page info
 * reference. copy transfers every value field but leaves mContentPageInfo untouched.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.svc.cnts.PageInfoEntity;

import org.w3c.dom.Element;

public class AssignedInfoEntity
	extends HJEntity
{
	// Assigned Rectの論理配置情報クラス

	public static final String NODE = "AssignedInfo";

	/**
	 * These names are shared by makeTextDocument and setAttribute, so a rename changes both the
	 * written and the accepted name; note that AssignedFileName feeds mBaseFileName.
	 */
	private static final String ATT_ASSIGNEDFILENAME = "AssignedFileName";
	private static final String ATT_ASSIGNEDPAGENO = "AssignedPageNo";
	private static final String ATT_BASEPOINT = "BasePoint";
	private static final String ATT_OFFSET = "Offset";
	private static final String ATT_OFFSET_ADJUSTMENT_VALUE = "OffsetAdjustmentValue";
	private static final String ATT_SPREADPERMISSION = "SpreadPermission";
	private static final String ATT_SPREADTHRESHOLD = "SpreadThreshold";
	private static final String ATT_SPREADBASEEDGE = "SpreadBaseEdge";
	private static final String ATT_SPREADPOSITION = "SpreadPosition";
	private static final String ATT_PAIRPAGENO = "PairPageNo";

	// ---- インスタンス変数

	// アサインファイル名
	private String mBaseFileName;
	// アサインページNo
	private int mAssignedPageNo;
	// BasePoint
	private String mBasePoint;
	// Offset X
	private double mOffsetX;
	// Offset Y
	private double mOffsetY;

	// Offsetの補正値 X
	private double mOffsetAdjustmentValueX;
	// Offsetの補正値 Y
	private double mOffsetAdjustmentValueY;

	// SpreadPermission
	private String mSpreadPermission;
	// SpreadThreshold
	private double mSpreadThreshold;
	// SpreadBaseEdge
	private String mSpreadBaseEdge;
	// SpreadPosition
	private int mSpreadPosition;
	// ペアページ番号
	private int mPairPageNo;

	// アサインページのContentsPageInfo
	private PageInfoEntity mContentPageInfo;

	// ---- コンストラクタ

	public AssignedInfoEntity() {
		// These defaults must stay equal to the ones in reset, or a new entity and a reset one
		// will serialize differently.
		super(NODE, "Page");

		// ---- インスタンス変数の初期化

		mBaseFileName = "";
		mAssignedPageNo = 0;
		mBasePoint = "";
		mOffsetX = 0.0;
		mOffsetY = 0.0;
		mOffsetAdjustmentValueX = 0.0;
		mOffsetAdjustmentValueY = 0.0;
		mSpreadPermission = "";
		mSpreadThreshold = 0.0;
		mSpreadBaseEdge = "";
		mSpreadPosition = 0;
		mPairPageNo = 0;

		// Only setContentPageInfo sets this reference; it is never serialized or parsed.
		mContentPageInfo = null;
	}

	// ---- publicメソッド

	// インスタンスの複製
	public void copy(HJEntity inSrc) {
		// The cast throws ClassCastException if inSrc is any other HJEntity subclass;
		// mContentPageInfo is not copied, so the target keeps its own page info.
		super.copy(inSrc);
		AssignedInfoEntity src = (AssignedInfoEntity) inSrc;

		mBaseFileName = src.getBaseFileName();
		mAssignedPageNo = src.getAssignedPageNo();
		mBasePoint = src.getBasePoint();
		mOffsetX = src.getOffsetX();
		mOffsetY = src.getOffsetY();
		mOffsetAdjustmentValueX = src.getOffsetAdjustmentValueX();
		mOffsetAdjustmentValueY = src.getOffsetAdjustmentValueY();
		mSpreadPermission = src.getSpreadPermission();
		mSpreadThreshold = src.getSpreadThreshold();
		mSpreadBaseEdge = src.getSpreadBaseEdge();
		mSpreadPosition = src.getSpreadPosition();
		mPairPageNo = src.getPairPageNo();
	}

	// インスタンスの複製
	public void copySet(AssignedInfoEntity inSrc) {
		// Typed entry point that only delegates to copy, so the same fields are skipped.
		copy(inSrc);
	}

	// 文字列・参照情報を破棄
	public void clear() {
		// Numeric fields keep their values; after this, makeTextDocument omits AssignedFileName,
		// BasePoint and SpreadBaseEdge because of their null checks.
		mBaseFileName = null;
		mBasePoint = null;
		mSpreadPermission = null;
		mSpreadBaseEdge = null;

		mContentPageInfo = null;
	}

	// データリセット
	public void reset() {
		// Unlike clear, strings go back to "" so every attribute is written again.
		mBaseFileName = "";
		mAssignedPageNo = 0;
		mBasePoint = "";
		mOffsetX = 0.0;
		mOffsetY = 0.0;
		mOffsetAdjustmentValueX = 0.0;
		mOffsetAdjustmentValueY = 0.0;
		mSpreadPermission = "";
		mSpreadThreshold = 0.0;
		mSpreadBaseEdge = "";
		mSpreadPosition = 0;
		mPairPageNo = 0;

		mContentPageInfo = null;
	}

	// ---- ゲッター

	public String getBaseFileName() {
		return mBaseFileName;
	}

	public int getAssignedPageNo() {
		return mAssignedPageNo;
	}

	public String getBasePoint() {
		return mBasePoint;
	}

	/**
	 * Builds a new point on each call, so changing the result does not change the entity; use
	 * setOffset instead.
	 */
	public Point2D.Double getOffset() {
		return new Point2D.Double(mOffsetX, mOffsetY);
	}

	public double getOffsetX() {
		return mOffsetX;
	}

	public double getOffsetY() {
		return mOffsetY;
	}

	public Point2D.Double getOffsetAdjustmentValue() {
		return new Point2D.Double(mOffsetAdjustmentValueX, mOffsetAdjustmentValueY);
	}

	public double getOffsetAdjustmentValueX() {
		return mOffsetAdjustmentValueX;
	}

	public double getOffsetAdjustmentValueY() {
		return mOffsetAdjustmentValueY;
	}

	public String getSpreadPermission() {
		return mSpreadPermission;
	}

	public double getSpreadThreshold() {
		return mSpreadThreshold;
	}

	public String getSpreadBaseEdge() {
		return mSpreadBaseEdge;
	}

	public int getSpreadPosition() {
		return mSpreadPosition;
	}

	public int getPairPageNo() {
		return mPairPageNo;
	}

	public PageInfoEntity getContentPageInfo() {
		return mContentPageInfo;
	}

	// ---- セッター

	public void setBaseFileName(String inAssignedFileName) {
		mBaseFileName = inAssignedFileName;
	}

	public void setAssignedPageNo(int inAssignedPageNo) {
		mAssignedPageNo = inAssignedPageNo;
	}

	public void setBasePoint(String inBasePoint) {
		mBasePoint = inBasePoint;
	}

	/**
	 * Reads x and y straight from the argument, so a null point throws NullPointerException.
	 */
	public void setOffset(Point2D.Double inOffset) {
		mOffsetX = inOffset.x;
		mOffsetY = inOffset.y;
	}

	public void setOffset(double inOffsetX, double inOffsetY) {
		mOffsetX = inOffsetX;
		mOffsetY = inOffsetY;
	}

	public void setOffsetX(double inOffsetX) {
		mOffsetX = inOffsetX;
	}

	public void setOffsetY(double inOffsetY) {
		mOffsetY = inOffsetY;
	}

	public void setOffsetAdjustmentValue(Point2D.Double inValue) {
		mOffsetAdjustmentValueX = inValue.x;
		mOffsetAdjustmentValueY = inValue.y;
	}

	public void setOffsetAdjustmentValue(double inValueX, double inValueY) {
		mOffsetAdjustmentValueX = inValueX;
		mOffsetAdjustmentValueY = inValueY;
	}

	public void setOffsetAdjustmentValueX(double inValue) {
		mOffsetAdjustmentValueX = inValue;
	}

	public void setOffsetAdjustmentValueY(double inValue) {
		mOffsetAdjustmentValueY = inValue;
	}

	public void setSpreadPermission(String inSpreadPermission) {
		mSpreadPermission = inSpreadPermission;
	}

	public void setSpreadThreshold(double inSpreadThreshold) {
		mSpreadThreshold = inSpreadThreshold;
	}

	public void setSpreadBaseEdge(String inSpreadBaseEdge) {
		mSpreadBaseEdge = inSpreadBaseEdge;
	}

	public void setSpreadPosition(int inSpreadPosition) {
		mSpreadPosition = inSpreadPosition;
	}

	public void setPairPageNo(int inPairPageNo) {
		mPairPageNo = inPairPageNo;
	}

	public void setContentPageInfo(PageInfoEntity entity) {
		mContentPageInfo = entity;
	}

	// ---- テキストドキュメント生成

	public String makeTextDocument() {

		// ---- 自分の作成

		StringBuffer retStr = new StringBuffer();

		// Attributes follow a fixed order that differs from field order; since parsing is by name,
		// order does not matter on read.
		retStr.append("<" + NODE);

		// Only the file name goes through toXMLString; the other string values are appended as
		// they are.
		String value = getBaseFileName();
		if (value != null)
			retStr.append(" " + ATT_ASSIGNEDFILENAME + "=\""
					+ toXMLString(value) + "\"");

		retStr.append(" " + ATT_ASSIGNEDPAGENO + "=\"" + getAssignedPageNo()
				+ "\"");

		value = getBasePoint();
		if (value != null)
			retStr.append(" " + ATT_BASEPOINT + "=\"" + value + "\"");

		// getOffset always builds a new point, so this check always passes and Offset is always
		// written, e.g. (12.5, -3.0) gives Offset="12.5 -3.0".
		Point2D.Double offset = getOffset();
		if (offset != null)
			retStr.append(" " + ATT_OFFSET + "=\"" + offset.x + " " + offset.y
					+ "\"");

		// Offsetの補正値(0,0の時出力しない)
		if (0.0 != mOffsetAdjustmentValueX || 0.0 != mOffsetAdjustmentValueY) {
			// If either component is nonzero, both are written, e.g. (0.0, 2.0) gives
			// OffsetAdjustmentValue="0.0 2.0"; for (0,0) the attribute is absent, and parsing then
			// leaves the fields as they were, which is 0.0 for a new or reset entity.
			retStr.append(" " + ATT_OFFSET_ADJUSTMENT_VALUE +  "=\"" +
					mOffsetAdjustmentValueX + " " + mOffsetAdjustmentValueY
					+ "\"");
		}

		// SpreadPermission, SpreadPosition, SpreadThreshold and PairPageNo are written with no
		// condition.
		retStr.append(" " + ATT_SPREADPERMISSION + "=\""
				+ getSpreadPermission() + "\"");

		retStr.append(" " + ATT_SPREADPOSITION + "=\"" + getSpreadPosition()
				+ "\"");

		retStr.append(" " + ATT_SPREADTHRESHOLD + "=\"" + getSpreadThreshold()
				+ "\"");

		value = getSpreadBaseEdge();
		if (value != null)
			retStr.append(" " + ATT_SPREADBASEEDGE + "=\"" + value + "\"");

		retStr.append(" " + ATT_PAIRPAGENO + "=\"" + getPairPageNo() + "\"");

		// Self-closing with no children, which matches setChildNode ignoring child nodes.
		retStr.append("/>\n");

		return retStr.toString();
	}

	// ---- テキストドキュメント解析

	public void setAttribute(String att, String value) {
		// Matching is exact and case-sensitive; unknown names are ignored, and a null att throws
		// NullPointerException; the file name is passed through toNormalString as the counterpart
		// of toXMLString on output.
		if (att.equals(ATT_ASSIGNEDFILENAME)) {
			setBaseFileName(toNormalString(value));
		} else if (att.equals(ATT_ASSIGNEDPAGENO)) {
			setAssignedPageNo(StrTo.StrToInt(value));
		} else if (att.equals(ATT_BASEPOINT)) {
			setBasePoint(value);
		} else if (att.equals(ATT_OFFSET)) {
			// The value is the "x y" text that makeTextDocument writes for Offset; conversion is
			// left to StrTo.
			setOffset(StrTo.StrToPoint2DDouble(value));
		} else if (att.equals(ATT_OFFSET_ADJUSTMENT_VALUE)) {
			setOffsetAdjustmentValue(StrTo.StrToPoint2DDouble(value));
		} else if (att.equals(ATT_SPREADPERMISSION)) {
			setSpreadPermission(value);
		} else if (att.equals(ATT_SPREADPOSITION)) {
			setSpreadPosition(StrTo.StrToInt(value));
		} else if (att.equals(ATT_SPREADTHRESHOLD)) {
			setSpreadThreshold(StrTo.StrToDouble(value));
		} else if (att.equals(ATT_SPREADBASEEDGE)) {
			setSpreadBaseEdge(value);
		} else if (att.equals(ATT_PAIRPAGENO)) {
			setPairPageNo(StrTo.StrToInt(value));
		}
	}

	/**
	 * Returns true without reading the child, since this element carries its data only in
	 * attributes.
	 */
	public boolean setChildNode(Element inChild) {
		return true;

	}
}
