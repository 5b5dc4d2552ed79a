/*
 * Keeps the submission units of one job and one submit type in a synchronized list, paired with
 * the ID index in HJListEntity, and writes them as a SubmitInfoList file. addEntity and
 * removeEntity update both the index and the list, so searchEntity and iteration see the same
 * members, and insertion order decides output order. updatePath puts the list in a directory
 * chosen by its type and then moves every child below that directory. A reload is bracketed by
 * preload, which flags every child for deletion, and aftload, which drops the children still
 * flagged and lets the others finish loading.
 */
package jp.co.pelvalix.egl.hjapi.svc.submit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jp.co.pelvalix.egl.hjapi.HJListEntity;
import jp.co.pelvalix.egl.hjapi.HJVersion;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;

import org.w3c.dom.Element;

/**
 *	<h2>出力単位情報リスト保持クラス</h2>
 *	出力投入単位。#SubmitInfoEntity 情報リストクラス。
 */
public class SubmitInfoListEntity extends HJListEntity {
	/** SubmitInfoListタグ名。 */
	static public final String	NODE = "SubmitInfoList";

	/**
	 * These are the root element's attribute names, read by setAttribute and written by
	 * makeTextDocument.
	 */
	static public final String	ATT_VERSION	= "Version";
	static public final String	ATT_TYPE	= "Type";

	/** Submit単位を保持するリスト。 */
	private List 						mSubmitInfoList = null;
	/** 親Job。 */
	private JobEntity					mParentJob = null;
	/** Submit種別情報。コンストラクタにてセット。 */
	private SubmitTypeDef				mType = SubmitTypeDef.UNKNOWN;
	/** バージョン情報。 */
	private int							mVersion = 0;


	/**
	 *	コンストラクタ
	 */
	private SubmitInfoListEntity() {
		// This constructor is private, so outside code must supply a type; this form leaves mType
		// at UNKNOWN.
		super(NODE, null);
		// Collections.synchronizedList locks single calls only; iteration must hold the list's own
		// monitor, which every loop in this class does.
		mSubmitInfoList = Collections.synchronizedList(new ArrayList());
	}


	/**
	 * コンストラクタ<BR>
	 * @param inType Submit種別情報
	 */
	public SubmitInfoListEntity(SubmitTypeDef	inType) {
		super(NODE, null);
		mSubmitInfoList = Collections.synchronizedList(new ArrayList());
		mType = inType;
	}


	/**
	 * 指定のインスタンスに保持する情報を初期化する。
	 */
	public synchronized void clear() {
		// The method holds this object's lock and the loop below also locks the list, so callers
		// that only lock the list still wait until the clear ends.
		mVersion = 0;
		mParentJob = null;
		mType = SubmitTypeDef.UNKNOWN;

		if (mSubmitInfoList != null) {
			synchronized(mSubmitInfoList) {
				SubmitInfoEntity	submitInfo;
				Iterator			ite = mSubmitInfoList.iterator();
	
				while (ite.hasNext()) {
					submitInfo = (SubmitInfoEntity)ite.next();
					// ---------------------------
					// Submit情報のclear
					// ---------------------------
					submitInfo.clear();
				}
				// ---------------------------
				// 子の親情報を削除した後、内部リストをクリアする。
				// ---------------------------
				mSubmitInfoList.clear();
			}
		}

		// The superclass clear runs last, after every child has been cleared and removed from the
		// list.
		super.clear();
	}


	/**
	 * ロード前処理。<BR>
	 * 保持する子要素すべてに対しロード前処理を行う。
	 **/
	@Override
	protected void preload() {
		// Every held child is flagged for deletion before the load; aftload later removes the ones
		// that are still flagged.
		synchronized(mSubmitInfoList) {
			SubmitInfoEntity	entity;
			Iterator 			ite = mSubmitInfoList.iterator();
	
			while (ite.hasNext()) {
				entity = (SubmitInfoEntity)ite.next();
	
				entity.preload();
			}
		}
	}

