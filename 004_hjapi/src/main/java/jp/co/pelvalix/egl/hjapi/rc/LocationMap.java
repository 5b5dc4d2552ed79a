/*
 * Loads a device map XML file into three maps (hosts, input groups and output groups) and answers
 * lookups of hosts by ID or name and of the groups that contain a host. load clears the maps and
 * reads each DevicePool element into hosts. It then reads each DeviceLinkPool element into groups,
 * whose members are taken from the hosts already read, and finally sets the loaded flag. Groups
 * are kept as LBGroup objects that hold their member host Devices in link order. load, clear and
 * the list and search methods are synchronized on the map object.
 */
package jp.co.pelvalix.egl.hjapi.rc;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * RCマップ保持クラス
 *
 */

public class LocationMap {

    /**
     *  LBグループ格納用クラス
     *
     */
    private class LBGroup extends Device{
		/**
		 * Member hosts in the order of their selected DeviceLink elements. The first one is
		 * treated as the group's main host.
		 */
		final ArrayList mHost=new ArrayList();

		public LBGroup(int inType,String inName,String inID){
			super(inType,inName,inID);
		}

		public void clear(){
			mHost.clear();
			super.clear();
		}
	}

	/**
	 * Indexed by AR_H, AR_GI and AR_GO. Hosts are keyed by their DevicePool ID attribute; input
	 * and output groups are keyed by group ID.
	 */
	private final HashMap[] mRes={new HashMap(),new HashMap(),new HashMap()};

	protected final static int AR_H = 0;
	protected final static int AR_GI = 1;
	protected final static int AR_GO = 2;

    /**
     * Set only after a load completes. Neither clear nor a failed load resets it.
     */
    private boolean bLoad=false;

    private final static String NODE_DEVICEPOOL  = "DevicePool";
    private final static String NODE_DEVICELINKPOOL  = "DeviceLinkPool";
    private final static String NODE_DEVICEINFO  = "DeviceInfo";
    private final static String ATT_DTYPE = "DeviceType";
    private final static String VAL_DTYPE_PREPRESS = "PrePress";
    private final static String NODE_DEVICE  = "Device";
    private final static String ATT_HOST_NAME = "HostName";
    private final static String ATT_IP_ADDRESS = "IPAddress";
    private final static String ATT_ID = "ID";
    private final static String ATT_JOB_SW = "Job";
    
    private final static String NODE_RECORDER_LIST = "RecorderList";
    private final static String NODE_GROUPLIST  = "GroupList";
    private final static String ATT_USAGE = "Usage";
    private final static String VAL_USAGE_INPUT = "Input";
    private final static String VAL_USAGE_OUTPUT = "Output";
    private final static String NODE_GROUP  = "Group";
    private final static String ATT_GROUP_NAME = "GroupName";
    private final static String ATT_GROUP_ID = "ID";
    private final static String NODE_DEVICELINK  = "DeviceLink";
    private final static String ATT_RREF="rRef";
    private final static String ATT_SELECTED="selected";

	private final static String NODE_RECORDER  = "Recorder";
	private final static String ATT_CLASS_NAME = "ClassName";

    //----------------------------------------------------------------------------------
    /**
	 * データをクリアする
	 */
	public synchronized void clear(){
		Iterator it;
		// Each entity is cleared before its map is emptied. For an LBGroup this also empties its
		// member list.
		for( int i=0; i<mRes.length; i++ ){
			it = mRes[i].values().iterator();
			while(it.hasNext()){
				HJEntity ent = (HJEntity)it.next();
				ent.clear();
			}
			mRes[i].clear();
		}
	}
    //----------------------------------------------------------------------------------
	/**
	 * ホスト一覧を返します。
	 * @return ホスト一覧
	 */
	protected synchronized Device[] getHosts(){
		return (Device[])mRes[AR_H].values().toArray(new Device[mRes[AR_H].size()]);
	}
    //----------------------------------------------------------------------------------
	/**
	 * Inputグループ一覧を返します。
	 * @return Inputグループ一覧
	 */
	protected synchronized Device[] getInputGroup(){
		return (Device[])mRes[AR_GI].values().toArray(new Device[mRes[AR_GI].size()]);
	}
    //----------------------------------------------------------------------------------
	/**
	 * Outputグループ一覧を返します。
	 * @return Outputグループ一覧
	 */
	protected synchronized Device[] getOutputGroup(){
		return (Device[])mRes[AR_GO].values().toArray(new Device[mRes[AR_GO].size()]);
	}
    //----------------------------------------------------------------------------------
	/**
	 * ロード済みフラグを取得します。
	 * @return true : ロードずみ　／ false : ロードされていない
	 */
	protected final boolean getLoadFlg(){
		return bLoad;
	}
	//----------------------------------------------------------------------------------
	/**
	 * 指定したホストは登録されているかどうかを返します。
	 * @param  inIPAddress サーバ名or IP
	 * @return 登録済み ? true / false
	 */
	protected synchronized boolean isRegistHost(String inIPAddress){
        return searchHost(inIPAddress) != null;
	}


