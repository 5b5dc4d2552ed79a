/*
 * Holds the imposition settings of one job as attributes plus an ordered list of signature
 * children, and reads and writes them as a JobImposition XML element. setAttribute and
 * setChildNode take one XML attribute or child element at a time, and makeTextDocument writes the
 * whole element back with each signature nested inside. preload marks each signature for deletion
 * and aftload removes those still marked. Each signature is held twice, in mSignatureList for
 * order and in the inherited index keyed by its number as text, and addEntity, removeEntity and
 * aftload keep both in step. Locking reserves an entry in a lazily created lock list and confirms
 * it only when every surface is in the Normal or OKProof state.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJListEntity;
import jp.co.pelvalix.egl.hjapi.HJVersion;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.user.User;
import jp.co.pelvalix.pia.imposition.IJDFVersionMgr;

import org.w3c.dom.Element;

/**
 * <b>Summary of class</b>
 * <p>
 * ジョブのスキーマデータのクラス
 * </p><hr/>
 *
 */
public class JobImpositionEntity extends HJListEntity {

	/**
	 * Element name used for both the opening and the closing tag in makeTextDocument.
	 */
	public static final String NODE = "JobImposition";

	// 属性用変数　※※※　属性追加時に使用　※※※
	private static final String ATT_VERSION				 			= "Version";
	/**
	 * Like Version above, each key is matched case-sensitively in setAttribute and written under
	 * the same name by makeTextDocument, so changing a key changes the file format.
	 */
	private static final String ATT_IMPOSITIONSCHEMENAME				 	= "ImpositionSchemeName";
	private static final String ATT_BINDINGDIRECTION			 	= "BindingDirection";
	private static final String ATT_STITCHTYPE				 		= "StitchType";
	private static final String ATT_PATTERNTYPE				 		= "PatternType";
	private static final String ATT_MAXPAGENO				 		= "MaxPageNo";
	private static final String ATT_BASE_PAGE_SIZE			 		= "BasePageSize";
	private static final String ATT_IS_ALL_ENABLE			 		= "IsAllEnable";
	private static final String ATT_ENABLE_SIGNATURE_RANGE 			= "EnableSignatrueRange";
	private static final String ATT_IS_DISABLE_PAGE_ASSIGN			= "IsDisablePageAssign";
	private static final String ATT_TEMPLATE_TYPE					= "TemplateType";
	private static final String ATT_IJDF_VERSION					= "IJDFVersion";

	// 属性値用変数　※※※　属性追加時に使用　※※※
	private int							mVersion					= 0;
	private String 						mImpositionSchemeName	= "";
	private String						mBindingDirection	     = "";
	private String						mStitchType				= "";
	private String						mPatternType				= "";
	private int							mMaxPageNo					= 0;
	/**
	 * Null until a size is set; makeTextDocument writes it only when non-null, as the x and y
	 * values separated by a space.
	 */
	private Point2D.Double 					mBasePageSize				= null;
	private boolean 					mIsAllEnable			= true;
	/**
	 * Written only when mIsAllEnable is false.
	 */
	private String 						mEnableSignatureRange			= null;
	private boolean 					mIsDisablePageAssign		= true;
	/**
	 * Synchronized list; every iteration in this class holds its monitor, and callers that iterate
	 * the list returned by getNodeSignature must do the same.
	 */
	private List						mSignatureList				= Collections.synchronizedList(new ArrayList());
	/**
	 * Created on the first lock call and dropped by refresh; null means no lock has been taken
	 * since.
	 */
	private LockInfoListEntity			mLockInfoList				= null;
	private JobEntity					mParentJob					= null;
	/**
	 * One of the TPL_TYPE_ constants, written as a plain number.
	 */
	private int							mTemplateType				= 0;
	/**
	 * Checked by isSupportIJDFVersion and omitted from the output while null.
	 */
	private String						mIJDFVersion				= null;


