package jp.co.pelvalix.egl.ofa.maginfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.ofa.OfaException;

/**
 * This class define the magazine info parser.
 * This class read magazine.info file and extract the magazine name and the page size.
 * 
 */
public class MagazineInfoParser implements MagazineInfo{

	/**
	 * Directory that must hold the info file, which readFile opens in it.
	 */
	protected File mDirPath = null;

	/**
	 * Keys are the display names built by setMagazineInfo, for example "005: Sports"; the list
	 * keeps the same names in file order.
	 */
	protected Map mMagazineMap = null;
	protected List mMagazineNameList = null;

	protected static final String CLASS_NAME = "MagazineInfoParser";
	/** Name of magazine info file name */
	protected static final String MAGAZINE_INFO_FILE_NAME = "magazine.info";
	protected static final String MAGAZINE_NAME_UNDEFINED = "Undefined";
	protected static final String MAGAZINE_NAMES = "**MagazineNames";
	protected static final String MAGAZINE_HEAD = "**Magazine";
	protected static final String MAGAZINE_SIZE_TAIL = "Size";
	protected static final String MAGAZINE_1SIZE_TAIL = "-1Size";
	protected static final String MAGAZINE_2SIZE_TAIL = "-2Size";
	protected static final String MAGAZINE_4SIZE_TAIL = "-4Size";
	protected static final String MAGAZINE_VALUES = "**MagazineValues";
	protected static final String SEPARATE_CHARACTER_STRING = ",";
	protected static final String MAG_ID_FIXED_ZERO_DIGIT = "000";
	protected static final String MAG_ID_SEPARATER = ": ";
	protected static final String DIMENSION_X = "-X";
	protected static final String DIMENSION_Y = "-Y";

	/** magazine unit: milli-meter */
	public static final int MAGAZINE_UNIT_MM = 0;
	/** magazine unit: inch */
	public static final int MAGAZINE_UNIT_INCH = 1;

	protected static final String VALUE_SEPARATER_STRING = "\"";

	protected static final double MILLI_METER_PER_INCH = 25.4;

	/**
	 * When false, the entry whose id is "0" is left out of the menu.
	 */
	private boolean mIsSupportMagAuto = false;

	/**
	 * Constructor.
	 *
	 * @param viewtime_dir	directory containing the magazine info file
	 * @param	is_support_mag_auto	support auto magazine mode
	 */
	public MagazineInfoParser(File viewtime_dir, boolean is_support_mag_auto) {
		mDirPath = viewtime_dir;
		mMagazineMap = new HashMap();
		mMagazineNameList = new ArrayList();
		mIsSupportMagAuto = is_support_mag_auto;
	}
	
	/**
	 * Gets name of the magazine for display on pull down menu.
	 *
	 * @param magazineName  name of the magazine.
	 *
	 * @return  The magazine name for display.
	 */
	public String getRealMagazineName(String magazineName) {
		String ret = magazineName;
		String[] divideStr = magazineName.split(MAG_ID_SEPARATER, 2);
		// A name without ": " is returned whole; "005: Sports" gives "Sports". Only the first
		// ": " splits the name, so a name with a space after the prefix is kept whole.
		if (1 < divideStr.length) {
			ret = divideStr[1];
		}
		return ret;
	}

	/**
	 * Gets the height of magazine.
	 *
	 * @param  magazineName name of the magazine.
	 *
	 * @return height of magazine.
	 */
	public String getHeight(String magazineName) {
		return getHeight(magazineName, 0, MAGAZINE_UNIT_MM);
	}

