/*
 * Reads a recorder's settings from RecInfo.xml in a given directory and answers typed questions
 * about that recorder. load() parses the file into an RlxParameterFileList, then initialize()
 * copies each parameter's value into mRecProperties and its initial value into mInitialMap, and
 * picks magazine or media data from the MagazineInfo path. Most getters go through getParams,
 * which falls back to the hard-coded defaults in getInitValue and caches them. Magazine and media
 * queries create and load their parser on first use, which needs load() to have set mMagazineType
 * first. Failures surface as OfaException error codes.
 */
package jp.co.pelvalix.egl.ofa.recinfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.maginfo.MagazineInfoParser;
import jp.co.pelvalix.egl.ofa.maginfo.MediaInfoParser;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

public class RecInfoParser implements RecorderInfo {

	
	/**
	 * Parsed parameter list; null until load() succeeds, so initialize() must only run after it is
	 * assigned.
	 */
	protected RlxParameterFileList		mRlxParameterFileList;
	/**
	 * Current value per key, filled by initialize() and extended by getParams with defaults on
	 * first lookup.
	 */
	protected Properties					mRecProperties;

	public static final String			REC_BASE_FSM_TYPE			= "C";
	public static final String 			REC_BASE_MEDIA_TYPE			= "B";
	public static final String 			REC_BASE_MAGAZINE_TYPE		= "A";

	public static final String 			REC_IF_SCSI					= "SCSI";

	public static final String			RECORDER_NAME_TP344			= "TruePress344";
	/**
	 * Record mode value that isFilmRecorder treats as the only non-film setting.
	 */
	public static final String			RECORDE_MODE_SINGLE			= "0";

	public static final String			REC_TYPE_PT_R16000			= "PT-R16000";
	public static final String			REC_TYPE_PT_R8800			= "PT-R8800";

	public static final int				CARD_TYPE_DS_SCSI			= 10;
	public static final int				CARD_TYPE_PIF				= 0;

	public static final String			ALL_PROCESS_COLOR_OUT		= "1";

	public static final int 			SPM_VENDOR_TYPE_DS			= 1;
	public static final int 			SPM_VENDOR_TYPE_FUJI		= 2;

	public static final String 			SPM_VENDOR_STR_TYPE_DS		= "1";
	public static final String 			SPM_VENDOR_STR_TYPE_FUJI	= "2";

	protected static final String 		MAGAZINE_INFO_FILE_NAME		= "magazine.info";
	public static final String			FILE_NAME         		= "RecInfo.xml";
	public static final String			IP_INFO_FILE_NAME			= "IP.info";


	public static final int				INVALID_MAGAZINE_TYPE		= 0;
	public static final int				MAGAZINE_INFO_TYPE			= 1;
	public static final int				MEDIA_INFO_TYPE				= 2;

	public static final String 			RIP_BASE_DS_SPM_TYPE 		= "A" ;

	public static final String 			RIP_BASE_FUJI_SPM_TYPE 		= "B" ;

	public static final String 			RIP_CM_SELECT_TYPE 			= "C" ;

	public static final String			REC_COLOR_ORDER_DEFAULT_TYPE 		= "A";

	public static final String			REC_COLOR_ORDER_NO_MULTIPUL_TYPE 	= "B";

	public static final String 			RIP_CM_STD_TYPE = "A" ;

	public static final String 			RIP_CM_DL_TYPE = "B" ;




	public static final int 			VAL_MAGAZINE_UNIT_MM		= 0;
	public static final int 			VAL_MAGAZINE_UNIT_INCH			= 1;

	public static final int 			DOT_TIFF_RECORDING			= 2;

	public static final String 			MULTIPLE_MODE_SOME_TIME		= "0";
	public static final String 			MULTIPLE_MODE_EACH			= "1";
	public static final String 			MULTIPLE_MODE_AUTO			= "2";

	public static final int				VAL_RECORD_MODE_SINGLE		= 0;
	public static final int				VAL_RECORD_MODE_HALF		= 1;
	public static final int				VAL_RECORD_MODE_FOURTH		= 2;

