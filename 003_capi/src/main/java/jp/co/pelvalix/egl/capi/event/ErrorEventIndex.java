/*
 * Keeps an in-memory list of error events, each pairing an event ID with an event log file name
 * and an error code, and mirrors it to ErrorEventIndex.xml in a given folder. The constructor only
 * makes sure the folder exists and starts with an empty list. load replaces the list with the
 * file's contents and store writes the whole list back, so callers must load before reading
 * existing entries and store after changes to keep them. Lookups build maps and sorted arrays from
 * the current list on each call, so nothing is cached between calls.
 */
package jp.co.pelvalix.egl.capi.event;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.pia.rlx.erroreventindex.RlxErrorEvent;
import jp.co.pelvalix.pia.rlx.erroreventindex.RlxErrorEventIndex;

import org.xml.sax.SAXException;

/**
 * ErrorEventIndex.xmlにアクセスするクラスです。
 * 
 */
public class ErrorEventIndex {

    /** ErrorEventIndex.xmlのファイル名 */
    private static final String FILE_NAME = "ErrorEventIndex.xml";
    /** ErrorEventIndex.xmlのXML宣言 */
    private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    /** ErrorEventIndex.xmlのファイル */
    private File mErrorEventIndexFile;
    /** ErrorEventIndex.xmlのオブジェクト */
    private RlxErrorEventIndex mErrorEventIndex;

    /**
     * コンストラクタ
     * 
     * @param inFolder ErrorEventIndex.xmlを保持するフォルダ
     * @throws IOException 入出力エラー
     * @throws IllegalArgumentException 引数がnullの時
     */
    public ErrorEventIndex(File inFolder) throws IOException {
        if (null == inFolder) {
            throw new IllegalArgumentException("inFile is null");
        }
        if (!inFolder.isDirectory()) {
            // When the path is not a directory, it must not exist and mkdirs must succeed; an
            // existing plain file with that name, or a failed creation, raises IOException.
            if (inFolder.exists() || !inFolder.mkdirs()) {
                throw new IOException(new StringBuffer().append("failed to make folder : ").append(
                    inFolder.getPath()).toString());
            }
        }
        mErrorEventIndexFile = new File(inFolder, FILE_NAME);
        mErrorEventIndex = new RlxErrorEventIndex();
    }

    /**
     * ErrorEventIndex.xmlから全てのErrorEventIDの文字列の配列を取得します。
     * 
     * @return 全てのErrorEventIDの文字列の配列
     */
    public String[] getAllErrorEventIDs() {
        // Returns the IDs in list order, including duplicates if the same ID was appended twice;
        // an empty list gives a zero-length array.
        int numberOfErrorEventIDs = mErrorEventIndex.sizeErrorEvent();
        String[] allErrorEventIDs = new String[numberOfErrorEventIDs];
        for (int index = 0; index < numberOfErrorEventIDs; ++index) {
            RlxErrorEvent errorEvent = mErrorEventIndex.getErrorEvent(index);
            allErrorEventIDs[index] = errorEvent.getEventID();
        }
        return allErrorEventIDs;
    }

    /**
     * 引数のErrorEventIDから、対応するイベントログファイルのファイル名を取得します。 該当するファイル名がない場合は{@code null}が返ります。
     * 
     * @param inEventID １つのErrorEventID
     * @return 取得したイベントログファイルのファイル名
     */
    public String getEventLogFile(String inEventID) {
        if (null == inEventID) {
            throw new IllegalArgumentException("inEventID is null");
        }
        // Delegates with a one-element array, so an unknown ID yields null.
        return (String)getEventLogFiles(new String[] { inEventID })[0];
    }

