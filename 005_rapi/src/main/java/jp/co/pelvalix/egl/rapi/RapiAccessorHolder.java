/*
 * Keeps RapiAccessor instances in static state: a table keyed by resolved host address and one
 * global accessor held apart from it. put and get pass the host through createHostIP, so a name
 * and its address reach the same entry when the name resolves. hasRapi checks only the global
 * accessor set by set. All access to this state goes through methods synchronized on the class,
 * apart from hasRapi, which reaches it through the synchronized get().
 */
package jp.co.pelvalix.egl.rapi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * RapiAccessorを保持する。
 * ホストのIPアドレス単位、および全体で一つのインスタンスを保持する。
 *
 */
public class RapiAccessorHolder {

    /**
     * クライアント単位でクラスを持つ。
     */
    private static Map sRapiAccessorTbl = new HashMap();

    /**
     * Global accessor, separate from the per-host table.
     */
    private static RapiAccessor mRapiAccessor;

    /**
     * 権限情報を登録する。
     *
     * @param inetAddress ホスト名もしくはIPアドレス
     * @param accessor 権限情報
     */
    public static synchronized void put( final String inetAddress, final RapiAccessor accessor){
        try{
            final String ip = createHostIP( inetAddress);
            // Exceptions are ignored, so a failed put leaves the table unchanged.
            sRapiAccessorTbl.put( ip, accessor);
        }catch( Exception e){
            // エラーは握りつぶす。
        }
    }

    /**
     * 指定ホストの権限情報を返す
     */
    public static synchronized RapiAccessor get( final String inetAddress){
        // The host is normalized the same way as in put, so lookups by name or by address agree.
        final String ip = createHostIP( inetAddress);
        RapiAccessor accessor = null;
        try{
            accessor = ( RapiAccessor) sRapiAccessorTbl.get( ip);
        }catch( Exception e){
            // エラーは握りつぶす。
        }
        return accessor;
    }

    public static synchronized void set( final RapiAccessor accessor){
        mRapiAccessor = accessor;
    }

    public static synchronized RapiAccessor get(){
        return mRapiAccessor;
    }

    /**
     * 指定したキーのライセンス情報があるかを取得する<br/>
     * RapiAccessor#hasRapi(String)を参照。
     *
     * @param key キー
     * @return 権限情報があるか
     */
    public static boolean hasRapi( final String key){
	    // With no global accessor set, every key is reported as not licensed.
	    final RapiAccessor accessor = get();
        boolean result = false;
        if( accessor != null){
            result = accessor.hasRapi( key);
        }
        return result;
    }

    /**
     * IPアドレス
     * @param inetAddress
     * @return IP形式のアドレス。解決できない場合は引数の値
     */
    public static String createHostIP( final String inetAddress){

        String value = inetAddress;
        Exception exception = null;
        try{
            // InetAddress.getByName may do a name lookup; a literal address comes back in its text
            // form, and any failure returns the argument itself.
            final InetAddress iaddr = InetAddress.getByName( value);
            final String ip = iaddr.getHostAddress();
            value = ip;
        }catch( UnknownHostException e){
            exception = e;
            value = inetAddress;
        }catch( Exception e){
            exception = e;
            value = inetAddress;
        }
        return value;
    }
}
