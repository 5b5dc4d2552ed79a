/*
 * Holds the EventInfo children of an EventInfoList element. setChildNode parses them from DOM
 * elements and makeTextDocument writes the list back out as text. calcEventErrorLevel sets this
 * list's Class to the most severe Class among its children, using the ranking in getErrorLevel.
 * The copy constructor and clone give the copy its own list with copied entries. clear nulls the
 * list, so code that touches the list without a null check needs setNodeEventInfoList first.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * NFJobAPI EventInfoListのエンティティ。<br>
 */
public class EventInfoListEntity extends HJEntity {

    /** EventInfoList タグ名。 */
    public static final String NODE = "EventInfoList";

    /** EventInfoList Class属性名。 */
    public static final String ATT_CLASS = "Class";

    /** ステータス：Fatal。 */
    public static final String LEVEL_FATAL = "Fatal";
    /** ステータス：Request。 */
    public static final String LEVEL_REQUEST = "Request";
    /** ステータス：Query。 */
    public static final String LEVEL_QUERY = "Query";
    /** ステータス：Error。 */
    public static final String LEVEL_ERROR = "Error";
    /** ステータス：Warning。 */
    public static final String LEVEL_WARNING = "Warning";
    /** ステータス：Information。 */
    public static final String LEVEL_INFORMATION = "Information";
    /** ステータス：Report。 */
    public static final String LEVEL_REPORT = "Report";
    /** ステータス：No Report。 */
    public static final String LEVEL_NOREPORT = "No Report";

    /**
     * A raw List; every cast in this class assumes it holds only EventInfoEntity objects. Class
     * defaults to No Report.
     */
    private List mEventInfoList = new ArrayList();

    private String mClass = LEVEL_NOREPORT;

    /**
     * コンストラクタ。
     */
    public EventInfoListEntity() {
        super(NODE, "TicketInfo");
    }

    /**
     * クローン処理。<br>
     * @return 新しいEventInfoListEntityインスタンス
     */
    public Object clone() {
        // super.clone copies fields by reference, so the list is replaced and each entry cloned,
        // so the original and the copy don't share a list.
        EventInfoListEntity newEntity = (EventInfoListEntity) super.clone();

        newEntity.mEventInfoList = new ArrayList();

        for (int i = 0; i < mEventInfoList.size(); i++) {
            EventInfoEntity event = (EventInfoEntity) mEventInfoList.get(i);
            newEntity.mEventInfoList.add(event.clone());
        }
        return newEntity;
    }

    /**
     * コンストラクタ。<br>
     * @param inOther EventInfoListのインスタンス
     */
    public EventInfoListEntity(EventInfoListEntity inOther) {
        super(NODE, "TicketInfo");

        // A null source gives an empty list with Class No Report.
        if (inOther == null) {
            return;
        }

        mClass = inOther.mClass;

        // A source whose list is null, for example after clear, copies only its Class.
        if (inOther.mEventInfoList == null) {
            return;
        }

        EventInfoEntity event = null;
        for (int i = 0; i < inOther.mEventInfoList.size(); i++) {
            event = (EventInfoEntity) inOther.mEventInfoList.get(i);
            // Each entry is rebuilt through EventInfoEntity's copy constructor rather than shared.
            mEventInfoList.add(new EventInfoEntity(event));
        }
    }

    /**
     * clearメソッド。<br>
     *
     */
    public void clear() {
        mClass = null;
        if (mEventInfoList != null) {
            EventInfoEntity obj = null;
            for (int i = 0; i < mEventInfoList.size(); i++) {
                obj = (EventInfoEntity) mEventInfoList.get(i);
                // Entries are cleared in place, so arrays taken earlier from getEventInfoList see
                // Class, ID and Type become null.
                obj.clear();
            }
            mEventInfoList.clear();
        }
        mEventInfoList = null;
    }

    /**
     * addEventInfoメソッド。<br>
     * @param inEntity EventInfoEntityのインスタンス
     */
    public void addEventInfo(EventInfoEntity inEntity) {
        if (inEntity == null) {
            return;
        }

        // Null is skipped here; the array overload below appends elements in order with no
        // per-element null check.
        mEventInfoList.add(inEntity);
    }

    /**
     * addEventInfoメソッド。<br>
     * @param inEntity EventInfoEntityの配列
     */
    public void addEventInfo(EventInfoEntity[] inEntity) {
        if (inEntity == null) {
            return;
        }

        for (int i = 0; i < inEntity.length; i++) {
            mEventInfoList.add(inEntity[i]);
        }
    }

    /**
     * EventInfoList getterメソッド。<br>
     * @return EventInfoList
     */
    public List getNodeEventInfoList() {
        // Returns the live list, so a caller's changes show up in this entity.
        return mEventInfoList;
    }

