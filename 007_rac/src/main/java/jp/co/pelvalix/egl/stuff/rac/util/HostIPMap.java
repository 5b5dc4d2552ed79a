/*
 * Caches host-name to IP-address text lookups in the inherited HashMap. getIP resolves a host on
 * its first request through put(String), which strips any ":port" and asks InetAddress. A failed
 * lookup is not cached, so getIP returns null and the next call tries again.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public class HostIPMap extends HashMap {
	/** HOST:PORT 区切り文字列 */
	private static final String PORT_SEPARATOR = ":";

	/**
	 * 指定したホスト名→IPアドレスを取得.
	 * 指定したホスト名→IPアドレス変換結果を持たない場合は、追加して、返却。
	 * 
	 * @param hostname DNS
	 * @return IPアドレス
	 */
	public String getIP(String hostname) {

		// まだ追加してなければ追加
		if (!super.containsKey(hostname)) {
			// This is the one-argument put below, not HashMap.put; the key keeps its port while
			// the lookup uses the host only.
			put(hostname);
		}

		return (String)super.get(hostname);
	}

	/**
	 * 指定したホスト名→IPアドレスを追加.
	 * 変換失敗の場合は、追加しない。
	 * 
	 * @param hostname DNS
	 */
	public void put(String hostname) {

		String ip = changeHostToIp(hostname);
		// ＩＰ取得失敗の場合は、追加しない。
		if (ip == null) {
			return;
		}

		super.put(hostname, ip);
	}

	/** 
	 * ホスト名からIPアドレスを取得します。取得できない場合はnullを返します。
	 */
	protected String changeHostToIp(String host) {
			String host0 = null;
			InetAddress add = null;
			host0 = getHostNameWithoutPort(host);
			try {
				add = InetAddress.getByName(host0);
			} catch(UnknownHostException uhe) {
				// IPが取得できない場合
				return null;
			} catch(Exception e) {
				// 上記以外のエラー
				return null;
			}
			// IPのみ変換
			return add.getHostAddress();
	}

	/**
	 * 指定したホストの名前に:ポートが付加している場合は取り除きます。
	 */
	protected static String getHostNameWithoutPort(String host) {
		String hostWithoutPort = host;
		// :ポートが付加されているホスト名の場合は取り除きます。
		int portIndex = hostWithoutPort.indexOf(PORT_SEPARATOR);
		if (portIndex != -1) {
			hostWithoutPort = hostWithoutPort.substring(0, portIndex);
		}
		return hostWithoutPort;
	}

}
