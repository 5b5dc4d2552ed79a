/*
 * Declares the profile list and lookup calls, and the bit flags that pick which color-space lists
 * a lookup searches.
 */
package jp.co.pelvalix.egl.ofa.profile;

import jp.co.pelvalix.egl.ofa.OfaException;

/**
 * プロファイル抽出用インターフェイス。
 *
 */
public interface ProfileSelector {
	/**
	 * The flags are distinct bits, so callers can OR them, for example CMYK|GRAY = 0x05, and
	 * implementations test each one with &.
	 */
	public static final int COLOR_SPACE_CMYK = 0x01;
	public static final int COLOR_SPACE_RGB = 0x02;
	public static final int COLOR_SPACE_GRAY = 0x04;

	public String[] getCMYKList();

	public String[] getRGBList();
	
	public String[] getGrayList();
	
	public String getProfileFileName(int colorSpace, String profileName) throws OfaException ;
}
