package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 ********************************************************************************
 * ＜用途＞<br>
 * OptimizeJob(最適化ジョブ) を表現するエンティティクラス
 ********************************************************************************
 */
public class HJOptimizeJob extends HJEntity {

    //////////////////////////////////////////////////////
    // Element 名
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * Element名 */
    public static final String NODE                 = "OptimizeJobParams";

    //////////////////////////////////////////////////////
    // Attribute 名
    //////////////////////////////////////////////////////
    private static final String ATT_JOBROOTID        = "JobRootID";
    private static final String ATT_JOBID            = "JobID";
    private static final String ATT_OPTIMIZE_CNTS_MODE= "ContentsMode";

    private static final String ATT_LOGFILE_PATH     = "logFilePath";
    private static final String ATT_PROGRESS_ID      = "ProgressID";

    private static final String ATT_OPTIMIZE_DEL_INSPECTION= "DeleteInspection";

    private static final String ATT_OPTIMIZE_INS_MODE= "InspectionMode";
    //////////////////////////////////////////////////////
    // 属性値
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * JobRootID */
    private String mJobRootID = null;

    /** ＜用途＞<br>
     * JobID */
    private String mJobID = null;

    /** ＜用途＞<br>
      * コンテンツモード。デフォルト：LeavesAll */
    private OptCntsModeTypeDef  mCntsMode = OptCntsModeTypeDef.LeavesAll;

    /** ＜用途＞<br>
      * 進捗ID。デフォルト：空 */
    private String mProgressID = "";

    /** ＜用途＞<br>
      * logファイル出力先。デフォルト：空 */
    private String mlogFilePath = "";

    /** ＜用途＞<br>
     *
     * 選択後のPDFから検査ラベルを削除する
     * true や false を指定できる<br> */
    private boolean          mDelInsFlg = false;
    /** ＜用途＞<br>
     * 検査モード。デフォルト：None<br>  */
    private OptInsModeTypeDef  mInsMode = OptInsModeTypeDef.None;

    //////////////////////////////////////////////////////
    // コンストラクタ
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * コンストラクタ */
    public HJOptimizeJob() {
        // The second argument is passed unchanged to HJEntity; its meaning lies in that class.
        super( NODE, "ComResSig" );
    }

    /** ＜用途＞<br>
     * コンストラクタ */
    public HJOptimizeJob( HJOptimizeJob inOrg ) {
        super( NODE, "ComResSig" );
        // A null source leaves every attribute at its field default, such as LeavesAll and None,
        // instead of failing.
        if ( inOrg == null ) { return;}

        setAttJobRootID( inOrg.getAttJobRootID() );
        setAttJobID( inOrg.getAttJobID() );
        // The modes are copied by type name and looked up again, so this throws
        // NullPointerException if the source's mode is null.
        setAttCntsMode( inOrg.getAttCntsModeTypeName() );
        setAttDelInsFlg( inOrg.getAttDelInsFlg() );
        setAttProgressID( inOrg.getAttProgressID() );
        setAttLogFilePath( inOrg.getAttLogFilePath() );
        setAttInsMode( inOrg.getAttInsModeTypeName() );
    }

    /** ＜用途＞<br>
     * 自分のAttributeを全て削除する */
    public void clear() {
        mJobRootID = null;
        mJobID = null;
        // The modes go back to their defaults, LeavesAll and None, so that makeTextDocument and the
        // type name getters still work after clear().
        mCntsMode = OptCntsModeTypeDef.LeavesAll;
        mDelInsFlg = false;
        // The setters turn null into "", but clear() stores null here, so makeTextDocument then
        // leaves out logFilePath and ProgressID completely.
        mlogFilePath = null;
        mProgressID = null;
        mInsMode = OptInsModeTypeDef.None;

    }

