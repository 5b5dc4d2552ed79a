/*
 * Holds one submission unit and moves it between DOM, XML text and disk. The unit has an ID, a
 * version, the size and last-modified time of its saved file, and optional TargetInfoList,
 * TicketInfo and ProcessList children. Parsing runs through setAttribute and setChildNode.
 * makeTextDocument writes the full element, which save stores in this unit's directory, while
 * makeTextDocumentForList writes the short ID, size and time form that the parent list file uses.
 * save sets mIsUpdate, so the next makeTextDocumentForList reads the new size and time from the
 * saved file; the parent list also calls preload before a reload and updatePath to place the unit
 * in a directory named by its ID.
 */
package jp.co.pelvalix.egl.hjapi.svc.submit;

import java.io.File;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.HJVersion;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.TicketInfoEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.work.ProcessListEntity;

import org.w3c.dom.Element;

/**
 *	<h2>長形出力投入単位情報クラス</h2>
 *	<h2>Submitインターフェースクラス</h2>
 *	各出力単位の以下の情報を保持するクラスです。<BR>
 *	* 出力対象情報リスト( #TargetInfoListEntity ) <BR>
 *	* 到着・作業情報( #TicketInfoEntity ) <BR>
 *	* 処理連結情報リスト( #ProcessListEntity ) <BR>
 */

public class SubmitInfoEntity extends HJEntity {
	/** SubmitInfoノード名。 */
	static public final String	NODE = "SubmitInfo";

	/** ATT_VERSION : 種別情報Version属性名。 */
	static public final String	ATT_VERSION = "Version";
	/** ATT_ID : 1出力単位を表す一意なID。 */
	static public final String	ATT_ID = "ID";
	/** ATT_FILESIZE : 投入単位情報ファイルのファイルサイズ。 */
	static public final String	ATT_FILESIZE = "mFileSize";
	/** ATT_FILELASTMODIFIED : 投入単位情報ファイル最終更新日時。 */
	static public final String	ATT_FILELASTMODIFIED = "mFileLastModified";

	/** Version。 */
	private int							mVersion = 0;
	/** 投入情報Entity内で一意に到着単位を表すID。 */
	private String						mID = null;
	/** mFileSize : 投入単位情報ファイルサイズ。 */
	private long						mFileSize = 0;
	/** mFileLastModified : 投入単位情報ファイル最終更新日時。 */
	private long						mFileLastModified = 0;
	/** 親の投入情報リストクラス。 */
	private SubmitInfoListEntity		mParent = null;
	/** ファイルを保存したかどうか。 see #makeTextDocumentForList() / ATT_FILESIZE,ATT_FILELASTMODIFIED */
	private boolean						mIsUpdate = false;

	/** 出力対象情報リストクラス。 */
	private TargetInfoListEntity		mTargetInfoList = null;
	/** 到着・作業情報クラス。 */
	private TicketInfoEntity			mTicketInfo = null;
	/** 処理連結情報リストクラス。 */
	private ProcessListEntity			mProcessList = null;


	/**
	 *	コンストラクタ。<BR>
	 */
	public SubmitInfoEntity() {
		// スーパークラスのコンストラクタ。
		super(NODE, null);
	}

	/**
	 *	コンストラクタ。<BR>
	 *	引数のinIDでID情報を初期化します。<BR>
	 *	@param inID 1出力単位を表す一意なID文字列。
	 */
	public SubmitInfoEntity(String inID) {
		// スーパークラスのコンストラクタ。
		super(NODE, null);

		// The ID is both the key under which SubmitInfoListEntity indexes this entity and the
		// directory name that updatePath appends to the list path.
		setID(inID);
	}


	/** データを初期状態に戻す。 */
	public void clear() {
		// スーパークラスのclearを呼ぶ。
		super.clear();

		mVersion = 0;
		mID = null;
		mFileSize = 0L;
		mFileLastModified = 0L;

		// Each child is cleared before its reference is dropped, so its own data is released as
		// well.
		if (null != mTargetInfoList) {
			mTargetInfoList.clear();
			mTargetInfoList = null;
		}
		if (null != mTicketInfo) {
			mTicketInfo.clear();
			mTicketInfo = null;
		}
		if (null != mProcessList) {
			mProcessList.clear();
			mProcessList = null;
		}

		// The parent link is cut last, so a cleared unit no longer refers to the list that held
		// it.
		mParent = null;
	}

