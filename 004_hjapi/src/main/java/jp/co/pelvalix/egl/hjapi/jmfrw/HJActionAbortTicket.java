package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * This is class for ActionAbortTicketParams node in JMF
 */
public class HJActionAbortTicket extends HJAction {
  /**
   * This is the JMF element name for this action.
   */
  public static final String NODE = "ActionAbortTicketParams";

  public HJActionAbortTicket() {
    super(NODE);
  }
}
