/*
 * Creates, rewrites and deletes the Hot Folder property file in a job component's folder, at the
 * path built from the component's UNC path and the configured file name. Each create call first
 * loads what is on disk, or a fresh instance stamped with the current time when the file is
 * missing or unreadable. It then overwrites the display name, icon, comment, activation and
 * timestamps, and writes the whole document back as UTF-8. The shared instance keeps no state, so
 * calls affect each other only through the files.
 */
package jp.co.pelvalix.egl.hjapi.svc.job.hf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.job.JobComponent;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobPropertyEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobRootEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.RipTypeDef;
import jp.co.pelvalix.pia.rlx.hfprop.Collection;
import jp.co.pelvalix.pia.rlx.hfprop.IHFpropChoice;

/**
 * TF-3 の Hot Folder Proxy のプロパティファイルアクセスユーティリティクラス
 * <p>
 * factory メソッドにて、インスタンスを取得してください。
 * </p>
 */
public class TF3PropertyAccesser {

	/** 自身のインスタンス */
	private static TF3PropertyAccesser sAccesser = null;

	/**
	 * インスタンスを取得します。
	 *
	 * @return  インスタンス
	 */
	public static synchronized TF3PropertyAccesser getInstance() {
		// Lazy singleton: the method is synchronized so that two threads cannot each create an
		// instance.
		if (sAccesser == null) {
			sAccesser = new TF3PropertyAccesser();
		}
		return sAccesser;
	}

	/**
	 *  コンストラクタ 外部からはファクトリメソッドでインスタンスを取得して下さい.
	 */
	private TF3PropertyAccesser() {
	}

	/**
	 * JobComponent のインスタンスよりプロパティファイルを作成します.
	 *
	 * @param inJobComp JobComponent のインスタンス
	 * @throws ServiceImplException 処理異常発生時
	 */
	public void createFromJobComponent(JobComponent inJobComp)
		throws ServiceImplException {

		String prp_file =
			FileOperation.connectPath(
				inJobComp.getPath().getAbsoluteUNCPath(),
				ConfigMap.getFILE_HF_PROPERTY());

		// Loading comes before the type check, so a component whose type is neither 0 nor 1 gets
		// its loaded properties written back unchanged.
		HFprop_job hfProp = loadHFprop(prp_file);
		boolean bHFAuto = false;

		int nType = inJobComp.getComponentType();
		// Type 0 is cast to JobEntity and takes its settings from the job property; type 1 only
		// gets its group name and a fixed comment.
		if (nType == 0) {
			JobEntity job = (JobEntity) inJobComp;
			JobPropertyEntity prp = job.getProperty();
			if (prp == null) { // プロパティがnullの場合は例外
				throw new ServiceImplException(10130);
			}
			hfProp = cvJobPrp2HFProp(prp, hfProp);
			//ホットフォルダ使用時はダミーのロックファイルを作成
			bHFAuto = prp.getNodeCommon().getHotFolderUse();

		} else if (nType == 1) {
			hfProp =
				cvStr2HFprop(
					inJobComp.getGroupName(),
					"GroupFolder created by JobServer",
					hfProp);
		}

		if (hfProp == null) {
			return;
		}

		saveHFprop(prp_file, hfProp);

		// A failure to create the lock file is swallowed and the delete still runs, so the file
		// does not stay in the folder either way.
		if (bHFAuto) { //ダミーのロックファイルを作成して削除
			String p =
				FileOperation.connectPath(
					inJobComp.getPath().getAbsoluteUNCPath(),
					"dummy.lock");
			File dummy = new File(p);
			try {
				dummy.createNewFile();
			} catch (IOException ioe) {
			}
			dummy.delete();
		}
	}

	/**
	 * JobRootEntity のインスタンスよりプロパティファイルを作成します.
	 * <p>すでにプロパティファイルが存在している場合はなにもしません。</p>
	 * @param inJobRoot JobRootEntity のインスタンス
	 * @throws ServiceImplException 処理異常発生時
	 */
	public void createFromJobRoot_OnlyNotExists(JobRootEntity inJobRoot)
		throws ServiceImplException {

		String prp_file =
			FileOperation.connectPath(
				inJobRoot.getPath().getAbsoluteUNCPath(),
				ConfigMap.getFILE_HF_PROPERTY());
		// An existing file, with its comment and created time, is never overwritten by this
		// method.
		if (FileOperation.IsExistFile(prp_file)) {
			return;
		}

		// The file was just found absent, so this normally yields a fresh instance whose created
		// time is now.
		HFprop_job hfProp = loadHFprop(prp_file);
		hfProp = cvStr2HFprop(inJobRoot.getName(), "created by JobServer", hfProp);
		if (hfProp == null) {
			return;
		}
		saveHFprop(prp_file, hfProp);
	}

	/**
	 * JobRootEntity のインスタンスに対応するプロパティファイルを削除します.
	 *
	 * @param inJobRoot JobRootEntity のインスタンス
	 * @return 削除されましたか
	 * @throws ServiceImplException 処理異常発生時
	 */
	public boolean deleteFromJobRoot(JobRootEntity inJobRoot)
		throws ServiceImplException {
		String prp_file =
			FileOperation.connectPath(
				inJobRoot.getPath().getAbsoluteUNCPath(),
				ConfigMap.getFILE_HF_PROPERTY());
		// A missing file counts as success; false comes only when DeleteFile reports a failure.
		boolean ret = true;
		if (FileOperation.IsExistFile(prp_file)) {
			ret = FileOperation.DeleteFile(prp_file);
		}
		return ret;
	}

