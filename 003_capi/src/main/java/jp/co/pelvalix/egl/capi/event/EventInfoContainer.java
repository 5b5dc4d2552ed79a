package jp.co.pelvalix.egl.capi.event;

/**
 * イベント情報をファイルから取得し、一時的に格納しておく入れ物
 * 
 */
public class EventInfoContainer {

    /** イベントログファイル名 */
    private String mFileName;
    /** ID */
    private String mID;
    /** 発生日時 */
    private long mDateTime;
    /** レベル */
    private String mLevel;
    /** コード */
    private String mCode;

    /**
     * コンストラクタ
     */
    public EventInfoContainer() {

        mFileName = null;
        mID = null;
        // 0 means no date has been set.
        mDateTime = 0;
        mLevel = null;
        mCode = null;
    }

    /**
     * コードを返します。<br>
     * 
     * @return コード
     */
    public String getCode() {
        return mCode;
    }

    /**
     * コードをセットします。<br>
     * 
     * @param pCode コード
     */
    public void setCode(String pCode) {
        mCode = pCode;
    }

    /**
     * 発生日時を返します。<br>
     * 
     * @return 発生日時
     */
    public long getDateTime() {
        return mDateTime;
    }

    /**
     * 発生日時をセットします。<br>
     * 
     * @param pDateTime 発生日時
     */
    public void setDateTime(long pDateTime) {
        mDateTime = pDateTime;
    }

    /**
     * ファイル名を返します。<br>
     * 
     * @return ファイル名
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * ファイル名をセットします。<br>
     * 
     * @param pFileName ファイル名
     */
    public void setFileName(String pFileName) {
        mFileName = pFileName;
    }

    /**
     * Idを返します。<br>
     * 
     * @return Id
     */
    public String getID() {
        return mID;
    }

    /**
     * Idをセットします。<br>
     * 
     * @param pID Id
     */
    public void setID(String pID) {
        mID = pID;
    }

    /**
     * レベルを返します。<br>
     * 
     * @return レベル
     */
    public String getLevel() {
        return mLevel;
    }

    /**
     * レベルをセットします。<br>
     * 
     * @param pLevel レベル
     */
    public void setLevel(String pLevel) {
        mLevel = pLevel;
    }

}
