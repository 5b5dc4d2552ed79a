/*
 * Defines the checked exception used across the service layer, with a large table of integer error
 * codes grouped into numeric bands (100xx, 101xx, 102xx and so on) and getErrorReason, which turns
 * a code back into its constant's name. Most constructors take a code, store it in mErrorCode and
 * pass that name up as the exception message. One constructor instead reads the code and type from
 * the first command response of a JMFResponseEntity and leaves the message null. The remaining
 * fields carry extra context: a free-text detail, a lock description, an operation id and a type
 * label. All of these stay mutable through setters after construction, and toString combines the
 * class name, the current code and the message.
 */
package jp.co.pelvalix.egl.hjapi;

import java.util.List;

import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.http.jmfres.CommandResponseEntity;
import jp.co.pelvalix.egl.hjapi.http.jmfres.JMFResponseEntity;

/*
 * 生成の例外ハンドリング
 */
public final class ServiceImplException extends Exception {
	
	/**
	 * Its value 10005 sits in the 100xx band used by the JobMetaData group below, filling the slot
	 * between ERR_NOTEXIST_JOBCOMPONENT (10004) and ERR_FAILEDTOLOADXML (10006), although it is
	 * declared up here.
	 */
	public static final int ERR_NOTEXIST_CONTENT = 10005;
	
	/**
	 * Its value 10912 sits in the 109xx band of the JDFAgentConnector group, between
	 * ERR_NOSUCH_TICKETJDF (10911) and ERR_FAILEDTO_HTTPPOST (10913).
	 */
	public static final int ERR_NOSUCH_CONTENT = 10912;
	/**
	 * getErrorReason maps 10999 to the string "UNKNOWN_ERR". That string is distinct from the
	 * "Unknown Error" fallback the method returns for any code it has no case for.
	 */
	public static final int UNKNOWN_ERR = 10999;
	
	/**
	 * 10998 and 10999 are the two highest codes declared, just below the 11000 boundary that the
	 * bands above never cross.
	 */
	public static final int ERR_DISABLED_SERVICE = 10998;
	
	/*
	 * JDFAgentConnector
	 */
	public static final int ERR_NOT_SERVER_CONNECT = 10900;
	/**
	 * The JDFAgentConnector codes use the 109xx band. 10901, 10905, 10909, 10914 and 10915 have
	 * neither a constant nor a case in getErrorReason, so passing them yields the "Unknown Error"
	 * message.
	 */
	public static final int ERR_NOT_EXISTS_JMF_RESPONSE = 10902;
	public static final int ERR_FAILEDTO_PROPFIND = 10903;
	public static final int ERR_FAILEDTO_HTTPGET = 10904;
	public static final int ERR_FAILEDTO_LOADIDGENERATORFILE = 10906;
	public static final int ERR_FAILEDTO_SAVEIDGENERATORFILE = 10907;
	public static final int ERR_FAILEDTO_LOADINFOFILE = 10908;
	public static final int ERR_FAILEDTO_MAKETMPFOLDER = 10910;
	public static final int ERR_NOSUCH_TICKETJDF = 10911;
	
	/**
	 * These three codes, together with ERR_FAILEDTO_HTTPGET (10904) and ERR_FAILEDTO_PROPFIND
	 * (10903), give one code per HTTP request kind, so a caller can report which request failed
	 * without adding detail text.
	 */
	public static final int ERR_FAILEDTO_HTTPPOST = 10913;
	public static final int ERR_FAILEDTO_HTTPPUT = 10916;
	public static final int ERR_FAILEDTO_HTTPDELETE = 10917;
	
	/**
	 * 10918 to 10920 close the 109xx band. A new connector code would continue from 10921 and also
	 * needs a matching case added to getErrorReason.
	 */
	public static final int ERR_FAILEDTO_SAVE_CLIENTPROPERTY = 10918;
	public static final int ERR_FAILEDTO_MAKEFOLDER = 10919;
	public static final int ERR_FAILEDTO_COPYFILE = 10920;
	
	
	/*
	 * LockMetaData
	 */
	public static final int LOCK_ERR_ALREADY_EXCLUSIVE_LOCKED = 10806;
	/**
	 * The LockMetaData codes run 10806 to 10811 and come in shared/exclusive pairs: already
	 * locked, failed to lock, failed to unlock. 10800 to 10805 are unassigned in both the
	 * constants and the switch.
	 */
	public static final int LOCK_ERR_ALREADY_SHARED_LOCKED = 10807;
	public static final int LOCK_ERR_FAILEDTO_SHARED_LOCK = 10808;
	public static final int LOCK_ERR_FAILEDTO_EXCLUSIVE_LOCK = 10809;
	public static final int LOCK_ERR_FAILEDTO_SHARED_UNLOCK = 10810;
	public static final int LOCK_ERR_FAILEDTO_EXCLUSIVE_UNLOCK = 10811;

	/*
	 * JobMetaData
	 */
	public static final int ERR_NOTEXIST_JOBROOTLIST = 10000;
	/**
	 * The JobMetaData band starts at 10000. Numbers are mostly consecutive, but 10013 and 10024
	 * are absent from both the constants and getErrorReason.
	 */
	public static final int ERR_NOTEXIST_JOBROOT = 10001;
	public static final int ERR_NOTEXIST_JOBLIST = 10002;
	public static final int ERR_NOTEXIST_JOB = 10003;
	public static final int ERR_NOTEXIST_JOBCOMPONENT = 10004;
	/**
	 * 10006 and 10007 are the generic XML load and save failures, while 10008 to 10010 name
	 * specific list files. Callers choose between the generic and the specific code.
	 */
	public static final int ERR_FAILEDTOLOADXML = 10006;
	public static final int ERR_FAILEDTOSAVEXML = 10007;
	public static final int ERR_FAILEDTOLOAD_JOBROOTLISTXML = 10008;
	public static final int ERR_FAILEDTOLOAD_JOBLISTXML = 10009;
	public static final int ERR_FAILEDTOLOAD_CONTENTSLISTXML = 10010;
	public static final int ERR_BADPARAMETER = 10011;
	public static final int ERR_FAILEDTOPARSEJMF = 10012;
	/**
	 * 10013 is skipped between ERR_FAILEDTOPARSEJMF (10012) and this code, so
	 * getErrorReason(10013) returns "Unknown Error".
	 */
	public static final int ERR_FAILEDTOLOAD_JOBPEOPERTY = 10014;
	public static final int ERR_FAILEDTOLOAD_PAGEASSGINMENTXML = 10015;
	public static final int ERR_FAILEDTOLOAD_USERINFOLIST = 10016;
	public static final int ERR_FAILEDTOLOAD_LEVELINFOLIST = 10017;
	public static final int ERR_NOTEXIST_JOBUSER = 10018;
	public static final int ERR_NOTEXIST_JOBLEVEL = 10019;
	public static final int ERR_DISAPPROVECOMMAND = 10020;
	public static final int ERR_NOTEXIST_DIR = 10021;
	public static final int ERR_FAILEDTOLOAD_HF_PROPERTYXML = 10022;
	public static final int ERR_FAILEDTOLOAD_HF_TEMPLATEXML = 10023;
	/**
	 * 10024 is skipped just before this code, so 10023 and 10025 are neighbours in both the
	 * constants and the switch.
	 */
	public static final int ERR_NOTEXIST_TICKET = 10025;
	public static final int ERR_EXIST_TICKET = 10026;
	public static final int ERR_FAILEDTO_IMPORTHOTFOLDERTICKET = 10027;
	public static final int ERR_WINDOWS_PROHIBITION_STRING = 10028;
	public static final int ERR_FAILEDTO_SPLIT_TICKET = 10029;
	
	public static final int ERR_FAILEDTO_SAVE_TICKET = 10030;
	
	public static final int ERR_FAILEDTO_LOAD_WORKTICKET = 10031;
	public static final int ERR_FAILEDTO_INPUTCONTENT = 10032;
	
	
	/**
	 * Codes 10033 to 10037 form a run about a missing or wrong target. They are all still in the
	 * 100xx band, so getErrorReason resolves them like the rest of the group.
	 */
	public static final int ERR_NOTEXIST_URL_TARGET = 10033;
	public static final int ERR_NOTEXIST_TARGET_RESOURCE = 10034;
	public static final int ERR_NOTEXIST_TARGET_PROCESS = 10035;
	public static final int ERR_NOTEXIST_TARGET_PAGENO = 10036;
	public static final int ERR_WRONG_TARGET_RESOURCE = 10037;
	
	public static final int ERR_FAILDJMF_NOTEXIS_USER = 10038;
	public static final int ERR_FAILEDTOLOAD_FINISHED_LISTXML = 10039;
	
	public static final int ERR_FAILEDTO_IMPORT_HF_ILLEGALPROCESS = 10040;
	
	public static final int ERR_FAILEDTO_SAVE_PROPERTY = 10041;
	
	/**
	 * Its value 10042 continues the run of consecutive 100xx codes that ends at
	 * ERR_FAILEDTO_MOVE_FILE_OR_DIR (10056).
	 */
	public static final int ERR_JOBUSER_REGISTRATION_MAX = 10042;
	