	/** テンプレートタイプ　不明 */
	public	static final int	TPL_TYPE_UNKOWN	= 0;
	/** テンプレートタイプ　通常アプリケーション */
	public	static final int	TPL_TYPE_NORMAL		= 1;
	/** テンプレートタイプ　JFW */
	public	static final int	TPL_TYPE_JFW		= 2;
	/** テンプレートタイプ　取込み */
	public	static final int	TPL_TYPE_IMPORT		= 3;


	/**
	 * コンストラクタ
	 */
	public JobImpositionEntity() {
		super( JobImpositionEntity.NODE, null );
	}

	/**
	 * 属性をクリアします.
	 */

	public synchronized void clear() {

		//属性をクリア
		mVersion						= 0;
		// Unlike resetOnlyMyAttribute, clear sets these strings to null, so a later
		// makeTextDocument leaves them out instead of writing empty attributes.
		mImpositionSchemeName		= null;
		mBindingDirection	= null;
		mStitchType					= null;
		mPatternType					= null;
		mBasePageSize					= null;
		mEnableSignatureRange				= null;
		mTemplateType					= 0;
		mIJDFVersion					= null;

		// Each signature runs its own clear before the list is emptied.
		if ( mSignatureList != null ) {
			synchronized (mSignatureList) {
			    Iterator ite = mSignatureList.iterator();
			    while ( ite.hasNext() ) {
			        SignatureEntity sig = (SignatureEntity)ite.next();
					sig.clear();
			    }
			    mSignatureList.clear();
			}
		}

		mParentJob = null;

		super.clear();

	}

	/**
	 * このインスタンスが保持する全てのデータをリセットします.
	 */
	protected synchronized void reset() {

		// このインスタンスが保持する全てのデータをリセットします.
		resetOnlyMyAttribute();

		// サインチリストの全てのサインチを削除します.
		synchronized (mSignatureList) {
		    // Signatures are cleared while the list lock is held, then both the list and the
		    // inherited index are emptied so neither keeps stale entries.
		    Iterator ite = mSignatureList.iterator();
		    while ( ite.hasNext() ) {
		        SignatureEntity sig = (SignatureEntity)ite.next();
				sig.clear();
		    }
		}

		// このインスタンスの全ての子ノードを削除します
		mSignatureList.clear();
		super.removeAllIndex();

	}

	/**
	 * このインスタンスの属性のみをリセットします. ※※※　属性追加時に設定　※※※
	 */
	protected synchronized void resetOnlyMyAttribute() {

	    // Resets to empty strings rather than null, so makeTextDocument still writes these four
	    // attributes, for example ImpositionSchemeName="".
	    mImpositionSchemeName	 		= "";	// Imposition Scheme の名前
		mBindingDirection	= "";	// 綴じ方
		mStitchType				= "";	// 綴じタイプ
		mPatternType				= "";	// 取り方
		mMaxPageNo					= 0;	// 最大頁数
		mBasePageSize				= null;	// 基準頁サイズ
		// True hides the range and page-assign attributes in makeTextDocument.
		mIsAllEnable			= true;	// 全有効
		mEnableSignatureRange				= null;	// 有効指定されているサイン範囲
		mIsDisablePageAssign		= true;	// 無効指定されている頁割付の可否
		mTemplateType					= 0;
		mIJDFVersion						= null;
	}

	/**
	 * 本インスタンスとそのインデックスを構築します.
	 *
	 * @param inUserName ユーザ名
	 * @exception ServiceImplException
	 * @throws ServiceImplException
	 */
	public synchronized void refresh( String inUserName )
														throws ServiceImplException
	{

		// 本インスタンスのインデックスを更新します.
		synchronized (mSignatureList) {
		    // Each signature refreshes its own data with the same user name.
		    Iterator ite = mSignatureList.iterator();
		    while ( ite.hasNext() ) {
		        SignatureEntity sig = (SignatureEntity)ite.next();
				sig.refresh( inUserName );
		    }
		}

		// The lock list is reset and dropped, so the next lock call starts a new one and unlock
		// does nothing until then.
		if( null != mLockInfoList ) {
			mLockInfoList.reset();
			mLockInfoList = null;
		}
	}

