package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * Document Management Service Entity class.
 * <pre>{@code
 * <xsd:element name="Customer">
 * <xsd:complexType>
 * <xsd:element ref="Person" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="Company" minOccurs="0" maxOccurs="1"/>
 * <xsd:attribute name="CustomerID" type="xsd:string" />
 * <xsd:attribute name="CustomerName" type="xsd:string" />
 * <xsd:attribute name="CustomerJobName" type="xsd:string" />
 * <xsd:attribute name="CustomerOrderID" type="xsd:string" />
 * <xsd:attribute name="BillingCode" type="xsd:string" />
 * <xsd:attribute name="OrderCode" type="xsd:string" />
 * </xsd:complexType>
 * </xsd:element>
 * }</pre>
 */
public class CustomerEntity extends HJEntity {
	/** Node name. */
	public static final String NODE = "Customer";
	
	/** Attribute.<br> CustomerID */
	public static final String ATT_CUSTOMERID = "CustomerID";
	
	/** Attribute.<br> CustomerName */
	public static final String ATT_CUSTOMERNAME = "CustomerName";
	
	/** Attribute.<br> CustomerJobName */
	public static final String ATT_CUSTOMERJOBNAME = "CustomerJobName";
	
	/** Attribute.<br> CustomerOrderID */
	public static final String ATT_CUSTOMERORDERID = "CustomerOrderID";
	
	/** Attribute.<br> BillingCode */
	public static final String ATT_BILLINGCODE = "BillingCode";
	
	/** Attribute.<br> OrderCode */
	public static final String ATT_OREDERCODE = "OrderCode";
	
	/** Attribute.<br> CustomerID */
	private String mCustomerID = "";
	
	/** Attribute.<br> CustomerName */
	private String mCustomerName = "";
	
	/** Attribute.<br> CustomerJobName */
	private String mCustomerJobName = "";
	
	/** Attribute.<br> CustomerOrderID */
	private String mCustomerOrderID = "";
	
	/** Attribute.<br> BillingCode */
	private String mBillingCode = "";
	
	/** Attribute.<br> OrderCode */
	private String mOrderCode = "";
	
	/** Element.<br> Person */
	private PersonEntity mPerson = new PersonEntity();
	
	/** Element.<br> Company */
	private CompanyEntity mCompany = new CompanyEntity();
	
	/**
	 * Constructor.
	 */
	public CustomerEntity(){
		// Customer's parent node name is given as a literal "JobProperty" rather than a constant.
		super(NODE,"JobProperty");
	}
	
	/**
	 * Constructor.
	 * @param inSrc Source instance. null not allowed.
	 */
	public CustomerEntity(CustomerEntity inSrc){
		super(inSrc);
		mCustomerID = inSrc.mCustomerID;
		mCustomerName = inSrc.mCustomerName;
		mCustomerJobName = inSrc.mCustomerJobName;
		mCustomerOrderID = inSrc.mCustomerOrderID;
		mBillingCode = inSrc.mBillingCode;
		mOrderCode = inSrc.mOrderCode;
		// The child entities are copied rather than shared, so changing the copy's Person or
		// Company does not affect the source. If a source child is null, for example after
		// clear, the copy's child is null too.
		mPerson = inSrc.getNodePerson() == null ? null : new PersonEntity(inSrc.getNodePerson());
		mCompany = inSrc.getNodeCompany() == null ? null : new CompanyEntity(inSrc.getNodeCompany());
	}
	
	/**
	 * Clear attribute value and object.
	 */
	public void clear(){
		mCustomerID = null;
		mCustomerName = null;
		mCustomerJobName = null;
		mCustomerOrderID = null;
		mBillingCode = null;
		mOrderCode = null;
		// After clear the child nodes are null, so getNodeCompany and getNodePerson return null
		// and makeTextDocument writes no child elements.
		mCompany = null;
		mPerson = null;
	}
	
	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttCustomerID(){
		return mCustomerID;
	}

	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttCustomerName(){
		return mCustomerName;
	}

	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttCustomerJobName(){
		return mCustomerJobName;
	}

	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttCustomerOrderID(){
		return mCustomerOrderID;
	}

	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttBillingCode(){
		return mBillingCode;
	}

	/**
	 * Get attribute value.
	 * @return Attribute value.
	 */
	public String getAttOrderCode(){
		return mOrderCode;
	}

	/**
	 * Get child node value.
	 * @return Child node value.
	 */
	public CompanyEntity getNodeCompany(){
		return mCompany;
	}
	
