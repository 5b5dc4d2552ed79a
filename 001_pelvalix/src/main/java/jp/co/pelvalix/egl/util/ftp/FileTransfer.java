package jp.co.pelvalix.egl.util.ftp;

/**
 * ファイル転送インタフェース<br/>
 */
public interface FileTransfer {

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
    public void login (String username, String password, String host) throws FTPException;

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
    public void quit() throws FTPException;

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
    public void changeDir (String path) throws FTPException;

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
    public boolean makeDir(String path);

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
    public boolean deleteDir(String path);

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
    public boolean deleteFile(String path, String fileName);
    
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
    public void put(String remoteName, String localPath) throws FTPException;
}
