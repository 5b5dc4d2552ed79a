package jp.co.pelvalix.egl.ofa.labproofsemenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.ofa.OfaException;

public class LabProofSEMenuParser implements LabProofSEMenu {

	public static final String ANONYMOUS_USERNAME = "anonymous";

	private static final String PDF_PROOF_MENU_FILE_NAME = "ProofMenu.env";

	private static final String PROOF_NAMES = "**ProofNames:";

	private static final String ERROR_FOLDER = "**ErrorFolderPath:";

	private static final String ADD_PROOF_NAME = "++:";

	private static final String VALUE_SEPARATER_STRING = "\"";

	private static final String FTP_PROTOCOL_STRING = "ftp://";


	private static final String PROTOCOL_STRING = "://";

	private static final String USER_PASSWORD_SEPARATE_STRING = ":";

	private static final String HFPATH_SEPARATE_STRING = "@";

	private static final String UTF8_CHARSET = "UTF-8";

	private File mFilePath = null;

	private List mLabProofSEMenuInfo = new ArrayList();

	private LabProofSEMenuInfo mErrfolderInfo;

	private String mServerName = null;

	/**
	 * The first argument is the directory that holds ProofMenu.env, and serverName is passed on to
	 * every entry built.
	 */
	public LabProofSEMenuParser(File filePath,String serverName) {

		this.mFilePath = new File(filePath, PDF_PROOF_MENU_FILE_NAME);
		this.mServerName = serverName;
	}

	public LabProofSEMenuInfo[] getLabProofSEMenuInfoList() {
		return (LabProofSEMenuInfo[])mLabProofSEMenuInfo.toArray(new LabProofSEMenuInfo[0]);
	}

	public LabProofSEMenuInfo getLabProofSEErrorfolder() {
		return mErrfolderInfo;
	}

	public void load() throws OfaException  {

		readFile();
	}

	private void readFile() throws OfaException {

		try {
			FileInputStream    fis = null;
			InputStreamReader  isr = null;
			BufferedReader     br  = null;

			List  proofNames   = new ArrayList();
			String[] proofErrorPath = null;

			String line = null;
			fis = new FileInputStream(mFilePath);

			isr = new InputStreamReader(fis, UTF8_CHARSET);

			br = new BufferedReader(isr);

			while ((line = br.readLine()) != null) {
				if ((line.indexOf(PROOF_NAMES) > -1)
					|| (line.indexOf(ADD_PROOF_NAME) > -1)) {
					// A line such as **ProofNames: "\\srv\p" splits on colon-space into the key
					// and the quoted value.
					proofNames.add(line.split(": "));
				}

				if (line.indexOf(ERROR_FOLDER) > -1) {
					// When several error folder lines occur, only the last one is kept.
					proofErrorPath = line.split(": ");
				}
			}

			br.close();

			setProofNamesInfo(proofNames);
			setErrfolderInfo(proofErrorPath);

		} catch (FileNotFoundException fnfe) {
			// A missing file maps to error code 1, and other read failures map to 3.
			throw new OfaException(1);
		} catch (IOException ioe) {
			throw new OfaException(3);
		}
	}

	private void setProofNamesInfo(List proofNames) {
		if (proofNames == null) {
			return;
		}


		Iterator i = proofNames.iterator();
		while (i.hasNext()) {

			String[] str = (String[])i.next();

			if (str == null) {
				continue;
			}

			// A value that itself contains a colon and space splits into more than two parts, so
			// that line is skipped.
			if (str.length != 2) {
				continue;
			}

			LabProofSEMenuInfo labSEinfo =
				new LabProofSEMenuInfo(getValueStr(str[1]), mServerName);

			mLabProofSEMenuInfo.add(labSEinfo);
		}

	}

	private void setErrfolderInfo(String[] proofErrorPath) {
		if ((proofErrorPath == null) || (proofErrorPath.length < 2)) {
			return;
		}

		// Needs at least two parts from the split; a line without ": " after the key is skipped.
		mErrfolderInfo = new LabProofSEMenuInfo(getValueStr(proofErrorPath[1]), mServerName);

	}


