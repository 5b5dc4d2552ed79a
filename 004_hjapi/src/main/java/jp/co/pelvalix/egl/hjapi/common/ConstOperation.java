package jp.co.pelvalix.egl.hjapi.common;

/**
 * 処理種別定義インターフェース。<br>
 */
public interface ConstOperation {

    /** 処理種別(ページチェックイン) */
    public static final String OPERATION_CHECKIN = "CheckIn";
    /** 処理種別(ページチェックアウト) */
    public static final String OPERATION_CHECKOUT = "CheckOut";
    /** 処理種別(ページ承認) */
    public static final String OPERATION_APPROVAL = "Approval";
    /** 処理種別(ページ承認取消) */
    public static final String OPERATION_UNAPPROVAL = "UnApproval";
    /** 処理種別(ページ校正OK) */
    public static final String OPERATION_OKPROOF = "OKProof";
    /** 処理種別(ページ校正取消) */
    public static final String OPERATION_CANCELPROOF = "CancelProof";
    /** 処理種別(ページリカバリ) */
    public static final String OPERATION_RECOVERY = "Recovery";
    /** 処理種別(ページ再リカバリ) */
    public static final String OPERATION_RE_RECOVER = "Rerecovery";
    /** 処理種別(ページリカバリ失敗) */
    public static final String OPERATION_FAILTORECOVER = "RecoveryFailure";
    /** 処理種別(チケット投入処理開始) */
    public static final String OPERATION_START_SUBMITTICKET = "Start submitting";
    /** 処理種別(チケット投入処理取消) */
    public static final String OPERATION_CANCEL_SUBMITTICKET = "Cancel submitting";
    /** 処理種別(チケット投入処理正常終了) */
    public static final String OPERATION_NORMAL_END_SUBMITTICKET = "Normal end submitting ";
    /** 処理種別(チケット一時停止) */
    public static final String OPERATION_HOLD_END_SUBMITTICKET = "Hold end submiting";
    /** 処理種別(チケット処理停止) */
    public static final String OPERATION_ABORT_END_SUBMITTICKET = "Abort end submiting";
    /** 処理種別(チケット削除) */
    public static final String OPERATION_DELETE_END_SUBMITTICKET = "Delete end submiting";
    /** 処理種別(チケット検版完了) */
    public static final String OPERATION_CHECKED_END_SUBMITTICKET = "Checked end submiting";
    /** 処理種別(チケット登録) */
    public static final String OPERATION_ENTRY_TICKET = "Entry ticket";
    /** 処理種別(N-up面付け) */
    public static final String OPERATION_SUBMIT_N = "Submit_N";
    /** 処理種別(インポジ画像投入) */
    public static final String OPERATION_CREATE_IMP = "Create_Imp";
    /** 処理種別(インポジ画像削除) */
    public static final String OPERATION_DELETE_IMP = "Delete_Imp";
    /** 処理種別(インポジ画像OKProof) */
    public static final String OPERATION_OKPROOF_IMP = "OKProof_Imp";
    /** 処理種別(インポジ画像CancelProof) */
    public static final String OPERATION_CANCELPROOF_IMP = "CancelProof_Imp";
    /** 処理種別(インポジテンプレート画像配置) */
    public static final String OPERATION_CREATE_TPL_IMP = "Create_TPL_Imp";
    /** 処理種別(インポジ色設定) */
    public static final String OPERATION_SET_SURFACE_COLOR = "SetSurfaceColor_Imp";
    /** 処理種別(ページ挿入) */
    public static final String OPERATION_INSERTPAGE = "InsertPage";
    /** 処理種別(ページ削除) */
    public static final String OPERATION_DELETEPAGE = "DeletePage";
    /** 処理種別(再割付) */
    public static final String OPERATION_REASSIGN = "Reassign";
    /** 処理種別(ページ割付情報再構築) */
    public static final String OPERATION_INITIALIZE = "Initialize";
    /** 処理種別(手動割付) */
    public static final String OPERATION_MANUALASSIGN = "ManualAssign";
    /** 処理種別(自動割付) */
    public static final String OPERATION_AUTOASSIGN = "AutoAssign";
    /** 処理種別(手動割付取消) */
    public static final String OPERATION_EMPTYASSIGN = "EmptyAssign";
    /** 処理種別(コンテンツ予約) */
    public static final String OPERATION_RESERVED = "Reserve";
    /** 処理種別(コンテンツ予約解除) */
    public static final String OPERATION_RELEASERESERVED = "ReleaseReserve";
    /** 処理種別(ページのリカバリー状態更新) */
    public static final String OPERATION_RECOVERY_STATE = "RecoveryState";
    /** 処理種別(コンテンツ削除) */
    public static final String OPERATION_DELETE_CONTENTS = "deleteConstens";
    /** 処理種別(ページのOK校正) */
    public static final String OPERATION_OKPROOF_PAGE = "OKProof_Page";
    /** 処理種別(ページのOK校正解除) */
    public static final String OPERATION_CANCELPROOF_PAGE = "CancelProof_Page";
    /** 処理種別(ノンブル設定) */
    public static final String OPERATION_SET_NOMBRE = "SetNombre";
    /** 処理種別(VTF2更新) */
    public static final String OPERATION_CONVERT_FROM_TF2 = "ConvertFromVTF2";
    /** 処理種別(VTF3.02→TF2.1.0更新) */
    public static final String OPERATION_CONVERT_FROM_V302TF210 = "ConvertFromV302TF210";

