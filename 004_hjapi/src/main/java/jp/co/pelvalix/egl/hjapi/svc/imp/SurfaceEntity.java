package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.TicketInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.TicketInfoListEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitInfoEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitInfoListEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitTypeDef;
import jp.co.pelvalix.egl.hjapi.svc.work.IRequestKeyInfo;

import org.w3c.dom.Element;

/**
 * Entity for Surface of JobManagement.
 */
public class SurfaceEntity extends HJEntity implements IRequestKeyInfo
{
	/** Node name for Surface */
	public final static String NODE = "Surface";
	/** Attribute name for IsFront */
	private final static String ATT_ISFRONT = "IsFront";
	/** Attribute name for LayoutJDF */
	private final static String ATT_LAYOUTJDF = "LayoutJDF";
	/** Attribute name for OutputSize */
	private final static String ATT_OUTPUTSIZE = "OutputSize";
	/** Attribute name for OutputBasePoint */
	private final static String ATT_OUTPUTBASEPOINT = "OutputBasePoint";
	/** Attribute name for FinishedSize */
	private final static String ATT_FINISHEDSIZE = "FinishedSize";
	/** Attribute name for BleedTop */
	private final static String ATT_BLEEDTOP = "BleedTop";
	/** Attribute name for BleedBottom */
	private final static String ATT_BLEEDBOTTOM = "BleedBottom";
	/** Attribute name for BleedLeft */
	private final static String ATT_BLEEDLEFT = "BleedLeft";
	/** Attribute name for BleedRight */
	private final static String ATT_BLEEDRIGHT = "BleedRight";
	/** Attribute name for PageAssignStatus */
	private final static String ATT_PAGEASSIGNSTATUS = "PageAssignStatus";
	/** Attribute name for AssignStatus */
	private final static String ATT_ASSIGNSTATUS = "AssignStatus";
	/** Attribute name for FinishedDate */
	private final static String ATT_FINISHDATE = "FinishedDate";
	/** Attribute name for IsFinishingProofOutput */
	private final static String ATT_IS_FINISHING_PROOFOUTPUT = "IsFinishingProofOutput";
	/** Attribute name for IsFinishingPlateOutput */
	private final static String ATT_IS_FINISHING_PLATEOUTPUT = "IsFinishingPlateOutput";


	/** Parameter for instance member variable(IsFront) */
	private boolean mIsFront = true;
	/** Parameter for instance member variable(LayoutJDF) */
	private String mLayoutJDF = "";
	/** Parameter for instance member variable(OutputSize) */
	private Point2D.Double mOutputSize = new Point2D.Double(0.0, 0.0);
	/** Parameter for instance member variable(OutputBasePoint) */
	private Point2D.Double mOutputBasePoint = null;
	/** Parameter for instance member variable(FinishedSize) */
	private Point2D.Double mFinishedSize = new Point2D.Double(0.0, 0.0);
	/** Parameter for instance member variable(BleedTop) */
	private Double mBleedTop = null;
	/** Parameter for instance member variable(BleedBottom) */
	private Double mBleedBottom = null;
	/** Parameter for instance member variable(BleedLeft) */
	private Double mBleedLeft = null;
	/** Parameter for instance member variable(BleedRight) */
	private Double mBleedRight = null;
	/** Parameter for instance member variable(PageAssignStatus) */
	private boolean mPageAssignStatus = false;
	/** Parameter for instance member variable(AssignStatus) */
	private String mAssignStatus = "Empty";
	/** Parameter for instance member variable(FinishedDate) */
	private Calendar mFinishDate = null;
	/** Parameter for instance member variable(IsFinishingProofOutput) */
	private boolean mIsFinishingProofOutput = false;
	/** Parameter for instance member variable(IsFinishingPlateOutput) */
	private boolean mIsFinishingPlateOutput = false;

	/** Parent of this entity */
	private SignatureEntity mParent = null;
	/** Member variable(ColorInfoList) */
	private ColorInfoListEntity mColorInfoList = null;
	/** Member variable(LayoutPageInfoList) */
	private LayoutPageInfoListEntity mLayoutPageInfoList = null;
	/** Member variable(PlateSurfaceList) */
	private PlateSurfaceListEntity mPlateSurfaceList = null;
	/** Member variable(SeparatedSurfaceList) */
	private SeparatedSurfaceListEntity mSeparatedSurfaceList = null;
	/** Member variable(LockInfoList) */
	protected SurfaceLockInfoListEntity mLockInfoList = null;
	/** Member variable(JobImpositionStateInfoList) */
	private JobImpositionStateInfoListEntity mStateInfoList = null;
	/** Member variable(TicketInfoList) */
	private TicketInfoListEntity mTicketInfoList = null;
	/** Member variable(LayerInfoList) */
	private LayerInfoListEntity mLayerInfoList = null;


	/**
	 * Constructor. 
	 */
	public SurfaceEntity()
	{
		super(NODE, "Signature");

		mColorInfoList = new ColorInfoListEntity();
		mLayoutPageInfoList = new LayoutPageInfoListEntity();
		mPlateSurfaceList = new PlateSurfaceListEntity();
		mSeparatedSurfaceList = new SeparatedSurfaceListEntity();
		mLockInfoList = createChildLockInfo();
		mStateInfoList = createChildStatusInfo();
		mTicketInfoList = new TicketInfoListEntity();
	}

