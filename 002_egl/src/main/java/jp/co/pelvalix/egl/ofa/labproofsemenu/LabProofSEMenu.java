/*
 * Gives the proof menu entries as an array of LabProofSEMenuInfo.
 */
package jp.co.pelvalix.egl.ofa.labproofsemenu;

public interface LabProofSEMenu {

	public LabProofSEMenuInfo[] getLabProofSEMenuInfoList();

}