	/**
	 * 本インスタンスとその子ノードの有無を示すフラグを設定します.
	 */
	protected void preload() {

		// 本インスタンスのデータ属性をクリア
		resetOnlyMyAttribute();

		// 子ノード（サインチ）の有無を設定
		synchronized (mSignatureList) {
		    // Every signature is marked for deletion; any signature whose flag is still set when
		    // aftload runs is removed.
		    Iterator ite = mSignatureList.iterator();
		    while ( ite.hasNext() ) {
		        SignatureEntity ent = (SignatureEntity)ite.next();
		            ent.setDeleteFlg( true );
		        // Lets the signature mark its own children in the same way.
		        ent.preload();
			}
		}

	}

	/**
	 * 本インスタンスとその子ノード全ての有無判定を行います.
	 * ・属性（Enableなど）は有無判定を行わない（読込みに失敗してもエラーとはしない）
	 * ・削除フラグが残っている子ノードは削除
	 *
	 */
	protected void aftload() {

		// 子ノードの有無確認
		synchronized (mSignatureList) {
		    // A ListIterator is used so that a marked signature can be taken out of the list
		    // during the walk.
		    ListIterator ite = mSignatureList.listIterator();
		    while ( ite.hasNext() ) {
		        SignatureEntity sig = (SignatureEntity)ite.next();

			    if ( sig.getDeleteFlg() ) {
					// 子ノードが無い場合はこのインスタンスから子ノードを削除
					super.removeIndex( "" + sig.getAttSigNo() );
					// The index entry keyed by the signature number has just been removed;
					// removing through the iterator keeps the walk valid.
					ite.remove();
					// Cleared only after it is out of both collections.
					sig.clear();
				} else {
					// 子ノードが有る場合は子ノードの有無判定を行う
					sig.aftload();
				}
			}
		}

		// 属性は有無判定を行わない（読込みに失敗してもエラーとはしない）

	}

	/**
	 * 子ノードである、サインチデータをこのインスタンスに追加します.
	 *
	 * @param inEntity サインチ
	 * @return 追加に失敗するとnullを格納して返します.
	 */
	public SignatureEntity addEntity( SignatureEntity inEntity ){
		// Null input adds nothing and returns null.
		if ( inEntity == null ) {
			return null;
		}
		// The index is keyed by the signature number as text, e.g. "3" for signature 3.
		SignatureEntity res = (SignatureEntity)super.addIndex( "" + inEntity.getAttSigNo(), inEntity );
		// Only when addIndex hands back the same object is it appended to the list; any other
		// result is returned unchanged with the list untouched, which is how setChildNode detects
		// a rejected entry.
		if ( res == inEntity ) {
			mSignatureList.add( inEntity );
		}
		return res;
	}

	/**
	 * 子ノードである、サインチデータをこのインスタンスから削除します.
	 *
	 * @param inEntity サインチ
	 * @return 削除がない場合はfalseを返します。
	 */
	public boolean removeEntity( SignatureEntity inEntity ){
		// inEntity must not be null; the index entry is removed first, and the return value
		// reflects only the removal from the list.
		super.removeIndex( "" + inEntity.getAttSigNo() );
		return mSignatureList.remove( inEntity );
	}

	/**
	 * ファイルを読み込みます.
	 *
	 * @param inPath コントローラーファイルのフルパス
	 * @exception ServiceImplException
	 * @throws ServiceImplException
	 */
	public synchronized void load( String inPath ) throws ServiceImplException {
		// Synchronized so a load does not interleave with the other synchronized methods of this
		// instance.
		super.load( inPath );
	}

