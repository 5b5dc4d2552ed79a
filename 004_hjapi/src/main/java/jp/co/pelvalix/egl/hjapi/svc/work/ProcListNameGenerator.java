/*
 * Builds per-request XML file names and deletes related files from a job's work folder. Deletions
 * are filtered by name prefix. Each deletion pass ends by rewriting that folder's FileWatcher
 * listing, so the listing matches what remains.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.io.File;
import java.io.FilenameFilter;

import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.cnts.ContentsEntity;
import jp.co.pelvalix.egl.hjapi.svc.imp.JobImpositionEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;

public class ProcListNameGenerator {

	/**
	 * For example, a request whose superclass is x.y.Sample, with key "K1" and a null sub-key,
	 * gives "S_K1.xml".
	 */
	public static String generateFileName( IRequestKeyInfo inClass ){
		String sKey = inClass.getKey();
		String sSubKey = inClass.getSubKey();
		String ret = generateKey(inClass) +
			((sKey == null) ? "" : "_" + sKey ) +
			((sSubKey == null) ? "" : "_" + sSubKey ) + ".xml";
		return ret;
	}

	/**
	 * Uses the first letter of the superclass's simple name, not of the request's own class.
	 */
	private static synchronized String generateKey( IRequestKeyInfo inClass ){
		String[] sIPArray = inClass.getClass().getSuperclass().getName().split("\\.");
		return sIPArray[sIPArray.length - 1].substring(0, 1);
	}

	public void deleteFiles( JobEntity inJob, JobImpositionEntity inImp ){
		if (inImp == null){
			return;
		}
		_deleteFiles( inJob, new ImpositionFileNameFilter() );
	}

	public void deleteFiles( JobEntity inJob, ContentsEntity inCnts ){
		if (inCnts == null){
			return;
		}
		_deleteFiles( inJob, new ContentsFileNameFilter( inCnts.getKey() ) );
	}

	/**
	 * Deletion failures are ignored. The FileWatcher save afterwards lists whatever files are
	 * still present.
	 */
	private void _deleteFiles( JobEntity inJob, final FilenameFilter infilter ){
		if (inJob == null){
			return;
		}
		File work_folder = new File( inJob.getPath().getAbsoluteUNCPath(), ConfigMap.getDIR_JOB_WORK() );
		File[] res = work_folder.listFiles(infilter);
		if(res != null){
			for(int i = 0; i < res.length; i++){
				try{
					res[i].delete();
				}catch(Throwable t){
				}
			}
		}
		FileWatcher fw = new FileWatcher(work_folder);
		fw.save();
		fw = null;
	}

	/**
	 * Matches every file starting with "S_", whichever imposition was passed in.
	 */
	class ImpositionFileNameFilter implements FilenameFilter{
		public boolean accept(File dir, String name) {
			return ( name.startsWith("S_") );
		}
	}

	class ContentsFileNameFilter implements FilenameFilter{
		final String mCnts;
		final String mPages;

		public ContentsFileNameFilter(String inKey){
			mCnts = "C_" + inKey;
			// Contents names must continue with "_" or ".xml" after the key; page prefix has
			// a trailing "_".
			mPages = "P_" + inKey + "_";
		}

		public boolean accept(File dir, String name){
			// With key "3", this accepts "C_3.xml", "C_3_a.xml" and "P_3_1.xml" but not
			// "C_30.xml".
			if( name.startsWith(mCnts + "_") || name.equals(mCnts + ".xml") ){
				return true;
			}else if( name.startsWith(mPages) ){
				return true;
			}
			return false;
		}
	}
}
