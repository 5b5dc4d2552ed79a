/*
 * Host entity whose type name is "SubmitHost"; each constructor passes that name on to HostEntity,
 * together with a source entity or the optional host name or IP text, which may throw
 * UnknownHostException.
 */
package jp.co.pelvalix.egl.hjapi.rc;

import java.net.UnknownHostException;

public class SubmitHost extends HostEntity {

	// Entityの型名
	public final static String NODE = "SubmitHost";

	public SubmitHost() {
		// New コンストラクタ
		super(NODE);
	}

	public SubmitHost(String inNameOrIP) throws UnknownHostException{
		// New コンストラクタ
		super(NODE, inNameOrIP);
	}

	public SubmitHost(String inName, String inIPString) throws UnknownHostException {
		// New コンストラクタ
		super(NODE, inName, inIPString);
	}
	
	public SubmitHost(SubmitHost inSrc){
		super(inSrc);
	}
	
	public Object clone(){
		SubmitHost newEntity = null;
		// Narrows the superclass copy back to SubmitHost so callers get the subclass type without
		// casting themselves.
		newEntity = (SubmitHost)super.clone();
		return(newEntity);
	}	
}
