/*
 * Holds one log entry as a tree: six string attributes, a list of HJJMF children, a list of nested
 * LogInfo children, and a file path that is kept outside the XML. parse turns an XML string whose
 * root is LogInfo into this tree by handing the root to init, and makeTextDocument writes the tree
 * back as text. The getPostJMF methods read the first and second JMF children. The satisfy methods
 * test those children against time and user filters. The lists are shared by reference through the
 * get and set methods, so an edit made through either side is seen by both.
 */
package jp.co.pelvalix.egl.hjapi.config.log;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.hjapi.HJConst;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJCommand;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJJMF;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Logエントリに登録する情報を持つクラスです。
 */
public class LogInfo extends HJEntity implements HJConst{
    /**
     * Tag name checked as the root in parse, used for nested children in setChildNode, and written
     * around the text in makeTextDocument.
     */
    public static final String NODE_LOGINFO = "LogInfo";
    //属性
    public static final String ATT_CLASS = "Class";
    public static final String ATT_METHOD= "Method";
    public static final String ATT_TYPE = "Type";
    public static final String ATT_TIME = "Time";
    public static final String ATT_ID   = "ID";
    /**
     * Attribute name for the processing time, which SearchUserOperation sets on paired entries as
     * the difference of their Time values.
     */
    public static final String ATT_PROCTIME = "ProcessTime";
    //子のJMF
    public static final String NODE_JMF = "JMF";

    //属性保持
    private String mClass = null;
    private String mMethod= null;
    private String mType  = null;
    private String mTime  = null;
    private String mID    = null;
    //JMF配列
    private List mJMFList = new ArrayList();
    //LogInfo配列
    private List mLogList = new ArrayList();
    //LogInfoが属しているファイル名
    private String mLogFilePath = null;
    
    //処理時間
    private String mProcessTime = null;
    
    /**
     * コンストラクタ
     */
    public LogInfo(){
        // Passes the tag name to HJEntity with an empty second argument; both lists start empty
        // from their field initializers.
        super(NODE_LOGINFO,"");
    }
    
    /**
     * LogInfoの情報を抹消
     */
    public void clear(){
        // Resets every attribute except the log file path, which stays as it was.
        mClass = null;
        mMethod= null;
        mType  = null;
        mTime  = null;
        mID    = null;
        mProcessTime = null;
        
        // The lists are emptied in place, so anyone holding them from getNodeJMFList or
        // getNodeLogList sees them empty too.
        mJMFList.clear();
        mLogList.clear();
    }
    
    /**
     * 子オペレーションを追加する
     * 
     * @param inChild 追加するLogInfo
     */
    public void addChildLogInfo(LogInfo inChild){
        // Adds the same object, not a copy; duplicates are allowed.
        mLogList.add(inChild);
    }
    
    /**
     * 子オペレーションを追加する
     * 
     * @param inChildList 追加するLogInfoのList
     */
    public void addChildLogInfo(List inChildList){
        LogInfo log = null;
        // Every element must be a LogInfo or the cast throws, and the elements already added stay
        // in place.
        for( int i=0; i<inChildList.size(); i++ ){
            log = (LogInfo)inChildList.get(i);
            mLogList.add( log );
        }
    }

    /**
     * 子オペレーションを追加する
     * 
     * @param inChild 追加するHJJMF
     */
    public void addChildJMF(HJJMF inChild){
        mJMFList.add(inChild);
    }
    
    /**
     * 子オペレーションを追加する
     * 
     * @param inChildList 追加するHJJMFのList
     */
    public void addChildJMF(List inChildList){
        HJJMF jmf = null;
        for( int i=0; i<inChildList.size(); i++ ){
            // Every element must be an HJJMF; the elements are shared with the caller's list, not
            // copied.
            jmf = (HJJMF)inChildList.get(i);
            mJMFList.add( jmf );
        }
    }
    
    /**
     * 子オペレーションを追加する(LogInfo子持ち用)
     * 
     * @param inChild 追加するLogInfo
     */
    public void addChildJMF(LogInfo inChild){
        // Takes over the child's HJJMF entries, not the child itself, so the same HJJMF objects
        // sit in both lists.
        addChildJMF(inChild.getNodeJMFList());
    }
    
    /**
     * 子を削除する
     * 
     * @param inChild 削除するLogInfo
     */
    public void deleteChildLogInfo(LogInfo inChild){
        // List.remove drops only the first element equal to the argument, and does nothing if
        // there is none.
        mLogList.remove(inChild);
    }

    /**
     * 子を削除する
     * 
     * @param inChildList 削除するList
     */
    public void deleteChildLogInfo(List inChildList){
        LogInfo log = null;
        for( int i=0; i<inChildList.size(); i++ ){
            log = (LogInfo)inChildList.get(i);
            mLogList.remove( log );
        }
    }
    
