/*
 * Declares the editable model of one recorder's settings: identity fields, output and punch
 * options, ICC and CIP3 options, icons, and lists of choices. Most settings follow one pattern: a
 * getter, an isModified flag, a modify method that may throw OfaException, and a clear method.
 * List settings repeat that pattern with String arrays. The setEditable methods take a boolean and
 * declare no exception.
 */
package jp.co.pelvalix.egl.ofa.recinfo;

import java.io.File;

import jp.co.pelvalix.egl.ofa.OfaException;

/**
 * RecInfo.
 *  レコーダー情報。
 */
public interface RecInfo {
	/**
	 * These are String constants, so they must be compared with equals, not ==.
	 */
	public static final String FILE_TYPE_RECORDER = "Recorder";
	public static final String FILE_TYPE_OL_SYSTEM = "OL System";
	public static final String FILE_TYPE_DOT_DCS2 = "DOT-DCS2";
	public static final String FILE_TYPE_DOT_TIFF = "DOT-TIFF";

    /**
     * Vendor types are the strings "1" and "2", not ints, which fits the String parameter of
     * setIccVendorType.
     */
    public static final String ICC_VENDER_TYPE_STANDARD = "1";
    public static final String ICC_VENDER_TYPE_DEVICE_LINK = "2";

	/**
	 * SPM types use the same "1"/"2" strings as the ICC constants, so the two kinds cannot be told
	 * apart by value alone.
	 */
	public static final String SPM_VENDER_TYPE_DS = "1";
	public static final String SPM_VENDER_TYPE_FUJI = "2";
    public String getNickname();
    public String getFileType();
    public String getPunchType();
    /**
     * Port and card numbers are read as Strings but set as ints through setPortNo and setCardNo,
     * both of which may throw OfaException.
     */
    public String getPortNo();
    public String getCardNo();
    public String getComment();
    /**
     * CIP3 settings: isModifiedPpfFlag pairs with modifyPpfFlag, and the quality and its list each
     * have getter, modify, clear and isModified methods.
     */
    public boolean isModifiedPpfFlag();
    public String getPpfQuality();
    public boolean isModifiedPpfQuality();
    public String[] getPpfQualityList();
    public boolean isModifiedPpfQualityList();
	/**
	 * Their setters, setIccVendorType and setSPMVendorType, declare OfaException, unlike
	 * setComment and setNickname.
	 */
	public String getIccVendorType();
    public String getSPMVendorType();
	
    /** iconフォルダ名 */
    public static final String ICON_FOLDER_NAME = "icon";

     /**
      * There are four icon variants: 32, 32G, 26 and 26G. Each has isModified, modify...FileName
      * and clear methods, and file names are read through getEnableIconFileName and
      * getDisenableIconFileName.
      */
     public boolean isModifiedIcon32();
    public String getEnableIconFileName();
    
	/**
	 * Returns a File, not a String like the other getters.
	 */
	public File getMagazineFilePath();
    
    
    public boolean isModifiedIcon32G();
    public String getDisenableIconFileName();
    
    
    
    public boolean isModifiedIcon26();
    public boolean isModifiedIcon26G();
    /**
     * ICC output settings: flag, mode, paper color, area and black each have get, isModified,
     * modify and clear methods. Mode and area also have choice lists.
     */
    public String getIccFlag();
    public boolean isModifiedIccFlag();
    
    public String getIccMode();
    public boolean isModifiedIccMode();
    public String[] getIccModeList();
    public boolean isModifiedIccModeList();
    public String getIccPaperColor();
    public boolean isModifiedIccPaperColor();
    public String getIccArea();
    public boolean isModifiedIccArea();
    public String[] getIccAreaList();
    public boolean isModifiedIccAreaList();
    public String getIccBlack(); 
    public boolean isModifiedIccBlack(); 
    /**
     * The scale values are read through getOutputScaleX and getOutputScaleY, and changed through
     * modifyOutputScaleX/Y and clearOutputScaleX/Y.
     */
    public boolean isModifiedOutputScaleX();
    public boolean isModifiedOutputScaleY();

    
    /**
     * Split control and its list are changed through modifySplitControl/modifySplitControlList and
     * the matching clear methods.
     */
    public boolean isModifiedSplitControl();
    public boolean isModifiedSplitControlList();
    
