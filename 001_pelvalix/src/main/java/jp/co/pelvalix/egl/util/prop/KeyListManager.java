package jp.co.pelvalix.egl.util.prop;

import java.util.List;

/**
 * <P>
 * キーリストを管理する Entry に implements するインターフェースです。
 * @see jp.co.pelvalix.egl.util.prop.AttrsGroupKey
 * </P>
 */
public interface KeyListManager {

    /**
     * <P>
     * キーリストを取得します。
     * </P>
     * 
     * @return List キーリスト
     */
    public List getKeyList();
    
    /**
     * <P>
     * キーを追加します。
     * </P>
     * 
     * @param pKey キー
     * @return boolean
     */
    public boolean addKey(String pKey);

    /**
     * <P>
     * 既存キーの位置にキーを挿入します。
     * </P>
     * 
     * @param pExistKey 既存キー
     * @param pKey 追加するキー
     * @return boolean
     */
    public boolean insertKey(String pExistKey, String pKey);
    
    /**
     * <P>
     * キーを削除します。
     * </P>
     * 
     * @param pKey キー
     * @return boolean
     */
    public boolean delete(String pKey);
    
}
