package jp.co.pelvalix.egl.util.syshtml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * システム情報コモン画像HTMLへのアクセス手段を提供する抽象クラス.
 *
 */
public abstract class SystemInfoCommonHTMLCreator {

	/** HTMLファイル拡張子. */
	public static final String HTML_FILE_EXTENSION = ".htm";

	/** DOCTYPE (Transitional). */
	public static final String DOCTYPE_TRANSITIONAL =
			"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">";

	/** Content-Style-Type要素. */
	public static final String META_CONTENT_STYLE_TYPE =
			"<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">";

	/** title用:システム情報. */
	public static final String TITLE_SYSTEM_INFO = "System Infomation";

	/** フォーマット文字列 日時. yyyy/MM/dd HH:mm. */
	public static final String FORMAT_YYYYMMDD_HHMM = "yyyy/MM/dd HH:mm";

	/** 最終更新ラベル. */
	public static final String LAST_UPDATE = "Last Update : ";

	/** システムロゴ画像ファイル. */
	public static final String SYSTEM_LOGO = "img_system.gif";

	/** p要素 class属性値:システムロゴ. */
	public static final String CSS_P_SYSTEM_LOGO = "pSystemLogo";

	/** システムロゴ画像用代替文字列. */
	public static final String ALT_SYSTEM = "System";

	/** HTMLファイル. */
	private File mHtmlFile = null;

	/** DOCTYPE文字列. */
	private String mDocType = null;

	/** CSS file listのリンク先. */
	private List mCssLink = new ArrayList();
	/** titleの要素. */
	private String mTitle = null;
	/** htmlのlang属性値. */
	private String mHtmlLang = null;
	/** bodyの要素. */
	private String mBody = null;

	/** 本ホストの名前. */
	private String mHostName = null;

	/** 出力文字列. */
	private String mHtmlString = null;

	/** HTML charset. */
	private String mMetaCharset = null;

	/**
	 * コンストラクタ.
	 *
	 * @param inHtmlFile 保存先HTMLファイル
	 * @param inHostName 本ホスト名
	 */
	public SystemInfoCommonHTMLCreator(File inHtmlFile
			, String inHostName) {
		// The file is not opened here; output() creates or overwrites it.
		this.mHtmlFile = inHtmlFile;
		this.mHostName = inHostName;
	}

	/**
	 * DOCTYPE要素を取得する.
	 *
	 * @return DOCTYPE要素。未設定の場合はnullを返す。
	 */
	protected String getDocType() {
		return this.mDocType;
	}

	/**
	 * DOCTYPE要素をセットする.
	 *
	 * @param inDocType DOCTYPE要素
	 */
	protected void setDocType(String inDocType) {
		this.mDocType = inDocType;
	}

	/**
	 * title要素を取得する.
	 *
	 * @return title要素
	 */
	protected String getTitleElement() {
		// The tag names are split across concatenations, but the emitted text is plain "<title>"
		// and "</title>".
		String title = "<title"
				+ ">";
		// If setTitleElement was never called, the title element is emitted empty.
		if (null != this.mTitle) {
			title += mTitle;
		}
		title += "</title"
			+ ">";
		return title;
	}

	/**
	 * title要素をセットする. 本ホスト名目を前に、"-"で接続し、し設定する。
	 *
	 * @param inTitle title要素(本ホスト名目を除く)
	 */
	protected void setTitleElement(String inTitle) {
		// If the host name lookup failed, mHostName is null and the title starts with "null-", for
		// example "null-System Infomation".
		this.mTitle = this.mHostName + "-" + inTitle;
	}

	/**
	 * CSS file listのリンク先を取得する. CSS filesのリンク先を、以下のような文字列で取得する。
	 * <br><br>
	 * link rel="stylesheet" type="text/css" href="./test.css"&gt<br>
	 * link rel="stylesheet" type="text/css" href="&#x2F;style&#x2F;test2.css"&gt<br>
	 *
	 * @return 要素リスト
	 */
	protected String[] getCssLinkElement() {
		return (String[]) this.mCssLink.toArray(new String[0]);
	}

	/**
	 * localな相対パスでstylesheetを追加する.
	 *
	 * @param inHrefValue href属性値
	 */
	protected void addCssLinkElement(String inHrefValue) {
		// A null href is ignored, so no empty link element is emitted.
		if (null != inHrefValue) {
			String link = "<link rel=\"stylesheet\" type=\"text/css\" href="
					+ "\"";
			link += inHrefValue;
			link += "\"" + ">";
			this.mCssLink.add(link);
		}
	}

