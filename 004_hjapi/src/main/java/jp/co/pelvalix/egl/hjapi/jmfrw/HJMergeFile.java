/*
 * Describes one MergeFile entry: a path and a replacement name, kept in the inherited mPath and
 * mName, read through setAttribute and written back as a self-closing tag.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

public class HJMergeFile extends HJVFileEntity {

	public static final String NODE = "MergeFile";
	public static final String ATT_VFILE="Path";
	public static final String ATT_VNAME="ReplaceName";

	public HJMergeFile() {
		// The second argument equals HJMergeFileList.NODE, the list element that holds these
		// entries.
		super(NODE,"MergeFileList");
	}

	public void setAttribute(String att, String value) {
		// Path goes to setAttFilePath and ReplaceName goes to setAttVersionName. Both are
		// normalized here and escaped with toXMLString on output.
		if ( att.equals(ATT_VFILE) ) { setAttFilePath(toNormalString(value)); }
		else if ( att.equals(ATT_VNAME) ) { setAttVersionName(toNormalString(value)); }
	}

	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<MergeFile");
		if ( mPath != null ) {
			retStr.append(" "+ATT_VFILE+"=\""+toXMLString(mPath)+"\"");
		}
		if ( mName != null ) {
			retStr.append(" "+ATT_VNAME+"=\""+toXMLString(mName)+"\"");
		}
		retStr.append("/>\n");
		return retStr.toString();
	}

}
