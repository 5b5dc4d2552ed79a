/*
 * Builds one error record from an error definition file and exposes its class, texts and buttons.
 * The server path takes a file, a numeric code string and a module name. The client path takes a
 * directory and a server code, and gets the local code from ErrorFileParser. Both paths fill the
 * message and other-information templates from one shared copy of the extra strings, so each extra
 * string ends up in at most one of the two texts. Classification reads the level, control and
 * unique code from the parser. The BypassReport methods find a tagged extra string, read a file
 * name from it, and can strip its tags and rebuild both texts.
 */
package jp.co.pelvalix.egl.evt.util;

import java.io.File;
import java.util.Arrays;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * 遷移エラーファイルよりの情報を解析するクラス.
 *
 */
public class TfErrorInfoProcessor implements ErrorInfo {

    /** クラス名. */
    private static final String CNAME = "TfErrorInfoProcessor";

    /** 遷移エラーファイルタイプ. */
    public static final String TF_ERR_FILE_TYPE = "TF_TYPE";

    /** エラーファイル名. */
    private String mErrorFileName = null;
    
    /** モジュール名. */
    private String mModuleName = null;
    
    /** ローカルエラーコード. */
    private int mLocalErrorCode = 0;
    
    /** 付加情報. */
    private String[] mAdditionalStr = new String[0];

    /** エラー詳細. */
    private String mMessage = null;
    
    /** その他情報. */
    private String mOther = null;
    
    /** エラー定義XMLファイルディレクトリ. */
    private File mDirPath = null;
    
    /** エラーファイルパーサ. */
    private ErrorFileParser mErrorFileParser = null;

    /** BypassReport 開始タグ. */
    private static final String BYPASS_START_TAG = "[(REPORT)]";

    /** BypassReport 終了タグ. */
    private static final String BYPASS_END_TAG = "[/(REPORT)]";
    /**
     * サーバーエラー情報を作成.<br>
     * 
     * @param pErrorFile エラーXMLファイル
     * @param pLocalErrorCodeStr ローカルエラーコード
     * @param pModuleName モジュール名
     * @param pAdditionalStr 付加情報
     * @throws Exception 例外
     */
    public static TfErrorInfoProcessor getServerErrorInfo(
            File pErrorFile, 
            String pLocalErrorCodeStr, 
            String pModuleName, 
            String[] pAdditionalStr) throws Exception {
        // Forwards to the protected constructor, which keeps this array itself as the extra
        // strings rather than a copy.
        return new TfErrorInfoProcessor(
                pErrorFile,
                pLocalErrorCodeStr,
                pModuleName,
                pAdditionalStr);
    }

    /**
     * サーバーエラー情報を作成.<br>
     * 
     * @param pErrorFile エラーXMLファイル
     * @param pLocalErrorCodeStr ローカルエラーコード
     * @param pModuleName モジュール名
     * @throws Exception 例外
     */
    public static TfErrorInfoProcessor getServerErrorInfo(
            File pErrorFile, 
            String pLocalErrorCodeStr, 
            String pModuleName) throws Exception {
        // With null the constructor uses an empty array, so no placeholder is filled and every %s
        // in the templates ends up as a space.
        return new TfErrorInfoProcessor(
                pErrorFile,
                pLocalErrorCodeStr,
                pModuleName,
                null);
    }

