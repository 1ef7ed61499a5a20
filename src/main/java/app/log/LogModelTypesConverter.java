/*
 * Writes a LogConfig as text and reads text back as an ArraySet of strings, each direction through
 * its own order object from LogOrder. Null or empty text yields null without creating an order,
 * while serialize passes any LogConfig, null included, straight to the order.
 */
package app.log;

import android.text.TextUtils;
import android.util.ArraySet;

import com.oplus.olc.dependence.corelog.LogConfig;
import com.oplus.olc.dependence.corelog.LogOrder;

public class LogModelTypesConverter implements LogConverter<LogConfig, ArraySet<String>> {

    @Override
    public String serialize(LogConfig object) {
        LogOrder.LogConfigSerializedOrder order = LogOrder.obtainOrder(LogOrder.LogConfigSerializedOrder.class);
        order.setLogConfig(object);
        return order.execute();
    }

    @Override
    public ArraySet<String> deserialize(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogOrder.LogModelTypesDeserializedOrder order = LogOrder.obtainOrder(LogOrder.LogModelTypesDeserializedOrder.class);
        order.setTypesContent(data);
        return order.execute();
    }
}
