/*
 * Keeps the job-wide settings of the Common element: job name and edition, the job, processor and
 * archive types, and two groups of switches for hot folder input and automatic output, each group
 * with an optional device child. State is filled from XML through setAttribute and
 * setChildNode(Element), or taken over by the copy constructor, and makeTextDocument writes every
 * attribute and then the input and output device elements in that order. Stored devices are always
 * newly built or cloned objects, and the device getters return clones, so callers never hold the
 * stored device itself.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.rc.Device;

import org.w3c.dom.Element;

/**
 * Common要素
 * <pre>
 *	ジョブ名、版、ジョブ種別、ホットフォルダ及び出力監視の設定を保持する
 * </pre>
 **/
public class CommonEntity extends HJEntity {

	public static final String NODE = "Common";

	private static final String ATT_JOBNAME = "JobName";
	private static final String ATT_EDITION = "Edition";
	private static final String ATT_JOBTYPE = "JobType";
	private static final String ATT_RIPTYPE = "Processor";
	private static final String ATT_EXIST_DATA = "ExistUserData";
	private static final String ATT_ARCHIVEMODE = "ArchiveMode";

	public static final String ATT_HF_SW = "HotFolderUse";
	public static final String ATT_HF_TICKET = "HotFolderTicketName";
	public static final String ATT_HF_OW_ASSIGN = "HFOverWriteAssign";
	public static final String ATT_HF_GROUP = "HFGroupPriority";

	public static final String ATT_AO_SW = "AutoOutputUse";
	public static final String ATT_AO_TICKET = "AutoOutputTicketName";
	public static final String ATT_AO_ORDER = "AutoOutputKeepSigOrder";
	public static final String ATT_AO_GROUP = "AutoOutputGroupPriority";

	private String mJobName = "";
	private String mEdition = "";
	private boolean mExistData = false;

	/**
	 * Typed settings default to Normal, KOUSUI and None; the setters resolve incoming names
	 * through each type's lookup.
	 */
	private JobTypeDef mJType = JobTypeDef.Normal;
	private RipTypeDef mRipType = RipTypeDef.KOUSUI;
	private ArchiveModeTypeDef mArMode = ArchiveModeTypeDef.None;

	/**
	 * Hot folder settings; a null mNodeHFDev means no AutoInputDevice child is written.
	 */
	private boolean mHF_SW = false;
	private String  mHF_TkName = "";
	private boolean mHF_OwAgn = false;
	private boolean mHF_Group = false;
	private AutoInputDevice mNodeHFDev = null;

	/**
	 * Automatic output settings, which mirror the hot folder group; a null mNodeAODev means no
	 * AutoOutputDevice child is written.
	 */
	private boolean mAO_SW = false;
	private String  mAO_TkName = "";
	private boolean mAO_KpOrd = false;
	private boolean mAO_Group = false;
	private AutoOutputDevice mNodeAODev = null;

	public CommonEntity() {
		super( NODE, null );
	}

