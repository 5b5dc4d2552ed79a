package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionCancelProofParams node in JMF
 */
public class HJActionCancelProof extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionCancelProofParams";

  public HJActionCancelProof() {
    super(NODE);
  }
}