    /**
     * Creates and returns a copy of this object. 
     * 
     * @return The clone of this object.
     * @see Object#clone()
     */
    public Object clone()
    {
        // Object.clone is shallow: every mutable field below must be replaced, or the copy would
        // share points, dates and child lists with this entity.
        SurfaceEntity newEntity = (SurfaceEntity)super.clone();

        // These four fields are cleared first so that a null in the source stays null in the copy
        // instead of keeping the shallow-copied reference.
        newEntity.mOutputSize = null;
        newEntity.mOutputBasePoint = null;
        newEntity.mFinishedSize = null;
        newEntity.mFinishDate = null;
        if (null != mOutputSize) newEntity.mOutputSize = (Point2D.Double)mOutputSize.clone();
        if (null != mOutputBasePoint) newEntity.mOutputBasePoint = (Point2D.Double)mOutputBasePoint.clone();
        if (null != mFinishedSize) newEntity.mFinishedSize = (Point2D.Double)mFinishedSize.clone();
        if (null != mFinishDate) newEntity.mFinishDate = (Calendar)mFinishDate.clone();
        // Double is immutable, so sharing the boxed value would behave the same; the new instances
        // only keep the copy independent of identity checks.
        if (null != mBleedTop) newEntity.mBleedTop = new Double(mBleedTop.doubleValue());
        if (null != mBleedBottom) newEntity.mBleedBottom = new Double(mBleedBottom.doubleValue());
        if (null != mBleedLeft) newEntity.mBleedLeft = new Double(mBleedLeft.doubleValue());
        if (null != mBleedRight) newEntity.mBleedRight = new Double(mBleedRight.doubleValue());

        if (null != mColorInfoList) newEntity.mColorInfoList = (ColorInfoListEntity)mColorInfoList.clone();
        if (null != mLayoutPageInfoList) newEntity.mLayoutPageInfoList = (LayoutPageInfoListEntity)mLayoutPageInfoList.clone();
        if (null != mPlateSurfaceList) newEntity.mPlateSurfaceList = (PlateSurfaceListEntity)mPlateSurfaceList.clone();
        if (null != mSeparatedSurfaceList) newEntity.mSeparatedSurfaceList = (SeparatedSurfaceListEntity)mSeparatedSurfaceList.clone();
        if (null != mLockInfoList)
        {
            // The clone's lock list points back at newEntity, so lock queries made through the
            // copy's list resolve against the copied surface.
            newEntity.mLockInfoList = (SurfaceLockInfoListEntity)mLockInfoList.clone();
            newEntity.mLockInfoList.mSurfaceEntity = newEntity;
        }
        if (null != mStateInfoList)
        {
            // The state list is rebound to the clone's own lock list; clone the lock list first,
            // because state info built before this step still refers to the source's lock list.
            newEntity.mStateInfoList = (JobImpositionStateInfoListEntity)mStateInfoList.clone();
            newEntity.mStateInfoList.setLockInfoList(newEntity.mLockInfoList);
        }
        if (null != mTicketInfoList) newEntity.mTicketInfoList = (TicketInfoListEntity)mTicketInfoList.clone();
        if (null != mLayerInfoList) newEntity.mLayerInfoList = (LayerInfoListEntity)mLayerInfoList.clone();
        return newEntity;
    }

    /**
     * Copy parameter to this object. 
     * 
     * @param inSrc The Source object to be copied from.
     */
    public void copy(HJEntity inSrc)
    {
        // The source is cast to SurfaceEntity without a check, so passing any other HJEntity
        // subtype throws ClassCastException after super.copy has already run.
        super.copy(inSrc);

        SurfaceEntity src = (SurfaceEntity)inSrc;

        mIsFront = src.mIsFront;
        mLayoutJDF = src.mLayoutJDF;
        // Bleed values, LayoutJDF and AssignStatus are shared by reference; they are immutable
        // types, so later setter calls on either entity do not affect the other.
        mBleedTop = src.mBleedTop;
        mBleedBottom = src.mBleedBottom;
        mBleedLeft = src.mBleedLeft;
        mBleedRight = src.mBleedRight;
        mPageAssignStatus = src.mPageAssignStatus;
        mAssignStatus = src.mAssignStatus;
        mIsFinishingProofOutput = src.mIsFinishingProofOutput;
        mIsFinishingPlateOutput = src.mIsFinishingPlateOutput;
        mOutputSize = null;
        mOutputBasePoint = null;
        mFinishedSize = null;
        mFinishDate = null;
        if (null != src.mOutputSize) mOutputSize = (Point2D.Double)src.mOutputSize.clone();
        if (null != src.mOutputBasePoint) mOutputBasePoint = (Point2D.Double)src.mOutputBasePoint.clone();
        if (null != src.mFinishedSize) mFinishedSize = (Point2D.Double)src.mFinishedSize.clone();
        if (null != src.mFinishDate) mFinishDate = (Calendar)src.mFinishDate.clone();
        // The parent is shared, not cloned, so both entities report the same SignatureEntity.
        mParent = src.mParent;

        // Existing child lists are cleared before being replaced, so any other holder of the old
        // list object sees it emptied by this copy.
        if (null != mColorInfoList)
        {
            mColorInfoList.clear();
            mColorInfoList = null;
        }
        if (null != mLayoutPageInfoList)
        {
            mLayoutPageInfoList.clear();
            mLayoutPageInfoList = null;
        }
        if (null != mPlateSurfaceList)
        {
            mPlateSurfaceList.clear();
            mPlateSurfaceList = null;
        }
        if (null != mSeparatedSurfaceList)
        {
            mSeparatedSurfaceList.clear();
            mSeparatedSurfaceList = null;
        }
        if (null != mLockInfoList)
        {
            mLockInfoList.clear();
            mLockInfoList = null;
        }
        if (null != mStateInfoList)
        {
            mStateInfoList.clear();
            mStateInfoList = null;
        }
        if (null != mTicketInfoList)
        {
            mTicketInfoList.clear();
            mTicketInfoList = null;
        }

        if (null != src.mColorInfoList) mColorInfoList = (ColorInfoListEntity)src.mColorInfoList.clone();
        if (null != src.mLayoutPageInfoList) mLayoutPageInfoList = (LayoutPageInfoListEntity)src.mLayoutPageInfoList.clone();
        if (null != src.mPlateSurfaceList) mPlateSurfaceList = (PlateSurfaceListEntity)src.mPlateSurfaceList.clone();
        if (null != src.mSeparatedSurfaceList) mSeparatedSurfaceList = (SeparatedSurfaceListEntity)src.mSeparatedSurfaceList.clone();
        if (null != src.mLockInfoList)
        {
            // Like clone, copy points the new lock list back at the receiving entity, and it must be
            // created before the state list below so the state list can bind to it.
            mLockInfoList = (SurfaceLockInfoListEntity)src.mLockInfoList.clone();
            mLockInfoList.mSurfaceEntity = this;
        }
        if (null != src.mStateInfoList)
        {
            mStateInfoList = (JobImpositionStateInfoListEntity)src.mStateInfoList.clone();
            // If the source has no lock list, mLockInfoList is null here and the state list is
            // bound to null.
            mStateInfoList.setLockInfoList(mLockInfoList);
        }
        if (null != src.mTicketInfoList) mTicketInfoList = (TicketInfoListEntity)src.mTicketInfoList.clone();

        // LayerInfoList is handled after the others but follows the same clear-then-clone rule; it
        // may be null because the constructor never creates one.
        if (null != mLayerInfoList)
        {
            mLayerInfoList.clear();
            mLayerInfoList = null;
        }
        if (null != src.mLayerInfoList) mLayerInfoList = (LayerInfoListEntity)src.mLayerInfoList.clone();
    }

