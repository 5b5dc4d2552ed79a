/*
 * Loads SpmList.xml from a given folder and answers lookups over its resolution, shape and
 * parameter file levels. load() must succeed first; until then every lookup catches the resulting
 * NullPointerException and returns null or an empty array. Path lookups split a text such as
 * 1200/A/060 on slashes and check each level in turn through the private finders, which match
 * names ignoring case.
 */
package jp.co.pelvalix.egl.ofa.spm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * SPMリストパーサー.
 *
 */
public class SpmListParser implements SpmList {
	
	/** クラス名. */
	public static final String CLASS_NAME = "SpmListParser";
	
	/** ファイル名. */
	public static final String FILE_NAME = "SpmList.xml";
	
	/** ファイルパス区切り. */
	public static final String FILE_PATH_PAUSE = "/";
	
	/**
	 * Null until load() succeeds; a failed load leaves the previous value.
	 */
	private RlxParameterFileList mRlxParameterFileList;
	
	private File mFilePath;
	
	public SpmListParser(File rootFolder){
		mFilePath = new File(rootFolder, FILE_NAME);
	}

	/**
	 * Codes: 1 when the file is missing, 3 when it exists but reading fails, 2 for XML parse or
	 * parser setup errors.
	 */
	public void load() throws OfaException {
		try {
			mRlxParameterFileList = new RlxParameterFileList(mFilePath);
		} catch (IOException ioe) {
			if(!mFilePath.exists()){
				throw new OfaException(1);
			} else {
				throw new OfaException(3);
			}
		} catch (SAXException se) {
			throw new OfaException(2);
		} catch (ParserConfigurationException pce){
			throw new OfaException(2);
		}
	}

	/**
	 * 分解能フォルダ名取得.
	 */
	public String getResolution(String spmPath) {
		String ret = null;
		try {
			if (spmPath != null) {
				String[] strs = divideStr(spmPath, FILE_PATH_PAUSE);
				// Returns the caller's token, not the stored name, so its case may differ from the
				// list.
				if((0<strs.length) 
						&& (strs[0] != null)
						&& (getResolutionClassifier(strs[0]) != null)) {
					ret = strs[0];
				}
			}
		} catch (NullPointerException npe) {
		}
		return ret;
	}
	
	/**
	 * 分解能フォルダ名リスト取得.
	 * @see jp.co.pelvalix.egl.ofa.spm.SpmList#getResolutionArray()
	 */
	public String[] getResolutionArray() {
		List ret = new ArrayList();
		try {
			for(int i=0; i<mRlxParameterFileList.sizeClassifier(); i++) {
				ret.add(mRlxParameterFileList.getClassifier(i).getClassName());
			}
		} catch (NullPointerException npe) {
		}
		return (String[])ret.toArray(new String[0]);
	}

	/**
	 * 図形フォルダ名取得.
	 */
	public String getShape(String spmPath) {
		String ret = null;
		try {
			if (spmPath != null) {
				String[] strs = divideStr(spmPath, FILE_PATH_PAUSE);
				// Needs at least three tokens though only two are checked, so 1200/A yields null
				// while 1200/A/060 yields A.
				if((2<strs.length) 
						&& (strs[0] != null)
						&& (strs[1] != null)
						&& (getShapeClassifier(getResolutionClassifier(strs[0]), strs[1]) != null)) {
					ret = strs[1];
				}
			}
		} catch (NullPointerException npe) {
		}
		return ret;
	}
	
	/**
	 * 図形フォルダ名リスト取得.
	 * @see jp.co.pelvalix.egl.ofa.spm.SpmList#getShapeArray(String)
	 */
	public String[] getShapeArray(String resolution) {
		List ret = new ArrayList();
		try {
			// An unknown resolution gives a null classifier; the NullPointerException on it is
			// caught and an empty array returned.
			RlxClassifier classifier = getResolutionClassifier(resolution);
			for(int i=0; i<classifier.sizeClassifier(); i++) {
				ret.add(classifier.getClassifier(i).getClassName());
			}
		} catch (NullPointerException npe) {
		}
		return (String[])ret.toArray(new String[0]);
	}
	
	/**
	 * ライングループデータ名取得.
	 */
	public String getSgd(String spmPath) {
		String ret = null;
		try {
			if (spmPath != null) {
				String[] strs = divideStr(spmPath, FILE_PATH_PAUSE);
				if((2<strs.length) 
						&& (strs[0] != null)
						&& (strs[1] != null)
						&& (strs[2] != null)
						&& (getParameterFile(getShapeClassifier(getResolutionClassifier(strs[0]), strs[1]), strs[2]) != null)) {
					// The file must exist under that resolution and shape; the caller's token is
					// then returned with text after its last dot removed, so 060.SGD gives 060.
					ret = strs[2];
					int idx = ret.lastIndexOf(".");
					if (idx != -1) {
						ret = ret.substring(0, idx);
					}
				}
			}
		} catch (NullPointerException npe) {
		}
		return ret;
	}
	
