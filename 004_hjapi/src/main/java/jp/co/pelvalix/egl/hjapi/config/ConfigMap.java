/*
 * Defines the folder and file names of the job store and builds path strings from them, along with
 * a process-wide logger and debug flag. Paths come in two groups. System-level ones start from
 * getURL_JobSystemRoot, which is "/" followed by the job/data root. Per-job ones start from a
 * JobEntity's relative URL path and add a subfolder, mostly under the ".db" folder. Every path is
 * joined segment by segment with FileOperation.connectURL. getLogger creates a default logger on
 * first use and setupLogger replaces it, so callers that already hold the old instance keep
 * writing to it.
 */
package jp.co.pelvalix.egl.hjapi.config;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobRootEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitTypeDef;
import jp.co.pelvalix.egl.hjapi.user.User;
import jp.co.pelvalix.egl.stuff.log.Logger;

/**
 * 目的：FEC内URLとパスを作成するクラス
 */
public class ConfigMap {
  /** デバッグモード */
  private static boolean mDebugMode = false;
  /** デバッグモード設定 */
  public static synchronized void setDebugMode(boolean inValue){
    // Only stores the flag; getDebugMode is its only reader in this class. Synchronized on the
    // class, sharing a monitor with getLogger and both setupLogger overloads.
    mDebugMode = inValue;
  }
  /** デバッグモード取得 */
  public static boolean getDebugMode(){
    return mDebugMode;
  }
  /** ロガー */
  private static Logger mLogger = null;
  //ConfigMap内クラスフィールド
  private static final String FOLDER_NAME_JOB       = "job";			// ＪＯＢ情報格納先
  private static final String FOLDER_NAME_DATA      = "data";		  // ＪＯＢ作業ディレクトリ
  
  // ロガー取得メソッド
  public static synchronized Logger getLogger(){
    // Creates the logger only on the first call when setupLogger has not run; once set, every
    // later call returns the same instance until a setupLogger call replaces it.
    if(mLogger == null){
      // The default logger gets level 0, no console echo and no appended output stream.
      mLogger = new JobLogger(0,false);
    }
    return mLogger;
  }
  
