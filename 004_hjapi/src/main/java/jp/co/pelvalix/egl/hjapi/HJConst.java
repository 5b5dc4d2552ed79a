/*
 * Holds shared constants as interface fields, which Java makes implicitly public static final, so
 * code can use them through the interface name or by implementing it. The String constants are
 * operation, type and status words, grouped under comments that name a service or processor. The
 * int constants at the end are log codes whose hundreds digit follows the name prefix: 1xx for the
 * login group, 2xx JOB_, 3xx CNT_, 4xx PAGE_, 5xx IMP_ and 601 for SMT_SUBMIT. Each value is
 * compared as exact text or number, so editing a literal changes every comparison made through its
 * constant.
 */
package jp.co.pelvalix.egl.hjapi;

/**
 * HJのAPI名などの定数クラスです。
 */
public interface HJConst {

	/* *****************
	 * 定数：API共通
	 * *****************
	 */
	static final String NODE_ANY = "Any";
	/**
	 * The two NODE_ names sit apart from the VAL_ strings that follow.
	 */
	static final String NODE_COM_RES_SIG = "ComResSig";
	
	/**
	 * VAL_MS_ACTION is followed by eight MS_ operation strings. Each reverse form, such as
	 * MS_UnCheckOut or MS_UnCopyIn, is its own literal rather than a flag on its base operation.
	 */
	static final String VAL_MS_ACTION = "MSAction";
	static final String VAL_MS_CHECK_OUT = "MS_CheckOut";
	static final String VAL_MS_UNCHECK_OUT = "MS_UnCheckOut";
	static final String VAL_MS_CHECK_IN = "MS_CheckIn";
	static final String VAL_MS_UPDATE = "MS_Update";
	static final String VAL_MS_COPY_OUT = "MS_CopyOut";
	static final String VAL_MS_UNCOPY_OUT = "MS_UnCopyOut";
	static final String VAL_MS_COPY_IN = "MS_CopyIn";
	static final String VAL_MS_UNCOPY_IN = "MS_UnCopyIn";
	
	//成功
	static final int VAL_SUCCESS = 0;
	//失敗
	static final int VAL_FAILURE = 1;
	
	/**
	 * These are plain single words. VAL_WARNING has the same text, "Warning", as VAL_TYPE_WARNING
	 * further down, so a string comparison cannot tell which constant produced it.
	 */
	static final String VAL_EVENT = "Event";
	static final String VAL_INFORMATION = "Information";
	static final String VAL_WARNING = "Warning";
	static final String VAL_ERROR = "Error";
	static final String VAL_FATAL = "Fatal";
	static final String VAL_TITLE = "Title";
	static final String VAL_ADDITIONAL = "Additional";
	static final String VAL_DECSRIPTION = "Description";
	static final String VAL_REPORT = "Report";
	
	/**
	 * The scr: prefix is part of each literal, as it is for the queue-entry strings further down.
	 * A match therefore needs the full prefixed text, not just the word after the colon.
	 */
	static final String VAL_HFUPLOADREQUESTED = "scr:HfUploadRequested";
	static final String VAL_HFUPLOADCOMPLETED = "scr:HfUploadCompleted";
	static final String VAL_HFUPLOADFAILED = "scr:HfUploadFailed";
	
