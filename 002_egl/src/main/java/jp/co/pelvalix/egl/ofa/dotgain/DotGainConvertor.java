/*
 * Builds, saves, loads and queries the curve list kept as DotgainList.xml in the curve root
 * folder. convert() resets the tree with makeBase and scans the root folder for single (.dgt) and
 * multiple (.mdg) curve files. For each curve it reads the matching .mng info file for a category
 * and a target, and adds a File node under [root]-[IsMultiple]-[Category]. It then writes the tree
 * with save(). load() replaces the tree with the saved XML instead. Every query, and the public
 * addDotGain and deleteDotGain, work on the one in-memory tree in mRlxParameterFileList, so their
 * changes reach disk only through a later save().
 */
package jp.co.pelvalix.egl.ofa.dotgain;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * データ補正管理情報の管理クラス.
 * <p>
 * データ補正管理情報XMLファイルを動的に生成する.
 * </p>
 * 
 */
public class DotGainConvertor {

    /**
     * 単一版ドットゲインカーブ定義ファイルの拡張子.
     */
    public static final String SURFIX_SINGLE_DOTGAIN = ".dgt";

    /**
     * 複数版ドットゲインカーブ定義ファイルの拡張子.
     */
    public static final String SURFIX_MULTI_DOTGAIN = ".mdg";

    /**
     * Written ahead of the tree text in save(), with no line break after it.
     */
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    /**
     * インフォメーションファイルのサフィックス.
     */
    private static final String SUFFIX_DOT_GAIN_INFO = ".mng";

    /** クラス種別：単一版と複数版の区別. */
    private static final String CLASS_TYPE_IS_MULTIPLE = "IsMultiple";

    /** クラス種別：カテゴリー. */
    private static final String CLASS_TYPE_CATEGORY = "Category";

    /** クラス種別：カーブファイル. */
    private static final String CLASS_TYPE_FILE = "File";

    /** カープ基準ファイルを意味するパラメータ名. */
    private static final String NAME_TARGET = "Target";

    /** ドットゲインカープファイルパス. */
    private static final String NAME_PATH = "Path";

    /** データ補正管理ファイル. */
    public static final String FILENAME_DOT_GAIN_LIST = "DotgainList.xml";

    /**
     * データ補正管理情報.
     */
    private RlxParameterFileList mRlxParameterFileList;

    /**
     * ドットゲインカーブファイルが格納されているルートフォルダ.
     */
    private File mDotGainRoot = null;

    /**
     * 単一版ドットゲインカーブファイルのフィルタ.
     */
    private FileFilter mSingleDotGainFilter = new FileFilter() {
        // Accepts regular files whose name ends in .dgt in any letter case, so "A.DGT" is taken; a
        // directory with such a name fails isFile() and is skipped.
        public boolean accept(File file) {
            return null != file && file.isFile()
                    && file.getName().toLowerCase().endsWith(SURFIX_SINGLE_DOTGAIN);
        }
    };

    /**
     * 複数版ドットゲインカーブファイルのフィルタ.
     */
    private FileFilter mMultiDotGainFilter = new FileFilter() {
        // Same test as the single filter but for .mdg, also case-insensitive; the two filters
        // never accept the same name.
        public boolean accept(File file) {
            return null != file && file.isFile()
                    && file.getName().toLowerCase().endsWith(SURFIX_MULTI_DOTGAIN);
        }
    };

    /**
     * インスタンスを生成する.
     * 
     * @param dotGainRoot
     *            ドットゲインカープファイルが格納されているルートフォルダ
     */
    public DotGainConvertor(File dotGainRoot) {

        // The tree starts empty, with no IsMultiple nodes, so every query made before convert() or
        // load() returns null or an empty array.
        super();

        // パラメータ保持
        mDotGainRoot = dotGainRoot;

        // データ補正管理情報生成
        mRlxParameterFileList = new RlxParameterFileList();
    }

