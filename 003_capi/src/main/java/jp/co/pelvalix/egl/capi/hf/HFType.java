/*
 * Defines string codes for hot folder attributes (folder types, the processor type, the
 * ticket-submission folder type and its separator, and input file types) and three static
 * predicates that classify an attribute string. Each predicate returns false for null or empty
 * input. Otherwise it compares against these fields as they stand when it is called.
 */
package jp.co.pelvalix.egl.capi.hf;

public class HFType {
    //---  本クラスが持つHot Folder attributesのFolderType
	public static String FOLDER_TYPE_HF_ROOT = "HFRoot";
    public static String FOLDER_TYPE_HOT_FOLDER = "HotFolder";
    public static String FOLDER_TYPE_CONTAINER = "Container";
    public static String FOLDER_TYPE_COLLECTION = "Collection";
    
    //---  本クラスが持つHot Folder attributesのProcessorType
    public static String PROCESSOR_TYPE_APPE = "a";
	
    //---  本クラスが持つHot Folder attributesのTicketSubmit Method
	public static String FOLDER_TYPE_TICKETSUBMISSION = "TicketSubmissionFolder"; //加工Ticket投入タイプ
	public static String SUBMISSION_METHOD_SPARATOR = ":";

    //--- 投入原稿データの InFileType に対するタイプ
	
	public static String IN_FILE_TYPE_DOT_TIFF = "DotTIFF";
	public static String IN_FILE_TYPE_MARK_IN_IMP_JDF = "MkInImpJDF";
	public static String IN_FILE_TYPE_IMP_JDF = "ImpJDF";
	public static String IN_FILE_TYPE_IMP_JDF_SINGLE_PAGE_ACC = "ImpJDF_SinglePageAcc";
	public static String IN_FILE_TYPE_IMP_JDF_MULTI_PAGE_ACC = "ImpJDF_MultiPageAcc";
	
	public static String IN_FILE_TYPE_PJTF = "PJTF";
	public static String IN_FILE_TYPE_PSPDF = "PSPDF";
	
	// --------------------------------------------
	public static final boolean isDotTiff(String _inFileTypeStr){
		boolean ret = false;		
		if((_inFileTypeStr!= null) && (!_inFileTypeStr.equals(""))){
			// This is a suffix match, so any value that ends in "DotTIFF" counts.
			ret = _inFileTypeStr.endsWith(IN_FILE_TYPE_DOT_TIFF);
		}
		return ret;
	}
	
	public static final boolean isJobContainer(String _folderTypeStr){
		boolean ret = false;		
		if((_folderTypeStr!= null) && (!_folderTypeStr.equals(""))){
			// This is a prefix match, so "Container" and any longer value that starts with it
			// return true.
			ret = _folderTypeStr.startsWith(FOLDER_TYPE_CONTAINER);
		}
		return ret;
	}
	
	public static final boolean isNormalHotFolder(String _folderTypeStr){
		boolean ret = false;		
		if((_folderTypeStr!= null) && (!_folderTypeStr.equals(""))){
			// Only exact matches pass: "HotFolder", or "HotFolder:a" built from the separator and
			// the processor type. Any other suffix returns false.
			ret = _folderTypeStr.equals(FOLDER_TYPE_HOT_FOLDER) ||
				   _folderTypeStr.equals(FOLDER_TYPE_HOT_FOLDER +SUBMISSION_METHOD_SPARATOR + PROCESSOR_TYPE_APPE);
		}
		return ret;
	}
	
}
