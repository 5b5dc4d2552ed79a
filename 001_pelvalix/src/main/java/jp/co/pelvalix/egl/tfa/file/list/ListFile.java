/*
 * Reads a list file once, at construction, and splits its lines into a list of File objects and a
 * map of control keys. A line without a comma becomes a file unless it starts with '%', in which
 * case the whole line is a key with a null value. A line with a comma goes to the map, keyed by
 * the text before the first comma, with a File built from the rest. The mode and path getters only
 * look up that map, so they reflect the file exactly as read, with keys matched case-sensitively.
 */
package jp.co.pelvalix.egl.tfa.file.list;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>title: ListFile</p>
 * <p>Description: リストファイル</p>
 */
public class ListFile {
    private static final char PERCENT = '%';
    private static final char COMMA = ',';

    private static final String PREPARE_COPY = "%copy";
    private static final String PREPARE_MOVE = "%move";
    private static final String PREPARE_DIRECT = "%direct";

    /**
     * File objects in the order their lines appear; duplicates are kept.
     */
    private List mFileList = new ArrayList();
    /**
     * Maps each control key to a File, or to null when the line had no value, or for the
     * option-delete key to a List of such entries; a later line with the same key replaces the
     * earlier entry.
     */
    private Map mControlMap = new HashMap();

    /** コントロールキー */
    private static final String POST_DELETE = "%end_delete";
    private static final String POST_KEEP = "%end_keep";
    private static final String POST_MOVE = "%end_move";
    private static final String POST_COPY = "%end_copy";
    private static final String POST_OPTION_DELETE = "%end_op_delete";
    

    /**
     * コントロールコマンドが<code>"%copy"</code>かどうか。
     * 
     * @return コントロールコマンドが<code>"%copy"</code>ならtrue，違うならfalse。
     */
    public boolean isCopyMode() {
        boolean isCopy = mControlMap.containsKey(PREPARE_COPY);
        return isCopy;
    }

    /**
     * コントロールコマンドが<code>"%move"</code>かどうか。
     * 
     * @return コントロールコマンドが<code>"%move"</code>ならtrue，違うならfalse。
     */
    public boolean isMoveMode() {
        boolean isMove = mControlMap.containsKey(PREPARE_MOVE);
        return isMove;
    }

    /**
     * コントロールコマンドが<code>"%direct"</code>かどうか。
     * 
     * @return コントロールコマンドが<code>"%direct"</code>ならtrue，違うならfalse。
     */
    public boolean isDirectMode() {
        boolean isDirect = mControlMap.containsKey(PREPARE_DIRECT);
        return isDirect;
    }

    /**
     * 入力ファイル名を指定して初期化する。
     * 
     * @param fileName
     *            入力ファイルの名前
     * @throws IOException
     *             ファイルの読み込みに失敗した場合
     */
    public ListFile(String fileName) throws IOException {
        // Field initialisers run before this body, so both collections exist when parse fills
        // them.
        parse(fileName);
    }

    /**
     * 入力ファイルを指定して初期化する。
     * 
     * @param file
     *            入力ファイル
     * @throws IOException
     *             ファイルの読み込みに失敗した場合
     */
    public ListFile(File file) throws IOException {
        parse(file);
    }

    /**
     * 書類ファイルに対応する<code>java.io.File</code>
     * オブジェクトのリストを返す。
     * 
     * @return 書類ファイル一覧
     */
    public List getFileList() {
        return mFileList;
    }

    /**
     * Returns the same map the getters below read, so changes made through it change their
     * results.
     */
    public Map getControlMap() {
        return mControlMap;
    }

    /**
     * ファイル名を指定して <code>parse(File file)</code> に渡す。
     * 
     * @param fileName
     *            ファイル名
     * @throws IOException
     *             ファイルの読み込みに失敗した場合
     */
    private void parse(String fileName) throws IOException {
        File file = new File(fileName);
        parse(file);
    }

    /**
     * ファイルを指定して <code>parse(Reader reader)</code> に渡す。
     * 
     * @param file
     *            ファイル
     * @throws IOException
     *             ファイルの読み込みに失敗した場合
     */
    private void parse(File file) throws IOException {
        FileReader reader = new FileReader(file);
        parse(reader);
        reader.close();
    }

    /**
     * <code>java.io.Reader</code> オブジェクトが渡されると，それを
     * <code>java.io.BufferedReader</code> でくるんで <code>parse(BufferedReader reader)</code>
     * に渡す。
     */
    private void parse(Reader reader) throws IOException {
        parse(new BufferedReader(reader));
    }

    private void parse(BufferedReader in) throws IOException {
        String line;

        // Blank lines are skipped before charAt(0) is reached, which would fail on an empty
        // string.
        while ((line = in.readLine()) != null) {
            // 空行は読み飛ばす
            if (line.length() == 0) {
                continue;
            }
            //　２要素の分別
            int firstCommaPositin = line.indexOf(ListFile.COMMA);
            String key = null;
            String value = null;
            if (firstCommaPositin == -1) {
                if (line.charAt(0) == ListFile.PERCENT) {
                    key = line;
                } else {
                    File file = new File(line);
                    mFileList.add(file);
                }
            } else {
                // Any line containing a comma lands in the control map even if it does not start
                // with '%'; "a.pdf,1-3" is stored under key "a.pdf".
                key = line.substring(0, firstCommaPositin);
                value = line.substring(firstCommaPositin + 1, line.length());
            }

            // オプション削除は複数指定できるためリストで保持する
            if ( ControlKey.POST_OPTION_DELETE.equalsIgnoreCase(key) ) {
                File file = null;
                if( value != null )
                {   file = new File(value);
                }
                List fileList = null;
                if (mControlMap.containsKey(key)) {
                    fileList = (List) mControlMap.get(key);
                    fileList.add(file);
                } else {
                    fileList = new ArrayList();
                    fileList.add(file);
                    mControlMap.put(key, fileList);
                }
               continue;             
            }
            // Key is still null here for a plain file line, so nothing goes into the map for it.
            if (key != null) {
                File file = null;
                if( value != null )
                {   file = new File(value);
                }
                mControlMap.put(key, file);
            }
        }
    }

    public boolean isEndDeleteMode() {
        return mControlMap.containsKey(POST_DELETE);
    }

    public boolean isEndKeepMode() {
        return mControlMap.containsKey(POST_KEEP);
    }

    /**
     * Returns null both when the key is absent and when its line had no value, since a null entry
     * fails instanceof.
     */
    public File getEndMovePath() {
        File movePath = null;
        Object o = mControlMap.get(POST_MOVE);
        if( o instanceof File)
        {   movePath = (File) o;        
        }
        return movePath;
    }

    public File getEndCopyPath() {
        File copyPath = null;
        Object o = mControlMap.get(POST_COPY);
        if( o instanceof File)
        {   copyPath = (File) o;        
        }
        return copyPath;
    }

    public File getEndOptionDeletePath(){
        File deletePath = null;
        Object o = mControlMap.get(POST_OPTION_DELETE);
        if( o instanceof File)
        {   deletePath = (File) o ;        
        }
        return deletePath;
    }

    /**
     * Null when no option-delete line was read; otherwise the accumulated list, which may contain
     * null entries.
     */
    public List getEndOptionDeletePathList(){
        List deletePathList = null;
        Object o = mControlMap.get(POST_OPTION_DELETE);
        if( o instanceof List)
        {   deletePathList = (List) o ;        
        }
        return deletePathList;    	
    }
}
