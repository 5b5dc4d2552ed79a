/*
 * Manages registered recorders by pairing the nickname list file with per-nickname folders.
 * Templates come from a source install folder, and registered copies live in a destination folder
 * named by nickname. Adding copies template files, registers the nickname, then saves the list and
 * the recorder's own data. Renaming updates the list and renames the folder, and deleting removes
 * the folder and the entry. The list file lives in the destination folder, and load should run
 * before deleteRecInfo so its nickname check sees the registered names.
 */
package jp.co.pelvalix.egl.ofa.reclist;

import java.io.File;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfo;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoEditor;
import jp.co.pelvalix.egl.ofa.spm.SpmListConvertor;
import jp.co.pelvalix.egl.util.FileUtil;

/**
 * Recorder XMLファイルの操作を行うクラスです。<br>
 */
public class RecListDirector extends RecListCreator {
    
    /**
     * Name of the file copied from a template folder into each new recorder folder.
     */
    public static final String RECORDER_INFO_FILE_NAME = "recorder.info";
    
    protected File mSrcPath;
    protected File mDstPath;

    /*
     * テスト用メソッド。<br>
     */
    public static void main(String[] args) throws OfaException {
        
        // Manual test: registers a recorder from an install template under a nickname, printing
        // any failure. It then loads a fresh director and prints each category's sorted nickname
        // list.
        try {
            RecListDirector rl = new RecListDirector(new File("D:/TrueflowV301/sys/install/recorder"),
                    new File("D:/TrueflowV301/sys/system/recorder"));
            rl.load();
            RecInfo recInfo = rl.getRecInfo("aab", "OL SystemNickname");
            rl.addRecInfo(recInfo);
        } catch (OfaException e) {
            e.printStackTrace();
        }
        
        RecListDirector rl = new RecListDirector(new File("D:/TrueflowV301/sys/install/recorder"),
                new File("D:/TrueflowV301/sys/system/recorder"));
        rl.load();
        
        String[] recorderList = rl.getRecorderList();
        String[] dotTiffList = rl.getDotTiffList();
        String[] dotDCS2List = rl.getDotDcsList();
        String[] ol_SystemList = rl.getOLSystemList();
        
        System.out.println("Recorder");
        for (int i = 0; i < recorderList.length; i++) {
            System.out.println(recorderList[i]);
        }
        
        System.out.println("");
        System.out.println("DotTiff");
        for (int i = 0; i < dotTiffList.length; i++) {
            System.out.println(dotTiffList[i]);
        }

        System.out.println("");
        System.out.println("DCS2");
        for (int i = 0; i < dotDCS2List.length; i++) {
            System.out.println(dotDCS2List[i]);
        }
        
        System.out.println("");
        System.out.println("OL System");
        for (int i = 0; i < ol_SystemList.length; i++) {
            System.out.println(ol_SystemList[i]);
        }
    }
    
    /**
     * コンストラクタ。<br>
     * @param srcDir sys/install/recorderフォルダ
     * @param dstDir sys/system/recorderフォルダ
     * @see RecListCreator
     */
    public RecListDirector(File srcDir, File dstDir) {
        // The destination folder becomes the parent's recorder folder, so the list file is
        // RecorderAllList.xml there and getRecorderInfo reads the registered copies.
        super(dstDir);
        mSrcPath = srcDir;
        mDstPath = dstDir;
    }
    
    /**
     * 指定したニックネームのレコーダーを削除します。<br>
     * @param nickname ニックネーム
     * @throws OfaException ニックネームが登録されていない名前の場合
     */
    public void deleteRecInfo(String nickname) throws OfaException {
        if (!mNicknameList.isContains(nickname)) {
            //ニックネームが登録されていない場合
            throw new OfaException(16);
        }
        
        // The folder is removed before the list entry, and the list file is then written so it no
        // longer names the deleted folder.
        FileUtil.deleteFolder(new File(mDstPath, nickname));
        removeNickname(nickname);
        save();
    }
    
    /**
     * 登録済みのレコーダーの情報を返します。<br>
     * @param nickname ニックネーム
     * @return 指定したレコーダー名の情報
     * @throws OfaException 取得に失敗した場合
     * @see RecInfo
     */
    public RecInfo getRecInfo(String nickname) throws OfaException {
        RecInfoEditor rie = new RecInfoEditor(mSrcPath, mDstPath, nickname);
        rie.load();
        return rie;
    }
    
