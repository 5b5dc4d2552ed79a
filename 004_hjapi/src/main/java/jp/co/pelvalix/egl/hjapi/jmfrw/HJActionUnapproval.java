package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionUnapprovalParams node in JMF
 */
public class HJActionUnapproval extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionUnapprovalParams";

  public HJActionUnapproval() {
    super(NODE);
  }
}
