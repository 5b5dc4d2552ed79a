/*
 * Fixed set of three archive modes held as shared constants and keyed by name. Callers resolve a
 * name with lookup, test a mode by identity through the isX checks, and get a copy of the whole
 * list from all. equals and hashCode go by the name alone, so an instance with the same name as a
 * constant counts as equal to it.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.io.ObjectStreamException;

public final class ArchiveModeTypeDef {

	private final String mTypeName;

	public static final ArchiveModeTypeDef None = new ArchiveModeTypeDef( "None" );
	public static final ArchiveModeTypeDef ArchiveOnly = new ArchiveModeTypeDef( "ArchiveOnly" );
	public static final ArchiveModeTypeDef ArchiveAndDelete = new ArchiveModeTypeDef( "ArchiveAndDelete" );

	private static final ArchiveModeTypeDef[] ALL = {
		None,
		ArchiveOnly,
		ArchiveAndDelete,
	};

	private ArchiveModeTypeDef( String typeName ) {
		this.mTypeName = typeName;
	}

	public String getTypeName() {
		return mTypeName;
	}

	/**
	 * Returns a fresh copy, so callers cannot reorder or replace the entries in ALL.
	 */
	public static ArchiveModeTypeDef[] all() {
		ArchiveModeTypeDef result[] = new ArchiveModeTypeDef[ALL.length];
		System.arraycopy( ALL, 0, result, 0, ALL.length );
		return result;
	}

	/**
	 * Unknown names fall back to None instead of null; for example, lookup("Archive") returns
	 * None. A null name also gives None, because no constant has a null name.
	 */
	public static ArchiveModeTypeDef lookup( String typeName ) {
		for( int i = 0; i < ALL.length; i++ ) {
			if( ((ALL[i].getTypeName() == null) ? (typeName == null) : (ALL[i].getTypeName().equals( typeName ))) ) {
				return ALL[i];
			}
		}
		return None;
	}

	public boolean isNone() { return (this == None); }
	public boolean isArchiveOnly() { return (this == ArchiveOnly); }
	public boolean isArchiveAndDelete() { return (this == ArchiveAndDelete); }

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append( "ArchiveModeTypeDef[" );
		result.append( "TypeName=" ).append( getTypeName() );
		result.append( "]" );
		return result.toString();
	}

	public boolean equals( Object o ) {
		if( o == this ) {
			return true;
		}
		if( (o instanceof ArchiveModeTypeDef) == false ) {
			return false;
		}
		ArchiveModeTypeDef other = (ArchiveModeTypeDef)o;
		return ( (getTypeName() == null) ? (other.getTypeName() == null) : (getTypeName().equals( other.getTypeName() )));
	}

	/**
	 * Mixes the class name with the type name, so the hash agrees with equals, which compares only
	 * names.
	 */
	public int hashCode() {
		int result = 17 * getClass().getName().hashCode();
		result = 37 * result + (getTypeName() == null ? 0 : getTypeName().hashCode() );
		return result;
	}

	/**
	 * Maps an instance back to the shared constant with the same name, so identity checks such as
	 * isNone hold for it.
	 */
	private Object readResolve() throws ObjectStreamException {
		return lookup( mTypeName );
	}

}
