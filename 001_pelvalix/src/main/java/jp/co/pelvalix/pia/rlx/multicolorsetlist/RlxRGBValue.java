/*
 * Read-only holder of the three RGB channel texts of an RGBValue element, each the untrimmed text
 * of the first child of that name, or null when that child is missing; no numeric range is
 * checked.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * An RGBValue element: RValue, GValue and BValue.
 */
public class RlxRGBValue implements Serializable {
    private String rValue_;
    private String gValue_;
    private String bValue_;
    RlxRGBValue(Element element) {
        rValue_ = RlxMultiColorSetListFile.text(element, "RValue");
        gValue_ = RlxMultiColorSetListFile.text(element, "GValue");
        bValue_ = RlxMultiColorSetListFile.text(element, "BValue");
    }
    public final String getRValue() {
        return rValue_;
    }
    public final String getGValue() {
        return gValue_;
    }
    public final String getBValue() {
        return bValue_;
    }
}
