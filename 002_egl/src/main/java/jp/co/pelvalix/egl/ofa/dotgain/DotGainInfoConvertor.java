/*
 * Writes a curve's info file: a DotGainInfo parameter list holding a Category and a Target
 * parameter, the layout that DotGainInfoParser reads back. The constructor only stores the output
 * file and the two values. convert() checks the parent folder, builds the tree in createRlxTree
 * and hands it to ParamFileListUtil.writeAsFile.
 */
package jp.co.pelvalix.egl.ofa.dotgain;

import java.io.File;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * インフォメーションファイルを生成する.
 * 
 */
public class DotGainInfoConvertor {

    /** インフォメーションファイル. */
    private File mDotGainInfoFile = null;

    /** カテゴリ. */
    private String mCategoryValue = null;

    /** カーブ基準ファイル. */
    private String mTargetValue = null;

    /**
     * ジョブ情報(インフォメーションファイル用)を作成するための情報を生成する.
     * 
     * @param dotGainInfoFile
     *            インフォメーションファイル
     * @param categoryValue
     *            カテゴリ
     * @param targetValue
     *            カーブ基準ファイル
     */
    public DotGainInfoConvertor(File dotGainInfoFile,
            String categoryValue, String targetValue) {
        super();

        mDotGainInfoFile = dotGainInfoFile;
        mCategoryValue = categoryValue;
        mTargetValue = targetValue;
    }

    /**
     * ジョブ情報(インフォメーションファイル用)を作成してファイルに出力する.
     * 
     * @throws OfaException
     *             OFA例外：処理が失敗した場合
     */
    public void convert() throws OfaException {

        // The parent folder must already exist as a directory. No folder is created, and code 7 is
        // raised before any tree is built.
        if (!mDotGainInfoFile.getParentFile().isDirectory()) {
            throw new OfaException(7);
        }

        // RlxTree構築 -- Start
        RlxParameterFileList rlxParameterFileList =
                createRlxTree();
        // RlxTree構築 -- End

        // ファイル保存
        try {

            // Transformer failures and parser setup failures are both reported as code 2.
            ParamFileListUtil.writeAsFile(rlxParameterFileList,
                    mDotGainInfoFile);

        } catch (TransformerException e) {
            // 書き込みに失敗した場合は、タグの設定違いとする。
            throw new OfaException(2);
        } catch (ParserConfigurationException e) {
            // 書き込みに失敗した場合は、タグの設定違いとする。
            throw new OfaException(2);
        }
    }

    /**
     * RlxTreeを作成する.
     * 
     * @return 作成したRlxTreeのルート
     */
    private RlxParameterFileList createRlxTree() {

        RlxParameterFileList rlxParameterFileList =
                new RlxParameterFileList();
        // The file type and key names come from DotGainInfoParser, so the written file passes its
        // type check and its two-parameter minimum.
        rlxParameterFileList.setFileType(
                DotGainInfoParser.FILE_TYPE_DOTGAIN_INFO);

        // カテゴリ
        rlxParameterFileList.addParameter(createRlxParameter(
                DotGainInfoParser.KEY_NAME_CATEGORY,
                mCategoryValue));

        // カーブファイル
        rlxParameterFileList.addParameter(createRlxParameter(
                DotGainInfoParser.KEY_NAME_TARGET,
                mTargetValue));

        return rlxParameterFileList;
    }

    /**
     * RlxParameterを作成する.
     * 
     * @param keyName
     *            キー名
     * @param value
     *            値
     * @return RlxParameter
     */
    private RlxParameter createRlxParameter(String keyName,
            String value) {

        RlxParameter rlxParameter = new RlxParameter();
        rlxParameter.setKeyName(keyName);

        // キーと値の整合性確認・補正
        if (keyName.equalsIgnoreCase(DotGainInfoParser.KEY_NAME_CATEGORY)
                && (null == value)) {
            value = DotGainConst.CATEGORY_NONE;
        } else if (keyName.equalsIgnoreCase(DotGainInfoParser.KEY_NAME_TARGET)
                && (null == value)) {
            value = DotGainConst.CURVE_NONE;
        }
        rlxParameter.setValue(value);

        return rlxParameter;
    }

}
