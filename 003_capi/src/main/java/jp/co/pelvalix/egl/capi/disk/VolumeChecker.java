/*
 * Sums the byte sizes of a file, or of every regular file beneath a directory, by recursive
 * descent, through one lazily created shared instance.
 */
package jp.co.pelvalix.egl.capi.disk;

import java.io.File;

/**
 * ファイル容量サイズを算出します。<br>
 *
 */
public class VolumeChecker {

    private static VolumeChecker mVolumeChecker = null;

    /**
     * コンストラクタの初期化
     */
    private VolumeChecker() {
    }

    /**
     * 引数のファイルまたはディレクトリの配下の全ファイルのサイズを合計して返します。<br>
     *
     * @param file ファイルサイズを取得するファイルまたはディレクトリ
     * @return ファイルサイズ
     */
    public long getFileSize(File file) {
        long volume = 0;
        if (file.exists()) {
            if (file.isFile()) {
                volume += file.length();
            } else {
                // A path that does not exist counts as 0, and a directory whose listing fails
                // (listFiles returns null) adds nothing, so the sum covers only what could be
                // read.
                File[] list = file.listFiles();
                if (list != null) {
                    for (int index = 0; index < list.length; index++) {
                        volume += getFileSize(list[index]);
                    }
                }
            }
        }

        return volume;
    }

    /**
     * VolumeCheckerを取得します。 <br>
     *
     * @return volumeChecker
     */
    public static synchronized VolumeChecker getInstance() {

        // The method is synchronized, so concurrent first calls still create only one instance.
        if (mVolumeChecker == null) {
            mVolumeChecker = new VolumeChecker();
        }

        return mVolumeChecker;
    }

    public static void main(String[] args) {
        File file = new File("D:/General");
        System.out.println(VolumeChecker.getInstance().getFileSize(file));
    }
}
