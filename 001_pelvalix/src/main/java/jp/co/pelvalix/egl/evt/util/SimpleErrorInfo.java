package jp.co.pelvalix.egl.evt.util;

import java.util.ArrayList;

/**
 * ErrorInfoインタフェースの、ErrorFilePraser以外による実装クラスです。<br>
 * Rtfresh, PawerShop, Tfレジ以外でも帳票のようにErrorInfoYカラ詳細情報を取得したい場合に利用します。
 * 
 */
public class SimpleErrorInfo implements ErrorInfo {

   /** エラークラス */
   private String mErrorClass;
   /** エラーレベル */
   private int mLevel;
   /** スタートモジュール名 */
   private String mModuleName;
   /** メッセージ用変数値 */
   private String[] mAdditionalMessage;
   /** エラーコード */
   private int mErrorCode;
   /** コントロール */
   private int mControl = 3;
   /** エラー時の表示ボタン */
   private ArrayList mButtonString = new ArrayList();
   /** エラーファイルのタイプ */
   private String mErrorFileType;
   /** INFO情報 */
   private String mInfo;
   /** メッセージ */
   private String mMessage;
   /** OTHER情報 */
   private String mOther;
   /** コメント */
   private String mSolution;

   /**
    * エラークラスを返します。<br>
    * エラークラスは、Error/ Fatal/ Warning/ Report/ Information/ Query/ Request
    * などがあります。 <br>
    * 
    * @return エラークラス
    * @see ERROR_CLASS_ERROR
    * @see ERROR_CLASS_FATAL
    * @see ERROR_CLASS_WARNING
    * @see ERROR_CLASS_REPORT
    * @see ERROR_CLASS_INFORMATION
    * @see ERROR_CLASS_QUERY
    * @see ERROR_CLASS_REQUEST
    */
   public String getErrorClass() {
      return mErrorClass;
   }

   /**
    * エラークラスをセットします。<br>
    * 
    * @param errorClass
    * @see ERROR_CLASS_ERROR
    * @see ERROR_CLASS_FATAL
    * @see ERROR_CLASS_WARNING
    * @see ERROR_CLASS_REPORT
    * @see ERROR_CLASS_INFORMATION
    * @see ERROR_CLASS_QUERY
    * @see ERROR_CLASS_REQUEST
    */
   public void setErrorClass(String errorClass) {

      // The class sets the level: Fatal 5, Error 4, Warning 3, Information 1, Report 1. Anything
      // else, including null, Query and Request, is stored as Warning with level 3. So isQuery and
      // isRequest cannot become true through this setter.
      if (ERROR_CLASS_FATAL.equals(errorClass)) {
         mErrorClass = ERROR_CLASS_FATAL;
         mLevel = 5;
      } else if (ERROR_CLASS_ERROR.equals(errorClass)) {
         mErrorClass = ERROR_CLASS_ERROR;
         mLevel = 4;
      } else if (ERROR_CLASS_WARNING.equals(errorClass)) {
         mErrorClass = ERROR_CLASS_WARNING;
         mLevel = 3;
      } else if (ERROR_CLASS_INFORMATION.equals(errorClass)) {
         mErrorClass = ERROR_CLASS_INFORMATION;
         mLevel = 1;
      } else if (null != errorClass && errorClass.endsWith(ERROR_CLASS_REPORT)) {
         mErrorClass = ERROR_CLASS_REPORT;
         mLevel = 1;
      } else {
         mErrorClass = ERROR_CLASS_WARNING;
         mLevel = 3;
      }
   }

   /**
    * エラークラスがRequestかどうか判定します。<br>
    * 
    * @return エラークラスがRequestの場合 true
    */
   public boolean isRequest() {
      return ERROR_CLASS_REQUEST.equals(mErrorClass);
   }

   /**
    * エラークラスがQueryかどうか判定します。<br>
    * 
    * @return エラークラスがQueryの場合 true
    */
   public boolean isQuery() {
      return ERROR_CLASS_QUERY.equals(mErrorClass);
   }

   /**
    * エラークラスがErrorかどうか判定します。<br>
    * 
    * @return エラークラスがErrorの場合 true
    */
   public boolean isError() {
      return ERROR_CLASS_ERROR.equals(mErrorClass);
   }

   /**
    * エラークラスがReportかどうか判定します。<br>
    * 
    * @return エラークラスがReportの場合 true
    */
   public boolean isReport() {
      return ERROR_CLASS_REPORT.equals(mErrorClass);
   }

   /**
    * 各モジュールごとのエラーコードを返します。<br>
    * ユニークコードを100000で割った余りです。<br>
    * 
    * @return 各モジュールごとのエラーコード
    */
   public int getLocalErrorCode() {
      // Keeps the low five digits, e.g. 700123 % 100000 = 123.
      return mErrorCode % 100000;
   }

   /**
    * 処理を受け付けた時点のモジュール（クラス名）文字列を返します。<br>
    * 
    * @return 処理を受け付けた時点のモジュール（クラス名）文字列
    */
   public String getModuleName() {
      return mModuleName;
   }

