package jp.co.pelvalix.egl.stuff.rac.util;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * URLの操作を行うユーティリティクラスです。
 */
public class RacUtil {
    /**
     * Only this exact lowercase prefix is treated as a scheme; getURLWithoutHost cuts by its
     * length and changeDnsToIp re-adds it.
     */
    private static final String HTTP_SCHEME = "http://";
    private static final String PATH_SEPARATOR = "/";
    private static final String PORT_SEPARATOR = ":";
    private static final String KAMMA = ".";

    private static final String LOCAL_HOST = "localhost";
    private static final String LOCAL_HOST_IP = "127.0.0.1";

    private RacUtil() {}

    public static String getLocalIP() {
        String localIP = null;
        try {
            localIP = InetAddress.getLocalHost().getHostAddress();
        }
        catch(Exception e) {
            localIP = LOCAL_HOST_IP;
        }
        return localIP;
    }

    /**
     * URLのホスト名＋ディレクトリ名を返します。
     * 例 http://www.host.example/product/ → www.host.example/product/
     *
     * @param URL URL
     */
    public static String getHostDirName(String URL){
        String NewURL = null;
        if (URL == null) return NewURL;
        if (URL.equals("")) return NewURL;
        NewURL = URL;
        if (NewURL.startsWith("http://")){
            NewURL = NewURL.substring(7);
        }
        return NewURL;
    }

    /**
     * ホスト名の前半部分を返します。
     * つまり、ドットまでの部分を返します。
     * 例 http://www.host.example:8085/ → www
     * @param URL URL
     * @return ホスト名の前半部分。存在しなかった場合はnull
     */
    public static String getHostNameWithoutSuffix(String URL) {
        // The full host name is looked up first; only if that fails is the part before the first
        // dot tried. A name that resolves to itself, such as a literal IPv4 address, is returned
        // whole so its dots are not cut.
        if (URL == null) return null;
        String HostNameWithoutPort = getHostNameWithoutPort(URL);
        InetAddress host = getByName(HostNameWithoutPort);
        if (host == null){
            String tmp = HostNameWithoutPort;
            HostNameWithoutPort = removeSuffix(HostNameWithoutPort);
            // removeSuffix returns its input unchanged when there is no dot, so equality means
            // there was nothing to shorten.
            if (tmp.equals(HostNameWithoutPort)) return null;
            host = getByName(HostNameWithoutPort);
            if (host == null) return null;
        }
        if (host.getHostAddress().equals(HostNameWithoutPort)){
            return HostNameWithoutPort;
        }
        // The port is still attached here, which the dot or colon search below relies on:
        // "www:8085" gives "www".
        String AuthorityName = getHostName(URL);

        int kammaIndex = AuthorityName.indexOf(KAMMA);
        int portSeparatorIndex = AuthorityName.indexOf(PORT_SEPARATOR);
        // ドットがなければポート区切りまで、ドットがあればドットまで
        if (kammaIndex == -1 && portSeparatorIndex > -1){
            kammaIndex = portSeparatorIndex;
        }
        int index = kammaIndex;
        if (index != -1){
            return AuthorityName.substring(0, index);
        }else{
            return AuthorityName;
        }
    }