    /**
     * 子を削除する
     * 
     * @param inChild 削除するHJJMF
     */
    public void deleteChildJMF(HJJMF inChild){
        mJMFList.remove(inChild);
    }

    /**
     * 子を削除する
     * 
     * @param inChildList 削除するList
     */
    public void deleteChildJMF(List inChildList){
        HJJMF jmf = null;
        for( int i=0; i<inChildList.size(); i++ ){
            jmf = (HJJMF)inChildList.get(i);
            mJMFList.remove( jmf );
        }
    }
    
    /**
     * 属性Classを取得する
     * 
     * @return 属性Classの値
     */
    public String getAttClass(){
        return mClass;
    }
    
    /**
     * 属性Methodを取得する
     * 
     * @return 属性Methodの値
     */
    public String getAttMethod(){
        return mMethod;
    }
    
    /**
     * 属性Typeを取得する
     * 
     * @return　属性Typeの値
     */
    public String getAttType(){
        return mType;
    }
    
    /**
     * 属性IDを取得する
     * 
     * @return　属性IDの値
     */
    public String getAttID(){
        return mID;
    }
    
    /**
     * 属性Timeを取得する
     * 
     * @return 属性Timeの値
     */
    public String getAttTime(){
        return mTime;
    }
    
    /**
     * Returns the ProcessTime attribute as a string, or null when it was never set.
     */
    public String getAttProcessTime(){
        return mProcessTime;
    }
    
    /**
     * 属性Timeの値をlong型で取得する
     * 
     * @return 属性Timeの値(long型)
     */
    public long getAttDateLong(){
        // Time is parsed as a decimal long; a null value and text that is not a number both give
        // -1, so -1 stands for a missing and for an unreadable value alike.
        long retLong = -1;
        
        if( mTime == null )return -1;
        try{
            retLong = (new Long(mTime)).longValue();
        } catch (Exception e){
            return -1;
        }
        return retLong;
    }
    
    /**
     * 子のHJJMFの配列を取得する
     * 
     * @return HJJMFの配列
     */
    public List getNodeJMFList(){
        // Returns the live list, not a copy.
        return mJMFList;
    }
    
    /**
     * 子LogInfoの配列を取得する
     * 
     * @return LogInfoの配列
     */
    public List getNodeLogList(){
        return mLogList;
    }
    
    /**
     * このLogInfoが属しているファイルのパスを取得する
     * 
     * @return LogInfoが属しているファイルのパス
     */
    public String getAttLogFilePath(){
        return mLogFilePath;
    }
    
    /**
     * Post-PreflightとPost-Queryから日時を取得する
     * 
     * @return Post-PreflightとPost-Queryから日時
     */
    public Calendar getPostJMFDate(){
        // Reads the timestamp of the first JMF child only, and returns null when there are no JMF
        // children.
        if( mJMFList.size() <= 0 )return null;
        HJJMF jmf = (HJJMF)mJMFList.get(0);
        return jmf.getAttTimeStamp();
    }
    
    /**
     * Post-PreflightとPost-Queryからユーザー名を取得する
     * 
     * @return Post-PreflightとPost-Queryからユーザー名
     */
    public String getPostJMFUserName(){
        if( mJMFList.size() <= 0 )return null;
        HJJMF jmf = (HJJMF)mJMFList.get(0);
        // Precondition: the first JMF has at least one command, since get(0) is called without a
        // size check.
        List commandArray = jmf.getAttCommandArray();
        HJCommand command = (HJCommand)commandArray.get(0);
        return command.getAttUser();
    }

    /**
     * Post-PreflightとPost-Queryからその操作を実行したサーバー名を取得する
     * 
     * @return Post-PreflightとPost-Queryからサーバー名
     */
    public String getPostJMFServerName(){
        if( mJMFList.size() <= 0 )return null;
        HJJMF jmf = (HJJMF)mJMFList.get(0);
        List commandArray = jmf.getAttCommandArray();
        HJCommand command = (HJCommand)commandArray.get(0);
        return command.getAttHost();
    }
    
    /**
     * Post-PreflightとPost-Queryから操作名を取得する
     * 
     * @return Post-PreflightとPost-Query操作名
     */
    public String getPostJMFType(){
        // Unlike the user and server getters, an empty JMF list or an empty command list yields an
        // empty string.
        if( mJMFList.size() < 1 )return "";
        HJJMF jmf = (HJJMF)mJMFList.get(0);
        List commandArray = jmf.getAttCommandArray();
        if( commandArray.size() <= 0 )return "";
        HJCommand command = (HJCommand)commandArray.get(0);
        return command.getAttType();
    }
    
