/*
 * Holds a GMT Calendar and converts it to and from epoch milliseconds and date text. Text is split
 * on whitespace, the last token containing ":" is taken as the time, and that token's position
 * picks one of three day, month and year layouts. toString writes the value back in Date.toString
 * layout in GMT. Failures are printed to standard output and signalled by false, null or -1
 * instead of being thrown.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import jp.co.pelvalix.egl.stuff.rac.ExMsg;

/**
 * 時刻情報
 */
public class StringDate{
	/**
	 * A name's position plus one is its month number: "Jan" is 1.
	 */
	protected static final String MONTHS[] =
		{"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

	protected static final boolean DEBUGMODE = false;
	protected static final String LOG_FILEPATH = null;

	protected static final TimeZone TIMEZONE_GMT = TimeZone.getTimeZone("GMT");

	/**
	 * Starts at the current time, which is what the no-argument constructor holds. A failed string
	 * parse sets this to null, after which getDateTime returns -1 and toString returns null.
	 */
	protected Calendar m_Calendar = Calendar.getInstance(TIMEZONE_GMT);

	/**
	 * 現在時刻でインスタンスを生成する。
	 */
	public StringDate(){
	}
	
	/**
	 * 時刻情報でインスタンスを生成する。
	 */
	public StringDate(long inDateTime){
		setDateTime(inDateTime);
	}

	/**
	 * 文字列から時刻情報を取得する。
	 */
	public StringDate(String inDateTime){
		setDateTime(inDateTime);
	}
	
	/**
	 * 時刻を取得する。
	 */
	public long getDateTime(){
		if(m_Calendar == null){
			return -1;
		}
		return m_Calendar.getTime().getTime();
		}
	
	/**
	 * 時刻を設定する。 
	 */
	public boolean setDateTime(long inDateTime){
		try{
			m_Calendar.setTime(new Date(inDateTime));
			return true;
		}catch(Exception e){
			ErrorOut("setDateTime()", e);
		}
		return false;
	}

	/**
	 * 文字列から時刻を設定する。 
	 */
	public boolean setDateTime(String inDateTime){
		try{
			if(inDateTime == null){
				// ExMsg is thrown here only so that its message reaches ErrorOut in the catch
				// below.
				throw new ExMsg("inDateTime is null.");
			}
			StringTokenizer st = new StringTokenizer(inDateTime);
			StringVector stringVector = new StringVector();
			// "06 Nov 1994 08:49:37 GMT" gives five tokens. Each is kept, because isDateString
			// returns true for every string.
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				if(isDateString(str)){
					stringVector.add(str);
				}
			}
			// Assigned even when parsing fails, replacing the previous value with null.
			m_Calendar = getCalendar(stringVector);
			if(m_Calendar == null){
				throw new ExMsg("failed to get Calendar.");
			}
			return true;
		}catch(ExMsg inExMsg){
			ErrorOut("setDateTime()", inExMsg.getMessage());
		}catch(Exception e){
			ErrorOut("setDateTime()", e);
		}
		return false;
	}

	/**
	 * 文字列を取得する。
	 */
	public String toString(){
		try{
			if(m_Calendar == null){
				throw new ExMsg("don't have Calendar.");
			}
			Date date = m_Calendar.getTime();
			// Formats in the Date.toString layout, using GMT only for this formatter.
			SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
			format.setTimeZone(TIMEZONE_GMT);
			return format.format(date);
		}catch(ExMsg inExMsg){
			ErrorOut("toString()", inExMsg.getMessage());
		}catch(Exception e){
			ErrorOut("toString()", e);
		}
		return null;
	}
	
	/**
	 * 文字列からカレンダーをゲットする。
	 */
	protected Calendar getCalendar(StringVector stringVector){
		try{
			int timeIndex = -1;
			for(int i=0; i<stringVector.size(); i++){
				// The last match wins, and a ":" at position 0 does not count.
				if(stringVector.getString(i).indexOf(":") > 0){
					timeIndex = i;
				}
			}
			if(timeIndex < 0){
				throw new ExMsg("couldn't find Time in the Vector. ");
			}
			int date, month, year;
			switch(timeIndex){
			case 1:	// dd-MMM-yy or dd-MMM-yyyy
				StringVector dateStringVector = 
					divideString(stringVector.getString(0), "-");
				date = StringToInt(dateStringVector.getString(0),-1);
				month = toMonth(dateStringVector.getString(1));
				year = StringToInt(dateStringVector.getString(2),-1);
				// Two-digit years are windowed: 94 becomes 1994 and 05 becomes 2005. Four-digit
				// years are above 99 and stay as they are.
				if(year >= 70 && year <= 99){
					year = year+1900;
				}
				if(year >= 0 && year < 70){
					year = year+2000;
				}
				break;
			// For example "Nov 6 08:49:37 1994": month, then day, then the time, with the year
			// after it.
			case 2:
				month = toMonth(stringVector.getString(0));
				date = StringToInt(stringVector.getString(1),-1);
				year = StringToInt(stringVector.getString(3),-1);
				break;
			// For example "06 Nov 1994 08:49:37": day, month and year before the time.
			case 3:
				date = StringToInt(stringVector.getString(0),-1);
				month = toMonth(stringVector.getString(1));
				year = StringToInt(stringVector.getString(2),-1);
				break;
			// A time at position 0 or beyond 3 is rejected, as in "Sun, 06 Nov 1994 08:49:37 GMT",
			// where the time is the fifth token.
			default:
				throw new ExMsg("The date format is wrong. ");
			}
			// getInstance starts at the current time, and set leaves MILLISECOND alone, so the
			// result keeps the current millisecond.
			Calendar cal = Calendar.getInstance(TIMEZONE_GMT);
			StringVector timeStringVector = 
				divideString(stringVector.getString(timeIndex), ":");
			// "08:49:37" gives 8, 49 and 37. A time with only two parts has no third element, and
			// the exception from elementAt is caught below, giving null.
			int hour = StringToInt(timeStringVector.getString(0),-1);
			int minute = StringToInt(timeStringVector.getString(1),-1);
			int second = StringToInt(timeStringVector.getString(2),-1);
			
			// A missing day or month is rejected; an out-of-range value is still passed to the
			// lenient Calendar, which rolls it over.
			if(!(hour >= 0 && minute >= 0 && second >= 0 &&
				date >= 0 && month >= 0)){
				throw new ExMsg("failed to get Date and Time. ");
			}
			// Calendar months count from zero, so "Nov" (11) is stored as 10.
			cal.set(year, month-1, date, hour, minute, second);
			return cal;
		}catch(ExMsg inExMsg){
			ErrorOut("getCalendar()", inExMsg.getMessage());
		}catch(Exception e){
			ErrorOut("getCalendar()", e);
		}
		return null;
	}
	
