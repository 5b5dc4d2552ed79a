/*
 * Searches the log files under a folder for entries of one class and method that meet a time range
 * and a user name. search picks candidate files by a creation time taken from the file name and by
 * modification time, loads each file not yet loaded, and filters the second-level entries of every
 * loaded file. load reads a file into mLog, and parse scans it with nextOperation, pairing entries
 * that share an ID into one entry with a processing time. Loaded results stay in mLogInfoList
 * across calls until init clears them. setSearchCondition must be called before search, because
 * nextOperation depends on the target class and method.
 */
package jp.co.pelvalix.egl.hjapi.config.log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Logからユーザーが行った操作を探すクラスです。
 */
public class SearchUserOperation {
    /**
     * Only entries that begin exactly with <LogInfo Class=" are found; an entry whose first
     * attribute is another one is passed over.
     */
    private static final String STARTTAG = "<" + LogInfo.NODE_LOGINFO + " " + LogInfo.ATT_CLASS + "=\"";
    private static final String ENDTAG   = "</" + LogInfo.NODE_LOGINFO + ">";
    
    //Log読み込みの際に使うバッファ
    private int mIndex = 0;
    /**
     * Text of the file being scanned, shared by load, parse and nextOperation; it is set to null
     * when loading fails.
     */
    private String mLog = "";
    //Logフォルダ
    private String mLogFolder = null;
    
    //検索結果の操作リスト
    private List mLogInfoList = new ArrayList();

    //検索時パラメータ
    private SearchCondition mCondition = null;
    /**
     * Copied from the condition in setSearchCondition, so a later change to the condition's side
     * is not seen until the condition is set again.
     */
    private String mTargetClass = null;
    private String mTargetMethod= null;

    public SearchUserOperation(){
    }
    
    /**
     * 初期化を行う
     */
    public void init(){
        // Forgets every loaded file, so the next search reads the files again.
        mLogInfoList.clear();
    }
    
    /**
     * 検索パラメーターを設定する
     * 
     * @param inCondition 検索パラメーター
     */
    public void setSearchCondition(SearchCondition inCondition){
        mCondition = inCondition;
        // inCondition must not be null, since its getters are called at once.
        mTargetClass = mCondition.getTargetClass();
        mTargetMethod = mCondition.getTargetMethod();
    }
    
    /**
     * Logフォルダを取得する
     * 
     * @return Logフォルダのパス
     */
    public String getLogFolder(){
        return mLogFolder;
    }
    
    /**
     * Logフォルダを設定する
     * 
     * @param inPath 設定するフォルダ名
     */
    public void setLogFolder( String inPath ){
        mLogFolder = inPath;
    }
    
    /**
     * ユーザー操作を検索する。
     * 
     * 設定された検索パラメーターに従って、Log履歴の中から
     * 条件に一致するものを探し出す。
     * 
     * Logフォルダ内にある全てのログファイルを対象にするので
     * 検索対象日時が遠い過去の場合、比較的時間がかかる可能性がある。
     * 
     * @return 検索条件を満たすLogの配列
     */
    public LogInfo[] search(){
        // Without a condition or a folder, null is returned, the same result as for no matches.
        if( mCondition == null )return null;
        if( mLogFolder == null )return null;
        
        // A null file list, for a missing folder or no candidates, still lets the files loaded
        // earlier be filtered below.
        File[] fileList = searchFile( mLogFolder, mCondition.mStartDate, mCondition.mEndDate );
        
        LogInfo log = null;
        String filePath = null;
        File file = null;
        boolean isFind = false;
        
        //ログファイルの取得
        if( fileList != null ){
            for( int i=0; i<fileList.length; i++ ){
                filePath = fileList[i].getAbsolutePath();
                isFind = false;
                
                // A file counts as loaded when some stored root has the same absolute path, which
                // keeps repeated searches from adding the same entries twice.
                for( int j=0; j<mLogInfoList.size(); j++ ){
                    log = (LogInfo)mLogInfoList.get(j);
                    if( filePath.equals( log.getAttLogFilePath() ) ){
                        isFind = true;
                        break;
                    }
                }
                //すですでに読み込んであるログは除く
                if( !isFind ){
                    // load fails quietly; a failed file is not stored and is tried again on the
                    // next search.
                    load( filePath );
                }
            }
        }
        
        //時間チェック
        List tmp1LogInfoList = new ArrayList();
        List logInfoList = null;
        // Each stored root holds the entries of one file; only its direct children are tested, and
        // the variable log is reused for those children.
        for( int i=0; i<mLogInfoList.size(); i++ ){
            log = (LogInfo)mLogInfoList.get(i);
            logInfoList = log.getNodeLogList();
            for( int j=0; j<logInfoList.size(); j++ ){
                log = (LogInfo)logInfoList.get(j);
                // Time filtering uses the JMF timestamps of each child, not its Time attribute.
                if( log.satisfyTimeCondition( mCondition.mStartDate, mCondition.mEndDate ) ){
                    tmp1LogInfoList.add( log );
                }
            }
        }
        
        //ユーザーチェック
        List tmp2LogInfoList = new ArrayList();
        for( int i=0; i<tmp1LogInfoList.size(); i++ ){
            log = (LogInfo)tmp1LogInfoList.get(i);
            if( log.satisfyUserNameCondition( mCondition.mUserName ) ){
                tmp2LogInfoList.add( log );
            }
        }
        
        // No match yields null rather than an empty array.
        if( tmp2LogInfoList.size() <= 0 )return null;
        LogInfo[] retList = new LogInfo[tmp2LogInfoList.size()];
        for( int i=0; i<tmp2LogInfoList.size(); i++ ){
            retList[i] = (LogInfo)tmp2LogInfoList.get(i);
        }
        return retList;
    }
    
