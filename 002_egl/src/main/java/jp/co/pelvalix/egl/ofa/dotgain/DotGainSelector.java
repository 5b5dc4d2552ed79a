package jp.co.pelvalix.egl.ofa.dotgain;

/**
 * ドットゲインの選択機能を提供するインターフェース<BR>
 *
 */
public interface DotGainSelector {
    /**
     * 標準ドットゲイン一覧を返す<BR>
     * <p>
     * DotGainList には、カテゴリー -> ドットゲインの２段登録になっている。<BR>
     * 本メソッドでは、標準ドットゲインのすべてのファイル名を１次元配列にして返す。<BR>
     * 標準ドットゲインのファイル名は、拡張子付き、パスの各情報が含まれている。<BR>
     * <BR>
     * 一致するものがない場合は、null を返す。<BR>
     * </p>
     * @return              標準ドットゲインのファイル名の１次元配列
     */
    public String[] getStdDotGainList();

    /**
     * 多値ドットゲイン一覧を返す<BR>
     * <p>
     * DotGainList には、カテゴリー -> ドットゲインの２段登録になっている。<BR>
     * 本メソッドでは、多値ドットゲインのすべてのファイル名を１次元配列にして返す。<BR>
     * 多値ドットゲインのファイル名は、拡張子付き、パスの各情報が含まれている。<BR>
     * <BR>
     * 一致するものがない場合は、null を返す。<BR>
     * </p>
     * @return              多値ドットゲインのファイル名の１次元配列
     */
    public String[] getMultiDotGainList();
}
