/*
 * Guesses which character encoding produced a URL-encoded string and decodes it that way.
 * getURLEncodeType first checks the whole string for JIS kanji escapes, then checks for %uXXXX and
 * fixed byte patterns after the first '%'. Only then does it scan every escaped byte to weigh
 * Shift_JIS, EUC-JP and UTF-8, falling back to EUC-JP. decode calls it once and branches on the
 * result: UTF-8 and UTF-16LE go to java.net.URLDecoder, while %uXXXX, Shift_JIS and EUC-JP escapes
 * are rebuilt by hand. JIS text is normalized, split into kanji runs by getNextSequenceRange and
 * decoded run by run; all methods are static and share no state.
 */
package jp.co.pelvalix.pia.util;

import java.awt.Point;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.pelvalix.egl.util.DakutenMixer;

/**
 * URLデーコード用ユーティリティクラス<br>
 */
public class URLDecorder {

    /** エンコードなし */
    public static final int TYPE_LETITBE = 0;
    /** %uXXXX形式のUnicodeエンコードパターン */
    public static final int TYPE_UNICODE = 1;
    /** Shift_JISエンコードパターン */
    public static final int TYPE_SHIFT_JIS = 2;
    /** UTF-8エンコードパターン */
    public static final int TYPE_UTF8 = 3;
    /** UTF-16LEエンコードパターン */
    public static final int TYPE_UTF16LE = 4;
    /** EUC-JPエンコードパターン */
    public static final int TYPE_EUCJP = 5;
    /** JIS7bitエンコードパターン */
    public static final int TYPE_JIS7 = 6;
    /** JIS8bitエンコードパターン */
    public static final int TYPE_JIS8 = 7;

