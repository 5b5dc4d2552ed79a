/*
 * Static helpers for the parameter file list XML files: writing an RlxParameterFileList to disk,
 * overwriting an existing file with UTF-8 text, creating files and folders with a bounded retry,
 * stripping an extension, and building FileFilter instances. The create and update methods are
 * static synchronized, so they share the class lock and never run at the same time within one JVM.
 * The retries use RETRY_COUNT and RETRY_WAIT_TIME, so a failing creation blocks for about two
 * waits of 3000 ms before it gives up.
 */
package jp.co.pelvalix.egl.ofa;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * パラメータファイルリスト用ユーティリティクラス<BR>
 */
public class ParamFileListUtil {
    
    // ************************************************
    // Constants
    // ************************************************
    public static final String XML_HEADER =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    /**
     * Used for the writer in updateFile. It must match the encoding declared in XML_HEADER.
     */
    public static final String XML_ENCODING = "UTF-8";
    /**
     * Number of extra attempts after the first failed creation in createFile and createFolder.
     */
    public static final int RETRY_COUNT = 3;
    /**
     * Sleep in milliseconds between retry attempts.
     */
    public static final long RETRY_WAIT_TIME = 3000;
    /**
     * Delimiter that deleteFileExtention cuts at.
     */
    public static final String FILE_EXTENTION_PAUSE = ".";
    public static final String FILE_PATH_PAUSE = "/";
    
    // ************************************************
    // Method
    // ************************************************
    /**
     * privateコンストラクタ
     */
    private ParamFileListUtil() {
    }

    /**
     * RlxParameterFileListをXMLファイルとして出力します。
     * @param rlxList パラメータファイルリスト
     * @param targetFile 作成先ファイル
     * @throws TransformerException 例外
     * @throws ParserConfigurationException 例外
     */
    public static void writeAsFile(RlxParameterFileList rlxList, File targetFile)
            throws TransformerException
            ,ParserConfigurationException {
        
            // Document取得
            Document document = rlxList.makeDocument();
            // The transform starts from the root element, so the whole tree built by makeDocument
            // is serialized.
            Element targetElements = document.getDocumentElement();

            // XML出力
            TransformerFactory tff = TransformerFactory.newInstance();
            // A Transformer created without a stylesheet performs an identity copy, so the DOM is
            // written as it is with default output properties.
            Transformer tf = tff.newTransformer();
            // StreamResult on a File writes the result to that path and replaces any previous
            // content.
            tf.transform(new DOMSource(targetElements), new StreamResult(targetFile));
    }

