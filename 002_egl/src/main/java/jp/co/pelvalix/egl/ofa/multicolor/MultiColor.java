package jp.co.pelvalix.egl.ofa.multicolor;

import java.util.Properties;

/**
 * マルチカラーマネージャ<br>
 * 
 */
public interface MultiColor {
    
    /**
     * マルチカラーセット名称リストを取得する。
     * 
     * @return マルチカラーセット名称リスト
     */
    String[] getMultiColorSetNameList();
    
    /**
     * マルチカラーセットファイル名リストを取得する。
     * 
     * @return マルチカラーセットファイル名リスト
     */
    String[] getMultiColorSetFileNameList();
    
    /**
     * Propertiesを使って、マルチカラーセット名称に対応するマルチカラーセットファイル名を取得する。
     * 
     * @param name マルチカラーセット名称
     * @return マルチカラーセットファイル名
     */
    String getMultiColorSetFileName(String name);
    
    /**
     * マルチカラーセットファイルPropertiesを取得する。
     * 
     * @return マルチカラーセットファイルProperties
     */
    Properties getMultiColorSetFileNameProp();
    
    /**
     * ICCプロファイル名を取得する。
     * 
     * @param name マルチカラーセット名称
     * @return ICCプロファイル名
     */
    String getICCProfileName(String name);
    
    /**
     * ICCプロファイルのパスを取得する。
     * 
     * @param name ICCプロファイル名
     * @return ICCプロファイルのパス
     */
    public String getICCProfilePath(String name);
    
    /**
     * 該当する版のリストを取得する
     * 
     * @param name マルチカラーセット名称
     * @return 版のリスト
     */
    public String[] getPrintList(String name);
    
    /**
     * 版別のRGB値を取得する
     * 
     * @param name マルチカラーセット名称
     * @param printName 版名称
     * @return RGB値
     */
    public String[] getRGBValues(String name, String printName);
    
    /**
     * 版別のCMYK値を取得する
     * 
     * @param name マルチカラーセット名称
     * @param printName 版名称
     * @return CMYK値
     */
    public String[] getCMYKValues(String name, String printName);
}
