package jp.co.pelvalix.egl.util.prop;

/**
 * <P>
 * コメント情報を保持する Entry に implements するインターフェースです。
 * </P>
 */
public interface CommentManager {

    /**
     * <P>
     * コメントを取得します。
     * </P>
     * 
     * @return String　コメント
     */
    public String getComment();
    
    /**
     * <P>
     * コメントを設定します。
     * </P>
     * 
     * @param pComment コメント
     */
    public void setComment(String pComment);
    
}