    /**
     * ログファイルを読み込み、LogInfoを生成する
     * 
     * @param inLogFile ログファイル
     */
    private void load(String inLogFile){
        FileReader reader = null;
        BufferedReader bufRead = null;
        
        //ログデータの読み込み
        try{
            File file = new File(inLogFile);
            // The buffer is sized from the file length in bytes and filled by one read call into
            // chars.
            int len = (int)file.length();
            char[] data = new char[len];
            reader = new FileReader( inLogFile );
            bufRead = new BufferedReader(reader);
            bufRead.read(data);
            mLog = new String(data);
            bufRead.close();
            reader.close();
            
            //パース
            LogInfo ret = parse();
            if( ret != null )
            {
               ret.setAttLogFilePath( inLogFile );
            }
        } catch (Exception ex){
            // Setting mLog to null makes a later nextOperation throw instead of scanning old text.
            mLog = null;
        }
    }

    /**
     * Logの内容を解析する。
     * 
     * @return 成功した場合、LogInfoを返す。失敗した場合nullを返す
     */
    private LogInfo parse(){
        //次のログ情報をとってくる
        String  message = null;
        StringBuffer logInfoStr = new StringBuffer();
        
        try{
            // Scanning restarts at the beginning of mLog for each file.
            mIndex = 0;
            logInfoStr = new StringBuffer();
            // The matched entries are wrapped in one outer LogInfo element so that the text has a
            // single root for the DOM parser.
            logInfoStr.append("<" + LogInfo.NODE_LOGINFO + ">");
            while( (message = nextOperation()) != null ){
                logInfoStr.append( message );
            }
            logInfoStr.append("</" + LogInfo.NODE_LOGINFO + ">");
            
            //パース
            LogInfo tmpLogInfo = new LogInfo();
            LogInfo addLogInfo = new LogInfo();
            // The boolean from LogInfo.parse is not checked; on failure the child list is empty,
            // and an empty root is still stored.
            tmpLogInfo.parse( logInfoStr.toString() );
            
            // logList is the live child list of tmpLogInfo, so deleteChildLogInfo below shrinks
            // the same list that is being walked.
            List logList = tmpLogInfo.getNodeLogList();
            LogInfo  targetLog = null;
            LogInfo  compareLog = null;
            
            String targetID = null;
            String compareID = null;
            List   sameLogList = new ArrayList();
            boolean sameflag = false;
            long    startTime = -1;
            long    endTime   = -1;
            long    procTime  = -1;
            
            LogInfo newObj = null;
            LogInfo log = null;
            
            for( int i=0; i<logList.size(); i++ ){
                sameLogList.clear();
                
                targetLog = (LogInfo)logList.get(i);
                targetID = targetLog.getAttID();
                
                //IDが設定されていなければそのままリストに入れる
                if( targetID != null ){
                    // Only the first later entry with the same ID is taken, so entries pair two at
                    // a time.
                    for( int j=i+1; j<logList.size(); j++ ){
                        compareLog = (LogInfo)logList.get(j);
                        compareID = compareLog.getAttID();
    
                        //IDが等しかったら同じリストに格納
                        if( targetID.equals(compareID) ){
                            sameLogList.add( compareLog );
                            break;
                        }
                    }
                    
                    //IDが等しかった場合
                    if( sameLogList.size() > 0 ){
                        newObj = new LogInfo();
                        // Example: a first entry with Time 1000 and a partner with Time 1250 give
                        // ProcessTime 250; an unreadable Time counts as -1 in the difference.
                        startTime = targetLog.getAttDateLong();
                        //JMFを設定
                        newObj.addChildJMF( targetLog );
                        tmpLogInfo.deleteChildLogInfo( targetLog );
                        
                        log = null;
                        for( int k=0; k<sameLogList.size(); k++ ){
                            log = (LogInfo)sameLogList.get(k);
                            endTime = log.getAttDateLong();
                            newObj.addChildJMF( log );
                            tmpLogInfo.deleteChildLogInfo( (LogInfo)sameLogList.get(k) );
                        }
                        
                        procTime = endTime - startTime;
                        newObj.setAttProcessTime( procTime + "");
                        
                        addLogInfo.addChildLogInfo( newObj );
                        // Both entries were removed from logList, so the next element has moved to
                        // index i, and stepping back makes the loop visit it.
                        i--;
                    }
                }
                else{
                    // Entries without an ID are kept as they are; an entry with an ID but no later
                    // partner reaches neither branch and is left out of the result.
                    addLogInfo.addChildLogInfo( targetLog );
                }
            }
            
            //ログリストに加える
            mLogInfoList.add( addLogInfo );
            
            return addLogInfo;
        } catch( Exception e ){
            return null;
        }
    }
    
