/*
 * Collects the result of one JMF request, or of a batch of them: who ran it, on which server,
 * when, whether any command failed, the job ID to report, and one CommandResponseEntity per failed
 * command. JMFResponseUtil builds it by setting the header values first and then appending command
 * results through addCommandResponse.
 */
package jp.co.pelvalix.egl.hjapi.http.jmfres;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JMFResponseEntity {

  /**
   * 操作ユーザーID
   */
  private String mOperationUserID = null;

  /**
   * サーバー名
   */
  private String mServerName = null;

  /**
   * 処理時間
   */
  private Calendar mProcessTime = Calendar.getInstance();

  /**
   * 実行時のエラーフラグ
   */
  private boolean mErrFlg = false;

  /**
   * JobID
   */
  private String mJobID = null;

  /**
   * 各コマンド結果リスト
   */
  private List mCommandResponseList = new ArrayList();

  /**
   * JMFコマンド種別
   */
  private String mJMFCommandType = null;

  /**
   * Resets the header values only. The process time becomes null rather than a fresh Calendar, and
   * the command response list keeps its entries.
   */
  public void clear() {
    mOperationUserID = null;
    mServerName = null;
    mProcessTime = null;
    mJMFCommandType = null;
    mErrFlg = false;
    mJobID = null;
  }

  public String getOperationUserID() {
    return mOperationUserID;
  }

  public String getServerName() {
    return mServerName;
  }

  public Calendar getProcessTime() {
    return mProcessTime;
  }

  public boolean getErrFlg() {
    return mErrFlg;
  }

  public String getJobID() {
    return mJobID;
  }

  public List getCommandResponseList() {
    return mCommandResponseList;
  }

  public void setOperationUserID(String inValue) {
    mOperationUserID = inValue;
  }

  public void setServerName(String inValue) {
    mServerName = inValue;
  }

  public void setProcessTime(Calendar inValue) {
    mProcessTime = inValue;
  }

  public void setErrFlg(boolean inValue) {
    mErrFlg = inValue;
  }

  public void setJobID(String inValue) {
    mJobID = inValue;
  }

  public void setCommandResponseList(List inValue) {
    mCommandResponseList = inValue;
  }

  /**
   * Null results are dropped, so the list holds only real entries. This is the same list object
   * that getCommandResponseList returns, so holders of it see each addition.
   */
  public void addCommandResponse(CommandResponseEntity inRes) {
    if (inRes != null) {
      mCommandResponseList.add(inRes);
    }
  }

  public String getJMFCommandType() {
    return mJMFCommandType;
  }

  public void setJMFCommandType(String inValue) {
    mJMFCommandType = inValue;
  }
}
