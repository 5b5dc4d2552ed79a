/*
 * Reads the recipe list XML file in a given folder and exposes the names and paths of its
 * parameter-file entries as two parallel lists. Index i of each list belongs to the same entry.
 * load must run before the getters return anything.
 */
package jp.co.pelvalix.egl.ofa.recipe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * RecipeFileの情報にアクセスするクラスです。<br>
 */
public class RecipeFileParser implements RecipeFile {
    
    /** レシピファイル名 */
    public static final String FILE_NAME = "RecipeFileList.xml";
    public static final String MCL_FILE_NAME = "MclRecipeFileList.xml";
    public static final String CMYK_FILE_NAME = "CRecipeFileList.xml";
    public static final String MCL_CMYK_FILE_NAME = "MclCRecipeFileList.xml";

    protected File mFilePath;

    protected List mRecipeFileNameList = new ArrayList(); // List<レシピファイル名>
    protected List mRecipePathList = new ArrayList();   // List<パス>

    protected RlxParameterFileList mRlxParameterFileList;

    /**
     * コンストラクタ。
     * @param dirPath Recipeのデータフォルダ
     */
    public RecipeFileParser(File dirPath) {
        // The file name comes from getRecipeFileName, so a subclass that overrides it reads a
        // different list file in the same folder.
        mFilePath = new File(dirPath, getRecipeFileName());
    }

    protected String getRecipeFileName() {
        return FILE_NAME;
    }

    public String[] getRecipeFileNameList() {
        return (String[])mRecipeFileNameList.toArray(new String[0]);
    }

    public String[] getRecipePathList() {
        return (String[])mRecipePathList.toArray(new String[0]);
     }

    /**
     * Error codes are 1 when the file is missing, 3 for other read failures, and 2 when the XML
     * can't be parsed or the parser can't be set up. On failure the model is not replaced, so it
     * stays null if no earlier load succeeded.
     */
    public void load() throws OfaException {
        try {
            mRlxParameterFileList = new RlxParameterFileList(mFilePath);
            initialize();
        } catch (IOException e) {
            if (!this.mFilePath.exists()) {
                throw new OfaException(1);
            }
            throw new OfaException(3);
        } catch (SAXException e) {
            throw new OfaException(2);
        } catch (ParserConfigurationException e) {
            throw new OfaException(2);
        }
    }

    /**
     * Appends each entry's name and path at the same position of the two lists, in file order.
     */
    private void initialize() {
        RlxParameterFile[] paraFile = mRlxParameterFileList.getParameterFile();
        for (int i = 0; i < paraFile.length; i++) {
            mRecipeFileNameList.add(paraFile[i].getName());
            mRecipePathList.add(paraFile[i].getPath());
        }
    }

}
