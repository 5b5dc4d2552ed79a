/*
 * Shared base for the list-file builders. It keeps one profile-name-to-path map per color space
 * (CMYK, RGB, Gray), turns a map into a sorted "ColorSpace" classifier, and writes a list file
 * only when its content differs from the file on disk. Subclasses call init() to reset the maps,
 * setProfile to fill them, createRlxColorSpace to build classifiers, and save(File, list) to
 * write. An optional DefaultTarget marks one profile path with a usage attribute.
 */
package jp.co.pelvalix.egl.ofa.profile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * プロファイル生成用抽象クラス．
 */
public abstract class ProfileCreator {

    /**
     * CMYKのプロセスに適応するプロファイル (key=プロファイル名, value=プロファイル(パス＋ファイル名))
     */
    protected Map mCMYKMap;

    /**
     * Grayのプロセスに適応するプロファイル (key=プロファイル名, value=プロファイル(パス＋ファイル名))
     */
    protected Map mGrayMap;

    /**
     * RGBのプロセスに適応するプロファイル (key=プロファイル名, value=プロファイル(パス＋ファイル名))
     */
    protected Map mRGBMap;

    /**
     * デフォルトのプロファイルに設定する DefaultTarget.<BR>
     * null はデフォルトの DefaultTarget を設定しない
     */
    protected DefaultTarget mDefaultTarget;

    /**
     * プロファイルディレクトリのファイル.
     */
    protected File mDirPath;

    /**
     * プロファイルの設定<BR>
     * 色空間毎にプロファイル名とプロファイルの相対パスを登録する．
     * @param colorType 色空間タイプ
     * @param profileName プロファイル名称
     * @param profileFileName プロファイルの相対パス
     * @throws OfaException OFA 固有の例外発生時
     */
    public void setProfile(int colorType, String profileName, String profileFileName) throws OfaException {
        // Color types are numeric: 1 is CMYK, 2 is RGB and 4 is Gray; anything else, including 3,
        // gives code 12. A repeated profileName in the same color space overwrites its path. The
        // maps are created in init(), so it must have run first.
        switch (colorType) {
        case 1:
            mCMYKMap.put(profileName, profileFileName);
            break;
        case 2:
            mRGBMap.put(profileName, profileFileName);
            break;
        case 4:
            mGrayMap.put(profileName, profileFileName);
            break;
        default:
            throw new OfaException(12);
        }
    }

    /**
     * ProfileCreator を構築する.
     * @param dir ディレクトリのファイル
     */
    protected ProfileCreator(File dir) {
        // Only the directory is stored here; the maps are left for subclasses to create through
        // init().
        mDirPath = dir;
    }

