/*
 * Holds the attributes of a SetPageStatusParams element, which names a page of a job's contents
 * together with a status and an operation. setAttribute fills the fields from attribute strings.
 * makeTextDocument writes one self-closing element that contains only the fields that are set,
 * with null marking an unset string and -1 an unset page number. The contents name is the only
 * value passed through conversion helpers on the way in and out.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/** SetPageStatus:
<p><PRE>
&lt;SetPageStatusParams  JobRootID=&quot;jl345pumj8f6&quot; JobID=&quot;jk1b0j77coq2&quot; ContentsName=&quot;ContentName&quot;
  PageNo=&quot;0&quot; Status=&quot;CompSheetSurf&quot; Operation=&quot;Add&quot;/&gt;
</PRE>
*/
public class HJSetPageStatus extends HJEntity {
	public final static String NODE = "SetPageStatusParams";

	// 属性名
	private final static String ATT_JOBROOTID     = "JobRootID";
	private final static String ATT_JOBID         = "JobID";
	private final static String ATT_CONTENTSNAME  = "ContentsName";
	private final static String ATT_PAGENO	      = "PageNo";
	private final static String ATT_STATUS	      = "Status";
	private final static String ATT_OPERATION     = "Operation";

	// 属性
	private String  mJobRootID = null;
	private String  mJobID = null;
	private String  mContentsName = null;
	/**
	 * -1 marks "not set" so that PageNo="0", as in the sample, is still written.
	 */
	private int     mPageNo = -1;
	private String  mStatus = null;
	private String  mOperation = null;

	public HJSetPageStatus() {
		super(NODE, "ComResSig");
        }

	/**
	 * 中身をクリアする・object再利用時とか
	 */
        public void clear()
	{
		mJobRootID = null;
		mJobID = null;
		mContentsName = null;
		mPageNo = -1;
		mStatus = null;
		mOperation = null;
        }

	// attribute Getter
	public String getAttJobRootID() {return (mJobRootID == null ? null : mJobRootID);}
	public String getAttJobID() {return (mJobID == null ? null : mJobID);}
	public String getAttContentsName() {return (mContentsName == null ? null : mContentsName);}
	/**
	 * Returns the field unchanged; the conditionals in these getters never alter a value.
	 */
	public int    getAttPageNo() {return (mPageNo == -1 ? -1 : mPageNo);}
	public String getAttStatus() {return (mStatus == null ? null : mStatus);}
	public String getAttOperation() {return (mOperation == null ? null : mOperation);}

	// attribute Setter
	public void setAttJobRootID(String inValue)	{mJobRootID = inValue;}
	public void setAttJobID(String inValue) { mJobID = inValue; }
	public void setAttContentsName(String inValue)	{mContentsName = inValue;}
	public void setAttPageNo(int inValue) { mPageNo = inValue; }
	/**
	 * Null or empty text keeps the previous page number.
	 */
	public void setAttPageNo(String inValue) { if(inValue == null || inValue.length() == 0)return; mPageNo = StrTo.StrToInt(inValue); }
	public void setAttStatus(String inValue) { mStatus = inValue; }
	public void setAttOperation(String inValue) { mOperation = inValue; }

        /**
         * 属性セット
         */
        public void setAttribute(String att, String value) throws ServiceImplException
        {
                if(att.equals(ATT_JOBROOTID)){
			setAttJobRootID(value);
                }else if(att.equals(ATT_JOBID)){
			setAttJobID(value);
                }else if(att.equals(ATT_CONTENTSNAME)){
			// The contents name is stored as toNormalString returns it and is written back through
			// toXMLString in makeTextDocument; the other strings are stored and written exactly as
			// received.
			setAttContentsName(toNormalString(value));
                }else if(att.equals(ATT_PAGENO)){
			setAttPageNo(value);
		}else if(att.equals(ATT_STATUS)){
			setAttStatus(value);
		}else if(att.equals(ATT_OPERATION)){
			setAttOperation(value);
                }
		}

        /**
         * 子ノードセット
         */
	public boolean setChildNode(Element inChild)
	{
		// Declares no exception, recognises no child elements and returns false for each child.
		return false;
	}

	/**
	 * TextDocument形式の文字列生成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);

		if(mJobRootID != null){
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
	}
		if(mJobID != null){
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
		}
		if(mContentsName != null){
			retStr.append(" " + ATT_CONTENTSNAME + "=\"" + toXMLString(mContentsName) + "\"");
		}
		// Example: page 0 is written as PageNo="0", while -1 drops the attribute.
		if(mPageNo != -1){
			retStr.append(" " + ATT_PAGENO + "=\"" + mPageNo + "\"");
		}
		if(mStatus != null){
			// Status and Operation are written as stored, without the conversion applied to the
			// contents name.
			retStr.append(" " + ATT_STATUS + "=\"" + mStatus + "\"");
		}
		if(mOperation != null){
			retStr.append(" " + ATT_OPERATION + "=\"" + mOperation + "\"");
		}

		retStr.append("/>\n");
		return retStr.toString();
	}
}
