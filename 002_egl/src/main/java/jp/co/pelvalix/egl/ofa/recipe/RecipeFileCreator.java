/*
 * Keeps the recipe list file in memory and edits it. Each add, rename or remove first loads the
 * list on demand, then updates the parent's parallel name and path lists together with the XML
 * parameter-file model. save or saveAs writes that model back out. Call setPath before adding,
 * because each new entry takes the path it holds.
 */
package jp.co.pelvalix.egl.ofa.recipe;

import java.io.File;
import java.util.Arrays;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * RecipeFileの情報にアクセスするクラスです。<br>
 */
public class RecipeFileCreator extends RecipeFileParser {

    /**
     * Path given to each entry added after setPath; null until it is set.
     */
    private String mRecipeFilePath = null;
    
    /**
     * コンストラクタ。
     * @param dirPath データフォルダ
     */
    public RecipeFileCreator(File dirPath) {
        super(dirPath);
    }
    
    public void setPath(String parentPath) {
        mRecipeFilePath = parentPath;
    }

    protected void appendRecipeFileName(String fileName) throws OfaException {
        if (mRlxParameterFileList == null) {
            //Internal parameter file doesn't exist.
            try {
                load();
            } catch (OfaException e) {
                // With no list file yet, the first name starts an empty list.
                if (e.getErrCode() != 1) {
                    throw e;
                }
                mRlxParameterFileList = new RlxParameterFileList();
            }
        }
        
        // A duplicate name is rejected with code 33 before anything is changed.
        if (mRecipeFileNameList.contains(fileName)) {
            throw new OfaException(33);
        }

        mRecipeFileNameList.add(fileName);  //常に最後尾に追加
        mRecipePathList.add(mRecipeFilePath);

        String[] names = (String[])mRecipeFileNameList.toArray(new String[0]);
        Arrays.sort(names);
        
        //ソート後の位置に挿入する
        int i = 0;
        // Finds where the new name falls in sorted order. For example, with a and c listed, adding
        // b sorts to [a, b, c], so i is 1 and the entry goes between them in the XML model. The
        // name was just added to the list, so the loop finds it.
        for (i = 0; i < names.length; i++) {
            if (fileName.equals(names[i])) {
                break;
            }
        }
        
        RlxParameterFile paraFile = new RlxParameterFile();
        paraFile.setName(fileName);
        paraFile.setPath(mRecipeFilePath);
        mRlxParameterFileList.addParameterFile(i, paraFile);
    }

    /**
     * A rename adds the new name and then removes the old one, so the new entry takes the current
     * setPath value rather than the old entry's path. Code 34 means the old name is missing, and
     * code 33 means the new one is taken.
     */
    protected void changeRecipeFileName(String oldFileName, String newFileName) throws OfaException {
        if (mRlxParameterFileList == null) {
            //Internal parameter file doesn't exist.
            load();
        }
        
        if (!mRecipeFileNameList.contains(oldFileName)) {
            throw new OfaException(34);
        }
        if (mRecipeFileNameList.contains(newFileName)) {
            throw new OfaException(33);
        }

        appendRecipeFileName(newFileName);
        removeRecipeFileName(oldFileName);
    }

    protected void removeRecipeFileName(String fileName) throws OfaException {
        if (mRlxParameterFileList == null) {
            //Internal parameter file doesn't exist.
            load();
        }

        if (!mRecipeFileNameList.contains(fileName)) {
            throw new OfaException(34);
        }

        // The XML model and the name list may order entries differently, so each one is searched
        // for its own index. The path list shares the name list's index.
        RlxParameterFile[] list = mRlxParameterFileList.getParameterFile();
        for (int i = 0; i < list.length; i++) {
            if (list[i].getName().equals(fileName)) {
                mRlxParameterFileList.removeParameterFile(i);
                int index = mRecipeFileNameList.indexOf(fileName);
                mRecipeFileNameList.remove(index);
                mRecipePathList.remove(index);
                break;
            }
        }
    }

    protected void save() throws OfaException {
        saveAs(mFilePath);
    }

    /**
     * Writer failures map to code 3 and parser setup failures to code 6, keeping the cause's
     * message.
     */
    public void saveAs(File file) throws OfaException {
        try {
            ParamFileListUtil.writeAsFile(mRlxParameterFileList, file);
        } catch (TransformerException e) {
            throw new OfaException(e.getMessage(), 3);
        } catch (ParserConfigurationException e) {
            throw new OfaException(e.getMessage(), 6);
        }
    }

}
