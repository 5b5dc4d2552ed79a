/*
 * Names the keys of the recorder info data file as string constants and declares the read access
 * an implementation gives to its values. Many value keys have a companion list key, spelled as the
 * value key followed by "List", whose value holds comma separated choices. load reads the data,
 * and the getters then answer from it; load and the magazine queries may throw OfaException.
 * RecInfoParserJdf reads the density, film output type, fine screen mode and FTBL list keys
 * through its parser's getParams.
 */
package jp.co.pelvalix.egl.ofa.recinfo;

import jp.co.pelvalix.egl.ofa.OfaException;

/**
 * Keys of the recorder info data file and access to its values.
 */

public interface RecorderInfo {

	public static final String KEY_RECORDER_NAME 		= "RecorderName";

	public static final String KEY_OUT_DEVICE_NICK_NAME = "OutDeviceNickName";

	/**
	 * Appliacation Name Key
	 */
	public static final String KEY_REC_CTRL_APP 		= "REC_CtrlApp";

	public static final String KEY_RECORDER_TYPE 		= "RecorderType";

	public static final String KEY_IS_PERMIT_TILING_OUTPUT = "IsPermitTileOut";

	public static final String KEY_PROCESS_COLOR_ORDER = "ProcessColorOrder";

	public static final String KEY_OUT_PROC_COLOR_ONLY = "IsOutProcColorOnly";


	/**
	 * Comment
	 */
	public static final String KEY_COMMENT				= "Comment";

	/**
	 * Icon Name Key
	 */
	public static final String KEY_ICON_32				= "Icon32";

	/**
	 * Icon Gray Scale Name Key
	 */
	public static final String KEY_ICON_32G			= "Icon32G";

	/**
	 * Icon Name Key
	 */
	public static final String KEY_ICON_26				= "Icon26";

	/**
	 * Icon Gray Scale Name Key
	 */
	public static final String KEY_ICON_26G			= "Icon26G";

	/**
	 * Orientation Key
	 */
	public static final String KEY_REC_ORIENTATION		= "REC_Orientation";

	public static final String KEY_IS_HAS_ENGINE_BUFFER		= "IsHasEngineBuffer";

	/**
	 * Negative Positive Key
	 */
	public static final String KEY_REC_NEGA_POSI		= "REC_NegaPosi";

	/**
	 * List key for KEY_REC_NEGA_POSI, written out literally rather than built from
	 * APPEND_STR_LIST.
	 */
	public static final String KEY_REC_NEGA_POSI_LIST	= "REC_NegaPosiList";


	public static final String KEY_REC_PRE_LOAD 					= "REC_PreLoad";

	/**
	 * Built from the suffix constant, so its value is "REC_PreLoadList". The qualified name lets
	 * this initializer use a constant that is declared further down the interface.
	 */
	public static final String KEY_REC_PRE_LOAD_LIST 				= KEY_REC_PRE_LOAD + RecorderInfo.APPEND_STR_LIST;


	/**
	 * Unlike most pairs here, the list key is declared before its value key.
	 */
	public static final String KEY_SPLIT_CONTROL_LIST 	= "SplitControlList";

	public static final String KEY_SPLIT_CONTROL 			= "SplitControl";


	/**
	 * CIP3.
	 */
	public static final String KEY_CIP3_ON_OFF			= "CIP3_OnOff";

	public static final String KEY_CIP3_ROTATION			= "CIP3_Rotation";

	/**
	 * CIP3 Quality
	 */
	public static final String KEY_CIP3_QUALITY			= "CIP3_Quality";

	/**
	 * CIP3 QualityList
	 */
	public static final String KEY_CIP3_QUALITY_LIST		= "CIP3_QualityList";

	/**
	 * CIP3 Output Directory
	 */
	public static final String KEY_CIP3_OUTPUT_DIR		= "CIP3_OutDir";


	public static final String KEY_MAGAZINE_INFO 			= "MagazineInfo";


	public static final String KEY_MEDIA_INFO 			= "MediaInfo";


	public static final String KEY_REC_CARD_TYPE 			= "REC_CardType";


	public static final String KEY_REC_OVER_WRITE						= "REC_OverWrite";

	public static final String KEY_RIP_OUTPUT_SCALE_X	= "OutputScaleX";

	public static final String KEY_RIP_OUTPUT_SCALE_Y	= "OutputScaleY";

	public static final String KEY_RIP_REGIST_FLAG			= "RegistFlag";