	public static final int ERR_FAILEDTO_SUBMIT_EXISTS_INVALIDPROCESS = 10043;
	public static final int ERR_FAILEDTO_SUBMIT_NOTEXIST_INPUTPROCESS = 10044;
	public static final int ERR_WRONG_JOBUSER_PASSWORD = 10045;
	/**
	 * 10046 to 10049 continue the band without gaps. Note that ERR_NOTEXIST_EA_COLORTABLE on the
	 * next line is padded with spaces but holds the ordinary value 10048.
	 */
	public static final int ERR_FAILEDTOCREATE_WORKEDITTICKETID = 10046;
	
	public static final int ERR_NOTEXIST_JOBTICKET_TEMPLATE = 10047;
	public static final int ERR_NOTEXIST_EA_COLORTABLE      = 10048;
	public static final int ERR_FAILEDTO_SUBMIT_PJOB_NOTEXIST_PAGERIP = 10049;
	
	public static final int ERR_FAILEDTO_SAVEPROGRESSFILE = 10050;
	/**
	 * 10050 and 10051 share a progress theme. ERR_CANCEL_PROGRESS is carried by the same exception
	 * type as the failures around it, so callers tell the cases apart by the code alone.
	 */
	public static final int ERR_CANCEL_PROGRESS = 10051;
	
	public static final int ERR_FAILEDTO_RANGE_STRING = 10052;
	
	public static final int ERR_FAILEDTO_REMOVE_FILE_OR_DIR = 10053;
	
	public static final int ERR_FAILEDTO_RENAME_FILE_OR_DIR = 10054;
	
	public static final int ERR_FAILEDTO_IMPORT_HF_INS_PROCESS = 10055;
	
	public static final int ERR_FAILEDTO_MOVE_FILE_OR_DIR = 10056;
	
	/**
	 * The RCERR codes are declared inside the JobMetaData section but use their own 107xx band
	 * (10700 to 10708). getErrorReason places their cases between the 106xx and 108xx cases.
	 */
	public static final int RCERR_FAILEDTOLOAD_CONFIG = 10700;
	public static final int RCERR_UNKNOWN_URL_PARAMETER = 10701;
	public static final int RCERR_FAILEDTO_HTTPGET = 10702;
	public static final int RCERR_CANNOTUSED_LOADBALANCE = 10703;
	public static final int RCERR_UNKNOWN_DEVICE_TYPE = 10704;
	public static final int RCERR_UNKNOWN_HOST = 10705;
	public static final int RCERR_UNKNOWN_LOADBALANCE_SUBMITURL = 10706;
	public static final int RCERR_NOTREGIST_LOCATIONMAP_SUBMITHOST = 10707;
	public static final int RCERR_NOT_CONNECT_SERVER = 10708;
	
	/*
	 * JobMgr
	 */
	public static final int ERR_JOBMGR_BADRESPONSE = 10100;
	/**
	 * The JobMgr band is 101xx, starting at ERR_JOBMGR_BADRESPONSE (10100) just above. 10104 is
	 * absent, so the codes jump from 10103 to 10105.
	 */
	public static final int ERR_JOBMGR_JOBROOT_ILLEGALOPERATION = 10101;
	public static final int ERR_JOBMGR_EXIST_JOBROOTNAME = 10102;
	public static final int ERR_JOBMGR_EXIST_JOBNAME = 10103;
	public static final int ERR_JOBMGR_NOTEXIST_JOBROOTID = 10105;
	public static final int ERR_JOBMGR_NOTEXIST_DIR = 10106;
	public static final int ERR_JOBMGR_FAILEDTOCREATE_FOLDERNAME = 10107;

	public static final int ERR_JOBMGR_FAILEDTOCREATE_JOBID = 10108;
	
	public static final int ERR_JOBMGR_FAILEDTOMKDIR = 10109;
	public static final int ERR_JOBMGR_FAILEDTOREMOVEDIR = 10110;
	public static final int ERR_JOBMGR_FAILEDTORENAMEDIR = 10111;
	public static final int ERR_JOBMGR_FAILEDTOCOPYDIR = 10112;
	
	/**
	 * 10113 and 10114 are id-creation failures, like ERR_JOBMGR_FAILEDTOCREATE_JOBID (10108), but
	 * are numbered after the directory operations 10109 to 10112.
	 */
	public static final int ERR_JOBMGR_FAILEDTOCREATE_JOBROOTID = 10113;
	public static final int ERR_JOBMGR_FAILEDTOCREATE_GROUPID = 10114;
	
	public static final int ERR_JOBMGR_FAILEDTOREMOVEFOLDER_EXT_CHILD = 10115;
	
	/**
	 * These three carry the COMMGR prefix but take 101xx values (10116 to 10118), so
	 * getErrorReason resolves them within the JobMgr block of its switch.
	 */
	public static final int ERR_COMMGR_FAILEDTO_SETJOBPROPERTY_SH_LOCK = 10116;
	public static final int ERR_COMMGR_FAILEDTO_SETJOBPROPERTY_EX_LOCK = 10117;
	public static final int ERR_COMMGR_PRECHECKERR_JOBPROPERTYCHECKIN = 10118;
	
	public static final int ERR_JOBMGR_FAILEDTOMOVEGROUPFOLDER = 10119;
	
	public static final int ERR_JOBMGR_NOTEXIST_EXTERNAL_JOBROOTID = 10120;
	
	/**
	 * 10121 and 10122 are unassigned before this code, and 10124 is unassigned after it, so the
	 * next declared code is ERR_JOBMGR_DELETE_HFUSE_TICKET at 10125.
	 */
	public static final int ERR_JOBMGR_FAILEDTOMOVEDIR = 10123;
	
	// HFUseチケット削除処理時にエラーが発生した場合
	public static final int ERR_JOBMGR_DELETE_HFUSE_TICKET = 10125;
	
	//HFUseチケット編集時にエラーが発生した場合
	public static final int ERR_JOBMGR_EDIT_HFUSE_TICKET = 10126;
	
	// Hot Folder output accept auto setting
	public static final int ERR_JOBMGR_DELETE_AUTOOUTUSE_TICKET = 10127;
	/**
	 * Pairs with ERR_JOBMGR_DELETE_AUTOOUTUSE_TICKET (10127) in the same way that 10125 and 10126
	 * pair delete and edit for the HFUse ticket.
	 */
	public static final int ERR_JOBMGR_EDIT_AUTOOUTUSE_TICKET = 10128;

	// ジョブグループのコピー時(commgr.java)に同じRIPタイプのジョブしか処理できない
	// 同じRIP指定のチェックをしている時に、違うRIPタイプがあった場合
	public static final int ERR_JOBMGR_DIFFERENT_RIP_TYPE = 10129;
	
	// Hot Folderディレクトリ下にジョブグループ情報がないとき
	public static final int ERR_JOBMGR_HF_JOBPROPERTY_NOT_EXIST = 10130;
	
	/**
	 * 10132 to 10140 are unassigned, so the next code, ERR_JOBMGR_OPERATION_LOCKED, is 10141.
	 */
	public static final int ERR_JOBMGR_HF_FAILDTO_FILEOPERATION = 10131;
	
	// ジョブ列ロック中
	public static final int ERR_JOBMGR_OPERATION_LOCKED = 10141;
	
	// テンプレートは、ユーザロード されたTF3ジョブのみ設定可
	public static final int ERR_JOBMGR_TEMPLATE_ONLY_TF3JOB = 10142;
	
	// 既にテンプレートの設定が有る
	public static final int ERR_JOBMGR_TEMPLATE_ALREADY_SETTING = 10143;
	
	// WebAPIチケット投入中で他処理は不可
	public static final int ERR_OPTIMIZE_SUBMIT_TICKET = 10144;
	
	/**
	 * 10144 and 10145 carry the OPTIMIZE prefix but still sit in the 101xx band. 10146 to 10149
	 * are unassigned before the FINMGR codes begin at 10150.
	 */
	public static final int ERR_OPTIMIZE_HOLD_CONTENTS = 10145;

	// ユーザ指定の変換機能のタイプ、データタイプと自動変換フロー定義のデータが合わない
	public static final int ERR_FINMGR_NOTSUPPORT_DATA = 10150;
	// ユーザ指定の変換機能の入力フォルダが未設定
	public static final int ERR_FINMGR_NOTEXIST_IMPORT_FOLDER = 10151;
	// ユーザ指定の変換機能の出力フォルダが未設定ではない
	public static final int ERR_FINMGR_EXIST_EXPORT_FOLDER = 10152;
	// ユーザ指定の変換機能の入力フォルダにTF3のジョブ構成がない
	public static final int ERR_FINMGR_EXIST_IMPORT_DATA = 10153;
	// ユーザ指定の変換機能の入力フォルダにTF2のジョブフォルダが見つかった
	public static final int ERR_FINMGR_EXIST_TF2JOB = 10154;
	
	/**
	 * The TF2IMP codes 10155 to 10160 are numbered straight after the FINMGR import checks (10150
	 * to 10154) with no gap.
	 */
	public static final int ERR_TF2IMP_NOTSUPPORT_DATA = 10155;
	public static final int ERR_TF2IMP_FAILED_MAKE_TEMP = 10156;
	public static final int ERR_TF2IMP_FAILED_EXTRACT = 10157;
	public static final int ERR_TF2IMP_MOVE_DATA = 10158;
	public static final int ERR_TF2IMP_CONV_ERR = 10159;
	public static final int ERR_TF2IMP_CONV_OLDJOB = 10160;

	// zip/tar.gz圧縮時に使用してるgnu tarが見つからない
	public static final int ERR_FINCMP_NOTFOUND_TAREXE = 10161;

