package jp.co.pelvalix.egl.stuff.config;

import java.io.File;

/** システムに関する設定を管理するクラス.
 *
 */
public class SystemMainConfig {

	/**
	 * Paths are built with File, so they use the separator of the system they run on.
	 */
	private static final String SYSTEMINFOPath		= "config" + File.separator + "sysinfo";
	private static String mProcessSetInfoPath		= "";
	private static String mRootPathInfoPath			= "";
	private static String mAppliSetInfoPath			= "";
	private static String mVersionInfoPath			= "";
	private static String mJobMngConfigPath			= "";

	/** 設定を読み込む.
	 *	@param currentPath ルートパス
	 */
	public static void initialize(String currentPath){
		// currentPath is prepended as given, e.g. "C:\app" becomes "C:\app\config\sysinfo".
		File buffer = new File(currentPath, SYSTEMINFOPath);

		mProcessSetInfoPath = new File(buffer, "AppProcSet.xml").getPath();
		mRootPathInfoPath	= new File(buffer, "RootPathSet.xml").getPath();
		mAppliSetInfoPath	= new File(buffer, "AppSetInfo.xml").getPath();
		mVersionInfoPath	= new File(buffer, "TFVersionInfo.xml").getPath();
		mJobMngConfigPath	= new File(buffer, "JobMngConfig.xml").getPath();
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