    /**
     * データ補正管理情報XMLファイルを生成する.
     * 
     * @throws OfaException
     *             OFA例外：処理が失敗した場合
     */
    public void convert() throws OfaException {

        // ベースとなるXMLツリーを生成する
        makeBase();

        // フォルダ直下の単一時ドットゲインカーブファイルから情報を抽出する
        File[] files = mDotGainRoot.listFiles(mSingleDotGainFilter);
        // listFiles returns null when the root is not a directory or cannot be read; that case
        // counts as zero files, and save() below still writes a list holding only the base tree.
        int fileCount = (null == files) ? 0 : files.length;

        String category = null;
        String target = null;
        String fileName = null;
        String[] dotGainInfo = null;

        // listFiles gives no order guarantee, so the order of new categories and curves in the
        // saved XML follows the file system's listing. A curve with no readable info file lands in
        // category None with target None.
        for (int index = 0; index < fileCount; index++) {

            fileName = files[index].getName();

            // インフォメーションファイルから情報を抽出する
            dotGainInfo = makeDotGainInfo(fileName);

            category = dotGainInfo[0];
            target = dotGainInfo[1];

            // データ補正管理情報に追記する
            addDotGain(category, target, fileName);
        }

        // フォルダ直下の複数時ドットゲインカーブファイルから情報を抽出する
        files = mDotGainRoot.listFiles(mMultiDotGainFilter);
        fileCount = (null == files) ? 0 : files.length;

        // Multiple-plate curves go through the same steps; addDotGain picks the Multiple branch
        // from the .mdg extension of the name.
        for (int index = 0; index < fileCount; index++) {

            fileName = files[index].getName();

            // インフォメーションファイルから情報を抽出する
            dotGainInfo = makeDotGainInfo(fileName);

            category = dotGainInfo[0];
            target = dotGainInfo[1];

            // データ補正管理情報に追記する
            addDotGain(category, target, fileName);
        }

        // The whole list file is rewritten from the rebuilt tree, so entries added earlier through
        // addDotGain or load() and not backed by a file in the root are gone after convert().
        save();
    }

    /**
     * 指定のカーブファイルのターゲットファイルを取得する.
     * 
     * @param fileName
     *            カーブファイル名
     * @return カーブファイル
     */
    public File getTargetCurveFile(String fileName) {

        // [ルート]
        RlxClassifier isMultipleClass = getIsMultipleClass(DotGainConst.CLASS_NAME_SINGLE);
        // The Single node is absent only when the tree is still the empty one from the constructor
        // or a loaded file lacks it.
        if (null == isMultipleClass) {
            return null;
        }

        // getCategory searches the single branch first and then the multiple branch, but the
        // lookups below stay under the single branch, so a curve registered only under Multiple
        // yields null.
        String categoryName = getCategory(fileName);
        if (null == categoryName) {
            return null;
        }

        // [ルート]-[カテゴリー]
        RlxClassifier categoryClass = getCategoryClass(isMultipleClass, categoryName);
        if (null == categoryClass) {
            return null;
        }

        // [ルート]-[カテゴリー]-[カーブファイル]
        RlxClassifier fileClass = getFileClass(categoryClass, fileName);
        if (null == fileClass) {
            return null;
        }

        int size = fileClass.sizeParameterFile();
        RlxParameterFile parameterFile = null;
        File target = null;
        // The first parameter named Target decides the result. Its path "None" gives null. Any
        // other path becomes a File exactly as stored, so a relative path is not resolved against
        // the curve root.
        for (int i = 0; i < size; i++) {
            parameterFile = fileClass.getParameterFile(i);

            if (NAME_TARGET.equals(parameterFile.getName())) {

                target = null;
                if (!DotGainConst.CURVE_NONE.equals(parameterFile.getPath())) {

                    target = new File(parameterFile.getPath());
                }
                return target;
            }
        }
        // Reached when the curve node carries no Target parameter, as addDotGain leaves it for a
        // null target.
        return null;
    }

    /**
     * 指定のカーブファイルの存在を参照する.
     * <p>
     * オプション補正モードが単一版である前提.
     * </p>
     * 
     * @param curvePath
     *            カーブファイルパス
     * @return true：正常に存在する, false：存在しない
     */
    public boolean existsDotGain(String curvePath) {

        // curvePath is resolved against the curve root, not the working directory; isFile() is
        // false both for a folder and for a path that does not exist.
        File file = new File(mDotGainRoot, curvePath);

        return file.isFile();
    }

