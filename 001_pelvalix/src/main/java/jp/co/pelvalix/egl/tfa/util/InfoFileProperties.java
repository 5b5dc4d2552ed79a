/*
 * Holds job information as a Properties map whose keys are fixed labels of the form "**NAME: " and
 * whose values are stored wrapped in double quotes. Typed setters pass each value through
 * convertValueString to add the quotes, and getProperty strips the first and last character on the
 * way out, so values round-trip only when both sides go through this class. Contents can come from
 * another Properties object or from a file read by ParamFile.load; in both cases setProp makes
 * keys end in ": " but copies values unchanged. flush writes the map back with ParamFile.save.
 * Output and temporary directories live in numbered slots, plus one combined DIRS entry, that can
 * also be addressed by an integer index; getAllOutputDir and getAllOutputTempDir collect a fixed
 * subset of those slots as File arrays.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * インフォファイルを読み込むクラス
 * <p>
 * 値は前後をダブルクォートで囲んだ形で保持し、取得時にはダブルクォートを除いて返す。
 */
public class InfoFileProperties extends Properties {
	/** APP_NAME */
	private static final String APP_NAME = "**APP_NAME: ";

	/** BIN_DIR */
	private static final String BIN_DIR = "**BIN_DIR: ";

	/** CURRENT_HOST */
	private static final String CURRENT_HOST = "**CURRENT_HOST: ";

	/** FC_IP */
	public static final String FC_IP = "**FC_IP: ";

	/** FC_PORT */
	public static final String FC_PORT = "**FC_PORT: ";

	/** INPUT_PATH */
	private static final String INPUT_PATH = "**INPUT_PATH: ";

	/** MAIN_HOST */
	private static final String MAIN_HOST = "**MAIN_HOST: ";

	/** PARAM_FILE */
	private static final String PARAM_FILE = "**PARAM_FILE: ";

	/** SETUPFILE_DIR */
	private static final String SETUPFILE_DIR = "**SETUPFILE_DIR: ";

	/** SUB_TASK_ID */
	private static final String SUB_TASK_ID = "**SUB_TASK_ID: ";

	/** SYSTEM_NAME */
	private static final String SYSTEM_NAME = "**SYSTEM_NAME: ";

	/** TASK_ID */
	private static final String TASK_ID = "**TASK_ID: ";

	/** チケットフォルダ */
	private static final String TICKET_FOLDER = "**TICKET_FOLDER: ";

	/** UNC_INPUT_PATH */
	private static final String UNC_INPUT_PATH = "**UNC_INPUT_PATH: ";

	/** OUTPUT_DIR_1 */
	private static final String OUTPUT_DIR_1 = "**OUTPUT_DIR_1: ";

	/** OUTPUT_DIR_2 */
	private static final String OUTPUT_DIR_2 = "**OUTPUT_DIR_2: ";

	/** OUTPUT_DIR_4 */
	private static final String OUTPUT_DIR_4 = "**OUTPUT_DIR_4: ";

	/** OUTPUT_DIR_8 */
	private static final String OUTPUT_DIR_8 = "**OUTPUT_DIR_8: ";

	/** OUTPUT_DIR_16 */
	private static final String OUTPUT_DIR_16 = "**OUTPUT_DIR_16: ";

	/** OUTPUT_DIR_32 */
	private static final String OUTPUT_DIR_32 = "**OUTPUT_DIR_32: ";

	/** OUTPUT_DIR_64 */
	private static final String OUTPUT_DIR_64 = "**OUTPUT_DIR_64: ";

	/** OUTPUT_DIR_128 */
	private static final String OUTPUT_DIR_128 = "**OUTPUT_DIR_128: ";

	/** OUTPUT_DIR_256 */
	private static final String OUTPUT_DIR_256 = "**OUTPUT_DIR_256: ";

	/** OUTPUT_DIR_512 */
	private static final String OUTPUT_DIR_512 = "**OUTPUT_DIR_512: ";

	/** OUTPUT_DIR_1024 */
	private static final String OUTPUT_DIR_1024 = "**OUTPUT_DIR_1024: ";

	/** OUTPUT_DIRS */
	private static final String OUTPUT_DIRS = "**OUTPUT_DIRS: ";

