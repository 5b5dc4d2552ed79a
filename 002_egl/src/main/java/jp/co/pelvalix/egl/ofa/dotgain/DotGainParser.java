package jp.co.pelvalix.egl.ofa.dotgain;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * DotGainList ファイルを解析し、ドットゲインの選択肢を提供する。<BR>
 *
 */
public class DotGainParser implements DotGainSelector {
    public static final String          FILE_TYPE_DOT_GAIN      = "DotGain";

    private static final String         CLASS_TYPE_CATEGORY     = "Category";
    private static final String         CLASS_TYPE_FILE         = "File";
    private static final String         CLASS_TYPE_IS_MULTIPLE         = "IsMultiple";
    /** DotGain ファイル群のルートディレクトリ名を保持する */
    private File             mDotGainRoot           = null;
    /** DotGainList ファイルの情報を保持する */
    private RlxParameterFileList rlxParameterFileList = new RlxParameterFileList();

    /**
     * コンストラクタ<BR>
     * <p>
     * Root ディレクトリを指定して、ファイルリストを解析する準備をします。<BR>
     * ファイルリストの解析は、コンストラクタの呼び出し後に load() を呼ぶことで実行されます。<BR>
     * </p>
     * @param dotGainRootDir DotGain ファイル群のルートディレクトリ
     *
     * @see #load()
     */
    public DotGainParser(File dotGainRootDir) {
        mDotGainRoot = dotGainRootDir;
    }

    /**
     * DotGainList ファイルを読み込み、ファイルリストの各情報を保持する<BR>
     * <p>
     * DotGain ファイル群のルートディレクトリが保持する DotGainList ファイルを読み込み、
     * DotGainList ファイルの内容を読み込みます。<BR>
     * DotGainList ファイルは、以下の形式が指定されています。<BR>
     * <pre>
     * &lt;ParameterFileList Type="xxx" &gt;
     *   &lt;Classifier ClassType="IsMultiple" ClassName="Single" &gt;
     *     &lt;Classifier ClassType="Category" ClassName="" &gt;
     *       &lt;Classifier ClassType="File" ClassName="SINGL.csv" /&gt;
     *     &lt;/Classifier &gt;
     *   &lt;/Classifier &gt;
     *   &lt;Classifier ClassType="IsMultiple" ClassName="Multiple" &gt;
     *     &lt;Classifier ClassType="Category" ClassName="" &gt;
     *       &lt;Classifier ClassType="File" ClassName="MULTI.csv" /&gt;
     *     &lt;/Classifier &gt;
     *   &lt;/Classifier &gt;
     * &lt;/ParameterFileList &gt;
     * </pre>
     * DotGainList ファイル読み込み時に、ドキュメントタイプが DotGain であるかをチェックします。
     * 合わない場合は、エラーとし、OFA 例外が送出されます。<BR>
     * DotGainList ファイルの読み込みが正常に行われるまで、他の取得メソッドは未定義となっています。<BR>
     * </p>
     * @throws OfaException DotGainList ファイルの読み込みに失敗した場合
     */
    public void load() throws OfaException {
        // The file name is fixed and resolved under the root directory given to the constructor.
        File dotGainListFile = new File(mDotGainRoot, "DotgainList.xml");
        int loadError = 0;
        RlxParameterFileList list = null;
        try {
            list = new RlxParameterFileList(dotGainListFile);
            // Only a file whose Type is exactly "DotGain" is accepted; a readable file of any
            // other type gets the same code 2 as malformed XML.
            if(!FILE_TYPE_DOT_GAIN.equals(list.getFileType())) {
                loadError = 2;
            }
        } catch (FileNotFoundException e) {
            loadError = 1;
        } catch (IOException e) {
            loadError = 3;
        } catch (SAXException e) {
            loadError = 2;
        } catch (ParserConfigurationException e) {
            loadError = 2;
        } finally {
            // The throw sits in finally, so the fields are left untouched on every failure. Loaded
            // data is only replaced once the file has parsed and its type matched.
            if(0 != loadError) {
                throw new OfaException(loadError);
            }
        }
        
        // The parsed list is assigned only after all checks pass. If load() fails or is never
        // called, lookups run against the empty default list and find nothing.
        rlxParameterFileList = list;
    }

    /**
     * 標準ドットゲイン一覧を返す<BR>
     * @throws UnsupportedOperationException このメソッドはまだサポートされていない
     */
    public String[] getStdDotGainList() {
        throw new UnsupportedOperationException();
    }

    /**
     * 多値ドットゲイン一覧を返す<BR>
     * @throws UnsupportedOperationException このメソッドはまだサポートされていない
     */
    public String[] getMultiDotGainList() {
        throw new UnsupportedOperationException();
    }

    /**
     * ドットゲインルートディレクトリを返す<BR>
     * @throws UnsupportedOperationException このメソッドはまだサポートされていない
     */
    public File getRootDir() {
        throw new UnsupportedOperationException();
    }