	/**
	 * 文字列を月に変換する。
	 * 数値の文字列はその値を、英語の月の略称（Mar, Apr など）は1～12の数値を返す。
	 */
	protected int toMonth(final String inMonth){
		// Numeric text is returned as is, so "11" gives 11 and "0" gives 0. Names match
		// case-sensitively, so "nov" gives -1.
		int month = -1;
		month = StringToInt(inMonth,-1);
		if(month >= 0){
			return month;
		}
		for(int i=0; i<MONTHS.length; i++){
			if(inMonth.compareTo(MONTHS[i]) == 0){
				month = i+1;
				break;
			}
		}
		return month;
	}
	
	protected boolean isNumeral(){
		return true;
	}
		
	/**
	 * 文字列が日付に関する文字列の場合ｔｒｕｅを返す。 
	 */
	protected boolean isDateString(final String inString){
		// Splits on ":" and "-"; because isNumeral returns true, the month test never runs and
		// every string passes.
		StringVector sepStringVector = new StringVector();
		sepStringVector.add(":");
		sepStringVector.add("-");
		StringVector stringVector = divideString(inString, sepStringVector);
		for(int i=0; i<stringVector.size(); i++){
			String str = stringVector.getString(i);
			if(!isNumeral()){
				if(toMonth(str) < 0){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Anything Integer cannot parse, such as null, "Nov" or "08:49", gives inValue; "08" gives 8.
	 */
	protected int StringToInt(final String inString, final int inValue){
		try{
			return new Integer(inString).intValue();
		}catch(Exception e){
			return inValue;
		}
	}
	
	/**
	 * 指定した文字列で文字列を分割する
	 */
	protected StringVector divideString(final String inLine,
			final String inSep){
        String 			line = inLine;
		StringVector	words = new StringVector();
		int 			index;

		// Only one character is skipped past each match, so the separator must be a single
		// character. "06-Nov-94" gives "06", "Nov" and "94", and a trailing separator adds an
		// empty last element.
		while ((index = line.indexOf(inSep)) >= 0){
			words.add(line.substring(0, index)); 
			line = line.substring(index+1); 
		}
		words.add(line);
		return words;
	}

	/**
	 * 指定した文字列で文字列を分割する
	 */
	protected StringVector divideString(final String inLine,
			final StringVector inSepStringVector){
		int 			minIndex;
        String 			line = inLine;
		StringVector	words = new StringVector();
		// Each pass cuts at the earliest of any separator, so "a:b-c" gives "a", "b" and "c".
		while(true){
			minIndex = -1;
			for(int i=0; i<inSepStringVector.size(); i++){
				int index = line.indexOf(inSepStringVector.getString(i));
				if(index >= 0){
					if(minIndex < 0 || index < minIndex){
						minIndex = index;
					}
				}
			}
			if(minIndex < 0){
				words.add(line);
				break;
			}else{
				words.add(line.substring(0, minIndex)); 
				line = line.substring(minIndex+1); 
			}
		}
		return words;
	}
	
	protected void Debug(final String inMethod, final String inMes){
		System.out.println("StringDate : " + inMethod + " : " + inMes);
	}
	
	/**
	 * Only inText1 is printed; the other two texts are ignored.
	 */
	protected void ErrorOut(final String inMethod, 
			final String inText1, final String inText2, final String inText3){

		System.out.println("StringDate : " + inMethod + " : " + inText1);
	}
	
	protected void ErrorOut(final String inMethod, final String inText){
		System.out.println("StringDate : " + inMethod + " : " + inText);
	}
	

	protected void ErrorOut(final String inMethod, final Exception inEx){
		System.out.println("StringDate : " + inMethod + " : " + inEx.toString());
	}

}
