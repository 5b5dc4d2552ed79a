/*
 * Holds the attributes of a CreatePageListParams element and writes them as one self-closing XML
 * tag: two IDs, a page count, a binding direction, two page dimensions and a delete flag. Text
 * arriving through setAttribute is converted to int, double or boolean through StrTo before it is
 * stored. Numeric fields use -1 to mean not set and strings use null, and makeTextDocument leaves
 * out attributes that hold those values. IsDelete has no unset state and is always written, while
 * setChildNode refuses every child.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * JMFデータエンティティのCreatePageListParams要素対応クラス
 * JMFデータ中のドキュメント要素(CreatePageListParams)は、この要素一つで構成する
 * 子要素は持たない
 */
public class HJCreatePageList extends HJEntity {

	// CreatePageListParams要素の定数

	/**   CreatePageListParams要素ノード名 */
	public static final String NODE ="CreatePageListParams";


	// 属性操作用の定数
	
	private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_JOBID = "JobID";
    private static final String ATT_PAGES = "Pages";
    private static final String ATT_BINDINGDIRECTION = "BindingDirection";
    private static final String ATT_PAGESIZEX = "PageSizeX";
    private static final String ATT_PAGESIZEY = "PageSizeY";
    private static final String ATT_ISDELETE = "IsDelete";


	private String mJobRootID = null;
    private String mJobID = null;
    /**
     * -1 marks an unset page count; because makeTextDocument skips -1, an explicitly set -1 cannot
     * be told apart from unset and is never written.
     */
    private int mPages = -1;
    private String mBindingDirection = null;
    /**
     * The page sizes use the same -1 sentinel, compared exactly as a double.
     */
    private double mPageSizeX = -1;
    private double mPageSizeY = -1;
    /**
     * Starts false and is written on every call to makeTextDocument.
     */
    private boolean mIsDelete = false;

    /** コンストラクタ */
	public HJCreatePageList() {
		super( NODE, "ComResSig" );
	}

	/** クリア処理 */
	public void clear() {
		mJobRootID = null;
	    mJobID = null;
	    mPages = -1;
	    mBindingDirection = null;
	    mPageSizeX = -1;
	    mPageSizeY = -1;
	    mIsDelete = false;
	}
	
    // 属性へのアクセスメソッド（取得系）
    
    public String getAttJobRootID() { return mJobRootID; }
    public String getAttJobID() { return mJobID; }
    public int getAttPages() { return mPages; }
    public String getAttBindingDirection() { return mBindingDirection; }
    public double getAttPageSizeX() { return mPageSizeX; }
    public double getAttPageSizeY() { return mPageSizeY; }
    public boolean getAttIsDelete() { return mIsDelete; }

    // 属性へのアクセスメソッド（設定系）
    
    public void setAttJobRootID( String inValue ) { mJobRootID = inValue; }
    public void setAttJobID( String inValue ) { mJobID = inValue; }
    public void setAttPages( int inValue ) { mPages = inValue; }
    public void setAttPages( String inValue ) {
    	// Null or empty text leaves the current page count unchanged; any other text is converted
    	// by StrTo.StrToInt.
    	if( inValue==null || inValue.length()==0 ) return;
    	mPages = StrTo.StrToInt( inValue );
    }
    public void setAttBindingDirection( String inValue ) { mBindingDirection = inValue; }
    public void setAttPageSizeX( double inValue ) { mPageSizeX = inValue; }
    public void setAttPageSizeX( String inValue ) {
    	// As with the page count, null or empty text keeps the existing size.
    	if( inValue==null || inValue.length()==0 ) return;
    	mPageSizeX = StrTo.StrToDouble( inValue );
    }
    public void setAttPageSizeY( double inValue ) { mPageSizeY = inValue; }
    public void setAttPageSizeY( String inValue ) {
    	if( inValue==null || inValue.length()==0 ) return;
    	mPageSizeY = StrTo.StrToDouble( inValue );
    }
    public void setAttIsDelete( boolean inValue ) { mIsDelete = inValue; }
    public void setAttIsDelete( String inValue ) {
    	// Unlike the numeric setters, this one has no empty check, so the result of
    	// StrTo.StrToBoolean always replaces the current flag.
    	mIsDelete = StrTo.StrToBoolean( inValue );
    }

    public void setAttribute( String att, String value ) throws ServiceImplException {
        // The String overloads are the ones called here, so numeric text is converted before it is
        // stored; unknown names are ignored.
        if( att.equals( ATT_JOBROOTID ) ) { setAttJobRootID( value ); }
        else if( att.equals( ATT_JOBID ) ) { setAttJobID( value ); }
        else if( att.equals( ATT_PAGES ) ) { setAttPages( value ); }
        else if( att.equals( ATT_BINDINGDIRECTION ) ) { setAttBindingDirection( value ); }
        else if( att.equals( ATT_PAGESIZEX ) ) { setAttPageSizeX( value ); }
        else if( att.equals( ATT_PAGESIZEY ) ) { setAttPageSizeY( value ); }
        else if( att.equals( ATT_ISDELETE ) ) { setAttIsDelete( value ); }
    }
    
    // ＣＨＩＬＤ ＮＯＤＥの設定
    public boolean setChildNode( Element inChild ) {
    	// 子要素は扱わない
    	return false;
    }
    
	/**
	 * 本エンティティ情報をテキスト文書向けに文字列として作成する
	 * @return テキスト文書向け文字列
	 */
	public String makeTextDocument() throws ServiceImplException {
    	StringBuffer retStr = new StringBuffer(  );
        // Example: after clear and setAttPages(8), the result is <CreatePageListParams Pages="8"
        // IsDelete="false"/> followed by a newline.
        retStr.append( "<" + NODE );

        if( mJobRootID != null ) {
        	retStr.append( " " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
        }
        if( mJobID != null ) {
            retStr.append( " " + ATT_JOBID + "=\"" + mJobID + "\"" );
        }
        if( mPages != -1 ) {
            retStr.append( " " + ATT_PAGES + "=\"" + mPages + "\"" );
        }
        if( mBindingDirection != null ) {
            retStr.append( " " + ATT_BINDINGDIRECTION + "=\"" + mBindingDirection + "\"" );
        }
        if( mPageSizeX != -1 ) {
            // Doubles are formatted by Java string concatenation, so a width of 210 is written as
            // PageSizeX="210.0".
            retStr.append( " " + ATT_PAGESIZEX + "=\"" + mPageSizeX + "\"" );
        }
        if( mPageSizeY != -1 ) {
            retStr.append( " " + ATT_PAGESIZEY + "=\"" + mPageSizeY + "\"" );
        }

        // Written every time, after the page sizes and just before the tag is closed.
        retStr.append( " " + ATT_ISDELETE + "=\"" + mIsDelete + "\"" );
        
        
        retStr.append( "/>\n" );
        return retStr.toString();
	}
	
	
}
