/*
 * Keeps a record's fields in a map keyed by field name. Id and name go through the shared get and
 * set, which subclasses also use for their own keys.
 */
package jp.co.pelvalix.egl.ofa.pod;

import java.util.HashMap;
import java.util.Map;

public class PodItem {

    private static final String FIELD_ID = "id"; //$NON-NLS-1$

    private static final String FIELD_NAME = "name"; //$NON-NLS-1$

    private Map mFieldMap = new HashMap();

    public Map getFieldMap() {
        return mFieldMap;
    }

    /**
     * A null map is ignored, so mFieldMap is never null; otherwise the item uses the given map
     * itself, not a copy.
     */
    public void setFieldMap(Map fieldMap) {
        if (fieldMap != null) {
            mFieldMap = fieldMap;
        }
    }

    public String getId() {
        return get(FIELD_ID);
    }

    public void setId(String id) {
        set(FIELD_ID, id);
    }

    public String getName() {
        return get(FIELD_NAME);
    }

    public void setName(String name) {
        set(FIELD_NAME, name);
    }

    protected String get(String key) {
        return (String) mFieldMap.get(key);
    }

    protected void set(String key, String value) {
        mFieldMap.put(key, value);
    }
}