	/**
	 * Free all object. 
	 */
	public void clear()
	{
		// After clear the entity is unusable: most getters return null and methods such as refresh
		// or getCurrentStatus throw NullPointerException.
		mLayoutJDF = null;
		mOutputSize = null;
		mOutputBasePoint = null;
		mFinishedSize = null;
		mBleedTop = null;
		mBleedBottom = null;
		mBleedLeft = null;
		mBleedRight = null;
		mPageAssignStatus = false;
		mAssignStatus = null;
		mFinishDate = null;
		mIsFinishingProofOutput = false;
		mIsFinishingPlateOutput = false;
		mParent = null;
		// These lists are dereferenced without a null check, so clear throws if any of them was
		// set to null, for example by copy from a source lacking that list or by a setNode call
		// with null.
		mColorInfoList.clear();
		mColorInfoList = null;
		mLayoutPageInfoList.clear();
		mLayoutPageInfoList = null;
		mPlateSurfaceList.clear();
		mPlateSurfaceList = null;
		mSeparatedSurfaceList.clear();
		mSeparatedSurfaceList = null;
		mStateInfoList.clear();
		mStateInfoList = null;
		mLockInfoList.clear();
		mLockInfoList = null;
		mTicketInfoList.clear();
		mTicketInfoList = null;
        // LayerInfoList is the only child list the constructor leaves null, hence the guard here.
        if (null != mLayerInfoList)
        {
            mLayerInfoList.clear();
            mLayerInfoList = null;
        }
	}

    /**
     * Refresh object. 
     * 
     * @param inUserName [in] User name.
     */
	public void refresh(String inUserName)
	{
		// Refresh resets assignment and finishing flags, empties colours, tickets and layers, and
		// resets locks, but keeps size, bleed, layout pages, plate and separated surfaces.
		mPageAssignStatus = false;
		mAssignStatus = "Empty";
		mIsFinishingProofOutput = false;
		mIsFinishingPlateOutput = false;

		if (null != mColorInfoList) mColorInfoList.clear();
		if (null != mLockInfoList) mLockInfoList.reset();
		if (null != mTicketInfoList) mTicketInfoList.clear();
		if (null != mLayerInfoList) mLayerInfoList.clear();
		// mStateInfoList is not null-checked, so refresh throws after clear or after a null state
		// list was set.
		mStateInfoList.initialize(inUserName);
	}

	/**
	 * Get Attribute(IsFront). 
	 * 
	 * @return Attribute(IsFront)
	 */
	public boolean getAttIsFront()
	{
		return (mIsFront);
	}

	/**
	 * Get Attribute(LayoutJDF). 
	 * 
	 * @return Attribute(LayoutJDF)
	 */
	public String getAttLayoutJDF()
	{
		return (mLayoutJDF);
	}

	/**
	 * Get Attribute(OutputSize). 
	 * 
	 * @return OutputSize
	 */
	public Point2D.Double getAttOutputSize()
	{
		return (mOutputSize);
	}

	/**
	 * Get Attribute(OutputBasePoint). 
	 * 
	 * @return OutputBasePoint
	 */
	public Point2D.Double getAttOutputBasePoint()
	{
		return (mOutputBasePoint);
	}

	/**
	 * Get Attribute(FinishedSize). 
	 * 
	 * @return FinishedSize
	 */
	public Point2D.Double getAttFinishedSize()
	{
		return (mFinishedSize);
	}

	/**
	 * Get Attribute(BleedTop). 
	 * 
	 * @return BleedTop
	 */
	public Double getAttBleedTop()
	{
		return (mBleedTop);
	}

	/**
	 * Get Attribute(BleedBottom). 
	 * 
	 * @return BleedBottom
	 */
	public Double getAttBleedBottom()
	{
		return (mBleedBottom);
	}

	/**
	 * Get Attribute(BleedLeft). 
	 * 
	 * @return BleedLeft
	 */
	public Double getAttBleedLeft()
	{
		return (mBleedLeft);
	}

	/**
	 * Get Attribute(BleedRight). 
	 * 
	 * @return BleedRight
	 */
	public Double getAttBleedRight()
	{
		return (mBleedRight);
	}

	/**
	 * (Attribute) Get PageAssignStatus. 
	 * 
	 * @return PageAssignStatus
	 */
	public boolean getAttPageAssignStatus()
	{
		return (mPageAssignStatus);
	}

	/**
	 * (Attribute) Get AssignStatus. 
	 * 
	 * @return AssignStatus
	 */
	public String getAttAssignStatus()
	{
		return (mAssignStatus);
	}

	/**
	 * (Attribute) Get FinishDate. 
	 * 
	 * @return FinishDate
	 */
	public Calendar getAttFinishDate()
	{
		return (mFinishDate);
	}

	/**
	 * (Attribute) Get IsFinishingProofOutput. 
	 * 
	 * @return IsFinishingProofOutput
	 */
	public boolean getAttIsFinishingProofOutput()
	{
		return (mIsFinishingProofOutput);
	}

	/**
	 * (Attribute) Get IsFinishingPlateOutput. 
	 * 
	 * @return IsFinishingPlateOutput
	 */
	public boolean getAttIsFinishingPlateOutput()
	{
		return (mIsFinishingPlateOutput);
	}

	/**
	 * (Parent) Get parent object. 
	 * 
	 * @return Parent object
	 */
	public SignatureEntity getParent()
	{
		return (mParent);
	}

	/**
	 * (Child) Get member variable(ColorInfoList). 
	 * 
	 * @return Member variable(ColorInfoList)
	 */
	public ColorInfoListEntity getNodeColorInfoList()
	{
		return (mColorInfoList);
	}

	/**
	 * (Child) Get member variable(LayoutPageInfoList). 
	 * 
	 * @return Member variable(LayoutPageInfoList)
	 */
	public LayoutPageInfoListEntity getNodeLayoutPageInfoList()
	{
		return (mLayoutPageInfoList);
	}

	/**
	 * (Child) Get member variable(PlateSurfaceList). 
	 * 
	 * @return Member variable(PlateSurfaceList)
	 */
	public PlateSurfaceListEntity getNodePlateSurfaceList()
	{
		return (mPlateSurfaceList);
	}

	/**
	 * (Child) Get member variable(SeparatedSurfaceList). 
	 * 
	 * @return Member variable(SeparatedSurfaceList)
	 */
	public SeparatedSurfaceListEntity getNodeSeparatedSurfaceList()
	{
		return (mSeparatedSurfaceList);
	}

	/**
	 * (Child) Get member variable(JobImpositionStateInfoList). 
	 * 
	 * @return Member variable(JobImpositionStateInfoList)
	 */
	public JobImpositionStateInfoListEntity getNodeStateInfoList()
	{
		return (mStateInfoList);
	}

	/**
	 * (Child) Get member variable(LockInfoList). 
	 * 
	 * @return Member variable(LockInfoList)
	 */
	public SurfaceLockInfoListEntity getNodeLockInfoList()
	{
		return (mLockInfoList);
	}

	/**
	 * (Child) Get member variable(TicketInfoList). 
	 * 
	 * @return Member variable(TicketInfoList)
	 */
	public TicketInfoListEntity getNodeTicketInfoList()
	{
		return (mTicketInfoList);
	}

	/**
	 * (Child) Get member variable(LayerInfoList). 
	 * 
	 * @return Member variable(LayerInfoList)
	 */
	public LayerInfoListEntity getNodeLayerInfoList()
	{
		return (mLayerInfoList);
	}