    /**
     * URLエンコードされた文字列から元の文字列のタイプを取得する
     * @param str String
     * @return int
     * @throws UnsupportedEncodingException
     */
    public static int getURLEncodeType(String str)
            throws UnsupportedEncodingException {
        int index1 = str.indexOf('%');
        // With no '%' at all the string counts as plain text, and decode then only turns '+' into
        // spaces.
        if (index1 < 0) { return TYPE_LETITBE; }
        // Each piece is cut at the string's end.
        String s1 = str.substring(index1, Math.min(index1+3, str.length()));
        String s2 = str.substring(index1, Math.min(index1+6, str.length()));
        String s3 = str.substring(index1, Math.min(index1+9, str.length()));

        //JIS判定
        if (isJIS(str)) { return TYPE_JIS8; }
        // The regex checks from here down to the UTF-8 test use uppercase hex letters, so an
        // escape such as %e3 fails them and is settled by the byte scan below.
        if (s2.matches("%u[0-9A-F]{4}")) {
            return TYPE_UNICODE;
        }
        //0x00を含むのでUTF-16と仮定する。
        if (s1.matches("%00|%[7F]F")
             //0x80を含むにはUTF-16と仮定する。
             || s2.matches("%E0%80|%[0-7][0-9A-F]%[8A]0|%C[01]%[8A]0")
             || s3.matches("%[0-9A-DF][0-9A-F]%[8A]0%[8A]0")) {
            return TYPE_UTF16LE;
        }
        //先頭がFD/FEの場合、UTF-16LEかEUCと判断する。
        if (s1.matches("%F[DE]")) {
            // After %FD or %FE, a second byte of 0x80–0x8D, 0x90–0x9F or 0xA0 means UTF-16LE; any
            // other second byte, or none, means EUC-JP.
            if (s2.matches("%F[DE]%8[0-9A-D]|%F[DE]%9[0-9A-F]|%F[DE]%A0"))
            {
                return TYPE_UTF16LE;
            } else {
                return TYPE_EUCJP;
            }
        }
        //UTF-8の判定
        if (s3.matches("%E[0-9A-F]%[8A]0%[8A]0|%[CD][0-9A-F]%[8A]0")) {
            // Because s3 holds up to nine characters, the two-byte alternative matches only when
            // the string ends right after those two escapes.
            return TYPE_UTF8;
        }

        // Collects the two characters after every '%' into one hex string; for example "a%A4%A2b"
        // becomes "A4A2", so literal characters never reach the scan below.
        StringBuffer sb = new StringBuffer();
        int index2 = 0;
        int index3 = -1;
        while ((index3 = str.indexOf('%',index2)) >= 0) {
            String san = str.substring(index3, index3+3);
            if (san.matches("[^ ]")) {
                sb.append("40");
                index2 = index3+1;
            } else if (san.matches("%[0-9A-F]{2}")) {
                sb.append(san.substring(1));
                index2 = index3+3;
            } else {
                sb.append(san.substring(1));
                index2 = index3+3;
            }
        }
        String sb2 = sb.toString();
        int type = -1;
        int index4 = 0;
        int len2 = sb2.length();
        // Reads one byte (two hex characters) per pass while another pair follows, so the last
        // byte is only ever read as a trail byte; type stays -1 until some byte decides it.
        while (index4+2 < len2) {
            int b1 = Integer.parseInt(sb2.substring(index4, index4+2), 16);
            index4 += 2;
            if (b1 < 0) {
                break;
            //①１バイト目が８０以上の場合
            } else if (b1 >= 0x80) {
                //２バイト目が存在、及びASCII文字の場合
                int b2 = 0;
                // b2 is read only when a pair remains, otherwise it stays 0; an ASCII second byte
                // is skipped and the checks go on with b1 alone.
                if (index4 < sb2.length()
                    && (b2 = Integer.parseInt(sb2.substring(index4, index4+2), 16)) < 0x80) {
                    //２バイト目を飛ばす
                    index4 += 2;
                //②UTF-8かEUC-JPを判別する
                } else if (b1 >= 0xC2 && b1 < 0xF0 && b2 < 0xC0 ) {
                    //0xC2-0xDFの場合、UTF-8確定。一回処理を飛ばす。
                    if (b1 < 0xE0) {
                        type = TYPE_UTF8;
                        // A lead byte of 0xC2–0xDF with a trail below 0xC0 marks UTF-8; the trail
                        // is skipped and scanning goes on, since a later byte may still change
                        // type.
                        index4 += 2;
                        continue;
                    //0xE0-0xEFの場合、UTF-8の可能性がある。3バイト目に
                    //確認する
                    } else if (index4+2 < sb2.length()
                        && Integer.parseInt(""+sb2.charAt(index4+2), 16) >> 2 == 2) {
                        // The third byte's first hex digit shifted right by two equals 2 only for
                        // digits 8 to B, that is a continuation byte 0x80–0xBF; for E3 81 82, '8'
                        // gives 8 >> 2 = 2, so both trail bytes are skipped.
                        type = TYPE_UTF8;
                        index4 += 4;
                        continue;
                    }
                }
                //半角カナの判別
                if (b1 == 0x8E && b2 >= 0xA1 && b2 < 0xE0) {
                    // 0x8E followed by 0xA1–0xDF is EUC-JP half-width katakana; the trail byte is
                    // not skipped, so it is read next as a lead byte.
                    if (type == -1) {
                        type = TYPE_EUCJP;
                    }
                    if (type == TYPE_EUCJP) { continue; }
                }
                //その以外のコードはUTF8, EUC, SJISの可能性があるので、まだ判断途中
                //１バイト目が拡張バイトの場合、SJIS
                if (b1 < 0xA1) {
                    // Reached with a lead of 0x80–0xA0 that no branch above consumed; %82%A0 gives
                    // b1 0x82 and b2 0xA0 and returns here at once without reading later bytes.
                    return TYPE_SHIFT_JIS; //SJISに確定
                }
                //１バイト目が両バイトASCIIの場合
                if (b1 < 0xE0 && type == -1) {
                    //ひらがな・カタカナの範囲の場合
                    if ((b1 == 0xA4 && b2 < 0xF4
                         || b1 == 0xA5 && b2 < 0xF7)
                        && b2 >= 0xA1) {
                        //２バイト目を飛ばす
                        index4 += 2;
                        // EUC-JP hiragana (A4 A1–F3) and katakana (A5 A1–F6) pairs are also valid
                        // Shift_JIS pairs, so they are skipped with type left undecided; %A4%A2
                        // alone ends the loop with type -1.
                        continue;
                    //２バイト目が0xE0以上の場合、EUCJP
                    } else if (0xE0 <= b2) {
                        // Neither this branch nor the Shift_JIS one below skips b2, so it is
                        // reread as the next lead byte.
                        type = TYPE_EUCJP;
                        continue;
                    //SJIS
                    } else {
                        type = TYPE_SHIFT_JIS;
                        continue;
                    }
                } else {
                    //EUCと確定
                    type = TYPE_EUCJP;
                    // Reached for leads of 0xE0 and above, and for any lead from 0xA1 once type is
                    // set, which replaces an earlier UTF-8 or Shift_JIS guess with EUC-JP.
                    continue;
                }
            }
        }
        if (type != -1) { return type; }
        // Escapes that never decide the type, such as only EUC-JP kana pairs, default to EUC-JP.
        return TYPE_EUCJP; //EUCと推定
    }

