/*
 * Builds the font list page. Its body shows a numbered table of the font names from a font list
 * file, or an error heading when that file could not be read. The constructor sets the doctype,
 * stylesheet, title and charset meta through the base class. readOriginalFile must run before
 * createBody, because createBody uses the FontListFileReader that it creates. Small string helpers
 * build the table from cells upward. The result is then placed inside an outer table that also
 * shows the file's last-modified time and the font count.
 */
package jp.co.pelvalix.egl.util.syshtml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * フォントリストページを生成するCreatorクラスです。<br>
 */
public class FontListHTMLCreator extends SystemInfoCommonHTMLCreator{

    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
    // static final
    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    // HTML-filename

    /** ファイル名 */
    public static final String FILE_NAME = "FontList.htm";

    // text

    /** フォントリスト */
    private static final String FONT_LIST = "Font List";
    /** フォーマット用文字列(#) */
    private static final String TH_MARK_SHARP = "#";
    /** フォーマット用文字列(Font Name) */
    private static final String TH_FONT_NAME = "Font Name";

    // CSS

    /** CSSファイル名 */
    private static final String CSS_FILE = "sysinfo_fontlist.css";

    /** css-tableクラス名 */
    private static final String CSS_TBL_FONTLIST = "tblFonList";

    /** css-tdクラス名(右詰め) */
    private static final String CSS_TD_RIGHT = "tdRight";

    /** css-h2クラス名 */
    private static final String CSS_H2_ERROR_MSG = "h2ErrorMsg";

    // 固定値系

    /** td用BGCOLOR(灰色) */
    private static final String TD_BGCOLOR = "#c0c0c0";

    /** thの背景用画像 */
    private static final String TH_BG_IMAGE = "BackImage.png";

    /** 合計 */
    private static final String TOTAL = "Total = ";

    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
    // instance
    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    /** フォントリストファイル */
    private File mFontListFile = null;

    /** フォントリストファイルReader */
    private FontListFileReader mFontListFileReader  = null;

    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
    // public method
    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    // ---------------------------------------------------------------
    /**
     * コンストラクタ
     *
     * @param inDestinationDir　ダウンロード先ディレクトリ
     * @param inFontListFile　FontListファイル
     * @param inCharset 文字セット
     */
    public FontListHTMLCreator(File inDestinationDir, File inFontListFile, String inCharset) {
        super(inDestinationDir, inCharset);
        mFontListFile = inFontListFile;
        // setHtmlBase reads the charset through HTMLResourceReader.getInstance(), so
        // HTMLResourceReader.createInstance must have run before this constructor.
        setHtmlBase();
    }

    // ---------------------------------------------------------------
    /**
     * テーブルHeader項目の出力用文字列を生成します。<br>
     *
     * @param inVal Header項目
     * @return 出力用文字列
     */
    private String getTh(String inVal){
        // A header cell with a background image file name. A null value gives an empty cell.
        String rtn = "<th background=\""+TH_BG_IMAGE+"\">";
        if(null != inVal){
            rtn = rtn + inVal;
        }
        rtn = rtn + "</th>";
        return rtn;
    }

    // ---------------------------------------------------------------
    /**
     * テーブルData項目の出力用文字列を生成します。<br>
     *
     * @param inVal Data項目
     * @param  aClass　クラス名
     * @param inBgcolor 背景色
     * @return 出力用文字列
     */
    private String getTd(String inVal, String aClass, String inBgcolor){

        // Attributes are added only when non-null. getTd("3", "tdRight", null) gives <td
        // class="tdRight">3</td>.
        StringBuffer sb = new StringBuffer();
        sb.append("<td");

        if (null != aClass) {
            sb.append(" class=\"");
            sb.append(aClass);
            sb.append("\"");
        }

        if (null != inBgcolor) {
            sb.append(" bgcolor=\"");
            sb.append(inBgcolor);
            sb.append("\"");
        }

        sb.append(">");

        if (null != inVal) {
            sb.append(inVal);
        }

        sb.append("</td>");

        return sb.toString();
    }

    // ---------------------------------------------------------------
    /**
     * テーブル行に設定する文字列を生成します。<br>
     *
     * @param inVal 行に設定する文字列
     * @return 出力用文字列
     */
    private String getTr(String[] inVal){

        // Cells are joined in the given order. A null array gives an empty <tr></tr>.
        StringBuffer sb = new StringBuffer();

        sb.append("<tr>");
        if (null != inVal) {
            for (int i = 0; i < inVal.length; i++) {
                sb.append(inVal[i]);
            }
        }
        sb.append("</tr>");
        return sb.toString();
    }

