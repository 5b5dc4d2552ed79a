package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * PropFindListParamsノード ファイル情報
 * 
 */
public class HJPropFindList extends HJEntity {

	/**
	 * 本ノード名
	 */
	static final public String NODE = "PropFindListParams";

	/**
	 * Attribute
	 */
	static final private String ATT_URL = "URL";

	private String mURL;
	private List mPropFindList;

	/**
	 * コンストラクタ
	 */
	public HJPropFindList() {
		super(NODE, "ComResSig");
		mURL = null;
		mPropFindList = new ArrayList();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param inOrg
	 */
	public HJPropFindList(HJPropFindList inOrg) {
		super(NODE, "ComResSig");
		// The copy takes only the URL. The child list starts empty and is not copied from the
		// original.
		mPropFindList = new ArrayList();

		mURL = inOrg.getAttURL();
	}

	/**
	 * フィールドを初期化する。　mPropFindListに保持されているノード値のclear()メソッドも実行される。
	 */
	public void clear() {

		mURL = null;
		// Each child is cleared before the list is emptied. Afterwards the list is set to null, so
		// addNodePropFind and setChildNode throw NullPointerException until setNodePropFind
		// supplies a new list.
		if (mPropFindList != null) {
			HJPropFind obj = null;
			for (int i = 0; i < mPropFindList.size(); i++) {
				obj = (HJPropFind) mPropFindList.get(i);
				obj.clear();
			}
			mPropFindList.clear();
		}

		mPropFindList = null;
	}

	// ----- child nodes

	/**
	 * 子ノード追加。
	 * 
	 */
	public void addNodePropFind(HJPropFind inPropFind) {
		mPropFindList.add(inPropFind);
	}

	// ----- attributes

	/**
	 * 属性値 URL を取得。
	 * 
	 * @return 属性値 URL
	 */
	public String getAttURL() {
		return mURL;
	}

	/**
	 * ノード値 PropFind を取得。
	 * 
	 * @return List ノードPropFindのList
	 */
	public List getNodePropFind() {
		return mPropFindList;
	}

	// /////////////////////////////////////////////////////////////////////
	// set method

	/**
	 * 属性値 URL を設定。
	 * 
	 * @param inValue
	 *            属性値 URL
	 */
	public void setAttURL(String inValue) {
		mURL = inValue;
	}

	/**
	 * ノード値 PropFind を設定。
	 * 
	 * @param inValue
	 */
	public void setNodePropFind(List inValue) {
		// The list given here is stored by reference. clear later empties and clears its elements,
		// and the getter returns this same list.
		mPropFindList = inValue;
	

	}

	/**
	 * 属性設定
	 * 
	 * @param att
	 *            ：　属性名
	 * @param value
	 *            ：　属性値
	 * @throws　ServiceImplException
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {

		if (att.equals(ATT_URL)) {
			setAttURL(toNormalString(value));
		}
	}

	
	/**
	 * 子ノード設定
	 * 
	 * @param inChild
	 *            設定ノード. 
	 */
	public boolean setChildNode(Element inChild) 
	throws ServiceImplException {
		String childNodeName = inChild.getNodeName();

		// A PropFind child is parsed and appended in document order. Any other child is also
		// reported as handled, although it is discarded.
		if (childNodeName.equals(HJPropFind.NODE) == true) {
			HJPropFind newObj = new HJPropFind();
			newObj.init(inChild);
			mPropFindList.add(newObj);
			return true;
		} else
			return true;
	}

	// ----- others

	/**
	 * テキストドキュメント作成
	 * 
	 * @return 生成テキスト
	 * @throws ServiceImplException
	 */
	public String makeTextDocument() throws ServiceImplException {

		// バッファ準備
		StringBuffer retStr = new StringBuffer();

		// Node要素追加
		retStr.append("<" + NODE);

		// 属性追加
		if (mURL != null)
			retStr.append(" " +  ATT_URL + "=\"" +  toXMLString(mURL) + "\"");

		// The element always has an open tag and a close tag, even with no children. A null list
		// writes nothing in between.
		retStr.append(">\n");

		// 子ノード追加
		if (mPropFindList != null) {
			HJPropFind obj = null;
			for (int i = 0; i < mPropFindList.size(); i++) {
				obj = (HJPropFind) mPropFindList.get(i);
				// Each child writes into the shared buffer through the HJEntity overload that
				// takes a StringBuffer, in list order.
				obj.makeTextDocument(retStr);
			}
		}

		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}
}
