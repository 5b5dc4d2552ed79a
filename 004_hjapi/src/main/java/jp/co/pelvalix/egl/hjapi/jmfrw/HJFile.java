/*
 * Carries one FileParams element: a file name plus a start and an end page number. The fields are
 * filled from attribute strings through setAttribute and written back as a single self-closing tag
 * by makeTextDocument. The value -1 in either page field means not set, and clear() returns all
 * three fields to that unset state.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJFile extends HJEntity{
    public static final String NODE = "FileParams";
    private static final String ATT_ASFILENAME = "FileName";
    private static final String ATT_STARTFILEPAGENO = "StartFilePageNo";
    private static final String ATT_ENDFILEPAGENO = "EndFilePageNo";

    private String mFileName = null;        //ファイル名
    /**
     * Because -1 marks an unset page, makeTextDocument leaves the attribute out for it, so a page
     * number of -1 can never be written, even if set explicitly.
     */
    private int mStartFilePageNo = -1;      //開始ページ番号
    private int mEndFilePageNo = -1;        //終了ページ番号

    public HJFile() {
        super(NODE, "AssignPageParams");
    }

    public void clear() {
        mFileName = null;
        mStartFilePageNo = -1;
        mEndFilePageNo = -1;
    }

    public String getAttFileName() {
        return mFileName;
    }

    public int getAttStartFilePageNo() {
        return mStartFilePageNo;
    }

    public int getAttEndFilePageNo() {
        return mEndFilePageNo;
    }

    public void setAttFileName(String inValue) {
        mFileName = inValue;
    }

    public void setAttStartFilePageNo(int inValue) {
        mStartFilePageNo = inValue;
    }

    /**
     * An absent or empty attribute value leaves the current page number as it is instead of
     * resetting it to -1; any other text is converted by StrTo.StrToInt.
     */
    public void setAttStartFilePageNo(String inValue) {
        if (inValue == null || inValue.length() == 0) {
            return;
        }
        mStartFilePageNo = StrTo.StrToInt(inValue);
    }

    public void setAttEndFilePageNo(int inValue) {
        mEndFilePageNo = inValue;
    }

    /**
     * Follows the same rule as the start page: null or empty input is ignored and the previous
     * value is kept.
     */
    public void setAttEndFilePageNo(String inValue) {
        if (inValue == null || inValue.length() == 0) {
            return;
        }
        mEndFilePageNo = StrTo.StrToInt(inValue);
    }

    /**
     * Attribute names are compared exactly, and any name other than the three constants is ignored
     * without error. The file name is passed through toNormalString before it is stored, while the
     * page numbers go through the String setters above.
     */
    @Override
    public void setAttribute(String att, String value) throws ServiceImplException {
        if (att.equals(ATT_ASFILENAME)) {
            this.setAttFileName(toNormalString(value));
        } else if (att.equals(ATT_STARTFILEPAGENO)) {
            this.setAttStartFilePageNo(value);
        } else if (att.equals(ATT_ENDFILEPAGENO)) {
            this.setAttEndFilePageNo(value);
        }
    }

    /**
     * FileParams takes no child elements here: every child is refused by returning false.
     */
    @Override
    public boolean setChildNode(Element inChild) {
        return false;
    }

    /**
     * Writes only the attributes that are set, always in the order FileName, StartFilePageNo,
     * EndFilePageNo. For example, file name a.pdf, start page 3 and end page -1 give <FileParams
     * FileName="a.pdf" StartFilePageNo="3"/> followed by a newline.
     */
    @Override
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);
        if (mFileName != null) {
            retStr.append(" " + ATT_ASFILENAME + "=\"" + toXMLString(mFileName) + "\"");
        }
        if (mStartFilePageNo != -1) {
            retStr.append(" " + ATT_STARTFILEPAGENO + "=\"" + mStartFilePageNo + "\"");
        }
        if (mEndFilePageNo != -1) {
            retStr.append(" " + ATT_ENDFILEPAGENO + "=\"" + mEndFilePageNo + "\"");
        }
        retStr.append("/>\n");

        return retStr.toString();
    }
}
