/*
 * Writes MASTER files in version 4.00 layout. Compared with the base layout it adds a clip area, a
 * data type, and colour declarations that split entries into process and custom colours. Process
 * colours are the names registered through addProcessColor, and every other named entry counts as
 * custom. A custom colour that was given a four-element array through the four-argument setColor
 * also gets a %CMYKCustomColor line. read clears both collections before the base parse, whose
 * %file lines go through the three-argument setColor, so after a read no colour is a process
 * colour and none has CMYK values until they are registered again.
 */
package jp.co.pelvalix.egl.tfa.exec;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egl.util.FileUtil;

public class MasterFileVer4 extends MasterFile {

	/**
	 * Keyed by colour name, so entries that share a colour share one array, and a later put for
	 * that name replaces it.
	 */
	private Map mPseudCMYKMap = new HashMap();
	private List mProcessColorList = new ArrayList();

	private void writeDocumentProcessColors(BufferedWriter writer)
			throws IOException {
		// first records whether the keyword has been written. Names are appended to one line, for
		// example "%DocumentProcessColors,A,B", and the newline is written only if at least one
		// name was written.
		boolean first = true;
		for (Iterator i = mColorList.iterator(); i.hasNext();) {
			Object colorInfo = i.next();
			if (colorInfo instanceof MasterFileColorInfo) {
				String colorName = ((MasterFileColorInfo) colorInfo).mColorName;
				// A name appears once per entry that carries it, so a colour shared by two files
				// is listed twice; null or empty names are skipped.
				if (isProcessColor(colorName)) {
					if (null != colorName && colorName.length() > 0) {
						if (first) {
							writer.write("%DocumentProcessColors");
							first = false;
						}
						writer.write(new StringBuffer(",")
								.append(colorName).toString());
					}
				}
			}
		}

		if (!first) {
			writer.newLine();
		}
	}

	private void writeDocumentCustomColors(BufferedWriter writer)
			throws IOException {
		boolean first = true;
		for (Iterator it = mColorList.iterator(); it.hasNext();) {
			Object colorInfo = it.next();
			if (colorInfo instanceof MasterFileColorInfo) {
				String colorName = ((MasterFileColorInfo) colorInfo).mColorName;
				// The complement of the process-colour test, so each non-empty colour lands in
				// exactly one of the two declaration lines.
				if (!isProcessColor(colorName)) {
					if (null != colorName && colorName.length() > 0) {
						if (first) {
							writer.write("%DocumentCustomColors");
							first = false;
						}
						writer.write(new StringBuffer(",")
								.append(colorName).toString());
					}
				}
			}
		}

		if (!first) {
			writer.newLine();
		}
	}

	private void writeCMYKCustomColors(BufferedWriter writer)
			throws IOException {
		boolean first = true;
		// Five decimal places, so 0.5 is written as "0.50000".
		final DecimalFormat format = new DecimalFormat("0.00000"); //$NON-NLS-1$

		for (Iterator i = mColorList.iterator(); i.hasNext();) {
			Object colorInfo = i.next();
			if (colorInfo instanceof MasterFileColorInfo) {
				String colorName = ((MasterFileColorInfo) colorInfo).mColorName;
				if (!isProcessColor(colorName)) {
					// No null check is needed, because setColor never stores a null or empty name,
					// so such names find no array and get no line.
					Object obj = mPseudCMYKMap.get(colorName);
					if (obj instanceof double[]) {
						double[] cmyk = (double[]) obj;
						// The first CMYK line starts with %CMYKCustomColor and each later one with
						// "%+". Every line gets its own newline, for example
						// "%CMYKCustomColor,Spot,0.10000,0.20000,0.00000,1.00000".
						if (first) {
							writer.write("%CMYKCustomColor");
							first = false;
						} else {
							writer.write("%+");
						}

						writer.write(new StringBuffer(",")
								.append(colorName).toString());
						for (int j = 0; j < cmyk.length; j++) {
							String value = format.format(cmyk[j]);
							writer.write(new StringBuffer(",")
									.append(value).toString());
						}
						writer.newLine();
					}
				}
			}
		}
	}

	@Override
	public void flush(File file) throws IOException {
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
			writer.write("%version,4.00"); //$NON-NLS-1$
			writer.newLine();
			writer.write("%creator,DS-TF"); //$NON-NLS-1$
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

			// [cliparea]
			line = new StringBuffer("%cliparea,0,0,").append(boundingX).append( //$NON-NLS-1$
					",").append(boundingY).toString(); //$NON-NLS-1$
			writer.write(line);
			writer.newLine();

			//[datatype]
			line = "%datatype,0"; //$NON-NLS-1$
			writer.write(line);
			writer.newLine();

			// [DocumentProcessColor]
			writeDocumentProcessColors(writer);

			// [DocumentCustomColor]
			writeDocumentCustomColors(writer);

			// [CMYKCustomColor]
			writeCMYKCustomColors(writer);

			// [number]
			line = new StringBuffer("%number,").append(mColorList.size()) //$NON-NLS-1$
					.toString();
			writer.write(line.length() == 0 ? " " : line); //$NON-NLS-1$				
			writer.newLine();

			// [file]
			for (Iterator i = mColorList.iterator(); i.hasNext();) {
				writer.write(i.next().toString());
				writer.newLine();
			}

			line = new StringBuffer("%pixsize,").append(mPixelX).append(",") //$NON-NLS-1$ //$NON-NLS-2$
					.append(mPixelY).toString();
			writer.write(line.length() == 0 ? " " : line); //$NON-NLS-1$
			writer.newLine();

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

	@Override
	public void read(File masterFile) throws IOException {
		// Cleared first so that registrations from earlier use do not outlive a re-read; they stay
		// cleared even if the base read throws.
		mPseudCMYKMap.clear();
		mProcessColorList.clear();
		super.read(masterFile);
	}

	public void setColor(String fileName, String colorName, String plateName,
			double[] pseudCMYK) {
		// The entry is always appended. The CMYK array is kept only when the name is non-empty and
		// the array has exactly four values, and the array itself is stored, so later changes by
		// the caller show up in flush.
		super.setColor(fileName, colorName, plateName);
		if (null != colorName && colorName.length() > 0
				&& null != pseudCMYK && pseudCMYK.length == 4) {
			mPseudCMYKMap.put(colorName, pseudCMYK);
		}
	}

	public void addProcessColor(String colorName) {
		// There is no duplicate check, and a name counts as a process colour as long as it is in
		// the list at least once.
		mProcessColorList.add(colorName);
	}

	public boolean isProcessColor(String colorName) {
		return mProcessColorList.contains(colorName);
	}
}
