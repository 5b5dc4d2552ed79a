/*
 * Models one Process element of a job ticket. While a DOM element is read, setAttribute and
 * setChildNode fill its fields, its ExecuteHost and its TaskEntity children; makeTextDocument
 * writes them back as an XML fragment. Tasks are held in a TreeMap keyed by task ID, so they are
 * serialized in ascending string order of ID. Every block that walks or changes that map locks the
 * map object itself. The predicate methods classify the process from its Type, SubType and
 * TypeExtention strings, or from the statuses of its tasks checked against the declared
 * TaskAmount.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.pia.ticket.TicketProcessCategoryMap;

import org.w3c.dom.Element;

/**
 * JobTicketのProcessのエントリクラス。
 * Processに含まれるTaskクラスのエントリである、TaskEntityを内包し、進捗状況
 * をあつかう。
 * 
 */
public class ProcessEntity extends HJEntity {
    
    /* ノード名 */
    public static final String NODE = "Process";
    
    /* ===============================================
     *    属性
     ================================================*/
    /* ID */
    private static final String ATT_ID = "ID";
    /* 種別 */
    private static final String ATT_TYPE = "Type";
    /* サブ種別 */
    private static final String ATT_SUBTYPE = "SubType";
    /* 種別の拡張情報 */
    private static final String ATT_TYPE_EXT = "TypeExtention";
    /* ステータス */
    private static final String ATT_STATUS = "Status";
    /* Task数 */
    private static final String ATT_TASK_AMOUNT = "TaskAmount";
    /* ProcessJobのID */
    private static final String ATT_PROCJOB_ID = "ProcessJobID";
    /* 最終Procesフラグ */
    private static final String ATT_LAST = "IsLast";
    
    /* ===============================================
     *    データメンバ
     ================================================*/
    /* ProcessのID */
    private String mID = null;
    
    /* Processの種別 */
    private String mType = null;
    
    /* Processのサブ種別 */
    private String mSubType = null;
    
    /* Processの種別の拡張情報 */
    private String mTypeExt = null;
    
    /* Processのステータス */
    private String mStatus = null;
    
    /* Taskの量 */
    private int mTaskAmount = -1;
    
    /* ProcessJobのID */
    private String mProcJobID = null;
    
    /* 最終工程フラグ */
    private boolean mLast = false;
    
    /* 実行ホスト */
    private ExecuteHost mExecHost = null;
    
    /* Taskリスト */
    private TreeMap mList = new TreeMap();
    
    
    /**
     * コンストラクタ
     * 
     */
    public ProcessEntity() {
        // The no-argument constructor leaves every field at its default, so a process read from
        // XML gets its values only through setAttribute and setChildNode.
        super(NODE, "Any");
    }
    
    /**
     * コンストラクタ
     * 
     * @param inID ProcessのID
     * @param inType 種別
     * @param inSubType サブ種別
     * @param inTypeExtention 種別の拡張情報
     */
    public ProcessEntity(final String inID,
            final String inType, final String inSubType,
            final String inTypeExtention) {
        super(NODE, "ProcessList");
        mID = inID;
        mType = inType;
        mSubType = inSubType;
        // An empty type extension is kept as null, so makeTextDocument leaves the TypeExtention
        // attribute out instead of writing an empty value; setTypeExtention does not apply this
        // filter.
        if (inTypeExtention != null) {
            if (inTypeExtention.length() > 0) {
                mTypeExt = inTypeExtention;
            }
        }
    }
    
    /**
     * オブジェクトをクリアする。
     */
    public void clear() {
        mID = null;
        mType = null;
        mSubType = null;
        mTypeExt = null;
        mStatus = null;
        mProcJobID = null;
      
        // The current host is reset before the reference is dropped, so any other holder of that
        // ExecuteHost sees it cleared too.
        if (mExecHost != null) {
            mExecHost.clear();
        }
        mExecHost = null;
        
        // Tasks are cleared before the map is emptied, so any other holder of a TaskEntity
        // reference sees it reset as well. This lock is the map object, which addTask and
        // removeTask also hold.
        synchronized (mList) {
            Collection set = getAllTask();
            Iterator ite = set.iterator();
            
            while (ite.hasNext()) {
                TaskEntity task = (TaskEntity) ite.next();
                task.clear();
            }
            
            mList.clear();
        }
    }
    
