/*
 * Builds, edits and writes an ActionList.xml or PreflightProfileList.xml held in memory, on top of
 * the lists that PitStopParser fills. appendPitStopName, changePitStopName and removePitStopName
 * each load the file on first use. Each then changes two views together: the RlxParameterFileList
 * that saveAs writes, kept in sorted name order, and the parallel name, path and comment lists,
 * kept in the order entries were added. setPath, and setComment for a preflight list, must be
 * called before appendPitStopName, since it copies whatever they last stored. Nothing reaches disk
 * until save or saveAs runs.
 */
package jp.co.pelvalix.egl.ofa.pitstop;

import java.io.File;
import java.util.Arrays;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egl.ofa.OfaException;
import jp.co.pelvalix.egl.ofa.ParamFileListUtil;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

/**
 * PitStop.xmlを新規作成するクラスです。
 * <p>
 * ActionList.xml及びPreflightProfileList.xmlのデータを作成します。
 * 
 *
 */
public class PitStopCreator extends PitStopParser{
    
    /**
     * Path given to the next appended entry; until setPath is called it is null, and that null is
     * what goes into the path list.
     */
    private String mPitStopPath = null;
    private String mPitStopComment = null;

    /**
     * コンストラクタです。
     * <p>
     * 対象となる一覧ファイルが格納されているパスを指定してPitStopCreatorを作成します。
     * 
     * @param dir Action,PreflightProfileListファイルが格納されているパス
     */
    public PitStopCreator(File dir){
        super(dir);
    }
    
    
    /**
     * PitStop.xmlのパスを設定します。
     * <p>
     * 存在チェックは行いません。
     * 
     * @param pitStopPath PitStop.xmlのパス
     */
    public void setPath(String pitStopPath){
        this.mPitStopPath = pitStopPath;     
    }

    
    /**
     * PitStop.xmlのコメントを設定します。
     * <p>
     * Action, Preflightの区別はしません。<br>
     * 基本的にPreflightのみ設定するようにしてください。
     * @param comment PitStop.xmlのコメント
     */
    public void setComment(String comment){
        this.mPitStopComment = comment;
    }

    
    /**
     * PitStop.xmlを追加します。
     * <p>
     * メモリ上のPitStopParserオブジェクト(ActionList,PreflightProfileList双方)に
     * 引数名のPitStop.xmlを追加します。
     * disk上の実ファイルには変更は行いません。ActionList.xml及びPreflightProfileList.xml
     * 双方もしくはいずれかを変更する場合には、本メソッドのコール後にsaveメソッドを呼んでください。<br>
     * 事前にsetPath()メソッドでpathを、Preflightの場合はsetComment()メソッドでコメントを設定してください。<br>
     * パラメータファイルのリストには、名前をソートした順の位置に挿入されます。
     * 
     * @param pitStopName 追加するPitStopの名前
     * @exception OfaException
     *      すでに同じPitStopnamesが存在する場合
     */
    protected void appendPitStopName(String pitStopName) throws OfaException{
        // Only the first call loads; once mRlxParameterFileList is set, later calls work on memory
        // alone.
        if(mRlxParameterFileList == null){
            // 一覧ファイルがまだない場合は空のリストから始める
            try{
                this.load();
            }catch(OfaException e){
                // Error code 1 is what load throws when the file does not exist, so a missing list
                // starts empty; any other load failure is passed on to the caller.
                if(e.getErrCode() != 1) throw e;
                mRlxParameterFileList = new RlxParameterFileList();
            }
        }

        // Duplicates are refused before any list changes: code 29 for an action list, 31 for a
        // preflight list.
        if(mPitStopNameList.contains(pitStopName)){
            if(isActionFile()){ 
                throw new OfaException(29);
            }else{
                throw new OfaException(31);
            }
        }
        mPitStopNameList.add(pitStopName);

        mPitStopPathList.add(mPitStopPath);
        // An action list keeps no comments, so its getPitStopComment answers "".
        if( !isActionFile() ) mPitStopCommentList.add(mPitStopComment);

        
        // The insert position is the new name's index among all names sorted, the new one
        // included. For names b and d, adding c sorts to b, c, d, so i is 1 and c lands between
        // them. This holds only while the parameter file list is sorted and is as long as the name
        // list was before the add.
        String[] tmp = (String[])mPitStopNameList.toArray(new String[0]);
        Arrays.sort(tmp);
        int i; // ソート後の挿入位置
        for(i=0; i<tmp.length;i++){
            if(pitStopName.equals(tmp[i])) break;    
        }
        RlxParameterFile _file = new RlxParameterFile();
        _file.setName(pitStopName);
        _file.setPath(mPitStopPath); 
        // Only preflight entries get a comment, matching the comment list filled above.
        if( !isActionFile() ) _file.setComment( mPitStopComment );
        mRlxParameterFileList.addParameterFile(i, _file);
    }

    
    /**
     * 表記を変更する(強引だけど)ためのメソッドです。
     * <p>
     * ActionList名・PreflightProfile名共通使用のメソッドです。<br>
     * 配列が別れているので注意して使ってください。
     * 
     * @param def 変更前のPitStopName
     * @param rep 変更後のPitStopName
     * @exception OfaException
     *      変更後のpitStopNameズが既に存在する場合<br>
     *      変更前のpitStopNameが存在しない場合
     */
    protected void changePitStopName(String def, String rep) throws OfaException{
        // Unlike appendPitStopName, a missing file is not turned into an empty list here; load's
        // error reaches the caller.
        if(mRlxParameterFileList == null) this.load();
        
        // Both checks run before anything changes, so a refused rename leaves every list as it
        // was: 30 or 32 when def is absent, 29 or 31 when rep already exists.
        if( !mPitStopNameList.contains(def) ){
            if(isActionFile()){
                throw new OfaException(30);
            }else{
                throw new OfaException(32);
            }
        }
        
        if( mPitStopNameList.contains(rep) ){
            if(isActionFile()){ 
                throw new OfaException(29);
            }else{
                throw new OfaException(31);
            }
        }
        
        // The new entry takes the path and comment last given to setPath and setComment, not those
        // of def, and moves to the end of the name, path and comment lists. Adding before removing
        // does not upset the sorted insert: with a and c, renaming c to b sorts a, b, c, inserts b
        // at 1, then removes c.
        appendPitStopName(rep);
        removePitStopName(def);
    }

    
    /**
     * PitStop名を削除します。
     * <p>
     * メモリ上のPitStopParserオブジェクト(ActionList,PreflightProfileList双方)のから
     * 引数名と一致するPitStopを削除します。
     * disk上の実ファイルには変更は行いません。save, saveAsメソッドを用いて
     * 保存してください。<br>
     * PitStop名のリストからのみ削除され、パス・コメントのリストからは削除されないので注意してください。
     * 
     * @param pitStopName 削除対象のPitStopName
     * @exception OfaException
     *          PitStopNameが存在しない場合
     */
    protected void removePitStopName(String pitStopName) throws OfaException{
        if(mRlxParameterFileList == null) this.load();
        
        if( !mPitStopNameList.contains(pitStopName) ){
            if(isActionFile()){
                throw new OfaException(30);
            }else{
                throw new OfaException(32);
            }
        }

        
        // The position in the sorted parameter file list can differ from the name's position in
        // the insertion-ordered lists, so each is looked up on its own.
        RlxParameterFile[] actions = mRlxParameterFileList.getParameterFile();
        for(int i=0; i<actions.length; i++){
            if( actions[i].getName().equals(pitStopName) ){
                mRlxParameterFileList.removeParameterFile(i);
                // The same index is removed from the name, path and comment lists, so they stay
                // in line. An action list read from a file holds no comments.
                int index = mPitStopNameList.indexOf(pitStopName);
                mPitStopNameList.remove(index);
                mPitStopPathList.remove(index);
                if (index < mPitStopCommentList.size()) {
                    mPitStopCommentList.remove(index);
                }
                break;
            }
        }
    }

    
    /**
     * ActionList.xml, PreflightProfileList.xmlを保存します。
     * <p>
     * メモリ上のPitStopParserオブジェクトの内容をディスク上の
     * ActionList.xml及びPreflightProfileList.xmlに保存します。<br>
     * パスが通っていないもの、ファイルの存在チェック等は各自おこなってください。
     * 
     * @exception OfaException
     *          ファイルの書き込みでエラーが起こった場合<br>
     *          要素の作成でエラーが起こった場合
     */
    protected void save() throws OfaException{
        // Writes back to the file chosen in the constructor, ActionList.xml or
        // PreflightProfileList.xml.
        this.saveAs(mFilePath);
    }
    

