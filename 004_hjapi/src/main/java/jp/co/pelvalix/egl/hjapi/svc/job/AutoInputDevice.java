/*
 * Device written under the element name AutoInputDevice; the copy constructor keeps only another
 * Device's type, name and ID.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.rc.Device;

public class AutoInputDevice extends Device {
	public static final String NODE = "AutoInputDevice";

	public AutoInputDevice() {
		super(NODE);
	}

	public AutoInputDevice(Device inDev) {
		super(NODE, inDev.getType(), inDev.getName(), inDev.getID());
	}
}
