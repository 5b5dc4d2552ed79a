package jp.co.pelvalix.egl.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * DateFormat＋連番で ID を生成するジェネレータ
 * リセット間隔の日付が変わる度に連番をリセットする
 *
 */
public class DateFormatIDGenerator extends IDGenerator {

	/**
	 * IDGeneratorにおけるプロパティの最終リセット日をあらわすキー
	 */
	private static final String DATE_KEY = "DateFormat-LastDate";

	/**
	 * IDGeneratorにおけるプロパティのリセット有無をあらわすキー
	 */
	private static final String IS_RESET_KEY = "DateFormat-isReset";

	/**
	 * IDGeneratorにおけるプロパティのリセット時の最終リセット日のフォーマット
	 */
	private static final String INTERVAL_FORMAT_KEY = "DateFormat-IntervalFormat";

	/** 連番をリセットする日時間隔 **/
	private SimpleDateFormat mResetIntervalFormat = new SimpleDateFormat("yyMMdd");

	/**　連番をリセットするか否か **/
	private boolean mIsReset = true;

	/** 日付の文字列化に利用するsdf **/
	private SimpleDateFormat mFormat = null;

	/** 最後に連番をリセットした日付 **/
	private String mLastDate = "";

	/**
	 * 新しい <code>DateFormatIDGenerator</code> を作成します。
	 * リセット間隔の初期パターンは yyMMdd です。
	 *
	 * @param inFormat フォーマット
	 */
	public DateFormatIDGenerator(SimpleDateFormat inFormat) {
		// This constructor and the int/format one do not call LoadProperties, so they start from
		// the field defaults.
		this(0, inFormat);
	}


	/**
	 * 新しい <code>DateFormatIDGenerator</code> を作成します。
	 * 日付の形式を指定してください。
	 *
	 * @param inLength IDの生成桁数
	 * @param inFormat フォーマット
	 */
	public DateFormatIDGenerator(int inLength, SimpleDateFormat inFormat) {
		super(inLength);

		if (inFormat == null) {
			throw new IllegalArgumentException("DateFormat is null.");
		}
		mFormat = inFormat;
	}


	/**
	 * 新しい <code>DateFormatIDGenerator</code> を作成します。
	 * リセット間隔の初期パターンは yyMMdd です。
	 *
	 * @param inIDName 部品名
	 * @param inFormat フォーマット
	 */
	public DateFormatIDGenerator(String inIDName, SimpleDateFormat inFormat) {
		this(inIDName, 0, inFormat);
	}

	/**
	 * 新しい <code>DateFormatIDGenerator</code> を作成します。
	 *
	 * @param inIDName 部品名
	 * @param inLength IDの生成桁数
	 * @param inFormat フォーマット
	 */
	public DateFormatIDGenerator(String inIDName, int inLength, SimpleDateFormat inFormat) {
		super(inIDName, inLength);
		if (inFormat == null) {
			throw new IllegalArgumentException("DateFormat is null.");
		}
		mFormat = inFormat;
		LoadProperties();
	}


	/**
	 * 新しい <code>DateFormatIDGenerator</code> を作成します。
	 * 部品ごとにIDを作成するための、部品名を指定してください。
	 * リセット間隔の初期パターンは yyMMdd です。
	 *
	 * @param inIDName 部品名
	 * @param inFile ID生成に用いる属性を保存しているファイル(プロパティファイルの場所)
	 * @param inFormat フォーマット
	 */
	public DateFormatIDGenerator(
		String inIDName,
		File inFile,
		SimpleDateFormat inFormat) {
			this(inIDName, 0, inFile, inFormat);
	}