    /**
     * IDを返す。
     * 
     * @return ID
     */
    public String getID() {
        return mID;
    }
    
    /**
     * Processの種別を返す。
     * Processの「Type」のアトリビュート部分の記述を持つ。
     * 
     * @return Processの種別
     */
    public String getType() {
        return mType;
    }
    
    /**
     * Processのサブ種別を返す。
     * Processの「SubType」のアトリビュート部分の記述を持つ。
     * 
     * @return Processのサブ種別
     */
    public String getSubType() {
        return mSubType;
    }
    
    /**
     * Processの種別詳細情報を返す。
     * 
     * @return Processの種別詳細情報
     */
    public String getTypeExtention() {
        return mTypeExt;
    }
    
    /**
     * ステータスを返す。
     * ステータスの取得先は自身の反映分で、全体の整合性は保証されない。
     * 
     * @return ステータス文字列
     */
    public String getStatus() {
        return mStatus;
    }
    
    /**
     * Task数を返す。
     * 
     * @return Task数
     */
    public int getTaskNum() {
        // Returns the declared count taken from the TaskAmount attribute, which is -1 until set;
        // getTaskCount gives the number of tasks actually stored.
        return mTaskAmount;
    }
    
    /**
     * ProcessJobIDを返す。
     * 
     * @return ProcessJobID
     */
    public String getProcJobID() {
        return mProcJobID;
    }
    
    /**
     * 実行ホスト情報を返す。
     * 
     * @return 実行ホスト情報
     */
    public ExecuteHost getExecHost() {
        return mExecHost;
    }
    
    /**
     * IDを設定する。
     * @param inID ID
     */
    public void setID(final String inID) {
        mID = inID;
    }
    
    /**
     * タイプを設定する。
     * 
     * @param inType タイプ文字列
     */
    public void setType(final String inType) {
        mType = inType;
    }
        
    /**
     * サブタイプを設定する。
     * 
     * @param inSubType サブタイプ文字列
     */
    public void setSubType(final String inSubType) {
        mSubType = inSubType;
    }
    
    /**
     * 種別詳細を設定する。
     * 
     * @param inTypeExt 種別詳細文字列
     */
    public void setTypeExtention(final String inTypeExt) {
        mTypeExt = inTypeExt;
    }
    
    /**
     * ステータスを設定する。
     * 
     * @param inStatus ステータス
     */
    public void setStatus(final String inStatus) {
        mStatus = inStatus;
    }
    
    /**
     * Task数を設定する。
     * 
     * @param inTaskNum Task数
     */
    public void setTaskNum(final int inTaskNum) {
        mTaskAmount = inTaskNum;
    }
    
    /**
     * Parses the TaskAmount attribute text. A null or empty value returns early and keeps the
     * current count, so the default -1 stays when the attribute is blank.
     */
    private void setTaskNum(final String inValue) {
    	if ((inValue == null) 
    		|| (inValue.length() == 0)) {
    		return;
    	}
        mTaskAmount = StrTo.StrToInt(inValue);
    }
    
    /**
     * ProcessJobIDを設定する。
     */
    public void setProcJobID(final String inID) {
        mProcJobID = inID;
    }
    
    /**
     * 実行ホスト情報を設定する。
     * 
     * @param inHost 実行ホスト情報
     */
    public void setExecuteHost(final ExecuteHost inHost) {
        // The previous host is cleared before it is replaced, so a host still referenced elsewhere
        // is reset by this call.
        if (mExecHost != null) {
            mExecHost.clear();
            mExecHost = null;
        }
        mExecHost = inHost;
    }
    
    /**
     * 最終Processか否かのフラグを設定する。
     * 
     * @param inFlg 最終Processか否かのフラグ
     */
    public void setLastFlg(final boolean inFlg) {
        mLast = inFlg;
    }
    
    /**
     * A null or empty IsLast value leaves the flag unchanged (false by default) instead of being
     * converted.
     */
    private void setLastFlg(final String inValue) {
    	if ((inValue == null) 
    		|| (inValue.length() == 0)) {
    		return;
    	}
        mLast = StrTo.StrToBoolean(inValue);
    }
    
