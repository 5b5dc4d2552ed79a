/*
 * Hands out sequential numeric IDs as strings and keeps the last issued number in a properties
 * file plus a ".bak" copy, both named after a key inside a folder. The keyed constructors load the
 * last number when the object is built. Each getNextID or reset then writes both files. IDs can be
 * zero-padded to a fixed width and wrap back to 1 once that width is used up. Subclasses can put
 * their own entries into the same Properties, and these reach disk on the next save.
 */
package jp.co.pelvalix.egl.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/*
 * MT. IDなどの管理情報を扱う ID.プロパティをコントロールする.
 */
public class IDGenerator {

	/**
	 * Working directory of the JVM, or "." when user.dir is not set.
	 */
	private static File DEFAULT_SAVE_FOLDER = new File(System.getProperty("user.dir", ".")); //$NON-NLS-1$
	/**
	 * Subclass entries share this Properties object and file, so they must not reuse this key or
	 * they overwrite the counter.
	 */
	private static String LAST_ID_KEY = "IDGenerator-LastID"; //$NON-NLS-1$
	private static final String BACKUP_FILE_SUFFIX = ".bak"; //$NON-NLS-1$

	/**
	 * Both files stay null with the digits-only constructors, so write and load skip them and the
	 * counter lives only in memory.
	 */
	private File mSaveFile = null;
	private File mBackUpFile = null;
	private int mLastID = 0;
	/**
	 * 0 means no padding and no wrap below Integer.MAX_VALUE.
	 */
	private int mDigits = 0;
	private Properties mGeneratorProperties = new Properties();

	/**
	 * コンストラクタ.
	 */
	public IDGenerator() {
		this(0);
	}

	/**
	 * コンストラクタ.<br>
	 * IDに桁数を指定します<br>
	 * 指定された桁数に満たないIDはゼロ詰めされます<br>
	 * 指定された桁数をオーバする場合、IDは「１」に戻ります<br>
	 * 
	 * @param digits ID 桁数
	 */
	public IDGenerator(int digits) {
		if (digits < 0)
			throw new IllegalArgumentException("Digits is negative number."); //$NON-NLS-1$
		this.mDigits = digits;
	}

	/**
	 * コンストラクタ.<br>
	 * IDの採番情報の保存レコード名を指定します.<br>
	 * 
	 * @param keyName レコード名
	 */
	public IDGenerator(String keyName) {
		this(keyName, 0);
	}

	/**
	 * コンストラクタ.<br>
	 * ID桁数を指定します<br>
	 * 指定された桁数に満たないIDはゼロ詰めされます<br>
	 * 指定された桁数をオーバする場合、IDは「１」に戻ります<br>
	 * 
	 * @param keyName レコード名
	 * @param digits ID 桁数
	 */
	public IDGenerator(String keyName, int digits) {
		this(keyName, digits, DEFAULT_SAVE_FOLDER);
	}

	/**
	 * コンストラクタ.<br>
	 * IDの採番情報の保存レコード名を指定します.<br>
	 * IDの採番情報の保存先を指定します<br>
	 * 
	 * @param keyName レコード名
	 * @param saveFolder 採番情報のファイル保存先フォルダ
	 */
	public IDGenerator(String keyName, File saveFolder) {
		this(keyName, 0, saveFolder);
	}

	/**
	 * コンストラクタ.<br>
	 * IDの採番情報の保存レコード名を指定します.<br>
	 * ID桁数を指定します<br>
	 * 指定された桁数に満たないIDはゼロ詰めされます<br>
	 * 指定された桁数をオーバする場合、IDは「１」に戻ります<br>
	 * IDの採番情報の保存先を指定します<br>
	 * 
	 * @param keyName レコード名
	 * @param digits ID 桁数
	 * @param saveFolder 採番情報のファイル保存先フォルダ
	 */
	public IDGenerator(String keyName, int digits, File saveFolder) {
		if (keyName == null)
			throw new IllegalArgumentException("Key name is null."); //$NON-NLS-1$
		if (digits < 0)
			throw new IllegalArgumentException("Digits is negative number."); //$NON-NLS-1$
		if (saveFolder == null)
			throw new IllegalArgumentException("SaveFolder is null."); //$NON-NLS-1$

		this.mSaveFile = new File(saveFolder, keyName);
		this.mBackUpFile = new File(saveFolder, keyName + BACKUP_FILE_SUFFIX);
		this.mDigits = digits;
		// Must run after both files are set, since load reads mSaveFile and falls back to
		// mBackUpFile.
		load();
	}

	/**
	 * 次のIDを取得します.<br>
	 * 
	 * @return String 次のID
	 */
	public synchronized String getNextID() {
		// Wrap check: with 2 digits the max is 99, so after 99 the counter drops to 0 and this
		// call returns "01".
		if (this.mLastID >= this.getMaxID()) {
			this.mLastID = 0;
		}
		String ret = String.valueOf(++this.mLastID);
		this.mGeneratorProperties.setProperty(
			LAST_ID_KEY,
			String.valueOf(this.mLastID));
		// Persists the raw number before padding, so the file holds "7" while the caller gets
		// "0007" for 4 digits.
		save();
		StringBuffer buf = new StringBuffer(ret);
		while (buf.length() < this.mDigits) {
			buf.insert(0, '0');
		}
		return buf.toString();
	}

	/**
	 * 最大IDを返却します.<br>
	 * ID桁数が未設定の場合は、{@link Integer#MAX_VALUE}を返却します.<br>
	 * 
	 * @return int 最大ID
	 */
	private int getMaxID() {
		// From 10 digits on, 10^digits - 1 no longer fits in an int, so those widths use
		// Integer.MAX_VALUE; 3 digits gives 999.
		return (this.mDigits == 0 || this.mDigits >= 10) ? Integer.MAX_VALUE
			: (int) Math.pow(10, this.mDigits) - 1;
	}

