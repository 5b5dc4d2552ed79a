/*
 * Uploads files and manages remote directories by speaking FTP directly over a control socket on
 * port 21. login must run first, since it opens the socket, writer and reader that every other
 * method shares, along with the last reply kept in mReadMsg. Each command sends one line, flushes
 * it, reads one reply through readReply and checks its three-digit code. login, changeDir and put
 * raise FTPException with a code, while makeDir, deleteDir and deleteFile return false instead.
 * put uses active mode: dataConnection opens a local listener, announces it with PORT, sends STOR
 * and accepts the server's data connection.
 */
package jp.co.pelvalix.egl.util.ftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * FTPクラス<br/>
 */
public class FTPTransfer implements FileTransfer {
    public static final String CLASS_NAME = "FTPTransfer";

    /** FTP制御ポート～データ転送コネクションは動的 */
    public static final int CTRLPORT  = 21;

    /** コントロールソケット */
    private Socket mCtrlSocket;

    /** コントロールソケット */
    private PrintWriter mCtrlOutput;

    /** コントロールソケット */
    private BufferedReader mCtrlInput;

    /** サーバーからのメッセージ */
    private String mReadMsg = new String();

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

        // The method label passed to every LogMessage from this method, so log lines can be traced
        // back to it.
        final String fileConst = "login(String,String,String)";
        try {
            // A connect failure surfaces here as UnknownHostException or IOException, and the
            // catch blocks below map each to its own login error code.
            mCtrlSocket = new Socket(host, CTRLPORT);
            mCtrlOutput = new PrintWriter (mCtrlSocket.getOutputStream());
            mCtrlInput = new BufferedReader (new InputStreamReader(mCtrlSocket.getInputStream()));

            // 初回はhostの220コマンドを受信する
            mReadMsg = new String();
            // The server speaks first on connect, so its greeting must be read before USER is
            // sent, or the later replies would be read out of step.
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_CONNECTION_MSG=" + mReadMsg, fileConst, CLASS_NAME));

            if(!mReadMsg.startsWith("220")){
                // 接続エラー
                LoggerHolder.getLogger().error(new LogMessage("FTP Connection fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                
                //ＦＴＰ接続エラー例外
                throw new FTPException(FTPException.LOGIN_FTP_SERVER_CONNECTION_ERROR);
            }

            // Userコマンドを送信する
            mCtrlOutput.println("USER " + username);
            // Without flush the PrintWriter may hold the command in its buffer, and the blocking
            // readReply below would wait for a reply that never comes.
            mCtrlOutput.flush();

            // サーバーから331コマンドを受信する
            mReadMsg = new String();
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_LOGIN_USER_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // Only 331, which asks for a password, is accepted here, so a server that answers USER
            // with 230 (no password needed) ends the login with LOGIN_USER_COMMAND_ERROR.
            if(!mReadMsg.startsWith("331")){
                //USERエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP Login fail at USER(" + mReadMsg + ").", fileConst, CLASS_NAME));

                throw new FTPException(FTPException.LOGIN_USER_COMMAND_ERROR);
            }

            // Passコマンドを送信する
            mCtrlOutput.println("PASS " + password);
            mCtrlOutput.flush();

            // サーバーから230コマンドを受信する
            mReadMsg = new String();
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_LOGIN_PASS_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // 230 means the login is complete; anything else, such as a 530 rejection, ends here
            // with LOGIN_PASS_COMMAND_ERROR.
            if(!mReadMsg.startsWith("230")){
                //PASSエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP Login fail at PASS(" + mReadMsg + ").", fileConst, CLASS_NAME));
                
                throw new FTPException(FTPException.LOGIN_PASS_COMMAND_ERROR);
            }

            // ファイルを変換せずに送るためバイナリ転送（TYPE I）にする
            mCtrlOutput.println("TYPE I");
            mCtrlOutput.flush();
            // The TYPE reply is read so the control stream stays in step for the next command, but
            // its code is not checked.
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_TYPE_MSG=" + mReadMsg, fileConst, CLASS_NAME));

        } catch (UnknownHostException e) {
            //ユークノーン　ホストエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch UnknownHostException." + e.getMessage(), fileConst, CLASS_NAME));
            
            // UnknownHostException is a subclass of IOException, so it must be caught before the
            // IOException handler below to keep its own error code.
            throw new FTPException(FTPException.LOGIN_UNKNOWN_FTP_SERVER_ERROR);
            
        } catch (IOException e) {
            //I/Oエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e.getMessage(), fileConst, CLASS_NAME));
            
            throw new FTPException(FTPException.LOGIN_IO_ERROR);
            
        }

    }

    /**
     * 応答を1件受信する（複数行応答は最終行まで読み込む）。
     */
    private String readReply() throws IOException {
        // A reply is one line, or for multi-line replies a first line of the form "NNN-text". Both
        // the login and command paths use this so that each command consumes exactly one reply. At
        // end of stream readLine returns null, and that null is returned as it is.
        String line = mCtrlInput.readLine();
        // Multi-line replies have '-' as the fourth character, as in "220-Welcome"; a single-line
        // reply has a space there.
        if (line != null && line.length() > 3 && line.charAt(3) == '-') {
            // The closing line repeats the same code followed by a space: for a first line
            // "220-Welcome" this is "220 ".
            String end = line.substring(0, 3) + " ";
            String next = mCtrlInput.readLine();
            // Lines inside the reply are skipped, so the caller only ever sees the final line,
            // whose code it then checks.
            while (next != null && !next.startsWith(end)) {
                next = mCtrlInput.readLine();
            }
            // If the stream ends before the closing line, the first line is returned so its code
            // can still be checked.
            if (next != null) {
                line = next;
            }
        }
        return line;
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

        final String fileConst = "quit()";
        try {
            // Quitコマンドを送信する
            mCtrlOutput.println("QUIT ");
            mCtrlOutput.flush();

            // サーバーから221コマンドを受信する
            if (mCtrlSocket.isClosed() == false) {
                // Reading only on an open socket avoids blocking or failing on a connection that
                // has already been closed; in that case the previous reply stays in mReadMsg and
                // is what gets logged.
                mReadMsg = readReply();
            }
            LoggerHolder.getLogger().debug(new LogMessage("FTP_LOGOUT_MSG=" + mReadMsg, fileConst, CLASS_NAME));

        } catch (IOException e) {
            //I/Oエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e.getMessage(), fileConst, CLASS_NAME));
            
            // The generic catch below maps any other runtime failure in quit to FTP_QUIT_ERROR,
            // while I/O failures keep their own code here.
            throw new FTPException(FTPException.QUIT_IO_ERROR);
            
        } catch (Exception e) {
            
            LoggerHolder.getLogger().error(new LogMessage("Catch Exception." + e.getMessage(), fileConst, CLASS_NAME));
            
            throw new FTPException(FTPException.FTP_QUIT_ERROR);
            
        } finally {
            
            // The socket is closed on every path, whether QUIT succeeded or not; a failure in
            // close itself is ignored so that it does not replace the exception already being
            // thrown.
            try {
                //ソケットクローズ
                mCtrlSocket.close();
                
            } catch (IOException e3) {
            }
        }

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

        final String fileConst = "cangeDir(String)";
        //リクエストを送信する
        try {
            //  Cwdコマンドを送信する
            mCtrlOutput.println("CWD " + path);
            mCtrlOutput.flush();

            //  サーバーから250コマンドを受信する
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_CWD_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // 250 is the success code for CWD, so any other code, such as 550 for a missing
            // directory, fails the change.
            if(!mReadMsg.startsWith("250")){
                //  CWDエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP CWD fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                
                throw new FTPException(FTPException.CWD_COMMAND_ERROR);
            }

        } catch (IOException e) {
            //I/Oエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e.getMessage(), fileConst, CLASS_NAME));
            
            throw new FTPException(FTPException.CWD_IO_ERROR);
        }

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
    public boolean makeDir(String path){
        final String fileConst = "makeDir(String)";
        // リクエストを送信する
        try {
            // Mkdコマンドを送信する
            mCtrlOutput.println("MKD " + path);
            mCtrlOutput.flush();

            // サーバーから257コマンドを受信する
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_MKD_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // 257 is the success code for MKD, and it is the only code accepted; a directory that
            // already exists usually draws a 550 reply and so returns false.
            if(!mReadMsg.startsWith("257")){
                // MKDエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP MKD fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                // Unlike changeDir, a failure here is only logged and reported as false, so the
                // caller must check the return value.
                return false;
            }
      
        } catch (IOException e) {
            // I/Oエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e.getMessage(), fileConst, CLASS_NAME));
            return false;
        }
        return true;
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
    public boolean deleteDir(String path){
        // Same pattern as makeDir, but RMD succeeds with 250; the server usually refuses to remove
        // a directory that is not empty.
        final String fileConst = "deleteDir(String)";
        
        // リクエストを送信する
        try {
            // Rmdコマンドを送信する
            mCtrlOutput.println("RMD " + path);
            mCtrlOutput.flush();

            // サーバーから250コマンドを受信する
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_RMD_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            if(!mReadMsg.startsWith("250")){
                //RMDエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP RMD fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                return false;
            }

        } catch (IOException e) {
            //I/Oエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e.getMessage(), fileConst, CLASS_NAME));
            return false;
        }    
        return true;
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
    public boolean deleteFile(String path, String fileName){

        // A null path sends the bare file name, resolved against the current remote directory;
        // otherwise, for example, path "out" and file "a.pdf" give "DELE out/a.pdf".
        final String fileConst = "deleteFile(String)";
        // リクエストを送信する
        try {
            // Deleコマンドを送信する（pathは現在のディレクトリからの相対パス）
            mCtrlOutput.println("DELE " + (path == null ? fileName : path + "/" + fileName));
            mCtrlOutput.flush();

            // サーバーから250コマンドを受信する
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_RMD_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // 250 is the success code for DELE; any other reply, or an I/O failure, returns false.
            if(!mReadMsg.startsWith("250")){
                //DELEエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP DELE fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                return false;
            }

        } catch (IOException e) {
            //I/Oエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e.getMessage(), fileConst, CLASS_NAME));
            return false;
        }    
        return true;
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
        
        final String fileConst = "put(String,String)";
        
        // リクエストを送信する
        try {
            // Copy buffer of 1024 bytes; the file is streamed in chunks of at most this size, so
            // it never has to fit in memory.
            byte[] buf = new byte[1024];
            //ローカルにあるファイルを見付ける
            if (new File (localPath).exists() == false) {
                //ファイル不存在エラー
                LoggerHolder.getLogger().error(new LogMessage("FTP Put file not exist(File=" + localPath + ").", fileConst, CLASS_NAME));
                
                // The existence check fails early with PUT_FILE_NOT_FOUND_ERROR before any command
                // reaches the server. FTPException is not an IOException, so it passes through the
                // catch blocks below to the caller.
                throw new FTPException(FTPException.PUT_FILE_NOT_FOUND_ERROR);
            }

            // The local file is opened before the data connection, so an unreadable file is
            // reported before STOR creates anything remotely.
            FileInputStream fis = new FileInputStream(localPath);
            //dataConnectionを行ない
            Socket dataSocket = dataConnection("STOR " + remoteName);

            // dataConnection either returns the accepted socket or throws, so this branch guards
            // the null case only.
            if (dataSocket == null) {
                //データソケットがnullの場合
                LoggerHolder.getLogger().error(new LogMessage("FTP Put dataSocket is null.", fileConst, CLASS_NAME));
                
                throw new FTPException(FTPException.PUT_DATA_ERROR);
            }

            OutputStream os = dataSocket.getOutputStream();
            // read returns -1 at end of file, which ends the loop; each pass writes exactly the i
            // bytes just read.
            for(int i; (i = fis.read(buf)) > 0; ){
                os.write(buf, 0, i);
            }
            // Closing the data socket marks the end of the file for the server, which only then
            // sends its final reply; reading that reply before the close would wait indefinitely.
            dataSocket.close();
            fis.close();

            //  サーバーから226コマンドを受信する
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_STOR_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // 226 confirms the transfer finished; the earlier 150 only meant the transfer had
            // started.
            if(!mReadMsg.startsWith("226")){
                //  STORエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP STOR fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                
                throw new FTPException(FTPException.PUT_FAILED_ERROR);
            }

        } catch (FileNotFoundException e){
            //ファイル不存在
            LoggerHolder.getLogger().error(new LogMessage("Catch FileNotFoundException." + e.getMessage(), fileConst, CLASS_NAME));
            
            // FileNotFoundException extends IOException, so it must be caught before the general
            // IOException handler to keep its specific code.
            throw new FTPException(FTPException.PUT_FILE_NOT_FOUND_ERROR);
            
        } catch (IOException e1) {
            //I/Oエラー
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e1.getMessage(), fileConst, CLASS_NAME));
            
            throw new FTPException(FTPException.PUT_IO_ERROR);
        }

    }

    /**
     * <b>< 概要 ></b><br>
     *  データコネクションを行なう。<br>
     * 
     * @pdl.style    doc001
     * @pdl.begin    (100,700)
     * @pdl.id       BEGIN001
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end      (300,1900)
     * @pdl.option   fullCommand
     * String型 コマンド
     * @pdl.output   ソケット
     * Socket型 データソケット
     * 
     * @param    fullCommand
     * コマンド
     * @return    dataSocket
     * データソケット
     */
    private Socket dataConnection (String fullCommand) throws FTPException {

        // Opens an active-mode data connection for a single transfer command. The sequence is:
        // listen locally, send PORT with this host's address and port, send the command, then
        // accept the connection the server makes back.
        final String fileConst = "dataConnection(String)";
        ServerSocket dataServer = null;
        String portCommand = "PORT ";
        Socket dataSocket = null;

        try {
            // Portコマンド用にlocal IPを取得する
            InetAddress thisHost = mCtrlSocket.getLocalAddress();
            // The address of the control socket's local end is used, because the server must be
            // able to reach this host on that same interface.
            byte localAddrO[] = thisHost.getAddress();
            // Port 0 lets the system pick any free port, and a backlog of 1 is enough because only
            // the server's single data connection is expected.
            dataServer = new ServerSocket(0, 1);

            // The four address bytes are written as decimal numbers; getAddress has four bytes
            // only for an IPv4 address.
            for (int i = 0; i < 4; i++) {
                // Java bytes are signed, so & 255 turns for example -64 into 192 before it is
                // written.
                portCommand = portCommand + (localAddrO[i] & 255) + ",";
            }

            // Portコマンドで空いているローカルポートを渡す
            portCommand = portCommand + ((dataServer.getLocalPort() / 256) & 255) + ","
                    + (dataServer.getLocalPort() & 255);

            // Portコマンドを送信する
            mCtrlOutput.println(portCommand);
            // The port is split into two bytes, high then low: for port 50000 this gives 50000/256
            // = 195 and 50000 & 255 = 80, and the server rebuilds it as 195*256+80.
            mCtrlOutput.flush();

            // サーバーから200コマンドを受信する
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_PORT_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // 200 means the server accepted the PORT address, which must happen before STOR, since
            // STOR makes the server connect to it.
            if(!mReadMsg.startsWith("200")){
                
                //PORTエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP PORT fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                
                throw new FTPException(FTPException.PORT_COMMAND_ERROR);
            }

            // STORコマンドを送信する
            mCtrlOutput.println(fullCommand);
            mCtrlOutput.flush();

            // サーバーから150コマンドを受信する
            mReadMsg = readReply();
            LoggerHolder.getLogger().debug(new LogMessage("FTP_STOR_MSG=" + mReadMsg, fileConst, CLASS_NAME));
            // 150 means the server is opening the data connection; any other code, for example a
            // refusal to store, means no connection will come.
            if(!mReadMsg.startsWith("150")){
                //STORエラー
                LoggerHolder.getLogger().error(new LogMessage("FTP STOR fail(" + mReadMsg + ").", fileConst, CLASS_NAME));
                
                throw new FTPException(FTPException.STOR_COMMAND_ERROR);
            }

            // accept blocks until the server connects to the announced port; no timeout is set
            // here, so it waits as long as the server takes.
            dataSocket = dataServer.accept();
            // The listener is closed once the one data connection has been accepted, and the
            // caller is left to close the returned socket.
            dataServer.close();

        } catch (UnknownHostException e4) {
            //UnknownHostExceptionエラーの場合
            LoggerHolder.getLogger().error(new LogMessage("Catch UnknownHostException." + e4.getMessage(), fileConst, CLASS_NAME));
            
            throw new FTPException(FTPException.PORT_STOR_UNKNOWN_HOST_ERROR);
            
        } catch (IOException e2) {
            //I/Oエラーの場合
            LoggerHolder.getLogger().error(new LogMessage("Catch IOException." + e2.getMessage(), fileConst, CLASS_NAME));
            
            throw new FTPException(FTPException.PORT_STOR_IO_ERROR);
        }

        return dataSocket;
    }

}
