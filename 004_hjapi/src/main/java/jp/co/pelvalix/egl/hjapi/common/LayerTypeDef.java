/*
 * Fixed set of three layer types, Base, Version and InVisible, each a single shared instance that
 * the is methods test by identity. lookup maps a type name to its constant and falls back to
 * INVISIBLE for any unknown or null name. equals and hashCode compare by type name instead, and
 * readResolve returns the constant from lookup for the stored name.
 */
package jp.co.pelvalix.egl.hjapi.common;

public final class LayerTypeDef {

	//==========================
	//
	//		定数定義群
	//
	//==========================
	/** Base */
	public static final LayerTypeDef BASE        = new LayerTypeDef("Base");
	/** Version */
	public static final LayerTypeDef VERSION     = new LayerTypeDef("Version");
	/** InVisible */
	public static final LayerTypeDef INVISIBLE   = new LayerTypeDef("InVisible");
	
	//==========================
	//
	//		クラス変数群
	//
	//==========================
	private final String mTypeName;	// 文字列 

	//==========================
	//
	//		定数配列群
	//
	//==========================
	private static final LayerTypeDef[] ALL = new LayerTypeDef[] {
	  BASE, VERSION, INVISIBLE
	};
	
	//==========================
	//
	//		公開メソッド群
	//
	//==========================
	/**
	 * コンストラクタ<br>
	 * 
	 * @param String inTypeName	.
	 */
	private LayerTypeDef(final String inTypeName) {
		mTypeName = inTypeName;
	}

	/**
	 * 
	 * @return String	.
	 */
	public String getTypeName() {
		return mTypeName;
	}

	/**
	 * 
	 * @return LayerTypeDef[]	.
	 */
	public static LayerTypeDef[] all() {
		// Returns a copy of ALL, so callers cannot replace the constants in the array that lookup
		// searches.
		LayerTypeDef[] result = new LayerTypeDef[ALL.length];
		System.arraycopy(ALL, 0, result, 0, ALL.length);
		return result;
	}

	/**
	 * 
	 * @return LayerTypeDef	.
	 */
	public static LayerTypeDef lookup(String inTypeName) {
		for (int i = 0; i < ALL.length; i++) {
			// Null-safe, case-sensitive comparison: lookup("Version") returns VERSION, while
			// lookup("version") matches nothing and ends at INVISIBLE.
			if ( ALL[i].getTypeName() == null ? inTypeName == null : ALL[i].getTypeName().equals(inTypeName) ) {
				return ALL[i];
			}
		}
		
		// どの定数にも合致しない場合
		return INVISIBLE;
	}

	/**
	 * 
	 * @return boolean	.
	 */
	public boolean isBase() {
		// Identity test, so only the BASE instance itself passes, not another object that carries
		// the same name.
		return this == BASE;
	}
	/**
	 * 
	 * @return boolean	.
	 */
	public boolean isVersion() {
		return this == VERSION;
	}

	/**
	 * 
	 * @return boolean	.
	 */
	public boolean isInVisible() {
		return this == INVISIBLE;
	}

	/**
	 * 
	 * @return String	.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("LayerTypeDef[");
		result.append("TypeName=");
		result.append(this.getTypeName());
		result.append("]");
		return result.toString();
	}

	/**
	 * 
	 * @return boolean	.
	 */
	public boolean equals(Object o) {
		if ( this == o ) {
			return true;
		} else if ( !(o instanceof LayerTypeDef) ) {
			return false;
		}
		LayerTypeDef other = (LayerTypeDef)o;

		boolean result = true;
		if ( result ) {
			// Equality goes by type name, so two instances named Version are equal even though
			// isVersion is true only for the shared constant.
			result = ( this.getTypeName() == null ? other.getTypeName() == null : this.getTypeName().equals(other.getTypeName()) );
		}
		return result;
	}

	/**
	 * 
	 * @return int	.
	 */
	public int hashCode() {
		// Combines the class name and the type name; objects equal by equals share both, so their
		// hash codes agree.
		int result = 17 * getClass().getName().hashCode();
		result = 37*result + ( getTypeName() == null ? 0 : getTypeName().hashCode() );
		return result;
	}

	//==========================
	//
	//		プライベートメソッド群
	//
	//==========================
	private Object readResolve() {
		// Returns the shared constant for the stored name, with an unknown name resolving to
		// INVISIBLE.
		return lookup( mTypeName );
	}
}