	/**
	 * head要素を取得する. head要素を以下のような文字列で取得する。
	 * <br><br>
	 * head&gt<br>
	 * &nbsp;&nbsp;meta http-equiv="Content-Type" content="text/html; charset=windows-31j"&gt<br>
	 * &nbsp;&nbsp;meta http-equiv="Content-Style-Type" content="text/css"&gt<br>
	 * &nbsp;&nbsp;link rel="stylesheet" type="text/css" href="./test.css"&gt<br>
	 * &nbsp;&nbsp;link rel="stylesheet" type="text/css" href="&#x2F;style&#x2F;test2.css"&gt<br>
	 * &nbsp;&nbsp;title&gtHostName-System Infomation&lt/title&gt<br>
	 * /head&gt<br>
	 *
	 * @return 要素文字列
	 */
	protected String getHeaderElement() {
		StringBuffer header = new StringBuffer();
		header.append("<head"
				+ ">");
		// The charset meta tag is emitted only after setMetaCharset was given a non-null value.
		if (null != this.mMetaCharset) {
			header.append(this.mMetaCharset);
		}
		String[] links = this.getCssLinkElement();
		// The Content-Style-Type meta tag is emitted only when at least one stylesheet link
		// exists.
		if (0 < links.length) {
			header.append(META_CONTENT_STYLE_TYPE);
		}
		for (int i = 0; i < links.length; i++) {
			header.append(links[i]);
		}
		// The title comes after the meta tags and links, as in the example in the Javadoc.
		header.append(this.getTitleElement());
		header.append("</head"
				+ ">");
		return header.toString();
	}

	/**
	 * body要素を取得する.
	 *
	 * @return body文字列
	 */
	protected String getBodyElement() {
		StringBuffer body = new StringBuffer();
		body.append("<body"
				+ ">");
		// If mBody is null, StringBuffer.append writes the text "null" into the body.
		body.append(this.mBody);
		body.append("</body"
				+ ">");
		return body.toString();
	}

	/**
	 * htmlの出力文字列を取得する。 html直下の要素(head,body等)を給える構造になっているので
	 * setしているものがあれば考慮して、html文字列が取得される。
	 *
	 * @return html出力文字列
	 */
	protected String getHtmlElement() {
		StringBuffer html = new StringBuffer();
		html.append("<html");
		// The lang attribute is omitted entirely while mHtmlLang is null.
		if (null != this.mHtmlLang) {
			//lang="??"部分をセットする
			html.append(" lang=\"");
			html.append(this.mHtmlLang);
			html.append("\"");
		}
		html.append(">");
		html.append(this.getHeaderElement());
		html.append(this.getBodyElement());
		html.append("</html"
				+ ">");
		return html.toString();
	}

	/**
	 * html要素のlang属性値を取得する. 未設定の場合はnullが返る。
	 *
	 * @return lang属性値
	 */
	protected String getHtmlLang() {
		return this.mHtmlLang;
	}

	/**
	 * html要素のlang属性値をセットする.
	 *
	 * @param inHtmlLang lang属性値
	 */
	protected void setHtmlLang(String inHtmlLang) {
		this.mHtmlLang = inHtmlLang;
	}

	/**
	 * p要素を取得する. class属性が指定されている場合は、以下のようなp要素を取得する。
	 * <br><br>
	 * &lt;p class="aaa"&gt;要素文字列&lt;/p&gt;
	 * <br><br>
	 * class属性が指定されない場合は、以下のような要素が取得される。
	 * <br><br>
	 * &lt;p&gt;要素文字列&lt;/p&gt;
	 *
	 * @param inElement 要素値
	 * @param inClass p要素のclass属性値
	 * @return p要素
	 */
	protected String getPElement(String inElement, String inClass) {
		StringBuffer pElement = new StringBuffer();
		pElement.append("<p"); //<p;
		// A null class omits the attribute, and a null element gives an empty "<p></p>".
		if (null != inClass) {
			pElement.append(" class=\"");
			pElement.append(inClass);
			pElement.append("\"");
		}
		pElement.append(">");
		if (null != inElement) {
			pElement.append(inElement);
		}
		pElement.append("</p>");
		return pElement.toString();
	}

	/**
	 * h1要素を取得する. class属性が指定されている場合は、以下のようなh要素を取得する。
	 * <br><br>
	 * &lt;h1 class="aaa"&gt;要素文字列&lt;/h1&gt;
	 * <br><br>
	 * class属性が指定されない場合は、以下のような要素が取得される。
	 * <br><br>
	 * &lt;h1&gt;要素文字列&lt;/h1&gt;
	 *
	 * @param inElement 要素値
	 * @param inClass h1要素のclass属性値
	 * @return h1要素
	 */
	protected String getH1Element(String inElement, String inClass) {
		StringBuffer h1Element = new StringBuffer();
		h1Element.append("<h1"); //<h1;
		if (null != inClass) {
			h1Element.append(" class=\"");
			h1Element.append(inClass);
			h1Element.append("\"");
		}
		h1Element.append(">");
		if (null != inElement) {
			h1Element.append(inElement);
		}
		h1Element.append("</h1>");
		return h1Element.toString();
	}
	/**
	 * h2要素を取得する. class属性が指定されている場合は、以下のようなh要素を取得する。
	 * <br><br>
	 * &lt;h2 class="aaa"&gt;要素文字列&lt;/h2&gt;
	 * <br><br>
	 * class属性が指定されない場合は、以下のような要素が取得される。
	 * <br><br>
	 * &lt;h2&gt;要素文字列&lt;/h2&gt;
	 *
	 * @param inElement 要素値
	 * @param inClass h2要素のclass属性値
	 * @return h2要素
	 */
	protected String getH2Element(String inElement, String inClass) {
		StringBuffer h2Element = new StringBuffer();
		h2Element.append("<h2"); //<h2;
		if (null != inClass) {
			h2Element.append(" class=\"");
			h2Element.append(inClass);
			h2Element.append("\"");
		}
		h2Element.append(">");
		if (null != inElement) {
			h2Element.append(inElement);
		}
		h2Element.append("</h2>");
		return h2Element.toString();
	}

