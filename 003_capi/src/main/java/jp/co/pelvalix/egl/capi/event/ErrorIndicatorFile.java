/*
 * Reads the first line of ErrorIndicator.txt in a given folder and keeps it either as a numeric
 * confirmation time or as a confirmed error ID. The constructor reads the file once, and read can
 * be called again to refresh the values.
 */
package jp.co.pelvalix.egl.capi.event;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class ErrorIndicatorFile {

    public static final String ALLCLIENT_CONFIRM_FILENAME = "ErrorIndicator.txt";
    private long mComfirmDate = -1;
    private String mConfirmID = null;

    private File mOutDir = null;
    private File mIndicatorFile = null;

    public ErrorIndicatorFile(File pOutDir) {

        mOutDir = pOutDir;
        this.read();
    }

    /**
     * 対象ファイルから確認時刻または確認済みエラーIDを読み込みます。<br>
     * エラー及びファイルが存在しない場合は、変数の初期値が維持されます。<br>
     */
    public synchronized void read() {

        mIndicatorFile = new File(mOutDir, ErrorIndicatorFile.ALLCLIENT_CONFIRM_FILENAME);
        if (!mIndicatorFile.exists()) {
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(mIndicatorFile));
            String tmpDate = null;
            if ((tmpDate = reader.readLine()) != null) {
                // A line of only digits sets the time, and a line of the form e, six digits,
                // hyphen, five digits sets the ID. Any other text, a missing file, a read error,
                // or a number too large for a long leaves both fields at their previous values,
                // which start as -1 and null.
                if (tmpDate.matches("\\d+")) {
                    mComfirmDate = new Long(tmpDate).longValue();
                } else if (tmpDate.matches("e\\d{6}-\\d{5}")) {
                    mConfirmID = tmpDate;
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 確認時刻を返します。<br>
     *
     * @return 確認時刻
     */
    public long getConfirmDate() {

        return mComfirmDate;
    }

    /**
     * 確認済みエラーIDを返します。<br>
     *
     * @return 確認済みエラーID
     */
    public String getConfirmID() {
        return mConfirmID;
    }
}
