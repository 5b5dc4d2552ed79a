/*
 * Two shared resolution limits, a low one and a middle one; interface fields are implicitly static
 * and final.
 */
package jp.co.pelvalix.egl.rapi;

public interface ResolutionLimit {
    //低い解像度のリミット値
    public static double LOW_RES_LIMIT = 1200d;
    //中間の解像度のリミット値
    public static double MID_RES_LIMIT = 1363d;

}
