package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionLockParams node in JMF
 */
public class HJActionLock extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionLockParams";

  public HJActionLock() {
    super(NODE);
  }

}
