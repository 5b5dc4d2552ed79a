/*
 * Reads the calibration list ClzList.xml from a given folder through an anonymous
 * MultipleFileParser. This parser accepts a list only when its file type equals FILE_TYPE_CLZ,
 * ignoring case. load delegates the reading, and the two list getters and getRootDir pass straight
 * through to that wrapped parser. Single and combined calibration entries therefore come from
 * whatever the wrapped parser obtained from the list.
 */
package jp.co.pelvalix.egl.ofa.clz;

import java.io.File;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.dotgain.MultipleFileParser;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * クローナ用キャリブレーションファイルCLZを扱うためのパーサです。<BR>
 * クローナ用キャリブレーションファイルを使用する可能性のあるEP側の処理は、 <br>
 * 本クラスで提供する属性やメソッドを使用してください。
 */
public class ClzParser implements ClzSelector{

    // *****************************************
    // Constants
    // *****************************************
    /** 読み込み対象ファイルタイプ：キャリブレーションファイル */
    public static final String FILE_TYPE_CLZ = "Characterization";
    
    // *****************************************
    // Field
    // *****************************************
    private MultipleFileParser mParser;

    // *****************************************
    // Constructor
    // *****************************************
    /**
     * コンストラクタ<br>
     * キャリブレーションファイルの格納先フォルダを指定します。
     * @param calibrationFolder キャリブレーションファイルの格納先フォルダ
     */
    public ClzParser(File calibrationFolder) {

        // キャリブレーションファイルのパーサを生成
        mParser = new MultipleFileParser(calibrationFolder) {

            /**
             * キャリブレーションパラメータファイルリストのファイルタイプを検証する<br>
             * @param tmpList パラメータファイルリスト
             * @return true：正しい場合、false：不正な場合
             */
            protected boolean isValidFileType(RlxParameterFileList tmpList) {
                // The comparison ignores case, so "characterization" is also accepted. If
                // getFileType returned null, this call would throw NullPointerException.
                return tmpList.getFileType().equalsIgnoreCase(FILE_TYPE_CLZ);
            }
        };
    }

    // *****************************************
    // Inplement Method
    // *****************************************
    /**
     * CLZリストを読み込みます。<br>
     * @throws OfaException 読み込みに失敗した場合
     */
    public void load() throws OfaException {

        // CLZリストの読み込み
        mParser.load(ClzConvertor.FILENAME_CLZ_LIST);
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.clz.ClzSelector#getStdClzList()
     */
    public String[] getStdClzList() {
        // Delegates to the wrapped parser's single-file array, which corresponds to the .clz
        // entries written by ClzConvertor.
        return mParser.getSingleArray();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.clz.ClzSelector#getMultiClzList()
     */
    public String[] getMultiClzList() {
        // Delegates to the wrapped parser's combined-file array, which corresponds to the .mcz
        // entries.
        return mParser.getMultiArray();
    }

    // *****************************************
    // getter Method
    // *****************************************
    /**
     * root dir を返します。
     * 
     * @return File rootdir
     */
    public File getRootDir() {
        // Returns the folder kept by the wrapped parser, which was given at construction.
        return mParser.getRootDir();
    }
}
