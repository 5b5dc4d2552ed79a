/*
 * Reads a key=value text file line by line into a Hashtable, records the order in which keys
 * appear, and turns "attrs" record groups into per-row maps. For example, the lines
 * "menu.item.attrs=id,label", "menu.item.0=1,Top" and "menu.item.1=2,Help" produce "menu.item" in
 * the entry list and a record list of ["menu.item.0", "menu.item.1"] under "menu.item". They also
 * replace the value of "menu.item.0" with the map {id=1, label=Top}. setCommentStr and
 * setDefaultMap should be called before load and lookups, because load checks comments as it reads
 * and getValue falls back to the default map. The getters return the live internal collections.
 */
package jp.co.pelvalix.egl.util.prop;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * Propertyファイルを読み込むための実装クラスです。<br>
 * キーの登録順を保持し、名前末尾が".item.attrs"となっている一括属性行に対しては、<br>
 * 属性名のリスト（カンマ区切り）と、インデックス付きのレコードキー（key.N）の値を<br>
 * 対応させたMapを作成して保持します。<br>
 */
public class PropertyFileReaderImpl implements PropertyFileReader{
    /**
     * コメントを表す文字列です。<br>
     * @exclude
     */
    protected String mCommentStr = null;
    /**
     * 対象となるプロパティファイルのフルパスを示す文字列です。
     * @exclude
     */
    protected String mFilePath = null;
    
    private static final String CLASS_NAME = "PropertyFileReaderImpl";
    
    /**
     * プロパティを全て読み込み、保持するためのマップです。
     * @exclude
     */
    protected Map mPropMap = new Hashtable();
    
    /**
     * 指定のキー値を持たない場合にデフォルトとして返す文字列を
     * 格納しているマップです。
     * @exclude
     */
    protected Map mDefaultMap = new Hashtable();
    
    /**
     * ファイルに書き込まれている順にキーを並べたリストです。
     * @exclude
     */
    protected List mEntryOrderList = new ArrayList();

    /**
     * 一括属性行のレコードキーと、それに属する繰り返しキーのリストを
     * 保持するマップです。
     * @exclude
     */
    protected Map mRecordMap = new Hashtable();
    
    /**
     * アトリビュートを表す文字列です。
     * @exclude
     */
    public static final String ATTRS        = "attrs";
    /**
     * コメント文字列です。
     * @exclude
     */
    public static final String STR_COMMENT = "#";
    
    /**
     * 一括属性行のキー末尾です。
     * @exclude
     */
    public static final String ITEM_ATTRS = "".concat(".item").concat(".").concat(ATTRS);
   