	/**
	 * The type fields of inSrc must not be null, as they are after inSrc.clear(), because their
	 * names are read here. Each type is resolved again by name, which for ArchiveModeTypeDef gives
	 * back the same shared constant.
	 */
	public CommonEntity( CommonEntity inSrc ) {
		super( inSrc );
/* for attribute : start */
		mJobName = inSrc.mJobName;
		mEdition = inSrc.mEdition;
		mJType = JobTypeDef.lookup( inSrc.mJType.getTypeName() );
		mRipType = RipTypeDef.lookup( inSrc.mRipType.getTypeName() );
		mArMode = ArchiveModeTypeDef.lookup( inSrc.mArMode.getTypeName() );
		mExistData = inSrc.mExistData;

		mHF_SW = inSrc.mHF_SW;
		mHF_TkName = inSrc.mHF_TkName;
		mHF_OwAgn = inSrc.mHF_OwAgn;
		mHF_Group = inSrc.mHF_Group;
		if( mNodeHFDev != null ) {
			mNodeHFDev.clear();
		}
		mNodeHFDev = null;
		if( inSrc.mNodeHFDev != null ) {
			// Cloning keeps the new entity from sharing the source's device object.
			mNodeHFDev = (AutoInputDevice)inSrc.mNodeHFDev.clone();
		}

		mAO_SW = inSrc.mAO_SW;
		mAO_Group = inSrc.mAO_Group;
		mAO_KpOrd = inSrc.mAO_KpOrd;
		mAO_TkName = inSrc.mAO_TkName;
		if( mNodeAODev != null ) {
			mNodeAODev.clear();
		}
		mNodeAODev = null;
		if( inSrc.mNodeAODev != null ) {
			mNodeAODev = (AutoOutputDevice)inSrc.mNodeAODev.clone();
		}
/* for attribute : end */
	}
	/**
	 * Nulls the strings and the type fields and releases both devices. Afterwards getJobTypeName
	 * and getArchiveModeTypeName throw NullPointerException, and makeTextDocument leaves out the
	 * name, edition and type attributes.
	 */
	public void clear() {
		mJobName = null;
		mEdition = null;
		mExistData = false;
		mJType = null;
		mRipType = null;
		mArMode = null;

		mHF_SW = false;
		mHF_TkName = null;
		mHF_OwAgn = false;
		mHF_Group = false;
		if( mNodeHFDev != null ) {
			mNodeHFDev.clear();
		}
		mNodeHFDev = null;

		mAO_SW = false;
		mAO_TkName = null;
		mAO_KpOrd = false;
		mAO_Group = false;
		if( mNodeAODev != null ) {
			mNodeAODev.clear();
		}
		mNodeAODev = null;
	}
	public String getAttJobName() {
		return mJobName;
	}
	public String getAttEdition() {
		return mEdition;
	}
	public JobTypeDef getJobType() {
		return mJType;
	}
	public RipTypeDef getRipType() {
		return mRipType;
	}
	public String getJobTypeName() {
		return mJType.getTypeName();
	}
	public boolean getExistUserData() {
		return mExistData;
	}
	public ArchiveModeTypeDef getArchiveMode() {
		return mArMode;
	}
	public String getArchiveModeTypeName() {
		return mArMode.getTypeName();
	}

	public boolean getHotFolderUse() {
		return mHF_SW;
	}
	public String getHFTicketName() {
		return mHF_TkName;
	}
	public boolean getHF_OverWriteAssign() {
		return mHF_OwAgn;
	}
	public boolean getHF_PriorityGroup() {
		return mHF_Group;
	}
	/**
	 * Returns a clone, so changes made by the caller do not reach the stored device; returns null
	 * when no device is set.
	 */
	public Device getHF_Device() {
		if( mNodeHFDev == null ) {
			return null;
		}
		return (Device)mNodeHFDev.clone();
	}

	public boolean getAutoOutUse() {
		return mAO_SW;
	}
	public String getAutoOutTicketName() {
		return mAO_TkName;
	}
	public boolean getAutoOutKeepSigOrder() {
		return mAO_KpOrd;
	}
	public boolean getAutoOutPriorityGroup() {
		return mAO_Group;
	}
	public Device getAutoOutDevice() {
		if( mNodeAODev == null ) {
			return null;
		}
		return (Device)mNodeAODev.clone();
	}

	public void setAttJobName( String inValue ) {
		mJobName = inValue;
	}
	public void setAttEdition( String inValue ) {
		mEdition = inValue;
	}
	public void setJobTypeName( String inValue ) {
		mJType = JobTypeDef.lookup( inValue );
	}
	public void setRipType( String inTypeStrValue ) {
		mRipType = RipTypeDef.lookup( inTypeStrValue );
	}
	public void setExistUserData( boolean inValue ) {
		mExistData = inValue;
	}
	public void setExistUserData( String inValue ) {
		mExistData = StrTo.StrToBoolean( inValue );
	}
	/**
	 * An unknown or null name sets ArchiveModeTypeDef.None; for example, "Archive" gives None.
	 */
	public void setArchiveModeTypeName( String inValue ) {
		mArMode = ArchiveModeTypeDef.lookup( inValue );
	}

	public void setHotFolderUse( boolean inValue ) {
		mHF_SW = inValue;
	}
	public void setHotFolderUse( String inValue ) {
		mHF_SW = StrTo.StrToBoolean( inValue );
	}
	public void setHFTicketName( String inValue ) {
		mHF_TkName = inValue;
	}
	public void setHF_OverWriteAssign( boolean inValue ) {
		mHF_OwAgn = inValue;
	}
	public void setHF_OverWriteAssign( String inValue ) {
		mHF_OwAgn = StrTo.StrToBoolean( inValue );
	}
	public void setHF_PriorityGroup( boolean inValue ) {
		mHF_Group = inValue;
	}
	public void setHF_PriorityGroup( String inValue ) {
		mHF_Group = StrTo.StrToBoolean( inValue );
	}
	/**
	 * Clears the old device before dropping it, then stores a new AutoInputDevice built only from
	 * inDev's type, name and ID. A null inDev just removes the device.
	 */
	public void setHF_Device( Device inDev ) {
		if( mNodeHFDev != null ) {
			mNodeHFDev.clear();
		}
		mNodeHFDev = null;

		if( inDev == null ) {
			return;
		}
		mNodeHFDev = new AutoInputDevice( inDev );
	}