	public static final String KEY_RIP_ROTATION_TYPE		= "RotationType";

	public static final String KEY_RIP_ROTATION_TYPE_LIST	= "RotationTypeList";

	/**
	 * RecInfoParserJdf maps the code "0" in this value to "RecPrior".
	 */
	public static final String KEY_REC_DENSITY						= "REC_Density";

	/**
	 * RecInfoParserJdf splits this value at commas after mapping codes; only an empty string, not
	 * a null, makes its isUseDensity return true.
	 */
	public static final String KEY_REC_DENSITY_LIST				= "REC_DensityList";

	/**
	 * RecInfoParserJdf maps codes "1", "2" and "3" to "Last", "None" and "All".
	 */
	public static final String KEY_REC_FILM_OUT_TYPE			= "REC_FilmOutType";

	/**
	 * A value of "1,3" comes out of RecInfoParserJdf as the two entries "Last" and "All".
	 */
	public static final String KEY_REC_FILM_OUT_TYPE_LIST	= "REC_FilmOutTypeList";

	/**
	 * RecInfoParserJdf replaces "-1" before "0" and "1", so "-1" becomes "None" rather than "-On".
	 */
	public static final String KEY_REC_FINE_SCREEN_MODE 		= "REC_FineScreenMode";

	/**
	 * A value of "-1,0,1" comes out of RecInfoParserJdf as "None", "Off" and "On".
	 */
	public static final String KEY_REC_FINE_SCREEN_MODE_LIST 	= "REC_FineScreenModeList";

	public static final String KEY_MULTIPLE_MODE_LIST 	= "MultipleModeList";

	public static final String KEY_MULTIPLE_MODE 	    = "MultipleMode";

	/**
	 * RecInfoParserJdf maps "0" to "RecPrior", as it does for density.
	 */
	public static final String KEY_REC_FTBL 							= "REC_FTBL";

	/**
	 * An empty string here makes RecInfoParserJdf's isUseFTBL return true, while a missing value
	 * does not.
	 */
	public static final String KEY_REC_FTBL_LIST 						= "REC_FTBLList";


	public static final String KEY_REC_MAGAZINE_AUTO_DISABLE 			= "REC_MagazineAutoDisable";


	public static final String KEY_FRAME_OUTPUT_MODE = "FrameOutputMode";

	public static final String KEY_REC_SCGRA_FLAG_LIST 					= "REC_SCGRAFlagList";

	/**
	 * KEY_SCGRA holds the same string, so both names address one entry.
	 */
	public static final String KEY_REC_SCGRA_FLAG 						= "REC_SCGRAFlag";

	public static final String KEY_SCGRA 								= "REC_SCGRAFlag";

	/**
	 * Same string as KEY_REC_SCGRA_FLAG_LIST.
	 */
	public static final String KEY_SCGRA_LIST 							= "REC_SCGRAFlagList";

	public static final String KEY_REC_MIRROR_FLAG_LIST 					= "REC_MirrorFlagList";

	public static final String KEY_REC_MIRROR_FLAG 						= "REC_MirrorFlag";


	public static final String KEY_REC_START_PARAM_A						= "REC_StartParamA";

	public static final String KEY_REC_START_PARAM_B										= "REC_StartParamB";

	public static final String KEY_REC_UNLOAD_ROUTE										= "REC_UnloadRoute";


	public static final String KEY_REC_START_PARAM_C										= "REC_StartParamC";

	/**
	 * Startup Information Key
	 */
	public static final String KEY_REC_START_TIME 		= "REC_StartTime";

	/**
	 * Startup Information Key
	 */
	public static final String KEY_REC_LOADING_TIME 	= "REC_LoadingTime";


	public static final String KEY_REC_CARD_NUMBER 		= "REC_CardNumber";
	/**
	 * Port Number
	 */
	public static final String KEY_REC_PORT_NUMBER 		= "REC_PortNumber";


	public static final String KEY_REC_DIVISION_MODE 		= "REC_DivisionMode";
	/**
	 * List key for KEY_REC_DIVISION_MODE.
	 */
	public static final String KEY_REC_DIVISION_MODE_LIST 	= "REC_DivisionModeList";

	public static final String KEY_REC_RECORD_MODE 			= "REC_RecordMode";
	/**
	 * List key for KEY_REC_RECORD_MODE.
	 */
	public static final String KEY_REC_RECORD_MODE_LIST		= "REC_RecordModeList";

