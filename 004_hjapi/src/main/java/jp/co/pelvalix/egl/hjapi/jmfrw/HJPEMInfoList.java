package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 ********************************************************************************
 * ＜用途＞<br>
 * PEMInfoList エンティティクラス 
 ********************************************************************************
 */
public class HJPEMInfoList extends HJEntity {
  
    //////////////////////////////////////////////////////
    // Element 名
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * Element名 */
    public static final String NODE                 = "PEMInfoList";
    
    //////////////////////////////////////////////////////
    // 属性値
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * {@link HJPEMInfo} のリスト */
    private List mPEMInfoList  = new ArrayList();


    //////////////////////////////////////////////////////
    // コンストラクタ
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * コンストラクタ */    
    public HJPEMInfoList() {
        super( NODE, "ComResSig" );
    }

    /** ＜用途＞<br>
     * 自分の全ての子Elementを削除する */
    public void clear() {
        if ( mPEMInfoList != null ) {
            HJPEMInfo obj = null;
            for ( int i = 0; i < mPEMInfoList.size(); i++ ) {
                obj = (HJPEMInfo)mPEMInfoList.get(i);
                obj.clear();
            } // for ( int i = 0;
            mPEMInfoList.clear();
        }
        // After clear() the list is a new empty list, so entries can be added again.
        mPEMInfoList = new ArrayList();
    }
    
    //////////////////////////////////////////////////////
    // Get メソッド
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * 属性値を設定する 
     * @param inPEMInfo 設定値
     */    
    public void addNodePEMInfoList( HJPEMInfo inPEMInfo ){
        // Null entries are accepted here, but clear() and makeTextDocument would throw
        // NullPointerException on them.
        mPEMInfoList.add( inPEMInfo );
    }

    /** ＜用途＞<br>
     * 属性値を返す 
     * @return 値 
     */       
    public List  getNodePEMInfoList(){
        // The live internal list is returned; changes made by the caller change this entity.
        return mPEMInfoList;
    }


    /** ＜用途＞<br>
     * 属性値(配列)を返す 
     * @return 値 
     */
    public HJPEMInfo[]  getNodePEMInfoListArray() {
        // After clear() an empty array is returned instead of null.
        if ( mPEMInfoList == null ) {
            return new HJPEMInfo[0];
        }
        int cnt = mPEMInfoList.size();
        HJPEMInfo[] ret = new HJPEMInfo[ cnt ];
        for ( int i = 0; i < cnt; i++ ) {
            ret[i] =(HJPEMInfo)mPEMInfoList.get(i);
        }
        return ret;
    }
    

    //////////////////////////////////////////////////////
    // Set メソッド
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * 属性値を設定する 
     * @param inValue 設定値
     */    
    public void setNodePEMInfoList( List inValue ){
        // The list is kept by reference; a null here leaves no list to add to. Every entry
        // must be an HJPEMInfo, or the casts below fail.
        mPEMInfoList = inValue;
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
        // PEMInfoList has no attributes; all are ignored.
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
        String childNodeName = inChild.getNodeName();

        if ( childNodeName.equals( HJPEMInfo.NODE ) ) {
            HJPEMInfo newObj = new HJPEMInfo();
            newObj.init( inChild );
            mPEMInfoList.add( newObj );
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
        
        StringBuffer retStr = new StringBuffer();
        //////////////////////////////////////////////
        // 自分を <PEMInfoList> として表現
        //////////////////////////////////////////////
        retStr.append( "<" + NODE );

        retStr.append( ">\n" );
        
        
        //////////////////////////////////////////////
        // <PEMInfo> を 自分の子 として表現
        //////////////////////////////////////////////          
        if ( mPEMInfoList != null ) {
            HJPEMInfo obj = null;
            for ( int i = 0; i < mPEMInfoList.size(); i++ ) {
                obj = (HJPEMInfo)mPEMInfoList.get(i);
                obj.makeTextDocument( retStr );
            } // for ( int i = 0;
        }
        //////////////////////////////////////////////
        // 自分を 終了タグ
        //////////////////////////////////////////////
        retStr.append( "</" + NODE + ">\n" );
        
        return retStr.toString();
    }
    
}