    /**
     * A single String setting with modify and clear counterparts, and no choice list.
     */
    public String getFrameOutputMode();
    public boolean isModifiedFrameOutputMode();
    
    /**
     * Visibility here is a boolean in get, modify and clear, unlike the String settings.
     */
    public boolean getFineScreenModeVisible();
    public boolean isModifiedFineScreenMode();
    public boolean isModifiedFineScreenModeList();
    
    /**
     * These setters change vendor types and whether each setting may be edited; only the vendor
     * setters and setVisibilityFineScreenMode declare OfaException.
     */
    public void setIccVendorType(String iccVendor) throws OfaException;
    public void setSPMVendorType(String spmVendor) throws OfaException;
    public void setEditableIccFlag(boolean editable);
    public void setEditableIccPaperColor(boolean editable);
    public void setEditableIccMode(boolean editable);
    public void setEditableIccArea(boolean editable);
    public void setEditableIccBlack(boolean editable);
    
    public void setEditableRecordMode(boolean editable);
    public void setEditableSCGRAFlag(boolean editable);
    public void setEditableMultipleMode(boolean editable);
    public void setEditableRotationType(boolean editable);
    public void setEditableNegaPosi(boolean editable);
    public void setEditableMirrorFlag(boolean editable);
    public void setEditablePreload(boolean editable);
    public void setEditablePunchType(boolean editable);
    public void setEditablePpfQuality(boolean editable);
    public void setEditableOutputScale(boolean editable);
    public void setEditableOutputType(boolean editable);
    public void setEditableSplitControl(boolean editable);
    public void setEditableFrameOutputMode(boolean editable);
    public void setEditableCopyNum(boolean editable);
    public void setEditableDensity(boolean editable);
    public void setEditableFilmOutType(boolean editable);
    public void setEditableFTBL(boolean editable);
    /**
     * Visibility has both this setter and modifyFineScreenModeVisible, both taking a boolean.
     */
    public void setVisibilityFineScreenMode(boolean visibility) throws OfaException;
    public void setEditableFineScreenMode(boolean editable);
    
    
    /**
     * Output settings follow. Start time and loading time have single values, while output type,
     * record mode, SCGRA flag, preload, negative/positive and multiple mode also carry choice
     * lists.
     */
    public String getRecorderName();
  	public String getStartTime();
  	public boolean isModifiedStartTime();
  	public String getLoadingTime();
  	public boolean isModifiedLoadingTime();
    public String getOutputType();
    public boolean isModifiedOutputType();
    public String[] getOutputTypeList();
    public boolean isModifiedOutputTypeList();
    public String getMirrorFlag();
    public boolean isModifiedMirrorFlag();
    
  	/**
  	 * Each list setting has four members: value, list, and an isModified flag for each.
  	 */
  	public String getRecordMode();
  	public boolean isModifiedRecordMode();
  	public boolean isModifiedRecordModeList();
  	public String[] getRecordModeList();
  	
  	public String getSCGRAFlag();
  	public boolean isModifiedSCGRAFlag();
  	public boolean isModifiedSCGRAFlagList();
  	public String[] getSCGRAFlagList();
  	
  	 public String getPreload();
  	 public boolean isModifiedPreload();
  	 public boolean isModifiedPreloadList();
  	 public String[] getPreloadList();
  	 
  	public String getNegaPosi();
  	public boolean isModifiedNegaPosi();
  	public boolean isModifiedNegaPosiList();
  	public String[] getNegaPosiList();
  	
  	public String getMultipleMode();
  	public boolean isModifiedMultipleMode();
  	 public boolean isModifiedMultipleModeList();
  	public String[] getMultipleModeList();

  	/**
  	 * Punch type is read through getPunchType, declared above with the identity fields.
  	 */
  	public boolean isModifiedPunchType();
  	
  	public boolean isModifiedRotationType();
	public boolean isModifiedRotationTypeList();
  	public String[] getRotationTypeList();
  	
