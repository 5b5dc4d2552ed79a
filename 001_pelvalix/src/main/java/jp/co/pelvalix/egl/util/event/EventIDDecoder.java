package jp.co.pelvalix.egl.util.event;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * イベントIDデコードクラス<br/>
 */
public class EventIDDecoder {
    
    /** クラス名 */
    private static final String CLASS_NAME = "EventIDDecoder";

    /** ゼロ編 */
    private static final String ZERO = "0";
    
    /** イベントID接尾辞 */
    private static final String ID_SUFFIX = "e";

    /** ID区切り文字 */
    private static final String ID_SEPARATOR = "-";
    
    /**
     * <b>< 概要 ></b><br>
     * イベントIDをデコードする。<br>
     *  
     * <b>< 詳細 ></b><br>
     * 年数辞書を指定せずにデコードする。年には現在の年(yy)を使う。<br>
     * 
     * @pdl.style              doc001 
     * @pdl.begin              (140,700) 
     * @pdl.id                 BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end                (450,750) 
     * @pdl.input              String id 
     * イベントID
     * @pdl.output             String 
     * イベントID文字列
     * 
     * @param    id
     *            イベントID
     * @return    String
     *            イベントID文字列
     */
    public static String decode(String id) {
        return decode(null, id);
    }
    
    /**
     * <b>< 概要 ></b><br>
     * イベントIDをデコードする。<br>
     *  
     * <b>< 詳細 ></b><br>
     * イベントIDを10桁まで「0」で埋め、10桁の場合は先頭1桁を除いて9桁にし、<br>
     * 先頭4桁と残りを「-」で区切る。<br>
     * 年数辞書が1桁または2桁の場合はその値を2桁にして年とし、<br>
     * それ以外の場合は現在の年(yy)を年とする。<br>
     * 頭に「e」と年を付けて返す。<br>
     * イベントIDがnull、「0」、数値以外の場合は「0」を返す。<br>
     * 
     * @pdl.style                doc001 
     * @pdl.begin                (140,700) 
     * @pdl.id                    BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end                    (450,750) 
     * @pdl.input                String yearDic 
     * 年数辞書
     * @pdl.input                String strId 
     * イベントID
     * @pdl.output                String 
     * イベントID文字列
     * 
     * @param    yearDic
     *            年数辞書
     * @param    strId
     *            イベントID
     * @return    String
     *            イベントID文字列
     */
    public static String decode(String yearDic, String strId) {
        // Every rejected input (null, "0", non-numeric, or an exception in formatting) comes back
        // as the single string "0", so callers cannot tell these cases apart.
        String result = EventIDDecoder.ZERO;
        if (strId == null || strId.equals(EventIDDecoder.ZERO)) {
            return result;
        }
        
        String id = null;
        try {
            // The parse is only a validity check, and its value is discarded. Negative numbers and
            // values above Integer.MAX_VALUE are handled differently: "-5" passes and is padded as
            // text, while an 11-digit string is rejected here.
            Integer.parseInt(strId);
            id = strId;
        } catch (Exception e) {
            return result;
        }
        
        try {
            
            // 「０」加算（イベントIDが10桁になるまで）
            while (id.length() < 10) {
                id = ZERO + id;
            }
            
            // 10桁の場合は先頭1桁を除いて9桁にする
            if (id.length() == 10) {
                id = id.substring(1);
            }
            
            // イベントIDを桁区切りする
            String dateYearStr = id.substring(0, 4);
            String dateMonthDate = id.substring(4);
            
            // The current year is read even when yearDic later overrides it. It follows the system
            // clock and default locale at call time, so the same id can decode differently across
            // a year boundary.
            String year = getYearString();
            
            // イベント年数辞書が空白でなく、1桁または2桁の場合
            if (yearDic != null && !yearDic.equals("") && (yearDic.length() == 2 || yearDic.length() == 1)) {
                try {
                    // Pad to 3 characters and drop the first, which always yields 2 characters:
                    // "7" becomes "007" and then "07", and "19" becomes "019" and then "19".
                    while (yearDic.length() < 3) {
                        yearDic = ZERO + yearDic;
                    }
                    year = yearDic.substring(1);                  
                } catch (Exception e) {
                }                                                
            }
            
            // Result shape is "e" + 2-char year + 4 chars + "-" + rest. For example, year "24" and
            // "012345678" give "e240123-45678".
            id = ID_SUFFIX + year + dateYearStr + ID_SEPARATOR + dateMonthDate;
            
        } catch(Exception e) {
            // 例外
            id = EventIDDecoder.ZERO;
        }        
        return id;
        
    }
    
    /**
     * <b>< 概要 ></b><br>
     * イベントID配列をデコードする。<br>
     *  
     * <b>< 詳細 ></b><br>
     * イベントID配列の一つ一つをデコードする。<br>
     * 配列がnullの場合は「0」のみの配列を返す。<br>
     * 
     * @pdl.style              doc001 
     * @pdl.begin              (140,700) 
     * @pdl.id                 BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end                (450,750) 
     * @pdl.input              String[] ids 
     * イベントID配列
     * @pdl.output             String[] 
     * イベントID文字列配列
     * 
     * @param    ids
     *            イベントID配列
     * @return    String[]
     *            イベントID文字列配列
     */
    public static String[] decode(String[] ids) {
        String[] result = null;
        
        if (ids == null) {
            // A null array yields a one-element array holding "0", never null and never an empty
            // array.
            result = new String[1];
            result[0] = EventIDDecoder.ZERO;
            return result;
        }
        
        int length = ids.length;
        result = new String[length];
        for(int i=0; i<length; i++) {
            // Each element goes through the single-argument decode, so the whole array uses the
            // current year and a null element becomes "0".
            result[i] = EventIDDecoder.decode(ids[i]);
        }
        
        return result;
    }
    
    /**
     * <b>< 概要 ></b><br>
     * 現在の年を「yy」形式で返す<br>
     *  
     * <b>< 詳細 ></b><br>
     * 現在の年を「yy」形式で返す<br>
     * 
     * @pdl.style              doc001 
     * @pdl.begin              (140,700) 
     * @pdl.id                 BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end                (450,750) 
     * @pdl.output             String 
     * 年の文字列
     * 
     * @return    String
     *            年の文字列
     */
    private static String getYearString() {
        // The pattern "yy" gives the two-digit year of the current date, e.g. "24" for 2024.
        SimpleDateFormat sdf = new SimpleDateFormat("yy", Locale.getDefault());
        String date = sdf.format(new Date());
        
        return date;
    }
}