	/**
	 * 指定した{@link SubmitInfoEntity}インスタンスの内容をコピー。
	 * @param inSrc コピー元
	 */
	public void copy(HJEntity inSrc) {

		// スーパークラスの処理。
		super.copy(inSrc);

		// The cast throws ClassCastException when inSrc is not a SubmitInfoEntity.
		SubmitInfoEntity	src = (SubmitInfoEntity)inSrc;

		mVersion = src.mVersion;
		mID = src.mID;
		mFileSize = src.mFileSize;
		mFileLastModified = src.mFileLastModified;
		// The parent reference is shared with the source rather than copied, while the children
		// are replaced below by clone() results of the source's children.
		mParent = src.mParent;
		mIsUpdate = src.mIsUpdate;

		// Existing children are cleared and dropped first, so a child that is null in the source
		// is also null after the copy instead of being left over.
		if (null != mTargetInfoList) {
			mTargetInfoList.clear();
			mTargetInfoList = null;
		}
		if (null != mTicketInfo) {
			mTicketInfo.clear();
			mTicketInfo = null;
		}
		if (null != mProcessList) {
			mProcessList.clear();
			mProcessList = null;
		}

		if (null != src.mTargetInfoList) {
			mTargetInfoList = (TargetInfoListEntity)src.mTargetInfoList.clone();
		}
		if (null != src.mTicketInfo) {
			mTicketInfo = (TicketInfoEntity)src.mTicketInfo.clone();
		}
		if (null != src.mProcessList) {
			mProcessList = (ProcessListEntity)src.mProcessList.clone();
		}
	}

	/**
	 * ロード前処理。<BR>
	 * 無条件で削除対象としてマークする。
	 */
	protected void preload() {
		// ---------------------------
		// 出力対象情報には削除要素があり得るが、インクリメントでは残った要素しか登録されない。
		// そのため、無条件で削除としてマークする。
		// ---------------------------
		setDeleteFlg(true);
	}


	/**
	 * ロード後処理。<BR>
	 * 何も行わない。<BR>
	 */
	protected void aftload() {
	}

	/**
	 *	mVersionを返します。
	 *	@return mVersion 種別情報Version属性値
	 */
	public int getVersion() {
		return mVersion;
	}

	/**
	 *	mIDを返します。<BR>
	 *	@return mID 投入単位を表すID。
	 */
	public String getID() {
		return mID;
	}

	/**
	 *	mFileSizeを返します。<BR>
	 *	@return mFileSize ファイルサイズ。
	 */
	public long getFileSize() {
		return mFileSize;
	}

	/**
	 *	mFileLastModifiedを返します。<BR>
	 *	@return mFileLastModified ファイル最終更新日時。
	 */
	public long getFileLastModified() {
		return mFileLastModified;
	}

	/**
	 *	mTargetInfoListを返します。
	 *	@return mTargetInfoList 出力対象情報リストクラスの参照
	 */
	public TargetInfoListEntity getTargetInfoList() {
		return mTargetInfoList;
	}

	/**
	 *	mTicketInfoを返します。
	 *	@return mTicketInfo 到着・作業情報クラスの参照
	 */
	public TicketInfoEntity getTicketInfo() {
		return mTicketInfo;
	}

	/**
	 *	mProcessListを返します。
	 *	@return mProcessList 処理連結情報リストクラスの参照
	 */
	public ProcessListEntity getProcessList() {
		return mProcessList;
	}

	/**
	 * 投入情報リストへの参照を取得する。
	 * @return 投入情報リストへの参照
	 */
	public SubmitInfoListEntity getParent() {
		return mParent;
	}

	/**
	 * Versionを設定する。<BR>
	 * @param inVersion Version
	 */
	public void setVersion(int inVersion) {
		mVersion = inVersion;
	}

	/**
	 * Versionを設定する。<BR>
	 * @param inVersion Version
	 */
	public void setVersion(String inVersion) {
		// The String form is used when the Version attribute is parsed; conversion goes through
		// StrTo.StrToInt.
		mVersion = StrTo.StrToInt(inVersion);
	}

	/**
	 *	mIDを設定する。<BR>
	 *	@param inValue 投入単位を表すID。
	 */
	public void setID(String inValue) {
		mID = inValue;
	}

	/**
	 *	mFileSizeを設定する。<BR>
	 *	@param inValue ファイルサイズ。
	 */
	public void setFileSize(long inValue) {
		mFileSize = inValue;
	}

	/**
	 *	mFileSizeを設定する。<BR>
	 *	@param inValue ファイルサイズ。
	 */
	public void setFileSize(String inValue) {
		// This is fed from the mFileSize attribute of the list form, so a size read from the list
		// file is restored without opening the unit's own file.
		mFileSize = StrTo.StrToLong(inValue);
	}

	/**
	 *	mFileLastModifiedを設定する。<BR>
	 *	@param inValue ファイル最終更新日時。
	 */
	public void setFileLastModified(long inValue) {
		mFileLastModified = inValue;
	}

	/**
	 *	mFileLastModifiedを設定する。<BR>
	 *	@param inValue ファイル最終更新日時。
	 */
	public void setFileLastModified(String inValue) {
		mFileLastModified = StrTo.StrToLong(inValue);
	}

