/*
 * Represents one lock record: its type, the requesting user's name, password and host, the lock
 * and unlock times, an operation name and an optional PEMInfo child. It is filled either through
 * the setters or from XML, where setAttribute sends each known attribute name to its setter and
 * setChildNode builds the PEMInfo child. makeTextDocument writes it back as a LockInfo element.
 * The owner is the triple of name, password and host, compared in isSameLockUser and rebuilt as a
 * User by getLockUser. A null unlock time marks the lock as still held, which the lock list relies
 * on when counting and matching.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJPEMInfo;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
 * ロック情報エンティティ.
 * 
 *
 */
public class LockInfoEntity extends HJEntity {
	/** ノード名 */
	public static final String NODE = "LockInfo";
	/**	ロック種別属性	*/
	public static final String ATT_LOCKTYPE		= "LockType";
	/**	ロック要求ユーザ名属性	*/
	public static final String ATT_LOCKUSERNAME	= "LockUserName";
	/**	ロック要求ユーザパスワード属性	*/
	public static final String ATT_LOCKUSERPWD = "LockUserPwd";
	/**	ロック日時属性	*/
	public static final String ATT_LOCKDATE		= "LockDate";
	/**	ロック解除日時属性	*/
	public static final String ATT_UNLOCKDATE		= "UnlockDate";
	/**	ロック要求ユーザのホスト属性	*/
	public static final String ATT_LOCKUSERHOSTNAME	= "LockUserHostName";

	/**	ロック処理名属性	*/
	public static final String ATT_OPERATION	= "Operation";
	
	//=========================================
	//
	//			クラス変数群.
	//
	//=========================================
	private String mLockType		= null;		// String
	/**
	 * Name, password and host together identify the owner; isSameLockUser and the lock list's
	 * getSharedLock and getExclusiveLock compare all three.
	 */
	private String mLockUserName	= null;		// String
	private String mLockUserPwd	= null;		// String
	private String mLockUserHostName= null;	// String
	/**
	 * A new entity starts with the current time as its lock time; after clear it is null and
	 * makeTextDocument omits LockDate.
	 */
	private Calendar mLockDate		= Calendar.getInstance();	// Calendar
	/**
	 * Null means still held; the lock list counts and matches only entries whose unlock time is
	 * null.
	 */
	private Calendar mUnlockDate	= null;	// Calendar
	private String mOperation		= null;		// String
	private HJPEMInfo mPEMInfo	= null;		// HJPEMInfoエンティティ
	
	//==========================
	//
	//		 公開メソッド群
	//
	//==========================
	
	/**
	 * コンストラクタ
	 */	
	public LockInfoEntity() {
		super(NODE, null);
	}

	/**
	 * オブジェクトのクローン<br>
	 * 新しいインスタンスを生成し、フィールド値をコピーして返す。<br>
	 * 
	 * @return Object クローンされたオブジェクト
	 */
	public Object clone() {

		LockInfoEntity newEntity = (LockInfoEntity)super.clone();
		
		// Fields are nulled first so that a null source value stays null, then the Calendars and
		// the PEMInfo child are cloned, so changing a date in the copy leaves the original's date
		// unchanged.
		newEntity.mLockDate = null;
		newEntity.mUnlockDate = null;
		newEntity.mPEMInfo = null;
		
		if (null != mLockDate) {
			newEntity.mLockDate = (Calendar)mLockDate.clone();
		}
		
		if (null != mUnlockDate) {
			newEntity.mUnlockDate = (Calendar)mUnlockDate.clone();
		}
		
		if (null != mPEMInfo) {
			newEntity.mPEMInfo = (HJPEMInfo)mPEMInfo.clone();			
		}
		
		return newEntity;
	}
	
	/**
	 * erase data.
	 * 
	 */
	public void clear() {
		// Every field, the lock time included, ends up null; such an entry is written as an empty
		// LockInfo element.
		mLockType		= null;	//  String

		mLockUserName	= null;	//  String

		mLockUserPwd	= null;	//  String

		mLockUserHostName= null;	//  String

		mLockDate		= null;	//  Calendar

		mUnlockDate	= null;	//  Calendar

		mOperation		= null;	//  String

		mPEMInfo	= null;	//  HJPEMInfo
	}
	