    /**
     * カテゴリーの名称を返す
     * <p>
     * DotGainList に登録されたカテゴリーのすべて名称を返す。<BR>
     * </p>
     * @return          カテゴリー名称の配列（存在しない場合は空配列）
     */
    public String[] getCategories() {
        List list = new ArrayList();
        
        // Single categories come first and are added as they stand. Multi categories are then
        // added only if not already present, so a name used in both groups appears once.
        String[] categories = getSingleCategories();
        if(null != categories) {
            list.addAll(Arrays.asList(categories));
        }
        
        categories = getMultiCategories();
        // Null means the Multiple group or its categories are absent. This counts as zero entries,
        // not an error.
        int multiLength = (null == categories ? 0 : categories.length);
        for(int i = 0; i < multiLength; i++) {
            String temp = categories[i];
            if(!list.contains(temp)) {
                list.add(temp);
            }
        }
        
        // Both sources may return null, so this collects into a list and always returns an array,
        // possibly empty.
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * ドットゲインのフルパス名を返す
     * <p>
     * DotGainList に登録されたカテゴリーのすべてのドットゲインを返す。<BR>
     * </p>
     * @param category  カテゴリーのパス文字列
     * @return          カテゴリーに属すすべてのドットゲインのフルパス名
     */
    public String[] getDotGains(String category) {
        List list = new ArrayList();
        
        // Single and multi files are simply concatenated, single first, with no duplicate removal.
        // A category that exists in only one group still returns that group's files.
        String[] dotgains = getSingleDotGains(category);
        if(null != dotgains) {
            list.addAll(Arrays.asList(dotgains));
        }
        
        dotgains = getMultiDotGains(category);
        if(null != dotgains) {
            list.addAll(Arrays.asList(dotgains));
        }
        
        return (String[]) list.toArray(new String[0]);
    }
    
    /**
     * ドットゲインファイル名を指定して、カテゴリー名を取得する
     * <p>
     * getDotGains が返ってくるドットゲインの中に含まれる指定ドットゲインのカテゴリー名を返す。<BR>
     * </p>
     * @param file      カテゴリー名を取得したいドットゲインのフルパス文字列
     * @return          ドットゲインに対応したカテゴリー名
     */
    public String getCategory(String file) {
        // The Single group is searched first, so if a file name is listed in both groups, the
        // Single category is returned. Null means neither group lists the file.
        String category = getSingleCategory(file);
        if(null == category) {
            category = getMultiCategory(file);
        }
        return category;
    }

    /**
     * 単値ドットゲインのカテゴリー一覧を取得します。<BR>
     * @return カテゴリー一覧
     */
    public String[] getSingleCategories() {
        return getSpecifiedCategories(MultipleFileParser.CLASS_NAME_SINGLE);
    }
    /**
     * 単値指定で単値カテゴリ配下のドットゲインを取得します。<BR>
     * @param category  カテゴリー名
     * @return ドットゲイン一覧
     */
    public String[] getSingleDotGains(String category) {
        return getSpecifiedDotGains(MultipleFileParser.CLASS_NAME_SINGLE, category);
    }
    /**
     * 単値ドットゲインのカテゴリ名称を取得する。<BR>
     * @param file  ドットゲインのファイル名
     * @return カテゴリ名称 (存在しない場合は null)
     */
    public String getSingleCategory(String file) {
        return getSpecifiedCategory(MultipleFileParser.CLASS_NAME_SINGLE, file);
    }

    /**
     * 多値ドットゲインのカテゴリー一覧を取得します。<BR>
     * @return カテゴリー一覧
     */
    public String[] getMultiCategories() {
        return getSpecifiedCategories(MultipleFileParser.CLASS_NAME_MULTIPLE);
    }
    /**
     * 多値指定で多値カテゴリ配下のドットゲインを取得します。<BR>
     * @param category  カテゴリー名
     * @return ドットゲイン一覧
     */
    public String[] getMultiDotGains(String category) {
        return getSpecifiedDotGains(MultipleFileParser.CLASS_NAME_MULTIPLE, category);
    }
    /**
     * 多値ドットゲインのカテゴリ名称を取得する。<BR>
     * @param file  ドットゲインのファイル名
     * @return カテゴリ名称 (存在しない場合は null)
     */
    public String getMultiCategory(String file) {
        return getSpecifiedCategory(MultipleFileParser.CLASS_NAME_MULTIPLE, file);
    }

    /**
     * 単値／多値を指定して、カテゴリー配列を取得します。<BR>
     * 
     * @param signleOrMulti 単値指定／多値指定
     * @return カテゴリー配列
     */
    private String[] getSpecifiedCategories(String signleOrMulti) {
        List list = new ArrayList();
        RlxClassifier isMultiClass = getIsMultipleClass(signleOrMulti);
        if(null == isMultiClass) {
            return null;
        }
        RlxClassifier[] categoryClasses = isMultiClass.getClassifier();
        if(null == categoryClasses) {
            return null;
        }
        for(RlxClassifier temp : categoryClasses) {
            if(CLASS_TYPE_CATEGORY.equals(temp.getClassType())) {
                list.add(temp.getClassName());
            }
        }
        // This returns null, not an empty array, when no Category children exist, and callers test
        // for null. A group containing only non-Category children also gives null.
        return (0 == list.size() ? null : (String[]) list.toArray(new String[0]));
    }
    /**
     * 単値／多値を指定して、指定カテゴリに属するファイルを取得します。<BR>
     * 
     * @param signleOrMulti   単値指定／多値指定
     * @param category  カテゴリーフルパス名
     * @return ドットゲインフルパス配列
     */
    private String[] getSpecifiedDotGains(String signleOrMulti, String category) {
        List list = new ArrayList();
        RlxClassifier isMultiClass = getIsMultipleClass(signleOrMulti);
        if(null == isMultiClass) {
            return null;
        }
        RlxClassifier categoryClass = getCategoryClass(isMultiClass, category);
        if(null == categoryClass) {
            return null;
        }
        RlxClassifier[] dotgainClasses = categoryClass.getClassifier();
        if(null == dotgainClasses) {
            return null;
        }
        for(RlxClassifier temp : dotgainClasses) {
            if(CLASS_TYPE_FILE.equals(temp.getClassType())) {
                list.add(temp.getClassName());
            }
        }
        // Only children with ClassType "File" count. As in getSpecifiedCategories, an empty result
        // becomes null.
        return (0 == list.size() ? null : (String[]) list.toArray(new String[0]));
    }
    /**
     * 単値／多値を指定して、指定ファイルのカテゴリを取得します。<BR>
     * @param signleOrMulti   単値指定／多値指定
     * @param file  ファイル名（パス付き）
     * @return カテゴリパス（見つからな場合は null）
     */
    private String getSpecifiedCategory(String signleOrMulti, String file) {
        RlxClassifier isMultiClass = getIsMultipleClass(signleOrMulti);
        if(null == isMultiClass) {
            return null;
        }
        RlxClassifier[] categoryClasses = isMultiClass.getClassifier();
        if(null == categoryClasses) {
            return null;
        }
        // Categories are scanned in file order and the first one holding the file wins, even if a
        // later category lists the same name.
        for(RlxClassifier temp : categoryClasses) {
            if(CLASS_TYPE_CATEGORY.equals(temp.getClassType())) {
                String categoryName = temp.getClassName();
                if(null != getFileClass(temp, file)) {
                    return categoryName;
                }
            }
        }
        return null;
    }

    /* function ---------------- */
    /**
     * 単値クラス群/多値クラス群を取得する
     * 
     * @param isMultiple    Single/Multiple（null の場合は null を返す）
     * @return              単値クラス群/多値クラス群の RlxClassifier 情報
     */
    private RlxClassifier getIsMultipleClass(String isMultiple) {
        if(null == isMultiple) {
            return null;
        }
        // Matching is case-sensitive and returns the first top-level classifier with this type and
        // name. Any duplicates after it are never seen.
        return searchClassifier(rlxParameterFileList.getClassifier(), CLASS_TYPE_IS_MULTIPLE, isMultiple);
    }

    /**
     * カテゴリークラスを取得する
     * 
     * @param isMultipleClass  単値クラス群/多値クラス群の RlxClassifier 情報
     * @param category      カテゴリー名
     * @return              カテゴリーの RlxClassifier 情報
     */
    private RlxClassifier getCategoryClass(RlxClassifier isMultipleClass, String category) {
        if(null == isMultipleClass || null == category) {
            return null;
        }
        return searchClassifier(isMultipleClass.getClassifier(), CLASS_TYPE_CATEGORY, category);
    }

    /**
     * ファイルクラスを取得する
     * 
     * @param categoryClass カテゴリークラス群の RlxClassifier 情報
     * @param fileName      ファイル名
     * @return              ファイルの RlxClassifier 情報
     */
    private RlxClassifier getFileClass(RlxClassifier categoryClass, String fileName) {
        if(null == categoryClass || null == fileName) {
            return null;
        }
        return searchClassifier(categoryClass.getClassifier(), CLASS_TYPE_FILE, fileName);
    }

    /**
     * クラス群から指定クラスを取得する
     * 
     * @param classifiers   クラス群の RlxClassifier 情報
     * @param classType     クラスタイプ
     * @param className     クラス名
     * @return              指定の RlxClassifier 情報
     */
    private RlxClassifier searchClassifier(RlxClassifier[] classifiers, String classType, String className) {
        // A null array or null key yields null rather than an exception, so every caller can chain
        // lookups and test only the final result.
        if(null == classifiers || null == classType || null == className) {
            return null;
        }
        for(RlxClassifier classifier : classifiers) {
            // The comparison is called on the constant side, so a classifier with a null type or
            // name is skipped, not dereferenced.
            if(classType.equals(classifier.getClassType())
               && className.equals(classifier.getClassName())) {
                return classifier;
            }
        }
        return null;
    }
}
// DotGainList は、パスとカテゴリー情報を保持する。
// ドットゲインとしては、単値/多値を切り分け、名称選択機能も提供する。