	public static final String KEY_REC_PUNCH_POSITION 		= "REC_PunchPosition";
	public static final String KEY_REC_PUNCH_TYPE 			= "REC_PunchType";


    public static final String KEY_REC_HARD_COPY            = "REC_HardCopy";

    public static final String KEY_REC_IF 									= "REC_IF";

    public static final String KEY_COLOR_NAME_LIST			 		= "ColorNameList";

    public static final String KEY_REC_COPY_NUM 			= "CopyNum";

    public static final String KEY_REC_DEVICE_ID_STRING 			= "REC_DeviceIdString";

    public static final String KEY_IS_RECORDER_JOB_ID_SUPPORT 			= "IsSupportRecJobID";

  	public static final String KEY_MAX_COLOR_NUM			 		= "MaxColorNum";


    public static final String KEY_ICC_FLAG			 		= "ICC_OUT";

    /**
     * List key for KEY_ICC_MODE; the suffix follows the upper case key unchanged.
     */
    public static final String KEY_ICC_MODE_LIST			 		= "ICC_OUT_MODEList";

    public static final String KEY_ICC_MODE			 		= "ICC_OUT_MODE";

    public static final String KEY_ICC_AREA			 		= "ICC_OUT_AREA";

    public static final String KEY_ICC_AREA_LIST			 		= "ICC_OUT_AREAList";

    public static final String KEY_ICC_BLACK			 		= "ICC_OUT_BLACK";

    public static final String KEY_ICC_PAPER_COLOR			 		= "ICC_OUT_PAPERCOLOR";

    public static final String KEY_ADD_CMYK_FLAG			 		= "AddCMYKFlag";

    public static final String KEY_ICC_VENDOR_TYPE			 		= "ICCVendorType";

    public static final String KEY_SPM_VENDOR_TYPE			 		= "SPMVendorType";

    public static final String KEY_SPM_LIST			 		= "SPMList";

    public static final String KEY_MAX_LOADING_PLATE_NUM			= "REC_MaxLoadingPlateNum";

    /**
     * Suffix appended to a key to get the key of its value list.
     */
    public static final String APPEND_STR_LIST = "List";

    public static final String KEY_IS_USE_REC_BUF_CTRL 			= "IsUseRecBufCtrl";
	public static final String KEY_IS_PLOOFER 					= "IsPloofer";

	public static final String KEY_OUTPUT_TYPE = "OutputType";
	/**
	 * List key for KEY_OUTPUT_TYPE.
	 */
	public static final String KEY_OUTPUT_TYPE_LIST = "OutputTypeList";


	String getCardNumber();

	String getCardType();

	String getDeviceIdString();

	String getDeviceIFType();

	String getFineScreenMode(String param);

	String getHardCopy();

	String getICCVendorType();

	String getIsPloofer();

	String getLoadingTime();

	/**
	 * RecInfoParserJdf catches any exception from this, returns null and prints the stack trace
	 * only when the parser's magazine type is 0; it also passes the result to UnitConverter.mmToPt
	 * for a point value.
	 */
	String getMagazineHeight(String magazineName) throws OfaException;

	String getMagazineMode(String magazineName) throws OfaException;

	/**
	 * RecInfoParserJdf turns an OfaException from this into an empty array, and its default
	 * magazine name is the first entry or an empty string.
	 */
	String[] getMagazineNameList() throws OfaException;

	/**
	 * Handled by RecInfoParserJdf like getMagazineHeight, including the conversion to points.
	 */
	String getMagazineWidth(String magazineName) throws OfaException;

	String getMaxColorNum();

	String getMaxLoadingPlateNum();

	String getNickName();

	String getOrientation();

	String getPortNumber();

	String getPpfRotation();

	String[] getProcessColorOrder();

	String getRealMagazineName(String magazineName) throws OfaException;

	String getRecCtrlApp();

	String getRecorderName();

	String getRecorderType();

	boolean getRecordModeSwitch();

	String getSPMVendorType();

	String getStartParamA();

	String getStartParamB();

	String getStartParamC();

	String getStartTime();

	boolean isHasEngineBuffer();

	boolean isMagazineInfoType();

	boolean isRecorderJobIDSupport();

	boolean isSuportMagazineAuto();

	boolean isSupportFineScreenMode();

	boolean isUseRecBufCtrl();

	/**
	 * RecInfoParserJdf calls this in its constructor right after creating its parser, so its
	 * getters are only reachable once loading has run; an OfaException here aborts that
	 * construction.
	 */
	void load() throws OfaException;
}
