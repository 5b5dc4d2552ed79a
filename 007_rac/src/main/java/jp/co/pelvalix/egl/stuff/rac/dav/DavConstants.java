/*
 * Holds fixed values shared by the DAV classes: the charset name for URL decoding, loopback host
 * names, the two resource-type codes, HTTP status codes and header names, the prefixed element
 * names that the XML handlers compare against, the PROPFIND request body and a list of collection
 * names.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

/**
 * HTTP プロトコル DAV拡張にて使用する定数用クラスで、
 * すべてのフィールドはstatic宣言しています。（固定値）
 */
public final class DavConstants {

    /**
     * Passed as the charset name to URLDecoder.decode when the handlers decode href text, so
     * changing it changes how percent-escapes are read.
     */
    public static final String DEF_ENC = "UTF-8"; //DEFAULT ENCODING

    /** ホスト名 */
    public static final String LOCAL_HOST = "localhost";
    public static final String LOCAL_HOST_IP = "127.0.0.1";

    /** 対象のデータ、フォルダ判定結果格納 */
    public final static int COLLECTION = 0;
    public final static int RESOURCE = 1;

    //HTTP status
    public final static int BAD_REQUEST_CODE = 400;         //400
    /**
     * HttpProperty.alreadyExists reports true only on 412, and alreadyExistsMkcol only on 405.
     */
    public final static int PRECONDITION_FAILED_CODE = 412; //412
    public final static int METHOD_NOT_ALLOWED_CODE = 405;  //405

    /** プロトコル共通情報* */
    public final static String CONTENT_LENGTH = "Content-Length";
    public final static String LAST_MODIFIED = "Last-Modified";
    public final static String DATE = "Date";

    /** プロトコルPROPFIND(XML) */
    public final static String ELEMENT_HLEF = "a:href";
    public final static String ELEMENT_DISPLAYNAME = "a:displayname";
    public final static String ELEMENT_LASTMODIFIED = "a:getlastmodified";
    public final static String ELEMENT_RESOURCETYPE = "a:resourcetype";
    public final static String ELEMENT_RESPONSE = "a:response";
    public final static String ELEMENT_COLLECTION = "a:collection";
    public final static String ELEMENT_CONTENTLENGTH = "a:getcontentlength";

    /** プロトコルPROPFINDコマンドリクエスト */
    public final static String PROPFIND_REQUEST =   "<?xml version=\"1.0\" "
            + "encoding=\"utf-8\" ?>"
            + "<propfind xmlns=\"DAV:\"><prop>"
            + "<displayname/>"
            + "<resourcetype/>"
            + "<getcontentlength/>"
            + "<getlastmodified/>"
            + "</prop></propfind>";

    /**
     * GETするのがサブフォルダの場合変換しない空ファルダ名
     */
    public final static String[] NONTARGET_COLLECTION_NAME = {
        "Network Trash Folder",
        "HFControl",
        "TheFindByContentFolder",
        "TheVolumeSettingsFolder",
        "Temporary Items"};

}