	/**
	 *	mTargetInfoListを設定する。
	 *	@param inValue 出力対象情報リストクラスの参照
	 */
	public void setTargetInfoList(TargetInfoListEntity inValue) {
		mTargetInfoList = inValue;
	}
	
	/**
	 *	mTicketInfoを設定する。
	 *	@param inValue 到着・作業情報クラスの参照
	 */
	public void setTicketInfo(TicketInfoEntity inValue) {
		mTicketInfo = inValue;
	}
	
	/**
	 *	mProcessListを設定する。
	 *	@param inValue 処理連結情報リストクラスの参照
	 */
	public void setProcessList(ProcessListEntity inValue) {
		mProcessList = inValue;
	}

	/**
	 * 投入情報リストクラスの参照を設定する。<BR>
	 * @param inValue 投入情報リストクラスの参照。<BR>
	 */
	public void setParent(SubmitInfoListEntity inValue) {
		mParent = inValue;
	}


	/** 現在のEntity情報を投入単位情報ファイルに保存する。 */
	public synchronized void save() throws ServiceImplException {

		// ----------------------------
		// 保存先のパスを組み立てる。
		// UNC:mpath + "/" + FILE_SMT_SUBMITINFO
		// ----------------------------
		String 	submitInfoListXML =
			new StringBuffer()
				.append("/")
				.append(ConfigMap.getFILE_SMT_SUBMITINFO())
				.toString();

		// The file goes in the UNC directory returned by getPath(); updatePath moves this entity's
		// path to the list directory plus the ID, e.g. directory D and ID A01 give D/A01 followed
		// by FILE_SMT_SUBMITINFO.
		String 	saveFilePath =
			new StringBuffer()
				.append(getPath().getAbsoluteUNCPath())
				.append(submitInfoListXML)
				.toString();

		// ----------------------------
		// saveFilePathにtextDocumentを保存。
		// ----------------------------
		save(saveFilePath);

		// ----------------------------
		// ファイルを更新したのでmIsUpdateをセットする。
		// ----------------------------
		mIsUpdate = true;
	}

	/**
	 * mPathを更新する。<BR>
	 * @param inPath 投入情報リスト用の{@link Path}インスタンス。
	 */
	public void updatePath(Path inPath) {

		// ---------------------
		// urlPathを作成する。（urlPath/ID）
		// ---------------------
		String	url = new StringBuffer()
			.append(inPath.getRelativeURLPath())
			.append("/")
			.append(getID())
			.toString();
		// ---------------------
		// uncPathを作成する。（uncPath/ID）
		// ---------------------
		String	unc = new StringBuffer()
			.append(inPath.getAbsoluteUNCPath())
			.append("/")
			.append(getID())
			.toString();

		// Pathを作成する。
		Path	newPath = new Path(unc, url);

		// mPathを更新する。
		mPath.update(newPath);
	}

	/**
	 *	SubmitInfo単位のxmlを生成して返します。
	 *	@return 投入情報単位のxmlテキストデータ
	 */
	public String makeTextDocument() throws ServiceImplException {
		// ---------------------------
		// リターン用文字列バッファ
		// ---------------------------
		StringBuffer	retStr = new StringBuffer();

		// ---------------------------
		// ノード名組み立て
		// ---------------------------
		retStr.append("<" + NODE);

		// ---------------------------
		// 属性おみたて・・・バージョンとID
		// ---------------------------
		String	attribute;
		// The Version attribute is always the running version from HJVersion, not mVersion, so a
		// re-saved file carries the current version.
		attribute = new StringBuffer()
			.append(" ")
			.append(ATT_VERSION)
			.append("=\"")
			.append(HJVersion.getCurrentVersion())
			.append("\"")
			.toString();
		retStr.append(attribute);
		// IDを保存。
		attribute = new StringBuffer()
			.append(" ")
			.append(ATT_ID)
			.append("=\"")
			.append(mID)
			.append("\"")
			.toString();
		// A null ID is written as the text null, because StringBuffer.append turns a null String
		// into "null".
		retStr.append(attribute);

		// ---------------------------
		// 組み立て
		// ---------------------------
		retStr.append(">\n");

		// ---------------------------
		// 出力対象情報リストの組み立て
		// ---------------------------
		if (null != mTargetInfoList) {
			// Children are written in the fixed order TargetInfoList, TicketInfo, ProcessList, and
			// a null child is left out.
			retStr.append(mTargetInfoList.makeTextDocument());
		}
		// ---------------------------
		// 到着・作業情報の組み立て
		// ---------------------------
		if (null != mTicketInfo) {
			retStr.append(mTicketInfo.makeTextDocument());
		}
		// ---------------------------
		// 処理連結リストの組み立て
		// ---------------------------
		if (null != mProcessList) {
			retStr.append(mProcessList.makeTextDocument());
		}

		// ---------------------------
		// ノード終了タグの組み立て。
		// ---------------------------
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}

