/*
 * Wraps one event log file. parse reads it into an RlxEventLog, and getEventFileInfo then copies
 * the events of one level into EventInfoContainer records. parse must run first; before it, or
 * when the file is missing or fails to parse, the getters return an empty array.
 */
package jp.co.pelvalix.egl.capi.event;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.pia.rlx.eventlog.RlxEventLog;

/**
 * イベントログファイルのラッパークラス
 * 
 */
public class EventLogFile {

    private File mEventFile = null;
    private RlxEventLog mRlxEventLog = null;

    /**
     * コンストラクタの初期化
     */
    public EventLogFile(File pEventFile) {

        mEventFile = pEventFile;
    }

    /**
     * パースします。<br>
     */
    public void parse() {

        try {
            if (mEventFile != null && mEventFile.exists()) {
                // A failure leaves the previous model in place and only prints the stack trace.
                mRlxEventLog = new RlxEventLog(mEventFile);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * エラーイベント情報を取得します。<br>
     * 
     * @return エラーイベント情報
     */
    public EventInfoContainer[] getErrorEventFileInfo() {

        return this.getEventFileInfo("Error");
    }

    /**
     * 指定されたレベルのイベント情報を取得します。<br>
     * 
     * @return 指定されたレベルのイベント情報
     */
    public EventInfoContainer[] getEventFileInfo(String pLevel) {

        EventInfoContainer[] result = new EventInfoContainer[] {};
        try {
            if (mRlxEventLog != null) {
                RlxEvent[] events = mRlxEventLog.getEvent();
                EventInfoContainer info = null;
                List list = new ArrayList();
                for (int index = 0; index < events.length; index++) {
                    // Levels match case-insensitively, and each record stores pLevel as passed
                    // rather than the event's own spelling.
                    if (events[index].getLevel().compareToIgnoreCase(pLevel) != 0) {
                        continue;
                    }
                    info = new EventInfoContainer();
                    info.setFileName(mEventFile.getName());
                    info.setID(events[index].getID());
                    info.setDateTime(events[index].getDateTime());
                    info.setLevel(pLevel);
                    info.setCode(events[index].getEventBody().getCodeAsString());
                    list.add(info);
                }
                // The array is assigned only after the loop, so an exception on any event, such as
                // a null level, returns an empty array instead of a partial one.
                result = (EventInfoContainer[])list.toArray(new EventInfoContainer[] {});

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
