/*
 * Holds the file path, property keys and defaults that ClientDavResource reads: a 120000 ms socket
 * timeout, 15000 ms update and disk-usage intervals, and the single-letter debug-mode codes that
 * ClientDavResource maps to log levels 0 to 50.
 */
package jp.co.pelvalix.egl.capi.cldav;

public class ClientDavConstants {

    public static final String DAV_PROP_FILE = "./client.ini";
    public static final String KEY_SOTIMEOUT = "SOCKET_TIMEOUT";
    public static final int DEF_SOTIMEOUT = 120000;
    public static final String KEY_UPDATE_SLEEPTIME = "HFL_SLEEPTIME";
    public static final String KEY_DISKUSAGE_UPDATE_INTERVAL = "DISKUSAGE_UPDATE_INTERVAL";
    public static final String KEY_DEBUG_MODE = "DEBUG_MODE";
    public static final long DEF_UPDATE_SLEEPTIME = 15000;
    public static final long DEF_DISKUSAGE_UPDATE_INTERVAL = 15000;
    public static final String DEBUG_MODE_DEBUG = "d";
    public static final String DEBUG_MODE_VERBOSE = "v";
    public static final String DEBUG_MODE_NOTICE = "n";
    public static final String DEBUG_MODE_WARNING = "w";
    public static final String DEBUG_MODE_ERROR = "e";
    public static final String DEBUG_MODE_FATAL = "f";

}