	/**
	 * ロード後処理。<BR>
	 * 削除対象のフラグがたっているSubmitInfoEntityインスタンスをすべて削除する。<BR>
	 */
	@Override
	protected void aftload() {
		synchronized(mSubmitInfoList) {
			SubmitInfoEntity 	entity;
			// A ListIterator is used so that ite.remove can drop the current entry during the
			// walk; removing through the list itself inside this loop would throw
			// ConcurrentModificationException.
			ListIterator 		ite = mSubmitInfoList.listIterator();
			
			while (ite.hasNext()){
				entity = (SubmitInfoEntity)ite.next();
				// 削除フラグが立っている場合は該当ノードを削除する。
				if (entity.getDeleteFlg()) {
					// 内部ハッシュから削除する。
					super.removeIndex(new StringBuffer().append("").append(entity.getID()).toString());

					// 保存されるリストに出さなくさせるためにリストからも削除する。
					ite.remove();

					// 削除したエンティティをclearする。
					entity.clear();
				} else {
					// Each child that is kept gets its own aftload, which does nothing for
					// SubmitInfoEntity.
					entity.aftload();
				} 
			}
		}
	}

	/**
	 *	バージョン情報を取得
	 *	@return バージョン情報
	 */
	public int getVersion() {
		return mVersion;
	}

	
	/**
	 * 投入情報の所属Jobを取得する。<BR>
	 * @return 所属Jobへの参照。
	 */
	public JobEntity getParentJob() {
		return mParentJob;
	}
	

	/**
	 *	Submit種別情報を取得
	 *	@return Submit種別情報
	 */
	public SubmitTypeDef getType() {
		return mType;
	}


	/**
	 *	保持しているSubmitInfoリストを取得
	 *	@return 保持しているSubmitInfoリスト
	 */
	public List getSubmitInfoList() {
		// Returns the synchronized list itself, so callers that iterate it must synchronize on it.
		return mSubmitInfoList;
	}


	/**
	 * セットメソッド群。<BR>
	 * バージョン情報
	 * @param inVersion バージョン情報
	 */
	public void setVersion(int inVersion) {
		mVersion = inVersion;
	}


	/**
	 * セットメソッド群。<BR>
	 * バージョン情報 see #setVersion()
	 * @param inVersion バージョン情報
	 */
	public void setVersion(String inVersion) {
		mVersion = StrTo.StrToInt(inVersion);
	}


	/**
	 * セットメソッド群<BR>
	 * 所属JobEntityを設定する。<BR>
	 * @param inParentJob 所属JobEntity
	 */
	public void setParentJob(JobEntity inParentJob) {
		mParentJob = inParentJob;
	}

	/**
	 * セットメソッド群<BR>
	 * 出力単位を設定する。
	 * @param inType 出力投入単位種別情報
	 */
	public void setType(SubmitTypeDef inType) {
		mType = inType;
	}


	/**
	 * セットメソッド群。<BR>
	 * 出力単位を設定する。 see #setType(SubmitTypeDef)<BR>
	 * @param inType 出力投入単位種別情報の文字列
	 */
	public void setType(String inType) {
		// The text is mapped through SubmitTypeDef.lookup; this is how the Type attribute is
		// restored.
		mType = SubmitTypeDef.lookup(inType);
	}

	
	/**
	 * 指定のエンティティを登録保存する。<BR>
	 * 既に同じIDを持つエンティティが存在する場合、何もしない。<BR>
	 * @param inEntity 保存対象のEntity型
	 * @return SubmitInfoEntity 登録されたエンティティ、または存在しているエンティティ
	 */
	public SubmitInfoEntity addEntity(SubmitInfoEntity inEntity) {
		// A null argument returns null and registers nothing.
		if (inEntity == null) 	return null;

		// ---------------------------
		// 親子情報を設定する。
		// ---------------------------
		SubmitInfoEntity	res = null;

		// addIndex returns the entity already held under this ID, or inEntity when the ID is new.
		res = (SubmitInfoEntity)super.addIndex(inEntity.getID(), inEntity);

		// resがinEntityの場合、そのインデックス情報は登録されていなかった。
		// 追加保持する。
		if (res == inEntity) {
			// Only a newly indexed entity gets this list as its parent and is appended. For a
			// duplicate ID the existing entity is returned and inEntity stays untouched; e.g.
			// adding two entities with ID A01 keeps the first one and returns it both times.
			inEntity.setParent(this);

			mSubmitInfoList.add(inEntity);
		}

		return res;
	}


	/**
	 * 指定のエンティティを削除する。<BR>
	 * 指定されたエンティティが存在しない場合はなにもしない。<BR>
	 * @param inEntity 削除対象のEntity型
	 * @return boolean 削除に成功した場合はtrue
	 */
	public boolean removeEntity(SubmitInfoEntity inEntity) {
		// A null entity returns false. Otherwise the index entry for the ID is removed even if the
		// list does not hold this object, and the result reports only whether the list removal
		// succeeded.
		if (null == inEntity) {
			return false;
		}
		// ---------------------------
		// Entityが登録しているIDで内部インデックスから削除する。
		// ---------------------------
		super.removeIndex(inEntity.getID());

		// ---------------------------
		// Entity保有のmSubmitInfoListからも削除。
		// ---------------------------
		return (mSubmitInfoList.remove(inEntity));
	}