	/**
	 * 属性値を取得します.
	 */
	public final int getVersion() { return mVersion; }
	public final String getAttImpositionSchemeName() { return mImpositionSchemeName; }
	public final String getAttBindingDirection() { return mBindingDirection; }
	public final String getAttStitchType() { return mStitchType; }
	public final String getAttPatternType() { return mPatternType; }
	public final int getAttMaxPageNo() { return mMaxPageNo; }
	public final Point2D.Double getAttBasePageSize() { return mBasePageSize; }
	public final boolean getAttIsAllEnable() { return mIsAllEnable; }
	public final String getAttEnableSignatureRange() { return mEnableSignatureRange; }
	public final boolean getAttIsDisablePageAssign() { return mIsDisablePageAssign; }
	public final int getAttTemplateType() { return mTemplateType; }
	public final String getAttIJDFVersion() { return mIJDFVersion; }
	/**
	 * Returns the live synchronized list, not a copy.
	 */
	public final List getNodeSignature() { return mSignatureList; }
	public final JobEntity getParentJob() { return mParentJob; }


	/**
	 * 属性値を設定します.
	 *
	 * <strong>■注意■</strong>
	 * インフォリスナー等の通知機能は非対応としています.
	 *
	 */
	public final synchronized void setVersion( String inVersion ) {
		// The stored version is parsed here, but makeTextDocument writes
		// HJVersion.getCurrentVersion() instead of this value.
		mVersion = StrTo.StrToInt( inVersion );
	}
	public final synchronized void setAttImpositionSchemeName( String inValue ) {
		mImpositionSchemeName = inValue;
	}
	public final synchronized void setAttBindingDirection( String inValue ) {
		mBindingDirection = inValue;
	}
	public final synchronized void setAttStitchType( String inValue ) {
		mStitchType = inValue;
	}
	public final synchronized void setAttPatternType( String inValue ) {
		mPatternType = inValue;
	}
	public final synchronized void setAttMaxPageNo( int inValue ) {
		mMaxPageNo = inValue;
	}
	public final synchronized void setAttMaxPageNo( String inValue ) {
		// Null or empty input leaves the current page count as it is; the other String setters
		// that check length behave the same way.
		if( inValue == null || inValue.length() == 0 ) {
			return;
		}
		mMaxPageNo = StrTo.StrToInt( inValue );
	}
	public final synchronized void setAttBasePageSize( Point2D.Double inValue ) {
		if( null == mBasePageSize ) {
		    mBasePageSize = new Point2D.Double(0.0,0.0);
		}
		mBasePageSize = inValue;
	}
	public final synchronized void setAttBasePageSize( String inValue ) {
		if( inValue == null || inValue.length() == 0 ) {
			return;
		}
		if( null == mBasePageSize ) {
		    mBasePageSize = new Point2D.Double(0.0,0.0);
		}
		// Parsed by StrTo.StrToPoint2DDouble; makeTextDocument writes the size back as x and y
		// separated by a space.
		mBasePageSize = StrTo.StrToPoint2DDouble( inValue );
	}
	public final synchronized void setAttIsAllEnable( boolean inValue ) {
		mIsAllEnable = inValue;
	}
	public final synchronized void setAttIsAllEnable( String inValue ) {
		if( inValue == null || inValue.length() == 0 ) {
			return;
		}
		mIsAllEnable = StrTo.StrToBoolean( inValue );
	}
	public final synchronized void setAttEnableSignatureRange( String inValue ) {
		mEnableSignatureRange = inValue;
	}
	public final synchronized void setAttIsDisablePageAssign( boolean inValue ) {
		mIsDisablePageAssign = inValue;
	}
	public final synchronized void setAttIsDisablePageAssign( String inValue ) {
		if( inValue == null || inValue.length() == 0 ) {
			return;
		}
		mIsDisablePageAssign = StrTo.StrToBoolean( inValue );
	}
	public final synchronized void setAttTemplateType( int inValue ) {
		mTemplateType = inValue;
	}
	public final synchronized void setAttTemplateType( String inValue ) {
		if( inValue == null || inValue.length() == 0 ) {
			return;
		}
		mTemplateType = StrTo.StrToInt( inValue );
	}
	public final synchronized void setAttIJDFVersion( String inValue ) {
		mIJDFVersion = inValue;
	}
	public final synchronized void setParentJob( JobEntity entity ) {
		mParentJob = entity;
	}

