/*
 * Holds the attributes of a SetPageSizeParams element (job IDs, a page range, width, height, mode
 * and a last-updated page number) for reading from and writing to text. Each field has a value
 * that means "not set": null for the IDs, -1 for the page numbers and 0 for the rest. setAttribute
 * sends parsed attribute strings to the String setters, which skip null or empty values.
 * makeTextDocument writes only the attributes whose field differs from its unset value, and clear
 * restores every unset value so the object can be filled again.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/** SetPageSize:
 ページサイズを設定するシグナルに対するコマンド

<p>シグナルサンプル
<p><PRE>
&lt;SetPageSizeParams JobID=&quot;jk1b0j777x6u&quot; JobRootID=&quot;jl345puu0k52&quot; StartPageNo=&quot;0&quot; EndPageNo=&quot;3&quot; Width=&quot;800&quot; Height=&quot;600&quot; Mode=&quot;0&quot;/&gt;
</PRE>
*/
public class HJSetPageSize extends HJEntity {
	public final static String NODE = "SetPageSizeParams";

	// 属性名
	private final static String ATT_JOBROOTID            = "JobRootID";
	private final static String ATT_JOBID                = "JobID";
	private final static String ATT_STARTPAGENO	     = "StartPageNo";
	private final static String ATT_ENDPAGENO	     = "EndPageNo";
	private final static String ATT_WIDTH		     = "Width";
	private final static String ATT_HEIGHT		     = "Height";
	private final static String ATT_MODE		     = "Mode";
	private final static String ATT_LAST_UPDATE_PAGENO   = "LastUpdatePageNo";

	// 属性
	private String mJobRootID = null;
	private String mJobID = null;
	/**
	 * -1 rather than 0 marks an unset page number, so that a StartPageNo="0" as in the sample is
	 * kept and written.
	 */
	private int mStartPageNo = -1;
	private int mEndPageNo = -1;
	/**
	 * For width, height, mode and the last update page, 0 also means "not set", so a real value of
	 * 0 is never written out.
	 */
	private double mWidth = 0;
	private double mHeight = 0;
	private int mMode = 0;
	private int mLastUpdatePageNo = 0;

	public HJSetPageSize() {
		super(NODE, "ComResSig");
        }

	/**
	 * 中身をクリアする・object再利用時とか
	 */
        public void clear()
	{
		mJobRootID = null;
		mJobID = null;
		mStartPageNo = -1;
		mEndPageNo = -1;
		mWidth = 0;
		mHeight = 0;
		mMode = 0;
		mLastUpdatePageNo = 0;
        }

	// attribute Getter
	public String getAttJobRootID() {return (mJobRootID == null ? null : mJobRootID);}
	public String getAttJobID() {return (mJobID == null ? null : mJobID);}
	/**
	 * Returns the field unchanged; the conditional maps -1 to -1.
	 */
	public int getAttStartPageNo() {return (mStartPageNo == -1 ? -1 : mStartPageNo);}
	public int getAttEndPageNo() {return (mEndPageNo == -1 ? -1 : mEndPageNo);}
	public double getAttWidth() {return mWidth;}
	public double getAttHeight() {return mHeight;}
	public int getAttMode() {return mMode;}
	public int getAttLastUpdatePageN() {return mLastUpdatePageNo;}

	// attribute Setter
	public void setAttJobRootID(String inValue) {mJobRootID = inValue;}
	public void setAttJobID(String inValue) {mJobID = inValue;}
	public void setAttStartPageNo(int inValue) {mStartPageNo = inValue;}
	/**
	 * A null or empty string leaves the current value in place instead of resetting it; any other
	 * text is converted by StrTo.StrToInt.
	 */
	public void setAttStartPageNo(String inValue) {if(inValue == null || inValue.length() == 0)return;mStartPageNo = StrTo.StrToInt(inValue);}
	public void setAttEndPageNo(int inValue) {mEndPageNo = inValue;}
	public void setAttEndPageNo(String inValue) {if(inValue == null || inValue.length() == 0)return;mEndPageNo = StrTo.StrToInt(inValue);}
	public void setAttWidth(double inValue) {mWidth = inValue;}
	public void setAttWidth(String inValue) {if(inValue == null || inValue.length() == 0)return;mWidth = StrTo.StrToDouble(inValue);}
	public void setAttHeight(double inValue) {mHeight = inValue;}
	public void setAttHeight(String inValue) {if(inValue == null || inValue.length() == 0)return;mHeight = StrTo.StrToDouble(inValue);}
	public void setAttMode(int inValue) {mMode = inValue;}
	public void setAttMode(String inValue) {if(inValue == null || inValue.length() == 0)return;mMode = StrTo.StrToInt(inValue);}
	public void setAttLastUpdatePageNo(int inValue) {mLastUpdatePageNo = inValue;}
	public void setAttLastUpdatePageNo(String inValue) {if(inValue == null || inValue.length() == 0)return;mLastUpdatePageNo = StrTo.StrToInt(inValue);}

	/**
	 * TextDocument形式の文字列生成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		// Uses the NODE constant directly rather than the node name held by the base class.
		retStr.append("<" + NODE);
		if(mJobRootID != null){
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
		}
		if(mJobID != null){
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
		}
		// Example: StartPageNo 0, EndPageNo 3 and Mode 0 write StartPageNo="0" EndPageNo="3" and
		// no Mode attribute.
		if(mStartPageNo != -1){
			retStr.append(" " + ATT_STARTPAGENO + "=\"" + mStartPageNo + "\"");
		}
		if(mEndPageNo != -1){
			retStr.append(" " + ATT_ENDPAGENO + "=\"" + mEndPageNo + "\"");
		}
		// Double values use Java's default formatting, so a width of 800 appears as Width="800.0".
		if(mWidth != 0){
			retStr.append(" " + ATT_WIDTH + "=\"" + mWidth + "\"");
		}
		if(mHeight != 0){
			retStr.append(" " + ATT_HEIGHT + "=\"" + mHeight + "\"");
		}
		if(mMode != 0){
			retStr.append(" " + ATT_MODE + "=\"" + mMode + "\"");
		}
		if(mLastUpdatePageNo != 0){
			retStr.append(" " + ATT_LAST_UPDATE_PAGENO + "=\"" + mLastUpdatePageNo + "\"");
		}
		retStr.append("/>\n");
		return retStr.toString();
	}

        /**
         * 属性セット
         */
        public void setAttribute(String att, String value) throws ServiceImplException
        {
                // Each known name goes to its String setter; unknown names are ignored and leave
                // the object unchanged.
                if(att.equals(ATT_JOBROOTID)){
						setAttJobRootID(value);
                }else if(att.equals(ATT_JOBID)){
						setAttJobID(value);
                }else if(att.equals(ATT_STARTPAGENO)){
						setAttStartPageNo(value);
                }else if(att.equals(ATT_ENDPAGENO)){
						setAttEndPageNo(value);
				}else if(att.equals(ATT_WIDTH)){
						setAttWidth(value);
				}else if(att.equals(ATT_HEIGHT)){
						setAttHeight(value);
				}else if(att.equals(ATT_MODE)){
						setAttMode(value);
				}else if(att.equals(ATT_LAST_UPDATE_PAGENO)){
						setAttLastUpdatePageNo(value);
                }
        }

        /**
         * 子ノードセット
         */
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		// No child elements are recognised, so every child returns false.
		return false;
	}
}
