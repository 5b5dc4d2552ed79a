/*
 * Turns an XML element name into a new, empty entity object for that element. It compares the name
 * against a fixed list of literal names and constructs the class paired with the first one that
 * matches. Every result is an HJEntity, the type whose setAttribute, setChildNode and
 * makeTextDocument methods read and write one element, as HJFile shows, so the caller can fill the
 * result from the element's attributes and children. Nothing is cached or shared between calls:
 * each call builds a fresh object, and a name with no entry yields null.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJConst;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoListEntity;
import jp.co.pelvalix.egl.hjapi.evt.EventCodeRelationEntity;
import jp.co.pelvalix.egl.hjapi.evt.EventCodeRelationListEntity;
import jp.co.pelvalix.egl.hjapi.rc.Device;
import jp.co.pelvalix.egl.hjapi.svc.job.AutoInputDevice;
import jp.co.pelvalix.egl.hjapi.svc.job.AutoOutputDevice;
import jp.co.pelvalix.egl.hjapi.svc.job.AutoSettingEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.CommentEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.CommonEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.CompanyEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.CustomerEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobPropertyEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.NodeInfoEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.PersonEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.SimpleAccessaryEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.StateEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.TextVariableEntity;
import jp.co.pelvalix.egl.hjapi.user.User;
import jp.co.pelvalix.egl.hjapi.user.UserInfoListEntity;

/**
 * The factory keeps no fields and no state between calls, and all its work is done through the one
 * static method, so it is used without creating an instance.
 */
public class HJFactory implements HJConst {

