/*
 * Reads one recorder's settings from its parameter file list and answers typed questions about
 * them. initialize walks the parameters once and fills three maps: mRecProperties gets values,
 * falling back to getInitValue; mInitialMap gets each parameter's initial entry; mUnEditableMap
 * gets the keys of invisible parameters. It then sets mMagazineType from the MagazineInfo path.
 * Most getters read one key through getParams, the List getters read the same key with a "List"
 * suffix, isModified methods test for presence in mInitialMap, and isUnEditable methods test for
 * presence in mUnEditableMap. Several getters substitute fixed defaults when mInitialMap has no
 * entry for their key.
 */
package jp.co.pelvalix.egl.ofa.recinfo;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.egl.ofa.reclist.RecListParser;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameter;

/**
 * RecorderInfoファイルのパーサ
 */
public class RecInfoParserEx extends RecInfoParser {

	// 未使用モードを表す値
	public static final String ICC_UN_USED_MODE = "-1";
	/**
	 * Maps the key of each invisible parameter to itself. Only the presence of a key matters,
	 * because isUnEditableParams tests for any value. It is cleared and refilled in initialize.
	 */
	protected Properties mUnEditableMap = new Properties();
	
	/**
	 * Hands the file to RecInfoParser. This body fills none of the maps.
	 */
	public RecInfoParserEx(File projREfile) {
		super(projREfile);
	}
	
	public String getComment() {
		return getParams("Comment");
	}
	
	public String getCopyNum() {
		return getParams("CopyNum");
	}

	public String getDensity() {
		return getParams("REC_Density");
	}

	/**
	 * Reads "REC_DensityList" through getParamsList, which appends the suffix to the given key.
	 */
	public String[] getDensityList() {
		return getParamsList("REC_Density");
	}

	/**
	 * Resolves the Icon32G value with convertAbsolutePath, as getEnableIconPath does for Icon32.
	 */
	public File getDisenableIconPath() {
		return convertAbsolutePath(getParams("Icon32G"));
	}

	/**
	 * Chooses a display type letter from the recType and optionType pair. Only seven pairs are
	 * recognised, and any other pair throws OfaException(6). Some branches read mRecProperties
	 * directly and others go through getParams. Branches without a default can leave the result
	 * null, and then OfaException(2) is thrown.
	 */
	public String getDisPlayType(int recType, int optionType) throws OfaException {
		String ret = null ;
		try {
			// Only a base type of C, in any case, can be changed to A; any other REC_BASE_TYPE is
			// returned as it stands. For example, base "c" with REC_FineScreenMode "-1" gives "A",
			// and base "C" with mode "2" gives "C".
			if(recType==2 && optionType == 1) {
				ret = mRecProperties.getProperty("REC_BASE_TYPE");
				if(ret != null && ret.equalsIgnoreCase("C")) {
					// ファインスクリーンモードが未設定または -1 の場合は A
					String viewer = mRecProperties.getProperty("REC_FineScreenMode");
					if(viewer == null) { 
						ret = "A" ;
					} else if(viewer.equalsIgnoreCase(ICC_UN_USED_MODE)) { // "-1"
						ret = "A" ;
					}
				}
			} else if(recType==1 && optionType==5) {
				// Defaults to "C" when no colour matching type is set.
				ret = getParams("RIP_COLOR_MATCHING_TYPE") ;
				if(ret == null) { ret = "C" ; }
			} else if(recType==1 && optionType==1) {
				String tmp = getParams("SPMVendorType") ;
				if(tmp == null) { ret = "A"; } 
				else {
					// SPMVendorType "1" gives A, "2" gives B, and any other number gives A. A
					// non-numeric value throws NumberFormatException, which the
					// NullPointerException catch does not stop.
					switch(Integer.parseInt(tmp)) {
					case 1:  ret = "A" ; break ;
					case 2:  ret = "B" ; break ;
					default: ret = "A" ; break ;
					}
				}
			} else if(recType==1 && optionType==3) {
				ret = mRecProperties.getProperty("RIP_FINISH_TYPE");
			} else if(recType==1 && optionType==6) {
				ret = mRecProperties.getProperty("RIP_PPF_TYPE");
			} else if(recType==2 && optionType == 2) {
				ret = mRecProperties.getProperty("REC_DETAILS_TYPE");
			} else if(recType==1 && optionType==4) {
				ret = mRecProperties.getProperty("RIP_COLOR_ORDER_TYPE");
				if(ret == null) { ret = "A" ; }
			} else {
				// This exception leaves the method directly, because the catch below only handles
				// NullPointerException.
				throw new OfaException(6);
			}
		} catch(java.lang.NullPointerException e) { e.printStackTrace(); }
		// Reached with null when the finish, PPF, details or base type key is missing, since those
		// branches set no default.
		if(ret == null) {
			throw new OfaException(2);
		}
		return ret ;
	}

