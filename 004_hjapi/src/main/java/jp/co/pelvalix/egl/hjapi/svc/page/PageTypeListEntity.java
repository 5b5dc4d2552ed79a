/*
 * Holds an ordered list of PageTypeEntity objects parsed from PageType child elements, writes them
 * back as a PageTypeList XML block, and finds an entry by notation or by page size. During
 * parsing, setChildNode builds each child with createChildService and init, then appends it, so
 * entries keep document order. makeTextDocument and the lookups walk that same list, and the first
 * matching entry wins.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.util.UnitConverter;

import org.w3c.dom.Element;

/**
 *	<h2>PageType情報リストクラス</h2>
 *	長形出力PageType単一情報( #PageTypeEntity )を保持するクラスです。
 */

public class PageTypeListEntity extends HJEntity {
	/** PageTypeListノード名。 */
	static public final String	NODE = "PageTypeList";

	/** PageType情報コンテナ。 */
	private ArrayList		mPageTypeList = new ArrayList();

	/** コンストラクタ。 */
	public PageTypeListEntity() {
		// スーパークラスのコンストラクタ。
		super(NODE, null);
	}

	/**
	 *	PageType情報コンテナへの参照を破棄します。
	 */
	public void clear() {
		// After this call the list reference is null, so reset, makeTextDocument and the lookups
		// need a list from setPageTypeList before they run again.
		mPageTypeList = null;
	}

	/** PageTypeEntity 単位でclear()を呼んでから、ArrayListをclear()する。 */
	public void reset() {
		// Each child is cleared first and then the list is emptied, so the same list object stays
		// in place for later setChildNode calls.
		PageTypeEntity	oneType = null;
		for (int i = 0; i < mPageTypeList.size(); i++){
			oneType = (PageTypeEntity) mPageTypeList.get(i);
			oneType.clear();
		}
		mPageTypeList.clear();
	}

	/**
	 *	mPageTypeListを返します。
	 *	@return mPageTypeList ArrayList型のPageTypeEntityリスト。
	 */
	public ArrayList getPageTypeList() {
		// Returns the live list, not a copy, so entries added through it show up in later output
		// and lookups.
		return mPageTypeList;
	}

	/**
	 *	PageTypeListをセットします。
	 *	@param 	list セットする ArrayList型のPageTypeEntityリスト。
	 */
	public void setPageTypeList(ArrayList list) {
		mPageTypeList = list;
	}

	/**
	 *	#PageTypeEntity 、及び各内包see #PageSizeEntity を含むxmlを生成して返します。
	 *	@return pageTypeList.xml のテキストデータ
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer	retStr = new StringBuffer();
		// The children write their own markup; this method only wraps their text in the
		// PageTypeList tags, which gives an empty element body when the list is empty.
		retStr.append("<" + NODE);
		retStr.append(">\n");
		PageTypeEntity 	page = null;
		List pageTypeList = getPageTypeList();
		for (int i = 0; i < pageTypeList.size(); i++) {
			page = (PageTypeEntity)pageTypeList.get(i);
			retStr.append(page.makeTextDocument());
		}
		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	}


	/**
	 * Attributes on the PageTypeList element are ignored.
	 */
	public void setAttribute(String att, String value) {
	}

	/**
	 *	#createChildService にて#PageTypeEntity を生成し、#init() にてinChildを
	 *	解析させ、自身に追加保持します。
	 *	@param inChild DOM Element。
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String 			name = inChild.getNodeName();
		PageTypeEntity	newPage;

		// Child elements with any other name are skipped without error.
		if ("PageType".equals(name)) {
			newPage = createChildService();
			newPage.init(inChild);

			List pageTypeList = getPageTypeList();
			pageTypeList.add(newPage);
		}

		// PageTypeListの次段の子ノードはPageTypeノードだけなので、trueは返さな
		// い。
		return false; 
	}

	/**
	 *	PageTypeEntity を作成して返します。
	 *	@return 生成された PageTypeEntityインスタンスの参照
	 */
	public PageTypeEntity createChildService() {
		return new PageTypeEntity();
	}

	/**
	 *	引数の #PageTypeEntity notationに等しいPageTypeをmPageTypeListから探し、返します
	 */
	public PageTypeEntity getPageType(String inNotation) {
		// A null notation matches nothing; otherwise the first entry whose notation equals the
		// argument is returned, or null if there is none.
		if (null == inNotation) {
			return null;
		}
		PageTypeEntity 	onePageType = null;
		for (int i = 0; i < mPageTypeList.size(); i++) {
			onePageType = (PageTypeEntity)mPageTypeList.get(i);
			if (inNotation.equals(onePageType.getNotation())) {
				return onePageType;
			}
		}
		return null;
	}

	/**
	 *	引数の#PageTypeEntity pageSizeに等しいPageTypeのnotationをmPageTypeListから探し、返します
	 */	
	public String getPageTypeNotation(double inX, double inY) {
		PageTypeEntity 	onePageType = null;
		double 			mmX = 0.0d;
		double 			mmY = 0.0d;
		
		for (int i = 0; i < mPageTypeList.size(); i++) {
			onePageType = (PageTypeEntity)mPageTypeList.get(i);
			// Sizes are compared in millimetres: entries stored with unit "inch" are converted,
			// and every other unit is taken as already in millimetres, so callers pass millimetre
			// values.
			if("inch".equals(onePageType.getUnit())) {
				mmX = UnitConverter.inchToMm(onePageType.getPageSizeX());
				mmY = UnitConverter.inchToMm(onePageType.getPageSizeY());
			} else {
				mmX = onePageType.getPageSizeX();
				mmY = onePageType.getPageSizeY();
			}
			// This is an exact double comparison, so a converted size that differs from the
			// argument only by rounding does not match.
			if ((inX == mmX) && (inY == mmY)) {
				return onePageType.getNotation();
			}
		}
		return null;
	}

	/**
	 *	引数の#PageTypeEntity unitとpageSizeに等しいPageTypeのnotationをmPageTypeListから探し、返します
	 */		
	public String getPageTypeNotation(double inX, double inY, String inUnit) {
		// No conversion happens here: the unit text and both sizes must equal the stored values,
		// so 210 with "mm" does not match an entry stored in inches.
		if (null == inUnit) {
			return null;
		}
		PageTypeEntity 	onePageType = null;
		for (int i = 0; i < mPageTypeList.size(); i++) {
			onePageType = (PageTypeEntity)mPageTypeList.get(i);
			if (inUnit.equals(onePageType.getUnit()) && 
				(inX == onePageType.getPageSizeX()) && 
				(inY == onePageType.getPageSizeY())) {
				return onePageType.getNotation();
			}
		}
		return null;
	}
}