	/**
	 * Get child node value.
	 * @return Child node value.
	 */
	public PersonEntity getNodePerson(){
		return mPerson;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttCustomerID(String inValue){
		mCustomerID = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttCustomerName(String inValue){
		mCustomerName = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttCustomerJobName(String inValue){
		mCustomerJobName = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttCustomerOrderID(String inValue){
		mCustomerOrderID = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttBillingCode(String inValue){
		mBillingCode = inValue;
	}
	
	/**
	 * Set attribute value.
	 * @param inValue Value can be null.
	 */
	public void setAttOrderCode(String inValue){
		mOrderCode = inValue;
	}
	
	/**
	 * Set child node value.
	 * @param inValue Value can be null.
	 */
	public void setNodeCompany(CompanyEntity inValue){
		mCompany = inValue;
	}
	
	/**
	 * Set child node value.
	 * @param inValue Value can be null.
	 */
	public void setNodePerson(PersonEntity inValue){
		mPerson = inValue;
	}
	/**
	 * Set attribute value.
	 * @param att Attribute name.
	 * @param value Attribute value.
	 */
	public void setAttribute(String att, String value){
		// Only the six known attribute names are stored. Any other name is ignored, and a null att
		// throws NullPointerException.
		if(att.equals(ATT_CUSTOMERID)){
			this.setAttCustomerID(HJEntity.toNormalString(value));
		}else if(att.equals(ATT_CUSTOMERNAME)){
			this.setAttCustomerName(HJEntity.toNormalString(value));
		}else if(att.equals(ATT_CUSTOMERJOBNAME)){
			this.setAttCustomerJobName(HJEntity.toNormalString(value));
		}else if(att.equals(ATT_CUSTOMERORDERID)){
			this.setAttCustomerOrderID(HJEntity.toNormalString(value));
		}else if(att.equals(ATT_BILLINGCODE)){
			this.setAttBillingCode(HJEntity.toNormalString(value));
		}else if(att.equals(ATT_OREDERCODE)){
			this.setAttOrderCode(HJEntity.toNormalString(value));
		}
	}
	
	/**
	 * Get child node value.
	 * @param inNodeName Node name.
	 * @return Child node instance pointer.<br>
	 * null if the node name is unknown.
	 */
		public HJEntity getChildNode(String inNodeName) {
		// The result is null for an unknown name and also after clear, so callers must check it
		// for null.
		if(inNodeName.equals(CompanyEntity.NODE)){
			return getNodeCompany();
		}else if(inNodeName.equals("Person")){
			return getNodePerson();
		}else{
			return null;
		}
	}

	/**
	 * Set a clone of the given node as child node.
	 * @param inNodeName Node name.
	 * @param inNode Child node.
	 * @return true if the node name is known, else false.
	 */
		public boolean setChildNode(String inNodeName, HJEntity inNode)
			throws ServiceImplException {
		if(inNodeName.equals(CompanyEntity.NODE)){
			// A clone is stored, so later changes to inNode do not reach this entity. The cast
			// throws ClassCastException if the node does not match its name.
			this.setNodeCompany((CompanyEntity)inNode.clone());
			return true;
		}else if(inNodeName.equals("Person")){
			this.setNodePerson((PersonEntity)inNode.clone());
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Set child node value from element.
	 * @param inChild Child node element.
	 * @return Always true.
	 */
		public boolean setChildNode(Element inChild)
			throws ServiceImplException {
		// Parses a Company or Person child element into a new entity and replaces the existing
		// one. Other element names are skipped but still return true.
		String childNodeName = inChild.getNodeName();
		if (childNodeName.equals(CompanyEntity.NODE)) {
			CompanyEntity newObj = new CompanyEntity();
			newObj.init(inChild);
			setNodeCompany(newObj);
			return true;
		}else if (childNodeName.equals("Person")) {
			PersonEntity newObj = new PersonEntity();
			newObj.init(inChild);
			setNodePerson(newObj);
			return true;
		}
		return true;
	}

	/**
	 * Get node in text document format.
	 * @return Text document
	 */
		public String makeTextDocument(){
			StringBuffer retStr = new StringBuffer();
			retStr.append("<" + NODE);
			if(mCustomerID != null){
				retStr.append(" " + ATT_CUSTOMERID + "=\"" + HJEntity.toXMLString(mCustomerID) +"\"");
			}
			if(mCustomerName != null){
				retStr.append(" " + ATT_CUSTOMERNAME + "=\"" + HJEntity.toXMLString(mCustomerName) +"\"");
			}
			if(mCustomerJobName != null){
				retStr.append(" " + ATT_CUSTOMERJOBNAME + "=\"" + HJEntity.toXMLString(mCustomerJobName) +"\"");
			}
			if(mCustomerOrderID != null){
				retStr.append(" " + ATT_CUSTOMERORDERID + "=\"" + HJEntity.toXMLString(mCustomerOrderID) +"\"");
			}
			if(mBillingCode != null){
				retStr.append(" " + ATT_BILLINGCODE + "=\"" + HJEntity.toXMLString(mBillingCode) +"\"");
			}
			if(mOrderCode != null){
				retStr.append(" " + ATT_OREDERCODE + "=\"" + HJEntity.toXMLString(mOrderCode) +"\"");
			}
			// Unlike Company, this element is never self-closing. It always has an opening and
			// closing tag even with no children.
			retStr.append(">\n");
			// Company is written before Person, whatever order they were set in.
			if(mCompany != null){
				retStr.append(mCompany.makeTextDocument());
			}
			if(mPerson != null){
				retStr.append(mPerson.makeTextDocument());
			}
			
			retStr.append("</" + NODE + ">\n");
			return retStr.toString();
	}


	
}
