package jp.co.pelvalix.egl.hjapi.svc.job;

import java.io.ObjectStreamException;

/**
 * Document Management Service Type-safe enumeration class.
 * <pre>{@code
 * <xsd:simpleType name="ExportModeType">
 *   <xsd:restriction base="xsd:string">
 *     <xsd:enumeration value="Normal" />
 *     <xsd:enumeration value="JobTar" />
 *     <xsd:enumeration value="JobTarCmp" />
 *   </xsd:restriction>
 * </xsd:simpleType>
 * }</pre>
 */
public final class ExportModeTypeDef {
	/** Normal export. */
	public static final ExportModeTypeDef Normal = new ExportModeTypeDef("Normal"); //$NON-NLS-1$
	/** Export job as a tar file. */
	public static final ExportModeTypeDef JobTar = new ExportModeTypeDef("JobTar"); //$NON-NLS-1$
	/** Export job as a compressed tar file. */
	public static final ExportModeTypeDef JobTarCmp = new ExportModeTypeDef("JobTarCmp"); //$NON-NLS-1$

	/**
	 * Get element type name.
	 * @return Type name.
	 */
	public String getTypeName(){
		return mTypeName;
	}

	/** Type name. */
	private final String mTypeName;

	private ExportModeTypeDef(String inTypeName) {
		mTypeName = inTypeName;
	}

	/**
	 * Collection of all enumeration elements.
	 */
	private static final ExportModeTypeDef[] ALL = {
	    Normal, 
	    JobTar, 
	    JobTarCmp, 
	};

	/**
	 * Return a collection of all enumeration elements.
	 * @return Copy of an array of all element.
	 */
	public static ExportModeTypeDef[] all(){
		// A copy is returned so callers cannot change the internal array that lookup searches.
		ExportModeTypeDef[] result = new ExportModeTypeDef[ALL.length];
		System.arraycopy(ALL, 0, result, 0, ALL.length);
		return result;
	}
	

	/**
	 * Lookup an enumeration constant with a specified value. 
	 * @param typeName Element typeName.
	 * @return Corresponding enumeration element.<br>
	 * {@link #Normal} if there is no matching value.
	 */
	public static ExportModeTypeDef lookup(final String typeName){
		for (int i = 0; i < ALL.length; i++){
			// Matches by exact, case-sensitive name. A null typeName matches only a constant whose
			// name is null.
			if ((ALL[i].getTypeName() == null)?(typeName == null):ALL[i].getTypeName().equals(typeName)){
				return ALL[i];
			}
		}
		// Unknown or null names fall back to Normal instead of failing, so a typo reads as Normal
		// export.
		return Normal;
	}
	
	public boolean isNormal() {
		return (this == Normal);
	}
	
	public boolean isJobTar() {
		return (this == JobTar);
	}
	
	public boolean isJobTarCmp() {
		return (this == JobTarCmp);
	}

	/**
	 * Overrides {@code java.lang.Object#toString}.
	 */
	public String toString(){
		StringBuffer result = new StringBuffer();
		result.append("ExportModeTypeDef["); //$NON-NLS-1$
		result.append("TypeName=").append(getTypeName()); //$NON-NLS-1$
		result.append("]"); //$NON-NLS-1$
		return result.toString();
	}


	/**
	 * Compare specified objects. 
	 * @param object Object to be compared.
	 * @return {@code true} if equal, else {@code false}.
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(final Object object) {
		if (object == this) {
			return true;
		}else if(!(object instanceof ExportModeTypeDef)){
			return false;
		}
		ExportModeTypeDef other = (ExportModeTypeDef)object;
		return ((getTypeName() == null)?(other.getTypeName() == null):getTypeName().equals(other.getTypeName()));
	}
	
	/**
	 * Obtain hash code. 
	 * @return Hash code.
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The class name is mixed in so this hash differs from that of a plain string with the
		// same type name.
		int result = 17 * this.getClass().getName().hashCode();
		result = 37 * result + ((getTypeName() == null)?0:getTypeName().hashCode());
		return result;
	}

	/**
	 * Resolve deserialization.
	 * @return ExportModeTypeDef object.
	 * @throws ObjectStreamException Deserialization error.
	 */
	private Object readResolve() throws ObjectStreamException {
		// Deserialization maps back to the shared constant, so the == checks in isNormal and the
		// others still hold. An unknown stored name becomes Normal.
		return lookup(mTypeName);
	}

}
