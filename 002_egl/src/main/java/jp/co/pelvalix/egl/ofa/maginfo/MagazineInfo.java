package jp.co.pelvalix.egl.ofa.maginfo;

/**
 * This interface define magazine info parser.
 */
public interface MagazineInfo {
	/**
	 * Returns the magazine names array.
	 *
	 * @return	magazine name array.
	 */
	public String[] getMagazineNameList();
	/**
	 * Returns the width of magazine.
	 *
	 * @param magazineName	name of magazine.
	 *
	 * @return	page width.
	 */
	public String getWidth(String magazineName);
	/**
	 * Returns the height of magazine.
	 *
	 * @param magazineName	name of magazine.
	 *
	 * @return	page height.
	 */
	public String getHeight(String magazineName);
	/**
	 * Returns the real magazine name for display on pull down menu.
	 *
	 * @param magazineName	magazine name.
	 *
	 * @return	magazine name.
	 */
	public String getRealMagazineName(String magazineName);
	/**
	 * Returns the magazine mode.
	 *
	 * @param magazineName	magazine name;
	 *
	 * @return	mode of magazine.
	 */
	public String getMagazineMode(String magazineName);
	/**
	 * Returns the Media Type from magazine name.
	 * 
	 * @param magazineName	magazine name.
	 * 
	 * @return	media type.
	 */
	public String getMediaType(String magazineName);
}
