/*
 * Keeps a tree of jobs and group folders in memory, where each folder holds its direct children in
 * a synchronized list and passes its root ID and path down to them. addComponent looks up an
 * incoming component by ID from the topmost folder down. It either attaches the component as new
 * or copies its data into the node already in the tree and moves that node under this folder. The
 * search methods walk the tree by ID, name, directory name or job type. makeTextDocument writes
 * the tree as nested GroupFolder XML, and setChildNode rebuilds it from XML elements. preload
 * marks every descendant for deletion, addComponent clears the mark on each existing node it
 * matches, and aftload then drops the nodes still marked.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * グループフォルダ情報管理
 * 本クラスは、管理下にあるジョブ情報を管理する。
 * <p>
 * <ul>
 * 	<li>ジョブ情報分類：フォルダ</li>
 * </ul>
 * </p>
 */
public class JobListEntity extends JobComponent {

	/** ID：ID属性 */
	private static final String ATT_ID = "ID";
	/** ID:GroupName属性 */
	private static final String ATT_GROUPNAME = "GroupName";
	/** ID:Directory属性 */
	private static final String ATT_DIRECTORY = "Directory";

	/** ジョブクラス名 */
	public static final String CLASSNAME = "JobListEntity";

	/** 接頭語 */
	public static final String NAME_PREFIX = "$$";

	/** 子ジョブ情報*/
	private List mChildren = Collections.synchronizedList(new ArrayList());

	/**
	 * デフォルトコンストラクタ
	 */
	public JobListEntity() {
		// 1: ジョブリスト
		super(1);
	}

	/**
	 * オブジェクトの内容を複製する
	 *
	 * @param	inSrc コピー元
	 */
	public void copy(JobComponent inSrc) {

		// Only the base fields are copied; children are not, and addComponent merges them one by
		// one after calling this.
		super.copy(inSrc);
	}

	/**
	 * オブジェクトの内容を消去する
	 */
	public void clear() {

		// Children are cleared before the base fields, so every nested node releases its own state
		// too.
		reset();

		super.clear();

	}

	/**
	 * 子要素を消去する
	 */
	public void reset() {

		if (mChildren != null) {
			synchronized (mChildren) {

				// Each child is cleared first, and a folder child clears its own children, before
				// the list itself is emptied.
				for (int i = 0; i < mChildren.size(); i++) {
					JobComponent entity = (JobComponent) mChildren.get(i);
					entity.clear();
				}

				mChildren.clear();

			}
		}
	}

	/**
	 * ジョブルートフォルダ名を設定する
	 *
	 * ※子ジョブのジョブルートフォルダ名も設定する
	 * 
	 * @param	inValue ジョブルートフォルダ名
	 */
	public void setJobRootID(String inValue) {
		// A folder child runs this same override, so the root ID reaches every descendant, not
		// just direct children.
		super.setJobRootID(inValue);

		synchronized (mChildren) {

			Iterator it = mChildren.iterator();
			while (it.hasNext()) {

				JobComponent child = (JobComponent) it.next();

				child.setJobRootID(inValue);

			}
		}
	}

