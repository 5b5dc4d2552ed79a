/*
 * Reads three values, outline check, system version and input data version, from the file beside
 * the given one with its extension changed to pdfinfo. Each matching line supplies token 1 as the
 * value; a repeated key keeps the last line's value, and unknown lines are skipped. Getters return
 * the raw strings, which stay null when their line is absent.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import jp.co.pelvalix.egl.util.FileUtil;

/**
 *  KOUSUIのPdfInfoファイル情報格納クラス
 *
 */

public class KOUSUIPdfInfoFile {

    /** OutLineCheckキー */
    private static final String OUTLINE_PDF_CHECK_KEY = "%%OutlineCheck";

    /** SystemVersionキー */
    private static final String SYSTEM_VERSION_KEY = "%%SystemVersion";

    /** InputDataVersionキー */
    private static final String INPUT_DATA_VERSION_KEY = "%%InputDataVersion";

    /** OutlineCheck */
    private String mOutlineCheck = null;

    /** SystemVersion */
    private String mSystemVersion = null;

    /** InputDataVersion */
    private String mInputDataVersion = null;


    public KOUSUIPdfInfoFile(File file) throws IOException {
        if(file == null) {
            String msg = "KOUSUI output PdfInfoFile is null.";
            throw new IllegalArgumentException(msg);
        }
        // The check applies to the given file; if the pdfinfo file is missing, FileReader throws
        // FileNotFoundException instead.
        if(!file.isFile()) {
            String msg = "KOUSUI output PdfInfoFile is NotFound." + file;
            throw new IllegalArgumentException(msg);
        }

        // 拡張子を pdfinfo に変えたファイルを読み込む
        File pdfinfofile = getNRPPdfInfoFile(file);

        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new FileReader(pdfinfofile));
            String str = null;
            while((str = reader.readLine()) != null){
                if (str.startsWith(OUTLINE_PDF_CHECK_KEY)) {
                    String[] args = StringDivider.divideString(str);
                    mOutlineCheck = args[1];
                }else if(str.startsWith(SYSTEM_VERSION_KEY)){
                    String[] args = StringDivider.divideString(str);
                    mSystemVersion = args[1];
                }else if(str.startsWith(INPUT_DATA_VERSION_KEY)){
                    String[] args = StringDivider.divideString(str);
                    mInputDataVersion = args[1];
                }
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            reader = null;
        }
    }

    /**
     * OutlineCheckを取得する。
     *
     * @return OutlineCheck文字列。
     */
    public String getOutlineCheck(){
        return mOutlineCheck;
    }

    /**
     * OutlineCheckを判定する。
     *
     * @return OutlineCheckがOKの場合true。
     */
    public boolean isOutlineCheck(){
        // Case-insensitive: "OK" or "ok" give true, while "NG", null and any other text give
        // false.
        if("OK".equalsIgnoreCase(mOutlineCheck)){
            return true;
        }else if("NG".equalsIgnoreCase(mOutlineCheck)){
            return false;
        }
        return false;
    }

    /**
     * SystemVersionを取得する。
     *
     * @return SystemVersion文字列。
     */
    public String getSystemVersion(){
        return mSystemVersion;
    }

    /**
     * InputDataVersionを取得する。
     *
     * @return InputDataVersion文字列。
     */
    public String getInputDataVersion(){
        return mInputDataVersion;
    }

    private File getNRPPdfInfoFile(File file){
        // Same extension conversion the info reader uses, with pdfinfo as the new extension.
        File infofile = FileUtil.convertExtension(file, "pdfinfo");
        return infofile;
    }

}
