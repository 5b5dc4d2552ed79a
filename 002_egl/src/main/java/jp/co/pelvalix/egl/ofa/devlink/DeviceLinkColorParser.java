/*
 * Reads DlcolorList.xml from a folder and answers lookups of device link profile names or paths
 * for a given output device and color space. load builds the parsed list, and both lookups walk
 * the same three levels: output devices, their color spaces, and the parameter files in each.
 * Until load succeeds, both lookups return empty arrays.
 */
package jp.co.pelvalix.egl.ofa.devlink;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * DeviceLinkColorParser<br>
 */
public class DeviceLinkColorParser implements DeviceLinkColor {

    // ************************************************
    // Constants
    // ************************************************
    /** ファイル名 */
    public static final String FILE_NAME = "DlcolorList.xml";
    /** タイプ：デバイスリンクプロファイル */
    public static final String FILE_TYPE_DL_PROFILE = "DeviceLinkProfile";
    
    // ************************************************
    // Fields
    // ************************************************
    /** DlcolorListファイルのパス */
    protected File mFilePath; 
  
    /**
     * Null until load succeeds. It is assigned only when parsing completes, so a failed load
     * leaves any earlier list in place.
     */
    protected RlxParameterFileList mRlxParameterFileList;

    // ************************************************
    // Accessor
    // ************************************************
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.devlink.DeviceLinkColor#getDlColorNameList(
     * java.lang.String, java.lang.String)
     */
    public String[] getDlColorNameList(String colorSpace, String outputDevice) {

        // 生成していない場合は空配列
        if (mRlxParameterFileList == null) {
            // Returns an empty array instead of failing when load has not yet succeeded.
            return new String[0];
        }
        
        return getNameList(colorSpace, outputDevice);
    }
    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.devlink.DeviceLinkColor#getDlColorPathList(
     * java.lang.String, java.lang.String)
     */
    public String[] getDlColorPathList(String colorSpace, String outputDevice) {

        // 生成していない場合は空配列
        if (mRlxParameterFileList == null) {
            return new String[0];
        }
        
        return getPathList(colorSpace, outputDevice);
    }

    // ************************************************
    // Constructor
    // ************************************************
    /**
     * コンストラクタ<br>
     * DlcolorListファイルのパスを生成します。<br>
     * @param dirPath DlcolorListファイル保存先ディレクトリパス
     */
    public DeviceLinkColorParser(File dirPath) {

       // ファイルパスの生成
        mFilePath = new File(dirPath, FILE_NAME);
    }    

    // ************************************************
    // Inplements Method
    // ************************************************
    /**
     * パラメータファイルリストを読み込みます。<br>
     * @throws OfaException 読み込みに失敗した場合
     */
    public void load() throws OfaException  {

        // Parse failures are turned into error codes: a missing file gives FILE_NOT_FOUND_ERROR,
        // other I/O problems give FILE_IO_ERROR, and SAX or parser configuration errors give
        // FILE_FORMAT_ERROR.
        try {
            // DlcolorListファイルを元にオブジェクトツリーを生成
            mRlxParameterFileList = new RlxParameterFileList(mFilePath);
        } catch (IOException e) {
            // Existence is checked only after the read failed, to tell a missing file apart from a
            // general read error.
            if (!mFilePath.exists()) {
                throw new OfaException(OfaException.FILE_NOT_FOUND_ERROR);
            }
            throw new OfaException(OfaException.FILE_IO_ERROR);
        } catch (SAXException e) {
            throw new OfaException(OfaException.FILE_FORMAT_ERROR);
        } catch (ParserConfigurationException e) {
            throw new OfaException(OfaException.FILE_FORMAT_ERROR);
        }
    }

    // ************************************************
    // Private Method
    // ************************************************
    /**
     * 出力デバイスと色空間名に適合するDeviceLinkColor名リストを取得します。<br>
     * @param colorSpace 色空間
     * @param outputDevice 出力デバイス
     * @return 名前リスト
     */
    private String[] getNameList(String colorSpace, String outputDevice) {

        // リスト生成
        List nameList = new ArrayList();

        // デバイスリンクカラー情報から、出力デバイスに属するものをを検索
        RlxClassifier[] rlxDeviceLinkColor = mRlxParameterFileList.getClassifier();
        // Every output device with a matching name contributes its entries, so duplicate device
        // names produce a combined list.
        for (int i = 0; i < rlxDeviceLinkColor.length; i++) {

            // 出力デバイスを取り出す
            RlxClassifier rlxOutputDevice = rlxDeviceLinkColor[i];
            // The match is exact and case-sensitive, so "printer" does not match "Printer".
            if (rlxOutputDevice.getClassName().equals(outputDevice)) {

                // 色空間を取り出す
                RlxClassifier[] rlxColorSpaces = rlxOutputDevice.getClassifier();
                // The color space names in the file are the class names written by
                // DeviceLinkColorCreator, such as "CMYK", "RGB" and "Gray". colorSpace must match
                // them exactly.
                for (int j = 0; j < rlxColorSpaces.length; j++) {

                    // 合致する色空間を取得
                    if (rlxColorSpaces[j].getClassName().equals(colorSpace)) {

                        // パラメータファイル名を追加
                        for (int k = 0; k < rlxColorSpaces[j].sizeParameterFile(); k++) {
                            // Names are added in the stored order of the parameter files, which
                            // DeviceLinkColorCreator sorted by name.
                            nameList.add(rlxColorSpaces[j].getParameterFile(k).getName());
                        }
                    }
                }
            }
        }

        // リストを配列化
        return (String[]) nameList.toArray(new String[0]);
    }

    /**
     * 出力デバイスと色空間名に適合するDeviceLinkColorのパスリストを取得します。<br>
     * @param colorSpace 色空間
     * @param outputDevice 出力デバイス
     * @return パスリスト
     */
    private String[] getPathList(String colorSpace, String outputDevice) {

        // リスト生成
        List pathList = new ArrayList();

        // デバイスリンクカラー情報から、出力デバイスに属するものをを検索
        RlxClassifier[] rlxDeviceLinkColor = mRlxParameterFileList.getClassifier();
        // This walk mirrors getNameList, so index i of the path array and index i of the name
        // array describe the same parameter file.
        for (int i = 0; i < rlxDeviceLinkColor.length; i++) {

            // 出力デバイスを取り出す
            RlxClassifier rlxOutputDevice = rlxDeviceLinkColor[i];
            if (rlxOutputDevice.getClassName().equals(outputDevice)) {

                // 色空間を取り出す
                RlxClassifier[] rlxColorSpaces = rlxOutputDevice.getClassifier();
                for (int j = 0; j < rlxColorSpaces.length; j++) {

                    // 合致する色空間を取得
                    if (rlxColorSpaces[j].getClassName().equals(colorSpace)) {

                        // パラメータファイルパスを追加
                        for (int k = 0; k < rlxColorSpaces[j].sizeParameterFile(); k++) {
                            // Adds the stored path of each matching parameter file, in the same
                            // order as the names.
                            pathList.add(rlxColorSpaces[j].getParameterFile(k).getPath());
                        }
                    }
                }
            }
        }

        // リストを配列化
        return (String[]) pathList.toArray(new String[0]);
    }
    
}