    /**
     * データ補正管理情報XMLファイルを生成（更新）する.
     * 
     * @throws OfaException
     *             OFA例外：処理が失敗した場合
     */
    public void save() throws OfaException {

        FileOutputStream fos = null;
        BufferedWriter writer = null;

        try {

            // Opening the stream truncates any existing DotgainList.xml in the curve root before
            // anything is written to it.
            fos = new FileOutputStream(new File(mDotGainRoot,
                    FILENAME_DOT_GAIN_LIST));
            writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

        } catch (FileNotFoundException e) {

            // A root folder that is missing or not writable surfaces as FileNotFoundException and
            // is reported as code 13, the same code used for a failed write below.
            throw new OfaException(13);

        } catch (UnsupportedEncodingException e) {

            writer = new BufferedWriter(new OutputStreamWriter(fos));

            if (null != fos) {

                try {
                    fos.close();
                } catch (Exception ignore) {
                    // Do nothing.
                }
            }
        }

        try {

            // The header goes first and the tree's text follows on the same writer, all buffered
            // until close.
            writer.write(XML_HEADER);
            mRlxParameterFileList.makeTextElement(writer);

        } catch (IOException e) {

            throw new OfaException(13);

        } finally {

            // Closing the BufferedWriter flushes it and closes fos along with it, so the later
            // fos.close() has no further effect. Failures of either close are ignored and never
            // replace an OfaException thrown above.
            try {
                writer.close();
            } catch (Exception ignore) {
                // Do nothing.
            }

            try {
                fos.close();
            } catch (Exception ignore) {
                // Do nothing.
            }
        }
    }

    /**
     * ベースとなるXMLツリーを生成する.
     */
    private void makeBase() {

        // ルート
        mRlxParameterFileList = new RlxParameterFileList();

        // 単一版
        RlxClassifier c1 = makeClassifier(CLASS_TYPE_IS_MULTIPLE,
                DotGainConst.CLASS_NAME_SINGLE);
        // 複数版
        RlxClassifier c2 = makeClassifier(CLASS_TYPE_IS_MULTIPLE,
                DotGainConst.CLASS_NAME_MULTI);
        // 単一版：カテゴリー
        RlxClassifier c3 = makeClassifier(CLASS_TYPE_CATEGORY,
                DotGainConst.CATEGORY_NONE);

        // 複数版：カテゴリー
        RlxClassifier c4 = makeClassifier(CLASS_TYPE_CATEGORY,
                DotGainConst.CATEGORY_NONE);

        // [ルート]-[単一版]-[カテゴリー]
        addChildClassifer(c1, c3);
        // [ルート]-[複数版]-[カテゴリー]
        addChildClassifer(c2, c4);

        // ルートに追加
        mRlxParameterFileList.addClassifier(c1);
        // c1 is added before c2, so the Single branch precedes Multiple both in the saved XML and
        // in searches of the root's children.
        mRlxParameterFileList.addClassifier(c2);

        // ファイルタイプ
        mRlxParameterFileList.setFileType(DotGainConst.FILE_TYPE_DOT_GAIN);
    }

    /**
     * 指定されたクラス種別とクラス名を持つRLXクラシファイアを生成する.
     * 
     * @param classType
     *            クラス種別
     * @param className
     *            クラス名
     * @return RLXクラシファイア
     */
    private RlxClassifier makeClassifier(String classType, String className) {

        // Only type and name are set; callers attach child classifiers and parameter files
        // afterwards.
        RlxClassifier fillFacePreferClassifier = new RlxClassifier();
        fillFacePreferClassifier.setClassType(classType);
        fillFacePreferClassifier.setClassName(className);

        return fillFacePreferClassifier;
    }

    /**
     * 指定されたパラメータ名とパラメータ値を持つRLXパラメータファイルを生成する.
     * 
     * @param name
     *            パラメータ名
     * @param path
     *            パラメータ値
     * @return RLXパラメータファイル
     */
    private RlxParameterFile makeParameterFile(String name, String path) {

        // name is the key, Path or Target, and path holds its value.
        RlxParameterFile rlxParaPath = new RlxParameterFile();
        rlxParaPath.setName(name);
        rlxParaPath.setPath(path);

        return rlxParaPath;
    }

