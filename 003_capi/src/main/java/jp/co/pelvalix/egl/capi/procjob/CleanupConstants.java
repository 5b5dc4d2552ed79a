/*
 * Holds the labels that start cleanup event messages for deleted input, temporary and dot TIFF
 * files, a "<BR>" tag, and the ".png" suffix used to filter temporary file names.
 */
package jp.co.pelvalix.egl.capi.procjob;

public class CleanupConstants {
	public static final String TAG_BR = "<BR>";
	/**
	 * 原稿削除メッセージ先頭ラベル
	 */
	public static final String EVENT_HEAD_DELETEINPUT = "[DeleteInput]";
	/**
	 * 一時ファイル削除メッセージ先頭ラベル
	 */
	public static final String EVENT_HEAD_DELETETEMPORARY = "[DeleteTemporary]";
	/**
	 * dot TIFF削除メッセージ先頭ラベル
	 */
	public static final String EVENT_HEAD_DELETEDOTTIFF = "[DeleteDotTIFF]";
	
	/**
	 * 一時ファイル名フィルタ.png
	 */
	public static final String FILTER_TEMPORARY_FILE_SUFFIX = ".png";
	
}
