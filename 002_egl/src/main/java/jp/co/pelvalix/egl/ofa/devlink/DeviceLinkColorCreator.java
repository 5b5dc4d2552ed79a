/*
 * Builds DlcolorList.xml as a tree: a DeviceLinkProfile list holds OutputDevice classifiers, each
 * holds CMYK, RGB and Gray ColorSpace classifiers, and each of those holds name and path parameter
 * files. Calls must follow a set order. initialize(device) opens a device and resets the three
 * profile maps, and setProfile then adds to that current device. The next initialize copies the
 * previous device's maps into its classifier before clearing them. save copies the last device,
 * writes the file only when its text differs from the existing one, and discards the device map.
 */
package jp.co.pelvalix.egl.ofa.devlink;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * DeviceLinkColorListを作成するクラスです。<BR>
 */
public class DeviceLinkColorCreator {

    // *****************************************
    // Constants
    // *****************************************
    /** クラス情報:出力デバイスタイプ */
    public static final String CLASS_TYPE_OUTPUT_DEVICE = "OutputDevice";
    /** クラス情報:色空間タイプ */
    public static final String CLASS_TYPE_COLOR_SPACE = "ColorSpace";
    /** クラス情報:色空間CMYK */
    public static final int COLOR_SPACE_CMYK = 1;
    /** クラス情報:色空間RGB */
    public static final int COLOR_SPACE_RGB = 2;
    /** クラス情報:色空間タイプGray */
    public static final int COLOR_SPACE_GRAY = 4;
    /** クラス情報:色空間CMYK */
    public static final String CLASS_NAME_CMYK = "CMYK";
    /** クラス情報:色空間RGB */
    public static final String CLASS_NAME_RGB = "RGB";
    /** クラス情報:色空間タイプGray */
    public static final String CLASS_NAME_GRAY = "Gray";

    // *****************************************
    // Field
    // *****************************************
    /** CMYKの情報を格納するオブジェクト */
    protected Map mCMYKMap;

    /** GRAYの情報を格納するオブジェクト */
    protected Map mGrayMap;

    /** RGBの情報を格納するオブジェクト */
    protected Map mRGBMap;

    /** ファイル保存先フォルダ */
    protected File mDirPath;

    /** 出力デバイスタイプのパラメータファイルリスト */
    RlxClassifier mRlxClassifier;

    /** 出力デバイス名ごとの出力デバイス情報 */
    HashMap mOutColorMap;

    // *****************************************
    // Constructor / Initialize
    // *****************************************
    /**
     * コンストラクタ<br>
     * @param dir カラーリストを作成するディレクトリ
     */
    protected DeviceLinkColorCreator(File dir) {
        // Only the folder is stored. The maps stay null until initialize runs, so setProfile or
        // save called before it fails with NullPointerException.
        this.mDirPath = dir;
    }

    // *****************************************
    // Public Method
    // *****************************************
    /**
     * 新規の出力デバイスの追加をします。<br>
     * @param className 出力デバイス名
     * @throws OfaException 例外
     */
    public void initialize(String className) throws OfaException {

        // On the first call there is no previous device. On later calls the previous device must
        // be copied out here, before init clears the maps that still hold its profiles.
        if (mOutColorMap == null) {
            mOutColorMap = new HashMap();
        } else {
            setRlxOutputDevice(mRlxClassifier);
        }
        // 出力デバイスタイプを追加
        mRlxClassifier = new RlxClassifier();
        mRlxClassifier.setClassType(CLASS_TYPE_OUTPUT_DEVICE);
        mRlxClassifier.setClassName(className);
        // Keyed by device name. Initializing the same name twice replaces the earlier classifier,
        // and the earlier device's profiles are then absent from the saved file.
        mOutColorMap.put(className, mRlxClassifier);

        // Gives the new device three empty profile maps.
        init();
    }

    /**
     * プロファイルを設定します。<br>
     * 
     * @param colorSpace
     *            色空間
     * @param name
     *            プロファイル名
     * @param path
     *            プロファイルパス
     * @throws OfaException
     *             例外
     */
    public void setProfile(int colorSpace, String name, String path)
            throws OfaException {
        // Only the values 1 (CMYK), 2 (RGB) and 4 (Gray) are accepted. Any other value, including
        // 3, throws UNKOWN_COLOR_SPACE_ERROR. Adding the same name twice to one color space keeps
        // the last path.
        switch (colorSpace) {
        case COLOR_SPACE_CMYK: // CMYK カラープロファイル（単一）
            mCMYKMap.put(name, path);
            break;

        case COLOR_SPACE_RGB: // RGB カラープロファイル（単一）
            mRGBMap.put(name, path);
            break;

        case COLOR_SPACE_GRAY: // Gray カラープロファイル（単一）
            mGrayMap.put(name, path);
            break;

        default:
            throw new OfaException(OfaException.UNKOWN_COLOR_SPACE_ERROR);
        }
    }

