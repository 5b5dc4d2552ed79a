/*
 * Builds PodICCList.xml, grouping profiles under one "OutputType" classifier per name, in the same
 * way DlProfileCreator builds device-link lists. initialize(name) opens a classifier and clears
 * the inherited color-space maps, and setProfile fills them. The maps are copied into the open
 * classifier only at the next initialize or save. save writes all classifiers sorted by name under
 * file type "PodICCProfile".
 */
package jp.co.pelvalix.egl.ofa.profile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * POD用ICCプロファイル生成クラス．
 */
public class PodIccProfileCreator extends ProfileCreator {

    /**
     * OutputType を処理するための、RlxClassifier クラス
     */
    private RlxClassifier mRlxClassifier = null;

    /**
     * OutputType と RlxClassifier のマップ
     */
    private Map mOutputTypeMap = null;

    /**
     * POD用ICCプロファイルの作成ユーティリティコンストラクタ
     * @param rootDir プロセスディレクトリ
     */
    public PodIccProfileCreator(File rootDir) {
        super(rootDir);
        // The maps are created now, but profiles set before the first initialize are discarded by
        // its init() call.
        init();
    }

    /**
     * ICCプロファイルの設定用初期化処理．<BR>
     * ICCプロファイルの登録・削除の準備を行う．
     * @param classifierName クラス名
     * @throws OfaException OFA 固有の例外発生時
     */
    public void initialize(String classifierName) throws OfaException {
        // The previous classifier must take the current maps before init() below replaces them; on
        // the first call there is no previous classifier to fill.
        if (null == mOutputTypeMap) {
            mOutputTypeMap = new HashMap();
        } else {
            //前の RlxClassifier のコピーが終わるまで色空間情報を変えさせない.
            setRlxOutputType(mRlxClassifier);
        }
        init();
        mRlxClassifier = new RlxClassifier();
        mRlxClassifier.setClassType("OutputType");
        mRlxClassifier.setClassName(classifierName);
        // Reusing a name replaces the earlier classifier, so only the last one with that name
        // reaches the file.
        mOutputTypeMap.put(classifierName, mRlxClassifier);
    }

    /**
     * 設定された情報用に PodICCList を出力する.
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void save() throws OfaException {
        //カレントの Classifier の情報をコピーする.
        if (null != mRlxClassifier) {
            // This fills the classifier opened by the latest initialize, which would otherwise be
            // written empty.
            setRlxOutputType(mRlxClassifier);
        }

        //パラメータファイルスリストクラスに情報を追加.
        RlxParameterFileList list = new RlxParameterFileList();
        list.setFileType("PodICCProfile");
        if (null != mOutputTypeMap) {
            // Sorted names fix the output order; for example, "b", "a" is written as a then b.
            String[] keys = (String[]) mOutputTypeMap.keySet().toArray(new String[0]);
            Arrays.sort(keys);
            //ソート後に、順に追加していく.
            for (int i = 0; i < keys.length; i++) {
                list.addClassifier((RlxClassifier) mOutputTypeMap.get(keys[i]));
            }

            //OutputTypeMap を解放.
            mOutputTypeMap.clear();
            // Clearing the map means the next initialize begins a new set of classifiers.
            mOutputTypeMap = null;
        }

        //ファイルに保存する.
        save(new File(mDirPath, "PodICCList.xml"), list);
    }

    /**
     * 色空間クラス情報を全てセットする.
     * @param rlxClassifier 作成した色空間プロファイルの RlxClassifier
     */
    private void setRlxOutputType(RlxClassifier rlxClassifier) {
        rlxClassifier.addClassifier(createRlxColorSpace("CMYK", mCMYKMap));
        rlxClassifier.addClassifier(createRlxColorSpace("RGB", mRGBMap));
        rlxClassifier.addClassifier(createRlxColorSpace("Gray", mGrayMap));
    }
}
