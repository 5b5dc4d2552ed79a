/*
 * Splits a file name into base name, free area, extended name, order code, page range and
 * extension, and rejects names with prohibited characters. The constructor chains the steps:
 * cutPageRange turns the name into a list of pieces, and then cutExtension, cutOrderCode,
 * cutExtendedFilename and cutFreeUsedArea each take the list, fill one field and trim what they
 * took. The base name is whatever remains in the first piece. Null fields mean the part was
 * absent. Parsing happens once, so the object does not change after construction.
 */
package jp.co.pelvalix.egl.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvalix.pia.util.ConverterCreater;

/**
 * 
 * MT. 規定ファイル名.<br>
 * 基本ファイル名、 フリー利用エリア、 拡張ファイル名、 受注コード、 ページレンジ、 ファイル拡張子の各要素を保有する。<br>
 * 各要素は以下の形式で元となるファイル名から分解されます<br>
 * これらの規定ファイル名の分解を行います.
 * 
 * <ul>
 * <li>最大で<br>
 * {基本ファイル名}.{フリー利用エリア}.[+{拡張ファイル名}][@{受注コード}].[{開始ページ}-{終了ページ}].{ファイル拡張子}<br>
 * とする<br>
 * <li>全ての情報が入るわけではない<br>
 * <li>また全ての情報が含まれない場合は基本ファイル名＝元となるファイル名
 */
public class RuledFilename {

	private String mOriginalFilename;// 元のファイル名

	private String mBaseFilename;// 基本ファイル名
	private String mFreeUsedArea;// フリー利用エリア
	private String mExtendedFilename;// 拡張ファイル名
	private String mOrderCode;// 受注コード.
	private String mPageRange;// ページレンジ.
	private String mExtension;// ファイル拡張子

	/**
	 * コンストラクタ.
	 * 
	 * @param inFile 対象ファイル
	 */
	public RuledFilename(File inFile) {
		this(inFile.getName());
	}

	/**
	 * コンストラクタ.
	 * 
	 * @param inFilename 対象ファイル名
	 */
	public RuledFilename(String inFilename) {
		if (null == inFilename) {
			throw new NullPointerException("inFilename is null");
		}
		// The name is rejected before parsing if the shared converter reports a prohibited
		// character.
		if (ConverterCreater.getConverter().contain(inFilename)) {
			throw new IllegalArgumentException(
					"inFilename contains the prohibition character");
		}

		this.mOriginalFilename = inFilename;// 入力ファイル名

		// ひとまず base名とフリーエリアに分割
		List base_freearea = cutFreeUsedArea(
				cutExtendedFilename(cutOrderCode(cutExtension(cutPageRange(mOriginalFilename)))));

		// Example: "abc.free.pdf" gives extension "pdf", free area "free" and base "abc".
		mBaseFilename = (String) base_freearea.get(0);// 基本ファイル名
	}

	/**
	 * 元のファイル名を取得します.
	 * 
	 * @return 元のオリジナルファイル名
	 */
	public String getOriginalFilename() {
		return mOriginalFilename;
	}

	/**
	 * 基本ファイル名を取得します.
	 * 
	 * @return 基本ファイル名
	 */
	public String getBaseFilename() {
		return mBaseFilename;
	}

	/**
	 * フリー利用エリアを取得します.
	 * 
	 * @return フリー利用エリア
	 */
	public String getFreeUsedArea() {
		return mFreeUsedArea;
	}

	/**
	 * 拡張ファイル名を取得します.
	 * 
	 * @return 拡張ファイル名
	 */
	public String getExtendedFilename() {
		return mExtendedFilename;
	}

	/**
	 * 受注コードを取得します.
	 * 
	 * @return 受注コード.
	 */
	public String getOrderCode() {
		return mOrderCode;
	}

	/**
	 * ページレンジを文字列取得します.
	 * 
	 * @return ページレンジ. 文字列が返るので数値で利用するにはgetFirstPageAsIntegerかgetLastPageAsIntegerを使って下さい 
	 *         [0-1]〜[0-2]
	 */
	public String getPageRange() {
		return mPageRange;
	}

	/**
	 * 
	 * @return ファイル拡張子
	 */
	public String getExtension() {
		return mExtension;
	}

	/**
	 * 開始ページを数値で取得します.
	 * 
	 * @return 開始ページ.ページレンジが無ければnull
	 */
	public Integer getFirstPageAsInteger() {
		Integer ret = null;

		if (null != mPageRange) {
			int headPos = 1;
			int tblPos = mPageRange.indexOf('-');
			// The range keeps its brackets: "[3-12]" gives the text between "[" and "-", here 3.
			ret = new Integer(mPageRange.substring(headPos, tblPos));
		}
		return ret;
	}

