package jp.co.pelvalix.pia.util;

import java.util.Properties;

/**
 * プロパティを指定してインスタンスを生成するクラス.
<p>
<h2>使用法：</h2>
<h3>１．初期化を行う場合</h3>
<div align="left"><pre>
Properties prop = new Properties();

ConverterCreater.SetProperties(prop);
</pre>
</div>
<h3>２．インスタンスを取得する</h3>
<div align="left">
<pre>
ProhibitConverter converter = ConverterCreater.getConverter();
</pre>
</div>
 */
public class ConverterCreater  {

	/** ThreadLocalオブジェクト. */
	private static ThreadLocal sThreadlocal = new ThreadLocal();
	/** プロパティ設定. */
	private static Properties sDefaults = null;
	/** converter. */
	private static ProhibitConverter mProhibitConverter = null;

	/**
	 * コンストラクタ.
	 */
	private ConverterCreater() {
	}

	/**
	 * ProhibitConverterのインスタンスを返す.
	 *
	 * @return ProhibitConverter
	 */
	public static ProhibitConverter getConverter() {
		ProhibitConverter result = null;
		try {
			// A converter set via setProhibitConverter takes priority over the per-thread
			// instances.
			if(mProhibitConverter != null) {
				result = mProhibitConverter;
			} else {
				if(sThreadlocal.get() != null) {
					result = (ProhibitConverter) sThreadlocal.get();
				}
				if (result == null) {
					// A per-thread instance captures sDefaults at creation, so a later
					// SetProperties call does not affect threads that already have a converter.
					result = new ProhibitConverter(sDefaults);
					sThreadlocal.set(result);
				}
			}
			return result;
		} catch (Exception e) {
	        // Any construction failure yields null, so callers must check for it.
	        return null;
		}
	}

	/**
	 * プロパティの設定.
	 *
	 * @param defaultProperties プロパティリスト
	 */
	public static void SetProperties(Properties defaultProperties){
		sDefaults = defaultProperties;
	}
	
	/**
	 * ProhibitConverterの設定.
	 *
	 * @param inCreater 全スレッドで共用するProhibitConverter
	 */
	public static void setProhibitConverter(ProhibitConverter inCreater){
		mProhibitConverter = inCreater;
	}

}
