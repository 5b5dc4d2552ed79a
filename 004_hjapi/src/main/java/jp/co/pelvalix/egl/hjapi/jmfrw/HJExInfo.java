/*
 * Represents an ExInfo element as a JobRootID, a ComponentID and an ordered list of HJExParam
 * entries. Entries reach the list from parsed ExParam children through setChildNode, from
 * addExParam, or as a whole list through setNodeParamList. makeTextDocument writes the two
 * attributes and then each entry's own text in list order, inside an element that is always opened
 * and closed. The list is a raw List, and both clear and makeTextDocument cast its elements to
 * HJExParam.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * JMFのExInfoノード(拡張情報ノード)のエンティティクラスです。例えば、ResourceノードのElementの内容等をExParamタグを使って記述します。
 * 
 */
public class HJExInfo extends HJEntity {

    /** 拡張情報ノード表現の文字列です。 */
    public static final String NODE = "ExInfo";

    /** ジョブルートIDを表現する属性文字列 */
    private final static String ATT_JOBROOTID = "JobRootID";

    /** コンポーネントIDを表現する属性文字列 */
    private final static String ATT_COMPONENTID = "ComponentID";

    /** ジョブルートID属性 */
    private String mJobRootID = null;
    /** コンポーネントID属性 */
    private String mComponentID = null;

    /** HJExParamエンティティを格納するList */
    private List mExInfoList = new ArrayList();

    /**
     * コンストラクタです。
     */
    public HJExInfo() {
        super(HJExInfo.NODE, "ComResSig");
    }

    /**
     * 拡張情報ノードを作成します。属性値、エレメントはメンバ関数で設定するので、基本部分のみインスタンスを初期化します。<br>
     * <br>
     * <strong>引数についての補足説明無し</strong>
     * 
     * @param inJobRootID ジョブルートIDを代入します。
     * @param inComponentID コンポーネントIDを代入します。 
     */
    public HJExInfo(String inJobRootID, String inComponentID) {
        super(HJExInfo.NODE, "ComResSig");
        this.setAttJobRootID(inJobRootID);
        this.setAttComponentID(inComponentID);
    }

    /**
     * コピーコンストラクタです。
     * 
     * @param inOrg コピー元オブジェクト
     */
    public HJExInfo(HJExInfo inOrg) {
        super(HJExInfo.NODE, "ComResSig");
        // A null source gives an instance with null attributes and the empty list from the field
        // initialiser.
        if (inOrg == null)
            return;

        this.setAttJobRootID(inOrg.getAttJobRootID());
        this.setAttComponentID(inOrg.getAttComponentID());
        // The source's list object is handed over as is, so both instances refer to the same list
        // and see each other's additions.
        this.setNodeParamList(inOrg.getNodeParamList());

    }

    /**
     * 領域内を初期化します。
     */
    public void clear() {
        // This empties the list and then replaces the list field with a new empty list, so the
        // object can be reused with addExParam or a parsed ExParam child.
        this.mJobRootID = null;
        this.mComponentID = null;
        // Each entry is cast to HJExParam here, so an element of any other type in the list throws
        // ClassCastException before clearing finishes.
        if (mExInfoList != null) {
            HJExParam obj = null;
            for (int i = 0; i < mExInfoList.size(); i++) {
                obj = (HJExParam) mExInfoList.get(i);
                obj.clear();
            }
            mExInfoList.clear();
        }
        mExInfoList = new ArrayList();
    }

    /**
     * ジョブルートIDの属性値を返却します。
     * 
     * @return ジョブルートID属性を返却します。
     */
    public String getAttJobRootID() {
        return mJobRootID;
    }

    /**
     * コンポーネントIDの属性値を返却します。
     * 
     * @return コンポーネントID属性を返却します。
     */
    public String getAttComponentID() {
        return mComponentID;
    }

    /**
     * ExPramノードリストの値を返却します。
     * 
     * @return ExPramノードリストの値が返却されます。
     */
    public List getNodeParamList() {
        return this.mExInfoList;
    }

    /**
     * ジョブルートIDの属性値を設定します。
     * 
     * @param inStr 設定する値を代入します。
     */
    public void setAttJobRootID(String inStr) {
        this.mJobRootID = inStr;
    }

    /**
     * コンポーネントIDの属性値を設定します。
     * 
     * @param inStr 設定する値を代入します。
     */
    public void setAttComponentID(String inStr) {
        this.mComponentID = inStr;
    }

    /**
     * ExParamリストを設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setNodeParamList(List inValue) {
        // Stores the given list itself, not a copy. A null list is accepted here, and
        // makeTextDocument then writes no entries.
        this.mExInfoList = inValue;
    }

    /**
     * {@inheritDoc}
     */
    public void setAttribute(String att, String value)
            throws ServiceImplException {

        if (att.equals(HJExInfo.ATT_JOBROOTID)) {
            this.setAttJobRootID(value);
        } else if (att.equals(HJExInfo.ATT_COMPONENTID)) {
            this.setAttComponentID(value);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        String childNodeName = inChild.getNodeName();
        // Only ExParam children are kept, each appended in document order. Any other child name is
        // skipped, yet still reported as handled by returning true.
        if (childNodeName.equals(HJExParam.NODE)) {
            HJExParam newObj = new HJExParam();
            newObj.init(inChild);
            this.mExInfoList.add(newObj);
            return true;
        }

        // 不明ノードは無視して処理を続行
        return true;
    }

    /**
     * ExParamノードを追加します。
     * 
     * @param inRes ExParamノードを設定します。
     */
    public void addExParam(HJExParam inRes) {
        // A null argument is ignored, so the list never gains a null entry through this method.
        if (inRes != null) {
            this.mExInfoList.add(inRes);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();
        // 開始要素のo出力
        retStr.append("<" + HJExInfo.NODE);
        // 属性の出力
        if (this.mJobRootID != null) {
            retStr.append(" " + HJExInfo.ATT_JOBROOTID + "=\"" + this.mJobRootID
                    + "\"");
        }
        if (this.mComponentID != null) {
            retStr.append(" " + HJExInfo.ATT_COMPONENTID + "=\""
                    + this.mComponentID + "\"");
        }

        // The opening tag is always closed with > rather than />, so an ExInfo with no entries
        // still becomes an open tag and a close tag on separate lines.
        retStr.append(">\n");

        if (mExInfoList != null && !mExInfoList.isEmpty()) {
            HJExParam obj = null;

            for (int i = 0; i < mExInfoList.size(); i++) {
                // Each entry writes its own complete ExParam element, so nesting within this
                // element depends only on the list order.
                obj = (HJExParam) mExInfoList.get(i);
                retStr.append(obj.makeTextDocument());
            }
        }

        // 終了要素の出力
        retStr.append("</" + HJExInfo.NODE + ">\n");

        return retStr.toString();
    }
}
