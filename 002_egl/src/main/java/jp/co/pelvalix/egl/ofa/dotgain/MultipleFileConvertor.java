package jp.co.pelvalix.egl.ofa.dotgain;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * 単値／多値を判断してパラメータファイル情報XML ファイルを作成するコンバータ
 * <p>
 * 指定されたフォルダの情報から、サブクラスが指定する出力ファイル（outFileName()）を
 * 作成する。<BR>
 * 作成する際は、必ず RlxParameterFileList インスタンスを作成して保持する。<BR>
 * 作成した RlxParameterFileList は、フォルダ情報を参照して、単値 / 多値の判断を行い
 * Classifier を作成して、RlxParameterFileList に設定した状態でファイルに書き出している。<BR>
 * なお、実際の判断メソッドである isSingleFile() / isMultiFile() および、出力先ファイル名については
 * サブクラスにおいて定義すること。<BR>
 * <BR>
 * データ構造は、以下のようになっている。
 * <li> RlxParamterFileList
 * <li>     Type = fileType()
 * <li> Classifier （単値・多値分け）
 * <li>     ClassType="IsMultiple" ClassName="Single" / "Multiple"
 * <li> ParameterFile
 * <li>     //// 単値／多値の各ファイル ////
 * <li>     Name="AAA" Path="AAA"
 * </p>
 *
 */
public abstract class MultipleFileConvertor {
    //// data ////
    /** 単値リスト */
    protected List<String>          mSingleList;
    /** 多値リスト */
    protected List<String>          mMultiList;

    /// 単値／多値受渡し用
    /** 単値 = "Single" */
    public static final String      CLASS_NAME_SINGLE       = "Single";
    /** 多値 = "Multiple" */
    public static final String      CLASS_NAME_MULTIPLE     = "Multiple";

    /** ルートディレクトリ */
    protected File                  mRootDir               = null;
    //// ---- ////

    /**
     *  指定ディレクトリとしてコンストラクタを初期化 <BR>
     * <p>
     * 指定ディレクトリをルートディレクトリとして、作業準備を行う。<BR>
     * </p>
     * @param dir 作業対象ディレクトリ
     */
    public MultipleFileConvertor(File dir) {
        mRootDir = dir;
        mSingleList = new ArrayList<String>();
        mMultiList = new ArrayList<String>();
    }
    
    /**
     * 指定ディレクトリ状態を単値／多値で振り分けて、パラメータファイル群定義リストに書き出す <BR>
     * <p>
     * XML ファイル書き出しに失敗した場合は、エラーとする。<BR>
     * 書き出しファイルの決定および単値・多値の判定は、サブクラスにおいて以下のメソッドを
     * 参照すること。<BR>
     * 既存ファイルの内容と同じ場合は書き出さない。既存ファイルが読めない場合は書き出す。<BR>
     * <li> RlxParameterFileList.toString
     * <li> ParamFileListUtil.writeAsFile
     * </p>
     *
     * @throws OfaException              ルートディレクトリが無い場合、XML ファイル書き出しに失敗した場合は例外を投げる
     * @see RlxParameterFileList#toString()
     * @see ParamFileListUtil#writeAsFile(RlxParameterFileList, File)
     *
     */
    public void convert() throws OfaException {
        File rlxPath = null;
        RlxParameterFileList current = null;
        // This is checked before listing files, so a missing root gives code 7 instead of a
        // failure inside the list builders.
        if(!mRootDir.isDirectory()) {
            throw new OfaException(7);
        }
        // Both lists must be rebuilt before createRlxTree, which reads the fields directly. Each
        // builder clears its list first, so repeated convert() calls never accumulate entries.
        createSingleFileList();
        createMultiFileList();
        current = createRlxTree();
        rlxPath = new File(mRootDir, outFileName());
        // The file is written by default. It is skipped only when the existing file parses and its
        // string form equals the new tree's string form exactly.
        boolean valid = true;
        try {
            RlxParameterFileList output = new RlxParameterFileList(rlxPath);
            String oldStr = output.toString();
            String currentStr = current.toString();
            if(oldStr.equals(currentStr)) {
                valid = false;
            }else{
                valid = true;
            }
        }catch(Exception e) {
            // 既存ファイルが読めない場合は書き出す
        }
        if(valid == true) {
            // 内容が違う場合、または既存ファイルが読めない場合に書き出す
            try {
                ParamFileListUtil.writeAsFile(current, rlxPath);
            }catch(TransformerException e) {
                // Both writer failures are reported as code 2, the same code the parsers use for
                // bad content.
                throw new OfaException(2);
            }catch(ParserConfigurationException e) {
                throw new OfaException(2);
            }
        }
    }
    
