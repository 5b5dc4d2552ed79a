/*
 * Holds the two optional string attributes of an UpdateJobComponentParams element. The element can
 * be built from setters or from parsed attribute pairs, and can be written back out as a single
 * self-closing element. makeTextDocument writes only the attributes that are non-null.
 * setAttribute routes known attribute names to the setters. setChildNode returns false for every
 * child, so this element takes no child content.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * <p />
 * UpdateJobComponentParamsノード生成クラス
 */

public class HJUpdateJobComponent extends HJEntity {

    public static final String NODE = "UpdateJobComponentParams";

    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_COMPONENTID = "ComponentID";

    private String mJobRootID = null;
    private String mComponentID = null;

    public HJUpdateJobComponent() {
        super(NODE, "ComResSig");
    }

    public HJUpdateJobComponent(HJUpdateJobComponent inOrg) {
        super(NODE, "ComResSig");
        // A null source leaves both attributes null, the same state as the no-argument
        // constructor.
        if( inOrg == null ) {
            return;
        }

        setAttJobRootID(inOrg.getAttJobRootID());
        setAttComponentID(inOrg.getAttComponentID());
    }

    public void clear() {
        mJobRootID = null;
        mComponentID = null;
    }

    public String getAttJobRootID() {
        return mJobRootID;
    }

    public String getAttComponentID() {
        return mComponentID;
    }

    public void setAttJobRootID(String inStr) {
        mJobRootID = inStr;
    }

    public void setAttComponentID(String inStr) {
        mComponentID = inStr;
    }

    public String makeTextDocument() throws ServiceImplException {
        
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);

        // A null attribute is left out entirely; for example, only JobRootID set to "J1" yields
        // <UpdateJobComponentParams JobRootID="J1"/> and a newline.
        if (mJobRootID != null) {
            retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
        }

        if (mComponentID != null) {
            retStr.append(" " + ATT_COMPONENTID + "=\"" + mComponentID + "\"");
        }

        retStr.append("/>\n");

        return retStr.toString();
    }

    public void setAttribute(String att, String value) throws ServiceImplException {

        // att must be non-null because equals is called on it; names other than the two constants
        // are silently ignored.
        if (att.equals(ATT_JOBROOTID)) {
            setAttJobRootID(value);
        } else if (att.equals(ATT_COMPONENTID)) {
            setAttComponentID(value);
        }
    }
    
    public boolean setChildNode(Element inChild) {
        return false;
    }
}