    /**
     * サーバーエラー情報を作成.<br>
     * 
     * @param pErrorFile エラーXMLファイル
     * @param pLocalErrorCodeStr ローカルエラーコード
     * @param pModuleName モジュール名
     * @param pAdditionalStr 付加情報
     * @throws Exception 例外
     */
    protected TfErrorInfoProcessor(
            File pErrorFile, 
            String pLocalErrorCodeStr, 
            String pModuleName, 
            String[] pAdditionalStr) throws Exception {
        
        // エラー定義XMLファイルディレクトリを保存
        mDirPath = pErrorFile.getParentFile();
        
        // The code string is parsed before the parser is built, because
        // ErrorFileParser.getServerErrorFileInfo takes the numeric code.
        try {
            // エラーファイル名設定
            mErrorFileName = pErrorFile.getName();

            // ローカルエラーコード設定
            mLocalErrorCode = Integer.parseInt(pLocalErrorCodeStr);

            // モジュール設定
            mModuleName = pModuleName;
            
            // エラーファイルパーサを作成
            mErrorFileParser = ErrorFileParser.getServerErrorFileInfo(pErrorFile, mLocalErrorCode);
            
            // 引数設定
            if (pAdditionalStr == null) {
                mAdditionalStr = new String[0];
            } else {
                // The caller's array is kept by reference, so later edits by
                // setMessageRemovedBypassReportTag also show in it.
                mAdditionalStr = pAdditionalStr;
            }
            // toArray gives a new array, and mergePerStr nulls each entry it uses in the array it
            // receives, so mAdditionalStr itself stays whole. The same copy goes to both calls:
            // with extras {A, B, C}, message "x %s y %s" and other "z %s", the message becomes "x
            // A y B", the copy becomes {null, null, C}, and the other becomes "z C".
            String[] tempStr = Arrays.asList(mAdditionalStr).toArray(new String[0]);

            // エラーメッセージ作成
            mMessage = mergePerStr(mErrorFileParser.getMessage(), tempStr, false);
            
            // その他情報設定
            mOther = mergePerStr(mErrorFileParser.getOther(), tempStr, true);
            
        } catch (NumberFormatException nfe) {
            // A non-numeric code is logged with all inputs and rethrown as a plain Exception.
            LoggerHolder.getLogger().error(new LogMessage(
                    "ErrorFile=" + pErrorFile 
                    + " Code=" + pLocalErrorCodeStr 
                    + " ModuleName=" + pModuleName 
                    + " AdditionalStr=" + pAdditionalStr, 
                    CNAME, 
                    CNAME));
            throw new Exception("[LocalErrorCode is not Number.]:" + nfe.getMessage());
        } catch (Exception e) {
            // Any other failure, such as one from the parser, is rethrown with the fields set so
            // far; fields not reached yet show as null or 0 in the text.
            LoggerHolder.getLogger().error(new LogMessage(
                    "ErrorFile=" + pErrorFile 
                    + " Code=" + pLocalErrorCodeStr 
                    + " ModuleName=" + pModuleName 
                    + " AdditionalStr=" + pAdditionalStr, 
                    CNAME, 
                    CNAME));
            throw new Exception(
                    "[ErrorFileName=" + mErrorFileName 
                    + ", LocalErrorCode=" + String.valueOf(mLocalErrorCode) 
                    + ", ModuleName=" + mModuleName 
                    + ", Message=" + mMessage 
                    + ", Other=" + mOther + "]" 
                    + e.getMessage());
        }
    }
    /**
     * コンストラクタ （クライアントエラー用）.<br>
     * 
     * @param pDirPath エラー定義XMLファイルディレクトリ
     * @param pServerErrorCode サーバーエラーコード
     * @param pAdditionalStr 付加情報
     * @throws Exception 例外
     */
    protected TfErrorInfoProcessor(
            File pDirPath, 
            int pServerErrorCode, 
            String[] pAdditionalStr) throws Exception {
        // エラー定義XMLファイルディレクトリを保存
        mDirPath = pDirPath;
        
        // クライアントエラー情報を設定
        setClientData(pServerErrorCode, pAdditionalStr);
    }

