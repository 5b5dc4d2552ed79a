package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

import jp.co.pelvalix.egl.util.FileUtil;

/**
 * 条件ファイル入出力クラス。<br>
 * <br>
 * 
 * 
 */
public class ParamFile{

    /**
     * The literal text "null" including its quotes; checkForm rejects any key or value equal to
     * it, ignoring case, so such an entry makes save fail.
     */
    private static final String NULL = "\"null\"";

    private static final String COAT = "\"";

    /**
     * Orders keys by their normalised form, so Size, " Size " and **Size: compare equal. When save
     * puts such keys into its TreeMap they collapse into one entry, and which value survives
     * depends on the iteration order of the Properties.
     */
    protected static class ParamComparator implements Comparator{

        /*
         * キーの書式（"**"と":"）を揃えてから比較する。
         */
        public int compare(Object o1, Object o2){
            String keyValue1 = convertKeyFormat(o1.toString());
            String keyValue2 = convertKeyFormat(o2.toString());
            return keyValue1.compareTo(keyValue2);
        }
    }

    /**
     * readFile appends this after every line, and load hands it to StringTokenizer as a set of
     * delimiter characters. Each character splits tokens and empty tokens are skipped, so blank
     * lines vanish.
     */
    private static final String SEPARATOR = System
            .getProperty("line.separator");

    /**
     * setParam ignores any line whose trimmed text does not begin with this prefix.
     */
    private static final String KEY_PREFIX = "**";

    private static final String KEY_SUFFIX = ":";

    /**
     * 指定した<br>
     * Propertiesの内容を、条件ファイルとして保存する。
     * @param filePath
     * @param prop
     * @throws IOException
     */
    public static void save(String filePath, Properties prop)
            throws IOException{
        // A null path is rejected here because new File(null) would throw NullPointerException
        // rather than IOException.
        if(filePath == null){
            throw new IOException("FilePath is null.");
        }
        save(new File(filePath), prop);
    }

