/*
 * Read-only recorder settings for JDF output. For density, film-out type, fine screen mode and
 * FTBL it gives a use flag, the current value and the list of choices. It also gives magazine
 * sizes, looked up by magazine name.
 */
package jp.co.pelvalix.egl.ofa.recinfo;

/**
 * JDF用のレコーダー情報。
 */
public interface JdfRecorderInfo {
    public boolean isUseDensity();
    public String getDensity();
    public String[] getDensityList();
    public boolean isUseFilmOutType();
    public String getFilmOutType();
    public String[] getFilmOutTypeList();
    public boolean isUseFineScreenMode();
    public String getFineScreenMode();
    public String[] getFineScreenModeList();
    public boolean isUseFTBL();
    public String getFTBL();
    public String[] getFTBLList();
    
    public String getDefaultMagazineName();
    /**
     * Height and width each have a second form with a Pt suffix; all four take a magazine name,
     * such as one from getMagazineNameList.
     */
    public String getMagazineHeight(String name);
    public String getMagazineHeightPt(String name);
    public String getMagazineWidth(String name);
    public String getMagazineWidthPt(String name);
    public String[] getMagazineNameList();
    
	/**
	 * String values to compare with getFineScreenMode using equals.
	 */
	public static final String JDF_FINE_SCREEN_MODE_M1 = "None";
	public static final String JDF_FINE_SCREEN_MODE_0 = "Off";
	public static final String JDF_FINE_SCREEN_MODE_1 = "On";
    
    /**
     * Density and FTBL (below) share the same string "RecPrior".
     */
    public static final String JDF_DENSITY_0 = "RecPrior";
    
    public static final String JDF_FTBL_0 = "RecPrior";

	/**
	 * String values to compare with getFilmOutType.
	 */
	public static final String JDF_FILM_OUT_TYPE_1 = "Last";
	public static final String JDF_FILM_OUT_TYPE_2 = "None";
	public static final String JDF_FILM_OUT_TYPE_3 = "All";
}
