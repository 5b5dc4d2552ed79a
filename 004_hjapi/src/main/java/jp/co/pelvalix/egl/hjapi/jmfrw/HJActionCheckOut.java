package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionCheckOutParams node in JMF
 */
public class HJActionCheckOut extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionCheckOutParams";

  public HJActionCheckOut() {
    super(NODE);
  }

  /**
   * Add a need-to-check-out file.
   * 
   * @param inFilePath This file path
   * @param inPageNo This page number
   * @param inCheckOut This is need-to-check-out flag
   */
  public void addFilePath(String inFilePath, int inPageNo, boolean inCheckOut) {
    // This adds an ActionFileParams entry. It is written out in the order it was added, after any
    // existing files.
    HJActionFile addFile = new HJActionFile();
    addFile.setAttFileName(inFilePath);
    addFile.setAttPageNo(inPageNo);
    addFile.setAttCheckOut(inCheckOut);
    mFileList.add(addFile);
  }
}
