package jp.co.pelvalix.egl.ofa.dotgain;

/**
 * データ補正管理情報XMLファイルのルート共通部分.
 * 
 */
public interface DotGainConst {

    /**
     * データ補正管理情報の形式.
     */
    String FILE_TYPE_DOT_GAIN = "DotGain";

    /**
     * カテゴリーを表す不定値.
     */
    String CATEGORY_NONE = "None";

    /**
     * 直線予定を表す値.
     */
    String CURVE_LINEAR = "Linear";

    /**
     * カープを使用しないことを表す不定値.
     */
    String CURVE_NONE = "None";

    /**
     * データ補正管理ファイル名.
     */
    String FILENANE_DOT_GAIN_LIST = "DotgainList.xml";

    /**
     * ジョブ特定インデクス：単一ジョブ.
     */
    String CLASS_NAME_SINGLE = "Single";

    /**
     * ジョブ特定インデクス：複数ジョブ.
     */
    String CLASS_NAME_MULTI = "Multiple";

}
