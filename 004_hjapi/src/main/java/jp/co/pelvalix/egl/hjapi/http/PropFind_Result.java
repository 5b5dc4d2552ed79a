package jp.co.pelvalix.egl.hjapi.http;

/**
 * ＰＲＯＰＦＩＮＤの結果返信用のクラス。
 * staticメソッドはなく、結果値の格納オブジェクトだけを参照できる。
 * 
 */
public class PropFind_Result {
  public static final byte TYPE_FILE   = 0x00;
  public static final byte TYPE_FOLDER = 0x01;
  // 調査の結果存在しなかったことを示す番兵。
  public static final byte NOT_FOUND   = -1;
  private final byte mType;
  private final String mName;
  private final long mFileLength;
  private final long mLastModified;
  
  /**
   * コンストラクタ。何も見つからなかった場合の生成モードはこれ。
   */
  public PropFind_Result ( ) {
    mType = NOT_FOUND;
    // A not-found result has empty name, zero length and -1 time, so a zero length alone does not
    // show that the entry exists.
    mName = "";
    mFileLength = 0;
    mLastModified = -1;
  }
  /**
   * コンストラクタ。
   * @param inType byte
   * @param inName String
   * @param inFileLength long
   * @param inTime long
   */
  public PropFind_Result ( 
      byte inType,
      String inName,
      long inFileLength,
      long inTime ) {
    mType = inType;
    mName = inName;
    mFileLength = inFileLength;
    mLastModified = inTime;
  }
  /**
   * 種別。
   * @return byte
   */
  public byte getType ( ) {
    return mType;
  }
  
  /**
   * 名前。
   * @return String
   */
  public String getName ( ) {
    return mName;
  }
  
  /**
   * ファイルの長さ。
   * @return long
   */
  public long getLength ( ) {
    return mFileLength;
  }
  
  /**
   * 最終更新時間。
   * @return long
   */
  public long getLastModified ( ) {
    return mLastModified;
  }
}
