/*
 * Builds a colour replacement table from an order's colour names and the paired special colour
 * lists, and writes it to SpotReplace_Setup.txt. createSptFile drives the work.
 * createColormergeMap registers each spot colour of the order with an empty value and each pair as
 * key to replacement. adjustColormerge then adds empty entries for replacement targets that are
 * not yet registered as plain entries. writeMap writes both maps, in that order, to the same file.
 * The constructor keeps both lists by reference, and the two getters read the same lists without
 * converting the names.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.egl.util.ColorNameUtil;
import jp.co.pelvalix.egl.util.FileUtil;

/**
 * SPTファイルを作成するユーティリティクラス
 *
 */
public class SpotReplaceSetup {

	/**
	 * ログ出力用クラス名
	 */
	private static final String CNAME = "PwinSptFile";

	/** SpotReplace_Setup.txtのファイル名 */
	private static final String SPT_FILE_NAME = "SpotReplace_Setup.txt";

	/** 色名保持用Listの配列(0:From1:To) */
	List[] mSpecialColorList = null;

	/** カラー端末のOrder中に存在する色名のList */
	List mOrderNameList = null;

	/**
	 * コンストラクタ
	 *
	 * @param inOrderNameList オーダー名称のList
	 * @param inSpecialColorsLists SPECIAL指定の内容
	 */
	public SpotReplaceSetup(List inOrderNameList, List[] inSpecialColorsLists) {
		// Plain reference assignment, so later changes the caller makes to either list are seen by
		// every method here.
		mOrderNameList = inOrderNameList;
		mSpecialColorList = inSpecialColorsLists;
	}

