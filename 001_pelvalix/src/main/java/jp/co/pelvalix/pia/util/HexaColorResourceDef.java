/*
 * Loads Hexa color names from a color resource file into the inherited property set and reads four
 * of them back by key. The constructor reads the given path, or the relative default path when
 * that is null, and adds its properties to those the parent holds.
 */
package jp.co.pelvalix.pia.util;

import java.io.File;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

public class HexaColorResourceDef extends DefaultColorResourceDef{

	/** クラス名 */
	public static final String CLASS_NAME = "HexaColorResourceDef" ;

	/** HexaColor用色情報リソースファイルパス (相対パス) */
	public static final String HEXA_COLOR_RES_PATH = "./system/resource/common/hexacolor.res";
	
	/** Properties */
	private ColorResProperties mColorResProperties;
	
	/**
     * コンストラクタ
     * 
     * @param inPath パス
     */
	public HexaColorResourceDef(String inPath){
		super();
		String path = HEXA_COLOR_RES_PATH;
		if(inPath != null){
			path = inPath ;
		}
		// Any read failure is logged and not thrown, so construction still succeeds and no Hexa
		// properties are added.
		try{
			mColorResProperties = ColorResPropertiesDocument.readFile(new File(path));
			addProperties(mColorResProperties.getProperties());
		}catch(Exception e){
			String msg = "Not Found hexacolor.res or Failed to read hexacolor.res. : " + e.getMessage() ;
			LogMessage logMessage = new LogMessage(msg, "HexaColorResourceDef(String inPath)", "HexaColorResourceDef");
			LoggerHolder.getLogger().error(logMessage);
		}
		
	}
	
	/** Cyan Hexa colorの色名 */
	public String getCyanHexaName(){
		return get("Cyan.Hexa.Name");
	}

	/** Magenta Hexa colorの色名 */
	public String getMagentaHexaName(){
		return get("Magenta.Hexa.Name");
	}

	/** Yellow Hexa colorの色名 */
	public String getYellowHexaName(){
		return get("Yellow.Hexa.Name");
	}

	/** Black Hexa colorの色名 */
	public String getBlackHexaName(){
		return get("Black.Hexa.Name");
	}
    	
}