	/**
	 * 最終ページを数値で取得します.
	 * 
	 * @return 最終ページ.ページレンジが無ければnull
	 */
	public Integer getLastPageAsInteger() {
		Integer ret = null;

		if (null != mPageRange) {
			int range = mPageRange.indexOf('-') + 1;
			int tail = mPageRange.length() - 1;

			// From after "-" up to, but not including, "]": "[3-12]" gives 12.
			ret = new Integer(mPageRange.substring(range, tail));
		}
		return ret;
	}

	/**
	 * ページレンジが有効か判定する.
	 * 
	 * @return true 開始ページが1以上かつ終了ページ以下の場合
	 */
	public boolean isValidPageRange() {
		boolean ret = hasPageRange();

		if (ret) {
			int beg = getFirstPageAsInteger().intValue();
			int end = getLastPageAsInteger().intValue();

			// "[3-12]" is valid; "[0-2]" and "[5-3]" are not.
			ret = (0 < beg & beg <= end);
		}
		return ret;
	}

	/**
	 * フリー利用エリアの有無.
	 * 
	 * @return 有：ture 無：false
	 */
	public boolean hasFreeUsedArea() {
		return (null == mFreeUsedArea ? false : true);
	}

	/**
	 * 拡張ファイル名の有無.
	 * 
	 * @return 有：ture 無：false
	 */
	public boolean hasExtendedFilename() {
		return (null == mExtendedFilename ? false : true);
	}

	/**
	 * 受注コードの有無.
	 * 
	 * @return 有：ture 無：false
	 */
	public boolean hasOrderCode() {
		return (null == mOrderCode ? false : true);
	}

	/**
	 * ページレンジの有無.
	 * 
	 * @return 有：ture 無：false
	 */
	public boolean hasPageRange() {
		return (null == mPageRange ? false : true);
	}

	public boolean hasExtension() {
		return (null == mExtension ? false : true);
	}

	//以降の処理は分解の流れを処理する
	//規定ファイル名は形式は基本ファイル名.フリー利用エリア.[+拡張ファイル名][@受注コード].[開始ページ-終了ページ].ファイル拡張子として決められる
	//分解順は以下の通り
	//ページレンジ→ファイル拡張子→受注コード→拡張ファイル名→フリー利用エリア→基本ファイル名

	/**
	 * フリー利用エリアを分割する。<br>
	 * 最後尾の要素から順に、最後の"."以降をフリー利用エリアとして切り出す。
	 */
	private List cutFreeUsedArea(List inList) {
		//初期化。
		mFreeUsedArea = null;

		//最後尾から先頭方向に向かって、分割する。
		for (int i = inList.size() - 1; 0 <= i; --i) {

			// Each piece is cut at most once, at its last ".".
			String part = (String) inList.get(i);//文字列の取得
			int sub = part.lastIndexOf('.');

			if (-1 != sub) {

				// A name whose first piece starts with "." has no base name left.
				if (0 == i && 0 == sub) {
					throw new IllegalArgumentException("not found BaseFilename");
				}

				//"."より後ろをフリー利用エリアとする
				mFreeUsedArea = part.substring(sub + 1);
				// A piece that was only "." is removed rather than left as an empty string.
				if (0 == sub) {//残りが""なら要素を取り除く
					inList.remove(i);
				} else {
					inList.set(i, part.substring(0, sub));
				}

			}
		}
		return inList;
	}

	/**
	 * [+拡張ファイル名]を分割する。
	 */
	private List cutExtendedFilename(List inList) {
		//初期化。
		mExtendedFilename = null;

		//正規表現によって[+ABC]を取得する。
		Pattern pattern = Pattern.compile("\\[\\+[^\\.\\[\\]]+\\]");
		Matcher matcher = null;
		int begin = -1;
		int end = -1;

		for (int i = inList.size() - 1; 0 <= i; --i) {

			String part = (String) inList.get(i);//文字列の取得
			//正規パターンによる検索
			matcher = pattern.matcher(part);
			// The last match in the piece is used.
			while (matcher.find()) {//最後に一致した位置を取得する
				begin = matcher.start();
				end = matcher.end();
			}
			if (-1 == begin) {//発見しなければループ
				continue;
			}

			if (0 == i && 0 == begin) {
				throw new IllegalArgumentException("not found BaseFilename");
			}

			//上下分離処理
			mExtendedFilename = part.substring(begin + 2, end - 1);

			if (end < part.length()) {
				// Text after the match becomes its own piece, so later steps still see it.
				inList.add(i + 1, part.substring(end));
			}
			if (0 < begin) {
				inList.set(i, part.substring(0, begin));
			} else {
				inList.remove(i);
			}
			// Only one extended name is taken, from the last piece that has one.
			break;//一つだけ取得する
		}
		return inList;
	}

