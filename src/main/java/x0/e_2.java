package x0;

import com.alibaba.fastjson.JSONObject;

/**
 * A fastjson JSONObject (sharing the parsed map); I is getString, nested objects come back as e_2.
 */
public class e_2 extends JSONObject {
    public e_2(JSONObject object) {
        super(object.getInnerMap());
    }

    public String I(String key) {
        return getString(key);
    }

    @Override
    public Object get(Object key) {
        Object value = super.get(key);
        return value instanceof JSONObject && !(value instanceof e_2) ? new e_2((JSONObject) value) : value;
    }
}