	public static final String			CURRENT_DIR_MARK			= ".";
	public static final String			PARENT_DIR_MARK				= "..";
	public static final String			FILE_PATH_PAUSE				= "/";

	/**
	 * Separator used by split, divideProcessColor and the default list values in getInitValue.
	 */
	public static final String			LIST_VALUE_SPARATOR			= ",";
	public static final String			FLYING_SW_ON				= "1";
	public static final String			FLYING_SW_OFF				= "0";
	public static final String			PPF_OUTPUT_PATH_AUTO_ON		= "1";
	public static final String			PPF_OUTPUT_PATH_AUTO_OFF	= "0";
	public static final String			PPF_OPTION_ON				= "1";
	public static final String			PPF_OPTION_OFF				= "0";

	public static final int				ICC_VENDOR_TYPE_STD			= 1;
	public static final int				ICC_VENDOR_TYPE_DEVICE_LINK = 2;


	/**
	 * Initial values from the file's parameters, keyed like mRecProperties; isFilmRecorder prefers
	 * this map over the current value.
	 */
	protected java.util.Properties mInitialMap;
	public static final String KEY_REC_DETAILS_TYPE = "REC_DETAILS_TYPE";
	public static final String KEY_RIP_COLOR_ORDER_TYPE = "RIP_COLOR_ORDER_TYPE";
	public static final String KEY_RIP_FINISH_TYPE = "RIP_FINISH_TYPE";
	public static final String KEY_RIP_PPF_TYPE = "RIP_PPF_TYPE";
	public static final String KEY_RIP_COLOR_MATCHING_TYPE = "RIP_COLOR_MATCHING_TYPE";
	public static final String KEY_REC_BASE_TYPE = "REC_BASE_TYPE";
	public static final String KEY_PPF_OUTPUT_PATH_AUTO = "PPF_OutputPathAuto";
	public static final String KEY_PPF_OUTPUT_FILENAME = "PPF_OutputFileName";
	public static final String KEY_FLYING_SW = "FlyingSW";
	public static final String			PPF_OUTPUT_DEFAULT_FILE_NAME = "%c";


	/**
	 * Stored REC_FineScreenMode value meaning the recorder has no fine screen mode; a missing key
	 * is treated the same way.
	 */
	public static final String 				REC_FINE_SCREEN_MODE_UNSUPORT_STR = "-1";

	public static final String 				REC_FINE_SCREEN_MODE_FALSE_STR = "0";

	public static final String 				REC_MAGAZINE_AUTO_DISABLE_FLAG = "1";


	protected File						mFilePath;


	/**
	 * Set by initialize() from the MagazineInfo path; while it stays invalid,
	 * createMagazineInfoParser throws error code 4.
	 */
	protected int						mMagazineType				= INVALID_MAGAZINE_TYPE;

	protected String					mFileType;


	public static final int				RIP_FOR_RECORDER			= 1;


	public static final int				BASE_SETTING				= 1;
	public static final int				DETAIL_SETTING				= 2;
	public static final int				FINISH_SETTING				= 3;
	public static final int				COLOR_ORDER_SETTING					= 4;
	public static final int				COLOR_MATCH_SETTING					= 5;
	public static final int				PPF_SETTING					= 6;

	/**
	 * Built lazily by createMagazineInfoParser and set back to null when its load fails, so the
	 * next query tries again.
	 */
	private MagazineInfoParser			mMagazineInfoParser			= null;

	public RecInfoParser(File filepath) {
		// The argument is the directory, not the file; sibling files such as IP.info and the
		// magazine data are resolved against this same directory.
		this.mFilePath = new File(filepath, FILE_NAME);
		mRecProperties = new Properties();
		mInitialMap = new Properties();
	}

	/**
	 * Resolves a path relative to the directory holding RecInfo.xml, e.g. "mag/a.info" becomes
	 * that directory plus "mag/a.info"; a null path returns null.
	 */
	protected File convertAbsolutePath(String aPath) {
		if (aPath != null) {
			File aInfoHome = new File(mFilePath.getParentFile(), aPath);
			return aInfoHome;
		}
		return null;
	}


