/*
 * Represents one file line of a list file, using ListLine's key as the file path and its value as
 * a page range kept as text such as "3-7". setPageRange writes that text, and getPageRange parses
 * it back into a two-element int array, returning null when the text is absent or unusable.
 */
package jp.co.pelvalix.egl.tfa.file.list;

import java.util.StringTokenizer;

/**
 * <p>title: FileLine</p>
 * <p>Description: 書類行</p>
 */
public class FileLine extends ListLine {
    private static final char HYPHEN = '-';

    /**
     * コンストラクタ
     */
    public FileLine() {
        super();
    }
    /**
     * コンストラクタ
     * 
     * @param line リストファイルから読み出した１行分のデータ
     */
    public FileLine(String line) {
        super(line);
    }
    /**
     * 書類ファイルパス情報 設定
     * 
     * @param 　filePath ファイルパス
     */
    public void setFilePath(String filePath) {
        super.setKey(filePath);
    }
    /**
     * 書類ファイルパス情報 獲得
     * 
     * @return ファイルパス
     */
    public String getFilePath() {
        return super.getKey();
    }
    /**
     * ページ範囲 設定
     * 
     * @param start 開始ページ
     * @param end 終了ページ
     */
    public void setPageRange(int start, int end) {
        super.setValue(toString(start, end));
    }
    /**
     * ページ範囲 獲得
     * 
     * @return ページ範囲情報
     */
    //　２要素固定
    public int[] getPageRange() {
        return toIntArray(super.getValue());
    }
    /**
     * ページ範囲の文字表現を 獲得
     * 
     * @return ページ範囲の文字表現
     */
    private String toString(int start, int end) {
        // Private overload taking ints, separate from the inherited toString() that renders the
        // whole line; for (3, 7) it builds "3-7".
        StringBuffer buffer = new StringBuffer();
        buffer.append(start);
        buffer.append(FileLine.HYPHEN);
        buffer.append(end);
        return buffer.toString();
    }
    /**
     * 文字表現（ページ範囲）をintの配列 獲得
     * 
     * @return int配列
     */
    private int[] toIntArray(String value) {
        int[] range = null;

        if (value != null) {
            range = new int[2];
            // Only the first two tokens are read, so any third token, as in "1-2-3", is ignored
            // and the result is [1, 2].
            StringTokenizer token =
                new StringTokenizer(value, String.valueOf(FileLine.HYPHEN));

            for (int i = 0; i < range.length; ++i) {
                if (token.hasMoreTokens()) {
                    String element = token.nextToken();
                    if (element != null) {
                        try {
                            range[i] = Integer.parseInt(element);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            //　エラー後処理
                            range = null;
                            break;
                        }
                    }
                }
            }
            
            //　各ページ値0以下の場合もエラー処理
            if (range != null) {
                // Also catches a missing second part: "5" leaves range[1] at its initial 0, so the
                // result is null; "0-4" is rejected the same way.
                if (range[0] <= 0 || range[1] <= 0) {
                    //　エラー後処理
                    range = null;
                }
            }
        }
        return range;
    }
}