	//----------------------------------------------------------------------------------
	/**
	 * 指定したグループのメインホストを返す
	 * @param inGroup グループ情報
	 * @return メインサーバ情報　　見つからない場合は null
	 */
	public synchronized Device searchMainHostInGroup(Device inGroup){

		//--------------------------------------------------------
		// LBグループの場合
		//--------------------------------------------------------
		if( inGroup instanceof LBGroup ){
			LBGroup g = (LBGroup)inGroup;
			Iterator it = g.mHost.iterator();
			// An LBGroup answers directly from its own list: the first member, or null if it has
			// none.
			if( !it.hasNext() ) return null;
			else return (Device)it.next();
		}

		//--------------------------------------------------------
		// 名前からLBグループを検索する
		//--------------------------------------------------------
		String gID = inGroup.getID();
		LBGroup g;
		// Any other Device is matched by ID against the input groups, then the output groups. The
		// first matching group with at least one member gives its first member. For example, a
		// Device(GROUP, "G", "10") built elsewhere finds the loaded group whose ID is "10".
		for( int i=AR_GI; i<=AR_GO; i++ ){
			Iterator it1 = mRes[i].values().iterator();
			while(it1.hasNext()){
				g = (LBGroup)it1.next();
					if( gID.equals(g.getID()) ){
					Iterator it2 = g.mHost.iterator();
						if( it2.hasNext() ) return (Device)it2.next();
					}
			}
		}
		return null;
	}



	//	----------------------------------------------------------------------------------
	/**
	 * 指定されたホストの情報を返します。
	 * @param  inServerStr サーバ名or IP
	 * @return ホスト情報     存在しなければnullを返します。
	 */
	protected synchronized Device searchHost(String inServerStr){
		Iterator it = mRes[AR_H].values().iterator();
		Device d;
		while(it.hasNext()){
			d = (Device)it.next();
			// The ID must match exactly, but the name ignores case, so "hosta" finds a host named
			// "HostA". inServerStr must not be null. The first match in the map's iteration order
			// is returned.
			if( inServerStr.equals(d.getID()) || inServerStr.equalsIgnoreCase(d.getName()) ){
				return d;
			}
		}
		return null;
	}
    //	----------------------------------------------------------------------------------
	/**
	 * 指定されたホストが含まれるグループ情報を返します。
	 * @param inMode モード(1:入力グループ 2:出力グループ)
	 * @param inServerStr ホストのサーバ名or IP
	 * @return グループ情報     存在しなければ空の配列を返します。
	 */
	protected synchronized Device[] searchGroup(int inMode,String inServerStr){
		HashMap map;
		// Only AR_GI (1) and AR_GO (2) are valid modes. Any other mode gives an empty array.
		switch(inMode){
			case AR_GI:
				map = mRes[AR_GI];
				break;
			case AR_GO:
				map = mRes[AR_GO];
				break;
			default :
				return new Device[0];
		}
		ArrayList res = new ArrayList();
		Iterator it = map.values().iterator();
		LBGroup d;
		while(it.hasNext()){
			d = (LBGroup)it.next();
			Iterator it2 = d.mHost.iterator();
			while( it2.hasNext()) {
				Device host = (Device)it2.next();
				if( inServerStr.equals(host.getID()) || inServerStr.equalsIgnoreCase(host.getName()) ){
					res.add(d);
					// Stops at the first matching member, so each group appears at most once in
					// the result.
					break;
				}
			}
		}

		return (Device[])res.toArray(new Device[res.size()]);
	}
	//	----------------------------------------------------------------------------------
	/**
	 * 指定したファイルからLocationMapをロードします。
	 * @param  inPath ファイルパス
	 * @exception ServiceImplException 処理中に起こった例外
	 */
	public synchronized void load(File inPath) throws ServiceImplException{
		try {
            // The old data is removed before parsing, so after a failed load the maps hold only
            // what was read before the error.
            clear();

			//--------------------------------------------------------
			// XML 内容を取り込み Document 化
			//--------------------------------------------------------

	        DocumentBuilderFactory dbfactory =
	              DocumentBuilderFactory.newInstance();
	        // 外部エンティティは読み込まない
	        dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        dbfactory.setExpandEntityReferences(false);
	        DocumentBuilder builder = dbfactory.newDocumentBuilder();
	        Document doc = builder.parse(inPath.toURI().toString());

	        Element root = doc.getDocumentElement();

			NodeList childs = root.getChildNodes();
			Node child;
			// Children are handled in document order, and groups look up their members in the host
			// map. A DevicePool must therefore come before the DeviceLinkPool that refers to it;
			// hosts read later are not linked.
			for( int i=0; i<childs.getLength(); i++ ){
				child = childs.item(i);
				if( NODE_DEVICEPOOL.equals(child.getNodeName()) ){
					getHosts( (Element)child );
				}
				else if( NODE_DEVICELINKPOOL.equals(child.getNodeName()) ){
					getGroups( (Element)child );
				}
			}
            // Reached only when the whole file was read without an exception.
            bLoad = true;
		}
		catch( Exception e ){
            StringBuffer sb = new StringBuffer();

            sb.append("XMLLoadError:[LocationMap::load]\n");
            sb.append("  Exception:[" + e.getClass().getName() + ":" + e.getMessage());
			// Any failure while parsing or reading the file is reported as error 10006, with the
			// exception's class and message.
			throw new ServiceImplException( 10006 , sb.toString());
		}
	}
    /**
     *  取得したノードからホスト情報を作成
     * @param inDevicePool Element
     */