    /**
     * 指定した<br>
     * Propertiesの内容を、条件ファイルとして保存する。
     * @param file
     * @param prop
     * @throws IOException
     */
    public static void save(File file, Properties prop) throws IOException{
        BufferedWriter writer = null;
        // A false result from FileUtil.createFile ends the call with IOException before any stream
        // is opened, so nothing is deleted in that case.
        boolean success = FileUtil.createFile(file);
        if(!success){
            throw new IOException("File NotFound. File=" + file);
        }
        try{
            writer = new BufferedWriter(new FileWriter(file));
            // The TreeMap gives a file order sorted by normalised key; e.g. B is written before
            // **C: because they are compared as **B: and **C:.
            Map map = new TreeMap(new ParamComparator());
            map.putAll(prop);
            Iterator itr = map.entrySet().iterator();
            while(itr.hasNext()){
                Map.Entry entry = (Map.Entry)itr.next();
                if(checkForm(entry)){
                    String key = convertKeyFormat((String)entry.getKey());
                    // Values are trimmed and quoted, except for the key **REC_DeviceIdString:
                    // (matched ignoring case), whose value keeps its surrounding spaces inside the
                    // quotes.
                    String value = convertValueFormat((String)entry.getValue(),
                            !(key.equalsIgnoreCase("**REC_DeviceIdString:")));
                    /*
                     * Value TrimをRECDeviceのみFalseにする
                     */
                    writer.write(key + " " + value);
                    writer.newLine();
                }else{
                    // This exception is thrown inside the try, so a format error also goes through
                    // the catch below, and one bad entry removes the whole partly written file.
                    throw new IOException(
                            "Failed to write. Format error. entry=" + entry);
                }
            }
            writer.close();
            // Clearing the reference after a successful close keeps the catch block from closing
            // the writer a second time.
            writer = null;
        }catch(Exception e){
            e.printStackTrace();
            try{
                if(writer != null){
                    writer.close();
                }
            }catch(IOException e1){
                System.gc();
            }
            // Any failure deletes the target file so that no partial condition file remains. It is
            // then rethrown as an IOException that carries only the original message, without the
            // cause.
            FileUtil.delete(file);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * 指定した<br>
     * Propertiesの内容を、条件ファイルとして保存する。
     * @param file
     * @param prop
     * @throws IOException
     */
    public static void save(File file, Properties prop, String charset)
            throws IOException{
        BufferedWriter writer = null;
        boolean success = FileUtil.createFile(file);
        if(!success){
            throw new IOException("File NotFound. File=" + file);
        }
        try{
            // An unsupported charset name raises an IOException inside the try, so the file that
            // was just created is deleted again.
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file), charset));
            Map map = new TreeMap(new ParamComparator());
            map.putAll(prop);
            Iterator itr = map.entrySet().iterator();
            while(itr.hasNext()){
                Map.Entry entry = (Map.Entry)itr.next();
                if(checkForm(entry)){
                    String key = convertKeyFormat((String)entry.getKey());
                    String value = convertValueFormat((String)entry.getValue(),
                            !(key.equalsIgnoreCase("**REC_DeviceIdString:")));
                    /*
                     * Value TrimをRECDeviceのみFalseにする
                     */
                    writer.write(new String((key + " " + value).getBytes(
                            charset), charset));
                    writer.newLine();
                }else{
                    throw new IOException(
                            "Failed to write. Format error. entry=" + entry);
                }
            }
            writer.close();
            writer = null;
        }catch(Exception e){
            e.printStackTrace();
            try{
                if(writer != null){
                    writer.close();
                }
            }catch(IOException e1){
                System.gc();
            }
            FileUtil.delete(file);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * 条件ファイルとして保存する際に、書式が間違っていないか。<br>
     * @param entry
     * @return
     */
    protected static boolean checkForm(Map.Entry entry){
        // Accepts an entry only if both key and value are non-null Strings and neither equals
        // "null" with its quotes, ignoring case. An empty key or value still passes.
        if(entry == null){
            return false;
        }
        if(entry.getKey() == null){
            return false;
        }
        if(!(entry.getKey() instanceof String)){
            return false;
        }
        if(((String)entry.getKey()).equalsIgnoreCase(NULL)){
            return false;
        }
        if(entry.getValue() == null){
            return false;
        }
        if(!(entry.getValue() instanceof String)){
            return false;
        }
        if(((String)entry.getValue()).equalsIgnoreCase(NULL)){
            return false;
        }
        return true;
    }

    /**
     * 値をトリムし、前後に"（ダブルコーテーション）を付ける。<br>
     * @param value
     * @return
     */
    private static String convertValueFormat(String value){
        // Same quoting as the two-argument overload, with trimming always on.
        String result = value.trim();
        if(!result.startsWith(COAT)){
            result = COAT + result;
        }
        if(!result.endsWith(COAT) || result.indexOf(COAT) == result.lastIndexOf(COAT)){
            result = result + COAT;
        }
        return result;
    }

    /**
     * 値の前後に"（ダブルコーテーション）を付ける。<br>
     * @param value
     * @param trimValue 値をトリムするか
     * @return
     */
    public static String convertValueFormat(String value,
            boolean trimValue){
        String result = value;
        // With trimValue false, leading and trailing spaces are kept and end up inside the added
        // quotes.
        if(trimValue){
            result = result.trim();
        }
        if(!result.startsWith(COAT)){
            result = COAT + result;
        }
        // The second test handles a value whose only quote is the one at its start. For example,
        // abc becomes "abc", "abc becomes "abc", and a lone quote, which already ends with a
        // quote, becomes two quotes.
        if(!result.endsWith(COAT) || result.indexOf(COAT) == result.lastIndexOf(COAT)){
            result = result + COAT;
        }
        return result;
    }

    /**
     * 条件ファイルとして保存する際に、キーの末尾に":、文頭に"**"を足す。<br>
     * @param key
     * @return
     */
    protected static String convertKeyFormat(String key){
        // Trims, then adds ** and : only where they are missing; e.g. Size and **Size both give
        // **Size:, and **Size: is returned unchanged.
        String result = key.trim();
        if(!result.startsWith(KEY_PREFIX)){
            result = KEY_PREFIX + result;
        }
        if(!result.endsWith(KEY_SUFFIX)){
            result = result + KEY_SUFFIX;
        }
        return result;
    }

    /**
     * 指定した条件ファイルの内容をデータとして読み込み、<br>
     * 実際に使えるように、Properties形式にして返す。
     * @param filePath
     * @return
     */
    public static Properties load(String filePath){
        // A null path yields an empty Properties rather than an exception, unlike save.
        if(filePath == null){
            return new Properties();
        }
        return load(new File(filePath));
    }

    /**
     * 指定した条件ファイルの内容をデータとして読み込み、<br>
     * 実際に使えるように、Properties形式にして返す。
     * @param file
     * @return
     */
    public static Properties load(File file){
        Properties prop = new Properties();
        /* 一行ごとにバッファリング */
        String string = readFile(file);
        /* コメントの除去 */
        string = removeCommentMessage(string);
        /* 一行ごとに区切る */
        StringTokenizer token = new StringTokenizer(string, SEPARATOR);
        while(token.hasMoreTokens()){
            /* データの格納 */
            setParam(prop, token.nextToken());
        }
        return prop;
    }

    /**
     * コメントメッセージの除去を行う<br>
     * @param str
     */
    private static String removeCommentMessage(String str){
        StringBuffer buf = new StringBuffer(str);
        while(true){
            int lineIndex = buf.indexOf("//");
            int areaIndex = buf.indexOf("/*");
            int index1 = buf.indexOf("\"");
            int index2 = -1;
            if(index1 != -1){
                // index2 is relative to the character after the opening quote, so the absolute
                // closing position is index1 + 1 + index2, as computed below.
                index2 = buf.substring(index1 + 1).indexOf("\"");
            }

            // A quote without a partner protects nothing, so markers after an unmatched quote are
            // treated as comments.
            if(index1 != -1 && index2 != -1 && (index1 <= lineIndex || lineIndex == -1)
                    && (index1 <= areaIndex || areaIndex == -1)){
                // コーテーション内の処理スキップ
                int index3 = index1 + 1 + index2;
                String rest = buf.substring(index3 + 1);
                buf.delete(index3 + 1, buf.length());
                buf.append(removeCommentMessage(rest));
                break;
            }else if(lineIndex != -1 && areaIndex != -1){
                /*
                 * どちらもが存在している場合
                 */
                if(lineIndex < areaIndex){
                    /*
                     * コメント行のほうが早い場合
                     */
                    buf = removeLineComment(buf.toString());
                }else if(lineIndex > areaIndex){
                    /*
                     * コメント範囲指定のほうが早い場合
                     */
                    buf = removeAreaComment(buf.toString());
                }
            }else if(lineIndex != -1 && areaIndex == -1){
                /*
                 * これ以降コメント範囲指定が存在しない場合
                 */
                buf = removeLineComment(buf.toString());
            }else if(lineIndex == -1 && areaIndex != -1){
                /*
                 * これ以降コメント行が存在しない場合
                 * 
                 */
                buf = removeAreaComment(buf.toString());
            }else if(lineIndex == -1 && areaIndex == -1){
                /*
                 * これ以降コメント行とコメント範囲が存在しない場合
                 * 終了
                 */
                break;
            }
        }
        return buf.toString();
    }

    /**
     * コメント範囲の除去を行う。<br>
     * 
     * @param inString
     *            コメント以降の入力文字列
     */
    private static StringBuffer removeAreaComment(String inString){
        StringBuffer buf = new StringBuffer(inString);
        /*
         * コメント文字以降を除去
         */
        int start = buf.indexOf("/*");
        int end = buf.indexOf("*/");
        if(end != -1){
            buf.delete(start, end + 2);
        }else{
            buf.delete(start, buf.length());
        }
        return buf;
    }

    /**
     * コメント行の除去を行う。<br>
     * 
     * @param inString
     *            コメント以降の入力文字列
     */
    private static StringBuffer removeLineComment(String inString){
        StringBuffer buf = new StringBuffer(inString);
        /*
         * コメント文字以降を除去
         */
        int start = buf.indexOf("//");
        // Deletion stops before the next line separator, so the line break survives and the next
        // line stays separate; on the last line it runs to the end.
        if(buf.indexOf(SEPARATOR, start) == -1){
            buf.delete(start, buf.length());
        }else{
            buf.delete(start, buf.indexOf(SEPARATOR, start));
        }
        return buf;
    }

    /**
     * 改行単位で、ファイルの読み込みを行う。<br>
     * 
     * @param toRead
     * @return
     */
    private static String readFile(File toRead){
        StringBuffer content = new StringBuffer();
        BufferedReader reader = null;
        try{
            // The file is decoded as MS932 whatever the platform. Lines are rejoined with
            // SEPARATOR, so the original line endings are normalised.
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(toRead), "MS932"));
            while(true){
                String line = reader.readLine();
                if(line == null){
                    break;
                }
                content.append(line);
                content.append(SEPARATOR);
            }
            reader.close();
            reader = null;
        }catch(IOException e){
            e.printStackTrace();
        }