    /**
     * 新規ActionList.xml, PreflightProfileList.xmlを作成します。
     * <p>
     * メモリ上のinstanceの内容をファイルに吐き出します。
     * 
     * @param dir 保存先ファイル
     * @exception OfaException
     *          ファイルの書き込みでエラーが起こった場合<br>
     *          要素の作成でエラーが起こった場合
     */
    public void saveAs(File dir) throws OfaException{
        // Writer failures become OfaException carrying the cause's message: code 3 for a
        // TransformerException, 6 for a ParserConfigurationException.
        try {
            ParamFileListUtil.writeAsFile( mRlxParameterFileList, dir );
        } catch (TransformerException e) {
            throw new OfaException(e.getMessage(), 3);
        } catch (ParserConfigurationException e) {
            throw new OfaException(e.getMessage(), 6);
        } 
    }

    
    /**
     * ActionList.xmlかPreflightProfileList.xmlかを判定します。
     * <p>
     * ファイルパスにPreflightProfilesフォルダ名が含まれない場合はActionList.xmlと判定します。
     * 
     * @return 判定結果
     */
    private boolean isActionFile(){
        // Same test as the PitStopParser constructor: a substring search of the whole path. A path
        // such as /ofa/PreflightProfiles/PreflightProfileList.xml counts as preflight; any path
        // without that folder name counts as an action list.
        if( mFilePath.getPath().indexOf(PREFLIGHT_FOLDER_NAME) == - 1){
            return true;
        } else {
            return false;
        }
    }
    
}
