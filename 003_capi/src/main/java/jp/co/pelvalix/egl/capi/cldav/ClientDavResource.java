/*
 * Loads ./client.ini once, when the class is first initialised, into a shared Properties object
 * and offers typed getters over it. Each getter reads one key and parses it. It falls back to a
 * default when the file was absent, the key is missing or the value does not parse, and for the
 * numeric settings a stored zero also means the default. Later changes to the file are not seen,
 * because nothing reloads it.
 */
package jp.co.pelvalix.egl.capi.cldav;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Client更新デーモンのリソース情報を保持します。<br>
 * プロパティフォルダ内のclient.iniを保持します。<br>
 *
 */
public class ClientDavResource {

    private static final String DEF_PATH = ClientDavConstants.DAV_PROP_FILE;
    /**
     * Stays null when the file does not exist; every getter then relies on the resulting
     * NullPointerException being caught so that it can return its default.
     */
    private static Properties sClRes = null;
    // 定数定義
    private static final int DEF_SOTIMEOUT = ClientDavConstants.DEF_SOTIMEOUT;
    private static final long DEF_UPDATE_SLEEPTIME = ClientDavConstants.DEF_UPDATE_SLEEPTIME;

    static {

        // The path is relative to the process working directory, so the file is found only when
        // the program runs from the folder that holds it.
        File wDef_Path = new File(DEF_PATH);
        if (wDef_Path != null && wDef_Path.exists()) {
            sClRes = load(wDef_Path);
        }

    }

    /**
     * Client更新デーモン情報取得します。<br>
     * @return Client更新デーモン情報
     */
    public static Properties getClientResource() {
        return sClRes;
    }

    /**
     * ソケットタイムアウト値取得します。<br>
     * 値が設定されていない場合、DEF_SOTIMEOUT(120秒=2分)を設定します。<br>
     * @return ソケットタイムアウト値
     */
    public static int getSoTimeOut() {
        int rst = 0;

        String lres = null;
        try {
            lres = (String)sClRes.get(ClientDavConstants.KEY_SOTIMEOUT);
            rst = Integer.parseInt(lres);
        } catch (NumberFormatException nfe) {
            rst = DEF_SOTIMEOUT;
        } catch (Exception e) {
            rst = DEF_SOTIMEOUT;
        }
        // Zero counts as unset, so an explicit 0 in the file also yields 120000, while negative
        // values pass through unchanged; for example "30000" gives 30000 and "abc" gives 120000.
        rst = rst != 0 ? rst : DEF_SOTIMEOUT;

        return rst;
    }

    /**
     * HFL更新実行間隔取得します。<br>
     * 値が設定されていない場合、DEF_UPDATE_SLEEPTIME(15000ms)を設定します。<br>
     * @return HFL更新実行間隔
     */
    public static long getUpdateSleepTime() {
        long rst = 0;

        String lres = null;
        try {
            lres = (String)sClRes.get(ClientDavConstants.KEY_UPDATE_SLEEPTIME);
            rst = Long.parseLong(lres);
        } catch (NumberFormatException nfe) {
            rst = DEF_UPDATE_SLEEPTIME;
        } catch (Exception e) {
            rst = DEF_UPDATE_SLEEPTIME;
        }
        // As with the timeout, a missing value, an unparsable value or 0 gives 15000 ms; for
        // example "5000" gives 5000.
        rst = rst != 0 ? rst : DEF_UPDATE_SLEEPTIME;

        return rst;
    }

    /**
     * DiskUsage更新実行間隔取得します。<br>
     * 値が設定されていない場合、DEF_UPDATE_SLEEPTIME(15000ms)を設定します。<br>
     * @return DiskUsage更新実行間隔
     */
    public static long getDiskUsageUpdateInterval() {
        long rst = 0;

        String lres = null;
        try {
            lres = (String)sClRes.get(ClientDavConstants.KEY_DISKUSAGE_UPDATE_INTERVAL);
            rst = Long.parseLong(lres);
        } catch (NumberFormatException nfe) {
            // Falls back to DEF_UPDATE_SLEEPTIME, which is 15000 ms, the same value as
            // DEF_DISKUSAGE_UPDATE_INTERVAL.
            rst = DEF_UPDATE_SLEEPTIME;
        } catch (Exception e) {
            rst = DEF_UPDATE_SLEEPTIME;
        }
        rst = rst != 0 ? rst : DEF_UPDATE_SLEEPTIME;

        return rst;
    }

    /**
     * ログ出力最小レベル取得します。<br>
     * 値が設定されていない場合、0を設定します。<br>
     * @return ログ出力最小レベル
     */
    public static int getDebugMode() {
        int result = 0;
        String flag = ClientDavConstants.DEBUG_MODE_DEBUG;
        int mode = 0;
        String lres = null;
        try {
            lres = (String)sClRes.get(ClientDavConstants.KEY_DEBUG_MODE);
            // A missing key passes null to changeModeToint, whose equalsIgnoreCase call then
            // throws; the catch turns that into level 0, the same as debug.
            mode = ClientDavResource.changeModeToint(lres);
        } catch (Exception e) {
            mode = 0;
        }
        result = mode;

        return result;
    }

    /**
     * Maps the case-insensitive codes d, v, n, w, e and f to 0, 10, 20, 30, 40 and 50, and any
     * other text to 0; for example "W" gives 30.
     */
    private static int changeModeToint(String flag) {
        int result = 0;
        if (flag.equalsIgnoreCase(ClientDavConstants.DEBUG_MODE_DEBUG)) {
            result = 0;
        } else if (flag.equalsIgnoreCase(ClientDavConstants.DEBUG_MODE_VERBOSE)) {
            result = 10;
        } else if (flag.equalsIgnoreCase(ClientDavConstants.DEBUG_MODE_NOTICE)) {
            result = 20;
        } else if (flag.equalsIgnoreCase(ClientDavConstants.DEBUG_MODE_WARNING)) {
            result = 30;
        } else if (flag.equalsIgnoreCase(ClientDavConstants.DEBUG_MODE_ERROR)) {
            result = 40;
        } else if (flag.equalsIgnoreCase(ClientDavConstants.DEBUG_MODE_FATAL)) {
            result = 50;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * プロパティファイルの読み込みをするメソッドです。<br>
     * @param pDavProp プロパティファイル
     * @return プロパティ情報
     */
    private static Properties load(File pDavProp) {

        if (sClRes != null) {
            return sClRes;
        }
        Properties wRes = null;

        try {
            wRes = new Properties();
            // If reading fails, the stack trace is printed and the empty or partly filled
            // Properties is still returned, so the getters then use their defaults.
            wRes.load(new FileInputStream(pDavProp));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wRes;
    }

}
