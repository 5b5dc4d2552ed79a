package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionToTRPParams node in JMF
 */
public class HJActionToTRP extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionToTRPParams";

  public HJActionToTRP() {
    super(NODE);
  }
}
