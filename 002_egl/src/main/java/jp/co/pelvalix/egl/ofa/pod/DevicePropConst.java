/*
 * Holds the property keys under which PodDeviceInfoParser reads a device info file through
 * StructuredPropReader. Vendor, type, submit and host are read as plain strings. The pdf, spread
 * and color show keys are turned into flags, and the copies min and max values are parsed as
 * integers. Each item key names a group whose records become PodItem subclasses.
 */
package jp.co.pelvalix.egl.ofa.pod;

public class DevicePropConst {

    public static final String VENDOR = "vendor"; //$NON-NLS-1$

    public static final String TYPE = "type"; //$NON-NLS-1$

    public static final String SUBMIT = "submit"; //$NON-NLS-1$

    public static final String HOST = "host"; //$NON-NLS-1$
    
    public static final String PRINT_SHOW = "print.show"; //$NON-NLS-1$

    public static final String PRINT_CONPIES_SHOW = "print.copies.show"; //$NON-NLS-1$

    public static final String PRINT_BOTHSIDE_SHOW = "print.bothside.show"; //$NON-NLS-1$

    public static final String PRINT_MEDIASIZE_SHOW = "print.mediasize.show"; //$NON-NLS-1$

    public static final String PRINT_MEDIATYPE_SHOW = "print.mediatype.show"; //$NON-NLS-1$

    public static final String PRINT_OUTTRAY_SHOW = "print.outtray.show"; //$NON-NLS-1$
    
    public static final String PRINT_RESOLUTION_SHOW = "print.resolution.show"; //$NON-NLS-1$
    
    public static final String PRINT_HALFTONE_SHOW = "print.halftone.show"; //$NON-NLS-1$
    
    public static final String PRINT_COLLATE_SHOW = "print.collate.show"; //$NON-NLS-1$
    
    public static final String PDF_SHOW = "pdf.show"; //$NON-NLS-1$

    public static final String SPREAD_SHOW = "spread.show"; //$NON-NLS-1$

    public static final String COLOR_SHOW = "color.show"; //$NON-NLS-1$
    
    /**
     * Read only when the copies flag is on, and passed to new Integer, so the value must be a
     * decimal integer.
     */
    public static final String PRINT_COPIES_MIN = "print.copies.min"; //$NON-NLS-1$

    public static final String PRINT_COPIES_MAX = "print.copies.max"; //$NON-NLS-1$

    /**
     * This and the other item keys are passed to getRecordKeys only when the matching print flag
     * is on; each record key returned yields one item.
     */
    public static final String PRINT_BOTHSIDE_ITEM = "print.bothside.item"; //$NON-NLS-1$

    public static final String PRINT_RESOLUTION_ITEM = "print.resolution.item"; //$NON-NLS-1$

    public static final String PRINT_HALFTONE_ITEM = "print.halftone.item"; //$NON-NLS-1$

    public static final String PRINT_OUTTRAY_ITEM = "print.outtray.item"; //$NON-NLS-1$

    public static final String PRINT_MEDIASIZE_ITEM = "print.mediasize.item"; //$NON-NLS-1$
    
    public static final String PRINT_MEDIATYPE_ITEM = "print.mediatype.item"; //$NON-NLS-1$

}
