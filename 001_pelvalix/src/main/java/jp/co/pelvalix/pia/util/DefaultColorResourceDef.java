/*
 * Loads the color-name definitions from "./system/resource/common/defaultcolor.res" through
 * ColorResPropertiesDocument's cache, so the path is relative to the working directory. Each
 * getter looks up one fixed key with get(). The Properties held here is the cached object of the
 * shared ColorResProperties, so addProperties changes what other instances reading the same file
 * also see, until a newer file modification makes the cache parse a fresh object.
 */
package jp.co.pelvalix.pia.util;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * カラーコードの定数リソースを参照するためのクラス.
 *
 */
public class DefaultColorResourceDef {
	/** クラス名. */
	public static final String CLASS_NAME = "DefaultColorResourceDef";
	/** resourceファイルがあるパス. */
	private static final String RESOURCE_PATH  = "./system/resource/";
	/** colorの定義リソース. */
	private static final String DEFAULT_COLOR_RESOURCE_PATH  = "common/defaultcolor.res";

	/** ファイルの中身を格納. */
	private ColorResProperties mColorResProperties;

	/** プロパティ. */
	private Properties mProperties;

	/**
	 * デフォルトコンストラクタ.
	 */
	public DefaultColorResourceDef() {
		try {
			// A missing file does not throw: readFile yields an empty document, and every lookup
			// then returns null.
			mColorResProperties = ColorResPropertiesDocument.readFile(new File(RESOURCE_PATH
					, DEFAULT_COLOR_RESOURCE_PATH));
			// The whole file is parsed rather than one section, so keys from all sections merge
			// into one Properties, and a later duplicate key replaces an earlier one.
			mProperties = mColorResProperties.getProperties();
		} catch(Exception e) {
			// On failure the error is only logged and mProperties stays null; addProperties then
			// does nothing.
			String message = "Not Found defaultcolor.res or Failed to read defaultcolor.res. : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message , "DefaultColorResourceDef()", CLASS_NAME));
		}

	}
	/**
	 * プロセスカラーの個別の設定用.
	 *
	 * @param in 追加するProperties
	 */
	public void addProperties(Properties in) {
		if(mProperties != null && in != null) {
			// putAll replaces the values of keys that already exist, so per-color overrides take
			// effect in every later get().
			mProperties.putAll(in);
		}
	}
	/**
	 * デフォルト設定のカラー名を取得する.
	 *
	 * @param inKey キー
	 * @return カラー名
	 */
	public String get(String inKey) {
		// Returns null for any key the file does not define.
		return mProperties.getProperty(inKey);
	}

	/**
	 * シアンのカラー名（カナ漢字）.
	 *
	 * @return シアン
	 */
	public String getCyanName() {
		// The Cyan, Magenta and Black getters each have a Name, a Single.Kana and an Em-size.Kana
		// key, and DefaultColorUtil compares a name against all of them.
		return get("Cyan.Name");
	}

	/**
	 * 半角カタカナでのシアンのカラー名.
	 *
	 * @return 半角カタカナでのシアン
	 */
	public String getCyanSingleKanaName() {
		return get("Cyan.Single.Kana.Name");
	}

	/**
	 * 全角カタカナでのシアンのカラー名.
	 *
	 * @return 全角カタカナでのシアン
	 */
	public String getCyanEmKanaName() {
		return get("Cyan.Em-size.Kana.Name");
	}

	/**
	 * マゼンタのカラー名（カナ漢字）.
	 *
	 * @return マゼンタ
	 */
	public String getMagentaName() {
		return get("Magenta.Name");
	}

	/**
	 * 半角カタカナでのマゼンタのカラー名.
	 *
	 * @return 半角カタカナでのマゼンタ
	 */
	public String getMagentaSingleKanaName() {
		return get("Magenta.Single.Kana.Name");
	}

	/**
	 * 全角カタカナでのマゼンタのカラー名.
	 *
	 * @return 全角カタカナでのマゼンタ
	 */
	public String getMagentaEmKanaName() {
		return get("Magenta.Em-size.Kana.Name");
	}

	/**
	 * 黄色のカラー名（カナ漢字）.
	 *
	 * @return 黄色
	 */
	public String getYellowName() {
		return get("Yellow.Name");
	}

	/**
	 * 半角カタカナでの黄色のカラー名.
	 *
	 * @return 半角カタカナでの黄色
	 */
	public String getYellowSingleKanaName() {
		return get("Yellow.Single.Kana.Name");
	}

	/**
	 * 全角カタカナでの黄色のカラー名.
	 *
	 * @return 全角カタカナでの黄色
	 */
	public String getYellowEmKanaName() {
		return get("Yellow.Em-size.Kana.Name");
	}
	/**
	 * ドイツ語表記（小文字）での黄色のカラー名.
	 *
	 * @return ドイツ語表記（小文字）での黄色
	 */
	public String getYellowSmallGelbName() {
		// The two Gelb keys give Yellow five names, more than the other colors.
		return get("Yellow.Small.Gelb.Name");
	}
	/**
	 * ドイツ語表記（大文字）での黄色のカラー名.
	 *
	 * @return ドイツ語表記（大文字）での黄色
	 */
	public String getYellowCapitalGelbName() {
		return get("Yellow.Capital.Gelb.Name");
	}


	/**
	 * 黒色のカラー名（カナ漢字）.
	 *
	 * @return 黒色
	 */
	public String getBlackName() {
		return get("Black.Name");
	}

	/**
	 * 半角カタカナでの黒色のカラー名.
	 *
	 * @return 半角カタカナでの黒色
	 */
	public String getBlackSingleKanaName() {
		return get("Black.Single.Kana.Name");
	}

	/**
	 * 全角カタカナでの黒色のカラー名.
	 *
	 * @return 全角カタカナでの黒色
	 */
	public String getBlackEmKanaName() {
		return get("Black.Em-size.Kana.Name");
	}
	/**
	 * ドイツ語表記での黒色のカラー名.
	 *
	 * @return ドイツ語表記での黒色
	 */
	public String getBlackSchwarzName() {
		// Black's fourth key, Black.Schwarz.Name, is matched by isBlack in addition to the three
		// shared forms.
		return get("Black.Schwarz.Name");
	}

	/**
	 * 半角カタカナでのレジストレーションのカラー名.
	 *
	 * @return 半角カタカナでのレジストレーション
	 */
	public String getRegSingleKanaName() {
		// The three Registration keys are read only by isAll, so they do not count as process
		// colors.
		return get("Registration.Single.Kana.Name");
	}

	/**
	 * 全角カタカナでのレジストレーションのカラー名.
	 *
	 * @return 全角カタカナでのレジストレーション
	 */
	public String getRegEmKanaName() {
		return get("Registration.Em-size.Kana.Name");
	}
	/**
	 * レジストレーションのカラー名（カナ漢字）.
	 *
	 * @return 全棒
	 */
	public String getRegName() {
		return get("Registration.Name");
	}

}