	public String getDivisionMode() {
		return getParams("REC_DivisionMode");
	}

	public String[] getDivisionModeList() {
		return getParamsList("REC_DivisionMode");
	}

	public File getEnableIconPath() {
		return convertAbsolutePath(getParams("Icon32"));
	}

	public String getFileType() {
		return mFileType;
	}

	public String getFilmOutType() {
		return getParams("REC_FilmOutType");
	}

	public String[] getFilmOutTypeList() {
		return getParamsList("REC_FilmOutType");
	}

	/**
	 * Normalises an unset fine screen mode to ICC_UN_USED_MODE, so callers see "-1" for both null
	 * and "-1".
	 */
	public String getFineScreenMode() {
		String value = getParams("REC_FineScreenMode");
		if(value == null || value.equalsIgnoreCase(ICC_UN_USED_MODE)) {
			value = ICC_UN_USED_MODE ;
		}
		return value;
	}

	public String[] getFineScreenModeList() {
		return getParamsList("REC_FineScreenMode");
	}

	public String getFlyingSW() {
		String value = getParams("FlyingSW") ;
		if(value == null) { value = "1" ; } // 初期値は1
		return value ;
	}

	public String getFrameOutputMode() {
		return getParams("FrameOutputMode");
	}

	public String getFTBL() {
		return getParams("REC_FTBL");
	}

	public String[] getFTBLList() {
		return getParamsList("REC_FTBL");
	}

	public String getIccArea() {
		return getParams("ICC_OUT_AREA");
	}

	public String[] getIccAreaList() {
		return getParamsList("ICC_OUT_AREA");
	}

	public String getIccBlack() {
		return getParams("ICC_OUT_BLACK");
	}

	public String getIccFlag() {
		return getParams("ICC_OUT");
	}

	public String getIccMode() {
		// The value from getParams is used only when mInitialMap has an ICC_OUT_MODE entry.
		// Otherwise the result is "0", whatever value is stored.
		String mode = getParams("ICC_OUT_MODE") ;
		if(mInitialMap.getProperty("ICC_OUT_MODE") == null) {
			mode = new String("0");
		}
		return mode;
	}

	public String[] getIccModeList() {
		String modeList ;
		// As in getIccMode, the stored list is used only when mInitialMap has an entry; otherwise
		// the fixed list "0,1,2,3" is split.
		modeList = getParams("ICC_OUT_MODEList") ;
		if(mInitialMap.getProperty("ICC_OUT_MODEList") == null) {
			modeList = new String("0,1,2,3");
		}
		return split(modeList);
	}

	public String getIccPaperColor() {
		return getParams("ICC_OUT_PAPERCOLOR");
	}

	public boolean isModifiedProcessColorOrder() {
		return isModifiedParams("ColorNameList") ;
	}

	public String getIccProfileType() {
		String ret = getICCVendorType();
		// getICCVendorType returning null gives profile type "1".
		if(ret == null) { ret = new String("1"); }
		return ret ;
	}

