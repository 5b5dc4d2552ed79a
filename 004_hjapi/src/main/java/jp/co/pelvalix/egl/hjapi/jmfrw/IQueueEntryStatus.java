package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * QueueEntryStatusノードのインターフェースを表すクラスです．
 *
 */
public interface IQueueEntryStatus {
    
	/**
     * 属性Status
     */
    public String getAttStatus();
    
    /**
     * 属性QueueEntryID
     */
    public String getAttQueueEntryID();

    /**
     * 属性ProcessJobID
     */
    public String getAttProcessJobID();

}