	/**
	 * 属性を設定します.
	 * @param att 属性名
	 * @param value 属性値
	 */
	public void setAttribute(String att, String value) {
		//属性で分岐
		//※※※　属性追加時に追加　※※※
		if( att.equals( JobImpositionEntity.ATT_VERSION ) ) {
			// att must not be null; names not listed here are ignored without error.
			this.setVersion( value );
		} else if( att.equals( JobImpositionEntity.ATT_IMPOSITIONSCHEMENAME ) ) {
			// Only the scheme name passes through toNormalString, matching the toXMLString applied
			// when it is written.
			this.setAttImpositionSchemeName( toNormalString( value ) );
		} else if( att.equals( JobImpositionEntity.ATT_BINDINGDIRECTION ) ) {
			this.setAttBindingDirection( value );
		} else if( att.equals( JobImpositionEntity.ATT_STITCHTYPE ) ) {
			this.setAttStitchType( value );
		} else if( att.equals( JobImpositionEntity.ATT_PATTERNTYPE ) ) {
			this.setAttPatternType( value );
		} else if( att.equals( JobImpositionEntity.ATT_MAXPAGENO ) ) {
			this.setAttMaxPageNo( value );
		} else if( att.equals( JobImpositionEntity.ATT_BASE_PAGE_SIZE ) ) {
			this.setAttBasePageSize( value );
		} else if( att.equals( JobImpositionEntity.ATT_IS_ALL_ENABLE ) ) {
			this.setAttIsAllEnable( value );
		} else if( att.equals( JobImpositionEntity.ATT_ENABLE_SIGNATURE_RANGE ) ) {
			this.setAttEnableSignatureRange( value );
		} else if( att.equals( JobImpositionEntity.ATT_IS_DISABLE_PAGE_ASSIGN ) ) {
			this.setAttIsDisablePageAssign( value );
		} else if( att.equals( JobImpositionEntity.ATT_TEMPLATE_TYPE ) ) {
			this.setAttTemplateType( value );
		} else if( att.equals( JobImpositionEntity.ATT_IJDF_VERSION ) ) {
			this.setAttIJDFVersion( value );
		}
	}

	/**
	 * 子ノードを設定します.
	 * @param inChild 子ノード
	 * @return true 設定成功
	 */
	public boolean setChildNode( Element inChild )
														throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();
		SignatureEntity newObj;

