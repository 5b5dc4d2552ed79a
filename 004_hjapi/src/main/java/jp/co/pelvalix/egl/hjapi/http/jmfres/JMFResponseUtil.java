/*
 * Turns HJResponse objects from JMF replies into JMFResponseEntity results. Both convertResponse
 * overloads copy the operating user and server name from the ServerEntity when one is given, and
 * set the job ID and process time. For each response with a nonzero return code they set the error
 * flag and append a CommandResponseEntity built by convertCmdRes. Successful responses leave no
 * command entry, so an empty list with a false flag means no command failed.
 */
package jp.co.pelvalix.egl.hjapi.http.jmfres;

import java.util.List;

import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.http.ServerEntity;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJComment;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJError;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJNotification;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJResponse;
import jp.co.pelvalix.egl.hjapi.user.User;

public class JMFResponseUtil {

  /**
   * Single-response form: the job ID is passed through unchanged, and at most one command entry is
   * added, carrying that job ID.
   */
  public JMFResponseEntity convertResponse(HJResponse inResponse, ServerEntity inServer, String inJobID) {
    CommandResponseEntity cmd = null;
    // 入力を確認
    boolean bInServer = inServer != null;

    // 戻り値を作成
    JMFResponseEntity jRes = new JMFResponseEntity();
    if (bInServer) {
      User inUser = inServer.getUser();
      if (inUser != null) {
        jRes.setOperationUserID(inServer.getUser().getID());
      }
      jRes.setServerName(inServer.getName());
    }

    jRes.setJobID(inJobID);
    jRes.setProcessTime(inResponse.getAttTime());

    // NGの場合
    if (0 != inResponse.getAttReturnCode().intValue()) {
      jRes.setErrFlg(true);
      cmd = convertCmdRes(inResponse);
      cmd.setJobID(inJobID);
      jRes.addCommandResponse(cmd);
    }

    return jRes;
  }

  /**
   * Batch form: inResponse must hold at least one element, because the process time is read from
   * the last one. When inJobID_ary is not null, it is indexed in step with inResponse.
   */
  public JMFResponseEntity convertResponse(HJResponse[] inResponse, ServerEntity inServer, String[] inJobID_ary) {
    CommandResponseEntity cmd = null;
    boolean bSetJobID = false;

    boolean bInServer = inServer != null;
    boolean bInJobID = false;

    if (inJobID_ary == null) {
      bInJobID = false;
    } else {
      bInJobID = true;
      if (inResponse.length != inJobID_ary.length) {
      }
    }

    // 戻り値を作成
    JMFResponseEntity jRes = new JMFResponseEntity();
    if (bInServer) {

      // 操作ユーザーID
      User inUser = inServer.getUser();
      if (inUser != null) {
        jRes.setOperationUserID(inServer.getUser().getID());
      }

      // サーバ名
      jRes.setServerName(inServer.getName());
    }

    // JobIDは、最初にエラーとなった要素のJobIDを後で設定する
    jRes.setJobID("");

    // 処理時間は、配列の最後の要素を利用する
    jRes.setProcessTime(inResponse[inResponse.length - 1].getAttTime());

    // エラーが見つかった場合は、そのメッセージを残す
    for (int i = 0; i < inResponse.length; i++) {

      // NGの場合
      if (0 != inResponse[i].getAttReturnCode().intValue()) {
        jRes.setErrFlg(true);
        cmd = convertCmdRes(inResponse[i]);

        // JobID配列がある場合は、JobIDに一番最初に出現した値を設定する
        if (bInJobID) {
          cmd.setJobID(inJobID_ary[i]);

          // JobIDを設定する
          if (bSetJobID == false) {
            // Only the first failing element's job ID reaches the header. For example, with return
            // codes 0, 5, 7 and IDs A, B, C, the header gets B while the entries carry B and C.
            // Without an ID array the header stays the empty string.
            jRes.setJobID(inJobID_ary[i]);
            bSetJobID = true;
          }
        }

        jRes.addCommandResponse(cmd);
      }
    }

    return jRes;
  }

  /**
   * レスポンス情報をコマンドレスポンス情報に変換します。
   * 
   * @param inResponse 変換するレスポンス情報
   * @return コマンドレスポンス情報
   */
  private CommandResponseEntity convertCmdRes(HJResponse inResponse) {
    // 戻り値を作成
    CommandResponseEntity cRes = new CommandResponseEntity();

    // JMFのTypeを設定
    cRes.setCommandType(inResponse.getAttType());

    // NGの場合
    if (0 != inResponse.getAttReturnCode().intValue()) {
      HJNotification retNotif = inResponse.getNotification();

      // エラー情報を取得
      HJError retErr = retNotif.getNodeError();

      cRes.setErrType(retNotif.getAttType());

      cRes.setErrCode(Integer.valueOf(retErr.getAttErrorID()));

      // ErrorMessageの作成
      StringBuffer sb = new StringBuffer();
      sb.append("");
      // Each comment string is followed by a newline, so comments X and Y give "X\nY\n", and no
      // comments give an empty message.
      List errMsgList = retNotif.getNodeCommentList();
      HJComment msg = null;
      for (int i = 0; i < errMsgList.size(); i++) {
        msg = (HJComment) errMsgList.get(i);
        sb.append(msg.getCommentString() + "\n");
      }
      cRes.setErrMsg(sb.toString());

      // ジョブロックが有効な情報かを確認
      if (retNotif.getLockInfoEntity() != null) {
        // The lock user name and host name are copied only when the notification carries lock
        // info; otherwise both stay null.
        LockInfoEntity lock = retNotif.getLockInfoEntity();
        cRes.setLockUserID(lock.getAttLockUserName());
        cRes.setLockClient(lock.getAttLockUserHostName());
      } // ロック情報nullチェック
    }

    return cRes;
  }
}
