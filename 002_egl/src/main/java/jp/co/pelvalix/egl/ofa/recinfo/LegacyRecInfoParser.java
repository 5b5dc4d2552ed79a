/*
 * Reads a recorder.info file line by line into a Properties object, which getLegacyRecorderInfo
 * returns after load. Each trimmed line is split at its first space, and the rest is split on
 * colons into a key and a value. Keys in mRegistTable are stored with the first comma-separated
 * part of the value. Keys in mMenuTable are also stored with the fourth double-quote-delimited
 * token of the key-and-value text, under the key plus "List"; ColorNameList keeps its own name.
 * All other keys are ignored.
 */
package jp.co.pelvalix.egl.ofa.recinfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.ofa.OfaException;

/**
 * 「recorder.info」ファイルの読み込み
 *
 */
public class LegacyRecInfoParser {
	/**
	 * Joined onto the root directory by the constructor.
	 */
	public static final String FILE_NAME = "recorder.info";
	public static final String SPLIT_VALUE_SPACE = " ";
	public static final String SPLIT_VALUE_COLON = ":";
	public static final String SPLIT_VALUE_COMMA = ",";
	public static final String SPLIT_VALUE_DOUBLE_QUOTATION = "\"";

    private File mFilePath;
    /**
     * Null until load runs; each load replaces it with a new object.
     */
    private Properties mRecProperties;
    
    /**
     * Only keys listed here get a value entry in the properties; matching is exact and
     * case-sensitive.
     */
    private final String[] mRegistTable = {"CIP3_OnOff",
										"CIP3_Rotation",
										"ColorNameList",
										"IsPloofer",
										"MaxColorNum",
										"MultipleMode",
										"REC_CardNumber",
										"REC_CardType",
										"REC_CtrlApp",
										"REC_Density",
										"REC_DeviceIdString",
										"REC_DivisionMode",
										"REC_FilmOutType",
										"REC_FTBL",
										"REC_HardCopy",
										"REC_IF",
										"REC_FineScreenMode",
										"REC_LoadingTime",
										"REC_MagazineAutoDisable",
										"REC_MirrorFlag",
										"REC_NegaPosi",
										"REC_Orientation",
										"REC_OverWrite",
										"REC_PortNumber",
										"REC_PreLoad",
										"REC_PunchPosition",
										"REC_PunchType",
										"REC_RecordMode",
										"REC_SCGRAFlag",
										"REC_StartParamA",
										"REC_StartParamB",
										"REC_StartParamC",
										"REC_StartTime",
										"REC_UnloadRoute",
										"RecorderName",
										"RecorderType",
										"OutputType",
										"RegistFlag",
										"OutputScaleX",
										"OutputScaleY",
										"RotationType",
										"ICC_OUT",
										"ICC_OUT_MODE",
										"ICC_OUT_PAPERCOLOR",
										"ICC_OUT_BLACK",
										"ICC_OUT_AREA",
										"CIP3_Quality",
										"SplitControl",
										"FrameOutputMode",
										"CopyNum"};

    /**
     * Keys listed here also get a list entry. ColorNameList is stored under its own name, so its
     * list value replaces any value setValue stored first.
     */
    private final String[] mMenuTable = {"ColorNameList",
										"MultipleMode",
										"REC_Density",
										"REC_DivisionMode",
										"REC_FilmOutType",
										"REC_FineScreenMode",
										"REC_FTBL",
										"REC_MirrorFlag",
										"REC_NegaPosi",
										"REC_PreLoad",
										"REC_RecordMode",
										"REC_SCGRAFlag",
										"OutputType",
										"RotationType",
										"ICC_OUT_MODE",
										"ICC_OUT_AREA",
										"CIP3_Quality",
										"SplitControl"};
    

    /**
     * コンストラクタ
     * @param rootDir 「recorder.info」ファイルの格納ディレクトリ
     */
    public LegacyRecInfoParser(File rootDir) {
    	// Only builds the path; the file is first touched in load.
    	mFilePath = new File(rootDir, FILE_NAME);
    }

    /**
     * 読み込んだ「recorder.info」ファイルのデータを取得する
     * @return 読み込んだ「recorder.info」ファイルのデータ
     */
    public Properties getLegacyRecorderInfo() {
    	// Returns null before load, and an empty or partly filled object after a failed load.
    	return mRecProperties;
    }
    
    /**
     * 「recorder.info」ファイルの読み込み
     * @throws OfaException ファイルの読み込みに失敗した場合
     */
    public void load() throws OfaException {
        try{
        	// Created before reading, so on failure the earlier data is gone.
        	mRecProperties = new Properties();
            setValues(readFile());
        }catch(IOException e){
			// A missing file gives error code 1, and any other read failure gives code 3.
			if (!mFilePath.exists()) {
				throw new OfaException(1);
			} else {
				throw new OfaException(3);
			}
        }
    }
    
    private boolean isColorNameList(String value) {
        return value.equals("ColorNameList");
    }
    private boolean isRegist(String value) {
    	boolean isRegist = false;
    	
    	for(int i=0;i<mRegistTable.length;i++){
    		if(mRegistTable[i].equals(value)){
    			isRegist = true;
    			break;
    		}
    	}
		return isRegist;
    }
    private boolean isRegistMenu(String value) {
    	boolean isRegist = false;
    	
    	for(int i=0;i<mMenuTable.length;i++){
    		if(mMenuTable[i].equals(value)){
    			isRegist = true;
    			break;
    		}
    	}
		return isRegist;
    }
    
    private boolean isSplitToGetFirstValue(String value) {
    	return value.equals("CIP3_OnOff") || value.equals("REC_PunchType");
    }
    
