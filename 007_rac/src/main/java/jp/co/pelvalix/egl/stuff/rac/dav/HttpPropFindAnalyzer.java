/*
 * Parses a PROPFIND XML stream with a SAX parser as soon as it is constructed, passing the events
 * to a ResourceSax handler and keeping the list that handler collects. The two-argument form can
 * switch the handler into its setReplace mode before parsing. Any parse failure is printed and
 * leaves the list empty, so the result reflects only a parse that ran to completion.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jp.co.pelvalix.egl.stuff.rac.util.StringVector;

/**
 * Httpプロトコル、XMl、のPROPFIND要求時やコマンドを実行した結果の情報を解析します。
 * もとになるデータは<br>XML形式を解析し、<br>要求は多くのFilePropertyのファクトリ情報
 *
 */
public class HttpPropFindAnalyzer {

    private URL mURL;
    private int mResourceType;
    private StringVector mHeader;
    private List mPropList;
    private InputStream mInput;

    /**
     *
     * @param ins ｘｍｌストリームの情報
     */
    public HttpPropFindAnalyzer(InputStream ins) throws FileNotFoundException {
        mInput = ins;
        // Parsing runs inside the constructor and reads the stream through, so the result is ready
        // as soon as construction returns.
        _analyze(false);
    }

    public HttpPropFindAnalyzer(InputStream ins, boolean reflesh) throws FileNotFoundException {
        mInput = ins;
        _analyze(reflesh);
    }


    //保持しているXML情報を解析
    private void _analyze(boolean reflesh) {
        // Set before parsing, so a failure part-way through still leaves an empty list rather than
        // null.
        mPropList = new ArrayList();
        try {
            SAXParserFactory parserfact = SAXParserFactory.newInstance();
            try {
                //外部エンティティは読み込まない（未対応のパーサではそのまま解析する）
                parserfact.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parserfact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parserfact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (Exception ignore) {
            }
            SAXParser parser = parserfact.newSAXParser();
            ResourceSax resSax = new ResourceSax();
            if (reflesh) {
                resSax.setReplace();
            }
            // The handler's collected list replaces the empty one only after a parse that
            // completes without an exception.
            parser.parse(mInput, resSax);
            mPropList = resSax.getPropList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List getFilePropertyList() {
        return mPropList;
    }

}
