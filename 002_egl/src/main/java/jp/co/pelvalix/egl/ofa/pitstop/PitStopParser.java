/*
 * Reads an ActionList.xml or PreflightProfileList.xml and answers name, path and comment lookups
 * from it. The constructor picks the file from the folder path. load parses it into an
 * RlxParameterFileList, and initialize copies each entry into three parallel lists indexed alike,
 * plus a name-to-comment map for preflight lists. Every getter reads only those lists or the map,
 * so until load runs they give empty arrays, an empty map and empty strings. PitStopCreator works
 * on the same protected fields and keeps them in step when it edits.
 */
package jp.co.pelvalix.egl.ofa.pitstop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * PitStop.xmlを解析するクラスです。
 * <p>
 * ActionList.xmlやPreflightProfileList.xmlを解析し、それらのPitStop名, PitStopパスを取り扱うことができます。
 * PreflightProfileList.xmlについてはPitStopコメントも扱うことができます。
 * コンストラクタ引数にはActionList.xmlやPreflightProfileList.xmlが格納されたディレクトリを指定します。<br>
 * 新規追加、名前変更、削除を行う場合はPitStopCreatorクラスを使用してください。
 * 
 *
 */
public class PitStopParser implements PitStop{
    
    /* ActionList名 */
    /**
     * ActionList.xml名の定数です。
     */
    public static final String ACTION_FILE_NAME = "ActionList.xml";

    /**
     * PreflightProfileList.xml名の定数です。
     */
    public static final String PRE_FILE_NAME = "PreflightProfileList.xml";
    
    /**
     * フォルダ名の定数です。
     */
    protected static final String PREFLIGHT_FOLDER_NAME = "PreflightProfiles";
    
    /**
     * ActionList.xm及びPreflightProfileList.xmlのパスです。
     */
    protected File mFilePath;


    /**
     * PitStop.xmlで設定されている情報(名前,パス,コメント)を取り扱うリストです。
     */
    protected RlxParameterFileList mRlxParameterFileList;
    
    /**
     * PitStop名のリスト
     */
    protected List mPitStopNameList = new ArrayList();

    
    /**
     * PitStopのパスのリスト
     */
    protected List mPitStopPathList = new ArrayList();

    /**
     * PitStopのコメントのリスト
     */
    protected List mPitStopCommentList = new ArrayList();

    /**
     * プリフライトプロファイル情報のマップ
     */
    protected Map mPreflightProfileMap;
    