	/**
	 * The null check inside the synchronized method means two threads racing past the
	 * unsynchronized check in getMagazineInfoParser still create and load only one parser.
	 */
	protected synchronized void createMagazineInfoParser() throws OfaException {
		if (mMagazineInfoParser == null) {
			switch (mMagazineType) {
			case RecInfoParser.MAGAZINE_INFO_TYPE:
				mMagazineInfoParser = new MagazineInfoParser(mFilePath.getParentFile(), isSuportMagazineAuto());
				break;
			case RecInfoParser.MEDIA_INFO_TYPE:
				mMagazineInfoParser = new MediaInfoParser(mFilePath.getParentFile());
				break;
			default:
				OfaException e = new OfaException(4);
				throw e;
			}try {
				mMagazineInfoParser.load();
			} catch (OfaException e) {
				mMagazineInfoParser = null;
				// map the parser's load error to the magazine/media specific error code
				if (e.getErrCode() == 2) {
					if (mMagazineType == RecInfoParser.MAGAZINE_INFO_TYPE) {
						throw new OfaException(21);
					} else {
						throw new OfaException(24);
					}
				} else if (e.getErrCode() == 3) {
					if (mMagazineType == RecInfoParser.MAGAZINE_INFO_TYPE) {
						throw new OfaException(20);
					} else {
						throw new OfaException(23);
					}
				} else if (e.getErrCode() == 1) {
					if (mMagazineType == RecInfoParser.MAGAZINE_INFO_TYPE) {
						throw new OfaException(19);
					} else {
						throw new OfaException(22);
					}
				} else {
					throw e;
				}
			} catch (NullPointerException e) {
				mMagazineInfoParser = null;
				e.printStackTrace();
				throw new OfaException(4);
			}

		}
	}

	/**
	 * Unlike split, an empty string yields an empty array, and empty tokens are dropped, so "C,,M"
	 * gives [C, M].
	 */
	protected String[] divideProcessColor(String aProcessColorOrder) {

		List<String> aArrayProcessColorOrder = new ArrayList<String>();
		StringTokenizer stringTokenizer = new StringTokenizer(aProcessColorOrder, LIST_VALUE_SPARATOR);

		while (stringTokenizer.hasMoreTokens()) {
			aArrayProcessColorOrder.add(stringTokenizer.nextToken());
		}
		return (String[]) aArrayProcessColorOrder.toArray(new String[] { });
	}

	public String getCardNumber() {
		return getParams("REC_CardNumber");
	}

	public String getCardType() {
		return getParams("REC_CardType");
	}

	public String getDeviceIdString() {
		return getParams("REC_DeviceIdString");
	}


	public String getDeviceIFType() {
		return getParams("REC_IF");
	}
	public String getFileType() {
		return mFileType;
	}

	/**
	 * Returns "-1" when the recorder lacks fine screen mode (key missing or stored as "-1").
	 * Otherwise it returns the caller's value, unless the caller passed "-1", in which case the
	 * stored value is used. Example: stored "0" and argument "1" gives "1"; stored "0" and
	 * argument "-1" gives "0".
	 */
	public String getFineScreenMode(String aParamStr) {
		String aInfoSet = aParamStr;

		String aTmp = getParams("REC_FineScreenMode");
		if (aTmp == null) {
			aInfoSet = REC_FINE_SCREEN_MODE_UNSUPORT_STR;
			aTmp = REC_FINE_SCREEN_MODE_UNSUPORT_STR;

		} else if (REC_FINE_SCREEN_MODE_UNSUPORT_STR.equalsIgnoreCase(aTmp)) {
			aInfoSet = REC_FINE_SCREEN_MODE_UNSUPORT_STR;
		}

		if (REC_FINE_SCREEN_MODE_UNSUPORT_STR.equalsIgnoreCase(aTmp) == false) {
			if (REC_FINE_SCREEN_MODE_UNSUPORT_STR.equalsIgnoreCase(aInfoSet)) {
				aInfoSet = aTmp;
			} else {
				aInfoSet = aParamStr;
			}
		}

		return aInfoSet;
	}

	public String getHardCopy() {
		return getParams("REC_HardCopy");
	}


	public String getICCVendorType() {
		return getParams("ICCVendorType");
	}

