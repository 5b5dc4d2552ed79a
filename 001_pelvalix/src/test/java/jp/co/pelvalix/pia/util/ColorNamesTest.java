package jp.co.pelvalix.pia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.pelvalix.egl.util.ColorNameUtil;

import org.junit.Test;

public class ColorNamesTest {

    @Test
    public void processColourNames() {
        // the test runs in 001_pelvalix, where ./system/resource/common/defaultcolor.res ships
        DefaultColorUtil colors = DefaultColorUtil.getInstance();
        assertEquals("C", colors.toProcessColorName("シアン"));
        assertEquals("Y", colors.toProcessColorName("Gelb"));
        assertEquals("K", colors.toProcessColorName("Schwarz"));
        assertEquals("PANTONE 185", colors.toProcessColorName("PANTONE 185"));
        assertTrue(colors.isAll("All"));
        assertEquals("a::b", DefaultColorUtil.convertColorNameToKOUSUI("a:b"));
        assertEquals("a:b", DefaultColorUtil.convertColorNameFromKOUSUI("a::b"));

        HexaColorUtil hexa = HexaColorUtil.getInstance(HexaColorResourceDef.HEXA_COLOR_RES_PATH);
        assertEquals("M", hexa.toProcessColorName("HexachromeMagenta"));
        assertEquals("C", hexa.toProcessColorName("Cyan"));
        assertFalse(colors.isMagenta("HexachromeMagenta"));

        assertTrue(ColorNameUtil.isProcessColor("Magenta"));
        assertEquals("K", ColorNameUtil.toProcessColorName("ブラック"));
    }
}
