package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionCheckInParams node in JMF
 */
public class HJActionCheckIn extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionCheckInParams";

  public HJActionCheckIn() {
    super(NODE);
  }
}
