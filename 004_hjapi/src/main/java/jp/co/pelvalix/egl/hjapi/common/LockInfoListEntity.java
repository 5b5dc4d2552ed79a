/*
 * Keeps the lock records of one resource as a list of LockInfoEntity objects and decides which new
 * locks may be added. lock looks only at held entries, those whose unlock time is null: a held
 * exclusive or maintenance lock blocks any other request, and held shared locks block an exclusive
 * one, while a maintenance request is added with no checks. unlock removes a held lock matching
 * the type and user name, preferring an exact operation match. unlockForMaintenance bulk-removes
 * entries filtered by the DELETE_NG_ bit flags. Most methods synchronize on this object.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
 * ロック情報リスト.
 * 
 * ロック情報はノード名"LockInfo"で定義される。
 * 同期対策として、スレッドセーフな設計となっている。
 *
 */
public class LockInfoListEntity extends HJEntity {
	
	// ロック種別
	/** 共用ロック */
	public static final String STATUS_SHAREDLOCK = "SharedLock";
	/** 排他ロック */
	public static final String STATUS_EXCLUSIVELOCK = "ExclusiveLock";
	/** 本登録ロック */
	public static final String STATUS_RESERVEDLOCK = "ReservedLock";
	/** メンテナンスロック */
	public static final String STATUS_MAINTENANCELOCK = "MaintenanceLock";
	
	/**
	 * Bit flags combined with | and passed to unlockForMaintenance. Example: 6 (DELETE_NG_PROOF |
	 * DELETE_NG_CHECKOUT) keeps the proof and checkout locks and removes the rest.
	 */
	public static final int DELETE_NG_ALL = 1;          // すべてのロックを削除しない。
	public static final int DELETE_NG_PROOF = 2;        // OKProof_Imp、OKProof_Page、OKProof_Cntのロックを削除しない。
	public static final int DELETE_NG_CHECKOUT = 4;     // チェックアウトのロックを削除しない。
	
	//=========================================
	//
	//			クラス変数群.
	//
	//=========================================
	/**	ノード名	*/
	public static final String NODE = "LockInfoList";

	////////////////////
	// インスタンス変数
	/** ロック情報リスト */
	private List mLockInfoList = Collections.synchronizedList(new ArrayList());

	//==========================
	//
	//		 公開メソッド群
	//
	//==========================
	
	/**
	 * コンストラクタ.
	 * 
	 */	
	public LockInfoListEntity() {
		super(NODE, "ComResSig");
	}
	
	/**
	 * コピーコンストラクタ.
	 * 
	 * @param 引数
	 */	
	public LockInfoListEntity(LockInfoListEntity inSrc) {
		super(inSrc);
		
		// The new list holds the same entry objects as the source, so the two lists share their
		// locks while additions and removals stay separate. Unlike clone, entries are not copied,
		// and the list is a plain ArrayList.
		mLockInfoList = new ArrayList(inSrc.mLockInfoList);
	}

	/**
	 * オブジェクトのクローン<br>
	 * 新しいインスタンスを生成し、フィールド値をdeepコピーして返す。<br>
	 * 
	 * @return Object クローンされたオブジェクト
	 */
	public Object clone() {
		LockInfoListEntity newEntity = (LockInfoListEntity)super.clone();
		
		// A fresh synchronized list with each entry cloned, so the copy's locks can be changed
		// without touching the original.
		newEntity.mLockInfoList = Collections.synchronizedList(new ArrayList());
		
		 for (int i=0; i< mLockInfoList.size(); i++) {
			 LockInfoEntity lock = (LockInfoEntity)mLockInfoList.get(i);
			 newEntity.mLockInfoList.add(lock.clone()); 
		 }

		return newEntity;
	}
	
	/**
	 * erase data.
	 * 
	 */
	public synchronized void clear() {
		if (null != mLockInfoList) {
			// ロック情報の削除
			LockInfoEntity obj = null;
			// Each entry is cleared before the list is emptied, so a LockInfoEntity still held by
			// a caller, such as one returned by lock, ends up with all fields null.
			for (int i = 0; i < mLockInfoList.size(); i++) {
				obj = (LockInfoEntity)mLockInfoList.get(i);
				obj.clear();
			}
			mLockInfoList.clear();
		}
	}

	/**
	 * ロック情報の削除
	 * 
	 */
	public void reset() {
		// Unlike clear, this only drops the entries and leaves their fields intact.
		if (null != mLockInfoList) {
			mLockInfoList.clear();
		}
	}
	
