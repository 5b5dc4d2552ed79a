/*
 * Static wrappers around Encryption that turn each of its file and string operations into a single
 * call returning a flag or a result, with false or null when anything throws. Each wrapper builds
 * a new Encryption, applies any paths it was given through the setters, and then makes one call,
 * so no path setting carries over from one wrapper to the next. main runs the isEncryptXml check,
 * file encryption and three forms of file decryption three times: with default paths, with an
 * input path, and with explicit encrypted and output paths. It then does a String round trip and a
 * byte-array round trip.
 */
package jp.co.pelvalix.egl.stuff.ungo;

/**
 * 暗号化・復号化を呼び出すためのアプリ<br>
 *
 */
public class EncryptionApp {

	/**
	 * Every return value is discarded here, so a failing step shows up only as a printed stack
	 * trace and the following steps still run.
	 */
	public static void main(String[] args) {

		// ファイル暗号化
		isEncryptXml();
		encryptFile();
		decryptFile();
		decryptFileToByte();
		decryptFileToString();
		// ファイル暗号化(引数配置場所指定対応)
		String filePath = "";
		isEncryptXml();
		encryptFile(filePath);
		decryptFile();
		decryptFileToByte();
		decryptFileToString();
		// ファイル暗号化(暗号化後パス変更対応)
		filePath = "";
		String encryptXmlPath = "";
		String originalPath = "";
		isEncryptXml(encryptXmlPath);
		encryptFile(filePath, encryptXmlPath);
		// Gets the same encryptXmlPath that the encryptFile call above was given, so both calls
		// point their Encryption at one location.
		decryptFile(encryptXmlPath,originalPath);
		decryptFileToByte(encryptXmlPath);
		decryptFileToString(encryptXmlPath);
		// 暗号化と復号化(encryptToString/decryptToString)
		String encryptMsg =encryptToString("abcdef");
		// The String from encryptToString goes straight into the String overload; if encryption
		// failed, null is passed on.
		decryptToString(encryptMsg);
		// 暗号化と復号化(encryptToByte/decryptToString)
		byte[] encryptMsgByte = encryptToByte("abcdef");
		// The byte[] argument selects the byte-array overload of decryptToString.
		decryptToString(encryptMsgByte);
	}

