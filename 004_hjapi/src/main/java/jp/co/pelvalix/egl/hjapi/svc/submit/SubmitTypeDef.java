/*
 * A type-safe enumeration of submit types with exactly four shared instances. The private
 * constructor keeps new ones from being made. lookup maps a name to its instance and falls back to
 * UNKNOWN, which lets callers compare with ==. readResolve returns the shared constant that lookup
 * finds for the object's stored name.
 */
package jp.co.pelvalix.egl.hjapi.svc.submit;

import java.io.ObjectStreamException;

public final class SubmitTypeDef
{
	private final String mTypeName;

	/**
	 * The name is stored exactly as written here. lookup of this string and lookup of any
	 * unmatched name both yield this instance.
	 */
	public static final SubmitTypeDef UNKNOWN = new SubmitTypeDef("UNKWOWN");
	public static final SubmitTypeDef CONTENTS = new SubmitTypeDef("Contents");
	public static final SubmitTypeDef PAGE = new SubmitTypeDef("Page");
	public static final SubmitTypeDef SURFACE = new SubmitTypeDef("Surface");

	private SubmitTypeDef(String typeName)
	{
		mTypeName = typeName;
	}

	/**
	*getter.
	*/
	public String getTypeName()
	{
		return mTypeName;
	}

	/**
	 * The array order is the order lookup searches in and the order all() returns.
	 */
	private static final SubmitTypeDef[] ALL = {
		UNKNOWN,
		CONTENTS,
		PAGE,
		SURFACE
	};

	public static SubmitTypeDef[] all()
	{
		// Hands out a copy so callers cannot reorder or replace entries in the internal array.
		SubmitTypeDef[] result = new SubmitTypeDef[ALL.length];
		System.arraycopy(ALL,0,result,0,ALL.length);
		return result;
	}

	/**
	*文字列から型を得るメソッド。
	*@param typeName 文字列
	*@return 型を返す。型定義で無い場合はUNKNOWN
	*/
	public static SubmitTypeDef lookup(String typeName)
	{
		for(int i = 0;i < ALL.length;i++)
		{
			// The match is null-aware and case-sensitive. No name is null, so lookup(null) falls
			// through to UNKNOWN, and "page" also gives UNKNOWN rather than PAGE.
			if((ALL[i].getTypeName() == null) ? (typeName == null) : (ALL[i].getTypeName().equals(typeName)))
			{
				return ALL[i];
			}
		}
		return UNKNOWN;
	}

	/**
	*型判定メソッド。<strong>通常 == で判定して問題ありません。</strong>
	*/
	public boolean isUNKNOWN()
	{
		return (this == UNKNOWN);
	}

	/**
	*型判定メソッド。<strong>通常 == で判定して問題ありません。</strong>
	*/
	public boolean isCONTENTS()
	{
		return (this == CONTENTS);
	}

	/**
	*型判定メソッド。<strong>通常 == で判定して問題ありません。</strong>
	*/
	public boolean isPAGE()
	{
		return (this == PAGE);
	}

	/**
	*型判定メソッド。<strong>通常 == で判定して問題ありません。</strong>
	*/
	public boolean isSURFACE()
	{
		return (this == SURFACE);
	}

	public String toString()
	{
		StringBuffer result = new StringBuffer();
		result.append("SubmitTypeDef[");
		result.append("TypeName=").append(getTypeName());
		result.append("]");
		return result.toString();
	}
	public boolean equals(Object o)
	{
		if( o == this ){ return true; }
		if(!(o instanceof SubmitTypeDef))
		{
			return false;
		}

		SubmitTypeDef other = (SubmitTypeDef)o;
		return (getTypeName() == null) ? (other.getTypeName() == null) : (getTypeName().equals(other.getTypeName()));
	}
	public int hashCode()
	{
		// Mixes the class name with the type name, so instances that are equal by name hash alike,
		// matching equals.
		int result = 17*getClass().getName().hashCode();	// this's class name
		result = 37*result + (getTypeName() == null ? 0 : getTypeName().hashCode());
		return result;
	}

	/**
	*デシリアライズ時に固有オブジェクトへ置き換えるメソッド。
	*@exception java.io.ObjectStreamException シリアライズ処理で起こる例外
	*@return lookupによる固有オブジェクト
	*/
	private Object readResolve() throws ObjectStreamException
	{
		return lookup(mTypeName);
	}


}
