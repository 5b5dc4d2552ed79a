/*
 * Defines the three RIP kinds as shared constants named by a string. lookup maps a name back to
 * its constant, and each kind has an identity check. Equality and hashing use the name alone.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.io.ObjectStreamException;

public final class RipTypeDef
{
	private final String mTypeName;

	/**
	 * Also the fallback of lookup, so any unmatched or null name maps to this constant.
	 */
	public static final RipTypeDef UNKWOWN = new RipTypeDef( "UNKWONWN" );

	public static final RipTypeDef KOUSUI = new RipTypeDef( "k-rip" );

	public static final RipTypeDef APPE = new RipTypeDef( "a-rip" );

	private static final RipTypeDef[] ALL = new RipTypeDef[] {
		UNKWOWN, KOUSUI, APPE
	};

	private RipTypeDef( String typeName )
	{
		mTypeName = typeName;
	}

	public String getTypeName()
	{
		return mTypeName;
	}

	public static RipTypeDef[] all()
	{
		RipTypeDef[] result = new RipTypeDef[ALL.length];
		System.arraycopy( ALL, 0, result, 0, ALL.length );

		return result;
	}

	/**
	 * Exact, case-sensitive comparison, so "K-RIP" does not match KOUSUI's "k-rip" and yields
	 * UNKWOWN.
	 */
	public static RipTypeDef lookup( String typeName )
	{
		for ( int i=0; i<ALL.length; i++ )
		{
			if ( ( ALL[i].getTypeName() == null ) ? 
					( typeName == null ) : ( ALL[i].getTypeName().equals( typeName ) ) )
			{
				return ALL[i];
			}
		}
		return UNKWOWN;
	}

	public boolean isUNKWOWN()
	{
		return ( this == UNKWOWN );
	}

	public boolean isKOUSUI()
	{
		return ( this == KOUSUI );
	}

	public boolean isAPPE()
	{
		return ( this == APPE );
	}

	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "RipTypeDef[" );
		result.append( "TypeName=" ).append( getTypeName() );
		result.append( "]" );

		return result.toString();
	}

	public boolean equals( Object o )
	{
		if ( o == this )
		{
			return true;
		}
		if ( ! ( o instanceof RipTypeDef ) )
		{
			return false;
		}
		RipTypeDef other = (RipTypeDef)o;

		return ( this.getTypeName() == null ) ? 
				( other.getTypeName() == null ) : ( this.getTypeName().equals( other.getTypeName() ) );
	}

	public int hashCode()
	{
		int result = 17 * getClass().getName().hashCode();

		result = 37 * result + ( ( getTypeName() == null ) ? 0 : getTypeName().hashCode() );

		return result;
	}

	/**
	 * Replaces the object with the matching shared constant, keeping identity-based checks such as
	 * isKOUSUI valid for it.
	 */
	private Object readResolve()
			throws ObjectStreamException
	{
		return lookup( mTypeName );
	}
}
