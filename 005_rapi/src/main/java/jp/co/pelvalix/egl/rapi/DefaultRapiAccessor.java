/*
 * Fills the licence fields inherited from RapiAccessor from the flag file named by RapiFiles, each
 * time reflesh runs. Since the superclass constructor calls reflesh, these values are set while
 * the object is still being built.
 */
package jp.co.pelvalix.egl.rapi;

/**
 * ライセンス状態をフラグファイル（RapiFilesの拡張Rapi情報ファイル）から読み込むRapiAccessor。<br>
 * フラグファイルはドングルチェッカーが書き込みます。
 */
public class DefaultRapiAccessor extends RapiAccessor {

	/**
	 * Rapiファイルが存在するかどうか。
	 * 初期化子を持たないこと：スーパークラスのコンストラクタが呼ぶreflesh()で設定される。
	 */
	private boolean mHasRapiFile;

	/**
	 * @param rapiFiles Rapiファイルと拡張Rapi情報ファイル
	 */
	public DefaultRapiAccessor( final RapiFiles rapiFiles ){
	    super( rapiFiles);
	}

	/**
	 * アクセッサを作り直し、ライセンス状態をフラグファイルから読み込む。
	 */
	protected void reflesh() {
	    // The base refresh runs first, and the flag-file values are assigned after it, so they are
	    // the ones that remain.
	    super.reflesh();
	    final RapiFlagFileAccessor flags =
	        new RapiFlagFileAccessor( ( mRapiFiles != null) ? mRapiFiles.getRapiInfoFile() : null);
	    mIsMaster = flags.isMaster();
	    mIsConsistent = flags.isConsistent();
	    mIsDemo = flags.isDemo();
	    mRestData = flags.getRestDate();
	    mIsLicenceVerConsistent = flags.isLicenceVerConsistent();
	    mHasRapiFile = flags.hasFile();
	}

	/**
	 * Rapiファイルが存在するかどうか（フラグファイルの値）。
	 */
	public boolean hasRapiFile() {
	    return mHasRapiFile;
	}
}
