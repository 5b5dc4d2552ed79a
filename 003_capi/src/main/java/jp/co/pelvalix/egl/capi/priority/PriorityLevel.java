/*
 * Three fixed priority steps, with the default equal to the lowest one, NORMAL.
 */
package jp.co.pelvalix.egl.capi.priority;

/**
 * 優先度定数クラス。
 */
public interface PriorityLevel {
	public final static int NORMAL	= 50;	// 通常
	public final static int HIGH	= 70;	// 高
	public final static int TOP		= 90;	// 最高
	
	public final static int DEFAULT	= NORMAL;	// 省略時既定値
}
