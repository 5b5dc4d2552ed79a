/*
 * Loads one error entry for a numeric code from MS932-encoded text files, in two passes that share
 * the fields mDirPath, mCode and mUniqueCode. First the table file ErrFileTable.txt is read. On
 * the server path its matching line yields an offset that is added to the code to form the unique
 * code. On the client path the chosen line names the error file, which replaces mDirPath, and the
 * code is cut to its local part. Then the error file is scanned for the "Code:" line of mCode, and
 * the fixed run of lines after it fills level, control, element, buttons and the four texts; the
 * table pass must run first because it can change the path and code the second pass reads.
 */
package jp.co.pelvalix.egl.evt.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * エラーファイルからエラー情報を取得するクラスです。<br>
 * 
 */
public class ErrorFileParser {
   /** クラス名 */
   private final static String CNAME = "ErrorFileParser";

   /** ErrorTableファイル名 */
   private final static String ERRFILE_TABLE_FILE_NAME = "ErrFileTable.txt";

   /** エラーコード */
   private int mCode;
   /** エラーコード（固有） */
   private int mUniqueCode;

   /** エラーレベル */
   private int mLevel;
   /** コントロール */
   private int mControl;
   /** 使用機器 */
   private int mElement;
   /** 表示ボタン */
   private String[] mButton = null;
   /** 情報格納エリア１ */
   private String mInfo = null;
   /** メッセージ */
   private String mMessage = null;
   /** 情報格納エリア２ */
   private String mOther = null;
   /** コメント */
   private String mSolution = null;

   /**
    * On the server path this is the error file itself, with the table in its parent. On the client
    * path it starts as the directory holding the table and is replaced by the matched error file
    * inside it.
    */
   private File mDirPath;

   /**
    * モジュールエラーファイルから取得したエラー情報を、ErrorFileParserオブジェクトにセットします。<br>
    * 
    * @param dirPath 読み込むエラーファイルのパス
    * @param code エラーコード
    * @return ErrorFileParserオブジェクト
    * @throws Exception
    */
   static ErrorFileParser getServerErrorFileInfo(File dirPath, int code)
         throws Exception {
      ErrorFileParser obj = new ErrorFileParser(dirPath, code);
      // On the server path the table lookup only sets mUniqueCode and leaves mDirPath and mCode as
      // passed in.
      obj.loadErrorTable(true);
      obj.loadErrorFile();
      return obj;
   }

   /**
    * モジュールエラーファイルから取得したエラー情報を、ErrorFileParserオブジェクトにセットします。<br>
    * 
    * @param dirPath 読み込むエラーファイルのパス
    * @param code エラーコード
    * @return ErrorFileParserオブジェクト
    * @throws Exception
    */
   static ErrorFileParser getClientErrorFileInfo(File dirPath, int code)
         throws Exception {
      ErrorFileParser obj = new ErrorFileParser(dirPath, code);
      // On the client path the table lookup may rewrite mDirPath and mCode, so loadErrorFile must
      // come after it.
      obj.loadErrorTable(false);
      obj.loadErrorFile();
      return obj;
   }

   /**
    * ErrorFileParserのコンストラクタです。<br>
    * このコンストラクタは他から呼び出すことができません。<br>
    * 使う場合はgetServerErrorFileInfo(File, int)またはgetClientErrorFileInfo(File, int)メソッドを利用してください。<br>
    * 
    * @param dirPath エラーファイルを読み込むのフルパスです。
    * @param code エラーコードです。
    */
   private ErrorFileParser(File dirPath, int code) {
      mCode = code;
      mDirPath = dirPath;
      // Stays 0 unless a table pass sets it.
      mUniqueCode = 0;
   }

   /**
    * エラーファイルからエラー情報を取得し、メンバ変数にセットします。<br>
    * 
    * @throws Exception
    */
   private void loadErrorFile() throws Exception {

      BufferedReader bufferedReader = null;
      try {
         bufferedReader = new BufferedReader(new InputStreamReader(
               new FileInputStream(mDirPath), "MS932"));
         // Positions the reader just past the matching "Code:" line, so readErrorFile sees only
         // that entry's lines.
         seekCode(bufferedReader, mCode);
         readErrorFile(bufferedReader);
         bufferedReader.close();
         bufferedReader = null;
      } catch (Exception e) {
         // Failures are logged and swallowed, so the object is still returned with whatever fields
         // were already set; the rest keep their defaults, e.g. mButton null and level 0. This
         // also covers a client lookup with no table match, where mDirPath is still a directory.
         LoggerHolder.getLogger().warning(
               new LogMessage("NotFound error code. code=" + mCode + " File="
                     + mDirPath, "loadErrorFile", CNAME));
         e.printStackTrace();
      } finally {
         if (bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (IOException ioe) {
            }
            bufferedReader = null;
         }
      }
   }

