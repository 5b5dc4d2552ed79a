/*
 * Mutable holder for one progress report (file name, numeric progress, fraction text and message)
 * handed to ProgressAccepter.progress; fields start as null or 0.0 and change only through their
 * setters.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

public class ProgressContainer {
    private String mFileName	= null;
	private double mProgress	= 0.0;
	// 分数
	private String mFraction	= null;
	// メッセージ
	private String mMessage		= null;

    public void setFileName(String name) {
		mFileName	= name;
	}
	public String getFileName() {
		return mFileName;
	}
	public void setProgress(double progress) {
		mProgress	= progress;
	}
	public double getProgress() {
		return mProgress;
	}
	public void setFraction(String fraction) {
		mFraction	= fraction;
	}
	public String getFraction() {
		return mFraction;
	}
	public void setMessage(String message) {
		mMessage	= message;
	}
	public String getMessage() {
		return mMessage;
	}
}