    // RIP JOBS HF
    /** ０：ファイル付き単体コンテンツ（.xml無ｼ＿.pdf有ｼ）投入 */
    public static final String OPERATION_ENTRYCONTENT_WITH_FILE = "Entry content with file";
    /** ０：ファイル無し単体コンテンツ（.xml無ｼ＿.pdf無ｼ）投入 */
    public static final String OPERATION_ENTRYCONTENT_WITHOUT_FILE = "Entry content without file";
    /** ０：標準フォルダからツリー構造をもったコンテンツ（マルチコンテンツ／親子コンテンツ）投入 */
    public static final String OPERATION_ENTRYCONTENT_FROM_GENERAL = "Entry content from general folder";
    /** ０：Hot Folderからの投入 */
    public static final String OPERATION_ENTRYCONTENT_FROM_HF = "Entry content from Hot folder";
    /** １：ファイルあり 単体コンテンツのXMLインポート */
    public static final String OPERATION_IMPORT_TF2_WITH_FILE = "Import TF2 content with file";
    /** １：ファイル無し 単体コンテンツのXMLインポート */
    public static final String OPERATION_IMPORT_TF2_WITHOUT_FILE = "Import TF2 content without file";
    /** ２：単体コンテンツ 検版ＯＫ（チケット中のすべてのアクションチェックを通過した個別コンテンツ） */
    public static final String OPERATION_CHECKED_OK = "Checked OK";
    /** ２：単体コンテンツ 検版ＯＫ ＋note付き保留状態 */
    public static final String OPERATION_CHECKED_OK_HOLD = "Checked OK Hold";
    /** ３：単体コンテンツ 中断＋note付き保留状態 */
    public static final String OPERATION_CHECKED_NG = "Checked NG";
    /** ４：PDFからTRPへ変換 */
    public static final String OPERATION_TOTRP = "From PDF to TRP file";
    /** ５：TF2リカバリ（TF2インポート処理の途中経過の保存）＿正常登録処理 */
    public static final String OPERATION_TF2IMPORT_CONTENT_NORMAL_END = "Import TF2 content normal end";
    /** ５：TF2リカバリ（TF2インポート処理の途中経過の保存）＿データエラー処理 */
    public static final String OPERATION_TF2IMPORT_CONTENT_ABORT_END = "Import Tf2 content abort end";
    /** ６：標準フォルダからツリー構造をもったコンテンツ（マルチコンテンツ／親子コンテンツ）投入（次のマルチコンテンツ／親子コンテンツを発行） */
    public static final String OPERATION_NEXT_CONTENT_TICKET = "Next content ticket";
    /** ７：ＦＴＰサーバのファイル登録監視ツールによるＳｅｔＦＴＰｆｌａｇ（新規ファイル登録）通知の受理 */
    public static final String OPERATION_START_PUT_FILE = "Start put file";
    /** ８：ＦＴＰサーバのファイル登録監視ツールによるＳｅｔＦＴＰｆｌａｇ（登録完了）通知の受理 */
    public static final String OPERATION_END_PUT_FILE = "End put file";
    /** ９：ＦＴＰサーバのファイル登録監視ツールによるＳｅｔＦＴＰｆｌａｇ（不正登録）通知の受理 */
    public static final String OPERATION_ERROR_PUT_FILE = "Error put file";
    /** １０：Ｎ－ｕｐ未実行ページを含むチケットの中のコンテンツ（ふたつ以上のアクションからなるノード）の投入 */
    public static final String OPERATION_SUBMIT_CONTENT = "submit content";
    /** １１：Ｎ－ｕｐ未実行ページを含むチケットの中のページの投入 */
    public static final String OPERATION_SUBMIT_PAGE = "submit page";
    /** １２：コンテンツＯＫ校正（チケット中の一つ以上のアクションチェックを通過した個別コンテンツ） */
    public static final String OPERATION_OKPROOF_CONTENT = "OKProof_Cnt";
    /** １３：コンテンツＯＫ校正取消（チケット中の一つ以上のアクションチェックを通過した個別コンテンツ） */
    public static final String OPERATION_CANCELPROOF_CONTENT = "CancelProof_Cnt";

