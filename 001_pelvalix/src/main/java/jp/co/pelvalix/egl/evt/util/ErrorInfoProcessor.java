package jp.co.pelvalix.egl.evt.util;

import java.io.File;

/**
 * エラーファイルパース、メッセージ生成など、ErrorInfo系クラスに委譲した形をとります。<br>
 * ErrorInfoProcessorのインスタンスを生成することで、インタフェースErrorInfoが持っているのメソッドは一通り使用可能です。<br>
 * 
 */
public class ErrorInfoProcessor {

   private ErrorInfo mErrorInfo;

   public static ErrorInfoProcessor getClientErrorInfo(File errorFileDir,
         int errorCode, String messages) throws Exception {
      return new ErrorInfoProcessor(errorFileDir, errorCode, new String[] { messages }, null);
   }

   /**
    * ErrorInfoProcessorのインスタンス生成時に mErrorInfoにErrorInfoの実装クラス（TfErrorInfoProcessor）をセットします。<br>
    * 
    * @param errorFileDir エラーファイルのディレクトリ
    * @param errorCode エラーコード
    * @param messages メッセージ変数に挿入したい引数の配列
    * @param errorInfoType エラー情報オブジェクトのタイプを表す文字列（未使用）
    * @throws Exception
    */
   private ErrorInfoProcessor(File errorFileDir, int errorCode,
         String[] messages, String errorInfoType) throws Exception {
      // errorInfoType is ignored. Every instance wraps a TfErrorInfoProcessor, and that object is
      // the only state this class holds.
      mErrorInfo = new TfErrorInfoProcessor(errorFileDir, errorCode, messages);
   }

   /** ======== ErrorInfoインタフェースのgetterメソッド ========= */

   /**
    * エラークラスを返します。
    * 
    * @return エラークラス
    */
   public String getErrorClass() {
      // All getters forward to mErrorInfo, which is set once in the constructor. Any exception
      // from building it leaves no instance behind.
      return mErrorInfo.getErrorClass();
   }

   /**
    * エラーファイルのタイプを返します。
    * 
    * @return エラーファイルのタイプ
    */
   public String getErrorFileType() {
      return mErrorInfo.getErrorFileType();
   }

   /**
    * エラークラスがRequestかどうか判定します。<br>
    * 
    * @return エラークラスがRequestの場合 true
    */
   public boolean isRequest() {
      return mErrorInfo.isRequest();
   }

   /**
    * エラークラスがQueryかどうか判定します。<br>
    * 
    * @return エラークラスがQueryの場合 true
    */
   public boolean isQuery() {
      return mErrorInfo.isQuery();
   }

   /**
    * エラークラスがReportかどうか判定します。<br>
    * 
    * @return エラークラスがReportの場合 true
    */
   public boolean isReport() {
      return mErrorInfo.isReport();
   }

   /**
    * 各モジュールごとのエラーコードを教えます。<br>
    * 
    * @return 各モジュールごとのエラーコード
    */
   public int getLocalErrorCode() {
      return mErrorInfo.getLocalErrorCode();
   }

   /**
    * モジュール（クラス）名を教えます。<br>
    * 
    * @return モジュール（クラス）名
    */
   public String getModuleName() {
      return mErrorInfo.getModuleName();
   }

   /**
    * 表示メッセージに挿入したい文字列を配列で教えます。<br>
    * 
    * @return 表示メッセージに挿入したい文字列を格納したString型の配列
    */
   public String[] getMessageStr() {
      // Forwards to getAdditionalMessages even though the name differs from the interface method.
      return mErrorInfo.getAdditionalMessages();
   }

   /**
    * モジュール横断的に一意のコードを教えます。<br>
    * 
    * @return モジュール横断的に一意のコード
    */
   public int getUniqueCode() {
      return mErrorInfo.getUniqueCode();
   }

   /**
    * エラーレベル<br>
    * #1:確認＜br＞ #2:報告＜br＞ #3:警告＜br＞ #4:エラー＜br＞ #5:重大<br>
    * 
    * @return エラーレベル
    */
   public int getLevel() {
      return mErrorInfo.getLevel();
   }

   /**
    * コントロール<br>
    * 0: 処理続行<br>
    * 1: 数値入力<br>
    * 2: スタッフ呼び出し(要キャンセル)<br>
    * 3: スタッフ呼び出し<br>
    * 4: 分岐<br>
    * 
    * @return コントロール
    */
   public int getControl() {
      return mErrorInfo.getControl();
   }

   /**
    * 表示ボタンの数（可変）を返します。<br>
    * 
    * @return 表示ボタンの数（可変）
    */
   public int getButtonCount() {
      return mErrorInfo.getButtonCount();
   }

   /**
    * 表示ボタンのを取得します。<br>
    * 表示ボタンの数（可変）以上のインデックスの場合、例外が発生します。<br>
    * 
    * @param index 表示ボタンのインデックス
    * @return 表示ボタンの文字列
    * @throws IndexOutOfBoundsException 表示ボタン数以上のインデックスが渡された場合
    */
   public String getBottunString(int index) throws IndexOutOfBoundsException {
      // Index range checking is left to the wrapped object, which throws IndexOutOfBoundsException
      // past its button count.
      return mErrorInfo.getBottunString(index);
   }

   /**
    * INFO情報を教えます。<br>
    * 
    * @return INFO情報
    */
   public String getInfo() {
      return mErrorInfo.getInfo();
   }

   /**
    * メッセージを教えます。<br>
    * 
    * @return エラーメッセージ
    */
   public String getMessage() {
      return mErrorInfo.getMessage();
   }

   /**
    * OTHER情報を教えます。<br>
    * 
    * @return OTHER情報
    */
   public String getOther() {
      return mErrorInfo.getOther();
   }

   /**
    * Solutionを教えます。<br>
    * 
    * @return Solution
    */
   public String getSolution() {
      return mErrorInfo.getSolution();
   }

}
