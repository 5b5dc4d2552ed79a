package jp.co.pelvalix.egl.util.prop;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>
 * KeyListManager 実装クラスです。
 * 一括属性行（attrs 行）のキー名保持用として
 * 利用します。
 * </P>
 */
public class AttrsGroupKey extends SeparateKey implements KeyListManager {

    /**
     * Insertion order is kept and duplicates are allowed; delete removes only the first match.
     */
    private List mKeyList = new ArrayList();
    
    /**
     * <P>
     * コンストラクタです。
     * </P>
     * 
     * @param pPrefixKey キー
     */
    public AttrsGroupKey(String pPrefixKey) {
        super(pPrefixKey);
    }
    
    /**
     * <P>
     * キーリストを取得します。
     * </P>
     * 
     * @return List キーリスト
     */
    public List getKeyList() {
        return mKeyList;
    }
    
    /**
     * <P>
     * キーを追加します。
     * </P>
     * 
     * @param pKey キー
     * @return boolean
     */
    public boolean addKey(String pKey) {
        return mKeyList.add(pKey);
    }

    /**
     * <P>
     * 既存キーの位置（既存キーの前）にキーを挿入します。
     * </P>
     * 
     * @param pExistKey 既存キー
     * @param pKey 追加するキー
     * @return boolean
     */
    public boolean insertKey(String pExistKey, String pKey) {
        boolean ret = false;
        // If pExistKey is absent, nothing is inserted and false is returned; if it occurs more
        // than once, the key goes before the first occurrence.
        int idx = mKeyList.indexOf(pExistKey);
        if(0 <= idx) {
            mKeyList.add(idx, pKey);
            ret = true;
        }
        return ret;
    }
    
    /**
     * <P>
     * キーを削除します。
     * </P>
     * 
     * @param pKey キー
     * @return boolean
     */
    public boolean delete(String pKey) {
        return mKeyList.remove(pKey);
    }
}