    /**
     * Post-Preflightのレスポンスを取得する
     * 
     * @return Post-Preflightのレスポンス
     */
    public String getPostJMFResponse(){
        // The response comes from the second JMF child, which SearchUserOperation.parse adds from
        // the later entry with the same ID; with fewer than two children the result is empty.
        if( mJMFList.size() < 2 )return "";
        HJJMF jmf = (HJJMF)mJMFList.get(1);
        List responseArray = jmf.getAttResponseArray();
        if( responseArray.size() <= 0 )return "";
        HJResponse response = (HJResponse)responseArray.get(0);
        // Return code 0 maps to "Success"; any other code, for example 3, gives "Failed:3".
        int res = response.getAttReturnCode();
        if( res == 0 )return "Success";
        return "Failed:" + response.getAttReturnCode();
    }
    
    /**
     * 属性Classを設定する
     * 
     * @param inValue Classに設定する値
     */
    public void setAttClass(String inValue){
        mClass = inValue;
    }
    
    /**
     * 属性Methodを設定する
     * 
     * @param inValue Methodに設定する値
     */
    public void setAttMethod(String inValue){
        mMethod = inValue;
    }
    
    /**
     * 属性Typeを設定する
     * 
     * @param inValue Typeに設定する値
     */
    public void setAttType(String inValue){
        mType = inValue;
    }
    
    /**
     * 属性Timeを設定する
     * 
     * @param inValue Timeに設定する値
     */
    public void setAttTime(String inValue){
        mTime = inValue;
    }
    
    /**
     * 子のHJJMFの配列を設定する
     * 
     * @param inValue 設定するHJJMFの配列
     */
    public void setNodeJMFList(List inValue){
        // Replaces the reference, so later additions go into the caller's list.
        mJMFList = inValue;
    }
    
    /**
     * 子LogInfoの配列を設定する
     * 
     * @param inValue 設定するLogInfoの配列
     */
    public void setNodeLogList(List inValue){
        mLogList = inValue;
    }

    /**
     * このLogInfoが属しているファイルのパスを設定する
     * 
     * @param inValue 設定するパス
     */
    public void setAttLogFilePath(String inValue){
        mLogFilePath = inValue;
    }
    
    /**
     * 属性IDを設定する
     * 
     * @param inValue IDに設定する値
     */
    public void setAttID(String inValue){
        mID = inValue;
    }
    
    public void setAttProcessTime(String inValue){
        mProcessTime = inValue;
    }
    
    /**
     * 引数のlong型のDateに対する比較検討を行う
     * 
     * @param inStart 比較する開始時間
     * @param inEnd   比較する終了時間
     * @return 時間内のログが存在するときtrue
     */
    public boolean satisfyTimeCondition(Calendar inStart, Calendar inEnd){
        // Checks whether any JMF timestamp falls within the range, with both bounds inclusive; an
        // empty JMF list gives false unless both bounds are null.
        HJJMF jmf = null;
        long  target;
        Calendar cal = null;
        
        //どっちも値が無かったら無条件にtrueを返す
        if( inStart == null && inEnd == null )return true;
        
        // Only an end bound: with an end of 1000 ms and child timestamps 1500 then 900, the loop
        // passes on the second child.
        if( inStart == null ){
            long end = inEnd.getTimeInMillis();
            for( int i=0; i<mJMFList.size(); i++ ){
                jmf = (HJJMF)mJMFList.get(i);
                cal = jmf.getAttTimeStamp();
                target = cal.getTimeInMillis();
                
                //対象に含まれていたらOK
                if( target <= end )return true;
            }
        }
        else if( inEnd == null ){
            // Only a start bound: a timestamp at or after the start is enough.
            long start = inStart.getTimeInMillis();
            for( int i=0; i<mJMFList.size(); i++ ){
                jmf = (HJJMF)mJMFList.get(i);
                cal = jmf.getAttTimeStamp();
                target = cal.getTimeInMillis();
                
                //対象に含まれていたらOK
                if( target >= start )return true;
            }
        }
        else{
            // Both bounds: with a start of 100 and an end of 200, timestamps 150 and 200 pass but
            // 201 does not.
            long start = inStart.getTimeInMillis();
            long end = inEnd.getTimeInMillis();
            for( int i=0; i<mJMFList.size(); i++ ){
                jmf = (HJJMF)mJMFList.get(i);
                cal = jmf.getAttTimeStamp();
                target = cal.getTimeInMillis();
                
                //対象に含まれていたらOK
                if( target >= start && target <= end )return true;
            }
        }

        return false;
    }
    
    /**
     * ユーザーが存在するかどうかを調べる
     * 
     * @param inUserName 検索ユーザー名
     * @return 検索ユーザーが存在する場合true
     */
    public boolean satisfyUserNameCondition(String inUserName){
        // A null name matches every entry; otherwise one command in any JMF child whose user
        // equals the name, compared case-sensitively, is enough.
        if( inUserName == null )return true;
        
        HJJMF jmf = null;
        List commandList = null;
        HJCommand command = null;
        for( int i=0; i<mJMFList.size(); i++ ){
            jmf = (HJJMF)mJMFList.get(i);
            commandList = jmf.getAttCommandArray();
            for( int j=0; j<commandList.size(); j++ ){
                command = (HJCommand)commandList.get(j);
                if( inUserName.equals( command.getAttUser() ) )return true;
            }
        }
        
        return false;
    }
    
