/*
 * Sends JMF documents and WebDAV requests to one server through the HTTPConnectionCore in mCore,
 * which setProperty creates and every other method uses. The Post overloads wrap commands, queries
 * or a signal in an HJJMF and post its text as UTF-8 to mJobServletURL. Except for Post_Signal,
 * they parse the reply and select the responses whose refID equals a sent ID. Get, GetBody, put,
 * Delete, MKCol, PropFind and PropFindDepth1 pass their URL through DakutenMixer.mixDakuten before
 * calling the core, and GetFolder and PutFolder walk folder trees by repeating those calls.
 * Failures are logged through ConfigMap's logger and reach callers as ServiceImplException with a
 * numeric code.
 */
package jp.co.pelvalix.egl.hjapi.http;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.config.JobMessage;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJCommand;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJJMF;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJQuery;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJResponse;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJSignal;
import jp.co.pelvalix.egl.stuff.log.Logger;
import jp.co.pelvalix.egl.stuff.rac.FileProperties;
import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.Reception;
import jp.co.pelvalix.egl.util.DakutenMixer;

/**
 * ＨＴＴＰ通信用のラッパクラス。
 * <BR>
 * 内部ではHTTPConnectionCoreクラスを利用する。
 * 
 */
public class HJWebDavConnection {
  /**
   * クラス名。管理者ログに出力。
   */
  private static final String CLASSNAME = "HJWebDavConnection";
  /** 最後に割り当てたログID */
  private static long sLastLogID = 0;
  /**
   * ＨＴＴＰコアオブジェクト。
   */
  private HTTPConnectionCore mCore = null;
  /**
   * ＪＭＦ転送先のＵＲＬ文字列。
   */
  private String mJobServletURL = "/job";

  
  /**
   * コンストラクタ
   * @param inServer String
   * @param inPortNo int
   */
  public HJWebDavConnection ( String inServer, int inPortNo ) {
    // Every method dereferences mCore, so each constructor must create it first; this one keeps
    // the default job URL "/job".
    setProperty(inServer, inPortNo);
  }

  /**
   * コンストラクタ
   * @param inServer String
   * @param inPortNo int
   * @param inJMFDir String
   */
  public HJWebDavConnection ( String inServer, int inPortNo , String inJMFDir ) {
    setProperty(inServer, inPortNo);
    // inJMFDir must be non-null and non-empty because charAt(0) is read unchecked; a missing
    // leading slash is added, so "jobs" becomes "/jobs" while "/jobs" is kept as is.
    if ( inJMFDir.charAt(0) != '/' ) {
      inJMFDir = "/" + inJMFDir;
    }
    mJobServletURL = inJMFDir;
  }

  /**
   * ＨＴＴＰコアオブジェクトをクローズしてＧＣされるのを待つ。
   */
  public void finalize ( ) throws java.lang.Throwable {
    // Closes the core's connection when the collector finalizes this object; mCore is cleared
    // afterwards.
    mCore.disconnect();
    mCore = null;
    super.finalize();
  }
  
  /**
   * プロパティセット
   * @param inServer String
   * @param inPortNo int
   */
  protected void setProperty ( String inServer, int inPortNo ) {
    // Each call builds a fresh core for the given server and port and replaces whatever mCore
    // held.
    mCore = new HTTPConnectionCore ( inServer, inPortNo );
  }
  
