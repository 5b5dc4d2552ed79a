/*
 * Holds the parameters of one export-file request (two job IDs, two export flags, an export
 * directory, a progress ID and two log paths) and converts them to and from one self-closing XML
 * element named by NODE. Parsing code passes attribute name/value pairs to setAttribute, which
 * routes each to its setter, and makeTextDocument writes the current state back out. Path values
 * go through HJEntity.toNormalString on the way in and HJEntity.toXMLString on the way out. The
 * log paths can be checked on disk through FileOperation.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * ExportInputFile、ExportPageFile のための型
 */
public class HJExportFile extends HJEntity {
    
    /**
     * Used both as the tag written by makeTextDocument and in the base-class constructor call.
     */
    public final static String NODE = "ExportFileParams";
    
    /**
     * setAttribute matches incoming names against these with case-sensitive equals, and
     * makeTextDocument writes the same names, so changing one affects both directions.
     */
    private final static String ATT_JOBROOTID   = "JobRootID";
    private final static String ATT_JOBID       = "JobID";
    private final static String ATT_EX_FILE_INPUT     = "ExportInputFile";
    private final static String ATT_EX_FILE_PAGES   = "ExportPageFile";
    private final static String ATT_EX_DIR          = "ExportDir";
    private final static String ATT_PROGRESSID   = "ProgressID";
    private final static String ATT_LOG_SUCCESS = "SuccesslogFilePath";
    private final static String ATT_LOG_ERROR = "ErrorlogFilePath";

    /**
     * Null means unset: each String field is left out of makeTextDocument output while it is null.
     */
    private String mJobRootID = null;
    private String mJobID = null;
    
    /**
     * The flags have no unset state; they default to false and are always written.
     */
    private boolean mExInput = false;
    private boolean mExPage = false;
    
    private String mExportDir = null;
    
    private String mProgressID = null;
    private String mSuccesslog = null;
    private String mErrorlog = null;

    /**
     *  はじめのコンストラクタ
     *
     */
    public HJExportFile() {
        super(NODE,"ComResSig");
    }

    /**
     *  @param inOrg このクラスから同じクラスへのコピー
     */
    public HJExportFile(HJExportFile inOrg) {
        super(NODE,"ComResSig");
        // A null source leaves every field at its declared default instead of throwing.
        if(inOrg == null) {
            return;
        }
        setAttJobRootID(inOrg.getAttJobRootID());
        setAttJobID(inOrg.getAttJobID());    
        
        // The boolean overloads are used here, so the flags are copied as they are, without string
        // parsing.
        setAttExportInputFile(inOrg.getAttExportInputFile());
        setAttExportPageFile(inOrg.getAttExportPageFile());

        setAttExportDir(inOrg.getAttExportDir());
        
        setAttProgressID(inOrg.getAttProgressID());
        
        setAttSuccessLogFilePath(inOrg.getAttSuccessLogFilePath());
        setAttErrorLogFilePath(inOrg.getAttErrorLogFilePath());
        
    }

    /**
     *  クリアする
     *
     */
    public void clear() {
        // Restores the field initializer values, so a cleared instance serializes the same as a
        // new one.
        mJobRootID = null;
        mJobID = null;
        mExInput = false;
        mExPage = false;
        mExportDir = null;
        mProgressID = null;
        mSuccesslog = null;
        mErrorlog = null;
    }


    public String getAttJobRootID() {
        return mJobRootID;
    }

    public String getAttJobID() {
        return mJobID;
    }

    public boolean getAttExportInputFile() {
        return mExInput;
    }

    public boolean getAttExportPageFile() {
        return mExPage;
    }

    public String getAttExportDir() {
        return mExportDir;
    }

    public String getAttProgressID() {
        return mProgressID;
    }

    public String getAttSuccessLogFilePath() {
        return mSuccesslog;
    }

    public String getAttErrorLogFilePath() {
        return mErrorlog;
    }

    public void setAttJobRootID(String inStr) {
        mJobRootID = inStr;

    }

    public void setAttJobID(String inStr) {
        mJobID = inStr;
    }
    
    public void setAttExportInputFile(boolean inValue) {
        mExInput = inValue;
        return ;
    }

    public void setAttExportPageFile(boolean inValue) {
        mExPage = inValue;
        return ;
    }

    public void setAttExportDir(String inValue) {
        mExportDir = inValue;
        return ;
    }
    
    public void setAttProgressID(String inValue) {
        mProgressID = inValue;
        return ;
    }

