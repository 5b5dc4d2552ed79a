package jp.co.pelvalix.egl.ofa.maginfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egl.ofa.OfaException;

/**
 * This class define the media info parser.
 * This class read Media.info file and extract the Media name and the page size.
 * 
 * @see jp.co.pelvalix.egl.ofa.maginfo.MagazineInfoParser
 */
public class MediaInfoParser extends jp.co.pelvalix.egl.ofa.maginfo.MagazineInfoParser {
	private static final String CLASS_NAME = "MediaInfoParser";
	/** Name of Media info file name */
	private static final String MEDIA_INFO_FILE_NAME = "Media.info";

	private static final String MEDIA_NUM = "**MediaNum";
	
	private static final String MEDIA_HEAD = "**Media";
	private static final String MEDIA_NAME_TAIL = "-Name";
	private static final String MEDIA_TYPE_TAIL = "-Type";
	private static final String MEDIA_SIZE_TAIL = "Size";
	private static final String MEDIA_1SIZE_TAIL = "-1Size";
	private static final String MEDIA_2SIZE_TAIL = "-2Size";
	private static final String MEDIA_4SIZE_TAIL = "-4Size";

	public MediaInfoParser(File rootPath) {
		// Auto magazine support is off, which does not matter here because this class overrides
		// readFile.
		super(rootPath,false);
	}
	/**
	 * get real magazine name.
	 * @param magazineName  name of the magazine.
	 *
	 * @return  The magazine name for display.
	 */
	public String getRealMagazineName(String magazineName) {
		// Media names have no numeric prefix, so they are returned unchanged.
		return magazineName;
	}
	/**
	 * Reads Media.info file.
	 * search magazine name with media type.
	 *
	 * @throws OfaException exception that occurs during file read.
	 */
	protected void readFile() throws OfaException {
		File mediaFile = new File(mDirPath, MEDIA_INFO_FILE_NAME);
		try {
			// ファイル読み込み
			FileInputStream fi = new FileInputStream(mediaFile);
			InputStreamReader reader = new InputStreamReader(fi, "MS932");
			BufferedReader buff = new BufferedReader(reader);

			String strLine = null;
			String[] splitStr = null;
			int mediaNum = 0;
			Map mediaName = new HashMap();
			Map mediaType = new HashMap();
			Map mediaSize = new HashMap();
			List mediaNameList = new ArrayList();
			while ((strLine = buff.readLine()) != null) {
				// The check for "**Media" also matches "**MediaNum", so the count line comes
				// through the same path.
				if ((strLine.indexOf(MEDIA_HEAD)) > -1) {
					boolean exsitSizeLine = false;

					// As in the parent class, size keys go through the colon split and only "w,h"
					// pairs are stored.
					if (strLine.indexOf(MEDIA_SIZE_TAIL) > -1) { // pageSize line
						String[] sizeData = strLine.split(":");
						if(sizeData[0].indexOf(MEDIA_SIZE_TAIL) > -1) {
							if (sizeData[1] != null) {
								String [] dimArry = divideStr(getValueStr(sizeData[1]), SEPARATE_CHARACTER_STRING);
								if (1 < dimArry.length) {
									mediaSize.put(sizeData[0] + DIMENSION_X,dimArry[0]);
									mediaSize.put(sizeData[0] + DIMENSION_Y,dimArry[1]);
								}
							}
							exsitSizeLine = true;
						}
					}
					if (!exsitSizeLine) {
						// A line with no colon makes index 1 throw ArrayIndexOutOfBoundsException,
						// and the name stays quoted here until setMediaInfo strips it.
						if (strLine.indexOf(MEDIA_NAME_TAIL) > -1) {
							splitStr = strLine.split(":");
							//splitStr[0] = "**Media<整数>-Name"
							mediaName.put(splitStr[0],getValueStr(splitStr[1]));
						} else if (strLine.indexOf(MEDIA_NUM) > -1) {
							// A count that is not a number throws NumberFormatException, which is
							// not turned into an OfaException.
							mediaNum = Integer.parseInt(getValueStr(strLine));
						} else if (strLine.indexOf(MEDIA_TYPE_TAIL) > -1) {
							splitStr = strLine.split(":");
							mediaType.put(splitStr[0],getValueStr(splitStr[1]));
						}
					}
				}
			}

			buff.close();
			setMediaInfo(mediaNum,mediaName,mediaType,mediaSize);
		} catch (IOException ioe) {
			if(!mediaFile.exists()){
				// Code 22 means the file is missing, and code 23 any other read failure.
				throw new OfaException(22);
			}
			throw new OfaException(23);
		}
	}
	/**
	 * Puts magazine information to Media info map.
	 *
	 * @param mediaNum number of media entries.
	 * @param mediaName map of media names.
	 * @param mediaType map of media types.
	 * @param mediaSize map of media sizes.
	 */
	private void setMediaInfo(int mediaNum,Map mediaName,Map mediaType,Map mediaSize) {
		String keyMediaName=null;
		String keyMediaType=null;
		String Name = null;
		
		// Entries are numbered from 0 to the count minus 1; entries beyond the count are ignored,
		// and a missing number is skipped.
		for (int i=0;i<mediaNum;i++) {
			Magazine magazine = new Magazine();
			keyMediaName = new StringBuffer().append(MEDIA_HEAD).append(i).append(MEDIA_NAME_TAIL).toString();// "**Media<integer>-name"
			Name = (String) mediaName.get(keyMediaName);
			if(Name!=null){
				magazine.setMagazineName(getValueStr(Name));
				magazine.setWidth((String)mediaSize.get(MEDIA_HEAD + i + MEDIA_1SIZE_TAIL + DIMENSION_X), Magazine.RECORD_MODE_SINGLE);
				magazine.setHeight((String)mediaSize.get(MEDIA_HEAD + i + MEDIA_1SIZE_TAIL + DIMENSION_Y),Magazine.RECORD_MODE_SINGLE);
				magazine.setWidth((String)mediaSize.get(MEDIA_HEAD + i + MEDIA_2SIZE_TAIL + DIMENSION_X),Magazine.RECORD_MODE_HALF);
				magazine.setHeight((String)mediaSize.get(MEDIA_HEAD + i + MEDIA_2SIZE_TAIL + DIMENSION_Y),Magazine.RECORD_MODE_HALF);
				magazine.setWidth((String)mediaSize.get(MEDIA_HEAD + i + MEDIA_4SIZE_TAIL + DIMENSION_X),Magazine.RECORD_MODE_FOURTH);
				magazine.setHeight((String)mediaSize.get(MEDIA_HEAD + i + MEDIA_4SIZE_TAIL + DIMENSION_Y),Magazine.RECORD_MODE_FOURTH);
				// The mode is the entry index as text, so getMagazineName can look it up.
				magazine.setMagazineMode(new String()+i);
				keyMediaType = new StringBuffer().append(MEDIA_HEAD).append(i).append(MEDIA_TYPE_TAIL).toString();//"**Media<integer>-Type"
				String type = (String)mediaType.get(keyMediaType);
				if(type==null){
					// A missing type is stored as "-".
					type="-";
				}
				magazine.setMediaType(type);
				// The key is the raw value, which getValueStr has already unquoted.
				setMagazine(Name,magazine);
			}
		}
	}
}
