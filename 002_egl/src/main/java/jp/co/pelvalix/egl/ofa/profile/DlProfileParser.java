/*
 * Reads DlcolorList.xml from the process directory and loads only the profiles of one output
 * device. load checks the list's file type, then finds the first "OutputDevice" classifier whose
 * name equals the recType given at construction, ignoring case. It hands that classifier's child
 * classifiers to the inherited load. convertProfileFileName prefixes profile names with the
 * recType. Failures surface as OfaException codes.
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
 * DlProfile を処理するクラス．
 */
public class DlProfileParser extends ProfileParser {

    /**
     * ファイルタイプ値「DeviceLinkProfile」
     */
    public static final String FILE_TYPE_DL_PROFILE = "DeviceLinkProfile";

    /**
     * DeviceLink リストファイル名「DlcolorList.xml」
     */
    public static final String FILENAME_DL_COLOR_LIST = "DlcolorList.xml";

    /**
     * プロファイルタイプ．
     * プロセスを特定するファイル名に相当する．
     */
    private String mRecType;

    /**
     * DlProfileParser を構築する.
     * @param processDirPath プロセスディレクトリ名
     * @param recType 出力機器情報にあたる recType
     */
    public DlProfileParser(File processDirPath, String recType) {
        super(processDirPath);
        // A null recType never equals any classifier name, so load then ends with code 11.
        mRecType = recType;
    }

    /**
     * DeviceLink プロファイルの情報の読み込み<BR>
     * recType に対応した DeviceLink プロファイルの情報を読み込み、その情報からデバイスリンクプロファイルの情報に読み込む.
     * @throws OfaException 処理中に例外が発生した場合
     */
    public void load() throws OfaException {
        File rlx = new File(mRootDir, FILENAME_DL_COLOR_LIST);
        try {
            mParameterFileList = new RlxParameterFileList(rlx);

            // A list whose file type is not "DeviceLinkProfile" in any letter case is rejected
            // with code 2, the same code used for unparsable XML.
            if (!isDlProfile(mParameterFileList)) {
                throw new OfaException(2);
            }

            // OutputDevice の格納されている RlxClassifier を取得
            boolean found = false;
            // Only the first classifier matching both type and name is loaded; later duplicates
            // are never read.
            RlxClassifier[] separaters = mParameterFileList.getClassifier();
            for (int i = 0; i < separaters.length; i++) {
                RlxClassifier sepalater = separaters[i];
                if (isOutputDevice(sepalater) && isMatchRecType(sepalater)) {
                    load(sepalater.getClassifier());
                    found = true;
                    break;
                }
            }
            if (!found) {
                // A valid list with no classifier for this recType gives code 11.
                throw new OfaException(11);
            }
        } catch (IOException e) {
            // An I/O failure is split by whether the file exists: a missing file gives code 1, and
            // an existing but unreadable one gives code 3.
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
     * 機種名を加えた相対パスに変換する．
     * @param profileName プロファイル名
     * @return 機種名を加えた相対パス
     * @see ProfileParser#convertProfileFileName(String)
     */
    protected String convertProfileFileName(String profileName) {
        // Profiles sit under a per-device folder: with recType "devA", profile "p.icc" becomes
        // "devA/p.icc".
        return mRecType + "/" + profileName;
    }

    /**
     * recType が一致しているかを判定する.
     * @param r RlxClassifier
     * @return recType が一致しているか，true（一致している），false（一致していない）
     */
    private boolean isMatchRecType(RlxClassifier r) {
        return r.getClassName().equalsIgnoreCase(mRecType);
    }

    /**
     * デバイスリンクプロファイル種別が正しいかを判定する.
     * @param l RlxParameterFileList
     * @return デバイスリンクプロファイルの場合, true
     */
    private boolean isDlProfile(RlxParameterFileList l) {
        return l.getFileType().equalsIgnoreCase(FILE_TYPE_DL_PROFILE);
    }

    /**
     * 出力機器情報の RlxClassifier かを判定します．
     * @param r RlxClassifier
     * @return 出力機器情報なら true
     */
    private boolean isOutputDevice(RlxClassifier r) {
        // Class type is compared ignoring case, so "outputdevice" also matches.
        return r.getClassType().equalsIgnoreCase("OutputDevice");
    }
}
