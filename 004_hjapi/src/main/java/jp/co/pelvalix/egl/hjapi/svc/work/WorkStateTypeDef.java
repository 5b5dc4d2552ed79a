/*
 * Defines the work states as a closed set of shared instances, each carrying the string used for
 * the Status attribute. lookup turns a string back into its instance and falls back to Wait, and
 * the is methods compare by identity against the constants. equals and hashCode use the string,
 * and readResolve maps a read instance back to the shared one, so identity comparisons stay valid.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.io.ObjectStreamException;

/**
 *work state type definition objects
 */
public final class WorkStateTypeDef {
  
  public static final WorkStateTypeDef Wait = new WorkStateTypeDef("Wait");
  
  public static final WorkStateTypeDef Submitted = new WorkStateTypeDef("Submitted");
  
  public static final WorkStateTypeDef Active = new WorkStateTypeDef("Active");
  
  public static final WorkStateTypeDef Deleted = new WorkStateTypeDef("Deleted");
  
  public static final WorkStateTypeDef Aborted = new WorkStateTypeDef("Aborted");
  
  public static final WorkStateTypeDef Completed = new WorkStateTypeDef("Completed");
  
  public static final WorkStateTypeDef Hold = new WorkStateTypeDef("Hold");
  
  public static final WorkStateTypeDef None = new WorkStateTypeDef("None");
  
  public static final WorkStateTypeDef Pause = new WorkStateTypeDef("Pause");
  
  public static final WorkStateTypeDef Refused = new WorkStateTypeDef("Refused");
  
  /**
   * プルーフアウト
   */
  public static final WorkStateTypeDef ProofOut = new WorkStateTypeDef("ProofOut");
  
  /**
   * プレートアウト
   */
  public static final WorkStateTypeDef PlateOut = new WorkStateTypeDef("PlateOut");
  
  /**
   * lookup and all search only this array, so a state missing from it is never found and reads
   * back as Wait.
   */
  private static final WorkStateTypeDef[] ALL = {Wait, Submitted, Active, Deleted, Aborted, Completed, Hold, None, Pause, Refused, ProofOut, PlateOut};
  
  private final String mTypeString;
  
  /**
   * The private constructor leaves the constants above as the only instances.
   */
  private WorkStateTypeDef(final String typeString) {
    mTypeString = typeString;
  }
  
  public static WorkStateTypeDef[] all() {
    // A copy is returned so callers cannot reorder or replace the shared array.
    final WorkStateTypeDef[] result = new WorkStateTypeDef[ALL.length];
    System.arraycopy(ALL, 0, result, 0, ALL.length);
    return result;
  }
  
  /**
   * The match is exact and case-sensitive: "Hold" gives Hold, but "hold", null or any unknown
   * string gives Wait.
   */
  public static WorkStateTypeDef lookup(final String typeString) {
    for (int i = 0; i < ALL.length; i++) {
      // Null-safe string comparison, so a null typeString can only match a constant whose own
      // string is null.
      if (ALL[i].getTypeString() == null ? typeString == null : ALL[i].getTypeString().equals(typeString)) {
        return ALL[i];
      }
    }
    return Wait;
  }
  
  public boolean isWait() {
    // Identity comparison holds because the constants are the only instances and readResolve
    // returns one of them.
    return this == Wait;
  }
  
  public boolean isSubmitted() {
    return this == Submitted;
  }
  
  public boolean isActive() {
    return this == Active;
  }
  
  public boolean isDeleted() {
    return this == Deleted;
  }
  
  public boolean isAborted() {
    return this == Aborted;
  }
  
  public boolean isCompleted() {
    return this == Completed;
  }
  
  public boolean isHold() {
    return this == Hold;
  }
  
  public boolean isNone() {
    return this == None;
  }
  
  public boolean isPause() {
    return this == Pause;
  }
  
  public boolean isRefused() {
    return this == Refused;
  }
  
  public boolean isProofOut() {
    return this == ProofOut;
  }
  
  public boolean isPlateOut() {
    return this == PlateOut;
  }
  
  public String getTypeString() {
    return mTypeString;
  }
  
  public String toString() {
    final StringBuffer result = new StringBuffer();
    result.append("WorkStateTypeDef[");
    result.append("typeString=").append(getTypeString());
    result.append("]");
    return result.toString();
  }
  
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WorkStateTypeDef)) {
      return false;
    }
    final WorkStateTypeDef other = (WorkStateTypeDef)o;
    // Compares by the string, which agrees with identity for the shared constants.
    return getTypeString() == null ? other.getTypeString() == null : getTypeString().equals(other.getTypeString());
  }
  
  public int hashCode() {
    // Combines the class name's hash with the string's hash, so it stays consistent with equals.
    int result = 17 * getClass().getName().hashCode();
    result = 37 * result + (getTypeString() == null ? 0 : getTypeString().hashCode());
    return result;
  }
  
  private Object readResolve() throws ObjectStreamException {
    // Maps a read instance to the constant with the same string, or to Wait when none matches.
    return lookup(mTypeString);
  }
}