   /**
    * 処理を受け付けた時点のモジュール（クラス名）文字列をセットします。<br>
    * 
    * @param moduleName 処理を受け付けた時点のモジュール（クラス名）文字列
    */
   public void setModuleName(String moduleName) {
      mModuleName = moduleName;
   }

   /**
    * 表示メッセージに挿入したい文字列を配列で返します。<br>
    * メッセージ変数の記述の順番と一致させてください。<br>
    * なお、Messageにも改行コード(<BR>)は使用可能です。<br>
    * 
    * @return 表示メッセージに挿入したい文字列の配列
    */
   public String[] getAdditionalMessages() {
      // Returns the stored array itself, so changes through it show in this object.
      return mAdditionalMessage;
   }

   /**
    * 表示メッセージに挿入したい文字列を配列でセットします。<br>
    * 
    * @param additionalMessage 表示メッセージに挿入したい文字列の配列
    */
   public void setAdditionalMessage(String[] additionalMessage) {
      // The array is kept as given. Its order must follow the placeholders in the message.
      mAdditionalMessage = additionalMessage;
   }

   /**
    * モジュール横断的に一意のコードを返します。<br>
    * サーバーエラーコードです。<br>
    * 
    * @return モジュール横断的に一意のコード
    */
   public int getUniqueCode() {
      return mErrorCode;
   }

   /**
    * モジュール横断的に一意のコードをセットします。<br>
    * サーバーエラーコードです。<br>
    * 
    * @param errorCode モジュール横断的に一意のコード
    */
   public void setUniqueCode(int errorCode) {
      // Also changes getLocalErrorCode, which is derived from the same field.
      mErrorCode = errorCode;
   }

   /**
    * エラーレベルを返します。<br>
    * #1:確認＜br＞ #2:報告＜br＞ #3:警告＜br＞ #4:エラー＜br＞ #5:重大 <br>
    * 
    * @return エラーレベル
    */
   public int getLevel() {
      return mLevel;
   }

   /**
    * コントロールを返します。<br>
    * 0:   処理続行<br>
    * 1:   数値入力<br>
    * 2:   SC機能呼出（要キャンセル）<br>
    * 3:   SC機能呼出<br>
    * 8:   続行確認（SC）<br>
    * 9:   続行確認（キャンセル）<br>
    * 10:  ボタンのイメージ表示<br>
    * 
    * @return コントロールコード
    */
   public int getControl() {
      // Defaults to 3 until setControl is called.
      return mControl;
   }

   /**
    * コントロールをセットします。<br>
    * 
    * @param control コントロールコード
    */
   public void setControl(int control) {
      mControl = control;
   }

   /**
    * 表示ボタンの数（可変）を返します。<br>
    * 
    * @return 表示ボタンの数（可変）
    */
   public int getButtonCount() {
      // Counts only buttons added with addBottunStrign. It starts at 0.
      return mButtonString.size();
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
      // An index at or past the count throws IndexOutOfBoundsException from the list.
      return (String) mButtonString.get(index);
   }

   /**
    * 表示ボタンのを追加します。<br>
    * 
    * @param buttonString 表示ボタンの文字列
    */
   public void addBottunStrign(String buttonString) {
      // Buttons only accumulate, and the order of the calls gives the display index. Duplicates
      // and null are kept as given.
      mButtonString.add(buttonString);
   }

   /**
    * エラーファイルのタイプを返します。<br>
    * 
    * @return エラーファイルのタイプ
    */
   public String getErrorFileType() {
      return mErrorFileType;
   }

   /**
    * エラーファイルのタイプをセットします。<br>
    * 
    * @param errorFileType エラーファイルのタイプ
    */
   public void setErrorFileType(String errorFileType) {
      mErrorFileType = errorFileType;
   }

   /**
    * INFO情報を返します。<br>
    * 
    * @return INFO情報
    */
   public String getInfo() {
      return mInfo;
   }

   /**
    * INFO情報をセットします。<br>
    * 
    * @param info INFO情報
    */
   public void setInfo(String info) {
      mInfo = info;
   }

   /**
    * メッセージを返します。<br>
    * 
    * @return メッセージ
    */
   public String getMessage() {
      return mMessage;
   }

   /**
    * メッセージをセットします。<br>
    * 
    * @param message メッセージ
    */
   public void setMessage(String message) {
      mMessage = message;
   }

   /**
    * OTHER情報を返します。<br>
    * 
    * @return OTHER情報
    */
   public String getOther() {
      return mOther;
   }

   /**
    * OTHER情報をセットします。<br>
    * 
    * @param other OTHER情報
    */
   public void setOther(String other) {
      mOther = other;
   }

   /**
    * Solutionを返します。<br>
    * 
    * @return Solution
    */
   public String getSolution() {
      return mSolution;
   }

   /**
    * Solutionをセットします。<br>
    * 
    * @param solution Solution
    */
   public void setSolution(String solution) {
      mSolution = solution;
   }

}