    /**
     * データ設定.<br>
     * 
     * @param pServerErrorCode サーバーエラーコード
     * @param pAdditionalStr 付加情報
     * @throws Exception 例外
     */
    private void setClientData(
            int pServerErrorCode, 
            String[] pAdditionalStr) throws Exception {

        try {
            // The client path has no module name, so it is fixed to "Unknown". The local code then
            // comes from the parser, not from the caller.
            mModuleName = "Unknown";

            mErrorFileParser = ErrorFileParser.getClientErrorFileInfo(mDirPath, pServerErrorCode);
            
            mLocalErrorCode = mErrorFileParser.getLocalErrorCode();
            
            if (pAdditionalStr == null) {
                mAdditionalStr = new String[0];
            } else {
                mAdditionalStr = pAdditionalStr;
            }
            // The same copy-and-share step as in the server constructor, so extras used in the
            // message are not repeated in the other information.
            String[] tempStr = Arrays.asList(mAdditionalStr).toArray(new String[0]);

            // エラーメッセージ作成
            mMessage = mergePerStr(mErrorFileParser.getMessage(), tempStr, false);
            
            // その他情報設定
            mOther = mergePerStr(mErrorFileParser.getOther(), tempStr, true);
           
        } catch (Exception ex) {
            // Logged at warning level, unlike the server path, then rethrown with whatever message
            // and other text were built before the failure.
            LoggerHolder.getLogger().warning(
                  new LogMessage("ErrorCode=" + pServerErrorCode + " AdditionalStr=" + pAdditionalStr,
                                 "setClientData",
                                 CNAME));
            throw new Exception("[Message=" + mMessage + ", Other=" + mOther + "]" + ex.getMessage());
        }
    }
    /**
     * % を追加文字列と置換.<br>
     * 
     * @param pMainStr 本文
     * @param pAdditionStr　追加文字列
     * @param pIsAdd 指定数以上のパラメータの追加可否
     * @return 本文
     */
    public String mergePerStr(
            String pMainStr, 
            String[] pAdditionStr, 
            boolean pIsAdd) {

        // メイン文字列がnullならそのまま返す
        if (pMainStr == null) {
            // A null template comes back as null, and pAdditionStr is left untouched.
            return pMainStr;
        }
        
        // The template is copied into a buffer, but the array argument is changed in place.
        StringBuffer mainStr = new StringBuffer(pMainStr);
        
        int count = 0;
        int perIndex = 0;  
        // % を引数の文字列と置換する
        while (count < pAdditionStr.length) {
            // 次の % を検索
            perIndex = mainStr.indexOf("%s");
            
            // %がなければ終了
            if (perIndex == -1) {
                // When no placeholder is left, the remaining extras stay in the array for the
                // append step or for a later call given the same array.
                break;
            }
            
            // 追加文字列がnullならば何もしない
            if (pAdditionStr[count] == null) {
                // A null extra is skipped without using up a placeholder, so the next non-null
                // extra fills that same %s: extras {null, B} on "a %s" give "a B".
                count++;
                continue;
            }
            
            // % を引数のString で置換する
            mainStr.delete(perIndex, perIndex + 2);
            // Deleting and then inserting at the same index swaps the two characters of %s for the
            // extra. Any %s inside the inserted text is found by the next search.
            mainStr.insert(perIndex, pAdditionStr[count]);
            
            count++;

            // 追加文字列をnullでつぶす
            pAdditionStr[count - 1] = null;
        }
        
        // 指定数以上のparameterをつけるか
        if (pIsAdd) {
            // Only when pIsAdd is true are extras that found no placeholder appended, each after
            // one space. For "z %s" with extras {A, B}, A fills the %s, the loop stops, and B is
            // appended, giving "z A B".
            for (int i = 0; i < pAdditionStr.length; i++) {
                if (pAdditionStr[i] == null) {
                    continue;
                }
                
                mainStr.append(" ").append(pAdditionStr[i]);
                pAdditionStr[i] = null;
            }
        }
        
        // 原文文字列置き換え
        return erasePercentS(AdditionalAttribute.toOriginalCRLF(mainStr.toString())).trim();
    }

    /**
     * 未指定のパーセント { %s } の削除をする．
     * 
     * @param pMessage メッセージ
     * @return スペースに置換した文字列
     */
    private String erasePercentS(String pMessage) {
        if (pMessage == null) {
            return null;
        }
        
        StringBuffer messageBuffer = new StringBuffer(pMessage);
        int pos;
        // Each pass replaces the first %s with one space. A space can never form a new %s with its
        // neighbours, so the loop ends.
        while ((pos = messageBuffer.indexOf("%s")) != -1) {
            messageBuffer = messageBuffer.delete(pos, pos + 2);
            messageBuffer.insert(pos, " ");
        }

        return messageBuffer.toString();
    }
    /**
     * エラークラスを返す.<br>
     * 
     * @return エラークラス
     */
    public String getErrorClass() {

        // The unique-code range is checked before the level, so a code from 700000 to 799999 is a
        // Report whatever its level and control.
        int level = mErrorFileParser.getLevel();
        int control = mErrorFileParser.getControl();
        int uniqueCode = mErrorFileParser.getUniqueCode();

        // エラーコードが 700000～799999なら レポート
        if (uniqueCode >= 700000 && uniqueCode < 800000) {
            return "Report";
        }

        // Level 3 splits on control: control 2 gives Query, and any other control gives Warning.
        // Levels outside 1 to 5 fall through to the final Warning.
        if (level == 1) {
            return "Information";
        } else if (level == 2) {
            return "Request";
        } else if (level == 3 && control != 2) {
            return "Warning";
        } else if (level == 4) {
            return "Error";
        } else if (level == 3 && control == 2) {
            return "Query";
        } else if (level == 5) {
            return "Fatal";
        }

        return "Warning";
    }
    /**
     * getErrorFileType.<br>
     * 
     * @return TF_ERR_FILE_TYPE
     */
    public String getErrorFileType() {
        return TF_ERR_FILE_TYPE;
    }

