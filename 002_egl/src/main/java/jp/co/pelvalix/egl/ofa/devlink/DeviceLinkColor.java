package jp.co.pelvalix.egl.ofa.devlink;

/**
 * DeviceLinkColor<br>
 */
public interface DeviceLinkColor {
    /**
     * 指定した色空間と出力デバイスのDeviceLinkカラープロファイル名の一覧を取得します。<br>
     * @param colorSpace 色空間
     * @param outputDevice 出力デバイス
     * @return 格納されたDeviceLinkカラープロファイル名の配列
     */
    public String[] getDlColorNameList(String colorSpace, String outputDevice);

    /**
     * 指定した色空間と出力デバイスのDeviceLinkカラープロファイルパスの一覧を取得します。<br>
     * @param colorSpace 色空間
     * @param outputDevice 出力デバイス
     * @return 格納されたDeviceLinkカラープロファイルパスの配列
     */
    public String[] getDlColorPathList(String colorSpace, String outputDevice);
}