    public void setAttSuccessLogFilePath(String inValue) {
        mSuccesslog = inValue;
        return ;
    }

    public void setAttErrorLogFilePath(String inValue) {
        mErrorlog = inValue;
        return ;
    } 


    /**
     * Used only by setAttribute: null or empty text is ignored and the previous flag is kept, so
     * ExportInputFile="" does not turn a true flag false; any other text goes to
     * StrTo.StrToBoolean.
     */
    private void setAttExportInputFile(String inStr) {
        if(inStr == null) return;
        if(0 == inStr.length()) return;
        mExInput = StrTo.StrToBoolean(inStr); 
    }

    /**
     * Same rule for the page flag: null or empty input leaves mExPage unchanged.
     */
    private void setAttExportPageFile(String inStr) {
        if(inStr == null) return ;
        if(0 == inStr.length() ) return ;
        mExPage = StrTo.StrToBoolean(inStr); 
    }

    public boolean existsSuccesslog() {
        return FileOperation.IsExistFile(mSuccesslog);
    }

    public boolean existsErrorlog() {
       return FileOperation.IsExistFile(mErrorlog); 
    }

    /**
     *  このクラスのテキスト文書を作成する
     *  @return テキスト文書
     */
    public String makeTextDocument() {
        // Optional attributes are appended only when non-null, in a fixed order. Example: with
        // only mJobRootID = "R1", the result is <ExportFileParams JobRootID="R1"
        // ExportInputFile="false" ExportPageFile="false"/> and a newline.
        StringBuffer retStr = new StringBuffer(); 
        retStr.append("<" + NODE);
        if (mJobRootID != null) {
            retStr.append(" " + ATT_JOBROOTID +"=\"" + mJobRootID +"\"");
        }
        if (mJobID != null) {
            retStr.append(" " + ATT_JOBID +"=\"" + mJobID +"\"");
        }
        
        retStr.append(" " + ATT_EX_FILE_INPUT +"=\"" + mExInput +"\"");
        retStr.append(" " + ATT_EX_FILE_PAGES +"=\"" + mExPage +"\"");
        
        if (mExportDir != null) {
            // Only the directory and the two log paths pass through toXMLString; the ID values are
            // appended exactly as stored.
            retStr.append(" " +  ATT_EX_DIR +"=\"" + HJEntity.toXMLString(mExportDir) +"\"");
        }
    
        if (mProgressID != null) {
            retStr.append(" " + ATT_PROGRESSID +"=\"" + mProgressID +"\"");
        }
        if (mSuccesslog != null) {
            retStr.append(" " +  ATT_LOG_SUCCESS +"=\"" + HJEntity.toXMLString(mSuccesslog) +"\"");
        }
        if (mErrorlog != null) {
            retStr.append(" " +  ATT_LOG_ERROR +"=\"" + HJEntity.toXMLString(mErrorlog) +"\"");
        }
       
        retStr.append("/>\n");

        return retStr.toString();
    }

    /**
     * 属性をセットする
     *
     * @param att 属性名
     * @param value 値
     */
    public void setAttribute(String att, String value) {

        // att must be non-null because equals is called on it; a name that matches no branch is
        // ignored.
        if(att.equals(ATT_JOBROOTID)) {
            setAttJobRootID(value);
            return;
        }

        if(att.equals(ATT_JOBID)) {
            setAttJobID(value);
            return;
        }
        
        if(att.equals(ATT_EX_FILE_INPUT)) {
            // This resolves to the private String overload, so the text goes through its
            // null/empty guard.
            setAttExportInputFile(value);
            return;
        }
        
        if(att.equals(ATT_EX_FILE_PAGES)) {
            setAttExportPageFile(value);
            return;
        }
        
        if(att.equals(ATT_EX_DIR)) {
            setAttExportDir(HJEntity.toNormalString(value));
            return;
        }

        if(att.equals(ATT_PROGRESSID)) {
            setAttProgressID(value);
            return;
        }
        if(att.equals(ATT_LOG_SUCCESS)) {
            setAttSuccessLogFilePath(HJEntity.toNormalString(value));
            return;
        }

        if(att.equals(ATT_LOG_ERROR)) {
            setAttErrorLogFilePath(HJEntity.toNormalString(value));
            return;
        }
    }

    /**
     * 子ノードをセットする
     *
     * @param inChild 子ノードのエレメント
     * @return 成功ならtrue
     */
    public boolean setChildNode(Element inChild) {
        // No child element is handled, so every call reports failure.
        return false;
    }

}