		// Only Signature children are accepted; any other element name returns false.
		if ( childNodeName.equals( "Signature" ) ) {
			// 取得ノードがサインチノードか判別.
			newObj = createChildService();
			// The new signature is filled from the element and linked to this instance before
			// addEntity, which needs its number to build the index key.
			newObj.init( inChild );
			newObj.setParen( this );
			// A rejected signature is cleared and dropped, yet the method still returns true
			// because the element name was recognised.
			if ( addEntity( newObj ) != newObj )	{
				newObj.clear();
				newObj = null;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 子ノードを生成します.
	 * @return サインチ
	 */
	public SignatureEntity createChildService() {
		// Factory used by setChildNode; a subclass can override it to supply another signature
		// type.
		return new SignatureEntity();
	}

	/**
	 * XML形式のドキュメント文を生成します.
	 * @return 文章
	 */
	public String makeTextDocument() throws ServiceImplException{
		StringBuffer retStr = new StringBuffer();
		retStr.append( "<" + JobImpositionEntity.NODE );
		retStr.append( " " + JobImpositionEntity.ATT_VERSION + "=\"" + HJVersion.getCurrentVersion() + "\"" );
		if ( mImpositionSchemeName != null ) {
			retStr.append( " " + JobImpositionEntity.ATT_IMPOSITIONSCHEMENAME + "=\"" + toXMLString( mImpositionSchemeName ) + "\"" );
		}
		if ( mBindingDirection != null ) {
			retStr.append( " " + JobImpositionEntity.ATT_BINDINGDIRECTION + "=\"" + mBindingDirection + "\"" );
		}
		if ( mStitchType != null ) {
			retStr.append( " " + JobImpositionEntity.ATT_STITCHTYPE + "=\"" + mStitchType + "\"" );
		}
		if ( mPatternType != null ) {
			retStr.append( " " + JobImpositionEntity.ATT_PATTERNTYPE + "=\"" + mPatternType + "\"" );
		}
		if ( mBasePageSize != null ) {
			retStr.append( " " + JobImpositionEntity.ATT_BASE_PAGE_SIZE + "=\"" + mBasePageSize.x + " " + mBasePageSize.y + "\"" );
		}
		// Page count, all-enable flag and template type are always written, even at their default
		// values.
		retStr.append( " " + JobImpositionEntity.ATT_MAXPAGENO + "=\"" + mMaxPageNo + "\"" );
		retStr.append( " " + JobImpositionEntity.ATT_IS_ALL_ENABLE + "=\"" + mIsAllEnable + "\"" );
		// The range and page-assign attributes appear only when not all signatures are enabled.
		if ( true != mIsAllEnable ) {
			retStr.append( " " + JobImpositionEntity.ATT_ENABLE_SIGNATURE_RANGE + "=\"" + mEnableSignatureRange + "\"" );
		}
		if ( true != mIsAllEnable ) {
			retStr.append( " " + JobImpositionEntity.ATT_IS_DISABLE_PAGE_ASSIGN + "=\"" + mIsDisablePageAssign + "\"" );
		}
		retStr.append( " " + JobImpositionEntity.ATT_TEMPLATE_TYPE + "=\"" + mTemplateType + "\"" );
		if( null != mIJDFVersion ) {
			retStr.append( " " + JobImpositionEntity.ATT_IJDF_VERSION + "=\"" + mIJDFVersion + "\"" );
		}
		retStr.append( ">\n" );

		// サインチ構成
		if ( mSignatureList != null ) {
			// Each signature appends its own element to the same buffer, in list order, before the
			// closing tag.
			synchronized (mSignatureList) {
			    Iterator ite = mSignatureList.iterator();
			    while ( ite.hasNext() ) {
			        SignatureEntity sig = (SignatureEntity)ite.next();
					sig.makeTextDocument( retStr );
			    }
			}
		}

		retStr.append( "</" + JobImpositionEntity.NODE + ">\n" );

		return retStr.toString();

	}

	/**
	 * 親ジョブを示すパスに基づいて、自身のパスを更新します.
	 * @param inPath パス
	 */
	public void updatePath( Path inPath ) {
		String url = null;
		String unc = null;
		// Both forms of the file location are built from the parent job path: the relative URL and
		// the absolute UNC path each get the signature directory and then the job imposition file
		// name appended.
		url = FileOperation.connectURL( inPath.getRelativeURLPath(), ConfigMap.getDIR_JOB_SIGNATURE() );
		url = FileOperation.connectURL( url, ConfigMap.getFILE_JOBIMPOSITION() );
		unc = FileOperation.connectPath( inPath.getAbsoluteUNCPath(), ConfigMap.getDIR_JOB_SIGNATURE() );
		unc = FileOperation.connectPath( unc, ConfigMap.getFILE_JOBIMPOSITION() );
		Path newPath = new Path( unc, url );
		// mPath comes from the base class and is updated in place.
		mPath.update ( newPath );
	}

	/**
	 * 指定するサインチ番号のSignatureEntityを返します.
	 * @param inSigNo
	 * @return サインチ
	 */
	public SignatureEntity getSignatureEntity( int inSigNo ) {
		// Looks the number up by its index key, so a missing number returns null without scanning
		// the list.
		return (SignatureEntity)super.searchIndex( "" + inSigNo );
	}

	/**
	 * 指定するサインチ・表裏のSurfaceEntityを返します.
	 * @param inSigNo
	 * @param inIsFront
	 * @return サーフェイス
	 */
	public SurfaceEntity getSurfaceEntity( int inSigNo, boolean inIsFront ) {
		SurfaceEntity surface = null;
		SignatureEntity signature = getSignatureEntity( inSigNo );
        // The result stays null when no signature has that number.
        if ( null != signature ) {
    		surface = signature.getSurfaceEntity( inIsFront );
        }
		return surface;
	}

	/**
	 * サインチを追加します.
	 * @param inSigEntity サインチ
	 * @return 追加できた場合true
	 */
	public synchronized boolean addSignatureEntity( SignatureEntity inSigEntity ) {

		// サインチ番号の確認
		if ( 0 >= inSigEntity.getAttSigNo() ) {
			// Numbers of zero or below are refused.
			return false;
		}

		// サインチ番号重複の確認
		if ( null != getSignatureEntity( inSigEntity.getAttSigNo() ) ) {
        		// A number already in the index is refused.
        		return false;
		}

		// サインチを追加
		addEntity( inSigEntity );

		return true;
	}

	/**
	 * 現在のサインチ数を返します.
	 * @return サインチ数
	 */
	public int getSignatureNumber() {
	    return mSignatureList.size();
	}

	/**
	 * 現在のサーフェイス数を返します.
	 * @return サーフェイス数
	 */
	public int getSurfaceNumber() {
		// Sum of each signature's surface count; zero when the list is empty.
		int surfaceNumber=0;

		synchronized (mSignatureList) {
		    Iterator ite = mSignatureList.iterator();
		    while ( ite.hasNext() ) {
		        SignatureEntity sig = (SignatureEntity)ite.next();
				surfaceNumber += sig.getSurfaceNumber();
		    }
		}
		return surfaceNumber;
	}

	/**
	 * サインチ番号と表裏から、両面の番号を連番で作成
	 * @param inSigNo サインチの番号
	 * @param inIsFront 表裏
	 * @return 連番
	 */
	public static int encodeSigGroupNo(int inSigNo , boolean inIsFront) {
		// Front surfaces get even numbers and backs odd ones, e.g. signature 3 front gives 6 and
		// back gives 7.
		return inSigNo * 2 + (true==inIsFront? 0:1);
	}

	/**
	 * ひとまとまりの番号から、サインチ番号と表裏へデコードします.
	 * @param inSigGroupNo 連番
	 * @return サインチ番号と表裏の配列
	 */
	public static int[] decodeSigGroupNo(int inSigGroupNo) {
		int value[] = {1,0};
		// Reverses encodeSigGroupNo: 7 gives {3, 1}, where 1 means back and 0 front; the initial
		// {1,0} is always overwritten.
		value[0] = inSigGroupNo / 2;
		value[1] = inSigGroupNo % 2;
		return value;
	}

	/**
	 * サインチに子ノードのロックステータスを返します.
	 */
	public boolean haveLockSurface() {
		synchronized (mSignatureList) {
		    Iterator ite = mSignatureList.iterator();
		    while ( ite.hasNext() ) {
		        SignatureEntity sig = (SignatureEntity)ite.next();
			// Stops at the first signature that reports a locked surface.
			if ( true == sig.haveLockSurface() ) {
				return true;
			}
			}
		}
		return false;
	}

	/**
	 * サインチに子ノードのロックステータスを返します.
	 */
	public LockInfoEntity getSurfaceLock() {
		synchronized (mSignatureList) {
		    Iterator ite = mSignatureList.iterator();
		    while ( ite.hasNext() ) {
		        SignatureEntity sig = (SignatureEntity)ite.next();
				// Returns the first non-null lock in list order, or null when none is found.
				LockInfoEntity lock = sig.getSurfaceLock();
				if ( null != lock ) {
					return lock;
				}
			}
			}
		return null;
	}

	/**
	 * 本インスタンスにロックを設定します.
	 * 配下のサーフェイスに「Normal」または「OKProof」以外の状態のものがある場合は、
	 * ロックを設定しません.
	 *
	 * @param inLockType 同じユーザであっても、ロック種別で区別する
	 * @param inUser Userのインスタンス
	 * @param inOperation 動作区分
	 * @exception ServiceImplException ロックの設定に失敗した場合に送出します.
	 * @throws ServiceImplException
	 */
	public synchronized void lock( String inLockType, User inUser, String inOperation )
																						throws ServiceImplException {

		// ロック対象の予約処理
		String reserveType = "ReservedLock";
		// The lock list is created on first use.
		if ( null == mLockInfoList ) {
			mLockInfoList = new LockInfoListEntity();
		}
		// A reservation is taken first under the fixed ReservedLock type and converted to
		// inLockType only after every surface has passed the state check.
		LockInfoEntity lockInfo = mLockInfoList.lock( reserveType, inUser, inOperation );

		try {
			// 「Normal」または「OKProof」以外の状態のもの
			// 例：Hold、Stop、Error、Recovery、ReadyToSubmit、Submittingetc.
			// が一件でもあった場合、ロックをかけさせない
			boolean outputing = false;

			SignatureEntity signature = null;
			SurfaceEntity surface = null;
			StateInfoEntity currentStatus = null;
			synchronized( mSignatureList ) {
				for( int i=0; i < mSignatureList.size(); i++ ) {
					signature = (SignatureEntity)mSignatureList.get( i );
					List surfaceList = signature.getNodeSurface();
					for( int j=0; j < surfaceList.size(); j++ ) {
						surface = (SurfaceEntity)surfaceList.get( j );
						currentStatus = surface.getCurrentStatus();
						// The comparison is exact, so only the spellings Normal and OKProof pass;
						// any other state sets the flag.
						String statusStr = currentStatus.getAttState();
						if( !"Normal".equals( statusStr ) &&
							!"OKProof".equals( statusStr ) ) {
							outputing = true;
							// Leaves only the surface loop; the flag stays set across the
							// remaining signatures, so the outcome is the same.
							break;
						}
					}
				}
			}

			// ロック対象の確定処理
			if( true == outputing ) {
				// 出力済みのが存在。ロックテーブルからのエントリーを論理削除し、ロック禁止
				mLockInfoList.removeLock( lockInfo );
			} else {
				// 正常にロックするとき、予約リストをロックリストに切り替える
				lockInfo.setAttLockType( inLockType );
			}
		} catch( Exception e ) {
			// 予約したロックを外して、例外を送出する
			mLockInfoList.removeLock( lockInfo );
			// Any exception during the check, such as a surface with no current status, removes
			// the reservation before this error is thrown; a surface in another state only
			// withdraws the reservation, with no exception to the caller.
			throw new ServiceImplException( 10523 );
		}

	}

	/**
	 * 本インスタンスの指定ロックを解除します.
	 * 本メソッドは内部処理用であり、同一ユーザであっても、
	 * ロック種別を指定して、指定のロックのみを解除します.
	 *
	 * @param inLockType 同じユーザであっても、ロック種別で区別する
	 * @param inUser Userのインスタンス
	 * @param inOperation 動作区分
	 */
	public synchronized void unlock( String inLockType, User inUser, String inOperation ) {

		// Nothing to release when no lock list exists, for example after refresh.
		if ( null != mLockInfoList ) {
			mLockInfoList.unlock( inLockType, inUser, inOperation );
		}

	}

	/**
	 * 読込み・クリアの動作確認用.
	 * @param args
	 */
	public static void main(String[] args) {
		// Manual check that repeated load calls followed by clear run without error.
		try {
			JobImpositionEntity imp;

			// load/clear確認
			imp = new JobImpositionEntity();
			for ( int i = 0; i < 2; i++ ) {
				imp.load( "D:\\JobImposition.xml" );
				System.gc();
			}
			imp.clear();
			imp = null;

		} catch ( Throwable t ) {
			t.printStackTrace();
		}
	}

	/**
	 * 対応しているIJDFのバージョンか否か
	 * @return true 対応しているIJDFのバージョン
	 */
	public boolean isSupportIJDFVersion() {
		// A new version manager is created on each call and validates the stored IJDF version,
		// which may be null.
		IJDFVersionMgr ijvm = new IJDFVersionMgr();
		return ijvm.isValid( getAttIJDFVersion() );
	}
}
