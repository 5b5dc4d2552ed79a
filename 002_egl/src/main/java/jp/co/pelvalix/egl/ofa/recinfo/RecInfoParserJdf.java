package jp.co.pelvalix.egl.ofa.recinfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.util.UnitConverter;

/**
 * Wraps RecInfoParserEx and converts its values to JDF names.
 */

public class RecInfoParserJdf implements JdfRecorderInfo
{
	/**
	 * Every getter delegates to this parser, so the constructor must have loaded it before any
	 * call.
	 */
	RecInfoParserEx mRecInfoParser;

	/**
	 * Creates the parser and loads the recorder info file.
	 */
	public RecInfoParserJdf(File inFile) throws OfaException
	{
		// The file is read by load() here, so a failure to parse surfaces as an OfaException from
		// the constructor.
		mRecInfoParser = new RecInfoParserEx(inFile);
		if (null == mRecInfoParser){throw new OfaException( 4 );}
		else{mRecInfoParser.load();}
	}

	public String getDensity()
	{
		return replaceJdfDensity(mRecInfoParser.getDensity());
	}

	public String[] getDensityList()
	{
		// The codes are renamed on the whole comma separated string before splitting, so each
		// entry comes out already renamed.
		return split(replaceJdfDensity(mRecInfoParser.getParams(RecorderInfo.KEY_REC_DENSITY_LIST)));
	}

	public String getFilmOutType()
	{
		return replaceJdfFilmOutType(mRecInfoParser.getFilmOutType());
	}

	public String[] getFilmOutTypeList()
	{
		return split(replaceJdfFilmOutType(mRecInfoParser.getParams(RecorderInfo.KEY_REC_FILM_OUT_TYPE_LIST)));
	}

	public String getFineScreenMode()
	{
		return replaceJdfFineScreenMode(mRecInfoParser.getFineScreenMode());
	}

	public String[] getFineScreenModeList()
	{
		return split(replaceJdfFineScreenMode(mRecInfoParser.getParams(RecorderInfo.KEY_REC_FINE_SCREEN_MODE_LIST)));
	}

	public String getFTBL()
	{
		return replaceJdfFTBL(mRecInfoParser.getFTBL());
	}

	public String[] getFTBLList()
	{
		return split(replaceJdfFTBL(mRecInfoParser.getParams(RecorderInfo.KEY_REC_FTBL_LIST)));
	}