    /**
     * DeviceLinkColorListを出力します。<br>
     * @throws OfaException ファイル生成エラーが発生した場合
     */
    public void save() throws OfaException {
        // 出力デバイスリストの作成
        setRlxOutputDevice(mRlxClassifier);

        // 出力デバイスリストの再設定と保存
        RlxParameterFileList rlxParameterFileList = new RlxParameterFileList();

        // ファイルタイプ
        rlxParameterFileList.setFileType("DeviceLinkProfile");

        // 出力デバイス名を配列として生成
        String[] keySet = (String[]) mOutColorMap.keySet().toArray(new String[0]);
        // Sorting the device names makes the output order independent of HashMap iteration. That
        // keeps the text comparison in save(File, ...) stable across runs with the same content.
        Arrays.sort(keySet);

        // 出力デバイスの数分だけ
        for (int i = 0; i < keySet.length; i++) {
            // 出力デバイスをRlxParameterFileListに追加する
            rlxParameterFileList.addClassifier((RlxClassifier) mOutColorMap.get(keySet[i]));
        }

        // DeviceLinkColorListを作成する
        save(new File(mDirPath, "DlcolorList.xml"), rlxParameterFileList);
        // With the map set to null, initialize must be called again before profiles are added and
        // saved a second time.
        mOutColorMap.clear();
        mOutColorMap = null;
    }

    // *****************************************
    // Private Method
    // *****************************************
    /**
     * 各色空間の情報を初期化します。<br>
     * @throws OfaException 例外
     */
    private void init() throws OfaException {
        // Clearing the old maps affects no saved data, because createRlxColorSpace has already
        // copied each entry into its own RlxParameterFile.
        if (mCMYKMap != null) {
            mCMYKMap.clear();
            mCMYKMap = null;
        }
        if (mGrayMap != null) {
            mGrayMap.clear();
            mGrayMap = null;
        }
        if (mRGBMap != null) {
            mRGBMap.clear();
            mRGBMap = null;
        }

        mCMYKMap = new HashMap();
        mGrayMap = new HashMap();
        mRGBMap = new HashMap();
    }

    /**
     * 出力デバイス情報をRLX用に設定します。<br>
     * @param rlxClassifier 出力デバイス情報
     */
    private void setRlxOutputDevice(RlxClassifier rlxClassifier) {

        // CMYK色空間を追加
        RlxClassifier outCMYK = createRlxColorSpace(CLASS_NAME_CMYK,
                mCMYKMap);
        // Each device always receives all three color spaces in the order CMYK, RGB, Gray, even
        // those with no profiles.
        rlxClassifier.addClassifier(outCMYK);

        // RGB色空間を追加
        RlxClassifier outRGB = createRlxColorSpace(CLASS_NAME_RGB,
                mRGBMap);
        rlxClassifier.addClassifier(outRGB);

        // Gray色空間を追加
        RlxClassifier outGray = createRlxColorSpace(CLASS_NAME_GRAY,
                mGrayMap);
        rlxClassifier.addClassifier(outGray);
    }

    /**
     * ColorSpace情報からRLX情報を構築します。<br>
     * @param name ColorSpace名
     * @param colorSpaceInfo ColorSpace情報
     * @return ColorSpaceのRLXオブジェクト
     */
    private RlxClassifier createRlxColorSpace(String name,
            Map colorSpaceInfo) {

        // ColorSpace Objectを生成
        RlxClassifier colorSpace = new RlxClassifier();
        colorSpace.setClassType(CLASS_TYPE_COLOR_SPACE);
        colorSpace.setClassName(name);

        // Profiles are added in name order. For example, keys "b" and "a" produce parameter files
        // a, then b.
        String[] keySet = (String[]) colorSpaceInfo.keySet().toArray(new String[0]);
        Arrays.sort(keySet);

        // 情報を追加
        for (int i = 0; i < keySet.length; i++) {
            RlxParameterFile file = new RlxParameterFile();
            file.setName(keySet[i]);
            file.setPath((String) colorSpaceInfo.get(keySet[i]));
            colorSpace.addParameterFile(file);
        }

        return colorSpace;
    }

    /**
     * RLXParameterFileListを引数にとり、XMLファイルを出力します。<br>
     * @param destination 書き出し先ファイル
     * @param rlxParameterFileList RLXParameterFileList
     * @throws OfaException ファイル生成エラーが発生した場合
     */
    private void save(File destination, RlxParameterFileList rlxParameterFileList)
            throws OfaException {

        // 作成するXMLが既存のXMLと差異があるか判定する
        boolean isUpdate = true;
        // Any failure to read the existing file, including its absence, leaves isUpdate true, so
        // the list is written.
        try {
            RlxParameterFileList existing = new RlxParameterFileList(
                    destination);
            // The comparison uses the two string forms. When they are equal, the file is left
            // untouched.
            if (existing.toString().equals(rlxParameterFileList.toString())) {
                isUpdate = false;
            }
        } catch (Exception e) {
            // 既存ファイルが読めない場合は更新する
        }

        // 必要に応じて更新
        if (isUpdate) {
            try {
                // A TransformerException becomes CREATE_FILE_ERROR, and a
                // ParserConfigurationException becomes INVALID_RLX_OBJECT_ERROR.
                ParamFileListUtil.writeAsFile(rlxParameterFileList, destination);
            } catch (TransformerException e) {
                throw new OfaException(OfaException.CREATE_FILE_ERROR);
            } catch (ParserConfigurationException e) {
                throw new OfaException(OfaException.INVALID_RLX_OBJECT_ERROR);
            }
        }
    }
}
