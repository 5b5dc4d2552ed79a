/*
 * Reads RecorderAllList.xml from a recorder folder into a nickname table keyed by class type,
 * where each classifier in the file gives one nickname and its type. Serves sorted nickname lists
 * per category and per-recorder info read from subfolders. Subclasses edit the same model and
 * table, and load rebuilds both from the file.
 */
package jp.co.pelvalix.egl.ofa.reclist;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.recinfo.JdfRecorderInfo;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoParser;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoParserJdf;
import jp.co.pelvalix.egl.ofa.recinfo.RecorderInfo;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * レコーダーXMLファイルを読み込むためのクラスです。<br>
 * 拡張する場合はこのクラスを継承してください。<br>
 * CSMemo:<br>
 *  ・属性はクラス、ニックネーム<br>
 */
public class RecListParser implements RecInfoSelector {

	/** レコーダーエントリー名のサフィックス */
	public static final String CLASS_TYPE_SUFFIX = "Nickname";
	/** DOT-DCS2 */
	public static final String CLASS_TYPE_DOT_DCS2 = "DOT-DCS2" + CLASS_TYPE_SUFFIX;
	/** DOT-TIFF */
	public static final String CLASS_TYPE_DOT_TIFF = "DOT-TIFF" + CLASS_TYPE_SUFFIX;
	/** OL-SYSTEM */
	public static final String CLASS_TYPE_OL_SYSTEM = "OL System" + CLASS_TYPE_SUFFIX;
	/** Recorder */
	public static final String CLASS_TYPE_RECORDER = "Recorder" + CLASS_TYPE_SUFFIX;

	/** レコーダーリストXMLファイル名 */
	public static final String FILENAME_RECORDER_ALL_LIST = "RecorderAllList.xml";

	/**
	 * Folder that holds the list file and one subfolder per recorder; null when the object is
	 * built with no arguments.
	 */
	protected File mDirPath;

	protected File mFilePath;
	protected NicknameList mNicknameList = new NicknameList();
	protected RlxParameterFileList mRlxParameterFileList;

	/**
	 * 引数なしのコンストラクタ。<br>
	 */
	public RecListParser() {
	}

	/**
	 * コンストラクタ。<br>
	 * @param recDir Recorderフォルダ
	 */
	public RecListParser(File recDir) {
		this();
		mDirPath = recDir;
		mFilePath = new File(recDir, FILENAME_RECORDER_ALL_LIST);
	}

	public String[] getDotDcsList() {
		return getNicknameList(CLASS_TYPE_DOT_DCS2);
	}

	public String[] getDotTiffList() {
		return getNicknameList(CLASS_TYPE_DOT_TIFF);
	}

	public String[] getOLSystemList() {
		return getNicknameList(CLASS_TYPE_OL_SYSTEM);
	}

	/**
	 * Reads RecInfo from the subfolder named recorderName and fails with the parser's OfaException
	 * if it can't be loaded.
	 */
	public RecorderInfo getRecorderInfo(String recorderName) throws OfaException {
		RecInfoParser recInfoParser = new RecInfoParser(new File(mDirPath, recorderName));
		recInfoParser.load();
		return recInfoParser;
	}

	public JdfRecorderInfo getJdfRecorderInfo(String recorderName) throws OfaException {
		// Unlike getRecorderInfo, the returned parser is not loaded here.
		return new RecInfoParserJdf(new File(mDirPath, recorderName));
	}

	public String[] getRecorderList() {
		return getNicknameList(CLASS_TYPE_RECORDER);
	}

	/**
	 * 
	 * @return rec以下のパス
	 */
	public File getRecRoot() {
		return mDirPath;
	}

	public void load() throws OfaException {
		// Cleared first so a reload doesn't keep names from an earlier load.
		mNicknameList.clear();
		try {
			mRlxParameterFileList = new RlxParameterFileList(mFilePath);

			RlxClassifier[] classifiers = mRlxParameterFileList.getClassifier();
			for (int i = 0; i < classifiers.length; i++) {
				String callType = classifiers[i].getClassType();
				String callName = classifiers[i].getClassName();
				mNicknameList.addNickname(callType, callName);
			}
		} catch (SAXException e) {
			// Every failure leaves an empty model in place before throwing, so a caller that
			// accepts code 1 can start adding classifiers at once. Codes are 2 for parse or parser
			// setup errors, 1 for a missing file and 3 for other read errors.
			mRlxParameterFileList = new RlxParameterFileList();
			throw new OfaException(2);
		} catch (ParserConfigurationException e) {
			mRlxParameterFileList = new RlxParameterFileList();
			throw new OfaException(2);
		} catch (IOException e) {
			mRlxParameterFileList = new RlxParameterFileList();
			if (!this.mFilePath.exists()) {
				throw new OfaException(1);
			}
			throw new OfaException(3);
		}
	}

	protected String[] getNicknameList(String classType) {
		return mNicknameList.getNicknameList(classType);
	}

}