	/**
	 * True only if the value in the recorder info is an empty string.
	 */
	public boolean isUseDensity()
	{
		boolean result = false;
		// The list is rebuilt from the parser on each call, once for the length check and again
		// for the element.
		if (getDensityList().length == 0)
		{
			if ("".equals(mRecInfoParser.getParams(RecorderInfo.KEY_REC_DENSITY_LIST)))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * True only if the value in the recorder info is an empty string.
	 */
	public boolean isUseFilmOutType()
	{
		boolean result = false;
		if (getFilmOutTypeList().length == 0)
		{
			if ("".equals(mRecInfoParser.getParams(RecorderInfo.KEY_REC_FILM_OUT_TYPE_LIST)))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * True only if the value in the recorder info is an empty string.
	 */
	public boolean isUseFineScreenMode()
	{
		boolean result = false;
		if (getFineScreenModeList().length == 0)
		{
			if ("".equals(mRecInfoParser.getParams(RecorderInfo.KEY_REC_FINE_SCREEN_MODE_LIST)))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * True only if the value in the recorder info is an empty string.
	 */
	public boolean isUseFTBL()
	{
		boolean result = false;
		if (getFTBLList().length == 0)
		{
			if ("".equals(mRecInfoParser.getParams(RecorderInfo.KEY_REC_FTBL_LIST)))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns the first magazine name, or an empty string if there is none.
	 */
	public String getDefaultMagazineName()
	{
		String result = "";
		try
		{
			// The list is fetched twice, and an empty list gives "" rather than null.
			if (getMagazineNameList().length > 0){ result = getMagazineNameList()[0]; }
		}
		catch(Exception e)
		{
			// stack traces are only printed for magazine type 0
			if (mRecInfoParser.mMagazineType == 0){e.printStackTrace();}
		}
		return result;
	}

	public String getMagazineHeight(String inMagazineName)
	{
		String result = null;
		try
		{
			// Returns null when the parser throws, so callers must check for null.
			result = mRecInfoParser.getMagazineHeight(inMagazineName);
		}
		catch(Exception e)
		{
			if (mRecInfoParser.mMagazineType == 0){e.printStackTrace();}
		}
		return result;
	}

	public String getMagazineHeightPt(String inMagazineName)
	{
		String result = null;
		try
		{
			// The millimetre value from the parser is converted to points. A failed lookup or
			// conversion yields null.
			result = UnitConverter.mmToPt( mRecInfoParser.getMagazineHeight(inMagazineName) );
		}
		catch(Exception e)
		{
			if (mRecInfoParser.mMagazineType == 0){e.printStackTrace();}
		}
		return result;
	}

	/**
	 * Returns the magazine names, or an empty array if they cannot be read.
	 */
	public String[] getMagazineNameList()
	{
		String[] magazineNames = null;
		try
		{
			magazineNames = mRecInfoParser.getMagazineNameList();
		}
		catch(OfaException e)
		{
			if (mRecInfoParser.mMagazineType == 0){e.printStackTrace();}
			// An empty array rather than null is returned, so callers can read length without a
			// null check.
			magazineNames = new ArrayList<String>().toArray(new String[0]);
		}
		return magazineNames;
	}

	public String getMagazineWidth(String inMagazineName)
	{
		String result = null;
		try
		{
			result = mRecInfoParser.getMagazineWidth(inMagazineName);
		}
		catch(Exception e)
		{
			if (mRecInfoParser.mMagazineType == 0){e.printStackTrace();}
		}
		return result;
	}

	public String getMagazineWidthPt(String inMagazineName)
	{
		String result = null;
		try
		{
			result = UnitConverter.mmToPt( mRecInfoParser.getMagazineWidth(inMagazineName) );
		}
		catch(Exception e)
		{
			if (mRecInfoParser.mMagazineType == 0){e.printStackTrace();}
		}
		return result;
	}

	/**
	 * Replaces density values with their JDF names.
	 */
	private String replaceJdfDensity(String inParam)
	{
		   if (null != inParam)
		   {
		       // Every "0" in the string is replaced, so "0" becomes "RecPrior".
		       inParam = inParam.replaceAll("0", "RecPrior");
		   }
		   return inParam;
	}

	/**
	 * Replaces film output type values with their JDF names.
	 */
	private String replaceJdfFilmOutType(String inParam)
	{
		   if (null != inParam)
		   {
			   // The codes map as "1,2,3" -> "Last,None,All". None of the new names contains a
			   // digit, so later passes leave earlier results alone.
			   inParam = inParam.replaceAll("1", "Last");
			   inParam = inParam.replaceAll("2", "None");
			   inParam = inParam.replaceAll("3", "All");
		   }
		   return inParam;
	}

	/**
	 * Replaces fine screen mode values with their JDF names.
	 */
	private String replaceJdfFineScreenMode(String inParam)
	{
		   if (null != inParam)
		   {
		       // "-1" must be replaced before "1". Otherwise "-1" would turn into "-On". Example:
		       // "-1,0,1" -> "None,Off,On".
		       inParam = inParam.replaceAll("-1", "None");
			   inParam = inParam.replaceAll("0", "Off");
			   inParam = inParam.replaceAll("1", "On");
		   }
		   return inParam;
	}

	/**
	 * Replaces FTBL values with their JDF names.
	 */
	private String replaceJdfFTBL(String inParam)
	{
		   if (null != inParam)
		   {
		       inParam = inParam.replaceAll("0", "RecPrior");
		   }
		   return inParam;
	}

	/**
	 * Splits a comma separated value into its entries.
	 */
	private String[] split(String inParam)
	{
		   List<String> dataList = new ArrayList<String>();
		   if (inParam != null && inParam.length() > 0)
		   {
		       // StringTokenizer skips empty tokens, so "a,,b" gives two entries, and null or ""
		       // gives an empty array.
		       StringTokenizer st = new StringTokenizer(inParam, ",");
		       while (st.hasMoreTokens())
		       {
		           dataList.add(st.nextToken());
		       }
		   }
		   return dataList.toArray(new String[0]);
	}

}
