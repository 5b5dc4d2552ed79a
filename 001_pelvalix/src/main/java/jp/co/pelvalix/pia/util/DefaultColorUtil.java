/*
 * Classifies color names as one of the four process colors or registration by comparing them with
 * the names in a DefaultColorResourceDef. It also converts between a plain colon and the doubled
 * "::" form. getInstance makes a new instance on each call, and each instance builds its own
 * resource definition over the shared file cache. The String constructor leaves mResDef null, so
 * setResDef must be called before any is* method.
 */
package jp.co.pelvalix.pia.util;

/**
 * カラーコード設定値からプロセスカラーで使用する文字列を取得するクラス.
 *
 */
public class DefaultColorUtil {

	/** 定数リソースを取得. */
	protected DefaultColorResourceDef mResDef;

	/**
	 * インスタンスを取得する.
	 *
	 * @return DefaultColorUtil
	 */
	public static DefaultColorUtil getInstance(){
		return new DefaultColorUtil();
	}

	/**
	 * コンストラクタ.
	 */
	private DefaultColorUtil(){
		mResDef = new DefaultColorResourceDef();
	}

	/**
	 * リソースを読み込まないコンストラクタ. リソースはsetResDefで設定する。
	 *
	 * @param inUnused 未使用
	 */
	public DefaultColorUtil(String inUnused){
	}

	/**
	 * リソースの設定用.
	 *
	 * @param resDef リソース
	 */
	public void setResDef(DefaultColorResourceDef resDef){
		// This is the only way to give mResDef a value when the String constructor was used.
		mResDef = resDef;
	}

	/**
	 * プロセスカラーにして返す.
	 *
	 * @param inName カラーコード
	 * @return カラーコード
	 */
	public String toProcessColorName(String inName){
		// The checks run in a fixed order and the first match wins: a name defined both as a cyan
		// and as a black name returns "C". A name with no match is returned unchanged.
		if(inName == null){return null;}
		if(isCyan(inName)){
			return "C";
		}
		if(isMagenta(inName)){
			return "M";
		}
		if(isYellow(inName)){
			return "Y";
		}
		if(isBlack(inName)){
			return "K";
		}
		return inName;
	}