	/**
	 * (Attribute) Set IsFront. 
	 * 
	 * @param inValue [in] IsFront
	 */
	synchronized public void setAttIsFront(boolean inValue)
	{
		mIsFront = inValue;
	}

	/**
	 * (Attribute) Set IsFront. 
	 * 
	 * @param inValue [in] IsFront
	 */
	synchronized public void setAttIsFront(String inValue)
	{
		// Set from the string form of the attribute; the conversion rule belongs to
		// StrTo.StrToBoolean.
		mIsFront = StrTo.StrToBoolean(inValue);
	}

	/**
	 * (Attribute) Set LayoutJDF. 
	 * 
	 * @param inValue [in] LayoutJDF
	 */
	synchronized public void setAttLayoutJDF(String inValue)
	{
		mLayoutJDF = inValue;
	}

	/**
	 * (Attribute) Set FinishedSize. 
	 * 
	 * @param inValue [in] FinishedSize
	 */
	synchronized public void setAttFinishedSize(Point2D.Double inValue)
	{
		// The point is stored by reference, so a caller that later mutates the passed object
		// changes this entity as well.
		mFinishedSize = inValue;
	}

	/**
	 * (Attribute) Set FinishedSize. 
	 * 
	 * @param inValue [in] FinishedSize
	 */
	synchronized public void setAttFinishedSize(String inValue)
	{
		mFinishedSize = StrTo.StrToPoint2DDouble(inValue);
	}

	/**
	 * (Attribute) Set OutputSize. 
	 * 
	 * @param inValue [in] OutputSize
	 */
	synchronized public void setAttOutputSize(Point2D.Double inValue)
	{
		mOutputSize = inValue;
	}

	/**
	 * (Attribute) Set OutputSize. 
	 * 
	 * @param inValue [in] OutputSize
	 */
	synchronized public void setAttOutputSize(String inValue)
	{
		mOutputSize = StrTo.StrToPoint2DDouble(inValue);
	}

	/**
	 * (Attribute) Set OutputBasePoint. 
	 * 
	 * @param inValue [in] OutputBasePoint
	 */
	synchronized public void setAttOutputBasePoint(Point2D.Double inValue)
	{
		mOutputBasePoint = inValue;
	}

	/**
	 * (Attribute) Set OutputBasePoint. 
	 * 
	 * @param inValue [in] OutputBasePoint
	 */
	synchronized public void setAttOutputBasePoint(String inValue)
	{
		mOutputBasePoint = StrTo.StrToPoint2DDouble(inValue);
	}

	/**
	 * (Attribute) Set BleedTop. 
	 * 
	 * @param inValue [in] BleedTop
	 */
	synchronized public void setAttBleedTop(Double inValue)
	{
		mBleedTop = inValue;
	}

	/**
	 * (Attribute) Set BleedTop. 
	 * 
	 * @param inValue [in] BleedTop
	 */
	synchronized public void setAttBleedTop(double inValue)
	{
	    mBleedTop = new Double(inValue);
	}

	/**
	 * (Attribute) Set BleedTop. 
	 * 
	 * @param inValue [in] BleedTop
	 */
	synchronized public void setAttBleedTop(String inValue)
	{
	    // A null or empty attribute leaves the previous bleed value untouched rather than
	    // resetting it to null.
	    if ((null == inValue) || (0 == inValue.length()))
	    {
	        return;
	    }

	    // BleedTop goes through StrTo.StrToDouble, while the other three bleed setters use
	    // Double.valueOf, which throws NumberFormatException on unparsable text.
	    mBleedTop = new Double(StrTo.StrToDouble(inValue));
	}

	/**
	 * (Attribute) Set BleedBottom. 
	 * 
	 * @param inValue [in] BleedBottom
	 */
	synchronized public void setAttBleedBottom(Double inValue)
	{
		mBleedBottom = inValue;
	}

	/**
	 * (Attribute) Set BleedBottom. 
	 * 
	 * @param inValue [in] BleedBottom
	 */
	synchronized public void setAttBleedBottom(double inValue)
	{
		mBleedBottom = new Double(inValue);
	}

	/**
	 * (Attribute) Set BleedBottom. 
	 * 
	 * @param inValue [in] BleedBottom
	 */
	synchronized public void setAttBleedBottom(String inValue)
	{
	    if ((null == inValue) || (0 == inValue.length()))
	    {
	        return;
	    }

	    // Double.valueOf throws NumberFormatException for text that is not a number, so one bad
	    // attribute aborts the whole init.
	    mBleedBottom = Double.valueOf(inValue);
	}

	/**
	 * (Attribute) Set BleedLeft. 
	 * 
	 * @param inValue [in] BleedLeft
	 */
	synchronized public void setAttBleedLeft(Double inValue)
	{
		mBleedLeft = inValue;
	}

	/**
	 * (Attribute) Set BleedLeft. 
	 * 
	 * @param inValue [in] BleedLeft
	 */
	synchronized public void setAttBleedLeft(double inValue)
	{
		mBleedLeft = new Double(inValue);
	}

	/**
	 * (Attribute) Set BleedLeft. 
	 * 
	 * @param inValue [in] BleedLeft
	 */
	synchronized public void setAttBleedLeft(String inValue)
	{
	    if ((null == inValue) || (0 == inValue.length()))
	    {
	        return;
	    }

	    mBleedLeft = Double.valueOf(inValue);
	}

	/**
	 * (Attribute) Set BleedRight. 
	 * 
	 * @param inValue [in] BleedRight
	 */
	synchronized public void setAttBleedRight(Double inValue)
	{
		mBleedRight = inValue;
	}

	/**
	 * (Attribute) Set BleedRight. 
	 * 
	 * @param inValue [in] BleedRight
	 */
	synchronized public void setAttBleedRight(double inValue)
	{
		mBleedRight = new Double(inValue);
	}

	/**
	 * (Attribute) Set BleedRight. 
	 * 
	 * @param inValue [in] BleedRight
	 */
	synchronized public void setAttBleedRight(String inValue)
	{
	    if ((null == inValue) || (0 == inValue.length()))
	    {
	        return;
	    }

	    mBleedRight = Double.valueOf(inValue);
	}

	/**
	 * (Attribute) Set PageAssignStatus. 
	 * 
	 * @param inValue [in] PageAssignStatus
	 */
	synchronized public void setAttPageAssignStatus(boolean inValue)
	{
		mPageAssignStatus = inValue;
	}

	/**
	 * (Attribute) Set PageAssignStatus. 
	 * 
	 * @param inValue [in] PageAssignStatus
	 */
	synchronized public void setAttPageAssignStatus(String inValue)
	{
		mPageAssignStatus = StrTo.StrToBoolean(inValue);
	}

	/**
	 * (Attribute) Set AssignStatus. 
	 * 
	 * @param inValue [in] AssignStatus
	 */
	synchronized public void setAttAssignStatus(String inValue)
	{
		mAssignStatus = inValue;
	}