    private boolean isTrimDoubleQuot(String value) {
    	return value.equals("RecorderName") ||
    			value.equals("REC_DeviceIdString") ||
    			value.equals("RecorderType") ||
    			value.equals("REC_IF") ||
    			value.equals("REC_CtrlApp");
    }
    
    /**
     * Returns the second quote-delimited token with any quotes removed. Example: a "Cyan" b gives
     * tokens 'a ', 'Cyan', ' b', so the result is Cyan. With fewer than two tokens, the array
     * access throws ArrayIndexOutOfBoundsException.
     */
    private String parseColorNameListValue(String value) {
		String[] colorNameTokens = split(value, SPLIT_VALUE_DOUBLE_QUOTATION);
		value = trimDoubleQuotation(colorNameTokens[1]);
    	return value;
    }
    
    /**
     * Reads all lines into an array using the platform default charset; the finally block closes
     * the reader even when reading fails.
     */
    private String[] readFile() throws IOException  {
    	String result;
    	
        ArrayList text= new ArrayList();
    	BufferedReader reader =
            new BufferedReader(new InputStreamReader(new FileInputStream(mFilePath)));
        try {
            while (reader.ready()) {
            	result = reader.readLine();
            	text.add(result);
            }
        } finally {
            reader.close();
        }
        return (String[])text.toArray(new String[0]);
    }

    private void setValue(String key, String value) {
    	if(isRegist(key)){
	   		// Only the part before the first comma is kept. Example: "Name A",1 gives "Name A",
	   		// which starts with a quote and so becomes Name A.
	   		String[] valToks = split(value, SPLIT_VALUE_COMMA);
			String val = null;
			if(valToks.length>0){
				val = valToks[0].trim();
				// The quote position is taken on the untrimmed token, so a value such as ' "X"'
				// has its quote at index 1 and keeps its quotes.
				int pos = valToks[0].indexOf(SPLIT_VALUE_DOUBLE_QUOTATION);
				if(pos==0){
					val = trimDoubleQuotation(val);
				}
			}else{
		        // An empty or null value is stored as an empty string, so every listed key that
		        // appears in the file gets an entry.
		        val = new String("");
			}
	    	mRecProperties.put(key, val);
    	}
    }

    private void setMenuValue(String key, String value) {
    	if(isRegistMenu(key)){
    		String val = null;
    		// StringTokenizer drops empty tokens, so an empty quoted string "" adds no token and
    		// shifts the later indexes.
    		String[] valToks = split(value, SPLIT_VALUE_DOUBLE_QUOTATION);

    		if(isColorNameList(key)){
    			key = key;
    		}else{
    			key = key + "List";
    		}
			// Example: REC_Density:"Std" "A,B" gives the tokens REC_Density:, Std, ' ', A,B, so
			// A,B is stored under REC_DensityList.
			if(valToks.length>3){
				val = valToks[3];
			}else{
		        val = new String("");
			}
	    	mRecProperties.put(key, val);
    	}
    }

    private void setValues(String[] rows) {
        for (int i = 0; i < rows.length; i++) {
        	String[] cells = null;

        	// The first word on each line is dropped; the key and value come from the text after
        	// the first space. A line with no space gives a null second cell and is skipped.
        	cells = splitByFirstSpace(rows[i]);
        	if(cells.length>1){
        		// Only the text between the first and second colon is used as the single value, so
        		// values that contain colons are cut; the menu list gets the whole key and value text.
        		String[] valToks = split(cells[1], SPLIT_VALUE_COLON);
        		if(valToks.length!=0){
        			// a key without a value is stored with an empty value
        			String val = (valToks.length > 1) ? valToks[1] : "";
        			setValue(valToks[0], val);
        			setMenuValue(valToks[0], cells[1]);
        		}
        	}
        }
    }
    
    /**
     * Every character of token is a delimiter, and runs of delimiters give no empty tokens. Null
     * or empty input gives an empty array.
     */
    private String[] split(String line, String token) {
        ArrayList result = new ArrayList();
        if (line != null && line.length() > 0) {
            StringTokenizer tokenizer = new StringTokenizer(line, token);
            while (tokenizer.hasMoreTokens()) {
                result.add(tokenizer.nextToken());
            }
        }
        return (String[])result.toArray(new String[0]);
    }

    private String[] splitByFirstSpace(String line) {
    	String[] cells = new String[2];
    	// Trimming first means pos is either -1 or greater than 0, so a leading space never
    	// creates an empty key.
    	String key = line.trim();
    	int pos = key.indexOf(" ");
        if (pos>0) {
        	cells[0] = key.substring(0, pos);
        	cells[1] = key.substring(pos+1);
        }else{
        	cells[0] = key;
        }
        return cells;
    }
    
    private String trimDoubleQuotation(String value) {
    	String reg = "\"";
        // Removes every quote, inner ones included; the regex is a single quote character and so
        // matches literally.
        return value.replaceAll(reg, "");
    }
    
    /**
     * Loads the file from a fixed directory and prints each key and value, one per line.
     */
    public static void main(String[] arg) throws OfaException
    {
    	LegacyRecInfoParser reader = new LegacyRecInfoParser(new File("D:\\TrueflowV301\\sys\\install\\recorder\\F-5600"));
        
    	reader.load();
        Properties prop = reader.getLegacyRecorderInfo();
        
    	Iterator iterator = prop.keySet().iterator();
		String key;
		while (iterator.hasNext()) {
			key = (String) iterator.next();
			System.out.println(key+" : "+prop.getProperty(key));
		}
    }

}
