/*
 * Holds a TextVariable element: a sheet index offset, a collation field string, and a map of
 * SimpleAccessaryEntity entries keyed by their integer field ID. On input, setAttribute fills the
 * two attributes and setChildNode turns each SimpleAccesory child element into an entry. On
 * output, makeTextDocument writes the attributes and then each entry's element in the map's key
 * order, which is ascending field ID for the TreeMap the field starts with. Both walks over the
 * map, in makeTextDocument and clearSimpleAccessary, hold the map's lock.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class TextVariableEntity extends HJEntity {

    /** Node：ノード名 */
    public static final String NODE = "TextVariable";


    //	==================== 属性値名称 ====================
    /** SheetIndexOffset : String：連番オフセット */
    public static final String ATT_SHEET_INDEX_OFFSET = "SheetIndexOffset";
    /** CollationField : String：フィールドIDの連結 */
    public static final String ATT_COLLATION_FIEDL = "CollationField";


    //	==================== Instance ====================
    /** SheetIndexOffset：連番オフセット */
    private String mSheetIndexOffset = "1";

    /** CollationField：フィールドIDの連結 */
    private String mCollationField = "";

    /** SimpleAccessaryList : SimpleAccesory */
    private Map mSimpleAccessoryList = Collections.synchronizedMap(new TreeMap());


//	==================== Constructor ====================
    /**
     * コンストラクタ．
     *
     */
    public TextVariableEntity() {
        super(NODE, "JobProperty");
    }


//	==================== Cloneable ====================
    /**
     * コピーコンストラクタ．
     *
     */
    public TextVariableEntity(TextVariableEntity inSrc) {
        super(inSrc);

        // SheetIndexOffset：連番オフセット
        mSheetIndexOffset = (inSrc.mSheetIndexOffset);
        // CollationField：フィールドIDの連結
        mCollationField = (inSrc.mCollationField);
        // SimpleAccessaryList : SimpleAccesory
        mSimpleAccessoryList = new HashMap(inSrc.mSimpleAccessoryList);
    }


//	==================== Method ====================
    /**
     * 保持データのクリアー．
     *
     */
    public void clear() {
        // Null attributes are left out of makeTextDocument's output rather than written empty.
        mSheetIndexOffset = null;
        mCollationField = null;
        clearSimpleAccessary();
    }


//	==================== Getter ====================
    /**
     * 属性値の取得．CollationField：フィールドIDの連結
     *
     * @return String ：フィールドIDの連結
     */
    public String getAttCollationField() {
        return (mCollationField);
    }


    /**
     * 属性値の取得．SheetIndexOffset：連番オフセット
     *
     * @return String ：連番オフセット
     */
    public String getAttSheetIndexOffset() {
        return (mSheetIndexOffset);
    }


    /**
     * SimpleAccessary情報の取得。
     *
     * @return Map：FieldIDをキーとするSimpleAccessaryEntityのマップ
     */
    public Map getAttSimpleAccessoryMap() {
        // Returns the live map, not a copy; the methods here synchronize on it while iterating.
        return (mSimpleAccessoryList);
    }


//	==================== Setter ====================
    /**
     * 属性値の設定．CollationField：フィールドIDの連結
     *
     * @param inValue String ：フィールドIDの連結
     */
    public void setAttCollationField(String inValue) {
        mCollationField = inValue;
    }


    /**
     * 属性値の設定．SheetIndexOffset：連番オフセット
     *
     * @param inValue String ：連番オフセット
     */
    public void setAttSheetIndexOffset(String inValue) {
        mSheetIndexOffset = inValue;
    }