	// zip/tar.gz圧縮時のGNU Tar実行不正
	public static final int ERR_FINCMP_FAILD_TARPROCESS = 10162;

	// zip/tar.gz圧縮ファイルテンポラリ作成時のI/O
	public static final int ERR_FINCMP_FAILED_MAKE_TEMP = 10163;

	// zip/tar.gz圧縮ファイル移動時のI/O
	public static final int ERR_FINCMP_FAILED_MAKE_GF = 10164;

	// 圧縮サイズ2G以上
	public static final int ERR_FINCMP_FAILED_TAR_OVER2G = 10165;

	// TF3ジョブの場合、ジョブテンプレートは投入しない
	public static final int ERR_FINMGR_EXPORT_JOBTEMPLATE = 10166;
	/**
	 * Its value 10167 follows the FINCMP compression codes 10161 to 10165 and
	 * ERR_FINMGR_EXPORT_JOBTEMPLATE (10166), so FINMGR and FINCMP names interleave within one run
	 * of numbers.
	 */
	public static final int ERR_FINMGR_VERIFYERR_TAR = 10167;
	
	// ジョブルートのリップタイプが異なる物は、UIからインポートできない様にする
	public static final int ERR_FINMGR_IMP_DIFF_JOBROOT_RIPTYPE = 10168;
	
	/**
	 * The MAINTE codes take 10170 to 10172 and 10180 to 10181. Both runs lie in the 101xx band, so
	 * getErrorReason lists them before the 102xx ContentsMgr cases.
	 */
	public static final int ERR_MAINTE_UNLOCK_ILLEGAL_STATE_CNT = 10170;
	public static final int ERR_MAINTE_UNLOCK_ILLEGAL_STATE_PAGE = 10171;
	public static final int ERR_MAINTE_UNLOCK_ILLEGAL_STATE_IMP = 10172;
	
	public static final int ERR_MAINTE_ILLEGAL_JOB = 10180;
	public static final int ERR_MAINTE_REMAKE_TICKET_DIR = 10181;
	
	/*
	 * ContentsMgr
	 */
	public static final int ERR_CTSMGR_SAMECONTENTSALREADYEXISTS = 10200;
	/**
	 * The ContentsMgr band is 102xx, starting at 10200 just above. 10204 and 10207 are unassigned,
	 * so the sequence jumps from 10203 to 10205 and from 10206 to 10208.
	 */
	public static final int ERR_CTSMGR_FAILEDTOMKDIR = 10201;
	public static final int ERR_CTSMGR_FAILEDTOMOVEFILE = 10202;
	public static final int ERR_CTSMGR_FAILEDTOLOADCONTENTSLISTXML = 10203;
	public static final int ERR_CTSMGR_FAILEDTOREMOVECONTENT = 10205;
	public static final int ERR_CTSMGR_FAILEDTOLOADCONTENTXML = 10206;
	public static final int ERR_CTSMGR_NOSUCH_CONTENTFILE = 10208;
	public static final int ERR_CTSMGR_FAILEDTOTOTRP = 10209;
	public static final int ERR_CTSMGR_FAILEDTO_SETPAGESTATUS = 10210;
	public static final int ERR_CTSMGR_FAILEDTO_MAKETICKETFOLDER = 10211;
	public static final int ERR_CTSMGR_FAILEDTO_COPYTICKETFILE = 10212;
	public static final int ERR_CTSMGR_BADPAGENO = 10213;
	
	/**
	 * 10216 to 10219 are unassigned, so the page check-in code is 10220.
	 */
	public static final int ERR_CTSMGR_FAILEDTO_SETCONTENTSTATUS = 10214;
	public static final int ERR_CTSMGR_PERMISSION_ERROR = 10215;
	
	public static final int ERR_CTSMGR_CHECKINERR_PAGECHECKIN = 10220;
	public static final int ERR_CTSMGR_CONTENT_DELETED_OR_BROKEN = 10221;
	public static final int ERR_CTSMGR_NOTEXIST_PAGE = 10222;

	/**
	 * 10224 is unassigned, so the next code, ERR_CTSMGR_FAILEDTO_IMPORT_TF2CONTENT, is 10225.
	 */
	public static final int ERR_CTSMGR_FAILEDTO_ENTRY_CONTENT = 10223;
	
	public static final int ERR_CTSMGR_FAILEDTO_IMPORT_TF2CONTENT = 10225;
	public static final int ERR_CTSMGR_NOTEXIST_MERGEINFOFILE = 10226;
	public static final int ERR_CTSMGR_FAILEDTO_SETCONTENTLOCK = 10227;
	public static final int ERR_CTSMGR_FAILEDTO_GETEVENTINFO=10228;

	public static final int ERR_CTSMGR_FAILEDTO_SUBMIT_CONTNET = 10229;
	public static final int ERR_CTSMGR_FAILEDTO_SUBMIT_PAGE = 10230;

	/**
	 * 10231 to 10247 run without gaps and cover, in order, missing files, ticket abort, end and
	 * recover steps, and approve or proof actions.
	 */
	public static final int ERR_CTSMGR_NOTEXIST_INFOFILE = 10231;
	public static final int ERR_CTSMGR_NOTEXIST_CONTENTFILE = 10232;
	public static final int ERR_CTSMGR_FAILEDTO_ABORT_CONTENT_TICKET = 10233;
	public static final int ERR_CTSMGR_FAILEDTO_REMOVE_CONTENT = 10234;
	public static final int ERR_CTSMGR_FAILEDTO_ENTRY_PAGE_TICKET = 10235;
	public static final int ERR_CTSMGR_STOP_RECOVER = 10236;
	public static final int ERR_CTSMGR_FAILEDTO_APPROVE = 10237;
	public static final int ERR_CTSMGR_FAILEDTO_UNAPPROVE = 10238;
	public static final int ERR_CTSMGR_FAILEDTO_OKPROOF = 10239;
	public static final int ERR_CTSMGR_FAILEDTO_CANCELPROOF = 10240;
	public static final int ERR_CTSMGR_FAILEDTO_CHECKOUT_PAGE = 10241;
	public static final int ERR_CTSMGR_FAILEDTO_CHECKIN_PAGE = 10242;
	public static final int ERR_CTSMGR_FAILEDTO_END_CONTENT_TICKET = 10243;
	public static final int ERR_CTSMGR_FAILEDTO_END_PAGE_TICKET = 10244;
	public static final int ERR_CTSMGR_FAILEDTO_ABORT_PAGE_TICKET = 10245;
	public static final int ERR_CTSMGR_FAILEDTO_RECOVER_CONTENT_TICKET = 10246;
	public static final int ERR_CTSMGR_FAILEDTO_RECOVER_PAGE_TICKET = 10247;

	public static final int ERR_CTSMGR_NOT_ALLOWEDTO_SUBMIT_VIRTUALTRP = 10248;

	// ファイル名が長すぎる場合のエラー
	public static final int ERR_CTSMGR_TOOLONG_FILENAME = 10249;

	public static final int ERR_CTSMGR_NOTALLOWEDTO_CHECKOUT_DUMMYTRP = 10250;
	
	public static final int ERR_CTSMGR_FAILEDTO_SEND_CONTENT = 10251;
	
	// 最適化でコンテンツが削除された場合
	// page単位でError 
	public static final int ERR_CTSMGR_FAILEDTOTOTRP_TRPDELETEDBYOPTIMIZE = 10252;
	// content再投入時にContentが削除
	public static final int ERR_CTSMGR_FAILEDTORESUBMIT_CONTENTDELETEDBYOPTIMIZE = 10253;
	// service再投入時にllentryticketが削除
	public static final int ERR_CTSMGR_FAILEDTORESUBMIT_ENTRYTICKETDELETEDBYOPTIMIZE = 10254;
	
	/**
	 * 10255 to 10257 concern a list file and the entries in it, continuing directly from the
	 * optimize-related codes 10252 to 10254.
	 */
	public static final int ERR_CTSMGR_FAILEDTO_LOAD_LISTFILE = 10255;
	public static final int ERR_CTSMGR_NO_EXIST_FILE_IN_LISTFILE = 10256;
	public static final int ERR_CTSMGR_FAILED_FILE_TYPE = 10257;
	
	/**
	 * The two NOTFOUND_CNTXML codes differ only in their RESTORE_OK / RESTORE_NG suffix, so a
	 * caller can report the missing file together with whether the restore step succeeded.
	 */
	public static final int ERR_CTSMGR_NOTFOUND_CNTXML_RESTORE_OK = 10260;
	public static final int ERR_CTSMGR_NOTFOUND_CNTXML_RESTORE_NG = 10261;
	
	/**
	 * 10270, 10271 and 10280 are the last ContentsMgr codes. The values between them are
	 * unassigned and resolve to "Unknown Error".
	 */
	public static final int ERR_CTSMGR_NOTFOUND_VERSIONING_PARAM = 10270;

	public static final int ERR_CTSMGR_VERSIONING_FAILED_PROCESS = 10271;
	// Layer情報変更時にレイヤーがない場合
	public static final int ERR_CTSMGR_UPDATE_LAYERINFO_CHECK = 10280;

	/*
	 * PageMgr
	 */
	public static final int ERR_PAGEMGR_FAILEDTOLOADPAGEASSIGNMENTXML = 10301;
	/**
	 * The PageMgr band is 103xx, starting at 10301 just above. 10300, 10303, 10307 to 10311, 10316
	 * and 10323 are unassigned.
	 */
	public static final int ERR_PAGEMGR_FAILEDTOSAVEPAGEASSGINMENTXML = 10302;
	public static final int ERR_PAGEMGR_FAILEDTOINSERT = 10304;
	public static final int ERR_PAGEMGR_FAILEDTODELETE = 10305;
	public static final int ERR_PAGEMGR_FAILEDTOASSIGN = 10306;
	
