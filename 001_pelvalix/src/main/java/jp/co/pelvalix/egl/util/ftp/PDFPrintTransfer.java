package jp.co.pelvalix.egl.util.ftp;

/**
 * ＦＴＰ転送クラス<br/>
 */
public class PDFPrintTransfer extends Transfer {

    /**
     * <b>< 概要 ></b><br>
     *  ログインする。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,1100)
     * @pdl.option   username
     * String型 ユーザ名
     * @pdl.option   password
     * String型 パスワード
     * @pdl.option   host
     * String型 ホスト名
     * 
     * @param    username
     * ユーザ名
     * @param    password
     * パスワード
     * @param    host
     * ホスト名
     */
    public void login (String username, String password, String host) throws FTPException {

        // Every call is forwarded to the FileTransfer chosen by setFileTransfer. If none was set,
        // mFileTransfer is null and each method throws a NullPointerException.
        mFileTransfer.login(username, password, host);

    }

    /**
     * <b>< 概要 ></b><br>
     *  ログアウトする。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,900)
     */
    public void quit() throws FTPException {

        // Whether the socket is closed depends on the implementation; FTPTransfer always closes
        // it, even on error.
        mFileTransfer.quit();

    }

    /**
     * <b>< 概要 ></b><br>
     *  ディレクトリを変更する。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,900)
     * @pdl.option   path
     * String型 ディレクトリパス
     * 
     * @param    path
     * ディレクトリパス
     */
    public void changeDir (String path) throws FTPException {

        mFileTransfer.changeDir(path);

    }

    /**
     * <b>< 概要 ></b><br>
     *  ディレクトリを作成する。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,900)
     * @pdl.option   path
     * String型 ディレクトリパス
     * 
     * @param    path
     * ディレクトリパス
     */
    public boolean makeDir(String path) {
        
        // The boolean result is passed through, so a failed MKD is reported as false and not as an
        // exception.
        return mFileTransfer.makeDir(path);
        
    }

    /**
     * <b>< 概要 ></b><br>
     *  ディレクトリを削除する。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,900)
     * @pdl.option   path
     * String型 ディレクトリパス
     * 
     * @param    path
     * ディレクトリパス
     */
    public boolean deleteDir(String path) {
        
        // The result is passed through unchanged, and false means the directory was not removed.
        return mFileTransfer.deleteDir(path);
        
    }

    /**
     * <b>< 概要 ></b><br>
     *  ファイルを削除する。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,900)
     * @pdl.option   path
     * String型 ディレクトリパス
     * @pdl.option   fileName
     * String型 ファイル名
     * 
     * @param    path
     * ディレクトリパス
     * @param    fileName
     * ファイル名
     */
    public boolean deleteFile(String path, String fileName) {
        
        // The arguments are passed unchanged.
        return mFileTransfer.deleteFile(path, fileName);
        
    }
    
    /**
     * <b>< 概要 ></b><br>
     *  ファイルを送信する。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,1300)
     * @pdl.option   remoteName
     * String型 リモートファイル名
     * @pdl.option   localPath
     * String型 ローカルファイルパス
     * 
     * @param    remoteName
     * リモートファイル名
     * @param    localPath
     * ローカルファイルパス
     */
    public void put(String remoteName, String localPath) throws FTPException {

        // Any FTPException from the implementation propagates, and its code identifies the failed
        // step.
        mFileTransfer.put(remoteName, localPath);        

    }

}