	/**
	 * ジョブコンポーネントを追加する
	 *
	 * @param	inJobComponent ジョブコンポーネント
	 * @return	この操作によって子ジョブが変更されたらtrue
	 */
	public synchronized boolean addComponent(JobComponent inJobComponent) {
		// Type 0 is a job; any other type is treated as a folder and cast as one further down.
		int type = inJobComponent.getComponentType();
		String id = inJobComponent.getID();
		JobComponent mem_entity = null;
		
		// 0: ジョブ
		if(type == 0){
			// The lookup starts at the topmost folder, so an ID is matched anywhere in the tree
			// and not only under this folder.
			mem_entity = getFirstJobList().searchJob(id);
		} else {
			mem_entity = getFirstJobList().searchJobList(id);
		}

		// A new ID is attached here; parent is set before the path and root ID are pushed down,
		// and the add result (true for a list add) is returned.
		if(mem_entity == null){
			
			inJobComponent.setParent(this);
			inJobComponent.updatePath(getPath());
			inJobComponent.setJobRootID(getJobRootID());
			if(inJobComponent instanceof JobEntity){
				inJobComponent.setGroupName(getGroupName());
			}
			synchronized (mChildren) {
				return mChildren.add(inJobComponent);
			}
		}
		// An existing node is kept as the live object: its delete mark is cleared so aftload keeps
		// it, and the incoming data is copied into it.
		mem_entity.setDeleteMemory(false);
		
		if(type == 0){
			((JobEntity)mem_entity).copy((JobEntity)inJobComponent);
		} else {
			((JobListEntity)mem_entity).copy((JobListEntity)inJobComponent);
			
			//子ジョブも移動するので一旦ジョブリストの中身を移す
			JobListEntity inlist = (JobListEntity)inJobComponent;
			// Each incoming child goes through this same lookup, so children that already exist
			// are merged or moved rather than added twice.
			List inlist_list =  inlist.getChildren();
			for(int i = 0; i < inlist_list.size(); i++){
				JobComponent jcp = (JobComponent)inlist_list.get(i);
				((JobListEntity)mem_entity).addComponent(jcp);
			}
		}
		// Example: a job with ID X sits under folder A and is added to folder B; its data is
		// copied in, it is removed from A, appended to B, and the call returns false.
		JobComponent parent = mem_entity.getParent();
		if(parent != this){
			parent.removeComponent(mem_entity);
			synchronized (mChildren) {
				mChildren.add(mem_entity);
			}
		}
		mem_entity.setParent(this);
		mem_entity.updatePath(getPath());
		mem_entity.setJobRootID(getJobRootID());
		if(mem_entity instanceof JobEntity){
			mem_entity.setGroupName(getGroupName());
		}
		return false;
	}

	/**
	 * 子ジョブコンポーネントを削除する
	 *
	 * @param	inJobComponent ジョブコンポーネント
	 * @return	この操作によって子ジョブが変更されたらtrue
	 */
	public synchronized boolean removeComponent(JobComponent inJobComponent) {

		// Returns true only if the component was in this folder's direct children.
		return mChildren.remove(inJobComponent);
	}

	/**
	 * 子ジョブコンポーネントリストを取得する
	 *
	 * @return	子ジョブコンポーネントリスト ※リストに変更があった場合同期をとること。
	 */
	public List getChildren() {

		// Returns the live list, not a copy; callers must lock on it while iterating, as the
		// methods here do.
		return mChildren;
	}

	/**
	 * このジョブリストに含まれるジョブコンポーネント数を取得する
	 *
	 * @return	子ジョブコンポーネント数
	 */
	public int getSize() {
		return mChildren.size();
	}

	/**
	 * 引数の指定したジョブと同名のジョブを検索する
	 * 
	 * @param	inJobName 調べるジョブ名
	 * @return	同名のジョブを返す。見つからない場合はnullを返す
	 */
	public JobEntity searchJobByName(String inJobName) {

		synchronized (mChildren) {
			// Only direct children are scanned, last-added first, with a case-insensitive match on
			// job name.
			for (int i = mChildren.size() - 1; i >= 0; i--) {				
				JobComponent jcomp = (JobComponent)mChildren.get(i);
				if (jcomp instanceof JobEntity){
					JobEntity job = (JobEntity)mChildren.get(i);
					if (job.getName().equalsIgnoreCase(inJobName)) {
						return job;
					}
				}
			}
			return null;
		}
	}

	/**
	 * ディレクトリ名に同名のジョブリストを検索する
	 *
	 * @param	inGroupName ジョブリスト検索クエリ指定のディレクトリ名
	 * @return	検索されたジョブリストを返す。見つからない場合はnullを返す
	 */
	public JobListEntity searchJobListByDirName(String inGroupName) {

		synchronized (mChildren) {

			for (int i = mChildren.size() - 1; i >= 0; i--) {
				JobComponent jcomp = (JobComponent)mChildren.get(i);
				if(jcomp instanceof JobListEntity){
					JobListEntity joblist = (JobListEntity)mChildren.get(i);
					// Only direct children are checked, with an exact, case-sensitive match on the
					// directory name of each folder's Path.
					if (joblist.getPath().getName().equals(inGroupName)) {
						return joblist;
					}
				}
			}

		}
		return null;
	}

	/**
	 * 同IDのジョブを検索する
	 *
	 * @param	inJobID ジョブID
	 * @return	検索されたジョブを返す。見つからない場合はnullを返す
	 */
	public JobEntity searchJob(String inJobID){

		// Returns null when the ID belongs to a folder rather than a job.
		JobComponent jcp = searchComponent(inJobID);
		if(jcp != null && jcp instanceof JobEntity){
			return (JobEntity)jcp;
		}
		return null;
	}