	/**
	 * Lock, unlock and reservation conflicts for pages use 10312 to 10322. Whole-set lock and
	 * unlock failures come later, at 10326 and 10327.
	 */
	public static final int ERR_PAGEMGR_FAILEDTO_LOCK = 10312;
	public static final int ERR_PAGEMGR_FAILEDTO_UNLOCK = 10313;
	public static final int ERR_PAGEMGR_ALREADYRESERVED = 10314;
	public static final int ERR_PAGEMGR_ALREADYRESERVED_OTHERCONTENT = 10315;
	public static final int ERR_PAGEMGR_FAILEDTO_PAGEASSIGNER = 10317;
	public static final int ERR_PAGEMGR_RANGE_SPECIFICATION = 10318;
	public static final int ERR_PAGEMGR_ALREADYASSIGNED = 10319;
	public static final int ERR_PAGEMGR_PAGELOCKED = 10320;
	public static final int ERR_PAGEMGR_PAGERESERVED = 10321;
	public static final int ERR_PAGEMGR_WRONG_SPREADBASEEDGE = 10322;
	public static final int ERR_PAGEMGR_FAILEDTOUPDATECONTENTSASSIGNFLG = 10324;
	public static final int ERR_PAGEMGR_NOTEXIST_PAGEASSIGN_ONMEMORY = 10325;
	public static final int ERR_PAGEMGR_FAILEDTO_LOCK_ALL = 10326;
	public static final int ERR_PAGEMGR_FAILEDTO_UNLOCK_ALL = 10327;
	
	public static final int ERR_PAGEMGR_FAILEDTO_GET_CONTENTS_INFO = 10328;
	
	public static final int ERR_PAGEMGR_PAGE_WITH_INFLUENCE_LOCKS = 10329;
	public static final int ERR_PAGEMGR_PAGE_WITH_INFLUENCE_RESERVES = 10330;
	
 	/**
 	 * 10331 to 10337 continue the PageMgr band. These lines, like the few around them, are
 	 * indented with a leading space, which does not change anything.
 	 */
 	public static final int ERR_PAGEMGR_FAILEDTO_STATETRANSITION = 10331;
 	public static final int ERR_PAGEMGR_FAILEDTO_STATETRANSITION_FOR_OKPROOF = 10332;
 	public static final int ERR_PAGEMGR_FAILEDTO_UNLOCK_FOR_CANCELPROOF = 10333;
 	public static final int ERR_PAGEMGR_SURFACE_PROOFED = 10334;
 	public static final int ERR_PAGEMGR_FAILEDTO_LOCK_FOR_PROOF = 10335;
 	
 	public static final int ERR_PAGEMGR_NOT_SAME_SIZE_PROOFPAGE = 10336;
 	public static final int ERR_PAGEMGR_FAILEDTO_CHANGE_PAGELIST = 10337;
 	/**
 	 * The INFO prefix marks this code as informational, yet it is raised through this same
 	 * exception. mType still defaults to "Error" unless the caller calls setType.
 	 */
 	public static final int INFO_PAGEMGR_HAVE_SKIP_PAGE = 10338;
 	
	/*
	 * WorkMgr
	 */
	public static final int ERR_WORKMGR_FAILEDTOLOADPROCJOBRECORDXML = 10400;
	/**
	 * The WorkMgr band is 104xx, starting at 10400 just above. 10403, 10405 and 10408 are
	 * unassigned.
	 */
	public static final int ERR_WORKMGR_FAILEDTOLOADINFOFILE = 10401;
	public static final int ERR_WORKMGR_FAILEDTOCREATE_ID = 10402;
	public static final int ERR_WORKMGR_FAILEDTOSAVE_WORKLISTXML = 10404;
	/**
	 * The name carries the PAGEMGR prefix, but the value 10406 lies in the WorkMgr band, and
	 * getErrorReason lists it among the 104xx cases.
	 */
	public static final int ERR_PAGEMGR_FAILEDTOSAVE_LINKEDWORKLISTXML = 10406;
	public static final int ERR_WORKMGR_FAILEDTOLOADPROCJOBORDERXML = 10407;
	public static final int ERR_WORKMGR_FAILEDTOLOAD_JOBACTION = 10409;
	
	public static final int ERR_WORKMGR_RECIEVE_FROM_FLOWCENTER = 10410;
	
	public static final int ERR_WORKMGR_STARING_SUBMIT_HOST = 10411;

	
	/*
	 * ImpMgr
	 */
	public static final int ERR_IMPMGR_FAILEDTOLOADJOBIMPOSITIONXML = 10500;
	/**
	 * The ImpMgr band is 105xx, starting at 10500 just above, and runs without gaps up to 10545.
	 * The warning 10599 sits at the top of the band.
	 */
	public static final int ERR_IMPMGR_FAILEDTOSAVEJOBIMPOSITIONXML = 10501;
	public static final int ERR_IMPMGR_FAILEDTOCHANGECOLORINFO = 10502;
	public static final int ERR_IMPMGR_FAILEDTOCALCOFFSET = 10503;
	public static final int ERR_IMPMGR_LAYOUTCREATERFORJOB = 10504;
	
	// ロック関連
	public static final int ERR_IMPMGR_FAILEDTO_LOCK = 10505;
	/**
	 * 10505 and 10506 are single-target lock and unlock failures. Their all-target counterparts
	 * are ERR_IMPMGR_FAILEDTO_LOCK_ALL and ERR_IMPMGR_FAILEDTO_UNLOCK_ALL at 10523 and 10524.
	 */
	public static final int ERR_IMPMGR_FAILEDTO_UNLOCK = 10506;
	public static final int ERR_IMPMGR_FAILEDTO_COPYLAYOUTFILE = 10507;
	public static final int ERR_IMPMGR_FAILEDTO_COPYOUTPUTTICKET = 10508;
	public static final int ERR_IMPMGR_FAILEDTO_SUBMITTICKET = 10509;
	public static final int ERR_IMPMGR_ALREADYSUBMITTICKET = 10510;
	public static final int ERR_IMPMGR_FAILEDTO_STATETRANSITION = 10511;
	public static final int ERR_IMPMGR_FAILEDTO_FLUSHTICKET = 10512;
	
	
	public static final int ERR_IMPMGR_FAILEDTO_DELETELAYOUTFILE = 10513;
	public static final int ERR_IMPMGR_FAILEDTO_PROOF = 10514;
	public static final int ERR_IMPMGR_FAILEDTO_CANCELPROOF = 10515;
	public static final int ERR_IMPMGR_FAILEDTO_NOTAPPROVE = 10516;
	public static final int ERR_IMPMGR_FAILEDTO_GET_IMPROPERTYINFO = 10517;
	public static final int ERR_IMPMGR_FAILEDTO_CREATE_SURFACE_IMPJDF = 10518;
	public static final int ERR_IMPMGR_FAILEDTO_REMAKE_SURFACE_IMPJDF = 10519;
	
	public static final int ERR_IMPMGR_FAILEDTO_SAVE_SURFACE_IMPJDF = 10520;
	public static final int ERR_IMPMGR_NOTEXIST_JOBIMPOSITION_ONMEMORY = 10521;
	public static final int ERR_IMPMGR_SURFACE_LOCKED = 10522;
	public static final int ERR_IMPMGR_FAILEDTO_LOCK_ALL = 10523;
	public static final int ERR_IMPMGR_FAILEDTO_UNLOCK_ALL = 10524;
	
	public static final int ERR_IMPMGR_NOT_IMPOSITION_TEMPLATE = 10525;
	
	/**
	 * 10526 to 10529 give one state-transition code per action: proof, cancel proof, cancel ticket
	 * and submit ticket.
	 */
	public static final int ERR_IMPMGR_STATETRANSITION_FOR_PROOF = 10526;
	public static final int ERR_IMPMGR_STATETRANSITION_FOR_CANCELPROOF = 10527;
	public static final int ERR_IMPMGR_STATETRANSITION_FOR_CANCELTICKET = 10528;
	public static final int ERR_IMPMGR_STATETRANSITION_FOR_SIBMITTICKET = 10529;
	
	public static final int ERR_IMPMGR_NOT_ALL_PDF = 10530;
	
	public static final int ERR_IMPMGR_HAVE_VIRTUALTRP_IN_SURFACE = 10531;

	/**
	 * 10532 to 10534 are lock-caused variants of the proof, cancel-proof and submit-ticket
	 * failures declared at 10514, 10515 and 10509.
	 */
	public static final  int ERR_IMPMGR_FAILEDTO_PROOF_FORLOCK = 10532;
	public static final  int ERR_IMPMGR_FAILEDTO_CANCELPROOF_FORLOCK = 10533;
	public static final  int ERR_IMPMGR_FAILEDTO_SUBMITTICKET_BYLOCK = 10534;
	public static final  int ERR_IMPMGR_FAILEDTO_CHANGE_IMPOSITION = 10535;
	public static final  int ERR_IMPMGR_FAILEDTO_GET_LAYOUT_INFO_FROM_IMP = 10536;
	public static final  int ERR_IMPMGR_FAILEDTO_AUTO_SUBMIT = 10537;
	public static final  int ERR_IMPMGR_FAILEDTO_CHANGE_IMPOSITION_UNDO= 10538;

