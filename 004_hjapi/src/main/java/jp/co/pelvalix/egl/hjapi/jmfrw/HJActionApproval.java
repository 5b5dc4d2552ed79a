package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionApprovalParams node in JMF
 */
public class HJActionApproval extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionApprovalParams";

  public HJActionApproval() {
    super(NODE);
  }
}