   /**
    * エラーテーブルファイルからエラー情報を取得し、Uniqueコードを取得します。<br>
    * 
    * @param isServer Server側でエラー情報を取得する場合、true Client側でエラー情報を取得する場合、false
    * @throws Exception
    */
   private void loadErrorTable(boolean isServer) throws Exception {
      BufferedReader bufferedReader = null;
      try {
         if (isServer) {
            // On the server side the table sits beside the error file, in its parent directory.
            File errorTableFile = new File(mDirPath.getParent(),
                  ERRFILE_TABLE_FILE_NAME);
            bufferedReader = new BufferedReader(new InputStreamReader(
                  new FileInputStream(errorTableFile), "MS932"));
            seekCodeFromTable(bufferedReader);
         } else {
            // On the client side mDirPath is still the directory itself.
            File errorTableFile = new File(mDirPath, ERRFILE_TABLE_FILE_NAME);
            bufferedReader = new BufferedReader(new InputStreamReader(
                  new FileInputStream(errorTableFile), "MS932"));
            seekTableFromCode(bufferedReader, mCode);
         }
         bufferedReader.close();
         bufferedReader = null;
      } catch (Exception e) {
         LoggerHolder.getLogger().warning(
               new LogMessage("Cannot read ErrorTableFile. " + e.getMessage(),
                     "loadErrorFile", CNAME));
         // Unlike loadErrorFile, table failures reach the factory caller, carrying only the
         // original message.
         throw new Exception(e.getMessage());
      } finally {
         if (bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (IOException ioe) {
            }
            bufferedReader = null;
         }
      }
   }

   /**
    * errファイルからエラー情報を取得します。<br>
    * 
    * @param bufferedReader ファイルオブジェクト
    * @throws IOException 自由にどうぞ
    */
   private void readErrorFile(BufferedReader bufferedReader) throws IOException {
      String line = "";
      // The entry's lines are read in a fixed order with no labels checked: level, control,
      // element, four button lines, info, message, other, solution. Each integer line is parsed
      // after its colon, e.g. "Level: 3" gives 3.
      mLevel = getErrorIntegerValue(bufferedReader.readLine());
      mControl = getErrorIntegerValue(bufferedReader.readLine());
      mElement = getErrorIntegerValue(bufferedReader.readLine());

      final int BUTTON_MAX = 4;
      String[] btn = new String[BUTTON_MAX];
      int btnEffectiveCnt = 0;
      // Exactly four button lines are always consumed, so the lines after them stay aligned even
      // when buttons are blank.
      for (int i = 0; i < BUTTON_MAX; i++) {
         line = bufferedReader.readLine();
         btn[i] = getErrorStringValue(line);
         if (btn[i].equals("") == false) {
            btnEffectiveCnt++;
         }
      }
      // Keeps the first btnEffectiveCnt entries in file order, e.g. "OK","Cancel","","" gives a
      // two-element array.
      mButton = new String[btnEffectiveCnt];
      for (int i = 0; i < mButton.length; i++) {
         mButton[i] = btn[i];
      }

      mInfo = getErrorStringValue(bufferedReader.readLine());
      mMessage = getErrorStringValue(bufferedReader.readLine());
      mOther = getErrorStringValue(bufferedReader.readLine());
      mSolution = getErrorStringValue(bufferedReader.readLine());
   }

   /**
    * ダブルクォートで囲まれた文字列を取得します。<br>
    * 
    * @param line エラーファイルの1行分の文字列
    * @return ダブルクォートで囲まれた文字列
    * @throws IOException 自由にどうぞ
    */
   private String getErrorStringValue(String line) throws IOException {
      String ret = null;
      // Splitting on double quotes and skipping the first token returns the text between the first
      // pair of quotes, e.g. Message: "Paper out" gives Paper out. Info: "" yields only one token,
      // so the result is the empty string.
      StringTokenizer st = new StringTokenizer(line, "\"");
      st.nextToken();
      if (st.hasMoreTokens()) {
         ret = st.nextToken();
      } else {
         ret = new String("");
      }
      return ret;
   }

   /**
    * コロン（：）から、エラー値を取得します。<br>
    * コントロールコードやエラーレベルは、この形式で取得します。<br>
    * 
    * @param line エラーファイルの1行分の文字列
    * @return ：から取得した、エラー値
    * @throws IOException 自由にどうぞ
    */
   private int getErrorIntegerValue(String line) throws IOException {
      // Returns the trimmed second colon-separated field, e.g. "Code: 120" gives 120; a line with
      // no colon or no number after it makes nextToken or parseInt throw.
      StringTokenizer st = new StringTokenizer(line, ":");
      st.nextToken();
      return Integer.parseInt(st.nextToken().trim());
   }