	/**
	 * (Attribute) Set FinishDate. 
	 * 
	 * @param inValue [in] FinishDate
	 */
	synchronized public void setAttFinishDate(Calendar inValue)
	{
		mFinishDate = inValue;
	}

	/**
	 * (Attribute) Set FinishDate. 
	 * 
	 * @param inValue [in] FinishDate
	 */
	synchronized public void setAttFinishDate(String inValue)
	{
		// The date format accepted here is the one StrTo.StrToDate parses, and DateToStr in
		// makeTextDocument writes it back.
		mFinishDate = StrTo.StrToDate(inValue);
	}

	/**
	 * (Attribute) Set IsFinishingProofOutput. 
	 * 
	 * @param inValue [in] IsFinishingProofOutput
	 */
	synchronized public void setAttIsFinishingProofOutput(boolean inValue)
	{
		mIsFinishingProofOutput = inValue;
	}

	/**
	 * (Attribute) Set IsFinishingProofOutput. 
	 * 
	 * @param inValue [in] IsFinishingProofOutput
	 */
	synchronized public void setAttIsFinishingProofOutput(String inValue)
	{
		mIsFinishingProofOutput = StrTo.StrToBoolean(inValue);
	}

	/**
	 * (Attribute) Set IsFinishingPlateOutput. 
	 * 
	 * @param inValue [in] IsFinishingPlateOutput
	 */
	synchronized public void setAttIsFinishingPlateOutput(boolean inValue)
	{
		mIsFinishingPlateOutput = inValue;
	}

	/**
	 * (Attribute) Set IsFinishingPlateOutput. 
	 * 
	 * @param inValue [in] IsFinishingPlateOutput
	 */
	synchronized public void setAttIsFinishingPlateOutput(String inValue)
	{
		mIsFinishingPlateOutput = StrTo.StrToBoolean(inValue);
	}

	/**
	 * (Parent) Set parent object. 
	 * 
	 * @param inValue [in]Parent object
	 */
	synchronized public void setParent(SignatureEntity inValue)
	{
		mParent = inValue;
	}

	/**
	 * (Child) set member variable(ColorInfoList). 
	 * 
	 * @param inValue [in] Member variable(ColorInfoList)
	 */
	synchronized public void setNodeColorInfoList(ColorInfoListEntity inValue)
	{
		mColorInfoList = inValue;
	}

	/**
	 * (Child) set member variable(LayoutPageInfoList). 
	 * 
	 * @param inValue [in] Member variable(LayoutPageInfoList)
	 */
	synchronized public void setNodeLayoutPageInfoList(LayoutPageInfoListEntity inValue)
	{
		mLayoutPageInfoList = inValue;
	}

	/**
	 * (Child) set member variable(PlateSurfaceList). 
	 * 
	 * @param inValue [in] Member variable(PlateSurfaceList)
	 */
	synchronized public void setNodePlateSurfaceList(PlateSurfaceListEntity inValue)
	{
		mPlateSurfaceList = inValue;
	}

	/**
	 * (Child) set member variable(SeparatedSurfaceList). 
	 * 
	 * @param inValue [in] Member variable(SeparatedSurfaceList)
	 */
	synchronized public void setNodeSeparatedSurfaceList(SeparatedSurfaceListEntity inValue)
	{
		mSeparatedSurfaceList = inValue;
	}

	/**
	 * (Child) set member variable(JobImpositionStateInfoList). 
	 * 
	 * @param inValue [in] Member variable(JobImpositionStateInfoList)
	 */
	synchronized public void setNodeStateInfoList(JobImpositionStateInfoListEntity inValue)
	{
		mStateInfoList = inValue;
	}

	/**
	 * (Child) set member variable(LockInfoList). 
	 * 
	 * @param inValue [in] Member variable(LockInfoList)
	 */
	synchronized public void setNodeLockInfoList(SurfaceLockInfoListEntity inValue)
	{
		mLockInfoList = inValue;
	}

	/**
	 * (Child) set member variable(TicketInfoList). 
	 * 
	 * @param inValue [in] Member variable(TicketInfoList)
	 */
	synchronized public void setNodeTicketInfoList(TicketInfoListEntity inValue)
	{
		mTicketInfoList = inValue;
	}

	/**
	 * (Child) set member variable(LayerInfoList). 
	 * 
	 * @param inValue [in] Member variable(LayerInfoList)
	 */
	synchronized public void setNodeLayerInfoList(LayerInfoListEntity inValue)
	{
		mLayerInfoList = inValue;
	}

	/**
	 * Set the attribute. (for init method)
	 * 
	 * @param att [in] Attribute name.
	 * @param value [in] Attribute value.
	 */
	public void setAttribute(String att, String value)
	{
		// Attribute names are matched case-sensitively; unknown names are ignored silently and a
		// null att throws NullPointerException.
		if (att.equals(ATT_ISFRONT)) setAttIsFront(value);
		else if (att.equals(ATT_LAYOUTJDF)) setAttLayoutJDF(value);
		else if (att.equals(ATT_OUTPUTSIZE)) setAttOutputSize(value);
		else if (att.equals(ATT_OUTPUTBASEPOINT)) setAttOutputBasePoint(value);
		else if (att.equals(ATT_FINISHEDSIZE)) setAttFinishedSize(value);
		else if (att.equals(ATT_BLEEDTOP)) setAttBleedTop(value);
		else if (att.equals(ATT_BLEEDBOTTOM)) setAttBleedBottom(value);
		else if (att.equals(ATT_BLEEDLEFT)) setAttBleedLeft(value);
		else if (att.equals(ATT_BLEEDRIGHT)) setAttBleedRight(value);
		else if (att.equals(ATT_PAGEASSIGNSTATUS)) setAttPageAssignStatus(value);
		else if (att.equals(ATT_ASSIGNSTATUS)) setAttAssignStatus(value);
		else if (att.equals(ATT_FINISHDATE)) setAttFinishDate(value);
		else if (att.equals(ATT_IS_FINISHING_PROOFOUTPUT)) setAttIsFinishingProofOutput(value);
		else if (att.equals(ATT_IS_FINISHING_PLATEOUTPUT)) setAttIsFinishingPlateOutput(value);
	}