	/**
	 * 同じ人か検査する。
	 * 
	 * @param inUser ユーザ
	 * @return 同じ人かどうか
	 */
	public boolean isSameLockUser(User inUser) {
		// The user's values are the receivers of equals, so a User with a null ID, password or
		// host throws, while a null stored field only fails the match. All three must be equal for
		// true.
		String user = inUser.getID(); 
		String passwd = inUser.getPWD();
		String host = inUser.getLocalHost();
		if (user.equals(mLockUserName) == true
				&& passwd.equals(mLockUserPwd) == true
				&& host.equals(mLockUserHostName) == true) {
			
			return true;
		}
	
		return false;
	}
	
	//=========================================
	//
	//			属性の get/set
	//
	//=========================================
	/**
	 * ロック種別属性
	 * 
	 * @return 属性値
	 */
	public String getAttLockType() {
		return mLockType;
	}

	/**
	 * ロック要求ユーザ名属性
	 * 
	 * @return 属性値
	 */
	public String getAttLockUserName() {
		return mLockUserName;
	}

	/**
	 * ロック要求ユーザパスワード属性
	 * 
	 * @return 属性値
	 */
	public String getAttLockUserPwd() {
		return mLockUserPwd;
	}
	
	/**
	 * ロック要求ユーザのホスト属性
	 * 
	 * @return 属性値
	 */
	public String getAttLockUserHostName() {
		return mLockUserHostName;
	}

	/**
	 * ロック日時属性
	 * 
	 * @return 属性値
	 */
	public Calendar getAttLockDate() {
		return mLockDate;
	}

	/**
	 * ロック解除日時属性
	 * ロックが解除されていない場合はnullが返る。
	 * 
	 * @return 属性値
	 */
	public Calendar getAttUnlockDate() {
		return mUnlockDate;
	}

	/**
	 * ロック処理名属性
	 * 
	 * 
	 * @return 属性値
	 */
	public String getAttOperation() {
		return mOperation;
	}

	/**
	 * ロックインポジション
	 * 
	 * @return 属性値
	 */
	public HJPEMInfo getNodePEMInfo() {
		return mPEMInfo;
	}

	
	/**
	 * ロック種別属性
	 * 
	 * @param 属性値
	 */
	public void setAttLockType(String inValue) {
		mLockType = inValue;
	}

	/**
	 * ロック要求ユーザ名属性
	 * 
	 * @param 属性値
	 */
	public void setAttLockUserName(String inValue) {
		mLockUserName = inValue;
	}

	/**
	 * ロック要求ユーザパスワード属性
	 * 
	 * @param 属性値
	 */
	public void setAttLockUserPwd(String inValue) {
		mLockUserPwd = inValue;
	}

	/**
	 * ロック要求ユーザのホスト属性
	 * 
	 * @param 属性値
	 */
	public void setAttLockUserHostName(String inValue) {
		mLockUserHostName = inValue;
	}

	/**
	 * ロック日時属性に設定.
	 * 
	 * @param 属性値
	 */
	public void setAttLockDate(Calendar inValue) {
		// Stores the caller's Calendar itself, not a copy, so later changes made through that
		// reference show up here.
		mLockDate = inValue;
	}

	/**
	 * ロック日時属性に設定.
	 * 
	 * @param 属性値
	 */
	public void setAttLockDate(String inValue) {
		// Parses the text with StrTo.StrToDate; makeTextDocument formats dates back with
		// StrTo.DateToStr.
		mLockDate = StrTo.StrToDate(inValue);
	}

	/**
	 * ロック解除日時属性に設定.
	 * 
	 * @param 属性値
	 */
	public void setAttUnlockDate(Calendar inValue) {
		mUnlockDate = inValue;
	}

	/**
	 * ロック解除日時属性に設定.
	 * 
	 * @param 属性値
	 */
	public void setAttUnlockDate(String inValue) {
		mUnlockDate = StrTo.StrToDate(inValue);
	}

