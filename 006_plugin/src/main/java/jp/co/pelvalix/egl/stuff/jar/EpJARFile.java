/*
 * Remembers a JAR path after checking that the file opens, then reopens it on each getManifest
 * call to read MANIFEST.MF and wrap it in an EpManifest.
 */
package jp.co.pelvalix.egl.stuff.jar;

import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * ＪＡＲファイル
 */
public class EpJARFile {

    private String mPath;

    /**
     * ＪＡＲファイルを開く
     *
     * @param path ＪＡＲファイル名
     * @exception IOException ＪＡＲファイルをオープンできない
     */
    public EpJARFile( String path ) throws IOException
    {
        mPath = path;
        // Opening and closing at once makes a bad path fail here with IOException, and no open
        // handle is kept between calls.
        new JarFile (path).close();
    }

    /**
     * マニフェストを取得する
     *
     * @return マニフェスト
     * @exception EpManifestIOException ＭＡＮＩＦＥＳＴ．ＭＦファイルを読めない
     * @exception EpManifestNotFoundException ＭＡＮＩＦＥＳＴ．ＭＦファイルが存在しない
     */
    public EpManifest getManifest( ) throws EpManifestIOException, EpManifestNotFoundException
    {
        Manifest mf;
        try {
            JarFile jar = new JarFile (mPath);
            try {
                mf = jar.getManifest ();
            } finally {
                jar.close ();
            }
        } catch ( IOException e ) {
            throw new EpManifestIOException (" MANIFEST.MF Read Error " + mPath);
        }
        // JarFile.getManifest returns null rather than throwing when the archive has no manifest,
        // so that case gets its own exception.
        if (mf == null) {
            throw new EpManifestNotFoundException (" MANIFEST.MF Not Found " + mPath);
        }
        return new EpManifest (mf);
    }
}