	/* *****************
	 * 定数：AuthenticationService
	 * *****************
	 */
	// LoginServiceのvalue属性
	static final String VAL_PROPFINDLIST = "PropFindList";
	/**
	 * Operation names in this group are interleaved with VAL_TYPE_ and VAL_LOCKMODE_ words that
	 * follow the operation they sit next to.
	 */
	static final String VAL_MAKEUNIQUEFOLDER = "MakeUniqueFolder";
	static final String VAL_GETDAVROOT = "GetDAVRoot";
	static final String VAL_CHECK_MANAGED_RC = "CheckManagedRC";
	static final String VAL_URLTOUNC = "URLToUNC";
	static final String VAL_URLTOUNCFORJOB = "URLToUNCForJob";
	static final String VAL_CHECKJDF = "CheckJDF";
	static final String VAL_INPUTJDF = "InputJDF";
	static final String VAL_OUTPUTJDF = "OutputJDF";
	static final String VAL_GETFILELIST = "GetFileList";
	/**
	 * Folder, File and Job appear only here. The HotFolderService group adds its own VAL_TYPE_
	 * words, and none of them repeats these three.
	 */
	static final String VAL_TYPE_FOLDER = "Folder";
	static final String VAL_TYPE_FILE = "File";
	static final String VAL_TYPE_JOB = "Job";
	/**
	 * VAL_SETLOCKSTATUS is followed by its two mode words, Lock and UnLock. Their capitals differ
	 * from the ActionLock and ActionUnlock strings in the imposition group.
	 */
	static final String VAL_SETLOCKSTATUS = "SetLockStatus";
	static final String VAL_LOCKMODE_LOCK = "Lock";
	static final String VAL_LOCKMODE_UNLOCK = "UnLock";
	static final String VAL_PRECHECKIN = "PreCheckIn";
	static final String VAL_CHECKIN = "CheckIn";

	// LoginServiceのvalue属性
	static final String VAL_LOGIN = "LogIn";
	/**
	 * LogInUseRC is a separate literal from LogIn, so the two login forms differ by value alone.
	 */
	static final String VAL_LOGIN_USE_RC = "LogInUseRC";
	static final String VAL_LOGOUT = "LogOut";
	static final String VAL_GETREGISTEREDUSERIDLIST = "GetRegisteredUserIDList";
	/**
	 * The four VAL_USERTYPE_ words come right after the operation that lists registered user IDs,
	 * and they are the only user-type strings here.
	 */
	static final String VAL_USERTYPE_SYSTEM = "System";
	static final String VAL_USERTYPE_PREPRESSUSER = "PrepressUser";
	static final String VAL_USERTYPE_CTPUSER = "CTPUser";
	static final String VAL_USERTYPE_GUEST = "Guest";
	
	/* *****************
	 * 定数：JobService
	 * *****************
	 */
	// JobServiceのvalue属性
	static final String VAL_CREATEJOB = "CreateJob";
	/**
	 * JobService operation strings. Several of them have a matching 2xx log code below, for
	 * example VAL_CREATEGROUPFOLDER and JOB_ADD_GROUPFOLDER.
	 */
	static final String VAL_CREATEGROUPFOLDER = "CreateGroupFolder";
	static final String VAL_MOVEJOBCOMPONENT = "MoveJobComponent";
	static final String VAL_REMOVEJOBCOMPONENT = "RemoveJobComponent";
	static final String VAL_RENAMEJOBCOMPONENT = "RenameJobComponent";
	static final String VAL_UPDATEJOBCOMPONENT = "UpdateJobComponent";
	static final String VAL_UPDATEARCHIVEMODE = "UpdateArchiveMode";
	static final String VAL_SETJOBTEMPLATE = "SetJobTemplate";
	static final String VAL_CHANGEJOBTYPE = "ChangeJobType";
	static final String VAL_SET_DEFAULT_TICKET = "SetDefaultTicket";
	static final String VAL_DELETE_INSPECTION_INFO = "DeleteInspectionInfo";
	static final String VAL_OPTIMIZE_JOB = "OptimizeJob";//OptimizeJob用
	static final String VAL_UPDATE_JOBPROPERTY = "UpdateJobProperty";
	static final String VAL_MANTENANCE_UNLOCK = "MaintenaceUnlock";
	static final String VAL_CHECK_JOB = "CheckJob";
	static final String VAL_EXPORT_FILE = "ExportFile";
	static final String VAL_EXPORTJOBCOMPONENT = "ExportJobComponent";
	static final String VAL_IMPORTJOBCOMPONENT = "ImportJobComponent";
	static final String VAL_UPDATEFINISHEDLIST = "UpdateFinishedList";
	static final String VAL_CREATEFOLDER_FINISHEDLIST = "CreateFolderForFinishedList";