   /**
    * 情報格納エリア1からファイル名を返します。<br>
    * 
    * @param info 情報格納エリア1
    * @return ファイル名
    * @throws IOException 自由にどうぞ
    */
   private String getErrorFileName(String info) throws IOException {
      String ret = null;
      // StringTokenizer treats "**" as the single delimiter character '*', so the first field is
      // everything before the first asterisk. The name is that field's text before its first
      // colon, e.g. a.err: "200000" gives a.err.
      StringTokenizer st = new StringTokenizer(info, "**");
      String f = st.nextToken();
      if (f.indexOf(":") != -1) {
         ret = f.substring(0, f.indexOf(":"));
      } else {
         ret = new String("");
      }
      return ret;
   }

   /**
    * 基準となるエラーファイルのパスとエラーテーブルのファイル名が一致した場合受け取り、 ２重引用符から値を取得します。<br>
    * 
    * @param info 情報格納エリア1
    * @return ２重引用符から取得したuniqueコード
    * @throws IOException 自由にどうぞ
    */
   private String getUniqueErrorCode(String info) throws IOException {
      String ret = null;
      String f = "";
      // Empty lines are not parsed and keep f empty, so they match only an empty file name.
      if (info.equals("") == false) {
         f = getErrorFileName(info);
      }
      // The match is case-insensitive against the error file's own name, e.g. table line A.ERR:
      // "200000" matches file a.err and returns 200000.
      if (f.toLowerCase().equals(mDirPath.getName().toLowerCase())) {
         ret = getErrorStringValue(info);
      } else {
         ret = new String("");
      }
      return ret;
   }

   /**
    * クライアント側で、ファイルパスから各errファイルを読み込む際に、 バッファリーダから読み込む1行文字列が、指定のエラーコードと一致したか判断します。<br>
    * 
    * @param bufferedReader エラーファイルのバッファリーダ
    * @param code エラーコード
    * @throws IOException エラーコードのindex取得 または 1行文字列の取得の失敗
    */
   private void seekCode(BufferedReader bufferedReader, int code)
         throws IOException {

      if (bufferedReader == null) {
         throw new IOException();
      }
      String line = null;

      do {
         // Scans forward to the first line containing "Code:" whose value equals code; reaching
         // end of file throws, which loadErrorFile logs.
         line = bufferedReader.readLine();
         if (line == null) {
            throw new IOException("NotFound error code. Path=" + mDirPath
                  + " Code=" + mCode);
         }
         if (line.indexOf("Code:") != -1) {
            if (getErrorIntegerValue(line) == code) {
               break;
            }
         }
      } while (line != null);
   }

   /**
    * サーバー側でのuniqueエラーコード取得の時のみ使用するメソッドです。<br>
    * errorテーブルファイルから、uniqueなエラーコード取得のためのエラーファイルのパスを取得します。<br>
    * 
    * @param bufferedReader エラーファイル（errorテーブル）のバッファリーダ<br>
    * @throws IOException 自由にどうぞ
    */
   private void seekCodeFromTable(BufferedReader bufferedReader)
         throws IOException {
      if (bufferedReader == null)
         throw new IOException("ErrorTableFileReader is null.");

      String l = null;
      String tableUniqueCode = new String("");
      while ((l = bufferedReader.readLine()) != null) {
         if (l == null) {
            LoggerHolder.getLogger().warning(
                  new LogMessage("NotFound error code.", "seekCodeFromTable",
                        CNAME));
            continue;
         }
         // The first line that names this error file ends the scan.
         tableUniqueCode = getUniqueErrorCode(l);
         if (tableUniqueCode.equals("") == false) {
            break;
         }
      }

      // Worked case: code 15 with a matching line carrying "200000" gives unique code 200015; with
      // no match the unique code is the code itself.
      if (l != null && (l.equals("") == false)
            && (tableUniqueCode.equals("") == false)) {
         this.mUniqueCode = mCode + Integer.parseInt(tableUniqueCode);
      } else {
         this.mUniqueCode = mCode;
      }
   }

