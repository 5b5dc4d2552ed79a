/*
 * Names the page inspection status strings and ranks them so the most significant status can be
 * picked from a space-separated list. getStatusHighPriority relies on getStatusPriority, where a
 * smaller number means a higher rank.
 */
package jp.co.pelvalix.egl.capi.procjob;

import java.util.StringTokenizer;

/**
 * Page Inspectionステータス。
 */
public class PageInspectionStatus {
	//PJレベルのfirstproofステータス
	public static final String getFirstProofStatus(){
		return "FirstProof";
	}
	public static final String getSameStatus(){
		return "Same";
	}
	public static final String getDifferentStatus(){
		return "Different";
	}
	public static final String getUnconfirmedStatus(){
		// The unconfirmed state is null, which getStatusPriority ranks 4, the same as an unknown
		// string.
		return null;
	}
	
	public static final int getStatusPriority(String _pjStatusStr){
		//"Different"が最上位となる(値が小さいほど優先度が高い)
		int retVal = 4;
		if(_pjStatusStr == null){
			return retVal;
		} 
		if(_pjStatusStr.equals(getDifferentStatus())){
			return 1;  
		}else if(_pjStatusStr.equals(getFirstProofStatus())){
			return 2;
		}else if(_pjStatusStr.equals(getSameStatus())){
			return 3;
		}
		return retVal;
	}

	public static final String getStatusHighPriority(String _pjStatusListStr){
		String retStr = null;
		int tmpPriority ;
		int targetPriority;
		if(_pjStatusListStr == null){
			return retStr;
		} 
		// Only spaces separate tokens, and a token replaces the current pick only with a strictly
		// smaller rank. So ties keep the earlier token, and unknown tokens never win, leaving
		// null. For example, "Same Different FirstProof" picks Same (3 < 4), then Different (1 <
		// 3), and keeps it against FirstProof (2).
		StringTokenizer st = new StringTokenizer(_pjStatusListStr.trim(), " ");
		while( st.hasMoreTokens() ){
			String token = st.nextToken();
			tmpPriority = getStatusPriority(token);
			targetPriority = getStatusPriority(retStr);
			if (tmpPriority < targetPriority){
				retStr = token;
			}
		}
		return retStr;
	}

}