	// LockingInformationTableProcessorのvalue属性
	static final String VAL_LOCK_JOB = "LockJob";

	// NalisenProcessorのvalue属性
	static final String VAL_RENAMEJOBCOMPONENT_NL = "RenameJobComponentNL";
	/**
	 * These copy the rename and move operation names with an NL suffix. Because the literals
	 * differ, the two processors' operations stay distinct by value.
	 */
	static final String VAL_MOVEJOBCOMPONENT_NL = "MoveJobComponentNL";
	
	// TapAndJobLauncherProcessorのvalue属性
	static final String VAL_CREATEJOBFORTJL = "CreateJobForTJL";
	
	// QueueEntryProcessorのvalue属性
	static final String VAL_SUBMITQUEUEENTRY = "SubmitQueueEntry";
	/**
	 * Submit, remove and abort queue-entry operations. Their literals carry no scr: prefix, unlike
	 * the status strings in the next group.
	 */
	static final String VAL_REMOVEQUEUEENTRY = "RemoveQueueEntry";
	static final String VAL_ABORTQUEUEENTRY = "AbortQueueEntry";
	
	// JobListProcessorのvalue属性
	static final String VAL_QUEUEENTRYSTATUS = "QueueEntryStatus";
	/**
	 * Apart from QueueEntryStatus, each status string in this group carries the scr: prefix inside
	 * its literal.
	 */
	static final String VAL_PROCSTATUS = "scr:QueueEntryProcessStatus";
	static final String VAL_TASKSTATUS = "scr:QueueEntryTaskStatus";
	static final String VAL_APPROVE_PROGRESS = "scr:ApproveProgress";
	static final String VAL_INS_IMAGE_CERATED = "scr:InspectionImageCreated";
	static final String VAL_INS_STARTED = "scr:InspectionStarting";
	static final String VAL_QUEUE_ENTRY_EVENTS = "scr:QueueEntryEvents";
	
	// ContentsActionProcessorのvalue属性
	static final String VAL_ACTION_OKPROOF_FORCONTENTS = "ActionOKProofForContents";
	/**
	 * Content actions share the Action prefix and the ForContents suffix. Their closest log codes
	 * are the 3xx CNT_ACTION_ values.
	 */
	static final String VAL_ACTION_CANCELPROOF_FORCONTENTS = "ActionCancelProofForContents";
	static final String VAL_ACTION_APPROVAL_FORCONTENTS = "ActionApprovalForContents";
	static final String VAL_ACTION_UNAPPROVAL_FORCONTENTS = "ActionUnapprovalForContents";
	static final String VAL_ACTION_CHECKOUT_FORCONTENTS = "ActionCheckOutForContents";
	static final String VAL_ACTION_CHECKIN_FORCONTENTS = "ActionCheckInForContents";
	static final String VAL_ACTION_ABORT_CONTENT_TICKET = "ActionAbortConetntTicket";
	static final String VAL_ACTION_SET_SUBSTATUS = "ActionSetSubStatus";
	// JobTicketFolderProcessorのvalue属性
	static final String VAL_ACTION_ABORT_PAGE_TICKET = "ActionAbortPageTicket";
	/**
	 * ActionToTRP is a separate literal from ToTRP, the value of VAL_TOTRP further down, so the
	 * two must not be swapped.
	 */
	static final String VAL_ACTION_TOTRP = "ActionToTRP";
	
	// ContentsListProcessorのvalue属性
	static final String VAL_SUBMITALLCONTENTS = "SubmitAllContents";
	// JobTicketFolderProcessorのvalue属性
	static final String VAL_ENTRYCONTENT = "EntryContent";
	/**
	 * Entry and removal of content sit beside the ticket and ToTRP operations under the
	 * JobTicketFolderProcessor comment.
	 */
	static final String VAL_REMOVECONTENT = "RemoveContent";
	static final String VAL_RESUBMITTICKET = "ResumbitTicket";
	static final String VAL_TOTRP = "ToTRP";
	