    /**
     * URLエンコードされた文字列をデコードする
     * @param str String
     * @return String
     * @throws UnsupportedEncodingException
     */
    public static String decode(String str) throws UnsupportedEncodingException {
        // Detection sees the raw input before '+' becomes a space; every branch below reads from
        // the converted string.
        int type = getURLEncodeType(str);
        str = str.replace('+',' ');
        if (type == TYPE_LETITBE) return str;
        int i1 = -1;
        int i2 = 0;
        int str_count = str.length();
        // b holds one- or two-byte characters for the Shift_JIS/EUC-JP loop.
        byte[] b = new byte[2];
        StringBuffer sb = new StringBuffer();

        if (type == TYPE_UNICODE) {
            byte[] byte_unicode = new byte[2];
            while (true) {
                // Each %uXXXX becomes two bytes, high byte first, decoded as UTF-16 with no
                // byte-order mark, which Java reads as big-endian; %u3042 gives 0x30 0x42, U+3042.
                // Text between escapes is copied as is.
                while ((i1 = str.indexOf("%u", i2)) >= 0) {
                    sb.append(str.substring(i2, i1));
                    i2 = i1;
                    byte_unicode[0] = (byte) Integer.parseInt(str.substring(i2+2, i2+4), 16);
                    byte_unicode[1] = (byte) Integer.parseInt(str.substring(i2+4, i2+6), 16);
                    sb.append(new String(byte_unicode, 0, 2, "UTF-16"));
                    i2 += 6;
                }
                sb.append(str.substring(i2));
                break;
            }
        }
        int i3 = 0;
        int i4 = 0;
        if (type == TYPE_JIS8) {
            // Every kanji-in escape becomes %1B%24%40 and every return escape %1B%28%4A, the only
            // two forms getNextSequenceRange searches for; str_count is reset because the
            // replacements change the length.
            str = nomalizeJISSequence(str);
            str_count = str.length();
            i2 = 0;
            Point range = null;
            while (true) {
                range = getNextSequenceRange(str,  i2);
                if (range == null) {
                    // With no complete kanji run left, the rest from i2 on is decoded byte by
                    // byte, an unmatched escape included.
                    appendOtherJISString(sb, str, i2, str_count);
                    break;
                }
                //１－>２の英字部分をデコード
                appendOtherJISString(sb, str, i2, range.x);
                //日本語シーケンス部分をデコード
                sb.append(decordSequenceStr(str, range.x, range.y));
                i2 = range.y + 9;//[%1B%28%4A]9文字飛ばす
            }
        }
        String ncedingStr = null;
        if (type == TYPE_SHIFT_JIS || type == TYPE_EUCJP) {
            if (type == TYPE_SHIFT_JIS) {
                ncedingStr = "Shift_JIS";
            } else if (type == TYPE_EUCJP) {
                // The name goes to the String(byte[], ..., String) constructor, which throws
                // UnsupportedEncodingException for a name the runtime does not know.
                ncedingStr = "EUCJIS";
            }
            while (true) {
                while (true) {
                    if ((i1=str.indexOf("%",i2)) < 0) {
                        sb.append(str.substring(i2));
                        break;
                    }
                    sb.append(str.substring(i2, i1));
                    i3 = Integer.parseInt(str.substring(i1+1, i1+3), 16);
                    b[0] = (byte) i3;
                    // b[0] is a signed byte, so this holds just for 0x00–0x7F, a one-byte
                    // character taking three input characters.
                    if (b[0] >= 0 && b[0] < 0x80) {
                        i4 = 3;
                        sb.append(new String(b, 0, 1, ncedingStr));
                    } else if (str.charAt(i1+3) == '%') {
                        i3 = Integer.parseInt(str.substring(i1+4, i1+6),16);
                        b[1] = (byte)i3;
                        i4 = 6;
                        sb.append(new String(b, 0, 2, ncedingStr));
                    } else {
                         // A trail byte left unescaped, such as a Shift_JIS trail in 0x40–0x7E, is
                         // taken from the literal character; %83A yields bytes 0x83 0x41 and
                         // advances four characters.
                         b[1] = (byte) str.substring(i1+3, i1+4).charAt(0);
                         i4 = 4;
                        sb.append(new String(b, 0, 2, ncedingStr));
                    }
                    i2 = i1 + i4;
                }
                // The inner loop exits only when no '%' remains, so the outer loop returns on its
                // first pass.
                return sb.toString();
            }
        } else if (type == TYPE_UTF8) {
            // URLDecoder also turns '+' into a space, which the replace above has already done.
            return URLDecoder.decode(str,"UTF-8");
        } else if (type == TYPE_UTF16LE) {
            return URLDecoder.decode(str,"UTF-16LE");
        }
        // Reached by the %uXXXX and JIS paths, whose output was built in sb.
        return sb.toString();
    }