    /**
     * 単値リストの生成 <BR>
     * <p>
     * 指定したパスにおけるファイル群に対し、サブクラスの単値判断メソッドを呼び出し、
     * その戻り値が true のファイル名を単値のファイルリストに保持する（、
     * 以前までのファイルリストは破棄される。）<BR>
     * 各リストは、以後に呼び出される getSingleList, getMultiList メソッド、
     * および createRlxTree で利用される。<BR>
     * </p>
     *
     * @see #isSingleFile(File) サブクラス内の単値判断メソッドを指定
     * @see #getSingleList() 生成された単値リストを取得
     * @see #getMultiList() 生成された多値リストを取得
     * @see #createRlxTree()
    */
    List createSingleFileList() {
        mSingleList.clear();

        File paths[] = mRootDir.listFiles();
        for(int i=0; i < paths.length; i++) {
            // Each predicate is tested on its own, so a file can land in both lists, or in
            // neither, depending on the subclass. Only regular files are considered, and
            // subdirectories are skipped.
            if(paths[i].isFile() && isSingleFile(paths[i])) {
                // Only the bare name is stored. createRlxTree writes it as both Name and Path, so
                // paths in the output are relative to the root directory.
                String current = paths[i].getName();
                mSingleList.add(current);
            }
        }

        return mSingleList;
    }
    
    /**
     * 多値リストの生成 <BR>
     * <p>
     * 指定したパスにおけるファイル群に対し、サブクラスの多値判断メソッドを呼び出し、
     * その戻り値が true のファイル名を多値のファイルリストに保持する（、
     * 以前までのファイルリストは破棄される。）<BR>
     * 各リストは、以後に呼び出される getSingleList, getMultiList メソッド、
     * および createRlxTree で利用される。<BR>
     * </p>
     * @see #isMultiFile(File) サブクラス内の多値判断メソッドを指定
     * @see #getSingleList() 生成された単値リストを取得
     * @see #getMultiList() 生成された多値リストを取得
     * @see #createRlxTree()
     *
    */
    List createMultiFileList() {
        mMultiList.clear();
        
        File paths[] = mRootDir.listFiles();
        for(int i=0; i < paths.length; i++) {
            if(paths[i].isFile() && isMultiFile(paths[i])) {
                String current = paths[i].getName();
                mMultiList.add(current);
            }
        }

        return mMultiList;
    }
    
    
    //// abstract ////
    /**
     * 単値ファイルの判定 <BR>
     * <p>
     * 個々のサブクラスで単値の判断基準を決める。<BR>
     * </p>
     * @param file ファイル
     * @return ファイルの内容が単値の場合 true / 多値の場合 false
     * @see #createSingleFileList()
     */
    protected abstract boolean isSingleFile(File file);
    
    /**
     * 多値ファイルの判定 <BR>
     * <p>
     * 個々のサブクラスで多値の判断基準を決める。<BR>
     * </p>
     * @param file ファイル
     * @return ファイルの内容が多値の場合 true / 単値の場合 false
     * @see #createMultiFileList()
     */
    protected abstract boolean isMultiFile(File file);
    
    /**
     * 出力ファイル名の設定 <BR>
     * <p>
     * 各サブクラスにおいて、出力するファイルのファイル名を指定する。<BR>
     * </p>
     * @return ファイル名
     * @see #convert()
     */
    protected abstract String outFileName();

