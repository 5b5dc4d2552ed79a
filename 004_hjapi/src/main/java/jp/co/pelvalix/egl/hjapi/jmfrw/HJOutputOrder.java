/*
 * Models an OutputOrder element: an integer GroupNo attribute plus an ordered list of
 * HJTicketSeparationSpec children. Parsing comes in through setAttribute for GroupNo and through
 * setChildNode for each SeparationSpec element, which appends to the list in document order.
 * makeTextDocument writes the element back, first GroupNo and then every child in list order. The
 * count and array getters filter that same list by each child's output mode, and clone and clear
 * walk it child by child.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 ********************************************************************************
 * ＜用途＞<br>
 * OutputOrder を表現するエンティティクラス
 ********************************************************************************
 */
public class HJOutputOrder extends HJEntity {

    //////////////////////////////////////////////////////
    // Element 名
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * Element名 */
    public static final String NODE                 = "OutputOrder";

    //////////////////////////////////////////////////////
    // Attribute 名
    //////////////////////////////////////////////////////
    private static final String ATT_GROUPNO     = "GroupNo";

    //////////////////////////////////////////////////////
    // 属性値
    //////////////////////////////////////////////////////
    /** ＜用途＞<br>
     * グループ番号。デフォルト：-1 */
    private int mGroupNo = -1;

    //////////////////////////////////////////////////////
    // 子Element
    //////////////////////////////////////////////////////
    private List mList_SepSpec  = null;

    //////////////////////////////////////////////////////
    // コンストラクタ
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * コンストラクタ */
    public HJOutputOrder() {
        super( NODE, "Any" );
        // The wrapper synchronizes each single call on the list. Entries come from
        // addSeparationSpec, setChildNode and clone, and the getters below cast them to
        // HJTicketSeparationSpec.
        mList_SepSpec = Collections.synchronizedList( new ArrayList() );
    }

    public Object clone() {
        // The copy gets its own new list, filled with a clone of each child. Adding to or clearing
        // one object's list therefore does not touch the other's.
        HJOutputOrder newEntity = (HJOutputOrder) super.clone();

        // 子Element クローンインスタンス生成
        newEntity.mList_SepSpec = Collections.synchronizedList( new ArrayList() );

        for ( int i = 0; i < this.mList_SepSpec.size(); i++ ) {
            HJEntity child = (HJEntity)mList_SepSpec.get( i );
            newEntity.mList_SepSpec.add( child.clone() );
        }

        return newEntity;
    }

    /** ＜用途＞<br>
     * 自分の全ての子Elementを削除する */
    public void clear() {
        // Only the SeparationSpec children are dropped; GroupNo keeps whatever value it had.
        this.removeAllSeparationSpec();
    }

    //////////////////////////////////////////////////////
    // Get メソッド
    //////////////////////////////////////////////////////
     //--[ SeparationSpec ]---------------------------------
    public void addSeparationSpec( HJTicketSeparationSpec inInfo ) {
        // A null spec is ignored rather than stored.
        if ( inInfo == null ) {return;}
        mList_SepSpec.add( inInfo );
    }

    public void removeAllSeparationSpec() {
        // Each child is cleared before the list is emptied, so any other reference to one of these
        // children also sees it cleared.
        for ( int i = 0; i < mList_SepSpec.size(); i++ ) {
            HJEntity child = (HJEntity)mList_SepSpec.get( i );
            child.clear();
        }
        mList_SepSpec.clear();
    }

    /**
     * ＜用途＞<br>
     * 注文された出力種類数を返す。
     * @return 注文された出力種類数
     */
    public int getSeparationSpecSize() {
        // Counts every spec whatever its output mode; the two getters below count only a subset of
        // these.
        return ( mList_SepSpec.size() );
    }
    
    /**
     * ＜用途＞<br>
     * 出力種類数の中でOutputModeがチケット設定の数を返す。
     * @return 出力種類数の中でOutputModeがチケット設定の数
     */
    public int getTicketSetting_SeparationSpecSize() {
    	int res = 0;
    	
        // A spec counts only when isOutputModeTicketSetting returns true. For example, three specs
        // of which one has that mode give 1.
        for ( int i = 0; i < mList_SepSpec.size(); i++ ) {
            HJTicketSeparationSpec child = (HJTicketSeparationSpec)mList_SepSpec.get( i );
            if( child.isOutputModeTicketSetting() ){
            	res++;
            }
        }
    	
        return ( res );
    }