	/**
	 * Defaults for keys the file does not supply, matched case-insensitively; unknown keys give
	 * null. RecorderType and RecorderName themselves have no default, so the lookups below do not
	 * recurse back into this method.
	 */
	protected String getInitValue(String aKey){
		String aVal=null;
		if("MultipleMode".equalsIgnoreCase(aKey)){
			aVal = new String(RecInfoParser.MULTIPLE_MODE_AUTO);
		} else if("MultipleModeList".equalsIgnoreCase(aKey)){
			aVal = new String(RecInfoParser.MULTIPLE_MODE_SOME_TIME + RecInfoParser.LIST_VALUE_SPARATOR
					+ RecInfoParser.MULTIPLE_MODE_EACH + RecInfoParser.LIST_VALUE_SPARATOR
					+ MULTIPLE_MODE_AUTO);
		} else if("ColorNameList".equalsIgnoreCase(aKey)){
			// The default plate colour order depends on RecorderType: K,C,M,Y for the two named
			// 5600 models, K,Y,C,M for the KC type, C,M,Y,K for all others.
			String aCP5600 = new String("CP5600");
			String aFP5600 = new String("FP5600");
			String aKCVendorName = new String("KC-DCP");
			if (aCP5600.equalsIgnoreCase(getRecorderType()) || aFP5600.equalsIgnoreCase(getRecorderType())) {
				aVal = new String("K,C,M,Y");
			} else if (aKCVendorName.equalsIgnoreCase(getRecorderType())) {
				aVal = new String("K,Y,C,M");
			} else {
				aVal = new String("C,M,Y,K");
			}

		} else if("REC_NegaPosi".equalsIgnoreCase(aKey)){
			aVal = new String("1");
		} else if("REC_NegaPosiList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1");
		} else if("REC_SCGRAFlag".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("REC_SCGRAFlagList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1");
		} else if("SplitControl".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("SplitControlList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1,2,3");
		} else if("FrameOutputMode".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("CopyNum".equalsIgnoreCase(aKey)){
			aVal = new String("1");
		} else if("CIP3_OnOff".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("CIP3_OutDir".equalsIgnoreCase(aKey)){
			aVal = new String("//localhost/general/output");
		} else if("PPF_OutputFileName".equalsIgnoreCase(aKey)){
			aVal = new String("%n");
		} else if("CIP3_Quality".equalsIgnoreCase(aKey)){
			aVal = new String("1");
		} else if("CIP3_QualityList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1");
		} else if("ICC_OUT_AREA".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("ICC_OUT_AREAList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1");
		} else if("ICC_OUT_BLACK".equalsIgnoreCase(aKey)){
			aVal = new String("1");
		} else if("ICC_OUT_PAPERCOLOR".equalsIgnoreCase(aKey)){
			aVal = new String("1");
		} else if("ICC_OUT_MODE".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("ICC_OUT_MODEList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1,2,3");
		} else if("ICC_OUT".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("RotationType".equalsIgnoreCase(aKey)){
			aVal = new String("0");
		} else if("RotationTypeList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1,2,3");
		} else if("OutputScaleX".equalsIgnoreCase(aKey)){
			aVal = new String("1.0");
		} else if("OutputScaleY".equalsIgnoreCase(aKey)){
			aVal = new String("1.0");
		} else if("RegistFlag".equalsIgnoreCase(aKey)){
			aVal = new String("1");
		} else if("OutputType".equalsIgnoreCase(aKey)){
			aVal = new String("1");
		} else if("OutputTypeList".equalsIgnoreCase(aKey)){
			aVal = new String("0,1");

		} else if("IsOutProcColorOnly".equalsIgnoreCase(aKey)){
			// Unlike the colour order above, this default and the plate count below are chosen by
			// RecorderName rather than RecorderType.
			String aSP8000 = new String("SP-8000");
			String aSP9000 = new String("SP-9000");
			if(aSP8000.equalsIgnoreCase(getRecorderName()) || aSP9000.equalsIgnoreCase(getRecorderName()) ){
				aVal = new String("true");
			} else {
				aVal = new String("false");
			}
		} else if("REC_MaxLoadingPlateNum".equalsIgnoreCase(aKey)){
			// Each of the listed recorder names can hold two plates, and any other name defaults
			// to one.
			String PIF = new String("PT-R N2000");
			String PIF16000 = new String("PT-R16000");
			String PIF32000 = new String("PT-R32000");
			String PIF32000Z = new String("PT-R32000Z");
			if( PIF.equalsIgnoreCase(getRecorderName())
					|| PIF16000.equalsIgnoreCase(getRecorderName())
					|| PIF32000.equalsIgnoreCase(getRecorderName())
					|| PIF32000Z.equalsIgnoreCase(getRecorderName())
					)  {
				aVal = new String("2");
			}else {
				aVal = new String("1");
			}
		} else  {
			aVal = null;
		}

		return aVal;
	}

