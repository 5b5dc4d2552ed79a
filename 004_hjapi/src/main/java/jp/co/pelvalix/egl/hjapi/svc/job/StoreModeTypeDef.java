/*
 * Defines a fixed set of three store modes, XML load only, RAC on and RAC off, each a shared
 * instance carrying the int code 0, 1 or 2. The constructor is private, so isXmlLoadOnly, isRacOn
 * and isRacOff can compare by identity, and lookup maps a code back to its instance.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.io.ObjectStreamException;

public final class StoreModeTypeDef {
	
	public static final StoreModeTypeDef XML_LOAD_ONLY = new StoreModeTypeDef(0);
	public static final StoreModeTypeDef RAC_ON = new StoreModeTypeDef(1);
	public static final StoreModeTypeDef RAC_OFF = new StoreModeTypeDef(2);
	
	
	private static final StoreModeTypeDef[] ALL = new StoreModeTypeDef[] {
		XML_LOAD_ONLY, RAC_ON, RAC_OFF
	};
	
	private final int mType;
	
	
	private StoreModeTypeDef(int type) {
		mType = type;
	}
	
	
	public static StoreModeTypeDef[] all() {
		StoreModeTypeDef[] result = new StoreModeTypeDef[ALL.length];
		// Returns a copy so callers cannot replace entries in ALL, which lookup depends on.
		System.arraycopy(ALL, 0, result, 0, ALL.length);
		return result;
	}

	
	public static StoreModeTypeDef lookup(int type) {
		for (int i=0; i<ALL.length; i++) {
			if (ALL[i].getType() == type) {
				return ALL[i];
			}
		}
		// Any unknown code falls back to XML_LOAD_ONLY, e.g. lookup(7) returns XML_LOAD_ONLY,
		// never null.
		return XML_LOAD_ONLY;
	}
	
	
	public boolean isXmlLoadOnly() {
		return (this == XML_LOAD_ONLY);
	}
	
	
	public boolean isRacOn() {
		return (this == RAC_ON);
	}
	
	
	public boolean isRacOff() {
		return (this == RAC_OFF);
	}
	
	
	public int getType() {
		return mType;
	}
	
	
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("StoreModeTypeDef[");
		result.append("type=").append(getType());
		result.append("]");
		return result.toString();
	}
	
	
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		
		if (! (o instanceof StoreModeTypeDef)) {
			return false;
		}
		
		StoreModeTypeDef other = (StoreModeTypeDef)o;
		
		return (getType() == other.getType());
	}
	
	
	public int hashCode() {
		int result = 17 * getClass().getName().hashCode();
		result = 37 * result + getType();
		return result;
	}
	
	
	private Object readResolve() throws ObjectStreamException {
		return lookup(mType); 
	}
	
	
}