	/**
	 *
	 * SPTファイルを出力する。
	 *
	 * @param inSptFileFolder sptファイルを出力するフォルダ
	 */
	public void createSptFile(File inSptFileFolder) {

		BufferedWriter out = null;
		try {
			File file = new File(inSptFileFolder, SPT_FILE_NAME);
			FileUtil.createFile(file);
			// FileWriter truncates an existing file, so each call rewrites the whole table.
			out = new BufferedWriter(new FileWriter(file));

			Map colorMap = createColormergeMap();
			writeMap(colorMap, out);
			// adjustColormerge reads the map built just above, so it must run after
			// createColormergeMap, and its lines follow that map's lines in the file.
			Map adjustMap = adjustColormerge(colorMap);
			writeMap(adjustMap, out);


			// Closing and nulling here stops the finally block from closing twice; on an
			// IOException the finally block closes the still-open writer and ignores a close
			// failure.
			out.close();
			out = null;
		} catch (IOException ex) {
			LoggerHolder.getLogger().error(
				new LogMessage("Failed to create SPT file. path=" + inSptFileFolder,
						"createSptFile",
						CNAME));
			ex.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
					out = null;
				} catch (IOException ex2) {
				}
			}
		}
	}

	/**
	 *
	 * sptファイルにMapの内容を出力する。
	 *
	 * @param colorMap カラーMap
	 * @param out 出力ストリーム
	 * @throws IOException ファイル書き込み失敗
	 */
	private void writeMap(Map colorMap, BufferedWriter out) throws IOException {
		if (colorMap == null) {
			return;
		}
		Set entrySet = colorMap.entrySet();
		Iterator iter = entrySet.iterator();
		while (iter.hasNext()) {
			Entry element = (Entry) iter.next();
			StringBuffer buf = new StringBuffer();
			// Each entry becomes one line of the form **key:"value". For example, key S2 with
			// value S1 gives **S2:"S1", and an empty value gives **S2:"". Lines follow HashMap
			// iteration order, not insertion order.
			buf.append("**").append(element.getKey());
			buf.append(":");
			buf.append("\"").append(element.getValue()).append("\"");
			out.write(buf.toString());
			out.newLine();
		}
	}

	/**
	 *
	 * 指定されたMapに不要な項目がないか調べる。
	 *
	 * @param colorMerge カラーMap
	 * @return 調整後のMap
	 */
	private Map adjustColormerge(Map colorMerge) {

		Map adjustMap = new HashMap();

		Collection colors = colorMerge.values();
		Iterator iter = colors.iterator();
		while (iter.hasNext()) {
			String colorName = (String) iter.next();
			
			if (colorName.length() == 0) {
				continue;
			}
			
			// A non-empty value is a replacement target. If that target is already a key with an
			// empty value, it is skipped. Otherwise (no such key, or the key maps to another
			// colour) it is added with an empty value. Example: {S1:"", S2:"S1", S3:"S4"} gives
			// {S4:""}.
			String lastName = (String) colorMerge.get(colorName);
			
			if (lastName != null && lastName.length() == 0) {
				continue;
			} else {
				adjustMap.put(colorName, "");
			}
		}
		return adjustMap;
	}


	/**
	 *
	 * Orderと指定された色とよりカラーマップを作成し、返す。
	 *
	 * @return カラーマップ
	 */
	private Map createColormergeMap() {

		Map map = new HashMap();

		// Orderが無い場合
		if (mOrderNameList == null) {
			// The error is logged with an empty message, and the empty map leaves the written file
			// empty.
			LoggerHolder.getLogger().error(new LogMessage("", "createColormergeMap", CNAME));
			return map;
		}

		// SpecialColor指定が無い場合
		if (mSpecialColorList == null || mSpecialColorList[0] == null
			|| mSpecialColorList[1] == null) {
			LoggerHolder.getLogger().warning(
				new LogMessage("Can't get Special color.", "createSptFile", CNAME));
			return map;
		}

		// レジストデータ数とSpecialColor結果の数が一致しない場合
		if (mSpecialColorList[0].size() != mSpecialColorList[1].size()) {
			LoggerHolder.getLogger().warning(
				new LogMessage("Can't replace SpecialColors. Unmatched SpecialColor.",
					"createSptFile",
					CNAME));
			return map;
		}

		// いったんすべてのスポット色を入れる。

		for (Iterator it = mOrderNameList.iterator(); it.hasNext();) {
			String colorName = (String) it.next();
			// OrderListに入っている色を混色に変換する
			colorName = ColorNameUtil.convertColorNameToKOUSUI(colorName);
			// その名前の色がスポット色ならばマップに追加
			if (ColorNameUtil.isSpotColor(colorName)) {
				// Doubling colons never alters C, M, Y, K, their English names, ? or *, so
				// filtering the converted name gives the same result as filtering the raw one.
				// Duplicate order names collapse into one key.
				map.put(colorName, "");
			}
		}

		// 指定された色をputする
		for (int i = 0; i < mSpecialColorList[0].size(); i++) {
			// 混色を用いるようにする。
			String colorName = ColorNameUtil.convertColorNameToKOUSUI((String) mSpecialColorList[1]
				.get(i));
			// The key comes from list [1] and the value from list [0], both with colons doubled.
			// For example, [0]="A:1" and [1]="B" give key "B" with value "A::1".
			String mColorName = ColorNameUtil
				.convertColorNameToKOUSUI((String) mSpecialColorList[0].get(i));

			// put returns the key's previous value; a key that came only from the order loop held
			// "" and so raises no warning.
			String mergeColorName = null;
			// FromとToが同じ色の場合は、置換なしで登録
			if (colorName.equals(mColorName)) {
				mergeColorName = (String) map.put(colorName, "");
			} else {
				mergeColorName = (String) map.put(colorName, mColorName);
			}

			// Only an earlier pair that already gave this key a replacement triggers the warning.
			// The later pair still wins because put has overwritten it, and the message names the
			// replaced value.
			if (mergeColorName != null && !mergeColorName.equals("")) {
				LoggerHolder.getLogger().warning(
					new LogMessage("Duplication. Invalid change " + colorName + " to "
						+ mergeColorName + '.', "createColormergeMap", CNAME));
			}
		}

		return map;
	}

	/**
	 * Specialによって消される色のリストを取得する。
	 *
	 * @return 消される色のリスト
	 */
	public List getExtinctionColorList() {
		// Collects entries of list [1] that do not appear in list [0], compared with equals on the
		// raw, unconverted names. For example, [0]=[A,B] and [1]=[C,B] give [C]. Duplicates in [1]
		// are kept, and a null array gives an empty list.
		List extraColorList = new ArrayList();
		if (mSpecialColorList != null) {
			for (Iterator it = mSpecialColorList[1].iterator(); it.hasNext();) {
				Object element = it.next();
				if (mSpecialColorList[0].contains(element)) {
					continue;
				}
				extraColorList.add(element);

			}
		}
		return extraColorList;
	}
	
	/**
	 * Specialによるマージ先の色のリストを取得する。
	 *
	 * @return マージ先の色のリスト
	 */
	public List getMergeTargetList() {
		List mergeTarget = null;
		if (mSpecialColorList != null && mSpecialColorList.length > 0) {
			// Returns list [0] itself rather than a copy, so caller changes affect this object;
			// returns null when the array is null or has no elements.
			mergeTarget = mSpecialColorList[0];
		}
		return mergeTarget;
	}

}