  	/**
  	 * The three start parameters are independent String settings with no lists.
  	 */
  	public String getStartParamA();
  	public boolean isModifiedStartParamA();
  	public String getStartParamB();
  	public boolean isModifiedStartParamB();
  	public String getStartParamC();
  	public boolean isModifiedStartParamC();
  	
    public boolean isModifiedCopyNum();
    
  	/**
  	 * Output scale values are Strings; modifyOutputScaleX and modifyOutputScaleY may throw
  	 * OfaException.
  	 */
  	public String getOutputScaleX();
  	public String getOutputScaleY();
		
    /**
     * getDensity, getDensityList, getFilmOutType, getFilmOutTypeList, getFTBL and getFTBLList have
     * the same signatures as in JdfRecorderInfo, so a class implementing both interfaces serves
     * both with one method each.
     */
    public String getDensity();
  	public String getFilmOutType();
    public String getFTBL();
  	public String[] getFTBLList();
    public boolean isModifiedFTBL();
    public boolean isModifiedFTBLList();
  	public String[] getDensityList();
  	public boolean isModifiedDensity();
  	public boolean isModifiedDensityList();
  	public String[] getFilmOutTypeList();
    public boolean isModifiedFilmOutType();
    public boolean isModifiedFilmOutTypeList();
    /**
     * Tiling is read-only through this interface: a current value and a choice list.
     */
    public String getTiling();
    public String[] getTilingList();
   
    
    /** コメントの設定。 */
    public void setComment(String text);
    /**
     * Identity setters take Strings and declare no exception, unlike setPortNo and setCardNo,
     * which take ints.
     */
    public void setNickname(String nickname);
    public void setRecorderName(String name);
    public void setPortNo(int portNo) throws OfaException;
    public void setCardNo(int cardNo) throws OfaException;

    /**
     * Each modify method here takes a String or String[] and may throw OfaException.
     */
    public void modifyOutputScaleX(String outputScaleX) throws OfaException;
    public void modifyOutputScaleY(String outputScaleY) throws OfaException;
    
    public void modifyRecordMode(String recordMode) throws OfaException;
    public void modifyRecordModeList(String[] recordModeList) throws OfaException;
    
    public void modifyRotationType(String outputType) throws OfaException;
    public void modifyRotationTypeList(String[] recordModeList) throws OfaException;
    
    public void modifyStartTime(String time) throws OfaException;
    public void modifyLoadingTime(String time) throws OfaException;
    public void modifyOutputType(String outputType) throws OfaException;
    public void modifyOutputTypeList(String[] outputTypeList) throws OfaException;
    public void modifySCGRAFlag(String outputType) throws OfaException;
    public void modifySCGRAFlagList(String[] recordModeList) throws OfaException;
    public void modifyMirrorFlag(String outputType) throws OfaException;
    public void modifyPreload(String outputType) throws OfaException;
    public void modifyPreloadList(String[] recordModeList) throws OfaException;
    public void modifyNegaPosi(String outputType) throws OfaException;
    public void modifyNegaPosiList(String[] recordModeList) throws OfaException;
    public void modifyMultipleMode(String outputType) throws OfaException;
    public void modifyMultipleModeList(String[] recordModeList) throws OfaException;
    public void modifyStartParamA(String value) throws OfaException;
    public void modifyStartParamB(String value) throws OfaException;
    public void modifyStartParamC(String value) throws OfaException;
    public void modifyPunchType(String punchType) throws OfaException;
    
    public void modifyIcon32FileName(String value) throws OfaException;
    public void modifyIcon32GFileName(String value) throws OfaException;
    public void modifyIcon26FileName(String value) throws OfaException;
    public void modifyIcon26GFileName(String value) throws OfaException;
    
    /**
     * Clear methods return the type of the value they clear: String for single values, String[]
     * for lists, and boolean for fine screen visibility.
     */
    public String clearIcon32();
    public String clearIcon32G();
    public String clearIcon26();
    public String clearIcon26G();
    
    /**
     * Record mode, like the other list settings, has separate clear methods for the value and for
     * the list.
     */
    public String clearRecordMode();
    public String[] clearRecordModeList();
    