    /**
     * 親子間にRLXクラシファイアを追加する（子の追加を行う。）.
     * 
     * @param parent
     *            親RLXクラシファイア
     * @param child
     *            追加する子RLXクラシファイア
     */
    private void addChildClassifer(RlxClassifier parent,
            RlxClassifier child) {

        parent.addClassifier(child);
    }

    /**
     * データ補正管理情報を追加する.
     * 
     * @param category
     *            カテゴリー
     * @param target
     *            カープ基準ファイルパス
     * @param curve
     *            カーブファイル名
     */
    private void addDotGain(String category, String target, String curve) {

        // 単一版か複数版か判断する
        RlxClassifier classify = null;
        // The branch comes from the curve name's extension, case-insensitively; a name ending in
        // neither .dgt nor .mdg is dropped without any error.
        if (isSingleDotGain(curve)) {
            classify = getIsMultipleClass(DotGainConst.CLASS_NAME_SINGLE);
        } else if (isMultiDotGain(curve)) {
            classify = getIsMultipleClass(DotGainConst.CLASS_NAME_MULTI);
        } else {
            return;
        }

        // カテゴリーを追加した上で補正カーブファイルを追加する
        RlxClassifier categoryConv = getCategoryClass(classify, category);
        // Categories are created on first use. None already exists in both branches after
        // makeBase, and any other name is appended after the existing ones.
        if (null == categoryConv) {
            categoryConv = addCategory(classify, category);
        }

        // No check is made for an existing node with the same curve name, so adding a curve twice
        // gives two File nodes; searchClassifier then finds only the first.
        RlxClassifier convertor = makeClassifier(
                CLASS_TYPE_FILE, curve);

        // Path holds the curve's file name and Target the reference path. A null target leaves the
        // node without Target, which keeps it out of getSpecifiedDotGains.
        convertor.addParameterFile(makeParameterFile(
                NAME_PATH, curve));
        if (null != target) {
            convertor.addParameterFile(makeParameterFile(
                    NAME_TARGET, target));
        }
        categoryConv.addClassifier(convertor);
    }

    /**
     * カテゴリーを追加する.
     * 
     * @param classifier
     *            クラシファイア
     * @param category
     *            カテゴリー
     * @return 指定カテゴリー
     */
    private RlxClassifier addCategory(RlxClassifier classifier,
            String category) {

        // The new category is appended after the branch's existing children.
        RlxClassifier categoryConv = makeClassifier(
                CLASS_TYPE_CATEGORY, category);
        classifier.addClassifier(categoryConv);

        return categoryConv;
    }

    /**
     * 指定のファイルが単一版か否かを取得する.
     * 
     * @param fileName
     *            ファイル名
     * @return true：単一, false：単一ではない
     */
    private boolean isSingleDotGain(String fileName) {

        // Case-insensitive, so "X.DGT" counts as single.
        return fileName.toLowerCase().endsWith(SURFIX_SINGLE_DOTGAIN);
    }

    /**
     * 指定のファイルが複数版か否かを取得する.
     * 
     * @param fileName
     *            ファイル名
     * @return true：複数, false：複数ではない
     */
    private boolean isMultiDotGain(String fileName) {

        // Case-insensitive, so "X.MDG" counts as multiple.
        return fileName.toLowerCase().endsWith(SURFIX_MULTI_DOTGAIN);
    }