	/**
	 * IDを指定して検索を行う。<BR>
	 * @param  inID ID情報
	 * @return エンティティ。
	 */
	public SubmitInfoEntity searchEntity(String inID) {
		// A null ID returns null without consulting the index.
		if (null == inID) 	return null;

		return (SubmitInfoEntity)super.searchIndex(inID);
	}


	/**
	 *	投入単位情報リストをファイルに保存する。
	 */
	public synchronized void save() throws ServiceImplException {
		// ----------------------------
		// 保存先のパスを組み立てる。
		// UNC:path + "/" + FILE_SMT_SUBMITINFOLIST
		// ----------------------------

		String 	submitInfoListXML =
			new StringBuffer()
				.append("/")
				.append(ConfigMap.getFILE_SMT_SUBMITINFOLIST())
				.toString();

		// Only the list form is saved here, under getPath() plus FILE_SMT_SUBMITINFOLIST; each
		// child's full file is written by that child's own save.
		String 	saveFilePath =
			new StringBuffer()
				.append(getPath().getAbsoluteUNCPath())
				.append(submitInfoListXML)
				.toString();

		// ----------------------------
		// saveFilePathにtextDocumentを保存。
		// ----------------------------
		save(saveFilePath);
	}


	/**
	 * mPathを更新する。<BR>
	 * 1.)mTypeから種別ごとのディレクトリ名を判定する。<BR>
	 *
	 * 2.)組み立てルールは以下。<BR>
	 * UNCPATH			= inPath.getAbsoluteUNCPath() + "/" + DIR_JOB_SUBMITINFO + "/" + 種別ディレクトリ<BR>
	 * URLPATH			= inPath.getRelativeURLPath() + "/" + DIR_JOB_SUBMITINFO + "/" + 種別ディレクトリ<BR>
	 *
	 * 3.)上記、組み立てたUNC,URLを元に#Pathを作成しmPathを更新する。<BR>
	 *
	 * 4.)mSubmitInfoList内の全#SubmitInfoEntityに対し#updatePath()を行う。<BR>
	 *
	 * @param inPath 基準となる{@link Path}。
	 */
	public void updatePath(Path inPath) {
		// Null時は何もしない。
		if (null == inPath) {
			// With a null path, neither this list's path nor its children's paths change.
			return;
		}

		String 	relXmlPath = ConfigMap.getDIR_JOB_SUBMITINFO();
		// The type directory is chosen from mType; e.g. a PAGE list ends up in
		// base/DIR_JOB_SUBMITINFO/DIR_JOB_SUBMIT_PAGEINFO.
		String	typeDir = null;
		/* XMLファイル格納ディレクトリ名をmTypeから取得する。 */
		if (true == mType.isCONTENTS()) {
			/* mTypeがCONTENTSの場合 */
			typeDir = ConfigMap.getDIR_JOB_SUBMIT_CONTENTS();
		} else
		if (true == mType.isPAGE()) {
			/* mTypeがPAGEの場合 */
			typeDir = ConfigMap.getDIR_JOB_SUBMIT_PAGEINFO();
		} else
		if (true == mType.isSURFACE()) {
			/* mTypeがSURFACEの場合 */
			typeDir = ConfigMap.getDIR_JOB_SUBMIT_SURFACE();
		}
		/* XMLファイル格納ディレクトリまでのパスを作成 */
		relXmlPath = new StringBuffer()
		.append(relXmlPath)
		.append("/")
		.append(typeDir)
		.toString();

		// Both URL and UNC forms join the same relative part, so the two views of the path stay
		// parallel.
		String	url = null;
		String	unc = null;

		// ---------------------------
		// urlPathを作成する。（urlPath/relXmlPath）
		// ---------------------------
		url = new StringBuffer()
							.append(inPath.getRelativeURLPath())
							.append("/")
							.append(relXmlPath)
							.toString();
		// ---------------------------
		// uncPathを作成する。（uncPath/relXmlPath）
		// ---------------------------
		unc = new StringBuffer()
							.append(inPath.getAbsoluteUNCPath())
							.append("/")
							.append(relXmlPath)
							.toString();

		// ---------------------------
		// Pathを作成する。
		// ---------------------------
		Path	newPath = new Path(unc, url);

		// ---------------------------
		// mPathを更新する。
		// ---------------------------
		mPath.update(newPath);

		// ---------------------------
		// 内部のSubmitInfoEntityすべてをupdatePathする。
		// ---------------------------
		synchronized(mSubmitInfoList) {
			// This runs after mPath has been updated, so each child receives the new directory and
			// appends its own ID to it.
			Iterator 				ite = mSubmitInfoList.iterator();
			SubmitInfoEntity		cnts;
	
			while(ite.hasNext()){
				cnts = (SubmitInfoEntity)ite.next();
	
				cnts.updatePath(mPath);
			}
		}
	}


