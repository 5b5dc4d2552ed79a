/*
 * Keeps the PlateSurface entries of a surface list in document order. setChildNode creates and
 * initialises a PlateSurfaceEntity for each PlateSurface child, and makeTextDocument writes the
 * entries inside a PlateSurfaceList element. clone deep-copies the entries, and clear empties the
 * list and then drops it.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class PlateSurfaceListEntity extends HJEntity {

	public static final String			NODE			="PlateSurfaceList";

	private List mSurfaceList = new ArrayList();

	public PlateSurfaceListEntity(){
		super(NODE,"Surface");
	}

	/**
	 * Gives the copy its own list of cloned surfaces instead of the list that super.clone leaves
	 * shared.
	 */
	public Object clone(){
		PlateSurfaceListEntity newEntity = (PlateSurfaceListEntity)super.clone();

		newEntity.mSurfaceList = new ArrayList();
		for(int i=0;i<this.mSurfaceList.size();i++){
			PlateSurfaceEntity lay = (PlateSurfaceEntity)this.mSurfaceList.get(i);
			newEntity.mSurfaceList.add(lay.clone());
		}
		return newEntity;
	}

	/**
	 * Clears each surface, empties the list and then nulls the field. makeTextDocument tolerates
	 * that null and emits an empty list element.
	 */
	public void clear(){
		if(mSurfaceList != null){
			PlateSurfaceEntity obj = null;
			for(int i=0;i<mSurfaceList.size();i++){
				obj = (PlateSurfaceEntity)this.mSurfaceList.get(i);
				obj.clear();
			}
			mSurfaceList.clear();
		}
		mSurfaceList= null;
	}

	/**
	 * Returns the internal list itself, which is null after clear().
	 */
	public List getNodePlateSurface(){
		return mSurfaceList;
	}

	public void setAttribute(String att, String value) {
	}

	/**
	 * Child names that do not match return false and add nothing; matching children are appended
	 * in the order they are passed in.
	 */
	public boolean setChildNode(Element inChild)throws ServiceImplException{
		boolean ret = false;
		String childNodeName = inChild.getNodeName();
		if(childNodeName.equals(PlateSurfaceEntity.NODE)){
			PlateSurfaceEntity newObj = new PlateSurfaceEntity();
			newObj.init(inChild);
			mSurfaceList.add(newObj);
			ret = true;
		}
		return ret;
	}

	public String makeTextDocument() throws ServiceImplException{

		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		retStr.append(">\n");

		if (mSurfaceList != null) {
			PlateSurfaceEntity obj = null;
			for(int i=0;i<this.mSurfaceList.size();i++){
				obj = (PlateSurfaceEntity)this.mSurfaceList.get(i);
				obj.makeTextDocument(retStr);
			}
		}

		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}
}
