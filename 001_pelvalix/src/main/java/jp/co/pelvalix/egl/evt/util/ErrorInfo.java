package jp.co.pelvalix.egl.evt.util;

/**
 * このインターフェースの定数は、ErrorInfo系のクラスで定義している。<br>
 * 
 */
public interface ErrorInfo {

   /** Information(情報)エラークラス */
   static final String ERROR_CLASS_INFORMATION = "Information";
   /** Report(報告)エラークラス */
   static final String ERROR_CLASS_REPORT = "Report";
   /** Request(要求)エラークラス */
   static final String ERROR_CLASS_REQUEST = "Request";
   /** Warning(警告)エラークラス */
   static final String ERROR_CLASS_WARNING = "Warning";
   /** Error(エラー)エラークラス */
   static final String ERROR_CLASS_ERROR = "Error";
   /** Query(確認)エラークラス */
   static final String ERROR_CLASS_QUERY = "Query";
   /** Fatal(重大)エラークラス */
   static final String ERROR_CLASS_FATAL = "Fatal";

   /** メッセージ置換時のためのプレースホルダ。java.util.Formatterの文字列。 */
   static final String PERCENT_STRING = "%s";

   /** 改行シンボルを示す文字列。表示するときは取り除かれる。 */
   static final String LINE_TAG = "<BR>";
   /** 改行の記号 */
   static final String LINE_STRING = "\n";

   /** 上限のReportコード値。 */
   static final int UPPER_REPORT_CODE_VALUE = 800000;
   /** 下限のReportコード値。 */
   static final int LOWER_REPORT_CODE_VALUE = 700000;

   /**
    * エラークラスを返します。<br>
    * エラークラスは、Error/ Fatal/ Warning/ Report/ Information/ Query/ Request などがあります。<br>
    * 
    * @return エラークラス
    */
   public String getErrorClass();

   /**
    * エラークラスがRequestかどうか判定します。<br>
    * 
    * @return エラークラスがRequestの場合 true
    */
   public boolean isRequest();

   /**
    * エラークラスがQueryかどうか判定します。<br>
    * 
    * @return エラークラスがQueryの場合 true
    */
   public boolean isQuery();

   /**
    * エラークラスがErrorかどうか判定します。<br>
    * 
    * @return エラークラスがErrorの場合 true
    */
   public boolean isError();

   /**
    * エラークラスがReportかどうか判定します。<br>
    * 
    * @return エラークラスがReportの場合 true
    */
   public boolean isReport();

   /**
    * 各モジュールごとのエラーコードを返します。<br>
    * 
    * @return 各モジュールごとのエラーコード
    */
   public int getLocalErrorCode();

   /**
    * モジュール（クラス）名を返します。<br>
    * 
    * @return モジュール（クラス）名
    */
   public String getModuleName();

   /**
    * 表示メッセージに挿入したい文字列を配列で返します。<br>
    * メッセージ変数の記述の順番と一致させてください。 なお、Messageにも改行コード(<BR>)は使用可能です。<br>
    * 
    * @return 表示メッセージに挿入したい文字列の配列
    */
   public String[] getAdditionalMessages();

   /**
    * モジュール横断的に一意のコードを返します。<br>
    * 
    * @return モジュール横断的に一意のコード
    */
   public int getUniqueCode();

   /**
    * エラーレベル<br>
    * #1:確認＜br＞ #2:報告＜br＞ #3:警告＜br＞ #4:エラー＜br＞ #5:重大<br>
    * 
    * @return エラーレベル
    */
   public int getLevel();

   /**
    * コントロール<br>
    * 0:処理続行＜br＞ 1:数値入力＜br＞ 2:スタッフ呼び出し（要キャンセル＞br＞ 3:スタッフ呼び出し＜br＞ 4:分岐<br>
    * 
    * @return コントロール
    */
   public int getControl();

   /**
    * 表示ボタンの数（可変）を返します。<br>
    * 
    * @return 表示ボタンの数（可変）
    */
   public int getButtonCount();

   /**
    * 表示ボタンのを取得します。<br>
    * 表示ボタンの数（可変）以上のインデックスの場合、例外が発生します。<br>
    * 
    * @param index 表示ボタンのインデックス
    * @return 表示ボタンの文字列
    * @throws IndexOutOfBoundsException 表示ボタン数以上のインデックスが渡された場合
    */
   public String getBottunString(int index) throws IndexOutOfBoundsException;

   /**
    * サーバーエラーファイルでは、呼び出し元（帳票・瞬時帳票など）を示す識別子がはいります。<br>
    * クライアントエラーファイルの場合は、nullまたは空文字列が設定されます。<br>
    * 
    * @return エラーファイルのタイプ
    */
   public String getErrorFileType();

   /**
    * INFO情報を取得します。<br>
    * 
    * @return INFO情報
    */
   public String getInfo();

   /**
    * メッセージを取得します。<br>
    * 
    * @return メッセージ
    */
   public String getMessage();

   /**
    * OTHER情報を取得します。<br>
    * 
    * @return OTHER情報
    */
   public String getOther();

   /**
    * Solutionを取得します。<br>
    * 
    * @return Solution
    */
   public String getSolution();

}