    /**
     * インフォメーションファイルからデータ補正管理情報の要素を保持した配列を生成して返す.
     * 
     * @param fileName
     *            カーブファイル名
     * @return データ補正管理情報の要素
     */
    private String[] makeDotGainInfo(String fileName) {

        // These defaults, [None, None, fileName], are returned when the info file is missing or
        // fails to load; convert() reads only the first two entries.
        String[] dotGainInfo = new String[3];
        dotGainInfo[0] = DotGainConst.CATEGORY_NONE;
        dotGainInfo[1] = DotGainConst.CURVE_NONE;
        dotGainInfo[2] = fileName;

        // lastIndexOf on the lower-cased name gives a position that is also valid in the original
        // name. For example, "Abc.DGT" gives index 3, so the info file is "Abc.mng"; a multi-plate
        // "Abc.mdg" has its info file "Abc.mng" too.
        int index = fileName.toLowerCase().lastIndexOf(
                SURFIX_SINGLE_DOTGAIN);
        if (-1 == index) {
            index = fileName.toLowerCase().lastIndexOf(SURFIX_MULTI_DOTGAIN);
        }
        // A name with neither extension, which the filters never pass, keeps the defaults and no
        // file is read.
        if (-1 != index) {

            String infoFileName = fileName.substring(0, index).concat(
                    SUFFIX_DOT_GAIN_INFO);

            // A new parser is made for each curve, so one curve's values never carry over into the
            // next.
            DotGainInfoParser parser = new DotGainInfoParser(mDotGainRoot);

            // A missing or broken info file keeps the defaults: category "None" and target "None".
            // The parser may already have set its fields before a failure, but those values are
            // thrown away.
            try {
                parser.load(infoFileName);

                dotGainInfo[0] = parser.getCategoryValue();
                dotGainInfo[1] = parser.getTargetValue();

            } catch (OfaException e) {

                // Do nothing.
            }
        }
        return dotGainInfo;
    }

    /**
     * カテゴリーを取得する.
     * 
     * @return カテゴリー
     */
    public String[] getCategories() {

        // 単一ジョブ
        List<String> list = new ArrayList<String>();
        // Single categories come first, in tree order. Multiple categories follow, skipping names
        // already listed, so a category present in both branches appears once.
        String[] categories = getSingleCategories();
        if (null != categories) {
            list.addAll(Arrays.asList(categories));
        }

        // 複数ジョブ
        categories = getMultiCategories();
        String category = null;
        int count = (null == categories) ? 0 : categories.length;

        for (int i = 0; i < count; i++) {

            category = categories[i];

            if (list.contains(category)) {
                // 同一カテゴリーが存在する場合は追加しない
                continue;
            }
            list.add(category);
        }

        // An empty array, not null, is returned when neither branch has a category.
        return list.toArray(new String[0]);
    }

    /**
     * カーブファイルを取得する.
     * 
     * @param category
     *            カテゴリー
     * @return カーブファイル
     */
    public String[] getDotGains(String category) {

        // 単一版
        List<String> list = new ArrayList<String>();
        // Single curves are listed before multiple curves. Names are not de-duplicated, and an
        // empty array is returned when nothing matches.
        String[] dotGains = getSingleDotGains(category);
        if (null != dotGains) {
            list.addAll(Arrays.asList(dotGains));
        }
        // 複数ジョブ
        dotGains = getMultiDotGains(category);
        if (null != dotGains) {
            list.addAll(Arrays.asList(dotGains));
        }

        return list.toArray(new String[0]);
    }

    /**
     * カテゴリーを取得する.
     * 
     * @param dotGain
     *            カーブファイル
     * @return カテゴリー
     */
    public String getCategory(String dotGain) {

        // 単一版
        String category = getSingleCategory(dotGain);
        // The single branch wins when the same curve name is registered in both branches.
        if (null == category) {
            // 複数版
            category = getMultiCategory(dotGain);
        }

        return category;
    }

    /**
     * 単一版カテゴリーを取得する.
     * 
     * @return カテゴリー
     */
    public String[] getSingleCategories() {

        return getSpecifiedCategories(DotGainConst.CLASS_NAME_SINGLE);
    }

    /**
     * 単一版カーブファイルを取得する.
     * 
     * @param category
     *            カテゴリー
     * @return カーブファイル
     */
    public String[] getSingleDotGains(String category) {

        return getSpecifiedDotGains(DotGainConst.CLASS_NAME_SINGLE, category);
    }

    /**
     * 単一版カテゴリーを取得する.
     * 
     * @param dotGain
     *            カーブファイル
     * @return カテゴリー
     */
    public String getSingleCategory(String dotGain) {

        return getSpecifiedCategory(DotGainConst.CLASS_NAME_SINGLE, dotGain);
    }