    /**
     * リカバリ処理の必要な処理か否かを返す。
     * 
     * @return リカバリ処理の必要な処理か否か
     */
    public boolean isNeedRecovery() {
        //  TrpInterpreting
        if ("scr:TrpInterpreting".equals(mType)) {
            // Each check calls equals on the literal, so a null type or subtype never throws and
            // simply fails to match.
            return true;
        }
        
        //  PolishedInput
        if ("scr:PolishedInput".equals(mType)) {
            return true;
        }
        
        // TrpTrapping
        if ("scr:TrpTrapping".equals(mType)) {
            return true;
        }
        
        //  PageRIP
        if (("scr:RipFileOutput".equals(mType))
                && ("scr:PageRIP".equals(mSubType))) {
            return true;
        }
        
        //  PwInput
        if (("scr:PwInput".equals(mType))
                && ("".equals(mSubType))) {
            // Only an empty-string SubType matches here; a PwInput process whose SubType is null
            // falls through to false.
            return true;
        }
        
        // PwPolishedIn
        if (("scr:PwInput".equals(mType))
                && ("scr:PwPolishedIn".equals(mSubType))) {
            return true;
        }
        
        // PdfTrap
        if ("scr:PdfTrap".equals(mType)) {
            return true;
        }
        
        // PwPDFOutput
        if (("scr:PwPDFOutput".equals(mType))
                && ("scr:PwPageRIP".equals(mSubType))) {
            return true;
        }
        
        // PwMultiColorInput
        if (("scr:PwInput".equals(mType))
                && ("scr:PwMultiColorInput".equals(mSubType))) {
            return true;
        }
        
        // Any other type and subtype pair, including PwInput subtypes not listed above, needs no
        // recovery.
        return false;
    }
    
    /**
     * 最終Processか否かのフラグを返す。
     * 
     * @return 最終Processか否かのフラグ
     */
    public boolean isLastProcess() {
        return mLast;
    }
    
    /**
     * Process意味づけ判定：Action
     * 
     * @return 結果（true:Action, false:非Action）
     */
    public boolean isAction() {
    	// Membership in the ActionProcess category is decided by the shared
    	// TicketProcessCategoryMap from both Type and SubType.
    	return TicketProcessCategoryMap.belongsToCategory(
    			mType, mSubType, "ActionProcess");
    }
        
    /**
     * Process意味づけ判定：JobTicket承諾処理
     * 
     * @return 結果（true:JobTicket承諾処理, false:非JobTicket承諾処理）
     */
    public boolean isApprovalProcess() {
        return "Approval".equals(mType);
    }
        
    /**
     * Process意味づけ判定：PageRip
     * 
     * @return 結果（true:PageRip処理, false:非PageRip処理）
     */
    public boolean isPageRipProcess() {
        // Recognizes the same two pairs that isNeedRecovery treats as page RIP: RipFileOutput with
        // PageRIP, and PwPDFOutput with PwPageRIP.
        if (("scr:RipFileOutput".equals(mType))
                && ("scr:PageRIP".equals(mSubType))) {
            return true;
        } else if (("scr:PwPDFOutput".equals(mType))
                && ("scr:PwPageRIP".equals(mSubType))) {
            return true;
        }
        return false;
    }
        
    /**
     * Process意味づけ判定：Proof露光
     * 
     * @return 結果（true:Proof露光, false:非Proof露光）
     */
    public boolean isExposedMediaNotify_Proof() {
        // True only when both the exposure type and subtype match and the extension is exactly
        // Paper.
        return isExposedMediaNotify() && "Paper".equals(mTypeExt);
    }
        
    /**
     * Process意味づけ判定：プレート露光
     * 
     * @return 結果（true:プレート露光, false:非プレート露光）
     */
    public boolean isExposedMediaNotify_Plate() {
        if (!isExposedMediaNotify()) {
            return false;
        }
        // Film and Plate both count as plate exposure; a null extension gives false.
        return "Film".equals(mTypeExt) || "Plate".equals(mTypeExt);
    }
        
