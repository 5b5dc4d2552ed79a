/*
 * Loads the multi-color set list XML file from a data directory and answers lookups on it through
 * the MultiColor interface. load() has the Rlx classes parse the file into an object tree, then
 * initialize() copies each set's header into flat tables. Those tables are two parallel lists of
 * set names and file names, Properties mapping set name to file name and to ICC profile name,
 * Properties mapping ICC profile name to path, and a map from set name to a list of PrintInfo
 * entries holding per-plate RGB and CMYK strings. Every getter reads only these tables, so the
 * getters see data only after load() has succeeded.
 */
package jp.co.pelvalix.egl.ofa.multicolor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxCMYKValue;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxHeaderInfo;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxICCProfileInfo;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxMultiColorInfoFile;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxMultiColorSetListFile;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxPrint;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxPrintInfo;
import jp.co.pelvalix.pia.rlx.multicolorsetlist.RlxRGBValue;

import org.xml.sax.SAXException;

/**
 * マルチカラーセットリストファイル解析クラス<br>
 * 
 */
public class MultiColorParser implements MultiColor {
    /** マルチカラーセットリストファイル名 */
    public static final String MULTI_COLOR_SET_LIST_FILE_NAME = "MultiColorSetList.xml";
    
    /** ファイルパス */
    private File mFilePath;    
    
    /** マルチカラーセットリスト */
    private RlxMultiColorSetListFile mRlxMultiColorSetListFile;
    
    /** OFA マルチカラーセット名称リスト */
    private List mMultiColorSetNameList = new ArrayList();
    
    /** OFA マルチカラーセットファイル名リスト */
    private List mMultiColorSetFileNameList = new ArrayList();

    /** マルチカラーセット名称とファイル名のマップ用Properties */
    private Properties mMultiColorSetFileNameProp;
    
    /** マルチカラーセット名称とICCプロファイル名のマップ用Properties */
    private Properties mICCProfileNameProp;
    
    /** ICCプロファイル名とパスのマップ用Properties */
    private Properties mICCProfileNamePathProp;
    
    /** マルチカラーセット名称と版名・RGB値・CMYK値のマップ */
    private Map mProcessInfoMap;
    
    /**
     * OFAマルチカラーセットリファレンス<br>
     * @param dataDir データ用ディレクトリ
     */
    public MultiColorParser(File dataDir){
        dataDir.getPath();
        // The list file name is fixed, and only its location is resolved here; nothing is read
        // until load().
        mFilePath = new File(dataDir, MULTI_COLOR_SET_LIST_FILE_NAME);
        // The lookup tables start empty and only initialize() fills them, so they stay empty if
        // load() is never called or parsing fails.
        mMultiColorSetFileNameProp = new Properties();
        mICCProfileNameProp = new Properties();
        mICCProfileNamePathProp = new Properties();
        mProcessInfoMap = new HashMap();
    }
    
    /**
     * マルチカラーセット名称リストを取得する。
     * 
     * @return マルチカラーセット名称リスト
     */
    public String[] getMultiColorSetNameList(){
        // Names keep the order of the info-file entries in the parsed list, and duplicates are
        // kept, unlike the Properties, where a later set name overwrites an earlier one.
        return (String[])mMultiColorSetNameList.toArray(new String[0]);
    }
    
    /**
     * マルチカラーセットファイル名リストを取得する。
     * 
     * @return マルチカラーセットファイル名リスト
     */
    public String[] getMultiColorSetFileNameList(){
        // This array runs parallel to getMultiColorSetNameList(): index i in both comes from the
        // same header.
        return (String[])mMultiColorSetFileNameList.toArray(new String[0]);
    }
    
    /**
     * Propertiesを使って、マルチカラーセット名称に対応するマルチカラーセットファイル名を取得する。
     * 
     * @param name マルチカラーセット名称
     * @return マルチカラーセットファイル名
     */
    public String getMultiColorSetFileName(String name) {
        // Returns null for a name that was not loaded; Properties matches keys exactly, so case
        // matters.
        return mMultiColorSetFileNameProp.getProperty(name);
    }
    