	/** OUTPUT_TEMPDIR_1 */
	private static final String OUTPUT_TEMPDIR_1 = "**OUTPUT_TEMPDIR_1: ";

	/** OUTPUT_TEMPDIR_2 */
	private static final String OUTPUT_TEMPDIR_2 = "**OUTPUT_TEMPDIR_2: ";

	/** OUTPUT_TEMPDIR_4 */
	private static final String OUTPUT_TEMPDIR_4 = "**OUTPUT_TEMPDIR_4: ";

	/** OUTPUT_TEMPDIR_8 */
	private static final String OUTPUT_TEMPDIR_8 = "**OUTPUT_TEMPDIR_8: ";

	/** OUTPUT_TEMPDIR_16 */
	private static final String OUTPUT_TEMPDIR_16 = "**OUTPUT_TEMPDIR_16: ";

	/** OUTPUT_TEMPDIR_32 */
	private static final String OUTPUT_TEMPDIR_32 = "**OUTPUT_TEMPDIR_32: ";

	/** OUTPUT_TEMPDIR_128 */
	private static final String OUTPUT_TEMPDIR_128 = "**OUTPUT_TEMPDIR_128: ";

	/** OUTPUT_TEMPDIR_512 */
	private static final String OUTPUT_TEMPDIR_512 = "**OUTPUT_TEMPDIR_512: ";

	/** OUTPUT_TEMPDIR_1024 */
	private static final String OUTPUT_TEMPDIR_1024 = "**OUTPUT_TEMPDIR_1024: ";

	/** OUTPUT_TEMPDIRS */
	private static final String OUTPUT_TEMPDIRS = "**OUTPUT_TEMPDIRS: ";

	/** SERIAL_NUMBER */
	private static final String SERIAL_NUMBER = "**SERIAL_NUMBER: ";

	/** RECORDER_JOB_ID */
	private static final String RECORDER_JOB_ID = "**RECORDER_JOB_ID: ";

	/** 追加のセットアップファイルディレクトリ */
	private static final String ADDITIONAL_SETUPFILE_DIR = "**ADDITIONAL_SETUPFILE_DIR: ";

	/**
	 * InfoFileProperties
	 * コンストラクタ
	 */
	public InfoFileProperties() {
		// Starts empty with no default Properties, so getProperty sees only entries set on this
		// instance.
		super();
	}

	/**
	 * InfoFileProperties
	 * コンストラクタ
	 * @param infoProperties
	 */
	public InfoFileProperties(Properties infoProperties) {
		super();
		// Entries are copied through setProp, so keys gain a trailing ": " if they lack one, but
		// values are stored exactly as given and must already carry their quotes for getProperty
		// to return them intact.
		setProp(infoProperties);
	}

	/**
	 * InfoFileProperties
	 * コンストラクタ
	 * @param infoPropertiesFile
	 */
	public InfoFileProperties(File infoPropertiesFile) {
		super();
		// The file is parsed by ParamFile.load into a plain Properties, which then goes through
		// the same setProp copying as the Properties constructor.
		Properties prop = ParamFile.load(infoPropertiesFile);
		setProp(prop);
	}

	/**
	 * 物理ファイルにインフォ格納データを書き込む
	 * @param infoFile
	 * @throws IOException
	 */
	public void flush(File infoFile) throws IOException {
		// Passes this object to ParamFile.save, with keys and quoted values exactly as they are
		// stored.
		ParamFile.save(infoFile, this);
	}

	/**
	 * InfoFileプロパティを設定する
	 * <br>キーが": "で終わっていない場合は": "を付加する<br>
	 * @param prop
	 */
	private void setProp(Properties prop) {
		// Each key and value is cast to String, so a non-String entry in the source fails with
		// ClassCastException.
		Iterator iterator = prop.entrySet().iterator();
		Map.Entry entry;
		while (iterator.hasNext()) {
			entry = (Map.Entry) iterator.next();

			// Example: key "**TASK_ID" becomes "**TASK_ID: ", matching the TASK_ID constant, and a
			// key already ending in ": " is kept. No "**" prefix is added, so a source key
			// "TASK_ID" becomes "TASK_ID: ", which no typed getter reads.
			if (!((String) entry.getKey()).endsWith(": ")) {
				setProperty(((String) entry.getKey()) + ": ", (String) entry.getValue());
			}
			else {
				// Values skip convertValueString on this path and are stored as they came.
				setProperty((String) entry.getKey(), (String) entry.getValue());
			}
		}

	}

