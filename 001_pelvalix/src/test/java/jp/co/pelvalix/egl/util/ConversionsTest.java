package jp.co.pelvalix.egl.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import jp.co.pelvalix.egl.util.event.EventIDDecoder;
import jp.co.pelvalix.egl.util.event.EventIDEncoder;
import jp.co.pelvalix.pia.util.MessageDigestCreator;
import jp.co.pelvalix.pia.util.URLDecorder;

import org.junit.Test;

public class ConversionsTest {

    @Test
    public void conversions() throws Exception {
        assertEquals(25.4, UnitConverter.ptToMm(72.0), 1e-9);
        assertEquals(72.0, UnitConverter.mmToPt(25.4), 1e-9);

        String decoded = EventIDDecoder.decode("12345678");
        assertEquals("12345678", EventIDEncoder.encode(decoded));

        assertEquals("plain", CSVStringMaker.makeCSVField("plain"));
        assertEquals("\"a\"\"b,c\"", CSVStringMaker.makeCSVField("a\"b,c"));
        assertEquals("x,\"y,z\"", CSVStringMaker.makeCSVLine(new String[] {"x", "y,z"}).trim());

        MessageDigestCreator md5 = new MessageDigestCreator(MessageDigestCreator.MD5_ALGORITHM);
        byte[] abc = "abc".getBytes("US-ASCII");
        md5.update(abc, 0, abc.length);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.getHashCodeString().toLowerCase());

        assertEquals("a b/日本", URLDecorder.decode("a%20b/%E6%97%A5%E6%9C%AC"));
        assertEquals("report 1.pdf", URLDecorder.decode("report%201.pdf"));
        assertEquals("0.5019607843137255", ColorConverter.normalize("128"));
        assertEquals("127", ColorConverter.convertPJTFFormat("0.5"));
        assertEquals("12.35 0.0 100.0 5.0", SpotColorMathUtil.getCMYKStrParcentValue("0.12345 0 1 0.05", 2));

        ArgumentRelatedMethodInvoker invoker = new ArgumentRelatedMethodInvoker();
        invoker.addStaticMethod("java.lang.Integer", "parseInt", new String[] {"java.lang.String"});
        invoker.addMethod(new StringBuilder("ab"), "append", new String[] {"java.lang.StringBuffer"});
        assertEquals(Integer.valueOf(42), invoker.invokeMethod(new Object[] {"42"}));
        assertEquals("abc", invoker.invokeMethod(new Object[] {new StringBuffer("c")}).toString());

        File local = new File("/tmp/x.pdf");
        assertEquals(local, PathConverterHolder.getPathConverter().UrlUncToLocalPath(
                PathConverterHolder.getPathConverter().localPathToUrlUnc(local)));
    }
}
