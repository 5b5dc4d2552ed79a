package jp.co.pelvalix.egl.stuff.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import jp.co.pelvalix.egl.util.FileUtil;

/**
 * ログファイルの切替出力を行うクラス。
 */
public class FileAutoChangedOutputStream extends OutputStream implements FilenameFilter {

    /** 作成するログファイルの日付フォーマット */
    protected static String sDateFormat = "yyMMdd'-'HHmmss";

    /** デフォルトのログファイルのファイル名（ファイル名不正の場合）*/
    protected static String sDefaultBody = "FileAutoChangedOutputStream";

    /** ファイル出力先 */
    private OutputStream mFileOut;

    /** ログ保存先 */
    private File mFolder;

    /** ログのファイル名 */
    private String mFileBody;

    /** ログの拡張子 */
    private String mFileSuffix;

    /** ログ最大ファイルサイズ */
    private int mMaxSize;

    /** ログファイルバックアップ最大数 */
    private int mFileCount;

    /** 書き込み済みバイト数 */
    private long mWroteSize = 0;
    /**
     * コンストラクタ。
     *
     * @throws IOException
     */
    public FileAutoChangedOutputStream() throws IOException {

        // カレントディレクトリに "FileAutoChangedOutputStreamxxxxxx-yyyyyy"というファイル名で
        // 出力する。（ただし、"xxxxxx-yyyyyy"の部分にはリネーム時のタイムスタンプが出力される）
        this(new File("."), sDefaultBody, "", 512 * 1024, 10);

    }

    /**
     * コンストラクタ。<br>
     * ログを出力するファイルの制御を行う。
     *
     * @param folder ログ保存先のディレクトリ。
     * 					このディレクトリ（フォルダ）が存在しない場合は新規で作成される。
     * 					また、このオブジェクトがディレクトリ（フォルダ）を指し示していない場合は
     * 					親ディレクトリ（フォルダ）がログ保存先指定のディレクトリとして用いられる。
     * @param fileBody ログファイル名（このファイル名とファイルの作成時間が出力ファイル名に反映される）
     * 					なお、ファイル名が未定義の場合はデフォルトファイル名「FileAutoChangedOutputStream」
     *                  が用いられる。
     * @param fileSuffix ログファイル拡張子
     * @param maxSize ログファイルの最大出力サイズ（バイト単位）
     * @param count バックアップをしておくログファイルの数（最大数）
     * @throws NullPointerException
     *          folder が null
     * @throws OutOfMemoryError
     *          オブジェクト生成用のメモリを確保出来ない場合
     * @throws IOException
     *          ログ出力先のファイル生成に失敗した場合
     */
    public FileAutoChangedOutputStream(File folder, String fileBody, String fileSuffix, int maxSize, int count) throws IOException {
        // A missing folder is created with mkdir, which does not create missing parents and whose
        // result is not checked.
        if (!folder.isDirectory()) {
            if (!folder.exists()) {
                // ディレクトリ（フォルダ）が存在しない場合、新規でフォルダを作成する。
                folder.mkdir();
                mFolder = folder;
            } else {
                // ファイルが指定された場合には、親ディレクトリ（フォルダ）をログ保存先フォルダに設定する。
                mFolder = folder.getParentFile();
            }
        } else {
            mFolder = folder;
        }

        // ファイル名のチェック。
        // ファイル名に有効な文字が設定されていない場合には"FileAutoChangedOutputStream"がログファイル名に使用される。
        if ((fileBody == null) || (fileBody.length() == 0)) {
            mFileBody = sDefaultBody;
        } else {
            mFileBody = fileBody;
        }

        if (fileSuffix == null) {
            mFileSuffix = "";
        } else {
            mFileSuffix = fileSuffix;
        }

        mMaxSize = maxSize;
        // The active "_" file is renamed away before the folder is listed, so count backups stay.
        mFileCount = count;

        try {
            // getCurrentFile may rotate an existing oversized file before it is opened for append.
            mFileOut = new FileOutputStream(getCurrentFile().getAbsolutePath(), true);

            // ログの出力開始を目立たせるヘッダメッセージ（バナー）をログの出力データに付け加える。
            // ファイルへの上手な出力のために改行を追加したヘッダメッセージを作成する。
            String lineSep = System.getProperty("line.separator");
            String startMessage = new StringBuffer()
                                        .append(lineSep)
                                        .append(lineSep)
                                        .append("xxxxxxxxxxxxxxxx Starting File Autochanged Streaming @ ")
                                        .append(new Date())
                                        .append(" xxxxxxxxxxxxxxxx")
                                        .append(lineSep)
                                        .append(lineSep)
                                        .toString();
            // The banner bytes are not added to mWroteSize, so a fresh file can grow past mMaxSize
            // by the banner length.
            mFileOut.write(startMessage.getBytes());
        } catch (IOException e) {
            // Later writes go to the discarding stream instead of a failed file, but the exception
            // still reaches the caller.
            mFileOut = new NullOutputStream(this);
            throw e;
        }
    }

    /**
     * 現在、書き込みを行っているファイルを返却する。
     *
     * @return カレントファイルのオブジェクト
     */
    synchronized protected File getCurrentFile() {
        // ログファイル名の設定。
        File current = getCurrentFilePath();
        // Restarting on a file already at or over the limit rotates it at once rather than
        // appending.
        if (current.length() >= mMaxSize) {
            current = createNewFile();
        } else {
            // Resumes counting from the existing file size so rotation still happens at mMaxSize
            // across restarts.
            mWroteSize = current.length();
        }

        return current;
    }

