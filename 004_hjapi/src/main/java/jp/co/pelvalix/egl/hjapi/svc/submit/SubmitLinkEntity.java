/*
 * Records a reference to a submission unit that comes from another sender: the sender ID, the
 * queue entry ID, the job's root ID and ID, the unit ID and its submit type. It is a leaf element
 * whose values come from the six-argument constructor or from setAttribute during parsing.
 * makeTextDocument writes them back as a single self-closing SubmitLink element, with one
 * attribute for each non-null value.
 */
package jp.co.pelvalix.egl.hjapi.svc.submit;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * <h2>投入物参照情報クラス</h2>
 * 他Senderから提供取得し、該当Senderが自身のJobへ出力投入を行う際の参照情報
 */

public class SubmitLinkEntity extends HJEntity {
	/** SubmitLinkノード名。 */
	static public final String	NODE = "SubmitLink";

	/** ATT_SENDERID : 提供元Sender名。 */
	static private final String	ATT_SENDERID = "SenderID";
	/** ATT_QENTRY_ID : Senderにて一意に提供投入単位を表すキューエントリID。 */
	static private final String	ATT_QENTRY_ID = "QueueEntryID";
	/** ATT_JOBID : 提供元Jobネームスペース上のJobID。 */
	static private final String	ATT_JOBID = "JobID";
	/** ATT_JOBROOTID : 提供元Jobネームスペース上のRootID。 */
	static private final String	ATT_JOBROOTID = "JobRootID";
	/** ATT_TYPE : タイプ。 */
	static private final String	ATT_TYPE = "Type";
	/** ATT_ID : 投入単位のID。 */
	static private final String	ATT_ID = "ID";

	/** システム内で一意(Senderの名前空間)なSender名。 */
	private String				mSenderID = null;
	/** Senderのキューエントリ内で一意な識別ID。 */
	private String				mQEntryID = null;
	/** JobローカルネームスペースでのJobID。 */
	private String				mJobID = null;
	/** JobのルートID。 */
	private String				mJobRootID = null;
	/** Sender内で一意な投入単位名。 */
	private String				mID = null;
	/** 種別情報。 */
	private SubmitTypeDef		mType = null;


	/** コンストラクタ */
	public SubmitLinkEntity() {
		// Both constructors pass the text "SubmitLinkList" as the second superclass argument.
		super(NODE, "SubmitLinkList");
	}


	/**
	 *  コンストラクタ。
	 *  指定の各データにてインスタンスを構築する。<BR>
	 */
	public SubmitLinkEntity (String inSenderID,	String inQueueEntryID,
						String inJobRootID, String inJobID,
						SubmitTypeDef inType, String inID) {
		// Arguments are stored as given, without checks; note that the job root ID comes before
		// the job ID in the parameter list.
		super(NODE, "SubmitLinkList");

		mSenderID = inSenderID;
		mQEntryID = inQueueEntryID;
		mJobRootID= inJobRootID;
		mJobID    = inJobID;
		mID 	  = inID;
		mType     = inType;
	}


	/** データを初期状態に戻す */
	public void clear() {
		// Every field goes back to null, so a cleared link writes a bare <SubmitLink/> element.
		mSenderID = null;
		mQEntryID = null;
		mJobRootID= null;
		mJobID    = null;
		mID 	  = null;
		mType = null;
	}


	/**
	 * SenderIDを取得する。
	 * @return SenderID
	 */
	public String getSenderID(){
		return mSenderID;
	}


	/**
	 * 投入単位キューエントリIDを取得する。
	 * @return 投入単位キューエントリID
	 */
	public String getQueueEntryID(){
		return mQEntryID;
	}


	/**
	 * JobRootIDを取得する。
	 * @return JobRootID
	 */
	public String getJobRootID(){
		return mJobRootID;
	}


	/**
	 * JobIDを取得する。
	 * @return JobID
	 */
	public String getJobID(){
		return mJobID;
	}


	/**
	 * 投入単位名を取得する。
	 * @return 投入単位名
	 */
	public String getID(){
		return mID;
	}


	/**
	 * 種別情報を取得する。
	 * @return 種別情報
	 */
	public SubmitTypeDef getType(){
		return mType;
	}
	
	
	/**
	 * 種別情報の設定を行う。
	 * @param inValue 種別情報
	 */
	private void setType(String inValue) {
		// A null value leaves the type null, so makeTextDocument leaves the Type attribute out;
		// any other text goes through SubmitTypeDef.lookup.
		if (inValue == null) {
			mType = null;
			return;
		}

		mType = SubmitTypeDef.lookup(inValue);
	}


