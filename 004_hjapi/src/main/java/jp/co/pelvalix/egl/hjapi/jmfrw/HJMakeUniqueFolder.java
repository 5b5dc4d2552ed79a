/*
 * Stores the single URL attribute of a MakeUniqueFolderParams element, reads it through
 * setAttribute, writes it back as a self-closing tag, and accepts no child elements.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJMakeUniqueFolder extends HJEntity {
	public static final String NODE = "MakeUniqueFolderParams";
	private static final String ATT_URL ="URL";

	private String mURL = null;

	public HJMakeUniqueFolder() {
		super(NODE, "ComResSig");
	}

	public void clear() {
		mURL = null;
	}

	public String getAttURL() {
		return mURL;
	}

	public void setAttURL(String inValue) {mURL = inValue;}

	public void setAttribute(String att, String value) throws ServiceImplException {
		if ( att.equals(ATT_URL) ) { setAttURL(value); }
	}

	public boolean setChildNode(Element inChild) {
		return false;
	}

	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		//<<MakeUniqueFolderParamsタグ>>
		retStr.append("<MakeUniqueFolderParams");
		//URL=""
		if ( mURL != null ) {
			// The URL is neither normalized on input nor escaped with toXMLString on output, so
			// its text passes through unchanged in both directions.
			retStr.append(" " + ATT_URL + "=\"" + mURL + "\"");
		}

		retStr.append("/>\n");

		return retStr.toString();
	}

}