    /**
     * 次のオペレーションを検索する
     * 
     * @return 見つかったログ
     * @throws Exception 形式がおかしい場合
     */
    private String nextOperation() throws Exception{
        // mLog is null after a failed load.
        if( mLog == null )throw new Exception("ログメッセージがもともとない");

        int start, end;
        while( true ){
        // Finds the next entry start from mIndex; when there are no more starts, the scan ends
        // with null.
        start = mLog.indexOf(STARTTAG, mIndex);
        if( start < 0 )return null;
        // Moves mIndex into the start tag so that the end search begins after it.
        mIndex = start + STARTTAG.length() - 1;
        
        end   = mLog.indexOf(ENDTAG,mIndex);
        // A start tag without an end tag makes the whole file fail through the exception caught in
        // parse.
        if( end < 0 )throw new Exception("終了タグがない");
        mIndex = end + ENDTAG.length() - 1;
        
        // The returned text runs from the start tag through the full end tag.
        String retStr = mLog.substring(start, end+ENDTAG.length());
        
        //検索パラメータと一致しているか
        if( retStr.indexOf(mTargetClass) >= 0 && retStr.indexOf(mTargetMethod) >= 0 ){
            return retStr;
        }
        //さがしなおし
        }
    }
    
    /**
     * ファイルを検索する
     * 
     * @param inDir   ターゲットとなるディレクトリ名
     * @param inStart 検索対象開始時間
     * @param inEnd   検索対象終了時間
     * @return 見つかったファイルのリスト
     */
    private File[] searchFile(String inDir, Calendar inStart, Calendar inEnd){
        // Walks inDir recursively, passing the same bounds to each subdirectory; a directory that
        // cannot be listed returns null.
        File dir = new File(inDir);
        String[] contents = dir.list();
        List retList = new ArrayList();
        File[] ret;
        File file;
        long start,end,create;
        
        if( contents == null )return null;

        //両方NULLの場合は全部返す
        if( inStart == null && inEnd == null ){
            for (int i = 0; i < contents.length; i++) {
                file = new File( dir, contents[i] );
                if (file.isFile()) {
                    retList.add(file);
                } else if( file.isDirectory() ){
                    ret = searchFile(file.getAbsolutePath(),inStart,inEnd);
                    //ファイルが見つかった場合
                    if( ret != null ){
                        for( int j=0; j<ret.length; j++ ){
                            retList.add(ret[j]);
                        }
                    }
                }
            }
        }
        //スタートがnullの場合
        else if( inStart == null ){
            end = inEnd.getTimeInMillis();
            for (int i = 0; i < contents.length; i++) {
                file = new File( dir, contents[i] );
                if (file.isFile()) {
                    //最終更新日時と比較する
                    if( file.lastModified() <= end || ( (create = getCreateDate( file.getName() )) >= 0 && create <= end ) ){
                        retList.add( file );
                    }
                } else if( file.isDirectory() ){
                    ret = searchFile(file.getAbsolutePath(),inStart,inEnd);
                    //ファイルが見つかった場合
                    if( ret != null ){
                        for( int j=0; j<ret.length; j++ ){
                            retList.add(ret[j]);
                        }
                    }
                }
            }
        }
        //終了がnullの場合
        else if( inEnd == null ){
            start = inStart.getTimeInMillis();
            
            for (int i = 0; i < contents.length; i++) {
                file = new File( dir, contents[i] );
                if (file.isFile()) {
                    //実現時間と比較する
                    create = getCreateDate( file.getName() );
                    // Start bound only: the name must give a creation time, so files with other
                    // names never pass; after that, a creation or modification time at or after
                    // the start is enough.
                    if( create >= 0 && ( create >= start || file.lastModified() >= start ) ){
                        retList.add( file );
                    }
                } else if( file.isDirectory() ){
                    ret = searchFile(file.getAbsolutePath(),inStart,inEnd);
                    //ファイルが見つかった場合
                    if( ret != null ){
                        for( int j=0; j<ret.length; j++ ){
                            retList.add(ret[j]);
                        }
                    }
                }
            }
        }
        //時間設定をしている場合
        else{
            // Both bounds: a creation time from the name is required here as well.
            start = inStart.getTimeInMillis();
            end = inEnd.getTimeInMillis();
            
            for (int i = 0; i < contents.length; i++) {
                file = new File( dir, contents[i] );
                if (file.isFile()) {
                    //実現時間と比較する
                    create = getCreateDate( file.getName() );
                    // With both bounds set, a file qualifies when any test holds, so the set is
                    // broad. The fine filtering happens later in satisfyTimeCondition.
                    if( create >= 0 && (create >= start || file.lastModified() <= end
                            || ( create <= end && file.lastModified() >= start ) )){
                        retList.add( file );
                    }
                } else if( file.isDirectory() ){
                    ret = searchFile(file.getAbsolutePath(),inStart,inEnd);
                    //ファイルが見つかった場合
                    if( ret != null ){
                        for( int j=0; j<ret.length; j++ ){
                            retList.add(ret[j]);
                        }
                    }
                }
            }
        }
        
        // Finding no file gives null, which search treats as nothing new to load.
        if( retList.size() <= 0 )return null;
        File[] retFileList = new File[retList.size()];
        for( int i=0; i<retList.size(); i++ ){
            retFileList[i] = (File)retList.get(i);
        }
        
        return retFileList;
    }
    
