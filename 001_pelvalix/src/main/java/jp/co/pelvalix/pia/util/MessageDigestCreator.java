package jp.co.pelvalix.pia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Wraps one MessageDigest; it is not reset between calls, so callers hashing several inputs must
 * call reset.
 */
public class MessageDigestCreator {
	/** MessageDigestでMD5指定 */
	public static final String MD5_ALGORITHM = "MD5";
	
	/** MessageDigest */
	private MessageDigest mMessageDigest = null;
	
	/**
	 * コンストラクタ.
	 * @param inAlgorithm アルゴリズム
	 * @throws NoSuchAlgorithmException 指定のアルゴリズムが存在しない時
	 */
	public MessageDigestCreator(String inAlgorithm) throws NoSuchAlgorithmException{
		mMessageDigest = MessageDigest.getInstance(inAlgorithm);
	}
	
	/**
	 * パスを指定してファイルのハッシュコード文字列を取得.
	 * ファイルが無い、もしくは読み込めない場合はnullを返す.
	 * @param inPath
	 * @return String
	 */
	public String getHashCodeString(String inPath){
		String str = null;
		
		if(null != inPath){
			str = getHashCodeString(new File(inPath));
		}
		
		return str;
	}
	
	/**
	 * Fileオブジェクトを指定してファイルのハッシュコード文字列を取得.
	 * ファイルが無い、もしくは読み込めない場合はnullを返す.
	 * @param inFile
	 * @return String
	 */
	public String getHashCodeString(File inFile){
		String str = null;
		
		if(null != inFile){
			if(inFile.exists()){
				try {
					// The stream is closed inside the stream overload only when reading completes;
					// an exception leaves it open and returns null.
					str = getHashCodeString(new FileInputStream(inFile));
				} catch (FileNotFoundException e) {
					//オープンチェックはやったはずなのに、万が一.
				}
			}
		}
		
		return str;
	}
	
	/**
	 * ファイルストリームを指定してファイルのハッシュコード文字列を取得.
	 * コンストラクタでオリジナルのアルゴリズムを設定している場合はそれが反映される
	 * @param inFileInputStream
	 * @return String
	 */
	public String getHashCodeString(FileInputStream inFileInputStream){
		String str = null;
		
		if(null != inFileInputStream){

			// ファイルを読み込む
			byte[] fileBuf = new byte[256];
			int readCount = 0;
			try {
				readCount = 0;
				// read returns -1 at end; 0 is fed to update harmlessly.
				while(0 <= (readCount = inFileInputStream.read(fileBuf))){
					mMessageDigest.update(fileBuf, 0, readCount);
				}
				inFileInputStream.close();
					
				// digest() also resets the digest, so a following file starts clean.
				str = getHashCodeString(mMessageDigest.digest());
			} catch (IOException e) {
				//読み込み中の例外は外から来るので保留
			}
		}
		return str;
	}
	
	/**
	 * バッファをMessageDigestに渡す.
	 * @param inBuffer 読み込んだバッファ
	 * @param inOffset 開始オフセット
	 * @param inLength 長さ
	 */
	public void update(byte[] inBuffer, int inOffset, int inLength){
		mMessageDigest.update(inBuffer, inOffset, inLength);
	}
	
	/**
	 * 現在途中計算状態のハッシュコードを文字列化して返す.
	 * <pre>
	 * ＜＜注意＞＞
	 * ここで reset() は呼ばない。
	 * メソッドチェーンの最後でreset()を呼ぶ場合は reset()をupdate()より後に呼ぶこと。
	 * 先に reset() を呼ぶとそこまでの結果が破棄される。
	 * </pre>
	 */
	public String getHashCodeString(){
		// digest() resets internal state, so calling this twice without update returns the hash of
		// empty input the second time.
		return getHashCodeString(mMessageDigest.digest());
	}
	
	/**
	 * MessageDigestをリセットする.
	 * <p>
	 * 新たに別のファイルのハッシュコードを算出する場合に呼び出す
	 * </p>
	 */
	public void reset(){
		mMessageDigest.reset();
	}
	
	/**
	 * byte配列のハッシュコードを文字列に変換して返す
	 * @param inDigest
	 * @return String
	 */
	private String getHashCodeString(byte[] inDigest){
		String str = null;
		
		if(null != inDigest){
			StringBuffer buffer = new StringBuffer();
			int n;
			for(int f = 0; f < inDigest.length; f++){
				n = inDigest[f];
				// Bytes are signed; adding 256 maps -1 to 255 so hex output is two lowercase
				// digits, e.g. 0x0a becomes "0a".
				if(n < 0)n += 256;
				if(n < 16)buffer.append("0");
				buffer.append(Integer.toString(n, 16));
			}
			
			str = buffer.toString();
		}
		
		return str;
	}

}
