/*
 * Defines a fixed set of cache states as shared constants of a class with a private constructor,
 * each wrapping an int of -1, 0 or 1. Callers get a state from lookup, compare it by identity
 * through the is methods, and read its number with getType.
 */
package jp.co.pelvalix.egl.hjapi.http;

import java.io.ObjectStreamException;

/**
 * キャッシュの状況を表す列挙型です。
 */
public final class CacheResult {

	private final int mType;
	
	/** 
	 * 有効期限切れのキャッシュです。
	 */
	public static final CacheResult DEL_CACHE =  new CacheResult(-1);
	
	/**
	 * キャッシュを更新しない状態です。
	 */ 
	public static final CacheResult NO_UPDATE = new CacheResult(0);
	
	/**
	 * 要求ファイルを取得したときのキャッシュ状態です。
	 */        
	public static final CacheResult GET_FILE = new CacheResult(1);
	
	/**
	 * Must follow the three constants, since static fields initialise in textual order and earlier
	 * placement would fill the array with nulls.
	 */
	private static final CacheResult[] ALL = new CacheResult[]{
		DEL_CACHE,	       
		NO_UPDATE,
		GET_FILE,
	};

	private CacheResult(int type){
		mType = type;
	}

	/**
	 * キャッシュ状態の値を返します。
	 * @return キャッシュ状態の値
	 */
	public int getType(){
		return mType;
	}

	/**
	 * 定義されている列挙型の配列の複製を返します。
	 * @return 列挙型の配列
	 */
	public static CacheResult[] all(){
		// Returns a copy so callers cannot alter the table used by lookup.
		CacheResult[] result = new CacheResult[ALL.length];
		System.arraycopy(ALL,0,result,0,ALL.length);
		return result;
	}

	/**
	 * 引数のint値に対応した列挙型を返します。
	 * <br>引数に対応する列挙型が不明の場合は<code>NO_UPDATE</code>値を返します。
	 * @param type int値
	 * @return 列挙型
	 */
	public static CacheResult lookup(int type){
		for(int i = 0; i < ALL.length; i++){
			if(ALL[i].getType() == type){
				return ALL[i];
			}
		}
		// Any number outside -1, 0 and 1, for example 5, falls back to NO_UPDATE.
		return NO_UPDATE;
	}

	/** 
	 * 「有効期限切れのキャッシュ」	かどうか判別します。
	 * @return 「有効期限切れのキャッシュ」の場合 true
	 */		
	public boolean isDEL_CACHE(){
		return this==DEL_CACHE;
	}


	/**
	 * 「キャッシュを更新しない」かどうか判別します。
	 * @return 「キャッシュを更新しない」の場合 true
	 */	
	public boolean isNO_UPDATE(){
		return this==NO_UPDATE;
	}


	/**
	 * 「要求ファイルを取得した」かどうか判別します。
	 * @return 「要求ファイルを取得した」の場合 true
	 */		
	public boolean isGET_FILE(){
		return this==GET_FILE;
	}

	public String toString(){
		StringBuffer result = new StringBuffer();
		result.append("CacheResult[");
		result.append("Type=").append(getType());
		result.append("]");
		return result.toString();
	}

	public boolean equals(Object o){
		if(o==this) return true;
		if(o instanceof CacheResult == false){
			return false;
		}
		CacheResult other = (CacheResult)o;
		return this.getType()==other.getType();
	}

	public int hashCode(){
		// Keeps in step with equals by depending only on the type value beyond a constant per
		// class.
		int result = 17*getClass().getName().hashCode();
		result = 37*result + getType();
		return result;
	}

	private Object readResolve() throws ObjectStreamException{
		return lookup(this.mType);
	}
}