	/**
	 * 出力監視機能有効属性設定
	 * @param	inValue	入力値
	 */
	protected void setAutoOutUse( String inValue ) {
		mAO_SW = StrTo.StrToBoolean( inValue );
	}
	/**
	 * 出力監視機能有効属性設定
	 * @param	inValue	入力値
	 */
	public void setAutoOutUse( boolean inValue ) {
		mAO_SW = inValue;
	}
	public void setAutoOutTicketName( String inValue ) {
		mAO_TkName = inValue;
	}

	/**
	 * 出力監視スケジューリングモード属性設定
	 * @param	inValue	入力値
	 */
	protected void setAutoOutPriorityGroup( String inValue ) {
		mAO_Group = StrTo.StrToBoolean( inValue );
	}
	/**
	 * 出力監視スケジューリングモード属性設定
	 * @param	inValue	入力値
	 */
	public void setAutoOutPriorityGroup( boolean inValue ) {
		mAO_Group = inValue;
	}
	/**
	 * 出力順序依存フラグ属性設定
	 * @param	inValue	入力値
	 */
	protected void setAutoOutKeepSigOrder( String inValue ) {
		mAO_KpOrd = StrTo.StrToBoolean( inValue );
	}

	/**
	 * 出力順序依存フラグ属性設定
	 * @param	inValue	入力値
	 */
	public void setAutoOutKeepSigOrder( boolean inValue ) {
		mAO_KpOrd = inValue;
	}
	/**
	 * Follows the same steps as setHF_Device, applied to the output device.
	 */
	public void setAutoOutputDevice( Device inDev ) {
		if( mNodeAODev != null ) {
			mNodeAODev.clear();
		}
		mNodeAODev = null;

		if( inDev == null ) {
			return;
		}
		mNodeAODev = new AutoOutputDevice( inDev );
	}

	/**
	 * att must not be null. Job name, edition and hot folder ticket pass through toNormalString
	 * first, but the output ticket does not. The boolean attributes go through the String setters,
	 * including the protected ones. Unknown names are ignored.
	 */
	public void setAttribute( String att, String value ) {
		if( att.equals( ATT_JOBNAME ) ) {
			setAttJobName( HJEntity.toNormalString( value ) );
		} else if( att.equals( ATT_EDITION ) ) {
			setAttEdition( HJEntity.toNormalString( value ) );
		} else if( att.equals( ATT_JOBTYPE ) ) {
			setJobTypeName( value );
		} else if( att.equals( ATT_RIPTYPE ) ) {
			setRipType( value );
		} else if( att.equals( ATT_EXIST_DATA ) ) {
			setExistUserData( value );
		} else if( att.equals( ATT_ARCHIVEMODE ) ) {
			setArchiveModeTypeName( value );
		} else if( att.equals( ATT_HF_SW ) ) {
			setHotFolderUse( value );
		} else if( att.equals( ATT_HF_TICKET ) ) {
			setHFTicketName( HJEntity.toNormalString( value ) );
		} else if( att.equals( ATT_HF_OW_ASSIGN ) ) {
			setHF_OverWriteAssign( value );
		} else if( att.equals( ATT_HF_GROUP ) ) {
			setHF_PriorityGroup( value );
		} else if( att.equals( ATT_AO_SW ) ) {
			setAutoOutUse( value );
		} else if( att.equals( ATT_AO_TICKET ) ) {
			setAutoOutTicketName( value );
		} else if( att.equals( ATT_AO_ORDER ) ) {
			setAutoOutKeepSigOrder( value );
		} else if( att.equals( ATT_AO_GROUP ) ) {
			setAutoOutPriorityGroup( value );
		}
	}

	/**
	 * Returns a clone of the named device, or null when the name is unknown or no device is set.
	 */
	public HJEntity getChildNode( String inNodeName ) {
		if( inNodeName.equals( AutoInputDevice.NODE ) ) {
			return getHF_Device();
		} else if( inNodeName.equals( AutoOutputDevice.NODE ) ) {
			return getAutoOutDevice();
		}
		return null;
	}