    /** １４：ＦＴＰコンテンツ・チケット情報ファイル変換キャンセル */
    public static final String OPERATION_REMOVE_CONTENT = "Remove content";
    /** １５：チケット情報からのチケット投入（ＩＳチケット制御用） */
    public static final String OPERATION_SUBMIT_TICKET = "Submit ticket";
    /** １６：Ｋチケット起動時のコンテンツ単体問題ページ検索 */
    public static final String OPERATION_ACTION_CONTENT = "Action content";
    /** １７：Ｋチケット起動時のページ内の分版集合問題ページ検索 */
    public static final String OPERATION_ACTION_PAGE = "Action page";

    /** 処理種別(保留) */
    public static final String OPERATION_HOLD_N = "Hold";
    /** 処理種別(承認) */
    public static final String OPERATION_APPROVE_N = "Approve";

    // MSG
    /** 処理種別(レイヤー名称更新) */
    public static final String OPERATION_UPDATE_LAYERINFO = "Update LayerInfo";
    /** 処理種別(MS処理：チェックアウト) */
    public static final String OPERATION_MS_CHECK_OUT = "MS CheckOut";
    /** 処理種別(MS処理：チェックアウト取消) */
    public static final String OPERATION_MS_UNCHECK_OUT = "MS UnCheckOut";
    /** 処理種別(MS処理：チェックイン) */
    public static final String OPERATION_MS_CHECK_IN = "MS CheckIn";
    /** 処理種別(MS処理：更新) */
    public static final String OPERATION_MS_UPDATE = "MS Update";
    /** 処理種別(MS処理：コピーアウト) */
    public static final String OPERATION_MS_COPY_OUT = "MS CopyOut";
    /** 処理種別(MS処理：コピーアウト取消) */
    public static final String OPERATION_MS_UNCOPY_OUT = "MS UnCopyOut";
    /** 処理種別(MS処理：コピーイン) */
    public static final String OPERATION_MS_COPY_IN = "MS CopyIn";
    /** 処理種別(MS処理：コピーイン取消) */
    public static final String OPERATION_MS_UNCOPY_IN = "MS UnCopyIn";

    /** 処理種別(ジョブ名称変更) */
    public static final String OPERATION_RENAME_JOB = "RenameJob";
    /** 処理種別(ジョブ削除) */
    public static final String OPERATION_REMOVE_JOB = "RemoveJob";
    /** 処理種別(ジョブ移動) */
    public static final String OPERATION_MOVE_JOB = "MoveJob";
    /** 処理種別(ジョブコピー) */
    public static final String OPERATION_COPY_JOB = "CopyJob";
    /** 処理種別(ジョブエクスポート) */
    public static final String OPERATION_EXPORT_JOB = "ExportJob";
    /** 処理種別(ジョブプロパティ編集) */
    public static final String OPERATION_EDIT_JOBPROPERTY = "EditJobProperty";
    /** 処理種別(アーカイブ更新) */
    public static final String OPERATION_UPDATE_ARCHIVE = "UpdateArchiveode";
    /** 処理種別(ジョブテンプレート設定) */
    public static final String OPERATION_SET_JOBTEMPLATE = "SetJobTemplate";
    /** 処理種別(ジョブタイプ変更) */
    public static final String OPERATION_CHANGE_JOBTYPE = "ChangeJobType";
    /** 処理種別(デフォルトチケット設定) */
    public static final String OPERATION_SET_DEFAULT_TICKET = "SetDefaultTicket";
    /** 処理種別(ジョブ最適化) */
    public static final String OPERATION_OPTIMIZE_JOB = "OptimizeJob";
    /** 処理種別(ジョブプロパティ更新) */
    public static final String OPERATION_UPDATE_JOBPROPERTY = "UpdateJobProperty";
    /** 処理種別(メンテナンスアンロック) */
    public static final String OPERATION_MANTENANCE_UNLOCK = "MaintenaceUnlock";
    /** 処理種別(ジョブ検査) */
    public static final String OPERATION_CHECK_JOB = "CheckJob";

    /** 処理種別(グループフォルダ名変更) */
    public static final String OPERATION_RENAME_GF = "RenameGroupFolder";
    /** 処理種別(グループフォルダ移動) */
    public static final String OPERATION_MOVE_GF = "MoveGroupFolder";
    /** 処理種別(グループフォルダエクスポート) */
    public static final String OPERATION_EXPORT_GF = "ExportGroupFolder";

    /** 処理種別(検査情報の削除) */
    public static final String OPERATION_DELETE_INSPECTION_INFO = "DeleteInspectionInfo";
    /** 処理種別(自動出力設定) */
    public static final String OPERATION_SET_AUTO_OUTPUT_TICKET = "SetAutoOuputTicket";
    /** 処理種別(自動出力キャンセル) */
    public static final String OPERATION_CANCEL_AUTO_OUTPUT_TICKET = "CancelAutoOuputTicket";
    /** 処理種別(ファイルエクスポート) */
    public static final String OPERATION_EXPORT_FILE = "ExportFile";
}
