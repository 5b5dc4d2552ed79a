/*
 * Serves file URLs by mapping the URL's path straight onto the local file system and packaging the
 * findings in a LocalProtocolReception. getResource compares the file's modification time with a
 * caller-given time to pick updated, unchanged or removed; requestProperties only tells existing
 * from removed. Both then gather properties through makeFileProperty, which walks directories to
 * the requested depth.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.ConnectException;
import jp.co.pelvalix.egl.stuff.rac.ProtocolException;
import jp.co.pelvalix.egl.stuff.rac.ProtocolService;
import jp.co.pelvalix.egl.stuff.rac.Reception;

/**
 * ローカルファイルの通信サービスクラス
 */
public class LocalProtocolService implements ProtocolService {

    private static final String PROTOCOL = "file";

    public LocalProtocolService() {
    }

    /**
     * 指定されたURLのプロトコルをサポートするか？
     * 
     * @param protocol プロトコル
     * @return <code>protocol</code> がサポートするプロトコルで
     *         あるなら<code>true</code>
     */
    public boolean supported(String protocol) {
        try {
            // A null protocol throws inside equalsIgnoreCase and is caught, so it counts as
            // unsupported.
            return protocol.equalsIgnoreCase(PROTOCOL);
        } catch (Exception e) {
            return false;
        }
    }

    public Reception getResource(URL url, long validTime) throws ConnectException, ProtocolException {
        // The URL's host is not used; getFile yields the path plus any query, and that whole text
        // becomes the file name.
        File localFile = new File(url.getFile());
        LocalProtocolReception reception = new LocalProtocolReception();
        if (localFile.exists()) {
            // Only a strictly newer file counts as updated: with validTime 1000, a lastModified of
            // 1000 gives UN_UPDATED_FILE and 1001 gives UPDATED_FILE.
            if (localFile.lastModified() > validTime) {
                reception.setResultMessage(LocalProtocolReception.UPDATED_FILE);
            } else {
                reception.setResultMessage(LocalProtocolReception.UN_UPDATED_FILE);
            }
        } else {
            reception.setResultMessage(LocalProtocolReception.REMOVED_FILE);
        }

        // Depth 0 records only this entry, even when it is a directory.
        makeFileProperty(localFile, reception, 0);
        return reception;
    }


    /*
      * (非 Javadoc)
      *
      * @see jp.co.pelvalix.egl.stuff.rac.ProtocolService#requestProperties(
      * java.net.URL, int)
      */
    public Reception requestProperties(URL localUrl, int depth) throws ConnectException, ProtocolException {
        LocalProtocolReception reception = new LocalProtocolReception();

        File localFile = new File(localUrl.getFile());
        if (localFile.exists()) {
            reception.setResultMessage(LocalProtocolReception.UPDATED_FILE);
        } else {
            reception.setResultMessage(LocalProtocolReception.REMOVED_FILE);
        }

        makeFileProperty(localFile, reception, depth);

        return reception;
    }

    private final void makeFileProperty(File lacalFile, LocalProtocolReception reception, int depth) {
        // Depth counts down one per level: 1 lists a directory and its direct children, while a
        // negative depth never reaches 0 and walks the whole tree.
        if (depth != 0 && lacalFile.isDirectory()) {
            File files[] = lacalFile.listFiles();
            // listFiles returns null when the directory cannot be listed; then only the directory
            // itself is recorded.
            if (files != null) {
                depth--;
                for (int i=0; i < files.length; i++) {
                    makeFileProperty(files[i], reception, depth);
                }
            }
        }
        // Children are added before their parent, so the requested entry comes last. A missing
        // plain file makes the LocalFileProperty constructor throw FileNotFoundException and is
        // skipped, so a removed file leaves the reception without properties.
        try {
            reception.addFileProperty(new LocalFileProperty(lacalFile));
        } catch (IOException e) {
            
        }
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.ProtocolService#getSupportProtocol()
     */
    public String[] getSupportProtocol() {
        return new String[] {PROTOCOL};
    }

}
