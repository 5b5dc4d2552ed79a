/*
 * Read-only holder of the ICC profile name and path texts of an ICCProfileInfo element, each null
 * when its child is missing; the path is kept as written.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * An ICCProfileInfo element: ICCProfileName and ICCProfilePath.
 */
public class RlxICCProfileInfo implements Serializable {
    private String iccProfileName_;
    private String iccProfilePath_;
    RlxICCProfileInfo(Element element) {
        iccProfileName_ = RlxMultiColorSetListFile.text(element, "ICCProfileName");
        iccProfilePath_ = RlxMultiColorSetListFile.text(element, "ICCProfilePath");
    }
    public final String getICCProfileName() {
        return iccProfileName_;
    }
    public final String getICCProfilePath() {
        return iccProfilePath_;
    }
}