	/**
	 * [@受注コード]を分割する。
	 */
	private List cutOrderCode(List inList) {
		//初期化。
		mOrderCode = null;

		//正規表現によって[@ABC]を取得する。
		Pattern pattern = Pattern.compile("\\[@[^\\.\\[\\]]+\\]");
		Matcher matcher = null;
		int begin = -1;
		int end = -1;

		for (int i = inList.size() - 1; 0 <= i; --i) {

			String part = (String) inList.get(i);//文字列の取得
			//正規パターンによる検索
			matcher = pattern.matcher(part);
			// As in cutExtendedFilename, the last match wins.
			while (matcher.find()) {//最後に一致した位置を取得する
				begin = matcher.start();
				end = matcher.end();
			}
			if (-1 == begin) {//発見しなければループ
				continue;
			}

			if (0 == i && 0 == begin) {
				throw new IllegalArgumentException("not found BaseFilename");
			}

			//上下分離処理
			mOrderCode = part.substring(begin + 2, end - 1);
			if (end < part.length()) {
				inList.add(i + 1, part.substring(end));
			}
			if (0 < begin) {
				inList.set(i, part.substring(0, begin));
			} else {
				inList.remove(i);//文字の始まりが'['なら'['前の""となるのでこれを取り除く
			}
			break;//一つだけ取得する
		}
		return inList;
	}

	/**
	 * ページレンジを分割する。
	 */
	private List cutPageRange(String inName) {
		List fwd = new ArrayList();

		//正規表現によって[開始ページ-終了ページ]を取得する。
		Pattern pattern = Pattern.compile("\\[\\d+-\\d+\\]");
		Matcher matcher = null;
		int begin = -1;
		int end = -1;

		matcher = pattern.matcher(inName);
		// The last "[n-m]" in the name is the candidate.
		while (matcher.find()) {//最後に一致した位置を取得する
			begin = matcher.start();
			end = matcher.end();
		}
		/*
		　フォーマット条件が　.[開始ページ-終了ページ].拡張子としているので、フォーマット上で一度これにあう、配列が見つかっているが、
		　拡張子の"."より後ろに続くのであれば間違いとする
		 */
		if (-1 != begin && end < inName.length()) {
			// Anything after the range must begin with ".": "a[1-2]b.pdf" is not a page range, but
			// "a.[1-2].pdf" is.
			if (end != inName.lastIndexOf('.', end)) {
				begin = -1;//規定書式に達していないので間違いとする。
			}
		}

		if (-1 != begin) {
			if (0 == begin) {
				// A range at the very start leaves no base name.
				throw new IllegalArgumentException("not found BaseFilename");
			}

			//上下分離処理
			mPageRange = inName.substring(begin, end);

			// The text before and after the range become two pieces, for example "a." and ".pdf".
			fwd.add(inName.substring(0, begin));//基本ファイル名
			fwd.add(inName.substring(end));//拡張子

		} else {// ページ範囲が存在しない
			mPageRange = null;
			fwd.add(inName);//元ファイル名そのまま
		}

		return fwd;
	}

	private List cutExtension(List inList) {
		List fwd = inList;
		String basename = (String) fwd.get(0);
		// With no page range this is the same string as basename, so "last" indexes the base name
		// directly.
		String extName = (String) fwd.get(fwd.size() - 1);

		int last = extName.lastIndexOf('.');
		if (-1 != last) {
			mExtension = extName.substring(last + 1);

			// With a page range, the extension comes from the piece after the range, and the base
			// piece is kept whole, trailing "." included.
			if (null == mPageRange) {//純粋な拡張子想定のための特殊処理
				if (0 == last) {//拡張子のみのファイル名はエラー
					throw new IllegalArgumentException("not found BaseFilename");
				}
				basename = basename.substring(0, last);
			}
		} else {
			mExtension = null;
		}
		// Only the base piece is passed on; the piece holding the extension is dropped.
		fwd = new ArrayList();
		fwd.add(basename);
		return fwd;
	}
}