	/**
	 * Returns the text between the first two double quotes, trimmed, so " "\\srv\p" " gives
	 * \\srv\p. With no quote, or no closing quote, it returns the whole input trimmed; it returns
	 * null only for null input.
	 */
	protected static String getValueStr(String str) {
		try {
			if (str == null) {
				return null;
			}

			String s = null;

			int start = str.indexOf(VALUE_SEPARATER_STRING) + 1;
			if (start != 0) {
				int end = str.indexOf(VALUE_SEPARATER_STRING, start);
				if (end != -1) {
					s = str.substring(start, end);
				} else {
					s = str;
				}
			} else {
				s = str;
			}

			return s.trim();
		} catch (Exception e) {
			return null;
		}
	}

	protected static String getUserName(String str) {
		if (isFTPURL(str)) {

			// Without an @ the URL carries no credentials, so the user defaults to anonymous,
			// which setUserName keeps undecoded.
			String userName = ANONYMOUS_USERNAME;
			try {
				if (str.indexOf(HFPATH_SEPARATE_STRING) != -1) {
					userName = str.substring(FTP_PROTOCOL_STRING.length(), str.indexOf(HFPATH_SEPARATE_STRING));
				}

				if ((userName == null)
					|| (userName.indexOf(USER_PASSWORD_SEPARATE_STRING) == -1)) {
					return userName;
				}

				return userName.split(USER_PASSWORD_SEPARATE_STRING)[0];

			} catch (Exception e) {
				return userName;
			}

		} else {
			return str;
		}
	}

	protected static String getPassWord(String str) {
		if (isFTPURL(str)) {

			// Returns the part after the colon, or an empty string when there is no @.
			String passWord = "";
			try {
				if (str.indexOf(HFPATH_SEPARATE_STRING) != -1) {
					passWord = str.substring(FTP_PROTOCOL_STRING.length(), str.indexOf(HFPATH_SEPARATE_STRING));
				}

				if ((passWord == null)
					|| (passWord.indexOf(USER_PASSWORD_SEPARATE_STRING) == -1)) {
					return passWord;
				}

				return passWord.split(USER_PASSWORD_SEPARATE_STRING)[1];

			} catch (Exception e) {
				return passWord;
			}

		} else {
			return str;
		}
	}

	protected static String getProofHFPath(String str) {

		if (isFTPURL(str)) {

			String temp = null;
			try {
				if (str.indexOf(HFPATH_SEPARATE_STRING) != -1) {
					temp = str.substring(str.indexOf(HFPATH_SEPARATE_STRING) + 1, str.length());
				} else {
					temp = str.substring(FTP_PROTOCOL_STRING.length(), str.length());
				}
			} catch (Exception e) {
				temp = str;
			}

			if (temp ==null) {
				temp = str;
			}
			return temp;

		} else {

			return str;
		}
	}

	protected static boolean isFTPURL(String str) {
		if (str == null) {
			return false;
		}
		if ((str.indexOf(FTP_PROTOCOL_STRING) == -1)
			&& (str.indexOf(PROTOCOL_STRING) == -1)) {
			return false;
		}
		return true;
	}

	// Every two letters ('A'-based, base 25) make one byte, stored bit-inverted.
	protected static String decodeUserPassword(String encodString) throws Exception {

		StringBuffer decodeStr = new StringBuffer();
		int code = 0;

		// The index advances twice per pass, once inside the loop body, and a trailing unpaired
		// character is ignored.
		for (int i = 0; i < encodString.length() - 1; i++) {
			code = (byte)encodString.charAt(i++);
			code -= 65;
			code *= 25;

			code += encodString.charAt(i) - 65;
			decodeStr.append((char)(~((byte)code)));
		}
		return decodeStr.toString();
	}
}
