/*
 * Holds the contents of a MASTER text file that describes a set of per-colour image files: page
 * size in pixels, X and Y resolution in dpi, and an ordered list of plate, file and colour
 * entries. read parses the lines starting with %pixsize, %resolution and %file into the fields and
 * the entry list, then derives an output size in millimetres from pixels and resolution. flush
 * writes the same data back in version 2.0 layout and recomputes the bounding box. Both read and
 * flush go through calculateBoundinBox, so the pixel and resolution values must be set, either by
 * read or by the setters, and must parse as numbers. Entries keep insertion order, and lookups by
 * file name scan the whole list.
 */
package jp.co.pelvalix.egl.tfa.exec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.egl.util.FileUtil;

/**
 * MASTERファイル操作のためのクラス
 */
public class MasterFile {

	/** CNAME **/
	private final static String CNAME = "MasterFile";

	/** 色情報リスト **/
	protected List mColorList = new ArrayList();

	/** ファイル **/
	protected File mMasterFile = null;

	/** 用紙幅[pixel] **/
	protected String mPixelX = null;

	/** 用紙高さ[pixel] **/
	protected String mPixelY = null;

	/** X解像度[dpi] **/
	protected String mResoX = null;

	/** Y解像度[dpi] **/
	protected String mResoY = null;

	/** 出力サイズ **/
	protected String mOutputSize = null;

	/**
	 * デフォルトコンストラクター
	 */
	public MasterFile() {
	}

	/**
	 * 既存ファイル読み込み用コンストラクタ
	 * 
	 * @param masterFile 既存のMASTERファイル
	 * @throws IOException
	 */
	public MasterFile(File masterFile) throws IOException {
		// Parsing happens in the constructor, so a missing or badly formed file surfaces as an
		// IOException from new MasterFile(file).
		LoggerHolder.getLogger().debug(new LogMessage("[MasterFile=" + masterFile + "]", "RmdMasterFile", CNAME));
		read(masterFile);
	}

