/*
 * Reads JobOptionList.xml from a given directory through RlxParameterFileList and keeps each
 * listed parameter file's name and path in two lists. Both lists are filled in step, so index i of
 * both getters refers to the same entry. The lists stay empty until load() succeeds, and each
 * load() call appends to what they already hold.
 */
package jp.co.pelvalix.egl.ofa.joboption;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

public class JobOptionParser implements JobOption {

	public static final String FILE_NAME = "JobOptionList.xml";

	protected RlxParameterFileList mRlxParameterFileList;

	protected File mFilePath;

	protected List mJobOptionFileNameList = new ArrayList();

	protected List mJobOptionPathList = new ArrayList();

	/**
	 * The argument is the directory; the XML file name is appended to it here.
	 */
	public JobOptionParser(File filePath) {

		this.mFilePath = new File(filePath, FILE_NAME);
	}

	public String[] getJobOptionFileNameList() {
		return (String[])mJobOptionFileNameList.toArray(new String[0]);
	}

	public String[] getJobOptionPathList() {
		return (String[])mJobOptionPathList.toArray(new String[0]);
	}

	public void load() throws OfaException  {
		try {
			mRlxParameterFileList = new RlxParameterFileList(mFilePath);
			initialize();

		} catch (IOException e) {
			// A missing file maps to error code 1 and any other read failure maps to 3, while XML
			// parse or parser setup errors map to 2.
			if (mFilePath.exists() == false)
				throw new OfaException(1);

			throw new OfaException(3);

		} catch (SAXException e) {
			throw new OfaException(2);
		} catch (ParserConfigurationException e) {
			throw new OfaException(2);
		}
	}

	private void initialize() {

		RlxParameterFile[] rlxParameterFiles =
			mRlxParameterFileList.getParameterFile();

		for (int i = 0; i < rlxParameterFiles.length; i++) {
			mJobOptionFileNameList.add(rlxParameterFiles[i].getName());
			mJobOptionPathList.add(rlxParameterFiles[i].getPath());
		}
	}

}
