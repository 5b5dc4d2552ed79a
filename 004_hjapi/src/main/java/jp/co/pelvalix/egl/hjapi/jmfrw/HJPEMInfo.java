/*
 * Holds one PEMInfo element: a set of string attributes, a boolean Result and at most one
 * ColorInfoList child. While the element is read, setAttribute maps each known attribute name to
 * its setter and setChildNode attaches the ColorInfoList. makeTextDocument then writes the same
 * names back in a fixed order. Paths, the comment and the four Aux values pass through
 * toNormalString on input and toXMLString on output, while the other strings are copied unchanged
 * both ways. A null string attribute is left out of the output, but Result is always written.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;

import org.w3c.dom.Element;

/**
 ********************************************************************************
 * ＜用途＞<br>
 * PEMInfo のエンティティクラス
 ********************************************************************************
 */
public class HJPEMInfo extends HJEntity {

    //////////////////////////////////////////////////////
    // Element 名
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * Element名 */
    public static final String NODE                 = "PEMInfo";

    //////////////////////////////////////////////////////
    // Attribute 名
    //////////////////////////////////////////////////////
    private static final String ATT_PAGENO           = "PageNo";
    /**
     * These constants are the exact attribute names matched in setAttribute and written in
     * makeTextDocument, so renaming one changes both reading and writing.
     */
    private static final String ATT_UNCPATH          = "UNCPath";
    private static final String ATT_LOCALPATH        = "LocalPath";
    private static final String ATT_COMMENT          = "Comment";
    private static final String ATT_ISBUSY           = "IsBusy";
    private static final String ATT_TRPTIME          = "TrpTime";
    private static final String ATT_LAYOUTORS        = "Layoutors";
    private static final String ATT_MULTIPAGES       = "MultiPages";
    private static final String ATT_TIME             = "Time";
    private static final String ATT_RESULT           = "Result";
    private static final String ATT_AUX_1            = "Aux1";
    private static final String ATT_AUX_2            = "Aux2";
    private static final String ATT_AUX_3            = "Aux3";
    private static final String ATT_AUX_4            = "Aux4";

    //////////////////////////////////////////////////////
    // 属性値
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * ページ番号 */
    private String mPageNo   = null;

    /** ＜用途＞<br>
     * UNCパス */
    private String mUNCPath  = "";

    /** ＜用途＞<br>
     * ローカルパス */
    private String mLocalPath= "";

    /** ＜用途＞<br>
     * コメント */
    private String mComment	= null;

    /** ＜用途＞<br>
     * 使用フラグ */
    private String mIsBusy	= null;

    /** ＜用途＞<br>
     * 転送時間 */
    private String mTrpTime	= null;

    /** ＜用途＞<br>
     * レイアウト数 */
    private String mLayoutors	= null;

    /** ＜用途＞<br>
     * マルチページ */
    private String mMultiPages	= null;

    /** ＜用途＞<br>
     * 推定時間 */
    private String mTime	        = null;

    /** ＜用途＞<br>
     * 色情報リスト */
    private ColorInfoListEntity mColorList	= null;

    /** ＜用途＞<br>
     * 結果 */
    private boolean mResult	= false;

    /** ＜用途＞<br>
     * 予備 1 */
    private String mAux1	= null;

    /** ＜用途＞<br>
     * 予備 2 */
    private String mAux2	= null;

    /** ＜用途＞<br>
     * 予備 3 */
    private String mAux3	= null;

    /** ＜用途＞<br>
     * 予備 4 */
    private String mAux4	= null;


    //////////////////////////////////////////////////////
    // コンストラクタ
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * コンストラクタ */
    public HJPEMInfo() {
        // Starts with UNCPath and LocalPath as empty strings and every other string attribute
        // null. A new object therefore writes UNCPath="" and LocalPath="" but none of the null
        // attributes.
        super( NODE, "ComResSig" );
    }

