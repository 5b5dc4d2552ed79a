/*
 * Defines the host entity that stands for the machine a job is executed on.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.net.UnknownHostException;

import jp.co.pelvalix.egl.hjapi.rc.HostEntity;

public class ExecuteHost extends HostEntity {
	/**
	 * Node name passed to HostEntity in both constructors, so every instance carries this tag.
	 */
	public static final String NODE = "ExecuteHost";

	public ExecuteHost() {
		super(NODE);
	}

	/**
	 * The name-or-address form can throw UnknownHostException, so HostEntity presumably resolves
	 * it while constructing.
	 */
	public ExecuteHost(String inNameOrIP) throws UnknownHostException {
		super(NODE, inNameOrIP);
	}

}
