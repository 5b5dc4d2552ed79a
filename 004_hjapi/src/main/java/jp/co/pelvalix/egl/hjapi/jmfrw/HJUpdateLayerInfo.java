/*
 * Declares the UpdateLayerInfoParams element name and hands it to HJAction.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

public class HJUpdateLayerInfo extends HJAction {

    public static final String NODE = "UpdateLayerInfoParams";

    /**
     * コンストラクタ
     */
    public HJUpdateLayerInfo() {

        super(NODE);
    }
}