    /** ＜用途＞<br>
     * コンストラクタ */
    public HJPEMInfo( HJPEMInfo inPEMInfo ) {
        super( NODE, "ComResSig" );
        // A null source yields an object with the default field values.
        if ( inPEMInfo == null ) {return;}

       // Fields are copied one by one through the getters. Strings are immutable, so the copy can
       // be changed through its setters without affecting the source, except for the color list
       // below.
       this.mPageNo = inPEMInfo.getAttPageNo();
       this.mUNCPath  = inPEMInfo.getAttUNCPath();
       this.mLocalPath= inPEMInfo.getAttLocalPath();
       this.mComment  = inPEMInfo.getAttComment();
       this.mIsBusy	  = inPEMInfo.getAttIsBusy();
       this.mTrpTime	= inPEMInfo.getAttTrpTime();
       this.mLayoutors= inPEMInfo.getAttLayoutors();
       this.mMultiPages   = inPEMInfo.getAttMultiPages();
       this.mTime	      = inPEMInfo.getAttTime();
       // The ColorInfoListEntity is not copied: both objects hold the same instance, so changes to
       // its contents show in both.
       this.mColorList	= inPEMInfo.getNodeColorList();
       this.mAux1	= inPEMInfo.getAttAux1();
       this.mAux2	= inPEMInfo.getAttAux2();
       this.mAux3	= inPEMInfo.getAttAux3();
       this.mAux4	= inPEMInfo.getAttAux4();
      this.mResult	=  inPEMInfo.getAttResult();

    }


    /** ＜用途＞<br>
     * 自分の全ての子Elementを削除する */
    public void clear() {
         // 自身の削除
         mPageNo        = null;   /** ＜用途＞<br>ページ番号 */
         // Unlike the defaults, UNCPath and LocalPath become null here. After clear(),
         // makeTextDocument leaves them out instead of writing empty values.
         mUNCPath       = null;   /** ＜用途＞<br>UNCパス */
         mLocalPath     = null;   /** ＜用途＞<br>ローカルパス */
         mComment	      = null;   /** ＜用途＞<br>コメント */
         mIsBusy	      = null;   /** ＜用途＞<br>使用フラグ */
         mTrpTime	      = null;   /** ＜用途＞<br>転送時間 */
         mLayoutors	    = null;   /** ＜用途＞<br>レイアウト数 */
         mMultiPages    	= null;   /** ＜用途＞<br>マルチページ */
         this.mTime	    = null;   /** ＜用途＞<br>推定時間 */
         // Only the reference is dropped; the ColorInfoListEntity itself is not cleared, so anyone
         // else holding it still sees its contents.
         mColorList	    = null;   /** ＜用途＞<br>色情報リスト */
         mAux1	        = null; /** ＜用途＞<br>予備 1 */
         mAux2	        = null; /** ＜用途＞<br>予備 2 */
         mAux3	        = null; /** ＜用途＞<br>予備 3 */
         mAux4	        = null; /** ＜用途＞<br>予備 4 */
         mResult	        = false;/** ＜用途＞<br>結果 */

    }

