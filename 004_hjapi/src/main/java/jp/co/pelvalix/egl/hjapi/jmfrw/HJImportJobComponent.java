/*
 * Models an ImportJobComponentParams element made of a relative path, three IDs and an update-job
 * flag. An instance is filled in one of two ways: setAttribute takes parsed attribute pairs, or
 * the copy constructor copies another instance. makeTextDocument writes the values back as one
 * self-closing tag. No child elements are accepted, and clear restores the constructor defaults.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJImportJobComponent extends HJEntity {

    static public final String NODE = "ImportJobComponentParams";

    private static final String ATT_RELATIVEPATH = "RelativePath";
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_GROUPFOLDERID = "GroupFolderID";
    private static final String ATT_PROGRESS_ID = "ProgressID";
    private static final String ATT_UPDATE_JOBID = "UpdateJobID";

    private String mRelativePath = null;
    private String mJobRootID = null;
    private String mGroupFolderID = null;

    // UpdateJobID
    private boolean mUpdateJobID = false;
	private String mProgressID = null;

    public HJImportJobComponent() {
        super( NODE , "ComResSig" );
    }

    /**
     * Copy constructor. A null source leaves every field at its default. Otherwise each value is
     * copied through the public getters and setters, so the two instances share the same immutable
     * String objects.
     */
    public HJImportJobComponent( HJImportJobComponent inOrg ) {
        super( NODE , "ComResSig" );

        if( inOrg == null ) {
            return;
        }

        this.setAttRelativePath( inOrg.getAttRelativePath() );
        this.setAttJobRootID( inOrg.getAttJobRootID() );
        this.setAttGroupFolderID( inOrg.getAttGroupFolderID() );
        this.setAttProgressID( inOrg.getAttProgressID() );
        // The getter returns a boolean, so this call goes to the public boolean overload, not the
        // private String one.
        this.setAttUpdateJobID( inOrg.getAttUpdateJobID() );
    }

    @Override
    public void clear() {
        mRelativePath = null;
        mJobRootID = null;
        mGroupFolderID = null;
        mProgressID = null;
        mUpdateJobID = false;
    }

    /**
     * get the element of RelativePath
     * @return ret element of RelativePath
     */
    public String getAttRelativePath() {
        return mRelativePath;
    }

    /**
     * get the element of JobRootID
     * @return ret element of JobRootID
     */
    public String getAttJobRootID() {
        return mJobRootID;
    }

    /**
     * get the element of GroupFolderID
     * @return ret element of GroupFolderID
     */
    public String getAttGroupFolderID() {
        return mGroupFolderID;
    }

    public String getAttProgressID() {
        return mProgressID;
    }

    /**
     * get the element of UpdateJobID
     * @return ret element of UpdateJobID
     */
    public boolean getAttUpdateJobID() {
        return mUpdateJobID;
    }

    /**
     * set RelativePath
     * @param inStr	RelativePath
     */
    public void setAttRelativePath( String inStr ) {
        mRelativePath = inStr;
    }

    /**
     *  set JobRootID
     * @param inStr JobRootID
     */
    public void setAttJobRootID( String inStr ) {
        mJobRootID = inStr;
    }

    /**
     *  set GroupFolderID
     * @param inStr GroupFolderID
     */
    public void setAttGroupFolderID( String inStr ) {
        mGroupFolderID = inStr;
    }

    public void setAttProgressID( String inValue ) {
        mProgressID = inValue;
    }

    /**
     *  set UpdateJobID
     * @param inBool UpdateJobID
     */
    public void setAttUpdateJobID( boolean inBool ) {
        mUpdateJobID = inBool;
    }

    /**
     * Private String overload, reached only from setAttribute; StrTo.StrToBoolean does the
     * conversion.
     */
    private void setAttUpdateJobID( String inStr ) {
        mUpdateJobID = StrTo.StrToBoolean( inStr );
    }

    @Override
    public void setAttribute( String att , String value )
            throws ServiceImplException {

        // Only the first matching name runs, and unknown names are ignored. RelativePath is the
        // only value passed through toNormalString; the ID values and the flag text are stored as
        // given.
        if( att.equals( ATT_RELATIVEPATH ) ) {
            setAttRelativePath( toNormalString( value ) );
        } else if( att.equals( ATT_JOBROOTID ) ) {
            setAttJobRootID( value );
        } else if( att.equals( ATT_GROUPFOLDERID ) ) {
            setAttGroupFolderID( value );
        } else if( att.equals( ATT_PROGRESS_ID ) ) {
        	setAttProgressID( value );
        } else if( att.equals( ATT_UPDATE_JOBID ) ) {
            setAttUpdateJobID( value );
        }
    }

    @Override
    public boolean setChildNode( Element inChild ) {
        return false;
    }

    @Override
    public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();

        retStr.append( '<' );
        retStr.append( NODE );

        // Attribute order in the output is RelativePath, JobRootID, GroupFolderID, UpdateJobID,
        // ProgressID. Only RelativePath goes through toXMLString; the IDs are appended as stored.
        if( mRelativePath != null ) {
            retStr.append( " " + ATT_RELATIVEPATH + "=\""
                    + toXMLString( mRelativePath ) + "\"" );
        }
        if( mJobRootID != null ) {
            retStr.append( " " + ATT_JOBROOTID + "=\""
                    + mJobRootID + "\"" );
        }
        if( mGroupFolderID != null ) {
            retStr.append( " " + ATT_GROUPFOLDERID + "=\""
                    + mGroupFolderID + "\"" );
        }

        // UpdateJobID is always written. For example, with only JobRootID set to J1 the result is
        // the tag with JobRootID="J1" UpdateJobID="false".
        retStr.append( " " + ATT_UPDATE_JOBID + "=\""
                + mUpdateJobID + "\"" );
        if( mProgressID != null ) {
            retStr.append( " " + ATT_PROGRESS_ID + "=\""
                    + mProgressID + "\"" );
        }

        retStr.append( "/>\n" );

        return retStr.toString();
    }
}
