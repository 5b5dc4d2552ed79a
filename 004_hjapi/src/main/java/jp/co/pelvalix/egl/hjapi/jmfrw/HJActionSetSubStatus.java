package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionSetSubStatusParams node in JMF
 */
public class HJActionSetSubStatus extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionSetSubStatusParams";

  public HJActionSetSubStatus() {
    super(NODE);
  }
}
