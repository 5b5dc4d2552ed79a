package jp.co.pelvalix.egl.util.syshtml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * フォントリストファイルを読み込むReaderクラスです。<br>
 */
public class FontListFileReader {

    /** フォントリストファイル */
    private File mFontListFile = null;

    /** フォントリスト */
    private List mFontList = new ArrayList();

    /** 読み込み成功判定 */
    private boolean mIsRead = false;

    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
    // public method
    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    // ---------------------------------------------------------------
    /**
     * コンストラクタ
     *
     * @param inFontListFile フォントリストファイル
     */
    public FontListFileReader(File inFontListFile) {
        mFontListFile = inFontListFile;
    }

    // ---------------------------------------------------------------
    /**
     * フォントリストを読み込みます。
     */
    public void read(){
        try{
            // The reader is closed when reading ends. Lines are added as read, so a failure part way
            // through leaves the lines already read in the list.
            FileReader fileReader = new FileReader(mFontListFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            try{
                String line = null;
                while(null!=(line=bufferedReader.readLine())){
                    // Every line is kept, empty ones included, and each one becomes a row in the font
                    // table.
                    mFontList.add(line);
                }
            }finally{
                bufferedReader.close();
            }
            mIsRead = true;
        }catch(IOException e){
            // A failed read only clears the flag; callers must check isRead before using the list.
            mIsRead = false;
        }
    }

    // ---------------------------------------------------------------
    /**
     * フォントリストを返します。<br>
     *
     * @return フォントリスト
     */
    public List getFontList(){
        return mFontList;
    }

    // ---------------------------------------------------------------
    /**
     * フォントリストのサイズを返します。<br>
     *
     * @return フォントリストのサイズ
     */
    public int getFontListSize(){
        return mFontList.size();
    }

    public boolean isRead(){
        return mIsRead;
    }

}
