/*
 * Wraps a java.util.jar.Manifest and turns its named sections into a table from section name to
 * EpAttributes.
 */
package jp.co.pelvalix.egl.stuff.jar;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * ＪＡＲファイルのマニフェスト
 */
public class EpManifest {

    private Manifest mManifest;

    public EpManifest( Manifest manifest )
    {
        mManifest = manifest;
    }

    /**
     * マニフェストのエントリ（セクション）を取得する
     *
     * @return セクション名 → EpAttributes
     */
    public Hashtable getEntries( )
    {
        // A new table is built on every call, and it holds only the named sections, not the main
        // attributes.
        Hashtable entries = new Hashtable ();
        Iterator it = mManifest.getEntries ().entrySet ().iterator ();
        while (it.hasNext ()) {
            Map.Entry e = (Map.Entry) it.next ();
            entries.put (e.getKey (), new EpAttributes ((Attributes) e.getValue ()));
        }
        return entries;
    }
}