	/**
	 * @param appName The aPP_NAME to set.
	 */
	public void setAppName(String appName) {
		// Like every typed setter, quotes the value first: MyApp is stored as "MyApp" and
		// getAppName returns MyApp. A null argument stays null and is handed to Properties, which
		// does not accept null values.
		setProperty(APP_NAME, convertValueString(appName));
	}

	/**
	 * @param binDir The bIN_DIR to set.
	 */
	public void setBinDir(String binDir) {
		setProperty(BIN_DIR, convertValueString(binDir));
	}

	/**
	 * @param currentHost The cURRENT_HOST to set.
	 */
	public void setCurrentHost(String currentHost) {
		setProperty(CURRENT_HOST, convertValueString(currentHost));
	}

	/**
	 * @param fcIP The fC_IP to set.
	 */
	public void setFcIP(String fcIP) {
		setProperty(FC_IP, convertValueString(fcIP));
	}

	/**
	 * @param fcPort The fC_PORT to set.
	 */
	public void setFcPort(int fcPort) {
		// The int is turned into decimal text before quoting, so 8080 is stored as "8080".
		setProperty(FC_PORT, convertValueString(String.valueOf(fcPort)));
	}

	/**
	 * @param inputFilePath The iNPUT_PATH to set.
	 */
	public void setInputFilePath(String inputFilePath) {
		setProperty(INPUT_PATH, convertValueString(inputFilePath));
	}

	/**
	 * @param mainHost The mAIN_HOST to set.
	 */
	public void setMainHost(String mainHost) {
		setProperty(MAIN_HOST, convertValueString(mainHost));
	}

	/**
	 * @param paramFilePath The pARAM_FILE to set.
	 */
	public void setParamFilePath(String paramFilePath) {
		setProperty(PARAM_FILE, convertValueString(paramFilePath));
	}

	/**
	 * @param setupFileDir The sETUPFILE_DIR to set.
	 */
	public void setSetupFileDir(String setupFileDir) {
		setProperty(SETUPFILE_DIR, convertValueString(setupFileDir));
	}

	/**
	 * @param subTaskId The sUB_TASK_ID to set.
	 */
	public void setSubTaskId(String subTaskId) {
		setProperty(SUB_TASK_ID, convertValueString(subTaskId));
	}

	/**
	 * @param systemName The sYSTEM_NAME to set.
	 */
	public void setSystemName(String systemName) {
		setProperty(SYSTEM_NAME, convertValueString(systemName));
	}

	/**
	 * @param taskId The tASK_ID to set.
	 */
	public void setTaskId(String taskId) {
		setProperty(TASK_ID, convertValueString(taskId));
	}

	/**
	 * 出力先1 の設定
	 */
	public void setOutputDir1(String outputDir1) {
		// setOutputDir_(1, ...) builds the same key, so the two setters overwrite each other.
		setProperty(OUTPUT_DIR_1, convertValueString(outputDir1));
	}

	/**
	 * 出力先2 の設定
	 */
	public void setOutputDir2(String outputDir2) {
		setProperty(OUTPUT_DIR_2, convertValueString(outputDir2));
	}

	/**
	 * 出力先4 の設定
	 */
	public void setOutputDir4(String outputDir4) {
		setProperty(OUTPUT_DIR_4, convertValueString(outputDir4));
	}

	/**
	 * 出力先8 の設定
	 */
	public void setOutputDir8(String outputDir8) {
		setProperty(OUTPUT_DIR_8, convertValueString(outputDir8));
	}

	/**
	 * 出力先16 の設定
	 */
	public void setOutputDir16(String outputDir16) {
		setProperty(OUTPUT_DIR_16, convertValueString(outputDir16));
	}

	/**
	 * 出力先32 の設定
	 */
	public void setOutputDir32(String outputDir32) {
		setProperty(OUTPUT_DIR_32, convertValueString(outputDir32));
	}