	/**
	 * These four follow the JobTicketFolderProcessor group without a comment of their own.
	 */
	static final String VAL_SETAUTOPAGEASSIGNMENT = "SetAutoPageAssignment";
	static final String VAL_MERGECOLORINFO = "MergeColorInfo";
	static final String VAL_UPDATE_LAYERINFO = "UpdateLayerInfo";
	static final String VAL_SUBMIT_PAGE_TICKET = "SubmetPageTicket";
	
	//----- Development --------
	static final String VAL_CREATEPAGELIST = "CreatePageList";
	/**
	 * CreatePageList and EditPageList are the only constants set off by the Development markers.
	 */
	static final String VAL_EDITPAGELIST = "EditPageList";
	//--------------------------
	
	static final String VAL_ASSIGNPAGE = "AssignPage";
	/**
	 * Page operations, which line up in order with the 4xx PAGE_ log codes from assign and nombre
	 * through proof and size.
	 */
	static final String VAL_SETNOMBRE = "SetNombre";
	static final String VAL_ASSIGNEMPTY = "AssignEmpty";
	static final String VAL_RELEASEASSIGN = "ReleaseAssign";
	static final String VAL_INSERTPAGE = "InsertPage";
	static final String VAL_DELETEPAGE = "DeletePage";
	static final String VAL_RESERVEPAGE = "ReservePage";
	static final String VAL_ILLEGALPAGECHECK = "IllegalPageCheck";
	static final String VAL_ACTIONOKPROOF_FORPAGE = "ActionOKProofForPage";
	static final String VAL_ACTIONCANCELPROOF_FORPAGE = "ActionCancelProofForPage";
	static final String VAL_SETPAGESIZE = "SetPageSize";
	static final String VAL_SET_OFFSET_ADJUSTMENT_VALUE = "SetOffsetAdjustmentValue";
	
	// ImpositionTableProcessorのvalue属性
	static final String VAL_CREATEIMPOSITION = "CreateImposition";
	/**
	 * Create, delete, prepare and submit operations for imposition tables. The last two form a
	 * prepare-then-submit pair, like IMP_PREPAIRSUBMIT and IMP_SUBMIT.
	 */
	static final String VAL_DELETEIMPOSITION = "DeleteImposition";
	static final String VAL_PREPAREOUTPUTTICKET = "PrepareOutputTicket";
	static final String VAL_SUBMITOUTPUTTICKET = "SubmitOutputTicket";
	// ImpositionProcessorのvalue属性
	static final String VAL_ACTIONOKPROOF_FORIMP = "ActionOKProofForImp";
	static final String VAL_ACTIONCANCELPROOF_FORIMP = "ActionCancelProofForImp";
	/**
	 * These two values are the bare words ActionApproval and ActionUnapproval, without the ForImp
	 * suffix their neighbours carry. A value therefore cannot be built from the constant's name.
	 */
	static final String VAL_ACTIONAPPROVAL_FORIMP = "ActionApproval";
	static final String VAL_ACTIONUNAPPROVAL_FORIMP = "ActionUnapproval";
	static final String VAL_ACTIONLOCK = "ActionLock";
	static final String VAL_ACTIONUNLOCK = "ActionUnlock";
	static final String VAL_ACTION_ABORT_TICKET = "ActionAbortTicket";
	static final String VAL_CAN_CHANGE_IMP = "CanChangeImp";
	static final String VAL_SET_ENABLE_SIGNATURE = "SetEnableSignature";
	static final String VAL_CLS_OUTPUT_STATUS = "ClearOutputStatus";
	static final String VAL_SET_SUFACE_COLOR = "SetSurfaceColor";
	