    /**
     * 指定された出力ファイル名にサフィックスとタイムスタンプを付與し、リネームを実施する。
     * @param outputFile 出力ファイル名
     */
    private void rename(File outputFile) {
        // 日付フォームはデフォルトのもの（java.text.SimpleDateFormat）を使用する。
        //
        // ログファイル名=body+YYMMDD-HHMMSS+suffix というフォーマッティングを行う。
        // A backup already made in the same second keeps its name; this one takes the next free
        // second.
        long now = System.currentTimeMillis();
        File backup;
        do {
            String currentDate = new SimpleDateFormat(sDateFormat, Locale.getDefault()).format(new Date(now));
            backup = new File(mFolder, mFileBody + currentDate + mFileSuffix);
            now += 1000;
        } while (backup.exists());

        // ファイル名を変更する。
        outputFile.renameTo(backup);
    }

    /**
     * 新規ファイル作成。<br>
     * 書き込み中のログファイル（ファイル名の先頭に"_"を付与したもの）をタイムスタンプ付きの
     * ファイル名にリネームし、新規ファイルには書き込み中のファイル名を使用する。
     *
     * @return 新規ファイルのオブジェクト
     */
    protected File createNewFile() {
        // Returns the same "_" path after renaming, so the caller reopens a fresh file under the
        // active name.
        File outputFile = getCurrentFilePath();

        // write済みバイト数をクリアーする。
        mWroteSize = 0;

        // ファイル名をローテートする為リネーム。
        rename(outputFile);

        // 古いログファイルを削除する為の処理。
        removeOldestFile();

        return outputFile;
    }

    /**
     * 現在、書き込みを行っているファイル名及びパスを取得する。
     *
     * @return 現在書き込み中のファイル名及びパス
     */
    private File getCurrentFilePath() {
        // 書き込み中の接頭語"_"を付けてファイル名を設定。
        // 書き込み中のファイルをリネーム済みのバックアップログと区別する。
        //
        return new File(mFolder, '_' + mFileBody + mFileSuffix);
    }

    /**
     * 古いバックアップログを削除する。（自クラスが生成したものについてのみ）
     */
    protected void removeOldestFile() {
        File[] oldlog = mFolder.listFiles(this);
        // Trimming only starts once the count exceeds mFileCount, i.e. at least mFileCount + 1
        // matching files.
        if ((oldlog != null) && (oldlog.length >= mFileCount + 1)) {
            int delta = oldlog.length - mFileCount;
            if (delta > 0) {
                // Sorting by path puts "_" after digits and letters in the default ordering, and
                // timestamped names in chronological order, so the oldest backups come first.
                Arrays.sort(oldlog);
                for (int i = 0, c = 0; i < oldlog.length; i++) {
                    FileUtil.delete(oldlog[i]);
                    // Exactly delta files are deleted.
                    if (++c >= delta) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 書き込んだ場合、書き込み総数をカウントアップ。<br>
     * 最大サイズに達した場合は新規のログファイルに切り替える。
     *
     * @param wrote
     *          書き込んだバイト数
     * @throws IOException
     *          新規ログファイルへの切り替えに失敗
     */
    synchronized protected void addWriteCount(long wrote) throws IOException {
            mWroteSize += wrote;
            // The write that crosses the limit lands fully in the old file before switching.
            if (mWroteSize >= mMaxSize) {
                // ファイルが最大サイズを越えていた場合、新規のログファイルを生成する。
                try {
                    mFileOut.close();
                    // The old stream is closed before rename, which file systems such as Windows
                    // require to rename an open file.
                    mFileOut = new FileOutputStream(createNewFile());
                } catch (IOException e) {
                    mFileOut = new NullOutputStream(this);
                    throw e;
                }
            }
    }

    /* (非 Javadoc)
     * @see java.io.OutputStream#write(int)
     */
    public void write(int b) throws IOException {
        // Unsynchronized: a concurrent rotation can swap mFileOut between this write and the count
        // update.
        mFileOut.write(b);
        addWriteCount(1);
    }

    /* (非 Javadoc)
     * @see java.io.OutputStream#close()
     */
    public void close() throws IOException {
        mFileOut.close();
    }

    /* (非 Javadoc)
     * @see java.io.OutputStream#flush()
     */
    public void flush() throws IOException {
        mFileOut.flush();
    }

    /* (非 Javadoc)
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    public void write(byte[] arg0, int arg1, int arg2) throws IOException {
        mFileOut.write(arg0, arg1, arg2);
        addWriteCount(arg2);
    }

    /* (非 Javadoc)
     * @see java.io.OutputStream#write(byte[])
     */
    public void write(byte[] arg0) throws IOException {
        mFileOut.write(arg0);
        addWriteCount(arg0.length);
    }

    /*
     * (非 Javadoc)
     * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
     */
    public boolean accept(File dir, String name) {
        // Only the active file and body + timestamp + suffix backups created here are counted.
        if (name.equals('_' + mFileBody + mFileSuffix)) {
            return true;
        }
        int bodyLen = mFileBody.length();
        return ((name.length() == bodyLen + 13 + mFileSuffix.length())
                && name.startsWith(mFileBody)
                && name.endsWith(mFileSuffix)
                && name.substring(bodyLen, bodyLen + 13).matches("\\d{6}-\\d{6}"));
    }

    /**
     * 一連のwrite()メソッドでIOExcpetionが発生した際、以降の出力を
     * 破棄するための null出力ストリーム。
     */
    private static class NullOutputStream extends OutputStream {
        /** 当該オブジェクト */
        private final FileAutoChangedOutputStream owner;

        /**
         * コンストラクタ。
         *
         * @param owner 当該オブジェクトの参照
         */
        NullOutputStream(FileAutoChangedOutputStream owner) {
            this.owner = owner;
        }

        /* (非 Javadoc)
         * @see java.io.OutputStream#write(int)
         */
        public void write(int arg0) throws IOException {
        }
    }
}
