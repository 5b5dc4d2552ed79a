/*
 * Holds an ordered list of layer entries read from a LayerInfoList XML element and writes them
 * back as text. Parsing passes each LayerInfo child element to setChildNode, which creates an
 * entry through createChildService, initialises it from the element and appends it. Entries are
 * matched by their hex Unicode key: overwrite replaces an entry with the same key by a clone of
 * the incoming one, and searchEntity returns the first match. clone copies every entry, while
 * getLayerInfoList hands out the live list itself.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class LayerInfoListEntity extends HJEntity {
	
	// ===============================================================
	//
	//					変数定義
	//
	// ===============================================================
	public static final String NODE = "LayerInfoList";
	
	/**
	 * Raw list meant to hold only LayerInfoEntity objects; every loop below casts its elements, so
	 * anything else added through getLayerInfoList fails at the cast.
	 */
	private List mLayerList = new ArrayList();
	
	
	// ===============================================================
	//
	//					公開メソッド群
	//
	// ===============================================================
	
	/**
	 * コンストラクタ
	 */
	public LayerInfoListEntity() {
		super(NODE, "Any");
	}
	
	/**
	 * オブジェクトのクローン
	 * 
	 * @return Object クローンされたオブジェクト
	 */
	public Object clone() {
		LayerInfoListEntity newEntitye = (LayerInfoListEntity)super.clone();
		
		// A new list is set here so the clone never shares its list with the original, and each
		// entry is cloned rather than reused.
		newEntitye.mLayerList = new ArrayList();
		
		for (int i = 0; i < mLayerList.size(); i++) {
			LayerInfoEntity layer = (LayerInfoEntity)mLayerList.get(i);
			
			newEntitye.mLayerList.add(layer.clone());
		}
		
		return newEntitye;
	}
	
	public void clear() {
		if (null != mLayerList) {
			for (int i = 0; i < mLayerList.size(); i++) {
				LayerInfoEntity entity = (LayerInfoEntity)mLayerList.get(i);
				
				entity.clear();
			}
			
			mLayerList.clear();
		}
		
		return ;
	}
	/**
	 * 属性のデータ移動.
	 * 本APIは、構成のデータ移動には、対応していない。
	 * 
	 * @param	inLayers		引数
	 */
	public void overwrite(LayerInfoListEntity inLayers) {
		// Nullの場合
		if (null == inLayers) {
			return ;
		}
		
		// 引数のレイヤ情報リスト内レイヤ情報をコピーする。
		LayerInfoEntity[] layers = inLayers.getLayerInfoListEntity();
		
		// Example: this list holds keys A and B and the input holds B and C. B is removed and a
		// clone of the input's B is appended, then C is appended, giving A, B, C with B moved to
		// the end. Only the first entry with a given key is removed.
		for (int i = 0; i < layers.length; i++) {
			LayerInfoEntity layerInfo = layers[i];
			LayerInfoEntity res = searchEntity(layerInfo.getHexUnicode());
			if (null != res) {
				removeEntity(res);
			}

			// The clone keeps later changes to the input's entries from reaching this list.
			addLayerInfo((LayerInfoEntity)layerInfo.clone());
		}
		
		return ;
	}
	
	/**
	 * レイヤ情報の追加
	 * 
	 * @param inEntity エンティティ
	 */
	public boolean addLayerInfo(LayerInfoEntity inEntity) {
		// Null entries are rejected, so the loops that dereference each stored element never meet
		// a null.
		if (null == inEntity) {
			return false;
		}
		
		return mLayerList.add(inEntity);
	}
	
	/**
	 * レイヤ情報リストの取得
	 * 
	 * @return LayerInfoEntity レイヤ情報リスト
	 */
	public LayerInfoEntity[] getLayerInfoListEntity() {
		// Returns a new array, so adding to or removing from the array leaves the list unchanged,
		// though the entries themselves are shared.
		return (LayerInfoEntity[]) mLayerList.toArray(new LayerInfoEntity[mLayerList.size()]);
	}

	/**
	 * 属性の設定（何もしない）
	 * 
	 * @param inAtt 属性
	 * @param inValue 属性値
	 */
	public void setAttribute(String inAtt, String inValue) {
		// Attributes on the LayerInfoList element are ignored.
		return ;
	}
	
	/**
	 * ノードの解析結果を設定する.
	 * 
	 * @param inChild		ノード
	 * @return				true	新しい子ノードを作成<br>
	 *						false	新しい子ノードを作成しない。
	 * @throws				ServiceImplException	Javaの例外		
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String name = inChild.getNodeName();
		if (name.equals("LayerInfo") == true) {
			LayerInfoEntity layer = createChildService();
			layer.init(inChild);
			addLayerInfo(layer);
		}

		// Answers true for every child, including names other than LayerInfo, which are skipped.
		return true;
	}
	


	
	/**
	 * レイヤ情報リストを取得する。
	 * 
	 * @return レイヤ情報リスト
	 */
	public List getLayerInfoList() {
		// Returns the live list, not a copy, so changes made by the caller affect this entity
		// directly.
		return mLayerList;
	}
	
	/**
	 * レイヤ情報数を取得する。
	 * 
	 * @return レイヤ情報数
	 */
	public int getLayerNum() {
		return mLayerList.size();
	}
	
	/**
	 * このエレメントにバージョニングレイヤが存在するか.
	 * 
	 * @return		trueのとき	バージョニングレイヤ存在
	 * 				falseのとき	バージョニングレイヤ非存在
	 */
	public boolean existVersioningLayer() {
		boolean retValue = false;
		for (int i = 0; i < mLayerList.size(); i++) {
			LayerInfoEntity entity = (LayerInfoEntity)mLayerList.get(i);
			LayerTypeDef layerType = entity.getType();
			
			// Stops at the first entry whose type is the VERSION constant; an empty list gives
			// false.
			if (true == layerType.isVersion()) {
				retValue = true;
				break;
			}
		}
		return retValue;
	}
	
	/**
	 * レイヤ情報を削除する
	 * 
	 * @return 成功かどうか
	 */
	public boolean removeEntity(LayerInfoEntity inEntity) {
		// Removes the first element equal to the argument and reports whether one was found.
		return mLayerList.remove(inEntity);
	}
	
	/**
	 * Lisからレイヤーエンティティを取得する.
	 * 
	 * @param inHexUnicode	レイヤーを検索する際のキーとなる16進数文字列
	 * @return LayerInfoEntity 
	 */
	public LayerInfoEntity searchEntity(String inHexUnicode) {
		for (int i = 0; i < mLayerList.size(); i++) {
			LayerInfoEntity entity = (LayerInfoEntity)mLayerList.get(i);
			// Each stored key is the receiver of equals, so a null argument simply matches nothing
			// and the method returns null.
			if (entity.getHexUnicode().equals(inHexUnicode) == true) {
				return entity;
			}
		}
		
		return null;
	}
	
	/**
	 * レイヤ情報リストのテキストドキュメントの作成
	 * 
	 * @return テキストドキュメント
	 */
	public String makeTextDocument() {
		// Output is the opening tag on its own line, then each entry's text in list order, then
		// the closing tag; an empty list yields just the two tags.
		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<" + NODE + ">\n");
		for (int i = 0; i < mLayerList.size(); i++) {
			retStr.append(((LayerInfoEntity)mLayerList.get(i)).makeTextDocument());
		}
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}
	
	/**
	 * Factory used by setChildNode to create each parsed entry.
	 */
	public LayerInfoEntity createChildService() {
		return new LayerInfoEntity();
	}
}