//	==================== Write ====================

    /**
     * 自オブジェクトのメッセージを作成する。<br>
     *
     * @return String XML形式のテキスト書式。
     * @throws ServiceImplException
     */
    public String makeTextDocument() throws ServiceImplException {
        String temp; // 文字列バッファー
        StringBuffer retStr = new StringBuffer(); // 戻り値

        // Node追加
        retStr.append("<" + NODE);

        //------------------------------------------------------------
        // 連番オフセット
        //------------------------------------------------------------
        if (null != mSheetIndexOffset) {
            // The offset is written unescaped, while the collation field below goes through
            // toXMLString.
            temp =
                new StringBuffer()
                    .append(" ")
                    .append(ATT_SHEET_INDEX_OFFSET)
                    .append("=\"")
                    .append(mSheetIndexOffset)
                    .append("\"")
                    .toString();
            retStr.append(temp);
        }

        //------------------------------------------------------------
        // フィールドIDの連結
        //------------------------------------------------------------
        if (null != mCollationField) {
            temp =
                new StringBuffer()
                    .append(" ")
                    .append(ATT_COLLATION_FIEDL)
                    .append("=\"")
                    .append(toXMLString(mCollationField))
                    .append("\"")
                    .toString();
            retStr.append(temp);
        }

        retStr.append(">");

        // Iterating a synchronized map's key set needs the map's lock held, or a concurrent put
        // from addSimpleAccesory could disturb the walk; with the TreeMap, entries added with IDs
        // 5 then 2 are written as 2 then 5.
        if (null != mSimpleAccessoryList) {
            synchronized (mSimpleAccessoryList) {
                Set keys = mSimpleAccessoryList.keySet();
                Iterator ite = keys.iterator();
                while (ite.hasNext()) {
                    Integer key = (Integer) ite.next(); // SimpleAccessary情報(SimpleAccessary)。
                    SimpleAccessaryEntity accessary = (SimpleAccessaryEntity) mSimpleAccessoryList.get(key); // 子サービス
                    // Each entry appends its own element into retStr through the makeTextDocument
                    // overload that takes the buffer.
                    accessary.makeTextDocument(retStr);
                }
            }
        }
        // Node終了
        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }


    // ==================== Callback(HJEntity基底クラス) ====================

    /**************************************************************
     * 属性設定。子サービスでオーバーライドすることによりカスタマイズする。<br>
     * 親サービスのsetAttributeの場合は、
     * 構造体の設定処理を自動的に実施する。<br>
     *
     * @param att   String 属性値の名前。
     * @param value String 属性値。
     * @throws ServiceImplException
     *
     *************************************************************/
    public void setAttribute(String att, String value) throws ServiceImplException {
        //-----------------------------------------------------------------
        // 連番オフセット
        //-----------------------------------------------------------------
        if (att.equals(ATT_SHEET_INDEX_OFFSET)) {
            // An absent or empty offset falls back to "1", the value the field starts with, so an
            // empty attribute does not blank the offset.
            if (null == value || "".equals(value)) {
                // 未指定時は"1"
                value = "1";
            }

            setAttSheetIndexOffset(value);
        }
        //-----------------------------------------------------------------
        // フィールドIDの連結
        //-----------------------------------------------------------------
        else if (att.equals(ATT_COLLATION_FIEDL)) {
            setAttCollationField(toNormalString(value));
        }
    }

    /**************************************************************
     * 子エレメントの設定。子サービスでオーバーライドすることによりカスタマイズする。<br>
     * 親サービスのsetAttributeの場合は、
     * 構造体の設定処理を自動的に実施する。<br>
     *
     * @param inChild Element ：子エレメント
     * @return true：属性チェックOK。 false：無効な属性。
     * @throws ServiceImplException
     *
     *************************************************************/
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        String childNodeName = inChild.getNodeName();
        //-----------------------------------------------------------------
        // [SimpleAccesory] :
        //-----------------------------------------------------------------
        if (childNodeName.equals(SimpleAccessaryEntity.NODE)) {
            // SimpleAccesory ノード
            SimpleAccessaryEntity newObj = createChildService();
            // addSimpleAccesory reads the key from getAttFieldID at insertion time, so the entry
            // must be filled from the element first; the key is not updated if the field ID
            // changes later.
            newObj.init(inChild);
            addSimpleAccesory(newObj);

            return true;
        }

        // Any other child element name is reported as not handled by returning false.
        return false;
    }


//	==================== Facade(Child Service) ====================

    /**
     * 出力データクラスの生成。<br>
     *
     * @return SimpleAccessaryEntity.
     */
    public SimpleAccessaryEntity createChildService() {
        // Factory used by setChildNode; a subclass can override it to supply its own entry.
        return new SimpleAccessaryEntity();
    }


    /**
     * SimpleAccesoryの追加。キー：SimpleAccesoryのFieldID
     *
     * @param inEntity SimpleAccessaryEntity：追加する出力SimpleAccesory。
     */
    public void addSimpleAccesory(SimpleAccessaryEntity inEntity) {
        if (null != inEntity) {
            // An entry whose field ID matches an existing key replaces it, so with duplicate IDs
            // only the last one added remains.
            mSimpleAccessoryList.put(new Integer(inEntity.getAttFieldID()), inEntity);
        }
    }


    /**
     * SimpleAccesoryの取得。
     *
     * @param inFieldID SimpleAccesoryのFieldID
     * @return SimpleAccessaryEntity：抽出した出力SimpleAccesory。
     */
    public SimpleAccessaryEntity getSimpleAccessary(int inFieldID) {
        // Returns null when no entry has that field ID.
        return (SimpleAccessaryEntity) mSimpleAccessoryList.get(new Integer(inFieldID));
    }


    /**
     * SimpleAccesoryのクリア
     */
    public void clearSimpleAccessary() {

        if (null != mSimpleAccessoryList) {
            synchronized (mSimpleAccessoryList) {
                Set keys = mSimpleAccessoryList.keySet();
                Iterator ite = keys.iterator();
                while (ite.hasNext()) {
                    Integer key = (Integer) ite.next(); // SimpleAccessary情報(SimpleAccessary)。
                    SimpleAccessaryEntity accessary = (SimpleAccessaryEntity) mSimpleAccessoryList.get(key); // 子サービス
                    // Each entry's own fields are nulled before the map is emptied, which also
                    // reaches any other holder of the same entity object, such as a copy made by
                    // the copy constructor.
                    accessary.clear();
                }
                mSimpleAccessoryList.clear();
            }
        }
    }


}
