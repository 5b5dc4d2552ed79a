/*
 * Closed set of six action states, each a fixed instance carrying its type string. The private
 * constructor means no other instances can be built here, so the is-methods compare by identity.
 * lookup maps a type string back to its constant and falls back to NoAction. readResolve goes
 * through lookup, and all hands callers a copy of the internal array.
 */
package jp.co.pelvalix.egl.hjapi.svc.work.action;

import java.io.ObjectStreamException;

public final class JobActionStateTypeDef
{
   public static final JobActionStateTypeDef NoAction = new JobActionStateTypeDef("NoAction");

   public static final JobActionStateTypeDef HoldApproval = new JobActionStateTypeDef("HoldApproval");

   public static final JobActionStateTypeDef HoldImprimature = new JobActionStateTypeDef("HoldImprimature");

   public static final JobActionStateTypeDef Imprimature = new JobActionStateTypeDef("Imprimature");

   public static final JobActionStateTypeDef Complete = new JobActionStateTypeDef("Complete");

   public static final JobActionStateTypeDef AutoApproval = new JobActionStateTypeDef("AutoApproval");

   /**
    * The order here is the order lookup searches and all returns. A new state must be listed here
    * as well as declared, or lookup will not find it.
    */
   private static final JobActionStateTypeDef[] ALL = {
      NoAction,
      HoldApproval,
      HoldImprimature,
      Imprimature,
      Complete,
      AutoApproval,
      };

   public static JobActionStateTypeDef[] all()
   {
      // Copying keeps callers from replacing or reordering the entries of ALL.
      JobActionStateTypeDef[] result = new JobActionStateTypeDef[ALL.length];
      System.arraycopy(ALL, 0, result, 0, ALL.length);
      return result;
   }

   /**
    * Returns the state with the given type string, or NoAction if none matches.
    */
   public static JobActionStateTypeDef lookup(String typeString)
   {
      for (int i = 0; i < ALL.length; i++)
      {
         // Null-aware comparison: no constant holds a null string, so a null or unknown argument
         // such as "Done" falls through to NoAction.
         if (ALL[i].getTypeString() == null ? typeString == null : ALL[i].getTypeString().equals(typeString))
         {
            return ALL[i];
         }
      }
      return NoAction;
   }

   private final String mTypeString;

   private JobActionStateTypeDef(String typeString)
   {
      mTypeString = typeString;
   }

   public boolean isNoAction()
   {
      return this == NoAction;
   }

   public boolean isHoldApproval()
   {
      return this == HoldApproval;
   }

   public boolean isHoldImprimature()
   {
      return this == HoldImprimature;
   }

   public boolean isImprimature()
   {
      return this == Imprimature;
   }

   public boolean isComplete()
   {
      return this == Complete;
   }

   public boolean isAutoApproval()
   {
      return this == AutoApproval;
   }

   public String getTypeString()
   {
      return mTypeString;
   }

   public String toString()
   {
      StringBuffer result = new StringBuffer();
      result.append("StateTypeDef[");
      result.append("typeString=").append(getTypeString());
      result.append("]");
      return result.toString();
   }

   public boolean equals(Object o)
   {
      if (o == this)
      {
         return true;
      }
      if (!(o instanceof JobActionStateTypeDef))
      {
         return false;
      }
      JobActionStateTypeDef other = (JobActionStateTypeDef)o;
      return (getTypeString() == null ? other.getTypeString() == null : getTypeString().equals(
            other.getTypeString()));
   }

   public int hashCode()
   {
      // Combines the class name with the type string, which keeps it consistent with equals, since
      // equals compares type strings only.
      int result = 17 * getClass().getName().hashCode();
      result = 37 * result + (getTypeString() == null ? 0 : getTypeString().hashCode());
      return result;
   }

   // This code makes sure new object is not created
   // when objects are deserialized.
   private Object readResolve() throws ObjectStreamException
   {
      // Returns the matching shared constant; an unmatched string resolves to NoAction.
      return lookup(mTypeString);
   }
}
