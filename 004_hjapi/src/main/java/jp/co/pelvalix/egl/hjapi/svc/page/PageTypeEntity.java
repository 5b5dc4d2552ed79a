/*
 * Holds one PageType element: a size notation, a unit and X and Y sizes. setAttribute fills the
 * fields from parsed attributes, makeTextDocument writes them back as a self-closing element, and
 * getPageSize returns the size converted between inch and mm on request.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.util.UnitConverter;

import org.w3c.dom.Element;

/** 
* PageType要素を表すオブジェクトです<br>
*/	
public class PageTypeEntity extends HJEntity{
	
	// ノード名
	public static final String NODE = "PageType";
	
	// 属性名
	private static final String ATT_NOTATION 	= "Notation";
	private static final String ATT_UNIT 		= "Unit";
	private static final String ATT_XSIZE 		= "XSize";
	private static final String ATT_YSIZE 		= "YSize";
	
	//単位
	/** インチ */
	public static final String UNIT_INCH = "inch";
	/** mm */
	public static final String UNIT_MM = "mm";
	
	/** ページ表記*/
	private String mNotation = null;
	/** XYサイズ単位 */
	private String mUnit = null;
	/** XSize*/
	private double mPageSizeX = 0;
	/** YSize*/
	private double mPageSizeY = 0;
	
	public PageTypeEntity(){
		super( NODE, "PageTypeList" );
		
	}
	
	/** 複数の変数を一度にクリア */
	public void clear(){
		mNotation = null;
		mUnit = null;
		mPageSizeX = 0;
		mPageSizeY = 0;
	}
	
	// Get関数群
	/** Notation の取得 
	 * @return String 
	 * */	
	public String getNotation()
	{
		return mNotation;
	}
	/** Unit の取得 
	 * @return String 
	 * */	
	public String getUnit()
	{
		return mUnit;
	}
	/** PageSizeX の取得 
	 * @return double
	 * */	
	public double getPageSizeX()
	{
		return mPageSizeX;
	}
	/** PageSizeY の取得 
	 * @return PageSizeY 
	 * */	
	public double getPageSizeY()
	{
		return mPageSizeY;
	}
	
	//set関数群 
	/** Notationを設定 */	
	public void setNotation(String inNotation){
		mNotation = inNotation;
	}
	/** Unitを設定 */	
	public void setUnit(String inUnit){
		mUnit = inUnit;
	}
	/** PageSizeXを設定 */	
	public void setPageSizeX(double inPageSizeX){
		mPageSizeX = inPageSizeX;
	}
	/** PageSizeYを設定 */	
	public void setPageSizeY(double inPageSizeY){
		mPageSizeY = inPageSizeY;
	}	
	
	/** 外部へXMLを生成します
	* @return str 整形後データ
	* @exception ServiceImplException
	*/
	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();
		
		retStr.append( "<"+ NODE );
		String value = getNotation();
		if(value != null){
			retStr.append(" "+ATT_NOTATION +"=\""+ toXMLString(value) + "\"");
		}
		value = getUnit();
		if(value != null){
			// Notation passes through toXMLString but Unit is written as stored; XSize and YSize
			// are always written, as 0.0 when unset.
			retStr.append(" "+ATT_UNIT +"=\"" + value + "\"");
		}
		retStr.append(" "+ATT_XSIZE +"=\"" + getPageSizeX() + "\"");
		retStr.append(" "+ATT_YSIZE +"=\"" + getPageSizeY() + "\"");

		retStr.append( "/>\n" );
		
		return retStr.toString();
	}

	/** 外部から受け取った内容を設定<br>
	 * @param att 設定する属性名
	 * @param value 属性値
	 * */
	public void setAttribute( String att, String value ) {

		// Names are matched exactly and unknown attributes are ignored; sizes are parsed with
		// StrTo.StrToDouble.
		if(att.equals( ATT_NOTATION ))
			setNotation( toNormalString(value) );
		else if(att.equals( ATT_UNIT ))
			setUnit( value );
		else if(att.equals( ATT_XSIZE ))
			setPageSizeX( StrTo.StrToDouble( value ) );
		else if(att.equals( ATT_YSIZE ))
			setPageSizeY( StrTo.StrToDouble( value ) );
	}
	
	/** 引数の子Nodeがこのクラスが保有できる構造かチェック<br>
	 * 子要素は持たないので常にtrue
	 */
	public boolean setChildNode(Element inChild)  throws ServiceImplException{
	
		// No child elements are kept; any child is accepted and discarded.
		return true;
	}
	
	/** ページサイズを単位を変更して取得します。
	 * デフォルトでXML定義のサイズ単位で戻ります。
	 * @param inUnit 返却をほしい単位のテキスト
	 * @return double[0] 幅 [1]高さ をinUnitにセッティングして返却
	*/
	public double[] getPageSize( String inUnit ){
		
		// デフォルト値は定義単位のサイズ
		double[] value = { mPageSizeX, mPageSizeY }; 
		
		// A null inUnit returns the sizes in the stored unit. A non-null inUnit requires mUnit to
		// be set, since mUnit.equals is called. Only inch to mm and mm to inch are converted; any
		// other differing pair, e.g. stored mm with inUnit pt, returns the stored numbers
		// unchanged.
		if( null != inUnit )
		{
			// 指定単位が違う場合 切替
			if( true != mUnit.equals( inUnit ) ) {
										
				if( true == UNIT_INCH.equals( mUnit ) &&
					true == UNIT_MM.equals( inUnit ) ) {
					value[0] = UnitConverter.inchToMm( mPageSizeX );
					value[1] = UnitConverter.inchToMm( mPageSizeY );
				}
				else if( true == UNIT_MM.equals( mUnit ) &&
						 true == UNIT_INCH.equals( inUnit ) ) {
					value[0] = UnitConverter.mmToInch( mPageSizeX );
					value[1] = UnitConverter.mmToInch( mPageSizeY );
				}
			}
		}
		// A fresh array is built on each call, so callers may modify it.
		return value;
	}	
}