	/**
	 * Gets the height of magazine.
	 *
	 * @param  magazineName name of the magazine.
	 * @param  sizeIndex size of magazine.
	 * @param  unit unit of size.
	 *
	 * @return height of magazine.
	 */
	public String getHeight(String magazineName, int sizeIndex, int unit) {
		String height = null;

		Magazine magazine = (Magazine)mMagazineMap.get(magazineName);
		if (magazine != null) {
			// Any unit other than MAGAZINE_UNIT_INCH is treated as millimetres.
			if (unit == MAGAZINE_UNIT_INCH) {
				height = convertInch(magazine.getHeight(sizeIndex));

			} else {
				height = magazine.getHeight(sizeIndex);
			}

		} else {
			// An unknown name yields "0" rather than null.
			height = new String("0");
		}

		return height;
	}
	/**
	 * {@inheritDoc}
	 */
	public String getMagazineMode(String magazineName) {
		String magazineMode = new String("0");

		final String ret[] = magazineName.split(MAG_ID_SEPARATER, 2);
		// A prefixed name such as "005: Sports" yields the mode from its numeric prefix, "005"
		// giving "5"; a non-numeric prefix throws NumberFormatException.
		if (1 < ret.length) {
			// A name without ": " is looked up in the map.
			magazineMode = new Integer(ret[0]).toString();

		} else if (0 < ret.length) {
			Magazine magazine = (Magazine)mMagazineMap.get(ret[0]);
			if (magazine != null) {
				magazineMode = magazine.getMagazineMode();
			}
		}
		
		return magazineMode;
	}

