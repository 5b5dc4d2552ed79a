/*
 * Shared constants for contents: OK and NG result words for OPI and font checks, a NotCheck
 * marker, file extensions without a leading dot, and integer file-type codes from 0 to 12.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

/**
 * コンテンツ関連の定数
 */
public interface ConstCnts {
		
	/**
	 * OPI and font results use the same text, so the string alone does not tell which check
	 * produced it.
	 */
	public static final String OPI_OK = "OK";
	public static final String OPI_NG = "NG";
	
	public static final String FONT_OK = "OK";
	public static final String FONT_NG = "NG";
	
	public static final String NOTCHECK = "NotCheck";
	
	/**
	 * Extensions are lowercase with no dot; the derived PDF kinds are distinguished by a prefix
	 * and an underscore, such as "o_pdf" and "r_pdf".
	 */
	public static final String VIRTUALTRP_EXT	= "virtual_trp";
	public static final String DUMMYTRP_EXT	= "dummytrp";
	public static final String TRP_EXT		= "trp";
	public static final String PDF_EXT		= "pdf";
	public static final String PS_EXT		= "ps";
	public static final String EPS_EXT		= "eps";
	public static final String OUTLINEPDF_EXT	= "o_pdf";
	public static final String RIPPEDPDF_EXT	= "r_pdf";
	public static final String MASTER_EXT		= "master";
	public static final String DCS2_EXT			= "dcs";
	public static final String POLISHEDPDF_EXT	= "p_pdf";
	public static final String PURIFIEDPDF_EXT	= "pf_pdf";
	
	/**
	 * Each code is distinct, but the numbering does not follow the extension list above, and
	 * UNKNOWN is 8 rather than the last value.
	 */
	public static final int FILETYPE_PDF = 0;
	public static final int FILETYPE_PS = 1;
	public static final int FILETYPE_EPS = 2;
	public static final int FILETYPE_TRP = 3;
	public static final int FILETYPE_OUTLINEPDF = 4;
	public static final int FILETYPE_RIPPEDPDF  = 5;
	public static final int FILETYPE_DUMYTRP  = 6;
	public static final int FILETYPE_VIRTUALTRP  = 7;
	public static final int FILETYPE_UNKNOWN  = 8;
	public static final int FILETYPE_MASTER   = 9;
	public static final int FILETYPE_DCS      = 10;
	public static final int FILETYPE_POLISHEDPDF  = 11;
	public static final int FILETYPE_PURIFIEDPDF  = 12;

}