	/**
	 * シンプルな、コメント付きのプロパティ情報を設定します.
	 * <p>
	 * inCommentStr が null の場合は、"" としてください.
	 * </p>
	 * @param inDisplayName ディスプレイネーム
	 * @param inCommentStr コメント
	 * @param inSrc プロパティ情報
	 * @return 変更されたプロパティ情報
	 */
	private HFprop_job cvStr2HFprop(
		String inDisplayName,
		String inCommentStr,
		HFprop_job inSrc) {

		long update_lng = Calendar.getInstance().getTimeInMillis();
		// Existing content is kept and only its activation is forced on; a Collection is made only
		// when there is no content yet.
		IHFpropChoice choice = inSrc.getContent();
		if (choice == null) { //choice が null の場合は、新たに作成
			Collection col = new Collection();
			inSrc.setContent(col);
			choice = col;
		}

		choice.setActivation(Boolean.toString(true));

		inSrc.setDisplayname(inDisplayName);
		inSrc.setIconname("");
		inSrc.setComment(inCommentStr);
		// Only last-modified is refreshed; the created time stays as loaded.
		inSrc.setLastModified(update_lng);

		return inSrc;
	}

	/**
	 * JobPropertyEntity の情報を元に、プロパティ情報を設定します.
	 *
	 * @param inJobPrp 用意された、JobPropertyEntity
	 * @param inSrc プロパティ情報
	 * @return 変更されたプロパティ情報
	 */
	private HFprop_job cvJobPrp2HFProp(JobPropertyEntity inJobPrp, HFprop_job inSrc) {
		String jobName = inJobPrp.getNodeCommon().getAttJobName();
		boolean bActivate = inJobPrp.getNodeCommon().getHotFolderUse();
		RipTypeDef ripType = inJobPrp.getNodeCommon().getRipType();
		String comment = inJobPrp.getNodeComment().getNodeValue();
		if (comment == null) {
			comment = "";
		}

		// A job without a create date is written with created = 0 milliseconds, the epoch.
		Calendar create_cal = inJobPrp.getNodeNodeInfo().getAttCreateDate();
		long create_lng = 0;
		if (create_cal != null) {
			create_lng = create_cal.getTimeInMillis();
		}

		long update_lng = Calendar.getInstance().getTimeInMillis();

		// The previous content is replaced by a new Job, so nothing set in the loaded content
		// carries over.
		Job col = new Job();
		inSrc.setContent(col);
		col.setActivation(Boolean.toString(bActivate));
		// The processor is set only for these two RIP types; for any other type the new Job keeps
		// no processor.
		if (ripType.isKOUSUI()) {
			col.setProcessor("k-rip");
		} else if (ripType.isAPPE()) {
			col.setProcessor("a-rip");
		}

		inSrc.setDisplayname(jobName);
		inSrc.setIconname("");
		inSrc.setComment(comment);
		inSrc.setCreated(create_lng);
		inSrc.setLastModified(update_lng);

		return inSrc;
	}

	/**
	 * プロパティファイルより、HFprop_job インスタンスを読込で作成します.
	 * <p>ファイルが存在しない場合は、からの
	 * HFprop_job インスタンスを返します.</p>
	 * @param inPath プロパティファイルのフルパス指定
	 * @return プロパティ保持インスタンス
	 */
	private HFprop_job loadHFprop(String inPath) {

		HFprop_job hfProp = null;

		File ck = new File(inPath);
		if (!ck.exists()) { //ファイルが存在しない場合は、からのHFprop_jobインスタンスを生成して返す。
			long create_lng = Calendar.getInstance().getTimeInMillis();
			hfProp = new HFprop_job();
			hfProp.setCreated(create_lng);
			return hfProp;
		}

		InputStreamReader ir = null;
		try {
			ir = new InputStreamReader(new FileInputStream(ck), "UTF-8");
			hfProp = new HFprop_job(ir);
		} catch (Exception e) {
			e.printStackTrace();
			long create_lng = Calendar.getInstance().getTimeInMillis();
			hfProp = new HFprop_job();
			hfProp.setCreated(create_lng);
			return hfProp;
		} finally {
			try {
				if (ir != null) {
					ir.close();
				}
			} catch (Exception ce) {
			}
		}
		return hfProp;
	}

	/**
	 * プロパティ情報をファイルとして保存します.
	 * @param inPath 保存先のフルパス指定
	 * @param inHFprop プロパティ情報
	 * @throws ServiceImplException 処理異常発生時
	 */
	private void saveHFprop(String inPath, HFprop_job inHFprop)
		throws ServiceImplException {

		OutputStreamWriter ow = null;
		try {
			ow =
				new OutputStreamWriter(
					new FileOutputStream(new File(inPath)),
					"UTF-8");
			ow.write(
				new String(inHFprop.makeTextDocument().getBytes("UTF-8"), "UTF-8"));
			ow.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// Open and write errors are wrapped as error 10131 for the caller.
			throw new ServiceImplException(10131, e);
		} finally {
			// Close errors are ignored, because the data was already flushed or the write has
			// already failed.
			try {
				if (ow != null) {
					ow.close();
				}
			} catch (Exception ce) {
			}
		}
	}
}
