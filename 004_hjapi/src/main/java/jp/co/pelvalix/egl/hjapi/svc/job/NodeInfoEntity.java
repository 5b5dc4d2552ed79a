/*
 * Holds a node's date stamps and user names as the attributes of a NodeInfo element. Values arrive
 * through the typed setters or through setAttribute, which routes an attribute name and raw string
 * to the matching setter. makeTextDocument writes them back out and skips any null field. The copy
 * constructor, clear, setAttribute and makeTextDocument each handle the same seven fields, so a
 * new attribute needs adding in each of them.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class NodeInfoEntity extends HJEntity
{
	//Class nodes and attributes type strings
	public static final String NODE = "NodeInfo";
	public static final String ATT_CREATEDATE = "CreateDate";
	public static final String ATT_DUEDATE = "DueDate";
	public static final String ATT_STARTDATE = "StartDate";
	public static final String ATT_COMPLETEDATE = "CompleteDate";
	public static final String ATT_ENDDATE = "EndDate";
	public static final String ATT_CREATEUSER = "CreateUser";
	public static final String ATT_OPERATOR = "Operator";

	//Member attributes
	private Calendar mCreateDate = Calendar.getInstance();
	private Calendar mStartDate = Calendar.getInstance();
	private Calendar mDueDate = null;
	private Calendar mCompleteDate = null;
	private Calendar mEndDate = null;
	private String mCreateUser = null;
	private String mOperator = null;

	//Constructor
	public NodeInfoEntity()
	{
		super( NODE, "JobProperty" );
	}

	//Class deep copy
	public NodeInfoEntity( NodeInfoEntity inSrc )
	{
		// Field initialisers run after super(inSrc), so a source with a null create or start date
		// leaves the copy holding the current time rather than null.
		super( inSrc );

		if( inSrc.mCreateDate != null )
		{
			// Each Calendar is cloned, so changing a date on the copy does not move the source's
			// date. The string fields are shared, which is harmless since String is immutable.
			mCreateDate = (Calendar)(inSrc.mCreateDate).clone();
		}
		if( inSrc.mCompleteDate != null )
		{
			mCompleteDate = (Calendar)(inSrc.mCompleteDate).clone();
		}
		if( inSrc.mStartDate != null )
		{
			mStartDate = (Calendar)(inSrc.mStartDate).clone();
		}
		if( inSrc.mDueDate != null )
		{
			mDueDate = (Calendar)(inSrc.mDueDate).clone();
		}
		if( inSrc.mCompleteDate != null )
		{
			mCompleteDate = (Calendar)(inSrc.mCompleteDate).clone();
		}
		if( inSrc.mEndDate != null )
		{
			mEndDate = (Calendar)(inSrc.mEndDate).clone();
		}
		mCreateUser = inSrc.mCreateUser;
		mOperator = inSrc.mOperator;
	}

	//Clear data
	public void clear()
	{
		// After clear every field is null, so makeTextDocument then writes a bare <NodeInfo/>.
		mCreateDate = null;
		mStartDate = null;
		mDueDate = null;
		mCompleteDate = null;
		mEndDate = null;
		mCreateUser = null;
		mOperator = null; 
	}

	//Getting attribute value (not null)
	public Calendar getAttCreateDate()
	{
		return mCreateDate;
	}
	public Calendar getAttStartDate()
	{
		return mStartDate;
	}

	//Getting attribute value (can be null)
	public Calendar getAttDueDate()
	{
		return mDueDate;
	}
	public Calendar getAttCompleteDate()
	{
		return mCompleteDate;
	}
	public Calendar getAttEndDate()
	{
		return mEndDate;
	}
	public String getAttCreateUser()
	{
		return mCreateUser;
	}
	public String getAttOperator()
	{
		return mOperator;
	}

	//Setting attribute value (not null)
	public void setAttCreateDate( Calendar inValue )
	{
		mCreateDate = inValue;
	}
	public void setAttCreateDate( String inValue )
	{
		// Parses through StrTo.StrToDate; the stored value is whatever that call returns, for each
		// of the string-taking date setters.
		mCreateDate = StrTo.StrToDate( inValue );
	}
	public void setAttStartDate( Calendar inValue )
	{
		mStartDate = inValue;
	}
	public void setAttStartDate( String inValue )
	{
		mStartDate = StrTo.StrToDate( inValue );
	}

	//Setting attribute value (can be null)
	public void setAttDueDate( Calendar inValue )
	{
		mDueDate = inValue;
	}
	public void setAttDueDate( String inValue )
	{
		mDueDate = StrTo.StrToDate( inValue );
	}
	public void setAttCompleteDate( Calendar inValue )
	{
		mCompleteDate = inValue;
	}
	public void setAttCompleteDate( String inValue )
	{
		mCompleteDate = StrTo.StrToDate( inValue );
	}
	public void setAttEndDate( Calendar inValue )
	{
		mEndDate = inValue;
	}
	public void setAttEndDate( String inValue )
	{
		mEndDate = StrTo.StrToDate( inValue );
	}
	public void setAttCreateUser( String inValue )
	{
		mCreateUser = inValue;
	}
	public void setAttOperator( String inValue )
	{
		mOperator = inValue;
	}

	//Set the attributes and the child elements
	public void setAttribute( String att, String value )
	{
		// Attribute names are compared case-sensitively, and an unrecognised name is silently
		// ignored. Dates go through the string setters, while user names pass through
		// toNormalString before being stored.
		if( att.equals( ATT_CREATEDATE ) )
		{
			setAttCreateDate( value );
		}
		else if( att.equals( ATT_STARTDATE ) )
		{
			setAttStartDate( value );
		}
		else if( att.equals( ATT_DUEDATE ) )
		{
			setAttDueDate( value );
		}
		else if( att.equals( ATT_COMPLETEDATE ) )
		{
			setAttCompleteDate( value );
		}
		else if( att.equals( ATT_ENDDATE ) )
		{
			setAttEndDate( value );
		}
		else if( att.equals( ATT_CREATEUSER ) )
		{
			setAttCreateUser( toNormalString( value ) );
		}
		else if( att.equals( ATT_OPERATOR ) )
		{
			setAttOperator( toNormalString( value ) );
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

		// Attributes follow a fixed order (create, start, due, complete, end, user, operator),
		// each only when non-null. For example, with only CreateDate and Operator set the output
		// is <NodeInfo CreateDate="..." Operator="..."/>, with dates formatted by StrTo.DateToStr
		// and names passed through toXMLString.
		retStr.append( "<" + NODE );


		//Append the date type information
		if( mCreateDate != null )
		{
			retStr.append( " " + ATT_CREATEDATE + "=\"" + StrTo.DateToStr( mCreateDate ) + "\"" );
		}
		if( mStartDate != null )
		{
			retStr.append( " " + ATT_STARTDATE + "=\"" + StrTo.DateToStr( mStartDate ) + "\"" );
		}
		if( mDueDate != null )
		{
			retStr.append( " " + ATT_DUEDATE + "=\"" + StrTo.DateToStr( mDueDate ) + "\"" );
		} 
		if( mCompleteDate != null )
		{
			retStr.append( " " + ATT_COMPLETEDATE + "=\"" + StrTo.DateToStr( mCompleteDate ) + "\"" );
		} 
		if(	mEndDate != null )
		{
			retStr.append( " " + ATT_ENDDATE + "=\"" + StrTo.DateToStr( mEndDate ) + "\"" );
		}
		if(	mCreateUser != null )
		{
			retStr.append( " " + ATT_CREATEUSER + "=\"" + toXMLString( mCreateUser ) + "\"" );
		}
		if(	mOperator != null )
		{
			retStr.append( " " + ATT_OPERATOR + "=\"" + toXMLString( mOperator ) + "\"" );
		}

		retStr.append( "/>\n" );

		return retStr.toString();
	}
}
