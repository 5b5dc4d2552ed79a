/*
 * Marks which processes in a caller's list are to be simulated, based on a rule file with a fixed
 * name in a given directory. convertSimProcessList makes one slot per rule process, then takes the
 * rules one at a time and walks the caller's list from its end to fill the slots. Priority rules
 * prefer matches with smaller priority numbers. Other rules take a matching process at or before
 * the last matched position. Filled slots set the category and the simulator flag on the caller's
 * own ProcessInfo objects. getSimTargetList then collects the flagged entries, and
 * deleteActionProcess drops three fixed type/subtype pairs.
 */
package jp.co.pelvalix.egl.sim.rule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.pia.rlx.simprocrule.RlxProcess;
import jp.co.pelvalix.pia.rlx.simprocrule.RlxProcessInfo;
import jp.co.pelvalix.pia.rlx.simprocrule.RlxProcessList;

/**
 * シミュレート対象処理変換クラス.<br>
 * シミュレートルールファイルを読み込み、処理一覧から<br>
 * シミュレート対象となっている処理を抽出する.
 * 抽出したシミュレート対象一覧をモジュールファイルを正しくソート<br>
 * する為の元情報として提供する.
 *
 * 
 */
public class SimProcessConverter {

    /** クラス名. */
    private static String CLASS_NAME = "SimProcessConverter";

    /** シミュレートルールファイル名. */
    private static final String sFileName = "SimulateProcessRule.xml";
    
    /** Priority条件.*/
    private static final String CONDITION_PRIORITY = "Priority";
    
    /** Connection条件.*/
    private static final String CONDITION_CONNECTION = "Connection";
    
    /** シミュレートルールファイル.*/
    private File mRuleFile;

    /** RlxProcessList. */
    private RlxProcessList mRlxProcessList;

    /** 付加アクション種別. */
    private TypeSubType[] mActionProcess = new TypeSubType[] {
            new TypeSubType("Approval", "Approval Action"), 
            new TypeSubType("scr:ExposedMediaNotify", "scr:ExposedMediaNotify Action"), 
            new TypeSubType("Delivery", "Delivery Action")};

    /**
     * コンストラクタ.<br>
     * 
     * @param pBaseDir シミュレートルールファイルのあるディレクトリ
     * @throws Exception 例外
     */
    public SimProcessConverter(File pBaseDir) throws Exception {
        // The rule file is always SimulateProcessRule.xml under pBaseDir. init reads it right away
        // through RlxProcessList, so any exception from that read comes out of this constructor.
        setRuleFile(new File(pBaseDir, sFileName));
        init();
    }

    /**
     * 初期化処理.<br>
     * 
     * @throws Exception 例外
     */
    private void init() throws Exception {
        
        mRlxProcessList = new RlxProcessList(getRuleFile());
    }
       
    /**
     * ルールファイルのセット.<br>
     * 
     * @param pFile ファイル
     */
    private void setRuleFile(File pFile) {
        mRuleFile = pFile;
    }

    /**
     * ルールファイルの取得.<br>
     * 
     * @return ファイル
     */
    private File getRuleFile() {
        return mRuleFile;
    }