    /**
     * リクエストかチェック.<br>
     * 
     * @return 結果
     */
    public boolean isRequest() {
        boolean result = false;

        // Reads the level directly rather than calling getErrorClass. A level 2 error in the
        // Report code range is therefore a request here but a Report in getErrorClass.
        if (mErrorFileParser.getLevel() == 2) {
            result = true;
        }
        return result;
    }

    /**
     * クエリかチェック.<br>
     * 
     * @return 結果
     */
    public boolean isQuery() {
        boolean result = false;

        // True only for level 3 with control 2 and a unique code outside the Report range.
        if (this.getErrorClass().equals("Query")) {
            result = true;
        }
        return result;
    }
    /**
     * エラーかチェック.<br>
     * 
     * @return 結果
     */
    public boolean isError() {
        boolean result = false;

        // True only for level 4 with a unique code outside the Report range.
        if (this.getErrorClass().equals("Error")) {
            result = true;
        }
        return result;
    }

    /**
     * Reportかチェック.<br>
     * 
     * @return 結果
     */
    public boolean isReport() {
        boolean result = false;

        if (this.getErrorClass().equals("Report")) {
            result = true;
        }
        return result;
    }

    /**
     * ローカルエラーコードを返す.<br>
     * 
     * @return ローカルエラーコード
     */
    public int getLocalErrorCode() {
        return mLocalErrorCode;
    }
    /**
     * モジュール名を返す.<br>
     * 
     * @return　モジュール名
     */
    public String getModuleName() {
        return mModuleName;
    }

    /**
     * 追加文字列を返す.<br>
     * 
     * @return　追加文字列
     */
    public String[] getAdditionalMessages() {
        // Returns the stored array itself, so changes by the caller affect what the BypassReport
        // methods read.
        return mAdditionalStr;
    }
    /**
     * getUniqueCode.<br>
     * 
     * @return ユニークコード
     */
    public int getUniqueCode() {
        return mErrorFileParser.getUniqueCode();
    }
    /**
     * getLevel.<br>
     * 
     * @return level
     */
    public int getLevel() {
        return mErrorFileParser.getLevel();
    }
    /**
     * getControl.<br>
     * 
     * @return control
     */
    public int getControl() {
        return mErrorFileParser.getControl();
    }
    /**
     * getButtonCount.<br>
     * 
     * @return ボタンの数
     */
    public int getButtonCount() {
        String[] button = mErrorFileParser.getButton();
        // A null button list counts as zero buttons.
        if (button == null) {
            return 0;
        }

        return button.length;
    }
    /**
     * 指定ボタンを取得.<br>
     * 
     * @param index ボタンインデックス（1始まり）
     * @return ボタン文字列
     * @throws IndexOutOfBoundsException 例外
     */
    public String getBottunString(int index) throws IndexOutOfBoundsException {
        String buttonStr = new String("");
        String[] buttons = mErrorFileParser.getButton();
        // index is 1-based, so 1 reads the first button. 0, or any value above getButtonCount,
        // throws ArrayIndexOutOfBoundsException, a subclass of the declared exception.
        buttonStr = buttons[index - 1];
        return buttonStr;
    }
    /**
     * エラー情報を返す.<br>
     * 
     * @return エラー原因
     */
    public String getInfo() {
        return mErrorFileParser.getInfo();
    }

    /**
     * エラーメッセージを返す.<br>
     * 
     * @return メッセージ
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * その他情報を返す.<br>
     * 
     * @return その他情報
     */
    public String getOther() {
        return mOther;
    }

    /**
     * エラーの対応を返す.<br>
     * 
     * @return 対応
     */
    public String getSolution() {
        return mErrorFileParser.getSolution();
    }