    /**
     * ＜用途＞<br>
     * 出力種類数の中でOutputModeがバージョニングの数を返す。
     * @return 出力種類数の中でOutputModeがバージョニングの数
     */
    public int getVersioning_SeparationSpecSize() {
    	int res = 0;
    	
        for ( int i = 0; i < mList_SepSpec.size(); i++ ) {
            HJTicketSeparationSpec child = (HJTicketSeparationSpec)mList_SepSpec.get( i );
            // Same scan as above, but counting specs whose isOutputModeVersioning returns true.
            if( child.isOutputModeVersioning() ){
            	res++;
            }
        }
    	
        return ( res );
    }

    /** ＜用途＞<br>
     * 属性値を返す
     * @return 値
     */
    public int getGroupNo(){
        return mGroupNo;
    }

     //--[ SeparationSpec ]---------------------------------
    /** ＜用途＞<br>
     * {@link HJTicketSeparationSpec} を配列にして返す。すべての
     * {@link HJTicketSeparationSpec} を返す。
     * @return {@link HJTicketSeparationSpec} 配列
     */
    public HJTicketSeparationSpec[] getSeparationSpecArray() {
        // toArray fills the presized array, so the result is a new array in list order, of length
        // 0 when the list is empty. Replacing its elements does not change the list.
        return (HJTicketSeparationSpec[])
            mList_SepSpec.toArray( new HJTicketSeparationSpec[ mList_SepSpec.size() ] );
    }

    /** ＜用途＞<br>
     * OutputModeがバージョニングの {@link HJTicketSeparationSpec} を
     * 配列にして返す。
     * @return {@link HJTicketSeparationSpec} 配列
     */
    public HJTicketSeparationSpec[] getVersioning_SeparationSpecArray() {

    	// Versioning specs are gathered into a temporary list in their original order and then
    	// turned into an array; with none, an empty array is returned.
    	List buf = new ArrayList();
        for ( int i = 0; i < mList_SepSpec.size(); i++ ) {
            HJTicketSeparationSpec child = (HJTicketSeparationSpec)mList_SepSpec.get( i );
            if( child.isOutputModeVersioning() ){
            	buf.add( child );
            }
        }

        return (HJTicketSeparationSpec[])
        buf.toArray( new HJTicketSeparationSpec[ buf.size() ] );
    }

    //////////////////////////////////////////////////////
    // Set メソッド
    //////////////////////////////////////////////////////

    /** ＜用途＞<br>
     * 属性値を設定する
     * @param inNo 設定値
     */
    public void setGroupNo(int inNo){
        // There is no range check: any int, including the default -1, is stored and later written
        // as is.
        mGroupNo = inNo;
    }

    /** ＜用途＞<br>
     * 属性値を設定する。数値でない場合は無視する
     * @param inNo 設定値
     */
    private void setGroupNo( String inNo ) {
        // If StrTo.StrToInt throws NumberFormatException, mGroupNo keeps its previous value, which
        // is -1 on a fresh object.
        try {
            mGroupNo = StrTo.StrToInt( inNo );
        }
        catch ( NumberFormatException ne ) {
        }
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

    	// Only GroupNo is read; any other attribute name is ignored.
    	if ( att.equals( ATT_GROUPNO ) ) {
        	setGroupNo( value );
        	return;
        }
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

        // 子エレメントの指定がANYなのでSkipしないようにする。

        if ( childNodeName.equals( "SeparationSpec" ) ) {
            HJTicketSeparationSpec newObj = new HJTicketSeparationSpec();

            // The new spec is filled from its element before it is added to the list.
            newObj.init( inChild );
            this.addSeparationSpec( newObj );
            return true;
        }


        // Any child element other than SeparationSpec ends here with false and is not stored.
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

        // GroupNo is always written, so an order that never got one comes out as GroupNo="-1".
        // With GroupNo 2 and no specs the result is <OutputOrder GroupNo="2">, a newline, then
        // </OutputOrder> and a newline.
        StringBuffer retStr = new StringBuffer();
        //////////////////////////////////////////////
        // 自分を <OutputOrder> として表現
        //////////////////////////////////////////////
        retStr.append( "<" + NODE );

        // Attribute = GroupNo
        retStr.append( " " + ATT_GROUPNO + "=\""
                       + mGroupNo
                       + "\"" );

        retStr.append( ">\n" );

        //////////////////////////////////////////////
        // <SeparationSpec> を 自分の子 として表現
        //////////////////////////////////////////////
        if ( mList_SepSpec != null ) {
            for ( int i = 0; i < mList_SepSpec.size(); i++ ) {
                HJEntity obj = (HJEntity)mList_SepSpec.get( i );
                // Each child is passed the shared buffer and writes its own element into it, so
                // the children appear in list order between the tags.
                obj.makeTextDocument( retStr );
            }
        }

        //////////////////////////////////////////////
        // 自分を 終了タグ
        //////////////////////////////////////////////
        retStr.append( "</" + NODE + ">\n" );

        return retStr.toString();
    }

}