    /**
     * Set the child node. (for init method)
     * 
     * @param inChild [in] Child node.
     * 
     * @return true ... Match, false ... No match
     * @throws ServiceImplException
     */
	public boolean setChildNode(Element inChild) throws ServiceImplException
    {
	    // Returns false for an unrecognised child element so the caller can deal with it; a
	    // repeated element replaces the earlier list.
	    String childNodeName = inChild.getNodeName();

		// Check - ColorInfoList.
	    if (childNodeName.equals("ColorInfoList"))
		{
			ColorInfoListEntity newObj = new ColorInfoListEntity();
			newObj.init(inChild);
			setNodeColorInfoList(newObj);

			return (true);
		}
		// Check - LayoutPageInfoList.
	    if (childNodeName.equals("LayoutPageInfoList"))
		{
			// Goes through the factory method so a subclass can supply its own LayoutPageInfoList
			// type.
			LayoutPageInfoListEntity newObj = createChildService();
			newObj.init(inChild);
			setNodeLayoutPageInfoList(newObj);

			return (true);
		}
		// Check - PlateSurfaceList.
	    if (childNodeName.equals("PlateSurfaceList"))
		{
			PlateSurfaceListEntity newObj = new PlateSurfaceListEntity();
			newObj.init(inChild);
			setNodePlateSurfaceList(newObj);

			return (true);
		}
		// Check - SeparatedSurfaceList.
	    if (childNodeName.equals("SeparatedSurfaceList"))
		{
			SeparatedSurfaceListEntity newObj = new SeparatedSurfaceListEntity();
			newObj.init(inChild);
			setNodeSeparatedSurfaceList(newObj);

			return (true);
		}
		// Check - JobImpositionStateInfoList.
	    if (childNodeName.equals("StateInfoList"))
		{
			// The new state list is bound to whatever lock list exists now; if LockInfoList is
			// read later, the branch below rebinds it.
			JobImpositionStateInfoListEntity newObj = createChildStatusInfo();
			newObj.init(inChild);
			setNodeStateInfoList(newObj);

			return (true);
		}
		// Check - SurfaceLockInfoList.
	    if (childNodeName.equals("LockInfoList"))
		{
			// The factory binds the new lock list to this surface.
			SurfaceLockInfoListEntity newObj = createChildLockInfo();
			newObj.init(inChild);
			setNodeLockInfoList(newObj);

			// Keeps the state list pointing at the current lock list regardless of element order
			// in the XML.
			if (null != mStateInfoList) mStateInfoList.setLockInfoList(newObj);

			return (true);
		}
		// Check - TicketInfoList.
	    if (childNodeName.equals("TicketInfoList"))
		{
			TicketInfoListEntity newObj = new TicketInfoListEntity();
			newObj.init(inChild);
			setNodeTicketInfoList(newObj);

			return (true);
		}
		// Check - LayerInfoList.
	    if (childNodeName.equals("LayerInfoList"))
		{
			LayerInfoListEntity newObj = new LayerInfoListEntity();
			newObj.init(inChild);
			setNodeLayerInfoList(newObj);

			return (true);
		}

		return (false);
	}

    /**
     * Create child object for LayoutPageInfoList.
     * It is for init method.
     * 
     * @return LayoutPageInfoList
     */
    public LayoutPageInfoListEntity createChildService()
    {
        return(new LayoutPageInfoListEntity());
    }

    /**
     * Create child object for SurfaceLockInfoList.
     * It is for init method.
     * 
     * @return SurfaceLockInfoList
     */
    public SurfaceLockInfoListEntity createChildLockInfo()
    {
        return(new SurfaceLockInfoListEntity(this));
    }

    /**
     * Create child object for JobImpositionStateInfoList.
     * It is for init method.
     * 
     * @return JobImpositionStateInfoList
     */
    public JobImpositionStateInfoListEntity createChildStatusInfo()
    {
        // Uses the current mLockInfoList, which is why the constructor creates the lock list
        // before the state list.
        return(new JobImpositionStateInfoListEntity(mLockInfoList));
    }

	/**
	 * Make the XML document.
	 * 
	 * @return XMLdocument string.
	 * @throws ServiceImplException
	 */
	public String makeTextDocument() throws ServiceImplException
	{
		// LayoutJDF and AssignStatus are XML-escaped, so characters such as quotes or ampersands
		// in them are written as entity references.
		StringBuffer retStr = new StringBuffer();

		// Add Node and Attribute
		retStr.append("<"+NODE);
		// IsFront and PageAssignStatus are always written; the finishing flags are written only
		// when true, and null values are left out.
		retStr.append(" "+ATT_ISFRONT+"=\""+mIsFront+"\"");
		if (null != mLayoutJDF) retStr.append(" "+ATT_LAYOUTJDF+"=\""+toXMLString(mLayoutJDF)+"\"");
		// A point is written as "x y", for example a size of 210.0 by 297.0 gives
		// OutputSize="210.0 297.0".
		if (null != mOutputSize) retStr.append(" "+ATT_OUTPUTSIZE+"=\""+mOutputSize.x + " " + mOutputSize.y +"\"");
		if (null != mOutputBasePoint) retStr.append(" "+ATT_OUTPUTBASEPOINT+"=\""+mOutputBasePoint.x + " " + mOutputBasePoint.y +"\"");
		if (null != mFinishedSize) retStr.append(" "+ATT_FINISHEDSIZE+"=\""+mFinishedSize.x + " " + mFinishedSize.y +"\"");
		if (null != mBleedTop) retStr.append(" "+ATT_BLEEDTOP+"=\""+mBleedTop+"\"");
		if (null != mBleedBottom) retStr.append(" "+ATT_BLEEDBOTTOM+"=\""+mBleedBottom+"\"");
		if (null != mBleedLeft) retStr.append(" "+ATT_BLEEDLEFT+"=\""+mBleedLeft+"\"");
		if (null != mBleedRight) retStr.append(" "+ATT_BLEEDRIGHT+"=\""+mBleedRight+"\"");
		retStr.append(" "+ATT_PAGEASSIGNSTATUS+"=\""+mPageAssignStatus+"\"");
		if (null != mAssignStatus) retStr.append(" "+ATT_ASSIGNSTATUS+"=\""+toXMLString(mAssignStatus)+"\"");
		if (null != mFinishDate) retStr.append(" "+ATT_FINISHDATE+"=\""+StrTo.DateToStr(mFinishDate)+"\"");
		if (true == mIsFinishingProofOutput)
		    retStr.append(" "+ATT_IS_FINISHING_PROOFOUTPUT+"=\""+mIsFinishingProofOutput+"\"");
		if (true == mIsFinishingPlateOutput)
            retStr.append(" "+ATT_IS_FINISHING_PLATEOUTPUT+"=\""+mIsFinishingPlateOutput+"\"");
		retStr.append(">\n");

		if (null != mColorInfoList) retStr.append(mColorInfoList.makeTextDocument());
		if (null != mLayoutPageInfoList) retStr.append(mLayoutPageInfoList.makeTextDocument());
		if (null != mPlateSurfaceList) retStr.append(mPlateSurfaceList.makeTextDocument());
		if (null != mSeparatedSurfaceList) retStr.append(mSeparatedSurfaceList.makeTextDocument());
		// The state list is written before the lock list, which differs from the order in which
		// the constructor creates them.
		if (null != mStateInfoList) retStr.append(mStateInfoList.makeTextDocument());
		if (null != mLockInfoList) retStr.append(mLockInfoList.makeTextDocument());
		if (null != mTicketInfoList) retStr.append(mTicketInfoList.makeTextDocument());
		if (null != mLayerInfoList) retStr.append(mLayerInfoList.makeTextDocument());

		// Add End Node
		retStr.append("</"+NODE+">\n");

		return (retStr.toString());
	}

