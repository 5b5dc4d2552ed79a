/*
 * Keeps the state history of a job imposition on top of StateInfoListEntity and turns its current
 * state into a set of enabled actions. initialize replaces the history with a single Normal entry,
 * and getEnableActionService maps each known state name to fixed action indices.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoListEntity;

public class JobImpositionStateInfoListEntity extends StateInfoListEntity{


	/**
	 * コンストラクタ
	 */
	public JobImpositionStateInfoListEntity(SurfaceLockInfoListEntity inLockList) {
		// The surface lock list is passed to the base class unchanged.
		super( inLockList );
	}


	 /**
	  * ワークフローを初期状態にします.
	  *
	  * @param inUserName ユーザ名
	  */
	public void initialize( String inUserName ) {
		// Clears earlier entries so the history holds exactly one Normal entry, stamped with the
		// current time and the given user.
		mStateInfoList.clear();
		StateInfoEntity state = new StateInfoEntity();
		state.setAttDate( Calendar.getInstance() );
		state.setAttUserName( inUserName );
		state.setAttState( "Normal" );
		mStateInfoList.add( state );
	}

	/**
	 * 有効アクションを取得します.
	 *
	 * @return 有効アクションのサービス
	 */
	public EnableActionEntity getEnableActionService() {

		EnableActionEntity ret = new EnableActionEntity();
		// Every action starts disabled, so an unknown state or an empty history leaves nothing
		// enabled.
		ret.disableAll();


		StateInfoEntity currentState = getCurrentStatus();
		if ( currentState == null ) {
			return ret;
		}


		// State names are compared exactly and case-sensitively; for example OKProof enables 1 and
		// 6, while OkProof Hold, spelled with different case, has its own branch that enables 2,
		// 3, 4 and 6.
		String curState = currentState.getAttState();
		currentState.getAttSubState();

		// サインチステータス確認
		if ( curState.equals( "Normal" ) ) {
			// Normal
			ret.setEnable( 1, true );
			ret.setEnable( 5, true );
		} else if ( curState.equals( "ReadyToSubmit" ) ) {
			// ReadyToSubmit
			ret.setEnable( 2, true );
		} else if ( curState.equals( "Submitting" ) ) {
			// Submitting
			ret.setEnable( 2, true );
		} else if ( curState.equals( "OkProofRedyTo Submitting" ) ) {
			// OkProofRedyTo Submitting
			ret.setEnable( 2, true );
		} else if ( curState.equals( "OkProof Submitting" ) ) {
			// OkProof Submitting
			ret.setEnable( 2, true );
		} else if ( curState.equals( "OKProof" ) ) {
			// OKProof
			ret.setEnable( 1, true );
			ret.setEnable( 6, true );
		} else if ( curState.equals( "Hold" ) ) {
			// Hold
			ret.setEnable( 2, true );
			ret.setEnable( 5, true );
			ret.setEnable( 3, true );
			ret.setEnable( 4, true );
		} else if ( curState.equals( "OkProof Hold" ) ) {
			// OkProof Hold
			ret.setEnable( 2, true );
			ret.setEnable( 6, true );
			ret.setEnable( 3, true );
			ret.setEnable( 4, true );
		}

		return ret;
	}

}
