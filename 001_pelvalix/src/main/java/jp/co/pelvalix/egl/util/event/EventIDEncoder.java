package jp.co.pelvalix.egl.util.event;

/**
 * イベントIDエンコードクラス<br/>
 */
public class EventIDEncoder {

    /** クラス名 */
    private static final String CLASS_NAME = "EventIDEncoder";

    /** ゼロ編 */
    private static final String ZERO = "0";

    /** イベントID区切り文字 */
    private static final String ID_SEPARATOR = "-";
    
    /**
     * <b>< 概要 ></b><br>
     * イベントIDをエンコードする。<br>
     *  
     * <b>< 詳細 ></b><br>
     * 1.先頭3桁を読み飛ばし、「-」以外を取得する<br> 
     * 2.取得したデータを数値に変換し、文字列にして返す<br>
     * 3.結果が8桁、9桁、「0」のいずれでもない場合、または変換に失敗した場合は「0」を返す<br>
     * 
     * @pdl.style              doc001 
     * @pdl.begin              (140,700) 
     * @pdl.id                 BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end                (450,750) 
     * @pdl.input              String id 
     * イベントID
     * @pdl.output             String 
     * イベントID
     * 
     * @param    id
     *            イベントID
     * @return    String
     *            イベントID
     */
    public static String encode(String id) {
        String result = EventIDEncoder.ZERO;
        
        // Inputs of 2 or fewer characters return "0". A 3-character input passes this check, but
        // it leaves an empty remainder, so parsing fails and the result is still "0".
        if (id == null || id.length() <= 2) {
            return result;
        }
        
        try {
            // The first 3 characters (the "e" and the 2-digit year written by the decoder) are
            // skipped, so the year is not carried into the result.
            String strId = id.substring(3);
            int pos = strId.indexOf(ID_SEPARATOR);
            // Only the first "-" is removed. If there is no "-", indexOf returns -1 and substring
            // throws, which the catch turns into "0".
            strId = strId.substring(0, pos) + strId.substring(pos + 1);
            // Parsing as int drops leading zeros: "0123-45678" becomes "012345678", and that
            // becomes "12345678".
            result = String.valueOf(Integer.parseInt(strId));
        } catch (Exception e) {
            result = EventIDEncoder.ZERO;
            e.printStackTrace();
        } finally {
            // Because this runs in finally, it also applies after a successful parse. Any result
            // that is not 8 or 9 digits long, or "0", is forced to "0"; a negative value such as
            // "-1234567" passes the length check.
            if (result.length() != 8 && result.length() != 9 && !result.equals(EventIDEncoder.ZERO)) {
                result = EventIDEncoder.ZERO;
            }
        }
        
        return result;
    }
    
    /**
     * <b>< 概要 ></b><br>
     * イベントID配列をエンコードする。<br>
     *  
     * <b>< 詳細 ></b><br>
     * イベントID配列の一つ一つをエンコードする。<br>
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
     * イベントID配列
     * 
     * @param    ids
     *            イベントID配列
     * @return    String[]
     *            イベントID配列
     */
    public static String[] encode(String[] ids) {
        String[] result = null;
        
        // A null array yields a one-element array holding "0".
        if (ids == null) {
            result = new String[1];
            result[0] = EventIDEncoder.ZERO;
            return result;
        }
        
        int length = ids.length;
        result = new String[length];
        for(int i=0; i<length; i++) {
            // Each element is encoded on its own; a null element becomes "0".
            result[i] = EventIDEncoder.encode(ids[i]);
        }
        
        return result;
    }
}