	public static final  int ERR_IMPMGR_NOTSUPPORT_IJDFVERSION_TF2= 10539;
	public static final  int ERR_IMPMGR_NOTSUPPORT_IJDFVERSION_TF3= 10540;

	/**
	 * Declared with a WARNING prefix, but like every other code it is raised as a
	 * ServiceImplException whose mType defaults to "Error".
	 */
	public static final  int WARNING_IMPMGR_FAILEDTO_UPDATE_SURFACEJDF= 10541;
	public static final  int ERR_IMPMGR_FAILEDTO_GET_CONTENT_INFO_IN_SURFACE= 10542;
	public static final  int ERR_IMPMGR_NOT_FOUND_DEF_TICKET_FOR_IMPORT_IMP = 10543;
	
	public static final  int ERR_IMPMGR_JDFTPL_TO_POTPL = 10544;
	public static final  int ERR_IMPMGR_FAILED_MERGE_OUTPUT_PLATE_SETTING = 10545;
	
	// Warning
	public static final  int WARNING_IMPMGR_ENABLE_IMP_RANGE_OVER = 10599;
	
	/**
	 * The NSUBMIT codes use the 106xx band, and only 10600 and 10601 are assigned.
	 */
	public static final int ERR_NSUBMIT_RANGE_ERR = 10600;
	public static final int ERR_NSUBMI_MAKE_TICKET = 10601;
	
	/**
	 * Holds the code that getErrorCode returns and toString prints. The JMF constructor assigns it
	 * only when the response has at least one command response, otherwise it keeps the int default
	 * of 0, which getErrorReason would map to "Unknown Error".
	 */
	private int mErrorCode;