    /**
     * Process意味づけ判定：露光
     * 
     * @return 結果（true:露光, false:非露光）
     */
    private boolean isExposedMediaNotify() {
        return "scr:ExposedMediaNotify".equals(mType) && "scr:ExposedMediaNotify Action".equals(mSubType);
    }
        
    /**
     * 全Taskステータスをみて、Process意味づけ判定：同時進行
     * 
     * @return 結果（true:同時進行, false:非同時進行）
     */
    public boolean isProgressAllTask() {
        // Example: with TaskAmount 3 and three stored tasks that are all InProgress, this is true;
        // with only two tasks stored it is false whatever their statuses.
        return _checkAllTaskStatus("InProgress");
    }
    
    /**
     * 全Taskステータスをみて、Process意味づけ判定：却下
     * 
     * @return 結果（true:却下, false:非却下）
     */
    public boolean isRefused() {
        // True as soon as one task is Refused, but only after the stored task count equals
        // TaskAmount.
        return _checkTaskStatus("Refused");
    }
        
    private boolean _checkAllTaskStatus(final String inStatus) {
        // The declared TaskAmount must equal the stored count first. With the default -1 this
        // check always fails. With TaskAmount 0 and no tasks it passes, and the empty loop returns
        // true.
        if (mTaskAmount != getTaskCount()) {
            return false;
        }
        
        synchronized (mList) {
            Collection set = getAllTask();
            Iterator ite = set.iterator();
            while (ite.hasNext()) {
                TaskEntity task = (TaskEntity) ite.next();
                if (!inStatus.equals(task.getStatus())) {
                    return false;
                }
            }
            return true;
        }
    }
        
    private boolean _checkTaskStatus(final String inStatus) {
        // Uses the same count gate as _checkAllTaskStatus, so a refused task is not reported while
        // more or fewer tasks are stored than declared.
        if (mTaskAmount != getTaskCount()) {
            return false;
        }
        
        synchronized (mList) {
            Collection set = getAllTask();
            Iterator ite = set.iterator();
            while (ite.hasNext()) {
                TaskEntity task = (TaskEntity) ite.next();
                if (inStatus.equals(task.getStatus())) {
                    return true;
                }
            }
            return false;
        }
    }
        
    /**
     * Taskの追加を行う。
     * 自身の子となる。
     * 
     * @param inEntity 追加するTaskのEntity
     * @return 成否
     */
    public synchronized boolean addTask(final TaskEntity inEntity) {
        if (inEntity == null) {
            return false;
        }
        synchronized (mList) {
            // TreeMap orders its keys naturally, so a task whose ID is null makes put throw
            // NullPointerException. A task whose ID is already present replaces the earlier entry.
            return (mList.put(inEntity.getID(), inEntity) != null);
        }
    }
    
    /**
     * Taskを削除する。
     * 
     * @param inKey 削除するTaskのキー
     * @return 成否
     */
    public synchronized boolean removeTask(final String inKey) {
        synchronized (mList) {
            return (mList.remove(inKey) != null);
        }
    }
    
    /**
     * 全Taskの削除を行う。
     */
    public synchronized void removeAllTask() {
        // The map itself is locked here as well, so this excludes the other blocks that
        // lock mList.
        synchronized (mList) {
            Collection set = getAllTask();
            Iterator ite = set.iterator();
            while (ite.hasNext()) {
                TaskEntity task = (TaskEntity) ite.next();
                task.clear();
            }
            mList.clear();
        }
    }
    
    /**
     * 全Taskのエントリを返す。
     * 
     * @return 全Taskエントリ
     */
    public Collection getAllTask() {
        // This is the map's live values view, not a copy. Callers that iterate it should hold the
        // mList lock, as the methods here do, since addTask or removeTask may change the map
        // meanwhile.
        return mList.values();
    }
    
    /**
     * Taskを検索して、存在すればそのEntityを返す。
     * 
     * @param inKey 検索キー
     * @return TaskEntity
     */
    public TaskEntity searchTask(final String inKey) {
        // Returns null when no task has this key.
        return (TaskEntity) mList.get(inKey);
    }
    
