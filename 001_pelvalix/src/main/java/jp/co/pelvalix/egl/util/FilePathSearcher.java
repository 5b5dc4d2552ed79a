/*
 * Walks a directory tree depth-first from a root path and sorts every absolute path it meets into
 * four lists: directories, all files, files that match the target suffixes, and files that match
 * none of the exclude suffixes. Callers set the suffix arrays, call search(), and then read the
 * lists through the getters. The lists are never cleared, so a second search appends every path
 * again. Suffix tests ignore case.
 */
package jp.co.pelvalix.egl.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePathSearcher {

	protected List mFileList;

	protected List mDirList;
	
	protected List mTargetFileList;

	protected List mExcludeFileList;

	protected String mRootDir = null;

	protected String[] mExcludeSuffix = new String[0];
	
	protected String[] mTargetSuffix = new String[0];

	public FilePathSearcher(String inRootDir) {
		mRootDir = inRootDir;
		mFileList = new ArrayList();
		mDirList = new ArrayList();
		mTargetFileList = new ArrayList();
		mExcludeFileList = new ArrayList();
	}

	public void search() {
		search(mRootDir);
	}

	protected synchronized void search(String inDirPath) {
		File[] fls;
		try {
			if (new File(inDirPath).exists() == false) {
				return;
			}
			fls = new File(inDirPath).listFiles();
			// Obtain the file list from the passed directory.
			if (fls == null) {
				return;
			}
			for (int i = 0; i < fls.length; i++) {
				if (fls[i].isDirectory()) {
					mDirList.add(fls[i].getAbsolutePath());
					search(fls[i].getAbsolutePath()); // Search the next directory.
				} else {
					mFileList.add(fls[i].getAbsolutePath());
					// checkSuffix returns false for an empty array, so with the default empty
					// exclude suffixes every file lands in this list; a null array returns true
					// and puts none here.
					if (checkSuffix(mExcludeSuffix, fls[i].getName()) == false) {
						mExcludeFileList.add(fls[i].getAbsolutePath());
					}
					// The default empty target array matches nothing, so this list stays empty
					// until setTargetSuffix is called; a null array matches every file.
					if (checkSuffix(mTargetSuffix, fls[i].getName()) == true) {
					    mTargetFileList.add(fls[i].getAbsolutePath());
					}
				}
			}
		} catch (Exception ex) {
			// Any exception ends the scan of this directory only; a failure inside a nested call
			// is caught there, so the parent loop carries on.
			System.out.println("FileKensaku : searchFile failed ");
		}
		return;
	}

	protected boolean checkSuffix(String[] inSuffixArray, String inFileName) {
		if (inFileName == null || inSuffixArray == null) {
			return true;
		}
		for (int ii = 0; ii < inSuffixArray.length; ii++) {
			if (inFileName.toUpperCase().endsWith(inSuffixArray[ii].toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the exclude suffixes, the same array that setExcludeSuffix stores.
	 */
	public String[] getSearchFileSuffix() {
		return mExcludeSuffix;
	}

	public void setExcludeSuffix(String[] inExcludeSuffix) {
		mExcludeSuffix = inExcludeSuffix;
	}

    /**
     * @return Returns the targetSuffix.
     */
    public String[] getTargetSuffix() {
        return this.mTargetSuffix;
    }
    
    /**
     * @param inTargetSuffix The targetSuffix to set.
     */
    public void setTargetSuffix(String[] inTargetSuffix) {
        this.mTargetSuffix = inTargetSuffix;
    }
    
	public List getDirList() {
		return mDirList;
	}

	public List getFileList() {
		return mFileList;
	}

	public List getTargetList() {
	    return mTargetFileList;
	}
	
	public List getExcludeFileList() {
		return mExcludeFileList;
	}

}
