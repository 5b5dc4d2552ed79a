package jp.co.pelvalix.egl.tfa.file.list;

/**
 * <p>title: ControlLine</p>
 * <p>Description: コントロールライン情報</p>
 */
public class ControlLine extends ListLine {
    /**
     * コンストラクタ(デフォルト）
     */
    public ControlLine() {
        super();
    }
    /**
     * コンストラクタ
     * 
     * @param line コントロールファイルから読み出した１行分のデータ
     */
    public ControlLine(String line) {
        super(line);
        // Passes the parsed key back through setControlKey so the stored key always carries the
        // prefix.
        setControlKey(getKey()); 
    }
    /**
     * コントロールキー 値設定
     * ("%"で始まらない場合、自動的に付与する。)
     * 
     * @param 　controlKey コントロールキー 値
     */
    public void setControlKey(String controlKey) {
    	String key = controlKey;
    	// Throws on an empty key and on a null key. A key without the prefix gets it, so "copy" is
    	// stored as "%copy".
    	if(controlKey.charAt(0) != ControlKey.CONTROL_KEY_PREFIX) {
    		key = ControlKey.CONTROL_KEY_PREFIX + controlKey;
    	}
    	super.setKey(key);
    }
    /**
     * コントロールキー 値獲得
     * 
     * @return コントロールキー　値
     */
    public String getControlKey() {
        return super.getKey();
    }
    /**
     * コントロール値 設定
     * 
     * @param 　controlValue コントロール値
     */
    public void setControlValue(String controlValue) {
        super.setValue(controlValue);
    }
    /**
     * コントロール値 獲得
     * 
     * @return コントロール値
     */
    public String getControlValue() {
        return super.getValue();
    }
    public boolean isEndOptionDelete() {
       boolean result = false;
       // The comparison ignores case, so "%END_OP_DELETE" also matches.
       if( ControlKey.POST_OPTION_DELETE.equalsIgnoreCase(getControlKey()) ){
           result = true;
       }
       return result;    	
    }
}
