package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionOKProofParams node in JMF
 */
public class HJActionOKProof extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionOKProofParams";

  public HJActionOKProof() {
    super(NODE);
  }
}
