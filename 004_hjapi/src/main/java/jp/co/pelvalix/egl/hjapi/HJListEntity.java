package jp.co.pelvalix.egl.hjapi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * HJListEntityクラスは、子ノードを保持する要素を表わしたHJEntityを継承した抽象クラスです。
 * 子ノードの集合は、キーを付けてMapで保持します。<br/>
 * HJListEntityには、取得・追加・削除といった検索に必要なベースとなるメソッドが定義されています。
 */
public abstract class HJListEntity extends HJEntity {

	/**
	 * ListMap保持用のマップ
	 */
	private Map mIndexMap = Collections.synchronizedMap(new HashMap());
	

	/**
	 * <code>HJListEntity</code>コンストラクタ<br/>
	 * インスタンス変数の初期化も行う。
	 * @param inNodeName このエンティティの名前
	 * @param inParentNodeName このエンティティの親エンティティの名前
	 */
	public HJListEntity(String inNodeName, String inParentNodeName){
		super(inNodeName, inParentNodeName);
	}

	
	/**
	 * 複製元のオブジェクトと等しくない複製されたオブジェクトを作成します。
	 * @param inSrc 複製元
	 */
	public HJListEntity(HJEntity inSrc){
		super( inSrc );
	}
	
	
	/**
	 * フィールドも全て複製されたオブジェクトを作成する、自クラスのclone()をオーバーライドします。
	 * @return このインスタンスのコピー
	 */
	public Object clone(){
	    HJListEntity newEntity = (HJListEntity)super.clone();
	    // The map itself is copied so the clone and original can change membership independently,
	    // but the entities stored in it are shared.
	    newEntity.mIndexMap = Collections.synchronizedMap(new HashMap(mIndexMap));
	    return (Object)newEntity;
	}
	

	/**
	 * このエンティティのMapをクリアします。
	 */
	public void clear(){
		// Only the map is emptied; unlike the base clear(), the valid flag stays true.
		this.removeAllIndex();
	}
	
	
	/**
	 * このインスタンスの内部のマップに、引数のキーでインスタンスを追加します。
	 * @param inKey 登録用のキー
	 * @param inEntity 記録するオブジェクト
	 * @return 追加されたエンティティ。同じキーのものが登録済みの場合は、
	 *         登録済みのエンティティに引数の内容をコピーしてそれを返します。
	 */
	protected HJEntity addIndex(String inKey, HJEntity inEntity){
		HJEntity res = searchIndex(inKey);
		if ( res == null ){
			mIndexMap.put(inKey, inEntity);
			inEntity.setDeleteFlg(false);
			res = inEntity;
		}else{
			// When the key exists, the stored instance is kept and receives the new values, so
			// references others already hold stay current. inEntity itself is not stored.
			res.copy(inEntity);
			res.setDeleteFlg(false);
		}
		return res;
	}

	
	/**
	 * キーをもとに、マップに格納されたオブジェクトを返却します。
	 * @param inKey 検索用のキー
	 * @return 同じキーのオブジェクトがある場合は、そのオブジェクトを返します。
	 */
	protected  HJEntity searchIndex(String inKey){
		return (HJEntity)mIndexMap.get(inKey);
	}
	
	
	/**
	 * 引数のInKeyのキーを持つオブジェクトが存在すれば、そのオブジェクトを削除します。
	 * @param inKey
	 * @return　削除されたオブジェクトを返します。マップにない場合はnullを返します。
	 */
	protected HJEntity removeIndex(String inKey){
		return (HJEntity)mIndexMap.remove(inKey);
	}
	
	
	/**
	 * マップ内の全エントリを削除します。
	 */
	protected void removeAllIndex(){
		mIndexMap.clear();
	}
}
