/*
 * Models a VersionFileInfo element carrying a file path and a version name, plus a version file
 * name that is held only in memory. Every setter and clear turn null into an empty string.
 * makeTextDocument escapes both attributes with toXMLString. setAttribute unescapes parsed values
 * with toNormalString before storing them. mVersionFileName is neither written by makeTextDocument
 * nor filled by setAttribute, so it survives only through its own getter and setter.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.io.File;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * <p />
 * 版ファイル情報ノードを生成または解析するクラスです．<br />
 * VersionFileInfoノードを生成または解析する場合に使用します．
 */

public class HJVFileEntity extends HJEntity {

    public static final String NODE = "VersionFileInfo";

    // 属性
    public static final String ATT_VFILE = "FilePath";
    public static final String ATT_VNAME = "VersionName";

    // 属性値
    protected String mPath = "";
    protected String mName = "";

    /**
     * Not part of the XML form, so it is lost when this element is written and parsed again.
     */
    private String mVersionFileName = "";

    /**
     * コンストラクタ
     */
    public HJVFileEntity() {

        super(NODE, "VersionFileList");
    }

    /**
     * コンストラクタ
     * @param inNodeName
     * @param inParentNodeName
     */
    public HJVFileEntity(String inNodeName, String inParentNodeName) {

        super(inNodeName, inParentNodeName);
    }

    /**
     * コンストラクタ
     * @param inPath
     * @param inVersionName
     */
    public HJVFileEntity(File inPath, String inVersionName) {

        // this() sets the node and parent names first, then the file is turned into a path and the
        // version name is stored.
        this();

        setAttFile(inPath);
        setAttVersionName(inVersionName);
    }

    // ****************************************************
    // エクスポートメソッド
    // ****************************************************
    /**
     * clearメソッド
     */
    public void clear() {

        mPath = "";
        mName = "";
        mVersionFileName = "";
    }

    // ****************************************************
    // インポートメソッド
    // ****************************************************
    public String getAttFilePath() {

        return mPath;
    }

    /**
     * getAttVersionNameメソッド
     */
    public String getAttVersionName() {

        return mName;
    }

    public String getVersionFileName() {
        return mVersionFileName;
    }

    /**
     * @param inFile
     */
    public void setAttFile(File inFile) {

        if (inFile == null) {
            mPath = "";
            return;
        }

        // The File form stores the absolute path, so a relative File such as a/b.txt is resolved
        // against the current working directory at call time.
        mPath = inFile.getAbsolutePath();
    }

    /**
     * @param inPath
     */
    public void setAttFilePath(String inPath) {

        if (inPath == null) {
            mPath = "";
            return;
        }

        mPath = inPath;
    }

    /**
     * setAttVersionNameメソッド
     * @param inName
     */
    public void setAttVersionName(String inName) {

        if (inName == null) {
            mName = "";
            return;
        }

        mName = inName;
    }

    /**
     * @param inName
     */
    public void setVersionFileName(String inName) {
        if (inName == null) {
            mVersionFileName = "";
            return;
        }

        mVersionFileName = inName;
    }

    public String makeTextDocument() {

        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);

        // The setters never store null, so both attributes normally appear, as FilePath="" when
        // unset.
        if (mPath != null) {
            retStr.append(" " + ATT_VFILE + "=\"" + toXMLString(mPath) + "\"");
        }

        if (mName != null) {
            retStr.append(" " + ATT_VNAME + "=\"" + toXMLString(mName) + "\"");
        }

        retStr.append("/>\n");

        return retStr.toString();
    }

    public void setAttribute(String att, String value) {

        if (att.equals(ATT_VFILE)) {
            // A parsed path goes through setAttFilePath and is kept as written, not resolved to an
            // absolute path as setAttFile would do.
            setAttFilePath(toNormalString(value));
        } else if (att.equals(ATT_VNAME)) {
            setAttVersionName(toNormalString(value));
        }
    }

    public boolean setChildNode(Element inChild) {

        // Accepts any child by returning true without storing anything from it.
        return true;
    }
}
