package jp.co.pelvalix.egl.stuff.config;

/** システムに関する設定を管理するクラス.
 *
 */
public class SystemMainConfig {

	/**
	 * Paths are built with backslash separators, so they resolve as intended only on Windows-style
	 * file systems.
	 */
	private static final String SYSTEMINFOPath		= "\\config\\sysinfo";
	private static String mProcessSetInfoPath		= "";
	private static String mRootPathInfoPath			= "";
	private static String mAppliSetInfoPath			= "";
	private static String mVersionInfoPath			= "";
	private static String mJobMngConfigPath			= "";

	/** 設定を読み込む.
	 *	@param currentPath ルートパス
	 */
	public static void initialize(String currentPath){
		// currentPath is prepended as given, e.g. "C:\app" becomes "C:\app\config\sysinfo"; a
		// trailing separator in it yields a doubled backslash.
		StringBuffer buffer = new StringBuffer().append(currentPath).append(SYSTEMINFOPath);

		// Each path copies the shared prefix buffer, so appends to one do not leak into the
		// others.
		mProcessSetInfoPath = new StringBuffer(buffer).append("\\AppProcSet.xml").toString();
		mRootPathInfoPath	= new StringBuffer(buffer).append("\\RootPathSet.xml").toString();
		mAppliSetInfoPath	= new StringBuffer(buffer).append("\\AppSetInfo.xml").toString();
		mVersionInfoPath	= new StringBuffer(buffer).append("\\TFVersionInfo.xml").toString();
		mJobMngConfigPath	= new StringBuffer(buffer).append("\\JobMngConfig.xml").toString();
	}

	/** アプリ設定情報ファイルのパスを返す.
	 *	@return アプリ設定情報ファイルパス(./config/sysinfo/AppSetInfo.xml)
	 */
	public static String getAppliSetInfoPath(){
		// Empty string until initialize has been called.
		return mAppliSetInfoPath;
	}

	/** 動作設定情報ファイルのパスを返す.
	 *	@return 動作設定情報ファイルパス(./config/sysinfo/AppProcSet.xml)
	 */
	public static String getProcessSetInfoPath(){
		return mProcessSetInfoPath;
	}

	/** ルート設定ファイルのパスを返す.
	 *	@return ルート設定ファイルパス(./config/sysinfo/RootPathSet.xml)
	 */
	public static String getRootPathInfoPath(){
		return mRootPathInfoPath;
	}

	/** バージョン情報ファイルのパスを返す.
	 *	@return バージョン情報ファイルパス(./config/sysinfo/TFVersionInfo.xml)
	 */
	public static String getVersionInfoPath(){
		return mVersionInfoPath;
	}

	/** ジョブ管理Config取得.
	 *	@return ジョブ管理Config(./config/sysinfo/JobMngConfig.xml)
	 */
	public static String getJobMngConfigPath(){
		return mJobMngConfigPath;
	}
}
