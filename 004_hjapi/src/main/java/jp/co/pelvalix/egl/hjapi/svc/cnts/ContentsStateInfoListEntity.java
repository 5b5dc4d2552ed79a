/*
 * Tracks a content item's workflow state as a history of StateInfoEntity entries and checks which
 * operations that state allows. updateStatus is the state machine: it reads the current state,
 * checks that the named operation is allowed from it, and then either appends a new entry or edits
 * the current entry's sub-state. The transitions into and out of submission take and release the
 * exclusive "submit content" lock, and the owner of that lock is always the system user read at
 * construction. getEnableActionService, isAssignable and unlockForMaintenance_check only read the
 * state history to answer questions about it.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.text.MessageFormat;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoListEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.user.User;

/**
 * content state info list
 */
public class ContentsStateInfoListEntity extends StateInfoListEntity {

	//system user
	private User mSysUser;

	/**
	 * constructor
	 * @param inLockList
	 */
	public ContentsStateInfoListEntity(LockInfoListEntity inLockList) {
		super(inLockList);
		// The system user is read once here and is the lock owner for every lock_Exclusive and
		// unlock_Exclusive call in updateStatus, whichever user requested the operation.
		mSysUser = ConfigMap.getSystemUser();
	}

	/**
	 * method "clone"
	 * @see jp.co.pelvalix.egl.hjapi.common.StateInfoListEntity#clone()
	 */
	public Object clone() {
		// After super.clone, the copy's mSysUser is replaced by mSysUser.clone(), so the copy does
		// not hold this object's User reference.
		ContentsStateInfoListEntity newEntity = (ContentsStateInfoListEntity)super.clone();
		//deep copy
		newEntity.mSysUser = (User)mSysUser.clone();
		return newEntity;
	}
    
	/**
	 * method "isAssignable(check for distribute)"
     * 
     * @return
     */
    public boolean isAssignable() {
    	// Scans the whole history, not just the current entry, so an item that was ever Acceptable
    	// or Approval Acceptable still counts; for example, the history Ready, Submitting,
    	// Acceptable, Ready returns true. An empty history returns false.
    	List stateList = getNodeStateInfoList();
    	int cnt = stateList.size();
		StateInfoEntity state = null;
		String status = null;

    	for(int i=0; i<cnt; i++) {
    		state = (StateInfoEntity)stateList.get(i);
			status = state.getAttState();
			if (status.equals("Approval Acceptable")
				|| status.equals("Acceptable")
			) {
			    return true;
			}
		}
		return false;
	}

	/**
	 * method "hasAccepted"
	 * Important: Another name of isAssignable...(;_;)
	 * 
	 * @return
	 */
	public boolean hasAccepted() {
	    // Same result as isAssignable; updateStatus uses it under "Delete end submiting" to pick
	    // between Acceptable and Ready.
	    return isAssignable();
	}
	
	/**
	 * method "getEnableActionService"
	 * 
	 * @param inParent
	 * @return
	 */
	public EnableActionEntity getEnableActionService(ContentsEntity inParent) {
		// All actions are disabled first, and then index 0 is enabled, so index 0 is the only
		// action available when there is no state or the state is not recognised.
		EnableActionEntity ret = new EnableActionEntity();
		ret.disableAll();
		
		// set default
		ret.setEnable(0, true);

		// get currentstate
		StateInfoEntity currentState = getCurrentStatus();
		if (currentState == null) {
			return ret;
		}
		
		String curState = currentState.getAttState();
		// Each recognised state adds its own set of indexes; a state not in this chain leaves only
		// index 0 enabled.
		if (curState.equals("NotReady")) {
			ret.setEnable(2, true);
			ret.setEnable(8, true);
		} else if (curState.equals("Ready")) {
			ret.setEnable(1, true);
			ret.setEnable(8, true);
		} else if (curState.equals("ReadyToSubmit")) {
			ret.setEnable(2, true);
		} else if (curState.equals("Submitting")) {
			ret.setEnable(2, true);
		} else if (curState.equals("Recovering")) {
			ret.setEnable(2, true);
		} else if (curState.equals("ErrorRecovering")) {
			ret.setEnable(2, true);
		} else if (curState.equals("EntryError")) {
			ret.setEnable(1, true);
			ret.setEnable(8, true);
		} else if (curState.equals("Acceptable")) {
			ret.setEnable(1, true);
			ret.setEnable(8, true);
			ret.setEnable(11, true);
		} else if (curState.equals("Approval Acceptable")) {
			ret.setEnable(1, true);
			ret.setEnable(8, true);
			ret.setEnable(11, true);
		} else if (curState.equals("UnApproval")) {
			ret.setEnable(1, true);
			ret.setEnable(8, true);
		} else if (curState.equals("Hold")) {
			ret.setEnable(3, true);
			ret.setEnable(4, true);
		}
		
		// These checks run after the state mapping and can only clear flags. For example,
		// Acceptable with getVerSW false ends with 0, 1 and 8 enabled and 11 cleared.
		if (inParent.getContentFileDelete()) {
			ret.setEnable(1, false);
		}
		if (!inParent.getVerSW()) {
			ret.setEnable(11, false);
		}

		return ret;
	}