	/**
	 * ロック処理名属性
	 * 
	 * @param 属性値
	 */
	public void setAttOperation(String inValue) {
		mOperation = inValue;
	}

	/**
	 * ロックインポジション
	 * 
	 * @param 属性値
	 */
	public void setNodePEMInfo(HJPEMInfo inValue) {
		mPEMInfo = inValue;
	}

	/**
	 * 属性の設定.
	 * 
	 * @param att 属性名
	 * @param value 属性値
	 */
	public void setAttribute(String att, String value) {
		// Unknown attribute names are ignored. String values pass through toNormalString before
		// they are stored, while the two dates go straight to the string setters for parsing.
		if (att.equals(ATT_LOCKTYPE)) {
        	setAttLockType(toNormalString(value));
        }
        else if (att.equals(ATT_LOCKUSERNAME)) {
        	setAttLockUserName(toNormalString(value));
        }
        else if (att.equals(ATT_LOCKUSERPWD)) {
        	setAttLockUserPwd(toNormalString(value));
        }
        else if (att.equals(ATT_LOCKUSERHOSTNAME)) {
        	setAttLockUserHostName(toNormalString(value));
        }
        else if (att.equals(ATT_LOCKDATE)) {
        	setAttLockDate(value);
        }
        else if (att.equals(ATT_UNLOCKDATE)) {
        	setAttUnlockDate(value);
        }
        else if (att.equals(ATT_OPERATION)) {
        	setAttOperation(toNormalString(value));
        }
	}


	/**
	 * ノードの解析結果を設定.
	 * 
	 * @param inChild ノード
	 * @return true 新しい子ノードを作成 / false 新しい子ノードを作成しない
	 * @throws ServiceImplException Javaの例外
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
        // Only a PEMInfo child is accepted and it replaces any earlier one; other children return
        // false.
        if (childNodeName.equals("PEMInfo")) {
        	HJPEMInfo newObj = new HJPEMInfo();
        	newObj.init(inChild);
        	setNodePEMInfo(newObj);
        	return true;
        }
        return false;
	}
	
	/**
	 * テキストインデント字句の作成
	 * 
	 * @return テキストインデント字句
	 */
	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<" + NODE );
		
		// Each attribute is written only when its field is non-null, with strings escaped by
		// toXMLString and dates formatted by StrTo.DateToStr.
		if (null != mLockType) {
			retStr.append(" " + ATT_LOCKTYPE + "=\"" + toXMLString(mLockType) + "\"");
		}
		
		if (null != mLockUserName) {
			retStr.append(" " + ATT_LOCKUSERNAME + "=\"" + toXMLString(mLockUserName) + "\"");
		}
		
		if (null != mLockUserPwd) {
			retStr.append(" " + ATT_LOCKUSERPWD + "=\"" + toXMLString(mLockUserPwd) + "\"");
		}
		
		if (null != mLockUserHostName) {
			retStr.append(" " + ATT_LOCKUSERHOSTNAME + "=\"" + toXMLString(mLockUserHostName) + "\"");
		}
		
		if (null != mLockDate) {
			retStr.append(" " + ATT_LOCKDATE + "=\"" + StrTo.DateToStr(mLockDate) + "\"");
		}
		
		if (null != mUnlockDate) {
			retStr.append(" " + ATT_UNLOCKDATE + "=\"" + StrTo.DateToStr(mUnlockDate) + "\"");
		}
		
		if (null != mOperation) {
			retStr.append(" " + ATT_OPERATION + "=\"" + toXMLString(mOperation) + "\"");
		}
		
		retStr.append(">\n");
		
		// ノードの出力
		try {
			// An exception while writing the PEMInfo child is caught, so the element is still
			// closed and returned, just without that child's text.
			if (null != mPEMInfo) {
				retStr.append(mPEMInfo.makeTextDocument());
			}
		}
		catch (Exception e) {
		}
		
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}

	/**
	 * ロックを行ったユーザ情報を返す。
	 * 
	 * @return ロックを行ったユーザ情報
	 */
	public User getLockUser() {
		// Builds a new User from the stored name, password and host on every call.
		return new User(mLockUserName, mLockUserPwd, mLockUserHostName);
	}
}
