/*
 * Describes one proof output location taken from a proof menu line, either an FTP URL or a folder
 * path. From it the class derives decoded credentials, a server name to show, a display name of
 * the form server:lastFolder and a directory string. All of this is computed once in the
 * constructor: initialize() splits the location, the setters store the parts and decode user and
 * password via LabProofSEMenuParser, and createDisplayProofName() builds the display fields from
 * the stored path.
 */
package jp.co.pelvalix.egl.ofa.labproofsemenu;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

public class LabProofSEMenuInfo {

	private static final String CNAME = "ProofNamesInfo";

	private static final String PATH_SEPARATE_STRING = "\\";

	private static final String URL_SEPARATE_STRING = "/";

	private boolean mIsFolder = false;

	private boolean mIsFTP = false;

	private String mUserName = null;

	private String mDecodeUserName = null;

	private String mPassWord = null;

	private String mDecodePassWord = null;

	private String mProofHFPath = null;

	/**
	 * Host name cut at the first dot of the server passed in; it is shown as the server for local
	 * folder paths.
	 */
	private String mServerName = null;

	private String mDecodeProofHFPath = null;

	private String mDisplayProofName = null;

	private String mOutputServerName = null;

	private String mDirectory = null;

	protected LabProofSEMenuInfo(String proofHFPath, String server) {
		initialize(proofHFPath, server);
	}

	protected void setIsFolder(boolean isFolder) {
		this.mIsFolder  = isFolder;
	}

	protected void setIsFTP(boolean isFTP) {
		this.mIsFTP  = isFTP;
	}

	protected void setUserName(String userName) {
		this.mUserName  = userName;

		// The anonymous user name is stored as is. Any other name is decoded; if decoding fails,
		// the decoded name stays null and the error is logged.
		if (userName.equalsIgnoreCase(LabProofSEMenuParser.ANONYMOUS_USERNAME)) {
			mDecodeUserName = userName;
		} else {
			try {
				mDecodeUserName =
					LabProofSEMenuParser.decodeUserPassword(userName);
			} catch (Exception e) {
				LoggerHolder.getLogger().error(
					new LogMessage(
						 "Failed to decode the UserName. UserName="
						 + userName,
						 "setUserName(String)",
						 CNAME));
			}
		}
	}

	protected void setPassWord(String passWord) {
		this.mPassWord  = passWord;

		// An empty password decodes to an empty string, because the decode loop never runs.
		try {
			mDecodePassWord =
				LabProofSEMenuParser.decodeUserPassword(passWord);
		} catch (Exception e) {
			LoggerHolder.getLogger().error(
				new LogMessage(
					 "Failed to decode the PassWord.",
					 "setPassWord(String)",
					 CNAME));
		}
	}

	protected void setProofHFPath(String proofHFPath) {
		this.mProofHFPath  = proofHFPath;
		this.mDecodeProofHFPath =  proofHFPath;
	}

	protected void setServerName(String serverName) {
		this.mOutputServerName = serverName;
	}


	protected void setDirectory(String directory) {
		this.mDirectory = directory;
	}

	public boolean isFolder() {
		return mIsFolder;
	}

	public boolean isFTP() {
		return mIsFTP;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getDecodeUserName() {
		return mDecodeUserName;
	}

	public String getPassWord() {
		return mPassWord;
	}

	public String getDecodePassWord() {
		return mDecodePassWord;
	}

	public String getProofHFPath() {
		return mProofHFPath;
	}

	public String getDecodeProofHFPath() {
		return mDecodeProofHFPath;
	}

	public String getDisplayProofName() {
		return mDisplayProofName;
	}

	public String getServerName() {
		return mOutputServerName;
	}

	public String getDirectory() {
		return mDirectory;
	}

	private void initialize(String proofHFPath, String serverName) {

		// For example, a server of pc01.corp.local yields pc01, and an empty server string leaves
		// the name null.
		StringTokenizer st = new StringTokenizer(serverName, ".");
		if (st.hasMoreTokens()) {
			mServerName = st.nextToken();
		}

		if (LabProofSEMenuParser.isFTPURL(proofHFPath)) {
			setIsFTP(true);
			setUserName(LabProofSEMenuParser.getUserName(proofHFPath));
			setPassWord(LabProofSEMenuParser.getPassWord(proofHFPath));
			setProofHFPath(LabProofSEMenuParser.getProofHFPath(proofHFPath));
		} else {
			setIsFolder(true);
			setProofHFPath(proofHFPath);
		}

		createDisplayProofName();
	}

	private void createDisplayProofName() {

		String decodeProofHFPath = this.getDecodeProofHFPath();
		if (decodeProofHFPath == null)	{
			return;
		}

		List tokenList = new ArrayList();
		boolean isFTP = this.isFTP();
		// Only a path that starts with a backslash counts as a share path, and its first two
		// characters are then dropped before tokenizing.
		boolean isFileShare =
			(decodeProofHFPath.indexOf(PATH_SEPARATE_STRING) == 0)
				? true : false;
		// neither FTP nor a "\\" share path: a local folder on this server
		boolean isOnline = ( !isFTP && !isFileShare) ? true : false;

		if (isFileShare) {
			decodeProofHFPath = decodeProofHFPath.substring(
				(PATH_SEPARATE_STRING + PATH_SEPARATE_STRING).length(),
					decodeProofHFPath.length());
		}

		StringTokenizer st = null;
		if (isFTP) {
			st = new StringTokenizer(decodeProofHFPath, URL_SEPARATE_STRING);
		} else {
			st = new StringTokenizer(decodeProofHFPath, PATH_SEPARATE_STRING);
		}


		while(st.hasMoreTokens()) {
			tokenList.add(st.nextToken());
		}

		if (tokenList == null) {
			return;
		}
		if (tokenList.size() <= 0) {
			return;
		}

		// Local folders show the host name, while share and FTP paths show their first path
		// element, which is the server part.
		if (isOnline) {
			this.setServerName(mServerName);

		}else {
			String serverDisplayName = (String)tokenList.get(0);

			this.setServerName(serverDisplayName);
		}



		// For example, the share path \\srv\share\dir gives the tokens srv, share and dir, so the
		// display name is srv:dir and the directory is /share/dir. The local path D:\proof\out on
		// host pc01 gives pc01:out and D:/proof/out.
		if (tokenList.size() > 1) {

			mDisplayProofName = mOutputServerName + ":"
				+ (String)tokenList.get(tokenList.size()-1);

			int index = 0;
			if (isOnline) {
				mDirectory = (String)tokenList.get(0);
				index = 1;
			} else {
				mDirectory = URL_SEPARATE_STRING + (String)tokenList.get(1);
				index = 2;
			}
			for (int i = index; i < tokenList.size(); i++) {
				mDirectory += URL_SEPARATE_STRING + (String)tokenList.get(i);
			}

		} else {
			// With only one token, such as an FTP path of just srv, the display name ends in a
			// bare colon and the directory is the root /.
			mDisplayProofName = mOutputServerName + ":";
			mDirectory = URL_SEPARATE_STRING;
		}

	}

}
