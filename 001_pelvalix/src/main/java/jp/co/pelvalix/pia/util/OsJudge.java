package jp.co.pelvalix.pia.util;

public class OsJudge{
	/**
	 * Mac OS是否判断
	 * @return true:Mac OS / false:それ以外
	 */
	public static boolean isMacOS(){
		boolean is_mac = false;

		//os judge
		String osname = System.getProperty("os.name");
		if(null!=osname){
			int index = osname.indexOf("Mac");
			// Substring match on os.name; a missing property gives false.
			is_mac = (0<=index)?true:false;
		}
		return is_mac;
	}

	/**
	 * Win OS是否判断
	 * @return true:Win OS / false:それ以外
	 */
	public static boolean isWinOS(){
		boolean is_win = false;

		//os judge
		String osname = System.getProperty("os.name");
		if(null!=osname){
			int index = osname.indexOf("Windows");
			is_win = (0<=index)?true:false;
		}

		return is_win;
	}

}
