package jp.co.pelvalix.egl.ofa.maginfo;

/**
 * This class define magazine data structure.
 * 
 * @see
 * jp.co.pelvalix.egl.ofa.maginfo.MagazineInfoParser
 */
public class Magazine {
	private String mMagazineName = null;
	private String mMagazineMode = null;
	private String mMediaType = null;

	/**
	 * Sizes are kept as the text read from the file; "0" stands for a size that was never set, and
	 * the setters store "0" again when given null.
	 */
	private String mWidth = "0";
	private String m2Width = "0";
	private String m4Width = "0";
	private String mHeight = "0";
	private String m2Height = "0";
	private String m4Height = "0";

	/**
	 * These indexes match the ones getWidth and getHeight test as 1 and 2, so renumbering them
	 * would break that mapping.
	 */
	static public final int RECORD_MODE_SINGLE = 0;
	static public final int RECORD_MODE_HALF = 1;
	static public final int RECORD_MODE_FOURTH = 2;

	/**
	 * Returns the name of magazine.
	 *
	 * @return	magazine name.
	 */
	public String getMagazineName() { return mMagazineName; }
	/**
	 * Returns the magazine mode string.
	 * 
	 * @return	magazine mode.
	 */
	public String getMagazineMode() { return mMagazineMode; }
	/**
	 * Returns the media type string.
	 * 
	 * @return	media type.
	 */
	public String getMediaType() { return mMediaType; }
	/**
	 * Returns the width of magazine as mm unit.
	 * 
	 * @param sizeIndex	single page, half size or quarter size.
	 * 
	 * @return width of page.
	 */
	public String getWidth(int sizeIndex) {
		if (sizeIndex == 1) return m2Width;
		if (sizeIndex == 2) return m4Width;
		// Any index other than 1 or 2, including negative ones, falls back to the single-page
		// size.
		return mWidth;
	}
	/**
	 * Returns the height of magazine as mm unit.
	 * 
	 * @param sizeIndex	single page, half size or quarter size.
	 * 
	 * @return height of page.
	 */
	public String getHeight(int sizeIndex) {
		if (sizeIndex == 1) return m2Height;
		if (sizeIndex == 2) return m4Height;
		return mHeight;
	}
	/**
	 * Sets the magazine name.
	 *
	 * @param magazineName	magazine name.
	 */
	public void setMagazineName(String magazineName) { this.mMagazineName = magazineName; }
	/**
	 * Sets the magazine mode.
	 * 
	 * @param magazineMode	mode of magazine.
	 */
	public void setMagazineMode(String magazineMode) { this.mMagazineMode = magazineMode; }
	/**
	 * Sets the width of magazine.
	 * 
	 * @param width	width of paga.
	 * @param sizeIndex	single page, half size or quarter size.
	 */
	public void setWidth(String width, int sizeIndex) {
		String newWidth = "0";
		// A null width, such as a size key absent from the file, is stored as "0" so the getters
		// never return null.
		if (width != null) { newWidth = width; }
		switch (sizeIndex) {
		case jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_HALF:
			m2Width = newWidth;
			break;

		case jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_FOURTH:
			m4Width = newWidth;
			break;

		case jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_SINGLE:
		default:
			mWidth = newWidth;
			break;
		}
	}
	/**
	 * Sets the height of magazine.
	 * 
	 * @param height height of magazine
	 * @param sizeIndex	single page, half size or quarter size.
	 */
	public void setHeight(String height, int sizeIndex) {
		String newHeight = "0";
		// A null height is stored as "0", the same rule as in setWidth.
		if (height != null) { newHeight = height; }
		switch (sizeIndex) {
		case jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_HALF:
			m2Height = newHeight;
			break;

		case jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_FOURTH:
			m4Height = newHeight;
			break;

		case jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_SINGLE:
		default:
			mHeight = newHeight;
			break;
		}
	}
	/**
	 * Sets the media type.
	 * 
	 * @param type	media type
	 */
	public void setMediaType(String type) { mMediaType = type; }
}
