/*
 * Holds the Process entries of a job ticket's process list in a LinkedHashMap keyed by process ID,
 * so iteration and serialization keep the order in which processes were added. setChildNode turns
 * each Process child element into a ProcessEntity through createProcess and addProcess.
 * makeTextDocument writes them back inside a ProcessList element. The query methods walk the map
 * while holding its lock.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * JobTicketのProcessListのエントリクラス。
 * Processクラスのエントリを含み、続くProcessの流れをあつかう。
 *
 */
public class ProcessListEntity extends HJEntity {

	/* ノード名 */
	public static final String NODE = "ProcessList";

	/* プロセスキャッシュを保持する */
	private LinkedHashMap mList = new LinkedHashMap();

	/* 親となるWorkEntity */
	private WorkEntity mParentWork = null;

	/**
	 * コンストラクタ
	 *
	 */
	public ProcessListEntity() {
		super(NODE, null);
	}

	/**
	 * オブジェクトをクリアする。
	 */
	public void clear() {
		mPath = null;
		mParentWork = null;

		// Each process is cleared before the map is emptied, which also resets its tasks and
		// execution host, so references held elsewhere see the reset.
		synchronized (mList) {
			Collection set = getValues();
			Iterator ite = set.iterator();

			while (ite.hasNext()) {
				ProcessEntity pr = (ProcessEntity) ite.next();
				pr.clear();
			}

			mList.clear();
		}
	}

	/**
	 * 親となるWorkEntityを返す。
	 *
	 * @return 親となるWorkEntity
	 */
	public WorkEntity getParentWork() {
		return mParentWork;
	}

	/**
	 * 親となるWorkEntityを設定する。
	 *
	 * @param inParent 親となるWorkEntity
	 */
	public void setParentWork(final WorkEntity inParent) {
		mParentWork = inParent;
	}

	/**
	 * Processの追加を行う。
	 *
	 * @param inEntity 追加するProcessのEntity
	 * @return 成否
	 */
	public synchronized boolean addProcess(final ProcessEntity inEntity) {
		if (inEntity == null) {
			return false;
		}
		synchronized (mList) {
			// Keyed by process ID. A process whose ID is already stored replaces the earlier one
			// but keeps the earlier position in insertion order.
			return (mList.put(inEntity.getID(), inEntity) != null);
		}
	}

	/**
	 * Processを削除する。
	 *
	 * @param inProcessID ProcessID
	 * @return 成否
	 */
	public synchronized boolean removeProcess(final String inProcessID) {
		synchronized (mList) {
			return (mList.remove(inProcessID) != null);
		}
	}

	/**
	 * 全Processの削除を行う。
	 *
	 */
	public synchronized void removeAllProcess() {
		synchronized (mList) {
			Collection set = getValues();
			Iterator ite = set.iterator();

			while (ite.hasNext()) {
				ProcessEntity pr = (ProcessEntity) ite.next();
				pr.clear();
			}
			mList.clear();
		}
	}

	/**
	 * 全Processのエントリを返す。
	 *
	 * @return 全Processエントリ
	 */
	public Collection getValues() {
		// Live view of the map values; iterate it only while holding the mList lock.
		return mList.values();
	}

	/**
	 * Processを検索して、存在すればそのEntityを返す。
	 *
	 * @param inProcessID 検索キー
	 * @return ProcessEntity
	 */
	public ProcessEntity searchProcess(final String inProcessID) {
		return (ProcessEntity) mList.get(inProcessID);
	}

	/**
	 * 格納しているProcess数を返す。
	 *
	 * @return Process数
	 */
	public int getProcessCount() {
		return mList.size();
	}

	/**
	 * PageRip処理のProcessが存在しているかどうかを判断する。
	 *
	 * @return 検索結果
	 */
	public boolean isInclude_PageRip_Process() {
		synchronized (mList) {
			Collection set = getValues();
			Iterator ite = set.iterator();

			while (ite.hasNext()) {
				ProcessEntity pr = (ProcessEntity) ite.next();
				if (pr.isPageRipProcess()) {
					return true;
				}
			}
			return false;

		}

	}

