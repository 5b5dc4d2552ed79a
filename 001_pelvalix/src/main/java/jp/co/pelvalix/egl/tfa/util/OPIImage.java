/*
 * Models one image entry: key, image name, existence flag and, only when the flag is true, a
 * balloon path. It is built either from the three values or by parsing one such line. toString
 * writes the fields back in the same order, quoting the name and path. equals compares all three
 * fields, and OPIImageList relies on it to find entries to replace.
 */
package jp.co.pelvalix.egl.tfa.util;

public class OPIImage {
  
  // %%Image  画像ファイル名　exits( TRUE/FALSE)　フキダシパス
  final static  String IMAGE_KEY= "%%Image";
  
   
  
  // 画像ファイル名
  private  String mImageName = null;
  
  // 存在フラグ
  private boolean  mIsExists = false;
  
  // Imageが存在する場合だけある フキダシパス
  private String  mPath = null;  
 
  
  public OPIImage( String inImageName , boolean inIsExits, String inPath ) {
    mImageName = inImageName;
    mIsExists  = inIsExits;
    mPath      = inPath;
  }
 
  
  
 /**
  * The line needs at least three tokens, and four when the flag is true, or array indexing throws.
  * For example, "%%Image a.eps TRUE p" gives name a.eps, exists true and path p.
  */
 public OPIImage(String str) {
  // nullチェック
  if( str == null ){
    throw new IllegalArgumentException("Image string is null.");
  }
  
  // 冒頭に IMAGE_KEYがあるかチェック
  if( str.trim().startsWith(OPIImage.IMAGE_KEY) == false ){
    throw new IllegalArgumentException( "Unknown Paramerte. str=" + str );
  }
  
  // strを　空白文字で分解
  String [] strs = StringDivider.divideString(str);
  
  // 0・・・ IMAGE_KEY
  // 1・・   mImageName
  // 2  ・・ mIsExists
  // (3 ... ) Path
  
  // 0 は　チェック済み
  mImageName = strs[1];
  // Only "true" in any letter case gives true, so "FALSE" or any other text gives false and the
  // path token is not read.
  mIsExists = new Boolean( strs[2]).booleanValue();
  
  if( isExists() ){
    mPath= strs[3];
  }
  
  }
  public String getImageName() { return  mImageName;    }
  public boolean isExists()    { return  mIsExists;    }
  public String  getPath()     { return  mPath;        }

  public String toString(){
    StringBuffer error = new StringBuffer();
    error.append( IMAGE_KEY  ).append(" ");
    error.append("\"").append( getImageName() ).append("\" ");
    error.append(isExists() ).append(" ");
    
    if( isExists() ){
      error.append( " \"" ).append(getPath() ).append("\"");
    }
    return error.toString();
  }
  
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean  equals( Object obj ){
    // 自分自身か？ 
    if(this==obj)  { return true; }
    
    // 型チェック
    if( (obj instanceof OPIImage) == false )  { return false;  }
    
    
    OPIImage img = (OPIImage )obj;

    String thisName = img.getImageName();
    boolean isExists =  img.isExists();
    String path = img.getPath();
    
    // The path is compared null-safely because it stays null when the image does not exist.
    return  mImageName.equals(thisName) && (mIsExists==isExists) && (mPath==null?path==null:mPath.equals(path)) ;
  }
  
  
}
