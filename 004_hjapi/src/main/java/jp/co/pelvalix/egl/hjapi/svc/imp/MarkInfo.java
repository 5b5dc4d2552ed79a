/*
 * A package-private record describing one mark, with name, type, ID, org pages, org page count and
 * org logical page supplied at construction. Afterwards, only the logical page and the ord minimum
 * and maximum can be changed through setters, and the ord bounds stay null until set.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

class MarkInfo {

	/**
	 * Name, type and ID have package access, so classes in this package can also read or change
	 * them directly.
	 */
	String		mName			= null;
	int			mType			= 0;
	Integer		mID			= null;
	private String		mOrgPages		= null;
	private Integer		mOrgNPage		= null;
	private Integer		mOrgLogicalPage	= null;
	private Integer		mOrdMin			= null;
	private Integer		mOrdMax			= null;

	public MarkInfo(String inName, int inType, Integer inID,
			String inOrgPages, Integer inOrgNPage, Integer inOrgLogicalPage) {
		mName			= inName;
		mType			= inType;
		mID			= inID;
		mOrgPages		= inOrgPages;
		mOrgNPage		= inOrgNPage;
		mOrgLogicalPage	= inOrgLogicalPage;
	}

	public String getName() {
		return mName;
	}

	public int getType() {
		return mType;
	}

	public Integer getID() {
		return mID;
	}

	public String getOrgPages() {
		return mOrgPages;
	}

	public Integer getOrgNPage() {
		return mOrgNPage;
	}

	public Integer getOrgLogicalPage() {
		return mOrgLogicalPage;
	}

	public Integer getOrdMin() {
		return mOrdMin;
	}

	public Integer getOrdMax() {
		return mOrdMax;
	}

	public void setOrgLogicalPage(Integer inValue) {
		mOrgLogicalPage = inValue;
	}

	public void setOrdMin(Integer inValue) {
		mOrdMin = inValue;
	}

	public void setOrdMax(Integer inValue) {
		mOrdMax = inValue;
	}

}
