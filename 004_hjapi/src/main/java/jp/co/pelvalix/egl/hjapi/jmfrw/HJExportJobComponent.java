/*
 * Holds the parameters of one export-job-component request and converts them to and from one
 * self-closing XML element named by NODE. setAttribute routes each parsed attribute name/value
 * pair to a setter, converting the mode through ExportModeTypeDef.lookup and the tar-name flag
 * through StrTo.StrToBoolean. makeTextDocument writes the state back in a fixed attribute order.
 * The copy constructor and clear duplicate or reset that state.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.svc.job.ExportModeTypeDef;

import org.w3c.dom.Element;

/**
 * ExportJobComponent のための型
 */
public class HJExportJobComponent extends HJEntity {
    
    public final static String NODE = "ExportJobComponentParams";
    
    private final static String ATT_JOBROOTID   = "JobRootID";
    private final static String ATT_COMPONENTID = "ComponentID";
    private final static String ATT_RELATIVEPATH = "RelativePath";
    private final static String ATT_EXPORTMODE  = "ExportMode";
    private final static String ATT_TARNAME_ADD_DATE = "TarNameAddDate";
    private final static String ATT_PROGRESS_ID   = "ProgressID";


    private String      mJobRootID = null;
    private String      mComponentID = null;
    private String      mRelativePath = null;
    /**
     * The mode and the flag always start with a value and are always written; Normal and false are
     * also the values clear restores.
     */
    private ExportModeTypeDef mMode = ExportModeTypeDef.Normal;
    private boolean     mTarNameAddDate = false;
    private String      mProgressID = null;

    public HJExportJobComponent() {
        super(NODE,"ComResSig");
    }

    /**
     *  @param inOrg このクラスから同じクラスへのコピー
     */
    public HJExportJobComponent(HJExportJobComponent inOrg) {
        super(NODE,"ComResSig");
        // A null source leaves all fields at their declared defaults.
        if(inOrg == null) {
            return;
        }
        setAttJobRootID(inOrg.getAttJobRootID());
        setAttComponentID(inOrg.getAttComponentID());
        setAttRelativePath(inOrg.getAttRelativePath());
        // The typed overloads are used, so the mode and the flag are copied directly instead of
        // being parsed again from text.
        setAttExportMode(inOrg.getAttExportMode());
        setAttTarNameAddDate(inOrg.getAttTarNameAddDate());
        setAttProgressID(inOrg.getAttProgressID());
    }
    
    /**
     *  クリアする
     *
     */
    public void clear() {
        mJobRootID = null;
        mComponentID = null;
        mRelativePath = null;
        mMode = ExportModeTypeDef.Normal;
        mTarNameAddDate = false;
        mProgressID = null;
    }

    public String getAttJobRootID() {
        return mJobRootID;
    }
    public String getAttComponentID() {
        return mComponentID;
    }
    public String getAttRelativePath() {
        return mRelativePath;
    }
    public ExportModeTypeDef getAttExportMode() {
        return mMode;
    }
    public boolean getAttTarNameAddDate() {
        return mTarNameAddDate;
    }
    public String getAttProgressID() {
        return mProgressID;
    }

    public void setAttJobRootID(String inStr) {
        mJobRootID = inStr;
    }
    public void setAttComponentID(String inStr) {
        mComponentID = inStr;
    }
    public void setAttRelativePath(String inStr) {
        mRelativePath = inStr;
    }
    public void setAttExportMode(String inStr) {
        // Whatever ExportModeTypeDef.lookup returns for the text, including for unrecognized text,
        // is stored as is.
        mMode = ExportModeTypeDef.lookup(inStr);
    }
    public void setAttExportMode(ExportModeTypeDef inMode) {
        mMode = inMode;
    }
    public void setAttTarNameAddDate(String inStr) {
        // Unlike the flags in HJExportFile, there is no null or empty check here; the text goes
        // straight to StrTo.StrToBoolean, so an empty attribute still overwrites the current flag.
        mTarNameAddDate  = StrTo.StrToBoolean(inStr);
    }
    public void setAttTarNameAddDate(boolean inBool) {
        mTarNameAddDate  = inBool;
    }

    public void setAttProgressID(String inValue) {
        mProgressID = inValue;
        return ;
    }
    /**
     * 属性をセットする
     *
     * @param att 属性名
     * @param value 値
     * @throws ServiceImplException 
     */
    public void setAttribute(String att, String value) throws ServiceImplException {

        // att must be non-null; a name that matches no branch is ignored without error.
        if(att.equals(ATT_JOBROOTID)) {
            setAttJobRootID(value);
            return;
        }
        if(att.equals(ATT_COMPONENTID)) {
            setAttComponentID(value);
            return;
        }
        if(att.equals(ATT_RELATIVEPATH)) {
            // Only the relative path is normalized here, and it is also the only value passed
            // through toXMLString in makeTextDocument.
            setAttRelativePath(toNormalString(value));
            return;
        }
        if(att.equals(ATT_EXPORTMODE)) {
            setAttExportMode(value);
            return;
        }
        if(att.equals(ATT_TARNAME_ADD_DATE)) {
            setAttTarNameAddDate(value);
            return;
        }
        if(att.equals(ATT_PROGRESS_ID)) {
            setAttProgressID(value);
            return;
        }
        
    }

    /**
     * 子ノードをセットする
     * 子ノードは無いので常にfalse
     *
     * @param inChild 子ノードのエレメント
     * @return 成功ならtrue
     */
    public boolean setChildNode(Element inChild) {
        return false;
    }

    /**
     *  このクラスのテキスト文書を作成する
     *  @return テキスト文書
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer(); 
        // Example: a new instance with only ComponentID "C1" set produces
        // <ExportJobComponentParams ComponentID="C1" ExportMode="…" TarNameAddDate="false"/> and a
        // newline, where ExportMode holds the type name of Normal.
        retStr.append("<" + NODE);

        if (mJobRootID != null) {
            retStr.append(" " + ATT_JOBROOTID +"=\"" + mJobRootID +"\"");
        }
        if (mComponentID != null) {
            retStr.append(" " + ATT_COMPONENTID +"=\"" + mComponentID +"\"");
        }
        if (mRelativePath != null) {
            retStr.append(" " +  ATT_RELATIVEPATH +"=\"" + HJEntity.toXMLString(mRelativePath) +"\"");
        }
        // getTypeName is called on mMode without a null check, so mMode must hold a value when
        // this runs; setAttExportMode(ExportModeTypeDef) stores its argument as given.
        retStr.append(" " + ATT_EXPORTMODE +"=\"" + mMode.getTypeName() +"\"");
        // Concatenating the boolean writes the literal true or false, which setAttribute later
        // reads back through StrTo.StrToBoolean.
        retStr.append(" " + ATT_TARNAME_ADD_DATE +"=\"" + mTarNameAddDate +"\"");
        if (mProgressID != null) {
            retStr.append(" " + ATT_PROGRESS_ID +"=\"" + mProgressID +"\"");
        }
       retStr.append("/>\n");
        return retStr.toString();
    }

    
}
