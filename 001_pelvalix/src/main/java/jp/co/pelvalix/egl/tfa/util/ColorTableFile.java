/*
 * Reads, merges and writes a colour-swap table of numbered in/out colour pairs. The constructor
 * loads the Properties that ParamFile.loadFile returns for the path FileUtil.convertExtension
 * derives from baseFile. It keeps each SpotIn/SpotOut pair whose in-name
 * ColorNameUtil.isProcessColor and isAll both reject, and numbers the kept pairs 1, 2, 3 without
 * gaps. The merge methods append pairs whose in-colour is not already present, continuing the
 * numbering from mSpotCount, and flush writes the count followed by every pair. mSpotCount and
 * each SpotColor's mNumber must stay in step, because lookups by pair number parse mNumber.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egl.util.ColorNameUtil;
import jp.co.pelvalix.egl.util.FileUtil;

/**
 * ColorTableFileを表現するクラスです。
 */
public class ColorTableFile {

//    コンストラクタ.
    public ColorTableFile(File baseFile) throws IOException {
        Properties properties = ParamFile.loadFile(getCtblFile(baseFile));
        try {
            // The first and last characters are dropped before parsing, so a stored "3" with its
            // quotes yields 3; a missing key gives NullPointerException, which the catch turns
            // into an IOException.
            String spotCountName = (String) properties.remove(KEY_SPOT_COUNT);
            String spotCountValue = spotCountName.substring(1, spotCountName.length() - 1);
            int spotCount = Integer.parseInt(spotCountValue);
            int no = 1;
            for (int i = 1; i <= spotCount; i++) {
                String spotNumber = String.valueOf(i);
                String spotInKey = KEY_SPOT_IN + spotNumber;
                String spotOutKey = KEY_SPOT_OUT + spotNumber;
                String spotInValue = properties.getProperty(spotInKey);
                String spotOutValue = properties.getProperty(spotOutKey);

                // Only the stripped name is tested, but the SpotColor keeps the raw value with its
                // wrapping characters.
                String spotInName = spotInValue.substring(1, spotInValue.length() - 1);
                /* プロセスカラーの定義およびKOUSUIの全抜き版のCtblへのマージを防ぐための処理 */
                if (ColorNameUtil.isProcessColor(spotInName) || ColorNameUtil.isAll(spotInName)) {
                    continue;
                }
                // Numbers by kept pairs, not by i: with three pairs where pair 2 is skipped, pairs
                // 1 and 3 become 1 and 2, and mSpotCount ends at 2.
                SpotColor spotColor = new SpotColor(String.valueOf(no), spotInValue, spotOutValue);
                mSpotColorList.add(spotColor);
                mSpotCount = no;
                no++;
            }
        } catch (Exception e) {
            // Any failure, such as a missing SpotIn key or a bad count, is reported as an
            // IOException naming the file, so callers see one exception type.
            e.printStackTrace();
            throw new IOException("Can't read ColorTableFile. " + e.getMessage() + ". File=" + baseFile);
        }
    }

    /**
     * カラー名をKOUSUI形式から変換する
     **/
    public void removeCollonAllColor () {
       // Rewrites both names in place; because SpotColor equality uses mSpotIn, converting before
       // or after a merge changes which pairs count as duplicates.
       Iterator it = mSpotColorList.iterator();
       while (it.hasNext()) {
          SpotColor spotColor = (SpotColor)it.next();
          spotColor.mSpotIn = ColorNameUtil.convertColorNameFromKOUSUI(spotColor.mSpotIn);
          spotColor.mSpotOut = ColorNameUtil.convertColorNameFromKOUSUI(spotColor.mSpotOut);
       }
    }

    /**
     *
     * 拡張子が.ctblのファイルを返します。
     *
     * @param baseFile 変換可能なFileオブジェクト
     * @return 拡張子が.ctblのファイル
     */
    private File getCtblFile(File baseFile) {
        return FileUtil.convertExtension(baseFile, CTBL_FILE_EXTENSION);
    }

//    色替え元/先カラーのペア数を返します。
    public int getSpotCount() {
        return mSpotCount;
    }

//    色替え元カラーの色名をペア番号を指定して返します。
    public String getSpotIn(int index) {
        SpotColor spotColor = getSpotColorByNumber(index);
        if(spotColor != null) {
            return spotColor.mSpotIn;
        }
        return null;
    }

//    色替え先カラーの色名をペア番号を指定して返します。
    public String getSpotOut(int index) {
        SpotColor spotColor = getSpotColorByNumber(index);
        if(spotColor != null) {
            return spotColor.mSpotOut;
        }
        return null;
    }

//    ペア番号に一致するCtblSpotColor情報を返します。
    private SpotColor getSpotColorByNumber(int index) {
        SpotColor spotColor = null;
        for(Iterator it = mSpotColorList.iterator(); it.hasNext();) {
            SpotColor color = (SpotColor)it.next();
            // Parses mNumber on every comparison; returns null when no pair has that number.
            int number = Integer.parseInt(color.mNumber);
            if(number == index) {
                spotColor = color;
                break;
            }
        }
        return spotColor;
    }

//    このCtblFileに、別のCtblFileをマージします。既に存在するCtblSpotColor情報はマージされません。
    public void mergeCtblFile(File baseFile) throws IOException {
        // Loads the other file through the constructor, so its read errors propagate as
        // IOException.
        mergeCtblFile(new ColorTableFile(baseFile));
    }

