/*
 * Rebuilds the recorder list file by scanning each subfolder of a recorder folder. A folder whose
 * RecInfo reports a file type is registered under that type plus the Nickname suffix. A folder
 * without one is registered as a Recorder only if it holds a magazine or media info file. Entries
 * are added to whatever list file already exists, and the result is saved once at the end.
 */
package jp.co.pelvalix.egl.ofa.reclist;

import java.io.File;
import java.io.FileFilter;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoParser;

/**
 * Recorderフォルダから登録リストファイルを作成するクラスです。<br>
 */
public class RecListConvertor {
    
    public static final String FILENAME_MAGAZINE_INFO = "magazine.info";
    public static final String FILENAME_MEDIA_INFO = "media.info";

    private File mDirPath;

    /**
     * コンストラクタ。
     * @param dir Recorderフォルダ
     */
    public RecListConvertor(File dir) {
        mDirPath = dir;
    }

    /**
     * Recorderフォルダ以下にあるRECファイルから登録リストファイルを作成します。<br>
     * @throws OfaException Recorderフォルダが存在しない場合
     */
    public void convert() throws OfaException {
        // Code 7 when the path is missing or is not a folder.
        if (!mDirPath.isDirectory()) {
            throw new OfaException(7);
        }
        
        RecListCreator rec = new RecListCreator(mDirPath);
        FileFilter dirFilter = new FileFilter(){
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        };
        File[] dirList = mDirPath.listFiles(dirFilter);
        for (int i = 0; i < dirList.length; i++) {
            try {
                RecInfoParser recParser = new RecInfoParser(dirList[i]);
                recParser.load();
                String fileType = recParser.getFileType();
                if ((fileType != null) && (fileType.length() > 0)) {
                    // For example, file type DOT-TIFF gives class type DOT-TIFFNickname, which is
                    // the key RecListParser uses for its DOT-TIFF list.
                    rec.appendNickname(fileType + "Nickname", dirList[i].getName());
                } else if (isRecorderDir(dirList[i])) {
                    //古いRecInfo.xmlはfiletypeを持っていない
                    rec.appendNickname("RecorderNickname", dirList[i].getName());
                }
            } catch (Exception e) {
                // Any failure, including a nickname that is already registered (code 9), is
                // printed and that folder skipped, so one bad folder doesn't stop the rest.
                e.printStackTrace();
            }
        }
        rec.save();
    }
    
    private boolean isRecorderDir(final File path) {
        FileFilter fileFilter = new FileFilter(){
            public boolean accept(File pathname) {
                if (!pathname.isFile()) {
                    return false;
                }
                // Names match ignoring case, so MEDIA.INFO counts too.
                if (pathname.getName().equalsIgnoreCase(FILENAME_MAGAZINE_INFO) ||
                        pathname.getName().equalsIgnoreCase(FILENAME_MEDIA_INFO)) {
                    return true;
                }               
                return false;
            }
        };
        File[] files = path.listFiles(fileFilter);
        return (files.length > 0);
    }

}
