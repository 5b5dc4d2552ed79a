/*
 * Holds the license state of one machine and answers whether a license key is enabled. The
 * constructor and reflesh(RapiFiles) store a license file and info file pair, rebuild a
 * RapiFileAccessor over both, then reset every state flag to false and the remaining days to 0.
 * Subclasses set the protected flags after that and supply hasRapiFile. hasRapi, getRapi and
 * getProductType pad keys into the "**" form before reading through the accessor. isLicenceError
 * sorts child-machine failures into four codes, which getLicenceErrorType then reports.
 */
package jp.co.pelvalix.egl.rapi;

import java.io.File;

/**
 * RapiFileやその関連情報にアクセスするためのラッパークラス。<br>
 * （RapiFileAccessor は{@link java.util.Properties} 系のラッパークラス）
 *
 */
public abstract class RapiAccessor {
	protected final static String RELATIVE_RAPI_INFO_FILE_NAME = "sysinfo/LicenseInfo.property";

	/**
	 * Codes recorded by isLicenceError; the field starts at 0, which matches none of them.
	 */
	public final static int LICENCE_FILE_NOT_FOUND_ERROR =1;
	public final static int DONGLE_DISAGREE_ERROR =2;
	public final static int DEMO_TIME_LIMITE_ERROR = 3;
	public final static int VERSION_CONSISTENT_ERROR = 4;
	
	/** ライセンスエラーの種類 */
	private int mLicenceErrorType= 0 ;

	/**
	 * Replaced on every reflesh, and left null when no RapiFiles is set.
	 */
	private RapiFileAccessor mRapiFileAccessor;

	/**
	 * RapiInfoPropertiesに定義されるPRODUCT-TYPEキーの値
	 */
	public static final String KEY_PRODUCT_TYPE = "PRODUCT-TYPE";

	/**
	 * マスタープロダクト固有の値
	 */
	private static final String PRODUCT_TYPE_MASTER = "0";

	/**
	 * マスターマシンかどうか
	 */
	protected boolean mIsMaster;

	/**
	 * 親マシンとライセンスが一致しているかどうか
	 */
	protected boolean mIsConsistent;

	/**
	 * デモ版かどうか
	 */
	protected boolean mIsDemo;

	/**
	 * デモ版の残り日付
	 */
	protected int mRestData;

	/**
	 * RapiFileのバージョンと親の識別子プロダクトバージョンが同じかどうか
	 */
	protected boolean mIsLicenceVerConsistent;

	/**
	 * Package-visible so RapiDisplay can read the same file pair as this accessor.
	 */
	protected RapiFiles mRapiFiles;


	/**
	 * RapiFileAccessor#isOn(String) のラッパーメソッド。
	 * @param key
	 * @return
	 */
	protected boolean isOn( final String key) {
		 // Only a case-insensitive "ON" counts, so a missing key or any other text such as "true"
		 // is off.
		 return mRapiFileAccessor.isOn( key);
	}

