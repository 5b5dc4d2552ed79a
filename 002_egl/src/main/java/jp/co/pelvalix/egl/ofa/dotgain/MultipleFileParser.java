package jp.co.pelvalix.egl.ofa.dotgain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * 単値／多値を判断してパラメータファイル情報XML ファイルを読み込むパーサー
 * <p>
 * 指定されたフォルダの中から、どのファイルが単値/多値であるかを、
 * パラメータファイル情報（xml）から読み取って保持する。<BR>
 * </p>
 *
 */
public abstract class MultipleFileParser {
    //// data ////
    /** 単値リスト */
    private List            mSingleList;
    /** 多値リスト */
    private List            mMultiList;

    /// 単値／多値受渡し用
    /** 単値 = "Single" */
    public static final String    CLASS_NAME_SINGLE       = "Single";
    /** 多値 = "Multiple" */
    public static final String    CLASS_NAME_MULTIPLE     = "Multiple";

    /** 単値・多値判断 ClassType */
    public static final String CLASS_TYPE_IS_MULTIPLE = "IsMultiple";

    /** ルートディレクトリ */
    private File                mDotGainRoot           = null;
    //// ---- ////

    /**
     *  指定ディレクトリを保持してコンストラクタを初期化 <BR>
     * <p>
     * 指定ディレクトリをルートディレクトリとして、作業準備を行う。<BR>
     * </p>
     *
     * @param dir 作業対象ディレクトリ
     */
    public MultipleFileParser(File dir) {
        mDotGainRoot = dir;
        mSingleList = new ArrayList<String>();
        mMultiList = new ArrayList<String>();
    }
    
    /**
     * XXXList.xml パラメータファイル群定義リストを読み込み、単値／多値のファイルリストを作成する <BR>
     * <p>
     * 作成された単値リスト・多値リストは、以後に呼び出される getSingleArray, getMultiArray メソッド等で
     * 利用される。<BR>
     * ファイル読み込み時、内容の正しさ（指定ファイル種別であるか？）は、
     * サブクラス個々で利用するファイルに合わせて isValidFileType でチェックする。<BR>
     * <BR>
     * それ以外の何からの原因で生じたエラーは、指定のエラー番号に応じた例外が送出される。<BR>
     * </p>
     *
     * @param filename      ファイル名
     * @exception OfaException      ファイル読み込みエラーが発生した場合
     * @see #isValidFileType
     * @see #getSingleArray()
     * @see #getMultiArray()
     *
     */
    public void load(String filename) throws OfaException {
        // The lists are cleared before reading, so after a failed load both arrays are empty
        // rather than holding the previous file's data.
        mSingleList.clear();
        mMultiList.clear();

        File rlxPath = new File(mDotGainRoot, filename);
        RlxParameterFileList rlxFile;
        try {
            rlxFile = new RlxParameterFileList(rlxPath);
        }catch(IOException e) {
            // The same IOException maps to code 3 if the file exists (unreadable) and to code 1 if
            // it does not (missing). These match DotGainParser's codes.
            if(rlxPath.exists()) {
                throw new OfaException(3);
            }
            throw new OfaException(1);
        }catch(SAXException e) {
            throw new OfaException(2);
        }catch(ParserConfigurationException e) {
            throw new OfaException(2);
        }

        // The subclass checks the type after parsing succeeds. A mismatch is reported as code 2,
        // like malformed XML.
        if(!isValidFileType(rlxFile)) {
            throw new OfaException(2);
        }

        RlxClassifier[] rlxClassfy = rlxFile.getClassifier();
        for(int i = 0; i < rlxClassfy.length; i++) {
            RlxClassifier singleMultiClassifier = rlxClassfy[i];
            String classificationName = singleMultiClassifier.getClassType();

            // Type and name are compared ignoring case, unlike DotGainParser's exact lookups.
            // Classifiers with other types or names are silently ignored.
            if(classificationName.equalsIgnoreCase(CLASS_TYPE_IS_MULTIPLE)) {
                if(singleMultiClassifier.getClassName().equalsIgnoreCase(CLASS_NAME_SINGLE)) {
                    RlxParameterFile[] pfile = singleMultiClassifier.getParameterFile();
                    for(int j = 0; j < pfile.length; j++) {
                        RlxParameterFile single = pfile[j];
                        // The Path attribute is stored, not Name. For files written by
                        // MultipleFileConvertor, both hold the same bare file name.
                        mSingleList.add(single.getPath());
                    }
                }else if(singleMultiClassifier.getClassName().equalsIgnoreCase(CLASS_NAME_MULTIPLE)) {
                    RlxParameterFile[] pfile = singleMultiClassifier.getParameterFile();
                    for(int k = 0; k < pfile.length; k++) {
                        RlxParameterFile multi = pfile[k];
                        mMultiList.add(multi.getPath());
                    }
                }
            }
        }
    }
    
    /**
     * 通常 load では、正常に RlxParameterFileList の作成はできるが、本来別のファイルタイプの
     * ファイルを読み込む可能性がある。<BR>
     * <p>
     * 各サブクラスにおいては、読み込むファイルの形式を参照して、 RlxParameterFileList で読み取った
     * 結果におけるファイルタイプを見て、読み込むべきファイルがきちんと読み込めたかを検査すること。<BR>
     * また、出力ファイルのファイルタイプと比較して、読み込んだファイルに不備があるときに検出すること。<BR>
     * </p>
     * @param file          読み取った RlxParameterFileList 
     * @return              ファイルタイプが正しい場合に true
     */
    protected abstract boolean isValidFileType(RlxParameterFileList file);
    //// ---- ////
    
    //// public method ////
    /**
     * 単値リスト取得 <BR>
     * <p>
     * 単値リストを、パスの String の配列に変換して返す。<BR>
     * </p>
     *
     * @return 単値リストの String 配列
     * @see #load(String)
     *
     */
    public String[] getSingleArray() {
        int size = mSingleList.size();
        return (String[]) mSingleList.toArray(new String[size]);
    }
    
    /**
     * 多値リスト取得 <BR>
     * <p>
     * 多値リストを、パスの String の配列に変換して返す。<BR>
     * </p>
     *
     * @return 多値リストの String 配列
     * @see #load(String)
     *
     */
    public String[] getMultiArray() {
        int size = mMultiList.size();
        return (String[]) mMultiList.toArray(new String[size]);
    }
    //// ---- ////
    public File getRootDir() {
        return mDotGainRoot;
    }
}
