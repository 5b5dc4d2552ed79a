/*
 * Finds and selects event log files whose names have the form Event<8 digits>-<6 digits>.xml, the
 * digits being a yyyyMMdd date and an HHmmss time. The digits are fixed width, so sorting the
 * names also sorts them by time, and the list methods rely on that. The public helpers convert
 * between a millisecond time, such a file name, its date-time part and its date or time half. The
 * selection methods combine these helpers to pick the files of one day, the files after a time, or
 * the files from an ID's day onward. getInstance hands out one shared instance.
 */
package jp.co.pelvalix.egl.capi.event;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * イベントログフォルダ内のファイルフィルタです。<br>
 * 
 */
public class EventFileFilter {

    public static final String CLASS_NAME = "EventFileFilter";

    private static EventFileFilter mEventFileFilter = null;
    /**
     * The format is shared across threads and SimpleDateFormat keeps parse state, so
     * toLongEventDate locks on it.
     */
    private static final SimpleDateFormat EVENTLOG_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * コンストラクタの初期化
     */
    private EventFileFilter() {
    }

    /**
     * 指定されたファイル名から日付部分を取得します。
     * 
     * @param fileName 日付部分を抜き出すファイル名
     * @return {@code yyyyMMdd-HHmmss}の形式の文字列
     */
    public String eductionDate(String fileName) {
        String mark = "Event";
        // Takes the text between "Event" and ".xml", the yyyyMMdd-HHmmss part. Callers pass names
        // that have passed isEventLog or that came from getNewFileName; a name without ".xml"
        // makes substring throw StringIndexOutOfBoundsException.
        return fileName.substring(fileName.indexOf(mark) + mark.length(), fileName.indexOf(".xml"));
    }

    /**
     * イベントログフォルダ内のイベントログファイルのみを取得します。
     * 
     * @param logFolder 対象ログファイル格納フォルダ
     */
    public String[] getEventLogFileList(File logFolder) {
        // Returns null if logFolder is not a readable directory. The names are sorted, so they
        // come in time order.
        String[] names = logFolder.list(new FilenameFilter() {
            public boolean accept(File pDir, String pName) {
                return isEventLog(pName);
            }
        });
        if (names != null) {
            Arrays.sort(names);
        }
        return names;
    }

