/*
 * Copies local files into folders on a Windows network share reached through UNC paths such as
 * \\server\dir, behind the same FileTransfer calls an FTP client would use. login only stores the
 * server name, changeDir fixes the base folder and checks that it can be reached, makeDir
 * remembers the folder it creates, and put writes into that remembered folder. The three fields
 * are the only state these methods share, so the calls must come in the order login, changeDir,
 * makeDir, put. deleteDir and deleteFile need only login and changeDir. Failures in changeDir and
 * put are logged and thrown as FTPException codes, while the make and delete calls return false
 * instead.
 */
package jp.co.pelvalix.egl.util.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.egl.util.FileUtil;

/**
 * UNC転送クラス.
 */
public class UNCTransfer implements FileTransfer {

    /** クラス名 */
    public static final String CLASS_NAME = "UNCTransfer";

    /** 一度に処理する最大バイト数 */
    private static final int BYTE_LENGTH = 4096;

    /** 接続先ホスト名 */
    private String mSeverName = null;

    /** 転送先のディレクトリ */
    private File mChangeDirName = null;

    /** 作成先のディレクトリ */
    private File mMakeFolderDir = null;

    /**
     * {@inheritDoc}<br>
     *（パラメータuserIDおよびパスワードは使用しません）
     *
     * @see #quit()
     */
    public void login(String userId, String password, String sever)
            throws FTPException {
        // 接続先をセット
        this.mSeverName = sever;
    }

    /**
     * {@inheritDoc}<br>
     *
     * @see #login(String, String,String)
     */
    public void quit() throws FTPException {
        // 処理なし
    }

    /**
     * {@inheritDoc}<br>
     *
     * @see #makeDir(String)
     * @see #deleteDir(String)
     * @see #deleteFile(String, String)
     * @see #put(String, String)
     */
    public void changeDir(String dirName) throws FTPException {
        // Only the first call sets the base folder: once mChangeDirName is non-null, later calls
        // return without changing or testing it. The field is assigned before the existence test,
        // so it stays set even when this call throws.
        if (this.mChangeDirName == null) {
            // 転送先ディレクトリ移動
            this.mChangeDirName = new File(dirName);
            // The Java literal is two backslashes, so server fs01 and dirName data give
            // \\fs01\data. Without a prior login, the server part becomes the text null.
            File f = new File("\\\\" + this.mSeverName, mChangeDirName.getPath());

            // 接続先をテスト
            if (!f.exists()) {
                LoggerHolder.getLogger().error(
                        new LogMessage("UNC Host Connection Error."
                                , "changeDir(String)", CLASS_NAME));
                // A share that cannot be reached and a missing folder both fail exists(), and both
                // are reported as code 16.
                throw new FTPException(16);
            }
        }
    }

    /**
     * {@inheritDoc}<br>
     *
     * @see #changeDir(String)
     * @see #deleteDir(String)
     * @see #deleteFile(String, String)
     * @see #put(String, String)
     */
    public boolean makeDir(String dirName) {
        try {
            // Without login and changeDir there is no base path, so the call returns false rather
            // than throwing.
            if (dirName == null || this.mSeverName == null
                    || this.mChangeDirName == null) {
                return false;
            }

            // 転送先ディレクトリ作成
            File f = new File("\\\\" + this.mSeverName,
                    this.mChangeDirName.getPath());
            // The target is remembered before mkdir runs, so put still uses it when mkdir returns
            // false, for example because the folder already exists.
            this.mMakeFolderDir = new File(f.getPath(), dirName);
            return this.mMakeFolderDir.mkdir();

        } catch (Exception e) {
            // Runtime failures, such as a SecurityException from mkdir, also become false.
            return false;
        }
    }