    /**
     * 引数のErrorEventIDを保持する配列から、ErrorEventIndex.xmlから対応する イベントログファイルのファイル名を配列に格納して返します。<p>
     * 戻り値の配列の順番 = 引数の配列の順番
     * 
     * @param inEventIDs イベントログファイルのファイル名を取得したいErrorEventIDの配列
     * @return イベントログファイルのファイル名を保持する配列
     */
    public String[] getEventLogFiles(String[] inEventIDs) {
        if (null == inEventIDs) {
            throw new IllegalArgumentException("inEventIDs is null");
        }
        Map eventIDMap = new HashMap();
        Map eventLogFileMap = getEventLogFileMap();
        // Both ID sets are sorted so that one forward pass can pair equal IDs: on a match both
        // indexes advance, otherwise the index pointing at the smaller ID advances. For example,
        // the arguments {e2, e9, e1} against the stored entries {e1→A, e2→B} sort to [e1, e2, e9]
        // and [e1, e2]; e1 and e2 match, and then the stored side runs out.
        String[] eventIDs = getSortedEventIDsFromArgument(inEventIDs);
        int argLength = eventIDs.length;
        String[] uniqueIDs = getSortedEventIDsFromProperty();
        int uniqueLength = uniqueIDs.length;
        for (int index1 = 0, index2 = 0; index1 < argLength && index2 < uniqueLength;) {
            int result = eventIDs[index1].compareTo(uniqueIDs[index2]);
            if (0 == result) {
                String eventLogFile = (String)eventLogFileMap.get(eventIDs[index1]);
                eventIDMap.put(eventIDs[index1], eventLogFile);
                ++index1;
                ++index2;
            } else if (0 < result) {
                ++index2;
            } else {
                ++index1;
            }
        }
        String[] eventLogFiles = new String[argLength];
        for (int index = 0; index < argLength; ++index) {
            // Results are read back in the order of the caller's original array, not the sorted
            // copy, so position i answers inEventIDs[i]; the example gives [B, null, A], and a
            // repeated argument gets the same file at each of its positions.
            eventLogFiles[index] = (String)eventIDMap.get(inEventIDs[index]);
        }
        return eventLogFiles;
    }

    /**
     * ErrorEventIndex.xmlから、イベントログファイル名をキーとし、そのイベントログファイルにおける 各ErrorEventIDの文字列の配列を値とするマップを取得します。
     * 
     * @return イベントログファイル名をキーとし、各ErrorEventIDの文字列の配列を値とするマップ
     */
    public Map getEventIDsMap() {
        Map eventLogFileMap = new HashMap();
        int numberOfErrorEventIDs = mErrorEventIndex.sizeErrorEvent();
        for (int index = 0; index < numberOfErrorEventIDs; ++index) {
            RlxErrorEvent errorEvent = mErrorEventIndex.getErrorEvent(index);
            String eventID = errorEvent.getEventID();
            String logFile = errorEvent.getEventLogFile();
            // Groups the IDs by log file in list order; a null log file name becomes a null key.
            List eventIDs = (List)eventLogFileMap.get(logFile);
            if (null == eventIDs) {
                eventIDs = new ArrayList();
            }
            eventIDs.add(eventID);
            eventLogFileMap.put(logFile, eventIDs);
        }
        for (Iterator it = eventLogFileMap.keySet().iterator(); it.hasNext();) {
            String logFile = (String)it.next();
            List eventIDs = (List)eventLogFileMap.get(logFile);
            // Only existing keys are overwritten, which is not a structural change, so replacing
            // each List with a String[] while iterating the key set does not fail; callers receive
            // arrays, not lists.
            eventLogFileMap.put(logFile, eventIDs.toArray(new String[0]));
        }
        return eventLogFileMap;
    }

    /**
     * 引数で受け取ったErrorEventIDの文字列、イベントログファイルのファイル名、 エラーコードの文字列を持つエラーイベントインデックスを追加します。
     * 
     * @param inEventID ErrorEventID
     * @param inEventLogFile イベントログファイル
     * @param inErrorCode エラーコード
     */
    public void appendErrorEvent(String inEventID, String inEventLogFile, String inErrorCode) {
        if (null == inEventID || null == inEventLogFile || null == inErrorCode) {
            throw new IllegalArgumentException("contains null argument(s)");
        }
        RlxErrorEvent errorEvent = new RlxErrorEvent();
        errorEvent.setEventID(inEventID);
        errorEvent.setEventLogFile(inEventLogFile);
        errorEvent.setErrorCode(inErrorCode);
        // Appends without checking for an existing entry with the same ID.
        mErrorEventIndex.addErrorEvent(errorEvent);
    }

    /**
     * 引数で受け取ったErrorEventIDの文字列をErrorEventID群から 見つけて、そのErrorEventIDを削除します。
     * 
     * @param inEventID ErrorEventID
     * @throws IllegalArgumentException 引数がnullの時
     */
    public void removeErrorEvent(String inEventID) {
        if (null == inEventID) {
            throw new IllegalArgumentException("inEventID is null");
        }
        removeErrorEvents(new String[] { inEventID });
    }

    /**
     * 引数で受け取ったErrorEventIDの配列に含まれている文字列と一致するErrorEventIDを削除します。
     * 
     * @param inEventIDs 配列に格納された複数のErrorEventID
     */
    public void removeErrorEvents(String[] inEventIDs) {
        if (null == inEventIDs) {
            throw new IllegalArgumentException("inEventIDs is null");
        }
        // The stored events keep their append or file order, so each is looked up among the
        // arguments; one stored entry is removed per matching argument.
        List eventIDs = new ArrayList(Arrays.asList(inEventIDs));
        // Walks from the end so that removing index2 does not shift the entries still to be
        // visited, and stops once every argument has been consumed. For example, stored [a, b, a]
        // with the argument [a] removes only the last a, leaving [a, b].
        for (int index2 = mErrorEventIndex.sizeErrorEvent() - 1; 0 <= index2 && !eventIDs.isEmpty(); --index2) {
            if (eventIDs.remove(mErrorEventIndex.getErrorEvent(index2).getEventID())) {
                mErrorEventIndex.removeErrorEvent(index2);
            }
        }
    }