    public boolean parse(String inStr){
        // Drops earlier content first, so the parsed data never mixes with old attributes or
        // children.
        clear();
        Element root = null;
        
        try{
            // Encodes the text as UTF-8 bytes for the DOM parser, which reads UTF-8 when no
            // declaration names another encoding.
            ByteArrayInputStream  is = new ByteArrayInputStream(inStr.getBytes("UTF-8"));
            DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
            //DOCTYPE宣言(外部エンティティ)を受け付けない
            try{
                dbfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException pce){
                // If the parser does not support the feature flag, entity references are left
                // unexpanded instead of DOCTYPE being rejected.
                dbfactory.setExpandEntityReferences(false);
            }
            DocumentBuilder builder = dbfactory.newDocumentBuilder();
            Document doc = builder.parse(is);
            root = doc.getDocumentElement();
            // Any other root tag gives false, leaving the object as clear left it.
            if( !root.getTagName().equals(NODE_LOGINFO) )return false;
            // The result of init, inherited from HJEntity, becomes the result; every exception,
            // including a malformed document, becomes false.
            return init( root );
            
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Maps each known attribute name to its setter, comparing names exactly; any other name is
     * ignored, and the log file path has no attribute name here, so it is never set from XML.
     */
    public void setAttribute(String att, String value) {
        if( att.equals(ATT_CLASS) ){
            setAttClass( value );
        }
        else if( att.equals(ATT_METHOD)){
            setAttMethod( value );
        }
        else if( att.equals(ATT_TYPE) ){
            setAttType( value );
        }
        else if( att.equals(ATT_TIME) ){
            setAttTime( value );
        }
        else if( att.equals(ATT_ID) ){
            setAttID( value );
        }
        else if( att.equals(ATT_PROCTIME) ){
            setAttProcessTime( value );
        }
        //ignore
    }

    public boolean setChildNode(Element inChild)
            throws ServiceImplException {
        // A JMF element becomes a new HJJMF and a LogInfo element becomes a nested LogInfo, each
        // filled by its own init and appended in order; any other element returns false and is not
        // kept.
        String childNodeName = inChild.getNodeName();
        if( childNodeName.equals( NODE_JMF ) ){
            HJJMF newObj = new HJJMF();
            newObj.init( inChild );
            mJMFList.add( newObj );
            
            return true;
        }
        else if( childNodeName.equals(NODE_LOGINFO) ){
            LogInfo newObj = new LogInfo();
            newObj.init( inChild );
            mLogList.add( newObj );
            
            return true;
        }
        //ignore
        return false;
    }

    /**
     * Writes attributes in the order Class, Method, Type, ID, Time, ProcessTime, leaving out null
     * ones; for example Class A and Time 5 with no children give <LogInfo Class="A" Time="5">, a
     * newline, and the closing tag.
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE_LOGINFO);
        if( mClass != null ){
            retStr.append(" " + ATT_CLASS + "=\"" + mClass + "\"");
        }
        if( mMethod != null ){
            retStr.append(" " + ATT_METHOD + "=\"" + mMethod + "\"");
        }
        if( mType != null ){
            retStr.append(" " + ATT_TYPE + "=\"" + mType + "\"");
        }
        if( mID != null ){
            retStr.append(" " + ATT_ID + "=\"" + mID + "\"");
        }
        if( mTime != null ){
            retStr.append(" " + ATT_TIME + "=\"" + mTime + "\"");
        }
        if( mProcessTime != null ){
            retStr.append(" " + ATT_PROCTIME + "=\"" + mProcessTime + "\"");
        }
        retStr.append(">\n");
        
        // All JMF children come before all nested LogInfo children, so mixed children are written
        // grouped by kind.
        if( mJMFList.size() > 0 ){
            HJJMF obj = null;
            for( int i=0; i<mJMFList.size(); i++ ){
                obj = (HJJMF)mJMFList.get(i);
                retStr.append( obj.makeTextDocument() );
            }
        }
        
        if( mLogList.size() > 0 ){
            LogInfo obj = null;
            for( int i=0; i<mLogList.size(); i++ ){
                obj = (LogInfo)mLogList.get(i);
                // Each nested entry writes its own text, so deeper levels are written by
                // recursion.
                retStr.append( obj.makeTextDocument() );
            }
        }
        
        retStr.append("</" + NODE_LOGINFO + ">\n");

        return retStr.toString();
    }
}