    /**
     * 複数版カテゴリーを取得する.
     * 
     * @return カテゴリー
     */
    public String[] getMultiCategories() {

        return getSpecifiedCategories(DotGainConst.CLASS_NAME_MULTI);
    }

    /**
     * 複数版カーブファイルを取得する.
     * 
     * @param category
     *            カテゴリー
     * @return カーブファイル
     */
    public String[] getMultiDotGains(String category) {

        return getSpecifiedDotGains(DotGainConst.CLASS_NAME_MULTI, category);
    }

    /**
     * 複数版カテゴリーを取得する.
     * 
     * @param dotGain
     *            カーブファイル
     * @return カテゴリー
     */
    public String getMultiCategory(String dotGain) {

        return getSpecifiedCategory(DotGainConst.CLASS_NAME_MULTI, dotGain);
    }

    /**
     * 
     * 指定のクラス名を持つ単一版と複数版を区別するアイテムを起点にしたカテゴリーの一覧を取得する.
     * 
     * @param className
     *            クラス名
     * @return カテゴリー
     */
    private String[] getSpecifiedCategories(String className) {

        // null, not an empty array, is returned when the branch is absent, has no children or
        // holds no Category node; the public callers check for null.
        List<String> list = new ArrayList<String>();
        // ジョブ特定インデクスを取得
        RlxClassifier isMultipleClass = getIsMultipleClass(className);

        if (null == isMultipleClass) {
            return null;
        }
        RlxClassifier[] childClassifier = isMultipleClass.getClassifier();

        if (null == childClassifier) {
            return null;
        }

        RlxClassifier classifier = null;
        int count = childClassifier.length;
        for (int i = 0; i < count; i++) {

            classifier = childClassifier[i];

            // Only Category children count; any other node type under the branch is skipped.
            if (CLASS_TYPE_CATEGORY.equals(classifier.getClassType())) {
                // 種別がカテゴリーのものを収集
                list.add(classifier.getClassName());
            }
        }

        if (0 == list.size()) {
            return null;
        }

        return list.toArray(new String[0]);
    }

    /**
     * 
     * 指定のクラス名を持つ単一版と複数版を区別するアイテムを起点にしたカーブファイルの一覧を取得する.
     * <p>
     * カテゴリーはカーブファイルを含んでいるはず。
     * </p>
     * 
     * @param className
     *            クラス名
     * @param category
     *            カテゴリー
     * @return カーブファイル
     */
    private String[] getSpecifiedDotGains(String className, String category) {

        // Returns null rather than an empty array for a missing branch, a missing category, a
        // category with no children, or no qualifying curve.
        List<String> list = new ArrayList<String>();

        // ジョブ特定インデクスを取得
        RlxClassifier isMultipleClass = getIsMultipleClass(className);

        if (null == isMultipleClass) {
            return null;
        }
        // カテゴリーを取得
        RlxClassifier categoryClass = getCategoryClass(isMultipleClass, category);
        if (null == categoryClass) {
            return null;
        }
        RlxClassifier[] childClassifier = categoryClass.getClassifier();

        if (null == childClassifier) {
            return null;
        }
        RlxClassifier classifier = null;
        int count = childClassifier.length;
        for (int i = 0; i < count; i++) {

            classifier = childClassifier[i];

            // A File node is listed only when it carries a Target parameter. In trees built by
            // convert() every curve has one, since a missing info file still gives target None.
            if (CLASS_TYPE_FILE.equals(classifier.getClassType())
                    && (null != searchParameterFile(
                            classifier.getParameterFile(), NAME_TARGET))) {
                // 種別がカーブファイルのものを収集
                list.add(classifier.getClassName());
            }
        }
        if (0 == list.size()) {
            return null;
        }
        return list.toArray(new String[0]);
    }