    /**
     * 保持している全てのErrorEventを削除して、{@code ErrorEventIndex.xml}の情報を空にします。
     */
    public void removeAllErrorEvents() {
        // Affects only the in-memory list until store is called.
        mErrorEventIndex.clearErrorEvent();
    }

    /**
     * {@code ErrorEventIndex.xml}を読み込みます。
     * 
     * @throws ParserConfigurationException XMLパース失敗
     * @throws IOException 入出力エラー
     * @throws SAXException xmlファイルの内容に誤り
     * @throws IllegalStateException ParseTextElementに失敗
     */
    public void load() throws ParserConfigurationException, IOException, SAXException {
        // Builds a new object from the file and discards any unsaved in-memory changes; if parsing
        // throws, the assignment does not happen and the previous list stays.
        mErrorEventIndex = new RlxErrorEventIndex(mErrorEventIndexFile);
    }

    /**
     * {@code ErrorEventIndex.xml}を保存します。
     * 
     * @throws IOException 入出力エラー
     */
    public void store() throws IOException {
        File wFolder = mErrorEventIndexFile.getParentFile();
        // The folder is not created here; the constructor makes it, so this throws
        // FileNotFoundException only if the folder was removed since then.
        if (!wFolder.exists()) {
            throw new FileNotFoundException(new StringBuffer().append("not found folder : ").append(
                wFolder.getAbsolutePath()).toString());
        }
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
            mErrorEventIndexFile), "UTF-8"));
        // The declaration is written before makeTextElement adds the element markup, and the
        // stream uses UTF-8 to match the encoding it names.
        writer.write(XML_DECLARATION);
        mErrorEventIndex.makeTextElement(writer);
        writer.flush();
        writer.close();
    }

    /**
     * {@code ErrorEventIndex.xml}からキーをErrorEventID、値をイベントログファイルとする {@code Map}を作成します。
     * 
     * @return キーをErrorEventID、値をイベントログファイルとする{@code Map}
     */
    private Map getEventLogFileMap() {
        Map eventLogFileMap = new HashMap();
        int numberOfErrorEvents = mErrorEventIndex.sizeErrorEvent();
        for (int index = 0; index < numberOfErrorEvents; ++index) {
            RlxErrorEvent errorEvent = mErrorEventIndex.getErrorEvent(index);
            // If an ID occurs more than once, the file of the later entry overwrites the earlier
            // one.
            eventLogFileMap.put(errorEvent.getEventID(), errorEvent.getEventLogFile());
        }
        return eventLogFileMap;
    }

    /**
     * 引数のErrorEventIDの配列を辞書順にソートした新しく配列を返します。
     * 
     * @param inEventIDs 未加工の引数のErrorEventIDの配列
     * @return ErrorEventIDの配列のコピーをソート済みにしたErrorEventIDの配列
     */
    private String[] getSortedEventIDsFromArgument(String[] inEventIDs) {
        int argLength = inEventIDs.length;
        String[] eventIDs = new String[argLength];
        // Sorts a copy so the caller's array keeps its order for the final lookup; Arrays.sort
        // throws NullPointerException if any element is null.
        System.arraycopy(inEventIDs, 0, eventIDs, 0, argLength);
        Arrays.sort(eventIDs);
        return eventIDs;
    }

    /**
     * {@code ErrorEventIndex.xml}のErrorEventIDの配列を辞書順にソートした配列を返します。
     * 
     * @return ErrorEventIDをソートした配列
     */
    private String[] getSortedEventIDsFromProperty() {
        int uniqueLength = mErrorEventIndex.sizeErrorEvent();
        String[] uniqueIDs = new String[uniqueLength];
        for (int index = 0; index < uniqueLength; ++index) {
            uniqueIDs[index] = mErrorEventIndex.getErrorEvent(index).getEventID();
        }
        Arrays.sort(uniqueIDs);
        return uniqueIDs;
    }

    /**
     * ErrorEventIndex.xmlの最終更新日時をlong値で返します。
     * 
     * @return ErrorEventIndex.xmlの最終更新日時をlong値で返します
     */
    public long getLastModified(){
          // Returns 0 when the file does not exist, as File.lastModified does, and reflects the
          // file on disk rather than unsaved changes.
          return
          mErrorEventIndexFile.lastModified();
    }
}