    /**
     * 格納しているTask数を返す。
     * 
     * @return Task数
     */
    public int getTaskCount() {
        return mList.size();
    }
    
    /**
     * 自身が格納しているEntityの情報をXML形式の文字列にして出力する。
     * 
     * @return 自身のXML情報
     * @throws ServiceImplException 文字列化に失敗
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        
        retStr.append("<" + NODE);
        
        String bf = mID;
        if (bf != null) {
            retStr.append(" " + ATT_ID + "=\"" + bf + "\"");
        }
        bf = mType;
        if (bf != null) {
            retStr.append(" " + ATT_TYPE + "=\"" + bf + "\"");
        }
        bf = mSubType;
        if (bf != null) {
            retStr.append(" " + ATT_SUBTYPE + "=\"" + bf + "\"");
        }
        bf = mTypeExt;
        if (bf != null) {
            retStr.append(" " + ATT_TYPE_EXT + "=\"" + bf + "\"");
        }
        // IsLast and TaskAmount are always written, even at their defaults of false and -1; the
        // string attributes are written only when non-null.
        retStr.append(" " + ATT_LAST + "=\"" + mLast + "\"");
        bf = mStatus;
        if (bf != null) {
            retStr.append(" " + ATT_STATUS + "=\"" + bf + "\"");
        }
        retStr.append(" " + ATT_TASK_AMOUNT + "=\"" + mTaskAmount + "\"");
        bf = mProcJobID;
        if (bf != null) {
            retStr.append(" " + ATT_PROCJOB_ID + "=\"" + bf + "\"");
        }
        retStr.append(">");
        
        // Child order is fixed: ExecuteHost first, then tasks in ascending ID order. For example,
        // IDs 10 and 2 come out as 10 then 2, because the keys compare as strings.
        if (mExecHost != null) {
            retStr.append(mExecHost.makeTextDocument());
        }
        
        if (getTaskCount() > 0) {
            synchronized (mList) {
                Collection set = getAllTask();
                Iterator ite = set.iterator();
                while (ite.hasNext()) {
                    TaskEntity task = (TaskEntity) ite.next();
                    retStr.append(task.makeTextDocument());
                }
            }
        }
        
        // Only the closing tag ends with a newline here; the child fragments are appended as they
        // are returned.
        retStr.append("</" + NODE + ">\n");
        
        return retStr.toString();
    }
    
    /**
     * アトリビュートの情報を追加する。
     * 
     * @param att アトリビュートのタグ
     * @param value アトリビュートの値
     */
    public void setAttribute(final String att, final String value) {
        // Unknown attribute names are ignored, and att must not be null. IsLast and TaskAmount go
        // through the private String overloads, which skip empty values.
        if (att.equals(ATT_ID)) {
            setID(value);
            
        } else if (att.equals(ATT_TYPE)) {
            setType(value);
        } else if (att.equals(ATT_SUBTYPE)) {
            setSubType(value);
        } else if (att.equals(ATT_TYPE_EXT)) {
            setTypeExtention(value);
            
        } else if (att.equals(ATT_LAST)) {
            setLastFlg(value);
        } else if (att.equals(ATT_STATUS)) {
            setStatus(value);
        } else if (att.equals(ATT_TASK_AMOUNT)) {
            setTaskNum(value);
        } else if (att.equals(ATT_PROCJOB_ID)) {
            setProcJobID(value);
        }
    }
    
    /**
     * 子ノードのDOMオブジェクトの情報を設定する。
     * 
     * @param inChild 設定する子ノードのDOMオブジェクト
     * @return 成否
     * @throws ServiceImplException 内部処理に失敗
     */
    public boolean setChildNode(final Element inChild) throws ServiceImplException {
        String name = inChild.getNodeName();
        
        // Task children are built through createTask, so a subclass can supply its own TaskEntity.
        // An ExecuteHost child replaces any current host, and other element names are ignored. The
        // method reports true in every case.
        if (name.equals(TaskEntity.NODE)) {
            TaskEntity task = createTask();
            task.init(inChild);
            this.addTask(task);
            
        } else if (name.equals("ExecuteHost")) {
            ExecuteHost ehost = new ExecuteHost();
            ehost.init(inChild);
            setExecuteHost(ehost);
        }
        return true;
    }
    
