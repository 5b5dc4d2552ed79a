/*
 * Extends java.io.File with recursive copy, move and delete helpers, plus helpers that write a
 * stream to a file, and keeps modification times along the way. The public copies methods check
 * the source and target through canCopis and create the needed folders. They then hand off to a
 * private recursive copies that walks directories and writes each file through create, stamping it
 * with the source's time. moves tries renameTo first and falls back to copying and then a
 * recursive deletes. Every stream write goes through isPermissionResource, which a subclass can
 * override to skip targets.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 *
 * ファイルやフォルダの作成、コピーを提供します。
 *
 */
public class UtilFile extends File {

    /**
     *
     * @param pathname パス
     */
    public UtilFile(String pathname) {
        super(pathname);
    }

    /**
     *
     * @param uri URI
     */
    public UtilFile(URI uri) {
        super(uri);
    }

    /**
     *
     * @param parent 親ファイル
     * @param child 子ファイル名
     */
    public UtilFile(File parent, String child) {
        super(parent, child);
    }

    /**
     *
     * @param parent 親
     * @param child 子
     */
    public UtilFile(String parent, String child) {
        super(parent, child);
    }

    /**
     *
     * @param lastModified 更新時間
     *
     * @return 作成に成功した場合は、<code>true</code>
     */
    public boolean mkdir(long lastModified) {
        // The time is applied whether or not mkdir created the directory, so an existing directory
        // also gets it; the return value still reflects only super.mkdir.
        boolean sccess = super.mkdir();
        this.setLastModified(lastModified);
        return sccess;
    }

    /**
     *
     * @param lastModified 　更新時間
     *
     * @return 作成に成功した場合は、<code>true</code>
     */
    public boolean mkdirs(long lastModified) {
        boolean sccess = super.mkdirs();
        this.setLastModified(lastModified);
        return sccess;
    }

    /**
     *
     * @param copyTo コピー先
     *
     * @return	 コピーに成功した場合は、<code>true</code>
     * @throws IOException ファイルコピー失敗
     */
    public boolean copies(File copyTo) throws IOException {
        // Counting down from -1 never reaches 0 for any realistic tree depth, so every subfolder
        // level is copied.
        return copies(copyTo, -1);
    }

    /**
     *
     *
     * @param copyTo コピー先
     * @param deep サブフォルダをたどる深さ
     *
     * @return    コピーに成功した場合は、<code>true</code>
     * @exception   IOException ファイルコピー失敗
     */
    public boolean copies(File copyTo, int deep) throws IOException {
        boolean result = true;
        // canCopis refuses a missing source, and a target equal to the source or, for a directory
        // source, inside it; copying into its own output would make the recursion feed on itself.
        if ((copyTo != null) && canCopis(copyTo)) {
            if (exists()) {
                if (this.isDirectory()) {
                    // A directory source needs the target folder itself, while a file source needs
                    // only the target's parent chain, because create opens the file later.
                    copyTo.mkdirs();
                } else {
                    copyTo.getAbsoluteFile().getParentFile().mkdirs();
                }
                // Delegates to the private three-argument copies with this file as the source; a
                // depth of 0 creates the target folder but copies no children.
                result = copies(this, copyTo, deep);
            } else {
               result = false; //コピー元が存在しない場合コピー失敗
            }
        } else {
            result = false;//コピー元、先指定なしの場合

        }
        return result;
    }

    /**
     *
     *
     * @param targetTo 移動先
     *
     * @return    移動に成功した場合は、<code>true</code>
     * @exception   IOException ファイルコピー失敗
     */
    public boolean moves(File targetTo) throws IOException {
        boolean result = false;
        if (this.exists()) {
            // An existing target file is deleted first; an existing directory is deleted only when
            // empty, otherwise it stays and renameTo or the copy fallback decides the result.
            if (targetTo.exists()) {
                if (targetTo.isFile()) {
                    //ファイルの場合は上書きFileを削除
                    targetTo.delete();
                } else {
                    //Diectrotryの場合
                    // 子がいないときは上書き
                    String[] files = targetTo.list();
                    if ((files == null) || (files.length == 0)) {
                        targetTo.delete();
                    }
                }
            } else {
                //存在しない場合
                 //上位Directory作成
                File pDirectory = targetTo.getAbsoluteFile().getParentFile();
                // The absolute form is used so a target with no parent component still has a
                // parent directory here.
                if (!pDirectory.exists()) {
                    pDirectory.mkdirs();
                }
            }
            // renameTo can fail, for example across file systems or when a non-empty target
            // remains; the fallback copies the whole tree and then deletes the source, and the
            // result is false if either step fails.
            result = this.renameTo(targetTo);
            if (!result) {
                if (copies(targetTo, -1)) {
                    //名前変更に失敗した場合はコピー後に移動元を削除
                    result = deletes();
                }
            }
        }
        return result;
    }

