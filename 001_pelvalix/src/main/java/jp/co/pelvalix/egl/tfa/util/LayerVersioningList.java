/*
 * Keeps layers in insertion order with at most one entry per hex name, guarding the list with its
 * own monitor. Adding a layer whose hex name is already present replaces it in the same position.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.ArrayList;
import java.util.List;

/**
 * LayerVersioningリストクラス
 *
 */
public class LayerVersioningList {
    private List mLayerList = new ArrayList();

    /**
     * @param uiName UI名称
     * @param hexName 16進数名称
     * @param display 表示・非表示
     * @param attribute  UI属性
     */
    public LayerVersioning add(String uiName, String hexName, int display,
                                                        int attribute) {
        LayerVersioning layer = new LayerVersioning
                    (uiName, hexName, display,attribute);
        return add(layer);
    }

    /**
     * Adds each layer of the other list through add, so matching hex names replace existing
     * entries.
     */
    public void appendList(LayerVersioningList list){
        LayerVersioning[] layers = list.getLayers();
        for(int i=0;i<layers.length;i++){
            this.add(layers[i]);
        }
    }

    /**
     * Returns the replaced layer, or null when the hex name was new and the layer was appended.
     * Example: [A "01", B "02"] plus C "01" becomes [C, B] and returns A.
     */
    public LayerVersioning add(LayerVersioning layer) {
        LayerVersioning old = null;
        synchronized (mLayerList) {
            for (int i = 0; i < mLayerList.size(); i++) {
                LayerVersioning exist = (LayerVersioning) mLayerList.get(i);
                if (layer.getHexName().equals(exist.getHexName())) {
                    old = (LayerVersioning) mLayerList.remove(i);
                    mLayerList.add(i, layer);
                    break;
                }
            }
            if (old == null) {
                mLayerList.add(layer);
            }
        }
        return old;
    }

    /**
     * 登録した全ての情報(Layer)情報を配列で返す。
     *
     * @return 登録した全ての情報(Layer)が格納された配列
     */
    public LayerVersioning[] getLayers() {
        // Returns a snapshot array, so later adds do not change an array already handed out.
        synchronized (mLayerList) {
            return (LayerVersioning[])
            mLayerList.toArray(new LayerVersioning[0]);
        }
    }

}
