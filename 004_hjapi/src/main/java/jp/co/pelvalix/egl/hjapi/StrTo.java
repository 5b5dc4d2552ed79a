/*
 * Converts between strings and values through static methods that share no state.
 * Whitespace-separated numbers become ints, floats, doubles, AWT points, rectangles and arrays.
 * Calendar timestamps are written and read in a dash, T and colon layout. Int arrays convert to
 * and from compact range strings such as "0,3,5-7,10". The token parsers return null for null or
 * empty input, and the fixed-size ones also return null for a wrong token count, while a
 * non-numeric token throws NumberFormatException. RangeStrToIntList expands each entry through
 * OneRangeStrToStrList and reads every number with StrToInt.
 */
package jp.co.pelvalix.egl.hjapi;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

public class StrTo {

    /**
     * Cuts at the first '.', so decimals truncate toward zero: "12.9" gives 12 and "-3.7" gives
     * -3. A null value throws NullPointerException from indexOf. ".5" leaves "", which
     * Integer.valueOf rejects with NumberFormatException. The range methods below read every
     * number through here.
     */
    public static int StrToInt(String value) {
        int pre = value.indexOf('.');
        if (pre > -1) {
            value = value.substring(0, pre);
        }
        return Integer.valueOf(value).intValue();
    }

    /**
     * There is no decimal cut here as in StrToInt, so "12.9" throws NumberFormatException.
     */
    public static long StrToLong(String value) {
        return Long.valueOf(value).longValue();
    }

    public static double StrToDouble(String value) {
        return Double.valueOf(value).doubleValue();
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case; any other text, null
     * included, gives false without an exception.
     */
    public static boolean StrToBoolean(String value) {
        return Boolean.valueOf(value).booleanValue();
    }

    /**
     * Tokens split on whitespace, the StringTokenizer default. "3 4" gives (3,4), while "3" or "3
     * 4 5" gives null. A whitespace-only string passes the length check but has no tokens, so it
     * also gives null. A non-integer token such as "3.5" throws NumberFormatException from the
     * Integer constructor before the count is checked.
     */
    public static Point StrToPoint(String value){
        if(value == null || value.length() == 0){
            return null;
        }

        Point ret = new Point();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Integer colValue = new Integer(col);

            if(tokenNum == 0){
                ret.x = colValue.intValue();
            }else{
                ret.y = colValue.intValue();
            }
            tokenNum++;
        }

        // A third or later token has already overwritten y, but this check rejects the result
        // anyway.
        if (tokenNum != 2) {
            return null;
        }

        return ret;
    }

    /**
     * Same scheme as StrToPoint, but tokens parse as floats, so "1.5 -2e3" is accepted.
     */
    public static Point2D.Float StrToPoint2DFloat(String value){
        if(value == null || value.length() == 0){
            return null;
        }

        Point2D.Float ret = new Point2D.Float();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Float colValue = new Float(col);

            if(tokenNum == 0){
                ret.x = colValue.floatValue();
            }else{
                ret.y = colValue.floatValue();
            }
            tokenNum++;
        }

        if (tokenNum != 2) {
            return null;
        }