        return content.toString();
    }
    
    /**
     * １数値格納<br>
     * 
     * @param prop
     * @param string
     */
    private static void setParam(Properties prop, String string){
        // The trimmed line must start with ** and contain a colon. The key is everything before
        // the first colon, keeping ** but not the colon, and the value is the rest, quoted by
        // convertValueFormat. E.g. **Size: A4 stores key **Size with value "A4" in quotes, and a
        // later line with the same key overwrites it.
        try{
            if(prop == null){
                return;
            }
            if(string == null){
                return;
            }
            String temp = string.trim();
            if(temp.length() == 0){
                return;
            }
            if(!temp.startsWith(ParamFile.KEY_PREFIX)){
                return;
            }
            if(string.indexOf(ParamFile.KEY_SUFFIX) == -1){
                return;
            }
            // Key and value are cut from the untrimmed line, so any spaces before ** stay in the
            // key.
            String key = string.substring(0, string.indexOf(":"));
            // The trim exception is checked through convertKeyFormat(key), so this key, which
            // lacks the colon, still matches **REC_DeviceIdString:.
            prop.put(key, convertValueFormat(string.substring(string
                    .indexOf(":")
                    + ":".length()), !(convertKeyFormat(key).equalsIgnoreCase("**REC_DeviceIdString:"))));
            /*
             * Value TrimをRECDeviceのみFalseにする
             */
        }catch(Exception e){
            // An exception while parsing skips only this line, and loading continues with the next
            // one.
            e.printStackTrace();
        }
    }
    
    
    /**
     * 指定した条件ファイルの内容をデータとして読み込み、<br>
     * 実際に使えるように、Properties形式にして返す。<br>
     * コメントは行単位で除去する。
     * @param file
     * @return
     */
    public static Properties loadFile(File file){
        // Unlike load, this works on a list of lines, so a block comment is tracked across lines
        // by a flag rather than removed from one joined string.
        Properties prop = new Properties();
        List strList = readAllFile(file);
        List lineList = removeCommentMessage(strList);
        for(Iterator ite = lineList.iterator(); ite.hasNext();){
            String line = (String)ite.next();
            /* データの格納 */
            setParam(prop, line);
        }
        return prop;
    }

    /**
     * コメントメッセージの除去を行う<br>
     */
    private static List removeCommentMessage(List inParamList){
        // 1行づつ処理
        boolean isKome = false;
        List outParamList = new ArrayList();
        for(ListIterator ite = inParamList.listIterator(); ite.hasNext();){
            String str = (String)ite.next();
            int komeAreaStartIndex = str.indexOf("/*");
            int komeAreaEndIndex = str.indexOf("*/");
            int komeLineIndex = str.indexOf("//");

            int ww1 = str.indexOf("\"");
            int ww2 = -1;
            if(ww1 != -1){
                // ww2 is the absolute index of the closing quote. When there is none it equals
                // ww1, so getIndex never moves a marker for this line.
                ww2 = str.substring(ww1 + 1).indexOf("\"") + ww1 + 1;
            }

            int komeAreaStartIndex2 = getIndex(ww1, ww2, komeAreaStartIndex, str, "/*");
            int komeAreaEndIndex2 = getIndex(ww1, ww2, komeAreaEndIndex, str, "*/");
            int komeLineIndex2 = getIndex(ww1, ww2, komeLineIndex, str, "//");
            int komeAreaCloseIndex = komeAreaStartIndex2 == -1 ? -1 : str.indexOf("*/", komeAreaStartIndex2 + 2);

            if(komeAreaCloseIndex != -1 && (komeLineIndex2 == -1 || komeLineIndex2 > komeAreaStartIndex2)){
                /*
                 * 同じ行で閉じる場合、前と後ろをつないで処理し直す
                 */
                ite.set(str.substring(0, komeAreaStartIndex2) + str.substring(komeAreaCloseIndex + 2));
                ite.previous();
            }else if(komeAreaStartIndex2 != -1 && komeLineIndex2 != -1){
                /*
                 * 両方の場合 前の方のみを採用
                 */
                if(komeLineIndex2 < komeAreaStartIndex2){
                    /*
                     * 前を取り出す
                     */
                    String tStr = str.substring(0, komeLineIndex2);
                    // Empty prefixes are not added, so a line that starts with a comment leaves
                    // nothing behind.
                    if(tStr != null && !tStr.equals("")){
                        outParamList.add(tStr);
                    }
                }else if(komeLineIndex2 > komeAreaStartIndex2){
                    /*
                     * 前を取り出す
                     */
                    String tStr = str.substring(0, komeAreaStartIndex2);
                    if(tStr != null && !tStr.equals("")){
                        outParamList.add(tStr);
                    }
                    isKome = true;
                }
            }else if(komeAreaStartIndex2 != -1){
                /*
                 * 開始の場合前の方を取り出す
                 */
                String tStr = str.substring(0, komeAreaStartIndex2);
                if(tStr != null && !tStr.equals("")){
                    outParamList.add(tStr);
                }
                isKome = true;
            }else if(isKome && komeAreaEndIndex2 == -1){
                /*
                 * 継続中
                 */
                continue;
            }else if(isKome && komeAreaEndIndex2 != -1){
                /*
                 * 終了の場合、後ろを取り出す
                 */
                String tStr = str.substring(komeAreaEndIndex2 + 2, str.length());
                if(tStr != null && !tStr.equals("")){
                    outParamList.add(tStr);
                }
                isKome = false;
            }else if(komeLineIndex2 != -1){
                /*
                 * コメントが一行の場合
                 */
                String tStr = str.substring(0, komeLineIndex2);
                if(tStr != null && !tStr.equals("")){
                    outParamList.add(tStr);
                }
            }else{
                /*
                 * コメントがない
                 */
                outParamList.add(str);
            }
        }
        return outParamList;
    }

    /**
     * コメント記号の位置がコーテーション内にある場合、コーテーションの外側で探し直す。<br>
     */
    private static int getIndex(int ww1, int ww2, int index, String str, String mark){
        // A marker found inside the first quoted pair is searched for again after the closing
        // quote; -1 when it is not there.
        if(ww1 < index && index < ww2){
            index = str.indexOf(mark, ww2 + 1);
        }
        return index;
    }


    private static List readAllFile(File file)
    {
        // Returns the raw lines decoded as MS932, without separators. On IOException, the lines
        // read before the failure are returned.
        List dataList = new ArrayList();
        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), "MS932"));
            while(true){
                String tStr = reader.readLine();
                if(tStr == null){
                    break;
                }
                dataList.add(tStr);
            }
            reader.close();
            reader = null;
        }catch(IOException e){
            e.printStackTrace();
        }
        return dataList;
    }

}
