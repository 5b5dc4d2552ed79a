/*
 * Represents an scr:InspectionImageCreated element. It holds queue entry, process and task IDs, a
 * task ticket, an output directory, proof and target flags, a page list, a file base name and an
 * optional process job ID. Values arrive through setAttribute and are written back by
 * makeTextDocument as one self-closing tag. getPagesIntArray turns the stored page text into
 * numbers. As an IQueueEntryStatus it reports no status of its own.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJInspectionImage extends HJEntity implements IQueueEntryStatus {
    /**
     * The prefixed name is both passed to the superclass and written as the tag name.
     */
    static public final String NODE = "scr:InspectionImageCreated";

    private static final String ATT_QUEUEENTRYID = "QueueEntryID";
    private static final String ATT_PROCESS_ID = "ProcessID";
    private static final String ATT_TASK_ID = "TaskID";
    private static final String ATT_TASK_TICKET = "TaskTicket";
    private static final String ATT_OUTPUT_DIR = "OutputDir";
    private static final String ATT_IS_PROOF = "IsProof";
    private static final String ATT_PROOF_TYPE = "ProofType";
    private static final String ATT_IS_TARGET = "IsTarget";
    private static final String ATT_PAGES = "Pages";
    private static final String ATT_FILE_BASENAME = "FileBaseName";

    private static final String ATT_PROCESSJOB_ID = "ProcessJobID";

    /**
     * The string fields start as empty strings rather than null, so a new instance writes them out
     * as empty attributes, for example QueueEntryID="".
     */
    private String mQueueEntryID = "";
    private String mProcessID = "";
    private String mTaskID = "";
    private String mTsskTicket = "";
    private String mOutputDir = "";
    private boolean mIsProof = false;
    private String mProofType = "";
    private boolean mIsTarget = false;
    private String mPages = "";
    private String mFileBaseName = "";

    /**
     * Starts as null, unlike the other strings, so getAttProcessJobID falls back to the queue
     * entry ID and makeTextDocument leaves ProcessJobID out until it is set.
     */
    private String mProcessJobID = null;

    public HJInspectionImage() {
	super( NODE, "ComResSig" );
    }

    @Override
    public void clear() {
        // clear sets the strings to null, not back to empty strings. After a clear,
        // makeTextDocument leaves those attributes out instead of writing them empty.
        mQueueEntryID = null;
        mProcessID = null;
        mTaskID = null;
        mTsskTicket = null;
        mOutputDir = null;
        mIsProof = false;
        mProofType = null;
        mIsTarget = false;
        mPages = null;
        mFileBaseName = null;

        mProcessJobID = null;
    }

    public String getAttQueueEntryID() {
        return mQueueEntryID;
    }

    public String getAttProcessID() {
        return mProcessID;
    }

    public String getAttTaskID() {
        return mTaskID;
    }

    public String getAttTaskTicket() {
        return mTsskTicket;
    }

    public String getAttOutputDir() {
        return mOutputDir;
    }

    public boolean getAttIsProof() {
        return mIsProof;
    }

    public String getAttProofType() {
        return mProofType;
    }

    public boolean getAttIsTarget() {
        return mIsTarget;
    }

    public String getAttPages() {
        return mPages;
    }

    public String getAttFileBaseName() {
        return mFileBaseName;
    }

    /**
     * Falls back to the queue entry ID when no process job ID is set. For example, QueueEntryID Q1
     * with ProcessJobID null returns Q1. After clear both are null, so null is returned.
     */
    public String getAttProcessJobID() {

        if( mProcessJobID == null ) {
            return mQueueEntryID;
        }

        return mProcessJobID;
    }

    /**
     *  get the Status.
     * @return    always an empty string.
     */
    @Override
    public String getAttStatus() {
        return "";
    }

    /**
     * A null page string gives an empty array without calling StrTo. Otherwise the format accepted
     * and the result come from StrTo.StrToIntegerArray.
     */
    public int[] getPagesIntArray() {

        if( mPages == null ) {
            return new int[ 0 ];
        }

        return StrTo.StrToIntegerArray( mPages );
    }

    public void setAttQueueEntryID( String inValue ) {
        mQueueEntryID = inValue;
    }

    public void setAttProcessID( String inValue ) {
        mProcessID = inValue;
    }

    public void setAttTaskID( String inValue ) {
        mTaskID = inValue;
     }

    public void setAttTaskTicket( String inValue ) {
        mTsskTicket = inValue;
    }

    public void setAttOutputDir( String inValue ) {
        mOutputDir = inValue;
    }

    public void setAttIsProof( boolean inValue ) {
        mIsProof = inValue;
    }

    public void setAttProofType( String inValue ) {
        mProofType = inValue;
    }

    public void setAttIsTarget( boolean inValue ) {
        mIsTarget = inValue;
    }

    public void setAttPages( String inValue ) {
        mPages = inValue;
    }

    public void setAttFileBaseName( String inValue ) {
        mFileBaseName = inValue;
    }

    public void setAttProcessJobID( String inValue ) {
        mProcessJobID = inValue;
    }

    /**
     * Used by setAttribute. A null value is ignored and keeps the current flag; any other text is
     * converted by StrTo.StrToBoolean.
     */
    public void setAttIsProof( String inValue ) {

        if( inValue == null ) {
            return;
        }

        mIsProof = StrTo.StrToBoolean( inValue );
    }

    /**
     * Same rule as the IsProof String overload: null keeps the current flag, and other text goes
     * through StrTo.StrToBoolean.
     */
    public void setAttIsTarget( String inValue ) {

        if( inValue == null ) {
            return;
        }

        mIsTarget = StrTo.StrToBoolean( inValue );
    }


    @Override
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();

        retStr.append( '<' );
        retStr.append( NODE );

        if( mQueueEntryID != null ) {
            retStr.append( " " + ATT_QUEUEENTRYID + "=\"" + mQueueEntryID + "\"" );
        }
        if( mProcessID != null ) {
            retStr.append( " " + ATT_PROCESS_ID + "=\"" + mProcessID + "\"" );
        }
        if( mTaskID != null ) {
            retStr.append( " " + ATT_TASK_ID + "=\"" + mTaskID + "\"" );
        }
        if( mTsskTicket != null ) {
            retStr.append( " " + ATT_TASK_TICKET + "=\"" + mTsskTicket + "\"" );
        }
        if( mOutputDir != null ) {
            retStr.append( " " + ATT_OUTPUT_DIR + "=\"" + mOutputDir + "\"" );
        }

        // IsProof and IsTarget have no unset state, so both are always written as true or false.
        retStr.append( " " + ATT_IS_PROOF + "=\"" + mIsProof + "\"" );

        if( mProofType != null ) {
            retStr.append( " " + ATT_PROOF_TYPE + "=\"" + mProofType + "\"" );
        }

        retStr.append( " " + ATT_IS_TARGET + "=\"" + mIsTarget + "\"" );

        if( mPages != null ) {
            retStr.append( " " + ATT_PAGES + "=\"" + mPages + "\"" );
        }
        if( mFileBaseName != null ) {
            retStr.append( " " + ATT_FILE_BASENAME + "=\"" + mFileBaseName + "\"" );
        }

        // Only an explicitly set ProcessJobID is written. The queue entry fallback from
        // getAttProcessJobID is not applied here.
        if( mProcessJobID != null ) {
            retStr.append( " " + ATT_PROCESSJOB_ID + "=\"" + mProcessJobID + "\"" );
        }

        retStr.append( "/>\n" );

        return retStr.toString();
    }

    @Override
    public void setAttribute( String att , String value ) {

        // Only the first matching name runs, and unknown names are ignored. IsProof and IsTarget
        // go to the String overloads that convert the text; every other value is stored as given.
        if( att.equals( ATT_QUEUEENTRYID ) ) {
            setAttQueueEntryID( value );
        } else if( att.equals( ATT_PROCESS_ID ) ) {
            setAttProcessID( value );
        } else if( att.equals( ATT_TASK_ID ) ) {
            setAttTaskID( value );
        } else if( att.equals( ATT_TASK_TICKET ) ) {
            setAttTaskTicket( value );
        } else if( att.equals( ATT_OUTPUT_DIR ) ) {
            setAttOutputDir( value );
        } else if( att.equals( ATT_IS_PROOF ) ) {
	    setAttIsProof( value );
	} else if( att.equals( ATT_PROOF_TYPE ) ) {
            setAttProofType( value );
        } else if( att.equals( ATT_IS_TARGET ) ) {
            setAttIsTarget( value );
        } else if( att.equals( ATT_PAGES ) ) {
            setAttPages( value );
        } else if( att.equals( ATT_FILE_BASENAME ) ) {
            setAttFileBaseName( value );
        } else if( att.equals( ATT_PROCESSJOB_ID ) ) {
            setAttProcessJobID( value );
	}

    }

    @Override
    public boolean setChildNode( Element inChild ) {
	// Refuses every child element.
	return false;
    }
}
