/*
 * Stores a page's width and height as mm text, plus matching point text from UnitConverter.mmToPt.
 * It is built from two mm values or from a "%%PageSize X Y" line. setX and setY are the only
 * writers, so each mm value and its point value always change together.
 */
package jp.co.pelvalix.egl.tfa.util;

import jp.co.pelvalix.egl.util.UnitConverter;

public class PageSize {



	  public final static String PAGE_SIZE_KEY= "%%PageSize";
	  
	  /** 単位mm */
		private  String mMaxXByMm = null;
		
		/** 単位mm */
		private  String mMaxYByMm = null;
		
		
		/** 単位Pt*/
		private  String mMaxXByPt = null;
		
		/** 単位Pt*/
		private  String mMaxYByPt = null;
		
		
		
	  static boolean isPageSize( final String str){
	    
	    // nullの場合
	    if( str == null  ) return false;
	    
	    // Leading blanks are trimmed before the key check, unlike PDFSelectBox.
	    boolean is = str.trim().startsWith( PAGE_SIZE_KEY );
	    return is;
	  }
		
		/** 単位はmmで考える。Pt、あるいはそのほかの単位は想定しない */
		public PageSize(final String inMaxXByMm, final String inMaxYByMm ) {
			
			setX(inMaxXByMm );
			setY(inMaxYByMm);
		}
		public void setX(final String inMaxXByMm ){
			mMaxXByMm = inMaxXByMm;
			mMaxXByPt = UnitConverter.mmToPt( mMaxXByMm );
		}
		public void setY ( final String inMaxYByMm ){
			mMaxYByMm = inMaxYByMm ;
			mMaxYByPt = UnitConverter.mmToPt( mMaxYByMm );
		}
			
		
		/** フォーマットは　PAGE_SIZE_KEY Xsiz  Ysiz　の文字列から初期化   */
		public PageSize( final String inPageSize ){
			
			// nullチェック
		  if( inPageSize == null ){
		    throw new IllegalArgumentException("inPageSize string is null.");
		  }
		  
		   // Token 0 is not checked; token 1 is X and token 2 is Y, so a line with fewer than
		   // three tokens throws.
		   String[] strs = StringDivider.divideString( inPageSize );    
		   setX(strs[1]);
		   setY(strs[2]);
		} 
		
		
		/** "0 0 X Y" 形式(mm)の文字列を返す */
		public String getTrimBoxByMm(){
			// For example, sizes 210 and 297 give "0 0 210 297".
			StringBuffer sb = new StringBuffer( "0 0 " );
			sb.append( mMaxXByMm ).append(" ");
			sb.append( mMaxYByMm );
			return sb.toString();
		}
		
		/** "0 0 X Y" 形式(Pt)の文字列を返す */
		public String getTrimBoxByPt(){
			StringBuffer sb = new StringBuffer( "0 0 " ); 
			sb.append( mMaxXByPt ).append(" ");
			sb.append( mMaxYByPt );
			return sb.toString();
			
		}	
		
		public String  getMaxXByMm() { return mMaxXByMm; }
		public String  getMaxYByMm() { return mMaxYByMm; }
		public String  getMaxXByPt() { return mMaxXByPt; }
		public String  getMaxYByPt() { return mMaxYByPt; }
	
		/**
		 * Only the two mm values are written, without the key; PageInfo embeds this output in its
		 * own line.
		 */
		public String toString(){
			StringBuffer sb = new StringBuffer( );
			sb.append( mMaxXByMm ).append(" ");
			sb.append( mMaxYByMm );
			return sb.toString();
		}
}
