package jp.co.pelvalix.egl.hjapi.rc;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.http.ServerEntity;

import org.w3c.dom.Element;

/**
 * 物理デバイスを表す為のクラス。
 * [RCサーバ用クラス]
 */
public class Device extends HJEntity {
	public static final String NODE = "Device";
    private static final String ATT_TYPE = "Type";
	private static final String  ATT_NAME = "Name";
	private static final String  ATT_ID   = "ID";
	//----------------------------------------------------------------------------------
	/**
	 * ホストであることを示す定数
	 */
	public static final int HOST  = 0; // ホスト
	/**
	 * グループであることを示す定数
	 */
	public static final int GROUP = 1; // グループ
	//----------------------------------------------------------------------------------
	// 属性用出力名定数
	private static final String  STYPE_HOST  = "HOST";
	private static final String  STYPE_GROUP = "GROUP";

	//----------------------------------------------------------------------------------
	// ノード用出力名定数
	public static final String  HTYPE_JOBSERVER = "1"; // ジョブサーバ
	
	private int      mType;
	private String   mName;
	private String   mID;
	
	private boolean   mbJOBServer = false;	// JobServer使用フラグ

	private String[] mList = null;

	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * [RCサーバ用クラス]
	 *
	 */
	public Device(){
		super(NODE, null);
	}
	//----------------------------------------------------------------------------------
	/**
	 * パラメータ付きコンストラクタ
	 * [RCサーバ用クラス]
	 * @param  inType デバイスタイプ
	 * @param  inName 識別名
	 * @param  inID 識別ID
	 */
	public Device(int inType,String inName,String inID){
		super(NODE, null);

		mType = inType;
		mName = inName;
		mID   = inID;
	}
	//----------------------------------------------------------------------------------
	/**
	 * パラメータ付きコンストラクタ
	 * [計量サーバ用クラス]
	 *
	 * @param  inType デバイスタイプ
	 * @param  inName 識別名
	 * @param  inID 識別ID
	 * @param  inJOB_SW ジョブ使用スイッチ  "1"＝true、他＝false を設定
	 */
	public Device(int inType,String inName,String inID,String inJOB_SW){
		super(NODE, null);

		mType = inType;
		mName = inName;
		mID   = inID;
		// Only the exact string "1" (HTYPE_JOBSERVER) turns the flag on; null, "" or "true" leave
		// it false.
		mbJOBServer = HTYPE_JOBSERVER.equals(inJOB_SW);
	}

	//----------------------------------------------------------------------------------
	/**
	 * パラメータ付きコンストラクタ
	 * [管理サーバ用クラス]
	 *
	 * @param  inSrv ホスト情報
	 */
	public Device(ServerEntity inSrv){
		super(NODE, null);

		mType = HOST;
		mName = inSrv.getName();
		mID   = inSrv.getIP();
	}
	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * [共通用クラス]
	 *
	 * @param inSrc コピー元
	 */
	public Device(Device inSrc){
		super(inSrc);
		
		// mbJOBServer and mList are copied too; the sub-info list array is shared, not duplicated.
		mType = inSrc.mType;
		mName = inSrc.mName;
		mID   = inSrc.mID;
		mbJOBServer = inSrc.mbJOBServer;
		mList = inSrc.mList;
	}


	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * [管理サーバ用クラス]
	 * @param inNode ノード名
	 */
	protected Device(String inNode){
		super(inNode, null);
	}
	

	//----------------------------------------------------------------------------------
	/**
	 * パラメータ付きコンストラクタ
	 * [管理サーバ用クラス]
	 *
	 * @param inNode ノード名
	 * @param  inType デバイスタイプ
	 * @param  inName 識別名
	 * @param  inID 識別ID
	 */
	protected Device(String inNode,int inType,String inName,String inID){
		super(inNode, null);

		mType = inType;
		mName = inName;
		mID   = inID;
	}

	//----------------------------------------------------------------------------------
	/**
	 * クリア
	 *
	 */
	public void clear() {
		// mType is kept, so a cleared device still reports its old host or group type.
		mName = null;
		mID   = null;
		mList = null;
	}

