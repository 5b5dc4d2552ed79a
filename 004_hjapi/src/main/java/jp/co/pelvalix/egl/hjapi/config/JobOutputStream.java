package jp.co.pelvalix.egl.hjapi.config;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.pelvalix.egl.util.FileUtil;

 //-------------------------------------------------------------------------
/**
 *  一定サイズで出力ファイルを切り替えるフィルタクラス.
 *  (0.ファイルを指定します。1.サイズを指定します。2.作成数を指定します)
 *
 *  ログファイル用に作成したため、若干の変更をしている
 *
 */
public class JobOutputStream extends OutputStream implements java.io.FilenameFilter {

    /** 日時を連結するパターン*/    protected static final String sDateFormat = "yyMMdd'-'HHmmss";

    /** 最大書き込みサイズ(各ファイルのサイズ)*/    private int mMaxSize;
    /** 何世代保存するか(保存するファイル数)*/    private int mFileCount;

    /** ファイル出力ストリーム*/    private OutputStream mFileOut;
    /** フォルダ*/    private File mFolder;
    /** 固定部分のファイル名*/    private String mFileBody;
    /** 接尾辞*/    private String mFileSuffix;
    /** デフォルトの固定部分のファイル名*/    protected static final String sDefaultBody="FileAutoChangedOutputStream";

    /**
     * Bytes counted toward the current file; it starts from the existing length when an old file
     * is reused, so rotation accounts for earlier runs.
     */
    private long mWroteSize = 0;

        //-------------------------------------------------------------------------
        /**
         * コンストラクタ(カレントフォルダにデフォルト値で作成する.)
         *
         */
                public JobOutputStream() throws IOException {

                // Defaults to 524288-byte files (512 KiB) and keeps ten generations in the current
                // folder.
                this(new File("."),sDefaultBody,"",524288,10);
        }

    //-------------------------------------------------------------------------
    /**
     * コンストラクタ
     * @param inFolder 出力フォルダ
     * @param inFileBody 出力ファイル名
     * @param inFileSuffix ファイルサフィックス
     * @param inMaxSize ファイル作成最大サイズ
     * @param inFileCount ファイル最大保存世代数
     */
        public JobOutputStream (File inFolder, String inFileBody, String inFileSuffix, int inMaxSize, int inFileCount) throws IOException {
        // A missing folder is created and used; an existing plain file makes its parent the folder
        // instead.
        if (!inFolder.isDirectory()) {
            if (!inFolder.exists()) {
                inFolder.mkdir();
                this.mFolder = inFolder;
            }else{
                this.mFolder = inFolder.getParentFile();
            }
        }else{
            this.mFolder = inFolder;
        }
        if (inFileBody == null || inFileBody.length() == 0) {
            this.mFileBody = sDefaultBody;
        }else{
            this.mFileBody = inFileBody;
        }
        if (inFileSuffix == null) {
            this.mFileSuffix = "";
        }else{
            this.mFileSuffix = inFileSuffix;
        }
        this.mMaxSize = inMaxSize;

        this.mFileCount = inFileCount;

        // ファイル書き込み不能の場合、何も出力しないストリームに差し替える
          try {
                      // Opens in append mode so a file picked by getCurrentFile keeps its earlier
                      // content, and the start marker is added after it; a closing tag left at its
                      // end is removed first.
                      File current = this.getCurrentFile();
                      this.stripEndTag(current);
                      this.mFileOut = new FileOutputStream(current.getAbsolutePath(), true);

                     String line = System.getProperty("line.separator");
                      // ログ開始を示す特定情報をはかせる
                     JobMessage mes = new JobMessage("Dummy","Dummy","xxxxxxxxxxxxxxxxxxxxxxxx Start Logging xxxxxxxxxxxxxxxxxxxxxxxx\r\n");
                    String openMessage = mes.makeTextDocument();

                    this.mFileOut.write(openMessage.getBytes());

            } catch (IOException e) {
                // The null stream is set before rethrowing so later calls do not fail on a null
                // field if the caller keeps the object.
                this.mFileOut=new NullOutputStream();
              throw e;

            }
    }

