/*
 * Holds one page's summary: its number, its size, whether all fonts and all images exist (as
 * TRUE/FALSE text), and its color names. The data is either parsed from a "%%PageNInfo" line or
 * filled in through setters. toString writes the fields in the same token order the parsing
 * constructor reads. PageSize supplies the two size tokens in mm.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.ArrayList;
import java.util.List;

public class PageInfo {
	
 
	public final static String PAGE_INFO_TAG = "%%PageNInfo";
	
	private String mPageNumber = null;
	private PageSize mPageSize = null;
	
  private String mAllFontExists = null;  // String BOOLEAN型に対応した文字列 TRUE/FALSE
	private String mAllImageExists = null; // String BOOLEAN型に対応した文字列
	private List mColorList =  new ArrayList();  // 色名を保持
	
	public PageInfo(  String inPageInfoStr ){
		
		if( inPageInfoStr == null ) throw new NullPointerException("inPageInfoStr is null.");
		
		// Token 0 is the tag and is not checked; 1 is the number, 2 and 3 are width and height in
		// mm, 4 and 5 are the font and image flags, and 6 onward are colors. Fewer than six tokens
		// throws.
		String[] strs = StringDivider.divideString( inPageInfoStr );
		// For example, "%%PageNInfo 1 210 297 TRUE FALSE Cyan" gives page 1, 210 by 297 mm, fonts
		// TRUE, images FALSE and colors [Cyan].
		mPageNumber  =strs[1];
		mPageSize  = new PageSize( strs[2], strs[3] );
		mAllFontExists  =strs[4];
		mAllImageExists = strs[5];
		
		for( int i=6; i< strs.length; i++ ){
			mColorList.add( strs[i] );	
		}
		
	}
	
	/**
	 * The other fields stay null until their setters are called; StringBuffer writes a null String
	 * as "null" in toString.
	 */
	public PageInfo( PageSize inPageSize){
		mPageSize = inPageSize;
	}
	
	public void  setPageSize(PageSize inPageSize){
		mPageSize = inPageSize;
	}
	
	public void setAllExistsFont( final String allFontExists ){ 
		mAllFontExists = allFontExists;
	}
	public void setAllExistsImage( final String allImageExists)   { 
		mAllImageExists = allImageExists;
	}  
	public void setPageNumber(final String pageNumber ) { 
		mPageNumber = pageNumber; 
	}
	
	
	public void addColorObject( final ColorObject inColorObject){
		// Only the color name is kept, not the ColorObject itself.
		mColorList.add( inColorObject.getColorName() );
	}
	
	
	/**
	 * inColorObjectList==null の場合は何もしない。
	 * @param inColorObjectList
	 */
	public void setColorObjectList( final ColorObjectList inColorObjectList){ 
		
		if( inColorObjectList == null ) return;
		
		ColorObject[] colorObjs= inColorObjectList.getColorObjects();
		for( int i=0; i <colorObjs.length ; i++ ) {
			addColorObject( colorObjs[i] );
		}
	}   
  
 
	
	public PageSize  getPageSize() { return mPageSize;  } 
	public String  getPageNumber() { return mPageNumber; }
  public String getImageExist() { return mAllImageExists;}
	public String[] getColorNames() {                
		return ( String[ ])mColorList.toArray( new String[0] );
	}
	 
			
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(PAGE_INFO_TAG).append(" ");
		sb.append( mPageNumber).append(" ");
		sb.append( mPageSize.toString()).append(" ");
		sb.append( mAllFontExists     ).append(" "); 
		sb.append( mAllImageExists    ).append(" "); 
		
		
		String[] colors = ( String[ ])mColorList.toArray( new String[0] );  // 色名
		
		for( int i=0; i<colors.length ; i++ ){
			// Each color is quoted, and the trim below removes the trailing space left after the
			// last token.
			sb.append("\"").append( colors[i]   ).append("\" ");
		}
		String str = sb.toString().trim() ;
		return str;
	}
	public String getAllFontExists() {
		return mAllFontExists;
	}
	
	
  
}