        return ret;
    }

    /**
     * Same scheme as StrToPoint with double parsing.
     */
    public static Point2D.Double StrToPoint2DDouble(String value){
        if(value == null || value.length() == 0){
            return null;
        }

        Point2D.Double ret = new Point2D.Double();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Double colValue = new Double(col);

            if(tokenNum == 0){
                ret.x = colValue.doubleValue();
            }else{
                ret.y = colValue.doubleValue();
            }
            tokenNum++;
        }

        if (tokenNum != 2) {
            return null;
        }

        return ret;
    }

    /**
     * Tokens are consumed in pairs: an even index sets tmp.x, an odd index sets tmp.y and stores a
     * copy. "1 2 3 4" gives [(1,2),(3,4)], and "1 2 3" gives null because the count is odd.
     */
    public static Point2D.Float[] StrToPoint2DFloatArray(String value){
        if(value == null || value.length() == 0){
            return null;
        }

        Point2D.Float tmp = new Point2D.Float();
        List array = new ArrayList();

        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Float colValue = new Float(col);

            if(tokenNum % 2 == 0){
                tmp.x = colValue.floatValue();
            }else{
                tmp.y = colValue.floatValue();
                // A fresh point is needed for each pair; adding tmp itself would put one shared
                // object in every slot, holding the last pair.
                Point2D.Float point = new Point2D.Float();
                point.setLocation(tmp);
                array.add(point);
            }
            tokenNum++;
        }

        if (tokenNum % 2 != 0) {
            return null;
        }
        // This is only reached with an even count, so the list is empty only for whitespace-only
        // input.
        if(array.size() <= 0){
            return null;
        }

        Point2D.Float[] ret = new Point2D.Float[array.size()];
        return (Point2D.Float[])array.toArray(ret);
    }

    /**
     * Tokens fill x, y, width and height in that order, and exactly four are required: "0 0 10 5"
     * gives a 10 by 5 rectangle at the origin. A fifth token would overwrite height, but the count
     * check rejects it.
     */
    public static Rectangle2D.Float StrToRectangle2DFloat(String value){
        if(value == null || value.length() == 0){
            return null;
        }

        Rectangle2D.Float ret = new Rectangle2D.Float();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Float colValue = new Float(col);

            if(tokenNum == 0){
                ret.x =  colValue.floatValue();
            }else if(tokenNum == 1){
                ret.y =  colValue.floatValue();
            }else if(tokenNum == 2){
                ret.width =  colValue.floatValue();
            }else{
                ret.height =  colValue.floatValue();
            }
            tokenNum++;
        }

        if(tokenNum != 4){
            return null;
        }

        return ret;
    }

    /**
     * Same layout as StrToRectangle2DFloat with double parsing.
     */
    public static Rectangle2D.Double StrToRectangle2DDouble(String value){
        if(value == null || value.length() == 0){
            return null;
        }

        Rectangle2D.Double ret = new Rectangle2D.Double();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Double colValue = new Double(col);

            if(tokenNum == 0){
                ret.x =  colValue.doubleValue();
            }else if(tokenNum == 1){
                ret.y =  colValue.doubleValue();
            }else if(tokenNum == 2){
                ret.width =  colValue.doubleValue();
            }else{
                ret.height =  colValue.doubleValue();
            }
            tokenNum++;
        }

        if(tokenNum != 4){
            return null;
        }

        return ret;
    }

    /**
     * Same four-token layout with integer parsing, so "0 0 10.5 5" throws NumberFormatException.
     */
    public static Rectangle StrToRectangle(String value){
        if(value == null || value.length() == 0){
            return null;
        }

        Rectangle ret = new Rectangle();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Integer colValue = new Integer(col);

            if(tokenNum == 0){
                ret.x =  colValue.intValue();
            }else if(tokenNum == 1){
                ret.y =  colValue.intValue();
            }else if(tokenNum == 2){
                ret.width =  colValue.intValue();
            }else{
                ret.height =  colValue.intValue();
            }
            tokenNum++;
        }

        if(tokenNum != 4){
            return null;
        }

        return ret;
    }

    /**
     * Any number of tokens is accepted, each parsed as a double. Values are boxed into a list
     * first because the count is unknown until the tokenizer is exhausted.
     */
    public static double[] StrToDoubleArray(String value){
        if(value == null || value.length() == 0){
            return null;
        }
        List retArray = new ArrayList();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Double str = new Double(col);
            retArray.add(str);
        }

        if(retArray.size() <= 0){
            return null;
        }

        double[] ret = new double[retArray.size()];
        for(int i = 0; i < retArray.size(); i++){
            ret[i] = ((Double)retArray.get(i)).doubleValue();
        }
        return ret;
    }

    /**
     * Exactly floatNum tokens are required. Fewer gives null, and a negative floatNum throws
     * NegativeArraySizeException at the allocation.
     */
    public static Float[] StrToFloatArray(String value, int floatNum){
        if(value == null || value.length() == 0){
            return null;
        }

        Float[] ret = new Float[floatNum];
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            // The limit is tested before the next token is read, so with floatNum 2 the input "1 2
            // x" gives null instead of a parse exception.
            if(tokenNum >= floatNum){
                return null;
            }
            col = st.nextToken();
            Float colValue = new Float(col);

            ret[tokenNum] = colValue;
            tokenNum++;
        }

        if(tokenNum != floatNum){
            return null;
        }

        return ret;
    }

    /**
     * Variable-length counterpart of the counted overload, unboxed into a primitive array.
     */
    public static float[] StrToFloatArray(String value){
        if(value == null || value.length() == 0){
            return null;
        }
        List retArray = new ArrayList();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Float str = new Float(col);
            retArray.add(str);
        }

        if(retArray.size() <= 0){
            return null;
        }

        float[] ret = new float[retArray.size()];
        for(int i = 0; i < retArray.size(); i++){
            ret[i] = ((Float)retArray.get(i)).floatValue();
        }
        return ret;
    }

    /**
     * Each token must be a plain integer; unlike StrToInt, "3.5" throws here.
     */
    public static int[] StrToIntegerArray(String value){
        if(value == null || value.length() == 0){
            return null;
        }
        List retArray = new ArrayList();
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            col = st.nextToken();
            Integer str = new Integer(col);
            retArray.add(str);
        }

        if(retArray.size() <= 0){
            return null;
        }

        int[] ret = new int[retArray.size()];
        for(int i = 0; i < retArray.size(); i++){
            ret[i] = ((Integer)retArray.get(i)).intValue();
        }
        return ret;
    }

    /**
     * Same counting rules as the counted float overload, but tokens stay strings, so content never
     * causes an exception.
     */
    public static String[] StrToStringArray(String value, int StringNum){
        if(value == null || value.length() == 0){
            return null;
        }

        String[] ret = new String[StringNum];
        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        int tokenNum = 0;
        while(st.hasMoreTokens()){
            if(tokenNum >= StringNum){
                return null;
            }
            col = st.nextToken();

            ret[tokenNum] = col;
            tokenNum++;
        }

        if(tokenNum != StringNum){
            return null;
        }

        return ret;
    }

    /**
     * Every whitespace-separated token is kept in its original order.
     */
    public static String[] StrToStringArray(String value){
        if(value == null || value.length() == 0){
            return null;
        }
        List array = new ArrayList();

        StringTokenizer st = new StringTokenizer(value);

        String col = "";
        while(st.hasMoreTokens()){
            col = st.nextToken();
            array.add(col);
        }
        if(array.size() <= 0){
            return null;
        }

        String[] ret = new String[array.size()];
        return (String[])array.toArray(ret);
    }
    
  //Calendar文字列の分解
    public static Calendar StrToDate(String strDate){
        // Each character of "- T : +" is a delimiter. Tokens are read by position as year, 1-based
        // month, day, hour, minute, second and millisecond, and positions past the seventh are
        // ignored. This matches DateToStr, whose ':' before the milliseconds makes them the
        // seventh token.
        if (strDate == null || strDate.length() == 0) {
            return null;
        }

        // '+' and '-' are only separators, so a zone offset is not read as a zone. Its digits fill
        // the next free positions; without a millisecond token, the first offset number lands in
        // MILLISECOND.
        StringTokenizer st = new StringTokenizer(strDate, "- T : +");
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time that getInstance filled in, so fields the string omits
        // stay at their defaults. For example, a date-only string gives 00:00:00.000 in the
        // default zone.
        cal.clear();
        int tokenNum = 0;

        String col = "";
        while(st.hasMoreTokens()){
            col = st.nextToken();

            switch(tokenNum){
            case 0:
                Integer addYear = new Integer(col);
                cal.set(Calendar.YEAR, addYear.intValue());
                break;
            case 1:
                Integer addMonth = new Integer(col);
                // Calendar months are zero-based, so "01" becomes 0. The default lenient calendar
                // rolls out-of-range values over instead of rejecting them.
                cal.set(Calendar.MONTH, addMonth.intValue() - 1);
                break;
            case 2:
                Integer addDay = new Integer(col);
                cal.set(Calendar.DATE, addDay.intValue());
                break;
            case 3:
                Integer addHour = new Integer(col);
                cal.set(Calendar.HOUR_OF_DAY, addHour.intValue());
                break;
            case 4:
                Integer addMinute = new Integer(col);
                cal.set(Calendar.MINUTE, addMinute.intValue());
                break;
            case 5:
                Integer addSecond = new Integer(col);
                cal.set(Calendar.SECOND, addSecond.intValue());
                break;
            case 6:
                Integer addMillisecond = new Integer(col);
                cal.set(Calendar.MILLISECOND, addMillisecond.intValue());
                break;
            default:
            }
            tokenNum++;
        }
        return cal;
    }

    /**
     * The Date is placed in a Calendar in the default time zone. Null gives "", the same as the
     * Calendar overload.
     */
    public static String DateToStr(Date date){
    	if (date == null) {
    		return "";
    	}
    	
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
    	return DateToStr(cal);
    }
    
    /**
     * Calendar文字列を作成
     * 
     * @param cal
     * @return Calendar文字列
     */
    public static String DateToStr(Calendar cal){
    	// Null gives "" here, while DateToShortStr returns null.
    	if (cal == null) {
    		return "";
    	}
    	
    	// The year is written unpadded, the other fields are padded to two digits, and
    	// milliseconds to three. Month index 2, day 5, 9:04:07 and 45 ms gives
    	// "-03-05T09:04:07:045" after the year.
    	int year = cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH) + 1;
    	String strMonth = "";
    	if (month < 10) {
    		strMonth = "0" + month;
    	}else{
    		strMonth = "" + month;
    	}
    	
    	int day = cal.get(Calendar.DATE);
    	String strDay = "";
    	if (day < 10) {
    		strDay = "0" + day;
    	}else{
    		strDay = "" + day;
    	}
    	
    	int hour = cal.get(Calendar.HOUR_OF_DAY);
    	String strHour = "";
    	if (hour < 10) {
    		strHour = "0" + hour;
    	}else{
    		strHour = "" + hour;
    	}
    	
    	int minutes = cal.get(Calendar.MINUTE);
    	String strMinutes = "";
    	if (minutes < 10) {
    		strMinutes = "0" + minutes;
    	}else{
    		strMinutes = "" + minutes;
    	}
    	
    	int second = cal.get(Calendar.SECOND);
    	String strSecond = "";
    	if (second < 10) {
    		strSecond = "0" + second;
    	}else{
    		strSecond = "" + second;
    	}
    	//三桁形式
    	int millisecond = cal.get(Calendar.MILLISECOND);
    	String strMillisecond = "";
    	if (millisecond < 10) {
    		strMillisecond = "00" + millisecond;
    	}else if(millisecond < 100) {
    		strMillisecond = "0" + millisecond;
    	}else {
    		strMillisecond = "" + millisecond;
    	}
    	
    	
    	// ':' separates the milliseconds; StrToDate splits on ':', so this string reads back into
    	// the same fields.
    	return "" + year + '-' + strMonth + '-' + strDay + 'T'
    		 + strHour + ':' + strMinutes + ':' + strSecond + ':'
    		 + strMillisecond;
    }
    
    
    /**
     * Writes only year, month and day, padded as in DateToStr.
     */
    public static String DateToShortStr(Calendar cal){
    	if (cal != null){
	    	int year = cal.get(Calendar.YEAR);
	    	int month = cal.get(Calendar.MONTH) + 1;
	    	String strMonth = "";
	    	if (month < 10) {
	    		strMonth = "0" + month;
	    	}else{
	    		strMonth = "" + month;
	    	}
	    	
	    	int day = cal.get(Calendar.DATE);
	    	String strDay = "";
	    	if (day < 10) {
	    		strDay = "0" + day;
	    	}else{
	    		strDay = "" + day;
	    	}
	    	
	    	return "" + year + '-' + strMonth + '-' + strDay; 
    	}else {
    		return null;
    	}
    }
    
    /**
     * Intリストを、【0,3,5-7,10】のような配置Stringに変換します。
     * 連続する要素をひとまとめにします。
     * リストの配列は、ソートされていなくても構いません。
     * 重複する要素は、リストに含まない形で変換します。
     * 又、空の要素は出力しません。
     * @param inIntList Intのリスト
     * @return 配置文字列
     * @throws ServiceImplException 
     */
    public static String IntListToRangeStr(int[] inIntList) throws ServiceImplException{
        // An empty array gives "" because the loop below never runs.
        if(null == inIntList){
            return null;
        }
        // The TreeSet sorts ascending and drops duplicates, so the loop sees each value once, in
        // order.
        Set set = new TreeSet();
        for(int i=0; i < inIntList.length; i++){
            set.add(new Integer(inIntList[i]));
        }            

        StringBuffer ret = new StringBuffer();
        int n;
        // before holds the previous value, isInBlock is set while values continue the current run,
        // and blockHeadNum is the run's first value.
        int before = Integer.MIN_VALUE;
        boolean isInBlock = false;
        int blockHeadNum=0;


        Iterator it = set.iterator();
        while(it.hasNext()){
            n = ((Integer)it.next()).intValue();

            // For input {10,5,3,6,7,0,6}, the set is 0,3,5,6,7,10. Values 0, 3 and 5 each start an
            // entry, 6 and 7 extend the run begun at 5, and 10 closes it as "5-7", giving
            // "0,3,5-7,10".
            if(before+1 != n){

                // A gap ends any open run by writing "-" and the run's last value before the new
                // entry is started.
                if(true==isInBlock && blockHeadNum!=before){
                    ret.append("-" + before);
                }


                if(0 < ret.length()){
                    ret.append(",");
                }
                ret.append(n);

                isInBlock = false;
                blockHeadNum = n;
            }else{
                isInBlock = true;
            }
            before =n;
        }

        // A run still open when the values end is closed here: {1,2,3} gives "1-3".
        if(true==isInBlock){
            ret.append("-" + before);
        }
        return ret.toString();

    }

    /**
     * "0,3,5-7,10"のような配置文字列から、
     * リスト型の配列を取り出す。
     * @param inRangeStr 配置文字列
     * @return リスト型の配列
     * @throws ServiceImplException 
     */
    public static int[] RangeStrToIntList(String inRangeStr) throws ServiceImplException{

        // Integer keys keep the result sorted and free of duplicates; each value holds the same
        // number as a string.
        SortedMap map = new TreeMap();
        String[] values;

        if (null == inRangeStr || "".equals(inRangeStr)) {
            return null;
        }

        String rangeStr=null;
        rangeStr = inRangeStr;

        // Leading and trailing separators are removed, because split would keep an empty first
        // entry that StrToInt cannot parse.
        while(rangeStr.startsWith(",") || rangeStr.startsWith(" ")){
            rangeStr = rangeStr.substring(1);
        }
        while(rangeStr.endsWith(",") ||  rangeStr.endsWith(" ")){
            rangeStr = rangeStr.substring(0,rangeStr.length()-1);
        }

        // Input made only of commas and spaces gives null.
        if("".equals(rangeStr)){
            return null;
        }


        // Runs of commas and spaces separate entries, so "0 3,5-7" and "0, 3,5-7" read the same.
        String[] strList = rangeStr.split("[, ]+");
        // " 10,5-7,3 6," yields the entries "10", "5-7", "3" and "6", which give the keys 3, 5, 6,
        // 7 and 10.
        for (int i=0; i<strList.length; i++) {
            values = OneRangeStrToStrList(strList[i]);
            if(null != values){
                for (int j=0; j<values.length; j++) {
                    // A non-numeric single entry throws NumberFormatException straight from
                    // StrToInt; only malformed ranges become ServiceImplException.
                    map.put(new Integer(StrTo.StrToInt(values[j])), values[j]);
                }
            }

        }
        // The result stays null only when the map is empty.
        int[] intList = null;
        if(0<map.size()){
            intList = new int[map.size()];
            Set keys = map.keySet();
            Iterator it = keys.iterator();
            int i=0;
            while(true == it.hasNext()){
                String val = (String)map.get(it.next());
                intList[i] = StrTo.StrToInt(val);
                i++;
            }
        }
        return intList;
    }

    /**
     * 一つの"0,3,5-7,10"のような範囲を示す文字列の中の場合で、
     * 範囲を示す文字列の場合、箱詰め処理し、その配列を返す。
     * @param inRangeStr 配置文字列
     * @return リスト型の配列
     * @throws ServiceImplException 
     */
    private static String[] OneRangeStrToStrList(String inRangeStr) throws ServiceImplException{

        // Returns the entry's numbers as decimal strings, or null for a null entry. A single value
        // is normalized through StrToInt, so "3.9" gives "3" and "007" gives "7".
        String[] ret = null;
        String[] splitStr;
        String rangeStr;

        if (null != inRangeStr) {
            if ( -1 == inRangeStr.indexOf("-")) {
                rangeStr = inRangeStr.trim();
                int value = StrTo.StrToInt(rangeStr);
                ret = new String[1];
                ret[0] = value+"";
            }
            else {
                // split drops trailing empty parts, so "5-" gives one part and is rejected, and
                // "1-2-3" gives three parts. "-5" gives "" and "5"; StrToInt("") then throws, and
                // the catch below rethrows it.
                splitStr = inRangeStr.split("-");
                if(2!=splitStr.length){
                    throw new ServiceImplException(10052,
                                                       "value:" + inRangeStr);
                }
                try{
                    int start = StrTo.StrToInt(splitStr[0].trim());
                    int end = StrTo.StrToInt(splitStr[1].trim());
                    // Reversed bounds are swapped, so "7-5" expands to 5, 6, 7.
                    if(start > end){
                        int tempint = start;
                        start = end;
                        end = tempint;
                    }
                    // Both bounds are inclusive: "5-7" gives end-start+1 = 3 entries.
                    ret = new String[(end-start)+1];
                    for(int i=0; i<((end-start)+1); i++){
                        ret[i] = (start+i)+"";
                    }
                }
                catch(Exception e){
                    // Any exception from parsing or building the range becomes a
                    // ServiceImplException with the same code and the offending text.
                    throw new ServiceImplException(10052,
                                                       "value:" + inRangeStr);
                }
            }
        }

        return ret;
    }

    /**
     * 引数の数値を文字列にします。
     * 第二引数の指定桁数にあわせるために、
     * 先頭に０を追加します。
     * @param inNumber 変換元の整数値
     * @param place 桁数の指定
     * @return　変換後の文字列
     */
    public static String intToStrFillZero(int inNumber, int place){
        // The zero count comes from the length of the decimal text: (7,3) gives "007". (1234,3)
        // gives "1234", since a number longer than place is never truncated.
        String temp = inNumber + "";
        StringBuffer buff = new StringBuffer();
        for(int i=temp.length(); i<place; i++){
            buff.append("0");
        }

        buff.append(inNumber + "");

        return buff.toString();
    }

    /**
     * 文字列の終わりや、始まりの文字を記号に従って、カットする。
     * @param inValue カット対象の文字列
     * @param inMark カット対象の文字の記号。
     * @return カット済みの文字列
     */
    public static String trim(String inValue, String inMark){
        // A null value or null mark returns the value unchanged.
        if(null == inValue || null==inMark){
            return inValue;
        }
        String buff = inValue;
        // At most one mark is removed from each end: trim("--a--","-") gives "-a-". The start is
        // cut first, so trim("x","x") gives "", and the end test then sees the empty string.
        if(true==buff.startsWith(inMark)){
            buff = buff.substring(inMark.length(), buff.length());
        }
        if(true==buff.endsWith(inMark)){
            buff = buff.substring(0, buff.length()-inMark.length());
        }
        return buff;
    }
}
