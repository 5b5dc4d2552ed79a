/*
 * Builds the device-link list file DlcolorList.xml with one "OutputDevice" classifier per name.
 * initialize(name) opens a classifier and resets the inherited color-space maps, and setProfile
 * calls then fill those maps. The maps' contents are attached to the open classifier only when the
 * next initialize or save runs. save attaches the last classifier, writes them all sorted by name
 * under file type "DeviceLinkProfile", and then drops the name map.
 */
package jp.co.pelvalix.egl.ofa.profile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * デバイスリンクプロファイル作成クラス．
 */
public class DlProfileCreator extends ProfileCreator {

    /**
     * OutputDevice を処理するための、RlxClassifier クラス
     */
    RlxClassifier mRlxClassifier;

    /**
     * RecType と RlxClassifier のマップ
     */
    HashMap mRecTypeMap;

    /**
     * デバイスリンクプロファイルの作成ユーティリティコンストラクタ．
     * @param rootDir プロセスディレクトリファイル
     */
    public DlProfileCreator(File rootDir) {
        // The maps exist from here, but any profile set before the first initialize is discarded
        // by the init() call inside it.
        super(rootDir);
        init();
    }

    /**
     * 動作チェック用のメインメソッド．
     * @param args 起動引数．
     * @throws OfaException OFA固有の例外．
     */
    public static void main(String[] args) throws OfaException {
        // Sample run: classifier a receives CMYK {"1"→"1"}, b receives RGB {"2"→"2"}, c receives
        // both, and save writes a, b, c into D:/DlcolorList.xml.
        DlProfileCreator test = new DlProfileCreator(new File("D:/"));
        test.initialize("a");
        test.setProfile(1, "1", "1");
        test.initialize("b");
        test.setProfile(2, "2", "2");
        test.initialize("c");
        test.setProfile(1, "1", "1");
        test.setProfile(2, "2", "2");
        test.save();
    }

    /**
     * デバイスリンクプロファイルの情報を初期化する.
     * @param classifierName RlxClassifier のクラス名
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void initialize(String classifierName) throws OfaException {
        // Order matters: the previous classifier must take its color spaces before init() below
        // empties the maps. On the first call the name map is still null, so there is no previous
        // classifier to fill.
        if (mRecTypeMap == null) {
            mRecTypeMap = new HashMap();
        } else {
            //前の RlxClassifier のコピーが終わるまで色空間情報を変えさせない.
            setRlxOutputDevice(mRlxClassifier);
        }
        init();
        //新しい RlxClassifier を作成.
        mRlxClassifier = new RlxClassifier();
        mRlxClassifier.setClassType("OutputDevice");
        mRlxClassifier.setClassName(classifierName);
        // A repeated classifierName replaces the earlier classifier in the map, so only the latest
        // one with that name is written.
        mRecTypeMap.put(classifierName, mRlxClassifier);
    }

    /**
     * 設定されている内容をもとにデバイスリンクリストを出力する.
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void save() throws OfaException {
        //カレントの Classifier の情報をコピーする.
        if (mRlxClassifier != null) {
            // Without this step the last classifier opened by initialize would be written with no
            // color spaces.
            setRlxOutputDevice(mRlxClassifier);
        }

        //パラメータファイルスリストクラスに情報を追加.
        RlxParameterFileList list = new RlxParameterFileList();
        list.setFileType("DeviceLinkProfile");
        if (mRecTypeMap != null) {
            // Sorting the names gives the same output order for the same settings regardless of
            // HashMap iteration; for example, names "c", "a", "b" are written as a, b, c.
            String[] keys = (String[]) mRecTypeMap.keySet().toArray(new String[0]);
            Arrays.sort(keys);
            //ソート後に、順に追加していく.
            for (int i = 0; i < keys.length; i++) {
                list.addClassifier((RlxClassifier) mRecTypeMap.get(keys[i]));
            }

            //RecTypeMap を解放.
            mRecTypeMap.clear();
            // With the map gone, the next initialize starts a new set of classifiers.
            mRecTypeMap = null;
        }

        //ファイルに保存する.
        save(new File(mDirPath, "DlcolorList.xml"), list);
    }

    /**
     * 色空間クラス情報を全てセットする.
     * @param rlxClassifier 作成した色空間プロファイルの RlxClassifier
     */
    private void setRlxOutputDevice(RlxClassifier rlxClassifier) {
        // Each call appends three new ColorSpace children, in the order CMYK, RGB, Gray, built
        // from the maps as they are now.
        rlxClassifier.addClassifier(createRlxColorSpace("CMYK", mCMYKMap));
        rlxClassifier.addClassifier(createRlxColorSpace("RGB", mRGBMap));
        rlxClassifier.addClassifier(createRlxColorSpace("Gray", mGrayMap));
    }
}
