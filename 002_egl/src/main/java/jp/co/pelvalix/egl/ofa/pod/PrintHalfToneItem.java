/*
 * Adds imagephotographic, lineart and text fields to a PodItem, each stored under its own key in
 * the same field map as id and name.
 */
package jp.co.pelvalix.egl.ofa.pod;

public class PrintHalfToneItem extends PodItem {

    private static final String FIELD_IMAGEPHOTOGRAPHIC = "imagephotographic"; //$NON-NLS-1$

    private static final String FIELD_LINEART = "lineart"; //$NON-NLS-1$

    private static final String FIELD_TEXT = "text"; //$NON-NLS-1$

    public PrintHalfToneItem() {
    }
    
    /**
     * Gives null when the loaded record had no imagephotographic key; the same holds for the other
     * two getters.
     */
    public String getImagePhotographic() {
        return get(FIELD_IMAGEPHOTOGRAPHIC);
    }

    public void setImagePhotographic(String value) {
        set(FIELD_IMAGEPHOTOGRAPHIC, value);
    }

    public String getLineArt() {
        return get(FIELD_LINEART);
    }
    
    public void setLineArt(String value) {
        set(FIELD_LINEART, value);
    }
    
    public String getText() {
        return get(FIELD_TEXT);
    }
    
    public void setText(String value) {
        set(FIELD_TEXT, value);
    }
}
