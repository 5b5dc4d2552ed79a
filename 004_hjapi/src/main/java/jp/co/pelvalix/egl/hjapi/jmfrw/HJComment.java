/*
 * Represents a Comment element whose text body is the node value kept by HJEntity, with an
 * optional NewJobName attribute. On output, the text and the name are escaped with toXMLString; on
 * input, the name is unescaped with toNormalString.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 *
 * Comment リフレクター機能
 *
 */
public class HJComment extends HJEntity {
	/** Comment */
    public static final String NODE = "Comment";
    /** NewJobName属性 */
    private static final String ATT_NAME = "NewJobName";

    /** NewJobName属性 */
    private String		mName = null;

    public HJComment() {
        super(NODE, "Any");
    }

    /**
     * Copies the text only when the source has one, then copies the name, which may be null.
     */
    public HJComment(HJComment inComment) {
        super(NODE, "Any");

        if (null == inComment) {
            return;
        }

        String val = inComment.getNodeValue();
        if(val != null) {
        	setNodeValue(val);
        }
    	setAttName(inComment.getAttName());
     }

     /**
     * コメントを作成する。
     * @param inComment
      */
    public HJComment( String inComment ) {
        super(NODE, "Any");
        setNodeValue(inComment);
    }

	/**
	 * フィールド値をクリアする。
	 *
	 */
    public void clear() {
        // Resets only the NewJobName; the comment text in the node value is left as it is.
        mName = null;
    }

    /**
     * コメントを返す。
     *
     * @return コメントボディ
     */
    public String getCommentString() {
        return getNodeValue();
    }

    /** @return NewJobName属性 */
    public String getAttName() { return mName; }

    /**
     * コメント文字列を設定する。
     *
     * @param inStr
      */
    public void setCommentString( String inStr ) {
        setNodeValue(inStr);
    }

    public void setAttName(String inStr) { mName = inStr;}

    /**
     * XMLドキュメントを作成する。
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE );
        if (null != mName) {
            retStr.append(" " + ATT_NAME + "=\"" + toXMLString(mName) + "\"" );
        }
        // The body follows the open tag directly with no line break, so the whole comment sits on
        // one line, and a null body yields an empty element.
        retStr.append(">");

        String value = super.getNodeValue();
        if (value != null) {
        	retStr.append(toXMLString(value));
        }

        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }

    /*
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String, java.lang.String)
     */
    public void setAttribute(String att, String value) {
        if (att.equals(ATT_NAME)) {
            setAttName(toNormalString(value));
        }
    }

    /*
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
     */
    public boolean setChildNode(Element inChild) {
        // Nested elements are not modelled, so every child is accepted without being stored.
        return true;
    }
}
