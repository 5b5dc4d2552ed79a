/*
 * Holds one server's name, IP address string, port number, post directory and an optional nested
 * Device, and reads them from or writes them to an XML element. Values arrive through the
 * constructors, the public setters, or setAttribute and setChildNode while an element is parsed.
 * makeTextDocument writes them back as one element, with the Device as its only child. Two
 * constructors resolve the host through InetAddress, so they can block on a name lookup and throw
 * UnknownHostException. The copy constructor and clone both give the copy its own Device object.
 */
package jp.co.pelvalix.egl.hjapi.rc;

import java.net.InetAddress;
import java.net.UnknownHostException;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * サーバ情報を表す為のクラス
 *
 */
public class HostEntity extends HJEntity {
    public static final String NODE = "Host";

    private static final String ATT_NAME     = "Name";
    private static final String ATT_IP_STR   = "IPAddressStr";
    private static final String ATT_PORT_NO  = "PortNo";
    private static final String ATT_POST_DIR = "PostDir";
	
	private String mName     = null;
	private String mIPString = null;
	
	/**
	 * -1 means no port. makeTextDocument writes the port only when it is above zero.
	 */
	private int    mPortNo = -1;
	
    private String mPostDir = null;

    private Device mDevice = null;
	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
     *
	 */
	public HostEntity(){
		super(NODE, "Any");
	}
	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
     * @param inNode ノード名
	 */
	public HostEntity(String inNode){
		super(inNode, "Any");
	}
	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ
     * @param inNodeName ノード名
     * @param inNameOrIP サーバ名もしくはIPを指定
     * @throws UnknownHostException 未知のホスト名であった場合
	 */
	public HostEntity(
		String inNodeName,
		String inNameOrIP
    ) throws UnknownHostException
    {
		super(inNodeName, "Any");

		InetAddress svrAddr;
		// Resolves the name or address. Whatever form the argument took, the stored name becomes
		// the canonical host name and the IP becomes the textual address. An unknown host throws
		// here.
		svrAddr = InetAddress.getByName(inNameOrIP);
		mName   = svrAddr.getCanonicalHostName();
		mIPString=svrAddr.getHostAddress();
	}

	//----------------------------------------------------------------------------------
	/**
	 * コンストラクタ(パラメータ付き)
     * @param inNodeName ノード名
     * @param inName    サーバ名
     * @param inIP	サーバIP
	 */
	public HostEntity(
		String inNodeName,
		String inName,
        String inIP
    ) throws UnknownHostException
    {
		super(inNodeName, "Any");

		mName   = inName;
		mIPString=inIP;
		//--------------------------------------------------------
		// IP指定のみの場合は設定
		//--------------------------------------------------------
		if( (inIP == null) || ("".equals(inIP)) ){
			InetAddress svrAddr;
			svrAddr = InetAddress.getByName(inName);
			mName   = svrAddr.getCanonicalHostName();
			mIPString=svrAddr.getHostAddress();
		}
	}
	//----------------------------------------------------------------------------------
	/**
	 * ホスト情報クラスのコピーコンストラクタ
     * @param inSrc コピー元クラス
	 */
	public HostEntity( HostEntity inSrc ){
		super(inSrc);

		mName     = inSrc.mName;
		mIPString = inSrc.mIPString;
		mPortNo   = inSrc.mPortNo;
		mPostDir  = inSrc.mPostDir;
        // The Device is copied with its own copy constructor, so the two entities do not hold the
        // same Device object. That copy still shares the sub-info array of the source Device.
        if( inSrc.mDevice != null ){
            mDevice = new Device(inSrc.mDevice);
        }
	}
	//----------------------------------------------------------------------------------
	/**
	 * 同一ホスト情報のクローンを作成します
	 * @return 同一ホスト情報
	 */
	public Object clone() {
        // The copy's Device is replaced by mDevice.clone() rather than left as whatever
        // super.clone() set.
        HostEntity newEntity = (HostEntity) super.clone();
        if( mDevice != null ){
            newEntity.mDevice = (Device)mDevice.clone();
        }
		return newEntity;
	}
	//----------------------------------------------------------------------------------
	/**
	 * クリア
	 *
	 */
	public void clear() {
		mName     = null;
		mIPString = null;
        mPostDir  = null;
        // The Device is cleared before the reference is dropped. setNodeDevice stores the caller's
        // object as is, so anyone else holding that Device also sees its name, ID and sub-info
        // emptied.
        if( mDevice != null ){
            mDevice.clear();
        }
        mDevice = null;
	}
	//----------------------------------------------------------------------------------
	/**
	 * サーバ名を取得
     * @return サーバ名
	 */
	public String getAttName() {
		return mName;
	}
	//----------------------------------------------------------------------------------
	/**
	 * サーバIPを取得
     * @return サーバIP
	 */
	public String getAttIPAddress() {
		return mIPString;
	}
	//----------------------------------------------------------------------------------
	/**
	 * ポート番号を取得
     * @return ポート番号
	 */
	public int getAttPortNo() {
		return mPortNo;
	}
    //----------------------------------------------------------------------------------
    /**
     * 投入先ディレクトリを取得
     * @return 投入先ディレクトリ
     */
    public String getAttPostDir() {
        return mPostDir;
    }
    //----------------------------------------------------------------------------------
    /**
     * NodeDeviceを取得
     * @return NodeDevice
     */
    public Device getNodeDevice() {
        return mDevice;
    }
	//----------------------------------------------------------------------------------
	/**
	 * ポート番号を設定
     * @param inNo ポート番号
	 */
	public void setAttPortNo(int inNo)
	{
		mPortNo = inNo;
	}
    //----------------------------------------------------------------------------------
    /**
     * 投入先ディレクトリを設定
     * @param inDir 投入先ディレクトリ
     */
    public void setAttPostDir( String inDir )
    {
        mPostDir = inDir;
    }
    //----------------------------------------------------------------------------------
    /**
     * NodeDeviceを設定
     * @param inDev デバイス情報
     */
    public void setNodeDevice( Device inDev )
    {
        mDevice = inDev;
    }