	public File getMagazineFilePath() {
		return convertAbsolutePath(getParams("MagazineInfo"));
	}

	public String getMagazineInchHeight(String magazineName)
			throws OfaException {
		// Delegates to the magazine info parser with the fixed arguments 0 and 1;
		// getMagazineInchWidth does the same for width.
		return (getMagazineInfoParser().
					getHeight(magazineName, 0, 1)) ;
	}

	public String getMagazineInchWidth(String magazineName) throws OfaException {
		return (getMagazineInfoParser().
					getWidth(magazineName, 0, 1)) ;
	}

	public String getMirrorFlag() {
		return getParams("REC_MirrorFlag");
	}

	public String[] getMirrorFlagList() {
		return getParamsList("REC_MirrorFlag");
	}

	public String getMultipleMode() {
		String mode = getParams("MultipleMode") ;
		// For one specific recorder name, compared ignoring case, the stored value is kept even
		// without an initial entry. Other recorders fall back to getInitValue("MultipleMode") when
		// mInitialMap lacks the key.
		if("TruePress344".equalsIgnoreCase(getParams("RecorderName"))) {
			;
		} else if(mInitialMap.getProperty("MultipleMode")==null) {
			mode = getInitValue("MultipleMode");
		}
		return mode ;
	}

	public String[] getMultipleModeList() {
		// Without an initial entry, the default list from getInitValue is split. Otherwise the
		// stored "MultipleModeList" is read through getParamsList.
		if(mInitialMap.getProperty("MultipleModeList")==null) {
			return split(getInitValue("MultipleModeList")) ;
		}
		return getParamsList("MultipleMode");
	}

	public String getNegaPosi() {
		return getParams("REC_NegaPosi");
	}

	public String[] getNegaPosiList() {
		return getParamsList("REC_NegaPosi");
	}

	public String getOutputScaleX() {
		return getParams("OutputScaleX");
	}

	public String getOutputScaleY() {
		return getParams("OutputScaleY");
	}

	public String getOutputType() {
		String type = getParams("OutputType") ;
		// Returns "1" unless mInitialMap has an OutputType entry.
		if(mInitialMap.getProperty("OutputType") == null) {
			type = new String("1");
		}
		return type ;
	}

	public String[] getOutputTypeList() {
		String typeList = getParams("OutputTypeList") ;
		// Returns the split of "0,1,2" unless mInitialMap has an OutputTypeList entry.
		if(mInitialMap.getProperty("OutputTypeList") == null) {
			typeList = new String("0,1,2");
		}
		return split(typeList);
	}

	public String getOverWrite() {
		return getParams("REC_OverWrite");
	}

	protected String[] getParamsList(String key) {
		// The key gets a "List" suffix, so "CIP3_Quality" is read as "CIP3_QualityList" before it
		// is split.
		return split(getParams(key + "List"));
	}

	public String getPortNumber() {
		return getParams("REC_PortNumber");
	}

	public String getPpfFlag() {
		return getParams("CIP3_OnOff");
	}

	public String getPpfOption() {
		// Reads the same CIP3_OnOff key as getPpfFlag.
		return getParams("CIP3_OnOff");
	}

	public String getPpfOutputFileName() {
		return getParams("PPF_OutputFileName");
	}

	public String getPpfOutputPath() {
		return getParams("CIP3_OutDir");
	}

	public String getPpfOutputPathAuto() {
		return getParams("PPF_OutputPathAuto");
	}

	public String getPpfQuality() {
		return getParams("CIP3_Quality");
	}

	public String[] getPpfQualityList() {
		return getParamsList("CIP3_Quality");
	}

	public String getPreload() {
		return getParams("REC_PreLoad");
	}

	public String[] getPreloadList() {
		return getParamsList("REC_PreLoad");
	}

	public String getPunchPosition() {
		return getParams("REC_PunchPosition");
	}

	public String getPunchType() {
		return getParams("REC_PunchType");
	}