	public String getIsPloofer() {
		return getParams("IsPloofer");
	}

	public String getLoadingTime() {
		return getParams("REC_LoadingTime");
	}

	public String getMagazineHeight(String aMagName, int aCount, int aSubCount) throws OfaException {
		return getMagazineInfoParser().getHeight(aMagName, aCount, aSubCount);
	}

	public String getMagazineHeight(String aMagName) throws OfaException {
		return getMagazineInfoParser().getHeight(aMagName);
	}

	/**
	 * May throw OfaException from createMagazineInfoParser, so every magazine and media getter
	 * below can fail on first use.
	 */
	protected MagazineInfoParser getMagazineInfoParser() throws OfaException{
		if(mMagazineInfoParser == null) createMagazineInfoParser();
		return mMagazineInfoParser;
	}

	public String getMagazineMode(String aMagName) throws OfaException {
		return getMagazineInfoParser().getMagazineMode(aMagName);
	}

	public String[] getMagazineNameList() throws OfaException {
		return getMagazineInfoParser().getMagazineNameList();
	}

	public String getMagazineWidth(String aMagName, int aCount, int aSubCount) throws OfaException {
		return getMagazineInfoParser().getWidth(aMagName, aCount, aSubCount);
	}

	public String getMagazineWidth(String aMagName) throws OfaException {
		return getMagazineInfoParser().getWidth(aMagName);
	}

	public String getMediaType( String aMediaName )throws OfaException {
		return getMagazineInfoParser().getMediaType( aMediaName );
	}


	public String getMaxColorNum() {
		return getParams("MaxColorNum");
	}

	public String getMaxLoadingPlateNum() {
		return getParams("REC_MaxLoadingPlateNum");
	}

	public String getNickName() {
		return getParams("OutDeviceNickName");
	}

	public String getOrientation() {
		return getParams("REC_Orientation");
	}

	/**
	 * A default found through getInitValue is written into mRecProperties, so later calls see it
	 * as if it came from the file. initialize() clears those cached defaults on reload. A key with
	 * neither a value nor a default returns null and is not stored.
	 */
	protected String getParams(String aKey) {
		if (mRecProperties == null) return null;
		String aRet = mRecProperties.getProperty(aKey);
		if (aRet == null) {
			aRet = getInitValue(aKey);
			if (aRet != null) {
				mRecProperties.setProperty(aKey, aRet);
			}
		}
		return aRet;
	}

	public String getPortNumber() {
		return getParams("REC_PortNumber");
	}

	public String getPpfRotation() {
		return getParams("CIP3_Rotation");
	}

	/**
	 * Looks in order at ColorNameList, the ProcessColorOrder key, then the ColorNameList default,
	 * and stores the result under ColorNameList. Because the default is never null, the split
	 * always gets a non-null value here.
	 */
	public String[] getProcessColorOrder() {
		String tmp = mRecProperties.getProperty("ColorNameList");
		if (tmp == null)
		{			
			tmp = mRecProperties.getProperty("ProcessColorOrder");

		}
		if (tmp == null)
		{
			tmp = getInitValue("ColorNameList");
		}
		if (tmp != null)
		{
			mRecProperties.setProperty("ColorNameList", tmp);
			
		}


		return split(tmp);
	}

	public String getRealMagazineName(String aMagName) throws OfaException{
		return getMagazineInfoParser().getRealMagazineName(aMagName);
	}



	public String getRecCtrlApp() {
		return getParams("REC_CtrlApp");
	}

