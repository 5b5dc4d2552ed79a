/*
 * Loads five concurrency limits from a parameter file into static fields and exposes them through
 * static getters. initialize must run before the getters return anything but 0, and calling it
 * again overwrites only the keys the new file contains.
 */
package jp.co.pelvalix.egl.stuff.config;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/** 動作設定情報を管理するクラス.
 *
 */
public class ProcessSetInfo {

	/**
	 * The counts are shared process-wide and keep their current value, 0 before the first load,
	 * for any key the file lacks or when reading fails.
	 */
	private static int mTotalNum		= 0;
	private static int mInputNum		= 0;
	private static int mTrapNum			= 0;
	private static int mRIPNum			= 0;
	private static int mRecorderNum		= 0;

	private static final String TOTAL_KEY		= "MaxProcNum";
	private static final String INPUT_KEY		= "Input";
	private static final String TRAP_KEY		= "Trap";
	private static final String RIP_KEY			= "RIP";
	private static final String RECOUT_KEY		= "RecorderOutput";

	/** 動作設定情報を読み込む.
	 *	@param filePath ファイルパス
	 */
    public static void initialize(String filePath){
        try {
            RlxParameterFileList fileList = new RlxParameterFileList( new File(filePath) );
            RlxParameter[] parameters = fileList.getParameter();
            for( int i = 0; i < parameters.length; i++ ){
            	// The value is parsed before the key is matched, so every entry, even one with an
            	// unknown key, must be a decimal integer; otherwise a NumberFormatException, which
            	// none of the catches handle, leaves initialize and skips the remaining entries.
            	int param = Integer.valueOf(parameters[i].getValue());
            	// Keys are compared case-sensitively; unknown keys are ignored and a repeated key
            	// keeps its last value.
            	if( parameters[i].getKeyName().equals(TOTAL_KEY) ){
            		mTotalNum = param;
            	} else if( parameters[i].getKeyName().equals(INPUT_KEY) ){
            		mInputNum = param;
            	} else if( parameters[i].getKeyName().equals(TRAP_KEY) ){
            		mTrapNum = param;
            	} else if( parameters[i].getKeyName().equals(RIP_KEY) ){
            		mRIPNum = param;
            	} else if( parameters[i].getKeyName().equals(RECOUT_KEY) ){
            		mRecorderNum = param;
            	}
            }
        }catch( IOException e ){
            // Read and parse errors are only printed, so the caller gets no signal and the getters
            // keep their earlier values.
            e.printStackTrace();        		//LOG
        }catch( SAXException e ){
            e.printStackTrace();        		//LOG
        }catch( ParserConfigurationException e ){
            e.printStackTrace();        		//LOG
        }

        return;
    }

    /** 入力処理数を返す.
     *	@return 同時処理可能入力処理数
     */
    public static int getInputNum(){
    	return mInputNum;
    }

	/** レコーダ出力処理数を返す.
	 *	@return 同時処理可能レコーダ出力処理数
	 */
    public static int getRecorderNum(){
    	return mRecorderNum;
    }

    /** RIP.処理数を返す.
     *	@return 同時処理可能RIP処理数
     */
    public static int getRIPNum(){
    	return mRIPNum;
    }

    /** 最大処理セット数を返す.
     *	@return 同時処理可能セット数
     */
    public static int getTotalNum(){
    	return mTotalNum;
    }

    /** トラップ処理数を返す.
     *	@return 同時処理可能トラップ処理数
     */
    public static int getTrapNum(){
    	return mTrapNum;
    }

}
