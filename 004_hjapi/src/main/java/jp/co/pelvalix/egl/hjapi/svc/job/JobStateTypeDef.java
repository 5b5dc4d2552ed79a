/*
 * Defines a closed set of job states as shared constants, each holding a fixed name string. lookup
 * turns a name back into its constant, and the is... checks compare by identity, so instances
 * should come from the constants or lookup. Equality and hashing both go through the name, which
 * keeps them consistent with each other.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.io.ObjectStreamException;

public final class JobStateTypeDef
{
	private final String mTypeName;

	public static final JobStateTypeDef None = new JobStateTypeDef( "None" );

	public static final JobStateTypeDef Waiting = new JobStateTypeDef( "Waiting" );

	public static final JobStateTypeDef InProgress = new JobStateTypeDef( "InProgress" );

	public static final JobStateTypeDef Complete = new JobStateTypeDef( "Completed" );

	/**
	 * Fixed search order for lookup and the source that all() copies; a constant left out of this
	 * array can never be returned by lookup.
	 */
	private static final JobStateTypeDef[] ALL = new JobStateTypeDef[] {
		None, Waiting, InProgress, Complete
	};

	private JobStateTypeDef( String typeName )
	{
		mTypeName = typeName;
	}

	public String getTypeName()
	{
		return mTypeName;
	}

	/**
	 * Returns a fresh copy, so callers cannot reorder or replace entries in ALL.
	 */
	public static JobStateTypeDef[] all()
	{
		JobStateTypeDef[] result = new JobStateTypeDef[ALL.length];
		System.arraycopy( ALL, 0, result, 0, ALL.length );

		return result;
	}

	/**
	 * Matches exact, case-sensitive names and falls back to None. Complete is stored as
	 * "Completed", so lookup("Complete") yields None.
	 */
	public static JobStateTypeDef lookup( String typeName )
	{
		for ( int i=0; i<ALL.length; i++ )
		{
			if ( ( ALL[i].getTypeName() == null ) ? 
					( typeName == null ) : ( ALL[i].getTypeName().equals( typeName ) ) )
			{
				return ALL[i];
			}
		}
		return None;
	}

	public boolean isNone()
	{
		return ( this == None );
	}

	public boolean isWaiting()
	{
		return ( this == Waiting );
	}

	public boolean isInProgress()
	{
		return ( this == InProgress );
	}

	public boolean isComplete()
	{
		return ( this == Complete );
	}

	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "JobStateTypeDef[" );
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
		if ( ! ( o instanceof JobStateTypeDef ) )
		{
			return false;
		}
		JobStateTypeDef other = (JobStateTypeDef)o;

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
	 * Maps the stored name back to the shared constant, so identity checks such as isComplete hold
	 * for the returned object.
	 */
	private Object readResolve()
			throws ObjectStreamException
	{
		return lookup( mTypeName );
	}
}
