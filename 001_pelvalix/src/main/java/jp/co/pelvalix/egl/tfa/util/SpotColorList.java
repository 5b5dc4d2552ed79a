/*
 * Builds an ordered list of distinct spot color names and writes it out as text, one name per
 * line. Names come either from a list file that must be named ColorNameList.txt, read line by
 * line, or from the spot in and out names of the .ctbl color tables in a folder, which are
 * unquoted first. Blank names, None and exact duplicates are skipped, and names reported by
 * ProhibitColorNameConverter are dropped, though file reading can turn that check off. The
 * two-file constructor merges both sources and writes the result to ColorNameList.txt inside each
 * directory listed beside the given list file.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.util.FileUtil;
import jp.co.pelvalix.egl.util.ProhibitColorNameConverter;

/**
 * 版下からスポットカラー名リストを作成するクラスです。<br>
 * <br>
 * 
 * 
 */
public class SpotColorList{
    /**
     * The file name is checked, ignoring case, before a list file is accepted, and it is used for
     * every list written by the two-file constructor.
     */
    public static final String SPOT_COLOR_FILE_NAME = "ColorNameList.txt";

    /**
     * ファイル、リストクラス（カラーリストファイル）
     */
    private File mColorFile = null;

    /**
     * リスト（要素：スポットカラー名）
     */
    private List mSpotColorList = new ArrayList();
    
    /**
     * カラー名が禁止カラーネームリストに含まれているかどうかを調べるか。
     * デフォルトはtrue
     * カラーリストファイルをこのクラスで読み込む時のみ利用されます。
     */
    private boolean m_IsCheckProhibitionColorName = true;

    /**
     * コンストラクタ：カラーリストファイルをもとに、リストを作成。
     * 
     * @param inFile
     * @throws IOException
     */
    public SpotColorList(File inFile) throws IOException{
        if(inFile == null){
            throw new IOException("inFile is null.");
        }
        // Only the file name is checked here; a read failure, including a missing file, comes out
        // of readSpotColorListFile as IOException.
        if(isSpotColorListFile(inFile)){
            mColorFile = inFile;
            readSpotColorListFile();
        }else{
            throw new IOException("Unknown file. inFile=" + inFile);
        }
    }

    /**
     * コンストラクタ：カラーテーブルフォルダからリストを作成する。
     * 
     * @param ColorNameListFile
     * @param colorTableFolder
     * @throws IOException
     */
    public SpotColorList(File ColorNameListFile, File colorTableFolder) throws IOException{

        // The list file is optional here. When it exists its names are read first, so they keep
        // their order ahead of names gathered from the color tables.
        mColorFile = ColorNameListFile;
        if(mColorFile != null && mColorFile.exists()){
            readSpotColorListFile();
        }
        createSpotColorList(colorTableFolder);

        // The merged list is written into each directory found next to ColorNameListFile, not into
        // ColorNameListFile itself.
        File files[] = FileUtil.listFiles(ColorNameListFile.getParentFile());
        for(int i = 0; i < files.length; i++){
            if(files[i].isDirectory()){
                flush(new File(files[i], SPOT_COLOR_FILE_NAME));
            }
        }
    }
    
    /**
     * コンストラクタ：カラーリストファイルをもとに、リストを作成。
     * 
     * @param inFile
     * @param isCheckProhibitionColorName - カラー名が禁止カラーリストに含まれるかどうかを調べるか。
     * @throws IOException
     */
    public SpotColorList(File inFile, boolean isCheckProhibitionColorName) throws IOException{
        if(inFile == null){
            throw new IOException("inFile is null.");
        }
        if(isSpotColorListFile(inFile)){
            // The flag must be set before reading, because addSpotColorListforReadFile consults it
            // for every line.
            m_IsCheckProhibitionColorName = isCheckProhibitionColorName;
            mColorFile = inFile;
            readSpotColorListFile();
        }else{
            throw new IOException("Unknown file. inFile=" + inFile);
        }
    }

    /**
     * スポットカラーリストを返す。
     * 
     * @return mSpotColorList
     */
    public List getSpotColorNameList(){
        // Returns the internal list itself, so changes made through it show up in later
        // getSpotColorNames and flush calls.
        return mSpotColorList;
    }

    /**
     * スポットカラーリストを配列で返す。
     * 
     * @return
     */
    public String[] getSpotColorNames(){
        return (String[])mSpotColorList.toArray(new String[0]);
    }

    /**
     * スポットカラーリストファイルを書き出す。
     * 
     * @throws IOException
     */
    public void flush() throws IOException{
        flush(mColorFile);
    }

    /**
     * スポットカラーリストファイルを書き出す。
     * 
     * @throws IOException
     */
    public void flush(File saveFile) throws IOException{
        BufferedWriter writer = null;
        try{
            FileUtil.createFile(saveFile);
            // FileWriter replaces any existing content, and names are written in list order with
            // the platform line separator.
            writer = new BufferedWriter(new FileWriter(saveFile));
            String names[] = getSpotColorNames();
            for(int i = 0; i < names.length; i++){
                writer.write(names[i]);
                writer.newLine();
            }
            writer.close();
            // On success the reference is cleared so that finally does nothing. On failure,
            // finally closes the writer quietly and the original exception propagates.
            writer = null;
        }finally{
            if(writer != null){
                try{
                    writer.close();
                }catch(IOException e){}
                writer = null;
            }
        }
    }

