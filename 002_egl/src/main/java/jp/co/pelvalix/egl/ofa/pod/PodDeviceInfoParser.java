/*
 * Reads one device info properties file and exposes it as flags, copy limits, device strings and
 * arrays of PodItem records. load builds a StructuredPropReader with "#" as the comment marker and
 * reads the file; setDeviceprop then copies the values into the fields through the setters. The
 * print flags are set first because they decide which copy limits and item arrays get built. A
 * group whose flag is off keeps its earlier value, which is null on a fresh instance. Getters only
 * return fields, so before load, or after a failed read, they give false and null.
 */
package jp.co.pelvalix.egl.ofa.pod;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * PodDeviceInfoxmlLg.propパーサークラス
 *
 */
public class PodDeviceInfoParser {

    /**
     * Class name passed with each log message from getPodItem.
     */
    private static final String CLASS_NAME = "PodDeviceInfoParser";

    //properties ファイル
    private File mDeviceInfoFile;

    //プロパティ
    private boolean mVisiblePrint = false;
    private boolean mVisiblePrintCopies = false;
    private boolean mVisiblePrintBothSide = false;
    private boolean mVisiblePrintMediaSize = false;
    private boolean mVisiblePrintMediaType = false;
    private boolean mVisiblePrintOutTray = false;
    private boolean mVisiblePrintResolution = false;
    private boolean mVisiblePrintHalfTone = false;
    private boolean mVisiblePrintCollate = false;
    private boolean mVisiblePdf = false;
    private boolean mVisibleSpread = false;
    private boolean mVisibleColor = false;
    /** 構造体値 */
    private Integer mPrintCopiesMin = null;
    private Integer mPrintCopiesMax = null;
    /**
     * Each item array stays null unless its print flag is on at load time; getPodItem treats a
     * null array as not found.
     */
    private PrintBothSideItem[] mPrintBothSideItems = null;
    private PrintResolutionItem[] mPrintResolutionItems = null;
    private PrintHalfToneItem[] mPrintHalfToneItems = null;
    private PrintOutTrayItem[] mPrintOutTrayItems = null;
    private PrintMediaSizeItem[] mPrintMediaSizeItems = null;
    private PrintMediaTypeItem[] mPrintMediaTypeItems = null;
    /** 機種名情報 */
    private String mVendor = null;
    private String mType = null;
    private String mSubmit = null;
    private String mHost = null;

    /**
     * Replaced by a new reader on each load; being protected, it lets subclasses read further keys
     * from the same loaded file.
     */
    protected StructuredPropReader mStructuredPropReader;


    /**
     * コンストラクタ
     * @param deviceInfo
     */
    public PodDeviceInfoParser(File deviceInfo) {
        // Only stores the file; nothing is read until load.
        mDeviceInfoFile = deviceInfo;
    }

    /**
     * @return the visiblePrint
     */
    public boolean isVisiblePrint() {
        return mVisiblePrint;
    }
    /**
     * @return the visiblePrintCopies
     */
    public boolean isVisiblePrintCopies() {
        return mVisiblePrintCopies;
    }
    /**
     * @return the visiblePrintBothSide
     */
    public boolean isVisiblePrintBothSide() {
        return mVisiblePrintBothSide;
    }
    /**
     * @return the visiblePrintMediaSize
     */
    public boolean isVisiblePrintMediaSize() {
        return mVisiblePrintMediaSize;
    }
    /**
     * @return the visiblePrintMediaType
     */
    public boolean isVisiblePrintMediaType() {
        return mVisiblePrintMediaType;
    }
    /**
     * @return the visiblePrintOutTray
     */
    public boolean isVisiblePrintOutTray() {
        return mVisiblePrintOutTray;
    }
    /**
     * @return the visiblePrintResolution
     */
    public boolean isVisiblePrintResolution() {
        return mVisiblePrintResolution;
    }
    /**
     * @return the visiblePrintHalfTone
     */
    public boolean isVisiblePrintHalfTone() {
        return mVisiblePrintHalfTone;
    }
    /**
     * @return the visiblePrintCollate
     */
    public boolean isVisiblePrintCollate() {
        return mVisiblePrintCollate;
    }
    /**
     * @return the visiblePdf
     */
    public boolean isVisiblePdf() {
        return mVisiblePdf;
    }
    /**
     * @return the visibleSpread
     */
    public boolean isVisibleSpread() {
        return mVisibleSpread;
    }
    /**
     * @return the visibleColor
     */
    public boolean isVisibleColor() {
        return mVisibleColor;
    }
    /**
     * @return the printCopiesMin
     */
    public Integer getPrintCopiesMin() {
        // Null until a load runs with the copies flag on, or until setPrintCopiesMin is called.
        return mPrintCopiesMin;
    }
    /**
     * @return the printCopiesMax
     */
    public Integer getPrintCopiesMax() {
        return mPrintCopiesMax;
    }
    /**
     * @return the printBothSideItems
     */
    public PrintBothSideItem[] getPrintBothSideItems() {
        return mPrintBothSideItems;
    }
    /**
     * @return the printResolutionItems
     */
    public PrintResolutionItem[] getPrintResolutionItems() {
        return mPrintResolutionItems;
    }
    /**
     * @return the printHalfToneItems
     */
    public PrintHalfToneItem[] getPrintHalfToneItems() {
        return mPrintHalfToneItems;
    }
    /**
     * @return the printOutTrayItems
     */
    public PrintOutTrayItem[] getPrintOutTrayItems() {
        return mPrintOutTrayItems;
    }
    /**
     * @return the printMediaSizeItems
     */
    public PrintMediaSizeItem[] getPrintMediaSizeItems() {
        return mPrintMediaSizeItems;
    }
    /**
     * @return the printMediaTypeItems
     */
    public PrintMediaTypeItem[] getPrintMediaTypeItems() {
        return mPrintMediaTypeItems;
    }
    /**
     * @return the vendor
     */
    public String getVendor() {
        return mVendor;
    }
    /**
     * @return the type
     */
    public String getType() {
        return mType;
    }
    /**
     * @return the submit
     */
    public String getSubmit() {
        return mSubmit;
    }
    /**
     * @return the host
     */
    public String getHost() {
        return mHost;
    }

