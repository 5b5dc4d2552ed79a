package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.svc.job.JobTypeDef;

import org.w3c.dom.Element;

/**
 * <QUOTE LANG="Japanese">
 * <P> 
 * CloseJobのジョブ種別変更処理モード実行を行うために必要なパラメータを定義する。
 * 　　Javaヒープからの生成を想定するため、パブリックなコンストラクタを定義する。
 * <P> 
 * <UL><LI>
 * 引数
 *   <OL>
 *     <LI>JobRootID   String ジョブID
 *     <LI>JobID   String ジョブID
 *     <LI>JobType   String ジョブ種別
 *   </OL>
 * </LI></UL>
 * </QUOTE> 
 * 
 */
public class HJChangeJobType extends HJEntity {

	/** ノード名 */
	public static final String NODE = "HJChangeJobTypeParams";

	/** 属性名 */
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_JOBTYPE = "JobType";

	/** 属性値 */
	private String mJobRootID = null;
	private String mJobID = null;
	/**
	 * A new object starts as Normal, but clear() sets this to null, so after clear the object no
	 * longer matches its freshly built state.
	 */
	private JobTypeDef mJobType = JobTypeDef.Normal;

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * コンストラクタ
	 * <P> 
	 * </QUOTE> 
	 */
	public HJChangeJobType() {
		super(NODE, "ComResSig");
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * コンストラクタ
	 * <P> 
	 * @param inOrg HJChangeJobType
	 * </QUOTE> 
	 */
	public HJChangeJobType(HJChangeJobType inOrg) {
		super(NODE, "ComResSig");
		if (inOrg == null) {
			return;
		}
		setAttJobRootID(inOrg.getAttJobRootID());
		setAttJobID(inOrg.getAttJobID());
		// Copies through the type name and lookup, not the reference; a null mJobType in inOrg
		// makes getAttJobTypeName throw.
		setAttJobTypeName(inOrg.getAttJobTypeName());
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * クリアする。
	 * <P> 
	 * </QUOTE> 
	 */
	public void clear() {
		mJobRootID = null;
		mJobID = null;
		// After this, getAttJobTypeName throws NullPointerException until a type is set again,
		// while makeTextDocument simply omits JobType.
		mJobType = null;
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobRootID属性値を取得する
	 * @return String JobRootID属性値
	 * <P> 
	 * </QUOTE> 
	 */
	public String getAttJobRootID() {
		return mJobRootID;
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobID属性値を取得する
	 * @return String JobID属性値
	 * <P> 
	 * </QUOTE> 
	 */
	public String getAttJobID() {
		return mJobID;
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobType属性値を取得する
	 * @return String JobType属性値
	 * <P> 
	 * </QUOTE> 
	 */
	public String getAttJobTypeName() {
		// There is no null check here, unlike in makeTextDocument.
		return mJobType.getTypeName();
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobType属性値を取得する
	 * @return JobTypeDef JobType属性値
	 * <P> 
	 * </QUOTE> 
	 */
	public JobTypeDef getAttJobType() {
		return mJobType;
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobRootID属性値を設定する
	 * <P> 
	 * </QUOTE> 
	 */
	public void setAttJobRootID(String inStr) {
		mJobRootID = inStr;
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobID属性値を設定する
	 * <P> 
	 * </QUOTE> 
	 */
	public void setAttJobID(String inStr) {
		mJobID = inStr;
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobType属性値を設定する
	 * <P> 
	 * </QUOTE> 
	 */
	public void setAttJobTypeName(String inStr) {
		// Whatever lookup returns for unknown or null text is stored as is, and it may be null.
		mJobType = JobTypeDef.lookup(inStr);
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * JobType属性値を設定する
	 * <P> 
	 * </QUOTE> 
	 */
	public void setAttJobType(JobTypeDef inType) {
		mJobType = inType;
	}

	/** <QUOTE LANG="Japanese">
	 * <P> 
	 * ノードを文字列で返す。
	 * </QUOTE> 
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);

		if (mJobRootID != null) {
			retStr.append(" " + ATT_JOBROOTID + "=\"");
			retStr.append(mJobRootID);
			retStr.append("\"");
		}
		if (mJobID != null) {
			retStr.append(" " + ATT_JOBID + "=\"");
			retStr.append(mJobID);
			retStr.append("\"");
		}

		// JobType is written only when set, so a cleared object produces an element without it.
		if (mJobType != null) {
			retStr.append(" " + ATT_JOBTYPE + "=\"");
			retStr.append(mJobType.getTypeName());
			retStr.append("\"");
		}
		retStr.append("/>\n");
		return retStr.toString();
	}

	public void setAttribute(String att, String value) throws ServiceImplException {
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_JOBTYPE)) {
			setAttJobTypeName(value);
		}
	}

	public boolean setChildNode(Element inChild) {
		// 子ノードなし
		return false;
	}

}
