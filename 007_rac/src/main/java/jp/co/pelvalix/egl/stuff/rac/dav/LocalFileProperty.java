package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;

public class LocalFileProperty implements FileProperty {

    private File          mLocalFile;
    private FileInputStream mInput;
    private boolean       mEnd;
    
    /**
     * Checks at construction that a file can be opened, so a missing file throws here and the caller drops the
     * property; a directory has no document to read.
     */
    public LocalFileProperty(File localFile) throws FileNotFoundException {
        mLocalFile = localFile;
        if (!localFile.isDirectory()) {
            FileInputStream probe = new FileInputStream(mLocalFile);
            try {
                probe.close();
            } catch (IOException e) {
            }
        }
    }
    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.FileProperty#getHref()
     */
    public URL getHref() {
        try {
            // A file that cannot be turned into a URL yields null rather than an exception.
            return mLocalFile.toURL(); 
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.FileProperty#isCollection()
     */
    public boolean isCollection() {
        return mLocalFile.isDirectory();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.FileProperty#getLastModifiedGMTDate()
     */
    public String getLastModifiedGMTDate() {
        return UtilDate.toGMTDate(mLocalFile.lastModified());
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.FileProperty#getLastModifiedTime()
     */
    public long getLastModifiedTime() {
        return mLocalFile.lastModified();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.FileProperty#getContentLength()
     */
    public long getContentLength() {
        return mLocalFile.length();
    }
    
    /**
     * Reads successive chunks from a stream opened on the first read; returns -1 at end of file.
     */
    public int readDocument(byte[] data) throws IOException {
        if (mInput == null && !mEnd && !mLocalFile.isDirectory())
            mInput = new FileInputStream(mLocalFile);
        if (mInput != null) {
            int n = mInput.read(data);
            if (n == -1) {
                mInput.close();
                mInput = null;
                mEnd = true;
            }
            return n;
        } else
            return -1;
    }
}
