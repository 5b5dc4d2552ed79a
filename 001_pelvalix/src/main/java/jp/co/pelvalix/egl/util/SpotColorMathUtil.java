package jp.co.pelvalix.egl.util;

import java.math.BigDecimal;
import java.util.StringTokenizer;

/**
 * 
 * カラーデータのパーセント文字列を書き換えるちょっとした計算をするクラス
 * 
 */
public class SpotColorMathUtil {

	/**
	 * CMYK 小数点付２桁の丸め パーセンテージ文字列の取り出し
	 * 
	 * @param inputColorValue
	 *            コンソリデーションから呼び出しCMYK 小数点付２桁の丸めたい文字列
	 * @param round
	 *            丸めたい小数点以下桁数
	 * @return パーセンテージ文字列
	 */
	public static String getCMYKStrParcentValue(String inputColorValue,
			int round) {
		// 0.0xxx cyanから
		String[] cmykVal = getColorValue(inputColorValue);
		// getColorValue always returns length 4, so this early return never triggers. Fewer than
		// four tokens leaves null entries, which make new Double throw.
		if (cmykVal.length < 4)
			return inputColorValue;
		StringBuffer stb = new StringBuffer();

		double val = 0.0;
		for (int i = 0; i < cmykVal.length; i++) {
			// Fractions become percentages, e.g. "0.1234" at 2 digits gives 12.34.
			val = new Double(cmykVal[i]).doubleValue() * 100;
			stb.append(new Double(roundOff(val, round)).doubleValue());
			if (i != 3) {
				stb.append(" ");
			}
		}
		return stb.toString();
	}

	/**
	 * CMYK 色情報を配列で返す
	 * 
	 * @param inputColorValue
	 *            スペースセパレート区切り
	 * @return 0.0xxx cyanから
	 */
	private static String[] getColorValue(String inputColorValue) {
		String[] cmykVal = new String[4];
		StringTokenizer st = new StringTokenizer(inputColorValue, " ");
		int cnt = 0;
		while (st.hasMoreTokens() && cnt != 4) {
			cmykVal[cnt] = st.nextToken();
			cnt++;
		}
		return cmykVal;
	}

	/**
	 * 切り捨てを行う.<br>
	 *
	 * @param number 対象数値
	 * @param degits 小数点以下回数
	 * @return 切り捨て後の数値
	 */
	public static double roundDown(double number, int degits) {
		// Going through the decimal string avoids binary artifacts, so 1.15 rounded down to 1
		// digit gives 1.1, not 1.0.
		BigDecimal bd = new BigDecimal(number + ""); //$NON-NLS-1$
		// 小数点以下切り捨て
		bd = bd.setScale(degits, BigDecimal.ROUND_DOWN);
		return bd.doubleValue();
	}

	/**
	 * 指定した小数点以下桁数で四捨五入する
	 * 
	 * @param number
	 *            対象数値
	 * @param degits
	 *            丸めたい小数点以下回数
	 * @return 四捨五入後の数値の文字列
	 */
	public static String roundOff(String number, int degits) {
		return Double.toString(roundOff(Double.parseDouble(number), degits));
	}

	/**
	 * 指定した小数点以下桁数で四捨五入する(負の数はそのまま返す)
	 * 
	 * @param number
	 *            対象数値
	 * @param degits
	 *            丸めたい小数点以下回数
	 * @return degits桁に四捨五入した数値
	 */
	public static double roundOff(double number, int degits) {
        // Negative values come back unrounded.
        if (number < 0) {
            return number;
        }
        double d = Math.pow(10, degits);
        // Half rounds up, but the scaling is in binary double; for example, 1.005 times 100 may
        // fall just below 100.5 and round down.
        return (double)roundOff(number * d) / d;
	}
	/**
	 * 小数点以下を四捨五入する
	 * 
	 * @param number 対象数値
     * @return 四捨五入後の数値
	 */
    public static long roundOff(double number) {
        // Rounds half away from zero; -2.5 gives -3.
        if(number >=0) return (long)(number + 0.5d);
        else return (long)(number - 0.5d);
    }
}