	/**
	 * プロセスカラーであるかをどうかを返す.
	 *
	 * @param inName カラーコード
	 * @return true:プロセスカラー、false:プロセスカラーでない
	 */
	public boolean isProcessColor(String inName){
		if(inName == null){return false;}
		// Registration names are not checked here, so isAll can be true while this returns false.
		if(isCyan(inName) || isMagenta(inName) ||
				isYellow(inName) || isBlack(inName)){
			return true;
		}
		return false;
	}
	/**
	 * シアンの名前かどうかを返す.
	 *
	 * @param inName カラーコード
	 * @return true:シアン、false:シアンでない
	 */
	public boolean isCyan(String inName){
		if(inName == null){return false;}
		// A name missing from the resource is null there, and equals(null) is false, so a missing
		// definition never matches.
		if(inName.equals(mResDef.getCyanName()) ||
				inName.equals(mResDef.getCyanSingleKanaName()) ||
				inName.equals(mResDef.getCyanEmKanaName())){
			return true;
		}
		return false;
	}
	/**
	 * マゼンタの名前かどうかを返す.
	 *
	 * @param inName カラーコード
	 * @return true:マゼンタ、false:マゼンタでない
	 */
	public boolean isMagenta(String inName){
		if(inName == null){return false;}
		if(inName.equals(mResDef.getMagentaName()) ||
				inName.equals(mResDef.getMagentaSingleKanaName()) ||
				inName.equals(mResDef.getMagentaEmKanaName())){
			return true;
		}
		return false;
	}
	/**
	 * 黄色の名前かどうかを返す.
	 *
	 * @param inName カラーコード
	 * @return true:黄色、false:黄色でない
	 */
	public boolean isYellow(String inName){
		if(inName == null){return false;}
		// Yellow also matches the two Gelb forms, five names in all.
		if(inName.equals(mResDef.getYellowName()) ||
				inName.equals(mResDef.getYellowSingleKanaName()) ||
				inName.equals(mResDef.getYellowEmKanaName()) ||
				inName.equals(mResDef.getYellowSmallGelbName()) ||
				inName.equals(mResDef.getYellowCapitalGelbName()) ){
			return true;
		}
		return false;
	}
	/**
	 * 黒系（単色黒・四色黒カナ漢字・四色黒カタカナ）の名前かどうかを返す.
	 *
	 * @param inName カラーコード
	 * @return true:黒系（単色黒・四色黒カナ漢字・四色黒カタカナ）、false:黒系（単色黒・四色黒カナ漢字・四色黒カタカナ）でない
	 */
	public boolean isBlack(String inName){
		if(inName == null){return false;}
		// Black also matches the Schwarz name, four names in all.
		if(inName.equals(mResDef.getBlackName()) ||
				inName.equals(mResDef.getBlackSingleKanaName()) ||
				inName.equals(mResDef.getBlackEmKanaName()) ||
				inName.equals(mResDef.getBlackSchwarzName())){
			return true;
		}
		return false;
	}
	/**
	 * 判別子が全棒かどうかを返す.
	 *
	 * @param inName カラーコード
	 * @return true:全棒、false:全棒でない
	 */
	public boolean isAll(String inName){
		if(inName == null){return false;}
		if(inName.equals(mResDef.getRegSingleKanaName()) ||
				inName.equals(mResDef.getRegEmKanaName()) ||
				inName.equals(mResDef.getRegName())){
			return true;
		}
		return false;
	}
	/**
	 * コーススキャンカラー名称変換. "::"を":"に戻す。
	 *
	 * @param inColorName コーススキャンカラー名称(":"が"::"で表されたもの)
	 * @return 出力用カラー名称
	 */
	public static String convertColorNameFromKOUSUI(String inColorName){
		if(inColorName == null){ return null; }

		StringBuffer buf = new StringBuffer(inColorName);
		// Each "::" pair collapses to one colon as the scan moves on: "a::b" becomes "a:b", and
		// "a::::b" becomes "a::b". The length is read again after every deletion.
		for(int i=0;i<buf.length()-1;i++){
			String s = buf.toString().substring(i, i+2);
			if(s.startsWith("::")){
				// Deleting at i shifts the next character into position i, while the loop still
				// moves on to i+1.
				buf = buf.deleteCharAt(i);
			}
		}

		return buf.toString();
	}
	/**
	 * コーススキャンカラー名称変換. ":"を"::"にする。
	 *
	 * @param inColorName カラー名称
	 * @return 出力用カラー名称
	 */
	public static String convertColorNameToKOUSUI(String inColorName){
		if(inColorName == null){ return null; }

		StringBuffer buf = new StringBuffer(inColorName);
		for(int i=0;i<buf.length();i++){
			// Each colon is doubled, and i is advanced past the inserted one so the colon is not
			// seen again. "a:b" becomes "a::b", which convertColorNameFromKOUSUI turns back into
			// "a:b".
			if(buf.charAt(i)==':'){
				buf = buf.insert(i, ":");
				i++;
			}
		}

		return buf.toString();
	}
	
	/**
	 * スポットカラーかどうかを返す.
	 *
	 * @param inColorName カラー名称
	 * @return true;スポットカラー false:スポットカラーでない
	 */
	public static boolean isSpotColor(String inColorName){
		// This check uses fixed English names and single letters rather than the resource file,
		// and the name match is case-sensitive. "?" is compared after trimming, but "*" and the
		// color names are not, so " C " counts as a spot color. Any other string, including an
		// empty one, returns true.
		if(inColorName == null){return false;}
		String check= inColorName;
		if(check.equals("Cyan") || check.equals("C")){
			return false;
		}else if(inColorName.equals("Magenta") || check.equals("M")){
			return false;
		}else if(inColorName.equals("Yellow") || check.equals("Y")){
			return false;
		}else if(inColorName.equals("Black") || check.equals("K")){
			return false;
		}else if(inColorName.trim().equalsIgnoreCase("?") || check.equalsIgnoreCase("*")){
//			補色・SC・付加
			return false;			
		}
			
		return true;
	}


}
