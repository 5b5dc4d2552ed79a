/*
 * Holds fixed English labels for progress reporting as constants of an interface, so each field is
 * implicitly public, static and final and is read without any instance. The labels are grouped
 * under feature headings: generic states, hot folder, job copy, shared steps, import and export,
 * optimize and maintenance. Progress.setOperationID and setSubOperationID take plain strings, and
 * these constants are ready-made values for them. Each value is distinct from every other.
 */
package jp.co.pelvalix.egl.hjapi.progress;

/**
 * 進捗関連定数クラス
 *
 */
public interface ConstProgress {

	// OperationID
	public static final String PROG_OPERATION_PROCESSING = "processing...";//処理中
	/**
	 * The in-progress labels all end with an ellipsis, which sets them apart from the finish
	 * values below.
	 */
	public static final String PROG_OPERATION_LOADING = "loading...";//ロード中
	public static final String PROG_OPERATION_SAVING = "saving...";//セーブ中
	public static final String PROG_OPERATION_COPYING = "copying...";//コピー中
	public static final String PROG_OPERATION_CONVERTING = "converting...";//変換中
	public static final String PROG_OPERATION_CHECKING = "checking...";//チェック中

	/**
	 * The three finish values carry no ellipsis and tell a normal end apart from an error end and
	 * a cancelled end.
	 */
	public static final String PROG_OPERATION_FINISH = "finish";
	public static final String PROG_OPERATION_ERRORFINISH = "error finish";
	public static final String PROG_OPERATION_CANCELFINISH = "cancel finish";

	// HotFolder
	public static final String PROG_OPERATION_CREATE_JOBIMPOSITION = "create JobImposition";//JobImposition作成
	public static final String PROG_OPERATION_CREATE_LAYOUTXML = "create Layout.xml files";
	public static final String PROG_OPERATION_CREATE_PAGEASSIGNXML = "create pageAssignment.xml";
	public static final String PROG_OPERATION_REASSIGN = "re-assign";

	// HotFolderIMF
	public static final String PROG_OPERATION_JOB_COPY = "job copy";//Jobコピー

	// 共通
	public static final String PROG_SOPE_CREATE_JOB_FOLDER = "create JobFolder";//フォルダ作成
	public static final String PROG_SOPE_COPY_TICKET = "copy Ticket";//入射情報コピー
	public static final String PROG_SOPE_COPY_IMP = "copy Imposition";//ジョブ割り付け情報コピー
	public static final String PROG_SOPE_COPY_PAGEASSIGN = "copy PageAssign";//PageAssignmentコピー
	public static final String PROG_SOPE_COPY_CONTENTS = "copy Contents";//コンテンツコピー
	public static final String PROG_COPE_COPY_INSPECTION = "copy Inspection";//チェックログ情報コピー
	public static final String PROG_SOPE_INIT_CONTENTS = "init Contents";//初期化処理
	public static final String PROG_SOPE_INIT_JOBPROPERTY = "init JobProperty";//初期化処理

	// ImportExport
	public static final String PROG_OPERATION_JOB_IMPORT = "job import";
	public static final String PROG_OPERATION_JOB_EXPORT = "job export";
	/**
	 * The TAR pair has near-identical names, EXP and EXT, but different values: export versus
	 * extract.
	 */
	public static final String PROG_OPE_EXP_JOB_TAR = "export Job(TAR)";/// Job Export
	public static final String PROG_OPE_EXT_JOB_TAR = "extract Job(TAR)";/// Job Extract
	public static final String PROG_OPE_IMP_FOLDER = "import Folder";//フォルダ取り込み
	public static final String PROG_OPE_IMP_JOB = "import Job";//ジョブ取り込み
	public static final String PROG_OPE_IMP_GF = "import GroupFolder";//プロジェクト取り込み
	public static final String PROG_OPE_IMP_TF2JOB = "import TF2Job";//テイルフォルダ・ジョブ取り込み
	public static final String PROG_SOPE_CHECK_FILESIZE = "check FileSize";//ファイルサイズチェック
	public static final String PROG_SOPE_VERIFY_TAR = "verify tar";
	public static final String PROG_SOPE_EXTRACT_TAR = "extract tar";
	public static final String PROG_SOPE_COMPRESS_TAR = "compress tar";

	/**
	 * These four labels share one Japanese note but name different data: job property, contents,
	 * imposition and page assignment.
	 */
	public static final String PROG_SOPE_TF2CV_PROPERTY = "conv JobProperty";//テイルフォルダ・ジョブ変換
	public static final String PROG_SOPE_TF2CV_CONTENTS = "conv Contents";//テイルフォルダ・ジョブ変換
	public static final String PROG_SOPE_TF2CV_IMPOSITION = "conv Imposition";//テイルフォルダ・ジョブ変換
	public static final String PROG_SOPE_TF2CV_PAGEASSIGN = "conv PageAssign";//テイルフォルダ・ジョブ変換
	public static final String PROG_SOPE_CHECK_JOB = "check JobData";//Jobチェック

	// Optimize
	public static final String PROG_OPERATION_JOB_OPTIMIZE = "optimize job";
	public static final String PROG_SOPE_OPTIMIZE_CONTENTS = "opt Contents";

	// Maintenance
	public static final String PROG_OPERATION_MAINTENANCE_UNLOCK = "maintenance unlock";

	/**
	 * Its value differs from PROG_SOPE_CHECK_JOB ("check JobData"), so the two labels cannot be
	 * confused in the text that carries them.
	 */
	public static final String PROG_OPERATION_CHECK_JOB = "check job";

	public static final String PROG_OPERATION_FILE_EXPORT = "export File";

}