    /**
     * JISシーケンス以外の部分をデコードして追加する
     * @param sb
     * @param str
     * @param s start
     * @param e end
     * @throws UnsupportedEncodingException
     */
    private static void appendOtherJISString(StringBuffer sb, String str, int s, int e)
            throws UnsupportedEncodingException {
        // Each %xx is decoded alone through the JIS charset with literal text copied between; once
        // no '%' remains, everything after i2 is appended and the loop stops.
        byte[] b = null;
        int i1;
        int i2 = s;
        b = new byte[1];
        while (i2 < e) {
            if ((i1 = str.indexOf("%",i2)) < 0) {
                sb.append(str.substring(i2));
                break;
            }
            sb.append(str.substring(i2, i1));
            int i3 = Integer.parseInt(str.substring(i1+1, i1+3), 16);
            b[0] = (byte)i3;
            sb.append(new String(b, 0, 1, "JIS"));
            i2 = i1 + 3; //[%xx]ずらす
        }
        return;
    }

    /**
     * JISコード　URLデコード文字列 -> シーケンス付英字文字列
     * @param str
     * @param i2 start
     * @param i3 end
     * @return
     * @throws UnsupportedEncodingException
     */
    private static String decordSequenceStr(String str, int i2, int i3)
        throws UnsupportedEncodingException {
        String s = null;
        int index = 0;
        int i1 = 0;

        // The range starts with the nine-character %1B%24%40, so reading starts at index 9 while
        // ESC $ @ is written first. (i3 - i2) + 1 bytes suffice because each decoded byte uses at
        // least two input characters.
        byte[] b = new byte[(i3 - i2) + 1];
        StringBuffer sb = new StringBuffer();
        int index_b = 0;
        s = str.substring(i2, i3);
        int str_count = s.length();
        b[0] = 0x1B;
        b[1] = 0x24;
        b[2] = 0x40;
        index_b = 3;
        index = 9;
        int i4 = 0;
        int i5 = 0;
        while (i1 < str_count) {
            i1 = s.indexOf("%", index);
            if (i1 < 0) { break; }
            // Literal text before an escape goes to sb, so it ends up ahead of the whole decoded
            // run.
            sb.append(s.substring(index, i1));
            i4 = Integer.parseInt(s.substring(i1+1, i1+3), 16);
            // Each step takes two bytes, both escaped (six characters) or escaped plus literal
            // (four), since JIS kanji bytes lie in 0x21–0x7E and may appear unescaped.
            if (s.charAt(i1+3) == '%') {
                i5 = 6;
                b[index_b++] = (byte) i4;
                i4 = Integer.parseInt(s.substring(i1+4, i1+6), 16);
                b[index_b++] = (byte) i4;
            } else {
                i5 = 4;
                b[index_b++] = (byte) i4;
                b[index_b++] = (byte) s.charAt(i1+3);
            }
            index = i1 + i5;
        }
        // The run is closed with the same ESC $ @ bytes, then the whole array is decoded through
        // the JIS charset.
        b[index_b++] = 0x1B;
        b[index_b++] = 0x24;
        b[index_b++] = 0x40;

        sb.append(new String(b,0,index_b,"JIS"));
        return sb.toString();
    }