    /**
     * 指定したFile又は指定したFileを親とした下位のFile群をすべて削除します。
     *
     * @return    削除に成功した場合 <code>true</code>
     *
     */
    public boolean deletes() {
        // A missing file counts as already deleted, so the result is true.
        boolean result = true;
        if (this.exists()) {
            result = deletes(this);
        }
        return result;
    }

    /**
     *
     *指定されたストリームの内容でファイルを作成します。
     * @param is 作成ファイルの内容を持つストリーム
     *
     * @exception IOException
     * @return 作成に成功した場合は、<code>true</code>を返す
     */
    public boolean create(InputStream is) throws IOException {
        return create(is, true);
    }

    /**
     * 指定されたストリームの内容でファイルを作成します。
     * @param is 作成ファイルの内容を持つストリーム
     * @param closeStream 処理終了後に<code>is</code>をクローズする場合は、<code>true</code>
     *
     * @exception IOException
     * @return 作成に成功した場合は、<code>true</code>を返す
     */
    public boolean create(InputStream is, boolean closeStream)
        throws IOException {
        try {
            // A null stream creates an empty file through createNewFile, which returns false if
            // the file already exists.
            if (is != null) {
                //ファイルを作るときはフォルダを作っておく
                getAbsoluteFile().getParentFile().mkdirs();
                return create(is, this);
            } else {
                return createNewFile();
            }
        } finally {
            // Closing in finally releases the stream even when writing throws; with closeStream
            // false the caller keeps it open and owns it.
            if (closeStream) {
                if (is != null) {
                    is.close();
                }
            }
        }
    }

