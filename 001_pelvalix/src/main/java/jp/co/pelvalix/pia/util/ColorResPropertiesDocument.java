/*
 * Reads sectioned resource files into ColorResProperties and keeps them in a static map keyed by
 * canonical path. Each ColorResProperties instance is reused across calls. readFile returns the
 * cached instance, and when the file's modification time is later than the stored one it rereads
 * the file into that same instance. read splits raw bytes into lines, keeps each line's
 * terminator, and drops blank lines and lines starting with # or //.
 */
package jp.co.pelvalix.pia.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * セクション形式のファイルを読み取り、ファイルごとにキャッシュするクラス.
 *
 */
public class ColorResPropertiesDocument {

	private static final Map mDocumentMap = new HashMap();

	private long mLastModified;

	private final ColorResProperties mProperties;

	private ColorResPropertiesDocument(long inLastModified, String[] inDocument) {
		mLastModified = inLastModified;
		mProperties = new ColorResProperties(inDocument);
	}

	private void updateDocument(long inLastModified, String[] inDocument) {
		mLastModified = inLastModified;
		mProperties.setDocument(inDocument);
	}

	public static ColorResProperties readFile(File inFile) {
		String[] document = null;
		if(inFile != null) {
			try {
				String key = inFile.getCanonicalPath();
				if(mDocumentMap.containsKey(key)) {
					ColorResPropertiesDocument doc = (ColorResPropertiesDocument)mDocumentMap.get(key);
					// ファイルが更新されていれば読み直す
					if(inFile.lastModified() > doc.mLastModified) {
						document = read(inFile);
						// The cached instance is updated in place and its parsed Properties are
						// cleared, so callers holding an earlier reference see the new content on
						// their next getProperties().
						doc.updateDocument(inFile.lastModified(), document);
					}
					return doc.mProperties;
				} else {
					document = read(inFile);
					if(document != null) {
						ColorResPropertiesDocument doc = new ColorResPropertiesDocument(
								inFile.lastModified(), document);
						mDocumentMap.put(key, doc);
						return doc.mProperties;
					}
				}
			} catch (IOException e) {
				// Only getCanonicalPath can throw here. In that case, and for a null file,
				// document is still null and an uncached empty instance is returned.
				e.printStackTrace();
			}
		}
		return new ColorResProperties(document);
	}

	/**
	 * Any error, including a missing file, is swallowed and the lines read so far are returned. A
	 * missing file is therefore cached as an empty document with time 0, and is read again once
	 * the file appears with a later time.
	 */
	private static String[] read(File inFile) {
		List rows = new ArrayList();
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(inFile));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int b = -1;
			while((b = in.read()) > -1) {
				out.write(b);
				// A CR ends a line only when LF follows it, or when it is the last byte. A CR
				// followed by any other byte stays inside the current line.
				if(b == '\r') {
					b = in.read();
					if(b > -1) {
						out.write(b);
						if(b == '\n') {
							// Bytes become text through the platform default charset, because
							// ByteArrayOutputStream.toString() is used.
							if(isValid(out.toString())) {
								rows.add(out.toString());
							}
							out = new ByteArrayOutputStream();
							continue;
						} else {
							continue;
						}
					} else {
						if(isValid(out.toString())) {
							rows.add(out.toString());
						}
						out = new ByteArrayOutputStream();
						break;
					}
				}
				if(b == '\n') {
					if(isValid(out.toString())) {
						rows.add(out.toString());
					}
					out = new ByteArrayOutputStream();
					continue;
				}
			}
			// 改行で終わらない最終行
			if(isValid(out.toString())) {
				rows.add(out.toString());
			}
		} catch(Exception e) {
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch(Exception e) {}
			}
		}
		return (String[])rows.toArray(new String[0]);
	}

	/**
	 * 無効な行か判定.
	 *
	 *
	 * @param inStr 文字列
	 * @return 有効ならtrue, 無効ならfalseを返す。
	 */
	protected static boolean isValid(String inStr) {
		// The checks trim first, so indented comments and whitespace-only lines are dropped as
		// well.
		if(inStr == null || inStr.trim().length() <= 0
				|| inStr.trim().startsWith("#") || inStr.trim().startsWith("//")) {
			return false;
		}
		return true;
	}

}
