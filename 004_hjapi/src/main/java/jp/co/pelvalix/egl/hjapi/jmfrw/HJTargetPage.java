/*
 * Holds the start and end page of a target-page element, read from two attributes or set directly,
 * and writes them as a self-closing element with no children. In both fields -1 marks an unset
 * page.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/***
 * ＜概要＞<br/>
 * ページ範囲を格納する
 * 「TargetPageParams」ノードをデータとして保持。
 * ＜使い方＞<br/>
 * 　init, setterなどを使用して値を設定し、
 * 　makeTextDocumentで整形されたデータとして取得する<br/>
 *
 */
public class HJTargetPage extends HJEntity {
	/** ノード名：値はTargetPageParams   */
	public static final String NODE = "TargetPageParams";
	private static final String ATT_STARTPAGENO = "StartPageNo";
	private static final String ATT_ENDPAGENO = "EndPageNo";

	/**
	 * -1 is the only value treated as unset; any other number, including 0 or other negative
	 * values, is written out.
	 */
	private int mStartPageNo = -1;
	private int mEndPageNo = -1;

	public HJTargetPage() {
		super(NODE, "AssignPageParams");
	};
	public void clear() {
		mStartPageNo = -1;
		mEndPageNo = -1;
	};

	/* Getter */
	public int getAttStartPageNo(){ return mStartPageNo; };
	public int getAttEndPageNo(){ return mEndPageNo; };

	/* Setter */
	public void setAttStartPageNo(int inValue){ mStartPageNo = inValue; };
	/**
	 * Null or empty input keeps the current value; otherwise StrTo.StrToInt converts it.
	 */
	public void setAttStartPageNo(String inValue){
		if( inValue == null || inValue.length() == 0 )return;
		mStartPageNo = StrTo.StrToInt(inValue);
	};

	public void setAttEndPageNo(int inValue){ mEndPageNo = inValue; };
	public void setAttEndPageNo(String inValue){
		if( inValue == null || inValue.length() == 0 )return;
		mEndPageNo = StrTo.StrToInt(inValue);
	};

	@Override
	public void setAttribute(String att, String value) {
		if(att.equals(ATT_STARTPAGENO)){
			setAttStartPageNo(value);
		}else if(att.equals(ATT_ENDPAGENO)){
			setAttEndPageNo(value);
		}
	}

	@Override
	public boolean setChildNode(Element inChild){
		//Childは存在しない
		return false;
	}

	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer("");
		retStr.append("<" + NODE);

		// With start 3 and end left at -1 the result is <TargetPageParams StartPageNo="3"/>; a -1
		// passed explicitly to a setter is omitted the same way.
		if (mStartPageNo != -1) {
			retStr.append(" " + ATT_STARTPAGENO + "=\"" + mStartPageNo + "\"" );
		}

		if (mEndPageNo != -1) {
			retStr.append(" " + ATT_ENDPAGENO + "=\"" + mEndPageNo + "\"" );
		}
		retStr.append("/>\n");

		return retStr.toString();
	};
}