    /**
     * マルチカラーセットファイルPropertiesを取得する。
     * 
     * @return マルチカラーセットファイルProperties
     */
    public Properties getMultiColorSetFileNameProp(){
        // The live Properties object is returned, so changes made by the caller alter what
        // getMultiColorSetFileName() returns later.
        return mMultiColorSetFileNameProp;
    }
    
    /**
     * ICCプロファイル名を取得する。
     * 
     * @param name マルチカラーセット名称
     * @return ICCプロファイル名
     */
    public String getICCProfileName(String name) {
        return mICCProfileNameProp.getProperty(name);
    }
    
    /**
     * ICCプロファイルのパスを取得する。
     * 
     * @param name ICCプロファイル名
     * @return ICCプロファイルのパス
     */
    public String getICCProfilePath(String name) {
        // Keyed by ICC profile name, not set name: pass the result of getICCProfileName(). If two
        // sets name the same profile with different paths, the path from the later set in the file
        // is kept.
        return mICCProfileNamePathProp.getProperty(name);
    }
    
    /**
     * 該当する版のリストを取得する
     * 
     * @param name マルチカラーセット名称
     * @return 版のリスト
     */
    public String[] getPrintList(String name) {
        // name must be a set name loaded by load(), since only those names have a list in the map.
        List list = (List)mProcessInfoMap.get(name);
        List resultList = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext();) {
            PrintInfo processInfo = (PrintInfo)it.next();
            if (processInfo != null) {
                resultList.add(processInfo.getPrint());
            }
        }
        // Plate names come back in the file order of the print-info entries.
        return (String[])resultList.toArray(new String[0]);
    }
    
    /**
     * 版別のRGB値を取得する
     * 
     * @param name マルチカラーセット名称
     * @param print 版名称
     * @return RGB値
     */
    public String[] getRGBValues(String name, String print) {
        // As in getPrintList, name must be a set name loaded by load().
        List list = (List)mProcessInfoMap.get(name);
        for (Iterator it = list.iterator(); it.hasNext();) {
            PrintInfo printInfo = (PrintInfo)it.next();
            // Plate names match ignoring case and the first match wins; null is returned when no
            // plate matches. The result is the array stored in PrintInfo itself, three strings in
            // R, G, B order.
            if (printInfo != null && printInfo.getPrint().equalsIgnoreCase(print)) {
                return printInfo.getRGBValues();
            }
        }
        return null;
    }
    
    /**
     * 版別のCMYK値を取得する
     * 
     * @param name マルチカラーセット名称
     * @param print 版名称
     * @return CMYK値
     */
    public String[] getCMYKValues(String name, String print) {
        List list = (List)mProcessInfoMap.get(name);
        for (Iterator it = list.iterator(); it.hasNext();) {
            PrintInfo printInfo = (PrintInfo)it.next();
            if (printInfo != null && printInfo.getPrint().equalsIgnoreCase(print)) {
                // Same search as getRGBValues; the stored array holds four strings in C, M, Y, K
                // order.
                return printInfo.getCMYKValues();
            }
        }
        return null;
    }
    
    /**
     * マルチカラーセットリストを読み込む。
     */
    public void load() throws OfaException{
        try {
            // The Rlx constructor reads and parses the whole file, and initialize() runs only if
            // that completes, so a failed load adds nothing to the tables.
            mRlxMultiColorSetListFile = new RlxMultiColorSetListFile(mFilePath);
            
            initialize();
            
        } catch (IOException e) {
            // An IOException gives code 1 when the file does not exist and code 3 for any other
            // read failure; both parser exceptions give code 2.
            if (!mFilePath.exists()) {
                throw new OfaException(1);
            }
            throw new OfaException(3);
        } catch (SAXException e) {
            throw new OfaException(2);
        } catch (ParserConfigurationException e) {
            throw new OfaException(2);
        }
    }
    
    /**
     * 初期化
     */
    private void initialize() {
        /* 全てのマルチカラーセット情報ファイル取得 */
        RlxMultiColorInfoFile[] rlxMultiColorInfoFiles = mRlxMultiColorSetListFile.getMultiColorInfoFile();
        RlxMultiColorInfoFile multiColorInfoFile;

        /* RlxMultiColorInfoFileArrayの中身だけループ */
        for (int i = 0; i < rlxMultiColorInfoFiles.length; i++) {
            
            multiColorInfoFile = rlxMultiColorInfoFiles[i];
        
            /* マルチカラーセットリストを構成するヘッダ情報取得 */
            RlxHeaderInfo headerInfo = multiColorInfoFile.getHeaderInfo();
            // Each header adds one entry to every table, with the values stored as read.
            String multiColorSetName = headerInfo.getMultiColorSetName();
            String multiColorSetFileName = headerInfo.getMultiColorSetFileName();
            
            // Calling load() again appends to these lists instead of replacing them, while
            // Properties and map entries with the same key are overwritten.
            mMultiColorSetNameList.add(multiColorSetName);
            mMultiColorSetFileNameList.add(multiColorSetFileName);
            /* マルチカラーセットファイルPropertiesの作成*/
            mMultiColorSetFileNameProp.put(multiColorSetName,multiColorSetFileName);
            
            /* ICCプロファイル情報取得 */
            RlxICCProfileInfo iccProfileInfo = headerInfo.getICCProfileInfo();
            String iccProfileName = iccProfileInfo.getICCProfileName();
            String iccProfilePath = iccProfileInfo.getICCProfilePath();
            /* ICCプロファイル Properties の作成*/
            mICCProfileNameProp.put(multiColorSetName,iccProfileName);
            // Keyed by profile name, so several sets can share one path entry.
            mICCProfileNamePathProp.put(iccProfileName,iccProfilePath);
            
            /* プロセス情報取得 */
            RlxPrintInfo[] rlxPrintInfos = headerInfo.getProcessInfo().getPrintInfo();
            
            // Builds one PrintInfo per print-info element, in file order, copying the plate name
            // and each color component as a string with no conversion.
            List printInfolist = new ArrayList();
            for (int j = 0; j < rlxPrintInfos.length; j++) {
                PrintInfo printInfo = new PrintInfo();
                RlxPrint print = rlxPrintInfos[j].getPrint();
                RlxRGBValue rgb = rlxPrintInfos[j].getRGBValue();
                RlxCMYKValue cmyk = rlxPrintInfos[j].getCMYKValue();
                printInfo.setPrint(print.getContent());
                printInfo.setRGBValue(
                        rgb.getRValue(), rgb.getGValue(), rgb.getBValue());
                printInfo.setCMYKValue(
                        cmyk.getCValue(), cmyk.getMValue(), cmyk.getYValue(), cmyk.getKValue());
                printInfolist.add(printInfo);
            }
            // A set name seen twice keeps only the later plate list.
            mProcessInfoMap.put(multiColorSetName, printInfolist);
        }
    }
    
    /**
     * 版別情報保持用クラス
     */
    private class PrintInfo {
        /** 版名称 */
        private String mPrint = null;
        
        /** RGB値 */
        private String[] mRGBValues = new String[3];
        
        /** CMYK値 */
        private String[] mCMYKValues = new String[4];
        
        private void setPrint(String print) {
            this.mPrint = print;
        }
        /**
         * The arrays are allocated once per PrintInfo, with three slots for RGB and four for CMYK,
         * and these setters overwrite the slots in place.
         */
        private void setRGBValue(String r, String g, String b) {
            mRGBValues[0] = r;
            mRGBValues[1] = g;
            mRGBValues[2] = b;
        }
        private void setCMYKValue(String c, String m, String y, String k) {
            mCMYKValues[0] = c;
            mCMYKValues[1] = m;
            mCMYKValues[2] = y;
            mCMYKValues[3] = k;
        }
        private String getPrint() {
            return mPrint;
        }
        private String[] getRGBValues() {
            // The getters return the stored arrays themselves, and the outer getRGBValues and
            // getCMYKValues pass them straight to callers.
            return mRGBValues;
        }
        private String[] getCMYKValues() {
            return mCMYKValues;
        }
    }
}
