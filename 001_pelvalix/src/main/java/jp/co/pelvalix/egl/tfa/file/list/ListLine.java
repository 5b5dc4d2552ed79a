/*
 * Base for both line kinds, holding a key and an optional value split at the first comma, and
 * joining them back with a comma in toString.
 */
package jp.co.pelvalix.egl.tfa.file.list;

/**
 * <p>title: ListLine</p>
 * <p>Description: リストファイル行</p>
 */
public class ListLine {
	private static final char COMMA = ',';
	
	protected String mKey;
	private String mValue;
	
	protected ListLine() {}
	protected ListLine(String line) {
		if(line !=null)
		{	int commaPositin = line.indexOf(ListLine.COMMA);
			// The comma must come after position 0: "a.pdf,1-3" gives key "a.pdf" and value "1-3",
			// while ",1-3" becomes a key with no value; later commas stay in the value.
			if( commaPositin > 0 )
			{	setKey(line.substring(0,commaPositin));
				setValue(line.substring(commaPositin + 1, line.length()));	
			}
			else
			{	setKey(line);
			}
		}
	}
	
	protected void setKey(String key)
	{	mKey = key;	
	}                            
	protected String getKey()
	{	return mKey;
	}
	
	protected void setValue(String value)
	{	mValue = value;	
	}	
	protected String getValue()
	{	return mValue;
	}	
	
	/**
	 * キー値、設定値から１行に
	 */
	public String toString()
	{	String lineString = null;     
    	String key = getKey(); 
    	// A null or empty key yields null; an empty value drops the comma, so key "k" with value
    	// "" renders as "k".
    	if(key != null && key.length() > 0)
		{	StringBuffer buffer = new StringBuffer();
			buffer.append(key);

			String value = getValue();
			if(value != null && value.length() > 0){
				buffer.append(ListLine.COMMA);
				buffer.append(value);
			}
			
			lineString = buffer.toString();
		}
    	return lineString;	
	}
	
	/**
	 * 同じキー値か否かを判断する
	 * true:同じキー値、false:異なる又はいずれかnull
	 */
	public boolean equalsKey(ListLine listLine)
	{	boolean result = false;	
		if(listLine != null)
		{	String key1 = listLine.getKey();
			String key2 = this.getKey();
			// Two null keys count as equal through ==; a null key on only one side gives false.
			if( key1 == key2)
			{	result = true;
			}
			else if( key1 != null)
			{	result = key1.equalsIgnoreCase(key2);
			}
		}
		return result;
	}
}