	/**
	 * Returns the constant name for a known code, used as the exception message by the int-based
	 * constructors. The case labels are literal numbers, not references to the constants, so
	 * changing a constant's value or adding a constant also needs the matching case changed or
	 * added here. Otherwise the message falls back to "Unknown Error".
	 */
	public static String getErrorReason(int inErrorCode) {
		switch (inErrorCode) {
		// The cases are ordered by ascending code, so the 107xx RCERR and 108xx LOCK cases follow
		// the 106xx cases even though those constants are declared much earlier in the class.
		case 10000:
			return "ERR_NOTEXIST_JOBROOTLIST";
		case 10001:
			return "ERR_NOTEXIST_JOBROOT";
		case 10002:
			return "ERR_NOTEXIST_JOBLIST";
		case 10003:
			return "ERR_NOTEXIST_JOB";
		case 10004:
			return "ERR_NOTEXIST_JOBCOMPONENT";
		case 10005:
			return "ERR_NOTEXIST_CONTENT";
		case 10006:
			return "ERR_FAILEDTOLOADXML";
		case 10007:
			return "ERR_FAILEDTOSAVEXML";
		case 10008:
			return "ERR_FAILEDTOLOAD_JOBROOTLISTXML";
		case 10009:
			return "ERR_FAILEDTOLOAD_JOBLISTXML";
		case 10010:
			return "ERR_FAILEDTOLOAD_CONTENTSLISTXML";
		case 10011:
			return "ERR_BADPARAMETER";
		case 10012:
			return "ERR_FAILEDTOPARSEJMF";
		case 10014:
			return "ERR_FAILEDTOLOAD_JOBPEOPERTY";
		case 10015:
			return "ERR_FAILEDTOLOAD_PAGEASSGINMENTXML";
		case 10016:
			return "ERR_FAILEDTOLOAD_USERINFOLIST";
		case 10017:
			return "ERR_FAILEDTOLOAD_LEVELINFOLIST";
		case 10018:
			return "ERR_NOTEXIST_JOBUSER";
		case 10019:
			return "ERR_NOTEXIST_JOBLEVEL";
		case 10020:
			return "ERR_DISAPPROVECOMMAND";
		case 10021:
			return "ERR_NOTEXIST_DIR";
		case 10022:
			return "ERR_FAILEDTOLOAD_HF_PROPERTYXML";
		case 10023:
			return "ERR_FAILEDTOLOAD_HF_TEMPLATEXML";
		case 10025:
			return "ERR_NOTEXIST_TICKET";
		case 10026:
			return "ERR_EXIST_TICKET";
		case 10027:
			return "ERR_FAILEDTO_IMPORTHOTFOLDERTICKET";
		case 10028:
			return "ERR_WINDOWS_PROHIBITION_STRING";
		case 10029:
			return "ERR_FAILEDTO_SPLIT_TICKET";
		case 10030:
			return "ERR_FAILEDTO_SAVE_TICKET";
		case 10031:
			return "ERR_FAILEDTO_LOAD_WORKTICKET";
		case 10032:
			return "ERR_FAILEDTO_INPUTCONTENT";
		case 10033:
			return "ERR_NOTEXIST_URL_TARGET";
		case 10034:
			return "ERR_NOTEXIST_TARGET_RESOURCE";
		case 10035:
			return "ERR_NOTEXIST_TARGET_PROCESS";
		case 10036:
			return "ERR_NOTEXIST_TARGET_PAGENO";
		case 10037:
			return "ERR_WRONG_TARGET_RESOURCE";
		case 10038:
			return "ERR_FAILDJMF_NOTEXIS_USER";
		case 10039:
			return "ERR_FAILEDTOLOAD_FINISHED_LISTXML";
		case 10040:
			return "ERR_FAILEDTO_IMPORT_HF_ILLEGALPROCESS";
		case 10041:
			return "ERR_FAILEDTO_SAVE_PROPERTY";
		case 10042:
			return "ERR_JOBUSER_REGISTRATION_MAX";
		case 10043:
			return "ERR_FAILEDTO_SUBMIT_EXISTS_INVALIDPROCESS";
		case 10044:
			return "ERR_FAILEDTO_SUBMIT_NOTEXIST_INPUTPROCESS";
		case 10045:
			return "ERR_WRONG_JOBUSER_PASSWORD";
		case 10046:
			return "ERR_FAILEDTOCREATE_WORKEDITTICKETID";
		case 10047:
			return "ERR_NOTEXIST_JOBTICKET_TEMPLATE";
		case 10048:
			return "ERR_NOTEXIST_EA_COLORTABLE";
		case 10049:
			return "ERR_FAILEDTO_SUBMIT_PJOB_NOTEXIST_PAGERIP";
		case 10050:
			return "ERR_FAILEDTO_SAVEPROGRESSFILE";
		case 10051:
			return "ERR_CANCEL_PROGRESS";
		case 10052:
			return "ERR_FAILEDTO_RANGE_STRING";
		case 10053:
			return "ERR_FAILEDTO_REMOVE_FILE_OR_DIR";
		case 10054:
			return "ERR_FAILEDTO_RENAME_FILE_OR_DIR";
		case 10055:
			return "ERR_FAILEDTO_IMPORT_HF_INS_PROCESS";
		case 10056:
			return "ERR_FAILEDTO_MOVE_FILE_OR_DIR";
		case 10100:
			return "ERR_JOBMGR_BADRESPONSE";
		case 10101:
			return "ERR_JOBMGR_JOBROOT_ILLEGALOPERATION";
		case 10102:
			return "ERR_JOBMGR_EXIST_JOBROOTNAME";
		case 10103:
			return "ERR_JOBMGR_EXIST_JOBNAME";
		case 10105:
			return "ERR_JOBMGR_NOTEXIST_JOBROOTID";
		case 10106:
			return "ERR_JOBMGR_NOTEXIST_DIR";
		case 10107:
			return "ERR_JOBMGR_FAILEDTOCREATE_FOLDERNAME";
		case 10108:
			return "ERR_JOBMGR_FAILEDTOCREATE_JOBID";
		case 10109:
			return "ERR_JOBMGR_FAILEDTOMKDIR";
		case 10110:
			return "ERR_JOBMGR_FAILEDTOREMOVEDIR";
		case 10111:
			return "ERR_JOBMGR_FAILEDTORENAMEDIR";
		case 10112:
			return "ERR_JOBMGR_FAILEDTOCOPYDIR";
		case 10113:
			return "ERR_JOBMGR_FAILEDTOCREATE_JOBROOTID";
		case 10114:
			return "ERR_JOBMGR_FAILEDTOCREATE_GROUPID";
		case 10115:
			return "ERR_JOBMGR_FAILEDTOREMOVEFOLDER_EXT_CHILD";
		case 10116:
			return "ERR_COMMGR_FAILEDTO_SETJOBPROPERTY_SH_LOCK";
		case 10117:
			return "ERR_COMMGR_FAILEDTO_SETJOBPROPERTY_EX_LOCK";
		case 10118:
			return "ERR_COMMGR_PRECHECKERR_JOBPROPERTYCHECKIN";
		case 10119:
			return "ERR_JOBMGR_FAILEDTOMOVEGROUPFOLDER";
		case 10120:
			return "ERR_JOBMGR_NOTEXIST_EXTERNAL_JOBROOTID";
		case 10123:
			return "ERR_JOBMGR_FAILEDTOMOVEDIR";
		case 10125:
			return "ERR_JOBMGR_DELETE_HFUSE_TICKET";
		case 10126:
			return "ERR_JOBMGR_EDIT_HFUSE_TICKET";
		case 10127:
			return "ERR_JOBMGR_DELETE_AUTOOUTUSE_TICKET";
		case 10128:
			return "ERR_JOBMGR_EDIT_AUTOOUTUSE_TICKET";
		case 10129:
			return "ERR_JOBMGR_DIFFERENT_RIP_TYPE";
		case 10130:
			return "ERR_JOBMGR_HF_JOBPROPERTY_NOT_EXIST";
		case 10131:
			return "ERR_JOBMGR_HF_FAILDTO_FILEOPERATION";
		case 10141:
			return "ERR_JOBMGR_OPERATION_LOCKED";
		case 10142:
			return "ERR_JOBMGR_TEMPLATE_ONLY_TF3JOB";
		case 10143:
			return "ERR_JOBMGR_TEMPLATE_ALREADY_SETTING";
		case 10144:
			return "ERR_OPTIMIZE_SUBMIT_TICKET";
		case 10145:
			return "ERR_OPTIMIZE_HOLD_CONTENTS";
		case 10150:
			return "ERR_FINMGR_NOTSUPPORT_DATA";
		case 10151:
			return "ERR_FINMGR_NOTEXIST_IMPORT_FOLDER";
		case 10152:
			return "ERR_FINMGR_EXIST_EXPORT_FOLDER";
		case 10153:
			return "ERR_FINMGR_EXIST_IMPORT_DATA";
		case 10154:
			return "ERR_FINMGR_EXIST_TF2JOB";
		case 10155:
			return "ERR_TF2IMP_NOTSUPPORT_DATA";
		case 10156:
			return "ERR_TF2IMP_FAILED_MAKE_TEMP";
		case 10157:
			return "ERR_TF2IMP_FAILED_EXTRACT";
		case 10158:
			return "ERR_TF2IMP_MOVE_DATA";
		case 10159:
			return "ERR_TF2IMP_CONV_ERR";
		case 10160:
			return "ERR_TF2IMP_CONV_OLDJOB";
		case 10161:
			return "ERR_FINCMP_NOTFOUND_TAREXE";
		case 10162:
			return "ERR_FINCMP_FAILD_TARPROCESS";
		case 10163:
			return "ERR_FINCMP_FAILED_MAKE_TEMP";
		case 10164:
			return "ERR_FINCMP_FAILED_MAKE_GF";
		case 10165:
			return "ERR_FINCMP_FAILED_TAR_OVER2G";
		case 10166:
			return "ERR_FINMGR_EXPORT_JOBTEMPLATE";
		case 10167:
			return "ERR_FINMGR_VERIFYERR_TAR";
		case 10168:
			return "ERR_FINMGR_IMP_DIFF_JOBROOT_RIPTYPE";
		case 10170:
			return "ERR_MAINTE_UNLOCK_ILLEGAL_STATE_CNT";
		case 10171:
			return "ERR_MAINTE_UNLOCK_ILLEGAL_STATE_PAGE";
		case 10172:
			return "ERR_MAINTE_UNLOCK_ILLEGAL_STATE_IMP";
		case 10180:
			return "ERR_MAINTE_ILLEGAL_JOB";
		case 10181:
			return "ERR_MAINTE_REMAKE_TICKET_DIR";
		case 10200:
			return "ERR_CTSMGR_SAMECONTENTSALREADYEXISTS";
		case 10201:
			return "ERR_CTSMGR_FAILEDTOMKDIR";
		case 10202:
			return "ERR_CTSMGR_FAILEDTOMOVEFILE";
		case 10203:
			return "ERR_CTSMGR_FAILEDTOLOADCONTENTSLISTXML";
		case 10205:
			return "ERR_CTSMGR_FAILEDTOREMOVECONTENT";
		case 10206:
			return "ERR_CTSMGR_FAILEDTOLOADCONTENTXML";
		case 10208:
			return "ERR_CTSMGR_NOSUCH_CONTENTFILE";
		case 10209:
			return "ERR_CTSMGR_FAILEDTOTOTRP";
		case 10210:
			return "ERR_CTSMGR_FAILEDTO_SETPAGESTATUS";
		case 10211:
			return "ERR_CTSMGR_FAILEDTO_MAKETICKETFOLDER";
		case 10212:
			return "ERR_CTSMGR_FAILEDTO_COPYTICKETFILE";
		case 10213:
			return "ERR_CTSMGR_BADPAGENO";
		case 10214:
			return "ERR_CTSMGR_FAILEDTO_SETCONTENTSTATUS";
		case 10215:
			return "ERR_CTSMGR_PERMISSION_ERROR";
		case 10220:
			return "ERR_CTSMGR_CHECKINERR_PAGECHECKIN";
		case 10221:
			return "ERR_CTSMGR_CONTENT_DELETED_OR_BROKEN";
		case 10222:
			return "ERR_CTSMGR_NOTEXIST_PAGE";
		case 10223:
			return "ERR_CTSMGR_FAILEDTO_ENTRY_CONTENT";
		case 10225:
			return "ERR_CTSMGR_FAILEDTO_IMPORT_TF2CONTENT";
		case 10226:
			return "ERR_CTSMGR_NOTEXIST_MERGEINFOFILE";
		case 10227:
			return "ERR_CTSMGR_FAILEDTO_SETCONTENTLOCK";
		case 10228:
			return "ERR_CTSMGR_FAILEDTO_GETEVENTINFO";
		case 10229:
			return "ERR_CTSMGR_FAILEDTO_SUBMIT_CONTNET";
		case 10230:
			return "ERR_CTSMGR_FAILEDTO_SUBMIT_PAGE";
		case 10231:
			return "ERR_CTSMGR_NOTEXIST_INFOFILE";
		case 10232:
			return "ERR_CTSMGR_NOTEXIST_CONTENTFILE";
		case 10233:
			return "ERR_CTSMGR_FAILEDTO_ABORT_CONTENT_TICKET";
		case 10234:
			return "ERR_CTSMGR_FAILEDTO_REMOVE_CONTENT";
		case 10235:
			return "ERR_CTSMGR_FAILEDTO_ENTRY_PAGE_TICKET";
		case 10236:
			return "ERR_CTSMGR_STOP_RECOVER";
		case 10237:
			return "ERR_CTSMGR_FAILEDTO_APPROVE";
		case 10238:
			return "ERR_CTSMGR_FAILEDTO_UNAPPROVE";
		case 10239:
			return "ERR_CTSMGR_FAILEDTO_OKPROOF";
		case 10240:
			return "ERR_CTSMGR_FAILEDTO_CANCELPROOF";
		case 10241:
			return "ERR_CTSMGR_FAILEDTO_CHECKOUT_PAGE";
		case 10242:
			return "ERR_CTSMGR_FAILEDTO_CHECKIN_PAGE";
		case 10243:
			return "ERR_CTSMGR_FAILEDTO_END_CONTENT_TICKET";
		case 10244:
			return "ERR_CTSMGR_FAILEDTO_END_PAGE_TICKET";
		case 10245:
			return "ERR_CTSMGR_FAILEDTO_ABORT_PAGE_TICKET";
		case 10246:
			return "ERR_CTSMGR_FAILEDTO_RECOVER_CONTENT_TICKET";
		case 10247:
			return "ERR_CTSMGR_FAILEDTO_RECOVER_PAGE_TICKET";
		case 10248:
			return "ERR_CTSMGR_NOT_ALLOWEDTO_SUBMIT_VIRTUALTRP";
		case 10249:
			return "ERR_CTSMGR_TOOLONG_FILENAME";
		case 10250:
			return "ERR_CTSMGR_NOTALLOWEDTO_CHECKOUT_DUMMYTRP";
		case 10251:
			return "ERR_CTSMGR_FAILEDTO_SEND_CONTENT";
		case 10252:
			return "ERR_CTSMGR_FAILEDTOTOTRP_TRPDELETEDBYOPTIMIZE";
		case 10253:
			return "ERR_CTSMGR_FAILEDTORESUBMIT_CONTENTDELETEDBYOPTIMIZE";
		case 10254:
			return "ERR_CTSMGR_FAILEDTORESUBMIT_ENTRYTICKETDELETEDBYOPTIMIZE";
		case 10255:
			return "ERR_CTSMGR_FAILEDTO_LOAD_LISTFILE";
		case 10256:
			return "ERR_CTSMGR_NO_EXIST_FILE_IN_LISTFILE";
		case 10257:
			return "ERR_CTSMGR_FAILED_FILE_TYPE";
		case 10260:
			return "ERR_CTSMGR_NOTFOUND_CNTXML_RESTORE_OK";
		case 10261:
			return "ERR_CTSMGR_NOTFOUND_CNTXML_RESTORE_NG";
		case 10270:
			return "ERR_CTSMGR_NOTFOUND_VERSIONING_PARAM";
		case 10271:
			return "ERR_CTSMGR_VERSIONING_FAILED_PROCESS";
		case 10280:
			return "ERR_CTSMGR_UPDATE_LAYERINFO_CHECK";
		case 10301:
			return "ERR_PAGEMGR_FAILEDTOLOADPAGEASSIGNMENTXML";
		case 10302:
			return "ERR_PAGEMGR_FAILEDTOSAVEPAGEASSGINMENTXML";
		case 10304:
			return "ERR_PAGEMGR_FAILEDTOINSERT";
		case 10305:
			return "ERR_PAGEMGR_FAILEDTODELETE";
		case 10306:
			return "ERR_PAGEMGR_FAILEDTOASSIGN";
		case 10312:
			return "ERR_PAGEMGR_FAILEDTO_LOCK";
		case 10313:
			return "ERR_PAGEMGR_FAILEDTO_UNLOCK";
		case 10314:
			return "ERR_PAGEMGR_ALREADYRESERVED";
		case 10315:
			return "ERR_PAGEMGR_ALREADYRESERVED_OTHERCONTENT";
		case 10317:
			return "ERR_PAGEMGR_FAILEDTO_PAGEASSIGNER";
		case 10318:
			return "ERR_PAGEMGR_RANGE_SPECIFICATION";
		case 10319:
			return "ERR_PAGEMGR_ALREADYASSIGNED";
		case 10320:
			return "ERR_PAGEMGR_PAGELOCKED";
		case 10321:
			return "ERR_PAGEMGR_PAGERESERVED";
		case 10322:
			return "ERR_PAGEMGR_WRONG_SPREADBASEEDGE";
		case 10324:
			return "ERR_PAGEMGR_FAILEDTOUPDATECONTENTSASSIGNFLG";
		case 10325:
			return "ERR_PAGEMGR_NOTEXIST_PAGEASSIGN_ONMEMORY";
		case 10326:
			return "ERR_PAGEMGR_FAILEDTO_LOCK_ALL";
		case 10327:
			return "ERR_PAGEMGR_FAILEDTO_UNLOCK_ALL";
		case 10328:
			return "ERR_PAGEMGR_FAILEDTO_GET_CONTENTS_INFO";
		case 10329:
			return "ERR_PAGEMGR_PAGE_WITH_INFLUENCE_LOCKS";
		case 10330:
			return "ERR_PAGEMGR_PAGE_WITH_INFLUENCE_RESERVES";
		case 10331:
			return "ERR_PAGEMGR_FAILEDTO_STATETRANSITION";
		case 10332:
			return "ERR_PAGEMGR_FAILEDTO_STATETRANSITION_FOR_OKPROOF";
		case 10333:
			return "ERR_PAGEMGR_FAILEDTO_UNLOCK_FOR_CANCELPROOF";
		case 10334:
			return "ERR_PAGEMGR_SURFACE_PROOFED";
		case 10335:
			return "ERR_PAGEMGR_FAILEDTO_LOCK_FOR_PROOF";
		case 10336:
			return "ERR_PAGEMGR_NOT_SAME_SIZE_PROOFPAGE";
		case 10337:
			return "ERR_PAGEMGR_FAILEDTO_CHANGE_PAGELIST";
		case 10338:
			return "INFO_PAGEMGR_HAVE_SKIP_PAGE";
		case 10400:
			return "ERR_WORKMGR_FAILEDTOLOADPROCJOBRECORDXML";
		case 10401:
			return "ERR_WORKMGR_FAILEDTOLOADINFOFILE";
		case 10402:
			return "ERR_WORKMGR_FAILEDTOCREATE_ID";
		case 10404:
			return "ERR_WORKMGR_FAILEDTOSAVE_WORKLISTXML";
		case 10406:
			return "ERR_PAGEMGR_FAILEDTOSAVE_LINKEDWORKLISTXML";
		case 10407:
			return "ERR_WORKMGR_FAILEDTOLOADPROCJOBORDERXML";
		case 10409:
			return "ERR_WORKMGR_FAILEDTOLOAD_JOBACTION";
		case 10410:
			return "ERR_WORKMGR_RECIEVE_FROM_FLOWCENTER";
		case 10411:
			return "ERR_WORKMGR_STARING_SUBMIT_HOST";
		case 10500:
			return "ERR_IMPMGR_FAILEDTOLOADJOBIMPOSITIONXML";
		case 10501:
			return "ERR_IMPMGR_FAILEDTOSAVEJOBIMPOSITIONXML";
		case 10502:
			return "ERR_IMPMGR_FAILEDTOCHANGECOLORINFO";
		case 10503:
			return "ERR_IMPMGR_FAILEDTOCALCOFFSET";
		case 10504:
			return "ERR_IMPMGR_LAYOUTCREATERFORJOB";
		case 10505:
			return "ERR_IMPMGR_FAILEDTO_LOCK";
		case 10506:
			return "ERR_IMPMGR_FAILEDTO_UNLOCK";
		case 10507:
			return "ERR_IMPMGR_FAILEDTO_COPYLAYOUTFILE";
		case 10508:
			return "ERR_IMPMGR_FAILEDTO_COPYOUTPUTTICKET";
		case 10509:
			return "ERR_IMPMGR_FAILEDTO_SUBMITTICKET";
		case 10510:
			return "ERR_IMPMGR_ALREADYSUBMITTICKET";
		case 10511:
			return "ERR_IMPMGR_FAILEDTO_STATETRANSITION";
		case 10512:
			return "ERR_IMPMGR_FAILEDTO_FLUSHTICKET";
		case 10513:
			return "ERR_IMPMGR_FAILEDTO_DELETELAYOUTFILE";
		case 10514:
			return "ERR_IMPMGR_FAILEDTO_PROOF";
		case 10515:
			return "ERR_IMPMGR_FAILEDTO_CANCELPROOF";
		case 10516:
			return "ERR_IMPMGR_FAILEDTO_NOTAPPROVE";
		case 10517:
			return "ERR_IMPMGR_FAILEDTO_GET_IMPROPERTYINFO";
		case 10518:
			return "ERR_IMPMGR_FAILEDTO_CREATE_SURFACE_IMPJDF";
		case 10519:
			return "ERR_IMPMGR_FAILEDTO_REMAKE_SURFACE_IMPJDF";
		case 10520:
			return "ERR_IMPMGR_FAILEDTO_SAVE_SURFACE_IMPJDF";
		case 10521:
			return "ERR_IMPMGR_NOTEXIST_JOBIMPOSITION_ONMEMORY";
		case 10522:
			return "ERR_IMPMGR_SURFACE_LOCKED";
		case 10523:
			return "ERR_IMPMGR_FAILEDTO_LOCK_ALL";
		case 10524:
			return "ERR_IMPMGR_FAILEDTO_UNLOCK_ALL";
		case 10525:
			return "ERR_IMPMGR_NOT_IMPOSITION_TEMPLATE";
		case 10526:
			return "ERR_IMPMGR_STATETRANSITION_FOR_PROOF";
		case 10527:
			return "ERR_IMPMGR_STATETRANSITION_FOR_CANCELPROOF";
		case 10528:
			return "ERR_IMPMGR_STATETRANSITION_FOR_CANCELTICKET";
		case 10529:
			return "ERR_IMPMGR_STATETRANSITION_FOR_SIBMITTICKET";
		case 10530:
			return "ERR_IMPMGR_NOT_ALL_PDF";
		case 10531:
			return "ERR_IMPMGR_HAVE_VIRTUALTRP_IN_SURFACE";
		case 10532:
			return "ERR_IMPMGR_FAILEDTO_PROOF_FORLOCK";
		case 10533:
			return "ERR_IMPMGR_FAILEDTO_CANCELPROOF_FORLOCK";
		case 10534:
			return "ERR_IMPMGR_FAILEDTO_SUBMITTICKET_BYLOCK";
		case 10535:
			return "ERR_IMPMGR_FAILEDTO_CHANGE_IMPOSITION";
		case 10536:
			return "ERR_IMPMGR_FAILEDTO_GET_LAYOUT_INFO_FROM_IMP";
		case 10537:
			return "ERR_IMPMGR_FAILEDTO_AUTO_SUBMIT";
		case 10538:
			return "ERR_IMPMGR_FAILEDTO_CHANGE_IMPOSITION_UNDO";
		case 10539:
			return "ERR_IMPMGR_NOTSUPPORT_IJDFVERSION_TF2";
		case 10540:
			return "ERR_IMPMGR_NOTSUPPORT_IJDFVERSION_TF3";
		case 10541:
			return "WARNING_IMPMGR_FAILEDTO_UPDATE_SURFACEJDF";
		case 10542:
			return "ERR_IMPMGR_FAILEDTO_GET_CONTENT_INFO_IN_SURFACE";
		case 10543:
			return "ERR_IMPMGR_NOT_FOUND_DEF_TICKET_FOR_IMPORT_IMP";
		case 10544:
			return "ERR_IMPMGR_JDFTPL_TO_POTPL";
		case 10545:
			return "ERR_IMPMGR_FAILED_MERGE_OUTPUT_PLATE_SETTING";
		case 10599:
			return "WARNING_IMPMGR_ENABLE_IMP_RANGE_OVER";
		case 10600:
			return "ERR_NSUBMIT_RANGE_ERR";
		case 10601:
			return "ERR_NSUBMI_MAKE_TICKET";
		case 10700:
			return "RCERR_FAILEDTOLOAD_CONFIG";
		case 10701:
			return "RCERR_UNKNOWN_URL_PARAMETER";
		case 10702:
			return "RCERR_FAILEDTO_HTTPGET";
		case 10703:
			return "RCERR_CANNOTUSED_LOADBALANCE";
		case 10704:
			return "RCERR_UNKNOWN_DEVICE_TYPE";
		case 10705:
			return "RCERR_UNKNOWN_HOST";
		case 10706:
			return "RCERR_UNKNOWN_LOADBALANCE_SUBMITURL";
		case 10707:
			return "RCERR_NOTREGIST_LOCATIONMAP_SUBMITHOST";
		case 10708:
			return "RCERR_NOT_CONNECT_SERVER";
		case 10806:
			return "LOCK_ERR_ALREADY_EXCLUSIVE_LOCKED";
		case 10807:
			return "LOCK_ERR_ALREADY_SHARED_LOCKED";
		case 10808:
			return "LOCK_ERR_FAILEDTO_SHARED_LOCK";
		case 10809:
			return "LOCK_ERR_FAILEDTO_EXCLUSIVE_LOCK";
		case 10810:
			return "LOCK_ERR_FAILEDTO_SHARED_UNLOCK";
		case 10811:
			return "LOCK_ERR_FAILEDTO_EXCLUSIVE_UNLOCK";
		case 10900:
			return "ERR_NOT_SERVER_CONNECT";
		case 10902:
			return "ERR_NOT_EXISTS_JMF_RESPONSE";
		case 10903:
			return "ERR_FAILEDTO_PROPFIND";
		case 10904:
			return "ERR_FAILEDTO_HTTPGET";
		case 10906:
			return "ERR_FAILEDTO_LOADIDGENERATORFILE";
		case 10907:
			return "ERR_FAILEDTO_SAVEIDGENERATORFILE";
		case 10908:
			return "ERR_FAILEDTO_LOADINFOFILE";
		case 10910:
			return "ERR_FAILEDTO_MAKETMPFOLDER";
		case 10911:
			return "ERR_NOSUCH_TICKETJDF";
		case 10912:
			return "ERR_NOSUCH_CONTENT";
		case 10913:
			return "ERR_FAILEDTO_HTTPPOST";
		case 10916:
			return "ERR_FAILEDTO_HTTPPUT";
		case 10917:
			return "ERR_FAILEDTO_HTTPDELETE";
		case 10918:
			return "ERR_FAILEDTO_SAVE_CLIENTPROPERTY";
		case 10919:
			return "ERR_FAILEDTO_MAKEFOLDER";
		case 10920:
			return "ERR_FAILEDTO_COPYFILE";
		case 10998:
			return "ERR_DISABLED_SERVICE";
		case 10999:
			// 10999 returns "UNKNOWN_ERR" here. That is a different string from the "Unknown
			// Error" fallback returned after the switch.
			return "UNKNOWN_ERR";
		}
		// Reached for any code without a case, including the gaps in each band, zero and negative
		// values. For example, getErrorReason(10013) returns "Unknown Error".
		return "Unknown Error";
	}

