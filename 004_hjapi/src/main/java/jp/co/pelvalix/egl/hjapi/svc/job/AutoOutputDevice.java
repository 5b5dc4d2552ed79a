/*
 * Device written under the element name AutoOutputDevice; the copy constructor keeps only another
 * Device's type, name and ID.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.rc.Device;

public class AutoOutputDevice extends Device {
	public static final String NODE = "AutoOutputDevice";

	public AutoOutputDevice() {
		super(NODE);
	}

	public AutoOutputDevice(Device inDev) {
		super(NODE, inDev.getType(), inDev.getName(), inDev.getID());
	}
}