	public String getRecordMode() {
		return getParams("REC_RecordMode");
	}

	public String[] getRecordModeList() {
		return getParamsList("REC_RecordMode");
	}

	public String getRegistFlag() {
		return getParams("RegistFlag");
	}

	public String getRotationType() {
		return getParams("RotationType");
	}

	public String[] getRotationTypeList() {
		return getParamsList("RotationType");
	}

	public String getSCGRAFlag() {
		return getParams("REC_SCGRAFlag");
	}

	public String[] getSCGRAFlagList() {
		return getParamsList("REC_SCGRAFlag");
	}

	public File getSPMFilePath() {
		return convertAbsolutePath(getParams("SPMList"));
	}

	public String getTiling() {
		return getParams("SplitControl");
	}

	public String[] getTilingList() {
		return getParamsList("SplitControl");
	}

	public String getUnloadRoute() {
		return getParams("REC_UnloadRoute");
	}
	
	/**
	 * Rebuilds mRecProperties and mUnEditableMap from mRlxParameterFileList, then derives
	 * mMagazineType. The getters and the isUnEditable checks see only what this method stored.
	 */
	protected void initialize() {
		mRecProperties.clear();
		mUnEditableMap.clear();
		RlxParameter p=null ;
		for (int i = 0; i < mRlxParameterFileList.sizeParameter(); i++) {
			p = mRlxParameterFileList.getParameter(i);
			// Null parameters and parameters without a key name are skipped, so they add nothing
			// to any of the maps.
			if (p == null) { continue ; }
			String key = p.getKeyName();
			if(key == null) { continue ;  }
			String value = p.getValue();
			if(value == null) {
				// 値が未設定なら初期値を使う
				value = getInitValue(key) ;
			}
			// The key is stored even when the value came from getInitValue; a key with no value and
			// no default is left out.
			if(value != null) {
				mRecProperties.put(key, value);
			}
			// Any non-null initial entry marks the key as modified for isModifiedParams, and it
			// enables the stored values in getters such as getIccMode and getOutputType.
			String initial = p.getInitial();
			if(initial!=null) {
				mInitialMap.setProperty(p.getKeyName(), initial) ;
			}
			// Invisible parameters are recorded here, and isUnEditableParams later reports them as
			// not editable.
			if(p.getInvisible()) {
				mUnEditableMap.setProperty(p.getKeyName(), p.getKeyName()) ;
			}
		}
		// When MagazineInfo is absent, mMagazineType keeps its previous value.
		String MagazineInfo = mRecProperties.getProperty("MagazineInfo");
		if(MagazineInfo != null) {
			// Any path holding "magazine.info" is type 1, as in RecInfoParser. Example:
			// "dir/Magazine.info" gives type 1.
			if(MagazineInfo.toLowerCase().indexOf("magazine.info") >= 0) {
				mMagazineType = 1 ;
			} else {
				// Any other non-null path, for example "dir/mag.dat", gives type 2.
				mMagazineType = 2 ;
			}				
		}
	}

	public boolean isModifiedCopyNum() {
		return isModifiedParams("CopyNum");
	}

	public boolean isModifiedDensity() {
		return isModifiedParams("REC_Density");
	}

	public boolean isModifiedDensityList() {
		return isModifiedParams("REC_DensityList");
	}

	public boolean isModifiedFilmOutType() {
		return isModifiedParams("REC_FilmOutType");
	}

	public boolean isModifiedFilmOutTypeList() {
		return isModifiedParams("REC_FilmOutTypeList");
	}

	public boolean isModifiedFineScreenMode() {
		return isModifiedParams("REC_FineScreenMode");
	}

	public boolean isModifiedFineScreenModeList() {
		return isModifiedParams("REC_FineScreenModeList");
	}

	public boolean isModifiedFrameOutputMode() {
		return isModifiedParams("FrameOutputMode");
	}

