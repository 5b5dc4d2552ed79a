package jp.co.pelvalix.egl.ofa.reclist;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.recinfo.JdfRecorderInfo;
import jp.co.pelvalix.egl.ofa.recinfo.RecorderInfo;

/**
 * レコーダー情報にアクセスするインターフェイスです。<br>
 */
public interface RecInfoSelector {
    
    /**
     * 指定したレコーダー名のレコーダー情報を返します。<br>
     * 取得に失敗した場合は、非対応なレコーダーファイルです。
     * @param name レコーダー名
     * @return レコーダー情報
     * @throws OfaException 非対応なレコーダーファイル
     */
    public RecorderInfo getRecorderInfo(String name) throws OfaException;
    
    /**
     * 指定したレコーダー名のJDFレコーダー情報を返します。<br>
     * 取得に失敗した場合は、非対応なレコーダーファイルです。
     * @param name レコーダー名
     * @return レコーダー情報
     * @throws OfaException 非対応なレコーダーファイル
     */
    public JdfRecorderInfo getJdfRecorderInfo(String name) throws OfaException;
    
    /**
     * 登録されているレコーダー情報リストを返します。
     * @return レコーダー情報リスト
     */
    public String[] getRecorderList();
}
