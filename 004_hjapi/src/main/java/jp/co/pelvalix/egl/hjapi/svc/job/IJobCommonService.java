package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.ServiceImplException;

/**
 * JobCommon ScreenEGL/HJAPI service I/F.
 * 
 */
public interface IJobCommonService {
	

	/**
	 * Store the property.
	 * @param inMode Store mode.
	 * @return True for success
	 * @throws ServiceImplException Store error.
	 */
	public boolean storeProperty(StoreModeTypeDef inMode) throws ServiceImplException;
	
	
	

}
