/*
 * Reads ICCList.xml from the process directory. Once its file type is confirmed as "ICCProfile",
 * it passes every top-level classifier to the inherited load without selecting any device. Profile
 * names are used as given, with no folder prefix.
 */
package jp.co.pelvalix.egl.ofa.profile;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * IccProfile を処理するクラス．
 */
public class IccProfileParser extends ProfileParser {

    /**
     * ファイルタイプ値「ICCProfile」
     */
    public static final String FILE_TYPE_ICC_PROFILE = "ICCProfile";

    /**
     * IccProfileのリストファイル名「ICCList.xml」
     */
    public static final String FILE_NAME_ICC_LIST = "ICCList.xml";

    /**
     * IccProfileParser を構築する.
     * @param processDirPath プロセスディレクトリファイル
     */
    public IccProfileParser(File processDirPath) {
        super(processDirPath);
    }

    /**
     * ICC プロファイル情報の読み込み<BR>
     * ICC プロファイルの情報を読み込み保持する.
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void load() throws OfaException {
        File rlx = new File(mRootDir, FILE_NAME_ICC_LIST);
        try {
            mParameterFileList = new RlxParameterFileList(rlx);

            //ICC プロファイルかを判定する.
            if (isICCProfile(mParameterFileList)) {
                // Unlike the device-link and POD parsers, no classifier is picked by name here, so
                // every color space in the list is loaded.
                super.load(mParameterFileList.getClassifier());
            } else {
                // A wrong file type, checked ignoring case, reports code 2, the same as unparsable
                // XML.
                throw new OfaException(2);
            }
        } catch (IOException e) {
            // A missing file gives code 1, and a file that exists but fails to read gives code 3.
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
     * プロファイルファイルの相対パスを変換する．
     * @param profileName プロファイル名
     * @return プロファイル相対パス
     * @see ProfileParser#convertProfileFileName(String)
     */
    protected String convertProfileFileName(String profileName) {
        // No folder is added: "p.icc" stays "p.icc", whereas DlProfileParser would prefix the
        // recType.
        return profileName;
    }

    /**
     * 指定したプロセスファイルがICCプロファイルの形式であるかを判定する.
     * @param l RlxParameterFileList
     * @return ICC プロファイルの形式であるなら true
     */
    private boolean isICCProfile(RlxParameterFileList l) {
        return l.getFileType().equalsIgnoreCase(FILE_TYPE_ICC_PROFILE);
    }
}
