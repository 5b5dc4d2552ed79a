/*
 * Scans the folder holding SpmList.xml for resolution folders, their shape subfolders and the .SGD
 * files in each, and writes that tree as an SPM parameter file list. convert() runs the steps in
 * order: createSpmFolderMap builds a map of maps, convertSpmList turns it into sorted classifiers
 * in mRlxParameterFileList, and updateFile writes the list only when the file is missing,
 * unreadable or different.
 */
package jp.co.pelvalix.egl.ofa.spm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * SPMリスト自動作成.
 * 
 * ラインフォルダ位置に SpmList.xml が存在しなければ作成する。
 * 存在していても、PC上のライングループデータ構成と一致しなければアップデートする。
 */
public class SpmListConvertor {
	
	/** ファイル名。 */
	public static final String FILE_NAME = "SpmList.xml";
	
	/** ライングループデータ拡張子。 */
	public static final String LINE_FILE_EXTENTION = ".SGD";
	
	/** ファイルタイプ。 */
	public static final String SPM_FILE_TYPE = "SPM";
	
	/** クラスタイプ：分解能。 */
	public static final String CLASS_TYPE_RESOLUTION = "SpmDpi";
	
	/** クラスタイプ：図形ファイル。 */
	public static final String CLASS_TYPE_SHAPE = "Shape";
	
	/**
	 * Rebuilt on each convert() call; filled by convertSpmList and then serialized by updateFile.
	 */
	private RlxParameterFileList mRlxParameterFileList;
	
	/**
	 * The SpmList.xml path; its parent folder is the one scanned for resolution folders.
	 */
	private File mFilePath;
	
	/**
	 * Main.
	 * 
	 * @param args arg
	 * @throws Exception exception
	 */
	public static void main(String[] args) throws Exception {
		new SpmListConvertor(new File("D:/TrueflowV301/sys/system/recorder/8800")).convert();
	}

	
	public SpmListConvertor(File rootFolder){
		mFilePath = new File(rootFolder, FILE_NAME);
	}

	/**
	 * 変換実行.
	 * 
	 * @throws OfaException ライングループデータ変換失敗
	 */
	public void convert() throws OfaException {
		try {
			mRlxParameterFileList = new RlxParameterFileList();
			mRlxParameterFileList.setFileType(SPM_FILE_TYPE);
			
			Map spmFolderMap = createSpmFolderMap();
			convertSpmList(spmFolderMap);
			updateFile();
		} catch(IOException ioe) {
			// An IOException gives code 3 if the root folder exists, else 1; other exceptions,
			// such as a NumberFormatException from a non-numeric resolution folder name, give 3.
			throw new OfaException(mFilePath.getParentFile().exists() ? 3 : 1);
		} catch(Exception e){
			throw new OfaException(3);
		}
	}
	
	/**
	 * ＰＣ上のＳＰＭデータ構成からデータ作成.
	 * 
	 * <pre>
	 * 構成は "SpmDPIフォルダ"/"図形フォルダ"/"sgdファイル"
	 * 
	 * @return Spmフォルダ構成
	 */
	private Map createSpmFolderMap(){
		// Maps resolution folder name to a map of shape folder name to its sorted list of .SGD
		// files.
		Map ret = new HashMap();
		
		// One entry per resolution folder, keyed by its name.
		File[] resolutionFolders = mFilePath.getParentFile().listFiles(ParamFileListUtil.createFolderFilter());
		if(resolutionFolders != null){
			for(int i=0; i<resolutionFolders.length; i++){
				ret.put(resolutionFolders[i].getName(), createResolutionMap(resolutionFolders[i], null));
			}
		}
		return ret;
	}
	
	
	/**
	 * With null rets a new map is made. A shape name already present is skipped, so the get below
	 * always yields null and each shape gets a new list.
	 */
	private Map createResolutionMap(File resolutionFolder, Map rets){
		Map ret = rets;
		if(ret == null){
			ret = new HashMap();
		}
		File[] shapeFolders = resolutionFolder.listFiles(ParamFileListUtil.createFolderFilter());
		if(shapeFolders != null){
			for(int i=0; i<shapeFolders.length; i++){
				String className = shapeFolders[i].getName();
				if(!ret.containsKey(className)){
					ret.put(className, createSGDFileList(shapeFolders[i], (List)ret.get(className)));
				}
			}
		}
		return ret;
	}
	
