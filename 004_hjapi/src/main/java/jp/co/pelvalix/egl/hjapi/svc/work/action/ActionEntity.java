package jp.co.pelvalix.egl.hjapi.svc.work.action;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * Action Entity class.
 */
public class ActionEntity extends HJEntity {
 
    // Tag definitions.
    public static final String NODE = "Action";
    
    private final static String ATT_ACTION_TYPE = "Type";
    private final static String ATT_ACTION_SUBTYPE = "SubType";
    private final static String ATT_ACTION_CLASS = "Class";

    /** Class */
    public static final String CLASSNAME = "ActionEntity";
    
    
    private String mClassName = null;
    private String mType = null;
    private String mSubType = null;
    private IJobActionProcess mActionImpl = null;
    
    
    /**
     * ActionEntity Constructor。
     */
    public ActionEntity() {
        // Parent tag name passed to HJEntity is "Work".
        super(NODE, "Work");
    }
    
    /**
     * Clear entity data.
     * 
     */
    @Override
    public void clear() {
    
        mClassName = null;
        mType = null;
        mSubType = null;        
        mActionImpl = null;
    }

    /**
     * Confirming the name of the class to execute the operation.
     * 
     * @return The name of the class of the implemented object
     */
    public String getClassName() {
        return mClassName;
    }
    
    /**
     * Setting a Action Implementation.
     * 
     * @param inImpl Action Implemented object
     */
    public synchronized void setActionImpl(IJobActionProcess inImpl) {
        // inImpl must not be null; getClass() on null throws NullPointerException, and mActionImpl
        // is assigned first.
        mActionImpl = inImpl;
        // The class name is always taken from the implementation's runtime class, replacing any
        // parsed Class attribute.
        mClassName = inImpl.getClass().getName();
    }

    /**
     * Execution of Action is done only by executing the Action defined in the Implementation.
     * 
     * @return State of Implementation of Action
     * @throws ServiceImplException Exception raised inside Service
     */
    public JobActionStateTypeDef execute() throws ServiceImplException {

        // Parsing alone never sets mActionImpl, so execute fails until setActionImpl has been
        // called.
        if (mActionImpl == null) {
            throw new ServiceImplException(10409);
        }

        // Returns whatever state the implementation reports, unchanged.
        return mActionImpl.execute();
    }
    
    /**
     * Build XML Document strings
     *
     * @return XML text string
     * @throws ServiceImplException When there is an inconsistency with XML text representation change
     *
     */
    synchronized public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();
        
        retStr.append("<" + NODE);

        // Values of a set implementation take precedence over the parsed attributes.
        String type = mType;
        String subtype = mSubType;
        String clsname = mClassName; 
        if (mActionImpl != null) {
            type = mActionImpl.getType();
            subtype = mActionImpl.getSubType();
            clsname = mActionImpl.getClass().getName();
        }

        // A null value is written as the text "null", since escapeAttribute returns null and
        // string concatenation prints it.
        retStr.append(" " + ATT_ACTION_TYPE + "=\"" + escapeAttribute(type) + "\"");
        retStr.append(" " + ATT_ACTION_SUBTYPE + "=\"" + escapeAttribute(subtype) + "\"");
        retStr.append(" " + ATT_ACTION_CLASS + "=\"" + escapeAttribute(clsname) + "\"");
        retStr.append("/>\n");
        
        return retStr.toString();
    }

    /**
     * Replaces the five XML special characters with entities; for example a"b<c becomes
     * a&quot;b&lt;c. Returns null for null input.
     */
    private static String escapeAttribute(String inValue) {
        if (inValue == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(inValue.length());
        for (int i = 0; i < inValue.length(); i++) {
            char c = inValue.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&apos;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
    
    /**
     * Get XML attribute
     * 
     * @param att Attribute name
     * @param value Attribute values
     * @throws ServiceImplException Exception raised in the Service
     */
    @Override
    public void setAttribute(String att, String value) throws ServiceImplException {

        // Unknown attribute names are ignored without error.
        if (att.equals(ATT_ACTION_CLASS)) {
            mClassName = value;
        } else if (att.equals(ATT_ACTION_TYPE)) {
            mType = value;
        } else if (att.equals(ATT_ACTION_SUBTYPE)) {
            mSubType = value;
        }
    }

    /**
     * Get XML Node
     * 
     * @param inChild XML child node
     * @return always true
     * @throws ServiceImplException Exception raised in the Service
     */
    @Override
    public boolean setChildNode(Element inChild) throws ServiceImplException {

        // Every child element is reported as accepted, and none is stored.
        return true;
    }

}
