/*
 * Sets the JVM-wide https.proxyHost and https.proxyPort system properties; a null or empty host
 * changes nothing, and an empty port sets only the host.
 */
package jp.co.pelvalix.pia.util;

/**
 * プロキシーユーティリティです.
 */
public class ProxyUtil {

	/**
	 * プロキシー情報を設定します.
	 * @param pProxyHost Proxyホスト
	 * @param pProxyPort Proxyポート
	 */
	public static void setProxyInfo(String pProxyHost, String pProxyPort) {
		if (null == pProxyHost || "".equals(pProxyHost)) {
			return;
		}
		System.setProperty("https.proxyHost", pProxyHost);
		if (null == pProxyPort || "".equals(pProxyPort)) {
			return;
		}
		System.setProperty("https.proxyPort", pProxyPort);
	}
}
