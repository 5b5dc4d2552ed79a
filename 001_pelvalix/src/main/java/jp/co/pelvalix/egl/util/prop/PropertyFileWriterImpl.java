/*
 * Adds in-memory editing and a full rewrite of the file to the property reader. The constructor
 * loads the file and, for each key ending in ".item.attrs", builds an AttrsGroupKey holding that
 * group's record keys. insert, delete and deleteAllRecords then keep three things in step: the
 * group's key list in mAttrsGroupKeyList, the superclass record-key list, and mPropMap. set and
 * setComment change memory only. save rewrites the whole file in getEntryList order, expanding
 * each group into its attrs line followed by one CSV line per record. mSeparateKey holds comments
 * for keys that are not groups.
 */
package jp.co.pelvalix.egl.util.prop;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * プロパティファイルに対する参照・挿入・更新・削除機能を提供します。
 */
public class PropertyFileWriterImpl extends PropertyFileReaderImpl implements PropertyFileWriter {

    /** クラス名 */
    private static final String CLASS_NAME = "PropertyFileWriterImpl";

    /**
     * 属性グループ(XXXX.item.attrs,XXXX.attrs)-レコードの情報を保持するリスト
     */
    private List mAttrsGroupKeyList  = new ArrayList();

    /**
     * コメントのみのエントリを保持するリスト
     */
    private List mSeparateKey = new ArrayList();

    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
    // public method
    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    // ---------------------------------------------------------------
    /**
     * コンストラクタ
     *
     * @param inFilePath ファイルパス
     * @throws IOException IOに失敗した場合
     */
    public PropertyFileWriterImpl(String inFilePath) throws IOException {
        super();
        // The prefix is set before loading, and writeLine puts mCommentStr in front of every
        // comment that save writes, so saved comments start with "#".
        setCommentStr("#");
        load(inFilePath);

        Map attrsKeys = getEndsWith(".item.attrs");
        Iterator ite = attrsKeys.keySet().iterator();
        while(ite.hasNext()){
            String attrsKey = (String)ite.next();
            // Cuts the key at its last ".attrs" to get the group key, e.g. "menu.item.attrs" gives
            // "menu.item"; save later rebuilds the attrs line as group + ".attrs".
            String group = attrsKey.substring(0, attrsKey.lastIndexOf("."+"attrs"));
            // Only groups found this way get an AttrsGroupKey, so insert, delete and setComment
            // treat any other group as unknown.
            createGroupKey(group, getRecordKeys(group));
        }

    }