    // ---------------------------------------------------------------
    /**
     * テーブルを生成します。<br>
     *
     * @param inRow テーブル行に設定する文字列
     * @param aClass クラス名
     * @param cellspacing セル間隔
     * @return 出力用文字列
     */
    private String getTable(List inRow, String aClass, int cellspacing){

        // cellspacing is always written. Rows are appended through StringBuffer.append(Object), so
        // each list element's toString is used.
        StringBuffer sb = new StringBuffer();
        sb.append("<table cellspacing=\"");
        sb.append(cellspacing);
        sb.append("\"");

        if(null != aClass){
            sb.append(" class=\"");
            sb.append(aClass);
            sb.append("\"");
        }

        sb.append(">");

        if(null != inRow){
            for(int i=0;i<inRow.size();i++){
                sb.append(inRow.get(i));
            }
        }

        sb.append("</table>");
        return sb.toString();
    }

    // ---------------------------------------------------------------
    /**
     * FONT一覧のテーブルを生成します。
     *
     * @return 出力用文字列
     */
    private String createFontListTable(){

        int size = mFontListFileReader.getFontListSize();

        List row = new ArrayList();
        // The header row is always present, so an empty font list still gives a table with its
        // headings.
        row.add(getTr(new String[]{getTh(TH_MARK_SHARP), getTh(TH_FONT_NAME)}));

        if (0 < size) {

            List fonts = mFontListFileReader.getFontList();

            for(int i=0;i<size;i++){
                String fontName = (String)fonts.get(i);
                String[] tds = new String[2];
                // Numbers start at 1. Rows with odd i get a gray background, e.g. i=1 is shown as
                // "2" on #c0c0c0, which stripes every second row.
                if(i%2==0){
                    tds[0] = getTd(Integer.toString(i+1), CSS_TD_RIGHT, null);
                    tds[1] = getTd(fontName, null, null);
                }else{
                    tds[0] = getTd(Integer.toString(i+1), CSS_TD_RIGHT, TD_BGCOLOR);
                    tds[1] = getTd(fontName, null, TD_BGCOLOR);
                }
                row.add(getTr(tds));
            }
        }

        return this.getTable(row, CSS_TBL_FONTLIST, 0);
    }

    // ---------------------------------------------------------------
    /**
     * この画面に必ず表示しなければならない情報(参照元ファイル等)を設定します。<br>
     */
    private void setHtmlBase(){
        setDocType("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">");
        addCssLinkElement(CSS_FILE);
        setTitleElement("System Infomation-"+FONT_LIST);
        // getRes gives null when the resource file lacks meta.Charset, because no default is
        // registered for that key.
        setMetaCharset(HTMLResourceReader.getInstance().getRes(HTMLResourceReader.META_CHARSET));
    }

    // ---------------------------------------------------------------
    /**
     * HTMLファイルの可変分(引数で受け取るテーブル情報)を設定します。<br>
     *
     * @param inTable テーブル情報
     * @return 出力用文字列
     */
    private String createFileInfoTable(String inTable){

        // createBody calls this only after a successful read, so the file existed when
        // lastModified was taken.
        String lastUpdate = formatDate(mFontListFile.lastModified(), "yyyy/MM/dd HH:mm");
        String total = Integer.toString(mFontListFileReader.getFontListSize());

        List fileInfoList = new ArrayList();
        fileInfoList.add(getTr(new String[]{getTd("Last Update : "+lastUpdate, CSS_TD_RIGHT, null)}));
        fileInfoList.add(getTr(new String[]{getTd(TOTAL+total, CSS_TD_RIGHT, null)}));
        // The whole font table is nested inside a single cell of the third row.
        fileInfoList.add(getTr(new String[]{getTd(inTable, null, null)}));

        return this.getTable(fileInfoList, null, 0);
    }

    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
    // override method
    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    // ---------------------------------------------------------------
    /**
     * HTMLファイルのBody要素を作成します。<br>
     *
     * @return Body要素の情報
     */
    protected String createBody() {

        StringBuffer sb = new StringBuffer();
        sb.append(super.getSystemPElement());
        sb.append(super.getH1Element(FONT_LIST, null));

        // isRead is false when reading threw an IOException. The message then comes from the
        // resource file, or from the built-in default text.
        if (this.mFontListFileReader.isRead()) {
            String fontListTable = createFontListTable();
            sb.append(createFileInfoTable(fontListTable));
        } else {
            HTMLResourceReader resReader = HTMLResourceReader.getInstance();
            String msg = resReader.getRes(HTMLResourceReader.MSG_NO_FONTLIST);
            sb.append(super.getH2Element(msg, CSS_H2_ERROR_MSG));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------
    /**
     * オリジナル(コピー元)ファイルを読み込みます。<br>
     */
    protected void readOriginalFile() {
        // A fresh reader is made on every call, because a reader appends to its list on each read
        // and reusing it would repeat the fonts.
        this.mFontListFileReader = new FontListFileReader(mFontListFile);
        this.mFontListFileReader.read();
    }
}
