/*
 * Keeps an ordered list of OPIImage entries in which an equal entry is replaced in place instead
 * of duplicated, and reports image names and which images are missing. Both add and getImages lock
 * on the list itself. Every read goes through getImages, which copies the list to an array under
 * that lock, so callers iterate a snapshot while other threads may add.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.ArrayList;
import java.util.List;

public class OPIImageList {
	
	/**
	 * A raw list of OPIImage objects; it also serves as the lock object.
	 */
	private List mImageList = new ArrayList();
	
	public OPIImageList() {
	}

	
	/**
	 * OPIImage１行に対して設定
	 * @see jp.co.pelvalix.egl.tfa.util.OPIImage
	 *
	 * @param inImageName
	 * @param isExists
	 * @param path
	 */
	public OPIImage add( String inImageName , boolean isExists, String path  ){
		
		return add( new OPIImage( inImageName, isExists, path) );
	  
	}
	
	
	/**
	 * 
	 * @param ymcKList
	 *  引数のリストをこのリスト後方に追加
	 * 
	 */
	public void appendList( OPIImageList ymcKList){
		
		// Each entry goes through add, so entries equal to ones already held replace them in their
		// current position instead of being appended.
		OPIImage[] cos = ymcKList.getImages();
		for( int i=0; i < cos.length ; i++ ) {
			add( cos[i]);
		}
	}
	
	/**
	 *  OPIImage の同一では、前方がすでに登録されている場合は、前に上書き
	 *  @param inOpiImage
	 *  @return すでに同一のOPIImageがある場合、その既存のオブジェクトを返す。
	 */
  public OPIImage add( OPIImage inOpiImage ) {
  	
  	
  	// This stays null unless an equal entry is found and is the return value, so null tells the
  	// caller the image was appended.
  	OPIImage existsImage = null;
  	
    synchronized( mImageList ){
      for( int i = 0; i< mImageList.size() ; i++ ){
        OPIImage opi =(OPIImage) mImageList.get(i) ;   
        if( inOpiImage.equals( opi ) ){
          
          // Removing and inserting at the same index keeps the entry's position; the loop stops at
          // the first equal entry.
          existsImage = (OPIImage)mImageList.remove(i);
          mImageList.add(i, inOpiImage);
          
          break;        
        }
      }
      
      if(existsImage==null){
        
        mImageList.add( inOpiImage );
      }
      
    }
    
    return  existsImage;
  }// add

  
  
  
  /**
   * 
   * @return String[] Image名のリスト
   */
  public String[] getImageNames(){
    List names= new ArrayList();
    
    OPIImage[] imgs = getImages();
    for (int i = 0; i < imgs.length; i++) {
      names.add( imgs[i].getImageName()  );
    }
    
    return (String[])names.toArray(new String[0]);
  }
  
  
  
  /**
   * 
   * @return OPIImage[]  全てのイメージオブジェクトを返す
   */
  public OPIImage[] getImages(){
    
    OPIImage[] images= null;
    synchronized (mImageList){
      images = (OPIImage[])mImageList.toArray(new OPIImage[0]);
    }
    return images;
  }
  
  /**
   * 
   * @return  boolean  Image１つでもファイルが存在しない場合 false
   */
  public boolean isAllImageExist(){
    
    String[] names =   getNotExistImages();
    // An empty list has no missing images, so it counts as all existing.
    if( names.length==0) { return true;}
    return false;
  }
  
  /**
   * 
   * ファイルが存在しないImageの名称を返す
   * @return  String[]
   */
  public String[] getNotExistImages(){
    
    List dates = new ArrayList();    
    OPIImage[] imgs = getImages();

    for (int i = 0; i < imgs.length; i++) {
      // Names are collected in list order, and a name that was added twice appears only once
      // because equal entries replace each other.
      if( (imgs[i].isExists() ==false) ){
        dates.add( imgs[i].getImageName()  );
      }
    }
    
    return (String[])dates.toArray(new String[0]);
  }

  
  
}
