package jp.co.pelvalix.egl.ofa.profile;

import java.io.File;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * ICCプロファイル生成クラス．
 */
public class IccProfileCreator extends ProfileCreator {

    /**
     * ICC プロファイルの作成ユーティリティコンストラクタ．
     * ICCプロファイルのリストファイル（ICCList.xml）を生成します．
     * @param rootDir ルートディレクトリファイル．
     */
    public IccProfileCreator(File rootDir) {
        super(rootDir);
    }

    /**
     * ICCプロファイルの設定用初期化処理．<BR>
     * ICCプロファイルの登録・削除の準備を行う．
     * @throws OfaException OFA固有の例外発生時
     */
    public void initialize() throws OfaException {
        init();
    }

    /**
     * 設定された情報用に ICCList を出力する.
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void save() throws OfaException {
        //パラメータファイルスリストクラスに情報を追加.
        RlxParameterFileList list = new RlxParameterFileList();
        // The three color spaces are always written, even when a map is empty, in the order RGB,
        // CMYK, Gray.
        list.setFileType("ICCProfile");
        list.addClassifier(createRlxColorSpace("RGB", mRGBMap));
        list.addClassifier(createRlxColorSpace("CMYK", mCMYKMap));
        list.addClassifier(createRlxColorSpace("Gray", mGrayMap));

        //ファイルに保存する.
        save(new File(mDirPath, "ICCList.xml"), list);
    }

    /**
     * プロセス内の色空間毎の DefaultTarget を設定する.
     * @param colorSpace 色空間のタイプ
     * @param profileName ICC プロファイル名称
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void setDefaultTarget(int colorSpace, String profileName) throws OfaException {
        // Only 1, 2 and 4 are accepted; anything else throws code 12 and keeps the previous
        // target.
        if (isColorSpace(colorSpace)) {
            // The target must be set after the matching setProfile call, since its profile name is
            // looked up from the map at construction time.
            mDefaultTarget = new DefaultTarget(colorSpace, profileName);
        } else {
            throw new OfaException(12);
        }
    }

    /**
     * 動作チェック用のメインメソッド．
     * @param args 起動引数．
     * @throws OfaException OFA 固有の例外発生時
     */
    public static void main(String[] args) throws OfaException {
        IccProfileCreator c = new IccProfileCreator(new File("D:/Test/Eagle/Result/IccProfileCreator"));
        c.initialize();
        c.setProfile(2, "RGB", "RGB.icm");
        c.setProfile(1, "CMYK", "CMYK.icm");
        c.setProfile(4, "Gray", "Gray.icm");

        c.setDefaultTarget(1, "CMYK.icm");
        c.setDefaultTarget(2, "RGB.icm");
        c.save();
    }
}