    /**
     * The name is checked with String.equals from top to bottom, so matching is exact and
     * case-sensitive, and prefixes such as scr: count as part of the name. For example, "Query"
     * returns an HJQuery after three comparisons, while "query", or "QueueEntryProcessStatus"
     * without its scr: prefix, falls through to null. Only the name is looked at, never the parent
     * element, so one name maps to the same branch wherever the element appears. Because the first
     * equal branch returns, a new entry must use a name not already listed above it, or it is
     * never reached. A null argument throws NullPointerException at the first comparison.
     */
    public static HJEntity createJMFNodeObj(String inNodeName) {

        // Nodeタイプ分岐
        if (inNodeName.equals("JMF")) {
            // JMF is the root element of a JMF message; Command, Query, Response and Signal,
            // tested next, are message families defined by that standard, each given its own class
            // here.
            return new HJJMF();
        } else if (inNodeName.equals("Command")) {
            return new HJCommand();
        } else if (inNodeName.equals("Query")) {
            return new HJQuery();
        } else if (inNodeName.equals("Response")) {
            return new HJResponse();
        } else if (inNodeName.equals("Signal")) {
            return new HJSignal();
        } else if (inNodeName.equals("Notification")) {
            return new HJNotification();
        } else if (inNodeName.equals("Comment")) {
            return new HJComment();
        } else if (inNodeName.equals("Error")) {
            return new HJError();
        } else if (inNodeName.equals("QueueSubmissionParams")) {
            // QueueSubmissionParams
            return new HJQueueSubmissionParams();
        } else if (inNodeName.equals("QueueEntryDef")) {
            // QueueEntryDef, Queue and QueueEntry are matched without a prefix; the scr:
            // queue-entry status and event names further down are separate entries that match only
            // when the scr: prefix is present.
            return new HJQueueEntryDef();
        } else if (inNodeName.equals("Queue")) {
            return new HJQueue();
        } else if (inNodeName.equals("Device")) {
            // Device is the only class in this early group taken from the rc package rather than
            // jmfrw. Like every other result, it must be an HJEntity because the method's return
            // type requires it, and the same applies to any class added to this chain.
            return new Device();
        } else if (inNodeName.equals("QueueEntry")) {
            // QueueEntry
            return new HJQueueEntry();
        } else if (inNodeName.equals("scr:QueueEntryProcessStatus")) {
            // scr:QueueEntryProcessStatus
            return new HJQueueEntryProcessStatus();
        } else if (inNodeName.equals("scr:QueueEntryTaskStatus")) {
            // scr:QueueEntryTaskStatus
            return new HJQueueEntryTaskStatus();
        } else if (inNodeName.equals("scr:ProgressParam")) {
            // scr:ProgressParam
            return new HJProgressParam();
        } else if (inNodeName.equals("scr:Progress")) {
            // scr:Progress
            return new HJProgress();
        } else if (inNodeName.equals("scr:InspectionStarting")) {
            // scr:InspectionStarting
            return new HJInspectionStarting();
        } else if (inNodeName.equals("scr:InspectionImageCreated")) {
            // scr:InspectionImageCreated
            return new HJInspectionImage();
        } else if (inNodeName.equals("scr:QueueEntryEventList")) {
            // scr:QueueEntryEventList
            return new HJQueueEntryEventList();
        } else if (inNodeName.equals("scr:EventDetails")) {
            // scr:EventDetails
            return new HJEventDetails();
        } else if (inNodeName.equals("UserInfo")) {
            // UserInfo
            return new User("", "", "");
        } else if (inNodeName.equals("UserInfoList")) {
            // UserInfoList
            return new UserInfoListEntity();
        } else if (inNodeName.equals("CheckManagedRCParams")) {
            // CheckManagedRCParams
            return new HJCheckManagedRC();
        } else if (inNodeName.equals("PropFindListParams")) {
            // PropFindListParams
            return new HJPropFindList();
        } else if (inNodeName.equals("MakeUniqueFolderParams")) {
            // MakeUniqueFolderParams
            return new HJMakeUniqueFolder();
        } else if (inNodeName.equals("MSActionParams")) {
            // MSActionParams
            return new HJMSAction();
        } else if (inNodeName.equals("JobInfo")) {
            // JobInfo
            return new HJJobInfo();
        } else if (inNodeName.equals("PEMInfo")) {
            // PEMInfo
            return new HJPEMInfo();
        } else if (inNodeName.equals("MISDetails")) {
            // MISDetails
            return new HJMISDetails();
        } else if (inNodeName.equals("CreateJobForTJLParams")) {
            // CreateJobForTJLParams
            return new HJCreateJobForTJL();
        } else if (inNodeName.equals("ProcJobDef")) {
            // ProcJobDef
            return new HJProcJobDef();
        } else if (inNodeName.equals("SetLockStatusParams")) {
            // SetLockStatusParams
            return new HJSetLockStatus();
        } else if (inNodeName.equals("CheckInParams")) {
            // CheckInParams
            return new HJCheckIn();
        } else if (inNodeName.equals("ExInfo")) {
            // ExInfo
            return new HJExInfo();
        } else if (inNodeName.equals("ExParam")) {
            // ExParam
            return new HJExParam();
        } else if (inNodeName.equals("LayerInfoList")) {
            // LayerInfoList
            return new LayerInfoListEntity();
        } else if (inNodeName.equals("LayerInfo")) {
            // LayerInfo
            return new LayerInfoEntity();
        } else if (inNodeName.equals("CreateGroupFolderParams")) {
            // CreateGroupFolderParams
            return new HJCreateGroupFolder();
        } else if (inNodeName.equals("CreateJobParams")) {
            // CreateJobParams
            return new HJCreateJob();
        } else if (inNodeName.equals("ExportJobComponentParams")) {
            // ExportJobComponentParams
            return new HJExportJobComponent();
        } else if (inNodeName.equals("ImportJobComponentParams")) {
            // ImportJobComponentParams
            return new HJImportJobComponent();
        } else if (inNodeName.equals("MoveJobComponentParams")) {
            // MoveJobComponentParams
            return new HJMoveJobComponent();
        } else if (inNodeName.equals("RemoveJobComponentParams")) {
            // RemoveJobComponentParams
            return new HJRemoveJobComponent();
        } else if (inNodeName.equals("RenameJobComponentParams")) {
            // RenameJobComponentParams
            return new HJRenameJobComponent();
        } else if (inNodeName.equals("UpdateFinishedListParams")) {
            // UpdateFinishedListParams
            return new HJUpdateFinishedList();
        } else if (inNodeName.equals("UpdateJobComponentParams")) {
            // UpdateJobComponentParams
            return new HJUpdateJobComponent();
        } else if (inNodeName.equals("UpdateArchiveModeParams")) {
            // UpdateArchiveModeParams
            return new HJUpdateJobArchiveMode();
        } else if (inNodeName.equals("SetJobTemplateParams")) {
            // SetJobTemplateParams
            return new HJSetJobTemplate();
        } else if (inNodeName.equals("HJChangeJobTypeParams")) {
            // HJChangeJobTypeParams
            return new HJChangeJobType();
        } else if (inNodeName.equals("SetJobDefaultTicket")) {
            // SetJobDefaultTicket
            return new HJSetJobDefaultTicket();
        } else if (inNodeName.equals("DeleteInspectionInfoParams")) {
            // DeleteInspectionInfoParams
            return new HJDeleteInspectionInfo();
        } else if (inNodeName.equals("OptimizeJobParams")) {
            // OptimizeJobParams
            return new HJOptimizeJob();
        } else if (inNodeName.equals("Base")) {
            // Base
            return new HJBase();
        } else if (inNodeName.equals("LockJobParams")) {
            // LockJobParams
            return new HJLockJob();
        } else if (inNodeName.equals("ExportFileParams")) {
            // ExportFileParams
            return new HJExportFile();
        } else if (inNodeName.equals("JobProperty")) {
            // JobProperty
            return new JobPropertyEntity();
        } else if (inNodeName.equals("Common")) {
            // Common
            return new CommonEntity();
        } else if (inNodeName.equals("AutoInputDevice")) {
            // AutoInputDevice
            return new AutoInputDevice();
        } else if (inNodeName.equals("AutoOutputDevice")) {
            // AutoOutputDevice
            return new AutoOutputDevice();
        } else if (inNodeName.equals("State")) {
            // State
            return new StateEntity();
        } else if (inNodeName.equals("NodeInfo")) {
            // NodeInfo
            return new NodeInfoEntity();
        } else if (inNodeName.equals("Customer")) {
            // Customer
            return new CustomerEntity();
        } else if (inNodeName.equals("Company")) {
            // Company
            return new CompanyEntity();
        } else if (inNodeName.equals("Person")) {
            // Person
            return new PersonEntity();
        } else if (inNodeName.equals("AutoSetting")) {
            // AutoSetting
            return new AutoSettingEntity();
        } else if (inNodeName.equals("Comment")) {
            // Comment
            return new CommentEntity();
        } else if (inNodeName.equals("TextVariable")) {
            // TextVariable
            return new TextVariableEntity();
        } else if (inNodeName.equals("SimpleAccesory")) {
            // SimpleAccesory
            return new SimpleAccessaryEntity();
        } else if (inNodeName.equals("GetFileListParams")) {
            // GetFileListParams
            return new HJGetFileList();
        } else if (inNodeName.equals("GetFile")) {
            // GetFile
            return new HJGetFile();
        } else if (inNodeName.equals("EntryContentParams")) {
            // EntryContentParams
            return new HJEntryContent();
        } else if (inNodeName.equals("RemoveContentParams")) {
            // RemoveContentParams
            return new HJRemoveContent();
        } else if (inNodeName.equals("ContentInfoParams")) {
            // ContentInfoParams
            return new HJContentInfo();
        } else if (inNodeName.equals("SumbitTicketParams")) {
            // SumbitTicketParams
            return new HJSubmitTicket();
        } else if (inNodeName.equals("SetAutoPageAssignmentParams")) {
            // SetAutoPageAssignmentParams
            return new HJSetAutoPageAssignment();
        } else if (inNodeName.equals("SetContentStatusParams")) {
            // SetContentStatusParams
            return new HJSetContentStatus();
        } else if (inNodeName.equals("SetPageStatusParams")) {
            // SetPageStatusParams
            return new HJSetPageStatus();
        } else if (inNodeName.equals("SubmitAllContents")) {
            // SubmitAllContents
            return new HJSubmitAllContents();
        } else if (inNodeName.equals("VersionFileList")) {
            // VersionFileList
            return new HJVFileListEntity();
        } else if (inNodeName.equals("VersionFileInfo")) {
            // VersionFileInfo
            return new HJVFileEntity();
        } else if (inNodeName.equals("UpdateLayerInfoParams")) {
            // UpdateLayerInfoParams
            return new HJUpdateLayerInfo();
        } else if (inNodeName.equals("SumbitPageTicketParams")) {
            // SumbitPageTicketParams
            return new HJSubmitPageTicket();
        } else if (inNodeName.equals("CreatePageListParams")) {
            // CreatePageListParams
            return new HJCreatePageList();
        } else if (inNodeName.equals("EditPageListParams")) {
            // EditPageListParams
            return new HJEditPageList();
        } else if (inNodeName.equals("AssignPageParams")) {
            // AssignPageParams
            return new HJAssignPage();
        } else if (inNodeName.equals(HJFile.NODE)) {
            // FileParams
            return new HJFile();
        } else if (inNodeName.equals("TargetPageParams")) {
            // TargetPageParams
            return new HJTargetPage();
        } else if (inNodeName.equals("SpreadParams")) {
            // SpreadParams
            return new HJSpread();
        } else if (inNodeName.equals("SetNombreParams")) {
            // SetNombreParams
            return new HJSetNombre();
        } else if (inNodeName.equals("AssignEmptyParams")) {
            // AssignEmptyParams
            return new HJAssignEmpty();
        } else if (inNodeName.equals("ReleaseAssignParams")) {
            // ReleaseAssignParams
            return new HJReleaseAssign();
        } else if (inNodeName.equals("InsertPageParams")) {
            // InsertPageParams
            return new HJInsertPage();
        } else if (inNodeName.equals("DeletePageParams")) {
            // DeletePageParams
            return new HJDeletePage();
        } else if (inNodeName.equals("ReservePageParams")) {
            // ReservePageParams
            return new HJReservePage();
        } else if (inNodeName.equals("IllegalPageCheckParams")) {
            // IllegalPageCheckParams
            return new HJIllegalPageCheck();
        } else if (inNodeName.equals("SetPageSizeParams")) {
            // SetPageSizeParams
            return new HJSetPageSize();
        } else if (inNodeName.equals("SetOffsetAdjustmentValueParams")) {
            // SetOffsetAdjustmentValueParams
            return new HJSetOffsetAdjustmentValue();
        } else if (inNodeName.equals("CreateImpositionParams")) {
            // CreateImpositionParams
            return new HJCreateImposition();
        } else if (inNodeName.equals("DeleteImpositionParams")) {
            // DeleteImpositionParams
            return new HJDeleteImposition();
        } else if (inNodeName.equals("PrepareOutputTicketParams")) {
            // PrepareOutputTicketParams
            return new HJPrepareOutputTicket();
        } else if (inNodeName.equals("SubmitOutputTicketParams")) {
            // SubmitOutputTicketParams
            return new HJSubmitOutputTicket();
        } else if (inNodeName.equals("GetComparisonInfo")) {
            // GetComparisonInfo
            return new HJGetComparisonInfo();
        } else if (inNodeName.equals("SetEnableSignatureParams")) {
            // SetEnableSignatureParams
            return new HJSetEnableSignature();
        } else if (inNodeName.equals("OutputOrder")) {
            // OutputOrder
            return new HJOutputOrder();
        } else if (inNodeName.equals("SetSurfaceColorParams")) {
            // SetSurfaceColorParams
            return new HJSetSurfaceColor();
        } else if (inNodeName.equals("ActionLockParams")) {
            // ActionLockParams
            return new HJActionLock();
        } else if (inNodeName.equals("ActionUnLockParams")) {
            // ActionUnLockParams
            return new HJActionUnlock();
        } else if (inNodeName.equals("ActionOKProofParams")) {
            // ActionOKProofParams
            return new HJActionOKProof();
        } else if (inNodeName.equals("ActionCancelProofParams")) {
            // ActionCancelProofParams
            return new HJActionCancelProof();
        } else if (inNodeName.equals("ActionApprovalParams")) {
            // ActionApprovalParams
            return new HJActionApproval();
        } else if (inNodeName.equals("ActionUnapprovalParams")) {
            // ActionUnapprovalParams
            return new HJActionUnapproval();
        } else if (inNodeName.equals("ActionCheckOutParams")) {
            // ActionCheckOutParams
            return new HJActionCheckOut();
        } else if (inNodeName.equals("ActionCheckInParams")) {
            // ActionCheckInParams
            return new HJActionCheckIn();
        } else if (inNodeName.equals("ActionAbortTicketParams")) {
            // ActionAbortTicketParams
            return new HJActionAbortTicket();
        } else if (inNodeName.equals("ActionSetSubStatusParams")) {
            // ActionSetSubStatusParams
            return new HJActionSetSubStatus();
        } else if (inNodeName.equals("ActionToTRPParams")) {
            // ActionToTRPParams
            return new HJActionToTRP();
        } else if (inNodeName.equals("CheckJDFParams")) {
            // CheckJDFParams
            return new HJCheckJDF();
        } else if (inNodeName.equals("GetDAVRootParams")) {
            // GetDAVRootParams
            return new HJGetDAVRoot();
        } else if (inNodeName.equals("URLToUNCParams")) {
            // URLToUNCParams
            return new HJURLToUNC();
        } else if (inNodeName.equals("URLToUNCForJobParams")) {
            // URLToUNCForJobParams
            return new HJURLToUNCForJob();
        } else if (inNodeName.equals("GetTicketInfoListParams")) {
            // GetTicketInfoListParams
            return new HJGetTicketInfoList();
        } else if (inNodeName.equals("FolderInfo")) {
            // FolderInfo
            return new HJTicketFolderInfo();
        } else if (inNodeName.equals("TicketInfo")) {
            // TicketInfo
            return new HJTicketInfo();
        } else if (inNodeName.equals("ColorantOrder")) {
            // ColorantOrder
            return new HJTicketColorantOrder();
        } else if (inNodeName.equals("DeviceColorantOrder")) {
            // DeviceColorantOrder
            return new HJTicketDeviceColorantOrder();
        } else if (inNodeName.equals("SeparationSpec")) {
            // SeparationSpec
            return new HJTicketSeparationSpec();
        } else if (inNodeName.equals("TicketProcess")) {
            // TicketProcess
            return new HJTicketProcess();
        } else if (inNodeName.equals("ImportHotFolderTicketParams")) {
            // ImportHotFolderTicketParams
            return new HJImportHotFolderTicket();
        } else if (inNodeName.equals("scr:HfUploadParams")) {
            // scr:HfUploadParams
            return new HJHFUpload();
        } else if (inNodeName.equals("OperateJobTicketParams")) {
            // OperateJobTicketParams
            return new HJOperateJobTicket();
        } else if (inNodeName.equals("MergeColorInfoParams")) {
            // MergeColorInfoParams
            return new HJMergeColorInfo();
        } else if (inNodeName.equals("CreateJobTicketParams")) {
            // CreateJobTicketParams
            return new HJCreateJobTicket();
        } else if (inNodeName.equals("SubmitInfo")) {
            // SubmitInfo
            return new HJSubmitInfo();
        } else if (inNodeName.equals("TargetInfo")) {
            // TargetInfo
            return new HJTargetInfo();
        } else if (inNodeName.equals("EditJobTicketParams")) {
            // EditJobTicketParams
            return new HJEditJobTicket();
        } else if (inNodeName.equals("EventCodeRelationList")) {
            // EventCodeRelationList
            return new EventCodeRelationListEntity();
        } else if (inNodeName.equals("EventCode")) {
            // EventCode
            return new EventCodeRelationEntity();
        } else if (inNodeName.equals("NSubmitTarget")) {
            // NSubmitTarget
            return new HJNSubmitTarget();
        } else if (inNodeName.equals("NSubmitParams")) {
            //NSubmitParams
            return new HJNSubmitTicket();
        }

        // Reached when no literal matched. An unknown name is reported by returning null rather
        // than by throwing, so callers have to check the result before using it.
        return null;
    }
}