    /**
     * deviceinfo.properitesファイルを読み込みます。
     */
    public void load() {
        // A new reader for each load, so values from a file read earlier do not mix in.
        mStructuredPropReader = new StructuredPropReader();
        mStructuredPropReader.setCommentStr("#");
        try {
            // An IOException is printed and swallowed, so a missing or unreadable file leaves
            // every field as it was, and load itself does not tell the caller it failed.
            // Exceptions thrown inside setDeviceprop, such as NumberFormatException, are not
            // caught here.
            mStructuredPropReader.load(mDeviceInfoFile.getAbsolutePath());
            // プロファイルの値をセット
            setDeviceprop();
        } catch (IOException e) {
            // IOエラー
            e.printStackTrace();
        }
    }

    /**
     * @param printCopiesMin
     *            the printCopiesMin to set
     */
    public void setPrintCopiesMin(Integer printCopiesMin) {
        // Also called by setDeviceprop; a value set here is replaced by the next load only if the
        // copies flag is on.
        mPrintCopiesMin = printCopiesMin;
    }

    /**
     * @param printCopiesMax
     *            the printCopiesMax to set
     */
    public void setPrintCopiesMax(Integer printCopiesMax) {
        mPrintCopiesMax = printCopiesMax;
    }

    /**
     * @param visiblePdf
     *            the visiblePdf to set
     */
    public void setIsVisiblePdf(boolean visiblePdf) {
        // setDeviceprop calls this on every successful load, whatever the print flags say.
        mVisiblePdf = visiblePdf;
    }

    /**
     * @param visibleSpread
     *            the visibleSpread to set
     */
    public void setIsVisibleSpread(boolean visibleSpread) {
        mVisibleSpread = visibleSpread;
    }

    /**
     * @param visibleColor
     *            the visibleColor to set
     */
    public void setIsVisibleColor(boolean visibleColor) {
        mVisibleColor = visibleColor;
    }

    /**
     * @param printAreaSettings
     *            the printAreaSettings to set
     */
    public void setPrintSettings(boolean[] printAreaSettings) {
        // Flags are taken by position: print, copies, both side, media size, media type, out tray,
        // resolution, halftone, collate. The array must hold at least nine; a shorter one throws
        // ArrayIndexOutOfBoundsException after the earlier flags are already set.
        this.mVisiblePrint = printAreaSettings[0];
        this.mVisiblePrintCopies = printAreaSettings[1];
        this.mVisiblePrintBothSide = printAreaSettings[2];
        this.mVisiblePrintMediaSize = printAreaSettings[3];
        this.mVisiblePrintMediaType = printAreaSettings[4];
        this.mVisiblePrintOutTray = printAreaSettings[5];
        this.mVisiblePrintResolution = printAreaSettings[6];
        this.mVisiblePrintHalfTone = printAreaSettings[7];
        this.mVisiblePrintCollate = printAreaSettings[8];
    }

    /**
     * ファイルから読み込んだvendor値をセットします。
     * @param vendor
     */
    public void setVendor(String vendor) {
        // setDeviceprop calls this on every successful load, so a value set here lasts only until
        // the next load.
        mVendor = vendor;
    }

