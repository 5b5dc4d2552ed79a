/*
 * Holds one process entry: a type and subtype that SimProcessConverter matches against rule
 * entries, plus an extension value, an ID, a category and a simulation flag. The converter writes
 * the category and sets the flag on the entries it picks. All members are plain getters and
 * setters with no checks.
 */
package jp.co.pelvalix.egl.sim.rule;

public class ProcessInfo {
    
    // 処理種別
    private String mType;
    
    // 処理名
    private String mSubType;
    
    // マルチプル拡張用
    private String mExtension;
    
    // シミュ対象
    private boolean mIsSimulator;
    
    /**
     * The converter only logs this value.
     */
    private String mID;
    
    /**
     * Null until SimProcessConverter copies the matched rule's category into it.
     */
    private String mCategory;
    
    /**
     * プロセス種別をセットする.
     */
    public void setType(String pType) {
        this.mType = pType;
    }
    
    /**
     * プロセス種別を戻す.
     * @return プロセス種別
     */
    public String getType() {
        return mType;
    }
    
    /**
     * プロセス名をセットする.
     */
    public void setSubType(String pSubType) {
        mSubType = pSubType;
    }
    
    /**
     * プロセス名を戻す.
     * @return プロセス名
     */
    public String getSubType() {
        return mSubType;
    }
    
    /**
     * 拡張用をセットする.
     */
    public void setExtension(String pExtension) {
        mExtension = pExtension;
    }
    
    /**
     * 拡張用を戻す.
     * @return 拡張用
     */
    public String getExtension() {
        return mExtension;
    }
    
    /**
     * シミュレータ対象かをセットする.
     */
    public void setSimulator(boolean pIsSimulator) {
        mIsSimulator = pIsSimulator;
    }
    
    /**
     * シミュレータ対象かを戻す.
     * @return シミュレータ対象か
     */
    public boolean isSimulator() {
        return mIsSimulator;
    }
    
    /**
     * IDをセットする.
     */
    public void setID(String pID) {
        mID = pID;
    }
    
    /**
     * IDを戻す.
     * @return ID
     */
    public String getID() {
        return mID;
    }
    
    /**
     * カテゴリーをセットする.
     */
    public void setCategory(String pCategory) {
        mCategory = pCategory;
    }
    
    /**
     * カテゴリーを戻す.
     * @return カテゴリー
     */
    public String getCategory() {
        return mCategory;
    }
}