	/**
	 * SubmitInfoListのテキストドキュメントを作成する。<BR>
	 * @return 投入単位情報リストのテキストドキュメント
	 * @exception ServiceImplException SubmitInfoListのテキストドキュメントの作成に失敗した
	 */
	public String makeTextDocument() throws ServiceImplException {

		// ---------------------------
		// リターン用文字列バッファ
		// ---------------------------
		StringBuffer			retStr = new StringBuffer();

		// ---------------------------
		// ノード名組み立て
		// ---------------------------
		retStr.append("<" + NODE);

		// ---------------------------
		// 属性おみたて・・・バージョン
		// ---------------------------
		retStr.append(new StringBuffer().append(" ").append(ATT_VERSION)
				.append("=\"").append(HJVersion.getCurrentVersion()).append("\"").toString());

		// ---------------------------
		// 属性おみたて・・・タイプ
		// ---------------------------
		retStr.append(new StringBuffer().append(" ").append(ATT_TYPE)
				.append("=\"").append(mType.getTypeName()).append("\"").toString());

		// ---------------------------
		// 組み立て
		// ---------------------------
		retStr.append(">\n");

		// ----------------------------
		// SubmitInfoEntityをまわし、リスト用XML文字列を生成する。
		// -----------------------------
		synchronized(mSubmitInfoList) {
			// The list lock is held while each child writes its list form, which may read that
			// child's file size and time from disk.
			SubmitInfoEntity		submitInfo;
			Iterator				ite = mSubmitInfoList.iterator();

			while (ite.hasNext()) {
				// ---------------------------
				// 投入単位ごとの配信データを作成する。
				// ---------------------------
				submitInfo = (SubmitInfoEntity)ite.next();

				// ---------------------------
				// listXMLTextを作成し、リターンバッファに追加。
				// ---------------------------
				retStr.append(submitInfo.makeTextDocumentForList());
			}
		}

		// ---------------------------
		// ノード終了タグの組み立て。
		// ---------------------------
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}


	/** 
	 * 属性設定メソッドをオーバーライドしていく。 
	 * @param	att		属性名
	 * @param	value	属性値
	 * @throws 	ServiceImplException
	 */
	public void setAttribute(String att, String value) throws ServiceImplException {

		// Unknown attribute names are ignored, and a null name throws NullPointerException.
		if 		(att.equals(ATT_VERSION))				setVersion(value);
		else if (att.equals(ATT_TYPE)) 					setType(value);
	}


	/** 
	 * 子ノードの設定メソッドをオーバーライドしていく。<BR>
	 * 以下のノードを対象とする。<BR>
	 * {@link #mSubmitInfoList}	{@link SubmitInfoEntity}<BR>
	 * @param 	inChild 子ノードのDOM Element
	 * @throws 	ServiceImplException
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String name = inChild.getNodeName();

		// Only SubmitInfo children are parsed, and each one is fully initialised before addEntity,
		// so its ID is known when it is indexed.
		if (name.equals(SubmitInfoEntity.NODE)) {
			SubmitInfoEntity	submit = createChildService();

			submit.init(inChild);

			// When the ID is already held, the newly parsed duplicate is cleared and discarded, so
			// the first entity with that ID stays.
			if (addEntity(submit) != submit) {
				submit.clear();
				submit = null;
			}
		}

		// true is returned for every child name.
		return true;
	}

	/**
	 * 子ノードを扱うための{@link SubmitInfoEntity}インスタンスを作成する。
	 * @return 生成したService
	 */
	public SubmitInfoEntity createChildService() {

		return new SubmitInfoEntity();
	}
	
	/**
	 *	mSubmitInfoListの数を返します。
	 *	@return mSubmitInfoListの数
	 */
	public int getSubmitCount() {
		// This counts list entries; addEntity and removeEntity keep the list in step with the ID
		// index.
		return mSubmitInfoList.size();
	}

}