    /**
     * インストールされているレコーダーファイルの情報を返します。<br>
     * @param nickname ニックネーム
     * @param recorderName レコーダー名
     * @return 指定したレコーダー名の情報
     * @throws OfaException 取得に失敗した場合
     * @see RecInfo
     */
    public RecInfo getRecInfo(String nickname, String recorderName) throws OfaException {
        // Loads the named template and gives it the new nickname. Only Recorder-type data has its
        // card and port numbers reset to 0; a DOT-TIFF template, for example, keeps its values.
        RecInfoEditor rie = new RecInfoEditor(mSrcPath, mDstPath, nickname);
        rie.load(recorderName);
        rie.setNickname(nickname);
        //Recorderの場合、カード番号とポート番号を初期化
        if ("Recorder".equals(rie.getFileType())) {
            rie.setCardNo(0);
            rie.setPortNo(0);
        }
        return rie;
    }
    
    /**
     * レコーダーを登録します。<br>
     * @param recorderInfo レコーダー情報
     * @throws OfaException 登録に失敗した場合
     * @see RecInfo
     */
    public void addRecInfo(RecInfo recorderInfo) throws OfaException {
        if (mNicknameList.isContains(recorderInfo.getNickname())) {
            //既に名前が存在する場合
            throw new OfaException(9);
        }

        // Steps run in order: copy the template files, register the nickname under file type plus
        // Nickname, write the list, then write the recorder's data. The cast means recorderInfo
        // must be a RecInfoEditor, such as one returned by getRecInfo.
        createFolder(recorderInfo);

        String classType = recorderInfo.getFileType() + CLASS_TYPE_SUFFIX;
        appendNickname(classType, recorderInfo.getNickname());
        this.save();
        ((RecInfoEditor)recorderInfo).save();
    }
    
    /**
     * レコーダー情報を書き込みます。<br>
     * ニックネームが変更されている場合、フォルダ名も変更します。
     * @param recorderInfo レコーダー情報
     * @throws OfaException 書き込みに失敗した場合
     * @see RecInfo
     */
    public void setRecInfo(RecInfo recorderInfo) throws OfaException {
        RecInfoEditor rie = (RecInfoEditor)recorderInfo;
        if (rie.isChangeNickname()) {
            if (mNicknameList.isContains(recorderInfo.getNickname())) {
                //既に名前が存在する場合
                throw new OfaException(9);
            }
            
            // The list model changes first and the folder rename second. The list file is written
            // only after the rename succeeds, and a failed rename gives code 28.
            changeNickname(rie.getPreNickname(), recorderInfo.getNickname());
            
            File oldPath = new File(mDstPath, rie.getPreNickname());
            File newPath = new File(mDstPath, recorderInfo.getNickname());
            if (!oldPath.renameTo(newPath)) {
                throw new OfaException(28);
            }
            this.save();
            rie.save();
        } else {
            // With the nickname unchanged, only the recorder's own data is written.
            rie.save();
        }
    }
    
    /**
     * 指定したフォルダのSpm登録リストを変換します。<br>
     * @param nickname フォルダ名(ニックネーム) 
     * @throws OfaException 変換に失敗した場合
     */
    public void createSpmList(String nickname) throws OfaException {
        new SpmListConvertor(new File(mDstPath, nickname)).convert();
    }
    
    /**
     * The source folder is named by recorder name and the target by nickname. Only the magazine
     * file's name is used, so that file is always taken from the template folder.
     */
    private void createFolder(RecInfo recorderInfo) {
        File srcPath = new File(mSrcPath, recorderInfo.getRecorderName());
        File dstPath = new File(mDstPath, recorderInfo.getNickname());
        
        FileUtil.copyFile(new File(srcPath, RECORDER_INFO_FILE_NAME), dstPath);
        
        File magazineFilePath = recorderInfo.getMagazineFilePath();
        if (magazineFilePath != null) {
            FileUtil.copyFile(new File(srcPath, magazineFilePath.getName()), dstPath);
        }
    }
}
