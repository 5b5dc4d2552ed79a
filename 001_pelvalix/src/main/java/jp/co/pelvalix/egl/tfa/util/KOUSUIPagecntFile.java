/*
 * Reads a KOUSUI page-count file and keeps the values of four keyed lines: page count, separation,
 * all-fonts flag and all-images flag. The constructor scans the given file itself, with no
 * extension change, and takes token 1 of each matching line; a later line with the same key
 * overwrites an earlier one, and other lines are ignored. Getters return the raw strings, and the
 * is-methods turn them into booleans.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class KOUSUIPagecntFile {

    /** ページカウントキー */
    private static final String PAGE_COUNT = "%%PageCount";

    /** 分版情報キー */
    private static final String SEPARATION = "%%Separation";

    /** 全フォントOK／NGキー */
    private static final String ALL_FONT_EXIST = "%%AllFontExist";

    /** 全イメージOK／NGキー */
    private static final String ALL_IMAGE_EXIST = "%%OPIImage";

    /** ページ数 */
    private String mPageCount = "0";

    /** 分版情報有無 */
    private String mSeparation;

    /** 全フォント有無 */
    private String mAllFontExist;

    /** 全画像有無 */
    private String mAllImageExist;

    /**
     * KOUSUI Pagecntファイルを読み込む。<br>
     */
    public KOUSUIPagecntFile(File file) throws IOException {
        if (file == null) {
            String msg = "KOUSUI output InfoFile is null.";
            throw new IllegalArgumentException(msg);
        }
        if (!file.isFile()) {
            String msg = "KOUSUI output InfoFile is NotFound." + file;
            throw new IllegalArgumentException(msg);
        }
        BufferedReader reader = null;
        try{
            // Unlike the info readers, this opens exactly the file passed in.
            reader = new BufferedReader(new FileReader(file));
            String str = null;
            while ((str = reader.readLine()) != null) {
                if (str.startsWith(PAGE_COUNT)) {
                    String[] args = StringDivider.divideString(str);
                    mPageCount = args[1];
                }else if(str.startsWith(SEPARATION)){
                    String[] args = StringDivider.divideString(str);
                    mSeparation = args[1];
                }else if(str.startsWith(ALL_FONT_EXIST)){
                    String[] args = StringDivider.divideString(str);
                    mAllFontExist = args[1];
                }else if(str.startsWith(ALL_IMAGE_EXIST)){
                    String[] args = StringDivider.divideString(str);
                    mAllImageExist = args[1];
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
     * ページ数を取得する。
     *
     * @return mPageCount ページ数
     */
    public String getPageCount(){
        return mPageCount;
    }

    /**
     * 分版情報有無を取得する。(文字列)
     *
     * @return mSeparation 分版情報有無(文字列)
     */
    public String getSeparation(){
        return mSeparation;
    }

    /**
     * 分版情報有無を取得する。(bool)
     *
     * @return mSeparation 分版情報有無(bool)
     */
    public boolean isSeparation(){
        // true only for "true" in any letter case; null or any other value gives false.
        return (new Boolean(mSeparation).booleanValue());
    }

    /**
     * 全フォント有無を取得する。(文字列)
     *
     * @return mAllFontExist 全フォント有無(文字列)
     */
    public String getAllFontExist(){
        return mAllFontExist;
    }

    /**
     * 全フォント有無を取得する。(bool)
     *
     * @return mAllFontExist 全フォント有無(bool)
     */
    public boolean isAllFontExist(){
        // Exact, case-sensitive match on "OK": "ok", "NG" or a missing line all give false.
        if(mAllFontExist !=null && mAllFontExist.equals("OK")){
            return true;
        }
        return false;
    }

    /**
     * 全画像有無を取得する。(文字列)
     *
     * @return mAllImageExist 全画像有無(文字列)
     */
    public String getAllImageExist(){
        return mAllImageExist;
    }

    /**
     * 全画像有無を取得する。(boolean)
     *
     * @return mAllImageExist 全画像有無(boolean)
     */
    public boolean isAllImageExist(){
        // Same rule as isAllFontExist: only the exact string "OK" gives true.
        if(mAllImageExist !=null && mAllImageExist.equals("OK")){
            return true;
        }
        return false;
    }

}