	/* *****************
	 * 定数：HotFolderService
	 * *****************
	 */
	static final String VAL_GETHOTFOLDERLIST = "GetHotFolderList";
	/**
	 * HotFolderService list operations, followed by the type words used with them.
	 */
	static final String VAL_GETJOBTICKETLIST = "GetJobTicketList";
	static final String VAL_TYPE_HOTFOLDER = "HotFolder";
	static final String VAL_TYPE_CONTAINER = "Container";
	static final String VAL_TYPE_GROUPFOLDER = "GroupFolder";
	static final String VAL_TYPE_TICKETFOLDER = "TicketFolder";
	/**
	 * "Input" and "Output" here are capitalised, while VAL_TYPE_INPUT and VAL_TYPE_OUTPUT below
	 * are lowercase. String.equals is case-sensitive, so the two pairs never match each other.
	 */
	static final String VAL_TYPE_INPUTTICKET = "Input";
	static final String VAL_TYPE_OUTPUTTICKET = "Output";
	static final String VAL_FILETYPE_PSPDF = "PSPDF";
	static final String VAL_TYPE_EFFECTIVE = "Effective";
	static final String VAL_TYPE_INVALID = "Invalid";
	/**
	 * This has the same text as VAL_WARNING, so a string test treats the two constants as one.
	 */
	static final String VAL_TYPE_WARNING = "Warning";
	
	static final String VAL_IMPORTHOTFOLDERTICKET = "ImportHotFolderTicket";
	static final String VAL_TYPE_INPUT = "input";
	static final String VAL_TYPE_OUTPUT = "output";
	/**
	 * The OperateJobTicket operation is followed by its two lowercase operate words, copy and
	 * delete.
	 */
	static final String VAL_OPERATEJOBTICKET = "OperateJobTicket";
	static final String VAL_OPERATE_COPY = "copy";
	static final String VAL_OPERATE_DELETE = "delete";
	

	//新命名規則
	static final String VAL_SYSTEMCOLOR = "SystemColor";
	/**
	 * These four color strings sit together under the naming-rule comment, apart from the service
	 * groups.
	 */
	static final String VAL_SELECTCOLOR = "SelectColor";
	static final String VAL_OUTPUTCOLOR = "OutputColor";
	static final String VAL_ALIASCOLOR = "AliasColor";
	
	/* *****************
	 * 定数：JobTicketService
	 * *****************
	 */
	static final String VAL_CREATENEWJOBTICKET = "CreateNewJobTicket";
	/**
	 * Create, work and update operations for job tickets. Their log codes come in input and output
	 * pairs, 224 through 235.
	 */
	static final String VAL_CREATEWORKJOBTICKET = "CreateWorkJobTicket";
	static final String VAL_UPDATEWORKJOBTICKET = "UpdateWorkJobTicket";

	/**
	 * The three submit types, Contents, Page and Signature, are capitalised words distinct from
	 * every operation name above.
	 */
	static final String VAL_SUBMIT_TYPE_CONTENTS = "Contents";
	static final String VAL_SUBMIT_TYPE_PAGE = "Page";
	static final String VAL_SUBMIT_TYPE_SIGNATURE = "Signature";

	/**
	 * Front and Back are the only surface words here.
	 */
	static final String VAL_SURFACE_FRONT = "Front";
	static final String VAL_SURFACE_BACK = "Back";

	static final String VAL_EDITJOBTICKET = "EditJobTicket";
	
	static final String VAL_UPDATEJOBTICKET = "UpdateJobTicket";
	/**
	 * The property and last-modified updates are separate literals from UpdateJobTicket, not
	 * modifiers appended to it.
	 */
	static final String VAL_UPDATEJOBTICKET_PROPERTY = "UpdateJobTicketProperty";
	static final String VAL_UPDATEJOBTICKET_LASTMODIFIED = "UpdateJobTicketLastModified";
	
	
	static final String VAL_SUBMIT_TICKET = "SubmitTicket";
	