    /**
     * ファイルから読み込んだtype値をセットします。
     * @param type
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * ファイルから読み込んだsubmit値をセットします。
     * @param submit
     */
    public void setSubmit(String submit) {
        mSubmit = submit;
    }

    /**
     * ファイルから読み込んだhost値をセットします。
     * @param host
     */
    public void setHost(String host) {
        mHost = host;
    }

    /**
     * Searches the media type items by id; gives null when that group was not loaded or no id
     * matches.
     */
    public PrintMediaTypeItem getPrintMediaTypeItem(String mediaTypeItemID) {
        // The cast holds because getPodItem returns only an element of the array passed in, or
        // null.
        PrintMediaTypeItem item = (PrintMediaTypeItem) getPodItem(mPrintMediaTypeItems, mediaTypeItemID);
        return item;
    }

    /**
     * PodItem[]を指定したIDで検索し、該当アイテムを返します。
     * @param inPodItems 検索対象のアイテム
     * @param inID 検索するID
     * @return 該当アイテム。見つからない場合はnull
     */
    public PodItem getPodItem(PodItem[] inPodItems, String inID) {
        final String METHOD_NAME = "getPodItem(PodItem[], String)";

        PodItem item = null;
        // Null input is logged at notice level and gives null instead of an exception. When both
        // arguments are null, only the first is named, so the message reads "inPodItems is null.".
        if ((null == inPodItems) || (null == inID)) {
            String errMsg = " is null.";
            if (null == inPodItems) {
                errMsg = "inPodItems".concat(errMsg);
            } else if (null == inID) {
                errMsg = "inID".concat(errMsg);
            }
            LoggerHolder
                    .getLogger()
                    .notice(new LogMessage(errMsg, METHOD_NAME, CLASS_NAME));
        } else {
            // The first item whose id equals inID wins. Null items and items without an id are
            // skipped, so searching ids a, null, b for b returns the third item.
            for (int i = 0; i < inPodItems.length; i++) {
                if (null != inPodItems[i]) {
                    String targetID = inPodItems[i].getId();
                    if (null != targetID) {
                        if (inID.equals(targetID)) {
                            item = inPodItems[i];
                            break;
                        }
                    }
                }
            }
        }
        return item;
    }

    /**
     * ファイルの値をプロファイルにセットします。
     */
    private void setDeviceprop() {
        String pdfShow, spreadShow, colorShow, copiesMin, copiesMax;
        String[] keyList;

        // 型番・メーカー情報
        setVendor(mStructuredPropReader.getValue(DevicePropConst.VENDOR));
        setType(mStructuredPropReader.getValue(DevicePropConst.TYPE));
        setSubmit(mStructuredPropReader.getValue(DevicePropConst.SUBMIT));
        setHost(mStructuredPropReader.getValue(DevicePropConst.HOST));

        // Printエリア
        setPrintSettings(mStructuredPropReader.getPrintSettings());

        // Pdfエリア
        pdfShow = mStructuredPropReader.getValue(DevicePropConst.PDF_SHOW);
        // The pdf, spread and color flags are read on every load, unlike the item groups below,
        // which depend on the print flags.
        setIsVisiblePdf(mStructuredPropReader.stringToBoolean(pdfShow));
        // Spreadエリア
        spreadShow = mStructuredPropReader.getValue(DevicePropConst.SPREAD_SHOW);
        setIsVisibleSpread(mStructuredPropReader.stringToBoolean(spreadShow));
        // Colorエリア
        colorShow = mStructuredPropReader.getValue(DevicePropConst.COLOR_SHOW);
        setIsVisibleColor(mStructuredPropReader.stringToBoolean(colorShow));

        /**
         * 構造体の値取得
         */

        // 部数
        if (isVisiblePrintCopies()) {
            // new Integer throws NumberFormatException on a missing or non-numeric value. load
            // does not catch it, so it reaches the caller after the flags above are already set.
            copiesMin = mStructuredPropReader.getValue(DevicePropConst.PRINT_COPIES_MIN);
            setPrintCopiesMin(new Integer(copiesMin));
            copiesMax = mStructuredPropReader.getValue(DevicePropConst.PRINT_COPIES_MAX);
            setPrintCopiesMax(new Integer(copiesMax));
        }
        // 両面
        if (isVisiblePrintBothSide()) {
            // Every group follows one pattern: getRecordKeys lists the records under the item key,
            // and a create method turns each into an item. The collate flag has no item group.
            keyList = mStructuredPropReader.getRecordKeys(DevicePropConst.PRINT_BOTHSIDE_ITEM);
            createPrintBothSideItems(keyList);
        }
        // 解像度
        if (isVisiblePrintResolution()) {
            keyList = mStructuredPropReader.getRecordKeys(DevicePropConst.PRINT_RESOLUTION_ITEM);
            createPrintResolutionItems(keyList);
        }
        // 網点処理
        if (isVisiblePrintHalfTone()) {
            keyList = mStructuredPropReader.getRecordKeys(DevicePropConst.PRINT_HALFTONE_ITEM);
            createPrintHalfToneItems(keyList);
        }
        // 排出トレイ
        if (isVisiblePrintOutTray()) {
            keyList = mStructuredPropReader.getRecordKeys(DevicePropConst.PRINT_OUTTRAY_ITEM);
            createPrintOutTrayItems(keyList);
        }
        // 用紙サイズ
        if (isVisiblePrintMediaSize()) {
            keyList = mStructuredPropReader.getRecordKeys(DevicePropConst.PRINT_MEDIASIZE_ITEM);
            createPrintMediaSizeItems(keyList);
        }
        // 用紙種類
        if (isVisiblePrintMediaType()) {
            keyList = mStructuredPropReader.getRecordKeys(DevicePropConst.PRINT_MEDIATYPE_ITEM);
            createPrintMediaTypeItems(keyList);
        }
    }

