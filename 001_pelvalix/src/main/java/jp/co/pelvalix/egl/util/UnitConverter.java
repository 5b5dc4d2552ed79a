package jp.co.pelvalix.egl.util;

/**
 * 単位の変換ユーティリティクラス.<br>
 */
public class UnitConverter {

    /** POINT への係数. */
    public static final double POINT_VALUE = 72.0D;

    /** INCH への係数. */
    public static final double INCH_VALUE = 1.0D;

    /** CM への係数. */
    public static final double CM_VALUE = 2.54D;

    /** MM への係数. */
    public static final double MM_VALUE = 25.4D;

    /**
     * A double so it can be passed straight to round(double, double). The tolerance is 1e-5.
     */
    private static final double DECIMALS = 5;

    /**
     * 許容範囲の取得.
     * <pre>
     * 本クラスにおける計算等で、精度が求められる計算をする際に利用します.
     * デフォルトの許容小数点以下桁数から許容範囲を取り出します.
     * </pre>
     * @return 許容範囲
     */
    public static double getTolerance() {
        return 1 / Math.pow(10, DECIMALS);
    }

    /**
     * 四捨五入を行う.<br>
     * 
     * @param value 対象数値
     * @return 四捨五入後の値
     */
    protected static double round(double value) {
        return round(value, DECIMALS);
    }

    /**
     * 四捨五入を行う.<br>
     * 
     * @param value 対象数値
     * @param decimal 小数点以下桁数
     * @return 四捨五入後の値
     */
    protected static double round(double value, int decimal) {
        return round(value, new Double(decimal).doubleValue());
    }

    /**
     * 四捨五入を行う.<br>
     * 
     * @param value 対象数値
     * @param decimal 小数点以下桁数
     * @return 四捨五入後の値
     */
    public static double round(double value, double decimal) {
        // Uses Math.round, which rounds half toward positive infinity; -2.5 at 0 digits gives
        // -2.0.
        return Math.round(value * Math.pow(10, decimal)) / Math.pow(10, decimal);
    }

    /**
     * ポイントをミリメートルに変換する.<br>
     * 
     * @param value ポイント
     * @return ミリメートル
     */
    public static double ptToMm(double value) {
        // Multiplies by 25.4 / 72, so 72 pt gives 25.4 mm, rounded to 5 decimals.
        value = calculate(UnitConverter.MM_VALUE, UnitConverter.POINT_VALUE, value);
        return round(value);
    }

    /**
     * ポイントをミリメートルに変換する.<br>
     * 
     * @param value ポイント
     * @return ミリメートル
     */
    public static String ptToMm(String value) {
        double result = ptToMm(Double.parseDouble(value));
        return String.valueOf(result);
    }

    /**
     * ミリメートルをポイントに変換する.<br>
     * 
     * @param value ミリメートル
     * @return ポイント
     */
    public static double mmToPt(double value) {
        value = calculate(UnitConverter.POINT_VALUE, UnitConverter.MM_VALUE, value);
        return round(value);
    }

    /**
     * ミリメートルをポイントに変換する.<br>
     * 
     * @param value ミリメートル
     * @return ポイント
     */
    public static String mmToPt(String value) {
        double result = mmToPt(Double.parseDouble(value));
        return String.valueOf(result);
    }

    /**
     * ミリメートルをポイントに変換する.<br>
     * 
     * @param value ミリメートル
     * @param decimal 小数点以下桁数
     * @return ポイント
     */
    public static double mmToPt(double value, int decimal) {
        value = calculate(UnitConverter.POINT_VALUE, UnitConverter.MM_VALUE, value);
        return round(value, decimal);
    }

    /**
     * インチをポイントに変換する.<br>
     * 
     * @param value インチ
     * @return ポイント
     */
    public static double inchToPt(double value) {
        // Unlike ptToMm and mmToPt, this one-argument form does not round.
        value = calculate(UnitConverter.POINT_VALUE, UnitConverter.INCH_VALUE, value);
        return value;
    }

    /**
     * インチをポイントに変換する.<br>
     * 
     * @param value インチ
     * @param decimal 小数点以下桁数
     * @return ポイント
     */
    public static double inchToPt(double value, int decimal) {
        value = calculate(UnitConverter.POINT_VALUE, UnitConverter.INCH_VALUE, value);
        return round(value, decimal);
    }

    /**
     * インチをミリメートルに変換する.<br>
     * 
     * @param value インチ
     * @return ミリメートル
     */
    public static double inchToMm(double value) {
        value = calculate(UnitConverter.MM_VALUE, UnitConverter.INCH_VALUE, value);
        return value;
    }

    /**
     * インチをミリメートルに変換する.<br>
     * 
     * @param value インチ
     * @param decimal 小数点以下桁数
     * @return ミリメートル
     */
    public static double inchToMm(double value, int decimal) {
        value = calculate(UnitConverter.MM_VALUE, UnitConverter.INCH_VALUE, value);
        return round(value, decimal);
    }

    /**
     * ミリメートルをインチに変換する.<br>
     * 
     * @param value ミリメートル
     * @return インチ
     */
    public static double mmToInch(double value) {
        value = calculate(UnitConverter.INCH_VALUE, UnitConverter.MM_VALUE, value);
        return value;
    }

    /**
     * ミリメートルをインチに変換する.<br>
     * 
     * @param value ミリメートル
     * @param decimal 小数点以下桁数
     * @return インチ
     */
    public static double mmToInch(double value, int decimal) {
        value = calculate(UnitConverter.INCH_VALUE, UnitConverter.MM_VALUE, value);
        return round(value, decimal);
    }

    /**
     * 計算を実行.<br>
     * 
     * @param magnification1 係数１
     * @param magnification2 係数２
     * @param value 対象数値
     * @return 計算結果
     */
    protected static double calculate(
        double magnification1,
        double magnification2,
        double value) {
        // The ratio is computed first; for mm to pt it is 72 / 25.4, about 2.8346.
        double tmp = magnification1 / magnification2;
        return value * tmp;
    }
}