	//----------------------------------------------------------------------------------
	/**
	 * デバイスタイプを返します。
	 * @return デバイスタイプ
	 */
	public int getType(){
		return mType;
	}
	//----------------------------------------------------------------------------------
	/**
	 * デバイス名を返します。
	 * @return デバイス名(UNICODE文字列)
	 */
	public String getName(){
		return mName;
	}
	//----------------------------------------------------------------------------------
	/**
	 * デバイスIDを返します。
	 * @return デバイスID(UNICODE文字列)
	 */
	public String getID(){
		return mID;
	}
	//----------------------------------------------------------------------------------
	/**
	 * サブ情報一覧を返します。
	 * @return サブ情報一覧
	 */
	public String[] getSubInfo(){
		// Never returns null: an unset list comes back as a new zero-length array, but a set list
		// is returned as the same array, not a copy.
		if( mList == null ){
			return new String[0];
		}
		return mList;
	}
	//----------------------------------------------------------------------------------
	/**
	 * デバイスタイプ文字列を返します
	 * @return デバイスタイプ文字列(UNICODE文字列)
	 */
	private String getTypeString(){
		if( mType == GROUP ){
			return STYPE_GROUP;
		}
		else if( mType == HOST ){
			return STYPE_HOST;
		}
		// Any type other than HOST or GROUP is written out as Type="".
		return "";
	}
	//----------------------------------------------------------------------------------
	/**
	 * JOBサーバ使用フラグを返します
	 * @return JOBサーバ使用：true
	 */
	public boolean isJOBServer() {
		return mbJOBServer;
	}

	//----------------------------------------------------------------------------------
	/**
	 * ホストデバイスかどうかを返します
	 * @return true : ホストデバイス / false: ホストデバイス以外
	 */
	public boolean isHost(){
		return mType == Device.HOST;
	}

	//----------------------------------------------------------------------------------
	/**
	 * グループデバイスかどうかを返します
	 * @return true : グループデバイス / false: グループデバイス以外
	 */
	public boolean isGroup(){
		return mType == Device.GROUP;
	}
	//----------------------------------------------------------------------------------
	/**
	 * IPアドレスのみで構成されているかどうかを返します
	 * @return true : IPアドレスのみ / false: IPアドレス以外が存在する
	 */
	public boolean isIP(){
		if( isGroup() ){
			return false;
		}
		
		if(mID == null || mName == null){
			return true;
		}
		
		if( (mID.length()+mName.length()) == 0){
			return false;
		}
		
		if( mID.equals(mName) ){
			return true;
		}
		
		return false;
	}
	//----------------------------------------------------------------------------------
	/**
	 * サブ情報を設定します。
	 * @param inList サブ情報一覧
	 */
	public void setSubInfo(String[] inList){
		mList=inList;
	}
	//----------------------------------------------------------------------------------
	/**
	 * タイプを設定します。
	 * @param inType 設定するタイプ
	 */
	private void setType(String inType) {
		// An unknown or null type string leaves mType unchanged.
		if( STYPE_GROUP.equals(inType) ){
			mType = GROUP;
		}
		else if( STYPE_HOST.equals(inType) ){
			mType = HOST;
		}
	}


    // <summary>
    // Set a attribute of node
    // </summary>
    public void setAttribute(String att, String value)
    {
        // Unknown attribute names are ignored. att must not be null.
        if(att.equals(ATT_TYPE)) setType( value );
        else 
        if(att.equals(ATT_NAME)) mName = value;
        else 
        if(att.equals(ATT_ID)) mID = value;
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
		// A Device has no child content, so every child node is reported as handled.
		return true; // Not contain
	}


    // <summary>
    // Make TextDocument from this entity
    // </summary>
    public String makeTextDocument()
    {
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + super.getNodeName());
            // Name and ID are written with XML escaping, and Type is always written, even when
            // empty.
            retStr.append(" " + Device.ATT_TYPE + "=\"" + getTypeString() + "\"");
            if (mName!=null) retStr.append(" " + Device.ATT_NAME + "=\"" + toXMLString(mName) + "\"");
            if (mID!=null) retStr.append(" " + Device.ATT_ID + "=\"" + toXMLString(mID) + "\"");
        retStr.append("/>\n");
  
        return retStr.toString();
    }
}
