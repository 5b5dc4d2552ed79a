/*
 * Loads ICC output profile lists into three maps, one each for CMYK, RGB and Gray. Each map is
 * keyed by a file name that the subclass derives from the entry's path, and holds the profile's
 * display name. load must run before any lookup gives a result; it empties the maps and refills
 * them from classifiers whose class name matches one of the three color spaces. getProfileFileName
 * searches map values for a name, and getProfileName reads a map by file name; both choose the map
 * through the ProfileSelector color-space bit flags. A DefaultTarget entry sets the key read by
 * getTargetICC and getTargetICCPath.
 */
package jp.co.pelvalix.egl.ofa.profile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * 出力ICCプロファイルパーサー
 *
 */
abstract class ProfileParser implements ProfileSelector {
	
	/**
	 * isColorSpace compares a classifier's type with CLASS_TYPE_COLOR_SPACE, ignoring case.
	 */
	public static final String CLASS_TYPE_OUTPUT_DEVICE = "OutputDevice";
	public static final String CLASS_TYPE_COLOR_SPACE = "ColorSpace";
	public static final String CLASS_TYPE_OUTPUT_TYPE = "OutputType";
	/**
	 * load matches these against RlxClassifier.getClassName() ignoring case, so "cmyk" or "GRAY"
	 * also select a map.
	 */
	public static final String CLASS_NAME_CMYK = "CMYK";
	public static final String CLASS_NAME_RGB = "RGB";
	public static final String CLASS_NAME_GRAY = "Gray";
	
	/**
	 * Maps a converted file name to a profile display name. One display name can sit under several
	 * file names, but each file name appears once; a later entry with the same key overwrites the
	 * earlier one.
	 */
	protected Map mCMYKNameMap;
	protected Map mGrayNameMap;
	protected Map mRGBNameMap;
	/**
	 * Holds the raw path of the last DefaultTarget entry seen by getProfileMap, not passed through
	 * convertProfileFileName. load does not reset it, so it keeps an earlier value when new data
	 * has no such entry.
	 */
	protected String mTargetICCKey;
	protected File mRootDir;
	protected RlxParameterFileList mParameterFileList;

	/**
	 * @see jp.co.pelvalix.egl.ofa.profile.ProfileSelector#getCMYKList()
	 */
	public String[] getCMYKList() {
		// Values come out in HashMap order, so the array order is not fixed, and a display name
		// shared by two files appears twice.
		return (String[])mCMYKNameMap.values().toArray(new String[0]);
	}
	
	/**
	 * @see jp.co.pelvalix.egl.ofa.profile.ProfileSelector#getRGBList()
	 */
	public String[] getRGBList() {
		return (String[])mRGBNameMap.values().toArray(new String[0]);
	}
	
	/**
	 * @see jp.co.pelvalix.egl.ofa.profile.ProfileSelector#getGrayList()
	 */
	public String[] getGrayList() {
		return (String[])mGrayNameMap.values().toArray(new String[0]);
	}
	
	public String getTargetICC() {
		// Looks the target key up in the CMYK map only. Returns null before any DefaultTarget
		// entry is loaded, or when that key is not among the CMYK map's keys.
		return (String)mCMYKNameMap.get(mTargetICCKey);
	}

	public String getTargetICCPath() {
		// Returns the stored raw path itself, not a display name.
		return mTargetICCKey;
	}

	/**
	 * プロファイルのファイル名を取得する。
	 * @param colorSpace カラースペース区分 (COLOR_SPACE_CMYK or COLOR_SPACE_RGB or COLOR_SPACE_GRAY)
	 * @param profileName プロファイル名
	 * @return プロファイルのファイル名
	 * @throws OfaException プロファイル名がマッチするファイルが無い場合に投げられる
	 */
	public String getProfileFileName(int colorSpace, String profileName) throws OfaException {
		// Maps are tried in the order RGB, then Gray, then CMYK, and a flag counts only if its map
		// also holds the name. Example: colorSpace 0x03 (CMYK|RGB) with the name in both maps
		// returns the RGB file; with the name only in the CMYK map, the RGB test fails and the
		// CMYK branch returns.
		if (((colorSpace & COLOR_SPACE_RGB) != 0)
			&& ( mRGBNameMap.containsValue(profileName))) {
			return getProfileFileName(mRGBNameMap, profileName);
		} else if (((colorSpace & COLOR_SPACE_GRAY) != 0)
			&& ( mGrayNameMap.containsValue(profileName))) {
			return getProfileFileName(mGrayNameMap, profileName);
		} else if (((colorSpace & COLOR_SPACE_CMYK) != 0)
			&& ( mCMYKNameMap.containsValue(profileName) )) {
			return getProfileFileName(mCMYKNameMap, profileName);
		} else {
			// The same error code 8 covers both an unset flag and an unknown name.
			throw new OfaException(8);
		}
	}
	