   /**
    * サーバー側での読み込まれるエラーファイルをエラーコードから取得するためのメソッドです。<br>
    * errorテーブルファイルから、対象のエラーファイルのパスを取得します。<br>
    * 
    * @param bufferedReader エラーファイル（errorテーブル）のバッファリーダ<br>
    * @param code エラーコード<br>
    * @throws IOException 自由にどうぞ
    */
   private void seekTableFromCode(BufferedReader bufferedReader, int code)
         throws IOException {
      if (bufferedReader == null)
         throw new IOException();

      String l = null;
      int errTableCode = 0;
      while ((l = bufferedReader.readLine()) != null) {
         if (l == null) {
            LoggerHolder.getLogger().warning(
                  new LogMessage("NotFound error code.",
                        "seekCodeFromTable", CNAME));
            continue;
         }
         // Codes shorter than six characters use the table line whose quoted value is "0" and keep
         // the code unchanged, since errTableCode stays 0.
         if (String.valueOf(code).length() < 6) {
            if (l.equals("") == false && getErrorStringValue(l).equals("0")) {
               break;
            }
         } else if (l.equals("") == false) {
            // Longer codes pick the line for their hundred-thousand block, e.g. 712345 / 100000 *
            // 100000 = 700000.
            errTableCode = code / 100000 * 100000;
            if (getErrorStringValue(l).equals(String.valueOf(errTableCode))) {
               break;
            }
         }
      }
      // With no matching line, l is null and mDirPath stays the directory, so the later file read
      // fails and is logged.
      if (l != null && (l.equals("") == false)) {
         searchErrFile(l, errTableCode);
      }
   }

   /**
    * 対象のerrファイルを検索します。<br>
    * サーバ側のuniqueエラーコード取得時に切り分けたエラーコードの値を新たにセットします。 また、各uniqueエラーコードを取得した場合も、
    * クライアントから取得したエラーコードを切り分けた後の値を新たにセットします。<br>
    * 
    * @param errorFilePath エラーファイルのパス
    * @param errCode 切り分け計算用値
    * @throws IOException 自由にどうぞ
    */
   private void searchErrFile(String errorFilePath, int errCode) throws IOException {

      // The unique code is the code before splitting, e.g. 712345.
      mUniqueCode = mCode;
      String parent = mDirPath.getPath();
      // The error file name comes from the table line via getErrorFileName and is joined under the
      // directory with a slash.
      mDirPath = new File(parent + "/" + getErrorFileName(errorFilePath));

      if (errCode != 0) {
         // Subtracting the block leaves the local code, e.g. 712345 - 700000 = 12345, which
         // seekCode then looks for in the file.
         int code = mCode - errCode;
         mCode = 0;
         mCode = code;
      }
   }

   /**
    * Uniqueコード(帳票が使用？)を返します。<br>
    * 
    * @return Uniqueコード(帳票が使用？)
    */
   public int getUniqueCode() {
      return mUniqueCode;
   }

   /**
    * クライアント側でのローカルなエラーコードを返します。<br>
    * 
    * @return ローカルなエラーコード
    */
   public int getLocalErrorCode() {
      // After a client lookup with a six-digit code this is the reduced code; otherwise it is the
      // code passed in.
      return mCode;
   }

   /**
    * エラーレベル<br>
    * #1: 確認<br>
    * #2: 報告<br>
    * #3: 警告<br>
    * #4: エラー<br>
    * #5: 重大<br>
    * 
    * @return エラーレベル
    */
   public int getLevel() {
      return mLevel;
   }

   /**
    * 引数にどのエラーコードがはいったのかを コントロールする値を返します。
    * 
    * @return コントロール<br>
    * 0: 処理続行<br>
    * 1: 数値入力<br>
    * 2: スタッフ呼び出し(要キャンセル)<br>
    * 3: スタッフ呼び出し<br>
    * 4: 分岐<br>
    */
   public int getControl() {
      return mControl;
   }

   /**
    * 使用機器<br>
    * 8以上：警告電飾点灯<br>
    * 1以上：フォーレ一次停止<br>
    * 
    * @return 使用機器
    */
   public int getElement() {
      return mElement;
   }

   /**
    * ボタンに表示する文字列の配列返します。<br>
    * スタッフ呼び出しの場合はボタン数は固定で４つです。<br>
    * スタッフ呼び出しでない場合はボタンの数が可変になり設定によっては０個になります。<br>
    * 
    * @return ボタンに表示する文字列の配列
    */
   public String[] getButton() {
      // Null if the error file could not be read.
      return mButton;
   }

   /**
    * INFO情報返します。<br>
    * 
    * @return INFO
    */
   public String getInfo() {
      return mInfo;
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
    * OTHER情報を返します。<br>
    * 
    * @return OTHER情報
    */
   public String getOther() {
      return mOther;
   }

   /**
    * コメントを返します。<br>
    * 
    * @return コメント
    */
   public String getSolution() {
      return mSolution;
   }

}
