package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

/**
 * Job component.
 */
public abstract class JobComponent extends HJEntity {

	/** Job or jobgroup node name. */
	public static final String NODE_JOBCOMPONENT = "JobComponent";

	/** root job node name. */
	public static final String NODE_JOBROOT = "JobRoot";

	/** group node name. */
	public static final String NODE_GROUPFOLDER = "GroupFolder";

	/** job direct node name. */
	public static final String NODE_JOB = "Job";

	/** ClassName. */
	public static final String CLASSNAME = "JobComponent";

	/** Job narrow component flag.(Job) */
	public static final int TYPE_JOB = 0;

	/** Job narrow component flag.(JobGroup) */
	public static final int TYPE_JOBLIST = 1;

	/**
	 * Component type.</br> default is {@link #TYPE_JOB}.
	 */
	private int mComponetType;

	/**
	 * Memory delete flag.</br>
	 * <li>True : This component is deleted.</li>
	 * <li>False: This component is not deleted.</li>
	 */
	private boolean mDeleteMemory = false;

	/**
	 * Load complete flag.</br>
	 * <li>True : This component is loaded.</li>
	 * <li>False: This component is not loaded.</li>
	 */
	private boolean mSearched = false;

	/**
	 * Update process flag.</br>
	 * <li>True : This component is under operation.</li>
	 * <li>False: This component is not under operation.</li>
	 */
	private boolean mOperate = false;

	/**
	 * Job root ID.
	 */
	private String mJobRootID = "";

	/**
	 * Job ID.</br> This value exist only in 'Job'.
	 */
	private String mID = "";

	/**
	 * Job group name.</br>
	 * This value exist only in 'JobGroup'.
	 */
	private String mGroupName = "";

	/**
	 * parent component.</br> 'setParent' method required.
	 */
	private JobComponent mParent = null;

	/**
	 * Constructor, Set node name for the component type specified in the 'inComponentType' argument.<br>
	 * @param inComponentType Component type.
	 */
	public JobComponent(final int inComponentType) {
		// The node name starts as JobComponent and is replaced based on the type. Any type other
		// than TYPE_JOB or TYPE_JOBLIST keeps the JobComponent name.
		super(NODE_JOBCOMPONENT, NODE_JOBROOT);
		if (inComponentType == JobComponent.TYPE_JOBLIST) {
			this.setNodeName(NODE_GROUPFOLDER);
		} else if (inComponentType == JobComponent.TYPE_JOB) {
			this.setNodeName(NODE_JOB);
		}
		this.setComponentType(inComponentType);
	}

	/**
	 * Constructor.
	 * @param inSrc Source JobComponent instance.<br>
	 *            null not allowed.
	 */
	public JobComponent(final JobComponent inSrc) {
		super(inSrc);
		this.mComponetType = inSrc.mComponetType;
		this.mID = inSrc.mID;
		this.mGroupName = inSrc.mGroupName;
		this.mJobRootID = inSrc.mJobRootID;
		// The copy constructor shares the same parent reference. The operation, search and delete
		// flags are not copied and keep their false defaults.
		this.mParent = inSrc.mParent;
	}

	/**
	 * Update target file full path.
	 * @param inParent Parent full path.
	 */
	public abstract void updatePath(Path inParent);

	/**
	 * Overrides {@code jp.co.pelvalix.egl.hjapi.HJEntity.copy}.
	 * Copy inner members except {@link #mParent}.<br>
	 */
	public void copy(final JobComponent inSrc) {
		// Unlike the copy constructor, copy leaves mParent unchanged, so the component stays in
		// its current place in the tree.
		super.copy(inSrc);

		this.mComponetType = inSrc.mComponetType;
		this.mID = inSrc.mID;
		this.mGroupName = inSrc.mGroupName;
		this.mJobRootID = inSrc.mJobRootID;
	}

	/** Clear object. */
	public void clear() {
		this.mJobRootID = null;
		this.mID = null;
		this.mGroupName = null;
		// The component type and the operation, search and delete flags survive clear.
		this.mPath = null;
		this.mParent = null;
	}

	/**
	 * Get component type.</br>
	 * @return Component type.
	 */
	public int getComponentType() {
		return this.mComponetType;
	}

	/**
	 * Get memory delete flag.</br>
	 * @return Memory delete flag.
	 */
	protected synchronized boolean getDeleteMemory() {
		return this.mDeleteMemory;
	}

	/**
	 * Get load complete flag.</br>
	 * @return Load complete flag.
	 */
	public synchronized boolean getSearched() {
		return this.mSearched;
	}

	/**
	 * Get update process flag.</br>
	 * @return True : This component is under operation.<br>
	 *         False: This component is not under operation.
	 */
	public synchronized boolean getOperateFlg() {
		return this.mOperate;
	}

	/**
	 * Operation start notification.</br> Postcondition call
	 * 'endOperation'.
	 * @exception ServiceImplException This component was already notified of start.
	 */
	public synchronized void startOperation()
		throws ServiceImplException {
		// A root group, with no parent and of list type, is never locked, so its operations do not
		// block one another and endOperation is not needed.
		if ((this.mParent == null) && (this.mComponetType == JobComponent.TYPE_JOBLIST)) {
			return;
		}
		// Only one operation may hold the component at a time. A second start fails with error
		// 10141 until endOperation is called.
		if (this.mOperate) {
			// component is already under operation
			throw new ServiceImplException(10141);
		}
		this.mOperate = true;
	}