    /**
     * TaskEntityの実体を生成する。
     * 
     * @return  TaskEntity
     */
    protected TaskEntity createTask() {
        // Factory hook used by setChildNode; override it to store a TaskEntity subclass.
        return new TaskEntity();
    }
    
    /**
     * 指定TargetIDがこのProcess自身の保持するTaskのTargetIDに
     * 含まれているかを検査する。
     * 範囲指定をしている場合、その範囲指定から合致しているかどうかを検査する。
     * 自身がJobTicket承諾の場合のみ有効（それ以外はnullを返す）
     * 一致するTaskがあれば、そのTaskのIDを全て返す。
     * @param inTargetID 指定TargetID（範囲指定があり得る）
     * @return 一致しているTask全てのIDが返される。
     *          ただし、isApprovalProcessがtrue以外の場合、または一致なしの場合はnull
     */
    public String[] getInHoldingTaskID(final String inTargetID) {
    	try {
    		// Only an Approval process is matched; any other type returns null at once.
    		if (true != isApprovalProcess()) return null;

	        // A ServiceImplException thrown while parsing either target string is caught below and
	        // turned into null.
	        int[] i_tgt = StrTo.RangeStrToIntList(inTargetID);
	        
	        final HashSet result = new HashSet();
	        
	        synchronized (mList) {
	        Collection tasklist = getAllTask();
	        Iterator ti = tasklist.iterator();
	        while (ti.hasNext()) {
	        	final TaskEntity task = (TaskEntity) ti.next();
	        	//Task状態がInProgress（実行中）以外は問わない
	        	if (!"InProgress".equals(task.getStatus())) continue;
	            
	        	String tgt = task.getTargetID();
	        	// An exact string match adds this task and stops the scan, so later tasks are not
	        	// examined. IDs collected earlier from range overlaps stay in the result.
	        	if (inTargetID.equals(tgt)) {
	        		//TargetIDが完全一致していればその時点で一致したものとみなし、
	        		//検査を中断する
	        		result.add(task.getID());
	        		break;
	        	} else {
	        		//範囲指定まで考慮して、TargetIDが一致しているかを検査する
	        		int[] t_tgt = StrTo.RangeStrToIntList(tgt);

	        		//保持するTaskのTargetIDと、指定TargetIDを突き合わせ、
	        		//範囲指定等も考慮しつつ、それが重なっているかを検査
	        		for (int i = 0;i < i_tgt.length;i++) {
	        			// Example: if the request parses to {1,2} and this task's TargetID to
	        			// {2,5}, the shared value 2 adds the task's ID. The HashSet keeps it once
	        			// even if several values overlap.
	        			for (int j = 0;j < t_tgt.length;j++) {
	        				//双方のTargetIDの値を互いに比較し、
	        				//一致するものがあれば、当該Taskは指定TargetIDに一致したことになる
	        				if (i_tgt[i] ==  t_tgt[j]) {
	        					//一致系列にこのTaskを登録
	        					result.add(task.getID());
	        				}
	        			}
	        		}
	        	}
	        }
	        
	        }
	        // An empty result is reported as null instead of an empty array. The array order
	        // follows the HashSet and is not fixed.
	        if (result.size() == 0) return null;
	        
	        return (String[])result.toArray(new String[result.size()]);
    	} catch (ServiceImplException se) {
    		//範囲パターンが相違とみなし、あえて無視
    		return null;
    	}
    }
    
    /**
    * 全Taskステータスをみて、Process意味づけ判定：却下
    * ただし、TaskAmountの検査は行わない。
    * 
    * @return 結果（true:却下, false:非却下）
    */
   public boolean isRefused_NoTaskAmount() {
       // Unlike isRefused, this does not compare the stored count with TaskAmount, so it reports a
       // refused task even while tasks are missing.
       synchronized (mList) {
           Collection set = getAllTask();
           Iterator ite = set.iterator();
           while (ite.hasNext()) {
               TaskEntity task = (TaskEntity) ite.next();
               if ("Refused".equals(task.getStatus())) {
                   return true;
               }
           }
           return false;
       }
   }
}