	// ----------------------------------------------------------
	// 以下、Logファイル用定数
	// ----------------------------------------------------------
	final static int LOGIN = 101;
	/**
	 * The login-area codes run 101 to 103. Every int code in this interface is distinct, and a new
	 * code has to be checked against all of them.
	 */
	final static int GET_USER_INFORMATION = 102;
	final static int CACHE_PROP_FIND = 103;
	
	/**
	 * JOB_ codes run without a gap from 201 to 241. After that come 298 and 299, then 250 to 253,
	 * so declaration order does not follow numeric order.
	 */
	final static int JOB_STORE_PROPERTIES = 201;
	final static int JOB_CHCKIN = 202;
	final static int JOB_CHCKOUT = 203;
	final static int JOB_UNDO_CHCKOUT = 204;
	final static int JOB_IMPORT_HF_TICKET = 205;
	final static int JOB_ADD_GROUPFOLDER = 206;
	final static int JOB_ADD_JOB = 207;
	final static int JOB_COPY_JOB = 208;
	final static int JOB_EXPORT_JOB_COMPONENT = 209;
	final static int JOB_IMPORT_JOB_COMPONENT = 210;
	final static int JOB_MOVE_JOB_COMPONENT = 211;
	final static int JOB_REMOVE_JOB_COMPONENT = 212;
	final static int JOB_RENAME_JOB_COMPONENT = 213;
	final static int JOB_UPDATE_FINISHED_LIST = 214;
	final static int JOB_GET_GENERAL_LIST = 215;
	final static int JOB_GET_HF_LIST = 216;
	final static int JOB_GET_INPUT_TICKET_LIST = 217;
	final static int JOB_GET_OUTPUT_TICKET_LIST = 218;
	final static int JOB_COPY_INPUT_TICKET = 219;
	final static int JOB_COPY_OUTPUT_TICKET = 220;
	final static int JOB_DELETE_INPUT_TICKET = 221;
	final static int JOB_DELETE_OUTPUT_TICKET = 222;
	final static int JOB_UPDATE_JOB_COMPONENT = 223;
	final static int JOB_CREATE_NEW_INPUT_TICKET = 224;
	final static int JOB_CREATE_NEW_OUTPUT_TICKET = 225;
	final static int JOB_CREATE_WORK_INPUT_TICKET = 226;
	final static int JOB_CREATE_WORK_OUTPUT_TICKET = 227;
	final static int JOB_EDIT_INPUT_TICKET = 228;
	final static int JOB_EDIT_OUTPUT_TICKET = 229;
	final static int JOB_UPDATE_INPUT_TICKET = 230;
	final static int JOB_UPDATE_OUTPUT_TICKET = 231;
	final static int JOB_UPDATE_INPUT_JT_PROPERTY = 232;
	final static int JOB_UPDATE_OUTPUT_JT_PROPERTY = 233;
	final static int JOB_UPDATE_WORK_TICKET = 234;
	final static int JOB_UPDATE_JT_LASTMODIFIED = 235;
	final static int JOB_UPDATE_ARCHIVEMODE = 236;
	final static int JOB_SET_JOBTEMPLATE = 237;
	final static int JOB_CHANGE_JOBTYPE = 238;
	final static int JOB_ADD_FOLDER_FINISHED_LIST = 239;
	final static int JOB_SET_DEFAULT_TICKET = 240;
	final static int JOB_DELETE_INSPECTION_INFO = 241;
	/**
	 * Both 298 and 299 are declared before 250, so the highest JOB_ number is not the last one
	 * listed.
	 */
	final static int JOB_MAINTENANCE_UNLOCK = 298;
	final static int JOB_OPTIMIZE = 299;
	final static int JOB_LOCK = 250;
	final static int JOB_UNLOCK = 251;
	final static int JOB_CHECK_JOB = 252;
	final static int JOB_EXPORT_FILE = 253;
	//AppCode=CLI
	final static int CNT_ACTION_APPROVAL = 301;
	/**
	 * The CNT_ codes run without a gap from 301 to 323.
	 */
	final static int CNT_ACTION_UNAPPROVAL = 302;
	final static int CNT_ACTION_OK_PROOF = 303;
	final static int CNT_ACTION_CANCEL_PROOF = 304;
	final static int CNT_ACTION_CHECK_IN = 305;
	final static int CNT_ACTION_CHECK_OUT = 306;
	final static int CNT_ACTION_CONTENT_ABORT_TICKET = 307;
	final static int CNT_ACTION_PAGE_ABORT_TICKET = 308;
	final static int CNT_ACTION_TO_TRP = 309;
	final static int CNT_ENTRY_CONTENT = 310;
	final static int CNT_ENTRY_CONTENT_FROM_GENERAL = 311;
	final static int CNT_REMOVE_CONTENT = 312;
	final static int CNT_GET_THUMBNAIL_FILE = 313;
	final static int CNT_GET_MERGEINFO_FILE = 314;
	final static int CNT_STORE_CONTENTSLIST = 315;
	final static int CNT_STORE_CONTENT = 316;
	final static int CNT_SUBMIT_CONTENT_TICKET = 317;
	final static int CNT_SUBMIT_PAGE_TICKET = 318;
	final static int CNT_RESERVE_PAGE = 319;
	final static int CNT_RELEASE_PAGE = 320;
	final static int CNT_GETCOLORMERGE = 321;
	final static int CNT_SET_SUBSTATUS = 322;
	final static int CNT_UPDATE_LAYERINFO = 323;
	
	
	//AppCode=PLI
	final static int PAGE_CREATE = 401;
	/**
	 * The PAGE_ codes run without a gap from 401 to 415.
	 */
	final static int PAGE_INSERT = 402;
	final static int PAGE_DELETE = 403;
	final static int PAGE_ASSIGN = 404;
	final static int PAGE_RELEASE_ASSIGN = 405;
	final static int PAGE_EMPTY_ASSIGN = 406;
	final static int PAGE_SET_NOBMRE = 407;
	final static int PAGE_RELEASE_NOBMRE = 408;
	final static int PAGE_RESERVE = 409;
	final static int PAGE_GET_THUMBNAIL = 410;
	final static int PAGE_ILLEGALPAGECHECK = 411;
	final static int PAGE_OK_PROOF = 412;
	final static int PAGE_CANCEL_PROOF = 413;
	final static int PAGE_SET_PAGE_SIZE = 414;
	final static int PAGE_SET_OFFSET_ADJUSTMENT_VALUE = 415;
	
	//AppCode=ILI
	final static int IMP_CREATE = 501;
	/**
	 * The IMP_ codes run without a gap from 501 to 518.
	 */
	final static int IMP_DELETE = 502;
	final static int IMP_SUBMIT = 503;
	final static int IMP_OK_PROOF = 504;
	final static int IMP_CANCEL_PROOF = 505;
	final static int IMP_APPROVE = 506;
	final static int IMP_UNAPPROVE = 507;
	final static int IMP_LOCK = 508;
	final static int IMP_UNLOCK = 509;
	final static int IMP_ABORT_TICKET = 510;
	final static int IMP_PREPAIRSUBMIT = 511;
	final static int IMP_CAN_CHANGE_IMP = 512;
	final static int IMP_SET_ENABLE_SIGNATURE = 513;
	final static int IMP_EXEC_INSPECTION_VIEWER = 514;
	final static int IMP_TPL_CREATE = 515;
	final static int IMP_AUTO_OUTPUT = 516;
	final static int IMP_CLS_OUTPUT_STATUS = 517;
	final static int IMP_SET_SURFACE_COLOR = 518;
	/**
	 * 601 is the only code in the 6xx range and has no group comment of its own.
	 */
	final static int SMT_SUBMIT = 601;
	
}