    /**
     * ファイル名から作成日時を割り出す
     * HiJobyymmddXhhmiss.txtの形式の名前であること(Xは任意の1文字)
     * 
     * @param inFileName 作成日時を探すファイルの名前
     * @return long型の作成時間
     */
    private long getCreateDate( String inFileName ){
        // Strips the prefix and the extension, leaving yymmdd, one separator character, and
        // hhmiss.
        inFileName = inFileName.replaceAll("HiJob","");
        inFileName = inFileName.replaceAll(".txt","");
        
        try{
            // Any other length, or a part that is not a number, gives -1.
            if( inFileName.length() != 13 )return -1;
            int year,month,day,hour,minutes,second;
            
            year  = (new Integer(inFileName.substring(0,2))).intValue();
            month = (new Integer(inFileName.substring(2,4))).intValue();
            day   = (new Integer(inFileName.substring(4,6))).intValue();
            
            hour  = (new Integer(inFileName.substring(7,9))).intValue();
            minutes=(new Integer(inFileName.substring( 9,11))).intValue();
            second= (new Integer(inFileName.substring(11,13))).intValue();
            // Two-digit years are read as 2000 plus the value, and the month is lowered by one
            // because Calendar months count from zero; the separator character is never read.
            year += 2000;
            month--;
            
            Calendar cal = Calendar.getInstance();
            // The fields are set in the default time zone of Calendar.getInstance.
            cal.set(year, month, day, hour, minutes, second);
            return cal.getTimeInMillis();
        } catch (Exception e){
            return -1;
        }
    }
}