  /**
   * ＪＭＦ文字列を送信して応答文字列をＪＭＦオブジェクトに解釈した結果を返す。
   * @param inCmd HJCommand
   * @return HJResponse
   * @throws ServiceImplException　通信エラー、対応する応答がない場合等。
   * @see jp.co.pelvalix.egl.hjapi.http.HJWebDavConnection#Post(HJJMF)
   */
  public HJResponse Post ( HJCommand inCmd )
    throws ServiceImplException {
    final String METHOD_NAME = "Post()";
    
    // The request document carries a single command with fixed sender and device IDs.
    HJJMF jmf = new HJJMF();
    jmf.setAttSenderID ( "JobClient" );
    jmf.setAttDeviceID ( "JobServer" );
    jmf.addNodeCommand ( inCmd );
    
    // ID stays "" if the command list is empty; otherwise the loop leaves it at the last command's
    // ID, which with the one command added here is inCmd's ID.
    String ID = "";
    List cmdArray = jmf.getAttCommandArray();
    for ( int i = 0; i < cmdArray.size(); i++ ) {
      HJCommand cmd = ( HJCommand )cmdArray.get ( i );
      ID = cmd.getAttID();
    }

    try {
      // The request and its reply are logged under one ID, so the log search can pair them.
      long logID = nextLogID();
      String mes = jmf.makeTextDocument ( );

      notice ( METHOD_NAME, mes, logID );
      // mes is overwritten with the reply text, so the second notice logs the reply under the same
      // log ID.
      mes = mCore.post ( mes, mJobServletURL, "UTF-8" );
      notice ( METHOD_NAME, mes, logID );
  
      HJJMF retJmf = new HJJMF ();
      retJmf.parse ( mes );
  
      List resArray = retJmf.getAttResponseArray();
      
      // Only the first response whose refID equals the sent ID is returned; any other responses in
      // the reply are dropped.
      for ( int i = 0; i < resArray.size(); i++ ) {
        HJResponse res = ( HJResponse )resArray.get ( i );
        if ( ID.equals ( res.getAttrefID()) ) {
          return res;
        }
      }
      // Code 10902 means the reply parsed but held no matching response; the next catch rethrows
      // it unchanged instead of wrapping it as 10913.
      throw new ServiceImplException ( 10902 );
    }
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      // Any other Throwable is logged and rethrown as 10913; the text holds only the stack frames,
      // one per line, not the exception's type or message.
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10913, 
          msg.toString() );
    }
  }
  

  
  /**
   * ＪＭＦ文字列を送信して応答文字列をＪＭＦオブジェクトに解釈した結果を返す。
   * 送信したコマンドまたはクエリと同じIDを持つ Response が返れば、
   * 返信ＪＭＦの内容が ioJMF に格納される。
   * @param ioJMF HJJMF
   * @return HJResponse
   * @throws ServiceImplException　通信エラー、対応する応答がない場合等。
   * @see jp.co.pelvalix.egl.hjapi.http.HJWebDavConnection#Post(HJCommand)
   */
  public HJResponse Post ( HJJMF ioJMF ) throws ServiceImplException {
    final String METHOD_NAME = "Post(HJJMF)";
    
    // ID ends as the last query's ID when the document has queries, else the last command's ID,
    // else ""; responses to other requests in the same document are never matched.
    String ID = "";
    List cmdArray = ioJMF.getAttCommandArray();
    for ( int i = 0; i < cmdArray.size(); i++ ) {
      HJCommand cmd = ( HJCommand )cmdArray.get ( i );
      ID = cmd.getAttID();
    }
    List queryArray = ioJMF.getAttQueryArray();
    for ( int i = 0; i < queryArray.size(); i++ ) {
      HJQuery query = ( HJQuery )queryArray.get ( i );
      ID = query.getAttID();
    }

    try {
      // The request and its reply are logged under one ID, so the log search can pair them.
      long logID = nextLogID();
      // ioJMF is sent as the caller built it; unlike the other overloads, no sender or device ID
      // is set here.
      String mes = ioJMF.makeTextDocument ( );

      notice ( METHOD_NAME, mes, logID );
      mes = mCore.post ( mes, mJobServletURL, "UTF-8" );
      notice ( METHOD_NAME, mes, logID );
  
      HJJMF retJmf = new HJJMF ();
      retJmf.parse ( mes );
  
      List resArray = retJmf.getAttResponseArray();
      
      for ( int i = 0; i < resArray.size(); i++ ) {
        HJResponse res = ( HJResponse )resArray.get ( i );
        if ( ID.equals ( res.getAttrefID()) ) {
          // Only on a match is ioJMF cleared and refilled from the reply text; when nothing
          // matches or posting fails, ioJMF still holds the request as sent.
          ioJMF.clear();
          ioJMF.parse ( mes );
          return res;
        }
      }
      throw new ServiceImplException ( 10902 );
    }
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10913, 
          msg.toString() );
    }
  }

  
  
  /**
   * ＪＭＦ文字列を送信する。応答のＪＭＦは無視する。
   * @param inSignal HJSignal
   * @throws ServiceImplException　通信エラー等。
   */
  public void Post_Signal ( HJSignal inSignal ) throws ServiceImplException {
    final String METHOD_NAME = "Post_Signal()";

    // The signal travels with the same fixed sender and device IDs as the command overloads.
    HJJMF jmf = new HJJMF();
    jmf.setAttSenderID ( "JobClient" );
    jmf.setAttDeviceID ( "JobServer" );
    jmf.addNodeSignal ( inSignal );
    
    try {
      // The request and its reply are logged under one ID, so the log search can pair them.
      long logID = nextLogID();
      String mes = jmf.makeTextDocument ( );

      notice ( METHOD_NAME, mes, logID );
      // The reply text returned by post is discarded, so mes still holds the sent document for the
      // following notice.
      mCore.post ( mes, mJobServletURL, "UTF-8" );
      notice ( METHOD_NAME, mes, logID );
    }
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10913, 
          msg.toString() );
    }
  }
  
  
  
  /**
   * ＪＭＦ文字列を送信して応答文字列をＪＭＦオブジェクトに解釈した結果を返す。
   * inCmdList に渡したコマンド順に、応答が整理されて返される。
   * 対応する応答がないコマンドの要素は null になる。
   * @param inCmdList HJCommand[]
   * @return HJResponse[]
   * @throws ServiceImplException　通信エラー等。
   */
  public HJResponse[] Post ( HJCommand[] inCmdList ) throws ServiceImplException {
    final String METHOD_NAME = "Post(HJCommand[])";

    HJJMF jmf = new HJJMF();
    jmf.setAttSenderID ( "JobClient" );
    jmf.setAttDeviceID ( "JobServer" );

    // Both arrays are indexed like inCmdList, so retResponse[i] answers inCmdList[i].
    HJResponse[] retResponse = new HJResponse[inCmdList.length];
    String[] IDList = new String[inCmdList.length];

    // A null element throws here, outside the try, so that exception reaches the caller unwrapped
    // rather than as 10913.
    for ( int i = 0; i < inCmdList.length; i++ ) {
      jmf.addNodeCommand ( inCmdList[i] );
      IDList[i] = inCmdList[i].getAttID();
    }

    try {
      // The request and its reply are logged under one ID, so the log search can pair them.
      long logID = nextLogID();
      String mes = jmf.makeTextDocument ( );

      notice ( METHOD_NAME, mes, logID );
      mes = mCore.post ( mes, mJobServletURL, "UTF-8" );
      notice ( METHOD_NAME, mes, logID );
  
      HJJMF retJmf = new HJJMF ();
      retJmf.parse ( mes );
  
      List resArray = retJmf.getAttResponseArray();
      
      // Example: IDs {"a","b"} with reply refIDs {"b","c"} give {null, response b}. A duplicate
      // refID yields the first match, two commands with the same ID get the same response, and a
      // null command ID throws inside the try and becomes 10913.
      for ( int i = 0; i < IDList.length; i++ ) {
        retResponse[i] = null;

        for ( int j = 0; j < resArray.size(); j++ ) {
          HJResponse res = ( HJResponse )resArray.get ( j );
          if ( IDList[i].equals ( res.getAttrefID()) ) {
            retResponse[i] = res;
            break;
          }
        }
      }
      // Unlike the single-request overloads, missing responses never raise 10902; an empty
      // inCmdList still posts a document with no commands and returns an empty array.
      return retResponse;
    }
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10913, 
          msg.toString() );
    }
  }
  
  
  
  /**
   * 転送対象ＵＮＣパスと転送元ＵＲＬパスを渡してＧＥＴを実行する。
   * 取得後、ファイルの更新日時を inPath の更新日時に合わせる。
   * @param inPath Path
   */
  public void Get ( final Path inPath ) throws ServiceImplException {
    final String METHOD_NAME = "Get()";
    
    try {
      // Both the local UNC path and the URL go through mixDakuten, whereas put converts only the
      // URL.
      String localPath = 
        DakutenMixer.mixDakuten ( inPath.getAbsoluteUNCPath() );
      String urlPath = 
        DakutenMixer.mixDakuten ( inPath.getRelativeURLPath() );
      
      // get11 reports failure with false, which becomes 10904 before any timestamp is touched.
      if ( mCore.get11 ( urlPath, localPath ) == false ) {
        error ( METHOD_NAME, "GET NG:" + urlPath );
        throw new ServiceImplException ( 10904 );
      }
      
      // The time comes from inPath when it has one; otherwise an existing local file is given its
      // own time again. If neither is available, -1 reaches File.setLastModified, which throws
      // IllegalArgumentException for negative values, and the catch turns that into 10904 after
      // the download has happened.
      Date dt = inPath.getLastModified();
      long lastModified = -1L; // long型はnullを持たないためその値に代用
      if ( dt != null ) {
        lastModified = dt.getTime();
      }
      else {
        File localFile = new File ( localPath );
        if ( localFile.exists() )
          lastModified = localFile.lastModified();
      }
      new File(localPath).setLastModified(lastModified);

      notice ( METHOD_NAME, "GET OK:" + urlPath );
    }
    
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      // Any other failure, including the timestamp step, carries the same code 10904 as a failed
      // GET, plus the stack frames.
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10904, 
          msg.toString() );
    }
  }
  
  
  
  /**
   * ＵＲＬパスのデータをバイト配列で取得する。
   * @param inPath Path
   * @return 取得したデータ本体。
   * @throws ServiceImplException 取得に失敗した場合。
   */
  public byte[] GetBody ( final Path inPath ) throws ServiceImplException {
    final String METHOD_NAME = "GetBody()";
    
    try {
      String urlPath = 
        DakutenMixer.mixDakuten ( inPath.getRelativeURLPath() );
      
      // getData signals failure with null; any non-null array, even an empty one, is returned as
      // the body.
      byte[] res = mCore.getData ( urlPath );
      if ( res == null ) {
        error ( METHOD_NAME, "GET NG:" + urlPath );
        throw new ServiceImplException ( 10904 );
      }
      notice ( METHOD_NAME, "GET OK:" + urlPath );

      return res;
    }
    
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10904, 
          msg.toString() );
    }
  }

  
  

  
  /**
   * フォルダ配下のファイルをＧＥＴし、サブフォルダに対して再帰的に呼び出す。
   * @param inURL 取得元フォルダのＵＲＬパス。
   * @param inUNC 保存先フォルダのＵＮＣパス。
   * @throws ServiceImplException
   */
  public void GetFolder ( String inURL, String inUNC ) 
    throws ServiceImplException {
    // PropFindDepth1 clears and fills both lists with bare last path segments, not full paths.
    List fileList = new ArrayList();
    List folderList = new ArrayList();

    PropFindDepth1 ( inURL, fileList, folderList );
    
    // inUNC and inURL are joined to names with no separator added, so both must end with one; the
    // recursion below keeps that, e.g. "/d/" with folder "s" gives "/d/s/".
    for ( int i = 0; i < fileList.size(); i++ ) {
      String fileName = ( String )fileList.get( i );
      Path path = new Path ( 
          inUNC + fileName, 
          inURL + fileName );
      // Files are fetched before subfolders; with no try here, the first failing Get or
      // PropFindDepth1 stops the walk and files already fetched stay on disk.
      Get ( path );
    }

    for ( int i = 0; i < folderList.size(); i++ ) {
      String folderName = ( String ) folderList.get( i );
      String childURL = inURL + folderName + "/";
      // The local side uses the platform separator while the URL side always uses "/".
      String childUNC = inUNC + folderName + File.separator;
      
      // Recursion depth follows the remote folder depth.
      GetFolder ( childURL, childUNC );
    }
  }
 
  
  
  /**
   * ＷｅｂＤＡＶのＭＫＣＯＬを実行する。
   * @param inURL フォルダのＵＲＬ。
   * @throws ServiceImplException ＷｅｂＤＡＶの主なエラー。
   */
  public void MKCol ( final String inURL ) throws ServiceImplException {
    final String METHOD_NAME = "MKCol()";
    
    try {
      String url = 
        DakutenMixer.mixDakuten ( inURL );

      // MKCOL failure reported as false becomes 10903; the log shows the converted URL.
      if ( mCore.mkcol ( url ) == false ) {
        error ( METHOD_NAME, "MKCOL NG:" + url );
        throw new ServiceImplException ( 10903 );
      }
      notice ( METHOD_NAME, "MKCOL OK:" + url );
    }
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10903, 
          msg.toString() );
    }
  }
  
  
  
  /**
   * ＷｅｂＤＡＶのＰＲＯＰＦＩＮＤを実行する。
   * @param inURL 調べるフォルダのＵＲＬパス文字列。
   * @param outFileList ＵＲＬの階層下にあるファイルが列挙される。
   * @param outFolderList ＵＲＬの階層下にあるフォルダが列挙される。
   * @throws ServiceImplException ＷｅｂＤＡＶの主なエラー。
   */
  public void PropFindDepth1 ( String inURL, List outFileList, List outFolderList )
    throws ServiceImplException {
    final String METHOD_NAME = "PropFindDepth1()";

    try {
      // The lists are cleared first, so a null reception or an empty listing leaves the caller
      // with two empty lists rather than earlier contents.
      outFileList.clear();
      outFolderList.clear();

      inURL = DakutenMixer.mixDakuten ( inURL );

      // Depth 1 asks for the folder and its direct children only, which is why GetFolder recurses
      // for deeper levels.
      Reception re = mCore.propfind ( inURL, 1 );

      // A null Reception is treated as an empty folder, not as an error.
      if ( re == null ) {
        return;
      }
      
      FileProperties it = re.getFileProperties();
      if ( ! it.hasNextFileProperty() ) {
        return;
      }
      
      // 先頭は自分の属性
      it.getNextFileProperty();
      
      while ( it.hasNextFileProperty() ) {
        // エントリの属性を取得
        FileProperty prp = it.getNextFileProperty();
        // Only the last path segment is kept: "/a/b/c.txt" gives "c.txt", "/a/b/" gives "b".
        URL _url = prp.getHref();
        // URL.getPath does not percent-decode, so names keep any escapes present in the href.
        String _name = _url.getPath();
        if ( _name.endsWith ( "/" ) ) {
          _name = _name.substring ( 0, _name.length() - 1 );
        }
        int fileIndex = _name.lastIndexOf ( "/" );
        if ( fileIndex >= 0 ) {
          _name = _name.substring ( fileIndex+1, _name.length() );
        }
        
        // エントリを追加
        if ( prp.isCollection() ) {
          outFolderList.add ( _name );
        } else {
          outFileList.add ( _name );
        }
      }
    }
    catch ( Throwable t ) {
      // With no separate ServiceImplException branch, every exception here, whatever its code, is
      // rewrapped as 10903.
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10903, 
          msg.toString() );
    }
  }
  
  
  
  /**
   * フォルダを転送する。
   * @param inPath Path
   */
  public void PutFolder ( Path inPath ) throws ServiceImplException {
    // srcPath is a local path and dstPath a URL path; children are joined to both with "/".
    String srcPath = inPath.getAbsoluteUNCPath();
    String dstPath = inPath.getRelativeURLPath();
    File dir = new File ( srcPath );
    final String SEPA = "/";
  
    // A plain file is uploaded directly, with no MKCOL.
    if ( dir.isFile() ) {
      Put ( inPath );
      return;
    }
    
    // The remote collection is created before its contents; if MKCol throws, nothing below it is
    // uploaded.
    MKCol ( dstPath );
    
    // list() returns null when srcPath is not a readable directory, e.g. missing, so such a path
    // still gets its remote collection but uploads nothing.
    String[] contents = dir.list();
    if ( contents == null ) 
      return;
    
    // Children are handled depth-first; the first failure propagates and stops the rest, leaving
    // earlier uploads on the server.
    for ( int i = 0; i < contents.length; i++ ) {
      String srcLocalPath = srcPath + SEPA + contents[i];
      String dstURLPath = dstPath + SEPA + contents[i];
      Path childPath = new Path ( 
          srcLocalPath, 
          dstURLPath
      );
      
      File srcFile = new File ( srcLocalPath );
      if ( srcFile.isDirectory() ) {
        PutFolder ( childPath );
      } else {
        Put ( childPath );
      }
    }
  }

  /**
   * ＰＵＴを実行する。
   * @param inPath Path
   * @throws ServiceImplException ＷｅｂＤＡＶの主なエラー。
   */
  public void Put ( final Path inPath ) throws ServiceImplException {
    // Put reorders the Path into put's URL-first argument order.
    put ( inPath.getRelativeURLPath(), inPath.getAbsoluteUNCPath() );
  }

  /**
   * ＰＵＴの共有化コード。
   * 引数を ＵＲＬ方式、ＵＮＣ方式という順に書いておくことに注意。
   * @param inUploadURL アップロードファイルの実名が入った添付先ＵＲＬ。
   * @param inSrcFilePath アップロードするファイルのＵＮＣパス。
   * @throws ServiceImplException ＷｅｂＤＡＶの主なエラー。
   */
  public void put ( final String inUploadURL, final String inSrcFilePath )
    throws ServiceImplException {
    final String METHOD_NAME = "put()";

    try {
      // put11 takes the local path first, the reverse of this method's argument order. Like the
      // other calls, the URL goes through mixDakuten; the local path is used as given.
      if ( mCore.put11 ( inSrcFilePath, DakutenMixer.mixDakuten ( inUploadURL ) ) == false ) {
        // put11 reporting false becomes 10916; the log shows the URL before conversion.
        error ( METHOD_NAME, "PUT NG:" + inUploadURL );
        throw new ServiceImplException ( 10916 );
      }
      notice ( METHOD_NAME, "PUT OK:" + inUploadURL );
    }
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10916, 
          msg.toString() );
    }
  }
  
  
  /**
   * ＷｅｂＤＡＶのＤＥＬＥＴＥを実行する。
   * @param inPath Path
   * @throws ServiceImplException ＷｅｂＤＡＶの主なエラー。
   */
  public void Delete  ( final Path inPath ) throws ServiceImplException {
    final String METHOD_NAME = "Delete()";

    try {
      String urlPath = 
        DakutenMixer.mixDakuten ( inPath.getRelativeURLPath() );
      
      // DELETE failure reported as false becomes 10917; other failures get the same code with
      // stack frames.
      if ( mCore.delete ( urlPath ) == false ) {
        error ( METHOD_NAME, "DELETE NG:" + urlPath );
        throw new ServiceImplException ( 10917 );
      }
      notice ( METHOD_NAME, "DELETE OK:" + urlPath );
    }
    catch ( ServiceImplException se ) {
      throw se;
    }
    catch ( Throwable t ) {
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10917, 
          msg.toString() );
    }
  }
  
  
  
  /**
   * ＵＲＬのファイル情報を取得する。
   * @param inURL String
   * @return 結果ファイル情報を示す専用クラス。
   * @throws ServiceImplException ＷｅｂＤＡＶの主なエラー。
   */
  public PropFind_Result PropFind ( String inURL ) throws ServiceImplException {
    final String METHOD_NAME = "PropFind()";

    try {
      String url = 
        DakutenMixer.mixDakuten ( inURL );
      // The core's head call with depth 1 produces the PropFind_Result, which is returned without
      // any check here.
      return mCore.head ( url, 1 );
    }
    catch ( Throwable t ) {
      // Any exception, including a ServiceImplException from the core, is rewrapped as 10903.
      StringBuffer msg = new StringBuffer();
      java.lang.StackTraceElement[] stackFrames = t.getStackTrace();
      for ( int i = 0; i < stackFrames.length; i++ ) {
        msg.append ( stackFrames[i].toString() + "\n" );
      }
      error ( METHOD_NAME, msg.toString() );
      throw new ServiceImplException ( 10903, 
          msg.toString() );
    }
  }
  
  /**
   * ポストごとに別のログIDを返す（同じミリ秒に送られたポストも区別する）
   */
  private static synchronized long nextLogID ( ) {
    // Example: last ID 1000 and clock 1000 give 1001; a second call in that millisecond gives
    // 1002; once the clock reads 1500 the ID jumps to 1500. IDs strictly increase across all
    // instances because the counter is static and the method synchronized.
    sLastLogID = Math.max ( sLastLogID + 1, System.currentTimeMillis() );
    return sLastLogID;
  }

  private void notice ( String inMethod, String inStr ) {
    // Without an explicit ID the current time is used, so entries from the same millisecond can
    // share one.
    notice ( inMethod, inStr, System.currentTimeMillis() );
  }

  private void notice ( String inMethod, String inStr, long inID ) {
    Logger logger = ConfigMap.getLogger();
    logger.notice ( new JobMessage ( CLASSNAME, inMethod, inStr, inID ) );
  }
  
  private void error ( String inMethod, String inStr ) {
    Logger logger = ConfigMap.getLogger();
    // Error entries are tagged with the current time, not a nextLogID value, so they are not
    // paired with a request.
    long tm = System.currentTimeMillis();
    logger.error ( new JobMessage ( CLASSNAME, inMethod, inStr, tm ) );
  }
}