	/**
	 * method "getUserExclusiveLockInfo"
	 * 
	 * get the exclusive lock by specified user
	 * 
	 * @param inUser
	 * @return
	 * @throws ServiceImplException
	 */
	public LockInfoEntity getUserExclusiveLockInfo(User inUser) throws ServiceImplException {
		// Returns the exclusive lock held by inUser. Otherwise it throws 10215 carrying the lock
		// that blocks the user: the exclusive lock held by anyone, else a shared lock, else none.
		LockInfoEntity userLock = mLockList.getExclusiveLock(inUser);
		if (userLock == null) {
			// error shared && specified user
			LockInfoEntity lock = null;

			lock = mLockList.getExclusiveLock();
			if (lock == null) {
				LockInfoEntity[] lockList = mLockList.getSharedLock();
				// With no exclusive lock the first shared lock is reported; with none, no lock is
				// attached.
				if (lockList.length > 0) {
					lock = lockList[0];
				}
			}
			throw new ServiceImplException(10215, lock);
		}
		return userLock;
	}

	/**
	 * method "updateStatus"
	 * <p>Update content status</p>
	 * 
	 * @param inParent
	 * @param inOperation
	 * @param inUser
	 * @return boolean 
	 * @throws ServiceImplException 
	 */
	public boolean updateStatus (ContentsEntity inParent,
								 String inOperation,
								 User inUser) 
		throws ServiceImplException
	{
		// Check parameters
		if ( (inOperation == null) || (inUser == null) ) {
		    // inParent is not checked here; it is dereferenced just below to read the file name.
		    throw new ServiceImplException(10214);			
		}
		
		String newStatus = null;
		String newSubStatus = "";
		// One exception object with code 10214 is prepared up front; each rejecting branch fills
		// in its detail and throws this same object.
		ServiceImplException exception
			= new ServiceImplException(10214);
		String fileName = inParent.getFileName();
		StateInfoEntity currentState = getCurrentStatus();

		// (1) Check Null
		String curState = null;
		// With no history, only entry and submit operations are accepted; each creates the first
		// entry using the four-argument constructor, which carries a sub-state.
		if (currentState == null) {
            if (inOperation.equals("Entry content with file")) {
                newStatus = "Ready";
            } else if (inOperation.equals("Entry content without file")) {
                newStatus = "NotReady";
                // An entry without a file starts as NotReady/WaitToPutFile, and the put-file
                // operations below then advance that sub-state in place.
                newSubStatus = "WaitToPutFile";
            } else if (inOperation.equals("Import TF2 content with file")) {
                newStatus = "Ready";
            } else if (inOperation.equals("Import TF2 content without file")) {
                newStatus = "Ready";
			} else if (inOperation.equals("Entry content from Hot folder")) {
                newStatus = "Ready";
			} else if (inOperation.equals("Entry content from general folder")) {
                newStatus = "Ready";
            } else if (inOperation.equals("Start submitting")) {
				newStatus = "Submitting";
				// curState is still null on this path, so the lock call receives null as the
				// state.
				lock_Exclusive(mSysUser, "submit content", curState);
			} else if (inOperation.equals("Entry ticket")) {
				newStatus = "ReadyToSubmit";
				lock_Exclusive(mSysUser, "submit content", curState);
            } else {
				// This rejection is thrown outside the try below, so it does not get code 10214
				// reset or lock information attached.
				exception.setErrorDetail("Can't operate [" + inOperation
 					+ "] for " + fileName);
				throw exception;
			}
			StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
			addNodeStateInfoList(newState);
		} else {
			// (2) Setting Status
			curState = currentState.getAttState();
		    // Every ServiceImplException raised in this block, including those from lock_Exclusive
		    // and unlock_Exclusive, is caught below and rethrown with code 10214 and lock
		    // information.
		    try {
    			// The detail is set before any branch runs, so each "throw exception" below
    			// reports both the operation and the current state.
    			exception.setErrorDetail("Can't operate [" + inOperation
    				+ "] for " + fileName
    				+ "\nCurrent content status is [" + curState + "]."
    			);
    
    			// Put-file operations never change the main state. NotReady edits the current
    			// entry's sub-state in place; the other listed states append a copy of the current
    			// state carrying the new sub-state. Each of these branches returns true early.
    			if (inOperation.equals("Start put file")) {
    				if (curState.equals("NotReady")) {
    					StateInfoEntity status = getCurrentStatus();
    					status.setAttSubState("StartPutFile");
    				} else if (curState.equals("Ready")
    					|| curState.equals("EntryError")
    					|| curState.equals("Acceptable")
    					|| curState.equals("UnApproval")
    					|| curState.equals("Approval Acceptable")
    				) {
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), curState, inOperation);
    					newState.setAttSubState("StartPutFile");
    					addNodeStateInfoList(newState);
    				} else {
    					throw exception;
    				}
    				return true;
    			} else if (inOperation.equals("Error put file")) {
    				if (curState.equals("NotReady")) {
    					StateInfoEntity status = getCurrentStatus();
    					status.setAttSubState("ErrorPutFile");
    				} else if (curState.equals("Ready")
    					|| curState.equals("EntryError")
    					|| curState.equals("Acceptable")
    					|| curState.equals("UnApproval")
    					|| curState.equals("Approval Acceptable")
    				) {
    					// Outside NotReady, an error is only recorded after a start. For example,
    					// Acceptable/StartPutFile appends Acceptable/ErrorPutFile, while
    					// Acceptable with any other sub-state is rejected.
    					String subState = currentState.getAttSubState();
    					if ("StartPutFile".equals(subState)) {
    						StateInfoEntity newState = new StateInfoEntity(inUser.getID(), curState, inOperation);
    						newState.setAttSubState("ErrorPutFile");
    						addNodeStateInfoList(newState);
    					} else {
    						throw exception;
    					}
    				} else {
    					throw exception;
    				}
    				return true;
    			} else if (inOperation.equals("End put file")) {
    				if (curState.equals("NotReady")) {
    					StateInfoEntity status = getCurrentStatus();
    					status.setAttSubState("EndPutFile");
    				} else {
    					throw exception;
    				}
    				return true;
    			} else if (inOperation.equals("Entry content with file")) {
    				if (curState.equals("NotReady")) {
    					newStatus = "Ready";
    				} else {
    					throw exception;
    				}
    				StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    				addNodeStateInfoList(newState);
    			} else if (inOperation.equals("Entry ticket")) {
    				if (curState.equals("Ready")) {
    					newStatus = "ReadyToSubmit";
    				} else if (curState.equals("EntryError")) {
    					newStatus = "ReadyToSubmit";
    				} else {
    					throw exception;
    				}
    				// The lock is taken before the new entry is appended, so a lock failure throws
    				// and leaves the history unchanged.
    				lock_Exclusive(mSysUser, "submit content", curState);
    				StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    				addNodeStateInfoList(newState);
    			} else if (inOperation.equals("Start submitting")) {		// Submit Group
    				// ReadyToSubmit is only reached through "Entry ticket", which already took the
    				// submit lock, so this branch records Submitting without locking again.
    				if (curState.equals("ReadyToSubmit")) {
    					newStatus = "Submitting";
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    					return true;
    				} else if (curState.equals("Ready")) {
    					newStatus = "Submitting";
    				} else if (curState.equals("Approval Acceptable")) {
    					newStatus = "Submitting";
    				} else if (curState.equals("Acceptable")) {
    					newStatus = "Submitting";
    				} else {
    					throw exception;
    				}
    				// Ready, Approval Acceptable and Acceptable have no submit lock yet, so it is
    				// taken here before Submitting is recorded.
    				lock_Exclusive(mSysUser, "submit content", curState);
    				StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    				addNodeStateInfoList(newState);
    			} else if (inOperation.equals("Cancel submitting")) {
    				// Leaving ReadyToSubmit returns to Ready and releases the lock taken at "Entry
    				// ticket".
    				if (curState.equals("ReadyToSubmit")) {
    					newStatus = "Ready";
    					unlock_Exclusive(mSysUser, "submit content", curState);
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else if (curState.equals("Ready")
    					|| curState.equals("EntryError")
    					|| curState.equals("Acceptable")
    					|| curState.equals("UnApproval")
    					|| curState.equals("Approval Acceptable")
    				) {
    					// Other states append an unchanged copy only while a put-file sub-state is
    					// set; otherwise the method returns false and records nothing, rather than
    					// throwing.
    					String subStatus = currentState.getAttSubState();
    					if (subStatus.equals("WaitToPutFile")
    						|| subStatus.equals("StartPutFile")
    						|| subStatus.equals("EndPutFile")
    						|| subStatus.equals("ErrorPutFile")
    					) {
    						StateInfoEntity newState = new StateInfoEntity(inUser.getID(), curState, inOperation);
    						addNodeStateInfoList(newState);
    					} else {
    						return false;
    					}
    				} else {
    					return false;
    				}
    			} else if (inOperation.equals("Approval")) {
    				// Hold is reached from Recovering without an unlock, so the submit lock is
    				// still held here and is released on approval. Any state other than Hold
    				// returns false.
    				if (curState.equals("Hold")) {
    					newStatus = "Approval Acceptable";
    					unlock_Exclusive(mSysUser, "submit content", curState);
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					return false;
    				}
    			} else if (inOperation.equals("UnApproval")) {
    				if (curState.equals("Hold")) {
    					newStatus = "UnApproval";
    					unlock_Exclusive(mSysUser, "submit content", curState);
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else if (curState.equals("UnApproval")) {
    					// From UnApproval, the latest entry of the node state list is dropped and
    					// Acceptable is appended in its place. For example, …, Hold, UnApproval
    					// becomes …, Hold, Acceptable.
    					List stateList = getNodeStateInfoList();
    					stateList.remove(stateList.size()-1);
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), "Acceptable", inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					return false;
    				}
    			} else if (inOperation.equals("Recovery")) {
    				// The recovery steps move between Submitting, Recovering and ErrorRecovering
    				// without touching the lock, which stays held until an end operation.
    				if (curState.equals("Submitting")) {
    					newStatus = "Recovering";
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					throw exception;
    				}
    			} else if (inOperation.equals("Rerecovery")) {
    				if (curState.equals("ErrorRecovering")) {
    					newStatus = "Recovering";
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					throw exception;
    				}
    			} else if (inOperation.equals("RecoveryFailure")) {
    				if (curState.equals("Recovering")) {
    					newStatus = "ErrorRecovering";
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					throw exception;
    				}
    			} else if (inOperation.equals("Normal end submitting ")) {
    				// All three in-progress states end as Acceptable, and the lock is released
    				// only after the state has been validated.
    				if (curState.equals("Recovering")) {
    					newStatus = "Acceptable";
    				} else if (curState.equals("Submitting")) {
    					newStatus = "Acceptable";
    				} else if (curState.equals("ErrorRecovering")) {
    					newStatus = "Acceptable";
    				} else {
    					throw exception;
    				}
    				unlock_Exclusive(mSysUser, "submit content", curState);
    				StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    				addNodeStateInfoList(newState);
    			} else if (inOperation.equals("Hold end submiting")) {
    				// "Hold end submiting" and "Checked end submiting" both go from Recovering to
    				// Hold and keep the lock for the approval step.
    				if (curState.equals("Recovering")) {
    					newStatus = "Hold";
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					throw exception;
    				}
    			} else if (inOperation.equals("Checked end submiting")) {
    				if (curState.equals("Recovering")) {
    					newStatus = "Hold";
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					throw exception;
    				}
    			} else if (inOperation.equals("Abort end submiting")) {
    				// An abort from any in-progress state records EntryError and releases the
    				// lock.
    				if (curState.equals("Submitting")) {
    					newStatus = "EntryError";
    				} else if (curState.equals("ErrorRecovering")) {
    					newStatus = "EntryError";
    				} else if (curState.equals("Recovering")) {
    					newStatus = "EntryError";
    				} else {
    					throw exception;
    				}
    				unlock_Exclusive(mSysUser, "submit content", curState);
    				StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    				addNodeStateInfoList(newState);
    			} else if (inOperation.equals("Delete end submiting")) {
    				// The target is chosen from the whole history before the state is checked. For
    				// example, Ready, Submitting goes to Ready, while Ready, Submitting,
    				// Acceptable, Submitting goes to Acceptable.
    				if (hasAccepted()) {
    					newStatus = "Acceptable";
    				} else {
    					newStatus = "Ready";
    				}
    				if (curState.equals("Submitting")
    					|| curState.equals("ErrorRecovering")
    					|| curState.equals("Recovering")
    				) {
    					unlock_Exclusive(mSysUser, "submit content", curState);
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else {
    					throw exception;
    				}
    			} else if (inOperation.equals("Import TF2 content normal end")) {
    				// A TF2 import that ends normally promotes Ready to Acceptable; NotReady is
    				// accepted, returns true and records nothing.
    				if (curState.equals("Ready")) {
    					newStatus = "Acceptable";
    					StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
    					addNodeStateInfoList(newState);
    				} else if (curState.equals("NotReady")) {
    					return true;
    				} else {
    					 throw exception;
    				}
    			} else {
    				// An unknown operation replaces the detail with a message that leaves out the
    				// current state.
    				exception.setErrorDetail("Can't operate [" + inOperation
    					+ "] for " + fileName);
    				throw exception;
    			}
    		} catch (ServiceImplException se) {
    		    // set Error MSG
    		    se.setErrorCode(10214);
    		    // add LockInfo
    		    LockInfoEntity lock = se.getErrCauseLockInfo();
    		    // Lock information already set by a lock call is kept; only when none is set is
    		    // this entity's getLockInfo() attached.
    		    if (lock == null) {
    		        se.setErrCauseLockInfo(getLockInfo());
    		    }
    		    
    		    throw se;
    		}
		}

		// Reached by every transition that appended an entry without returning early.
		return true;
	}
	
	/**
	 * method "unlockForMaintenance_check"
	 * 
	 * Checks whether unlocking is allowed when switching the history file.
	 * The content state must be Ready/Acceptable/Approval Acceptable/UnApproval/EntryError.
	 * 
	 * @param inContentsFileName
	 * @return
	 * @throws ServiceImplException
	 */
	public int unlockForMaintenance_check(String inContentsFileName)
			throws ServiceImplException {
		// A missing state becomes "", which is not in the allowed set and is therefore rejected.
		// For example, Submitting throws 10170 with "status is [Submitting]". The method returns 0
		// only when the state is allowed.
		StateInfoEntity currentState = super.getCurrentStatus();
		String curState = (currentState == null) ?
				"" : currentState.getAttState();
		// content state
		if (!"Ready".equals(curState)
				&& !"UnApproval".equals(curState)
				&& !"EntryError".equals(curState)
				&& !"Acceptable".equals(curState)
				&& !"Approval Acceptable".equals(curState)) {
			MessageFormat form = new MessageFormat(
					"content name is [{0}].\n status is [{1}].");
			Object[] args = new Object[] {
					inContentsFileName
					, curState
			};
			throw new ServiceImplException(10170, form.format(args));
		}
		return 0;
	}
	
}