    private void setAttName( String inName )
    {
        // A null value leaves the current name unchanged.
        if (inName == null) return;
        mName = inName;
    }

    private void setAttIPAddress( String inIP )
    {
        // Same rule as the name: null keeps the current IP.
        if (inIP == null) return;
        mIPString = inIP;
    }

	/**
	 * Set port number
	 * @param inPort inPort as String
	 */
	private void setAttPortNo(String inPort)
    {

		// Null or empty text keeps the current port, which stays -1 if never set. Any other text
		// goes through StrTo.StrToInt.
		if( (inPort == null) || (inPort.length() == 0) ){
			return;
		}

		mPortNo = StrTo.StrToInt(inPort);
	}






	/**
	 * IP is equal
	 * @param inIP inIP
	 * @return boolean
	 */
	public boolean equalsIP(String inIP){
		// With no stored IP the answer is false, even if inIP is null. Otherwise the comparison is
		// exact text, so a host name never equals a stored numeric address.
		if( mIPString == null ){
			return false;
		}
		return mIPString.equals(inIP);
	}
    /**
     * 投入先ディレクトリが "flc" であるかを判定します
     * @return boolean
     */
    public boolean isPostToFlc() {
        if (mPostDir == null)
            return false;
        // Case is ignored, so "FLC" or "Flc" also count.
        return mPostDir.equalsIgnoreCase("flc");
    }


    /**
     * Make TextDocument from this entity
     * @return String
     */
    public String makeTextDocument(){
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + super.getNodeName());
        // Only the name is passed through toXMLString. The IP and post directory are written as
        // stored.
        if (mName!=null) retStr.append(" " + HostEntity.ATT_NAME + "=\"" + HJEntity.toXMLString(mName) + "\"");
        if (mIPString!=null) retStr.append(" " + HostEntity.ATT_IP_STR + "=\"" + mIPString + "\"");
        if (mPostDir!=null) retStr.append(" " + HostEntity.ATT_POST_DIR + "=\"" + mPostDir + "\"");
        if (mPortNo>0) retStr.append(" " + HostEntity.ATT_PORT_NO + "=\"" + mPortNo + "\"");
        // Without a Device the element closes itself. With one, the Device's own element is nested
        // inside and a closing tag follows: <Host Name="a">, then the Device line, then </Host>.
        if (mDevice==null) {
            retStr.append("/>\n");
        } else {
            retStr.append(">\n");
            retStr.append(mDevice.makeTextDocument());
            retStr.append("</" + super.getNodeName() + ">\n");
        }

        return retStr.toString();
    }

    /**
     * Set attribute
     * @param att att
     * @param value value
     */
    public void setAttribute(String att, String value)
    {
        // Attribute names must match exactly, and unknown ones are ignored. Only the name goes
        // through toNormalString before it is stored.
        if (att.equals(HostEntity.ATT_NAME)) setAttName(toNormalString(value));
        else
        if (att.equals(HostEntity.ATT_IP_STR)) setAttIPAddress(value);
        else
        if (att.equals(HostEntity.ATT_PORT_NO)) setAttPortNo(value);
        else
        if (att.equals(HostEntity.ATT_POST_DIR)) setAttPostDir(value);
    }

    /**
     * Set subnode value
     * @param inChild inChild as Element
     * @return boolean boolean
     * @throws ServiceImplException raised when error detected
     */
    public boolean setChildNode(Element inChild)
        throws ServiceImplException
    {
            String childNodeName = inChild.getNodeName();

            // A Device child is parsed by init and replaces any Device set before, so with several
            // Device children the last one wins. Any other child returns false to report that it
            // was not handled.
            if (childNodeName.equals(Device.NODE)) {
                Device newObj = new Device();
                newObj.init(inChild);
                setNodeDevice(newObj);
            }
            else {
                return false;
            }
        return true;
    }



}
