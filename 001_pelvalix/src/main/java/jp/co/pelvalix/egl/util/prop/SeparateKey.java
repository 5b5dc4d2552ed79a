package jp.co.pelvalix.egl.util.prop;

/**
 * プロパティファイルの【#コメント】と【値を持っているエントリ】を繋ぐためのコメントの情報を保持するクラスです。<br>
 */
public class SeparateKey implements CommentManager {

    /** キー */
    private String mKey = null;

    /** コメント */
    private String mComment = null;

    /**
    * コンストラクタ
    *
    * @param inKey キー
    */
    public SeparateKey(String inKey) {
        // The key is the key of the entry this comment is written above when the file is saved.
        mKey = inKey;
    }

    /**
     * キーを返します。
     * @return キー
     */
    public String getKey(){
        return mKey;
    }

    /**
     * コメントを返します。
     * @return コメント
     */
    public String getComment(){
        return mComment;
    }

    /**
     * コメントを設定します。
     * @param inComment コメント
     */
    public void setComment(String inComment){
        // A null or empty comment causes no comment line to be written.
        mComment = inComment;
    }
}