	/**
	 * MASTERファイル読み込み
	 * 
	 * @param masterFile
	 * @throws IOException
	 */
	public void read(File masterFile) throws IOException {
		LoggerHolder.getLogger().debug(new LogMessage("[MasterFile=" + masterFile + "]", "read", CNAME));
		// Stored before parsing, so flush() without arguments targets this file even if parsing
		// then fails.
		mMasterFile = masterFile;
		BufferedReader bufReader = null;
		try {
			bufReader = new BufferedReader(new FileReader(masterFile));
			StringTokenizer tokenizer = null;
			String line = null;
			// Lines without one of the three prefixes are ignored. A repeated %pixsize or
			// %resolution line overwrites the earlier values, while each %file line appends a new
			// entry.
			while ((line = bufReader.readLine()) != null) {
				if (line.startsWith("%pixsize")) { //$NON-NLS-1$
					// The line is split on commas, and tokens after the expected ones are ignored;
					// for example "%pixsize,1200,2400" gives X "1200" and Y "2400".
					tokenizer = new StringTokenizer(line, ","); //$NON-NLS-1$
					tokenizer.nextToken(); //先頭を読み飛ばし
					mPixelX = tokenizer.nextToken(); 
					mPixelY = tokenizer.nextToken();
				} else if (line.startsWith("%resolution")) { //$NON-NLS-1$
					tokenizer = new StringTokenizer(line, ","); //$NON-NLS-1$
					tokenizer.nextToken(); //先頭を読み飛ばし
					mResoX = tokenizer.nextToken(); 
					mResoY = tokenizer.nextToken();
				} else if (line.startsWith("%file")) { //$NON-NLS-1$
					tokenizer = new StringTokenizer(line, ","); //$NON-NLS-1$
					tokenizer.nextToken(); //先頭を読み飛ばし
					String plate = tokenizer.nextToken();
					// A %file line is laid out as %file,plate,file,colour. Java evaluates
					// arguments left to right, so the first nextToken is the file name and the
					// second is the colour, and setColor receives the plate last.
					setColor(tokenizer.nextToken(), tokenizer.nextToken(), plate);
				}
			}

			// [boundingbox X,Y] 再計算
			String boundingX = calculateBoundinBox(mPixelX, mResoX);
			String boundingY = calculateBoundinBox(mPixelY, mResoY);

			StringBuffer tmp = new StringBuffer(boundingX);
			tmp.append(" "); //$NON-NLS-1$
			tmp.append(boundingY);
			// Space-separated, unlike the comma-separated %boundingbox that flush writes; 1200 by
			// 2400 pixels at 600 dpi gives "50.8 101.6".
			mOutputSize = tmp.toString();
		} catch (NoSuchElementException e) {
			LoggerHolder.getLogger().error(
					new LogMessage("Format Error.(" + e.getMessage() + ")", "RmdMasterFile", CNAME)); //$NON-NLS-1$ //$NON-NLS-2$
			throw new IOException("Format Error.(" + e.getMessage() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (NullPointerException e) {
			LoggerHolder.getLogger().error(
					new LogMessage("Format Error.(" + e.getMessage() + ")", "RmdMasterFile", CNAME)); //$NON-NLS-1$ //$NON-NLS-2$
			throw new IOException("Format Error.(" + e.getMessage() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			if (bufReader != null) {
				try {
					// A failure on close is swallowed so that it cannot replace the result or
					// exception of the parse.
					bufReader.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * 色ファイル関連変更関数
	 * <PRE>
	 * 色情報のファイル名を入力ファイル名から出力ファイル名に変更する
	 * </PRE>
	 * 
	 * @param src 入力ファイル名
	 * @param dst 出力ファイル名
	 */
	public void changeColorFile(String src, String dst){
		// Renaming a file to itself is a no-op. Otherwise only the first entry whose file name
		// matches is renamed, because the loop breaks, and later duplicates keep src.
		if(src.equals(dst)){
			return;
		}
		MasterFileColorInfo colorInfo = null;
		for(Iterator it = mColorList.iterator() ; it.hasNext();){
			colorInfo = (MasterFileColorInfo)it.next();
			if(colorInfo.mFileName.equals(src)){
				colorInfo.mFileName = dst;
				break;
			}
		}
	}
	
	/**
	 * 出力サイズ
	 * 
	 * @return 出力サイズ
	 */
	public String getOutputSize() {
		return mOutputSize;
	}

	/**
	 * 用紙幅[pixel]
	 * 
	 * @return 用紙幅
	 */
	public String getPixelX() {
		return mPixelX;
	}

	/**
	 * 用紙幅[pixel]
	 * 
	 * @param pixel
	 */
	public void setPixelX(String pixel) {
		mPixelX = pixel;
	}

	/**
	 * 用紙高さ[pixel]
	 * 
	 * @return 用紙高さ
	 */
	public String getPixelY() {
		return mPixelY;
	}

	/**
	 * 用紙高さ[pixel]
	 * 
	 * @param pixel
	 */
	public void setPixelY(String pixel) {
		mPixelY = pixel;
	}

	/**
	 * X解像度[dpi]
	 * 
	 * @return X解像度
	 */
	public String getResoX() {
		return mResoX;
	}

	/**
	 * X解像度[dpi]
	 * 
	 * @param reso
	 */
	public void setResoX(String reso) {
		mResoX = reso;
	}

	/**
	 * Y解像度[dpi]
	 * 
	 * @return Y解像度
	 */
	public String getResoY() {
		return mResoY;
	}

	/**
	 * Y解像度[dpi]
	 * 
	 * @param reso
	 */
	public void setResoY(String reso) {
		mResoY = reso;
	}
	
	/**
	 * 
	 * @return Tiff保存時の解像度の文字列
	 */
	public String getReso() {
		// Gives "X Y" separated by a space, for example "600 600"; a field that was never set
		// appears as the text null.
		StringBuffer tmp = new StringBuffer();
		tmp.append(mResoX);
		tmp.append(" "); //$NON-NLS-1$
		tmp.append(mResoY);
		return tmp.toString();
	}

	/**
	 * ファイル名一覧の取得
	 * 
	 * @return ファイル名
	 */
	public String[] getFileNames() {
		// Follows list order and keeps duplicates, so it lines up index by index with
		// getColorNames.
		List fileList = new ArrayList();
		MasterFileColorInfo colorInfo = null;
		for (Iterator it = mColorList.iterator(); it.hasNext();) {
			colorInfo = (MasterFileColorInfo) it.next();
			fileList.add(colorInfo.mFileName);
		}
		return (String[]) fileList.toArray(new String[0]);
	}

	/**
	 * 色名一覧の取得
	 * 
	 * @return 色名
	 */
	public String[] getColorNames() {
		List nameList = new ArrayList();
		MasterFileColorInfo colorInfo = null;
		for (Iterator it = mColorList.iterator(); it.hasNext();) {
			colorInfo = (MasterFileColorInfo) it.next();
			nameList.add(colorInfo.mColorName);
		}
		return (String[]) nameList.toArray(new String[0]);
	}

	/**
	 * ファイルに対する色情報をセット
	 * 
	 * @param fileName ファイル名
	 * @param color 色名
	 * @param nickName 色ニックネーム
	 */
	public void setColor(String fileName, String color, String nickName) {
		// Always appends, with no duplicate check. Note that the parameter order (file, colour,
		// plate) differs from the constructor's (plate, file, colour).
		MasterFileColorInfo colorInfo = new MasterFileColorInfo(nickName, fileName, color);
		mColorList.add(colorInfo);
	}

	/**
	 * ファイルに対する色情報を取得
	 * 
	 * @param fileName ファイル
	 * @return 色名（無い場合はnull）
	 */
	public String getColorName(String fileName) {
		String colorName = null;
		MasterFileColorInfo colorInfo = null;
		// The loop does not stop at a match, so when file names repeat, the last matching entry's
		// colour is returned; changeColorFile, by contrast, acts on the first match.
		for (Iterator it = mColorList.iterator(); it.hasNext();) {
			colorInfo = (MasterFileColorInfo) it.next();
			if (colorInfo.mFileName.equals(fileName)) {
				colorName = colorInfo.mColorName;
			}
		}
		return colorName;
	}

	/**
	 * ファイルに対する色ニックネームを取得
	 * 
	 * @param fileName ファイル
	 * @return 色ニックネーム（無い場合はnull）
	 */
	public String getColorNickName(String fileName) {
		String colorName = null;
		MasterFileColorInfo colorInfo = null;
		for (Iterator it = mColorList.iterator(); it.hasNext();) {
			colorInfo = (MasterFileColorInfo) it.next();
			if (colorInfo.mFileName.equals(fileName)) {
				colorName = colorInfo.mPlateName;
			}
		}
		return colorName;
	}

	/**
	 * ファイル生成
	 * 
	 * @throws IOException ファイル生成失敗
	 */
	public void flush() throws IOException {
		// Uses the file given to read or to the reading constructor; after the default constructor
		// with no read, this is null.
		flush(mMasterFile);
	}

	/**
	 * ファイル生成
	 * 
	 * @param file ファイル
	 */
	public void flush(File file) throws IOException {
		LoggerHolder.getLogger()
				.debug(new LogMessage("[MasterFile=" + file + "]", "flush", CNAME)); //$NON-NLS-1$ //$NON-NLS-2$ 

		BufferedWriter writer = null;
		try {

			// 新規作成
			if (false == FileUtil.createFile(file)) {
				throw new IOException("NotFound MasterFile. MasterFile=" //$NON-NLS-1$
						+ file);
			}

			// 書込み
			FileWriter fileWriter = new FileWriter(file);
			writer = new BufferedWriter(fileWriter);

			writer.write("%DOTTIFF MASTER"); //$NON-NLS-1$
			writer.newLine();
			writer.write("%version,2.0"); //$NON-NLS-1$
			writer.newLine();
			writer.write("%creator,RJS"); //$NON-NLS-1$
			writer.newLine();

			// [boundingbox X,Y] 再計算
			String boundingX = calculateBoundinBox(mPixelX, mResoX);
			String boundingY = calculateBoundinBox(mPixelY, mResoY);

			String line = new StringBuffer("%boundingbox,").append(boundingX).append( //$NON-NLS-1$
					",").append(boundingY).toString(); //$NON-NLS-1$
			writer.write(line.length() == 0 ? " " : line); //$NON-NLS-1$
			writer.newLine();

			// [resolution X,Y]
			line = new StringBuffer("%resolution,").append(mResoX).append(",") //$NON-NLS-1$ //$NON-NLS-2$
					.append(mResoY).toString();

			writer.write(line.length() == 0 ? " " : line); //$NON-NLS-1$	
			writer.newLine();

			// [number]
			line = new StringBuffer("%number,").append(mColorList.size()) //$NON-NLS-1$
					.toString();
			writer.write(line.length() == 0 ? " " : line); //$NON-NLS-1$				
			writer.newLine();

			// [file]
			for (Iterator it = mColorList.iterator(); it.hasNext();) {
				// Each entry is written by MasterFileColorInfo.toString as
				// %file,plate,file,colour, the same field order that read parses.
				writer.write(it.next().toString());
				writer.newLine();
			}
			
			// %pixsize comes after the file list; read accepts the prefixes in any order, so a
			// written file can be read back.
			line = new StringBuffer("%pixsize,").append(mPixelX).append(",") //$NON-NLS-1$ //$NON-NLS-2$
			.append(mPixelY).toString();
			writer.write(line.length() == 0 ? " " : line); //$NON-NLS-1$
			writer.newLine();

			// Setting writer to null after a successful close stops the finally block from closing
			// it again. On the exception path the finally block closes it and ignores a failing
			// close.
			writer.close();
			writer = null;

		} finally {
			if (writer != null) {
				try {
					writer.close();
					writer = null;
				} catch (IOException e) {
					writer = null;
					System.gc();
				}
			}
		}
	}

	/**
	 * BoundingBoxの計算
	 * 
	 * @param pixel
	 * @param reso
	 * @return 計算値
	 * @throws IOException
	 */
	protected String calculateBoundinBox(String pixel, String reso)
			throws IOException {

		// A null string throws NullPointerException and non-numeric text throws
		// NumberFormatException. A zero resolution is rejected separately, with a message-less
		// IOException, before any division.
		double dblPixel = Double.parseDouble(pixel);
		double dblReso = Double.parseDouble(reso);

		if (0 == dblReso) {
			throw new IOException();
		}

		// Pixels divided by dots per inch gives inches, and times 25.4 gives millimetres; 1200
		// pixels at 600 dpi gives 2.0 × 25.4 = 50.8, returned as "50.8".
		dblPixel = (dblPixel / dblReso) * 25.4d;

		return String.valueOf(dblPixel);
	}

	/**
	 * MASTERファイルを取得します
	 * @return MASTERファイル
	 */
	public File getFile() {
		return mMasterFile;
	}

	/**
	 * MASTERファイル<file>情報を扱う内部クラス
	 */

	protected class MasterFileColorInfo {

		/** ファイル名 **/
		private String mFileName = null;

		/** 色名 **/
		protected String mColorName = null;

		/** plate name **/
		private String mPlateName = null;

		/**
		 * コンストラクタ
		 * 
		 * @param plateName plate name
		 * @param fileName ファイル名
		 * @param color 色
		 */
		public MasterFileColorInfo(String plateName, String fileName,
				String color) {
			mPlateName = plateName;
			mFileName = fileName;
			mColorName = color;
		}

		/**
		 * Masterファイルに書き込むための形式を返します
		 * 
		 * @return Masterファイルに書き込むための文字列
		 */
		public String toString() {
			// Produces exactly the %file line layout that read splits, for example
			// "%file,plate,file,colour".
			StringBuffer x_XnameBuf = new StringBuffer("%file,"); //$NON-NLS-1$
			x_XnameBuf.append(mPlateName);
			x_XnameBuf.append(","); //$NON-NLS-1$
			x_XnameBuf.append(mFileName);
			x_XnameBuf.append(","); //$NON-NLS-1$
			x_XnameBuf.append(mColorName);
			return x_XnameBuf.toString();
		}

		/**
		 * MasterFileColorInfo同士の比較です
		 */
		public boolean equals(Object object) {
			// Two entries are equal when their file names match, whatever their colour or plate.
			if (this == object) {
				return true;
			}
			if (!(object instanceof MasterFileColorInfo)) {
				return false;
			}
			MasterFileColorInfo masterFileColorInfo = (MasterFileColorInfo) object;
			if (masterFileColorInfo.mFileName.equals(mFileName)) {
				return true;
			}
			return false;
		}
	}
}