    /**
     * eventInfoList getterメソッド。<br>
     * @return EventInfoEntity配列
     */
    public EventInfoEntity[] getEventInfoList() {
        // Builds a new array on each call; the array is new, but the entries are the same objects
        // as in the list.
        EventInfoEntity[] ret = new EventInfoEntity[mEventInfoList.size()];
        for (int i = 0; i < mEventInfoList.size(); i++) {
            ret[i] = (EventInfoEntity) mEventInfoList.get(i);
        }
        return ret;
    }

    /**
     * Class getterメソッド。<br>
     * @return Class
     */
    public String getAttClass() {
        return mClass;
    }

    /**
     * EventInfoList setterメソッド。<br>
     * @param inValue EventInfoList
     */
    public void setNodeEventInfoList(List inValue) {
        mEventInfoList = inValue;
    }

    /**
     * Class setterメソッド。<br>
     * @param inValue Class
     */
    public void setAttClass(String inValue) {
        mClass = inValue;
    }

    /**
     * set属性値メソッド。<br>
     * @param att 属性名
     * @param value 属性値
     */
    public void setAttribute(String att, String value) {

        // Only Class is recognised; any other attribute name is ignored.
        if (att.equals(ATT_CLASS)) {
            setAttClass(value);
        }
    }

    /**
     * set子ノードメソッド。<br>
     * @param inChild EventInfo
     * @return 成功時にtrue 失敗時にfalse
     * @throws ServiceImplException NFJobAPI共通例外
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        String childNodeName = inChild.getNodeName();

        // Only EventInfo children are parsed and appended, each through HJEntity.init. Any other
        // tag returns false and is not stored.
        if (childNodeName.equals(EventInfoEntity.NODE)) {
            EventInfoEntity newObj = new EventInfoEntity();
            newObj.init(inChild);
            mEventInfoList.add(newObj);
            return true;
        } else {
            return false;
        }
    }

    /**
     * makeTextメソッド。<br>
     * @return ドキュメント文字列
     * @throws ServiceImplException NFJobAPI共通例外
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);
        // A null Class is left out of the output, and a null list writes an empty element. Each
        // child appends its text into the same retStr.
        if (mClass != null) {
            retStr.append(" " + ATT_CLASS + "=\"" + mClass + "\"");
        }
        retStr.append(">\n");

        if (mEventInfoList != null) {
            EventInfoEntity obj = null;
            for (int i = 0; i < mEventInfoList.size(); i++) {
                obj = (EventInfoEntity) mEventInfoList.get(i);
                obj.makeTextDocument(retStr);
            }
        }

        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }

    /**
     * calcEventErrorLevelメソッド。<br>
     * 最も重いエラーレベルのClassを自身のClassとする。
     */
    public void calcEventErrorLevel() {
        if (mEventInfoList.size() <= 0) {
            // An empty list gives the same text as LEVEL_NOREPORT.
            mClass = "No Report";
            return;
        }

        int[] errorLevel = new int[mEventInfoList.size()];
        EventInfoEntity obj = null;

        for (int i = 0; i < mEventInfoList.size(); i++) {
            obj = (EventInfoEntity) mEventInfoList.get(i);
            // getErrorLevel calls equals on the Class value, so a child whose Class is null (for
            // example after its clear) throws here.
            errorLevel[i] = getErrorLevel(obj.getAttClass());
        }

        int maxError = 0;
        int maxIndex = 0;
        for (int i = 0; i < errorLevel.length; i++) {
            // The strict comparison keeps the first of equal maxima. Example: Warning, Error,
            // Error ranks 3, 4, 4, which picks index 1 and yields "Error". If every child ranks 0,
            // index 0 is kept and its Class is copied whatever it is.
            if (maxError < errorLevel[i]) {
                maxError = errorLevel[i];
                maxIndex = i;
            }
        }
        obj = (EventInfoEntity) mEventInfoList.get(maxIndex);
        // Copies the child's own string rather than a LEVEL_ constant.
        mClass = obj.getAttClass();
    }

    /**
     * エラーレベル。<br>
     * @param inStr ErrorLevel
     * @return エラーレベル
     */
    public int getErrorLevel(String inStr) {
        // No Report
        if (inStr.equals(LEVEL_NOREPORT)) {
            // The ranks run from 0 for No Report up to 7 for Fatal; calcEventErrorLevel relies on
            // this order.
            return 0;
        }
        // Report
        if (inStr.equals(LEVEL_REPORT)) {
            return 1;
        }
        // Information
        if (inStr.equals(LEVEL_INFORMATION)) {
            return 2;
        }
        // Warning
        if (inStr.equals(LEVEL_WARNING)) {
            return 3;
        }
        // Error
        if (inStr.equals(LEVEL_ERROR)) {
            return 4;
        }
        // Query
        if (inStr.equals(LEVEL_QUERY)) {
            return 5;
        }
        // Request
        if (inStr.equals(LEVEL_REQUEST)) {
            return 6;
        }
        // Fatal
        if (inStr.equals(LEVEL_FATAL)) {
            return 7;
        } else {
            // An unrecognised string ranks 0, the same as No Report, so it never outranks a known
            // level.
            return 0;
        }
    }

}