    /**
     * ファイルタイプの設定 <BR>
     * <p>
     * 各サブクラスにおいて、出力するファイルのファイルタイプを指定する。<BR>
     * </p>
     * @return ファイルタイプ
     * @see #createRlxTree()
     */
    protected abstract String fileType();
    //// ---- ////
    
    /**
     * RlxParameterFileList 構造の新規作成 <BR>
     * <p>
     * 単値・多値ファイルリストから、新しい RlxParameterFileList インスタンスを作成する。<BR>
     * createRlxTree メソッドでは、単値 -> 多値 のリストを作成する。<BR>
     * このとき RlxParameterFileList の構造は、 fileType() で指定されたタイプを Type としてもち、
     * 単値/多値の各 Classifier を子に持つ形にする。<BR>
     * </p>
     * @see #createSingleFileList()
     * @see #createMultiFileList()
     * @see #fileType()
     * @see jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList#addClassifier(RlxClassifier classifier)
     *
     */
     RlxParameterFileList createRlxTree() {
        RlxParameterFileList list = new RlxParameterFileList();
        RlxClassifier classify = null;

        list.setFileType(fileType());

        /// single
        classify = classifierFromFileList(mSingleList, true);
        // Single is added before Multiple, and both groups are always present even when empty. The
        // string comparison in convert() depends on this fixed order.
        list.addClassifier(classify);

        /// multi
        classify = classifierFromFileList(mMultiList, false);
        list.addClassifier(classify);

        return list;
    }

    /**
     * ファイルリストから Classifier を構成 <BR>
     * <p>
     * ファイルリストから、その単値・多値の別を持った RlxClassifier を作成して返す。<BR>
     * 該当するファイルがない場合でも ClassType="IsMultiple"/Name="Single/Multiple" を
     * 持ったインスタンスが返る。<BR>
     * single に、true が指定された場合は、単値ファイルリストであることを示す。(Name="Single")<BR>
     * single に、false が指定された場合は、多値ファイルリストであることを示す。(Name="Multiple")<BR>
     * </p>
     * @param list  単値／多値ファイルリスト
     * @param single    単値の場合は true / 多値の場合は false
     * @return   作成された Classifier
     * @see MultipleFileParser#CLASS_TYPE_IS_MULTIPLE
     * @see #CLASS_NAME_SINGLE
     * @see #CLASS_NAME_MULTIPLE
     *
     */
    private RlxClassifier classifierFromFileList(List list, boolean single) {
        RlxClassifier classify = new RlxClassifier();
        // The type constant comes from MultipleFileParser so that files written here match what
        // the parser looks for.
        classify.setClassType(MultipleFileParser.CLASS_TYPE_IS_MULTIPLE);
        String classNameTemp = (single ? CLASS_NAME_SINGLE : CLASS_NAME_MULTIPLE);
        classify.setClassName(classNameTemp);

        for(int i=0; i<list.size(); i++) {
            RlxParameterFile file = new RlxParameterFile();
            String relPath = (String) list.get(i);
            file.setName(relPath);
            file.setPath(relPath);
            classify.addParameterFile(file);
        }

        return classify;
    }
    
    //// public method ////
    /**
     * 単値リスト取得 <BR>
     * <p>
     * 単値リストを、ファイル名の String の配列に変換して返す。<BR>
     * </p>
     *
     * @return 単値リストの String 配列
     * @see #createSingleFileList()
     *
     */
    public String[] getSingleList() {
        int size = mSingleList.size();
        // This returns a new array each time, so changing it does not affect the stored list.
        return (String[]) mSingleList.toArray(new String[size]);
    }
    
    /**
     * 多値リスト取得 <BR>
     * <p>
     * 多値リストを、ファイル名の String の配列に変換して返す。<BR>
     * </p>
     *
     * @return 多値リストの String 配列
     * @see #createMultiFileList()
     *
     */
    public String[] getMultiList() {
        int size = mMultiList.size();
        return (String[]) mMultiList.toArray(new String[size]);
    }
    //// ---- ////
}