	/**
	 * Operation end notification.
	 */
	public synchronized void endOperation() {
		this.mOperate = false;
	}

	/**
	 * Get root job ID.
	 * @return Root job ID.
	 */
	public String getJobRootID() {
		return this.mJobRootID;
	}

	/**
	 * Get job ID.
	 * This value exist only in JobComponent.TYPE_JOB.
	 * @return Job ID.
	 */
	public String getID() {
		return this.mID;
	}

	/**
	 * Get job group Name.
	 * This value exist only in JobComponent.TYPE_JOBLIST.
	 * @return Job group Name.
	 */
	public String getGroupName() {
		return this.mGroupName;
	}

	/**
	 * Get parent job component.</br>
	 * @return Parent job.<br>
	 *         null is root.
	 */
	public JobComponent getParent() {
		return this.mParent;
	}

	/*----------------------------------*
	 *
	 * Set value
	 *
	 *----------------------------------*/

	/**
	 * Change component type.</br>
	 * @param inComponentType Component type.
	 * @see #getComponentType()
	 */
	public void setComponentType(final int inComponentType) {
		this.mComponetType = inComponentType;
	}

	/**
	 * Set memory delete flag.</br>
	 * @param inNewValue Memory delete flag.
	 * @see #getDeleteMemory()
	 */
	protected synchronized void setDeleteMemory(final boolean inNewValue) {
		this.mDeleteMemory = inNewValue;
	}

	/**
	 * Load complete notification.</br>
	 * This flag is set in implementation class.
	 * @param inNewValue Load complete flag.
	 * @see #getSearched()
	 */
	protected synchronized void setSearched(final boolean inNewValue) {
		this.mSearched = inNewValue;
	}

	/**
	 * Set root job ID.
	 * @param inValue Root job ID.
	 * @see #getJobRootID()
	 */
	public void setJobRootID(final String inValue) {
		this.mJobRootID = inValue;
	}

	/**
	 * Set job ID.
	 * This value exist only in JobComponent.TYPE_JOB.
	 * @param inValue Job ID.
	 * @see #getID()
	 */
	public void setID(final String inValue) {
		this.mID = inValue;
	}

	/**
	 * Set job group Name.
	 * This value exist only in JobComponent.TYPE_JOBLIST.
	 * @param inValue Job group Name.
	 * @see #getGroupName()
	 */
	public void setGroupName(final String inValue) {
		this.mGroupName = inValue;
	}

	/**
	 * Set parent job component.</br>
	 * @param inComponent Parent job.
	 * @see #getParent()
	 */
	protected void setParent(final JobComponent inComponent) {
		this.mParent = inComponent;
	}

	/*----------------------------------*
	 *
	 * Others
	 *
	 *----------------------------------*/
	/**
	 * Get root job root relative path.
	 * @return Root job root relative path.
	 */
	public String getJobRootRelativeUNCPath() {
		return (this.getRelativePath_View());
	}

	/**
	 * Get root job root relative path.
	 * @return Root job root relative path.<br>
	 * Format: /foldername/foldername
	 */
	public String getRelativePath_View() {
		StringBuffer sb = new StringBuffer();
		JobComponent jcp = this;
		// Walks from this component up to the root and prepends each name. For example, a job "J"
		// in group "G" under a root with an empty name gives "/G/J".
		do {
			String foldername = null;
			if (jcp.getComponentType() == JobComponent.TYPE_JOB) {
				// This cast assumes every TYPE_JOB component is a JobEntity. Any other subclass
				// using that type throws ClassCastException.
				foldername = ((JobEntity) jcp).getName();
			} else {
				foldername = jcp.getGroupName();
			}
			if ((foldername != null) && (foldername.length() > 0)) {
				foldername = "/" + foldername;
			}
			// A null name is inserted as the text "null", and an empty name adds nothing.
			sb.insert(0, foldername);
			jcp = jcp.getParent();
		} while (jcp != null);
		return sb.toString();
	}

	/**
	 * Get real path of folder.
	 * @return Real path.<br>
	 * Format: /real_foldername/real_foldername
	 */
	public String getRelativePath_Real() {
		StringBuffer sb = new StringBuffer();
		JobComponent jcp = this;
		do {
			// The path must be set on every component up to the root, or this throws
			// NullPointerException, for example after clear.
			String name = jcp.getPath().getUNCName();
			if ((name != null) && (name.length() > 0)) {
				name = "/" + name;
			}
			sb.insert(0, name);
			jcp = jcp.getParent();
		} while (jcp != null);
		return sb.toString();
	}

	/*----------------------------------*
	 *
	 * Component operation
	 *
	 *----------------------------------*/

	/**
	 * Add component(Subfolder or job) for directory.</br>
	 * @param inJobComponent Add component.
	 * @return Add result.</br> true : Add success.</br> false: Already exist.
	 */
	public synchronized boolean addComponent(final JobComponent inJobComponent) {
		// The base implementation refuses every add. Container subclasses are expected to override
		// it.
		return false;
	}

	/**
	 * Remove component(Subfolder or job) for directory.</br>
	 * @param inJobComponent Remove component.
	 * @return Remove result.</br> true : Remove success.</br> false: Remove fail.
	 */
	public synchronized boolean removeComponent(final JobComponent inJobComponent) {
		return false;
	}

}