	public boolean isModifiedFTBL() {
		return isModifiedParams("REC_FTBL");
	}

	public boolean isModifiedFTBLList() {
		return isModifiedParams("REC_FTBLList");
	}

	public boolean isModifiedIccArea() {
		return isModifiedParams("ICC_OUT_AREA");
	}

	public boolean isModifiedIccAreaList() {
		return isModifiedParams("ICC_OUT_AREAList");
	}

	public boolean isModifiedIccBlack() {
		return isModifiedParams("ICC_OUT_BLACK");
	}

	public boolean isModifiedIccFlag() {
		return isModifiedParams("ICC_OUT");
	}

	public boolean isModifiedIccMode() {
		return isModifiedParams("ICC_OUT_MODE");
	}

	public boolean isModifiedIccModeList() {
		return isModifiedParams("ICC_OUT_MODEList");
	}

	public boolean isModifiedIccPaperColor() {
		return isModifiedParams("ICC_OUT_PAPERCOLOR");
	}

	public boolean isModifiedIcon26() {
		return isModifiedParams("Icon26");
	}

	public boolean isModifiedIcon26G() {
		return isModifiedParams("Icon26G");
	}

	public boolean isModifiedIcon32() {
		return isModifiedParams("Icon32");
	}

	public boolean isModifiedIcon32G() {
		return isModifiedParams("Icon32G");
	}

	public boolean isModifiedLoadingTime() {
		return isModifiedParams("REC_LoadingTime");
	}

	public boolean isModifiedMirrorFlag() {
		return isModifiedParams("REC_MirrorFlag");
	}

	public boolean isModifiedMultipleMode() {
		return isModifiedParams("MultipleMode");
	}

	public boolean isModifiedMultipleModeList() {
		return isModifiedParams("MultipleModeList");
	}

	public boolean isModifiedNegaPosi() {
		return isModifiedParams("REC_NegaPosi");
	}

	public boolean isModifiedNegaPosiList() {
		return isModifiedParams("REC_NegaPosiList");
	}

	public boolean isModifiedOrientation() {
		return isModifiedParams("REC_Orientation");
	}

	public boolean isModifiedOutputScaleX() {
		return isModifiedParams("OutputScaleX");
	}

	public boolean isModifiedOutputScaleY() {
		return isModifiedParams("OutputScaleY");
	}

	public boolean isModifiedOutputType() {
		return isModifiedParams("OutputType");
	}

	public boolean isModifiedOutputTypeList() {
		return isModifiedParams("OutputTypeList");
	}

	/**
	 * Reports true whenever mInitialMap holds any value for the key, even one equal to the current
	 * value. It reports false only when there is no entry at all.
	 */
	protected boolean isModifiedParams(String key) {
		Object ret = mInitialMap.getProperty(key) ;
		if(ret == null) { return false ; }
		return true ;
	}

	public boolean isModifiedPpfFlag() {
		return isModifiedParams("CIP3_OnOff");
	}

	public boolean isModifiedPpfQuality() {
		return isModifiedParams("CIP3_Quality");
	}

	public boolean isModifiedPpfQualityList() {
		return isModifiedParams("CIP3_QualityList");
	}

	public boolean isModifiedPreload() {
		return isModifiedParams("REC_PreLoad");
	}

	public boolean isModifiedPreloadList() {
		return isModifiedParams("REC_PreLoadList");
	}

	public boolean isModifiedPunchType() {
		return isModifiedParams("REC_PunchType");
	}

	public boolean isModifiedRecordMode() {
		return isModifiedParams("REC_RecordMode");
	}

	public boolean isModifiedRecordModeList() {
		return isModifiedParams("REC_RecordModeList");
	}

	public boolean isModifiedRegistFlag() {
		return isModifiedParams("RegistFlag");
	}

	public boolean isModifiedRotationType() {
		return isModifiedParams("RotationType");
	}

	public boolean isModifiedRotationTypeList() {
		return isModifiedParams("RotationTypeList");
	}