    /**
     * カラーリストファイルの読み込みを行う。
     * 
     * @throws IOException
     */
    private void readSpotColorListFile() throws IOException{
        BufferedReader reader = null;
        String buf;
        try{
            // FileReader decodes with the platform default charset.
            reader = new BufferedReader(new FileReader(mColorFile));
            while(true){
                buf = reader.readLine();
                if(buf == null) break;
                addSpotColorListforReadFile(buf);
            }
            reader.close();
            reader = null;
        }finally{
            if(reader != null){
                try{
                    reader.close();
                }catch(IOException e){}
                reader = null;
            }
        }
    }

    /**
     * カラーテーブルファイルからスポットカラーリストを作成する。
     * 
     * @param colorTableFolder
     */
    private void createSpotColorList(File colorTableFolder){
        File files[] = getColorTableFiles(colorTableFolder);
        for(int i = 0; i < files.length; i++){
            // A table that raises IOException is skipped from that point on; names already added
            // from it stay in the list.
            try{
                ColorTableFile colorTable = new ColorTableFile(files[i]);
                // Spot entries are numbered from 1 to getSpotCount(), and both the in and out name
                // of each entry are offered to the list.
                for(int j = 1; j <= colorTable.getSpotCount(); j++){
                    String in = colorTable.getSpotIn(j);
                    String out = colorTable.getSpotOut(j);
                    addSpotColorList(in);
                    addSpotColorList(out);
                }
            }catch(IOException e){}
        }
    }

    /**
     * 指定されたファイルがスポットカラーリストファイルかどうか。
     * 
     * @param file
     * @return -true:スポットカラーリストファイル
     */
    private boolean isSpotColorListFile(File file){
        boolean isSpotColorListFile = false;
        if(file.getName().equalsIgnoreCase(SPOT_COLOR_FILE_NAME)){
            isSpotColorListFile = true;
        }
        return isSpotColorListFile;
    }

    /**
     * リストにスポットカラー名を追加する。禁止カラーネームはリストに入れない。
     * 
     * @param colorName
     */
    private void addSpotColorList(String colorName){
        if(colorName == null) return;
        // Names from color tables may be quoted, so after trimming one leading and one trailing
        // quote are removed; e.g. "Red" becomes Red.
        colorName = UnFormatValue(colorName);
        if(colorName.trim().length() == 0) return;
        if(colorName.trim().equalsIgnoreCase("None")) return;
        // Duplicates are found with exact, case-sensitive equality, so Red and red are both kept.
        if(mSpotColorList.contains(colorName)) return;
            
        if(!isProhibitColorName(colorName)){
            mSpotColorList.add(colorName);
        }
    }

    /**
     * リストにスポットカラー名を追加する。<br>
     * カラーリストファイルから読みこむ時に利用。<br>
     * isCheckProhibitionColorNameがtrueの時のみ禁止カラーネームのチェックを行います。<br>
     * 
     * @param colorName
     */
    private void addSpotColorListforReadFile(String colorName){
        if(colorName == null) return;
        if(colorName.trim().length() == 0) return;
        if(colorName.trim().equalsIgnoreCase("None")) return;
        // Lines from the list file are neither trimmed nor unquoted before the duplicate check, so
        // Red and Red followed by a space count as different names.
        if(mSpotColorList.contains(colorName)) return;
        
        if(m_IsCheckProhibitionColorName){
            // 禁止カラーネームかチェック
            if(!isProhibitColorName(colorName)){
                mSpotColorList.add(colorName);
            }
        }else{
            // 無条件で加える
            mSpotColorList.add(colorName);
        }
    }

    /**
     * 禁止カラーネームかどうか判定する。
     * @param colorName
     * @return
     */
    protected boolean isProhibitColorName(String colorName){
        // Protected so a subclass can change which names are excluded.
        return ProhibitColorNameConverter.contain(colorName);
    }

    /**
     * 値を使える状態にする。<br>
     * 
     * @param value
     * @return
     */
    private static String UnFormatValue(String value){
        // A lone quote yields an empty string, which addSpotColorList then ignores.
        String result = value.trim();
        if(result.startsWith("\"")){
            result = result.substring(1);
        }
        if(result.endsWith("\"")){
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
    
    /**
     * カラーテーブルファイルを取得する。<br> 
     * @param colorTablePath
     * @return
     */
    private File[] getColorTableFiles(File colorTablePath){
        List colorTableList = new ArrayList();
        // Only entries returned by FileUtil.listFiles for this folder are examined, and
        // isColorTableFille keeps names ending in .ctbl, ignoring case.
        File fileList[] = FileUtil.listFiles(colorTablePath);
        for(int i = 0; i < fileList.length; i++){
            if(this.isColorTableFille(fileList[i])){
                colorTableList.add(fileList[i]);
            }
        }
        return (File[])colorTableList.toArray(new File[0]);
    }
    
    /**
     * カラーテーブルかどうかを判定する。<br>
     * @param inFile
     * @return
     */
    private boolean isColorTableFille(File inFile){
        //拡張子で判定
        if(inFile.getName().toLowerCase().endsWith(".ctbl".toLowerCase())){
            return true;
        }else{
            return false;
        }
    }
}
