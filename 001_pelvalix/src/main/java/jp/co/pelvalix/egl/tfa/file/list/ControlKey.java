/*
 * Holds the keys of control lines in a list file; each starts with '%', the character
 * ListFileExReader checks to tell a control line from a file line and that ControlLine prepends
 * when a key lacks it.
 */
package jp.co.pelvalix.egl.tfa.file.list;

/**
 * <p>title: ControlKey</p>
 * <p>Description: コントロールキー</p>
 */
public interface ControlKey {
    public static final char CONTROL_KEY_PREFIX = '%';
    public static final String PREPARE_COPY = "%copy";
    public static final String PREPARE_MOVE = "%move";
    public static final String PREPARE_DIRECT = "%direct";
    public static final String POST_DELETE = "%end_delete";
    public static final String POST_KEEP = "%end_keep";
    public static final String POST_MOVE = "%end_move";
    public static final String POST_COPY = "%end_copy";
    public static final String POST_OPTION_DELETE = "%end_op_delete";
    public static final String ORDER_CODE = "%ordercode";
}