	/**
	 * 出力先128 の設定
	 */
	public void setOutputDir128(String outputDir128) {
		// No named getter exists for slot 128, and neither getAllOutputDir nor toString includes
		// it; it can be read back only through getOutputDir_(128).
		setProperty(OUTPUT_DIR_128, convertValueString(outputDir128));
	}

	/**
	 * 出力先512 の設定
	 */
	public void setOutputDir512(String outputDir512) {
		setProperty(OUTPUT_DIR_512, convertValueString(outputDir512));
	}

	/**
	 * 出力先1024の設定
	 */
	public void setOutputDir1024(String outputDir1024) {
		// Like slot 128, slot 1024 is reachable for reading only through getOutputDir_(1024).
		setProperty(OUTPUT_DIR_1024, convertValueString(outputDir1024));
	}

	/**
	 * 出力先OUTPUT_DIRS の設定
	 */
	public void setOutputDirs(String outputDirs) {
		// The combined value is kept under its own key and is not split into the numbered slots.
		setProperty(OUTPUT_DIRS, convertValueString(outputDirs));
	}

	/**
	 * 出力TempDir先1 の設定
	 */
	public void setOutputTempDir1(String outputTempDir1) {
		setProperty(OUTPUT_TEMPDIR_1, convertValueString(outputTempDir1));
	}

	/**
	 * 出力TempDir先2 の設定
	 */
	public void setOutputTempDir2(String outputTempDir2) {
		setProperty(OUTPUT_TEMPDIR_2, convertValueString(outputTempDir2));
	}

	/**
	 * 出力TempDir先4 の設定
	 */
	public void setOutputTempDir4(String outputTempDir4) {
		setProperty(OUTPUT_TEMPDIR_4, convertValueString(outputTempDir4));
	}

	/**
	 * 出力TempDir先8 の設定
	 */
	public void setOutputTempDir8(String outputTempDir8) {
		setProperty(OUTPUT_TEMPDIR_8, convertValueString(outputTempDir8));
	}

	/**
	 * 出力TempDir先16 の設定
	 */
	public void setOutputTempDir16(String outputTempDir16) {
		setProperty(OUTPUT_TEMPDIR_16, convertValueString(outputTempDir16));
	}

	/**
	 * 出力TempDir先32 の設定
	 */
	public void setOutputTempDir32(String outputTempDir32) {
		setProperty(OUTPUT_TEMPDIR_32, convertValueString(outputTempDir32));
	}

	/**
	 * 出力TempDir先128 の設定
	 */
	public void setOutputTempDir128(String outputTempDir128) {
		setProperty(OUTPUT_TEMPDIR_128, convertValueString(outputTempDir128));
	}

	/**
	 * 出力TempDir先512 の設定
	 */
	public void setOutputTempDir512(String outputTempDir512) {
		setProperty(OUTPUT_TEMPDIR_512, convertValueString(outputTempDir512));
	}

	/**
	 * 出力TempDir先1024の設定
	 */
	public void setOutputTempDir1024(String outputTempDir1024) {
		setProperty(OUTPUT_TEMPDIR_1024, convertValueString(outputTempDir1024));
	}

	/**
	 * 出力TempDir先OUTPUT_TEMPDIRSの設定
	 */
	public void setOutputTempDirs(String outputTempDirs) {
		setProperty(OUTPUT_TEMPDIRS, convertValueString(outputTempDirs));
	}

	/**
	 * @param serialNumber
	 */
	public void setSerialNumber(String serialNumber) {
		setProperty(SERIAL_NUMBER, convertValueString(serialNumber));
	}

	/**
	 * チケットフォルダの設定
	 * @param ticketFolder
	 */
	public void setTicketFolder(String ticketFolder) {
		setProperty(TICKET_FOLDER, convertValueString(ticketFolder));
	}

	/**
	 * レシーバJOBIDの設定
	 * @param recorderJobID
	 */
	public void setRecorderJobID(String recorderJobID) {
		setProperty(RECORDER_JOB_ID, convertValueString(recorderJobID));
	}

	/**
	 * 追加のセットアップファイルディレクトリの設定
	 * @param add
	 */
	public void setAdditionalSetupfileDir(String add) {
		setProperty(ADDITIONAL_SETUPFILE_DIR, convertValueString(add));
	}

