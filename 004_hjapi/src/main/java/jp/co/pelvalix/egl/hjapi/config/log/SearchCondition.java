/*
 * Holds the user name, the start and end time, and the side for a log search, all as public
 * fields. The side chooses the Class and Method text that SearchUserOperation looks for.
 * TYPE_SERVER selects the servlet pair, and any other value, not only TYPE_CLIENT, selects the
 * connection pair.
 */
package jp.co.pelvalix.egl.hjapi.config.log;

import java.util.Calendar;

/**
 * Log検索の際のパラメーターを管理するクラスです。
 */
public class SearchCondition {
    //サーバー側かクライアント側か定義
    public static final int TYPE_SERVER = 0;
    public static final int TYPE_CLIENT = 1;
    
    private static final String CLIENTCLASS = "HJWebDavConnection";
    private static final String SERVERCLASS = "JobJMFServlet";
    private static final String POSTMETHOD  = "Post";
    private static final String DOACTIONMETHOD = "doAction";
    
    //ユーザー名
    public String mUserName = null;
    //開始日時
    public Calendar mStartDate = null;
    //終了日時
    public Calendar mEndDate = null;
    //サーバー側かクライアント側か
    public int mSearchType = 0;
    
    /**
     * Log探索時のClass属性の値を取得する。
     * 
     * @return クラス属性の値
     */
    public String getTargetClass(){
        if( mSearchType == TYPE_SERVER )return SERVERCLASS;
        return CLIENTCLASS;
    }
    
    /**
     * Log探索時のMethod属性の値を取得する。
     * 
     * @return メソッド属性の値
     */
    public String getTargetMethod(){
        if( mSearchType == TYPE_SERVER )return DOACTIONMETHOD;
        return POSTMETHOD;
    }
    
}