    //////////////////////////////////////////////////////
    // Get メソッド
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttJobRootID(){
        return mJobRootID;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttJobID(){
        return mJobID;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public OptCntsModeTypeDef getAttCntsMode(){
        return mCntsMode;
    }

    /** ＜用途＞<br>
     * Content Mode を文字型で返す
     * @return 値
     */
    public String getAttCntsModeTypeName(){
        // Throws NullPointerException when the mode is null, which happens after lookup gives null.
        return mCntsMode.getTypeString();
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public boolean getAttDelInsFlg(){
        return mDelInsFlg;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttProgressID(){
        return mProgressID;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttLogFilePath(){
        return mlogFilePath;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public OptInsModeTypeDef getAttInsMode(){
        return mInsMode;
    }

    /** ＜用途＞<br>
     * Inspection Mode を文字型で返す
     * @return 値
     */
    public String getAttInsModeTypeName(){
        return mInsMode.getTypeString();
    }

    //////////////////////////////////////////////////////
    // Set メソッド
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inStr 設定値
     */
    public void setAttJobRootID(String inStr){
        mJobRootID = inStr;
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inStr 設定値
     */
    public void setAttJobID(String inStr){
        mJobID = inStr;
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inMode 設定値
     */
    public void setAttCntsMode(OptCntsModeTypeDef inMode){
        mCntsMode = inMode;
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inStr 設定値
     */
    public void setAttCntsMode(String inStr){
        // Whatever lookup returns for an unknown or null name is stored as is; a null here breaks
        // the later calls to getTypeString.
        mCntsMode = OptCntsModeTypeDef.lookup(inStr);
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inValue 設定値
     */
    public void setAttDelInsFlg( boolean inValue ) {
        mDelInsFlg = inValue;
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inStr 設定値
     */
    public void setAttDelInsFlg(String inStr){
        // A missing or empty attribute keeps the current flag instead of resetting it to false.
        if ( inStr == null ) {
            return;
        }
        if ( inStr.length() == 0 ) {
            return;
        }
        mDelInsFlg = StrTo.StrToBoolean(inStr);
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inValue 設定値
     */
    public void setAttProgressID( String inValue ) {
        // Null is stored as "", so the attribute is still written, as ProgressID="".
        if ( inValue == null ) {inValue = "";}
        mProgressID = inValue;
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inValue 設定値
     */
    public void setAttLogFilePath( String inValue ) {
        // Null is stored as "", so logFilePath is still written with an empty value.
        if ( inValue == null ) {inValue = "";}
        mlogFilePath = inValue;
    }
    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inMode 設定値
     */
    public void setAttInsMode(OptInsModeTypeDef inMode){
        mInsMode = inMode;
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inStr 設定値
     */
    public void setAttInsMode(String inStr){
        // Same as the string form of setAttCntsMode: a null result from lookup is stored without a
        // check.
        mInsMode = OptInsModeTypeDef.lookup(inStr);
    }

    //////////////////////////////////////////////////////
    // txt ファイルを生成する
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * 当エンティティが出力するTextDocumentを生成する
     * @return 生成された String
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
        //////////////////////////////////////////////
        // 自分を <OptimizeJobParams> として表現
        //////////////////////////////////////////////
        retStr.append( "<" + NODE );
        // Attribute = JobRootID
        if ( mJobRootID != null ) {
            // IDs are written without toXMLString, so a quote or ampersand in them would produce
            // malformed markup.
            retStr.append( " " + ATT_JOBROOTID + "=\""
                           + mJobRootID
                           + "\"" );
        }
        // Attribute = JobID
        if ( mJobID != null ) {
            retStr.append( " " + ATT_JOBID + "=\""
                           + mJobID
                           + "\"" );
        }

        // Attribute = ContentsMode
        retStr.append( " " + ATT_OPTIMIZE_CNTS_MODE + "=\""
                + mCntsMode.getTypeString() + "\"" );

        // Attribute = DeleteInspection
        retStr.append( " " + ATT_OPTIMIZE_DEL_INSPECTION + "=\""
                + mDelInsFlg + "\"" );

        // Attribute = InspectionMode
        retStr.append( " " + ATT_OPTIMIZE_INS_MODE + "=\""
                + mInsMode.getTypeString() + "\"" );

        // Attribute = ProgressID
        if ( mProgressID != null ) {
            retStr.append( " " + ATT_PROGRESS_ID + "=\""
                           + mProgressID
                           + "\"" );
        }

        // Attribute = logFilePath
        if ( mlogFilePath != null ) {
            // Only the log path is escaped here, and setAttribute reverses this with
            // toNormalString on read.
            retStr.append( " " + ATT_LOGFILE_PATH + "=\""
                           + toXMLString( mlogFilePath )
                           + "\"" );
        }

        retStr.append( "/>\n" );
        return retStr.toString();
    }

    //////////////////////////////////////////////////////
    // txt ファイルを読み込む
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * エンティティ構築時の Attribute の設定を行う
     * @param att Attribute Name
     * @param value Attribute Value
     */
    public void setAttribute( String att, String value ) {
        // Names are matched case-sensitively; an unknown attribute is ignored silently. A null att
        // throws NullPointerException.
        if ( att.equals( ATT_JOBROOTID ) ) {                //JobRootID
            setAttJobRootID( value );
        }
        else if ( att.equals( ATT_JOBID ) ) {                //ジョブID
            setAttJobID( value );
        }
        else if ( att.equals( ATT_OPTIMIZE_CNTS_MODE ) ) {                //MODE
            setAttCntsMode( value );
        }
        else if ( att.equals( ATT_OPTIMIZE_INS_MODE ) ) {                //MODE
            setAttInsMode( value );
        }
        else if( att.equals( ATT_OPTIMIZE_DEL_INSPECTION ) ){
            setAttDelInsFlg( value );
        }
        else if ( att.equals( ATT_PROGRESS_ID ) ) {        //進捗ID
            setAttProgressID( value );
        }
        //logファイルPATH
        else if ( att.equals( ATT_LOGFILE_PATH ) ) {
            setAttLogFilePath( toNormalString( value ) );
        }
        return;
    }

    /** ＜用途＞<br>
     * エンティティ構築時の 子Node の設定を行う
     * @param inChild 子Node
     * @return 子Nodeの処理に成功した場合は true を返す
     */
    public boolean setChildNode( Element inChild ) {
        // This element has no child elements; every child is reported as not handled.
        return false;
    }

}