    /**
     * {@inheritDoc}<br>
     *
     * @see #changeDir(String)
     * @see #makeDir(String)
     * @see #deleteFile(String, String)
     * @see #put(String, String)
     */
    public boolean deleteDir(String dirName) {
        try {
            if (dirName == null || this.mSeverName == null
                    || this.mChangeDirName == null) {
                return false;
            }
            // ディレクトリ削除
            File f1 = new File("\\\\" + this.mSeverName, this.mChangeDirName
                    .getPath());
            File f2 = new File(f1.getPath(), dirName);
            // File.delete removes only an empty directory and returns false otherwise, so callers
            // must empty the folder first.
            return f2.delete();

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * {@inheritDoc}<br>
     *
     * @see #changeDir(String)
     * @see #makeDir(String)
     * @see #put(String, String)
     */
    public boolean deleteFile(String dirName, String fileName) {

        try {
            if (fileName == null || this.mSeverName == null
                    || this.mChangeDirName == null) {
                return false;
            }

            // ファイル削除
            File f1 = new File("\\\\" + this.mSeverName,
                    this.mChangeDirName.getPath());
            // dirName is not checked above, so a null here makes the File constructor throw
            // NullPointerException. The catch below logs that and the method returns false.
            File f = new File(f1.getPath(), dirName);
            File f2 = new File(f.getPath(), fileName);
            return f2.delete();

        } catch (Exception e) {

            LoggerHolder.getLogger().error(
                    new LogMessage("Catch IOException." + e.getMessage(),
                            "deleteFile(String)", CLASS_NAME));
        }
        // Reached only after an exception was caught and logged.
        return Boolean.FALSE.booleanValue();
    }

    /**
     * {@inheritDoc}<br>
     *
     * @see #changeDir(String)
     * @see #makeDir(String)
     * @see #deleteDir(String)
     * @see #deleteFile(String, String)
     */
    public void put(String remoteName, String localPath) throws FTPException {

        // ファイルチェック
        if (localPath == null) {
            LoggerHolder.getLogger().error(
                    new LogMessage("UNC Put file is Null.", "put(String,String)",
                            CLASS_NAME));
            // A null or non-existent local file gives code 8 before anything is written to the
            // share.
            throw new FTPException(8);
        }
        File inFile = new File(localPath);
        if (!inFile.exists()) {
            LoggerHolder.getLogger()
                    .error(
                            new LogMessage("UNC Put file not exist(File="
                                    + localPath + ").", "put(String,String)",
                                    CLASS_NAME));
            throw new FTPException(8);
        }

        // The destination folder comes only from the last makeDir call. Without it, or with a null
        // remoteName, nothing is copied and code 17 is thrown.
        if (this.mMakeFolderDir != null && remoteName != null) {
            File f = new File(this.mMakeFolderDir, remoteName);
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                // 転送ファイルコピー
                int bytesRead;
                in = new FileInputStream(inFile);
                // Opening the output creates the remote file, or truncates an existing file of the
                // same name.
                out = new FileOutputStream(f);
                byte[] buffer = new byte[BYTE_LENGTH];
                // Copies in 4096-byte chunks and flushes after each write. read returns -1 only at
                // end of file.
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                    out.flush();
                }
                in.close();
                in = null;
                // On the normal path both streams are closed and nulled here, so the catch below
                // never closes out a second time.
                out.close();
                out = null;

                // 最終更新日を設定.
                f.setLastModified(inFile.lastModified());

            } catch (IOException e) {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ioException) {
                } finally {
                    in = null;
                    out = null;

                    // ガーベレージコレクション
                    System.gc();
                }
                // A partly written target is removed before code 17 is thrown, so a failed copy
                // leaves no truncated file on the share.
                if (f.exists()) {
                    FileUtil.deleteFile(f);
                }
                LoggerHolder.getLogger().error(
                        new LogMessage("UNC File Copy failed Error."
                                , "put(String,String)", CLASS_NAME));

                throw new FTPException(17);

            } catch (Exception ex) {
                // Other exceptions, such as a SecurityException, are also thrown as code 17, but
                // this path does not remove the target file.
                LoggerHolder.getLogger().error(
                        new LogMessage("Catch Exception." , "put(String,String)", CLASS_NAME));
                throw new FTPException(17);
            }

        } else {
            LoggerHolder.getLogger().error(
                    new LogMessage("UNC FilePath is Null.", "put(String,String)",
                            CLASS_NAME));
            throw new FTPException(17);
        }
    }

}
