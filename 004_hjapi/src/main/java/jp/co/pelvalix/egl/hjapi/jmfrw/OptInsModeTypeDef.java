/*
 * Fixed set of four image optimization modes, each identified by a type string. DeleteAllImage
 * counts as both of the delete modes. lookup returns the constant whose string matches exactly and
 * falls back to None otherwise. readResolve maps an instance back to the shared constant through
 * lookup, which keeps the identity checks in the is methods reliable. equals and hashCode compare
 * by type string.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.io.ObjectStreamException;

public class OptInsModeTypeDef {

    public static final OptInsModeTypeDef None = new OptInsModeTypeDef("None");
    public static final OptInsModeTypeDef DeleteInsImage = new OptInsModeTypeDef("DELETE_INS_IMAGE");
    public static final OptInsModeTypeDef DeleteRefImage = new OptInsModeTypeDef("DELETE_REF_IMAGE");
    public static final OptInsModeTypeDef DeleteAllImage = new OptInsModeTypeDef("DELETE_ALL_IMAGE");

    private static final OptInsModeTypeDef[] ALL = new OptInsModeTypeDef[] { None, DeleteInsImage, DeleteRefImage, DeleteAllImage };

    public static OptInsModeTypeDef[] all() {
        OptInsModeTypeDef[] result = new OptInsModeTypeDef[ALL.length];
        System.arraycopy(ALL, 0, result, 0, ALL.length);
        return result;
    }

    public static OptInsModeTypeDef lookup(String typeString) {
        for (int i = 0; i < ALL.length; i++) {
            // Case-sensitive match; for example "DELETE_REF_IMAGE" gives DeleteRefImage, and
            // "NONE" finds no match because None's string is "None", so it returns None through
            // the fallback.
            if ((ALL[i].getTypeString() == null) ? (typeString == null) : ALL[i].getTypeString().equals(typeString)) {
                return ALL[i];
            }
        }
        return None;
    }

    private final String mTypeString;

    private OptInsModeTypeDef(String typeString) {
        mTypeString = typeString;
    }

    public boolean isNone() {
        return ( this == None );
    }

    public boolean isDeleteInsImage() {
        // True for DeleteInsImage and DeleteAllImage. With isDeleteRefImage, DeleteAllImage
        // answers true to both checks and None answers false to both.
        return ( this == DeleteInsImage || this == DeleteAllImage );
    }

    public boolean isDeleteRefImage() {
        return ( this == DeleteRefImage || this == DeleteAllImage );
    }

    public String getTypeString() {
        return mTypeString;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("OptInsModeTypeDef[");
        result.append("typeString=").append(getTypeString());
        result.append("]");
        return result.toString();
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OptInsModeTypeDef))
            return false;
        OptInsModeTypeDef other = (OptInsModeTypeDef)o;

        return (getTypeString() == null) ? other.getTypeString() == null : getTypeString().equals(other.getTypeString());
    }

    public int hashCode() {
        // Same scheme as the other mode class: the class-name hash times 17, then multiplied by 37
        // and the type string's hash added, with null strings counted as 0.
        int result = 17 * getClass().getName().hashCode();
        result = 37 * result + ((getTypeString() == null) ? 0 : getTypeString().hashCode());
        return result;
    }

    private java.lang.Object readResolve() throws ObjectStreamException {
        return lookup(this.mTypeString);
    }
}
