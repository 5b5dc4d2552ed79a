/*
 * Holds a fixed table, filled once in a static block, that maps each category name to pairs of
 * Type and SubType. A process belongs to a category when its Type equals an entry's Type and that
 * entry's SubType is null or equals the given one.
 */
package jp.co.pelvalix.pia.ticket;

import java.util.HashMap;
import java.util.Map;

/**
 * チケットのProcess（Type、SubType）がどの意味づけ（カテゴリ）に属するかを保持します。
 */
public class TicketProcessCategoryMap {

	/** カテゴリ名 → { Type, SubType（nullの場合は問わない） } の一覧 */
	private static final Map CATEGORY_MAP = new HashMap();

	static {
		CATEGORY_MAP.put("ActionProcess", new String[][] {
				{ "Approval", null },
				{ "scr:ExposedMediaNotify", "scr:ExposedMediaNotify Action" },
		});
	}

	/**
	 * Processが指定のカテゴリに属するか否かを返します。
	 * @param processType ProcessのType
	 * @param processSubType ProcessのSubType
	 * @param category カテゴリ名
	 * @return 属する場合true
	 */
	public static boolean belongsToCategory(String processType, String processSubType, String category) {
		String[][] processes = (String[][]) CATEGORY_MAP.get(category);
		// An unknown category gets null from the map and the loop ends at once, giving false; a
		// null processType never matches, since equals is called on the table's value.
		// ("Approval", anything, "ActionProcess") is true, but ("scr:ExposedMediaNotify", null,
		// "ActionProcess") is false.
		for (int i = 0; processes != null && i < processes.length; i++) {
			if (processes[i][0].equals(processType)
					&& (processes[i][1] == null || processes[i][1].equals(processSubType))) {
				return true;
			}
		}
		return false;
	}
}
