/*
 * Lists the job kinds as shared constants keyed by a name string. lookup maps a name back to its
 * constant, and the is... checks compare by identity. isJobPropertyEnabled splits the kinds into
 * those that carry job properties and those that do not. Equality and hashCode both derive from
 * the name only.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.io.ObjectStreamException;

public final class JobTypeDef
{
	private final String mTypeName;

	public static final JobTypeDef Normal = new JobTypeDef( "Normal" );

	public static final JobTypeDef JobTemplate = new JobTypeDef( "JobTemplate" );

	/**
	 * The constant is spelled ReuqestMIS, but its stored name is "RequestMIS"; lookup matches the
	 * stored name.
	 */
	public static final JobTypeDef ReuqestMIS = new JobTypeDef( "RequestMIS" );

	public static final JobTypeDef ConvertOldTF = new JobTypeDef( "ConvertOldTF" );

	public static final JobTypeDef CompleteJob = new JobTypeDef( "CompleteJob" );

	public static final JobTypeDef OldTFCompress = new JobTypeDef( "OldTFCompress" );

	public static final JobTypeDef OldTF = new JobTypeDef( "OldTF" );

	public static final JobTypeDef Folder = new JobTypeDef( "Folder" );

	public static final JobTypeDef CompleteJobCmp = new JobTypeDef( "CompleteJobCmp" );

	/**
	 * Order matters only for lookup's scan; a constant left out of this array can never be
	 * returned by lookup or all().
	 */
	private static final JobTypeDef[] ALL = new JobTypeDef[] {
		Normal, JobTemplate, ReuqestMIS, ConvertOldTF, CompleteJob, OldTFCompress, OldTF, Folder, CompleteJobCmp
	};

	private JobTypeDef( String typeName )
	{
		mTypeName = typeName;
	}

	public String getTypeName()
	{
		return mTypeName;
	}

	public static JobTypeDef[] all()
	{
		JobTypeDef[] result = new JobTypeDef[ALL.length];
		System.arraycopy( ALL, 0, result, 0, ALL.length );

		return result;
	}

	/**
	 * Exact, case-sensitive match on the name. Any unknown or null name yields Normal, so a caller
	 * cannot tell an unmatched name from a real Normal.
	 */
	public static JobTypeDef lookup( String typeName )
	{
		for ( int i=0; i<ALL.length; i++ )
		{
			if ( ( ALL[i].getTypeName() == null ) ? 
					( typeName == null ) : ( ALL[i].getTypeName().equals( typeName ) ) )
			{
				return ALL[i];
			}
		}
		return Normal;
	}

	public boolean isNormal()
	{
		return ( this == Normal );
	}

	public boolean isJobTemplate()
	{
		return ( this == JobTemplate );
	}

	public boolean isReuqestmis()
	{
		return ( this == ReuqestMIS );
	}

	public boolean isConvertoldtf()
	{
		return ( this == ConvertOldTF );
	}

	public boolean isCompleteJob()
	{
		return ( this == CompleteJob );
	}

	public boolean isOldTFCompress()
	{
		return ( this == OldTFCompress );
	}

	public boolean isOldTF()
	{
		return ( this == OldTF );
	}

	public boolean isFolder()
	{
		return ( this == Folder );
	}

	public boolean isCompleteJobCmp()
	{
		return ( this == CompleteJobCmp );
	}

	/**
	 * True for five of the nine kinds: Normal, JobTemplate, ReuqestMIS, ConvertOldTF and
	 * CompleteJob. A new constant counts as enabled unless it is added to this exclusion list.
	 */
	public boolean isJobPropertyEnabled()
	{
	    return ( !isOldTFCompress() && !isOldTF() && !isFolder() && !isCompleteJobCmp() );
	}
	
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "JobTypeDef[" );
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
		if ( ! ( o instanceof JobTypeDef ) )
		{
			return false;
		}
		JobTypeDef other = (JobTypeDef)o;

		return ( this.getTypeName() == null ) ? 
				( other.getTypeName() == null ) : ( this.getTypeName().equals( other.getTypeName() ) );
	}

	/**
	 * Seeds with the class name's hash and folds in the name's hash, so two instances that are
	 * equal by name always hash alike.
	 */
	public int hashCode()
	{
		int result = 17 * getClass().getName().hashCode();

		result = 37 * result + ( ( getTypeName() == null ) ? 0 : getTypeName().hashCode() );

		return result;
	}

	private Object readResolve()
			throws ObjectStreamException
	{
		return lookup( mTypeName );
	}
}
