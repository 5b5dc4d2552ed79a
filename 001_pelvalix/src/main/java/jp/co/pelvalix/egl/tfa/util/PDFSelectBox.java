/*
 * Reads a "%%PDFSelectBox n" line, keeping its second token as a box number. getPDFSelectBoxStr
 * turns the numbers 0 to 3 into the box names MediaBox, BleedBox, TrimBox and CropBox.
 * isPDFSelectBox lets a caller test a line before constructing one. toString writes the key and
 * number back, or an empty string when no number was read.
 */
package jp.co.pelvalix.egl.tfa.util;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**  PDF Select BOX
 */
public class PDFSelectBox {
	
  private static final String CNAME ="PDFSelectBox";
	  
	public static final String NUMBER_MEDIA_BOX = "0";
	public static final String NUMBER_BLEED_BOX = "1";
	public static final String NUMBER_TRIM_BOX  = "2";
	public static final String NUMBER_CROP_BOX  = "3";
	
	public static final String MEDIA_BOX = "MediaBox";
	public static final String BLEED_BOX = "BleedBox";
	public static final String TRIM_BOX  = "TrimBox";
	public static final String CROP_BOX  = "CropBox";
	
	private static  final String KEY = "%%PDFSelectBox";
	
	private  String mPDFSelectBox  = null;
	
	public static boolean isPDFSelectBox(final String   inStr){
		boolean isb = false;
		if( inStr != null ){
			// There is no trimming here, so a line with leading blanks is not recognised.
			isb = inStr.startsWith( KEY );  
		}
		return isb;
	}
	
	
	public PDFSelectBox( final String inStr){ 
	    LoggerHolder.getLogger().debug(new LogMessage( inStr, CNAME,  "PDFSelectBox") );

		// A null line, or one with no second token, leaves the number null, so getPDFSelectBoxStr
		// falls back to its default.
		if( inStr != null ){
			
			// PDFSelectBox番号を取得
			String[] strs = StringDivider.divideString( inStr );
			if(strs != null && strs.length > 1 ){
				mPDFSelectBox  = strs[1].trim();					
			}
		}
	}
	
	
	
	public String getPDFSelectBox(){
		return mPDFSelectBox;
	}
	
	/**
	 * 
	 * @param defalt
	 * @return  PDFSelectBoxの文字列を返す
	 */
	public String getPDFSelectBoxStr( final String defalt){
		// For example, "%%PDFSelectBox 2" stores "2", which gives "TrimBox"; "7" matches none of
		// the branches and returns defalt.
		String str = defalt;
		if( mPDFSelectBox != null ){
				if(       mPDFSelectBox.equals(NUMBER_MEDIA_BOX) ){
					str=MEDIA_BOX;
				}else if( mPDFSelectBox.equals(NUMBER_BLEED_BOX) ){
					str=BLEED_BOX;
				}else if( mPDFSelectBox.equals(NUMBER_TRIM_BOX) ){
					str=TRIM_BOX;
				}else if( mPDFSelectBox.equals(NUMBER_CROP_BOX) ){
					str=CROP_BOX;
				}
			}
		return str;
	}
	
	
	public String toString(){
    String str="";
    if( mPDFSelectBox != null  && mPDFSelectBox.length() > 0){
    	str = KEY+" "+ mPDFSelectBox;
    }
    return str;
  }
	
}