	public boolean isModifiedSCGRAFlag() {
		return isModifiedParams("REC_SCGRAFlag");
	}

	public boolean isModifiedSCGRAFlagList() {
		return isModifiedParams("REC_SCGRAFlagList");
	}

	public boolean isModifiedSplitControl() {
		return isModifiedParams("SplitControl");
	}

	public boolean isModifiedSplitControlList() {
		return isModifiedParams("SplitControlList");
	}

	public boolean isModifiedStartParamA() {
		return isModifiedParams("REC_StartParamA");
	}

	public boolean isModifiedStartParamB() {
		return isModifiedParams("REC_StartParamB");
	}

	public boolean isModifiedStartParamC() {
		return isModifiedParams("REC_StartParamC");
	}

	public boolean isModifiedStartTime() {
		return isModifiedParams("REC_StartTime");
	}

	/**
	 * Only an AddCMYKFlag of "1" turns this on. Null or any other text gives false.
	 */
	public boolean isNeedAllProcColorOut() {
		boolean isOn = false ;
		String modCMYK = getParams("AddCMYKFlag");
		if(modCMYK != null) {
			if(modCMYK.equalsIgnoreCase("1")) {
				isOn = true ;
			}
		}
		return isOn ;
	}

	public boolean isOutProcColorOnly() {
//		true:プロセスカラーのみ分解、
//		false:すべての色分解
		boolean isOn = false ;
		String outProcOnly = getParams("IsOutProcColorOnly") ;
		if(outProcOnly != null) {
			// Boolean parsing yields true only for "true" in any case, so a value of "1" gives
			// false here.
			isOn = (new Boolean(outProcOnly)).booleanValue();
		}
		return isOn ;
	}

	public boolean isPermitTilingOutput() {
//		true ・・・タイリングアウト許可
//		false・・・タイリングアウト禁止
		boolean isOn = false ;
		// An explicit IsPermitTileOut value decides the result alone, parsed the same way as
		// above. When it is absent, IsPloofer "1" permits tiling, and otherwise isFilmRecorder
		// decides. For example, no IsPermitTileOut and IsPloofer "1" gives true without calling
		// isFilmRecorder.
		String tilingOut = getParams("IsPermitTileOut") ;
		if (tilingOut != null) {
			isOn = new Boolean(tilingOut).booleanValue() ;
		} else {
			String isPloofer = getIsPloofer();
			if( isPloofer != null) {
				if( isPloofer.equalsIgnoreCase("1")) {
					isOn = true ;
				}
			}
			if(!isOn) {
				isOn = isFilmRecorder();
			}
		}
		return isOn ;
	}

	public boolean isUnEditableCopyNum() {
		return isUnEditableParams("CopyNum");
	}

	public boolean isUnEditableDensity() {
		return isUnEditableParams("REC_Density");
	}

	public boolean isUnEditableFilmOutType() {
		return isUnEditableParams("REC_FilmOutType");
	}

	public boolean isUnEditableFineScreenMode() {
		return isUnEditableParams("REC_FineScreenMode");
	}

	public boolean isUnEditableFrameOutputMode() {
		return isUnEditableParams("FrameOutputMode");
	}

	public boolean isUnEditableFTBL() {
		return isUnEditableParams("REC_FTBL");
	}

	public boolean isUnEditableIccArea() {
		return isUnEditableParams("ICC_OUT_AREA");
	}

	public boolean isUnEditableIccBlack() {
		return isUnEditableParams("ICC_OUT_BLACK");
	}

	public boolean isUnEditableIccFlag() {
		return isUnEditableParams("ICC_OUT");
	}

	public boolean isUnEditableIccMode() {
		return isUnEditableParams("ICC_OUT_MODE");
	}

	public boolean isUnEditableIccPaperColor() {
		return isUnEditableParams("ICC_OUT_PAPERCOLOR");
	}