    /**
     * メッセージをセット.<br>
     * 
     * @param pMessage
     *      メッセージ
     */
    public void setMessage(String pMessage) {
        // Replaces only the message; the other text and the extras stay as they were. A later
        // setMessageRemovedBypassReportTag overwrites this value.
        mMessage = pMessage;
    }

    // ----------------------------------------------------------------------
    // BypassReport関連
    // ----------------------------------------------------------------------

    /**
     * BypassReport対象かをチェック.<br>
     *
     * @return true: BypassReport対象, false: BypassReport対象ではない.
     */
    public boolean isBypassReport() {
        // True when any extra string holds both the start tag and the end tag.
        return (getBypassStringIndex() != -1);
    }

    /**
     * BypassReport対象の箇所のインデックスを取得.<br>
     *
     * @return mAdditionalStr のインデックス。 見つからなければ、-1.
     */
    private int getBypassStringIndex() {
        if (mAdditionalStr == null) {
            return -1;
        }

        int ret = -1;
        int startPos = -1;
        int endPos = -1;

        // The first extra holding both tags wins. The order of the two tags within it is not
        // checked here.
        for (int i = 0; i < mAdditionalStr.length; i++) {
            startPos = mAdditionalStr[i].indexOf(BYPASS_START_TAG);
            endPos = mAdditionalStr[i].indexOf(BYPASS_END_TAG);
            if (startPos != -1 && endPos != -1) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * BypassReport ファイル名を取得.<br>
     *
     * @return BypassReport ファイル名
     */
    public String getBypassReportFileName() {
        if (!isBypassReport()) {
            return null;
        }

        String fileName = null;
        // The index search runs again here; with no change in between, it returns the element that
        // isBypassReport found.
        String value = mAdditionalStr[getBypassStringIndex()];

        try {
            // Takes the text between the end of the start tag and the start of the end tag,
            // trimmed: "[(REPORT)] out.txt [/(REPORT)]" gives "out.txt". If the end tag comes
            // first, substring throws and the catch leaves null.
            fileName = value.substring(
                    value.indexOf(BYPASS_START_TAG)
                    + BYPASS_START_TAG.length()
                    , value.indexOf(BYPASS_END_TAG)).trim();

        } catch (Exception e) {
            // 解析できなければ fileName = null を返す
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Can't parse BypassReport filename. " + "Message="
                    + value + " err msg=" + e.getMessage(),
                    "getBypassReportFileName", CNAME));
        }
        return fileName;
    }

    /**
     * BypassReport 用のタグが削除された メッセージ変更.<br>
     * {@link TfErrorInfoProcessor#getMessage() getMessage() } が
     * BypassReport 用のタグを返しても、無意味なので。<br>
     *
     */
    public void setMessageRemovedBypassReportTag() {
        // Read the file name with getBypassReportFileName before calling this. Once a single pair
        // of tags is removed, the element no longer matches and the name cannot be read.
        if (!isBypassReport()) {
            return;
        }

        try {
            // Removes only the first start tag and the first end tag, in place in mAdditionalStr,
            // then builds the message and the other information again from the result.
            int pos = getBypassStringIndex();
            StringBuffer strBuf = new StringBuffer(mAdditionalStr[pos]);
            strBuf = strBuf.delete(strBuf.indexOf(BYPASS_START_TAG),
                    strBuf.indexOf(BYPASS_START_TAG) + BYPASS_START_TAG.length());
            strBuf = strBuf.delete(strBuf.indexOf(BYPASS_END_TAG),
                    strBuf.indexOf(BYPASS_END_TAG) + BYPASS_END_TAG.length());
            mAdditionalStr[pos] = strBuf.toString();
            // The same copy-and-share step as the constructors, so the rebuilt texts split the
            // extras the same way. Any value set earlier with setMessage is replaced.
            String[] tempStr = Arrays.asList(mAdditionalStr).toArray(new String[0]);
            mMessage = mergePerStr(mErrorFileParser.getMessage(), tempStr, false);
            mOther = mergePerStr(mErrorFileParser.getOther(), tempStr, true);

        } catch (Exception e) {
            // A failure is only logged, and the method returns normally.
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Can't parse message removedBypassReportTag. " + "Message="
                    + mErrorFileParser.getMessage() + " [ErrMsg=" + e.getMessage() + "]",
                    "getMessageRemovedBypassReportTag", CNAME));
        }
    }
}