    /**
     * シミュレート対象の処理リストを作成.<br>
     * 
     * @param pProcessList 処理リスト
     * @return シミュレート対象の処理リスト
     * @throws Exception 例外
     */
    public List convertSimProcessList(List pProcessList) throws Exception {
        // isPriority and isConnection are reset on each pass. processIndex carries over between
        // rule processes, so a Connection rule searches from the position set by an earlier rule.
        boolean isPriority = false;
        boolean isConnection = false;
        int processIndex = -1;
        String type = "";
        String subType = "";
        String Category = "";
        RlxProcess[] getProcess = mRlxProcessList.getProcess();
        // One work slot per rule process, in rule order. Each slot starts with no process and
        // priority 0.
        List wkInfoList = createCategoryList(getProcess);
        
        for (int i = 0; i < getProcess.length; i++) {
            Category = getProcess[i].getCategory();
            String condition = getProcess[i].getCondition();
            // The list is walked from its end. Because the priority comparison below is strict,
            // the later of two processes with equal priority is kept.
            for (int j = pProcessList.size() - 1; j >= 0; j--) {
                ProcessInfo procInfo = (ProcessInfo) pProcessList.get(j);
                type = procInfo.getType();
                subType = procInfo.getSubType();
                RlxProcessInfo[] RlxProcInfo = getProcess[i].getProcessInfo();
                for (int k = 0; k < RlxProcInfo.length; k++) {
                    String inType = RlxProcInfo[k].getType();
                    String inSubType = RlxProcInfo[k].getSubType();
                    if (isPriority(condition)) {
                        // A priority that is not a number comes back as -1; like any negative
                        // value, it makes this rule entry ignored.
                        int priority = getPriority(RlxProcInfo[k]);
                        if (priority >= 0) {
                            if (type.equals(inType) && subType.equals(inSubType)) {
                                for (int l = 0; l < wkInfoList.size(); l++) {
                                    WorkProcessInfo workInfo = (WorkProcessInfo) wkInfoList.get(l);
                                    String workCategory = workInfo.getCategory();
                                    int workPriority = workInfo.getPriority();
                                    // A slot of the same category is taken when it is still at
                                    // priority 0, or when its priority is larger than this one.
                                    // With a slot at 3, a match with 2 replaces it, but a match
                                    // with 3 or 5 does not. A slot set to priority 0 can be
                                    // replaced by any later match.
                                    if ((Category.equals(workCategory) && workPriority == 0) || (Category.equals(workCategory) && workPriority > 0
                                            && workPriority > priority)) {
                                        setWkInfo(workInfo, Category, procInfo, priority);
                                        // Records where the chosen process sits; the connection
                                        // branch searches back from this position.
                                        processIndex = j;
                                        isPriority = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Any condition other than exactly "Priority" takes this branch.
                        if (type.equals(inType) && subType.equals(inSubType)) {
                            // If no Priority match has happened yet, processIndex is -1 and
                            // connectionIndex stays -1: nothing is connected, so no slot is filled.
                            int connectionIndex = getConnectionInfo(pProcessList, processIndex, type, subType);
                            for (int l = 0; l < wkInfoList.size(); l++) {
                                WorkProcessInfo workInfo = (WorkProcessInfo) wkInfoList.get(l);
                                String workCategory = workInfo.getCategory();
                                // Only an empty slot of the same category is filled, so a
                                // connection never replaces a process already chosen.
                                if (workInfo.getProcessInfo() == null && connectionIndex >= 0) {
                                    ProcessInfo connectionInfo = (ProcessInfo) pProcessList.get(connectionIndex);
                                    if (Category.equals(workCategory)) {
                                        setWkInfo(workInfo, Category, connectionInfo);
                                        processIndex = connectionIndex;
                                        isConnection = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Once one rule entry has placed this process, the remaining entries are not
                    // checked.
                    if (isPriority || isConnection) {
                        break;
                    }
                }
                if (isPriority) {
                    // A priority placement does not end the walk; later-visited processes can
                    // still win with a smaller number.
                    isPriority = false;
                }
                if (isConnection) {
                    // A connection ends the walk for this rule process, so each rule process makes
                    // at most one connection.
                    isPriority = false;
                    break;
                }
            }
            if (isConnection) {
                isConnection = false;
            }
        }
        
        // Flags are set only after every rule has run, so priority candidates that were replaced
        // are never flagged.
        setSimulator(wkInfoList);
        
        // Returns the same list object; its ProcessInfo entries now carry the category and the
        // flag.
        return pProcessList;
    }
    
    /**
     * Priority指定の判定.
     * @param condition 適用Condition
     * @return true = Priority, false = Connection
     */
    private boolean isPriority(String condition) {
    	// An exact, case-sensitive comparison.
    	if (condition.equals(CONDITION_PRIORITY)) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * 作業用プロセス情報を設定する.
     * @param workInfo 
     * @param pCategory
     * @param procInfo
     */
    private void setWkInfo(WorkProcessInfo workInfo, String pCategory, ProcessInfo procInfo) {
        setWkInfo(workInfo, pCategory, procInfo, -1);
    }
    
    /**
     * 作業用プロセス情報を設定する.
     * @param workInfo
     * @param pCategory
     * @param procInfo
     * @param priority
     */
    private void setWkInfo(WorkProcessInfo workInfo, String pCategory, ProcessInfo procInfo, int priority) {
        // -1 marks a placement with no priority, such as a connection, and leaves the slot's
        // priority unchanged.
        if (priority != -1) {
            workInfo.setPriority(priority);
        }
        // Writes the category onto the caller's ProcessInfo object itself.
        procInfo.setCategory(pCategory);
        workInfo.setProcessInfo(procInfo);
    }
    
    /**
     * ConnectionInfoを取得する.
     * @param pProcessList
     * @param pProcessIndex
     * @param pType
     * @param pSubType
     * @return 該当する処理のインデックス。見つからなければ-1
     */
    private int getConnectionInfo(List pProcessList, int pProcessIndex, String pType, String pSubType) {
        int ret = -1;
        // Searches from pProcessIndex down to 0, so the nearest match at or before that position
        // wins. A start of -1 skips the loop and returns -1.
        for (int index = pProcessIndex; index >= 0; index--) {
            ProcessInfo connectionInfo = (ProcessInfo) pProcessList.get(index);
            if (connectionInfo.getType().equals(pType)
                    && connectionInfo.getSubType().equals(pSubType)) {
                ret = index;
                break;
            }
        }
        return ret;
    }
    
    /**
     * シミュレート対象の処理リストを作成.<br>
     * 
     * @param pProcessList 処理リスト
     * @return シミュレート対象の処理リスト
     */
    public List getSimTargetList(List pProcessList) {
        List list = new ArrayList();
        // A null list gives an empty result.
        int size = pProcessList == null ? 0 : pProcessList.size();

        for (int cnt = 0; cnt < size; cnt++) {
            ProcessInfo processInfo = (ProcessInfo) pProcessList.get(cnt);
            // Keeps only the entries flagged by an earlier convertSimProcessList call, in list
            // order.
            if (processInfo.isSimulator()) {
                list.add(processInfo);
            }
        }
        return list;
    }
    
    /**
     * RlxProcessInfoより優先順序を取得する.
     * @param pInfo
     * @return 優先順序
     */
    private int getPriority(RlxProcessInfo pInfo) {
        int priority = -1;
        try {
            // A null or non-numeric value throws NumberFormatException, which is logged, and -1 is
            // returned.
            priority = Integer.parseInt(pInfo.getPriority());
        } catch (NumberFormatException e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                     "-------------------------------------------------- \n" +
                     "inRlxProcInfo.getPriority() = " + pInfo.getPriority() + "\n" +
                     "getType() = " + pInfo.getType() + "\n" +
                     "getSubType() = " + pInfo.getSubType() + "\n" +
                     "e:" + e, 
                     "getPriority(RlxProcessInfo)", 
                     CLASS_NAME));
        }

        return priority;
    }
    
    /**
     * Builds the work slots for convertSimProcessList, one per rule process, each with that
     * process's category.
     */
    private List createCategoryList(RlxProcess[] pProcess) {
    	List list = new ArrayList();
        
    	for (int index = 0; index < pProcess.length; index++) {
    		WorkProcessInfo workInfo = new WorkProcessInfo();
    		workInfo.setCategory(pProcess[index].getCategory());
    		list.add(workInfo);
    	}
    	return list;
    }
    
    /**
     * Sets the simulator flag on each process left in a slot and logs it at verbose level; empty
     * slots are skipped.
     */
    private void setSimulator(List pWorkProcInfoList) {
        for (int index = 0; index < pWorkProcInfoList.size(); index++) {
            WorkProcessInfo wkProcInfo = 
                (WorkProcessInfo) pWorkProcInfoList.get(index);
            ProcessInfo procInfo = wkProcInfo.getProcessInfo();
            if (procInfo != null) {
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "this process inSimulate target.\n" +
                        "category = " + procInfo.getCategory() + "\n" +
                        "ID = " + procInfo.getID() + "\n" +
                        "Type = " + procInfo.getType() + "\n" +
                        "SubType = " + procInfo.getSubType() + "\n", 
                        "setSimulator(List)", 
                        CLASS_NAME));

                procInfo.setSimulator(true);
            }
        }
    }
    
    /**
     * 付加アクション処理の削除.
     * 
     * @param pProcessList 処理リスト
     * @return 付加アクション処理を除いた処理リスト
     * @throws Exception 例外
     */
    public List deleteActionProcess(List pProcessList) throws Exception {
        // Builds a new list and leaves the caller's list unchanged.
        List actionProcesslist = new ArrayList();

        for (int i = 0; i < pProcessList.size(); i++) {
            ProcessInfo proInfo = (ProcessInfo) pProcessList.get(i);
            if (!isActionProcess(proInfo)) {
                actionProcesslist.add(proInfo);
            }
        }
        return actionProcesslist;
    }

    /**
     * 付加アクション判定.
     * @param pProcInfo
     * @return true 付加アクション処理であれば  false 付加アクション処理以外
     */
    private boolean isActionProcess(ProcessInfo pProcInfo) {
        for (int i = 0; i < mActionProcess.length; i++) {
            // An entry counts as an action only when both its type and subtype equal one of the
            // fixed pairs in mActionProcess.
            if (pProcInfo.getType().equals(mActionProcess[i].getType())
                    && pProcInfo.getSubType().equals(mActionProcess[i].getSubType())) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * 付加アクション処理情報保持.<br>
     * 
     * 
     */
    class TypeSubType {
        private String mType;
        private String mSubType;
        
        /**
         * コンストラクタ.<br>
         * 
         * @param pType 処理種別
         * @param pSubType 処理名
         */
        private TypeSubType(String pType, String pSubType) {
            this.mType = pType;
            this.mSubType = pSubType;
        }
        
        /**
         * 処理種別取得.<br>
         * 
         * @return 処理種別
         */
        private String getType() {
            return mType;
        }
        
        /**
         * 処理名取得.<br>
         * 
         * @return 処理名
         */
        private String getSubType() {
            return mSubType;
        }
    }
    /**
     * Work slot for one rule process: the category it stands for, the best priority so far (0
     * until set), and the process chosen for it.
     */
    class WorkProcessInfo {
        private ProcessInfo mProcessInfo;
        private String mCategory;
        private int mPriority;
        private void setProcessInfo(ProcessInfo pProcessInfo) {
            mProcessInfo = pProcessInfo;
        }
        
        private ProcessInfo getProcessInfo() {
            return mProcessInfo;
        }
        
        private void setCategory(String pCategory) {
            mCategory = pCategory;
        }
        
        private String getCategory() {
            return mCategory;
        }
        
        private void setPriority(int pPriority) {
            mPriority = pPriority;
        }
        
        private int getPriority() {
            return mPriority;
        }
    }
}
