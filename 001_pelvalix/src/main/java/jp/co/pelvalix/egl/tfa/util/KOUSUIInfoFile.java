/*
 * Loads a KOUSUI info file into memory, lets callers merge in other info files or color objects,
 * and writes the result back in one of two line formats. The constructor reads the file beside the
 * given one with its extension changed to info. It sends each line by its leading key into lists,
 * a box map or single values, then builds extra page infos from held page-size lines once the
 * font, image and color lists are final. flush writes renumbered page infos; flushMergeInfoFile
 * writes page sizes, boxes, rotation, PDF selection and offsets ahead of the shared font, image,
 * color and layer sections.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egl.util.FileUtil;

public class KOUSUIInfoFile {

    /** ハストネーム */
    private static final String HOST_NAME = "%%ChkHostName";

    /** 全フォントOK／NGキー */
    private static final String ALL_FONT_EXIST = "%%AllFontExist";

    /** 全イメージOK／NGキー */
    private static final String ALL_IMAGE_EXIST = "%%OPIImage";

    /** PSI_Offset_X */
    private static final String PSI_OFFSET_X  = "%%PSI_OffsetX";
    private static final String PSI_OFFSET_Y  = "%%PSI_OffsetY";

    /** レイヤーバージョンキー */
    private static final String LAYER_VERSIONIG = "%%LayerVersioning";

    /** レイヤー数キー */
    private static final String LAYER_COUNT = "%%LayerCount";

    /** ページ情報リスト */
    private List mPageInfoList = new ArrayList();

    /** ColorObjectリスト */
    private ColorObjectList mColorList = new ColorObjectList();

    /** ハストネーム  */
    private String mChkHostName = null;

    /** OPIImageリスト */
    private OPIImageList mOPIImageList = new OPIImageList();

    /** Fontリスト */
    private FontList mFontList = new FontList();

    /** pdfInfoBox */
    private PDFSelectBox mPDFSelectBox  = null;

    /** OffSet */
    private double mPSIOffsetX  = 0;
    private double mPSIOffsetY  = 0;

    /** LayerVersioning **/
    private boolean mLayerVersioning  = false;
    /**
     * Set from the %%LayerCount line but not read when writing; both writers emit the count as the
     * number of layers actually held.
     */
    private int mLayerCount  = 0;
    /**
     * Layers keyed by hex name: a later layer with the same hex name replaces the earlier one in
     * its position (see LayerVersioningList.add).
     */
    private LayerVersioningList mLayerVersioningList = new LayerVersioningList();

    /** 各種Boxのマップ */
    private Map mBoxMap = new HashMap();

    /** 回転 */
    private Rotate mRotate;

    /**ファイルタイプ有無情報取得キー */
    private static final String FILE_TYPE_STATE_KEY = "%%FileTypeState";

    /** ファイルタイプ状態 */
    private String[] mFileTypeState = null;

    /**元がPDF,CCITT G42Dファイル取得フラグ情報取得キー */
    private static final String INPUT_FILE_TYPE_KEY = "%%InputFileType";

    /** 元がPDF,CCITT G42Dファイルフラグ */
    private String[] mInputFileType = null;

    /**
     * KOUSUI InfoFileを生成する。<br>
     */
    public KOUSUIInfoFile(File file) throws IOException {
        if (file == null) {
            String msg = "KOUSUI output InfoFile is null.";
            throw new IllegalArgumentException(msg);
        }
        // Only the given file is checked; the info file actually opened is a different path, and
        // FileReader throws FileNotFoundException if that one is missing.
        if (!file.isFile()) {
            String msg = "KOUSUI output InfoFile is NotFound." + file;
            throw new IllegalArgumentException(msg);
        }

        // 拡張子を info に変えたファイルを読み込む
        File infofile = getNRPInfoFile(file);

        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new FileReader(infofile));
            String str;
            List tempPageSizes = new ArrayList();
            PageInfo pageInfo = null;

            // 各コマンド行の取得
            while ((str = reader.readLine()) != null) {
                // Page size lines are held until the whole file is read, because the page infos
                // built from them need the final font, image and color lists.
                if(PageSize.isPageSize(str)){
                    tempPageSizes.add(new PageSize(str));
                }else if (str.startsWith("%%ColorObject")) {
                    ColorObject obj = new ColorObject(str);
                    mColorList.addColorObject(obj);
                }else if (str.startsWith(HOST_NAME)) {
                    // Token 0 is the key and token 1 the value, so "%%ChkHostName hostA" stores
                    // "hostA".
                    String[] attrs = StringDivider.divideString(str);
                    mChkHostName = attrs[1];
                }else if (str.startsWith("%%Font")) {
                    Font font = new Font(str);
                    mFontList.add(font);
                }else if (str.startsWith("%%Image")) {
                    OPIImage image = new OPIImage(str);
                    mOPIImageList.add(image);
                }else if (str.startsWith("%%PageNInfo")) {
                    PageInfo info = new PageInfo(str);
                    mPageInfoList.add(info);
                // 各種Box回転PdfSel
                }else if(Box.isBOX(str)){
                    Box box = new Box(str);
                    String key = box.getKey();
                    if (key != null) {
                        mBoxMap.put(key, box);
                    }
                }else if(Rotate.isRotate(str)){
                    mRotate = new Rotate(str);
                }else if(PDFSelectBox.isPDFSelectBox(str)){
                    mPDFSelectBox = new PDFSelectBox(str);
                }else if (str.startsWith(PSI_OFFSET_X)) {
                    String[] attrs = StringDivider.divideString(str);
                    // A non-numeric value makes Double.parseDouble throw NumberFormatException,
                    // which aborts the whole read; the finally block still closes the reader.
                    mPSIOffsetX = Double.parseDouble(attrs[1]);
                }else if (str.startsWith(PSI_OFFSET_Y)) {
                    String[] attrs = StringDivider.divideString(str);
                    mPSIOffsetY = Double.parseDouble(attrs[1]);
                }else if (str.startsWith(LAYER_VERSIONIG)) {
                    String[] attrs = StringDivider.divideString(str);
                    // new Boolean yields true only for "true" in any letter case; any other text
                    // yields false.
                    mLayerVersioning = new Boolean(attrs[1]).booleanValue();
                }else if (str.startsWith(LAYER_COUNT)) {
                    String[] attrs = StringDivider.divideString(str);
                    mLayerCount = Integer.parseInt(attrs[1]);
                }else if (str.startsWith("%%Layer")) {
                    // This branch must stay after the %%LayerVersioning and %%LayerCount tests,
                    // because both keys also start with "%%Layer" and would otherwise be parsed as
                    // layer entries.
                    LayerVersioning layer = new LayerVersioning(str);
                    mLayerVersioningList.add(layer);
                }else if(str.startsWith(FILE_TYPE_STATE_KEY)){
                    // Keeps all split tokens as they are instead of taking index 1 as the other
                    // keys do.
                    mFileTypeState = StringDivider.divideString(str);
                }else if(str.startsWith(INPUT_FILE_TYPE_KEY)){
                    mInputFileType = StringDivider.divideString(str);
                }
            }
            // For a file with one %%PageNInfo line and two page-size lines, the list ends as
            // [PageNInfo, size 1, size 2], and flush later numbers them 1, 2 and 3.
            for (int i = 0; i < tempPageSizes.size(); i++) {
                pageInfo = new PageInfo((PageSize) tempPageSizes.get(i));
                // The OK/NG flags come from the complete lists, so every derived page gets the
                // same values wherever its page-size line appeared.
                String allFontExist = (mFontList.isAllFontExist() ? "OK" : "NG");
                pageInfo.setAllExistsFont(allFontExist);
                String allImageExist = (mOPIImageList.isAllImageExist() ? "OK" : "NG");
                pageInfo.setAllExistsImage(allImageExist);
                ColorObjectList list = mColorList;
                // Every derived page is handed the same mColorList object.
                pageInfo.setColorObjectList(list);
                // The derived page infos are appended after all "%%PageNInfo" entries read from the
                // file.
                mPageInfoList.add(pageInfo);
            }
        } finally {
            if (reader != null) {
                try {
                    // A close failure is swallowed so it cannot replace an exception thrown while
                    // reading.
                    reader.close();
                } catch (IOException e) {
                }
            }
            reader = null;
        }
    }

    private File getNRPInfoFile(File file) {
        // Same extension change as the static toPageInfoFile, so both resolve to the same file.
        File infofile = FileUtil.convertExtension(file, "info");
        return infofile;
    }

    /**
     * 引数で指定したファイルの情報とマージする。<br>
     *
     * @param file マージ先のファイル
     * @throws IOException
     */
    public void mergeInfoFile(File file) throws IOException {
        // Reads the other file through the constructor, so the same extension change applies, and
        // a bad path throws IllegalArgumentException before anything is merged.
        KOUSUIInfoFile fontinfo = new KOUSUIInfoFile(file);
        mergeInfoFile(fontinfo);
    }

    /**
     * 引数で指定したファイルの情報とマージする。<br>
     *
     * @param fontinfo マージ対象のファイル
     */
    public void mergeInfoFile(KOUSUIInfoFile fontinfo) {
        // Only fonts, images, colors, page infos and layers are merged; this object's host name,
        // boxes, rotation, PDF selection, offsets and file-type values stay as they were. The
        // other file's page infos are appended after this file's, and their page numbers change
        // only when flush runs.
        mFontList.appendList(fontinfo.mFontList);
        mOPIImageList.appendList(fontinfo.mOPIImageList);

        ColorObject[] array = fontinfo.mColorList.getColorObjects();
        for (int i = 0; i < array.length; i++) {
            // Colors go through addColorObject one at a time, the same path used while reading.
            mColorList.addColorObject(array[i]);
        }

        // マージの場合PageInfoListを加える。
        mPageInfoList.addAll(fontinfo.mPageInfoList);

        // レイヤー情報もマージする
        mLayerVersioningList.appendList(fontinfo.mLayerVersioningList);
    }

    /**
     * マップ情報をマージする。
     *
     * @param base マージ先のデータ。
     * @param target マージ対象のデータ。
     */
    private void mergeMap(Map base, Map target){
        // Copies only entries whose key is absent from base, so on a clash the base value wins;
        // target itself is left unchanged.
        Iterator itr = target.entrySet().iterator();
        while(itr.hasNext()){
            Map.Entry entry = (Map.Entry)itr.next();
            if(!base.containsKey((String)entry.getKey())){
                base.put((String)entry.getKey(),entry.getValue());
            }
        }
    }

    /**
     * PageInfoファイルを更新する。<br>
     * PageInfo等の情報を出力先ファイルに出力する。
     *
     * @param out 出力先のPageinfoファイル
     * @throws IOException
     */
    public void flush(File out) throws IOException {
        BufferedWriter writer = null;
        try {
            FileUtil.createFile(out);
            writer = new BufferedWriter(new FileWriter(out));
            // Each held PageInfo's page number is overwritten in place, so the renumbering stays
            // visible through getPageInfos after flush returns.
            for (int i = 0; i < mPageInfoList.size(); i++) {
                PageInfo info = (PageInfo) mPageInfoList.get(i);
                info.setPageNumber(String.valueOf(i + 1)); // ページ番号を1からふり直す
                writer.write(info.toString());
                writer.newLine();
            }

            // The host-name line is written only when the read file had one.
            if (mChkHostName != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(HOST_NAME).append(" ").append(mChkHostName);
                writer.write(buffer.toString());
                writer.newLine();
            }

            Font[] fonts = mFontList.getFonts();
            for (int i = 0; i < fonts.length; i++) {
                writer.write(fonts[i].toString());
                writer.newLine();
            }

            // The flag is recomputed from the current font list rather than read back, so fonts
            // added by a merge affect it.
            if (mFontList.isAllFontExist()) {
                writer.write(ALL_FONT_EXIST + " OK");
                writer.newLine();
            } else {
                writer.write(ALL_FONT_EXIST + " NG");
                writer.newLine();
            }

            // Recomputed from the current image list, so this flag reflects merged images as well.
            if (mOPIImageList.isAllImageExist()) {
                writer.write(ALL_IMAGE_EXIST + " OK");
                writer.newLine();
            } else {
                writer.write(ALL_IMAGE_EXIST + " NG");
                writer.newLine();
            }
            OPIImage[] images = mOPIImageList.getImages();
            for (int i = 0; i < images.length; i++) {
                writer.write(images[i].toString());
                writer.newLine();
            }

            // ソート済みのColorObjectを出力する
            ColorObject[] colorobjects = mColorList.getSortedColorObjects();
            for (int i = 0; i < colorobjects.length; i++) {
                writer.write(colorobjects[i].toString());
                writer.newLine();
            }

            // レイヤー情報がある場合のみ出力する
            LayerVersioning[] layers = getLayerVersioningList().getLayers();
            // The count line uses the held layer count, so three layers give "%%LayerCount 3", and
            // the versioning line is always "true" whatever value was read.
            if (layers != null && layers.length != 0) {
                    writer.write(LAYER_VERSIONIG + " " + "true");
                    writer.newLine();
                    writer.write(LAYER_COUNT + " " + String.valueOf(layers.length));
                    writer.newLine();
                for (int i = 0; i < layers.length; i++) {
                    writer.write(layers[i].toString());
                    writer.newLine();
                }
            }
            writer.close();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            writer = null;
        }
    }

    /**
     * HOST NAME を取得する。
     *
     * @return HOST NAME
     */
    public String getHostName() {
        return mChkHostName;
    }

    /**
     * ページ情報を配列で返す。<br>
     *
     * @return ページ情報一覧
     */
    public PageInfo[] getPageInfos() {
        // Builds a new array on each call; with no page infos it is a zero-length array.
        return (PageInfo[]) mPageInfoList.toArray(new PageInfo[0]);
    }

    /**
     * 先頭のページのページ情報を返す。
     *
     * @return ページ情報
     */
    public PageInfo getHeadPageInfo(){
        // Returns null when no page infos are held; otherwise the first entry, which is a
        // %%PageNInfo entry if the file had any, since derived pages are appended after them.
        PageInfo[] info = getPageInfos();
        if(info != null && info.length > 0){
            return info[0];
        }
        return null;
    }

    /**
     * スポットカラー一覧を返す。
     *
     * @return スポットカラー一覧
     */
    public ColorObjectList getColorObjectList() {
        return mColorList;
    }

    /**
     * スポットカラーのコマンド一覧を配列で返す。
     *
     * @return スポットカラー一覧
     */
    public ColorObject[] getColorObjects() {
        return mColorList.getColorObjects();
    }

    /**
     * フォント一覧を取得する。
     *
     * @return フォント一覧
     */
    public FontList getFontList() {
        return mFontList;
    }

    /**
     * OPIイメージ一覧を取得する。
     *
     * @return OPIイメージ一覧
     */
    public OPIImageList getOPIImageList() {
        return mOPIImageList;
    }

    /**
     * LayerVersioning一覧を取得する。
     *
     * @return LayerVersioning一覧
     */
    public LayerVersioningList getLayerVersioningList() {
        return mLayerVersioningList;
    }

    /**
     * 引数で指定したファイルのフォント情報とマージする。<br>
     *
     * @param list マージ対象
     */
    public void mergeFontOfTextDataInfoFile(KOUSUIInfoFile list) {
        // Merges fonts only, through the same FontList.appendList call that mergeInfoFile uses.
        getFontList().appendList(list.getFontList());
    }

    /**
     * 引数で指定したColorObjectをマージする。<br>
     *
     * @param list マージ対象
     * @return 追加に失敗した場合false
     */
    public boolean mergeColorOfTextDataInfoFile(ColorObject[] list) {
        // Stops at the first color that addTextDataColorObject rejects and returns false; colors
        // added before it stay in the list.
        for(int i=0;i<list.length;i++) {
            if(!this.mColorList.addTextDataColorObject(list[i])) return false;
        }
        return true;
    }

    /**
     * 保持している情報を出力先ファイルに出力する。
     *
     * @param out 出力先の KOUSUI InfoFile
     * @throws IOException ファイル入出力に失敗した場合に発行
     */
    public void flushMergeInfoFile(File out) throws IOException {
        BufferedWriter writer = null;
        try {
            // Deletes and then recreates the output before writing, so the new content replaces
            // any existing file.
            FileUtil.deleteFile(out);
            FileUtil.createFile(out);
            writer = new BufferedWriter(new FileWriter(out));
            // Writes one %%PageSize line per held page info, in list order, taken from each
            // PageInfo's page size.
            for (int i = 0; i < getPageInfos().length; i++) {
                PageSize pageSize = getPageInfos()[i].getPageSize();
               writer.write("%%PageSize " + pageSize.toString());
                writer.newLine();
            }

            // ここでPdfInfoの情報CropBox,MediaBox等々出力
            toWriteBoxs(writer);
            // 回転
            toWriteRotate(writer);
            // PdfSel
            toWritePDFSelectBox(writer);
            // OffSet
            toWriteOffset(writer);


            // From the host name onwards the section order matches flush, with the file-type line
            // inserted before the layers.
            if (getHostName() != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("%%ChkHostName").append(" ").append(getHostName());
                writer.write(buffer.toString());
                writer.newLine();
            }

            Font[] fonts = getFontList().getFonts();
            for (int i = 0; i < fonts.length; i++) {
                writer.write(fonts[i].toString());
                writer.newLine();
            }

            if (getFontList().isAllFontExist()) {
                writer.write("%%AllFontExist OK");
                writer.newLine();
            } else {
                writer.write("%%AllFontExist NG");
                writer.newLine();
            }

            if (getOPIImageList().isAllImageExist()) {
                writer.write("%%OPIImage OK");
                writer.newLine();
            } else {
                writer.write("%%OPIImage NG");
                writer.newLine();
            }

            OPIImage[] images = getOPIImageList().getImages();
            for (int i = 0; i < images.length; i++) {
                writer.write(images[i].toString());
                writer.newLine();
            }

            // ソート済みのColorObjectを出力する
            ColorObject[] colorobjects = getColorObjectList().getSortedColorObjects();
            for (int i = 0; i < colorobjects.length; i++) {
                writer.write(colorobjects[i].toString());
                writer.newLine();
            }

            // ファイルタイプ状態
            toWriteFileTypeState(writer);


            // レイヤー情報がある場合のみ出力する
            LayerVersioning[] layers = getLayerVersioningList().getLayers();
            if (layers != null && layers.length != 0) {
                    writer.write(LAYER_VERSIONIG + " " + "true");
                    writer.newLine();
                    writer.write(LAYER_COUNT + " " + String.valueOf(layers.length));
                    writer.newLine();
                for (int i = 0; i < layers.length; i++) {
                    writer.write(layers[i].toString());
                    writer.newLine();
                }
            }
            writer.close();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            writer = null;
        }
    }

    /**
     * Box情報の取得。
     */
    private Box getBox(String key){
        // Returns null when the key was never read or maps to something other than a Box.
        Box box = null;
        Object obj = mBoxMap.get(key);
        if(obj instanceof Box){
            box = (Box)obj;
        }
        return box;
    }

    /**
     * MediaBoxの情報を返す。
     *
     * @return MediaBoxの情報
     */
    public Box getMediaBox() {
        // The lookup key must match exactly what Box.getKey returned while reading.
        return getBox("%%MediaBox");
    }

    /**
     * CropBoxの情報を返す。
     *
     * @return CropBoxの情報
     */
    public Box getCropBox() {
        return getBox("%%CropBox");
    }

    /**
     * BleedBoxの情報を返す。
     *
     * @return BleedBoxの情報
     */
    public Box getBleedBox() {
        return getBox("%%BleedBox");
    }

    /**
     * TrimBoxの情報を返す。
     *
     * @return TrimBoxの情報
     */
    public Box getTrimBox() {
        return getBox("%%TrimBox");
    }

    /**
     * ArtBoxの情報を返す。
     *
     * @return ArtBoxの情報
     */
    public Box getArtBox() {
        return getBox("%%ArtBox");
    }

    /**
     * Rotateの情報を返す。
     *
     * @return Rotateの情報
     */
    public String getRotate() {
        // Returns null when no rotate line was read.
        String str = null;
        if (mRotate != null) {
            str = mRotate.getRotate();
        }
        return str;
    }

    /**
     * PDFSelectBoxの情報を返す。
     *
     * @return PDFSelectの情報
     */
    public PDFSelectBox getPDFSelectBox() {
        return mPDFSelectBox;
    }

    /**
     * PSI_OffsetXの情報を返す。
     *
     * @return PSI_OffsetXの情報
     */
    public double getPSIOffseX() {
        // Stays 0 when the file had no %%PSI_OffsetX line.
        return mPSIOffsetX;
    }

    /**
     * PSI_OffsetYの情報を返す。
     *
     * @return PSI_OffsetYの情報
     */
    public double getPSIOffseY() {
        return mPSIOffsetY;
    }

    /**
     * BOX情報を出力する。
     */
    private void toWriteBox(BufferedWriter writer,Box box) throws IOException{
        // Writes key, value and exists flag separated by spaces, for example "%%MediaBox <value>
        // true"; a missing box writes nothing.
        if (box != null) {
            String value = box.getBoxValue();
            String key = box.getKey();
            String exists = Boolean.toString(box.exists());
            StringBuffer buffer = new StringBuffer();
            buffer.append(key).append(" ").append(value).append(" ").append(exists);
            writer.write(buffer.toString());
            writer.newLine();
        }
    }

    /**
     * MediaBoxの情報を出力する。
     */
    private void toWriteMediaBox(BufferedWriter writer) throws IOException {
        toWriteBox(writer,getMediaBox());
    }

    /**
     * CropBoxの情報を出力する。
     */
    private void toWriteCropBox(BufferedWriter writer) throws IOException {
        toWriteBox(writer,getCropBox());
    }

    /**
     * BleedBoxの情報を出力する。
     */
    private void toWriteBleedBox(BufferedWriter writer) throws IOException {
        toWriteBox(writer,getBleedBox());
    }

    /**
     * TrimBoxの情報を出力する。
     */
    private void toWriteTrimBox(BufferedWriter writer) throws IOException {
        toWriteBox(writer,getTrimBox());
    }

    /**
     * ArtBoxの情報を出力する。
     */
    private void toWriteArtBox(BufferedWriter writer) throws IOException {
        toWriteBox(writer,getArtBox());
    }

    /**
     * Box情報を出力する。
     */
    private void toWriteBoxs(BufferedWriter writer) throws IOException {
        // Fixed order: Media, Crop, Bleed, Trim, Art, with absent boxes skipped.
        toWriteMediaBox(writer);
        toWriteCropBox(writer);
        toWriteBleedBox(writer);
        toWriteTrimBox(writer);
        toWriteArtBox(writer);
    }

    /**
     * Rotateを出力する。
     */
    private void toWriteRotate(BufferedWriter writer) throws IOException {
        if (mRotate != null) {
            writer.write(mRotate.toString());
            writer.newLine();
        }
    }

    /**
     * PDFSelectBoxを出力する。
     */
    private void toWritePDFSelectBox(BufferedWriter writer) throws IOException {
        if (mPDFSelectBox != null) {
            writer.write(mPDFSelectBox.toString());
            writer.newLine();
        }
    }

    /**
     * 文字列 "%%PSI_OffsetX ","%%PSI_OffsetY "を出力する。
     */
    private void toWriteOffset(BufferedWriter writer) throws IOException {
        // Both lines are always written, even when no offset was read; the defaults give
        // "%%PSI_OffsetX 0.0" and "%%PSI_OffsetY 0.0".
        StringBuffer buffer1 = new StringBuffer();
        buffer1.append("%%PSI_OffsetX ").append(mPSIOffsetX);
        writer.write(buffer1.toString());
        writer.newLine();
        StringBuffer buffer2 = new StringBuffer();
        buffer2.append("%%PSI_OffsetY ").append(mPSIOffsetY);
        writer.write(buffer2.toString());
        writer.newLine();
    }

    /**
     * ファイルタイプの有無情報を出力する。
     */
    private void toWriteFileTypeState(BufferedWriter writer) throws IOException{
        // Writes the key token, then tokens 1 and 2 wrapped in double quotes, so tokens key, a and
        // b give: key "a" "b"; needs at least three tokens.
        if(mFileTypeState != null){
            StringBuffer buffer = new StringBuffer();
            buffer.append(mFileTypeState[0]).append(" ").append("\"").append(mFileTypeState[1]);
            buffer.append("\"").append(" ").append("\"").append(mFileTypeState[2]).append("\"");

            writer.write(buffer.toString());
            writer.newLine();
        }
    }

    /**
     * ColorObjectを追加する。<br>
     *
     * @param array 追加するColorObject
     * @param divideWarning trueの場合、追加に失敗しても続行する
     */
    public boolean mergeColorOfTextDataInfoFile(ColorObject[] array, boolean divideWarning) {
        // With divideWarning true a rejected color is skipped and the loop goes on, so the result
        // is always true; with false it behaves like the one-argument overload. Example: three
        // colors with the second rejected; false returns false after adding only the first, while
        // true still tries the third and returns true.
        for (int i = 0; i < array.length; i++) {
            boolean add = mColorList.addTextDataColorObject(array[i]);
            if (!add) {
                if (!divideWarning) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 引数のファイルからInfoファイルを取得する。
     *
     * @param srcFile 元ファイル
     * @return  Infoファイル
     */
    public static File toPageInfoFile(File srcFile){
        // Static form of the info-file path the constructor reads, for callers without an
        // instance.
        return (FileUtil.convertExtension(srcFile,"info"));
    }

    /**
     * 元がPDF,CCITT G42Dファイルフラグ。を取得する。<br>
     *
     * @return InputFileType 元がPDF,CCITT G42Dファイルフラグ
     */
    public String[] getInputFileType(){
        // Returns the stored array itself, or null when no %%InputFileType line was read.
        return mInputFileType;
    }

}
