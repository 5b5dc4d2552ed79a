/*
 * Read-only holder of the four CMYK channel texts of a CMYKValue element; each is the untrimmed
 * text of the first child of that name, null when that child is missing, and is never parsed as a
 * number.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * A CMYKValue element: CValue, MValue, YValue and KValue.
 */
public class RlxCMYKValue implements Serializable {
    private String cValue_;
    private String mValue_;
    private String yValue_;
    private String kValue_;
    /**
     * The element must not be null, since text starts an RStack on it.
     */
    RlxCMYKValue(Element element) {
        cValue_ = RlxMultiColorSetListFile.text(element, "CValue");
        mValue_ = RlxMultiColorSetListFile.text(element, "MValue");
        yValue_ = RlxMultiColorSetListFile.text(element, "YValue");
        kValue_ = RlxMultiColorSetListFile.text(element, "KValue");
    }
    public final String getCValue() {
        return cValue_;
    }
    public final String getMValue() {
        return mValue_;
    }
    public final String getYValue() {
        return yValue_;
    }
    public final String getKValue() {
        return kValue_;
    }
}