	public boolean isUnEditableMirrorFlag() {
		return isUnEditableParams("REC_MirrorFlag");
	}

	public boolean isUnEditableMultipleMode() {
		return isUnEditableParams("MultipleMode");
	}

	public boolean isUnEditableNegaPosi() {
		return isUnEditableParams("REC_NegaPosi");
	}

	public boolean isUnEditableOutputScale() {
		// Only the X scale key is checked for both output scale axes.
		return isUnEditableParams("OutputScaleX");
	}

	public boolean isUnEditableOutputType() {
		return isUnEditableParams("OutputType");
	}

	/**
	 * Presence test on mUnEditableMap; the stored value itself is never compared.
	 */
	protected boolean isUnEditableParams(String key) {
		Object ret = mUnEditableMap.getProperty(key) ;
		if(ret == null) { return false ; }
		return true ;
	}

	public boolean isUnEditablePpfFlag() {
		return isUnEditableParams("CIP3_OnOff");
	}

	public boolean isUnEditablePpfQuality() {
		return isUnEditableParams("CIP3_Quality");
	}

	public boolean isUnEditablePreload() {
		return isUnEditableParams("REC_PreLoad");
	}

	public boolean isUnEditableProcessColorOrder() {
		return isUnEditableParams("ColorNameList");
	}

	public boolean isUnEditablePunchType() {
		return isUnEditableParams("REC_PunchType");
	}

	public boolean isUnEditableRecordMode() {
		return isUnEditableParams("REC_RecordMode");
	}

	public boolean isUnEditableRegistFlag() {
		return isUnEditableParams("RegistFlag");
	}

	public boolean isUnEditableRotationType() {
		return isUnEditableParams("RotationType");
	}

	public boolean isUnEditableSCGRAFlag() {
		return isUnEditableParams("REC_SCGRAFlag");
	}

	public boolean isUnEditableSplitControl() {
		return isUnEditableParams("SplitControl");
	}

	/**
	 * Manual driver: loads the recorder list from a fixed directory, parses every recorder, and
	 * requests magazine sizes for each magazine name.
	 */
	public static void main(String[] args) throws OfaException {
		try {
		    String Name = "175-1.sgd" ;
		    File file = new File("D:\\tf\\"+Name);
		    Name = file.getName();
		    Name = ParamFileListUtil.deleteFileExtention(Name);
			RecListParser listParser ;
			listParser = new RecListParser(new File("D:/TrueflowV301/sys/system/recorder")) ;
			listParser.load() ;
			String[] names = listParser.getRecorderList() ;
			for (int i = 0; i<names.length; i++) {
				try {
					String recName = names[i];
					// Each recorder gets its own parser over a file in the same directory. An
					// OfaException for one recorder is printed and the loop continues with the
					// next.
					RecInfoParser recInfo = new RecInfoParserEx(new File("D:/TrueflowV301/sys/system/recorder", recName));
					recInfo.load() ;
					String[] mags = recInfo.getMagazineNameList();
					for (int j = 0; j < mags.length; j++) {
						String mag = mags[j];
						// Return values are discarded. The calls only run the height and width
						// lookups with first arguments 0, 1, 2 and 4, plus the no-argument form.
						recInfo.getMagazineHeight(mag, 0, 1);
						recInfo.getMagazineWidth(mag, 0, 1);
						recInfo.getMagazineHeight(mag, 1, 1);
						recInfo.getMagazineWidth(mag, 1, 1);
						recInfo.getMagazineHeight(mag, 2, 1);
						recInfo.getMagazineWidth(mag, 2, 1);
						recInfo.getMagazineHeight(mag);
						recInfo.getMagazineWidth(mag);
						recInfo.getMagazineHeight(mag, 4, 1);
						recInfo.getMagazineWidth(mag, 4, 1);
					}
				} catch(OfaException e) { e.printStackTrace(); }
			}
		} catch (OfaException e) {
			e.printStackTrace();
		}
	}
}
