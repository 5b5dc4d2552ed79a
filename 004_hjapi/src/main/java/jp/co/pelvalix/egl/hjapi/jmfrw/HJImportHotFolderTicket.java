/*
 * Holds the attributes of one ImportHotFolderTicketParams element and writes them back out as a
 * single self-closing XML tag. A caller passes each attribute name and value to setAttribute,
 * which sends known names to their setters. makeTextDocument then builds the tag from whatever is
 * stored. The element takes no children, and clear puts every field back to its starting default.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJImportHotFolderTicket extends HJEntity {

    /**
     * Used both as the element name given to the superclass and as the tag name that
     * makeTextDocument writes.
     */
    static public final String NODE = "ImportHotFolderTicketParams";

    private static final String ATT_HOTFOLDER_URL = "HotFolderURL";
    private static final String ATT_IMPORT_URL = "ImportURL";
    private static final String ATT_IMPORT_TYPE = "ImportType";
    private static final String ATT_OVERWRITE_FLG = "OverWrite";
    private static final String ATT_ROUTE = "Route";

    private String mHotFolderURL = null;
    private String mImportURL = null;
    private String mImportType = null;
    /**
     * Unlike the string fields, this flag has no unset state, so makeTextDocument writes it every
     * time.
     */
    private boolean mOverWriteFLG = false;
    private String mRoute = null;

    public HJImportHotFolderTicket() {
        super( NODE , "ComResSig" );
    }

    @Override
    public void clear() {
        mHotFolderURL = null;
        mImportURL = null;
        mImportType = null;
        mOverWriteFLG = false;
        mRoute = null;
    }

    public String getAttHotFolderURL() {
        return mHotFolderURL;
    }

    public String getAttImportURL() {
        return mImportURL;
    }

    public String getAttImportType() {
        return mImportType;
    }

    public boolean getAttOverWriteFLG() {
        return mOverWriteFLG;
    }

    public String getAttRoute() {
        return mRoute;
    }

    public void setAttHotFolderURL( String inValue ) {
        mHotFolderURL = inValue;
    }

    public void setAttImportURL( String inValue ) {
        mImportURL = inValue;
    }

    public void setAttImportType( String inValue ) {
        mImportType = inValue;
    }

    public void setAttOverWriteFLG( boolean inValue ) {
        mOverWriteFLG = inValue;
    }

    /**
     * String overload used by setAttribute, so raw attribute text is turned into the flag by
     * StrTo.StrToBoolean.
     */
    public void setAttOverWriteFLG( String inValue ) {

        mOverWriteFLG = StrTo.StrToBoolean( inValue );
    }

    public void setAttRoute( String inValue ) {
        mRoute = inValue;
    }

    @Override
    public void setAttribute( String att , String value ) {
        // Each name gets its own test rather than an else-if, but the names all differ, so at most
        // one branch runs. Unknown names are ignored. att must not be null because equals is
        // called on it.
        if( att.equals( ATT_HOTFOLDER_URL ) ) {
            setAttHotFolderURL( toNormalString( value ) );
        }
        if( att.equals( ATT_IMPORT_URL ) ) {
            setAttImportURL( toNormalString( value ) );
        }
        if( att.equals( ATT_IMPORT_TYPE ) ) {
            setAttImportType( toNormalString( value ) );
        }
        // OverWrite and Route do not go through toNormalString; they reach their setters
        // unchanged.
        if( att.equals( ATT_OVERWRITE_FLG ) ) {
            setAttOverWriteFLG( value );
        }
        if( att.equals( ATT_ROUTE ) ) {
            setAttRoute( value );
        }
    }

    @Override
    public boolean setChildNode( Element inChild ) throws ServiceImplException {
        // Every child element is refused, since this element carries only attributes.
        return false;
    }

    @Override
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();

        retStr.append( '<' );
        retStr.append( NODE );

        // A null field leaves its attribute out. For example, if only HotFolderURL is set, the
        // output is the tag with HotFolderURL and OverWrite="false".
        if( mHotFolderURL != null ) {

            retStr.append(
                    " " + ATT_HOTFOLDER_URL + "=\"" + toXMLString( mHotFolderURL ) + "\"" );
        }

        if( mImportURL != null ) {

            retStr.append( " " + ATT_IMPORT_URL + "=\"" + toXMLString( mImportURL ) + "\"" );
        }

        if( mImportType != null ) {

            retStr.append( " " + ATT_IMPORT_TYPE + "=\"" + toXMLString( mImportType ) + "\"" );
        }

        // Concatenating the boolean writes the literal text true or false.
        retStr.append( " " + ATT_OVERWRITE_FLG + "=\"" + mOverWriteFLG + "\"" );

        if( mRoute != null ) {

            retStr.append( " " + ATT_ROUTE + "=\"" + mRoute + "\"" );
        }

        // The tag closes itself and ends with a newline, so each call returns exactly one line.
        retStr.append( "/>\n" );
        return retStr.toString();
    }

}