	/**
	 * @param uncInputPath The uNC_INPUT_PATH to set.
	 */
	private void setUncInputPath(String uncInputPath) {
		setProperty(UNC_INPUT_PATH, convertValueString(uncInputPath));
	}

	/**
	 * 出力先1
	 * @return outputDir
	 */
	public String getOutputDir1() {
		// Returns the stored value without its surrounding quotes, or null when slot 1 was never
		// set.
		return getProperty(OUTPUT_DIR_1);
	}

	/**
	 * 出力先2
	 * @return outputDir
	 */
	public String getOutputDir2() {
		return getProperty(OUTPUT_DIR_2);
	}

	/**
	 * 出力先4
	 * @return outputDir
	 */
	public String getOutputDir4() {
		return getProperty(OUTPUT_DIR_4);
	}

	/**
	 * 出力先8
	 * @return outputDir
	 */
	public String getOutputDir8() {
		return getProperty(OUTPUT_DIR_8);
	}

	/**
	 * 出力先16
	 * @return outputDir
	 */
	public String getOutputDir16() {
		return getProperty(OUTPUT_DIR_16);
	}

	/**
	 * 出力先32
	 * @return outputDir
	 */
	public String getOutputDir32() {
		return getProperty(OUTPUT_DIR_32);
	}

	/**
	 * 出力先512
	 * @return outputDir
	 */
	public String getOutputDir512() {
		return getProperty(OUTPUT_DIR_512);
	}

	/**
	 * 出力先OUTPUT_DIRS
	 * @return outputDir
	 */
	public String getOutputDirs() {
		return getProperty(OUTPUT_DIRS);
	}

	/**
	 * 出力先TempDir1
	 * @return outputTempDir
	 */
	public String getOutputTempDir1() {
		return getProperty(OUTPUT_TEMPDIR_1);
	}

	/**
	 * 出力先TempDir2
	 * @return outputTempDir
	 */
	public String getOutputTempDir2() {
		return getProperty(OUTPUT_TEMPDIR_2);
	}

	/**
	 * 出力先TempDir4
	 * @return outputTempDir
	 */
	public String getOutputTempDir4() {
		return getProperty(OUTPUT_TEMPDIR_4);
	}

	/**
	 * 出力先TempDir8
	 * @return outputTempDir
	 */
	public String getOutputTempDir8() {
		return getProperty(OUTPUT_TEMPDIR_8);
	}

	/**
	 * 出力先TempDir16
	 * @return outputTempDir
	 */
	public String getOutputTempDir16() {
		return getProperty(OUTPUT_TEMPDIR_16);
	}

	/**
	 * 出力先TempDir32
	 * @return outputTempDir
	 */
	public String getOutputTempDir32() {
		return getProperty(OUTPUT_TEMPDIR_32);
	}

	/**
	 * 出力先TempDir512
	 * @return outputTempDir
	 */
	public String getOutputTempDir512() {
		return getProperty(OUTPUT_TEMPDIR_512);
	}

	/**
	 * 出力先OUTPUT_TEMPDIRS
	 * @return outputTempDir
	 */
	public String getOutputTempDirs() {
		return getProperty(OUTPUT_TEMPDIRS);
	}

	/**
	 * @return inputFilePath
	 */
	public String getInputFilePath() {
		return getProperty(INPUT_PATH);
	}

	/**
	 * レシーバJOBID取得
	 * @return recorderJobID
	 */
	public String getRecorderJobID() {
		return getProperty(RECORDER_JOB_ID);
	}

	/**
	 * 追加ディレクトリ
	 */
	public String getAdditionalSetupfileDir() {
		return getProperty(ADDITIONAL_SETUPFILE_DIR);
	}

	/**
	 * @return taskId
	 */
	public int getTaskId() {
		// 0 is returned both for a missing key and for text that is not a whole number. For
		// example, a stored "12" yields 12, while "12a" prints a stack trace and yields 0.
		int taskId = 0;
		try {
			String p = getProperty(TASK_ID);
			if (p != null) {
				taskId = Integer.parseInt(p);
			}
		} catch (NumberFormatException numberformatexception) {
			numberformatexception.printStackTrace();
		}

		return taskId;
	}

