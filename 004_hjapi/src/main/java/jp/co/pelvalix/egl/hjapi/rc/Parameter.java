/*
 * Holds the Type and URL of one Parameter element inside a JobMngConfig, where the Type is the key
 * under which JobMngConfig stores it.
 */
package jp.co.pelvalix.egl.hjapi.rc;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * 管理サーバの構成情報を示すクラス。
 * [単一情報格納クラス]
 */

public class Parameter extends HJEntity {
	public static final String NODE = "Parameter";
	public static final String ATT_TYPE = "Type";
	public static final String ATT_URL = "URL";

	//----------------------------------------------------------------------------------
	// 格納タイプ定数
	public static final String TYPE_USERINFO      = "UserInfoList";
	public static final String TYPE_LEVELINFO     = "LevelInfoList";
	public static final String TYPE_ROLEINFO      = "RoleInfoList";
	public static final String TYPE_LOCATION_MAP  = "LocationMap";
    public static final String TYPE_TICKET_POST   = "TicketPostURL";
    


	//----------------------------------------------------------------------------------
	// 属性
	private String sType = null;
	private String sURL = null;

	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * [管理サーバ用クラス]
	 */
	public Parameter(){
		super(NODE,JobMngConfig.NODE);
	}
	
	//----------------------------------------------------------------------------------
	/**
	 * クリア
	 */
	public void clear(){
		// Emptying the type does not remove this object from a JobMngConfig map it is already
		// stored in, because the map keeps its own key.
		sType = null;
		sURL  = null;
	}
	//----------------------------------------------------------------------------------
	/**
	 * パラメータ内容の種別ラベルを返します。
	 * @return 種別ラベル
	 */
	public String getAttType() {
		return sType;
	}
	//----------------------------------------------------------------------------------
	/**
	 * 取得先情報を返します。
	 * @return 取得先情報　通常はURL
	 */
	public String getAttURL() {
		return sURL;
	}
	//----------------------------------------------------------------------------------
	/**
	 * 種別ラベルを設定します
	 * @param inValue 種別ラベル
	 */
	public void setAttType(String inValue) {
		// Changing the type after the object was put into a JobMngConfig does not move it to a new
		// key.
		sType=inValue;
	}
	//----------------------------------------------------------------------------------
	/**
	 * 取得先情報を設定します。
	 * @param inValue 取得先情報
	 */
	public void setAttURL(String inValue) {
		sURL=inValue;
	}
    public void setAttribute(String att, String value)
    {
        // Unrecognised attribute names are ignored, and values are stored as given.
        if (att.equals(ATT_TYPE)) setAttType(value);
        if (att.equals(ATT_URL)) setAttURL(value);
    }
	//----------------------------------------------------------------------------------
	/**
	 * 内容をもつサブノードを処理します。
	 * 継承クラスでは本関数をOverrideします。
	 * @param inChild サブノード
	 */
	public boolean setChildNode(Element inChild){

		// Not contain
		return true;
	}
    
    public String makeTextDocument(){
		StringBuffer retStr = new StringBuffer();

		// Produces a self-closing element such as <Parameter Type="LocationMap"/>, leaving out any
		// attribute that is null.
		retStr.append("<Parameter");
		if( sType != null ){
			// Type and URL are written with XML escaping.
			retStr.append(" "+ ATT_TYPE +"=\""+ toXMLString(sType) +"\"");
		}
		if( sURL != null ){
			retStr.append(" "+ ATT_URL +"=\""+ toXMLString(sURL) +"\"");
		}
		retStr.append("/>\n");
		return retStr.toString();
    }


}