	/**
	 * Adds .SGD files not already in rets, then returns a new list in File pathname order; rets
	 * itself is left unsorted.
	 */
	private List createSGDFileList(File shapeFolder, List rets){
		List ret = rets;
		if(ret == null){
			ret = new ArrayList();
		}
		File[] sgdFiles = shapeFolder.listFiles(ParamFileListUtil.createFileFilter(LINE_FILE_EXTENTION));
		if(sgdFiles != null){
			for(int i=0; i<sgdFiles.length; i++){
				if(!ret.contains(sgdFiles[i])){
					ret.add(sgdFiles[i]);
				}
			}
		}

		List ret2 = new ArrayList();
		File[] sortedSgdFiles = (File[])ret.toArray(new File[0]);
		Arrays.sort(sortedSgdFiles);
		for(int i=0; i<sortedSgdFiles.length; i++){
			ret2.add(sortedSgdFiles[i]);
		}

		return ret2;
	}
	
	/**
	 * Parsing names to Float makes the order numeric: folders 600, 1200 and 2400 sort as 600,
	 * 1200, 2400 rather than 1200, 2400, 600 as strings.
	 */
	private void convertSpmList(Map spmFolderMap) {
		Float[] resolutionArray = new Float[spmFolderMap.size()];
		int index = 0;
		Iterator iterator = spmFolderMap.keySet().iterator();
		Map map = new HashMap();
		while(iterator.hasNext()){
			String key = (String)iterator.next();
			resolutionArray[index] = Float.valueOf(key);
			// Names with equal values, such as 1200 and 1200.0, both map back to the one put last.
			map.put(resolutionArray[index], key);
			index++;
		}
		Arrays.sort(resolutionArray);
		for(int i=0; i<resolutionArray.length; i++){
			String resolutionKey = (String)map.get(resolutionArray[i]);
			mRlxParameterFileList.addClassifier(
				convertRlxClassifier(
					CLASS_TYPE_RESOLUTION, 
					resolutionKey, 
					(Map)spmFolderMap.get(resolutionKey), 
					null
				)
			);
		}
	}
	
	/**
	 * For a resolution, child is its shape map and the method recurses once per shape in name
	 * order, passing that map and the resolution name as dirPath; for a shape,
	 * child.get(className) is its file list.
	 */
	private RlxClassifier convertRlxClassifier(String classType, String className, Map child, String dirPath) {
		RlxClassifier ret = new RlxClassifier();
		ret.setClassType(classType);
		ret.setClassName(className);
		if(classType.equals(CLASS_TYPE_RESOLUTION)){
			String[] shapeArray = new String[child.size()];
			int i = 0;
			Iterator iterator = child.keySet().iterator();
			while(iterator.hasNext()){
				shapeArray[i++] = (String)iterator.next();
			}
			Arrays.sort(shapeArray);
			for(i=0; i<shapeArray.length; i++){
				ret.addClassifier(convertRlxClassifier(CLASS_TYPE_SHAPE, shapeArray[i].toString(), child, className));
			}
		} else {
			List parameterFiles = (List)child.get(className);
			for(int i=0; i<parameterFiles.size(); i++){
				// Each file path is resolution/shape/file name: resolution 1200, shape A and file
				// 060.SGD give 1200/A/060.SGD.
				ret.addParameterFile(convertRlxParameterFile((File)parameterFiles.get(i), createParamFilePath(dirPath, className)));
			}
		}
		return ret;
	}
	
	private RlxParameterFile convertRlxParameterFile(File file, String dirPath) {
		RlxParameterFile ret = new RlxParameterFile();
		String name = file.getName();
		ret.setName(deleteFileExtention(name));
		try{
			ret.setPath(createParamFilePath(dirPath, name));
		} catch(Exception e) {
			// If building the relative path throws, the file's absolute path is stored instead.
			ret.setPath(file.getAbsolutePath());
		}
		return ret;
	}

	/**
	 * Always joins with a forward slash, whatever the platform.
	 */
	private String createParamFilePath(String path1, String path2){
		return new StringBuffer(path1)
			.append("/")
			.append(path2)
			.toString();
	}

	private String deleteFileExtention(String fileName){
		return ParamFileListUtil.deleteFileExtention(fileName);
	}

	private void updateFile() throws IOException {
		boolean isUpdate = false;
		// Both sides come from makeTextDocument, so the check compares two generated texts, not
		// the raw file content.
		String docStr = mRlxParameterFileList.makeTextDocument();
		try{
			if(!mFilePath.exists()){
				createFile();
				isUpdate = true;
			} else {
				RlxParameterFileList paramFileList = new RlxParameterFileList(mFilePath);
				String fileListDocStr = paramFileList.makeTextDocument();
				if(!fileListDocStr.equals(docStr)){
					isUpdate = true;
				}
			}
		} catch(Exception e) {
			// Any failure reading or parsing the existing file forces a rewrite; an IOException
			// from the write itself reaches convert().
			isUpdate = true;
		}
		if(isUpdate){
			ParamFileListUtil.updateFile(mFilePath, docStr);
		}
	}
	
	private void createFile() throws Exception {
		ParamFileListUtil.createFile(mFilePath);
	}

}