    /**
     * ICCプロファイルの設定用初期化処理.<BR>
     * ICCプロファイルの登録・削除の準備を行う.
     */
    protected void init() {
        // Each call starts all three color spaces empty. mDefaultTarget is not reset and keeps
        // applying to classifiers built later.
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
     * 色空間の RlxClassifier を作成する.
     * @param colorSpace 作成した RlxClassifier の色空間.
     * @param profileMap 作成した色空間プロファイルの情報.
     * @return RlxClassifier
     */
    protected RlxClassifier createRlxColorSpace(String colorSpace, Map profileMap) {
        // カラースペースクラスの作成.
        RlxClassifier rlxClassifier = new RlxClassifier();
        // The classifier receives new RlxParameterFile objects built from the map values, so
        // clearing the map later in init() does not empty a classifier already built. An empty map
        // gives a classifier with no files.
        rlxClassifier.setClassType("ColorSpace");
        rlxClassifier.setClassName(colorSpace);

        // プロファイルをソートする.
        String[] keys = (String[]) profileMap.keySet().toArray(new String[0]);
        // Sorting gives a fixed file order; for example, names "b.icc", "a.icc" are written a then
        // b.
        Arrays.sort(keys);

        // パラメータファイルクラス情報に情報をセット.
        for (int i = 0; i < keys.length; i++) {
            // パラメータファイルクラスの作成.
            RlxParameterFile paramFile = new RlxParameterFile();
            paramFile.setName(keys[i]);

            String path = (String) profileMap.get(keys[i]);
            paramFile.setPath(path);

            //デフォルトターゲットであれば、usage 属性を入れる.
            if (mDefaultTarget != null) {
                // The default is matched by color-space name and file path, not by profile name:
                // DefaultTarget(1, "CMYK.icm") marks only the CMYK entry whose path is "CMYK.icm".
                if (colorSpace.equals(mDefaultTarget.getColorSpace())) {
                    if (path.equals(mDefaultTarget.mFileName)) {
                        paramFile.setUsage(DefaultTarget.USAGE);
                    }
                }
            }
            rlxClassifier.addParameterFile(paramFile);
        }
        return rlxClassifier;
    }

    /**
     * 与えらえたリストファイルをファイルに出力する.<BR>
     * 情報が変わっていた場合だけファイルに保存する
     * @param xmlFile リストのファイル
     * @param list RLXファイルの情報
     * @throws OfaException 処理中に例外が発生した場合
     */
    protected void save(File xmlFile, RlxParameterFileList list) throws OfaException {
        RlxParameterFileList old;
        boolean use = true;
        try {
            // Any failure to read the old file, whether missing or broken, leads to a write.
            old = new RlxParameterFileList(xmlFile);
            //文字列ダンプで一致するかを判断する.
            String oldDump = old.toString();
            String newDump = list.toString();
            // Equal string dumps mean the list is unchanged, so the file is left untouched.
            if (oldDump.equals(newDump)) {
                use = false;
            }
        } catch (Exception e) {
            //Parameter ファイルリストが壊れている場合エラーとなる.
            use = true;
        }

        if (use) {
            try {
                // A write failure becomes code 13 for TransformerException and code 14 for
                // ParserConfigurationException.
                ParamFileListUtil.writeAsFile(list, xmlFile);
            } catch (TransformerException e1) {
                throw new OfaException(13);
            } catch (ParserConfigurationException e1) {
                throw new OfaException(14);
            }
        }
    }

    /**
     * 色空間が明確であるかを判定する.
     * @param colorSpace 色空間
     * @return 色空間が CMYK,RGB,GRAYのどれかであれば，true(明確である)
     */
    protected boolean isColorSpace(int colorSpace) {
        // These are the same codes setProfile accepts: 1 CMYK, 2 RGB, 4 Gray.
        return colorSpace == 2 || colorSpace == 1
                || colorSpace == 4;
    }

    /**
     * プロセス内の色空間毎の DefaultTarget を設定する.
     */
    protected class DefaultTarget {
        
        /**
         * デフォルトターゲットの usage パラメータ.
         */
        private static final String USAGE = "DefaultTarget";

        /**
         * DefaultTarget がセットされたプロファイル名.
         */
        private String mProfileName;

        /**
         * DefaultTarget のファイル名.
         */
        private String mFileName;

        /**
         * DefaultTarget の色空間.
         */
        private int mColorSpace;

        /**
         * DefaultTarget を構築する.
         * @param colorSpace 色空間の種類
         * @param profileName プロファイルのファイル名
         */
        protected DefaultTarget(int colorSpace, String profileName) {
            // mColorSpace must be set before setProfileName runs, because the map it searches is
            // chosen by that value. The given profileName is stored as the file path.
            mColorSpace = colorSpace;
            mFileName = profileName;
            setProfileName();
        }

        /**
         * 色空間を取得する.
         * @return 色空間
         */
        private String getColorSpace() {
            // Codes other than 1, 2 or 4 give null, which never equals a color-space name in
            // createRlxColorSpace.
            String colors = null;
            switch (mColorSpace) {
            case 1:
                colors = "CMYK";
                break;
            case 2:
                colors = "RGB";
                break;
            case 4:
                colors = "Gray";
                break;
            }
            return colors;
        }

        /**
         * 与えられたファイル名から、プロファイル名を保管する.
         */
        private void setProfileName() {
            // Searches the outer instance's current map, so the target should be set after the
            // matching setProfile call. If no entry has this path, mProfileName stays null. When
            // several names share a path, the one found depends on HashMap order.
            Map profileMap = getProfileMap();
            Set keys = profileMap.keySet();
            for (Iterator iter = keys.iterator(); iter.hasNext();) {
                String profile = (String) iter.next();
                String val = (String) profileMap.get(profile);
                if (val.equals(mFileName)) {
                    mProfileName = profile;
                    break;
                }
            }
        }

        /**
         * 色空間に対応する Map を取得する.
         * @return 色空間に対応する Map
         */
        private Map getProfileMap() {
            // Returns the outer instance's live map, not a copy.
            Map profileMap = null;
            switch (mColorSpace) {
            case 1:
                profileMap = mCMYKMap;
                break;
            case 2:
                profileMap = mRGBMap;
                break;
            case 4:
                profileMap = mGrayMap;
                break;
            }
            return profileMap;
        }
    }
}
