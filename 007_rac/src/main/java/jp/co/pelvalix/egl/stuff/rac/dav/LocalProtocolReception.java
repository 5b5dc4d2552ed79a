/*
 * Holds the outcome of a local-file request as one result code plus a list of file properties. The
 * service sets the code with setResultMessage and adds properties; callers then read the code
 * through the Reception status checks and walk the properties through the object returned by
 * getFileProperties. The three codes map onto those checks: updated is success, unchanged is
 * redirect, removed is client error, and a server error is never reported.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import jp.co.pelvalix.egl.stuff.rac.FileProperties;
import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.Reception;

/**
 * ローカルファイル通信の受信パケットクラス
 */
public class LocalProtocolReception implements Reception {

    /**
     * Result codes; the field's default value 0 equals UPDATED_FILE, so a reception whose code is
     * never set reports success.
     */
    public static final int UPDATED_FILE = 0;

    public static final int UN_UPDATED_FILE = 1;

    public static final int REMOVED_FILE = 2;

    /**
     * FileProperty リストのIterator
     */
    private FilePropertiesIterator mFileIterator;

    /**
     * 結果メッセージ
     */
    private int         mResultMessage;

    public LocalProtocolReception() {
        // One iterator both collects added properties and is handed out by getFileProperties,
        // which returns this same object.
        mFileIterator = new FilePropertiesIterator();
    }

    /**
     * 結果メッセージを設定します。
     * @param resultMessage 結果メッセージ
     */
    public void setResultMessage(int resultMessage) {
        mResultMessage = resultMessage;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.Reception#isSuccessed()
     */
    public boolean isSuccessed() {
        return mResultMessage == UPDATED_FILE;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.Reception#isRedirected()
     */
    public boolean isRedirected() {
        return mResultMessage == UN_UPDATED_FILE;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.Reception#isClientError()
     */
    public boolean isClientError() {
        return mResultMessage == REMOVED_FILE;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.Reception#isServerError()
     */
    public boolean isServerError() {
        // Local access has no server side, so this check is always false.
        return false;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.Reception#hasFileProperties()
     */
    public boolean hasFileProperties() {
        return mFileIterator.hasNextFileProperty();
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egl.stuff.rac.Reception#getFileProperties()
     */
    public FileProperties getFileProperties() {
        return mFileIterator;
    }

    /**
     * ファイル情報を追加します。
     *
     * @param property ファイル情報
     */
    public void addFileProperty(FileProperty property) {
        mFileIterator.addFileProperty(property);
    }

}
