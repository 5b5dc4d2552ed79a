/*
 * Supplies the key, sub-key and target text of a request; ProcListNameGenerator builds file names
 * from the first two.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

public interface IRequestKeyInfo {
	public String getKey();
	public String getSubKey();

	public String getTargetString();
}