    /**
     * 網点処理アイテムのListを作成します。
     * @param keyList
     */
    private void createPrintHalfToneItems(String[] keyList) {
        // One item per key, in key order. A null map from getRecordValue leaves that item with
        // PodItem's empty default map, since setFieldMap ignores null.
        mPrintHalfToneItems = new PrintHalfToneItem[keyList.length];
        for (int i = 0; i < keyList.length; i++) {
            mPrintHalfToneItems[i] = new PrintHalfToneItem();
            // The record map is handed over as is, so the item reads and writes through that same
            // map.
            Map fiedMap = mStructuredPropReader.getRecordValue(keyList[i]);
            mPrintHalfToneItems[i].setFieldMap(fiedMap);
        }
    }

    /**
     * 用紙種類アイテムのListを作成します。
     * @param keyList
     */
    private void createPrintMediaTypeItems(String[] keyList) {
        // Same construction as the halftone items; the result feeds getPrintMediaTypeItem.
        mPrintMediaTypeItems = new PrintMediaTypeItem[keyList.length];
        for (int i = 0; i < keyList.length; i++) {
            mPrintMediaTypeItems[i] = new PrintMediaTypeItem();
            Map fiedMap = mStructuredPropReader.getRecordValue(keyList[i]);
            mPrintMediaTypeItems[i].setFieldMap(fiedMap);
        }
    }

    /**
     * 排出トレイアイテムのListを作成します。
     * @param keyList
     */
    private void createPrintOutTrayItems(String[] keyList) {
        // Same construction, one out tray item per record key.
        mPrintOutTrayItems = new PrintOutTrayItem[keyList.length];
        for (int i = 0; i < keyList.length; i++) {
            mPrintOutTrayItems[i] = new PrintOutTrayItem();
            Map fiedMap = mStructuredPropReader.getRecordValue(keyList[i]);
            mPrintOutTrayItems[i].setFieldMap(fiedMap);
        }
    }

    /**
     * 両面アイテムのListを作成します。
     * @param keyList
     */
    private void createPrintBothSideItems(String[] keyList) {
        // Same construction, one both-side item per record key.
        mPrintBothSideItems = new PrintBothSideItem[keyList.length];
        for (int i = 0; i < keyList.length; i++) {
            mPrintBothSideItems[i] = new PrintBothSideItem();
            Map fiedMap = mStructuredPropReader.getRecordValue(keyList[i]);
            mPrintBothSideItems[i].setFieldMap(fiedMap);
        }
    }

    /**
     * 解像度アイテムのListを作成します。
     * @param keyList
     */
    private void createPrintResolutionItems(String[] keyList) {
        // Same construction, one resolution item per record key.
        mPrintResolutionItems = new PrintResolutionItem[keyList.length];
        for (int i = 0; i < keyList.length; i++) {
            mPrintResolutionItems[i] = new PrintResolutionItem();
            Map fiedMap = mStructuredPropReader.getRecordValue(keyList[i]);
            mPrintResolutionItems[i].setFieldMap(fiedMap);
        }
    }

    /**
     * 用紙サイズアイテムのListを作成します。
     * @param keyList
     */
    private void createPrintMediaSizeItems(String[] keyList) {
        // Same construction, one media size item per record key.
        mPrintMediaSizeItems = new PrintMediaSizeItem[keyList.length];
        for (int i = 0; i < keyList.length; i++) {
            mPrintMediaSizeItems[i] = new PrintMediaSizeItem();
            Map fiedMap = mStructuredPropReader.getRecordValue(keyList[i]);
            mPrintMediaSizeItems[i].setFieldMap(fiedMap);
        }
    }
}