    /**
     * 
     * 指定のクラス名を持つ単一版と複数版を区別するアイテムを起点に、指定のカーブファイルを含むカテゴリーを取得する.
     * 
     * @param className
     *            クラス名
     * @param dotGain
     *            カーブファイル
     * @return カテゴリー：null可
     */
    private String getSpecifiedCategory(String className, String dotGain) {

        // ジョブ特定インデクスを取得
        RlxClassifier isMultipleClass = getIsMultipleClass(className);

        if (null == isMultipleClass) {
            return null;
        }
        RlxClassifier[] childClassifier = isMultipleClass.getClassifier();

        if (null == childClassifier) {
            return null;
        }

        RlxClassifier classifier = null;
        String categoryName = null;
        int count = childClassifier.length;
        // Categories are searched in tree order, and the first one holding a File node named
        // dotGain gives the answer.
        for (int i = 0; i < count; i++) {

            classifier = childClassifier[i];
            if (!CLASS_TYPE_CATEGORY.equals(classifier.getClassType())) {
                // カテゴリーのもののみを検索
                continue;
            }
            categoryName = classifier.getClassName();
            if (null != getFileClass(classifier, dotGain)) {

                return categoryName;
            }
        }

        return null;
    }

    /**
     * 指定のクラス名を持つジョブ特定インデクスを取得する.
     * 
     * @param className
     *            クラス名
     * @return ジョブ特定インデクス
     */
    private RlxClassifier getIsMultipleClass(String className) {

        // The root's children are searched for an IsMultiple node with this name, Single or
        // Multiple.
        if (null == className) {

            return null;
        }
        return searchClassifier(
                mRlxParameterFileList.getClassifier(),
                CLASS_TYPE_IS_MULTIPLE, className);
    }

    /**
     * 指定のクラス名を持つカテゴリーを取得する.
     * 
     * @param classifier
     *            クラシファイア：ジョブ特定インデクス
     * @param categoryName
     *            カテゴリー名
     * @return カテゴリー
     */
    private RlxClassifier getCategoryClass(RlxClassifier classifier,
            String categoryName) {

        if (null == classifier || null == categoryName) {

            return null;
        }
        return searchClassifier(
                classifier.getClassifier(),
                CLASS_TYPE_CATEGORY, categoryName);
    }

    /**
     * カーブファイルを取得する.
     * 
     * @param classifier
     *            クラシファイア：カテゴリー
     * @param fileName
     *            カーブファイル名
     * @return カーブファイル
     */
    private RlxClassifier getFileClass(RlxClassifier classifier,
            String fileName) {

        if (null == classifier || null == fileName) {

            return null;
        }
        return searchClassifier(
                classifier.getClassifier(),
                CLASS_TYPE_FILE, fileName);
    }

    /**
     * 指定のクラス名を持つクラシファイア要素を検索する.
     * 
     * @param childClassifier
     *            子クラシファイア
     * @param classType
     *            クラス種別
     * @param className
     *            クラス名
     * @return クラシファイア
     */
    private RlxClassifier searchClassifier(RlxClassifier[] childClassifier,
            String classType, String className) {

        // Linear search returning the first child matching both type and name, compared
        // case-sensitively. A null array, type or name gives null.
        if (null == childClassifier || null == classType || null == className) {
            return null;
        }

        RlxClassifier classifier = null;
        int count = childClassifier.length;

        for (int i = 0; i < count; i++) {
            classifier = childClassifier[i];
            if (classType.equals(classifier.getClassType())
                    && className.equals(classifier.getClassName())) {
                return classifier;
            }
        }
        return null;
    }

    /**
     * 指定のパラメータ名を持つパラメータファイル情報を取得する.
     * 
     * @param parameterFiles
     *            パラメータファイル
     * @param keyName
     *            キー名
     * @return パラメータファイル
     */
    private RlxParameterFile searchParameterFile(
            RlxParameterFile[] parameterFiles, String keyName) {

        // Returns the first parameter file whose name equals keyName, compared case-sensitively.
        if (null == parameterFiles || null == keyName) {
            return null;
        }

        RlxParameterFile file = null;
        int count = parameterFiles.length;
        for (int i = 0; i < count; i++) {
            file = parameterFiles[i];
            if (keyName.equals(file.getName())) {
                return file;
            }
        }
        return null;
    }