    /**
     * JISコードの入っている文字列を正確なシーケンスに直す
     * @param str String
     * @return str
     */
    private static String nomalizeJISSequence(String str) {
        return str.replaceAll("%1B%24@", "%1B%24%40")
                .replaceAll("%1B%24%42", "%1B%24%40")
                .replaceAll("%1B%24B", "%1B%24%40")
                .replaceAll("%1B%26%40%1B%24%42", "%1B%24%40")
                .replaceAll("%1B%26@%1B%24B", "%1B%24%40")
                .replaceAll("%1B%24%28%44", "%1B%24%40")
                .replaceAll("%1B%24%28D", "%1B%24%40")
                .replaceAll("%1B%28J", "%1B%28%4A")
                .replaceAll("%1B%28%42", "%1B%28%4A")
                .replaceAll("%1B%28B", "%1B%28%4A")
                .replaceAll("%1B%28%48", "%1B%28%4A")
                .replaceAll("%1B%28H", "%1B%28%4A")
                .replaceAll("%1B%28I", "%1B%28%4A")
                .replaceAll("%1B%28%49", "%1B%28%4A");
    }

    /**
     * 文字列にJISの漢字シーケンスが含まれるか判断する
     * @param str String
     * @return boolean
     */
    private static boolean isJIS(String str) {
        // A match at any position, including index 0, is counted.
        if (str.indexOf("%1B%24%40") >= 0 ) {
            // These are the kanji-in escapes that nomalizeJISSequence rewrites, each with its
            // final byte escaped or literal.
            return true;
        } else if (str.indexOf("%1B%24@") >= 0 ) {
            return true;
        } else if (str.indexOf("%1B%24%42") >= 0 ) {
            return true;
        } else if (str.indexOf("%1B%24B") >= 0 ) {
            return true;
        } else if (str.indexOf("%1B%26%40%1B%24%42") >= 0 ) {
            return true;
        } else if (str.indexOf("%1B%26@%1B%24B") >= 0 ) {
            return true;
        } else if (str.indexOf("%1B%24%28%44") >= 0 ) {
            return true;
        } else if (str.indexOf("%1B%24%28D") >= 0 ) {
            return true;
        }
        return false;
    }

    /**
     * 次のJIS漢字シーケンスの開始位置と終了位置を取得する
     * @param str
     * @param offset
     * @return
     */
    private static Point getNextSequenceRange(String str, int offset) {
        // x is the next %1B%24%40 at or after offset and y the following %1B%28%4A; if either is
        // missing the result is null, and the caller then treats the rest as ordinary bytes.
        int e, s;
        //シーケンスの開始探し("%1B%24%40")
        if ((s = str.indexOf("%1B%24%40", offset)) < 0) {
            return null;
        }
        //シーケンスの終了探し("%1B%28%4A")
        if ((e = str.indexOf("%1B%28%4A", s)) < 0) {
            return null;
        }
        return new Point(s,e);
    }

    /**
     * The first sample is overwritten before use, so only the file name with lowercase hex escapes
     * goes through detection, decode and DakutenMixer.mixDakuten.
     */
    public static void main(String[] args) {
        String s = "./ine%u3042%u3044%u306D%uFF44aaa%u6E21%u3057%u963F%uFF71";
        s = "PDFCopy.cf2%20%28%e5%8f%96%e3%82%8a%e8%be%bc%e3%81%bf%e6%b8%88%e3%81%bf%29%5f40003.pdf";

        try {
            System.out.println("type = " + getURLEncodeType(s));
            s = decode(s);
            System.out.println("Str1 = " + s);

            s = DakutenMixer.mixDakuten(s);
            System.out.println("Str2 = " + s);

        } catch (Exception e) {
            // Any exception, including a parse failure on a malformed escape, prints only the
            // string as it stood at that moment.
            System.err.println("Error: Str = " + s);
        }
    }

}
