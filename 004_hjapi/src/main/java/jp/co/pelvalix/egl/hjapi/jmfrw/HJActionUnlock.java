package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionUnLockParams node in JMF
 */
public class HJActionUnlock extends HJAction {
  /**
   * The element name is spelled with a capital L, "UnLock".
   */
  public static final String NODE = "ActionUnLockParams";

  public HJActionUnlock() {
    super(NODE);
  }
}
