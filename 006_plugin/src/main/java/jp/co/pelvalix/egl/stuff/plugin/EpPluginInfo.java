package jp.co.pelvalix.egl.stuff.plugin;

import jp.co.pelvalix.egl.stuff.jar.EpAttributes;

/**
 * 
 * Plug-in 情報（マニフェストの１セクション）
 * 
 * セクション名がPlug-inのクラス、属性 Eagle-Plugin-Interface がそのIF名称
 *
 */
public class EpPluginInfo {

	/** IF名称の属性名 */
	public static final String ATTR_INTERFACE = "Eagle-Plugin-Interface";

	private String mPluginName;
	private String mIFName;

	/**
	 * Plug-in 情報を生成する
	 * 
	 * @param sectionName セクション名（Plug-inのクラス）
	 * @param attr セクションの属性
	 * @param jarFileName ＪＡＲファイル名
	 * @param entryTime エントリの更新日時
	 * @exception EpPinInfoException セクションにIF名称がない
	 */
	public EpPluginInfo(String sectionName, EpAttributes attr, String jarFileName, long entryTime)
		throws EpPinInfoException {
		// A section without this attribute is refused, so only sections that name an interface
		// become plug-ins. jarFileName and entryTime are not stored.
		mIFName = attr.getValue(ATTR_INTERFACE);
		if(mIFName == null){
			throw new EpPinInfoException("No " + ATTR_INTERFACE + " in " + sectionName);
		}
		mPluginName = sectionName;
	}

	/**
	 * 競合フラグを取得する
	 * 
	 * @return 0 の場合は使用可能
	 */
	public int getConflictFlag(){
		// Always 0, so every plug-in reports as usable.
		return 0;
	}

	public String getIFName(){
		return mIFName;
	}

	public String getPluginName(){
		return mPluginName;
	}
}