    /**
     * データ補正管理情報XMLファイルを読み込む.
     * 
     * @throws OfaException
     *             OFA例外：処理が失敗した場合
     */
    public void load() throws OfaException {

        // The list is read from the same place save() writes it, the curve root.
        File listFile = new File(mDotGainRoot, FILENAME_DOT_GAIN_LIST);

        // 0 means success. The finally block turns any other value into an OfaException, so a
        // failed load leaves the current tree in place.
        int OfaExceptionCode = 0;
        RlxParameterFileList rlxParameterFileList = null;

        try {

            rlxParameterFileList = new RlxParameterFileList(listFile);

            // 形式チェック
            if (!DotGainConst.FILE_TYPE_DOT_GAIN.equals(
                    rlxParameterFileList.getFileType())) {

                // A well-formed file whose FileType is not DotGain is rejected with code 2, the
                // same code as unparsable XML.
                OfaExceptionCode = 2;
            }

        } catch (FileNotFoundException e) {

            // FileNotFoundException must be caught before its superclass IOException. Code 1 means
            // the file is missing, and code 3 means any other read error.
            OfaExceptionCode = 1;

        } catch (IOException e) {

            OfaExceptionCode = 3;

        } catch (SAXException e) {
            OfaExceptionCode = 2;
        } catch (ParserConfigurationException e) {

            OfaExceptionCode = 2;

        } finally {

            if (0 != OfaExceptionCode) {

                throw new OfaException(OfaExceptionCode);
            }
        }

        // Reached only when no code was set. The loaded tree replaces the old one whole and
        // makeBase is not applied, so the branches are exactly what the file holds.
        mRlxParameterFileList = rlxParameterFileList;
    }

    /**
     * 拡張：データ補正管理情報を追加する.
     * <p>
     * カーブはコピー済の物を使用する
     * </p>
     * 
     * @param category
     *            カテゴリー
     * @param target
     *            カープ基準ファイル
     * @param curve
     *            カーブファイル名
     */
    public void addDotGain(String category, File target, String curve) {

        // カープ基準ファイル
        String targetPath = DotGainConst.CURVE_NONE;

        // A null target is stored as the "None" marker, as for a scanned curve with no info file.
        // This keeps the curve visible in getSpecifiedDotGains.
        if (null != target) {
            // The path is stored as given, relative or absolute, and getTargetCurveFile turns it
            // back into a File without resolving it against the root.
            targetPath = target.getPath();
        }

        // The curve name's extension picks the branch, as in convert(); the change lives only in
        // memory until save() is called.
        addDotGain(category, targetPath, curve);
    }

    /**
     * 拡張：データ補正管理情報を追加する.
     * <p>
     * カテゴリー、カーブが一致するものを削除する。
     * </p>
     * 
     * @param category
     *            カテゴリー
     * @param curve
     *            カーブファイル名
     */
    public void deleteDotGain(String category, String curve) {

        // [ルート]-[単一版]
        RlxClassifier isMultipleClass = getIsMultipleClass(DotGainConst.CLASS_NAME_SINGLE);
        // Only the single branch is searched, so a multiple-plate curve is never deleted here.
        if (null == isMultipleClass) {
            // 削除項目無し
            return;
        }

        // [ルート]-[単一版]-[カテゴリー]
        RlxClassifier categoryClass = getCategoryClass(isMultipleClass, category);
        if (null == categoryClass) {
            // 削除項目無し
            return;
        }

        // [ルート]-[単一版]-[カテゴリー]-[カーブファイル]
        RlxClassifier fileClass = getFileClass(categoryClass, curve);
        // Nothing happens when the category or the curve is not found.
        if (null == fileClass) {
            // 削除項目無し
            return;
        }

        // [ルート]-[単一版]-[カテゴリー]-[カーブファイル]を削除
        categoryClass.removeClassifier(fileClass);

        // A category left with no children is removed, but deleteDotGain never removes None, so
        // the None category from makeBase stays in the branch.
        if (0 == categoryClass.sizeClassifier()
                && !DotGainConst.CATEGORY_NONE.equals(category)) {
            // カーブが一つも登録されていないカテゴリーは削除
            isMultipleClass.removeClassifier(categoryClass);
        }
    }

}
