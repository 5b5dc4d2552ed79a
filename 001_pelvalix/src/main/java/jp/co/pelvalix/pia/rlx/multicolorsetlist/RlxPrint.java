/*
 * Read-only holder of a Print element's text; a null element gives null content, and the text of
 * any nested elements is included.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Element;

/**
 * A Print element; its text is the content.
 */
public class RlxPrint implements Serializable {
    private String content_;
    RlxPrint(Element element) {
        content_ = URelaxer.getElementPropertyAsString(element);
    }
    public final String getContent() {
        return content_;
    }
}
