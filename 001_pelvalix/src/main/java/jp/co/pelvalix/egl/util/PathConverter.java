package jp.co.pelvalix.egl.util;

import java.io.File;

/**
 * 
 * ＵＲＬ＆ＵＮＣパスとローカルパスの変換を行うinterface<br>
 * 通常のＵＲＬをＵＮＣパスにするとはファイル共有を前提とする<br>
 * ＵＮＣは\\servername\driveasign\file\file.aaacccの形式で画像を指定させる<br>
 * 仮の形式\\127.0.0.1\C\pia\download\file\file.aaacccスタートフォルダ構成通り<br>
 * 
 */
public interface PathConverter {

	/**
	 * ＵＮＣパスの文字列をローカルファイルパスにして戻す.
	 * 
	 * @param uncPath
	 *            変換対象ＵＮＣパス文字列
	 * @return File ローカルファイル
	 */
	public File UrlUncToLocalPath(String uncPath);

	/**
	 * ローカルパスのStringをＵＮＣパスに変換.
	 * 
	 * @param localPath
	 *            ＵＮＣに変換するローカルパスのString
	 * @return String 変換されたＵＮＣパスの文字列
	 */
	public String localPathToUrlUnc(String localPath);

	/**
	 * ローカルパスのFileをＵＮＣパスに変換.
	 * 
	 * @param localPath
	 *            ＵＮＣに変換するローカルパス
	 * @return String 変換されたＵＮＣパスの文字列
	 */
	public String localPathToUrlUnc(File localPath);
}
