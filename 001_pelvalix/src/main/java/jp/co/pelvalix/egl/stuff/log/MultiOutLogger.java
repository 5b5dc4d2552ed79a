/*
 * Sends every message both to a console logger and to a file logger, rotating among timestamped
 * names in one folder. The newest file by modification time is reused until it reaches the size
 * limit; when a new name is needed, the oldest file is deleted once the count limit is reached.
 * The limits are static, so changing them affects every instance from the next check on.
 */
package jp.co.pelvalix.egl.stuff.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import jp.co.pelvalix.egl.util.FileUtil;

/**
 * 標準出力とログファイルの両方に出力するロガーです。
 */
public class MultiOutLogger extends Logger {

    /** ログファイルのファイル名 */
    private static final String LOG_FILE_NAME = "FlcLog";
    /** ログファイルの拡張子 */
    private static final String LOG_FILE_EXTENSION = ".txt";
    /** ログファイルの最大サイズ：0.5Mバイト */
    private static int MAX_FILE_SIZE = 512 * 1024;
    /** ログファイルの最大ファイル保存数：20本 */
    private static int MAX_FILE_NUMBER = 20;
    
    /** シンプルロガー */
    private SimpleLogger mSimpleLogger = null;
    /** システムアウトロガー */
    private SystemOutLogger mSystemOutLogger = null;
    /** ログファイル出力ディレクトリ */
    private File mLogFolder = null;
    /** ログレベルを保持するインスタンス変数 */
    private int mLogLevel = LEVEL_DEBUG;
    
    /**
     * ログファイルの最大サイズ（バイト単位）を設定します。
     * @param maxFileSize ログファイルの最大サイズ（バイト単位）
     */
    public static void setLogFileMaxSize (int maxFileSize)
    {
        // A file of exactly this many bytes already counts as full, e.g. 524288 with the default.
        MAX_FILE_SIZE = maxFileSize;
    }
    
    /**
     * ログファイルの最大ファイル保存数を設定します。
     * @param maxFileNumber ログファイルの最大ファイル保存数
     */
    public static void setLogFileMaxNumber (int maxFileNumber)
    {
        // When the number of prefix-matching files reaches this value, making a new file deletes
        // only the single oldest one, so a folder already over the limit shrinks by one per new
        // file.
        MAX_FILE_NUMBER = maxFileNumber;
    }

    /**
     * コンストラクタ。
     * ログファイルの保存先はデフォルトでカレントディレクトリになります。
     */
    public MultiOutLogger(int logLevel) {
        super(logLevel);
        mLogLevel = logLevel;

        //ログファイル出力ディレクトリの準備
        String logFolderPath = System.getProperty("user.dir");
        if (logFolderPath == null) {
            logFolderPath = new String("");
        }
        mLogFolder = new File(logFolderPath);
        mLogFolder.mkdirs();

        // システムアウトロガーとログファイルロガーの準備
        mSystemOutLogger = new SystemOutLogger(logLevel);
        // The file logger is built last because getLogFile needs mLogFolder set.
        mSimpleLogger = new SimpleLogger(logLevel, getLogFile());

    }

    /**
     * コンストラクタ。
     *
     * @param logFolder ログファイルを出力するディレクトリ
     */
    public MultiOutLogger(int logLevel, File logFolder) {
        super(logLevel);
        mLogLevel = logLevel;

        //ログファイル出力ディレクトリの準備
        mLogFolder = logFolder;
        mLogFolder.mkdirs();
        

        // システムアウトロガーとログファイルロガーの準備
        mSystemOutLogger = new SystemOutLogger(logLevel);
        mSimpleLogger = new SimpleLogger(logLevel, getLogFile());

    }

    /**
     * ログファイルを取得。
     * @return ログファイル
     */
    private File getLogFile()
    {
        // Reuses the newest log file while it is below the size limit; with no log files, or a
        // full newest one, a new timestamped name is taken instead.
        File logFile = getLastFile(getLogFileList());

        if ((logFile == null) || (isCanWriteFileSize(logFile) == false))
        {
            logFile = getNextFile(logFile);
        }

        return logFile;
    }

    /**
     * ログファイルリストを返す。
     * @return　ログファイルリスト
     */
    private List getLogFileList()
    {
        List logFilelist = new ArrayList();

        // ログフォルダに存在するファイルを取得
        File files[] = FileUtil.listFiles(mLogFolder);

        // 存在するファイルの中からログファイルの条件に合うファイルを取得
        for (int i = 0; i < files.length; i++) {
            if (isLogFile(files[i])) {
                logFilelist.add(files[i]);
            }
        }

        return logFilelist;
    }

