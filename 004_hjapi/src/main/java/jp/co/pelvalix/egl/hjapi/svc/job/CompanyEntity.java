package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * Document Management Service Entity class.
 * <pre>{@code
 * <xsd:element name="Company">
 *     <xsd:complexType>
 *         <xsd:attribute name="OrganizationName" type="xsd:string" />
 *         <xsd:attribute name="PostalCode" type="xsd:string" />
 *         <xsd:attribute name="Address" type="xsd:string" />
 *     </xsd:complexType>
 * </xsd:element>
 * }</pre>
 */
public class CompanyEntity extends HJEntity {
	/** Node name. */
	public static final String NODE = "Company";
	
	/** Attribute.<br> OrganizationName */
	public static final String ATT_ORGANIZATIONNAME = "OrganizationName";
	
	/** Attribute.<br> PostalCode */
	public static final String ATT_POSTALCODE = "PostalCode";
	
	/** Attribute.<br> Address */
	public static final String ATT_ADDRESS = "Address";
	
	/** Attribute.<br> OrganizationName */
	private String mOrganizationName = "";
	
	/** Attribute.<br> PostalCode */
	private String mPostalCode = "";
	
	/** Attribute.<br> Address */
	private String mAddress = "";
	
	/**
	 * Constructor.
	 */
	public CompanyEntity(){
		// The parent node name passed here is the Customer node, since Company appears only as a
		// child of Customer.
		super(NODE,CustomerEntity.NODE);
	}
	
	/**
	 * Constructor.
	 * @param inSrc Source instance. null not allowed.
	 */
	public CompanyEntity(CompanyEntity inSrc){
		super(inSrc);
		mAddress = inSrc.mAddress;
		mOrganizationName = inSrc.mOrganizationName;
		mPostalCode = inSrc.mPostalCode;
	}
	
	/**
	 * Clear attribute value and object.
	 */
	public void clear(){
		// After clear all three attributes are null, so makeTextDocument omits them entirely
		// rather than writing empty values.
		mOrganizationName = null;
		mPostalCode = null;
		mAddress = null;
	}
	
	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttOrganizationName(){
		return mOrganizationName;
	}

	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttPostalCode(){
		return mPostalCode;
	}

	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttAddress(){
		return mAddress;
	}

	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttOrganizationName(String inValue){
		mOrganizationName = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttPostalCode(String inValue){
		mPostalCode = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttAddress(String inValue){
		mAddress = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param att Attribute name.
	 * @param value Attribute value.
	 */
	public void setAttribute(String att, String value){
		// Unknown attribute names are silently ignored. A null att throws NullPointerException.
		if(att.equals(ATT_ORGANIZATIONNAME)){
			this.setAttOrganizationName(HJEntity.toNormalString(value));
		}else if(att.equals(ATT_POSTALCODE)){
			this.setAttPostalCode(HJEntity.toNormalString(value));
		}else if(att.equals(ATT_ADDRESS)){
			this.setAttAddress(HJEntity.toNormalString(value));
		}
	}
	
	/**
	 * Set child node value.
	 * This node has no children.
	 * @param inChild Child node element.
	 * @return Always true.
	 */
	public boolean setChildNode(Element inChild) {
		// Returns true even though nothing is stored, so any child element is accepted and
		// dropped.
		return true;
	}
	/**
	 * Get node in text document format.
	 * @return Text document
	 */
		public String makeTextDocument(){
			StringBuffer retStr = new StringBuffer();
			retStr.append("<" + NODE);
			// A null attribute is left out of the output, while an empty string still writes the
			// attribute with an empty value.
			if(mOrganizationName != null){
				retStr.append(" " + ATT_ORGANIZATIONNAME + "=\"" + HJEntity.toXMLString(mOrganizationName) +"\"");
			}
			if(mPostalCode != null){
				retStr.append(" " + ATT_POSTALCODE + "=\"" + HJEntity.toXMLString(mPostalCode) +"\"");
			}
			if(mAddress != null){
				retStr.append(" " + ATT_ADDRESS + "=\"" + HJEntity.toXMLString(mAddress) +"\"");
			}
			// The element is always self-closing because Company has no child elements.
			retStr.append("/>\n");
			return retStr.toString();
	}

	
	
}
