/*
 * Writes JobMessage records to two MultiOutputStream sinks: levels 30 and above go to the error
 * sink and lower levels to the normal sink. A stream added with appendOutput joins both sinks, and
 * debug mode also echoes to the console, replacing System.out and System.err.
 */
package jp.co.pelvalix.egl.hjapi.config;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.Logger;
import jp.co.pelvalix.egl.stuff.log.MultiOutputStream;

/**
 * 目的：HJ用ログ出力クラス
 *
 */

public class JobLogger extends Logger {
  /** 改行文字 */
  private static String sLineSp = System.getProperty("line.separator");

  private MultiOutputStream mOut = new MultiOutputStream();
  private MultiOutputStream mErr;
  /**
   * コンストラクタ
   * @param inLevel ログレベル
   * @param inDebug 標準出力・標準エラーにも出力する場合true
   */
  public JobLogger(int inLevel,boolean inDebug){
    super(inLevel);
    
    if (inDebug) {
      mOut.appendOutputStraem(System.out);
      // Replaces System.out for the whole process, so later System.out prints also reach every
      // stream appended to mOut.
      System.setOut(new PrintStream(mOut));
    }
    
    mErr = new MultiOutputStream();
    
    if (inDebug) {
      mErr.appendOutputStraem(System.err);
      System.setErr(new PrintStream(mErr));
    }
  }
  /**
   * OUTPUTストリームを追加する。
   * @param inOutput 出力ストリーム
   */
  public void appendOutput(OutputStream inOutput){
	 mOut.appendOutputStraem(inOutput);
	 // The same stream joins both sinks, so one log file receives normal, warning and error lines.
	 mErr.appendOutputStraem(inOutput);
  }
  /**
   * 【仕様】
   * 【機能】Exceptionによるエラーを出力する
   * @param inClass  出力呼び出し元のクラス名
   * @param inMethod 出力呼び出し元のメソッド名
   * @param inMessage 出力メッセージ
   * @param inErr    発生エラー
   */
  public synchronized void printStackTrace(String inClass,String inMethod,String inMessage,Exception inErr){
	StringBuffer out_msg = new StringBuffer();
	out_msg.append(inMessage + "\n");
	out_msg.append("=============== START JobServer StackTrace ===============\n");

	//Exception内容の表示
	out_msg.append("Exception :" + inErr.getClass().getName() + "\n");
	if(inErr.getMessage() != null){
	  out_msg.append("  Message :" + inErr.getMessage() + "\n");
	}
	//StackTrace内容の表示
	StackTraceElement[] trace = inErr.getStackTrace();
	int max = trace.length;
	for(int i = 0; i < max; i++){
	  StackTraceElement trc =  trace[i];
	  out_msg.append("       <-- " + trc.getClassName() + "." + trc.getMethodName() + ":");
	  //特殊条件（native method）
	  if(trc.isNativeMethod()){
	    out_msg.append("( Notive Method )");
	  }
	  out_msg.append("(" + trc.getFileName() + ":Line Number:" + trc.getLineNumber() + ")\n");
	}
    out_msg.append("=============== END   JobServer StackTrace ===============\n");
	// Level 40 takes the ERROR branch of log, so traces go to the error sink.
	log(40, new JobMessage(inClass,inMethod,out_msg.toString()));
  }

    /**
   * 【仕様】
   * 【機能】ログを出力する。
   * @param inLevel  ログレベル
   * @param inMessage 出力メッセージ
   */
  protected synchronized void log( int inLevel, LogMessage inMessage){
 	// The cast requires every message passed in to be a JobMessage.
 	JobMessage message = (JobMessage) inMessage;
    try {

      if (inLevel >= 30) {
        // Exactly 30 is tagged WARNINGS; 31 and above, such as 40, is tagged ERROR.
        if (inLevel == 30) {
          message.setLogType("WARNINGS");

        } else {
          message.setLogType("ERROR");
        }

        mErr.write(message.formatMessage().getBytes());
        mErr.flush();
      } else {
        message.setLogType("NORMAL");

        mOut.write(message.formatMessage().getBytes());
        mOut.flush();
      }
    } catch (IOException e) {
      // Write failures are printed, not rethrown, so log never passes an IOException to the
      // caller.
      e.printStackTrace();
    }
  }

}