	/**
	 * 同IDのジョブリストを検索する
	 *
	 * @param	inJobListID ジョブリストID
	 * @return	検索されたジョブリストを返す。見つからない場合はnullを返す
	 */
	public JobListEntity searchJobList(String inJobListID){

		JobComponent jcp = searchComponent(inJobListID);
		if(jcp != null && jcp instanceof JobListEntity){
			return (JobListEntity)jcp;
		}
		return null;
	}

	/**
	 * 同IDのジョブリスト・ジョブを検索する
	 *
	 * @param	inID ID
	 * @return	検索されたジョブを返す。見つからない場合はnullを返す
	 */
	public JobComponent searchComponent(String inID) {

		// inID must not be null; this node is checked first, then children in list order,
		// descending depth-first into folders, and the first match wins.
		if(inID.equals(getID())){
			return this;
		}
		synchronized (mChildren) {
			for(int i =0;i < mChildren.size(); i++){
				JobComponent jcp = (JobComponent)mChildren.get(i);
				if(inID.equals(jcp.getID())){
					return jcp;
				}
				if(jcp instanceof JobListEntity){
					JobComponent retJob = ((JobListEntity)jcp).searchComponent(inID);
					if(retJob != null){
						return retJob;
					}
				}
			}
			
			return null;
		}
	}

	/**
	 * 本リスト内のジョブを指定のジョブ種類で検索する
	 *
	 * @param	inType JobTypeDefの定義値
	 * @return	検索されたジョブを返す。見つからない場合はnullを返す
	 */
	public JobEntity[] searchJob(JobTypeDef inType){

		// Matches are collected from the whole subtree; when nothing matches the result is null,
		// not an empty array.
		synchronized (mChildren) {
			ArrayList resAry = new ArrayList();

			for(int i = 0; i < mChildren.size(); i++){
				JobComponent jcp = (JobComponent)mChildren.get(i);
				if(jcp instanceof JobEntity){
					JobEntity job = (JobEntity)jcp;
					if(inType.equals(job.getJobType())){
						resAry.add(job);
					}
				} else if (jcp instanceof JobListEntity){
					JobListEntity jlist =(JobListEntity)jcp;
					JobEntity[] retJob =jlist.searchJob(inType);
					if(retJob != null) {
						for (int j = 0; j < retJob.length; j++) {
							resAry.add(retJob[j]);
						}
					}
				}
			}
			if(resAry.size() > 0){
				return (JobEntity[])resAry.toArray(new JobEntity[resAry.size()]);
			}
			return null;
		}
	}

	/**
	 * 本リスト内のジョブを指定したジョブ・ジョブタイプで検索する
	 *
	 * @param	inType JobTypeDefの定義値
	 * @param	inRipType RipTypeDefの定義値
	 * @return	検索されたジョブを返す。見つからない場合はnullを返す
	 */
	public JobEntity[] searchJob(JobTypeDef inType, RipTypeDef inRipType) {

		// A job is included only when both its job type and its rip type are equal to the given
		// values.
		synchronized (mChildren) {

			ArrayList resAry = new ArrayList();

			for(int i = 0; i < mChildren.size(); i++){
				JobComponent jcp = (JobComponent)mChildren.get(i);
				if(jcp instanceof JobEntity){
					JobEntity job = (JobEntity)jcp;
					if(inType.equals(job.getJobType()) && inRipType.equals(job.getRipType())){
						resAry.add(job);
					}
				} else if (jcp instanceof JobListEntity){
					JobListEntity jlist =(JobListEntity)jcp;
					JobEntity[] retJob =jlist.searchJob(inType, inRipType);
					if(retJob != null) {
						for (int j = 0; j < retJob.length; j++) {
							resAry.add(retJob[j]);
						}
					}
				}
			}
			if(resAry.size() > 0){
				return (JobEntity[])resAry.toArray(new JobEntity[resAry.size()]);
			}
			return null;
		}
	}