	/**
	 * <p>
	 * キーが有効かどうか
	 * </p>
	 * <ul>
	 * <li>マスタの場合</li>
	 * <ul>
	 * <li>Rapiファイルが存在する場合はキーの値が ON なら有効とする。</li>
	 * <li>Rapiファイルが存在しない場合は常に有効とする。</li>
	 * </ul>
	 * <li>子マシンの場合</li>
	 * <ul>
	 * <li>親とライセンス・バージョンが一致し、キーの値が ON で、
	 * かつ製品版もしくはデモ版の残り日付が正数の場合のみ有効とする。</li>
	 * </ul>
	 * </ul>
	 *
	 * @param key キー値
	 * @return キーが有効な場合は true 、無効な場合は false
	 */
	public boolean hasRapi( String key){
		// For example "PRINT" becomes "**PRINT"; key must not be null.
		key = adjustKey( key);
		boolean result = false;
		if( isMaster()){
			// -------------------------
			// マスタ設定(親もしくは単体)
			// 指定ライセンスがONか
			// -------------------------
			if( hasRapiFile()){
				// -------------------------
				// Rapiファイルあり
				// -------------------------
				result = isOn( key);
			}else{
				// -------------------------
				// Rapiファイルなし
				// -------------------------
				result = true;
			}
		}else{
			// -------------------------
			// 子マシンの場合
			// 親とのキー整合性チェック
			// -------------------------
			if( isConsistent()){
				// A child needs all four conditions: license consistency, version consistency, key
				// ON, and either a product licence or demo days left.
				if( isLicenceVerConsistent()){
					if( isOn( key)){
						// ----------------------------------------
						// 製品版かデモ版で残り日付が正数なら
						// 有効
						// ----------------------------------------
						if( !isDemo() || ( getRestDate() > 0 )){
							// A demo with 5 days left passes; 0 or a negative count fails.
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 〜RapiInfoから固有情報を取得〜
	 * RapiInfoに格納されているキーから値を取得する。
	 * @param key
	 * @return
	 */
	public String getRapiInfo( String key){
	    return mRapiFileAccessor.getProperty( key);
	}

	/**
	 * PRODUCT-TYPEを取得する。但し値が無くマスタの場合は"0"。
	 *
	 * @return PRODUCT-TYPEの値。 値が無くマスタの場合は"0"。 どちらでもない場合は null 。
	 */
	public String getProductType(){
	    // Looked up as "**PRODUCT-TYPE" through the same license-then-info fallback as other keys.
	    final String key = adjustKey( KEY_PRODUCT_TYPE);
	    String result = mRapiFileAccessor.getProperty( key);
	    // A child with no value gets null, not "0".
	    if(( result == null) && isMaster()){
	        result = PRODUCT_TYPE_MASTER;
	    }
	    return result;
	}

	/**
	 * rapi get などで取得する場合に使用。PRODUCT-TYPEだけ特別扱い。
	 *
	 * @param key
	 * @return
	 */
	public String getRapi( String key){
	    // The test runs before padding, so only the bare "PRODUCT-TYPE" gets the master default;
	    // "**PRODUCT-TYPE" takes the plain path.
	    if(( key != null) && key.equals( KEY_PRODUCT_TYPE)){
	        return getProductType();
	    }
	    key = adjustKey( key);
	    return mRapiFileAccessor.getProperty( key);
	}

	/**
	 * キー文字列が "**" で始まるまで先頭に "*" を付加する。
	 * @param key 元のキー文字列
	 * @return 整形後のキー文字列
	 */
	private String adjustKey( String key){
	    // Adds stars until two lead: "A" becomes "**A", "*A" becomes "**A", and "**A" or "***A"
	    // stay unchanged.
	    while( key.startsWith( "**") == false){
	        key = "*" + key;
	    }
	    return key;
	}

	/**
	 * マスターマシンかどうか。
	 *
	 * @return マスターの場合は true 、子マシンの場合は false
	 */
	public boolean isMaster() {
		return mIsMaster;
	}

	/**
	 * 親マシンとライセンスが一致しているかどうか
	 *
	 * @return 一致している場合は true
	 */
	public boolean isConsistent() {
		return mIsConsistent;
	}

	/**
	 * デモ版かどうか
	 *
	 * @return デモ版の場合は true
	 */
	public boolean isDemo() {
		return mIsDemo;
	}

	/**
	 * デモ版の残り日付
	 *
	 * @return
	 */
	public int getRestDate() {
		return mRestData;
	}

	/**
	 * バージョンが一致しているか。子マシンの場合のみ参照
	 *
	 * @return true:一致する、or false:一致していない
	 */
	public boolean isLicenceVerConsistent() {
		return mIsLicenceVerConsistent;
	}

	/**
	 * Rapiファイルのアクセッサを作り直し、ライセンス状態を初期化する。
	 */
	protected void reflesh() {
	    // Cleared first so that a null mRapiFiles leaves no accessor from an earlier file pair.
	    mRapiFileAccessor = null;
		// ----------------------------------
		// Rapiファイルと RapiInfo ファイルから
		// アクセッサを生成する
		// ----------------------------------
		if( mRapiFiles != null){
		    final File rapiFile = mRapiFiles.getRapiFile();
            mRapiFileAccessor = new RapiFileAccessor( rapiFile);

            final File rapiInfoFile = mRapiFiles.getRapiInfoFile();
            // The info file must be loaded here because RapiFileAccessor.getProperty falls back to
            // it.
            mRapiFileAccessor.setRapiInfoProperties( rapiInfoFile);
		}

		// ----------------------------------
		// 状態の初期化
		// ----------------------------------
		mIsLicenceVerConsistent = false;
		// Every call, including the constructor's, ends with all flags false, so subclasses must
		// set them again afterwards.
		mIsDemo  = false;
		mIsConsistent = false;
		mIsMaster = false;
		mRestData = 0;

	}

	public void reflesh( final RapiFiles rapiFiles ){
	    mRapiFiles = rapiFiles;
	    reflesh();
	}

	/**
	 * reflesh runs before any subclass constructor body, so the accessor exists when subclass code
	 * first runs.
	 */
	protected RapiAccessor( final RapiFiles rapiFiles ){
	    super();
	    mRapiFiles = rapiFiles;
	    reflesh();
	}

	public abstract boolean hasRapiFile();

	/**
	 * ライセンスエラー
	 *
	 * @return
	 */
	public boolean isLicenceError() {
		// マスターの場合はライセンスチェック無し
		if (!isMaster()) {
			// Checks run in order and the first hit wins: not consistent without a file, not
			// consistent with a file, an expired demo (rest date exactly -1), then a version
			// mismatch. A master always passes.
			if ((!isConsistent()) && (!hasRapiFile())) {
				setLicenceErrorType(LICENCE_FILE_NOT_FOUND_ERROR);
				return true;
			}
			if ((!isConsistent()) && (hasRapiFile())) {
				setLicenceErrorType(DONGLE_DISAGREE_ERROR);
				return true;
			}
			if ((isConsistent()) && (hasRapiFile())) {
				if(isDemo() && (getRestDate() == -1)) {
					setLicenceErrorType(DEMO_TIME_LIMITE_ERROR);
					return true;
				}
			}
			if ((isConsistent()) && hasRapiFile()){
				if (!isLicenceVerConsistent()) {
					setLicenceErrorType(VERSION_CONSISTENT_ERROR);
					return true;
				}
			}
		}

        // A false result leaves the error type from any earlier failing call unchanged.
        return false;
	}

	/**
	 * ライセンスエラーのタイプを返す
	 *
	 * @return
	 */
	public int getLicenceErrorType() {
		return mLicenceErrorType;
	}

	private void setLicenceErrorType( final int licenceErrorType) {
		this.mLicenceErrorType = licenceErrorType;
	}
}
