package jp.co.pelvalix.egl.hjapi.svc.cnts;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * font info entity(contents service)
 */
public class FontInfoEntity extends HJEntity{
	// node name
    public static final String NODE ="FontInfo";
	public static final String ATT_FONTNAME = "FontName";
	public static final String ATT_FONTCHECK = "FontCheck";

	// field
	private String mFontName;
	private String mFontCheck;
	
	/**
	 * constructor
	 */
	public FontInfoEntity() {
		// set node
		super(NODE,"PreflightInfo");
		
		// init field
		mFontName = "";
		// Start as empty strings so both attributes are written even if never set.
		mFontCheck = "";
	}
	
	/**
	 * method "clear"
	 */
	public void clear() {
		mFontName = null;
		// After clear, makeTextDocument leaves out both attributes, and searchEntity on this
		// entity throws.
		mFontCheck = null;
	}

	/**
	 * method "getFontName"
	 * @return
	 */
	public String getFontName() {
		return mFontName;
	}

	/**
	 * method "getFontCheck"
	 * @return
	 */
	public String getFontCheck() {
		return mFontCheck;
	}

	/**
	 * method "setFontName"
	 * @param inFontName
	 */
	public void setFontName(String inFontName) {
		// Null is ignored, so the old value stays; clear() is the only way to null it.
		if (inFontName == null) {
			return;
		}
		mFontName = inFontName;
	}

	/**
	 * method "setFontCheck"
	 * @param inFontCheck
	 */
	public void setFontCheck(String inFontCheck) {
		if (inFontCheck == null) {
			return;
		}
		mFontCheck = inFontCheck;
	}

	/**
	 * method "makeTextDocument"
	 * @return
	 */
	public String makeTextDocument() {

		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<"+NODE);
		if(mFontName!=null){
			retStr.append(" "+ATT_FONTNAME+"=\""+toXMLString(mFontName)+"\"");
		}
		if(mFontCheck!=null){
			// Written without XML escaping, unlike the font name, so the value must not contain
			// quotes or ampersands.
			retStr.append(" "+ATT_FONTCHECK+"=\""+mFontCheck+"\"");
		}
		retStr.append("/>\n");
		
		return retStr.toString();
	}

	/**
	 * method "setAttribute"
	 * @param att
	 * @param value
	 */
	public void setAttribute(String att,String value) {
		if (att.equals(ATT_FONTNAME)) {
			// Names are unescaped on read, matching toXMLString on write.
			setFontName(toNormalString(value));
		} 
		else if(att.equals(ATT_FONTCHECK)){
			setFontCheck(value);
		} 
	}

	/**
	 * method "setChildNode"
	 * @param inChild
	 * @return
	 * @throws ServiceImplException
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		return true;
	}

}