	/**
	 * @return paramFilePath
	 */
	public File getParamFilePath() {
		// Null means the key is absent. The path text is not checked against the file system, so
		// the returned File may not exist.
		File ret = null;
		try {
			String p = getProperty(PARAM_FILE);
			if (p != null) {
				ret = new File(p);
			}
		} catch (NullPointerException e) {
			// 握りつぶしてnullのまま返す
		}
		return ret;
	}

	/**
	 * セットアップファイルディレクトリ取得
	 * @return setupFileDir
	 */
	public File getSetupFileDir() {
		// Returns null when the key is absent, as getParamFilePath does.
		File ret = null;
		try {
			String p = getProperty(SETUPFILE_DIR);
			if (p != null) {
				ret = new File(p);
			}
		} catch (NullPointerException e) {
			// 握りつぶしてnullのまま返す
		}
		return ret;
	}

	/**
	 * @return appName
	 */
	public String getAppName() {
		return getProperty(APP_NAME);
	}

	/**
	 * @return subTaskId
	 */
	public String getSubTaskId() {
		return getProperty(SUB_TASK_ID);
	}

	/**
	 * @return 常にnull
	 */
	private String getBinDir() {
		return null;
	}

	/**
	 * @return currentHost
	 */
	public String getCurrentHost() {
		return getProperty(CURRENT_HOST);
	}

	/**
	 * @return 常にnull
	 */
	private String getFcIp() {
		return null;
	}

	/**
	 * @return 常に0
	 */
	private int getFcPort() {
		return 0;
	}

	/**
	 * @return mainHost
	 */
	public String getMainHost() {
		return getProperty(MAIN_HOST);
	}

	/**
	 * @return serial
	 */
	public String getSerialNumber() {
		return getProperty(SERIAL_NUMBER);
	}

	/**
	 * @return 常にnull
	 */
	private String getSystemName() {
		return null;
	}

	/**
	 * @return 常にnull
	 */
	private String getUncInputPath() {
		return null;
	}
	
	/**
	 * @see java.util.Properties#getProperty(java.lang.String)
	 */
	public String getProperty(String key) {
		// Every typed getter and both index-based getters read through here. It removes the first
		// and last characters without checking that they are quotes, so "abc" gives abc, but a
		// value loaded unquoted as abc gives b. A stored value shorter than two characters makes
		// substring throw StringIndexOutOfBoundsException.
		String ret = super.getProperty(key);
		if (ret != null) {
			// 値の前後のダブルクォーテーションを削除する
			ret = ret.substring(1, ret.length() - 1);
		}
		return ret;
	}

	/**
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public Object setProperty(String key, String property) {
		// Stores the value as given. Only the typed and index setters add quotes, so a direct
		// caller must pass an already quoted value for getProperty to return it whole.
		return super.setProperty(key, property);
	}

	/**
	 * 値の文字列の前後にダブルクォートを持たせる<br>
	 * <br>
	 * <ul>
	 * <li>先頭にダブルクォートがないもの -> 先頭にダブルクォートを追加<br>
	 * <li>末尾にダブルクォートがないもの、またはダブルクォートが1つだけのもの -> 末尾にダブルクォートを追加<br>
	 * </ul>
	 * @param value
	 * @return null、または"＋文字列＋"
	 */
	protected String convertValueString(String value) {
		// Works on a local copy so the quoting steps can be applied one after the other.
		String wk = value;

		if (wk != null) {
			// 前を探す
			if (!wk.startsWith("\"")) {
				// Example: abc becomes "abc after this step and "abc" after the next. A value
				// already starting with a quote is left as is here.
				wk = "\"" + wk;
			}
			// 後ろを探す
			if (!wk.endsWith("\"") || wk.indexOf("\"") == wk.lastIndexOf("\"")) {
				// The indexOf check catches a lone quote. An empty string becomes " after the
				// first step, which ends with a quote but holds only one, so a second is added to
				// give "", and getProperty then returns an empty string. The value abc" becomes
				// "abc" after the first step and is left alone because its two quotes sit at
				// different positions.
				wk = wk + "\"";
			}
		}
		// null passes through unchanged.
		return wk;
	}

