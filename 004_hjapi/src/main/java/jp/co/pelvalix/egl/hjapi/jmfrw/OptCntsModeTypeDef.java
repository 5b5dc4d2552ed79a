/*
 * Fixed set of two content optimization modes, each identified by a type string. lookup turns a
 * string into the matching shared constant and falls back to LeavesAll when nothing matches.
 * readResolve maps an instance back to the shared constant through lookup, which keeps the
 * identity checks in isLeavesAll and isLeavesOnlyNewest reliable. equals and hashCode compare by
 * type string.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.io.ObjectStreamException;

public class OptCntsModeTypeDef {
    
    public static final OptCntsModeTypeDef LeavesAll = new OptCntsModeTypeDef("LEAVES_ALL");
    public static final OptCntsModeTypeDef LeavesOnlyNewest = new OptCntsModeTypeDef("LEAVES_ONLY_NEWEST");

    /**
     * Sets the search order for lookup; all() returns a copy so callers cannot change this array.
     */
    private static final OptCntsModeTypeDef[] ALL = new OptCntsModeTypeDef[] { LeavesAll, LeavesOnlyNewest };

    public static OptCntsModeTypeDef[] all() {
        OptCntsModeTypeDef[] result = new OptCntsModeTypeDef[ALL.length];
        System.arraycopy(ALL, 0, result, 0, ALL.length);
        return result;
    }

    public static OptCntsModeTypeDef lookup(String typeString) {
        for (int i = 0; i < ALL.length; i++) {
            // The comparison is exact and case-sensitive: "LEAVES_ONLY_NEWEST" returns
            // LeavesOnlyNewest, while "leaves_only_newest" or null fall through to the default
            // LeavesAll.
            if ((ALL[i].getTypeString() == null) ? (typeString == null) : ALL[i].getTypeString().equals(typeString)) {
                return ALL[i];
            }
        }

        return LeavesAll;
    }

    private final String mTypeString;

    private OptCntsModeTypeDef(String typeString) {
        mTypeString = typeString;
    }

    public boolean isLeavesAll() {
        return ( this == LeavesAll );
    }

    public boolean isLeavesOnlyNewest() {
        return ( this == LeavesOnlyNewest );
    }

    public String getTypeString() {
        return mTypeString;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("OptimizeContentsModeTypeDef[");
        result.append("typeString=").append(getTypeString());
        result.append("]");

        return result.toString();
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OptCntsModeTypeDef))
            return false;

        OptCntsModeTypeDef other = (OptCntsModeTypeDef)o;
        return (getTypeString() == null) ? other.getTypeString() == null : getTypeString().equals(other.getTypeString());
    }

    public int hashCode() {
        // Starts with 17 times the class-name hash and then adds the type string's hash after
        // multiplying by 37, so objects equal by type string share a hash.
        int result = 17 * getClass().getName().hashCode();
        result = 37 * result + ((getTypeString() == null) ? 0 : getTypeString().hashCode());
        return result;
    }

    private java.lang.Object readResolve() throws ObjectStreamException {
        return lookup(this.mTypeString);
    }
}