    //-------------------------------------------------------------------------
    /**
     * 現状のファイルを取得する
     * @return 現状のファイル
     */
    protected synchronized File getCurrentFile() {
        // The newest file whose name matches body and suffix is reused; on equal timestamps the
        // later one in the listing wins because of the <= test.
        File[] fs = this.mFolder.listFiles(this);
        if (fs == null || fs.length == 0) {
            return this.createNewFile();
        }
        File f=fs[0];
        long lastModified=0;
        for(int i=0; i<fs.length;i++){
            if(lastModified<=fs[i].lastModified()) {
                f=fs[i];
                lastModified=f.lastModified();
            }
        }

        // A file already at or above the maximum size is not reused, so a fresh file is started.
        if (f.length() >= mMaxSize) {
            return this.createNewFile();
        }
        this.mWroteSize = f.length();
        return f;
    }

    //-------------------------------------------------------------------------
    /**
     * 末尾の終了タグを取り除く
     * @param inFile 対象ファイル
     * @throws IOException
     */
    private void stripEndTag(File inFile) throws IOException {
        byte[] tag = "</JobLog>".getBytes();
        RandomAccessFile raf = new RandomAccessFile(inFile, "rw");
        try {
            long start = raf.length() - tag.length;
            if (start < 0) {
                return;
            }
            byte[] tail = new byte[tag.length];
            raf.seek(start);
            raf.readFully(tail);
            if (Arrays.equals(tail, tag)) {
                raf.setLength(start);
                this.mWroteSize = start;
            }
        } finally {
            raf.close();
        }
    }

    //-------------------------------------------------------------------------
    /**
     * 新規ファイルを作成する
     * @return 作成したファイル
     */
    protected File createNewFile() {
        // Old files are pruned before the new one is made, leaving room so the total stays within
        // the generation count.
        this.removeOldestFile();
        this.mWroteSize = 0;
        // The name carries the time only to the second, so a second rotation in the same second
        // takes the next second that no file has yet.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(sDateFormat, java.util.Locale.getDefault());
        long now = System.currentTimeMillis();
        File retFile;
        do {
            String time=formatter.format(new java.util.Date(now));
            retFile = new File(this.mFolder, mFileBody + time + mFileSuffix);
            now += 1000;
        } while (retFile.exists());

// XMLヘッダを書き込む（失敗は無視する）
try{
      // This stream has no append flag, so it truncates the file before the header is written.
      BufferedOutputStream bos
       = new BufferedOutputStream(new FileOutputStream(retFile));

        String HEADER  = "<?xml version=\"1.0\" encoding=\"SHIFT_JIS\"?>\r\n<JobLog>\r\n";
      byte[] buf = HEADER.getBytes();
      bos.write(buf, 0, buf.length);
      bos.flush();
      bos.close();

    } catch (Exception e2) {

    }

        return retFile;
    }

    //-------------------------------------------------------------------------
     /**
     * 最も古いファイルを削除する
     */
   protected synchronized void removeOldestFile() {
           File[] fs = this.mFolder.listFiles(this);
           if (fs == null || fs.length == 0) {
                   return;
        }

           // Deletes the oldest matching file until fewer than mFileCount are left; if a delete
           // fails and the count stays the same, the loop stops.
           for(int before = Integer.MAX_VALUE; fs.length >= mFileCount && fs.length < before; fs = this.mFolder.listFiles(this)) {
                 before = fs.length;
                 File f=fs[0];
                 long lastModified=Long.MAX_VALUE;
                 for(int i=0; i < fs.length; i++){
                     if(lastModified>  fs[i].lastModified()) {
                        f=fs[i];
                        lastModified=f.lastModified();
                     }
                 }
                   jp.co.pelvalix.egl.util.FileUtil.delete(f);
           }
     }

