package jp.co.pelvalix.egl.util.ftp;

/**
 * ＦＴＰ転送クラス<br/>
 */
public abstract class Transfer {
    
    /** ## メンバ変数 ## */
    protected FileTransfer mFileTransfer;
    /**
     * <b>< 概要 ></b><br>
     *  ＦＴＰ転送実装を設定する。<br>
     * 
     * @pdl.style              doc001 
     * @pdl.begin              (100,700) 
     * @pdl.id                 BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end                (300,750) 
     * @pdl.input              FileTransfer 
     * ＦＴＰ接続
     * 
     * @param    fileTransfer
     *             ＦＴＰ転送実装
     */        
    public void setFileTransfer(FileTransfer fileTransfer) {
        // This must be called before any transfer method. Subclasses delegate to this field
        // without a null check.
        mFileTransfer = fileTransfer;
    }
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
    public abstract void login (String username, String password, String host) throws FTPException;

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
    public abstract void quit() throws FTPException;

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
    public abstract void changeDir (String path) throws FTPException;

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
    public abstract boolean makeDir(String path);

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
    public abstract boolean deleteFile(String path, String fileName);
    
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
    public abstract boolean deleteDir(String path);
    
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
    public abstract void put(String remoteName, String localPath) throws FTPException;

}
