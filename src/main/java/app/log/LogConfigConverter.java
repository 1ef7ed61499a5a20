/*
 * Reads LogConfig from text but not back: serialize always returns null, and deserialize returns
 * null for null or empty text, otherwise passing the text to a LogConfigDeserializedOrder from
 * LogOrder and returning its result.
 */
package app.log;

import android.text.TextUtils;

import com.oplus.olc.dependence.corelog.LogConfig;
import com.oplus.olc.dependence.corelog.LogOrder;

public class LogConfigConverter implements LogConverter<Object,LogConfig> {

    @Override
    public String serialize(Object object) {
        return null;
    }

    @Override
    public LogConfig deserialize(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        LogOrder.LogConfigDeserializedOrder order = LogOrder.obtainOrder(LogOrder.LogConfigDeserializedOrder.class);
        order.setLogConfigContent(data);
        return order.execute();
    }
}
