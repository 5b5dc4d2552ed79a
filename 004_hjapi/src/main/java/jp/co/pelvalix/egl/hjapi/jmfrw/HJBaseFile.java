package jp.co.pelvalix.egl.hjapi.jmfrw;

/**
 * <QUOTE LANG="Japanese">
 * <P> 
 * <CODE>BaseFile</CODE>に必要なパラメータを表現する。<br>
 * 　　Javaヒープからの生成を想定するため、パブリックなコンストラクタを定義する。
 * </QUOTE> 
 */
public class HJBaseFile extends HJVFileEntity {

	/** ノード名 */
	public static final String NODE = "BaseFile";
	public static final String ATT_VFILE = "Path";

	/** <QUOTE LANG="Japanese">
	 * コンストラクタ
	 * </QUOTE> */
	public HJBaseFile() {
		// This class passes a different second constructor argument from the other entities here.
		super(NODE, "MergeFileList");
	}

	/** <QUOTE LANG="Japanese">
	 * ノードの属性値、値を設定する。<BR>
	 * @param att String 属性
	 * @param value String 属性値
	 * </QUOTE> */
	public void setAttribute(String att, String value) {
		if (att.equals(ATT_VFILE)) {
			// The Path value passes through toNormalString on the way in and toXMLString on the
			// way out, so the two conversions must stay paired.
			setAttFilePath(toNormalString(value));
		}
	}

	/** <QUOTE LANG="Japanese">
	 * ノードを文字列で返す。<BR>
	 * @return String ノード文字列(データ全て)
	 * </QUOTE> */
	public String makeTextDocument() {

		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		if (mPath != null) {
			retStr.append(" " + ATT_VFILE);
			retStr.append("=\"");
			retStr.append(toXMLString(mPath));
			retStr.append("\"");
		}
		retStr.append("/>\n");
		return retStr.toString();		
	}

}