	/**
	 * SubmitLink単位のxmlを生成して返します。
	 * 子要素の実装は行わない。
	 * @return SubmitLink単位のxmlテキストデータ
	 * @exception ServiceImplException 投入物参照情報のテキストドキュメントの作成に失敗した
	 */
	public String makeTextDocument() throws ServiceImplException {

		StringBuffer			retStr = new StringBuffer();
		String					attribute;
		
		// Attributes are written in the fixed order SenderID, QueueEntryID, JobRootID, JobID, ID,
		// Type, each only when non-null and inserted as is; e.g. a link with only SenderID S1 and
		// ID U1 gives <SubmitLink SenderID="S1" ID="U1"/>.
		retStr.append("<" + NODE);
		
		// ---------------------------
		// 属性おみたて・・・SenderID
		// ---------------------------
		if( mSenderID != null ){
			attribute = new StringBuffer()
									.append(" ")
									.append(ATT_SENDERID)
									.append("=\"")
									.append(mSenderID)
									.append("\"")
									.toString();
			retStr.append(attribute);
		}
		
		// ---------------------------
		// 属性おみたて・・・QueueEntryID
		// ---------------------------
		if (mQEntryID != null) {
			attribute = new StringBuffer()  
									.append(" ")
									.append(ATT_QENTRY_ID)
									.append("=\"")
									.append(mQEntryID)
									.append("\"")
									.toString();
			retStr.append(attribute);
		}

		// ---------------------------
		// 属性おみたて・・・JobRootID
		// ---------------------------
		if( mJobRootID != null ) {
			attribute = new StringBuffer()
									.append(" ")
									.append(ATT_JOBROOTID)
									.append("=\"")
									.append(mJobRootID)
									.append("\"")
									.toString();
			retStr.append(attribute);
		}
		
		// ---------------------------
		// 属性おみたて・・・JobID
		// ---------------------------
		if( mJobID != null ) {
			attribute = new StringBuffer()
									.append(" ")
									.append(ATT_JOBID)
									.append("=\"")
									.append(mJobID)
									.append("\"")
									.toString();
			retStr.append(attribute);
		}
		
		// ---------------------------
		// 属性おみたて・・・ID
		// ---------------------------
		if( mID != null ) {
			attribute = new StringBuffer()
					.append(" ")
					.append(ATT_ID)
					.append("=\"")
					.append(mID)
					.append("\"")
					.toString();
			retStr.append(attribute);
		}

		// ---------------------------
		// 属性おみたて・・・Type
		// ---------------------------
		if( mType != null) {
			// The type is written by its getTypeName() text, and setType reads that attribute back
			// through SubmitTypeDef.lookup.
			attribute = new StringBuffer()
					.append(" ")
					.append(ATT_TYPE)
					.append("=\"")
					.append(mType.getTypeName())
					.append("\"")
					.toString();
			retStr.append(attribute);
		}
		
		retStr.append("/>\n");
		
		return retStr.toString(); 
	}


	/** 
	 * 属性設定メソッドをオーバーライドしていく。 
	 * @param	att		属性名
	 * @param	value	属性値
	 */
	public void setAttribute(String att, String value) {

		// Names must match exactly; unknown names are ignored, a null name throws
		// NullPointerException, and values are stored unchanged, including null.
		if 		(att.equals(ATT_SENDERID)) 		mSenderID = value;
		else if (att.equals(ATT_QENTRY_ID)) 	mQEntryID = value;
		else if (att.equals(ATT_JOBID)) 		mJobID = value;
		else if (att.equals(ATT_JOBROOTID)) 	mJobRootID = value;
		else if (att.equals(ATT_ID)) 			mID = value;
		else if (att.equals(ATT_TYPE)) 			setType(value);
	}


	/** 
	 * 子ノードの設定メソッドをオーバーライドしていく。<BR>
	 * 本Entityは終端ノードであり、子を持たない。<BR>
	 * @param 	inChild 子ノードのDOM Element
	 * @throws 	ServiceImplException
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Any child element is ignored, and true is returned regardless.
		return true;
	}
}