    /**
     * Get the plate number in this Surface.
     * @return plate number
     */
	public int getPlateNumber()
	{
		if (null == mPlateSurfaceList) return(0);

		List plateList = mPlateSurfaceList.getNodePlateSurface();

		if (null == plateList) return(0);

		return (plateList.size());
	}

    /**
     * Get the SeparatedSurface layout.
     * @return Separated surface dimention.
     */
	public int getSeparatedSurfaceLayout()
	{
	    // Throws NullPointerException if the separated surface list is null.
	    return(mSeparatedSurfaceList.getSeparatedSurfaceLayout());
	}

    /**
     * Get the latest JobImpositionState.
     * @return State object.
     */
	public StateInfoEntity getCurrentStatus()
	{
		return(mStateInfoList.getCurrentStatus());
	}

    /**
     * Get the latest ticket information.
     * It uses the latest ticket in TicketInfoList.
     * @return Ticket information.
     */
	public TicketInfoEntity getLatestTicketInfo()
	{
		if (null == mTicketInfoList) return(null);

		return(getRealTicketInfoEntity(mTicketInfoList.getLatestTicket()));
	}

    /**
     * okproofを行ったユーザ名を取得します。
     * @return 現在okproof状態の場合、最後にokproofを行ったユーザ名。
     * そうでない場合null。
     */
	public String getOKProofUserName()
	{
	    String proofUserName = null;
	    StateInfoEntity state = getCurrentStatus();
	    // Throws NullPointerException if the state list has no current state.
	    String statusStr = state.getAttState();
	    // The user name is returned only while the state is one of these four strings, matched
	    // exactly, including their spelling and case.
	    if ("OkProof Submitting".equals(statusStr)
	            || "OkProofRedyTo Submitting".equals(statusStr)
	            || "OKProof".equals(statusStr)
	            || "OkProof Hold".equals(statusStr))
	    {
	        proofUserName = mStateInfoList.getLastOKProofUserName();
	    }
	    return (proofUserName);
	}

    /**
     * proofかどうかを取得します。
     * @return proof中の場合true、それ以外の場合falseを返します。
     */
    final public boolean isProof()
    {
        String proofUserName = null;
        StateInfoEntity state = getCurrentStatus();
        String statusStr = state.getAttState();
        // Must list the same four state strings as getOKProofUserName so the two methods agree.
        if ("OkProof Submitting".equals(statusStr)
                || "OkProofRedyTo Submitting".equals(statusStr)
                || "OKProof".equals(statusStr)
                || "OkProof Hold".equals(statusStr))
        {
            return(true);
        }
        else
        {
            return (false);
        }
    }

    /**
     * AutoOutputかどうかを取得します。
     * @return AutoOutput中の場合true、それ以外の場合falseを返します。
     */
    final public boolean isAutoOutput()
    {
        String proofUserName = null;
        StateInfoEntity state = getCurrentStatus();
        String statusStr = state.getAttState();
        if ("AutoOutput".equals(statusStr))
        {
            return (true);
        }
        return(false);
    }

    /**
     * Get the last error report in ProcessJob event.
     * @return Last error report.
     */
	public String getProcJobEventLevel()
	{
		TicketInfoEntity ticket = getLatestTicketInfo();

		// A surface with no ticket reports the fixed text "No Report" rather than null.
		if (null == ticket) return("No Report");

		return(ticket.getEventError());
	}

    /**
     * Get the last lockInfo.
     * @return The last lockInfo.
     */
	public LockInfoEntity getLock()
	{
		if (null == mLockInfoList) return(null);

		return(mLockInfoList.getLock());
	}

    /**
     * Surfaceがロックされているかどうかを取得します。
     * @return ロックがかかっていればtrue, なければfalse
     */
	public boolean IsLock()
	{
		if (null == mLockInfoList) return(false);

		// Any lock, shared or exclusive, counts as locked.
		return(0 < mLockInfoList.getLockCount());
	}

    /**
     * Surfaceが排他的にロックされているかどうかを取得します。
     * @return 排他的ロックがかかっていればtrue, なければfalse
     */
	public boolean IsExclusiveLock()
	{
		if (null == mLockInfoList) return(false);

		return(0 < mLockInfoList.getExclusiveLockCount());
	}
	
    /**
     * 親SignatureのEnable状態を取得する。
     * @return Enableであればtrue, そうでなければfalse
     */
	public boolean IsEnable() {
		// Throws NullPointerException when no parent signature is set.
		return getParent().getAttIsEnable();
	}

    /**
     * PageIDからPageInfoを取得する
     * @param inPageNo PageID
     * @return PageInfo（一つのPageIDで複数オブジェクト存在しているかもしれないので、リストを返す）
     */
    public List getPageListByPageNo(int inPageNo)
    {
        // Several layout pages may share one page number, so every match is returned in list
        // order; an empty list means none.
        ArrayList ret = new ArrayList();
        
        List pageList = mLayoutPageInfoList.getNodeLayoutPageList();
        LayoutPageInfoEntity onePage = null;
        for (int i=0;i<pageList.size();i++)
        {
            onePage = (LayoutPageInfoEntity)pageList.get(i);
            if (inPageNo == onePage.getAttPageNo()) ret.add(onePage);
        }
        return ret;
    }
    
    /**
     * 存在するPageIDを取得する
     * @return pageID(int[])
     */
    public int[] getAllPageID()
    {
        int[] pages = null;
        ArrayList ret = new ArrayList();
        List pageList = mLayoutPageInfoList.getNodeLayoutPageList();
        boolean isExist = false;
        LayoutPageInfoEntity onePage = null;
        for (int i=0;i<pageList.size();i++)
        {
            isExist = false;
            onePage = (LayoutPageInfoEntity)pageList.get(i);
            // Linear scan for duplicates: distinct page numbers come out in first-seen order, for
            // example pages 3, 1, 3, 2 give {3, 1, 2}.
            for (int j=0;j<ret.size();j++)
            {
                Integer poolValue = (Integer)ret.get(j);
                if (poolValue.intValue() == onePage.getAttPageNo()) isExist = true;
            }
            if (false == isExist) ret.add(new Integer(onePage.getAttPageNo()));
        }

        pages = new int[ret.size()];
        for (int i=0;i<ret.size();i++)
        {
            pages[i] = ((Integer)ret.get(i)).intValue();
        }

        return pages;
    }
    