    /**
     * Returns null instead of throwing when the name cannot be resolved, after printing the stack
     * trace.
     */
    private static InetAddress getByName(String host){
        InetAddress host_ip = null;
        try{
            host_ip = InetAddress.getByName(host);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return host_ip;
    }

    /**
     * "a.b.c" gives "a". With no dot, indexOf gives -1 and substring throws, and the caught
     * exception returns the input unchanged.
     */
    private static String removeSuffix(String host){
        String newhost = host;
        try{
            int index = host.indexOf(".");
            newhost = host.substring(0, index);
        }catch(Exception ex){
            return newhost;
        }
        return newhost;
    }

    /**
     * 与えられたURLのホスト名と必要であればポート番号を返します。
     *
     */
    public static String getHostName(String URL) {
        if (URL == null) return null;
        String HostAndDir = getHostDirName(URL);
        if (HostAndDir == null) return null;
        int index = HostAndDir.indexOf(PATH_SEPARATOR);
        String HostName = null;
        if ( index >= 0){
            HostName = new String(HostAndDir.substring(0,
                                                       index));
        }else{
            HostName = new String(HostAndDir);
        }
        return HostName;
    }

    /**
     * 与えたれたURLのホスト名、ドメイン名からIPを返す。
     * @param URL URL
     * @return ホスト名またはIP
     */
    public static String getHostIP(String URL){
        if (URL == null) return null;
        String hosturl = getHostName(URL);
        hosturl = changeDnsHostToIp(hosturl);
        return hosturl;
    }

    /**
     * ポート番号、パスをのぞくホスト名だけを返す。
     * @param URL URL
     * @return ポート番号、パスをのぞくホスト名だけを返す。
     */
    public static String getHostNameWithoutPort(String URL){
        // The URL must be non-null and non-empty, because getHostName returns null for those and
        // indexOf is then called on the result. "a.example:8080" becomes "a.example".
        String hosturl = getHostName(URL);
        int index = hosturl.indexOf(PORT_SEPARATOR);
        if (index != -1){
            hosturl = hosturl.substring(0, index);
        }
        return hosturl;
    }

    /**
     * URLのホスト名を除いたディレクトリ名を返します。
     * http://host.example:8080/a/b/ → /a/b/
     *
     * @param URL URL
     */
    public static String getDirName(String URL) {
        String NewURL = null;
        if (URL == null) return NewURL;
        NewURL = getHostDirName(URL);
        if (NewURL == null) return NewURL;
        String HostName = getHostName(NewURL);
        if (HostName == null) return NewURL=null;
        // The scheme-less string starts with the host, so this index is 0 and the substring starts
        // right after the host and port.
        int index = NewURL.indexOf(HostName);
        NewURL = NewURL.substring(index + HostName.length());
        if (!NewURL.endsWith(PATH_SEPARATOR)){
            NewURL = NewURL + PATH_SEPARATOR;
        }
        return NewURL;
    }

    /**
     * フォルダ名から一番最後のフォルダ名を取り出します。
     *
     * @param FolderPath フォルダ名
     * @return 最後のフォルダ名。ファイルの場合はファイル名
     */
    public static String getLastFolderName(String FolderPath){
        // File.getName gives the last name element by the platform separator, and File
        // normalization drops a trailing separator first, so "/a/b/" gives "b".
        if (FolderPath == null) return null;
        String LowerFolderPath = FolderPath;
        try{
            File Folder = new File(FolderPath);
            LowerFolderPath = Folder.getName();
        }catch(Exception ex){}
        return LowerFolderPath;
    }

    /**
     * Turns platform separators into "/". On a platform whose separator is already "/", the path
     * is returned unchanged; on Windows, "C:\a\b" becomes "C:/a/b".
     */
    public static String replacePath(String path){
        if (path == null) return null;
        String pathSeparator = File.separator;
        char[] old = pathSeparator.toCharArray();
        char new1 = PATH_SEPARATOR.toCharArray()[0];
        if (path.indexOf(pathSeparator) > -1){
            path = path.replace(old[0], new1);
        }
        return path;
    }

    /**
     * フォルダを作成します。
     * 指定フォルダ名と要求フォルダ名の文字列のまるめ込みはします。
     * ファイルの場合は作成できません。
     */
    public static boolean mkdir(String path){
        if (path == null) return false;
        path = replacePath(path);

        File folder = new File(path);
        // exists() is also true for a plain file, so an existing file at the path also yields
        // true.
        if (folder.exists()) return true;

        // mkdirs creates any missing parent folders too, and returns false if any part cannot be
        // created.
        boolean useless = folder.mkdirs();
        return useless;
    }

    /**
     * フォルダを削除します。
     * 存在しない場合はfalseを返します。
     */
    public static boolean deletedir(String path) {
        boolean success = false;
        if (path == null) return success;
        path = replacePath(path);
        File folder = new File(path);
        if (!folder.exists()){
            return success;
        }else{
            // File.delete removes only a file or an empty folder, so a folder with contents gives
            // false.
            return folder.delete();
        }
    }

    /**
     * URL(文字列)から1階層上のURLを返す。
     */
    public static String getHigherURL(String URL) {
        if (URL == null) return "";
        String PathSeparator = PATH_SEPARATOR;

        int index = URL.lastIndexOf(PathSeparator);
        String HigerURL = "";
        if (index != -1){
            HigerURL = URL.substring(0, index);
        }

        return HigerURL;
    }

    /**
     * フルパスからファイル名を取り出します。
     * java.io.Fileクラスを利用しています。
     *
     * @param FullPath フルネーム
     * @return 抜き取ったファイル名。存在しなかった場合はそのまま返します
     */
    public static String getFileName(String FullPath){
    	// Same File.getName behaviour as getLastFolderName: "/dir/f.txt" gives "f.txt".
    	if (FullPath == null) return null;
        String FileName = FullPath;
        try{
            File file = new File(FullPath);
            FileName = file.getName();
        }catch(Exception ex){}
        return FileName;
    }

    /**
     * ホストIPを抜いたURLを返します。
     * http://127.0.0.1:8080/index.html → /index.html
     */
    public static String getURLWithoutHost(String URL){
        String HostName = getHostName(URL);
        if (HostName == null) return URL;
        String useless = new StringBuffer().append(HTTP_SCHEME).append(HostName).toString();
        return URL.substring(useless.length());
    }

    /**
     * URLのドメイン名をIPに変換します。
     *
     * @param URL URL
     * @return 変換後の新しいURL。失敗した場合はドメイン名を返します
     */
    public static String changeDnsToIp(String URL){
        // Only the host is replaced by its resolved address; the port and path after it are kept.
        // If the lookup fails, just the host name without port is returned, not a URL.
        InetAddress host_ip = null;
        boolean HasHTTP = false;
        if (URL.indexOf(HTTP_SCHEME) >= 0){
            HasHTTP = true;
        }
        String host_ip_s = null;
        try{
            host_ip = InetAddress.getByName(getHostNameWithoutPort(URL));
        }catch(UnknownHostException ex){
            ex.printStackTrace();
            return getHostNameWithoutPort(URL);
        }catch(Exception ex){
            ex.printStackTrace();
            return getHostNameWithoutPort(URL);
        }
        host_ip_s = host_ip.getHostAddress();
        String NewURL = null;
        String host = getHostName(URL);
        // The host-with-port string is searched so the index lands on the host; the substring then
        // uses only the portless length, which keeps ":8080".
        int index = URL.indexOf(host);
        // Everything after the host name, the port included, is kept.
        String path = URL.substring(index + getHostNameWithoutPort(URL).length());
        StringBuffer sb = new StringBuffer();
        if (HasHTTP)
            sb.append(HTTP_SCHEME);
        sb.append(host_ip_s);
        sb.append(path);
        NewURL = sb.toString();
        return NewURL;
    }

    /**
     * URLのドメイン名をIPアドレスに変換します。
     * 入力パラーメータにはhttp://は存在しません。
     *
     * @param host ホスト名
     * @return 変換後のホスト名。プロトコルはなし。入力に何もなかった場合はそのまま
     */
    public static String changeDnsHostToIp(String host){
        String HostName = null;
        HostName = getHostNameWithoutSuffix(host);
        if (HostName == null) return host;
        InetAddress host_ip = null;
        try{
            host_ip = InetAddress.getByName(HostName);
        }catch(UnknownHostException ex){
            ex.printStackTrace();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        if (host_ip == null) return host;
        return host_ip.getHostAddress();
    }

    /**
     * URLのポート番号を返す。
     * ポート番号がなければ80を返す。
     */
    public static int getPortFromURL(String URL){
        // "h.example:8085" gives 8085; a non-numeric port such as "h:x" leaves 80. index > 0 means
        // a leading ":" is not read as a port.
        int port = 80;
        String hostName = getHostName(URL);
        int index = hostName.indexOf(PORT_SEPARATOR);
        if (index > 0){
            try{
                port = Integer.parseInt(hostName.substring(index + 1));
            }catch(NumberFormatException ex){
                ex.printStackTrace();
            }
        }
        return port;
    }

    /**
     * パスの最後に文字コード"/"がついていなければ、ついているパスを返します。
     *
     * @param path パス
     * @return 最後に"/"があるパス。入力パラメータに入力が何もない場合そのまま返します
     */
    public static String addSeparator(String path){
        String Path = null;
        // Backslashes are converted only in the value returned when the path already ends in "/".
        // Otherwise the unconverted path gets "/" appended, so "a\b" gives "a\b/".
        Path = path.replace('\\', '/');
        try{
            int len = path.length();
            int index = path.lastIndexOf(PATH_SEPARATOR);
            if (len-1 == index) return Path;
            String NewPath = new StringBuffer().append(path).append(PATH_SEPARATOR).toString();
            Path = NewPath;
        }catch(Exception ex){
            return path;
        }
        return Path;
    }

    /**
     * 最後に文字コード"/"がついているパスから"/"を抜いたパスを返します。
     *
     * @param path "/"のついているパス
     * @return "/"を抜いたパス。入力にパスがなければそのまま返します
     */
    public static String removeSeparator(String path){
        String Path = null;
        // Only one trailing "/" is removed: "a/b//" gives "a/b/". The backslash-converted form is
        // returned only when there was no trailing "/".
        Path = path.replace('\\', '/');
        try{
            int len = path.length();
            int index = path.lastIndexOf(PATH_SEPARATOR);
            if (len == index + 1){
                Path = path.substring(0, index);
            }
        }catch(Exception ex){
            return path;
        }
        return Path;
    }

    /**
     * URLから"://"を抜いた文字列を返します。
     * http://a.host.exampleの場合、a.host.exampleを返します。
     */
    public static String getAuth(String URL){
        String auth = URL;
        try{
            URL source = new URL(URL);
            auth = source.getAuthority();
        }catch(MalformedURLException ex){
        }catch(Exception ex){
        }
        return auth;
    }

    /**
     * Any URL java.net.URL cannot parse gives false, and so does any other protocol such as
     * "https".
     */
    public static boolean isHttp(String URL){
        URL source = null;
        boolean success = false;
        try{
            source = new URL(URL);
            if (source.getProtocol().equals("http")){
                success = true;
            }
        }catch(MalformedURLException ex){
            return false;
        }
        return success;
    }

    /**
     * Takes the host without the port from a parsed URL; unparsable input gives false.
     */
    public static boolean isLocalHostFromUrl(String url){
        URL source = null;
        String host = null;
        try{
            source = new URL(url);
            host = source.getHost();
        }catch(MalformedURLException ex){
            return false;
        }catch(Exception ex){
            return false;
        }
        return isLocalHost(host);
    }

    public static boolean isLocalHost(String host) {
        try {
            if (host == null) return false;
            else if (host.equalsIgnoreCase(LOCAL_HOST)) return true;
            else {
                String host_ip = changeDnsHostToIp(host);
                if (host_ip.equals(LOCAL_HOST_IP)) return true;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
