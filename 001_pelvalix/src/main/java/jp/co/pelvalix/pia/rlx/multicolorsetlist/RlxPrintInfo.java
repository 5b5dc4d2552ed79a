/*
 * Read-only view of a PrintInfo element, built from its first Print, RGBValue and CMYKValue
 * children. A missing Print gives null content, while a missing RGBValue or CMYKValue makes
 * construction throw, because those constructors look up children of a null element.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * A PrintInfo element: Print, RGBValue and CMYKValue.
 */
public class RlxPrintInfo implements Serializable {
    private RlxPrint print_;
    private RlxRGBValue rgbValue_;
    private RlxCMYKValue cmykValue_;
    RlxPrintInfo(Element element) {
        print_ = new RlxPrint(RlxMultiColorSetListFile.child(element, "Print"));
        rgbValue_ = new RlxRGBValue(RlxMultiColorSetListFile.child(element, "RGBValue"));
        cmykValue_ = new RlxCMYKValue(RlxMultiColorSetListFile.child(element, "CMYKValue"));
    }
    public final RlxPrint getPrint() {
        return print_;
    }
    public final RlxRGBValue getRGBValue() {
        return rgbValue_;
    }
    public final RlxCMYKValue getCMYKValue() {
        return cmykValue_;
    }
}