    /**
     * 引数の2日付の間と一致するイベントログファイル名称のリストを取得します。
     * 
     * @param logFolder 対象ログファイル格納フォルダ
     * @param from 開始日付
     * @param end 終了日付
     * @return 引数の2日付と一致するイベントログファイル名
     */
    public String[] getEventLogFileList(File logFolder, long from, long end) {
        List list = new ArrayList();

        String fromFileName = this.getNewFileName(from);
        String endFileName = this.getNewFileName(end);
        String[] temps = getEventLogFileList(logFolder);
        if (temps != null) {
            for (int index = 0; index < temps.length; index++) {
                String logName = temps[index];
                // A name is kept when its date equals the date of from and its date-time is not
                // after end; the time of day in from is ignored. For example, from at 09:00 and
                // end at 18:00 on the same day keep that day's files up to 18:00, including any
                // stamped before 09:00.
                if (this.isValidateRange(fromFileName, endFileName, logName)) {
                    list.add(logName);
                }
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    /**
     * 引数の時刻以降の値で最も近い小さい値のイベントログ名、及びそれ以降のイベントログ名称のリストを取得します。
     * 
     * @param logFolder 対象ログファイル格納フォルダ
     * @param reference 基準時刻
     * @return 引数の基準時間以上のイベントログ名
     */
    public String[] getEventLogFileList(File logFolder, long reference) {
        List list = new ArrayList();
        String nearFile = null;
        String[] temps = getEventLogFileList(logFolder);
        if (temps != null) {
            for (int index = 0; index < temps.length; index++) {
                String log = temps[index];
                // Files at or before reference are held back and only the newest of them is kept,
                // so the result starts with the newest file not after reference. For example, with
                // files at t1 < t2 < t3 and reference between t2 and t3, the result is [t2, t3];
                // if every file is at or before reference, only the last one is returned.
                if (this.isValidateAfterTime(reference, this.getLongFromFileName(log))) {
                    if (nearFile != null) {
                        list.add(nearFile);
                        nearFile = null;
                    }
                    list.add(log);
                } else {
                    nearFile = log;
                }
            }
            if (nearFile != null) {
                list.add(nearFile);
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    /**
     * 引数のイベントID以降の値で最も近い小さい値のログ名、及びそれ以降のイベントログ名称のリストを取得します。
     * 
     * @param logFolder 対象ログファイル格納フォルダ
     * @param reference 基準イベントID
     * @return 引数の基準時間以上のイベントログ名
     */
    public String[] getEventLogFileList(File logFolder, String reference) {
        List list = new ArrayList();
        String nearFile = null;
        // reference must have a hyphen after its first character, or substring throws; the text
        // between them is compared with characters 7 to 12 of each file name, the yyMMdd digits of
        // its date.
        String from = reference.substring(1, reference.indexOf('-'));
        String[] temps = getEventLogFileList(logFolder);
        if (temps != null) {
            for (int index = 0; index < temps.length; index++) {
                String log = temps[index];
                // The comparison is by day, so the files from that day onward are taken, plus the
                // newest earlier file, as in the long overload.
                if (0 >= from.compareTo(log.substring(7, 13))) {
                    if (nearFile != null) {
                        list.add(nearFile);
                        nearFile = null;
                    }
                    list.add(log);
                } else {
                    nearFile = log;
                }
            }
            if (nearFile != null) {
                list.add(nearFile);
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    /**
     * 指定したフォルダ中の最も新しく更新されたファイル名を取得します。<br>
     * もし、存在しなければ、現在時刻に基づき編集された文字列を返します。
     * 
     * @return ファイル存在:最新のファイル名、ファイル無し:現在時刻表記ファイル名
     */
    public String getFileName(File logFolder, long time, boolean dayFilter) {
        // Returns the newest event log from the same day as time or, when there is none, the name
        // built from time itself.
        String without = this.getNewFileName(time);
        return this.getLatestDateFileName(logFolder, without, dayFilter);
    }

    /**
     * 最新の更新日付のファイル名を取得します。<br>
     * 
     * @param defaultName デフォルトファイル名
     * @return 最新日付表記ファイル名
     */
    private String getLatestDateFileName(File logFolder, String defaultName,
        final boolean isDayFilter) {
        FileFilter filter = null;
        File[] files = logFolder.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                String fileName = pathname.getName();
                boolean result = isEventLog(fileName);
                // With isDayFilter set, only files dated today by the current clock are listed,
                // and that day can differ from the day of the time passed to getFileName.
                if (result && isDayFilter) {
                    result = removeTime(eductionDate(fileName)).equals(
                        removeTime(eductionDate(getNewFileName(new Date().getTime()))));
                }
                return result;
            }
        });
        String result = defaultName;
        if (files != null && files.length > 0) {
            // Sorted by name, the last entry is the newest.
            Arrays.sort(files);
            result = files[files.length - 1].getName();
            // Even the newest file is replaced by defaultName if its date differs from the
            // default's date, so a name from another day is never returned.
            if (!this.removeTime(this.eductionDate(result)).equals(
                this.removeTime(this.eductionDate(defaultName)))) {
                result = defaultName;
            }
        }
        return result;
    }

    /**
     * システム時刻をイベントログファイル名形式に変換します。<br>
     * 
     * @return イベントログファイル名形式
     */
    public String getNewFileName(long time) {

        Date tDate = new Date(time);
        // Uses the default time zone, so the same millisecond value can give different names on
        // machines set to different zones.
        return createEventLogFileName(new SimpleDateFormat("yyyyMMdd").format(tDate),
            new SimpleDateFormat("HHmmss").format(tDate));
    }

    /**
     * 引数のファイルが、イベントログとして該当するかを調べます。<br>
     * 
     * @param target イベントログ判定対象
     * @return 判定結果
     */
    public boolean isEventLog(String target) {
        if (target == null) {
            return false;
        }
        // matches() tests the whole name, so extra text before or after the pattern rejects it.
        Pattern pattern = Pattern.compile("(Event)([0-9]{8})-([0-9]{6})(.xml)");
        Matcher matcher = pattern.matcher(target);
        boolean result = matcher.matches();
        return result;
    }

    /**
     * 日付時刻表記から、時刻部分を削除します。<br>
     * ("-")が存在しない場合、以下の操作を行わず、引数をそのまま返します。
     * 
     * @param target 日付時刻表記文字列
     * @return 日付部分文字列
     */
    public String removeTime(String target) {
        String result = target;
        int index = -1;
        // Splits at the first hyphen: for yyyyMMdd-HHmmss, removeTime gives the yyyyMMdd part and
        // removeDate gives the HHmmss part.
        if ((index = target.indexOf("-")) != -1) {
            result = target.substring(0, index);
        }
        return result;
    }

    /**
     * 日付時刻表記から、日付部分を削除します。<br>
     * ("-")が存在しない場合、以下の操作を行わず、引数をそのまま返します。
     * 
     * @param target 日付時刻表記文字列
     * @return 時刻部分文字列
     */
    public String removeDate(String target) {
        String result = target;
        int index = -1;
        if ((index = target.indexOf("-")) != -1) {
            result = target.substring(index + 1);
        }
        return result;
    }

    /**
     * イベントログファイル名称を作成して返します。
     * 
     * @param day yyyyMMdd形式の日付
     * @param time HHmmss形式の時刻
     * @return イベントログファイル名
     */
    private String createEventLogFileName(String day, String time) {
        return new StringBuffer().append("Event").append(day).append("-").append(time).append(".xml").toString();
    }

    /**
     * 基準時間に対して範囲内にあるかを判定します。<br>
     * 
     * @param startTime イベントログファイル名形式の開始時刻
     * @param endTime イベントログファイル名形式の終了時刻
     * @param targetTime イベントログファイル名形式の判定対象時刻
     * @return 判定結果
     */
    private boolean isValidateRange(String startTime, String endTime, String targetTime) {
        boolean result = true;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");

            String regulatedStart = removeTime(eductionDate(startTime));
            String regulatedTarget = eductionDate(targetTime);

            long dateEnd, dateTarget;
            String regulatedEnd = eductionDate(endTime);
            // If a parse throws, the warning is logged and result keeps its initial true, so the
            // name is included.
            dateEnd = dateFormat.parse(regulatedEnd).getTime();

            dateTarget = dateFormat.parse(regulatedTarget).getTime();

            result = regulatedStart.equals(removeTime(regulatedTarget));
            result &= (dateTarget <= dateEnd);
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                new LogMessage("Failed eduction date.", "inValidateRange(String,String,String)",
                    CLASS_NAME));
        }
        return result;
    }

    /**
     * 指定された時刻以降であるかを判定します。
     * 
     * @param fileTime 基準時刻
     * @param targetTime 判定対象時刻
     * @return 判定対象時刻が基準時刻より後であればtrue
     */
    private boolean isValidateAfterTime(long fileTime, long targetTime) {
        boolean result = false;
        try {
            // The test is strictly later, so a file stamped exactly at the reference time does not
            // count as after it.
            result = fileTime < targetTime;
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                new LogMessage("Failed compare time.", "isValidateAfterTime(long,long)",
                    CLASS_NAME));
        }
        return result;
    }

    /**
     * イベントログ名称からロングの時刻を取得します。<br>
     * 
     * @param targetName 時刻を取得するログファイル名
     * @return ロング形式時刻
     */
    public long getLongFromFileName(String targetName) {
        long result = 0;
        if (!this.isEventLog(targetName)) {
            return result;
        }
        String dateString = this.eductionDate(targetName);
        // Rejoins the two halves without the hyphen, giving yyyyMMddHHmmss for toLongEventDate;
        // names that are not event logs give 0.
        result = this.toLongEventDate(this.removeTime(dateString) + this.removeDate(dateString));
        return result;
    }

    /**
     * イベントログファイルで使用している日時表記(yyyyMMddHHmmss)から、ロング型数値に変換します。<br>
     * 変換できない場合は、0が返されます。
     * 
     * @param target イベント日時表記文字列
     * @return ロング型数値日時
     */
    public long toLongEventDate(String target) {
        long result = 0;
        Calendar cal = Calendar.getInstance();
        // Locked because the shared format is not thread-safe; a parse failure leaves result at 0.
        synchronized (EVENTLOG_FORMAT) {
            try {
                cal.setTime(EVENTLOG_FORMAT.parse(target));
                result = cal.getTimeInMillis();
            } catch (Exception e) {
                // エラー時は何もしない(result=0で返す)。
            }
        }
        return result;
    }

    /**
     * EventFileFilterを取得します。 <br>
     * 
     * @return eventFileFilter
     */
    public static synchronized EventFileFilter getInstance() {

        // Lazy creation is synchronized, so concurrent first calls share one instance.
        if (mEventFileFilter == null) {
            mEventFileFilter = new EventFileFilter();
        }

        return mEventFileFilter;
    }

}