    /**
     * サーフェース内に範囲内のPageIDが存在するかどうか
     * @param inStartPageNo
     * @param inEndPageNo
     * @return true...存在する、false...存在しない
     */
    public boolean isIncludePage(int inStartPageNo, int inEndPageNo)
    {
        List pageList = mLayoutPageInfoList.getNodeLayoutPageList();
        LayoutPageInfoEntity onePage = null;
        int pageNo = 0;
        for (int i=0;i<pageList.size();i++)
        {
            onePage = (LayoutPageInfoEntity)pageList.get(i);
            pageNo = onePage.getAttPageNo();
            // Both bounds are inclusive; if start is greater than end nothing matches and false is
            // returned.
            if((inStartPageNo <= pageNo) && (pageNo <= inEndPageNo))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * ページのX、Yの配置を取得する
     * テンプレートタイプが2または3の場合はnullを返す。
     * @return int[0]...横、int[1]...縦
     */
    public int[] getPageXYArrangement()
    {
        int[] ret = null;
        // Needs both a parent signature and its parent; template types 2 and 3 have no grid, so
        // null is returned for them.
        if ((2 == getParent().getParent().getAttTemplateType()) || (3 == getParent().getParent().getAttTemplateType()))
        {
            return ret;
        }
        int[] xy = new int[2];
        xy[0] = 0;
        xy[1] = 0;
        List pageList = mLayoutPageInfoList.getNodeLayoutPageList();
        LayoutPageInfoEntity onePage = null;
        for (int i=0;i<pageList.size();i++)
        {
            onePage = (LayoutPageInfoEntity)pageList.get(i);
            // Positions are zero-based, so the grid size is the largest position plus one; pages
            // at X 0..2 and Y 0..1 give {3, 2}. With no pages the result is {0, 0}.
            xy[0] = (xy[0] < (onePage.getAttPositionX() + 1)) ? (onePage.getAttPositionX() + 1) : xy[0];
            xy[1] = (xy[1] < (onePage.getAttPositionY() + 1)) ? (onePage.getAttPositionY() + 1) : xy[1];
        }

        return xy;
    }
    
    /**
     * 先頭ページのサイズを取得する
     * @return double[0]...x, double[1]...y（ページがない場合はnull）
     */
    public double[] getPageSize()
    {
        double[] xy = null;
        List pageList = mLayoutPageInfoList.getNodeLayoutPageList();
        LayoutPageInfoEntity onePage = null;
        // Only the first page is read; the loop runs at most once and leaves null when the list is
        // empty.
        for (int i=0;(i<1) && (i<pageList.size());i++)
        {
            onePage = (LayoutPageInfoEntity)pageList.get(i);
            xy = new double[2];
            xy[0] = onePage.getAttPageSizeX();
            xy[1] = onePage.getAttPageSizeY();
        }

        return xy;
    }

    /**
     * 親ジョブを取得する
     * @return 親ジョブ
     */
    public JobEntity getParentJob()
    {
        SignatureEntity signature = getParent();
        if (null != signature)
        {
            JobImpositionEntity jobImp = signature.getParent();
            if (null != jobImp)
            {
                return jobImp.getParentJob();
            }
        }
        return null;
    }
    
    /**
     * 親のSignatureEntityのSigNoと、当オブジェクトのIsFrontをエンコードして返す。
     * @return int SignatureEntityのSigNoとIsFrontから作ったグループNo
     */
    public int getGroupNo()
    {
        // Throws NullPointerException without a parent signature; the encoding itself is
        // JobImpositionEntity.encodeSigGroupNo.
        int sigNo = getParent().getAttSigNo();
        return JobImpositionEntity.encodeSigGroupNo(sigNo, getAttIsFront());
    }

	/**
	 * インスタンスの実際のチケット情報を返す。
	 * チケットがSubmitInfoIDを持ち、対応するSubmitInfoEntityが見つかった場合は
	 * そのSubmitInfoEntityのチケット情報を返す。それ以外の場合は引数をそのまま返す。
	 * @param inEntity チケット情報
	 * @return 解決したチケット情報
	 */
	protected TicketInfoEntity getRealTicketInfoEntity(TicketInfoEntity inEntity)
	{
		TicketInfoEntity ticket = inEntity;
		SubmitInfoEntity submitInfo = getSubmitInfo(ticket);

		// 提出情報があればそのチケット情報を使う
		if (null != submitInfo) ticket = submitInfo.getTicketInfo();

		return ticket;
	}
	
	/**
	 * 最新の提出情報を返す。
	 * 最新のTicketInfoがSubmitInfoIDを持たない場合はnullを返す。
	 * @return 最新の提出情報
	 */
	public SubmitInfoEntity getLatestSubmitInfo()
	{
		if (true == isLastTicketN())
		{
			// Null if the ID does not resolve to a submit entry in the parent job.
			return getSubmitInfo(mTicketInfoList.getLatestTicket());
		}
		return null;
	}

	/**
	 * 提出情報を取得する。
	 * @param inEntity チケット情報
	 * @return 提出情報
	 */
	private SubmitInfoEntity getSubmitInfo(TicketInfoEntity inEntity)
	{
		if ( null == inEntity ) return null;

		TicketInfoEntity ticket = inEntity;

		// Ticketを解決して最終実体を取得する
		if ( null != ticket.getAttSubmitInfoID() )
		{
			// Ticketに対応するSubmitInfoListを取得
			JobEntity job =  getParentJob();
			if ( null != job )
			{
				SubmitInfoListEntity sile = job.getSubmitInfoList(SubmitTypeDef.SURFACE);
				if ( null != sile ) return sile.searchEntity(ticket.getAttSubmitInfoID());
			}
		}

		return null;
	}

	/**
	 * LastTicketが提出情報を保持すれば＝個別でない＝Trueを返す。
	 * データがなければFalseを返す
	 */
	public boolean isLastTicketN()
	{
		if (null != mTicketInfoList)
		{
			TicketInfoEntity lt = mTicketInfoList.getLatestTicket();

			if ((null != lt) && (null != lt.getAttSubmitInfoID()))
			{
				// 提出情報がある
				return true;
			}
		}
		return false;
	}

	/**
	 * 該当オブジェクトのkey
	 * @return 該当オブジェクトのkey
	 */
	public String getKey()
	{
		// The key is the parent signature number and the sub key is IsFront, so front and back of
		// one signature share a key but differ by sub key.
		return "" + getParent().getAttSigNo();
	}

	/**
	 * 該当オブジェクトのsubKey
	 * @return 該当オブジェクトのsubKey
	 */
	public String getSubKey()
	{
		return "" + getAttIsFront();
	}

	/**
	 * 対象を表す文字列（SigNo-front/back）の取得
	 *
	 * @return 対象を表す文字列
	 */
	public String getTargetString()
	{
		// For example, signature 4 back side gives "4-back".
		return "" +
			getParent().getAttSigNo() +
			"-" +
			(getAttIsFront() ? "front" : "back");
	}
}