    /**
     * コンストラクタです。
     * <p>
     * Action,PreflightProfileListが格納されたディレクトリを指定して生成します。
     * 
     * @param dir Action,PreflightProfileListファイルが格納されたディレクトリ
     */
    public PitStopParser(File dir){
        // Any path containing PreflightProfiles picks PreflightProfileList.xml. For example, dir
        // /ofa/PreflightProfiles gives /ofa/PreflightProfiles/PreflightProfileList.xml, while
        // /ofa/Actions gives /ofa/Actions/ActionList.xml.
        if( dir.getPath().indexOf(PREFLIGHT_FOLDER_NAME) == - 1){ //Not PreflightProfiles
            this.mFilePath = new File(dir,ACTION_FILE_NAME);
        } else {
            this.mFilePath = new File(dir,PRE_FILE_NAME);
        }

        // Starts empty for both kinds of list; only initialize fills it, and only for a preflight
        // list.
        this.mPreflightProfileMap = new HashMap();

    }
    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.pitstop.PitStop#getPitStopNameList()
     */
    public String[] getPitStopNameList() {
        // toArray gives a new array, so a caller changing it leaves the list untouched.
        return (String[])this.mPitStopNameList.toArray(new String[0]);
    }

    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.pitstop.PitStop#getPitStopPathList()
     */
    public String[] getPitStopPathList() {
        return (String[])this.mPitStopPathList.toArray(new String[0]);
    }
    

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.pitstop.PitStop#getPitStopCommentList()
     */
    public String[] getPitStopCommentList() {
        return (String[])this.mPitStopCommentList.toArray(new String[0]);
    }
    

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.pitstop.PitStop#getPreflightProfileMap()
     */
    public Map getPreflightProfileMap(){

        // Returns the live map, not a copy; entries that PitStopCreator appends or removes after
        // load are not added to or taken from it.
        return this.mPreflightProfileMap;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.pitstop.PitStop#getPitStopPath(java.lang.String)
     */
    public String getPitStopPath(String pitstop) {
        // Linear search for the first equal name; a null argument never equals a name, so it falls
        // through to "". The path comes from the same index in the path list, so an entry appended
        // before setPath was called gives null here.
        if(this.mPitStopNameList != null){
            for(int i=0; i< this.mPitStopNameList.size(); i++){
                    if( ((String)this.mPitStopNameList.get(i)).equals(pitstop) ){
                        if(this.mPitStopPathList != null && this.mPitStopPathList.size() != 0){
                            return (String)this.mPitStopPathList.get(i);
                        }else{
                            return "";
                        }
                    }
            }
        } 
        return "";
    }

    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.ofa.pitstop.PitStop#getPitStopComment(java.lang.String)
     */
    public String getPitStopComment(String pitstop) {
        if(this.mPitStopNameList != null){
            for(int i=0; i< this.mPitStopNameList.size(); i++){
                    if( ((String)this.mPitStopNameList.get(i)).equals(pitstop) ){
                        // An action list keeps no comments, so this branch gives "" for any name
                        // that is found.
                        if(this.mPitStopCommentList != null && this.mPitStopCommentList.size() != 0){
                            return (String)this.mPitStopCommentList.get(i);
                        }else{
                            return "";
                        }
                    }
            }
        } 
        return "";
    }

    
    /**
     * ActionList.xml、もしくはPreflightProfileList.xmlを読み込みます。
     * <p>
     * 設定されたpathを用いてファイルをパースします。<br>
     * PitStopCreatorの各メソッドは未ロードを自分で検査しているので自動的にロードされます。
     * @exception OfaException
     *          ファイルが見つからなかった場合<br>
     *          ファイルが読み込めなかった場合<br>
     *          ファイルの解析でエラーが起こった場合<br>
     */
    public void load() throws OfaException{
        try {
            // The parser object is replaced first. initialize then adds to the lists without
            // clearing them, so a second load lists each entry twice.
            this.mRlxParameterFileList = new RlxParameterFileList(mFilePath);
            initialize();

        }catch(IOException ioe){
            // An IOException is split by whether the file exists: 3 when it exists but could not
            // be read, 1 when it is missing, which PitStopCreator.appendPitStopName turns into an
            // empty list.
            if( mFilePath.exists() ){
                throw new OfaException(3);
            }else{
                throw new OfaException(1);
            }
        } catch (SAXException e) {
            // Both kinds of parse error share code 2.
            throw new OfaException(2);
        }catch (ParserConfigurationException e) {
            throw new OfaException(2);
        } 
    }

    /**
     * PitStop名を実際のPitStop構造体の配列から取り出してから
     * このクラが保持するのリストに移し変えます。
     * <p>
     * load()から呼び出されます。
     */
    private void initialize(){
        RlxParameterFile[] actions = this.mRlxParameterFileList.getParameterFile();
        
        for(int i=0;i<actions.length;i++){
            mPitStopNameList.add( actions[i].getName() );
            mPitStopPathList.add( actions[i].getPath() );
            //コメントを取り扱う
            if( this.mFilePath.getPath().indexOf(PREFLIGHT_FOLDER_NAME) !=  -1){ //PreFlight
                this.mPitStopCommentList.add( actions[i].getComment() );
                this.mPreflightProfileMap.put(actions[i].getName(), actions[i].getComment());
            } 
        }        
    }

}