	/**
	 * 暗号化
	 *
	 * @return 例外が発生しなければtrue
	 */
	public static boolean encryptFile() {
		// Set to true only after encryptFile returns, so any exception from the constructor or the
		// call leaves it false.
		boolean bool = false;

		try {
			Encryption encryption = new Encryption();
			encryption.encryptFile();
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}
	/**
	 * 暗号化<br>
	 * 指定パスのファイルを暗号化する
	 * @param filePath 暗号化対象ファイルのパス
	 *
	 * @return 例外が発生しなければtrue
	 */
	public static boolean encryptFile(String filePath) {
		boolean bool = false;

		try {
			Encryption encryption = new Encryption();
			encryption.encryptFile(filePath);
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}

	/**
	 * 暗号化<br>
	 * 暗号化後ファイルの格納先を指定して暗号化する
	 *
	 * @param filePath 暗号化対象ファイルのパス
	 * @param encryptXmlPath 暗号化後ファイルを格納する場所
	 *
	 * @return 例外が発生しなければtrue
	 */
	public static boolean encryptFile(String filePath ,String encryptXmlPath) {
		boolean bool = false;

		try {
			Encryption encryption = new Encryption();
			// The path must be set before encryptFile because this Encryption is new and holds no
			// earlier setting.
			encryption.setEncryptXmlPath(encryptXmlPath);
			encryption.encryptFile(filePath);
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}

	/**
	 * 暗号化<br>
	 * 暗号化結果をStringで返す
	 * @param target 暗号化対象
	 *
	 * @return 暗号化文字列（失敗時はnull）
	 */
	public static String encryptToString(String target) {
		// Stays null if either the constructor or encryptToString throws.
		String encrypted = null;

		try {
			Encryption encryption = new Encryption();
			encrypted = encryption.encryptToString(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}


	/**
	 * 暗号化<br>
	 * 暗号化結果をByte配列で返す
	 * @param target 暗号化対象
	 *
	 * @return 暗号化結果（失敗時はnull）
	 */
	public static byte[] encryptToByte(String target) {
		byte[] encrypted  = null;

		try {
			Encryption encryption = new Encryption();
			encrypted= encryption.encryptToByte(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	/**
	 * 復号化
	 *
	 * @return 例外が発生しなければtrue
	 */
	public static boolean decryptFile() {
		boolean bool = false;

		try {
			Encryption encryption = new Encryption();
			encryption.decryptFile();
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}
	/**
	 * 復号化<br>
	 * 暗号化ファイルと復号後ファイルの場所を指定して復号化する
	 *
	 * @param encryptXmlPath 暗号化ファイルの場所
	 * @param originalPath 復号後ファイルを格納する場所
	 *
	 * @return 例外が発生しなければtrue
	 */
	public static boolean decryptFile(String encryptXmlPath,String originalPath) {
		boolean bool = false;

		try {
			Encryption encryption = new Encryption();
			// Both paths are set before decryptFile; the order between the two setters does not
			// matter here, but both must come before the call.
			encryption.setEncryptXmlPath(encryptXmlPath);
			encryption.setOriginalXmlPath(originalPath);
			encryption.decryptFile();
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}

	/**
	 * 復号化
	 *
	 * @return 復号結果（失敗時はnull）
	 */
	public static byte[] decryptFileToByte() {
		byte[] result = null;

		try {
			Encryption encryption = new Encryption();
			result = encryption.decryptFileToByte();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 復号化<br>
	 * 指定した暗号化ファイルを復号化する
	 *
	 * @param path 復号化対象ファイルのパス
	 *
	 * @return 復号結果（失敗時はnull）
	 */
	public static byte[] decryptFileToByte(String path) {
		byte[] result = null;

		try {
			Encryption encryption = new Encryption();
			// Only the encrypted-file path is overridden; the output location is left as the new
			// instance has it.
			encryption.setEncryptXmlPath(path);
			result = encryption.decryptFileToByte();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 復号化
	 *
	 * @return 復号結果（失敗時はnull）
	 */
	public static String decryptFileToString() {
		String result = null;

		try {
			Encryption encryption = new Encryption();
			result = encryption.decryptFileToString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 復号化<br>
	 * 指定した暗号化ファイルを復号化する
	 *
	 * @param path 復号化対象ファイルのパス
	 *
	 * @return 復号結果（失敗時はnull）
	 */
	public static String decryptFileToString(String path) {
		String result = null;

		try {
			Encryption encryption = new Encryption();
			encryption.setEncryptXmlPath(path);
			result = encryption.decryptFileToString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 復号化
	 *
	 * @param target 復号対象
	 *
	 * @return 復号結果（失敗時はnull）
	 */
	public static String decryptToString(String target) {
		String result = null;

		try {
			Encryption encryption = new Encryption();
			result = encryption.decryptToString(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 復号化
	 *
	 * @param target 復号対象
	 *
	 * @return 復号結果（失敗時はnull）
	 */
	public static String decryptToString(byte[] target) {
		String result = null;

		try {
			Encryption encryption = new Encryption();
			result = encryption.decryptToString(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 暗号化対象のファイルが、暗号化済か否かチェック
	 *
	 * @return true/false
	 */
	public static boolean isEncryptXml() {
		// False is also returned when the check throws, so false does not distinguish a failed
		// check from a negative result.
		boolean check = false;
		try {
			Encryption encryption = new Encryption();
			check = encryption.isEncryptXml();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return check;
	}


	/**
	 * 暗号化対象のファイルが、暗号化済か否かチェック
	 *
	 * @param encryptXmlPath 暗号化ファイルのパス
	 *
	 * @return true/false
	 * {@link #isEncryptXml()}
	 */
	public static boolean isEncryptXml(String encryptXmlPath) {
		boolean check = false;
		try {
			Encryption encryption = new Encryption();
			// Same as isEncryptXml() except that the path is set on the fresh instance before the
			// check.
			encryption.setEncryptXmlPath(encryptXmlPath);
			check = encryption.isEncryptXml();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return check;
	}

}