	/**
	 * 新しい <code>DateFormatIDGenerator</code> を作成します。
	 * 部品ごとにIDを作成するための、部品名を指定してください。
	 *
	 * @param inIDName 部品名
	 * @param inLength IDの生成桁数
	 * @param inFile ID生成に用いる属性を保存しているファイル(プロパティファイルの場所)
	 * @param inFormat フォーマット
	 */
	public DateFormatIDGenerator(String inIDName, int inLength, File inFile, SimpleDateFormat inFormat) {
		super(inIDName, inLength, inFile);

		if (inFormat == null) {
			throw new IllegalArgumentException("DateFormat is null.");
		}
		mFormat = inFormat;
		LoadProperties();
	}
	

	/**
	 * ID生成条件の編集
	 * 
	 * @param isReset リセットを行うか否か
	 */
	public void setIsReset(boolean isReset) {
		mIsReset = isReset;
		String value = null;
		if (isReset) {
			value = "true";
		} else {
			value = "false";
		}

		// The flag is written through to the generator properties so later instances that load
		// them pick it up.
		super.updateGeneratorProperties(IS_RESET_KEY, value);
		// This calls IDGenerator.reset directly, because this class's own reset() override does
		// nothing.
		super.reset();
	}

	/**
	 * ID生成条件の編集
	 * 
	 * @param inFormat リセットを行う日間隔 DateFormat
	 */
	public void setResetIntervalFormat(SimpleDateFormat inFormat) {
		if (inFormat == null) {
			throw new IllegalArgumentException("DateFormat is null.");
		}
		mResetIntervalFormat = inFormat;
		String value = inFormat.toPattern();
		super.updateGeneratorProperties(INTERVAL_FORMAT_KEY, value);
		super.reset();

	}

	/**
	 * 次のIDを設定して返す。
	 */
	public String getNextID() {
		//日付に連番を付けて返す。
		return getDate() + super.getNextID();
	}

	/**
	 * 現在の日付を返す
	 *
	 * @return 日付
	 */
	private String getDate() {
		Date now = new Date();
		//日付をフォーマットして返す
		String ret = mFormat.format(now);
		//リセット期日の条件にあっていたら
		if (mIsReset && (mLastDate != null) && !mLastDate.equals(mResetIntervalFormat.format(now))) {
			// The stored date uses the interval pattern; with the default yyMMdd the counter
			// resets once per calendar day.
			mLastDate = mResetIntervalFormat.format(now);
			super.updateGeneratorProperties(DATE_KEY, mLastDate);
			super.reset();
		}
		return ret;
	}

	/**
	 * プロパティのリロード作業
	 */
	private void LoadProperties() {

		Properties properties = super.getGeneratorProperties();

		if (properties.getProperty(DATE_KEY) != null) {
			mLastDate = properties.getProperty(DATE_KEY);
		}

		if (properties.getProperty(IS_RESET_KEY) != null) {
			// Any value other than "false" turns resetting on.
			if (properties.getProperty(IS_RESET_KEY).equals("false")) {
				mIsReset = false;
			} else {
				mIsReset = true;
			}
		}

		if (properties.getProperty(INTERVAL_FORMAT_KEY) != null) {
			mResetIntervalFormat = new SimpleDateFormat(properties.getProperty(INTERVAL_FORMAT_KEY));
		}

	}

	/**
	 * 何もしない。連番のリセットは日付が変わった時にのみ行う。
	 */
	public synchronized void reset() {
	}

	/**
	 * DateFormatIDGeneratorの状況が異常な状態かを確認
	 * @param inFile 読み込むプロパティファイル
	 * @param inProperties 読み込んだプロパティ
	 * @return プロパティが異常な状態であればtrue
	 */
	protected boolean isBroken(File inFile, Properties inProperties) {
		boolean result = false;
		// もっとも通常処理で触られないLastDateKeyの状態を判定
		if (super.isBroken(inFile, inProperties)) {
			result = true;
		} else {
			// A missing or blank last date counts as broken in addition to the checks of
			// IDGenerator.
			String value = inProperties.get(DATE_KEY) != null ? (String) inProperties.get(DATE_KEY) : null;
			if (value == null) {
				result = true;
			} else if (value.trim().length() == 0) {
				result = true;
			}
		}
		return result;
	}
}
