/*
 * Mutable pair of the license file and the info file. RapiAccessor builds its reader from both,
 * and RapiDisplay also finds keyword.map in the license file's folder. Either file may be null.
 */
package jp.co.pelvalix.egl.rapi;

import java.io.File;

/**
 * Rapi認証ファイルと拡張Rapi情報（RapiInfo）ファイル
 */
public class RapiFiles {

    /** 拡張Rapi情報（RapiInfo）ファイル */
    private File mRapiInfoFile;

    /**
     * @param rapiInfoFile
     */
    public void setRapiInfoFile( final File rapiInfoFile){
        mRapiInfoFile = rapiInfoFile;
    }

    /**
     * @return
     */
    public File getRapiInfoFile(){
        return mRapiInfoFile;
    }

    /** Rapi認証ファイル */
    private File mRapiFile;

    /**
     * @param rapiFile
     */
    public void setRapiFile( final File rapiFile){
        mRapiFile = rapiFile;
    }

    /**
     * @return
     */
    public File getRapiFile(){
        return mRapiFile;
    }
}
