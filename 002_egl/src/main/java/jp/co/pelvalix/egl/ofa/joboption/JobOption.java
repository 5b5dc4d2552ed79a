/*
 * Gives access to job option file names and paths as string arrays.
 */
package jp.co.pelvalix.egl.ofa.joboption;

public interface JobOption {

	public String[] getJobOptionFileNameList();

	public String[] getJobOptionPathList();

}
