/*
 * Builds the HeaderInfo object from the first HeaderInfo child when constructed; that child must
 * exist, since RlxHeaderInfo reads its children.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * A MultiColorInfoFile element, holding a HeaderInfo element.
 */
public class RlxMultiColorInfoFile implements Serializable {
    private RlxHeaderInfo headerInfo_;
    RlxMultiColorInfoFile(Element element) {
        headerInfo_ = new RlxHeaderInfo(RlxMultiColorSetListFile.child(element, "HeaderInfo"));
    }
    public final RlxHeaderInfo getHeaderInfo() {
        return headerInfo_;
    }
}
