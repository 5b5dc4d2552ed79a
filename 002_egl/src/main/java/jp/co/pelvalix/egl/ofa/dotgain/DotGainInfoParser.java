/*
 * Reads a curve's info file, found by name under the curve root, and keeps its Category and Target
 * values for the getters. load() parses the file as a parameter list and checks that its FileType
 * is DotGainInfo. It also requires at least two parameters and accepts only Category and Target
 * keys, case-insensitively. Both values start at None and are overwritten as the parameters are
 * read. The getters therefore return None for a key the file lacks, and whatever was set before a
 * failed load.
 */
package jp.co.pelvalix.egl.ofa.dotgain;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 *　データ補正管理情報のインフォメーションファイルを読み込む.
 * <p>
 *　データ補正管理情報ファイルのパースを行う。
 * </p>
 * <p>
 * 読み込みに使うRLXファイルの設定例は以下。<br>
 * ================<br>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;<br>
 * &lt;ParameterFileList&gt;<br>
 * <pre>
 * 　&lt;FileType&gt;DotGainInfo&lt;/FileType&gt;
 * 　&lt;Parameter&gt;
 * 　　&lt;KeyName&gt;Category&lt;/KeyName&gt;
 * 　　&lt;Value&gt;＜カテゴリ名＞&lt;/Value&gt;
 * 　&lt;/Parameter&gt;
 * 　&lt;Parameter&gt;
 * 　　&lt;KeyName&gt;Target&lt;/KeyName&gt;
 * 　　&lt;Value&gt;＜補正基準ファイル＞&lt;/Value&gt;
 * 　&lt;/Parameter&gt;
 * </pre>
 * &lt;/ParameterFileList&gt;<br>
 * ================<br>
 * </p>
 *
 */
public class DotGainInfoParser {

    /**
     * ファイルタイプ「DotGainInfo」.
     */
    public static final String FILE_TYPE_DOTGAIN_INFO =
            "DotGainInfo";

    /**
     * パラメータのキー名「Category」.
     */
    public static final String KEY_NAME_CATEGORY = "Category";

    /**
     * パラメータのキー名「Target」.
     */
    public static final String KEY_NAME_TARGET = "Target";

    /**
     * ドットゲインカーブファイルが格納されているルートフォルダ.
     */
    private File mDotGainRoot = null;

    /**
     * カテゴリ.
     */
    private String mCategoryValue = DotGainConst.CATEGORY_NONE;

    /**
     * カーブ補正基準ファイル名.
     */
    private String mTargetValue = DotGainConst.CURVE_NONE;


    /**
     * 「ジョブ情報ファイル」クラスを生成する.
     *
     * @param dotGainRoot
     *            データ補正管理情報ルートディレクトリ
     */
    public DotGainInfoParser(File dotGainRoot) {
        super();

        mDotGainRoot = dotGainRoot;
    }

    /**
     * ジョブ情報ファイルを読み込む.
     *
     * 各項目のデフォルト値
     * + カテゴリ：None
     * + カーブ補正基準ファイル：None
     *
     * @param fileName
     *            ジョブ情報ファイル名
     *
     * @throws OfaException
     *             OFA例外：処理が失敗した場合
     *             例外種別は以下を参照。
     *             <ul>
     *               <li>ファイルが読み込めない：3
     *               <li>ファイルが存在しない：1
     *               <li>ファイルの内容が想定と異なる：2
     *             </ul>
     */
    public void load(String fileName) throws OfaException {

        // fileName is resolved against the curve root given to the constructor.
        File infoFile = new File(mDotGainRoot, fileName);

        RlxParameterFileList rlxParameterFileList = null;

        try {
            rlxParameterFileList =
                new RlxParameterFileList(infoFile);
        } catch (IOException e) {
            // An IOException is reported as missing (code 1) when the file does not exist and as
            // unreadable (code 3) otherwise, so FileNotFoundException needs no separate catch.
            if (!infoFile.exists()) {
                throw new OfaException(1);
            } else {
                throw new OfaException(3);
            }
        } catch (SAXException e) {
            throw new OfaException(2);
        } catch (ParserConfigurationException e) {
            throw new OfaException(2);
        }

        // 形式チェック
        if (!isValidFileType(rlxParameterFileList)) {
            throw new OfaException(2);
        }
        // パラメータ数チェック
        RlxParameter[] rlxParameters =
            rlxParameterFileList.getParameter();
        // Fewer than two parameters gives code 2. Only the count is checked, so two Category
        // entries with no Target pass and leave Target unchanged.
        if (rlxParameters.length < 2) {
            throw new OfaException(2);
        }

        RlxParameter rlxParameter = null;
        String keyName = null;
        String value = null;
        // Parameters are taken in file order, and a repeated key overwrites the earlier value; a
        // null Value becomes None.
        for (int i = 0; i < rlxParameters.length; i++) {
            rlxParameter = rlxParameters[i];
            keyName = rlxParameter.getKeyName();
            value = rlxParameter.getValue();

            if (keyName.equalsIgnoreCase(KEY_NAME_CATEGORY)) {
                if (null == value) {
                    value = DotGainConst.CATEGORY_NONE;
                }
                mCategoryValue = value;
            } else if (keyName.equalsIgnoreCase(KEY_NAME_TARGET)) {
                if (null == value) {
                    value = DotGainConst.CURVE_NONE;
                }
                mTargetValue = value;
            } else {
                // An unknown key fails the load with code 2, but Category or Target values read
                // before it stay set in the fields.
                throw new OfaException(2);
            }
        }
    }

    /**
     * カテゴリを取得する.
     *
     * @return カテゴリ
     */
    public String getCategoryValue() {

        // Stays None until load() sets it; when load() runs again on the same instance, a key
        // absent from the new file keeps the previous file's value.
        return mCategoryValue;
    }

    /**
     * カーブ補正基準ファイル名を取得する.
     *
     * @return カーブ補正基準ファイル名
     */
    public String getTargetValue() {

        return mTargetValue;
    }

    /**
     * 読み込んだRlxParameterFileListの形式チェックを行う.
     *
     * @param rlxParameterFileList
     *            読み込んだRlxParameterFileList
     *
     * @return true:形式OK、false:形式NG
     */
    private boolean isValidFileType(
            RlxParameterFileList rlxParameterFileList) {

        boolean result = false;

        // Compared case-insensitively, so "dotgaininfo" also passes.
        if (rlxParameterFileList.getFileType().equalsIgnoreCase(
                FILE_TYPE_DOTGAIN_INFO)) {
            result = true;
        }

        return result;
    }

}