	/**
	 * toString(デバッグ用)です。
	 * @return 各項目の一覧
	 */
	public String toString() {

		// The text is built step by step. If any step throws, for instance a getter on a stored
		// value shorter than two characters, the text built so far is kept and the Properties
		// toString output is appended after it.
		StringBuffer buffer = new StringBuffer();

		try {
			// 改行コード取得
			String lineSeparator = System.getProperty("line.separator");

			// The hash code comes from the map contents, so two instances with equal entries show
			// the same number.
			buffer.append("//InfoFileProperties " + super.hashCode());
			buffer.append(lineSeparator);

			buffer.append(APP_NAME + getAppName());
			buffer.append(lineSeparator);

			buffer.append(BIN_DIR + getBinDir());
			buffer.append(lineSeparator);

			buffer.append(CURRENT_HOST + getCurrentHost());
			buffer.append(lineSeparator);

			buffer.append(FC_IP + getFcIp());
			buffer.append(lineSeparator);

			buffer.append(FC_PORT + getFcPort());
			buffer.append(lineSeparator);

			buffer.append(INPUT_PATH + getInputFilePath());
			buffer.append(lineSeparator);

			buffer.append(MAIN_HOST + getMainHost());
			buffer.append(lineSeparator);

			buffer.append(PARAM_FILE + getParamFilePath());
			buffer.append(lineSeparator);

			buffer.append(SETUPFILE_DIR + getSetupFileDir());
			buffer.append(lineSeparator);

			buffer.append(SUB_TASK_ID + getSubTaskId());
			buffer.append(lineSeparator);

			buffer.append(SYSTEM_NAME + getSystemName());
			buffer.append(lineSeparator);

			buffer.append(TASK_ID + getTaskId());
			buffer.append(lineSeparator);

			buffer.append(TICKET_FOLDER + getTicketFolder());
			buffer.append(lineSeparator);

			buffer.append(UNC_INPUT_PATH + getUncInputPath());
			buffer.append(lineSeparator);

			// A directory slot is printed only when set. Its temp directory is printed alongside
			// and shows null if that temp entry is absent. Slots 128 and 1024 are not printed.
			if (getOutputDir1() != null) {
				buffer.append(OUTPUT_DIR_1 + getOutputDir1());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIR_1 + getOutputTempDir1());
				buffer.append(lineSeparator);
			}

			if (getOutputDir2() != null) {
				buffer.append(OUTPUT_DIR_2 + getOutputDir2());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIR_2 + getOutputTempDir2());
				buffer.append(lineSeparator);
			}