	/**
	 * Starts as an empty string so getErrorDetail returns "" when no detail was given. The
	 * Throwable constructor may set it to null when the cause has no message.
	 */
	private String mErrorDetail = "";
	/**
	 * Set only by the JMF constructor or setJMFResponse, and null for every other constructor.
	 */
	private JMFResponseEntity mJMFRes;
	/**
	 * Stays -1 unless the JMF constructor or setOperationID assigns it, so -1 marks an exception
	 * that was not built from a JMF response.
	 */
	private int mOperationID = -1;
	/**
	 * Filled by the LockInfoEntity constructor or setErrCauseLockInfo, and otherwise null.
	 */
	private LockInfoEntity mLockInfoEntity = null;
	/**
	 * Defaults to "Error". Only the JMF constructor, when a command response is present, or
	 * setType replaces it.
	 */
	private String mType = "Error";
	
	
	/**
	 * Builds the message from the code through getErrorReason and stores the code. The String
	 * parameter is not stored in any field.
	 */
	public ServiceImplException(String inCommand, int inDetailCode){
		super(ServiceImplException.getErrorReason(inDetailCode));
		
		mErrorCode = inDetailCode;
	}
	
	/**
	 * Takes its code and type from the first entry of the response's command response list and
	 * keeps the whole response and the operation id for later retrieval. A null inJMFResEntity
	 * throws NullPointerException at the getCommandResponseList call.
	 */
	public ServiceImplException(int inOperationID, JMFResponseEntity inJMFResEntity) {
		// With super() the exception message is null, so getMessage, getLocalizedMessage and the
		// detail part of toString show null for exceptions built this way.
		super();
		
		mOperationID = inOperationID;
		mJMFRes = inJMFResEntity;

		// The list is raw, so its elements come back as Object and must be cast. A first element
		// that is not a CommandResponseEntity throws ClassCastException.
		List lst = inJMFResEntity.getCommandResponseList();
		// When the list is null or empty, mErrorCode stays 0 and mType stays "Error", while
		// mJMFRes and mOperationID are still set.
		if (lst != null && !lst.isEmpty()) {
			// Only the first command response is read, and any further entries are ignored for the
			// code and type.
			CommandResponseEntity res = (CommandResponseEntity)lst.get(0);
			mErrorCode = res.getErrCode();
			// This replaces the "Error" default with whatever type the response carries.
			mType = res.getErrType();
		}
	}