  /**
   * Builds a file-backed logger with level 10 and the rolling settings fixed here; inSysOutSW also
   * echoes log lines to the console and redirects System.out and System.err.
   */
  public static synchronized void setupLogger(String inLogFolderName,boolean inSysOutSW) {
    //ログ取得ディレクトリ(ディレクトリが存在しない場合は作成する)
    try {
      File loggerFolder = new File(inLogFolderName);
      // mkdirs creates any missing parent folders, and its result is ignored, so a folder that
      // already exists is fine.
      loggerFolder.mkdirs();
      // The 1024 * 512 (524288) and 40 sit in the positions the other overload fills with
      // inMaxSize and inFileCount.
      JobOutputStream jos = new JobOutputStream(loggerFolder, "HiJob", ".txt",
          1024 * 512, 40);
      int logLevel = 10;
      JobLogger logger = new JobLogger(logLevel,inSysOutSW);
      logger.appendOutput(jos);
      // The field is assigned only after the stream is built, so if the JobOutputStream
      // constructor throws IOException the previous logger stays in place.
      mLogger = logger;
    } catch (IOException ioe) {
      
    }
  }
  /**
   * Same as the other overload, but the size, file count and level come from the caller, and
   * console echo is always off.
   */
  public static synchronized void setupLogger(String inLogFolderName,int inMaxSize,int inFileCount,int inLogLevel) {
    //ログ取得ディレクトリ(ディレクトリが存在しない場合は作成する)
    try {
      File loggerFolder = new File(inLogFolderName);
      loggerFolder.mkdirs();
      JobOutputStream jos = new JobOutputStream(loggerFolder, "HiJob", ".txt",
          inMaxSize, inFileCount);
      JobLogger logger = new JobLogger(inLogLevel,false);
      logger.appendOutput(jos);
      mLogger = logger;
      // Records the arguments through the new logger. For example, ("logs", 524288, 40, 10) logs
      // "setupLogger(logs,524288,40,10)" with the text "create JobLogger.".
      mLogger.debug(new JobMessage("ConfigMap",
          "setupLogger(" + inLogFolderName + "," + inMaxSize + "," + inFileCount + "," + inLogLevel + ")",
          "create JobLogger."));
    } catch (IOException ioe) {
      
    }
  }
  
  
  //URL指定関連メソッド
  //対象ＪＯＢ作業DIR用
  private static final String DIR_JOB_ROOT           = FileOperation.connectURL(FOLDER_NAME_JOB,FOLDER_NAME_DATA); // ROOTフォルダURL(job/data)
  private static final String FOLDER_NAME_GENERAL    = "General";  // ＭＳＤＢ情報格納先
  /**
   * Holds the same literal as FOLDER_NAME_GENERAL; getURL_Finished and getURL_FinishedXML place
   * this folder under a job root.
   */
  private static final String DIR_JOB_ROOT_FINISHED  = "General";  // ＭＳＤＢ情報格納先
  private static final String DIR_JOB_GENERAL        = ""; 
  private static final String DIR_JOB_HFM_ERROR      = "HFMError"; 
  private static final String FOLDER_NAME_DB         = ".db";         // ＭＳＤＢ情報格納先
  private static final String FOLDER_NAME_TF2DATA    = "_Sigorg";	  // ＴＦ２印刷用格納先
  /**
   * Each DIR_JOB_* value built here is computed once at class initialization by joining a
   * subfolder under FOLDER_NAME_DB; the per-job getURL_ methods then append it after the job's
   * relative path.
   */
  private static final String DIR_JOB_TF2DATA        = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_TF2DATA);
  private static final String FOLDER_NAME_LOG        = "Log"; 	// MSDB・FMT作成LOG用格納先
  private static final String DIR_JOB_LOG            = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_LOG);
  private static final String FOLDER_NAME_WORK       = "Work"; // MSDB・FMT,作業データ格納先
  private static final String DIR_JOB_WORK           = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_WORK);
  private static final String FOLDER_NAME_CONTENTS   = "Contents";// 目次一式格納先
  private static final String FOLDER_NAME_PAGE       = "Pages";    // ページ格納先
  private static final String FOLDER_NAME_CONTENTSTICKET = "Tickets";// チケットフォルダ名
  private static final String DIR_JOB_CONTENTS       = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_CONTENTS);
  private static final String FOLDER_NAME_SIGNATURE  = "Signature";
  private static final String DIR_JOB_SIGNATURE      = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_SIGNATURE);
  private static final String FOLDER_NAME_SIGNATURE_TEMP  = ".Signature";
  private static final String DIR_JOB_SIGNATURE_TEMP      = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_SIGNATURE_TEMP);
  private static final String DIR_TEMPLATE           = "template";
  public static final String getDIR_TEMPLATE(){
    return DIR_TEMPLATE;
  }
  private static final String FOLDER_NAME_PAGEASSIGNMENT = "PageAssignment";
  private static final String DIR_JOB_PAGEASIGNMENT      = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_PAGEASSIGNMENT);
  private static final String FOLDER_NAME_TEMPORARY  = "tmp";
  private static final String DIR_JOB_TEMPORARY      = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_TEMPORARY);
  /**
   * Must stay below DIR_JOB_TEMPORARY, because a static initializer cannot read a field declared
   * later by its simple name; the result is the PPF folder inside ".db" then "tmp".
   */
  private static final String DIR_JOB_TEMPORARY_PPF  = FileOperation.connectURL(DIR_JOB_TEMPORARY,"PPF");
  private static final String FOLDER_NAME_WORKEDITTICKET  = ".WorkEditTicket";
  private static final String FOLDER_NAME_TICKET     = "Tickets";
  private static final String FOLDER_NAME_INPUT      = "Input";
  private static final String FOLDER_NAME_OUTPUT     = "Output";
  /**
   * Input and output ticket folders are placed under this path by getURL_InputTicketRoot and
   * getURL_OutputTicketRoot.
   */
  private static final String DIR_JOB_TICKETROOT     = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_TICKET);
  
  private static final String FOLDER_NAME_SUBMITINFO = "SubmitInfo";
  private static final String FOLDER_NAME_SMT_CONTENTS = "Contents";
  private static final String FOLDER_NAME_SMT_PAGEINFO = "PageInfo";
  private static final String FOLDER_NAME_SMT_SURFACE  = "Surface";
  /**
   * getURL_SubmitInfoListDIR adds one of the three SMT folder names below it, depending on the
   * submit type.
   */
  private static final String DIR_JOB_SUBMITINFO       = FileOperation.connectURL(FOLDER_NAME_DB,FOLDER_NAME_SUBMITINFO);

  //対象HotFolderDIR用
  private static final String DIR_HF_ROOT             = "HFRoot";       // HOTFOLDER用フォルダ名
  /**
   * Used only by getURL_HotFolderSystemRootAPPE, a second hot-folder root next to DIR_HF_ROOT.
   */
  private static final String DIR_HF_ROOT_APPE        = "HFRoot_adv";   // HOTFOLDER用フォルダ名

  //ログファイル
  private static final String LOGFILE_IMPORT_TF2JOB   = "ImportTF2JOB.txt";   //取込処理ログ(ファイル名)
  private static final String LOGFILE_OPTIMIZE_JOB    = "JobOptimizeLog.txt";   //ジョブ最適化ログ(ファイル名)
  private static final String LOGFILE_MAINTENANCE_UNLOCK = "MaintenanceUnlockLog.txt";   //メンテナンス強制ロック解除処理ログ(ファイル名)
  private static final String LOGFILE_EXPORT_FILE = "ExportFileLog.txt";      // Exportログ(ファイル名)
  private static final String LOGFILE_EXPORT_FILE_ERROR = "ExportFileError.txt";  // Exportエラーログ(ファイル名)
  //FEC用URLファイル
  private static final String FILE_JOB_ROOT_LIST    = "JobRootList.xml"; // JobRootList管理用XMLファイル名
  private static final String FILE_LINKED_WORK_LIST  = "LinkedWorkList.xml";
  private static final String FILE_SUBMIT_LINK_LIST = "SubmitLinkList.xml";

  private static final String FILE_JOB_ROOT          = "JobList.xml";     // JOBROOT管理用XMLファイル名
  private static final String FILE_FINISHED_LIST     = "FinishedList.xml";
  private static final String FILE_JOB_PROPERTY      = "JobProperty.xml";  // ＪＯＢデータ（ＸＭＬ）ファイル名
  private static final String FILE_CONTENTS_LIST     = "ContentsList.xml"; // 目次一式JDF（ＸＭＬ）ファイル名
  private static final String FILE_CONTENT           = "Content.xml";      // 目次JDF（ＸＭＬ）ファイル名
  private static final String FILE_PAGEASSIGNMENT_LIST = "PageAssignment.xml";     
  private static final String FILE_WORK_LIST         = "WorkList.xml";    // ＭＳＤＢ・ＦＭＴ素材情報（ＸＭＬ）ファイル名
  private static final String FILE_PAGETYPE_LIST	   = "PageTypeList.xml";
  private static final String FILE_JOBIMPOSITION     = "JobImposition.xml"; // JobImposition.xml
  private static final String FILE_USERINFO_LIST     = "UserInfoList.xml";
  private static final String FILE_LEVELINFO_LIST    = "LevelInfoList.xml";
  private static final String FILE_EVENTCODERELATION_LIST = "EventCodeRelationList.xml";
  private static final String FILE_RC_CONFIG         = "JobMngConfig.xml"; // リモート管理コンフィグ＿ＸＭＬ
  private static final String FILE_RC_LOCATION_MAP   = "LocationMap.xml"; //リモート管理用ラベルＭａｐ
  //HotFolder内ファイル
  private static final String FILE_HF_PROPERTY       = ".property"; // プロパティ設定 
  private static final String FILE_HF_TEMPLATE       = ".template"; // テンプレート設定
  private static final String FILE_IMP_IMPROPERTY    = ".improperty"; // プロパティ設定 
  //テンプレートファイル
  private static final String FILE_LAYOUTJDF         = "layout.jdf"; // テンプレートアンバンドルjdfファイル名
  /**
   * Holds the same file name as FILE_LAYOUTJDF, but each has its own getter.
   */
  private static final String FILE_SURFACE_IMPJDF    = "layout.jdf"; //　面付け用jdfファイル名

  // ＥＡのカラーテーブル名称
  private static final String FILE_EA_COLORTABLE = "EA_ColorTable.txt";
  // ＴＦのカラーテーブル名称
  private static final String FILE_TF_COLORTABLE = "TF_ColorTable.txt";
  
  /**
   * Returned by both getSystemLogJob and getFOLDER_NAME_LOG.
   */
  private static final String DIR_SYSTEM_LOG_JOB     = "log/job";	    //ログ出力先Path
  public static String getSystemLogJob(){
    return DIR_SYSTEM_LOG_JOB;
  }

  private static final String FOLDER_NAME_PROGRESS   = "Progress"; 
  private static final String DIR_COLORLIST          = "parts/colorlist";
  //SubmitInfoＸＭＬ
  private static final String FILE_SMT_SUBMITINFOLIST = "SubmitInfoList.xml";
  private static final String FILE_SMT_SUBMITINFO  = "SubmitInfo.xml";

  /////////////////////////////
  //  各種URL取得用メソッド////
  /////////////////////////////
  
  /**
   * @JAVADOC
   * システムオペレータユーザを示すユーザインスタンスを取得する。
   * @return User システムオペレータユーザインスタンス
   */
  public static User getSystemUser() {
    // Builds a new User on every call, so callers never share one instance.
    return new User("system","system", "localhost");
  }
  /**
   * Returns the same value as getSystemLogJob, not the "Log" folder under ".db"; that one comes
   * from getDIR_JOB_LOG.
   */
  public static final String getFOLDER_NAME_LOG(){
    return DIR_SYSTEM_LOG_JOB;
  }
  public static final String getFOLDER_NAME_DATA(){
    return FOLDER_NAME_DATA;
  }
  public static final String getFOLDER_NAME_CONTENTS(){
    return FOLDER_NAME_CONTENTS;
  }
  public static final String getFOLDER_NAME_PAGE(){
    return FOLDER_NAME_PAGE;
  }
  public static final String getFOLDER_NAME_CONTENTSTICKET(){
    return FOLDER_NAME_CONTENTSTICKET;
  }
  // JobSystemRootDIR配下
  public static final String getDIR_JOB_ROOT(){
    return DIR_JOB_ROOT;
  }
  public static final String getDIR_JOB_ROOT_FINISHED(){
    return DIR_JOB_ROOT_FINISHED;
  }
  public static final String getDIR_JOB_GENERAL(){
    return DIR_JOB_GENERAL;
  }
  public static final String getDIR_JOB_HFMError(){
    return DIR_JOB_HFM_ERROR;
  }
  // ＪＯＢディレクトリ配下（.db）
  public static final String getDIR_JOB_DB(){
    return FOLDER_NAME_DB;
  }
  public static final String getDIR_JOB_TF2DATA(){
    return DIR_JOB_TF2DATA;
  }
  public static final String getDIR_JOB_WORK(){
    return DIR_JOB_WORK;
  }
  public static final String getDIR_JOB_CONTENTS(){
    return DIR_JOB_CONTENTS;
  }
  public static final String getDIR_JOB_SIGNATURE(){
    return DIR_JOB_SIGNATURE;
  }
  public static final String getDIR_JOB_SIGNATURE_TEMP(){
    return DIR_JOB_SIGNATURE_TEMP;
  }
  public static final String getDIR_JOB_PAGEASIGNMENT(){
    return DIR_JOB_PAGEASIGNMENT;
  }
  // ＪＯＢディレクトリ配下（tmp）
  public static final String getDIR_JOB_TEMPORARY(){
    return DIR_JOB_TEMPORARY;
  }
  public static final String getDIR_JOB_TEMPORARY_PPF(){
    return DIR_JOB_TEMPORARY_PPF;
  }
  /**
   * Returns only the folder name; getURL_WorkEditTicketRoot gives its full place inside a job's
   * ".db/tmp".
   */
  public static final String getDIR_JOB_WORKEDITTICKET_ROOT(){
    return FOLDER_NAME_WORKEDITTICKET;
  }
  
  
  public static final String getDIR_JOB_TICKET_ROOT(){
    return DIR_JOB_TICKETROOT;
  }
  public static final String getFOLDER_NAME_TICKET(){
    return FOLDER_NAME_TICKET; 
  }
  public static final String getFOLDER_NAME_SIGNATURE(){
    return FOLDER_NAME_SIGNATURE; 
  }
  /**
   * Returns the bare "Input" name; getURL_InputTicketRoot puts it under a job's ticket root.
   */
  public static final String getDIR_JOB_TICKET_ROOT_INPUT(){
    return FOLDER_NAME_INPUT;
  }
  public static final String getDIR_JOB_TICKET_ROOT_OUTPUT(){
    return FOLDER_NAME_OUTPUT;
  }
  
  public static final String getDIR_COLORLIST(){
    return DIR_COLORLIST;
  }

  public static final String getFILE_JOB_ROOT_LIST(){
    return FILE_JOB_ROOT_LIST;
  }
  public static final String getFILE_LINKED_WORK_LIST(){
    return FILE_LINKED_WORK_LIST;
  }
  public static final String getFILE_SUBMIT_LINK_LIST(){
    return FILE_SUBMIT_LINK_LIST;
  }
  public static final String getFILE_JOB_ROOT(){
    return FILE_JOB_ROOT;
  }
  public static final String getFILE_FINISHED_LIST(){
    return FILE_FINISHED_LIST;
  }
  public static final String getFILE_JOB_PROPERTY(){
    return FILE_JOB_PROPERTY;
  }
  public static final String getFILE_CONTENTS_LIST(){
    return FILE_CONTENTS_LIST;
  }
  public static final String getFILE_CONTENT(){
    return FILE_CONTENT;
  }
  public static final String getFILE_PAGEASSIGNMENT_LIST(){
    return FILE_PAGEASSIGNMENT_LIST;
  }
  public static final String getFILE_WORK_LIST(){
    return FILE_WORK_LIST;
  }
  public static final String getFILE_PAGETYPE_LIST(){
    return FILE_PAGETYPE_LIST;
  }
  public static final String getFILE_JOBIMPOSITION(){
    return FILE_JOBIMPOSITION;
  }
  public static final String getFILE_USERINFO_LIST(){
    return FILE_USERINFO_LIST;
  }
  public static final String getFILE_LEVELINFO_LIST(){
    return FILE_LEVELINFO_LIST;
  }
  public static final String getFILE_EVENTCODERELATION_LIST(){
    return FILE_EVENTCODERELATION_LIST;
  }
  public static final String getFILE_RC_CONFIG(){
    return FILE_RC_CONFIG;
  }
  public static final String getFILE_RC_LOCATION_MAP(){
    return FILE_RC_LOCATION_MAP;
  }
  // HotFolder内ファイル名
  public static final String getFILE_HF_PROPERTY(){
    return FILE_HF_PROPERTY;
  }
  public static final String getFILE_HF_TEMPLATE(){
    return FILE_HF_TEMPLATE;
  }
  public static final String getFILE_IMP_IMPROPERTY(){
    return FILE_IMP_IMPROPERTY;
  }
  public static final String getFILE_LAYOUTJDF(){
  	return FILE_LAYOUTJDF;
  }
  public static final String getFILE_SURFACE_IMPJDF(){
    return FILE_SURFACE_IMPJDF;
  }
  /** EA色ファイル名の取得  */
  public static String getFILE_EA_COLOR_TABLE() {
    return FILE_EA_COLORTABLE;
  }
  /** TF色ファイル名の取得  */
  public static String getFILE_TF_COLOR_TABLE() {
    return FILE_TF_COLORTABLE;
  }
  // URL Common
  public static final String getDIR_PROGRESS(){
    return FOLDER_NAME_PROGRESS;
  }

  //SubmitInfo
  public static final String getDIR_JOB_SUBMITINFO(){
    return DIR_JOB_SUBMITINFO;
  }
  public static final String getDIR_JOB_SUBMIT_CONTENTS(){
    return FOLDER_NAME_SMT_CONTENTS;
  }
  public static final String getDIR_JOB_SUBMIT_PAGEINFO(){
    return FOLDER_NAME_SMT_PAGEINFO;
  }
  public static final String getDIR_JOB_SUBMIT_SURFACE(){
    return FOLDER_NAME_SMT_SURFACE;
  }
  public static final String getFILE_SMT_SUBMITINFOLIST(){
    return FILE_SMT_SUBMITINFOLIST;
  }
  public static final String getFILE_SMT_SUBMITINFO(){
    return FILE_SMT_SUBMITINFO;
  }
  
  
  
  
  
  
  
  
  
  
  
  /**
   * 【仕様】<br>
   * 【機能】JobSystemRootを取得
   */
  public static final String getURL_JobSystemRoot(){
    // Prefixes "/" to the job/data root, so every system-level path built from this is absolute. A
    // new string is built on each call.
    StringBuffer buf = new StringBuffer();
    buf.append("/");
    buf.append(DIR_JOB_ROOT); 
    
    return buf.toString();
  }
  
  public static final String getURL_JobRootListXML(){
    String strBase = getURL_JobSystemRoot();
    // JobRootList.xml sits directly in the system root, as do the LinkedWorkList and
    // SubmitLinkList files below.
    String strbuf = FileOperation.connectURL(strBase,FILE_JOB_ROOT_LIST);
    return strbuf;
  }
  public static final String getURL_LinkedWorkListXML(){
    String strBase = getURL_JobSystemRoot();
    String strbuf = FileOperation.connectURL(strBase,FILE_LINKED_WORK_LIST);
    return strbuf;
  }
  public static final String getURL_SubmitLinkListXML(){
    String strBase = getURL_JobSystemRoot();
    String strbuf = FileOperation.connectURL(strBase,FILE_SUBMIT_LINK_LIST);
    return strbuf;
  }
  

  /**
   * 【仕様】
   * 【機能】JobRoot内のJobList.xmlのURLを取得
   */
  public static final String getURL_JobRootXML(JobRootEntity inJobRoot){
    String strBase = getURL_JobSystemRoot();
    // Inserts the job root's URL name between the system root and JobList.xml; inJobRoot and its
    // path must be non-null.
    String strbuf = FileOperation.connectURL(strBase,inJobRoot.getPath().getURLName());
    strbuf = FileOperation.connectURL(strbuf,FILE_JOB_ROOT);
    return strbuf;
  }
  /**
   * 【仕様】
   * 【機能】JobRoot内のFinishedフォルダのURLを取得
   */
  public static final String getURL_Finished(JobRootEntity inJobRoot){
    String strBase = getURL_JobSystemRoot();
    String strbuf = FileOperation.connectURL(strBase,inJobRoot.getPath().getURLName());
    // Adds the finished folder ("General") under the given job root; getURL_FinishedXML adds
    // FinishedList.xml one level below it.
    strbuf = FileOperation.connectURL(strbuf,DIR_JOB_ROOT_FINISHED);
    return strbuf;
  }
  public static final String getURL_FinishedXML(JobRootEntity inJobRoot){
    String strBase = getURL_JobSystemRoot();
    String strbuf = FileOperation.connectURL(strBase,inJobRoot.getPath().getURLName());
    strbuf = FileOperation.connectURL(strbuf,DIR_JOB_ROOT_FINISHED);
    strbuf = FileOperation.connectURL(strbuf,FILE_FINISHED_LIST);
    return strbuf;
  }


  /******************** JobDir *******************/
  /**
   * 【仕様】
   * 【機能】JobProperty位置を取得
   */
  public static final String getURL_JobProperty(JobEntity inJob){
    // Per-job paths start from the job's relative URL path, not from "/", so, unlike the
    // system-level ones, they come out relative. This one ends at the job's ".db" folder.
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),FOLDER_NAME_DB);
    return strbuf;
  }
  public static final String getURL_JobPropertyXML(JobEntity inJob){
    // Nests JobProperty.xml directly inside the job's ".db" folder.
    String strbuf = getURL_JobProperty(inJob);
    strbuf = FileOperation.connectURL(strbuf,FILE_JOB_PROPERTY);
    return strbuf;
  }
  public static final String getURL_General(JobEntity inJob){
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_GENERAL);
    return strbuf;
  }
  //ＪＯＢ作業ディレクトリ
  public static final String getURL_Temporary(JobEntity inJob){
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_TEMPORARY);
    return strbuf;
  }
  public static final String getURL_WorkEditTicketRoot(JobEntity inJob){
    // The work-edit ticket folder sits inside ".db/tmp", so it is derived from getURL_Temporary
    // rather than from the job path.
    String strbuf = getURL_Temporary(inJob);
    strbuf = FileOperation.connectURL(strbuf,FOLDER_NAME_WORKEDITTICKET);
    return strbuf;
  }
  
  /**
   * 【仕様】
   * 【機能】Contents位置を取得
   */
  public static final String getURL_Contents(JobEntity inJob){
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_CONTENTS);
    return strbuf;
  }
  public static final String getURL_ContentsListXML(JobEntity inJob){
    String strbuf = getURL_Contents(inJob);
    strbuf = FileOperation.connectURL(strbuf,FILE_CONTENTS_LIST);
    return strbuf;
  }

  /**
  * 【仕様】
  * 【機能】PageAssignment位置を取得
  */
  public static final String getURL_PageAssignment(JobEntity inJob){
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_PAGEASIGNMENT);
    return strbuf;
  }
  public static final String getURL_PageAssignmentListXML(JobEntity inJob){
    String strbuf = getURL_PageAssignment(inJob);
    strbuf = FileOperation.connectURL(strbuf,FILE_PAGEASSIGNMENT_LIST);
    return strbuf;
  }
  
  /**
   * 【仕様】
   * 【機能】JobImposition位置を取得
   */
  public static final String getURL_JobImposition(JobEntity inJob){
    // The imposition folder is the ".db/Signature" folder; getURL_JobImpositionXML adds
    // JobImposition.xml inside it.
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_SIGNATURE);
    return strbuf;
  }
  public static final String getURL_JobWork(JobEntity inJob){
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_WORK);
    return strbuf;
  }
  
  public static final String getURL_SignatureTemp(JobEntity inJob){
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_SIGNATURE_TEMP);
    return strbuf;
  }
  public static final String getURL_SigTemplateTemp(JobEntity inJob){
    // Adds "template" under ".db/.Signature", the folder that getURL_SignatureTemp returns.
    String strbuf = getURL_SignatureTemp(inJob);
    strbuf = FileOperation.connectURL(strbuf,getDIR_TEMPLATE());
    return strbuf;
  }
  public static final String getURL_JobImpositionXML(JobEntity inJob){
    String strbuf = getURL_JobImposition(inJob);
    strbuf = FileOperation.connectURL(strbuf,FILE_JOBIMPOSITION);
    return strbuf;
  }
  

  /**
  * 【仕様】
  * 【機能】Ticket位置を取得
  */
  public static final String getURL_TicketRoot(JobEntity inJob){
    // Ends at ".db/Tickets" under the job; the Input and Output getters below add one more
    // segment.
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_TICKETROOT);
    return strbuf;
  }
  public static final String getURL_InputTicketRoot(JobEntity inJob){
    String strbuf = getURL_TicketRoot(inJob);
    strbuf = FileOperation.connectURL(strbuf,FOLDER_NAME_INPUT);
    return strbuf;
  }
  public static final String getURL_OutputTicketRoot(JobEntity inJob){
    String strbuf = getURL_TicketRoot(inJob);
    strbuf = FileOperation.connectURL(strbuf,FOLDER_NAME_OUTPUT);
    return strbuf;
  }
  
 /**
  * 【仕様】
  * 【機能】ページタイプリストファイルURL取得
  */
  public static final String getURL_PageTypeListXML(){
    // PageTypeList.xml is system-wide, so it is joined to the system root rather than to a job
    // path.
    String strbuf = FileOperation.connectURL(getURL_JobSystemRoot(),FILE_PAGETYPE_LIST);
    return strbuf;
 }
  




  
  
  /********** HotFolder *****************/
  /**
   * 【仕様】
   * 【機能】HotFolderRootディレクトリを取得
   */
  public static final String getURL_HotFolderSystemRoot(){
    // Hot-folder paths are rooted at "/HFRoot", outside the job/data tree.
    StringBuffer buf = new StringBuffer();
    buf.append("/");
    buf.append(DIR_HF_ROOT); 
    return buf.toString();
  }
  public static final String getURL_HotFolderSystemRootAPPE(){
    StringBuffer buf = new StringBuffer();
    buf.append("/");
    buf.append(DIR_HF_ROOT_APPE); 
    return buf.toString();
  }

  /**   
   * 【仕様】進捗情報関連処理用ROOTフォルダ
   * 【機能】ROOTフォルダ取得
   */
  public static final String getURL_ProgressRoot(){
  	// The progress folder is "Progress" under "/job", so it sits next to the data folder, not
  	// inside it.
  	StringBuffer buf = new StringBuffer();
  	buf.append("/");
  	buf.append(FOLDER_NAME_JOB);
    String path = FileOperation.connectURL(buf.toString(),FOLDER_NAME_PROGRESS);
    return path;
  }
  /**
   * 【仕様】進捗情報関連処理用フォルダ
   * 【機能】進捗状況用XML取得
   */
  public static final String getURL_ProgressXML(String inID){
    String path = null;
    // The caller's ID becomes the file name. For example, inID "123" gives "123.xml" in the
    // progress root, and a null ID gives "null.xml" through string concatenation.
    path = FileOperation.connectURL(getURL_ProgressRoot(),inID + ".xml");
    return path;
  }
  /**
   * 【仕様】進捗情報関連処理用フォルダ
   * 【機能】中断指示フラグ用ファイル取得
   */
  public static final String getURL_ProgressCancelFile(String inID){
    String path = null;
    // Uses the same ID as getURL_ProgressXML, so a job's progress file and its cancel flag file,
    // "123.cancel" for example, share one folder.
    path = FileOperation.connectURL(getURL_ProgressRoot(),inID + ".cancel");
    return path;
  }
  
  /**
   * 【仕様】
   * 【機能】LocationMapファイルのURLを取得します。
   */
  public static final String getURL_LocationMapFile(){
    // LocationMap.xml sits directly in the system root.
    String strBase = getURL_JobSystemRoot();
    String strbuf = FileOperation.connectURL(strBase,FILE_RC_LOCATION_MAP);
    return strbuf;
  }
  
  //SubmitInfo
  /**
   * 【仕様】SubmitInfoフォルダ
   * 【機能】SubmitInfoフォルダまでのURLを取得する。
   */
  public static final String getURL_SubmitInfo(JobEntity inJob){
    // Ends at the job's ".db/SubmitInfo" folder; getURL_SubmitInfoListDIR builds on it.
    String strbuf = FileOperation.connectURL(inJob.getPath().getRelativeURLPath(),DIR_JOB_SUBMITINFO);
    return strbuf;
  }
  /**
   * @JAVADOC
   * SubmitInfoListフォルダのURLを取得する。
   * @param inJob ジョブインスタンス
   * @param inType SubmitInfoタイプ
   * @return String SubmitInfoListフォルダのURL
   */
  public static final String getURL_SubmitInfoListDIR(JobEntity inJob,SubmitTypeDef inType){
    String path = getURL_SubmitInfo(inJob);
    // The checks run in order: CONTENTS first, then PAGE, then SURFACE. If none matches, the
    // method returns the SubmitInfo folder itself with no subfolder.
    if(inType.isCONTENTS()){
      path = FileOperation.connectURL(path,FOLDER_NAME_SMT_CONTENTS);
    }else if(inType.isPAGE()){
      path = FileOperation.connectURL(path,FOLDER_NAME_SMT_PAGEINFO);
    }else if(inType.isSURFACE()){
      path = FileOperation.connectURL(path,FOLDER_NAME_SMT_SURFACE);
    }else{
      //does nothing.
    }
    return path;
  }
  
  /** LogFolderのURL名 */
  public static final String getDIR_JOB_LOG(){
	  // Gives the ".db/Log" fragment; no per-job builder in this class uses it, so callers join it
	  // to a job path themselves.
	  return DIR_JOB_LOG;
  }
  /** ImportLogFileのファイル名 */
  public static final String getLOGFILE_IMPORT_TF2JOB(){
	  return LOGFILE_IMPORT_TF2JOB;
  }
  
  /** JobOptimizeLogのファイル名 */
  public static final String getLOGFILE_OPTIMIZE_JOB(){
	  return LOGFILE_OPTIMIZE_JOB;
  }
  /** MaintenanceUnlockLogのファイル名 */
  public static final String getLOGFILE_MAINTENANCE_UNLOCK(){
	  return LOGFILE_MAINTENANCE_UNLOCK;
  }
  /**
   * Exportログ(ファイル名)
   */
  public static final String getLOGFILE_EXPORT_FILE() {
    return LOGFILE_EXPORT_FILE;
  }

  /**
   * Exportエラーログ(ファイル名)
   */
  public static final String getLOGFILE_EXPORT_FILE_ERROR() {
    return LOGFILE_EXPORT_FILE_ERROR;
  }
  
  /**
   * TempFolderのフォルダ名
   */
  public static final String getFOLDER_NAME_TEMPORARY()
  {
      // Returns the bare "tmp" name, while getDIR_JOB_TEMPORARY returns it already under ".db".
      return FOLDER_NAME_TEMPORARY;
  }

}