	/**
	 * ジョブフォルダに既に存在しているジョブ・ディレクトリ名がないか調べる
	 * 
	 * 存在する場合はhjapi例外を発生させる。
	 * @param	inComponentName 調べるジョブ・ディレクトリ名
	 * @throws	ServiceImplException 同名ジョブ・ディレクトリが存在する場合、発生させる
	 */
	public void duplicateJobComponentCheck(String inComponentName) throws ServiceImplException{
		// Three checks run in order, all with error 10103: a name among this folder's children,
		// then a folder on disk named after it, then the same with the "$$" prefix, e.g. name A
		// checks <dir>/A and then <dir>/$$A.
		if(containsComponentName(inComponentName)){
			// <message>既に同名のジョブまたはグループフォルダが存在するため登録することができません。</message>
			String msg = new StringBuffer()
				.append("Job or GroupFolder of [ ")
				.append(inComponentName)
				.append(" ] same name is already registered.")
				.toString();

			throw new ServiceImplException(10103,msg);
		}
		String ck = FileOperation.connectPath(getPath().getAbsoluteUNCPath(), inComponentName);
		if(FileOperation.IsExistDir(ck)){
			// <message>同名のフォルダ[ フォルダ名 ]が既に存在するため登録することができません。</message>
			String msg = new StringBuffer()
				.append("The folder [ ")
				.append(ck)
				.append(" ] has already existed.")
				.toString();
			throw new ServiceImplException(10103,msg);
		}
		ck = FileOperation.connectPath(getPath().getAbsoluteUNCPath(),NAME_PREFIX +inComponentName);
		if(FileOperation.IsExistDir(ck)){
			// <message>同名のフォルダ[ フォルダ名 ]が既に存在するため登録することができません。</message>
			String msg = new StringBuffer()
				.append("The folder [ ")
				.append(ck)
				.append(" ] has already existed.")
				.toString();
			throw new ServiceImplException(10103,msg);
		}
	}

