package jp.co.pelvalix.egl.tfa.util;

/**
 * ページごとの回転情報を内包するクラス。
 */

public class Rotate {

	/**
	 * 回転情報判別用のキー。
	 */
	private static final String KEY = "%%Rotate";

	/**
	 * 与えられたテキストが回転情報か否かを調べるメソッド。
	 *
	 * @param aLine String 与えられたテキスト
	 * @return boolean テキストが回転情報のキーで始まっていればtrue
	 */
	public static boolean isRotate(String aLine) {
		// Null text is never rotation information.
		boolean Rotate = false;
		if (aLine != null)
			Rotate = aLine.startsWith(KEY);
		return Rotate;
	}

	//====メンバ変数=========================================================//

	/**
	 * 回転種別
	 */
    private String mRotate;

    //====コンストラクタ=====================================================//

	/**
	 * コンストラクタ。
	 *
	 * @param aLine String 回転情報を含むテキスト
	 */
	public Rotate(String aLine) {
		if (aLine != null) {
			// The rotation type is the second field of the divided line, e.g. "%%Rotate 90" gives
			// "90". With fewer fields mRotate stays null.
			String[] tParam = StringDivider.divideString(aLine);
			if (tParam != null) {
                if(tParam.length > 1){
				mRotate = tParam[1];
                }
			}
		}
	}

	//====その他の公開メソッド===============================================//

	/**
	 * 回転種別を返すメソッド。
	 *
	 * @return String 回転種別
	 */
	public String getRotate() {
		return mRotate;
	}

	/**
	 * 当該クラスの内容を文字列化するメソッド。
	 *
	 * @return String 当インスタンスの内容
	 */
	public String toString() {
		// An empty or missing rotation type gives an empty string, not a bare "%%Rotate".
		String tResult = "";
		if (mRotate != null) {
            if(mRotate.length() > 0) {
                tResult = KEY + " " + mRotate;
            }
		}
		return tResult;
	}

}
