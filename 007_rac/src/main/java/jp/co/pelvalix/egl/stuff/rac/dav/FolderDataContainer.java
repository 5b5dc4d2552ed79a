/*
 * Holds one folder's URL, a broken flag and a set of string attributes, each starting from the
 * default string written beside it. Every setter stores its argument as given, except setFileType
 * and setPageDistributionScheme, which ignore null and keep the previous value. All other string
 * fields can therefore be set to null. Getters return the stored value with no checking.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

/**
 * フォルダリスト受信時に取得出来るデータを格納するビーンとなります。<p>
 * DEFAULT値は０ｘｐで必要な値としてますが、変更される可能性があります。<p>
 * Hot Folder取得時に必要になる取得属性などをHotFolder取得時に操作するため
 * 外部クラスへの公開を想定しています。<p>
 * 
 * HOT-FOLDER属性の対応表
 * AuthorizationSettingは削除された属性
 * NumberUpAccuracyは空白、取得不可属性
 * PageDistributionSchemeとFileTypeは個別属性値
 * ColorLabelとProcrssorは個別属性
 *
 */
public class FolderDataContainer {

    /**
     * Stays null until setURL is called; it is the only string field with no default text.
     */
    private String mURL = null;
    
    //return dynamicinfo
    private boolean mBroken = false;
    
    /**
     * Starts with the same text as mFolderType, but the two are set independently and can hold
     * different values.
     */
    private String mType = "Collection";
    
    //JobTicketType
    private String mFolderType = "Collection";
    //Activate
    private String mActivation = "False";
    //Status
    private String mStatus = "Ready";
    //FileType
    private String mFileType = "PSPDF";
    
    /**
     * Plain text with no list of allowed values; "None" is also the default of
     * mAccessoryGathering.
     */
    private String mColorLabel = "None";
    
    //Processor
    private String mProcessor = "k-rip";
    
    //NumberUp, should be NumberUPLayout
    private String mNumberUp = "1 1";
    
    //Front / Back / Both
    private String mSides = "OneSidedFront";
    
    //NumberUpPattern
    private String mPatternFormat = "Normal";
    
    //先頭、左、上、右
    private String mBindingDirection = "Top";
    /**
     * Only a null-guarded setter writes this field, so it never becomes null once the object is
     * built.
     */
    private String mPageDistributionScheme = "Perfect";
    
    //editable
    private String mEditableMakeup = "Editable";
    /**
     * Starts as "Unknown", while mEditableMakeup starts as "Editable"; the two are separate fields
     * with separate setters.
     */
    private String mEditablePlate = "Unknown";
    
    //ModifiedMakeupBasePoint
    private String mModifiedMakeupBasePoint = "false";
    
    //FileVersioning
    private String mVersionNumber = "100";
    
    private String mAccessoryGathering = "None";
    
    /**
     * Stores the string as given; nothing here checks that it parses as a URL.
     */
    public void setURL(String urlstr) {
        mURL = urlstr;
    }
    
    public String getURL() {
        return mURL;
    }

    public void setBroken(boolean broken) {
        mBroken = broken;
    }
    
    public boolean isBroken() {
        return mBroken;
    }

    public void setType(String type) {
        mType = type;
    }
    
    public String getType() {
        return mType;
    }

    public void setFolderType(String foldertype) {
        mFolderType = foldertype;
    }
    
    public String getFolderType() {
        return mFolderType;
    }
    
    /**
     * Kept as text, not a boolean: the default here is capitalised "False", while
     * mModifiedMakeupBasePoint defaults to lowercase "false", so the two flags do not share one
     * spelling.
     */
    public void setActivation(String activation) {
        mActivation = activation;
    }
    
    public String getActivation() {
        return mActivation;
    }
    
    public void setStatus(String status) {
        mStatus = status;
    }
    
    public String getStatus() {
        return mStatus;
    }
    
    public void setNumberUp(String nup) {
        mNumberUp = nup;
    }
    
    public String getNumberUp() {
        return mNumberUp;
    }
    
    public void setSides(String sides) {
        mSides = sides;
    }
    
    public String getSides() {
        return mSides;
    }
    
    public void setPatternFormat(String patternformat) {
        mPatternFormat = patternformat;
    }
    
    public String getPatternFormat() {
        return mPatternFormat;
    }
    
    public void setBindingDirection(String bindingdirection) {
        mBindingDirection = bindingdirection;
    }
    
    public String getBindingDirection() {
        return mBindingDirection;
    }

    /**
     * A null argument is ignored, so the current value, at first "PSPDF", stays in place.
     */
    public void setFileType(String filetype) {
        if (filetype != null) {
            mFileType = filetype;
        }
    }
    
    public String getFileType() {
        return mFileType;
    }
    
    /**
     * Same null guard as setFileType: null leaves the current scheme in place.
     */
    public void setPageDistributionScheme(String scheme) {
        if (scheme != null) {
            mPageDistributionScheme = scheme;
        }
    }
    
    public String getPageDistributionScheme() {
        return mPageDistributionScheme;
    }
    
    public void setEditableMakeup(String edit) {
        mEditableMakeup = edit;
    }
    
    public String getEditableMakeup() {
        return mEditableMakeup;
    }

    public void setEditablePlate(String edit) {
        mEditablePlate = edit;
    }
    
    public String getEditablePlate() {
        return mEditablePlate;
    }
    
    public void setModifiedMakeupBasePoint(String point) {
        mModifiedMakeupBasePoint = point;
    }
    
    public String getModifiedMakeupBasePoint() {
        return mModifiedMakeupBasePoint;
    }
  
    /**
     * The version is text, default "100"; nothing here parses it as a number.
     */
    public void setVersionNumber(String num) {
        mVersionNumber = num;
    }
    
    public String getVersionNumber() {
        return mVersionNumber;
    }

    public String getAccessoryGathering() {
        return mAccessoryGathering;
    }


    public void setAccessoryGathering(String accessoryGathering) {
        mAccessoryGathering = accessoryGathering;
    }

    public String getColorLabel() {
        return mColorLabel;
    }

    public void setColorLabel(String colorLabel) {
        mColorLabel = colorLabel;
    }
    
    public String getProcessor() {
        return mProcessor;
    }

    public void setProcessor(String processor) {
        mProcessor = processor;
    }

}