    private void getHosts(Element inDevicePool) {
        Element device;
		NodeList deviceInfos = inDevicePool.getElementsByTagName(NODE_DEVICEINFO );
		for( int j=0; j<deviceInfos.getLength(); j++ ){
			Element deviceInfo = (Element)deviceInfos.item(j);
			String type = deviceInfo.getAttribute(ATT_DTYPE);
			// Only DeviceInfo elements whose DeviceType is PrePress give hosts.
			// getElementsByTagName searches all descendants, not only direct children.
			if( VAL_DTYPE_PREPRESS.equals(type) ){
				NodeList devices = deviceInfo.getElementsByTagName(NODE_DEVICE );
				for( int k=0; k<devices.getLength(); k++ ){
					device = (Element)devices.item(k);
					// HostName becomes the name, IPAddress becomes the ID, and the Job attribute
					// decides the JOB server flag. In DOM, an absent attribute reads as an empty
					// string.
					Device d = new Device( Device.HOST,
								device.getAttribute(ATT_HOST_NAME),
								device.getAttribute(ATT_IP_ADDRESS),
								device.getAttribute(ATT_JOB_SW)
							);

					NodeList childs = device.getChildNodes();
					Node child;
					for(int m=0; m<childs.getLength(); m++){
						child = childs.item(m);
						// Only direct RecorderList children are read. If there are several, the
						// last one sets the sub-info.
						if( NODE_RECORDER_LIST.equals(child.getNodeName()) ){
							d.setSubInfo( getRecoderNickName( (Element)child ) );
						}
					}
					// Keyed by the Device element's ID attribute, which DeviceLink rRef values
					// refer to. A repeated ID replaces the earlier host.
					mRes[AR_H].put(device.getAttribute(ATT_ID),d);
				}
			}

		}
    }
    /**
     * 取得したノードからグループ情報を構成
     * @param inDeviceLinkPool Element
     */
	private void getGroups(Element inDeviceLinkPool){
        Element grouplist;
		NodeList grouplists = inDeviceLinkPool.getElementsByTagName(NODE_GROUPLIST );
		for( int j=0; j<grouplists.getLength(); j++ ){
			grouplist = (Element)grouplists.item(j);
			String usage = grouplist.getAttribute(ATT_USAGE);
			HashMap result =null;
			if( VAL_USAGE_INPUT.equals(usage) ){
				result = mRes[AR_GI];
			}
			else if( VAL_USAGE_OUTPUT.equals(usage) ){
				result = mRes[AR_GO];
			}
			else{
				// Group lists with any other Usage are skipped.
				continue;
			}

			Element group;
			NodeList groups = grouplist.getElementsByTagName(NODE_GROUP);
			for( int k=0; k<groups.getLength(); k++ ){
				group = (Element)groups.item(k);

				LBGroup d = new LBGroup( Device.GROUP,
									group.getAttribute(ATT_GROUP_NAME),
									group.getAttribute(ATT_GROUP_ID));

				NodeList devicelinks = group.getElementsByTagName(NODE_DEVICELINK);
				Element devicelink;
				ArrayList names = new ArrayList();
				for( int m=0; m<devicelinks.getLength(); m++ ){
					devicelink = (Element)devicelinks.item(m);
					String sbFlg = devicelink.getAttribute(ATT_SELECTED);
					// Only links whose selected flag StrTo.StrToBoolean accepts are used, and rRef
					// values with no matching host are dropped. For example, selected links to
					// hosts "a" and "x", where only "a" was loaded, leave one member and one name.
					if( StrTo.StrToBoolean(sbFlg) ){
                        Device host = (Device)mRes[AR_H].get(devicelink.getAttribute(ATT_RREF));
						if( host != null ){
							names.add(host.getName());
							d.mHost.add(host);
						}
					}
				}
				// A group's sub-info is the names of its members, in the same order as mHost.
				d.setSubInfo( (String[])(names.toArray(new String[names.size()])));
				// A repeated group ID within the same usage replaces the earlier group.
				result.put(d.getID(),d);
			}
		}
	}

    /**
	 * Get Nickname of Recoders from they node
     * @param inRecorderList RecorderList Node
     * @return String[] Nickname of Recoders
     */
	private String[] getRecoderNickName(Element inRecorderList){
		NodeList recorders = inRecorderList.getElementsByTagName(NODE_RECORDER);
		Element recorder;

		// One entry per Recorder descendant, holding its ClassName, or an empty string where that
		// attribute is absent.
		String[] rec_names = new String[recorders.getLength()];
		for( int j=0; j<recorders.getLength(); j++ ){
			recorder = (Element)recorders.item(j);
			rec_names[j]=recorder.getAttribute(ATT_CLASS_NAME);
		}
		return rec_names;
	}




}