	/**
	 * Gets the magazine name from magazine mode.
	 *
	 * @param  magazineMode	mode of magazine
	 *
	 * @return the magazine name from magazine mode
	 */
	public String getMagazineName(String magazineMode) {
		String ret = null;
		try {
			Iterator ite = mMagazineMap.values().iterator();
			Magazine magazine;
			while (ite.hasNext()) {
				magazine = (Magazine) ite.next();
				// magazineMode is the receiver here, so a null argument throws and is caught,
				// giving null; the first matching entry wins, in hash order.
				if (magazineMode.equals(magazine.getMagazineMode())) {
					ret = magazine.getMagazineName();
					break;
				}
			}

		} catch (NullPointerException npe) {

		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * Gets the list of magazine name.
	 *
	 * @return magazine name list
	 */
	public String[] getMagazineNameList() {
		String[] magList = (String[])mMagazineNameList.toArray(new String[0]);

		return magList;
	}

	/**
	 * Gets the media type of magazine.
	 *
	 * @param magazineName name of the magazine.
	 *
	 * @return media type, or null if the magazine is unknown.
	 */
	public String getMediaType(String magazineName) {
		String mediaType = null;
		Magazine magazine = (Magazine)mMagazineMap.get(magazineName);
		if (magazine != null) {
			mediaType = magazine.getMediaType();
		}
		return mediaType;
	}

	/**
	 * Gets the width of magazine.
	 *
	 * @param magazineName name of the magazine.
	 *
	 * @return width of magazine.
	 */
	public String getWidth(String magazineName) {
		return getWidth(magazineName,0,MAGAZINE_UNIT_MM);
	}

	/**
	 * Gets the width of magazine.
	 *
	 * @param magazineName name of the magazine.
	 * @param sizeIndex size of magazine.
	 * @param unit unit of size.
	 *
	 * @return width of magazine.
	 */
	public String getWidth(String magazineName, int sizeIndex, int unit) {
		String width = null;

		Magazine magazine = (Magazine)mMagazineMap.get(magazineName);
		if (magazine != null) {
			if (unit == MAGAZINE_UNIT_INCH) {
				width = convertInch(magazine.getWidth(sizeIndex));

			} else {
				width = magazine.getWidth(sizeIndex);
			}

		} else {
			width = new String("0");
		}

		return width;
	}

	/**
	 * load magazine.info file
	 *
	 * @throws OfaException   activity failed.
	 */
	public void load() throws OfaException {
		readFile();
	}

	/**
	 * Converts a milli-meter to inch.
	 *
	 * @param mm	size as milli-meter
	 *
	 * @return	string of positive size as inch
	 */
	private String convertInch(String mm) {
		// The text must parse as a number, or NumberFormatException reaches the caller.
		double mmD = new Double(mm).doubleValue();

		// Rounds to one decimal inch: 210 mm / 25.4 = 8.267, giving 8.3.
		double inchD = Math.round(mmD / MILLI_METER_PER_INCH * 10) / 10.0;
		return new Double(inchD).toString();
	}

	/**
	 * Split the string.
	 *
	 * @param sourceStr perform split string.
	 * @param divideElem delimiter characters to split at.
	 *
	 * @return arrays that does the split string.
	 */
	protected String[] divideStr(String sourceStr, String divideElem) {
		List retList = new ArrayList();
		
		// The delimiter string is a set of single characters, not a sequence, and empty tokens are
		// dropped, so "a,,b" gives two elements.
		StringTokenizer st = new StringTokenizer(sourceStr, divideElem);
		while (st.hasMoreTokens()) {
			retList.add(st.nextToken());
		}
		
		return (String[])retList.toArray(new String[0]);
	}
	
	/**
	 * extract from quotes the string.
	 * '"hoge"' => 'hoge'.
	 *
	 * @param srcStr string to extract from quotes
	 *
	 * @return extracted string.
	 */
	protected String getValueStr(String srcStr) {
		// indexOf returns -1 when there is no quote, so start becomes 0 and the whole string is
		// returned trimmed; with no closing quote the whole string, opening quote included, is
		// returned.
		int start = srcStr.indexOf(VALUE_SEPARATER_STRING) + 1;
		String retStr = null;
		if (start != 0) {
			int end = srcStr.indexOf(VALUE_SEPARATER_STRING, start);
			if (end != -1) {
				retStr = srcStr.substring(start, end);
			} else {
				retStr = srcStr;
			}
		} else {
			retStr = srcStr;
		}
		return retStr.trim();
	}
	
	/**
	 * Reads magazine.info file.
	 *
	 * @throws OfaException exception that occurs during file read.
	 */
	protected void readFile() throws OfaException {
		File magFile = new File(mDirPath, MAGAZINE_INFO_FILE_NAME);
		try {
			FileInputStream fi = new FileInputStream(magFile);
			// The file is decoded as Windows Japanese (MS932) text.
			InputStreamReader reader = new InputStreamReader(fi, "MS932");
			BufferedReader buff = new BufferedReader(reader);

			String tagLine = null;
			String[] magNameArry = null;
			String[] magIdArry = null;
			Map magazineSize = new HashMap();
			while ((tagLine = buff.readLine()) != null) {
				if ((tagLine.indexOf(jp.co.pelvalix.egl.ofa.maginfo.MagazineInfoParser.MAGAZINE_HEAD)) > -1) {
					boolean exsitSizeLine = false;

					// Size lines are recognised first so that "Size" in the key keeps them from
					// being read as name or value lines.
					if (tagLine.indexOf(jp.co.pelvalix.egl.ofa.maginfo.MagazineInfoParser.MAGAZINE_SIZE_TAIL) > -1) { // pageSize line
						// The key is the part before the first colon, for example
						// "**Magazine5-1Size"; a line without a colon leaves only one element, and
						// index 1 then throws ArrayIndexOutOfBoundsException.
						String[] sizeData = tagLine.split(":");
						if(sizeData[0].indexOf(MAGAZINE_SIZE_TAIL) > -1) {
							if (sizeData[1] != null) {
								String [] dimArry = divideStr(getValueStr(sizeData[1]), SEPARATE_CHARACTER_STRING);
								// Only a pair "width,height" is stored, under the key plus "-X"
								// and "-Y"; a single value is ignored.
								if (1 < dimArry.length) {
									magazineSize.put(sizeData[0] + MagazineInfoParser.DIMENSION_X,dimArry[0]);
									magazineSize.put(sizeData[0] + MagazineInfoParser.DIMENSION_Y,dimArry[1]);
								}
							}
							exsitSizeLine = true;
						}
					}
					if (!exsitSizeLine) {
						// A later line of the same kind replaces an earlier one.
						if (tagLine.indexOf(MagazineInfoParser.MAGAZINE_NAMES) > -1) {
							magNameArry = divideStr(getValueStr(tagLine), SEPARATE_CHARACTER_STRING);

						} else if (tagLine.indexOf(MagazineInfoParser.MAGAZINE_VALUES) > -1) {
							magIdArry = divideStr(getValueStr(tagLine), SEPARATE_CHARACTER_STRING);
						}
					}
				}
			}

			buff.close();

			// If either names or values lines are missing, the array is null and setMagazineInfo
			// throws NullPointerException.
			setMagazineInfo(magNameArry, magIdArry, magazineSize);

		} catch (IOException ioe) {
			// Code 1 means the file is missing, and code 3 any other read failure.
			if (!magFile.exists()) {
				throw new OfaException(1);
			}

			throw new OfaException(3);
		}
	}
	
	/**
	 * Puts to magazine map.
	 *
	 * @param magazineName magazine name.
	 * @param magazine magazine information.
	 */
	protected void setMagazine(String magazineName, Magazine magazine) {
		// A repeated name is listed twice, but the map keeps only the last entry.
		mMagazineNameList.add(magazineName);
		mMagazineMap.put(magazineName, magazine);
	}

	/**
	 * Saves magazine.info informations
	 * into memory.
	 *
	 * @param magIdArry Array of magazine ids.
	 * @param magNameArry Array of magazine names.
	 * @param magazineSize Array of magazine sizes.
	 */
	private void setMagazineInfo(String[] magNameArry, String[] magIdArry, Map magazineSize)
	{
		// Names and values pair by position, so the values list must be at least as long as the
		// names list.
		for (int i = 0; i < magNameArry.length; i++) {
			String name = magNameArry[i].trim();
			// "Undefined" of menu isn't added.
			if (!name.equalsIgnoreCase(MAGAZINE_NAME_UNDEFINED)) {
				Magazine magazine = new Magazine();
				String id = magIdArry[i];
				magazine.setMagazineMode(id);
				// add fixed digit to magIdArray
				String fixedZero = new String(MAG_ID_FIXED_ZERO_DIGIT + id);
				// Keeps the last three characters of "000" + id: "5" gives "005", and "1234" gives
				// "234".
				String fixedId = fixedZero.substring(fixedZero.length() - MAG_ID_FIXED_ZERO_DIGIT.length(), fixedZero.length());
				
				String menuName = fixedId + ":" + " " + name;
				magazine.setMagazineName(menuName);
				// Size keys use the raw id, for example "**Magazine5-1Size-X".
				magazine.setWidth((String)magazineSize.get(MagazineInfoParser.MAGAZINE_HEAD + id + MagazineInfoParser.MAGAZINE_1SIZE_TAIL + MagazineInfoParser.DIMENSION_X),jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_SINGLE);
				magazine.setHeight((String)magazineSize.get(MagazineInfoParser.MAGAZINE_HEAD + id + MagazineInfoParser.MAGAZINE_1SIZE_TAIL + MagazineInfoParser.DIMENSION_Y),jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_SINGLE);
				magazine.setWidth((String)magazineSize.get(MagazineInfoParser.MAGAZINE_HEAD + id + MagazineInfoParser.MAGAZINE_2SIZE_TAIL + MagazineInfoParser.DIMENSION_X),jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_HALF);
				magazine.setHeight((String)magazineSize.get(MagazineInfoParser.MAGAZINE_HEAD + id + MagazineInfoParser.MAGAZINE_2SIZE_TAIL + MagazineInfoParser.DIMENSION_Y),jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_HALF);
				magazine.setWidth((String)magazineSize.get(MagazineInfoParser.MAGAZINE_HEAD + id + MagazineInfoParser.MAGAZINE_4SIZE_TAIL + MagazineInfoParser.DIMENSION_X),jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_FOURTH);
				magazine.setHeight((String)magazineSize.get(MagazineInfoParser.MAGAZINE_HEAD + id + MagazineInfoParser.MAGAZINE_4SIZE_TAIL + MagazineInfoParser.DIMENSION_Y),jp.co.pelvalix.egl.ofa.maginfo.Magazine.RECORD_MODE_FOURTH);
				// Id "0" is the auto magazine and is listed only when that mode is supported.
				if (!id.equals("0")){
					setMagazine(menuName, magazine);
				} else if (mIsSupportMagAuto) {
					setMagazine(menuName, magazine);
				}
			}
		}
}
}
