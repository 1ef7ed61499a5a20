/*
 * Collects property key/value pairs under one lock and passes them to PropertyUtil as whole lists.
 * Callers add pairs, then call commit or setAll to write them all, or call getAll to read back
 * values for the collected keys; clear empties both lists.
 */
package app.diagnostics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

public class PropertyContainer {
    /**
     * keys and values are parallel lists, where index i of one pairs with index i of the other, so
     * add and clear always change both.
     */
    public ArrayList<String> keys = new ArrayList<>();
    public ArrayList<String> values = new ArrayList<>();
    public final Object lock = new Object();

    public static PropertyContainer create() {
        return new PropertyContainer();
    }

    public void add(String key, String value) {
        synchronized (lock) {
            keys.add(key);
            values.add(value);
        }
    }

    public void clear() {
        synchronized (lock) {
            keys.clear();
            values.clear();
        }
    }

    public void commit() {
        synchronized (lock) {
            PropertyUtil.setProperties(keys, values);
        }
    }

    public LinkedHashMap<String, String> getAll() {
        synchronized (lock) {
            LinkedHashMap<String, String> pairs = new LinkedHashMap<>();
            // The result must line up one-to-one with keys, otherwise an empty map is returned;
            // for example, 3 keys with 2 values gives an empty map.
            ArrayList<String> values = PropertyUtil.getProperties(keys, this.values);
            if (values != null && values.size() == keys.size()) {
                for (int i = 0; i < values.size(); i++) {
                    pairs.put(keys.get(i), values.get(i));
                }
                LogKit.debugWithTag("PropertyContainer", "executeGet: pairs=" + pairs.toString());
                return pairs;
            } else {
                LogKit.errorWithTag("PropertyContainer", "executeGet values is null or size is not match");
                return pairs;
            }
        }
    }


    public void setAll() {
        synchronized (lock) {
            LogKit.debugWithTag("PropertyContainer", "executeSet: key=" + keys.toString() + "; value=" + values.toString());
            PropertyUtil.setProperties(keys, values);
        }
    }
}