    /**
     * ファイルを読み込みます。<br>
     * @param pFilePath 対象となるプロパティファイルのパス(フルパス)
     * @throws IOException ファイル読み込みに問題がある場合
     * @exclude
     */
    public void load(String pFilePath) throws IOException{
        // Kept so that the failure message can name the file.
        mFilePath = pFilePath;
        
        // Every parsed key, including indexed ones, in file order; the record pass below needs it
        // because the Hashtable loses that order.
        List strList = new ArrayList();   //行毎のキーのリスト
        
        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new FileReader(mFilePath));
            String line = null;
            while(null != (line = reader.readLine())){
                // mCommentStr is null unless setCommentStr was called, and in that case no line
                // counts as a comment. A line holding only spaces is not empty and is parsed as a
                // key.
                if(isEmpty(line) || isComments(line)){
                    continue;
                }
                String[] keyValue = getKeyValue(line);
                
                strList.add(keyValue[0]);
                
                // entryOrderListにキーを追加します。
                if (keyValue[0].endsWith(ITEM_ATTRS)) {
                    // 一括属性行のときは、末尾の".attrs"を除いたキーを登録します。
                    int tu = keyValue[0].lastIndexOf(".".concat(ATTRS));
                    // "menu.item.attrs" is registered as "menu.item", so the group takes the
                    // position of its attrs line in the order list.
                    String result = keyValue[0].substring(0, tu);
                    mEntryOrderList.add(result);
                    
                } else {
                    // Keys whose last dot segment is an integer, such as "menu.item.0", are left
                    // out of the order list even when no attrs line claims them; "menu.item" and
                    // "a.b" are kept.
                    String[] itemList = getKeyAndIndex(keyValue[0]);
                    // インデックス付きでないキーのみ登録します。
                    if ((itemList != null) && (itemList[1] == null)) {
                        mEntryOrderList.add(keyValue[0]);
                    }
                }

                // A repeated key overwrites the earlier value, but it is added again to strList
                // and to the order list.
                mPropMap.put(keyValue[0],keyValue[1]);
            }
    
        }catch(Exception e){
            // Any failure, including a missing file, is logged and rethrown as a new IOException
            // with no message. Entries read before the failure stay in the maps.
            String message = new StringBuffer()
                .append("It failed in reading the file[")
                .append(mFilePath).append("].")
                .toString();
            LoggerHolder.getLogger().notice(new LogMessage(
                    message, "load(String)", CLASS_NAME));
            throw new IOException();
        }finally{
            if(null != reader){
                try {
                    reader.close();
                } catch (IOException e) {}
            }
        }
        
        // レコードのマップを作成します。
        Map attrsMap = getEndsWith(ITEM_ATTRS);
        // For each attrs key, collects the indexed lines whose base key equals the record key, in
        // file order; lines under another prefix, such as "menu.other.0", are not matched.
        Iterator itr = attrsMap.keySet().iterator();
        while(itr.hasNext()){
            // 一括属性行のとき
            String key = (String)itr.next();
            int tu = key.lastIndexOf(".".concat(ATTRS));
            String recordKey = key.substring(0, tu);
            List keyList = new ArrayList();
            
            // 該当するレコードを抜き出します。（繰り返しのキー行のみ）
            for(int i=0;i<strList.size();i++) {
                String lineStr = (String)strList.get(i);
                String[] itemList = getKeyAndIndex(lineStr);
                if ((itemList != null)
                        && (itemList[1] != null)
                        && (itemList[0].equals(recordKey))) {
                    keyList.add(lineStr);
                }
            }
            
            mRecordMap.put(recordKey, keyList);
        }
        
        //一括属性行の各レコードキーの値を、属性名と値のマップに置き換える
        itr = mPropMap.keySet().iterator();
        // Only values are replaced, under keys that already exist, so putting into mPropMap while
        // iterating its key set does not change its structure.
        while(itr.hasNext()){
            String key = (String)itr.next();
            if(key.endsWith(ITEM_ATTRS)){
                int tu = key.lastIndexOf(".".concat(ATTRS));
                String recordKey = key.substring(0, tu);
                // Returns the list stored in mRecordMap for this group, or an empty array if none.
                String[] arr = getRecordKeys(recordKey);
                
                //itemの内容を取得します。
                String keys = (String)mPropMap.get(key);
                for(int i=0;i<arr.length;i++){
                    // Still the raw comma-separated row string at this point, for example "1,Top".
                    String value = getValue(arr[i]);
                    // An attrs line with fewer than two names gives an empty map, so every row of
                    // that group becomes an empty map.
                    Map valueMap = createValueMap(keys,value);
                    mPropMap.put(arr[i],valueMap);
                }
            }
        }
    }
    
    /** {@inheritDoc}
     * @exclude
     */
    public String[] getKeyValue(String pValues) {
        // Splits on the first "=" only, so "k=a=b" gives the value "a=b". A line of just "k" or "k="
        // gives value "".
        String[] result = pValues.split("=", 2);
        if(result.length < 2) {
            result = new String[]{result[0], ""};
        }
        return result;
    }
    
    /** {@inheritDoc}
     * @exclude
     */
    public String[] getToken(String pValues, String pToken) {
        String[] arr = new String[0];
        if((null != pValues) && (!"".equals(pValues))){
            // The limit of -1 keeps trailing empty fields, so "a,b," gives ["a", "b", ""]. pToken
            // is used as a regular expression.
            arr = pValues.split(pToken,-1);
        }
        return arr;
    }


    /** {@inheritDoc}
     * @exclude
     */
    public String getValue(String pKey) {
        // Lookup order is the file values, then the default map, then "". A null key also gives
        // "". The cast means a key whose value was replaced by a record map throws
        // ClassCastException here, so read such keys with getRecordValue.
        String ret = "";
        
        if(null != pKey) {
            ret = (String)mPropMap.get(pKey);
            if(null == ret){
                // デフォルトのキーを取得します。
                ret = (String)mDefaultMap.get(pKey);
                if(null == ret){
                    ret = "";
                }
            }
        }
        return ret;
    }


   
    /** {@inheritDoc}
     * @exclude
     */
    public List getValueList(String pPrefix) {
        
        // Only Map values are collected, which after load are exactly the indexed rows of attrs
        // groups. They come in Hashtable order, not file order.
        List values = new ArrayList();
        
        if((null != pPrefix) && (!"".equals(pPrefix))) {
            Map prefixMap = getStartsWith(pPrefix);
            Iterator itr = prefixMap.values().iterator();
            while(itr.hasNext()) {
                Object value = itr.next();
                if(value instanceof Map) {
                    values.add((Map)value);
                }
            }
        }
        return values;
    }


    /** {@inheritDoc}
     * @exclude
     */
    public boolean isComments(String pLine) {
        // A line counts as a comment only when a comment string is set and the line starts with
        // it; leading spaces prevent the match.
        boolean rtn = true;
        if(null != mCommentStr){
            if(!pLine.startsWith(mCommentStr)){
                rtn = false;
            }
        }else{
            rtn = false;
        }
        return rtn;
    }

    /** {@inheritDoc}
     * @exclude
     */
    public boolean isEmpty(String pValue) {
        boolean rtn = false;
        if((null == pValue) || ("".equals(pValue))) {
            rtn = true;
        }
        return rtn;
    }


    /** {@inheritDoc}
     * @exclude
     */
    public void setCommentStr(String pCommentStr) {
        // This takes effect only for lines read by later calls to load.
        mCommentStr = pCommentStr;
    }
    
    /** {@inheritDoc}
     * @exclude
     */
    public Map getPropMap() {
        // This is the live map; changes made through it are seen by every other lookup.
        return mPropMap;
    }

    /** {@inheritDoc}
     * @exclude
     */
    public void setDefaultMap(Map pMap) {
        // Replaces the default map rather than merging into it.
        mDefaultMap = pMap;
    }

    /** {@inheritDoc}
     * @exclude
     */
    public Map getEndsWith(String pKey) {
        // A null or empty suffix gives an empty map. The returned values may be Strings or record
        // Maps.
        Map rtnMap = new Hashtable();
        if((null != pKey) && (!"".equals(pKey))) {
            Iterator itr = mPropMap.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry entry = (Map.Entry)itr.next();
                String entryKey = (String)entry.getKey();
                if(entryKey.endsWith(pKey)) {
                    rtnMap.put(entryKey, entry.getValue());
                }
            }
        }
        
        return rtnMap;
    }


    /** {@inheritDoc}
     * @exclude
     */
    public Map getStartsAndEndsWith(String pStartsKey, String pEndsKey) {
        // Both bounds must be non-empty; otherwise the result is empty. For example, "menu" and
        // ".attrs" match "menu.item.attrs".
        Map rtnMap = new Hashtable();
        if ((null != pStartsKey) && (!"".equals(pStartsKey))
                && (null != pEndsKey) && (!"".equals(pEndsKey))) {
            Iterator itr = mPropMap.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry entry = (Map.Entry)itr.next();
                String entryKey = (String)entry.getKey();
                if((entryKey.startsWith(pStartsKey)) && (entryKey.endsWith(pEndsKey))) {
                    rtnMap.put(entryKey, entry.getValue());
                }
            }
        }
        return rtnMap;
    }
    
    /** {@inheritDoc}
     * @exclude
     */
    public Map getStartsWith(String pKey) {
        // Used by getValueList. A null or empty prefix gives an empty map rather than every entry.
        Map rtnMap = new Hashtable();
        if((null != pKey) && (!"".equals(pKey))) {
            Iterator itr = mPropMap.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry entry = (Map.Entry)itr.next();
                String entryKey = (String)entry.getKey();
                if(entryKey.startsWith(pKey)) {
                    rtnMap.put(entryKey, entry.getValue());
                }
            }
        }
        
        return rtnMap;
    }
    
    
    /** {@inheritDoc}
     * @exclude
     */
    public List getEntryList() {
        // The live list, holding unindexed keys and attrs group names in file order, with
        // duplicates if a key was repeated.
        return mEntryOrderList;
    }
    
    
    /**
     * カンマ区切りのキー文字列と値文字列から、キーと値を対応させたMapを作成します。<br>
     * キーが１つ以下の場合は空のMapを返します。<br>
     * @exclude
     */
    public Map createValueMap(String pKeys,String pValues){
        // Names are paired with values by position. For example, keys "id,label" with values "1"
        // give {id=1, label=""}, and extra values beyond the names are ignored. A null or empty
        // value string makes every attribute "".
        Map valueMap = new Hashtable();
        String[] keysArray = getToken(pKeys,COMMA);
        if(1 < keysArray.length){
            String[] valuesArray = getToken(pValues,COMMA);
            for(int i=0; i<keysArray.length; i++){
                String value = "";
                try {
                    value = valuesArray[i];
                } catch(ArrayIndexOutOfBoundsException e) {
                    // 値が来なかったときは、""で返すため、
                    // 何もしない。
                }
                valueMap.put(keysArray[i],value);
            }
        }
        return valueMap;
    }
    
    
    /**
     * 指定キーのレコード値のMapを返します。
     * @exclude
     */
    public Map getRecordValue(String pKeyPrefix) {
        // Returns null for a null or unknown key. The cast throws ClassCastException for a key
        // that still holds a plain String.
        Map recordMap = null;
        if(null != pKeyPrefix){
            recordMap = (Map)mPropMap.get(pKeyPrefix);
        }
        return recordMap;
    }
    
    
    /**
     * キーを最後のドットで分割し、末尾が数値の場合はキーとインデックスに分けて返します。<br>
     * 末尾が数値でない場合は、キーそのままとインデックス null を返します。<br>
     * @exclude
     */
    public String[] getKeyAndIndex(String pKey){
        // Examples: "menu.item.0" gives ["menu.item", "0"], "menu.item" gives ["menu.item", null],
        // and "a.-1" gives ["a", "-1"] because negative integers parse. "a." gives ["a.", null],
        // ".5" gives [".5", null] because the dot is at position 0, and null or "" gives null.
        String[] result = null;
        if((null != pKey) && (!"".equals(pKey))){
            result = new String[2];
            String index = null;
            int dotPos = pKey.lastIndexOf(".");
            if(0 < dotPos){
                String numKey = pKey.substring(0,dotPos);
                index = pKey.substring(dotPos+1);
                try {
                    Integer.valueOf(index);
                } catch(NumberFormatException e) {
                    // 該当なし
                    numKey = pKey;
                    index = null;
                }
                result[0] = numKey;
                result[1] = index;
            }else{
                // キーにドットが無いときに
                result[0] = pKey;
                result[1] = null;
            }
        }
        return result;
    }
    
    
    /**
     * 指定されたレコードキーに属する繰り返しキーの配列を返します。
     * @exclude
     */
    public String[] getRecordKeys(String pKey) {
        List recordKeyList = getRecordKeyList(pKey);
        return (String[])recordKeyList.toArray(new String[]{});
    }
    
    /**
     * @exclude
     */
    protected List getRecordKeyList(String pKey) {
        // Scans mRecordMap by equality and returns the stored list itself, so changes to it alter
        // the record. An unknown key gets a new empty list.
        List recordKeyList = new ArrayList();

        if(null != pKey && !"".equals(pKey)){
            // mRecordMapから指定キーのリストを求めています。
            Iterator itr = mRecordMap.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry entry = (Map.Entry)itr.next();
                if(pKey.equals((String)entry.getKey())) {
                    recordKeyList = (List)entry.getValue();
                    break;
                }
            }
        }
        return recordKeyList;
    }
    
    
    //─────────────────────────────────────
    // 内部クラス
    //─────────────────────────────────────
    /**
     * ソート時に使うComparatorの実装クラスです。
     * @exclude
     */
    private class PropComparator implements Comparator{
        /**
         * Expected to be one of the SORT_ constants: -1 sorts ascending, 1 sorts descending, and 0
         * makes every pair compare equal.
         */
        private int mSortIndex = 0;

        public PropComparator(int pSortIndex) {
            mSortIndex = pSortIndex;
        }
        
        /**
         * 比較メソッドです。
         * @param obj1 第一引数
         * @param obj2 第二引数
         * @return 比較結果
         */
        public int compare(final Object obj1,final Object obj2) {
            // Both objects must be Strings; anything else throws ClassCastException.
            String o1 = (String)obj1;
            String o2 = (String)obj2;
            
            // 昇順・降順比較をコントロールします。
            int ret = o2.compareTo(o1) * mSortIndex;
            
            return ret;
        }
    }
    
}