    /**
     * TextDataクラスが保持するColorTableを入れる配列
     * このCtblFileに、別のCtblFileをマージします。既に存在するCtblSpotColor情報はマージされません。
     *
     * @param targetCtblFile マージ対象のcolorTable
     */
    public void mergeTextDataCtblFile(List targetCtblFile){
       if(targetCtblFile == null) return;
           String spotIn = null;
           String spotOut = null;
           int no = 0;
           /* TextDatatableのMergeはlistへの追加で実行 */
            for(Iterator it = targetCtblFile.iterator(); it.hasNext(); ) {
                 String[] temp = (String[])it.next();
                 // Entries whose array length is not 2 are skipped; an element that is not a
                 // String[] throws ClassCastException.
                 if(temp.length == 2){
                     spotIn = temp[0];
                     spotOut = temp[1];
                     no++;
                     int number = mSpotCount + 1;
                     SpotColor spotColor = new SpotColor(String.valueOf(number), spotIn, spotOut);
                     // A duplicate is a pair with the same in-colour name, whatever its
                     // out-colour; duplicates are dropped, so the existing pair's out-colour wins.
                     if(!mSpotColorList.contains(spotColor)) {
                         mSpotCount++;
                         spotColor.mNumber = String.valueOf(mSpotCount);
                         mSpotColorList.add(spotColor);
                     }
                 }
        }
    }

//    マージ対象のCTBLを指定します。
    public void mergeCtblFile(ColorTableFile targetCtblFile) {
        for(Iterator it = targetCtblFile.mSpotColorList.iterator(); it.hasNext();) {
            SpotColor spotColor = (SpotColor)it.next();
            // The target's SpotColor instances are added to this list, not copied, so renumbering
            // them also changes their mNumber in the target.
            if(!mSpotColorList.contains(spotColor)) {
                mSpotCount = mSpotCount + 1;
                spotColor.mNumber = String.valueOf(mSpotCount);
                mSpotColorList.add(spotColor);
            }
        }
    }

//    このCtblFileをファイルに反映します。
    public void flush(File ctblFile) throws IOException {
        BufferedWriter writer = null;
        try {
            FileUtil.createFile(ctblFile);
            writer = new BufferedWriter(new FileWriter(ctblFile));
            // The count line comes first, then each pair as SpotIn then SpotOut, in list order;
            // SpotIn values get a space after the colon, SpotOut values do not.
            writer.write(format(KEY_SPOT_COUNT, String.valueOf(mSpotCount)));
            writer.newLine();
            for(Iterator it = mSpotColorList.iterator(); it.hasNext();) {
                SpotColor spotColor = (SpotColor)it.next();
                writer.write(format(KEY_SPOT_IN + spotColor.mNumber, " " + spotColor.mSpotIn));
                writer.newLine();
                writer.write(format(KEY_SPOT_OUT + spotColor.mNumber, spotColor.mSpotOut));
                writer.newLine();
            }
            writer.close();
        }finally {
            // Closes the writer when an exception left it open; closing an already closed
            // BufferedWriter has no effect, so the normal path is unaffected.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignore) {
                }
            }
            writer = null;
        }
    }

    // helper methods section

    private String format(String key, String value) {
        // Produces key:value with nothing in between, for example **SpotOut2:Red.
        StringBuffer stringFormat = new StringBuffer();
        stringFormat.append(key);
        stringFormat.append(":");
        stringFormat.append(value);
        return stringFormat.toString();
    }

 // internal class
    private class SpotColor {
        SpotColor(String spotNum, String spotIn, String spotOut) {
            mNumber = spotNum;
            mSpotIn = spotIn;
            mSpotOut = spotOut;
        }

        /**
         * Equality ignores the number and the out-colour; the merge methods' contains checks
         * depend on this.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SpotColor)) {
                return false;
            }

            SpotColor spotColor = (SpotColor) object;
            return mSpotIn.equals(spotColor.mSpotIn);
        }

//        色替え元/先カラーのペア番号(1から始まる連番)
        private String mNumber = null;
//        ・(変更前)色替え元カラーの色名
        private String mSpotIn = null;
//        ・(変更後)色替え先カラーの色名
        private String mSpotOut = null;
    }

 // definition section

    /**
     *CtblFileの拡張子.
     */
    public static final String CTBL_FILE_EXTENSION = ".ctbl";

    private static final String KEY_SPOT_COUNT = "**SpotCount";

    private static final String KEY_SPOT_IN = "**SpotIn";

    private static final String KEY_SPOT_OUT = "**SpotOut";

    // member variables section
//    TFAファイルのTBLフォーマットの色替え元/先カラーのペア数
    private int mSpotCount = 0;
//    色替え元/先カラー設定の情報を持つ SpotColor のListです。
    private List mSpotColorList = new ArrayList();
}