	/**
	 * 属性の設定
	 * 
	 * @param att 属性名
	 * @param value 属性値
	 */
	public void setAttribute(String att, String value) {
	}

	/**
	 * ノードの解析結果を設定
	 * 
	 * @param inChild 子テキストノード
	 * @return true:新しい子ノードを作成 / false:新しい子ノードを作成しない
	 * @throws ServiceImplException Javaの例外
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
        // LockInfo children become entries appended in document order; any other child returns
        // false.
        if (childNodeName.equals(LockInfoEntity.NODE)) {
        	LockInfoEntity newObj = new LockInfoEntity();
        	newObj.init(inChild);
        	mLockInfoList.add(newObj);
        	return true;
        }
        return false;
	}

	
	/**
	 * テキストインデント字句の作成
	 * 
	 * @return テキストインデント字句
	 */
	public synchronized String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<" + NODE);
		retStr.append(">\n");

		if (null != mLockInfoList) {
			LockInfoEntity obj = null;
			for (int i = 0; i < mLockInfoList.size(); i++) {
				obj = (LockInfoEntity)mLockInfoList.get(i);
				// The one buffer is handed to each entry in list order, between the opening and
				// closing tags.
				obj.makeTextDocument(retStr);
			}
		}
				
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}
	
	/**
	 * ロックの設定.
	 * 
	 * @param inLockType		ロック種別
	 * @param inUser			ユーザ
	 * @param inOperation		ロック処理
	 * @return LockInfoEntity	ロック情報
	 * @throws ServiceImplException	IWSの例外
	 */
	public synchronized LockInfoEntity lock(
		String inLockType,				// ロック種別
		User inUser,					// ユーザー
		String inOperation				// ロック処理
	) throws ServiceImplException {
		// Unpacks the user into name, password and host before any lock check runs.
		return lock(
			inLockType,
			inUser.getID(),
			inUser.getPWD(),
			inUser.getLocalHost(),
			inOperation
		);	
	}
	
	private synchronized LockInfoEntity lock(
		String inLockType,				// ロック種別
		String inLockUserName,			// ユーザ名
		String inLockUserPwd,			// ユーザパスワード
		String inUserHostName,			// ホスト名
		String inOperation				// ロック処理
	) throws ServiceImplException {
		LockInfoEntity newLock = null;

		// メンテナンスロックの場合、他のロックを確認せずにロックする。
		if (LockInfoListEntity.STATUS_MAINTENANCELOCK.equals(inLockType) == false) {
			// Reached only for non-maintenance types; a held maintenance lock and a held exclusive
			// lock both raise 10806, with the result of getExclusiveLock attached.
			if (getMaintenanceLockCount() > 0) {	// メンテナンスロックされている
				throw new ServiceImplException(10806
					, getExclusiveLock());    
			}

			// Example: with one held shared lock, a shared request passes and is appended, but an
			// exclusive request reaches the else branch and fails with 10807, carrying the first
			// held shared lock.
			if (getExclusiveLockCount() > 0) {	// 排他ロックされている
				throw new ServiceImplException(10806
						, getExclusiveLock());    	
			}
			else if (inLockType.equals(LockInfoListEntity.STATUS_EXCLUSIVELOCK)
					&& getSharedLockCount() > 0) {	
				LockInfoEntity[] lockList = getSharedLock();
				throw new ServiceImplException(10807 
					, lockList[0]);
			}
		}
		
		// The entry is built only after every check has passed; it has a lock time and no unlock
		// time, so it counts as held at once.
		newLock = new LockInfoEntity();
		newLock.setAttLockType(inLockType);					// ロック種別
		newLock.setAttLockUserName(inLockUserName);			// ユーザ名
		newLock.setAttLockUserPwd(inLockUserPwd);			// ユーザパスワード
		newLock.setAttLockUserHostName(inUserHostName);		// ホスト名
		newLock.setAttLockDate(Calendar.getInstance());		// ロック日時
		newLock.setAttOperation(inOperation);				// ロック処理
		// Added while this object's monitor is still held from the checks, so no other
		// synchronized lock call can add a conflicting entry in between.
		mLockInfoList.add(newLock);	
		
		return newLock;
	}

	/**
	 * ロックの解除.
	 * 
	 * @param inLockType	ロック種別
	 * @param inUser		ユーザー
	 * @param inOperation	ロック処理
	 * @return 成否(		<br>
	 * 		True	成功	<br>
	 * 		False	失敗	<br>
	 */
	public synchronized boolean unlock(
		String inLockType,	// ロック種別
		User inUser,		// ユーザー
		String inOperation)	// ロック処理
	{
		return unlock(
			inLockType,
			inUser.getID(),
			inUser.getPWD(),
			inUser.getLocalHost(),
			inOperation
		);
	}
	
	private synchronized boolean unlock(
		String inLockType,			// ロック種別
		String inLockUserName,		// ユーザ名
		String inLockUserPwd,		// ユーザパスワード
		String inUserHostName,		// ホスト名
		String inOperation)			// ロック処理
	{
		LockInfoEntity lock = null;
		LockInfoEntity noOperationLock = null;

		// Considers only held locks of the requested type and user name; password and host are not
		// compared here.
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(inLockType) == true
				&& lock.getAttUnlockDate() == null
				&&lock.getAttLockUserName().equals(inLockUserName) == true)
			{
				// ロック情報にロック処理が含まれている場合
				String operation = lock.getAttOperation();
				if (operation != null) {
					// ロック処理の一致
					if (operation.equals(inOperation) == true) {		
						// Returning right after remove(i) means the shifted list is never walked
						// further.
						mLockInfoList.remove(i);
						return true;
					}
				} 
				// ロック情報にロック処理が含まれていない場合
				// 一致するロック処理がなければ、最初のものを解除対象とする。
				else {
					// Keeps the first held match with no operation as a fallback, used only when
					// nothing matches the operation exactly. Example: with entries [no operation,
					// operation A], a request for A removes the second; a request for B removes
					// the first; with neither entry present the result is false.
					if (noOperationLock == null) {
						noOperationLock = lock;
					}
				}
			}
		}
		
		if (noOperationLock != null) {	
			// ロック情報が存在する場合は、即ロック解除を行う。
			this.removeLock(noOperationLock);
			return true;
		}
		return false;
	}
	
	/**
	 * 排他ロック解除日付をリセットする.
	 * 未解除の排他ロックの解除日付に現在日時を設定する
	 */
	public synchronized void resetExclusiveUnlock() {
		LockInfoEntity lock = null;

		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if ((lock.getAttLockType().equals(LockInfoListEntity.STATUS_EXCLUSIVELOCK) == true)
				&&(lock.getAttUnlockDate() == null))
			{
				// Released exclusive locks stay in the list and in the text output, but they no
				// longer count in getExclusiveLockCount or block lock.
				lock.setAttUnlockDate(Calendar.getInstance());
			}
		}
	}
	
	/**
	 * ロックの削除.
	 * 
	 * @param inLock 引数
	 */
	public synchronized void removeLock(LockInfoEntity inLock) {
		// Removes the first entry equal to the argument; nothing happens if none is found.
		mLockInfoList.remove(inLock);
	}

	/**
	 * 共用ロック件数の取得.
	 * ロック解除されていないもののみ集計する。
	 * 
	 * @return ロック件数
	 */
	public synchronized int getSharedLockCount() {
		LockInfoEntity lock = null;
		int cnt = 0;
		// Counts held shared entries only; entries whose unlock time is set are skipped.
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(LockInfoListEntity.STATUS_SHAREDLOCK) == true
				&& lock.getAttUnlockDate() == null) {
				cnt ++;
			}
		}
		return cnt;
	}
	
	/**
	 * 排他ロック件数の取得.
	 * ロック解除されていないもののみ集計する。
	 * 
	 * @return ロック件数
	 */
	public synchronized int getExclusiveLockCount() {
		LockInfoEntity lock = null;
		int cnt = 0;
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(LockInfoListEntity.STATUS_EXCLUSIVELOCK) == true
				&& lock.getAttUnlockDate() == null) {
				cnt ++;
			}
		}
		return cnt;
	}

	/**
	 * メンテナンスロック件数の取得.
	 * ロック解除されていないもののみ集計する。
	 * 
	 * @return ロック件数
	 */
	private synchronized int getMaintenanceLockCount() {
		LockInfoEntity lock = null;
		int cnt = 0;
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(LockInfoListEntity.STATUS_MAINTENANCELOCK) == true
				&& lock.getAttUnlockDate() == null) {
				cnt ++;
			}
		}
		return cnt;
	}

	/**
	 * ロック件数の取得.
	 * ロック解除されていないもののみ集計する。
	 * 
	 * @return ロック件数
	 */
	public synchronized int getLockCount() {
		// Maintenance locks are left out, so unlockForMaintenance(0) removes nothing when only
		// maintenance locks are held.
		return getSharedLockCount() + getExclusiveLockCount();
	}

	/**
	 * 共用ロックリストの取得.
	 * 
	 * @param inUser	ユーザー 引数
	 * @return ロック情報リスト
	 */
	public synchronized LockInfoEntity[] getSharedLock(User inUser) {
		return getSharedLock(
			inUser.getID(),
			inUser.getPWD(),
			inUser.getLocalHost()
		);
	}
	
	/**
	 * 共用ロックリストの取得.
	 * 
	 * @param inUser		ユーザー
	 * @param inPasswd		ユーザーパスワード
	 * @param inHostName	ユーザーホスト名
	 * @return ロック情報リスト
	 */
	public synchronized LockInfoEntity[] getSharedLock(String inUser, String inPasswd, String inHostName) {
		// 共用ロック件数
		int cnt = getSharedLockCount();
		// Returns null rather than an empty array when no shared lock is held.
		if (cnt <= 0) {
			return null;
		}
		LockInfoEntity[] locks = new LockInfoEntity[cnt];
		LockInfoEntity lock = null;
		int addCnt = 0;
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(LockInfoListEntity.STATUS_SHAREDLOCK) == true
				&& lock.getAttUnlockDate() == null
				&& lock.getAttLockUserName().equals(inUser) == true
				&& lock.getAttLockUserPwd().equals(inPasswd) == true
				&& lock.getAttLockUserHostName().equals(inHostName) == true)
			{
				locks[addCnt] = lock;
				addCnt++;
			}
		}
		// The array is sized for all held shared locks, then trimmed to the user's matches.
		// Example: 3 held shared locks, 2 of them the user's, give a 2-element array; if all 3 are
		// the user's, the first array is returned; if none, null.
		if (addCnt > 0 && addCnt < cnt) {
			LockInfoEntity[] userLocks = new LockInfoEntity[addCnt];
			System.arraycopy(locks, 0, userLocks, 0, addCnt);
			locks = userLocks;
		}
		return addCnt == 0 ? null : locks;
	}
	
	/**
	 * ロックリストの取得.
	 * 
	 * @return ロック情報リスト
	 */
	public synchronized LockInfoEntity[] getSharedLock() {
		// 共用ロック件数
		int cnt = getSharedLockCount();
		if (cnt <= 0) {
			return null;
		}
		// Sized by the count and filled by the same held-shared test, in list order.
		LockInfoEntity[] locks = new LockInfoEntity[cnt];
		LockInfoEntity lock = null;
		int addCnt = 0;
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(LockInfoListEntity.STATUS_SHAREDLOCK) == true
				&& lock.getAttUnlockDate() == null)
			{
				locks[addCnt] = lock;
				addCnt++;
			}
		}
		return addCnt == 0 ? null : locks;
	}
	
	/**
	 * 排他ロックの取得.
	 * 
	 * @param inUser	ユーザー
	 * @return 排他ロック
	 */
	public synchronized LockInfoEntity getExclusiveLock(User inUser) {
		return getExclusiveLock(
			inUser.getID(),
			inUser.getPWD(),
			inUser.getLocalHost()
		);
	}
	
	/**
	 * 排他ロックの取得.
	 * 
	 * @param inUser		ユーザー
	 * @param inPasswd		ユーザーパスワード
	 * @param inHostName	ユーザーホスト名
	 * @return 排他ロック
	 */
	public synchronized LockInfoEntity getExclusiveLock(String inUser, String inPasswd, String inHostName) {
		LockInfoEntity lock = null;
		// Returns the first held exclusive lock whose name, password and host all equal the
		// arguments, or null.
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(LockInfoListEntity.STATUS_EXCLUSIVELOCK)
				&& lock.getAttUnlockDate() == null)
			{
				lock = (LockInfoEntity)mLockInfoList.get(i);
				if (lock.getAttLockUserName().equals(inUser) == true
					&& lock.getAttLockUserPwd().equals(inPasswd) == true
					&& lock.getAttLockUserHostName().equals(inHostName) == true)
				{
					return lock;
				}
			}
		}
		return null;
	}
	
	/**
	 * 排他ロックの取得.
	 * 
	 * @param	無し
	 * @return 排他ロック
	 */
	public synchronized LockInfoEntity getExclusiveLock() {
		LockInfoEntity lock = null;
		// Returns the first held exclusive lock of any user; lock uses it to report the blocking
		// entry.
		for (int i = 0; i < mLockInfoList.size(); i++) {
			lock = (LockInfoEntity)mLockInfoList.get(i);
			if (lock.getAttLockType().equals(LockInfoListEntity.STATUS_EXCLUSIVELOCK)
				&& lock.getAttUnlockDate() == null)
			{
				return (LockInfoEntity)mLockInfoList.get(i);
			}
		}
		return null;
	}
	
	/**
	 * メンテナンス用のロックの解除を行う。
	 * 
	 * @param inNotDeleteLockInfo    削除しないロック
	 * 									0            すべてのロックを削除
	 * 									1            すべてのロックを削除しない
	 * 									1以外        inNotDeleteLockInfoに対してビット演算でOKProof_Img、OKProof_Page、OKProof_Cnt、CheckOutのすべてがの削除しない時の条件を設定する。
	 * 														OKProof_Img、OKProof_Page、OKProof_Cntのすべてを実行しない場合は、DELETE_NG_PROOFのビットを立てる ⇒ (inNotDeleteLockInfo & DELETE_NG_PROOF) == DELETE_NG_PROOF という条件でチェックする。
	 * 														CheckOutを実行しないには、DELETE_NG_CHECKOUTのビットを立てる  ⇒ (inNotDeleteLockInfo & DELETE_NG_CHECKOUT) == DELETE_NG_CHECKOUT という条件でチェックする。
	 * @return                 成否
	 */
	public synchronized boolean unlockForMaintenance(int inNotDeleteLockInfo) {
		LockInfoEntity lock = null;
		boolean isChange = false;
		
		// Zero drops every entry, but only when getLockCount finds a held shared or exclusive
		// lock; otherwise the method returns false. reset is used, so released and maintenance
		// entries go too, without being cleared.
		if (0 == inNotDeleteLockInfo) {
			if (0 < getLockCount()) {
				this.reset();		// 悲観ロックが存在する場合、すべて削除する。
				isChange = true;
				return true;
			}
		}
		else {
	    	/* すべてのロックを削除しない ⇒ 削除できるロックはない　*/
			if (LockInfoListEntity.DELETE_NG_ALL == (LockInfoListEntity.DELETE_NG_ALL & inNotDeleteLockInfo)) {
				// Bit 1 overrides the other bits, so 3 or 5 also remove nothing.
				isChange = false;
				return isChange;
			}
	    	/* 以外 ⇒ 条件に応じて悲観ロックを解除 */
			for (int i = 0; i < mLockInfoList.size(); i++) {
				// Entries are sorted by operation name only; type and unlock time are not checked
				// here, so released entries are removed too.
				lock = (LockInfoEntity)mLockInfoList.get(i);
				String operation = lock.getAttOperation();
		    	/* OKProof_Imp、OKProof_Page、OKProof_Cntの場合 */
		    	if (   ("OKProof_Imp".equals(operation) == true)
		    		|| ("OKProof_Page".equals(operation) == true)
		    		|| ("OKProof_Cnt".equals(operation) == true)) {
		        	/* 実行しない条件の場合 */ 
			    	if (LockInfoListEntity.DELETE_NG_PROOF == (LockInfoListEntity.DELETE_NG_PROOF & inNotDeleteLockInfo)) {
			    		continue; 
		    		}	
					// Removed entries are cleared first, and i steps back so the element shifted
					// into slot i is not skipped.
					lock.clear();
					mLockInfoList.remove(i);
					i--;
					isChange = true;
	    		}
		    	/* CheckOutの場合 */
	    		else if (   ("CheckOut".equals(operation) == true) 
		    		     || ("MS CheckOut".equals(operation) == true)) {
		        	/* 実行しない条件の場合 */ 
			    	if (LockInfoListEntity.DELETE_NG_CHECKOUT == (LockInfoListEntity.DELETE_NG_CHECKOUT & inNotDeleteLockInfo)) {
			    		continue; 
		    		}	
					lock.clear();
					mLockInfoList.remove(i);
					i--;
					isChange = true;
	    		}
				else {
					// Entries with any other operation, or none, are removed whenever bit 1 is
					// clear. Example: flags 2 with operations OKProof_Page, CheckOut and null keep
					// OKProof_Page and remove the other two.
					lock.clear();
					mLockInfoList.remove(i);
					i--;
					isChange = true;
				}
			}
		}
		
		// True only if at least one entry was removed.
		return isChange;
	}
}
