/*
 * Times one operation and, in debug mode only, appends a comma-separated line for it to a log
 * file. Callers run start, with a command or with three strings, then end; the timing and text
 * columns are instance state, so one object tracks one measurement at a time.
 */
package jp.co.pelvalix.egl.hjapi.debug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJCommand;
import jp.co.pelvalix.egl.hjapi.user.User;

public class MeasureProcTime {
    
	private File mlog = null;
	private String mProcName = null;
	private String mCol2 = null;
	private String mCol3 = null;
	private long mStartTime = 0;
	private long mEndTime = 0;
	
	public MeasureProcTime(File inlog) {
		mlog = inlog;
	}
	
	public void start(HJCommand inCommand){
		if (ConfigMap.getDebugMode()){
			// The user node may be absent, in which case the ID and local host columns are written
			// as empty strings.
			User _user = _getUserNode(inCommand);
			String id = "";
			String local = "";
			if (_user != null){
				id = _user.getID();
				local = _user.getLocalHost();
			}
			start(inCommand.getAttType(), id, local);
		}
	}
	
	public void start(String inProcType, String inP1,String inP2
			){
		if (ConfigMap.getDebugMode()){
			mStartTime = System.currentTimeMillis();
			mEndTime = 0;
			mProcName = inProcType;
			mCol2 = inP1;
			mCol3 = inP2;
		}
	}
	
	public void end(){
		if (ConfigMap.getDebugMode()){
	    	mEndTime = System.currentTimeMillis();
	    	// 書き込みに失敗した場合は最大10回まで再試行
	    	for (int i = 0; i < 10; i++) {
		    	try {
		        	// Opened in append mode, so each call adds one line; if all ten attempts
		        	// throw, the line is dropped without any error reaching the caller.
		        	FileWriter writer = new FileWriter(mlog, true); //追記
		        	writer.write(_format());
		        	writer.close();
		        	break;
		    	} catch (IOException e) {
		    		
		    	}
	    	}
		}
	}
	
	private String _format() {
		Date st = new Date(mStartTime);
		Date ed = new Date(mEndTime);
		
		// Column order is name, third value, second value, start, end, then elapsed milliseconds;
		// for example a start of 1000 and an end of 1250 gives 250 in the last column.
		return new StringBuffer()
			.append(mProcName).append(",")
			.append(mCol3).append(",")
			.append(mCol2).append(",")
			.append(st.toString()).append(",")
			.append(ed.toString()).append(",")
			.append((mEndTime - mStartTime)).append("\n")
			.toString();
	}
	
	/**
	 * ユーザノードを取得します。
	 * @param inCommand コマンドエンティティ
	 */
	private User _getUserNode(HJCommand inCommand) {
		User node = (User)_paramSet(inCommand.getNodeParamList(), "UserInfo");
		return node;
	}

	/**
	 * 指定タイプのノードデータを抽出します。
	 * @param paramList        ノード保持リスト
	 * @param inType       取得データセットするデータのタイプ。
	 * @return             取得データ。 (検索できない場合、null値)
	 */
	private HJEntity _paramSet(List paramList, String inType) {
		if ((paramList == null) || (inType == null)) return null;
	    for (int j = 0; j < paramList.size(); j++){
	      HJEntity paramObj = (HJEntity)paramList.get(j);
	      // The first entry whose node name matches wins; every entry must be an HJEntity or the
	      // cast throws ClassCastException.
	      if (paramObj.getNodeName().equals(inType)){
	        return paramObj ;
	      }
	    }
	    return null;
	}

}
