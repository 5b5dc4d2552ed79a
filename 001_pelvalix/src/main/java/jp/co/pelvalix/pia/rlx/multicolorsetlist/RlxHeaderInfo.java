/*
 * Read-only view of a HeaderInfo element: two name texts plus nested ICCProfileInfo and
 * ProcessInfo objects, all built in the constructor from the first child of each name.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * A HeaderInfo element: MultiColorSetName, MultiColorSetFileName, ICCProfileInfo and ProcessInfo.
 */
public class RlxHeaderInfo implements Serializable {
    private String multiColorSetName_;
    private String multiColorSetFileName_;
    private RlxICCProfileInfo iccProfileInfo_;
    private RlxProcessInfo processInfo_;
    RlxHeaderInfo(Element element) {
        multiColorSetName_ = RlxMultiColorSetListFile.text(element, "MultiColorSetName");
        multiColorSetFileName_ = RlxMultiColorSetListFile.text(element, "MultiColorSetFileName");
        // Both nested objects are always created, so both children must be present: a missing one
        // passes null to a constructor that starts an RStack on it and throws
        // NullPointerException.
        iccProfileInfo_ = new RlxICCProfileInfo(RlxMultiColorSetListFile.child(element, "ICCProfileInfo"));
        processInfo_ = new RlxProcessInfo(RlxMultiColorSetListFile.child(element, "ProcessInfo"));
    }
    public final String getMultiColorSetName() {
        return multiColorSetName_;
    }
    public final String getMultiColorSetFileName() {
        return multiColorSetFileName_;
    }
    public final RlxICCProfileInfo getICCProfileInfo() {
        return iccProfileInfo_;
    }
    public final RlxProcessInfo getProcessInfo() {
        return processInfo_;
    }
}