	/**
	 * プロファイルのファイル名からプロファイル名を取得する。
	 * @param colorSpace カラースペース区分 (COLOR_SPACE_CMYK or COLOR_SPACE_RGB or COLOR_SPACE_GRAY)
	 * @param profileFileName プロファイルのファイル名
	 * @return プロファイル名称
	 * @throws OfaException ファイル名が一致する名称が無い場合、投げられる
	 */
	public String getProfileName(int colorSpace, String profileFileName) throws OfaException {
		// Uses the same RGB, Gray, CMYK order as getProfileFileName but tests keys, so
		// profileFileName must be in the converted form used as the map key.
		if (((colorSpace & COLOR_SPACE_RGB) != 0)
				&& ( mRGBNameMap.containsKey(profileFileName))) {
			return (String)mRGBNameMap.get(profileFileName);
		} else if (((colorSpace & COLOR_SPACE_GRAY) != 0)
				&& ( mGrayNameMap.containsKey(profileFileName))) {
			return (String)mGrayNameMap.get(profileFileName);
		} else if (((colorSpace & COLOR_SPACE_CMYK) != 0)
				&& ( mCMYKNameMap.containsKey(profileFileName) )) {
			return (String)mCMYKNameMap.get(profileFileName);
		} else {
			throw new OfaException(15);
		}
	}

	public boolean isGrayProfile(String toolShortName) {
	
		// Checks the name against Gray map values only, with no color-space flag involved.
		return mGrayNameMap.containsValue(toolShortName);
	}
	
	/**
	 * コンストラクタ
	 * @param rootDir 出力ICCプロファイル格納先ディレクトリ
	 */
	protected ProfileParser(File rootDir) {
		super();
		// The maps start empty, so every lookup finds nothing until load fills them.
		mRootDir = rootDir;
		mCMYKNameMap = new HashMap();
		mGrayNameMap = new HashMap();
		mRGBNameMap = new HashMap();
	}
	
    /**
     * 出力ICCファイルリスト読み込みします。
     * @param rlxParamFiles 読み込む出力ICCファイルリストデータ
     * @throws OfaException
     */
	protected void load(RlxClassifier[] rlxParamFiles) throws OfaException {
		// Clearing first makes each load replace the previous lists rather than merge with them.
		mRGBNameMap.clear();
		mGrayNameMap.clear();
		mCMYKNameMap.clear();
		
		// Classifiers with any other class name are skipped. Several classifiers of one class are
		// merged with putAll, and later keys win.
		for(int i=0 ; i<rlxParamFiles.length; i++){
			if (rlxParamFiles[i].getClassName().equalsIgnoreCase(CLASS_NAME_GRAY)) {
				mGrayNameMap.putAll(getProfileMap(rlxParamFiles[i]));
			} else if (rlxParamFiles[i].getClassName().equalsIgnoreCase(CLASS_NAME_CMYK)) {
				mCMYKNameMap.putAll(getProfileMap(rlxParamFiles[i]));
			} else if (rlxParamFiles[i].getClassName().equalsIgnoreCase(CLASS_NAME_RGB)) {
				mRGBNameMap.putAll(getProfileMap(rlxParamFiles[i]));
			}
		}
	}
	
	/**
	 * Subclasses turn a parameter file path into the key stored in the maps, which is also the key
	 * getProfileName expects.
	 */
	protected abstract String convertProfileFileName(String src);
	
	/**
	 * Builds a fresh map for one classifier and also updates mTargetICCKey as it goes. With
	 * DefaultTarget entries in several classifiers, the last one processed wins, whatever its
	 * color space.
	 */
	private Map getProfileMap(RlxClassifier classifier) {
		Map profileMap = new HashMap();
		for (int i = 0; i < classifier.sizeParameterFile(); i++) {
			RlxParameterFile paramFile = classifier.getParameterFile(i);
			profileMap.put(convertProfileFileName(paramFile.getPath()), paramFile.getName());
			String profileUsage = paramFile.getUsage();
			if ((profileUsage != null) && (profileUsage.equals("DefaultTarget"))) {
				mTargetICCKey = paramFile.getPath();
			}
		}
		return profileMap;
	}
	
	/**
	 * Reverse lookup by linear scan. When several files share the display name, which file is
	 * returned depends on HashMap iteration order.
	 */
	private String getProfileFileName(Map profileMap, String toolShortName) throws OfaException {
		Set profileFileNameKeys = profileMap.keySet();
		String[] profileFileNames = (String[])profileFileNameKeys.toArray(new String[0]);
		for (int i = 0; i < profileFileNames.length; i++) {
			if (profileMap.get(profileFileNames[i]).equals(toolShortName)) {
				return profileFileNames[i];
			}
		}
		throw new OfaException(8);
	}
	
	private boolean isColorSpace(RlxClassifier classifier) {
		return classifier.getClassType().equalsIgnoreCase(CLASS_TYPE_COLOR_SPACE);
	}
}