    /**
     * ファイルが存在する場合に更新します。<br>
     * 無い場合は何もしません。
     * @param file ファイル
     * @param fileStream 書き込むファイルストリーム
     * @throws IOException
     */
    public static synchronized void updateFile(File file, String fileStream) throws IOException {

        // ファイルが存在する場合に更新する
        if (file.canWrite()) {
            // canWrite returns false for a path that does not exist, so this method never creates
            // a file. The caller must pass text without its own XML declaration, because
            // XML_HEADER is written first.
            BufferedWriter out = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(file), XML_ENCODING));
            out.write(XML_HEADER);
            out.write(fileStream);
            out.flush();
            out.close();
        }
    }

    /**
     * 新規にファイルを生成します。<br>
     * @param file 生成するファイル名
     * @throws Exception 不明なエラーの場合
     */
    public static synchronized void createFile(File file) throws Exception {
        // １度生成を試す
        boolean isSuccess = file.createNewFile();
        
        // ４回目以降試行しても駄目な場合に例外を投げる
        if (!isSuccess && !file.exists()) {            
            // Retry trace when every attempt fails: the first call fails, then i=0 fails and
            // sleeps, i=1 fails and sleeps, and i=2 fails and throws. That makes four calls and
            // two waits. A success at any retry ends the loop. If the file already existed, this
            // block is skipped and no error occurs.
            for (int i = 0; i < RETRY_COUNT && !file.createNewFile(); i++) {
                if (i == RETRY_COUNT - 1) {
                    throw new Exception("Cause unclear error.");
                }
                Thread.sleep(RETRY_WAIT_TIME);
            }
        }
    }

    /**
     * フォルダを生成します。<br>
     * 以下の場合にエラーを出力します。<br>
     * １、移動先に既にファイルが存在したとき<br>
     * ２、その他要因によりフォルダーの作成に失敗した場合
     * @param folder 生成するフォルダー
     * @throws OfaException フォルダーの作成に失敗した場合
     *                      既に同じ名前のファイルが存在する場合にも発生します。
     */
    public static synchronized void createFolder(File folder) throws OfaException {
        
        // 一度生成を試す
        File makeFolder = new File(folder.getAbsolutePath());
        // mkdirs also returns false when the folder already exists, so the second condition lets
        // an existing directory pass silently. Only a missing path, or a path that is not a
        // directory, goes on to the checks below.
        if (!makeFolder.mkdirs() && (!makeFolder.exists() || !makeFolder.isDirectory())) {
            
            // ドライブが存在するかの判定
            StringTokenizer st = new StringTokenizer(makeFolder.getAbsolutePath());
            // The first backslash-separated token is treated as the drive. For example,
            // "C:\data\out" gives "C:", and the root "C:/" is checked for existence. A path
            // without backslashes yields the whole path as its token.
            String drive = st.nextToken("\\");
            File driveFolder = new File(drive, "/");
            if (!driveFolder.exists()) {
                throw new OfaException(OfaException.NOT_EXISTS_FOLDER_ERROR);
            }

            // 既に同一名称ファイルが存在するかの確認
            if (makeFolder.isFile()) {
                throw new OfaException(OfaException.FILE_IO_ERROR);
            }

            // 試行回数分実行
            for (int i = 0; i < RETRY_COUNT && !makeFolder.mkdirs(); i++) {
                if (i == RETRY_COUNT - 1) {
                    throw new OfaException(OfaException.FILE_IO_ERROR);
                }
                try {
                    Thread.sleep(RETRY_WAIT_TIME);
                } catch (InterruptedException e) {
                    throw new OfaException(OfaException.FILE_IO_ERROR);
                }
            }
        }
    }

    /**
     * ファイル名から拡張子を削除します。
     * @param filePath ファイルパス
     * @return 拡張子を除いたファイル名
     */
    public static String deleteFileExtention(String filePath) {
        
        // 最初の区切り文字より前の部分を取得
        String fileName = null;
        // The name is cut at the first dot anywhere in the path, not at the last one. "a.tar.gz"
        // gives "a", and "dir.v2/f.txt" gives "dir". StringTokenizer skips leading delimiters, so
        // ".cfg" gives "cfg", and a string made only of dots throws NoSuchElementException.
        if (filePath.indexOf(FILE_EXTENTION_PAUSE) != -1) {
            StringTokenizer st = new StringTokenizer(filePath);
            fileName = st.nextToken(FILE_EXTENTION_PAUSE);
        } else {
            fileName = filePath;
        }
        return fileName;
    }
    
    /**
     * ファイルフィルタを生成して返します。<br>
     * @see java.io.FileFilter
     * @param extention 拡張子
     * @return FileFilterオブジェクト
     */
    public static FileFilter createFileFilter(String extention) {

        // ファイルフィルターを適用したインスタンスを生成
        FileFilterCreator creator = new FileFilterCreator(extention);
        // The extension is captured in the inner creator, and the anonymous filter reads it when
        // it is called.
        return creator.createFileFilter();
    }
    
    /**
     * フォルダフィルタを生成して返します。<br>
     * @see java.io.FileFilter
     * @return FileFilterオブジェクト
     */
    public static FileFilter createFolderFilter() {
    
        // Accepts any directory whatever its name, and rejects files.
        FileFilter folderFilter = new FileFilter() {
    
            public boolean accept(File pathname) {
                return (pathname.isDirectory());
            }
        };
        return folderFilter;
    }

    /**
     * このクラスで使用するFileFilterを生成するインナークラスです。<br>
     */
    private static class FileFilterCreator {

        /**
         * Compared with upper-cased file names, so this value must itself be upper case. ".CLZ"
         * matches "a.clz", while ".clz" matches nothing.
         */
        private String mExtention;
        
        private FileFilterCreator(String extention) {
            this.mExtention = extention;
        }
        
        /**
         * ファイルフィルタを生成して返します。<br>
         * @return FileFilterオブジェクト
         */
        private FileFilter createFileFilter() {
            
            // ファイルフィルターを生成
            FileFilter fileFilter = new FileFilter() {
    
                public boolean accept(File pathname) {
                    // Directories are excluded even when their names end with the extension.
                    return (
                            pathname.isFile() 
                            && pathname.getName().toUpperCase().endsWith(mExtention));
                }
            };
            return fileFilter;
        }
    }
    
}