	/**
	 * The switch is offered only for recorders isFilmRecorder reports as having more than single
	 * record mode.
	 */
	public boolean getRecordModeSwitch() {

		return isFilmRecorder();
	}

	public String getRecorderName() {
		return getParams("RecorderName");
	}

	public String getRecorderType() {
		return getParams("RecorderType");
	}

	public String getSPMVendorType() {
		return getParams("SPMVendorType");
	}

	public String getStartParamA() {
		return getParams("REC_StartParamA");
	}

	public String getStartParamB() {
		return getParams("REC_StartParamB");
	}

	public String getStartParamC() {
		return getParams("REC_StartParamC");
	}

	public String getStartTime() {
		return getParams("REC_StartTime");
	}

	/**
	 * Both maps are rebuilt from scratch, so a reload drops keys that are no longer in the file. A
	 * parameter with no value is stored with its getInitValue default, and is left out when that
	 * default is also null.
	 */
	protected void initialize() {
		mRecProperties.clear();
		mInitialMap.clear();
		for (int i = 0; i < mRlxParameterFileList.sizeParameter(); i++) {

			RlxParameter aRlxParameter = mRlxParameterFileList.getParameter(i);
			if (aRlxParameter != null) {
				String aKeyName = aRlxParameter.getKeyName();
				if (aKeyName != null) {
					String aValue = aRlxParameter.getValue();
					if (aValue == null) {
						aValue = getInitValue(aKeyName);
					}
					if (aValue != null) {
						mRecProperties.put(aKeyName, aValue);
					}
					// The initial value is recorded even when the parameter had no value of its
					// own.
					String aInitial = aRlxParameter.getInitial();
					if (aInitial != null) {
						mInitialMap.setProperty(aRlxParameter.getKeyName(),aInitial);
					}
				}
			}
		}

		// A MagazineInfo path containing "magazine.info" in any letter case selects magazine data;
		// any other path, e.g. "Media.info", selects media data.
		String afilepath = mRecProperties.getProperty("MagazineInfo");
		if (afilepath != null) {

			String aName =  afilepath.toLowerCase();
			if (aName.indexOf(MAGAZINE_INFO_FILE_NAME) >= 0) {
				mMagazineType = MAGAZINE_INFO_TYPE;
			} else {
				mMagazineType = MEDIA_INFO_TYPE;
			}

		}

	}

	/**
	 * Returns false only when the record mode list is exactly "0". Any other single value returns
	 * true, and so does any list with two or more entries. A missing list also returns true,
	 * because split yields one empty string, which does not equal "0".
	 */
	protected boolean isFilmRecorder() {
		boolean retValue = false;
		String [] aArrayRecordMode = null;
		if (mInitialMap.getProperty("REC_RecordModeList") == null) {

			aArrayRecordMode = split(mRecProperties.getProperty("REC_RecordModeList"));

		} else {

			aArrayRecordMode = split(mInitialMap.getProperty("REC_RecordModeList"));
		}

		if(aArrayRecordMode.length <=1){
			for (int i = 0; i < aArrayRecordMode.length; i++) {
				if (RecInfoParser.RECORDE_MODE_SINGLE.equalsIgnoreCase(aArrayRecordMode[i]) == false) {
					retValue = true;
					break;
				}
			}
		} else {
			retValue = true;
		}

		return retValue;
	}

	/**
	 * An explicit IsHasEngineBuffer value wins and is true only for "true" in any case. Without
	 * it, a SCSI interface or a PT-R8800 or PT-R16000 recorder type means a buffer is present.
	 */
	public boolean isHasEngineBuffer() {
		boolean ret = false;
		String tmp = getParams("IsHasEngineBuffer");
		if (tmp != null) {
			ret = new Boolean(tmp);
		} else {
			String devIF = getDeviceIFType();
			String recorderType = getRecorderType();
			if (REC_IF_SCSI.equalsIgnoreCase(devIF)){
				ret = true;
			} else if (REC_TYPE_PT_R8800.equalsIgnoreCase(recorderType)) {
				ret = true;
			} else if (REC_TYPE_PT_R16000.equalsIgnoreCase(recorderType)) {
				ret = true;
			}
		}
		return ret;
	}

