/*
 * Carries the OutputFile attribute of an scr:FilePath element, stored as given by setAttribute and
 * written back as one self-closing tag.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

public class HJFilePath extends HJEntity {
    public static final String NODE = "scr:FilePath";

    private static final String ATT_OUTPUT_FILE = "OutputFile";

    /**
     * A new object starts with an empty string, so it writes OutputFile with an empty value,
     * whereas after clear() the field is null and the attribute is left out entirely.
     */
    private String mOutputFile = "";

    public HJFilePath() {
        super(NODE, "ComResSig");
    }

    public void clear() {
        mOutputFile = null;
    }

    public String getAttOutputFile() {
        return mOutputFile;
    }

    public void setAttOutputFile(String inValue) {
        mOutputFile = inValue;
    }

    @Override
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);
        // The value is written with XML escaping, like HJFile's file name.
        if (mOutputFile != null) {
            retStr.append(" " + ATT_OUTPUT_FILE + "=\"" + toXMLString(mOutputFile) + "\"");
        }
        retStr.append("/>\n");
        return retStr.toString();
    }

    @Override
    public void setAttribute(String att, String value) {
        // Unlike HJFile's file name, the value is stored without going through toNormalString; any
        // other attribute name is ignored.
        if (att.equals(ATT_OUTPUT_FILE)) {
            this.setAttOutputFile(value);
        }
    }

    /**
     * No child elements are accepted; every child is refused by returning false.
     */
    @Override
    public boolean setChildNode(Element inChild) {
        return false;
    }

}
