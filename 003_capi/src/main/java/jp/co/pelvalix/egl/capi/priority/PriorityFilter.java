/*
 * Maps any integer priority onto one of the three PriorityLevel steps.
 */
package jp.co.pelvalix.egl.capi.priority;

/**
 * 優先度フィルタクラス。
 */
public class PriorityFilter {
    
	/**
     * 指定プライオリティを修正したプライオリティを取得します。
     * @param _priority
     * @return 修正したプライオリティ
     */
    public static int getRegularizedPriority(int _priority) {
    	int retPriority = PriorityLevel.DEFAULT;
    	
    	// Values up to 50 become NORMAL, 51 to 70 become HIGH, and anything above 70 becomes TOP.
    	// For example, 60 fails the first test, passes 70 >= 60, and yields 70.
    	if (_priority <= PriorityLevel.NORMAL) {
    		retPriority = PriorityLevel.NORMAL;
    	} else if (PriorityLevel.HIGH >= _priority) {    		
    		retPriority = PriorityLevel.HIGH;
    	} else {
    		retPriority = PriorityLevel.TOP;
    	}
    	return retPriority;
    }
}