	/**
	 * ジョブとディレクトリをあわせ、同名のものがないか調べる
	 * @param	inName 調べるジョブ・ディレクトリ名
	 * @return	同名の存在がある場合true
	 */
	public boolean containsComponentName(String inName) {
		// Folders are compared by group name and jobs by job name, case-insensitively; any child
		// that is not a folder is cast to a job.
		String ck = "";
		synchronized (mChildren){
			for(int i = mChildren.size()-1 ; i >= 0; i--){
				JobComponent jcomp = (JobComponent)mChildren.get(i);
				if(jcomp instanceof JobListEntity){
					ck = jcomp.getGroupName();
				} else {
					JobEntity job = (JobEntity)mChildren.get(i);
					ck = job.getName();
				}
				if(inName.equalsIgnoreCase(ck)){
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 指定のPathを自身に設定する
	 * @param	inPath 設定するPath値
	 */
	public void updatePath(Path inPath) {

		// The identity check skips updating a Path from itself; children are then given this
		// folder's path, and folder children recurse.
		if(getPath() != inPath) {
			getPath().update(inPath);
		}
		synchronized (mChildren) {
			for (int i = mChildren.size() - 1; i >= 0; i--) {
				JobComponent jcomp = (JobComponent)mChildren.get(i);
				if(jcomp instanceof JobListEntity){
					JobListEntity joblist = (JobListEntity)jcomp;
					joblist.updatePath(getPath());
				}else{
					JobEntity job = (JobEntity)jcomp;
					job.updatePath(getPath());
				}
			}
		}
	}

	/////////////////////////////////////////////
	// オーバーライド
	/////////////////////////////////////////////

	/**
	 * XMLテキストを出力
	 * 
	 * @throws	ServiceImplException	XMLテキストの出力に失敗した場合に発生させる
	 */
	public String makeTextDocument() throws ServiceImplException {
		// The lock is held for the whole output, so the list cannot change while it is being
		// written.
		synchronized (mChildren) {

			StringBuffer retStr = new StringBuffer();

			retStr.append("<GroupFolder");

			String id = getID();
			// Attributes are left out when null; the ID is written as is, while the group name and
			// directory are escaped.
			if (id != null) {
				retStr.append(" ID=\"" + id + "\"");
			}

			String groupName = getGroupName();
			if (groupName != null) {
				retStr.append( " GroupName=\"" + toXMLString(groupName) + "\"");
			}

			String directory = getPath().getName();
			if (directory != null) {
				retStr.append(" Directory=\"" + toXMLString(directory) + "\"");
			}

			retStr.append(">\n");

			List children = mChildren;

			int jobType = -1;
			JobComponent componentJob = null;

			for (int i = 0; i < children.size(); i++) {

				componentJob = (JobComponent) children.get(i);
				// Children whose type is neither 0 nor 1 are left out of the output.
				jobType = componentJob.getComponentType();

				// 0: ジョブ、1: ジョブリスト
				if (jobType == 0) {

					retStr.append(((JobEntity) componentJob).makeTextDocument());
				} else if (jobType == 1) {

					retStr.append(((JobListEntity) componentJob).makeTextDocument());
				}

			}

			retStr.append("</GroupFolder>\n");

			return retStr.toString();
		}
	}

	/**
	 * jobListの属性設定
	 * @param	att 属性名
	 * @param	value 値
	 */
	public void setAttribute(String att, String value) 	{
		// Unknown attribute names are ignored; the values are unescaped, the reverse of what
		// makeTextDocument writes.
		if(att.equals(ATT_ID)) {
			setID(value);
		} else if (att.equals(ATT_GROUPNAME)) {
			setGroupName(toNormalString(value));
		} else if (att.equals(ATT_DIRECTORY)) {
			getPath().setName(toNormalString(value));
		}
	}

	/**
	 * XMLノードを子ジョブに割り当て
	 * @param	inChild コンポーネントのものを判断し、子ジョブに割り当て
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {

		// The path is refreshed from the parent before each child element, so new children inherit
		// the current location.
		JobComponent jobcpt = getParent();
		if(jobcpt != null) {
			updatePath(jobcpt.getPath());
		}

		String name = inChild.getNodeName();

		if (name.equals("GroupFolder")) {
			// Parent and root ID are set before init, so the new folder is already linked to this
			// tree while its own elements are read.
			JobListEntity entity = createChildJobListService();
			entity.setParent(this);
			entity.setJobRootID(getJobRootID());
			entity.init(inChild);
			addComponent(entity);
		} else if (name.equals("Job")) {
			// A job gets no parent before init; addComponent sets its parent, path and group name
			// afterwards.
			JobEntity entity = createChildJobService();
			entity.setJobRootID(getJobRootID());
			entity.init(inChild);
			addComponent(entity);
		}
		// Element names other than GroupFolder and Job are ignored, and the result is false in
		// every case.
		return false;
	}

	/**
	 * ジョブリストをつくる
	 * @return ジョブリスト
	 */
	protected JobListEntity createChildJobListService() {
		// Subclasses can override this and the job factory below to build their own node types
		// while parsing.
		return new JobListEntity();
	}

	/**
	 * ジョブをつくる
	 * @return ジョブ
	 */
	protected JobEntity createChildJobService() {
		return new JobEntity();
	}
	
	/**
	 * ジョブ構成を保存前処理をする
	 * ジョブ構造に変更を与える処理を施す際に呼び出すメソッドで、
	 * 実行後処理に備えメモリ削除フラグを全ジョブコンポーネントをtrueにする。
	 * 
	 */
	protected void preload(){
		// Marks every descendant recursively; this folder's own delete flag is not changed.
		synchronized (mChildren) {
			Iterator it = getChildren().iterator();
			while (it.hasNext()) {
				JobComponent child_entity = (JobComponent) it.next();
				child_entity.setDeleteMemory(true);
				if (child_entity instanceof JobListEntity){
					((JobListEntity)child_entity).preload();
				}
			}
		}
	}
	
	/**
	 * ジョブ構成を保存後処理をする
	 * 上記のpreload同様、ジョブ構造に変更を与える処理を施す際に呼び出すメソッドで、
	 * 処理後、メモリ削除フラグをチェックし、falseの場合のみジョブデータを
	 * 保存しておく。それ以外の場合メモリから削除する。
	 * 
	 */
	protected void aftload(){
		// A folder's own children are pruned before its mark is checked; marked nodes are removed
		// through the iterator and then cleared.
		synchronized (mChildren) {
			Iterator it = getChildren().iterator();
			while (it.hasNext()) {
				JobComponent child_entity = (JobComponent) it.next();
				if (child_entity instanceof JobListEntity){
					((JobListEntity)child_entity).aftload();
					if(child_entity.getDeleteMemory()){
						it.remove();
						((JobListEntity)child_entity).clear();
						child_entity = null;
					}
				} else if(child_entity instanceof JobEntity){
					if(child_entity.getDeleteMemory()){
						it.remove();
						((JobEntity)child_entity).clear();
						child_entity = null;
					}
				}
			}
		}
	}
	
	/**
	 * Climbs parent links to the topmost node, treating every parent as a folder.
	 */
	private JobListEntity getFirstJobList(){
		JobListEntity list = this;
		while(list.getParent() != null ){
			list = (JobListEntity)list.getParent();
		}
		return list;
	}
}
