package jp.co.pelvalix.egl.ofa.pitstop;

import java.util.Map;

/**
 * PitStop一覧ファイルを扱うインターフェストです。
 * <p>
 * OFAにおいて、PitStopには「アクション」と「プリフライト」の２種類あります。<br>
 * このインターフェストでは、各PitStop.xmlの名前, パス, コメント(プリフライトのみ)を取り扱います<br>
 * 
 *
 */
public interface PitStop {
    
    /**  
     * PitStop名のリストを取得します。
     * <p>
     * Action一覧xml、Preflight一覧xmlが読み込まれたときのPitStop.xml名のリストを返します。
     * 
     * @return PitStop.xmlのリスト
     */
    public String[] getPitStopNameList();

    /**
     * PitStopパスのリストを取得します。
     * <p>
     * Action一覧xml、Preflight一覧xmlが読み込まれたときのPitStopのパスのリストを返します。
     * 
     * @return PitStopのパスのリスト
     */
    public String[] getPitStopPathList();
    
    /**
     * PitStopコメントのリストを取得します。
     * <p>
     * Preflight一覧xmlが読み込まれたときのPitStopのコメントのリストを返します。<br>
     * Action一覧xmlの場合は、要素が0個の配列を返します。
     * 
     * @return PitStopのコメント
     */
    public String[] getPitStopCommentList();
    
    /**
     * プリフライトプロファイル情報をマップ形式で取得します。
     * <p>
     * プリフライトプロファイル情報(名前とコメント)をマップ形式で取得します。
     * 
     * @return：結果
     */
    public Map getPreflightProfileMap();

    /**
     * PitStopパスを取得します。
     * <p>
     * 引数のPitStop.xmlに該当するパスを返します。<br>
     * 引数がnullの場合や、該当するPitStop.xmlがない場合は、空文字列を返します。
     * 
     * @param pitstop PitStop.xml名
     * @return PitStopのパス
     */
    public String getPitStopPath(String pitstop);
    
    /**
     * PitStopコメントを取得します。
     * <p>
     * 引数のPitStop.xmlに該当するコメントを返します。<br>
     * 引数がnullの場合、該当するPitStop.xmlがない場合や、PreflightProfile一覧ファイルが読み込まれていない場合は、空文字列を返します。
     * 
     * @param pitstop PitStop.xml名
     * @return PitStop.xmlのコメント
     */
    public String getPitStopComment(String pitstop);
    
}