	/**
	 * img element取得.
	 *
	 * @param inSrc URI
	 * @param inAlt 代替文字列
	 * @return &lt;img src="" alt=""&gt。inSrcがnullの場合はnull
	 */
	protected String getImgElement(String inSrc, String inAlt) {
		// Returns null when inSrc is null; getPElement then emits an empty paragraph.
		String imgElement = null;
		if (null != inSrc) {
			StringBuffer imgElement2 = new StringBuffer();
			imgElement2.append("<img src=\"");
			imgElement2.append(inSrc);
			imgElement2.append("\" alt=\"");
			if (null != inAlt) {
				imgElement2.append(inAlt);
			}
			imgElement2.append("\">");
			imgElement = imgElement2.toString();
		}
		return imgElement;
	}

	/**
	 * &lt;p class="pSystemLogo"&gt;&lt;img src="img_system.gif" alt="System"&gt;&lt;/p&gt;
	 * の文字列を取得する。
	 *
	 * @return p要素文字列
	 */
	protected String getSystemPElement() {
		String sysLogo = this.getImgElement(SYSTEM_LOGO, ALT_SYSTEM);
		return this.getPElement(sysLogo, CSS_P_SYSTEM_LOGO);
	}

	/**
	 * 日時文字列生成.
	 *
	 * @param inTime 日時
	 * @param inFormat 日時フォーマット (SimpleDateFormatを参照)
	 * @return 日時文字列
	 */
	protected String formatDate(long inTime, String inFormat) {
		// This is the fallback result: when the pattern is rejected, the raw millisecond value is
		// returned as text.
		String dateString = Long.toString(inTime);
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					inFormat);
			//日時整形
			dateString = dateFormat.format(new Date(inTime));
		} catch (Exception e) { //フォーマットに失敗した場合はTimeをそのまま
		}
		return dateString;
	}

	/**
	 * HTMLを出力する.
	 *
	 * @throws IOException 出力エラー
	 */
	public void output() throws IOException {
		//オリジナルファイルを読み込む
		this.readOriginalFile();
		//bodyを作成
		this.mBody = this.createBody();
		//htmlStringを作成
		this.createHtmlString();
		//ファイルに出力
		String charCode = HTMLResourceReader.getInstance().getRes(
				"output.Charset");
		FileOutputStream foStream = null;
		OutputStreamWriter outStream = null;
		BufferedWriter buffer = null;
		PrintWriter pw = null;
		try {
			// FileOutputStream truncates an existing file, so a failed write can leave a partial
			// page.
			foStream = new FileOutputStream(this.mHtmlFile);
			// Without a configured output.Charset, the writer uses the platform default encoding.
			if (null != charCode) {
				outStream = new OutputStreamWriter(foStream, charCode);
			} else {
				outStream = new OutputStreamWriter(foStream);
			}
			buffer = new BufferedWriter(outStream);
			pw = new PrintWriter(buffer);
			// println adds a platform line separator after the whole document, which is a single
			// line.
			pw.println(this.mHtmlString);
			pw.close();
			buffer.close();
			outStream.close();
			foStream.close();
		} catch (IOException e) {
			// Each wrapper is closed from outermost to innermost; the original exception is
			// rethrown afterwards.
			if (null != pw) {
				pw.close();
			}
			if (null != buffer) {
				buffer.close();
			}
			if (null != outStream) {
				outStream.close();
			}
			if (null != foStream) {
				foStream.close();
			}
			throw e;
		}
	}

	/**
	 * オリジナルファイルを読み込む.
	 *
	 */
	protected abstract void readOriginalFile();

	/**
	 * body要素の中身を作成する.
	 *
	 * @return body文字列
	 */
	protected abstract String createBody();

	/**
	 * html要素を作成する.
	 *
	 */
	private void createHtmlString() {
		StringBuffer htmlString = new StringBuffer();
		// The DOCTYPE precedes <html> and is emitted only if a subclass called setDocType.
		if (null != this.mDocType) {
			htmlString.append(this.mDocType);
		}
		htmlString.append(this.getHtmlElement());
		this.mHtmlString = htmlString.toString();
	}

	/**
	 * HTMLのcharsetを設定する.
	 *
	 * @param inCharset HTMLのcharset文字列
	 */
	protected void setMetaCharset(String inCharset) {
		// A null charset leaves any earlier meta tag unchanged.
		if (null != inCharset) {
			StringBuffer charSetTag = new StringBuffer();
			charSetTag.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
			charSetTag.append(inCharset);
			charSetTag.append("\">");
			this.mMetaCharset = charSetTag.toString();
		}
	}

}
