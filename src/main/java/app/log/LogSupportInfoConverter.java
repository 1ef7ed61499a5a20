/*
 * Writes a LogSupportInfo as text by passing it to a LogSupportInfoSerializedOrder from LogOrder,
 * with no null check of its own; deserialize always returns null.
 */
package app.log;

import com.oplus.olc.dependence.corelog.LogOrder;
import com.oplus.olc.dependence.corelog.LogSupportInfo;

public class LogSupportInfoConverter implements LogConverter<LogSupportInfo,Object> {

    @Override
    public String serialize(LogSupportInfo object) {
        LogOrder.LogSupportInfoSerializedOrder order = LogOrder.obtainOrder(LogOrder.LogSupportInfoSerializedOrder.class);
        order.setLogSupportInfo(object);
        return order.execute();
    }

    @Override
    public Object deserialize(String data) {
        return null;
    }
}
