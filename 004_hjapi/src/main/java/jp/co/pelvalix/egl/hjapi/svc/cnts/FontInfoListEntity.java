/*
 * Holds a list of FontInfoEntity and writes it out as a FontInfoList element. The list is filled
 * from DOM children through setChildNode or by addFontInfo, and serialised by concatenating each
 * font's own element. overwrite merges another list into this one by font name, replacing matching
 * fonts with clones and appending new ones; main runs such a merge.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * font info list entity(Contents Service) 
 */
public class FontInfoListEntity extends HJEntity{

	// node definition.
	public static final String NODE = "FontInfoList";
	
	// field
	private  List mFontList;
	
	/**
	 * constructor
	 */
	public FontInfoListEntity() {
		// set node
		super(NODE,null);
		
		// init field
		mFontList = new ArrayList();
	}

	/**
	 * method "clone"
	 */
	public Object clone() {
		// Each font is cloned into a new ArrayList, so the copy's list and its entries are
		// separate objects from this one's.
		FontInfoListEntity newEntity = (FontInfoListEntity)super.clone();

		newEntity.mFontList = new ArrayList();
		for (int i=0; i<mFontList.size(); i++) {
			FontInfoEntity font = (FontInfoEntity)mFontList.get(i);
			newEntity.mFontList.add(font.clone());
		}

		return newEntity;
	}

	/**
	 * method "clear"
	 */
	public  void clear() {
		// Each entity is cleared first, which sets its fields to null, and then the list is
		// emptied.
		if (mFontList != null) {
			for (int i=0; i<mFontList.size(); i++) {
				FontInfoEntity entity = (FontInfoEntity)mFontList.get(i);
				entity.clear();
			}
			mFontList.clear();
		}
	}

	/**
	 * method "overwrite"
	 * @param inFonts
	 */
	public void overwrite(FontInfoListEntity inFonts) {
		if (inFonts == null) {
			return;
		}
		
		// Matching fonts are removed and their replacements appended at the end, so order changes.
		// Tracing main: fl1 holds fonts 1(OK), 2(NG); merging fl2's 1(NG), 3, 4 yields 2(NG),
		// 1(NG), 3(OK), 4(OK).
		FontInfoEntity[] fs = inFonts.getFontInfoLisEntityt();
		for (int i=0; i<fs.length; i++) {
			FontInfoEntity f = fs[i];
			// searchEntity returns only the first match, so each incoming font removes at most one
			// existing entry with the same name.
			FontInfoEntity res = searchEntity(f.getFontName());
			if (res != null) {
				removeEntity(res);
			}
			// A clone is added, so the two lists do not share FontInfoEntity objects afterwards.
			addFontInfo((FontInfoEntity)f.clone());
		}
	}

	/**
	 * method "addFontInfo"
	 * 
	 * font info list에 font info를 추가한다.
	 * 
	 * @param inEntity
	 * @return boolean 성공하면 true, 실패하면 false
	 */
	public boolean addFontInfo(FontInfoEntity inEntity){
		
		// Null entries are refused here, so every entry in the list is non-null.
		if (inEntity == null) {
			return false;
		}
		
		return mFontList.add(inEntity);
	}

	/**
	 * method "getFontInfoLisEntityt"
	 * @return
	 */
	public FontInfoEntity[] getFontInfoLisEntityt() {
		// Returns an array snapshot, whereas getFontInfoList returns the list itself, so changes
		// made through that list affect this entity.
		return (FontInfoEntity[])(mFontList.toArray(new FontInfoEntity[mFontList.size()]));
	}

	/**
	 * method "getFontInfoList"
	 * @return
	 */
	public List getFontInfoList() {
		return mFontList;
	}

	/**
	 * method "removeEntity"
	 * @param inEntity
	 * @return
	 */
	public boolean removeEntity(FontInfoEntity inEntity) {
		return mFontList.remove(inEntity);
	}
	
	/**
	 * method "searchEntity"
	 * @param FontName
	 * @return
	 */
	public FontInfoEntity searchEntity(String FontName) {
		int size = mFontList.size();
		for (int i=0; i<size; i++) {
			FontInfoEntity entity = (FontInfoEntity)mFontList.get(i);
			// The name must match exactly, and the first matching entry in list order is returned.
			if (entity.getFontName().equals(FontName)) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * method "makeTextDocument"
	 * @return
	 */
	public String makeTextDocument(){
		
		StringBuffer retStr = new StringBuffer();
		
		// An empty list still produces an opening and a closing FontInfoList tag.
		retStr.append("<"+NODE);
		retStr.append(">\n");

		int infoNum = mFontList.size();
		for(int i=0;i<infoNum;i++){
			retStr.append(((FontInfoEntity)mFontList.get(i)).makeTextDocument());
		}

		retStr.append("</"+NODE+">\n");

		return retStr.toString();
	}

	/**
	 * method "setAttribute"
	 * @param att
	 * @param value
	 */
	public  void setAttribute(String att,String value){
	}

	/**
	 * method "setChildNode"
	 * @param inChild
	 * @return
	 * @throws ServiceImplException
	 */
	public  boolean setChildNode(Element inChild)	throws ServiceImplException {
		
		String name = inChild.getNodeName();

		// Child elements with any other name are ignored, and the method returns true in every
		// case.
		if (name.equals(FontInfoEntity.NODE)) {
			FontInfoEntity font = createChildService();
			font.init(inChild);
			addFontInfo(font);
		}

		return true;
	}

	/**
	 * method "createChildService"
	 * @return
	 */
	public FontInfoEntity createChildService(){
		return new FontInfoEntity();
	}
	public static void main(String[] args) {
		FontInfoListEntity fl1 = new FontInfoListEntity();
		FontInfoEntity f11 = new FontInfoEntity();
		f11.setFontName("フォントその１");
		f11.setFontCheck("OK");
		FontInfoEntity f12 = new FontInfoEntity();
		f12.setFontName("フォントその２");
		f12.setFontCheck("NG");
		fl1.addFontInfo(f11);
		fl1.addFontInfo(f12);

		FontInfoListEntity fl2 = new FontInfoListEntity();
		FontInfoEntity f21 = new FontInfoEntity();
		f21.setFontName("フォントその１");
		f21.setFontCheck("NG");
		FontInfoEntity f22 = new FontInfoEntity();
		f22.setFontName("フォントその３");
		f22.setFontCheck("OK");
		FontInfoEntity f23 = new FontInfoEntity();
		f23.setFontName("フォントその４");
		f23.setFontCheck("OK");
		fl2.addFontInfo(f21);
		fl2.addFontInfo(f22);
		fl2.addFontInfo(f23);
		
		// After this call fl1 holds 2(NG), 1(NG), 3(OK) and 4(OK), as traced at overwrite.
		fl1.overwrite(fl2);
	}
}
