package jp.co.pelvalix.egl.stuff.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ログをキューに溜め、一定間隔でまとめてファイルに書き出すロガーです。
 */
public class QueuingLogger extends Logger {

	/** ログのキューを保持するリスト */
	private ArrayList mQueue = new ArrayList();
	/** mQueueの追加と入れ替えを排他するためのロックです。 */
	private final Object mQueueLock = new Object();
	/** ロガーが終了状態であることを格納します。 */
	private boolean isClosed = false;
	/** ログをファイルに吐き出すためのクラスです。 */
	private QueuingLogWriter mQueueLogWriter = null;

    /** 待機時間：10秒 */
    private static final long LOG_WRITE_INTERVAL = 10 * 1000;

    /**
     * ログを出力します。
     * @param level ログレベル。
     * @param logMessage ログの出力内容
     */
    protected synchronized void log(int level, LogMessage logMessage) {
        // Messages logged after close are silently dropped.
        if (!isClosed) {
           synchronized (mQueueLock) {
               mQueue.add(getLogFormatString(level, logMessage));
           }
        }
    }

    /**
    * コンストラクタ。
    * @param logLevel ログレベル
    * @param logFile ログファイル
    * @throws IllegalArgumentException 引数logFileがnullの場合
     * @throws IOException Loggerの作成に失敗した場合
    */
	public QueuingLogger(int logLevel, File logFile ) throws IllegalArgumentException, IOException {
		super(logLevel);

        if (logFile == null){
            //引数のエラー
            throw new IllegalArgumentException("LogFile is null.");
        }

       	mQueueLogWriter = new QueuingLogWriter(this, logFile);
		mQueueLogWriter.start();
	}

    /**
     * ログファイルの出力停止を行います。
     */
    public synchronized void close() {

        //ファイル書き込みを停止
        isClosed = true;

        // Interrupt wakes the writer from its sleep so it flushes the queue once more and exits;
        // join waits for that final write.
        synchronized (mQueueLogWriter) {
			try {
            	mQueueLogWriter.interrupt();
				mQueueLogWriter.join();
			} catch (InterruptedException e) {
				// 特にしない
			}
        }
    }

	/**
	 * レベル表記を付与したログ出力文字列を返します
	 * @param level 出力レベル
	 * @param logMessage ログメッセージ
	 * @return レベルを表すメッセージを前に付けたログ文字列
	 */
	protected String getLogFormatString(int level, LogMessage logMessage) {

	    return new StringBuffer().append("[").append(getLogLevelMeesage(level)).append("] ").append(logMessage.formatMessage()).toString();
	}

	/** キューに入っているログをファイルに出力するためのクラスです。 */
	static class QueuingLogWriter extends Thread {
		/** QueueのLogFileに書き出すためのWriterです。 */
		private BufferedWriter mWriter;
		/** 親クラスのオブジェクトです。 */
		private final QueuingLogger queuingLogger;

		/**
		 * コンストラクタ
		 * @param logger 親クラスのオブジェクト
		 * @param file ログファイル
		 * @throws IOException
		 */
		public QueuingLogWriter(QueuingLogger logger, File file ) throws IOException {
			queuingLogger = logger;
			mWriter = null;

			// ファイルが存在しない場合には作成する。
			if (!file.exists()){
                // ファイルの親ディレクトリが存在しない場合には作成する。
			    if (file.getParentFile() != null) file.getParentFile().mkdirs();

			    file.createNewFile();
			}
			//ログファイルを追記モードで開く
			try {
                mWriter = new BufferedWriter(new FileWriter(file.getAbsolutePath(), true));
            } catch (IOException exception) {
                throw exception;
            }
		}

		/**
		 * 一定間隔毎にログ出力を行います。
		 */
		public void run() {
			// isClosed is read without the logger's lock, so the exit can be seen late; interrupt
			// still ends the sleep.
			while(!queuingLogger.isClosed) {
				ArrayList messages = null;

				try {
					// Messages can sit in the queue up to 10 seconds before reaching the file.
					sleep(LOG_WRITE_INTERVAL);
				} catch (InterruptedException e) {
					// 割り込まれた場合はそのまま書き込みを行う
				}

				// Locks the same queue lock as log(), so no message is added during the swap.
				synchronized ( queuingLogger.mQueueLock ) {
					// ロガーのバッファを先行して退避
					messages = queuingLogger.mQueue;
					// 新しいバッファを割り当てる
					queuingLogger.mQueue = new ArrayList();
				}

				// ログバッファの書き込み
				writeLog(messages);
			}
			// close() can end the loop before its first pass or while it writes: write what is left
			writeLog(queuingLogger.mQueue);
            //ログファイルを閉じる
            close();
		}

		/**
		 * ログを出力します。
		 */
		private void writeLog(List messages) {
		    // ファイルに書き込み
            if (mWriter == null) {
                return;
            } else {
                // ログ出力時のタイムスタンプ出力用生成
                long currentTime = new Date().getTime();

                try {
                    ListIterator it = messages.listIterator();

                    while (it.hasNext()) {
                        mWriter.write((String) it.next());
                        mWriter.newLine();
                    }

                    // 出力日付を出力
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
                    // The batch timestamp is in GMT with US formatting, independent of the host
                    // locale and zone.
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String logFormattedTimeStamp =
                    	new StringBuffer().append("<")
                    		.append(sdf.format(new Date(currentTime)))
                    		.append(">").toString();
                    // One timestamp is written after each batch, even an empty one, marking the
                    // write time, not each message's time.
                    mWriter.write(logFormattedTimeStamp);
                    mWriter.newLine();
                    mWriter.flush();
                } catch (IOException e) {
                    // 書き込みエラー:ログ処理に失敗しましたが、処理を継続します。
                }
            }
		}

	    /**
	     * ログファイルを閉じる。
	     */
	    private void close() {
	        try {
	            mWriter.close();
	       } catch (IOException e) {
	            // 例外：例外発生しましたが処理継続
	        } catch (NullPointerException e) {
	           // ヌルで例外
	       } finally {
                // Nulling the writer makes any later writeLog return without output.
                mWriter = null;
            }
	    }
	}
}