    public String clearStartTime();
    public String clearLoadingTime();
    public String clearOutputType();
    public String[] clearOutputTypeList();
    public String clearSCGRAFlag();
    public String[] clearSCGRAFlagList();
    public String clearMirrorFlag();
    public String clearPreload();
    public String[] clearPreloadList();
    public String clearNegaPosi();
    public String[] clearNegaPosiList();
    public String clearMultipleMode();
    public String[] clearMultipleModeList();
    public String clearStartParamA();
    public String clearStartParamB();
    public String clearStartParamC();
    /**
     * Orientation, regist flag and copy number follow the same get, modify, clear and isModified
     * pattern, declared further down.
     */
    public String clearOrientation();
    public String clearPunchType();
    public String clearRegistFlag();
    public String clearCopyNum();
    public String clearOutputScaleX();
    public String clearOutputScaleY();
    public String getRotationType();
    public String clearRotationType();
    public String[] clearRotationTypeList();
   
    /**
     * modifyOrientation and modifyRegistFlag may throw OfaException; isModifiedOrientation and
     * isModifiedRegistFlag return booleans.
     */
    public String getOrientation();
    public void modifyOrientation(String orientation) throws OfaException;
    public boolean isModifiedOrientation();
    public String getRegistFlag();
    public void modifyRegistFlag(String orientation) throws OfaException;
    public boolean isModifiedRegistFlag();
    
    
	/**
	 * Copy number is a String setting; its isModified flag and editable switch are declared above.
	 */
	public String getCopyNum();
    public void modifyCopyNum(String copyNum) throws OfaException;
    /**
     * Density, film-out type and FTBL each pair a String value with a String[] list, and each has
     * its own modify and clear methods.
     */
    public void modifyDensity(String density) throws OfaException;
    public String clearDensity();
    public void modifyDensityList(String[] densityList) throws OfaException;
    public String[] clearDensityList();
    
    
    public void modifyFilmOutType(String filmOutType) throws OfaException;
    public String clearFilmOutType();
    public void modifyFilmOutTypeList(String[] filmOutTypeList) throws OfaException;
    public String[] clearFilmOutTypeList();
    
    public void modifyFrameOutputMode(String mode) throws OfaException;
    public String clearFrameOutputMode();
    
    /**
     * Both calls use a boolean value, matching getFineScreenModeVisible.
     */
    public void modifyFineScreenModeVisible(boolean visible) throws OfaException;
    public boolean clearFineScreenModeVisible();
    
    public void modifyFTBL(String ftbl) throws OfaException;
    public String clearFTBL();
    public void modifyFTBLList(String[] ftblList) throws OfaException;
    public String[] clearFTBLList();
    
    /**
     * ICC modify methods may throw OfaException; mode and area also have list variants taking
     * String[].
     */
    public void modifyIccFlag(String iccFlag) throws OfaException;
    public String clearIccFlag();
    public void modifyIccMode(String iccMode) throws OfaException;
    public String clearIccMode();
    public void modifyIccModeList(String[] iccModeList) throws OfaException;
    public String[] clearIccModeList();
    public void modifyIccPaperColor(String iccPaperColor) throws OfaException;
    public String clearIccPaperColor();
    public void modifyIccArea(String iccArea) throws OfaException;
    public String clearIccArea();
    public void modifyIccAreaList(String[] iccAreaList) throws OfaException;
    public String[] clearIccAreaList();

    public void modifyIccBlack(String iccBlack) throws OfaException;
    public String clearIccBlack();

    /**
     * Split control has modify and clear for both the value and the list.
     */
    public void modifySplitControl(String splitControl) throws OfaException;
    public String clearSplitControl();
    
    public void modifySplitControlList(String[] splitControlList) throws OfaException;
    public String[] clearSplitControlList();
    
    /** CIP3の設定。 */
    public void modifyPpfFlag(String ppfFlag) throws OfaException;
    /**
     * Quality has a value and a list, each with modify and clear methods.
     */
    public void modifyPpfQuality(String ppfQuality) throws OfaException;
 	public String clearPpfQuality();
  	public void modifyPpfQualityList(String[] ppfQualityList) throws OfaException;
   	public String[] clearPpfQualityList();
  	
    
}
