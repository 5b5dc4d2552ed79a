/*
 * Holds the outcome of one JMF command as plain mutable fields: the command type and, when the
 * command failed, the error code, error type, newline-joined error message, job ID, and the user
 * and client holding a job lock. JMFResponseUtil fills it and JMFResponseEntity collects it.
 */
package jp.co.pelvalix.egl.hjapi.http.jmfres;

public class CommandResponseEntity {

  /**
   * コマンド種別
   * JMFでのTypeを取得
   */
  private String mCommandType = null;

  /**
   * 要求結果がエラーであった場合に格納するエラーコード。
   */
  private int mErrCode = 0;
  /**
   * エラーメッセージ。
   * HJComment.CommentStringのリスト。
   */
  private String mErrMsg = null;
  /**
   * 処理対象のジョブID。
   */
  private String mJobID = null;
  /**
   * ジョブにロックが存在した場合の、ロックユーザーID。
   */
  private String mLockUserID = null;
  /**
   * ジョブにロックが存在した場合の、ロッククライアント。
   */
  private String mLockClient = null;
  /**
   * エラーステータス
   */
  private String mErrType = null;

  /**
   * Returns every field to its declared default, null for the strings and 0 for the error code,
   * which is the same state as a new instance.
   */
  public void clear() {
    mCommandType = null;
    mErrCode = 0;
    mErrMsg = null;
    mJobID = null;
    mLockUserID = null;
    mLockClient = null;
    mErrType = null;
  }

  public int getErrCode() {
    return mErrCode;
  }

  public String getErrMsg() {
    return mErrMsg;
  }

  public String getJobID() {
    return mJobID;
  }

  public String getLockUserID() {
    return mLockUserID;
  }

  public String getLockClient() {
    return mLockClient;
  }

  public String getErrType() {
    return mErrType;
  }

  public void setErrCode(int inValue) {
    mErrCode = inValue;
  }

  public void setErrMsg(String inValue) {
    mErrMsg = inValue;
  }

  public void setJobID(String inValue) {
    mJobID = inValue;
  }

  public void setLockUserID(String inValue) {
    mLockUserID = inValue;
  }

  public void setLockClient(String inValue) {
    mLockClient = inValue;
  }

  public String getCommandType() {
    return mCommandType;
  }

  public void setCommandType(String inValue) {
    mCommandType = inValue;
  }

  public void setErrType(String inValue) {
    mErrType = inValue;
  }
}
