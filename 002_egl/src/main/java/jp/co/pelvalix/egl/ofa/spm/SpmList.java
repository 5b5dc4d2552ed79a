/*
 * Read access to resolution names, each resolution's shape names, and each shape's SGD names.
 */
package jp.co.pelvalix.egl.ofa.spm;

/**
 * SPMリストインタフェース.
 *
 */
public interface SpmList {

	public String[] getResolutionArray();

	public String[] getShapeArray(String resolution);

	public String[] getSgdArray(String resolution, String shape);

}