	/**
	 * ライングループデータファイル名リスト取得.
	 * @see jp.co.pelvalix.egl.ofa.spm.SpmList#getSgdArray(String, String)
	 */
	public String[] getSgdArray(String resolution, String shape) {
		List ret = new ArrayList();
		try {
			// Returns stored names in list order; an unknown resolution or shape gives an empty
			// array.
			RlxClassifier shapeClassifier = getShapeClassifier(getResolutionClassifier(resolution), shape);
			if(shapeClassifier != null) {
				for(int i=0; i<shapeClassifier.sizeParameterFile(); i++) {
					ret.add(shapeClassifier.getParameterFile(i).getName());
				}
			}
		} catch (NullPointerException npe) {
		}
		return (String[])ret.toArray(new String[0]);
	}
	
	/**
	 * Returns the stored path when the file is found; otherwise joins the arguments as given, so
	 * 1200, A, 060 gives 1200/A/060. Null only when the list is not loaded.
	 */
	public String getFilePath(String resolution, String shape, String sgd) {
		String ret = null;
		try {
			RlxParameterFile pf = getParameterFile(getShapeClassifier(getResolutionClassifier(resolution), shape), sgd);
			if (pf != null) {
				ret = pf.getPath();
			} else {
				ret = new StringBuffer(resolution)
					.append(FILE_PATH_PAUSE)
					.append(shape)
					.append(FILE_PATH_PAUSE)
					.append(sgd)
					.toString();
			}
		} catch (NullPointerException npe) {
		}
		return ret;
	}

	/**
	 * First case-insensitive match wins; null when none matches or resolution is null. Throws
	 * NullPointerException before load(), which the public callers catch.
	 */
	private RlxClassifier getResolutionClassifier(String resolution) {
		RlxClassifier ret = null;
		for(int i=0; i<mRlxParameterFileList.sizeClassifier(); i++) {
			if(mRlxParameterFileList.getClassifier(i).getClassName().equalsIgnoreCase(resolution)) {
				ret = mRlxParameterFileList.getClassifier(i);
				break;
			}
		}
		return ret;
	}
	
	/**
	 * A null classifier gives null, so lookups can chain without checks.
	 */
	private RlxClassifier getShapeClassifier(RlxClassifier classfier, String shape) {
		RlxClassifier ret = null;
		if(classfier != null){
			for(int i=0; i<classfier.sizeClassifier(); i++) {
				if(classfier.getClassifier(i).getClassName().equalsIgnoreCase(shape)) {
					ret = classfier.getClassifier(i);
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Matches on the file name from the stored path, not the stored name, with both sides cut at
	 * the first dot, so 060 matches 060.SGD.
	 */
	private RlxParameterFile getParameterFile(RlxClassifier classfier, String sgd) {
		RlxParameterFile ret = null;
		if(classfier != null){
			String sgdf = removeExtention(sgd);
			for(int i=0; i<classfier.sizeParameterFile(); i++) {
				String fileName = removeExtention(new File(classfier.getParameterFile(i).getPath()).getName());
				if(fileName.equalsIgnoreCase(sgdf)) {
					ret = classfier.getParameterFile(i);
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Cuts at the first dot, unlike getSgd which cuts at the last: a.b.SGD becomes a here. Null is
	 * returned unchanged.
	 */
	private String removeExtention(String fileName) {
		String ret = fileName;
		try {
			if(fileName != null && fileName.indexOf(".") != -1) {
				ret = fileName.substring(0, fileName.indexOf("."));
			} 
		} catch(Exception e) {
			// Failures are logged as a warning and the name is returned as given.
			String message = new StringBuffer()
				.append("Catch ")
				.append(e.getClass())
				.append(" : ")
				.append(e.getMessage())
				.toString();
			LoggerHolder.getLogger().warning(new LogMessage(message, "removeExtention(String)", CLASS_NAME));
		}
		return ret;
	}
	
	public static void main(String[] args) throws Exception {
		SpmListParser spmListParser = new SpmListParser(new File("D:/TrueflowV301/sys/system/recorder/PT-R8800"));
		spmListParser.load();
		System.out.println(spmListParser.getFilePath("1200", "TF1-012SQ01L", "060"));
	}
	
	/**
	 * StringTokenizer drops empty parts, so /1200//A/ splits into 1200 and A.
	 */
	protected String[] divideStr(String str, String delim) {
		List ret = new ArrayList();
		StringTokenizer tokens = new StringTokenizer(str, delim);
		while (tokens.hasMoreTokens()) {
			ret.add(tokens.nextToken());
		}
		return (String[])ret.toArray(new String[0]);
	}

}