	/**
	 * リスト用{@link SubmitInfoEntity}テキストドキュメントを作成する。<BR>
	 * @return テキストドキュメント
	 * @exception ServiceImplException リスト用{@link SubmitInfoEntity}テキストドキュメントの作成に失敗した
	 */
	public String makeTextDocumentForList() throws ServiceImplException {

		// ---------------------------------
		// ファイルの更新を行う。
		// ---------------------------------
		// 保存済みの投入単位情報ファイルからサイズと更新日時を取得する。
		if (true == mIsUpdate) {
			 // This runs once after each save: the saved file's length and timestamp replace the
			 // cached values, and the flag is cleared so later list writes reuse those values
			 // without touching the disk.
			 String	xml = FileOperation.connectPath(
				mPath.getAbsoluteUNCPath(), ConfigMap.getFILE_SMT_SUBMITINFO());

			File	ck = new File(xml);

			// If the path is missing or is not a regular file, the previous size and time stay,
			// yet the flag is still cleared.
			if (ck.isFile()) {
				mFileSize 		  = ck.length();
				mFileLastModified = ck.lastModified();
			}
			mIsUpdate = false;
		}

		// ---------------------------
		// リターン用文字列バッファ
		// ---------------------------
		StringBuffer	retStr = new StringBuffer();

		// ---------------------------
		// ノード名組み立て
		// ---------------------------
		retStr.append("<" + NODE);

		// ---------------------------
		// 属性おみたて・・・ID
		// ---------------------------
		retStr.append(new StringBuffer().append(" ").append(ATT_ID)
				.append("=\"").append(mID).append("\"").toString());

		// ---------------------------
		// 属性おみたて・・・FileSize
		// ---------------------------
		retStr.append(new StringBuffer().append(" ").append(ATT_FILESIZE)
				.append("=\"").append(mFileSize).append("\"").toString());

		// ---------------------------
		// 属性おみたて・・・FileLastModified
		// ---------------------------
		retStr.append(new StringBuffer().append(" ").append(ATT_FILELASTMODIFIED)
				.append("=\"").append(mFileLastModified).append("\"").toString());
		// ---------------------------
		// 組み立て
		// ---------------------------
		retStr.append("/>\n");

		// The list form is a self-closing element with only ID, mFileSize and mFileLastModified,
		// with no Version and no children; e.g. ID A01, size 2048 and time 0 give <SubmitInfo
		// ID="A01" mFileSize="2048" mFileLastModified="0"/>.
		return retStr.toString();
	}
	
	/** 
	 * 属性設定メソッドをオーバーライドしていく。 
	 * @param	att		属性名
	 * @param	value	属性値
	 * @throws 	ServiceImplException
	 */
	public void setAttribute(String att, String value) throws ServiceImplException {

		// These names match the attributes written by both text forms, so either form can be read
		// back; unknown names are ignored, and a null name throws NullPointerException.
		if 		(att.equals(ATT_VERSION))				setVersion(value);
		else if (att.equals(ATT_ID)) 					setID(value);
		else if (att.equals(ATT_FILESIZE)) 				setFileSize(value);
		else if (att.equals(ATT_FILELASTMODIFIED))		setFileLastModified(value);
	}

	/** 
	 * 子ノードの設定メソッドをオーバーライドしていく。<BR>
	 * 以下のノードを対象とする。<BR>
	 * {@link #mTargetInfoList}		{@link TargetInfoListEntity}<BR>
	 * {@link #mTicketInfo}			{@link TicketInfoEntity}<BR>
	 * {@link #mProcessList}			{@link ProcessListEntity}<BR>
	 * @param 	inChild 子ノードのDOM Element
	 * @throws 	ServiceImplException
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String	name = inChild.getNodeName();

		// Each recognised child element is parsed into a new entity by init and replaces any child
		// already held, without clearing that earlier child.
		if 			(name.equals("TargerInfoList")) {
			TargetInfoListEntity newObj = new TargetInfoListEntity();
			newObj.init(inChild);
			setTargetInfoList(newObj);
			
			return true;
		} else if 	(name.equals("TicketInfo")) {
			TicketInfoEntity newObj = new TicketInfoEntity();
			newObj.init(inChild);
			setTicketInfo(newObj);

			return true;
		} else if 	(name.equals("ProcessList")) {
			ProcessListEntity newObj = new ProcessListEntity();
			newObj.init(inChild);
			setProcessList(newObj);

			return true;
		}
		
		// true is returned for every child name, whether recognised or not.
		return true;
	}
}