    /**
     * 指定したFile又は指定したFileを親とした下位のFile群をすべて削除します。
     * @param deleteFile　削除Fileの複数のファイルパス
     *
     * @return    <code>deleteFile</code> のファイルをすべて削除できた場合 <code>true</code>
     *
     */
    private static final boolean deletes(File deleteFile) {
        boolean result = false;
        // Children go first because File.delete removes only empty directories; the first child
        // that cannot be removed ends the walk with false and leaves the remaining entries.
        if (deleteFile.isDirectory()) {
            File[] files = deleteFile.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!deletes(files[i])) {
                        //削除できない場合ループを抜ける
                        return false;
                    }
                }
            }
        }
        if (deleteFile.exists()) {
            // Up to 5 attempts with a 500 ms pause after each failure let a briefly locked file
            // still be removed; the worst case sleeps 5 × 500 = 2500 ms.
            for (int i = 0; i < 5; i++) {
                result = deleteFile.delete();
                if (result) {
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ne) {
                    //無視する
                }
            }
        } else {
            // A path that is already gone counts as deleted.
            result = true;
        }
        return result;
    }

    /**
     * ファイルコピー可能チェック
     *
     * @param target コピー先
     *
     * @return ファイルコピーが可能な場合は、<code>true</code>
     */
    private boolean canCopis(File target) {
        boolean result = true;
        if (!exists() || (target == null)) {
            result = false;
            return result;
        }

        String srcPath;
        String tarPath;
        try {
            // Canonical paths resolve relative segments and links so both sides are compared in
            // the same form; if either cannot be resolved the copy is refused.
            srcPath = this.getCanonicalPath();
        } catch (IOException ne) {
            return false;
        }
        try {
            tarPath = target.getCanonicalPath();
        } catch (IOException ne) {
            return false;
        }
        // A target that does not start with the source path can be neither the source nor inside
        // it, e.g. source /a/b and target /a/c, so copying is allowed.
        if (tarPath.indexOf(srcPath) != 0) {
            return true;
        }
        //CopyFileとCopyTofileが同じ
        result = (srcPath.length() == tarPath.length());

        // A file source may be copied anywhere except onto itself.
        if (isFile()) {
            return !result;
        }
        if (result) {
            return false;
        }

        // The target starts with the source path and is longer, e.g. /a/b/x or /a/bc/x for source
        // /a/b. Climbing canonical parents until one is no longer than the source gives /a/b for
        // /a/b/x: equal length, refused. It gives /a for /a/bc/x: shorter, only a string prefix,
        // allowed. Running out of parents leaves false.
        File pdirectory = target.getParentFile();
        String pPath;

        while (pdirectory != null) {
            try {
                pPath = pdirectory.getCanonicalPath();
            } catch (IOException ne) {
                return false;
            }
            if (pPath.length() > srcPath.length()) {
                pdirectory = new File(pPath).getParentFile();
                continue;
            } else if (pPath.length() == srcPath.length()) {
                result = false;
            } else {
                result = true;
            }
            break;
        }
        return result;
    }

    /**
     * 指定されたFileをコピーします。
     * @param copyFile コピー元ファイル
     * @param copyTo コピー先のFileクラス
     * @param deep　サブフォルダをたどる深さ
     *
     *
     * @return <code>copyFile</code>のファイル、フォルダをすべてコピーできた場合<code>true</code>
     *
     * @exception IOException ファイル操作に失敗した場合
     */
    private final boolean copies(File copyFile, File copyTo, int deep)
        throws IOException {
        boolean result = true;
        if (copyFile.isDirectory()) {
            // Only this level is created; its parents exist because the walk goes top down from
            // the folder the public copies prepared.
            copyTo.mkdir();
            copyTo.setLastModified(copyFile.lastModified());
            // deep counts remaining levels: with deep 1 the folder's direct files are copied and
            // its subfolders are created empty, because children receive 0; a negative value never
            // reaches 0.
            if ((deep != 0)) {
                File[] files = copyFile.listFiles();
                if (files != null) {
                    deep--;
                    for (int i = 0; i < files.length; i++) {
                        // A failing child marks the result false but the loop continues, so the
                        // rest of the tree is still copied.
                        if (!copies(files[i],
                                new File(copyTo, files[i].getName()), deep)) {
                            result = false;
                        }
                    }
                }
            }
        } else {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(copyFile));
                // The timestamped create stamps the copy with the source's lastModified.
                result = create(is, copyTo, copyFile.lastModified());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ne) {
                        is = null;
                    }
                }
            }
            // Failures are only logged to stderr; the caller sees them as false from the public
            // copies.
            if (!result) {
                System.err.println("failed copy " + copyFile + " to "
                    + copyTo);
            }
        }
        return result;
    }

    /**
     * 指定されたストリームの内容でファイルを作成します。
     * <p>
     *
     * @param is 作成ファイルの内容を取得するためのストリーム
     * @param target 目的ファイル
     *
     * @see #isPermissionResource(File)
     *
     * @exception IOException ファイル操作に失敗した場合
     *
     * @return 作成に成功した場合は、<code>true</code>を返す
     */
    private final boolean create(InputStream is, File target)
        throws IOException {
        BufferedOutputStream os = null;
        if ((is != null) && (target != null)) {
          // When isPermissionResource refuses the target, nothing is written but true is returned,
          // so skipped files count as success.
          if(!isPermissionResource(target)) {
            return true;
          }
        } else {
            return false;
        }
        try {
              // FileOutputStream truncates any existing content, so the target is overwritten, not
              // appended to.
              os = new BufferedOutputStream(new FileOutputStream(target));
              byte[] buf = new byte[1024 * 4];
              int len = 0;
              // Data moves in 4 KB chunks until read returns -1 at end of stream.
              while ((len = is.read(buf, 0, buf.length)) > -1) {
                  os.write(buf, 0, len);
              }
              os.flush();
        } finally {
          if (os != null) {
            try {
                os.close();
            } catch (Exception ne) {
                os = null;
            }
          }
        }
        return true;
    }

    /**
     * 指定されたストリームの内容でファイルを作成します。
     * <p>
     *
     * @param is 作成ファイルの内容を取得するためのストリーム
     * @param target 目的ファイル
     * @param repairTime 更新時間
     *
     * @see #isPermissionResource(File)
     *
     * @exception IOException ファイル操作に失敗した場合
     *
     * @return 作成に成功した場合は、<code>true</code>を返す
     */
    private final boolean create(InputStream is, File target, long repairTime)
        throws IOException {
        BufferedOutputStream os = null;
        if ((is != null) && (target != null)) {
            if(!isPermissionResource(target)) {
              return true;
            }
        } else {
          return false;
        }
        try {
            os = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buf = new byte[1024 * 4];
            int len = 0;
            while ((len = is.read(buf, 0, buf.length)) > -1) {
                os.write(buf, 0, len);
            }
            os.flush();
        } finally {
          if (os != null) {
              try {
                  os.close();
              } catch (Exception ne) {
                  os = null;
              }
           }
           // The time is set in finally after the stream is closed, so no later write changes it,
           // and it is also set when the copy throws.
           if (target != null) {
                target.setLastModified(repairTime);
           }
        }
        return true;
    }

    /**
     * 指定されたファイルへ書き込むかどうかを判定します。サブクラスで上書きできます。
     * @param target ファイル
     *
     * @return true
     */
    protected boolean isPermissionResource(File target) {
      // The default allows every target; a subclass returns false to have create skip a file while
      // still reporting success.
      return true;

    }
}