	/**
	 * inNode must clone to the matching wrapper class, or the cast throws ClassCastException. The
	 * setter then wraps the clone again, so the stored device is a second copy. A null inNode
	 * removes the device, and true means the name was recognised.
	 */
	public boolean setChildNode( String inNodeName, HJEntity inNode ) throws ServiceImplException {
		if( inNodeName.equals( AutoInputDevice.NODE ) ) {
			if( inNode != null ) {
				AutoInputDevice newObj = (AutoInputDevice)inNode.clone();
				setHF_Device( newObj );
			} else {
				setHF_Device( null );
			}
			return true;
		} else if( inNodeName.equals( AutoOutputDevice.NODE ) ) {
			if( inNode != null ) {
				AutoOutputDevice newObj = (AutoOutputDevice)inNode.clone();
				setAutoOutputDevice( newObj );
			} else {
				setAutoOutputDevice( null );
			}
			return true;
		}
		return false;
	}
	/**
	 * Builds the device from the XML element and hands it to the setter, so a second element with
	 * the same name replaces the first. Any other child name returns false.
	 */
	public boolean setChildNode( Element inChild ) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();

		if( childNodeName.equals( AutoInputDevice.NODE ) ) {
			AutoInputDevice newObj = new AutoInputDevice();
			newObj.init( inChild );
			setHF_Device( newObj );
			return true;
		} else if( childNodeName.equals( AutoOutputDevice.NODE ) ) {
			AutoOutputDevice newObj = new AutoOutputDevice();
			newObj.init( inChild );
			setAutoOutputDevice( newObj );
			return true;
		}
		return false;
	}

	/**
	 * Name and edition are written only when non-null and are escaped with toXMLString. Type names
	 * are written only when the type is set, and the booleans always appear. For a new entity the
	 * output includes ExistUserData="false" ArchiveMode="None".
	 */
	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();
		retStr.append( "<" + CommonEntity.NODE );
		if( mJobName != null ) {
			retStr.append( " " + ATT_JOBNAME + "=\"" + HJEntity.toXMLString( mJobName ) + "\"" );
		}
		if( mEdition != null ) {
			retStr.append( " " + ATT_EDITION + "=\"" + HJEntity.toXMLString( mEdition ) + "\"" );
		}
		if( mJType != null ) {
			retStr.append( " " + ATT_JOBTYPE + "=\"" + mJType.getTypeName() + "\"" );
		}
		if( mRipType != null ) {
			retStr.append( " " + ATT_RIPTYPE + "=\"" + mRipType.getTypeName() + "\"" );
		}
		retStr.append( " " + ATT_EXIST_DATA + "=\"" + mExistData + "\"" );
		if( mArMode != null ) {
			retStr.append( " " + ATT_ARCHIVEMODE + "=\"" + mArMode.getTypeName() + "\"" );
		}
		retStr.append( " " + ATT_HF_SW + "=\"" + mHF_SW + "\"" );
		// Unlike the name and edition, both ticket names are written without a null check.
		retStr.append( " " + ATT_HF_TICKET + "=\"" + HJEntity.toXMLString( mHF_TkName ) + "\"" );
		retStr.append( " " + ATT_HF_OW_ASSIGN + "=\"" + mHF_OwAgn + "\"" );
		retStr.append( " " + ATT_HF_GROUP + "=\"" + mHF_Group + "\"" );
		retStr.append( " " + ATT_AO_SW + "=\"" + mAO_SW + "\"" );
		retStr.append( " " + ATT_AO_TICKET + "=\"" + HJEntity.toXMLString( mAO_TkName ) + "\"" );
		retStr.append( " " + ATT_AO_ORDER + "=\"" + mAO_KpOrd + "\"" );
		retStr.append( " " + ATT_AO_GROUP + "=\"" + mAO_Group + "\"" );
		// The start tag ends with > rather than />, because the device children and an end tag
		// follow.
		retStr.append( ">\n" );
		if( mNodeHFDev != null ) {
			retStr.append( mNodeHFDev.makeTextDocument() );
		}
		if( mNodeAODev != null ) {
			retStr.append( mNodeAODev.makeTextDocument() );
		}
		retStr.append( "</" + CommonEntity.NODE + ">\n" );
		return retStr.toString();
	}
}