    /**
     * ログファイルとして使用する次のファイルオブジェクトを取得。
     * @param useFile　ログを書き込むファイル
     * @return ファイルオブジェクト
     */
    private File getNextFile(File useFile) {
        //ログファイルの数を取得
        //最大数を超えていた場合は、ファイルの削除を行う
        //削除対象ファイル : 保存されているログファイルの内、最終変更日時が最も古いファイル
        if (getLogFileList().size() >= MAX_FILE_NUMBER)
        {
            // Picks the smallest lastModified; on a tie the earlier file in the listing wins,
            // since the comparison is strict.
            long oldTime = Long.MAX_VALUE;
            File removeFile = null;
            ListIterator listItr = getLogFileList().listIterator();
            while (listItr.hasNext())
            {
                final File tempFile = (File) listItr.next();
                if (tempFile.lastModified() < oldTime)
                {
                    oldTime = tempFile.lastModified();
                    removeFile = tempFile;
                }
            }
            //削除対象ファイルを削除
            FileUtil.delete(removeFile);
        }

        //次のファイル名を作成
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmm'-'ss", Locale.getDefault());
        sdf.setTimeZone(sdf.getTimeZone());

        // The name has one-second resolution, so two rotations in the same second yield the same
        // file.
        String fileDate = sdf.format(new Date());

        File newLogFile = new File(mLogFolder, LOG_FILE_NAME + fileDate + LOG_FILE_EXTENSION);

        return new File(mLogFolder, LOG_FILE_NAME + fileDate + LOG_FILE_EXTENSION);
    }

    /**
     * 最終変更日時が最も新しいファイルを返す。
     * @param fileList ファイルリスト
     * @return 最終変更日時が最も新しいファイル（リストが空の場合はnull）
     */
    private File getLastFile(List fileList)
    {
        // Starting from 0 with a strict comparison keeps the first of equally new files and never
        // picks a file reporting 0; an empty list returns null.
        long oldTime = 0;
        File resultFile = null;
        ListIterator listItr = fileList.listIterator();
        while (listItr.hasNext())
        {
            final File tempFile = (File) listItr.next();
            if (oldTime < tempFile.lastModified())
            {
                oldTime = tempFile.lastModified();
                resultFile = tempFile;
            }
        }

        return resultFile;
    }

    /**
     * ログに書き込むファイルをチェック＆切り替え。
     */
    private void checkAndChangeLogFile() {
        // Runs after every message, closing and recreating the file logger each time; the size
        // check sees the file's length after the message was written.
        mSimpleLogger.close();
        // まず現在のファイルを取得
        File currentFile = mSimpleLogger.getLogFile();

        if (isCanWriteFileSize(currentFile) == false) {
            // ファイルが制限に達していた場合
            currentFile = getNextFile(currentFile);

            // ロガーを再生成する。
            mSimpleLogger = new SimpleLogger(mLogLevel, currentFile);
        }
        else
        {
            mSimpleLogger = new SimpleLogger(mLogLevel, currentFile);
        }
    }

    /**
     * 引数で渡されたFileオブジェクトがログファイルかどうかの判定。
     * @param file ファイルオブジェクト
     * @return 判定結果
     */
    private static boolean isLogFile(File file)
    {
        // Matching is by name prefix only, so any entry starting with FlcLog, whatever its
        // extension, counts toward the limit and may be chosen or deleted.
        return file.getName().startsWith(LOG_FILE_NAME);
    }


    /**
     * 引数で渡されたFileオブジェクトのサイズが最大サイズ未満かどうかの判定。
     * @param file ファイルオブジェクト
     * @return まだ書き込み可能な場合true
     */
    private static boolean isCanWriteFileSize(File file)
    {
        // File.length gives 0 for a file that does not exist yet, so a new name passes unless the
        // limit is 0 or less.
        return (file.length() < MAX_FILE_SIZE);
    }


    /**
     * 標準出力とログファイルにメッセージを出力する。
     * @param logLevel ログレベル
     * @param message ログメッセージ
     */
    protected synchronized void log(int logLevel, LogMessage message) {
        // Console first, then file, then rotation; since the limit is checked after writing, a
        // file can exceed it by the last message.
        mSystemOutLogger.log(logLevel, message);
        mSimpleLogger.log(logLevel, message);

        //ロガーの変更
        checkAndChangeLogFile();
    }

    /**
     * テスト用
     * @param args
     */
    public static void main(String[] args) {
        // Writes 10000 notice messages of a few hundred bytes each, enough to force many rotations
        // at the default size.
        MultiOutLogger logger = new MultiOutLogger(LEVEL_DEBUG, new File(".\\log"));

        for (int i = 0; i < 10000; i++) {
            logger.notice(new LogMessage("TestAAAAAAAATestAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAaTestAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAaTestAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAaTestAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAaAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAa" + i));
        }

    }

}
