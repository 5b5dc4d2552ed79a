/*
 * A raw Vector used as a string list: add appends with addElement, and getString casts each
 * element back to String.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import java.util.Vector;

public class StringVector extends Vector {
	
	public StringVector(){
		super();
	}
	
	 /**
	  * Stringにキャストして返す
	 */
	public String getString(final int index) {
		return (String)super.elementAt(index);
	}
	
	/**
	 * 内部はaddElement。
	 */
	public void add(final String str) {
		super.addElement(str);
	}
}