    // ---------------------------------------------------------------
    /**
     * 指定したキーに対応する値を返します。<br>
     * 該当するエントリがない場合はnullを返します。
     *
     * @param inKey キー
     * @return 指定したキーに対応する値、該当するエントリがない場合はnull
     */
    public String get(String inKey){
        // save uses this for plain entries and for the attrs lines of groups.
        return getValue(inKey);
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループに属するキーの情報を取得します。
     *
     * @param inGroupKey
     *            属性グループのキー
     * @return キーの配列。
     */
    public String[] getRecordKeys(String inGroupKey){
        return super.getRecordKeys(inGroupKey);
    }

    // ---------------------------------------------------------------
    /**
     * エントリに設定されている値を取得します。<br>
     *
     * @param inGroupKey
     *            属性グループのキー
     * @return 該当する値
     */
    public Map getRecordValue(String inGroupKey){
        Map map = super.getRecordValue(inGroupKey);
        return map;
    }

    // ---------------------------------------------------------------
    /**
     * 指定したキーに対応する値をセットします。<br>
     * 存在していないキーを指定した場合、指定したキーのエントリが新規追加されます。<br>
     *
     * @param inKey キー
     * @param inValue 値
     */
    public void set(String inKey, String inValue){
        String logStr = "args[inKey:" + inKey + ", inValue:" + inValue + "]";
        LoggerHolder.getLogger().notice(
                new LogMessage(logStr, "set(String, String)", CLASS_NAME));

        // A null key is ignored. Otherwise the value replaces whatever mPropMap held for the key.
        if (null != inKey) {
            mPropMap.put(inKey, inValue);
        }
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループを構成する値をセットします。
     *
     * @param inKey
     *            属性グループのキー
     * @param inItemKey
     *            カラムのキー
     * @param inValue
     *            値
     */
    public void set(String inKey, String inItemKey, String inValue){
        String logStr = "args[inKey:" + inKey + ", inItemKey:" + inItemKey + ", inValue:" + inValue + "]";
        LoggerHolder.getLogger().notice(
                new LogMessage(logStr, "set(String, String, String)", CLASS_NAME));

        // inKey names a record, e.g. "menu.item.2". Its map is fetched, changed in place and
        // stored back, so getRecordValue must return a modifiable map for that key.
        if ((null != inKey) && (null != inItemKey)) {
            Map temp = getRecordValue(inKey);
            temp.put(inItemKey, inValue);
            mPropMap.put(inKey, temp);

        }
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループにエントリを新規追加します。<br>
     *
     * @param inGroupKey 属性グループのキー
     * @param inKey      指定したキーの次の位置に新規追加します。<br>
     *                   nullの場合は最終行に追加。
     * @param inRecord   Map
     * @return 追加したキーを返します。
     */
    public String insert(String inGroupKey, String inKey, Map inRecord){
        String rtn = null;
        String logStr = "args[inGroupKey:" + inGroupKey + ", inKey:" + inKey + ", inRecord:" + inRecord + "]";
        LoggerHolder.getLogger().notice(
                new LogMessage(logStr, "insert(String, String, Map)", CLASS_NAME));

        // A null group key makes insert return null without changing anything.
        if (null != inGroupKey) {

            AttrsGroupKey temp = null;
            // temp is reset on every mismatch so that it ends up null when no group matches;
            // without this it would keep the last group in the list.
            for (int i = 0; i < mAttrsGroupKeyList.size(); i++) {
                temp = (AttrsGroupKey)mAttrsGroupKeyList.get(i);
                String gKey = temp.getKey();
                if (inGroupKey.equals(gKey)) {
                    break;
                } else {
                    temp = null;
                }
            }

            if (null != temp) {
                // indexの採番
                int index = this.getNewIndex(temp.getKeyList());
                String newKey = this.createIndexKey(inGroupKey, index);

                // 属性グループにグルーピングされたキーのリスト
                List propRecordList = getRecordKeyList(inGroupKey);

                boolean bool;
                // With no anchor the key goes to the end of both lists. With an anchor, the
                // record-key list is changed only if the group accepted the insert and the anchor
                // is in that list.
                if (null == inKey) {
                    bool = temp.addKey(newKey);
                    propRecordList.add(newKey);
                } else {
                    bool = temp.insertKey(inKey, newKey);
                    int idx = propRecordList.indexOf(inKey);
                    if (bool && 0<=idx) {
                        propRecordList.add(idx + 1, newKey);
                    }
                }

                // レコードの情報を格納
                if (bool) {
                    // A null record becomes an empty map, so save still writes a line of empty
                    // fields, e.g. "menu.item.3=," for two attrs.
                    if (null == inRecord) {
                        inRecord = new Hashtable();
                    }
                    mPropMap.put(newKey, inRecord);

                    // Stays null when the group is unknown or the group refuses the key.
                    rtn = newKey;
                }
            }
        }
        return rtn;
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループの末尾にエントリを新規追加します。
     *
     * @param inGroupKey 属性グループのキー
     * @param inRecord Map
     * @return 追加したキーを返します。
     */
    public String append(String inGroupKey, Map inRecord){
        return insert(inGroupKey, null, inRecord);
    }

    // ---------------------------------------------------------------
    /**
     * エントリを削除します。<br>
     *
     * @param inKey キー
     */
    public void delete(String inKey){

        // keys[0] is used as the group part of the record key. A null result means the key is not
        // a record, and nothing is deleted.
        String[] keys = getKeyAndIndex(inKey);
        String logStr = "args[inKey:" + inKey + "]";
        LoggerHolder.getLogger().notice(
                new LogMessage(logStr, "delete(String)", CLASS_NAME));
        if (null != keys) {

            AttrsGroupKey temp = null;
            // Same search as in insert: temp is reset on mismatch so no match leaves it null.
            for (int i = 0; i < mAttrsGroupKeyList.size(); i++) {
                temp = (AttrsGroupKey)mAttrsGroupKeyList.get(i);
                String gKey = temp.getKey();
                if (keys[0].equals(gKey)) {
                    break;
                } else {
                    temp = null;
                }
            }
            // mPropMap and the record-key list are changed only after the group itself has removed
            // the key, so the three structures stay consistent.
            if (null != temp && temp.delete(inKey)) {
                mPropMap.remove(inKey);
                List propRecordList = getRecordKeyList(temp.getKey());
                propRecordList.remove(inKey);
            }
        }
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループのエントリをすべて削除します。<br>
     *
     * @param inGroupKey 属性グループのキー
     */
    public void deleteAllRecords(String inGroupKey){
        String logStr = "args[inGroupKey:" + inGroupKey + "]";
        LoggerHolder.getLogger().notice(new LogMessage(logStr, "deleteAllRecords(String)", CLASS_NAME));
        if (null != inGroupKey) {

            AttrsGroupKey targetGroup = null;
            for (int i = 0; i < mAttrsGroupKeyList.size(); i++) {
                AttrsGroupKey temp = (AttrsGroupKey)mAttrsGroupKeyList.get(i);
                String gKey = temp.getKey();
                if (inGroupKey.equals(gKey)) {
                    targetGroup = temp;
                    break;
                }
            }

            if (null != targetGroup) {
                // Loops over the array from getRecordKeys instead of the list it removes from, so
                // the removals do not shift the positions the loop still has to visit.
                String[] keys = getRecordKeys(inGroupKey);
                List recordKeyList = getRecordKeyList(inGroupKey);
                for(int i=0;i<keys.length;i++){
                    boolean bool = targetGroup.delete(keys[i]);
                    if (bool) {
                        mPropMap.remove(keys[i]);
                        recordKeyList.remove(keys[i]);
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------
    /**
     * エントリにコメントをセットします。
     *
     * @param inKey キー
     * @param inComment コメント
     */
    public void setComment(String inKey, String inComment){
        // A null key is ignored and nothing is logged. A null or empty comment is stored but
        // writeLine never prints it.
        if (null != inKey) {
            AttrsGroupKey targetGroup = null;
            for (int i = 0; i < mAttrsGroupKeyList.size(); i++) {
                AttrsGroupKey temp = (AttrsGroupKey)mAttrsGroupKeyList.get(i);
                if (inKey.equals(temp.getKey())) {
                    targetGroup = temp;
                    break;
                }
            }
            // A group key stores the comment on the group, and save prints it above the group's
            // attrs line.
            if (null != targetGroup) {
                targetGroup.setComment(inComment);
            } else {
                // Each call with a non-group key adds a new SeparateKey. save uses the first one
                // in the list whose key matches.
                SeparateKey newOne = new SeparateKey(inKey);
                newOne.setComment(inComment);
                mSeparateKey.add(newOne);
            }
        }
    }

    // ---------------------------------------------------------------
    /**
     * 更新されたプロパティファイルを保存します。
     */
    public void save() throws IOException {

        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        PrintWriter printWriter = null;

        try {
            // FileWriter truncates the file at mFilePath and writes in the platform default
            // charset.
            fileWriter = new FileWriter(mFilePath);
            bufferedWriter = new BufferedWriter(fileWriter);
            printWriter = new PrintWriter(bufferedWriter);

            List allKeys = getEntryList();
            for(int i=0;i<allKeys.size();i++){
                String allKey = (String)allKeys.get(i);
                List targetKeys = new ArrayList();
                String comment = null;

                SeparateKey targetSep = null;
                // By default an entry writes as the single line for its own key. The group branch
                // below replaces this with the attrs key plus the group's records.
                targetKeys.add(allKey);
                for (int j = 0; j < mSeparateKey.size(); j++) {
                    SeparateKey item = (SeparateKey)mSeparateKey.get(j);
                    if (allKey.equals(item.getKey())) {
                        targetSep = item;
                        break;
                    }
                }

                // A SeparateKey match takes precedence, so that entry is written as one line with
                // its separate comment and is never expanded as a group.
                if(null==targetSep){
                    for (int j = 0; j < mAttrsGroupKeyList.size(); j++) {
                        AttrsGroupKey item = (AttrsGroupKey)mAttrsGroupKeyList.get(j);
                        if (allKey.equals(item.getKey())) {
                            targetKeys.clear();
                            targetKeys.add(allKey.concat(".").concat("attrs"));
                            targetKeys.addAll(item.getKeyList());
                            comment = item.getComment();
                            break;
                        }
                    }
                }else{
                    comment = targetSep.getComment();

                }

                for(int j=0;j<targetKeys.size();j++){
                    String target = (String)targetKeys.get(j);
                    String value = null;

                    String[] keys = getKeyAndIndex(target);
                    // Plain keys (no index part) and attrs lines take their value from get. A
                    // blank line goes before every attrs line, and before any later entry that has
                    // a comment.
                    if ((null != keys && null==keys[1]) || target.endsWith(".item.attrs") ) {
                        value = get(target);
                        if ((0<i && null!=comment) || target.endsWith(".item.attrs") ) {
                            printWriter.println();
                        }
                    } else if (null != keys && null!=keys[1]) {
                         // Records take the group's comment from the previous iteration, so it is
                         // cleared here. The comment is then printed once, above the attrs line,
                         // and never above a record.
                         comment = null;
                         // allKey is the group key, so the columns come from "<group>.attrs". For
                         // example, attrs "name,url" and record {name=Top} give
                         // "menu.item.1=Top,".
                         value = createCSVValue(allKey, getRecordValue(target));
                    }

                    writeLine(target, value, comment, printWriter);
                }
            }

            // PrintWriter hides write errors. checkError flushes the stream and reports them, so a
            // failed write still reaches the catch block.
            if (printWriter.checkError()) {
                throw new IOException();
            }
            // Closing the PrintWriter already closes the writers beneath it; the other two close
            // calls do nothing more.
            printWriter.close();
            bufferedWriter.close();
            fileWriter.close();
            String logStr = mFilePath + " was updated.";
            LoggerHolder.getLogger().notice(
                    new LogMessage(logStr, "save()", CLASS_NAME));

        } catch (Exception e) {
            // 文字列リソースなし

            if (null != printWriter) {
                // Any failure, including the checkError one, closes whatever was opened, logs the
                // path, and is rethrown as a new IOException.
                printWriter.close();
            }
            if (null != bufferedWriter) {
                bufferedWriter.close();
            }
            if (null != fileWriter) {
                fileWriter.close();
            }
            String logStr = "Failed in the preservation of the file. [mFilePath:" + mFilePath + "]";
            LoggerHolder.getLogger().notice(
                    new LogMessage(logStr, "save()", CLASS_NAME));
            throw new IOException();
        }
    }
    // ---------------------------------------------------------------
    /**
     * 1行分の文字列をプロパティファイルに書き込むための形式にします。
     *
     * @param inKey キー
     * @param inValue 値
     * @return 文字列
     */
    private String createLine(String inKey, String inValue){

        // A null key gives null, so writeLine prints nothing. A null value gives "key=".
        String rtn = null;
        // key
        if (null != inKey) {

            rtn = inKey.concat("=");

            // value
            if (null != inValue) {
                rtn = rtn.concat(inValue);
            }
        }
        return rtn;
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループのキーとindexからエントリのキーを生成します。
     *
     * @param inGroupKey 属性グループのキー
     * @param inIndex index
     * @return 生成したキーの文字列
     */
    private String createIndexKey(String inGroupKey, int inIndex){
        String rtn = null;
        // Gives null for a null or empty group or an index below 1. ("menu.item", 3) gives
        // "menu.item.3".
        if ((null != inGroupKey) && !"".equals(inGroupKey) && 0 < inIndex) {
            rtn = inGroupKey.concat(".").concat(String.valueOf(inIndex));
        }
        return rtn;
    }

    // ---------------------------------------------------------------
    /**
     * 引数Mapに設定された値をCSV用の形式にして返します。
     *
     * @param inKey キー
     * @param inRecord Map
     * @return 文字列
     */
    private String createCSVValue(String inKey, Map inRecord){
        String rtn = null;
        if ((null != inKey) && (null != inRecord)) {
            // attrsの設定値をStringの配列に変換
            String attrsKey = inKey.concat(".").concat("attrs");
            String attrs = (String)mPropMap.get(attrsKey);
            String[] array = getToken(attrs, ",");

            StringBuffer sb = new StringBuffer();
            // Mapから該当するkeyの値を取得し、文字列バッファに追加します。
            for (int i = 0; i < array.length; i++) {
                // Mapから値を取得
                String tempValue = (String)inRecord.get(array[i]);
                if (null != tempValue) {
                    sb.append(tempValue);
                }
                if (i < array.length - 1) {
                    sb.append(",");
                }
            }
            rtn = new String(sb);
        }
        return rtn;
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループのキーと属性グループに属するレコードの情報のリストを保持します。<br>
     * @param inGroupKey　属性グループのキー
     * @param inKeys エントリのキーの配列
     */
    private void createGroupKey(String inGroupKey, String[] inKeys) {
        if (null != inGroupKey) {
            // 属性グループの情報とレコードキーのリストを保持
            AttrsGroupKey newOne = new AttrsGroupKey(inGroupKey);
            // inKeys must be non-null. The constructor passes the result of getRecordKeys for the
            // group.
            for(int i=0;i<inKeys.length;i++){
                newOne.addKey(inKeys[i]);
            }
            mAttrsGroupKeyList.add(newOne);
        }
    }

    // ---------------------------------------------------------------
    /**
     * プロパティファイルにキー、値、コメントを設定します。<br>
     *
     * @param inKey     キー
     * @param inValue   値
     * @param inComment コメント
     * @param inPrintWriter PrintWriter
     */
    private void writeLine(String inKey, String inValue, String inComment,
            PrintWriter inPrintWriter) {
        // コメント
        if (null != inComment && !"".equals(inComment)) {
            // The comment line is written right above its key line. A null or empty comment writes
            // nothing.
            inPrintWriter.println(mCommentStr.concat(inComment));
        }

        String printStr = createLine(inKey, inValue);
        if (null != printStr) {
            inPrintWriter.println(printStr);
        }
    }

    // ---------------------------------------------------------------
    /**
     * 属性グループに属するキーのindexの最大値に1加えたものを返します。<br>
     * 間にとんでいる数字がある場合は、該当する箇所にindexを採番します。<br>
     * @param inList　indexを計算するエントリのキーのリスト
     * @return 現在使われているキーよりあとの最大値
     */
    private int getNewIndex(List inList){
        // Sorts the numeric suffixes and returns the first gap, or the maximum plus one. [1,2,4]
        // gives 3, [2,3] gives 1, [1,2,3] gives 4, and an empty list gives 1.
        int newIndex = 1;

        if(null != inList){
            List indexList = new ArrayList();
            for (int i = 0; i < inList.size(); i++) {
                String key = (String)inList.get(i);
                String[] keys = getKeyAndIndex(key);
                if(null != keys && null!=keys[1]){
                    indexList.add(Integer.valueOf(keys[1]));
                }
            }
            Integer[] keyList = (Integer[]) indexList.toArray(new Integer[0]);
            Arrays.sort(keyList);
            for (int i = 0; i < keyList.length; i++) {
                int ii = i + 1;
                int key = keyList[i];
                if (ii < key) {
                    newIndex = ii;
                    break;
                } else if (i == keyList.length - 1) {
                    newIndex = key + 1;
                }
            }
        }
        return newIndex;
    }
}
