/*
 * Keeps the ContentsEntity items of one job in two places: the index inherited from HJListEntity,
 * keyed by the upper-cased file name, and a synchronized list that keeps insertion order.
 * addEntity and removeEntity change both so they stay in step; name lookups use the index, while
 * ID lookups and serialization walk the list. Reloading works as mark and sweep: preload flags
 * every item for deletion, and aftload removes every item still flagged from both structures and
 * clears it. setChildNode builds one item per Content element, and makeTextDocument and save write
 * the list back as XML.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.HJListEntity;
import jp.co.pelvalix.egl.hjapi.HJVersion;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;

import org.w3c.dom.Element;

/**
 * ContentsList を保持するクラスです
 */
public class ContentsListEntity extends HJListEntity {
	
	public static final String CLASSNAME = "ContentsListEntity";
	
	// Entityの型名
	public final static String NODE = "ContentsList";

	// 属性名
	public final static String ATT_DIRECTORY = "Directory";// ディレクトリ
	public final static String ATT_FILENAME = "FileName";	// ファイル名
	public final static String ATT_VERSION = "Version";// バージョン
	
	/**
	 * Set from the Version attribute when loading, but makeTextDocument writes the current
	 * HJVersion instead of this field.
	 */
	private int mVersion = 0;// バージョン
	
	/**
	 *  ジョブへのポインタ
	 */
	private JobEntity mParentJob = null;
	
	/**
	 * The wrapper makes single calls synchronized, but iteration still needs the list's lock,
	 * which is why every loop here holds it.
	 */
	private List mContentsList = Collections.synchronizedList(new ArrayList());
	
	public ContentsListEntity() {
		// New コンストラクタ
		super(NODE, null);
		
	}
	
	/**
	 * Each child is cleared before the list is emptied, and the path and parent link are dropped,
	 * so save and updatePath need a new path before use.
	 */
	public synchronized void clear() {
		if ( mContentsList != null ) {
		  synchronized ( mContentsList ) {
			Iterator ite = mContentsList.iterator();
			while(ite.hasNext()){
				ContentsEntity cnts = (ContentsEntity) ite.next();
				cnts.clear();
			}
			mContentsList.clear();
		  }
		}
		
		mPath = null;
		mParentJob = null;
		super.clear();
	}

	// 内容を削除フラグ付けする
	protected void preload(){
		synchronized(mContentsList){
			Iterator ite = mContentsList.iterator();
			while(ite.hasNext()){
				HJEntity cnts = (HJEntity) ite.next();
				cnts.setDeleteFlg(true);
			}
		}
	}
	
	// 削除フラグが付いているものを全部削除する
	protected void aftload(){
		
		synchronized(mContentsList){
			// Removes through the iterator, which is the only way to delete during this walk
			// without ConcurrentModificationException; the index key is rebuilt from the current
			// file name, so a name changed since adding would miss its index entry.
			ListIterator ite = mContentsList.listIterator();
			while(ite.hasNext()){
				ContentsEntity cnts = (ContentsEntity) ite.next();
				if(cnts.getDeleteFlg() == true){
					super.removeIndex(cnts.getFileName().toUpperCase());
					ite.remove();
					cnts.clear();
				}
			}
		}
	}
	
	/**
	 * ContentsListのバージョンを取得する
	 * @return ContentsListのバージョン
	 */
	public int getVersion(){
		return(mVersion);
	}
	
	/**
	 * このオブジェクトに以下接続したコンテンツのリストを取得します
	 * @return このオブジェクトに接続するContentsEntityのリスト
	 */
	public List getContentsList() {
		// Returns the live list, not a copy; callers that iterate it must synchronize on it as
		// this class does.
		return( mContentsList );
	}

	
	// 親ジョブへのポインタを取得する
	public JobEntity getParentJob(){
		return(mParentJob);
	}

	// 親となるジョブへのポインタを設定する
	public void setParentJob(JobEntity inParent){
		mParentJob = inParent;
	}
	

	
	public void setVersion(int inVersion){
		mVersion = inVersion;
	}
	
	public void setVersion(String inVersion){
		mVersion = StrTo.StrToInt(inVersion);
	}
	
	/**
	 * このオブジェクトに以下接続するContentsを追加します
	 * 
	 * @param inEntity 追加するContentsEntity
	 * @return 追加されたアイテムそのもの、エラー時にはnullを返すことがある
	 */
	public ContentsEntity addEntity(ContentsEntity inEntity) {
		// A null entity or null file name gives null. The list grows only when the index stores
		// this very object, so a second name that differs only in case, e.g. "a.pdf" after
		// "A.PDF", shares the key "A.PDF" and leaves the list unchanged.
		if (inEntity == null)
			return (null);
		String key = inEntity.getFileName();
		if (key == null)
			return (null);
		ContentsEntity res = (ContentsEntity)super.addIndex(key.toUpperCase(), inEntity);
		if (res == inEntity) {
			mContentsList.add(inEntity);
		}
		return (res);
	}

	public boolean removeEntity(ContentsEntity inEntity){
		// Removes from the list whatever object the index held under the upper-cased name; a null
		// entity or file name throws NullPointerException.
		Object res = super.removeIndex(inEntity.getFileName().toUpperCase());
		if (res != null) {
			return(mContentsList.remove(res));
		}
		return(false);
	}
		