    //-------------------------------------------------------------------------
    /**
     * サイズの足し算をする。ファイルが満杯になった場合には、新規ファイルを作成する
     * @param inWroteBytes 加算するバイト数
     * @throws IOException
     */
    protected synchronized void addWriteCount(long inWroteBytes) throws IOException {
        // The count is checked after the write, so a file can grow past mMaxSize by up to one
        // write's length before rotation.
        this.mWroteSize += inWroteBytes;
        if (mWroteSize >= mMaxSize) {

        // ファイル書き込み不能の場合、何も出力しないストリームに差し替える
          try {
        this.mFileOut.write("</JobLog>".getBytes());
        this.mFileOut.close();
        // The end tag is written before the old stream is closed, so rotated files keep the
        // header, entries and closing JobLog element.
        this.mFileOut = new FileOutputStream(this.createNewFile(), true);

            } catch (IOException e) {
                this.mFileOut=new NullOutputStream();
              throw e;

            }
        }
    }


    //-------------------------------------------------------------------------
    /**
     * 親クラスのメソッドをオーバーライドする。
     *    一度に一つづつバイトを書き込む。
     *
     * @param inByte 書き込むバイト情報
     * @throws IOException
     */
        public void write(int inByte) throws IOException {
                this.mFileOut.write(inByte);
            this.addWriteCount(1);
    }

    //-------------------------------------------------------------------------
    /**
     * 親クラスのメソッドをオーバーライドする。
     *    選択したbyte配列をストリームに書き込む。<br>
     *    書き込むデータは off から始まる byte の配列 b 内の長さ len のデータ。
     *
     * @param inBuffer 書き込むバイト配列
     * @param inOffset 開始位置
     * @param inLength 読み込みバイト数
     * @throws IOException
     */
        public void write(byte[] inBuffer, int inOffset, int inLength) throws IOException {
            this.mFileOut.write(inBuffer, inOffset, inLength);

            this.addWriteCount(inLength);

    }

    //-------------------------------------------------------------------------
    /**
     * 親クラスのメソッドをオーバーライドする。
     *      書き込むデータは byte 配列 inBuffer 全体の長さ分のデータ。
     *
     * @throws IOException
     */
        public void write(byte[] inBuffer) throws IOException {
            this.mFileOut.write(inBuffer);
            this.addWriteCount(inBuffer.length);

    }

    //-------------------------------------------------------------------------
    /**
     * 終了タグを書き込み、ストリームを閉じる
     * @see java.io.OutputStream#close()
     */
        public void close() throws IOException {

      // Closing the wrapper also closes mFileOut, so the direct close after it is a second close
      // of the same stream.
      BufferedOutputStream newbos
       = new BufferedOutputStream(this.mFileOut);

                String ENDTAG = "</JobLog>";

              byte[] buf = ENDTAG.getBytes();
              newbos.write(buf, 0, buf.length);
              newbos.flush();
              newbos.close();
              this.mFileOut.close();
    }

    //-------------------------------------------------------------------------
    /**
     * flushさせる
     */
    public void flush() throws IOException {
        this.mFileOut.flush();
    }

    //-------------------------------------------------------------------------
    /**
     * マッチングさせる
     */
    public boolean accept(File inDir, String inName) {
        // Only names made here, the body, a yyMMdd-HHmmss time and the suffix, count as a
        // generation.
        int bodyLen = this.mFileBody.length();
        return inName.length() == bodyLen + 13 + this.mFileSuffix.length()
                && inName.startsWith(this.mFileBody) && inName.endsWith(this.mFileSuffix)
                && inName.substring(bodyLen, bodyLen + 13).matches("\\d{6}-\\d{6}");
    }

    //************************************************************************
    //                          Inner Class
    //************************************************************************
    //-------------------------------------------------------------------------
     /**
     * 何も出力しないストリーム
     *
     * ファイルに書き込めない場合の代わりとして用いる
     */
    class NullOutputStream extends OutputStream {

          /**
           * Stands in when the file cannot be opened; writes are dropped silently, so logging goes
           * on without output.
           */
          NullOutputStream()
            {
        }

            public void write(int inByte) throws IOException
        {
        }

    }

}
