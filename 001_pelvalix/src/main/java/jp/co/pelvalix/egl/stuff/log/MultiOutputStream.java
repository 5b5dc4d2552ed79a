/*
 * Fans each write, flush and close out to every registered stream in the order they were appended.
 * The registry is an array replaced wholesale on each change rather than edited in place.
 */
package jp.co.pelvalix.egl.stuff.log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 複数のOuputStreamに一定のルールに従って書き込みを行う
 * マルチプレクサ・クラスです。
 * この場合のルールは単純に、アペンドされた順番に各ストリームへ書き込みを
 * 行うことを示します。
 */
public class MultiOutputStream extends OutputStream {

    /** 適用される出力ストリームリスト */
    private OutputStream[] mStreamList = new OutputStream[0]; // Noneスタートを明示

    /**
     * 出力ストリームを対象リストに追加します。
     * @param newOut 追加されるバイナリ出力ストリーム
     */
    public void appendOutputStraem(OutputStream newOut)
    {
        // Copies into an array one longer and puts the new stream last; appending the same stream
        // twice makes it receive every write twice.
        final OutputStream[] tempList = mStreamList;
        mStreamList = new OutputStream[tempList.length + 1];
        for (int i = 0; i < tempList.length; i++)
        {
            mStreamList[i] = tempList[i];
        }

        mStreamList[tempList.length] = newOut;
    }

    /**
     * 出力ストリームを対象リストから削除します。
     * @param target 削除されるバイナリ出力ストリーム
     */
    public void removeOutputStream(OutputStream target)
    {
        List streamList = new ArrayList(Arrays.asList(mStreamList));
        // Removes only the first element equal to target and does nothing if it is absent.
        streamList.remove(target);
        mStreamList =
            (OutputStream[]) streamList.toArray(new OutputStream[0]);
    }

    /**
     * 出力ストリームの管理対象をすべて解除します。
     */
    public void clearOutputStream()
    {
        // Streams are only dropped, not closed.
        mStreamList = new OutputStream[0];
    }

    /**
     * リストに登録されているストリームすべてを閉じます。
     * @see OutputStream#close()
     */
    public void close() throws IOException {
        // An exception from one stream ends the loop, so streams after it are not closed.
        for (int i = 0; i < mStreamList.length; i++)
        {
            mStreamList[i].close();
        }
    }

    /**
     * リストに登録されているストリームすべてでflushを行います。
     * @see OutputStream#flush()
     */
    public void flush() throws IOException {
        for (int i = 0; i < mStreamList.length; i++)
        {
            mStreamList[i].flush();
        }

    }


    /**
     * リストに登録されているストリームすべてに書き込みを行います。
     * @see OutputStream#write(byte[], int, int)
     */
    public void write(byte[] b, int off, int len) throws IOException {

        // Every stream gets the same bytes; if one throws, later streams miss this write while
        // earlier ones already have it.
        for (int i = 0; i < mStreamList.length; i++)
        {
            mStreamList[i].write(b, off, len);
        }
    }

    /**
     * リストに登録されているストリームすべてに書き込みを行います。
     * @see OutputStream#write(byte[])
     */
    public void write(byte[] b) throws IOException {
        for (int i = 0; i < mStreamList.length; i++)
        {
            mStreamList[i].write(b);
        }
    }

    /**
     * リストに登録されているストリームすべてに書き込みを行います。
     * @see OutputStream#write(int)
     */
    public void write(int b) throws IOException {
        for (int i = 0; i < mStreamList.length; i++)
        {
            mStreamList[i].write(b);
        }
    }

}