	/**
	 * 却下されたTaskを含むProcessが存在するか否かを判定する。
	 * 当該Processが存在するかどうかを返す。
	 *
	 * @return 当該Processが存在するか否か
	 */
	public boolean isInclude_RefusedTask() {
		synchronized (mList) {
			Collection set = getValues();
			Iterator ite = set.iterator();

			while (ite.hasNext()) {
				ProcessEntity pr = (ProcessEntity) ite.next();
				// isRefused includes the TaskAmount gate, so a process whose stored task count
				// differs from its declared amount is not counted here.
				if (pr.isRefused()) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * リカバリ処理が必要となるProcessを全て返す。
	 * 実行ホストのIPアドレスとProcessJobIDの組ごとに1つにまとめる。
	 *
	 * @return リカバリ処理が必要となるProcess
	 */
	public ProcessEntity[] getDoRecoveryProcess() {
		if (this.getProcessCount() == 0) {
			return new ProcessEntity[0];
		}

		ProcessEntity[] entitys = null;

		synchronized (mList) {
			HashMap arIPs = new HashMap();
			Collection set = getValues();
			Iterator ite = set.iterator();

			while (ite.hasNext()) {
				ProcessEntity pr = (ProcessEntity) ite.next();
				// Processes without an execution host are skipped.
				if (pr.getExecHost() == null) {
					continue;
				}
				String[] pm = new String[] {pr.getExecHost().getAttIPAddress(),
						pr.getProcJobID()};

				// The key joins the IP address and ProcessJobID directly, so a later process with
				// the same pair replaces the earlier one. For example, two processes on the same
				// host with the same job ID leave only the one added last.
				arIPs.put((pm[0] + pm[1]), pr);
			}

			Collection res = arIPs.values();
			// The array order follows the HashMap, not the list order.
			entitys = (ProcessEntity[]) res.toArray(new ProcessEntity[arIPs.size()]);
		}
		return entitys;
	}

	/**
	 * 自身が格納しているEntityの情報をXML形式の文字列にして出力する。
	 *
	 * @return 自身のXML情報
	 * @throws ServiceImplException 文字列化に失敗
	 */
	public String makeTextDocument() throws ServiceImplException {
		synchronized (mList) {
			StringBuffer retStr = new StringBuffer();

			// Processes are written in insertion order, each as the fragment its own
			// makeTextDocument returns.
			retStr.append("<" + NODE + ">\n");

			Collection col = getValues();
			Iterator ite = col.iterator();

			while (ite.hasNext()) {
				ProcessEntity wk = (ProcessEntity) ite.next();
				retStr.append(wk.makeTextDocument());
			}

			retStr.append("</" + NODE + ">\n");

			return retStr.toString();
		}
	}

	/**
	 * アトリビュートの情報を追加する。
	 *
	 * @param att アトリビュートのタグ
	 * @param value アトリビュートの値
	 */
	public void setAttribute(final String att, final String value) {
	}

	/**
	 * 子ノードのDOMオブジェクトの情報を設定する。
	 *
	 * @param inChild 設定する子ノードのDOMオブジェクト
	 * @return 成否
	 * @throws ServiceImplException 親ノード検査で問題が発生
	 */
	public boolean setChildNode(final Element inChild) throws ServiceImplException {
		String name = inChild.getNodeName();
		ProcessEntity comp = null;
		// Only Process children are read; other element names are ignored, and the method still
		// returns true.
		if (name.equals(ProcessEntity.NODE)) {
			comp = createProcess();
		}
		if (comp != null) {
			comp.init(inChild);
			this.addProcess(comp);
		}

		return true;
	}

	/**
	 * ProcessEntityの実体を生成する。
	 *
	 * @return  ProcessEntity
	 */
	protected ProcessEntity createProcess() {
		// Factory hook so a subclass can store its own ProcessEntity type.
		return new ProcessEntity();
	}

	/**
	 * 全ProcessのProcessステータスを一度に変更する。
	 * @param inBeforeStatus 変更前ステータス
	 * @param inAfterStatus 変更後ステータス
	 * @return 変更の有無
	 */
	synchronized public boolean changeAllProcessStatus(final String inBeforeStatus, final String inAfterStatus) {
		// Example: with a before-status of InProgress, every process whose status is InProgress
		// gets the new value and the result is true. Processes with a null status are never
		// matched, and false means none matched.
		if (null == inBeforeStatus) return false;
		if (null == inAfterStatus) return false;

		boolean bRet = false;
		synchronized (mList) {
			Iterator ite = mList.values().iterator();
			while (ite.hasNext()) {
				final ProcessEntity pr = (ProcessEntity) ite.next();
				if (inBeforeStatus.equals(pr.getStatus())) {
					pr.setStatus(inAfterStatus);
					bRet = true;
				}
			}
		}
		return bRet;

	}

	/**
	* 却下されたTaskを含むProcessが存在するか否かを判定する。
	* 当該Processが存在するかどうかを返す。
	* ただし、TaskAmountの検査は行わない。
	*
	* @return 当該Processが存在するか否か
	*/
	public boolean isInclude_RefusedTask_NoTaskAmount() {
	   synchronized (mList) {
	       Collection set = getValues();
	       Iterator ite = set.iterator();

	       while (ite.hasNext()) {
	           ProcessEntity pr = (ProcessEntity) ite.next();
	           // Uses the variant without the TaskAmount gate, so a refused task counts even while
	           // a process has fewer tasks stored than declared.
	           if (pr.isRefused_NoTaskAmount()) {
	               return true;
	           }
	       }
	       return false;
	   }
	}

}