	/**
	 * ID値を初期化します.
	 */
	public synchronized void reset() {
		this.mLastID = 0;
		mGeneratorProperties.setProperty(
			LAST_ID_KEY,
			String.valueOf(this.mLastID));
		save();
	}

	/**
	 * ジェネレータのプロパティにプロパティの追加.<br>
	 * 
	 * @param p プロパティ
	 */
	protected final synchronized void updateGeneratorProperties(Properties p) {
		if (p == null) {
			return;
		}
		// Entries whose key or value is not a String throw ClassCastException in the casts and are
		// skipped. Added entries are only written on the next getNextID or reset.
		for (Map.Entry<Object,Object> e : p.entrySet()) {
			try {
				mGeneratorProperties.setProperty(
					(String) e.getKey(),
					(String) e.getValue());
			} catch (ClassCastException cce) {
			}
		}
	}

	/**
	 * ジェネレータのプロパティに指定したキー/値を追加する.<br>
	 * 
	 * @param key キー
	 * @param val 値
	 */
	protected final synchronized void updateGeneratorProperties(
			String key,
			String val) {
		if (key == null || val == null) {
			return;
		}
		mGeneratorProperties.setProperty(key, val);
	}

	/**
	 * ジェネレータのプロパティを取得.<br>
	 * 
	 * @return property ジェネレータ プロパティ
	 */
	protected final synchronized Properties getGeneratorProperties() {
		// Returns the live object, so changes by the caller go straight into what the next save
		// writes.
		return mGeneratorProperties;
	}

	/**
	 * ID情報を保存します.<br>
	 */
	private final void save() {
		// Main file first: if its write fails, the IllegalStateException leaves the backup holding
		// the previous value.
		write(mSaveFile);
		write(mBackUpFile);
	}

	/**
	 * ファイルに書き出す.<br>
	 * 
	 * @param toFile 書き出し先ファイル
	 */
	private void write(File toFile) {
		if (toFile == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			FileUtil.createFile(toFile);
			out = new FileOutputStream(toFile);
			mGeneratorProperties.store(out, null);
			out.close();
			out = null;
		} catch (IOException ioe) {
			throw new IllegalStateException("Failed to write ID file: " + toFile, ioe); //$NON-NLS-1$
		} catch (ClassCastException ce) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				out = null;
				System.gc();
			}
		}
	}

	/**
	 * ID情報をローカル領域から読み込みます.<br>
	 */
	private final void load() {
		if (mSaveFile == null) {
			return;
		}
		boolean isBackUpFile = false;

		Properties p = read(mSaveFile);

		// The backup is used when the main file is missing or its counter is not an int.
		if (isBroken(mSaveFile, p)) {
			//バックアップファイルをロード
			p = read(mBackUpFile);
			isBackUpFile = true;
		}
		if (p == null) {
			p = new Properties();
		}
		mGeneratorProperties = p;
		try {
			// If the key is missing or not numeric, mLastID stays 0 and numbering starts again at
			// 1.
			mLastID = Integer.parseInt((String) mGeneratorProperties.get(LAST_ID_KEY));
			// The backup is written after the main file, so it can hold the number before the last
			// one issued. Advancing by one keeps that number from being issued twice.
			if (isBackUpFile) {
				//バックアップファイルから読み込んだ場合はIDを1つ進める
				++mLastID;
			}
		} catch (ClassCastException ne) {
		} catch (NumberFormatException nfe) {
		} catch (NullPointerException npe) {
		}
	}

	/**
	 * プロパティを読み取ります.<br>
	 * 
	 * @param from 読み取り元ファイル
	 * @return プロパティ
	 */
	private Properties read(File from) {
		Properties p = new Properties();

		if(from == null){
			return p;
		}

		if(from.isFile()){
			try {
				FileInputStream in = new FileInputStream(from);
				p.load(in);
				in.close();
			} catch (NumberFormatException nfe) {
			} catch (IOException ioe) {
			}
		}
		return p;
	}

	/**
	 * ファイルが壊れているか.<br>
	 * 
	 * @param toFile 対象ファイル(片方)
	 * @param p 読み込みに成功したプロパティ
	 * @return true=ファイルが壊れている
	 */
	protected boolean isBroken(File toFile, Properties p) {
		if (toFile == null) {
			return false;
		}
		// A missing main file counts as broken, which sends load to the backup.
		if(!toFile.isFile()){
			return true;
		}
		boolean ret = false;
		try {
			Integer.parseInt((String) p.get(LAST_ID_KEY));
		} catch (Exception e) {
			ret = true;
		}
		return ret;
	}

	/**
	 * IDジェネレータを破棄します.<br>
	 * 蓄積したIDが削除されるので、利用には注意してください.<br>
	 * 
	 * @return true=成功 false=削除に失敗しました
	 */
	public synchronized boolean delete() {
		if (mSaveFile == null) {
			return true;
		}
		//バックアップファイルを削除
		FileUtil.deleteFile(mBackUpFile);

		// The result reflects only the main file's deletion, not the backup's.
		return mSaveFile.delete();
	}

	/**
	 * 採番情報のファイル保存パスを取得.<br>
	 * 
	 * @return ファイル保存パス(null/非null)
	 */
	public String getSaveFilePath() {
		// Null for generators built without a key name.
		if (mSaveFile == null) {
			return null;
		}

		return mSaveFile.getAbsolutePath();
	}

}
