/*
 * Holds the text of a Comment element and writes it back as <Comment>text</Comment>, with the node
 * value escaped by toXMLString. Attributes are ignored and no child is stored.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

public class CommentEntity extends HJEntity {

	public static final String NODE = "Comment";

	public CommentEntity() {
		super( NODE, "JobProperty" );
	}
	public CommentEntity( CommentEntity inSrc ) {
		super( inSrc );
	}
	public void clear() {
	}
	// Do Nothing
	public void setAttribute( String att, String value ) {}
	/**
	 * Reports true although nothing is read from the child.
	 */
	public boolean setChildNode( Element inChild ) {
		// 子要素はない
		return true;
	}

	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();
		retStr.append( "<" + CommentEntity.NODE + ">" );
		retStr.append( toXMLString( super.getNodeValue() ) );
		retStr.append( "</" + CommentEntity.NODE + ">\n" );
		return retStr.toString();
	}
}
