/*
 * Carries a person's name and contact fields, read from and written to the attributes of a Person
 * element. setAttribute routes each known attribute through toNormalString to its setter, and
 * makeTextDocument writes every non-null field back out as an attribute.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

public class PersonEntity extends HJEntity
{
	//Class nodes and attributes type strings
	public static final String NODE = "Person";
	public static final String ATT_FAMILYNAME = "FamilyName";
	public static final String ATT_FIRSTNAME = "FirstName";
	public static final String ATT_TELNO = "TelNo";
	public static final String ATT_FAXNO = "FaxNo";
	public static final String ATT_EMAIL = "EMail";

	//Member attributes
	private String mFamilyName = "";
	private String mFirstName = "";
	private String mTelNo = "";
	private String mFaxNo = "";
	private String mEMail = "";

	//Constructor
	public PersonEntity()
	{
		super( NODE, "Customer" );
	}

	//Class deep copy
	public PersonEntity( PersonEntity inSrc )
	{
		// Copies references only; this is enough for a full copy because every field is an
		// immutable String.
		super( inSrc );

		mFamilyName = inSrc.mFamilyName;
		mFirstName = inSrc.mFirstName;
		mTelNo = inSrc.mTelNo;
		mFaxNo = inSrc.mFaxNo;
		mEMail = inSrc.mEMail;
	}

	//Clear data
	public void clear()
	{
		// Nulled fields are omitted by makeTextDocument, so a cleared entity writes just
		// <Person/>.
		mFamilyName = null;
		mFirstName = null;
		mTelNo = null;
		mFaxNo = null;
		mEMail = null;
	}

	//Getting attribute value (can be null)
	public String getAttFamilyName()
	{
		return mFamilyName;
	}
	public String getAttFirstName()
	{
		return mFirstName;
	}
	public String getAttTelNo()
	{
		return mTelNo;
	}
	public String getAttFaxNo()
	{
		return mFaxNo;
	}
	public String getAttEMail()
	{
		return mEMail;
	}

	//Setting attribute value (can be null)
	public void setAttFamilyName( String inValue )
	{
		mFamilyName = inValue;
	}
	public void setAttFirstName( String inValue )
	{
		mFirstName = inValue;
	}
	public void setAttTelNo( String inValue )
	{
		mTelNo = inValue;
	}
	public void setAttFaxNo( String inValue )
	{
		mFaxNo = inValue;
	}
	public void setAttEMail( String inValue )
	{
		mEMail = inValue;
	}

	//Set the attributes and the child elements
	public void setAttribute( String att, String value )
	{
		// Case-sensitive match on the attribute name; an unknown attribute is ignored and leaves
		// every field unchanged.
		if( att.equals( ATT_FAMILYNAME ) )
		{
			setAttFamilyName( toNormalString( value ) );
		}
		else if( att.equals( ATT_FIRSTNAME ) )
		{
			setAttFirstName( toNormalString( value ) );
		}
		else if( att.equals( ATT_TELNO ) )
		{
			setAttTelNo( toNormalString( value ) );
		}
		else if( att.equals( ATT_FAXNO ) )
		{
			setAttFaxNo( toNormalString( value ) );
		}
		else if( att.equals( ATT_EMAIL ) )
		{
			setAttEMail( toNormalString( value ) );
		}
	}
	/**
	 * Accepts and discards any child element, always reporting success.
	 */
	public boolean setChildNode( Element inChild )
	{
		return true;
	}

	//Make text document from own data
	public String makeTextDocument()
	{
		StringBuffer retStr = new StringBuffer();

		retStr.append( "<" + NODE );

		// For example, with FamilyName and EMail set and the rest null, the output is <Person
		// FamilyName="..." EMail="..."/>, each value run through toXMLString, in this fixed order.
		if( mFamilyName != null )
		{
			retStr.append( " " + ATT_FAMILYNAME + "=\"" + toXMLString( mFamilyName ) + "\"" );
		}
		if( mFirstName != null )
		{
			retStr.append( " " + ATT_FIRSTNAME + "=\"" + toXMLString( mFirstName ) + "\"" );
		}
		if( mTelNo != null )
		{
			retStr.append( " " + ATT_TELNO + "=\"" + toXMLString( mTelNo ) + "\"" );
		}
		if( mFaxNo != null )
		{
			retStr.append( " " + ATT_FAXNO + "=\"" + toXMLString( mFaxNo ) + "\"" );
		}
		if( mEMail != null )
		{
			retStr.append( " " + ATT_EMAIL + "=\"" + toXMLString( mEMail ) + "\"" );
		}

		retStr.append( "/>\n" );

		return retStr.toString();
	}
}
