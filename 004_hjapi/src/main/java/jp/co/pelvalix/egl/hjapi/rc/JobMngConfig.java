package jp.co.pelvalix.egl.hjapi.rc;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * Holds the server name, IP, port and Get attributes of a JobMngConfig element, together with its
 * Parameter children, each stored under its Type attribute. Parsing fills it through setAttribute
 * and setChildNode. Callers read single Parameters with getParameter, and makeTextDocument writes
 * the attributes and every Parameter back out.
 */
public class JobMngConfig extends HJEntity {
    public static final String NODE = "JobMngConfig";

    public static final String ATT_SERVER_NAME = "ServerName";
    public static final String ATT_SERVER_IP = "ServerIP";
    public static final String ATT_SERVER_PORT = "ServerPort";
    public static final String ATT_GET = "Get";

	private String sName=null;
	private String sIP=null;
	private String sPort=null;
    private String sGet=null;

    /**
     * Keyed by each Parameter's Type value, so a second Parameter with the same Type replaces the
     * first. The map is wrapped by Collections.synchronizedMap.
     */
    private Map mChildren = Collections.synchronizedMap(new HashMap());
    
    
	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
	 */
	public JobMngConfig(){
		super(NODE, null);
	}

	//----------------------------------------------------------------------------------
	/**
	 * クリア
	 *
	 */
	public void clear() {
		sName = null;
		sIP = null;
        sPort = null;
        sGet = null;

		// Each Parameter is emptied before the map is cleared, so a Parameter that a caller got
		// earlier from getParameter also loses its type and URL.
		Collection set = getAllParamCollection();
		Iterator ite = set.iterator();
		while(ite.hasNext()){
            Parameter pm = (Parameter)ite.next();
            pm.clear();
		}
		mChildren.clear();
	}

    
	
	//----------------------------------------------------------------------------------
	/**
	 * RCサーバ名を返します
	 * @return RCサーバ名
	 */
	public String getAttRCServerName() {
		return sName;
	}
	//----------------------------------------------------------------------------------
	/**
	 * RCサーバIPを返します
	 * @return RCサーバIP
	 */
	public String getAttRCServerIP() {
		return sIP;
	}
	//----------------------------------------------------------------------------------
	/**
	 * RCサーバポートを返します
	 * @return RCサーバポート
	 */
	public String getAttRCServerPort() {
		return sPort;
	}
    //----------------------------------------------------------------------------------
    /**
     * 取得先 を返します
     * @return 取得先
     */
    public String getAttGet() {
        return sGet;
    }
	//----------------------------------------------------------------------------------
	/**
	 * すべてのParameterを列挙する為のコレクションを返します。
	 * @return コレクション
	 */
	public Collection getAllParamCollection(){
		// The values view is backed by the map, so it reflects later puts and clears.
		return mChildren.values();
	}
	//----------------------------------------------------------------------------------
	/**
	 * 指定したタイプに応じたParameterを返します。
	 * @param inType パラメータタイプ
	 * @return パラメータ
	 */
	public Parameter getParameter(String inType){
		// Returns null when no Parameter of that type was read.
		return (Parameter)mChildren.get(inType);
	}
	//----------------------------------------------------------------------------------
	/**
	 * RCサーバ名を設定します
	 * @param inValue RCサーバ名
	 */
	public void setAttRCServerName(String inValue) {
		sName=inValue;
	}
	//----------------------------------------------------------------------------------
	/**
	 * RCサーバIPを設定します
	 * @param inValue RCサーバIP
	 */
	public void setAttRCServerIP(String inValue) {
		sIP=inValue;
	}
	//----------------------------------------------------------------------------------
	/**
	 * RCサーバポートを設定します
	 * @param inValue RCサーバポート
	 */
	public void setAttRCServerPort(String inValue) {
		sPort=inValue;
	}
    /***
	 * 取得先 を設定します
	 * @param inValue 取得先
     */
    public void setAttGet(String inValue) {
        sGet = inValue;
    }


	//----------------------------------------------------------------------------------
	/**
	 * 属性を設定します。
	 * 継承クラスでは本関数をOverrideします。
	 * @param att 属性名
	 * @param value 属性内容文字列
	 */
    public void setAttribute(String att, String value)
    {
        // Unrecognised attribute names are ignored, and values are stored as given.
        if (att.equals(ATT_SERVER_NAME)) setAttRCServerName(value);
        if (att.equals(ATT_SERVER_IP)) setAttRCServerIP(value);
        if (att.equals(ATT_SERVER_PORT)) setAttRCServerPort(value);
        else
        if (att.equals(ATT_GET)) setAttGet(value);
    }

	//----------------------------------------------------------------------------------
	/**
	 * 内容をもつサブノードを処理します。
	 * 継承クラスでは本関数をOverrideします。
	 * @param inChild サブノード
	 */
	public boolean setChildNode(Element inChild)
	   throws ServiceImplException
    {
        String name = inChild.getNodeName();
        // Only Parameter children are taken. Any other child returns false to report that it was
        // not handled.
        if( Parameter.NODE.equals(name) ){
            Parameter entity = new Parameter();
            entity.init(inChild);
            mChildren.put(entity.getAttType(),entity);
            return true;
        }		
        return false;
	}
    
    
    public String makeTextDocument(){
		StringBuffer retStr = new StringBuffer();

		retStr.append("<JobMngConfig");
		// Attributes are written only when set, and without XML escaping, unlike Parameter's own
		// output.
		if( sName != null ){
			retStr.append(" "+ ATT_SERVER_NAME +"=\""+ sName +"\"");
		}
		if( sIP != null ){
			retStr.append(" "+ ATT_SERVER_IP +"=\""+ sIP +"\"");
		}
		if( sPort != null ){
			retStr.append(" "+ ATT_SERVER_PORT +"=\""+ sPort +"\"");
		}
        if (sGet != null) {
            retStr.append(" "+ ATT_GET +"=\""+ sGet +"\"");
        }
		// The element always gets an opening and a closing tag, even with no Parameters.
		retStr.append(">\n");
		Collection set = getAllParamCollection();
		Iterator ite = set.iterator();
		// Parameters come out in the map's iteration order, which need not be the order in which
		// they were read.
		while(ite.hasNext()){
		  Parameter pm = (Parameter)ite.next();
		  retStr.append(pm.makeTextDocument());
		}
		retStr.append("</JobMngConfig>\n");		

		return retStr.toString();
    }



}
