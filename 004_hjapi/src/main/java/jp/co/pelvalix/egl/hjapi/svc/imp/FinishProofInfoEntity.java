package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * One completion-of-proof record, written as a single element with attributes and no children.
 */
public class FinishProofInfoEntity
	extends
		HJEntity
{
	/**
	 * NODEネーム
	 */
	public static final String NODE									= "FinishProofInfo";

	/**
	 * 属性名
	 */
	private static final String ATT_DATE = "Date";
	private static final String ATT_FINISHPROOFUSER = "FinishProofUser";
	private static final String ATT_CANCELDATE = "CancelDate";
	private static final String ATT_NUMTOFINISHPROOF = "NumToFinishProof";

	/**
	 * 属性　日時
	 */
	private Calendar				mDate							= Calendar.getInstance();

	/**
	 * 属性　校正完了ユーザ
	 */
	private String					mFinishProofUser				= "";

	/**
	 * 属性　校正完了取消日時
	 */
	private Calendar				mCancelDate						= null;
	
	/**
	 * 属性　校正完了としたPDFページ数
	 */
	private int mNumToFinishProof = 0;

	/**
	 * コンストラクタ
	 */
	public FinishProofInfoEntity() {
		// The second argument names the enclosing list element, FinishProofInfoList.
		super(NODE, "FinishProofInfoList");
	}

	/**
	 * クリア
	 */
	public void clear() {
		// After clear() the date and user are null, so makeTextDocument leaves those attributes
		// out; the page count keeps its value.
		mDate = null;
		mFinishProofUser = null;
		mCancelDate = null;
	}

	/**
	 * 属性　日時の取得
	 * @return 属性　日時
	 */
	public Calendar getAttDate() {
		return mDate;
	}

	/**
	 * 属性　校正完了ユーザの取得
	 * @return 属性　校正完了ユーザ
	 */
	public String getAttFinishProofUser() {
		return mFinishProofUser;
	}

	/**
	 * 属性　校正完了取消日時の取得
	 * @return 属性　校正完了取消日時
	 */
	public Calendar getAttCancelDate() {
		return mCancelDate;
	}

	/**
	 * 属性　校正完了としたPDFページ数の取得
	 * @return 属性　校正完了としたPDFページ数
	 */
	public int getAttNumToFinishProof(){
		return mNumToFinishProof;
	}

	/**
	 * 属性　日時の設定
	 * @param inValue 属性　日時
	 */
	public synchronized void setAttDate(Calendar inValue) {
		mDate = inValue;
	}

	/**
	 * 属性　日時の設定
	 * @param inValue 属性　日時
	 */
	public synchronized void setAttDate(String inValue) {
		// Unlike the int setter below, this one passes null or empty input on to the converter
		// unchecked.
		mDate = StrTo.StrToDate(inValue);
	}

	/**
	 * 属性　校正完了ユーザの設定
	 * @param inValue 属性　校正完了ユーザ
	 */
	public synchronized void setAttFinishProofUser(String inValue) {
		mFinishProofUser = inValue;
	}

	/**
	 * 属性　校正完了取消日時の設定（現在時刻で取消）
	 */
	public synchronized void setAttCancelDate() {
		// A null cancel date means the record is still in force; this stamps it with the current
		// time.
		mCancelDate = Calendar.getInstance();
	}

	/**
	 * 属性　校正完了取消日時の設定
	 * @param inValue 属性　校正完了取消日時
	 */
	public synchronized void setAttCancelDate(Calendar inValue) {
		mCancelDate = inValue;
	}

	/**
	 * 属性　校正完了取消日時の設定
	 * @param inValue 属性　校正完了取消日時
	 */
	public synchronized void setAttCancelDate(String inValue) {
		mCancelDate = StrTo.StrToDate(inValue);
	}

	/**
	 * 属性　校正完了としたPDFページの設定
	 * @param inValue 属性　校正完了としたPDFページ
	 */
	public synchronized void setAttNumToFinishProof(int inValue) {
		this.mNumToFinishProof = inValue;
	}
	/**
	 * Null or empty input is ignored, keeping the previous count, which starts at 0.
	 */
	public synchronized void setAttNumToFinishProof(String inValue) {
		if(null == inValue || 0 == inValue.length()){
			return;
		}else{
			this.mNumToFinishProof = StrTo.StrToInt(inValue);
		}
	}

	/**
	 * 属性のセット
	 * @param att 属性名
	 * @param value 値
	 */
	public void setAttribute(String att, String value) {
		// Unknown attribute names are silently ignored. A null att throws NullPointerException.
		if (att.equals(ATT_DATE)) {
			setAttDate(value);
		} else if (att.equals(ATT_FINISHPROOFUSER)) {
			setAttFinishProofUser(value);
		} else if (att.equals(ATT_CANCELDATE)) {
			setAttCancelDate(value);
		} else if (att.equals(ATT_NUMTOFINISHPROOF)){
			setAttNumToFinishProof(value);
		}
	}

	/**
	 * 子孫ノードのセット
	 * <pre>
	 * FinishProofInfoEntityの子孫はないので、必ずfalseを返す
	 * </pre>
	 * @param inChild　子孫ノード
	 * @return false
	 * @throws ServiceImplException 処理エラー
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		return false;
	}

	/**
	 * Entityの属性、子孫ノードをテキストにする
	 * @return Entityの属性、子孫ノードをテキストにしたもの
	 * @throws ServiceImplException 処理エラー
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		// 開始タグの開始
		retStr.append("<" + NODE);

		// 日時
		if (null != mDate) {
			// Date and cancel date are written only when set, but the page count is always
			// written, even when it is 0.
			retStr.append(" " + ATT_DATE + "=\"" + StrTo.DateToStr(mDate)
					+ "\"");
		}

		// 校正完了ユーザ
		if (null != mFinishProofUser) {
			// Only the user name is escaped, because it is the one free-text value.
			retStr.append(" " + ATT_FINISHPROOFUSER + "=\""
					+ escapeAttribute(mFinishProofUser) + "\"");
		}

		// 校正完了取消日時
		if (null != mCancelDate) {
			retStr.append(" " + ATT_CANCELDATE + "=\""
					+ StrTo.DateToStr(mCancelDate) + "\"");
		}
		
		// 校正完了としたPDFページ数
		retStr.append(" " + ATT_NUMTOFINISHPROOF + "=\""
				+ mNumToFinishProof + "\"");

		// FinishProofInfoの属性　END
		retStr.append(">\n");

		// The element is written as an explicit open and close pair with no content.
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}

	/**
	 * 属性値をXMLの属性として出力できる形式に変換する
	 * @param inValue 属性値
	 * @return 変換後の属性値
	 */
	private static String escapeAttribute(String inValue) {
		// For example, a&"b becomes a&amp;&quot;b. A null value would throw here, but the caller
		// checks for null first.
		StringBuffer buf = new StringBuffer(inValue.length());
		for (int i = 0; i < inValue.length(); i++) {
			char c = inValue.charAt(i);
			switch (c) {
			case '&':	buf.append("&amp;");	break;
			case '<':	buf.append("&lt;");		break;
			case '>':	buf.append("&gt;");		break;
			case '"':	buf.append("&quot;");	break;
			case '\'':	buf.append("&apos;");	break;
			default:	buf.append(c);			break;
			}
		}
		return buf.toString();
	}
}