	/**
	 * ファイル名でContentsEntityを探します
	 * @param FileName 探したいContentsEntityのFileName
	 * @return 見付かった実体
	 */
	public ContentsEntity searchEntity(String FileName) {
		// Upper-casing the argument makes the lookup case-insensitive, matching how addEntity
		// builds its keys.
		if ( FileName == null) return(null);
		return((ContentsEntity)super.searchIndex(FileName.toUpperCase()));
	}
	
	/**
	 * FileIDでContentsEntityを探します
	 * @param inFilID 探したいContentsEntityのFileID
	 * @return 見付かった実体、無ければnull
	 */
	public ContentsEntity searchEntity_ByFileID(int inFilID){
		// Linear scan in insertion order; the first item with an equal file ID is returned.
		synchronized(mContentsList){
			Iterator ite = mContentsList.iterator();
			while(ite.hasNext()){
				ContentsEntity cnts = (ContentsEntity) ite.next();
				if(inFilID == cnts.getFileID())
					return(cnts);
			}
		}
		return(null);
	}
	
	/**
	 * FileNameとページIDを持つPageInfoを取得する
	 * @param FileName
	 * @param inPageID
	 * @return 見付かったPageInfoEntity、無ければnull
	 */
	public PageInfoEntity searchPageInfoEntity(String FileName, int inPageID){
		// Gives null when no file has this name; otherwise the page search is handed to that
		// ContentsEntity.
		ContentsEntity cnts = searchEntity(FileName);
		if(cnts == null){
			return(null);
		}
		return(cnts.searchPageInfoEntity_ByPageID(inPageID));
	}
	
	/**
	 * このオブジェクトをファイルとして保存します
	 */
	public synchronized void save()throws ServiceImplException {

		// The file name comes from ConfigMap and is joined with a slash to the absolute UNC form
		// of this list's path.
		String mContentListXML = "/" + ConfigMap.getFILE_CONTENTS_LIST();	// ファイル名を持ってくる

		String saveFilePath = getPath().getAbsoluteUNCPath() + mContentListXML;
		save(saveFilePath);
	}
	
	/**
	 * 指定されたPathをもとに、このオブジェクトとContentのパスを再生成します
	 * @param inPath
	 */
	public void updatePath(Path inPath){
		// Both path forms are built by appending the contents directory, e.g. a job path "X/J1"
		// and directory "Contents" give "X/J1/Contents".
		String relXmlPath = ConfigMap.getDIR_JOB_CONTENTS();
		
		// 絶対パスと、相対パスを作成する
		String url = inPath.getRelativeURLPath() + "/" + relXmlPath;
		String unc = inPath.getAbsoluteUNCPath() + "/" + relXmlPath;
		// Pathを作成
		Path newPath = new Path(unc,url);
		// 自身のパスを変更
		mPath.update(newPath);
		
		// 再帰的にContentのパスを変更
		synchronized(mContentsList){
			Iterator ite = mContentsList.iterator();
			while(ite.hasNext()){
				ContentsEntity cnts = (ContentsEntity)ite.next();
				cnts.updatePath(mPath);
			}
		}		
	}
	
	/**
	 * このオブジェクトに適合するXML文字列を構築します
	 */
	public String makeTextDocument() {
		// Children are written in list order through makeTextDocumentForList, so output order is
		// the order they were added.
		StringBuffer retStr = new StringBuffer();
		retStr.append("<");		// ContentsList 開始
		retStr.append(NODE);

		// アトリビュートの生成
		retStr.append(" " + ATT_VERSION + "=\"" + HJVersion.getCurrentVersion() + "\"");

		retStr.append(">\n");
		
		// ノードの生成　Contentノードを作成
		synchronized(mContentsList){
			Iterator ite = mContentsList.iterator();
			while(ite.hasNext()){
				ContentsEntity cnts = (ContentsEntity)ite.next();
				retStr.append(cnts.makeTextDocumentForList());
			}
		}
		
		retStr.append("</");	// ContentsList 完了
		retStr.append(NODE);
		retStr.append(">\n");
		return(retStr.toString());
	}
	
	/**
	 * 自身のアトリビュートを文字列値をもとに設定します
	 * @param att アトリビュート名等
	 * @param value アトリビュート値
	 */
	public void setAttribute(String att, String value) {
		// Only Version is recognized; any other attribute name is ignored.
		if (att.equals(ATT_VERSION)) {
			setVersion(value);
		} 
	}

	/**
	 * 子ノードのContentを読み込み、ContentsEntityとして追加します
	 * 
	 * @param inChild
	 *            ロードする子ノード
	 * @return 常に真
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Elements not named Content are skipped, yet the method still returns true. A Content
		// whose addEntity result is another object or null (no file name, or a name already
		// indexed) is cleared and discarded.
		String name = inChild.getNodeName();
		if(name.equals("Content")){
			ContentsEntity cnt = createChildService();
			cnt.init(inChild);
			if(addEntity(cnt) != cnt){
				// 失敗していたら削除
				cnt.clear();				
				cnt = null;
			}
		}
		return(true);
	}	
	
	// コンテンツのための子供を作成する
	public ContentsEntity createChildService(){
		return(new ContentsEntity());
	}
	
}
