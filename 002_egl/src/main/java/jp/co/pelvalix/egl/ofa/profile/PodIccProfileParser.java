/*
 * Reads PodICCList.xml and loads the profiles of one output type. load verifies the
 * "PodICCProfile" file type, then takes the first "OutputType" classifier whose name equals the
 * constructor's outputType, ignoring case. It passes that classifier's children to the inherited
 * load. convertProfileFileName returns profile names unchanged. Problems become OfaException
 * codes.
 */
package jp.co.pelvalix.egl.ofa.profile;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * POD用 ICC Profile を処理するクラス．
 */

public class PodIccProfileParser extends ProfileParser {

    /**
     * ファイルタイプ値「PodICCProfile」
     */
    public static final String FILE_TYPE_POD_ICC_PROFILE = "PodICCProfile";

    /**
     * IccProfileのリストファイル名「PodICCList.xml」
     */
    public static final String FILE_NAME_POD_ICC_LIST = "PodICCList.xml";

    /**
     * 出力タイプ．<BR>
     * プロセスを特定するファイル名に相当する．
     */
    private String mOutputType = null;

    /**
     * PodIccProfileParser を構築する.
     * @param processDirPath プロセスディレクトリファイル
     * @param outputType 出力タイプ
     */
    public PodIccProfileParser(File processDirPath, String outputType) {
        super(processDirPath);
        // A null outputType matches no classifier, so load then throws code 35.
        mOutputType = outputType;
    }

    /**
     * ICC プロファイル情報の読み込み<BR>
     * ICC プロファイルの情報を読み込み保持する.
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void load() throws OfaException {
        File rlx = new File(mRootDir, FILE_NAME_POD_ICC_LIST);
        try {
            mParameterFileList = new RlxParameterFileList(rlx);

            //ICC プロファイルかを判定する.
            if (isPodICCProfile(mParameterFileList)) {
                // OutputType の格納されている RlxClassifier を取得
                boolean found = false;
                // Class type and name are both compared ignoring case. The loop stops at the first
                // match, so duplicates later in the list are never read.
                RlxClassifier[] separaters = mParameterFileList.getClassifier();
                for (int i = 0; i < separaters.length; i++) {
                    RlxClassifier sepalater = separaters[i];
                    if (isOutputType(sepalater) && isMatchOutputType(sepalater)) {
                        load(sepalater.getClassifier());
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // No matching output type gives code 35, which differs from the code 11 that
                    // DlProfileParser uses for a missing device.
                    throw new OfaException(35);
                }
            } else {
                // A wrong file type reports code 2, the same as unparsable XML.
                throw new OfaException(2);
            }
        } catch (IOException e) {
            // A missing list file gives code 1, while an existing file that fails to read gives
            // code 3.
            if (!rlx.exists()) {
                throw new OfaException(1);
            } else {
                throw new OfaException(3);
            }
        } catch (SAXException e) {
            throw new OfaException(2);
        } catch (ParserConfigurationException e) {
            throw new OfaException(2);
        }
    }

    /**
     * プロファイルファイルの相対パスを変換する．<BR>
     * POD用 ICC Profileの場合は、そのまま返す．
     * @param profileName プロファイル名
     * @return プロファイル相対パス
     * @see ProfileParser#convertProfileFileName(String)
     */
    protected String convertProfileFileName(String profileName) {
        // No folder prefix is added; for example, "p.icc" stays "p.icc".
        return profileName;
    }

    /**
     * 出力タイプ情報の RlxClassifier かを判定します．
     * @param r RlxClassifier
     * @return 出力タイプ情報なら true
     */
    private boolean isOutputType(RlxClassifier r) {
        return r.getClassType().equalsIgnoreCase("OutputType");
    }

    /**
     * 出力タイプが一致しているかを判定する.
     * @param r RlxClassifier
     * @return 出力タイプが一致しているか，true（一致している），false（一致していない）
     */
    private boolean isMatchOutputType(RlxClassifier r) {
        return r.getClassName().equalsIgnoreCase(mOutputType);
    }

    /**
     * 指定したプロセスファイルがPOD用ICCプロファイルの形式であるかを判定する.
     * @param l RlxParameterFileList
     * @return POD用 ICC プロファイルの形式であるなら true
     */
    private boolean isPodICCProfile(RlxParameterFileList l) {
        return l.getFileType().equalsIgnoreCase(FILE_TYPE_POD_ICC_PROFILE);
    }
}