	public boolean isMagazineInfoType() {
		boolean ret = false;
		if(mMagazineType == MAGAZINE_INFO_TYPE)ret = true;
		return ret;
	}

	/**
	 * Without an explicit flag, card types 10 and 0 support job IDs. A missing or non-numeric
	 * REC_CardType makes Integer.parseInt throw NumberFormatException here.
	 */
	public boolean isRecorderJobIDSupport() {
		boolean ret = false;
		String tmp = getParams("IsSupportRecJobID");


		if (tmp != null) {
			ret = new Boolean(tmp);

		} else {
			int aCardType = Integer.parseInt(getCardType());
			if (aCardType == RecInfoParser.CARD_TYPE_DS_SCSI
					|| aCardType == RecInfoParser.CARD_TYPE_PIF) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Automatic magazine selection is on unless REC_MagazineAutoDisable is "1"; the answer is
	 * passed to MagazineInfoParser when it is created.
	 */
	public boolean isSuportMagazineAuto() {

		String aMagazineAutoDisable = getParams("REC_MagazineAutoDisable");

		if (aMagazineAutoDisable != null
				&& aMagazineAutoDisable.equalsIgnoreCase(REC_MAGAZINE_AUTO_DISABLE_FLAG)) {
			return false;
		}
		return true;
	}

	/**
	 * Uses the same rule as getFineScreenMode: a missing key or "-1" means unsupported, and any
	 * other value means supported.
	 */
	public boolean isSupportFineScreenMode() {
		String aTmp = getParams("REC_FineScreenMode");
		if (aTmp == null) {
			return false;
		} else if (REC_FINE_SCREEN_MODE_UNSUPORT_STR.equalsIgnoreCase(aTmp)) {
			return false;
		}

		return true;
	}

	/**
	 * The flag, or the PT-R8800 or PT-R16000 recorder types, only allow buffer control. IP.info
	 * must also exist next to RecInfo.xml, so even an explicit "true" gives false without that
	 * file.
	 */
	public boolean isUseRecBufCtrl() {
		boolean ret = false;
		String tmp = getParams("IsUseRecBufCtrl");
		if (tmp != null) {
			ret = new Boolean(tmp);
		} else {
			String recorderType = getRecorderType();
			if (REC_TYPE_PT_R8800.equalsIgnoreCase(recorderType)) {
				ret = true;
			} else if (REC_TYPE_PT_R16000.equalsIgnoreCase(recorderType)) {
				ret = true;
			}
		}

		if (ret == true) {
			File aFile = new File(mFilePath.getParentFile(), IP_INFO_FILE_NAME);
			ret = aFile.exists();
		}

		return ret;
	}

	/**
	 * Error codes: 1 when the file does not exist, 3 for any other read failure, and 2 for an XML
	 * parse failure or a parser setup failure. If a failure occurs before initialize(), the
	 * previous property maps are kept.
	 */
	public void load() throws OfaException{
		try {
			mRlxParameterFileList = new RlxParameterFileList(mFilePath);
			mFileType = mRlxParameterFileList.getFileType();
			initialize();
		} catch (IOException e) {
			if (mFilePath.exists() == false) {
				throw new OfaException(1);
			}
			throw new OfaException(3);
		} catch (SAXException e) {
			throw new OfaException(2);
		} catch (ParserConfigurationException e) {
			throw new OfaException(2);
		}


	}

	/**
	 * Never returns an empty array: a null or empty argument gives one empty string, so callers
	 * can read element 0. For example, "0,2" gives ["0", "2"].
	 */
	protected String[] split(String aArg) {

		List<String> aArrayRecordMode = new ArrayList<String>();
		if (aArg != null && aArg.length() > 0) {
			StringTokenizer stringTokenizer = new StringTokenizer(aArg, LIST_VALUE_SPARATOR);

			while (stringTokenizer.hasMoreTokens()) {
				aArrayRecordMode.add(stringTokenizer.nextToken());
			}
		} else {
			aArrayRecordMode.add(new String(""));
		}

		return (String[]) aArrayRecordMode.toArray(new String[] { });
	}
}
