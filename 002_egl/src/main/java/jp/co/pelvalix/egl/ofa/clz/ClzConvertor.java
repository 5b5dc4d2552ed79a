/*
 * Supplies the calibration-specific settings for MultipleFileConvertor: which files count as
 * single (.clz) or combined (.mcz) calibration files, the list file name ClzList.xml, and the file
 * type string. The name and type are the same constants that ClzParser reads back, which keeps
 * writer and reader consistent.
 */
package jp.co.pelvalix.egl.ofa.clz;

import java.io.File;

import jp.co.pelvalix.egl.ofa.dotgain.MultipleFileConvertor;

/**
 * キャリブレーションファイル一覧を作成するクラスです。<BR>
 */
public class ClzConvertor extends MultipleFileConvertor {

    // *****************************************
    // Constants
    // *****************************************
    /** パラメータファイルリストファイル名 */
    public static final String FILENAME_CLZ_LIST = "ClzList.xml";

    /** 拡張子：単色の拡張子 */
    public static final String SURFIX_SINGLE_CLZ = ".clz";

    /** 拡張子：複合の拡張子 */
    public static final String SURFIX_MULTI_CLZ = ".mcz";

    // *****************************************
    // Constructor
    // *****************************************
    /**
     * コンストラクタ<br>
     * @param folder 作成先フォルダ
     */
    public ClzConvertor(File folder) {
        // The target folder is handed unchanged to the superclass.
        super(folder);
    }

    // *****************************************
    // Inplement Method
    // *****************************************
    /**
     * 処理対象の単一キャリブレーションファイルか否かを判定します。<br>
     * @param targetFile 処理対象ファイル
     * @return true:処理対象ファイル、false:処理対象外ファイル
     */
    protected boolean isSingleFile(File targetFile) {

        boolean isSingle = false;

        // 単一ファイルの場合
        if (targetFile.getName().toLowerCase().endsWith(SURFIX_SINGLE_CLZ)) {
            isSingle = true;
        }
        return isSingle;
    }

    /**
     * 処理対象の複合キャリブレーションファイルか否かを判定します。<br>
     * @param targetFile 処理対象ファイル
     * @return true:処理対象ファイル、false:処理対象外ファイル
     */
    protected boolean isMultiFile(File targetFile) {

        boolean isMulti = false;

        // 複合ファイルの場合
        if (targetFile.getName().toLowerCase().endsWith(SURFIX_MULTI_CLZ)) {
            isMulti = true;
        }
        return isMulti;
    }

    /**
     * 出力ファイル名を取得します。<br>
     * @return 出力ファイル名
     */
    protected String outFileName() {
        // The same file name that ClzParser.load reads.
        return FILENAME_CLZ_LIST;
    }

    /**
     * RLXファイルリストのファイルタイプを取得します。<br>
     * @return ファイルタイプ
     */
    protected String fileType() {
        // The same type string that ClzParser's file type check accepts.
        return ClzParser.FILE_TYPE_CLZ;
    }
}