    //////////////////////////////////////////////////////
    // Get メソッド
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttPageNo(){
        return mPageNo;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttUNCPath(){
        return mUNCPath;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttLocalPath(){
        return mLocalPath;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttComment(){
        return mComment;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttIsBusy(){
        return mIsBusy;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttTrpTime(){
        return mTrpTime;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttLayoutors(){
        return mLayoutors;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttMultiPages(){
        return mMultiPages;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttTime(){
        return mTime;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public ColorInfoListEntity getNodeColorList(){
        return mColorList;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public boolean getAttResult(){
        return mResult;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttAux1(){
        return mAux1;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttAux2(){
        return mAux2;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttAux3(){
        return mAux3;
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public String getAttAux4(){
        return mAux4;
    }

    /**
     * The plain setters store the value as given, including null, which removes that attribute
     * from the generated text.
     */
    public void setAttPageNo( String inValue ){
        mPageNo = inValue;
    }

    public void setAttUNCPath( String inValue ){
        mUNCPath = inValue;
    }

    public void setAttLocalPath( String inValue ){
        mLocalPath = inValue;
    }

    public void setAttComment( String inValue ){
        mComment = inValue;
    }

    public void setAttIsBusy( String inValue ){
        mIsBusy = inValue;
    }

    public void setAttTrpTime( String inValue ){
        mTrpTime = inValue;
    }

    public void setAttLayoutors( String inValue ){
        mLayoutors = inValue;
    }

    public void setAttMultiPages( String inValue ){
        mMultiPages = inValue;
    }

    public void setAttTime( String inValue ){
        this.mTime = inValue;
    }

    /**
     * Passing null removes the ColorInfoList child from the output.
     */
    public void setNodeColorList( ColorInfoListEntity inValue ){
        mColorList = inValue;
    }


    public void setAttAux1( String inValue ){
        mAux1 = inValue;
    }

    public void setAttAux2( String inValue ){
        mAux2 = inValue;
    }

    public void setAttAux3( String inValue ){
        mAux3 = inValue;
    }

    public void setAttAux4( String inValue ){
        mAux4 = inValue;
    }

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inValue 設定値
     */
    public void setAttResult( boolean inValue ) {
       mResult = inValue;
    }

    /** ＜用途＞<br>
     * 属性値を文字列から boolean に変換して設定する
     * @param inStr 設定値
     */
    public void setAttResult( String inStr ) {
        // No null or empty check is made before StrTo.StrToBoolean is called, so its handling of
        // such input decides the stored value.
        mResult = StrTo.StrToBoolean(inStr);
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
        // Names are compared exactly, case included, and an unknown name falls through and is
        // ignored. att must not be null, since equals is called on it.
        if ( att.equals( ATT_PAGENO ) ) {                //ページ番号
            setAttPageNo( value );
        }
        else if ( att.equals( ATT_UNCPATH ) ) {        //UNCパス
            // The attributes converted with toNormalString here are the same ones converted with
            // toXMLString when written; keep the two sets in step when adding an attribute.
            setAttUNCPath( toNormalString( value ) );
        }
        else if ( att.equals( ATT_LOCALPATH ) ) {        //ローカルパス
            setAttLocalPath( toNormalString( value ) );
        }
        else if ( att.equals( ATT_COMMENT ) ) {        //コメント
            setAttComment( toNormalString( value ) );
        }
        else if ( att.equals( ATT_ISBUSY ) ) {        //使用フラグ
            // IsBusy, TrpTime, Layoutors, MultiPages and Time are stored as raw strings; none is
            // parsed as a number or a boolean.
            setAttIsBusy( value );
        }
        else if ( att.equals( ATT_TRPTIME ) ) {        //転送時間
            setAttTrpTime( value );
        }
        else if ( att.equals( ATT_LAYOUTORS ) ) {        //レイアウト数
            setAttLayoutors( value );
        }
        else if ( att.equals( ATT_MULTIPAGES ) ) {        //マルチページ
            setAttMultiPages( value );
        }
        else if ( att.equals( ATT_TIME ) ) {        //推定時間
            setAttTime( value );
        }
        else if ( att.equals( ATT_RESULT ) ) {        //結果
            // Result is the only attribute turned into a boolean while reading.
            setAttResult( value );
        }
        else if ( att.equals( ATT_AUX_1 ) ) {        //予備１
            setAttAux1( toNormalString( value ) );
        }
        else if ( att.equals( ATT_AUX_2 ) ) {        //予備２
            setAttAux2( toNormalString( value ) );
        }
        else if ( att.equals( ATT_AUX_3 ) ) {        //予備３
            setAttAux3( toNormalString( value ) );
        }
        else if ( att.equals( ATT_AUX_4 ) ) {        //予備４
            setAttAux4( toNormalString( value ) );
        }
        return;
    }

    /** ＜用途＞<br>
     * エンティティ構築時の 子Node の設定を行う
     * @param inChild 子Node
     * @return 子Nodeの処理に成功した場合は true を返す
     * @throws ServiceImplException 設定に失敗した場合
     */
    public boolean setChildNode( Element inChild )
        throws ServiceImplException{

        // Only a ColorInfoList child is recognized. A second one replaces the first, and any other
        // child name returns false.
        String childNodeName = inChild.getNodeName();
        // <ColorInfoList>
        if ( childNodeName.equals( "ColorInfoList" ))
        {
            ColorInfoListEntity newObj = new ColorInfoListEntity();
            // The new entity is filled from its element before it replaces the current color list.
            newObj.init( inChild );
            this.setNodeColorList( newObj );
            return true;
        }


        return false;
    }

    //////////////////////////////////////////////////////
    // txt ファイルを生成する
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * 当エンティティが出力するTextDocumentを生成する
     * @return 生成された String
     */
    public String makeTextDocument()
        throws ServiceImplException {

        // Attributes are appended in a fixed order, each only when non-null, except Result, which
        // is always written as true or false. For example, PageNo "3" with everything else at its
        // default gives <PEMInfo PageNo="3" UNCPath="" LocalPath="" Result="false">, a newline,
        // then </PEMInfo> and a newline.
        StringBuffer retStr = new StringBuffer();
        //////////////////////////////////////////////
        // 自分を <PEMInfo> として表現
        //////////////////////////////////////////////
        retStr.append( "<" + NODE );
        // Attribute = mPageNo
        if ( mPageNo != null ) {
            // PageNo is written without toXMLString, as are IsBusy, TrpTime, Layoutors, MultiPages
            // and Time below.
            retStr.append( " " + ATT_PAGENO + "=\""
                           + mPageNo
                           + "\"" );
        }
        // Attribute = UNCPath
        if ( mUNCPath != null ) {
            // Escaped with toXMLString, matching the toNormalString applied when this attribute is
            // read.
            retStr.append( " " + ATT_UNCPATH + "=\""
                           + toXMLString( mUNCPath )
                           + "\"" );
        }
        // Attribute = LocalPath
        if ( mLocalPath != null ) {
            retStr.append( " " + ATT_LOCALPATH + "=\""
                           + toXMLString( mLocalPath )
                           + "\"" );
        }
        // Attribute = mComment
        if ( mComment != null ) {
            retStr.append( " " + ATT_COMMENT + "=\""
                           + toXMLString( mComment )
                           + "\"" );
        }
        // Attribute = IsBusy
        if ( mIsBusy != null ) {
            retStr.append( " " + ATT_ISBUSY + "=\""
                           + mIsBusy
                           + "\"" );
        }
        // Attribute = mTrpTime
        if ( mTrpTime != null ) {
            retStr.append( " " + ATT_TRPTIME + "=\""
                           + mTrpTime
                           + "\"" );
        }
        // Attribute = Layoutors
        if ( mLayoutors != null ) {
            retStr.append( " " + ATT_LAYOUTORS + "=\""
                           + mLayoutors
                           + "\"" );
        }
        // Attribute = mMultiPages
        if ( mMultiPages != null ) {
            retStr.append( " " + ATT_MULTIPAGES + "=\""
                           + mMultiPages
                           + "\"" );
        }
        // Attribute = mTime
        if ( mTime != null ) {
            retStr.append( " " + ATT_TIME + "=\""
                           + mTime
                           + "\"" );
        }

        // Attribute = mResult
        retStr.append( " " + ATT_RESULT + "=\""
                       + mResult
                       + "\"" );
        // Attribute = mAux1
        if ( mAux1 != null ) {
            // The Aux values are escaped the same way as the paths and the comment.
            retStr.append( " " + ATT_AUX_1 + "=\""
                           + toXMLString( mAux1 )
                           + "\"" );
        }
        // Attribute = mAux2
        if ( mAux2 != null ) {
            retStr.append( " " + ATT_AUX_2 + "=\""
                           + toXMLString( mAux2 )
                           + "\"" );
        }
        // Attribute = mAux3
        if ( mAux3 != null ) {
            retStr.append( " " + ATT_AUX_3 + "=\""
                           + toXMLString( mAux3 )
                           + "\"" );
        }
        // Attribute = mAux4
        if ( mAux4 != null ) {
            retStr.append( " " + ATT_AUX_4 + "=\""
                           + toXMLString( mAux4 )
                           + "\"" );
        }
        // The start tag is always closed with > and followed by a separate end tag, so the element
        // is never written as an empty-element tag, even with no ColorInfoList.
        retStr.append( ">\n" );

        /////////////////////////////////////////////////////////
        // <ColorInfoList> を 自分の子 として表現
        /////////////////////////////////////////////////////////
        if ( mColorList != null ) {
            // The child's text is nested between this element's start and end tags.
            retStr.append( mColorList.makeTextDocument() );
        }

        //////////////////////////////////////////////
        // 自分を 終了タグ
        //////////////////////////////////////////////
        retStr.append( "</" + NODE + ">\n" );

        return retStr.toString();
    }

}