	/**
	 * The plainest form: the message is the constant name, for example ERR_NOTEXIST_JOB for 10003,
	 * and the detail stays "".
	 */
	public ServiceImplException(int inDetailCode){
		
		super(ServiceImplException.getErrorReason(inDetailCode));
		
		mErrorCode = inDetailCode;
	}

	/**
	 * Same as the code-only constructor, but stores inMessage as the detail. The detail is kept
	 * apart from the exception message and is not shown by toString.
	 */
	public ServiceImplException(int inDetailCode, String inMessage) {
		super(ServiceImplException.getErrorReason(inDetailCode));
		
		mErrorCode = inDetailCode;
		mErrorDetail = inMessage;
	}

	/**
	 * Passes inErr as the cause to Exception so it appears in stack traces, while the message is
	 * still the constant name for the code.
	 */
	public ServiceImplException(int inDetailCode, Throwable inErr) {
		super(ServiceImplException.getErrorReason(inDetailCode), inErr);
		
		mErrorCode = inDetailCode;
		// Copies the cause's message into the detail. If the cause has no message this sets the
		// detail to null, and a null inErr throws NullPointerException here.
		mErrorDetail = inErr.getMessage();
	}

	/**
	 * Keeps the lock description that caused the failure, for callers to read through
	 * getErrCauseLockInfo. The message is still built from the code.
	 */
	public ServiceImplException(int inDetailCode, LockInfoEntity inLockInfoEntity) {
		super(ServiceImplException.getErrorReason(inDetailCode));
		mErrorCode = inDetailCode;
		mLockInfoEntity = inLockInfoEntity;
	}


	
	/**
	 * Returns the current code, which may differ from the code the message was built from if
	 * setErrorCode was called later.
	 */
	public int getErrorCode(){
		return mErrorCode;
	}

	/**
	 * Changes only the code. The message fixed at construction is not updated, so after new
	 * ServiceImplException(10003) and setErrorCode(10005), getErrorCode returns 10005 while
	 * getMessage still returns ERR_NOTEXIST_JOB.
	 */
	public void setErrorCode(int inErrorCode){
		mErrorCode = inErrorCode;
	}

	/**
	 * Returns "" by default, the text passed to the String constructor, or the cause's message,
	 * which may be null.
	 */
	public String getErrorDetail(){
		return mErrorDetail;
	}
	/**
	 * Returns null unless the LockInfoEntity constructor or setErrCauseLockInfo supplied a value.
	 */
	public LockInfoEntity getErrCauseLockInfo() {
		return mLockInfoEntity;
	}

	/**
	 * Returns the response given to the JMF constructor or setJMFResponse, and otherwise null.
	 */
	public JMFResponseEntity getJMFResponse() {
		return mJMFRes;
	}
	/**
	 * Replaces the stored response only. It does not re-read the code or type from it the way the
	 * JMF constructor does.
	 */
	public void setJMFResponse(JMFResponseEntity inValue){
		mJMFRes = inValue;
	}
	/**
	 * Returns -1 unless the JMF constructor or setOperationID assigned an id.
	 */
	public int getOperationID() {
		return mOperationID;
	}
	public void setOperationID(int inOperationID) {
		mOperationID = inOperationID;
	}
	/**
	 * Overrides whatever detail the constructor set. toString does not include the detail.
	 */
	public void setErrorDetail(String inDetail){
		mErrorDetail = inDetail;
	}
	/**
	 * Lets a caller attach lock information to an exception that was not built with the
	 * LockInfoEntity constructor.
	 */
	public void setErrCauseLockInfo(LockInfoEntity inLock){
		mLockInfoEntity = inLock;
	}
	
	/**
	 * The only way to change the "Error" type for exceptions built from a code, such as those
	 * using the INFO_ or WARNING_ constants.
	 */
	public void setType(String inType){
		mType = inType;
	}
	/**
	 * Returns "Error" unless a command response or setType supplied another value.
	 */
	public String getType(){
		return mType;
	}
	
	/**
	 * Prints the class name, the current code and the message, but not the detail, type, lock info
	 * or operation id. For code 10003 it gives "jp.co.pelvalix.egl.hjapi.ServiceImplException:
	 * [generateAPI]: : [cd]: 10003: [detail]: ERR_NOTEXIST_JOB".
	 */
	public String toString(){
		String s = getClass().getName();
		// Exception's default getLocalizedMessage returns the message given to super, which is the
		// constant name for the int constructors and null for the JMF constructor.
		String msg = getLocalizedMessage();
		// The two literals are joined directly, which is why ": " appears twice in a row after
		// [generateAPI]. getErrorCode is called here rather than reading the field, so the printed
		// code follows any later setErrorCode call.
		return s+": [generateAPI]: " +": [cd]: "+getErrorCode()+": [detail]: "+msg;
	}
	
}