			if (getOutputDir4() != null) {
				buffer.append(OUTPUT_DIR_4 + getOutputDir4());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIR_4 + getOutputTempDir4());
				buffer.append(lineSeparator);
			}

			if (getOutputDir8() != null) {
				buffer.append(OUTPUT_DIR_8 + getOutputDir8());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIR_8 + getOutputTempDir8());
				buffer.append(lineSeparator);
			}

			if (getOutputDir16() != null) {
				buffer.append(OUTPUT_DIR_16 + getOutputDir16());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIR_16 + getOutputTempDir16());
				buffer.append(lineSeparator);
			}

			if (getOutputDir32() != null) {
				buffer.append(OUTPUT_DIR_32 + getOutputDir32());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIR_32 + getOutputTempDir32());
				buffer.append(lineSeparator);
			}

			if (getOutputDir512() != null) {
				buffer.append(OUTPUT_DIR_512 + getOutputDir512());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIR_512 + getOutputTempDir512());
				buffer.append(lineSeparator);
			}

			if (getOutputDirs() != null) {
				buffer.append(OUTPUT_DIRS + getOutputDirs());
				buffer.append(lineSeparator);
				buffer.append(OUTPUT_TEMPDIRS + getOutputTempDirs());
				buffer.append(lineSeparator);
			}

			buffer.append(SERIAL_NUMBER + getSerialNumber());
			buffer.append(lineSeparator);
		} catch (Exception e) {
			// 例外が発生したときはもとのものをだします
			buffer.append(super.toString());
		}

		return buffer.toString();
	}

	/**
	 * 出力先指定
	 * @param index
	 * @param outputDir
	 */
	public void setOutputDir_(int index, String outputDir) {
		// The index is appended as decimal text. For example, index 8 builds "**OUTPUT_DIR_8: ",
		// the key getOutputDir8 reads.
		setProperty("**OUTPUT_DIR_" + String.valueOf(index) + ": ", convertValueString(outputDir));
	}

	/**
	 * 出力先Temp指定
	 * @param index
	 * @param outputTempDir
	 */
	public void setOutputTempDir_(int index, String outputTempDir) {
		// Example: index 3 builds "**OUTPUT_TEMPDIR_3: ", which no named getter reads; only
		// getOutputTempDir_(3) returns it. A negative index gives a key such as
		// "**OUTPUT_TEMPDIR_-1: ".
		setProperty("**OUTPUT_TEMPDIR_" + String.valueOf(index) + ": ", convertValueString(outputTempDir));
	}

	/**
	 * 出力先Temp取得
	 * @param index
	 * @return
	 */
	public String getOutputTempDir_(int index) {
		// Builds the key the same way as setOutputTempDir_, so index 16 returns the same value as
		// getOutputTempDir16.
		return getProperty("**OUTPUT_TEMPDIR_" + String.valueOf(index) + ": ");
	}

	/**
	 * 出力先取得
	 * @param index
	 * @return
	 */
	public String getOutputDir_(int index) {
		// Builds the key the same way as setOutputDir_, so index 2 returns the same value as
		// getOutputDir2, and an index with no stored value gives null.
		return getProperty("**OUTPUT_DIR_" + String.valueOf(index) + ": ");
	}

	/**
	 * チケットディレクトリの取得
	 * @return
	 */
	public File getTicketFolder() {
		// Returns null when the key is absent; the folder is not checked for existence.
		File ret = null;
		try {
			String p = getProperty(TICKET_FOLDER);
			if (p != null) {
				ret = new File(p);
			}
		} catch (NullPointerException e) {
			// 握りつぶしてnullのまま返す
		}
		return ret;
	}

	/**
	 * 宣言された出力ファイルディレクトリを全て返却します。
	 * @return
	 */
	public File[] getAllOutputDir() {
		// Collects slots 1, 2, 4, 8, 16, 32 and 512 in that order and skips unset ones. Slots 128
		// and 1024, other indexes set through setOutputDir_, and the OUTPUT_DIRS entry are not
		// included.
		List outputDirList = new ArrayList();

		if (getOutputDir1() != null) {
			outputDirList.add(new File(getOutputDir1()));
		}

		if (getOutputDir2() != null) {
			outputDirList.add(new File(getOutputDir2()));
		}

		if (getOutputDir4() != null) {
			outputDirList.add(new File(getOutputDir4()));
		}

		if (getOutputDir8() != null) {
			outputDirList.add(new File(getOutputDir8()));
		}

		if (getOutputDir16() != null) {
			outputDirList.add(new File(getOutputDir16()));
		}

		if (getOutputDir32() != null) {
			outputDirList.add(new File(getOutputDir32()));
		}

		if (getOutputDir512() != null) {
			outputDirList.add(new File(getOutputDir512()));
		}

		// Returns a zero-length array, not null, when no slot is set.
		return (File[]) outputDirList.toArray(new File[0]);
	}

	/**
	 * 宣言された出力Tempディレクトリを全て返却します。
	 * @return
	 */
	public File[] getAllOutputTempDir() {
		// Uses the same seven slots and order as getAllOutputDir, but each temp slot is tested on
		// its own. The two arrays can therefore differ in length, and position i need not refer to
		// the same slot in both.
		List outputDirList = new ArrayList();

		if (getOutputTempDir1() != null) {
			outputDirList.add(new File(getOutputTempDir1()));
		}

		if (getOutputTempDir2() != null) {
			outputDirList.add(new File(getOutputTempDir2()));
		}

		if (getOutputTempDir4() != null) {
			outputDirList.add(new File(getOutputTempDir4()));
		}

		if (getOutputTempDir8() != null) {
			outputDirList.add(new File(getOutputTempDir8()));
		}

		if (getOutputTempDir16() != null) {
			outputDirList.add(new File(getOutputTempDir16()));
		}

		if (getOutputTempDir32() != null) {
			outputDirList.add(new File(getOutputTempDir32()));
		}

		if (getOutputTempDir512() != null) {
			outputDirList.add(new File(getOutputTempDir512()));
		}

		return (File[]) outputDirList.toArray(new File[0]);
	}
}
