/*
 * Runs one ServerEntity.Post with the job ID, operation ID, command type and node given at
 * construction, on whatever thread executes it. It then reports the outcome to the
 * IJMFReturnObject as a one-element array: null on success, the caught ServiceImplException on
 * failure, or a new code 10011 when the command type or node is null and nothing is sent.
 */
package jp.co.pelvalix.egl.hjapi.http;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

/**
 * ＪＭＦ転送スレッド用のクラス。
 * 
 */
public class JMFSenderThread implements Runnable {
  /**
   * 送り先となる通信オブジェクト。
   */
  private ServerEntity mServer = null;
  /**
   * 呼び出し元への返信オブジェクト。
   */
  private IJMFReturnObject mNotifyObj = null;
  /**
   * ＪＯＢＩＤ。
   */
  private String mJobID = null;
  /**
   * 命令ID。
   */
  private int mOperationID = -1;
  /**
   * コマンドタイプ。
   */
  private String mCmdType = null;
  /**
   * 送信ＪＭＦ２階層目にぶら下がる親Node。
   */
  private HJEntity mParamNode = null;
  
  /**
   * コンストラクタ。
   * @param inServer ServerEntity
   * @param inNotifyObj ＪＭＦベースの返信オブジェクト。
   * @param inJobID String
   * @param inOperationID int
   * @param inCmdType String
   * @param inEntity HJEntity
   */
  public JMFSenderThread ( 
      ServerEntity inServer,
      IJMFReturnObject inNotifyObj,
      String inJobID,
      int inOperationID, 
      String inCmdType, 
      HJEntity inEntity ) {
    mServer = inServer;
    mNotifyObj = inNotifyObj;
    mJobID = inJobID;
    mOperationID = inOperationID;
    mCmdType = inCmdType;
    mParamNode = inEntity;
  }

  /**
   * Runnable実装。スレッド開始時に呼び出す。
   */
  public void run ( ) {
    post1 ( );
  }
  /**
   * サーバ通信→結果返信の順で実行する。
   */
  private void post1 ( ) {
    if ( mCmdType != null && mParamNode != null ) {
      ServiceImplException se = null;
      try {
        mServer.Post ( 
            mOperationID,
            mJobID,
            mCmdType,
            mParamNode );
      }
      catch ( ServiceImplException ie ) {
        // Only ServiceImplException is captured; any other exception from Post leaves run with no
        // notification.
        se = ie;
      }
      if ( mNotifyObj != null ) {
        ServiceImplException[] retSE = new ServiceImplException[1];
        retSE[0] = se;
        // Exceptions thrown by the callback are swallowed so they do not escape run.
        try {
          mNotifyObj.notifyJMFReturned ( retSE );
        }
        catch ( Exception e ) {
        }
      }
    }
    else {
      try {
        // mNotifyObj is not checked here; when it is null, the NullPointerException is swallowed
        // and nothing is reported.
        ServiceImplException[] retSE = new ServiceImplException[1];
        retSE[0] =  new ServiceImplException ( 10011 );
        mNotifyObj.notifyJMFReturned ( retSE );
      }
      catch ( Exception e ) {
      }
    }
  }
}
