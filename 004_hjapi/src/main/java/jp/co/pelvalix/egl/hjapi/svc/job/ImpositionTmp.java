package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * Entity for the ImpositionTmp node. Its attributes are two flags and an optional page range.
 */
public class ImpositionTmp extends HJEntity {
	/** Node name. */
	public static final String NODE = "ImpositionTmp";
	
	/** Attribute.<br> IsAllEnable */
	public static final String ATT_IS_ALL_ENABLE = "IsAllEnable";
	
	/** Attribute.<br> Range */
	public static final String ATT_RANGE = "Range";
	
	/** Attribute.<br> IsDisablePageAssign */
	public static final String ATT_IS_ONLY_ENABLE_PAGE_ASSIGN = "IsDisablePageAssign";
	
	/** Attributevalues.<br> IsAllEnable.*/
	protected boolean mIsAllEnable = true;
	/** Attributevalues.<br> Range.*/
	protected String mRange = null;
	/** Attributevalues.<br> IsDisablePageAssign.*/
	protected boolean mIsOnlyEnablePageAssign = false;
	
	/** Constructor. */
	public ImpositionTmp() {
		// The parent node name is the literal "Any".
		super(NODE,"Any");
	}
	
	/**
	 * Constructor.
	 * @param inSrc Source instance.<br>
	 *            null not allowed.
	 */
	public ImpositionTmp(ImpositionTmp inSrc) {
		super(inSrc);
		mIsAllEnable = inSrc.mIsAllEnable;
		mRange = inSrc.mRange;
		mIsOnlyEnablePageAssign = inSrc.mIsOnlyEnablePageAssign;
		
	}
	
	/** Clear object. */
	public void clear() {
		// Clear restores the field defaults rather than nulling everything, since the two flags
		// are primitives.
		mRange =null;
		mIsAllEnable = true;
		mIsOnlyEnablePageAssign = false;
	}

	
	/**Get attribute Value.
	 * @return Attribute value.
	 */
	public boolean getAttIsAllEnable(){
		return this.mIsAllEnable;
	}
	
	/** Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttRange(){
		return this.mRange;
	}
	
	/** Get attribute value.
	 * @return Attribute value.
	 */
	public boolean getAttIsOnlyEnablePageAssign(){
		return this.mIsOnlyEnablePageAssign;
	}
	
	/**Set attribute value.
	 * @param inValue Attribute Value.
	 */
	public void setAttIsAllEnable(boolean inValue){
		this.mIsAllEnable = inValue;
	}
	/**Set attribute value.
	 * @param inValue Attribute Value.
	 */
	public void setAttIsAllEnable(String inValue){
		// Converts the text form of the flag with StrTo.StrToBoolean.
		this.mIsAllEnable = StrTo.StrToBoolean(inValue);
	}
	
	/**Set attribute value.
	 * @param inValue Attribute Value.
	 */
	public void setAttRange(String inValue){
		this.mRange = inValue;
	}
	/**Set attribute value.
	 * @param inValue Attribute Value.
	 */
	public void setAttIsOnlyEnablePageAssign(boolean inValue){
		this.mIsOnlyEnablePageAssign = inValue;
	}
	/**Set attribute value.
	 * @param inValue Attribute Value.
	 */
	public void setAttIsOnlyEnablePageAssign(String inValue){
		this.mIsOnlyEnablePageAssign = StrTo.StrToBoolean(inValue);
	}
	/**
	 * Get node in text document format.
	 * @return Text document
	 * @exception ServiceImplException If an error occurs while formatting option.
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + this.getNodeName());
		// Both flags are always written, but Range only when it is non-null.
		retStr.append(" " + ATT_IS_ALL_ENABLE + "=\"" + this.mIsAllEnable + "\"");
		if (this.mRange != null) {
			// Range is written without toXMLString, unlike the other entities' attributes, so its
			// text goes into the output exactly as stored.
			retStr.append(" " + ATT_RANGE + "=\"" + this.mRange + "\"");
		}
		// The attribute name written is "IsDisablePageAssign", even though the field is called
		// mIsOnlyEnablePageAssign.
		retStr.append(" " + ATT_IS_ONLY_ENABLE_PAGE_ASSIGN + "=\"" + this.mIsOnlyEnablePageAssign + "\"");
		retStr.append("/>\n");

		return retStr.toString();
	}
	/**
	 * Set attribute value.
	 * @param att Attribute name.
	 * @param value Attribute value.
	 */
	public void setAttribute(String att, String value) throws ServiceImplException{
		if(att.equals(ATT_IS_ALL_ENABLE)){
			this.setAttIsAllEnable(value);
		}else if(att.equals(ATT_RANGE)){
			this.setAttRange(value);
		}else if(att.equals(ATT_IS_ONLY_ENABLE_PAGE_ASSIGN)){
			this.setAttIsOnlyEnablePageAssign(value);
		}
	}
	
	/**
	 * Set child node value.
	 * This node has no children.
	 * @param inChild Child node element.
	 * @return Always false.
	 * @throws ServiceImplException Child node setting error.
	 */
		public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Returns false, unlike CompanyEntity, which returns true for a node with no children.
		return false;
	}
}
