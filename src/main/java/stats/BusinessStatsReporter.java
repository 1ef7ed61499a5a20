/*
 * Collects one record of log-history statistics in a shared store and uploads it as a tracking
 * event. Callers set fields through the record methods, each under a lock on the class.
 * reportHistory then copies the fields into an ordered map, uploads it and clears the store, so
 * the next record starts from empty values; startRecord clears them earlier on demand.
 */
package stats;

import android.content.Context;

import app.logkit.util.AppUtils;
import app.log3.LogKit;

import com.oplus.statistics.OplusTrack;

import java.util.LinkedHashMap;
import java.util.Map;

public class BusinessStatsReporter {

    public HistoryStatsStore store = new HistoryStatsStore();

    /**
     * The nested holder creates the single instance when the holder class is first loaded, which
     * the JVM does once and thread-safely.
     */
    public static class InstanceHolder {
        public static final BusinessStatsReporter instance = new BusinessStatsReporter();

        public static BusinessStatsReporter getInstance() {
            return instance;
        }
    }

    public static BusinessStatsReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void upload(Context context, String key, Map<String, String> map) {
        LogKit.infoWithTag("OBusLogHelper", "upload statistics : " + map);
        OplusTrack.onCommon(context, "YOUR_TRACK_APP_ID", key, map);
    }

    public void recordBusiness(String business) {
        LogKit.debugWithTag("OBusLogHelper", "recordBussiness");
        // Locking on the class object rather than the instance serialises these writes with
        // reportHistory and startRecord, which take the same lock.
        synchronized (BusinessStatsReporter.class) {
            store.setBusiness(business);
        }
    }

    public void recordCatchType(String catchType) {
        LogKit.debugWithTag("OBusLogHelper", "recordCatchType");
        synchronized (BusinessStatsReporter.class) {
            store.setCatchType(catchType);
        }
    }

    public void recordHisLogSize(long hisLogSize) {
        LogKit.debugWithTag("OBusLogHelper", "recordHisLogSize");
        synchronized (BusinessStatsReporter.class) {
            store.setHisLogSize(hisLogSize);
        }
    }

    public void recordModule(String module) {
        LogKit.debugWithTag("OBusLogHelper", "recordModule");
        synchronized (BusinessStatsReporter.class) {
            store.setModule(module);
        }
    }

    public void recordTotalLogSize(long totalLogSize) {
        LogKit.debugWithTag("OBusLogHelper", "recordTotalLogSize");
        synchronized (BusinessStatsReporter.class) {
            store.setTotalLogSize(totalLogSize);
        }
    }

    public void recordUserMode(int userMode) {
        LogKit.debugWithTag("OBusLogHelper", "recordUserMode");
        synchronized (BusinessStatsReporter.class) {
            store.setUserMode(userMode);
        }
    }

    /**
     * Takes no lock itself, so callers hold the class lock, as startRecord and reportHistory do;
     * strings return to empty, and sizes and user mode to zero.
     */
    public void reset() {
        store.setBusiness("");
        store.setCatchType("");
        store.setModule("");
        store.setHisLogSize(0);
        store.setTotalLogSize(0);
        store.setUserMode(0);
    }

    /**
     * Starts a new record: the fields of the last one are cleared.
     */
    public void startRecord() {
        synchronized (BusinessStatsReporter.class) {
            reset();
        }
    }

    public void reportHistory() {
        // A LinkedHashMap keeps the six keys in insertion order in the uploaded event.
        Map<String, String> hashMap = new LinkedHashMap<>();
        synchronized (BusinessStatsReporter.class) {
            hashMap.put("business", store.getBusiness());
            hashMap.put("catch_type", store.getCatchType());
            hashMap.put("module", store.getModule());
            hashMap.put("his_log_size", String.valueOf(store.getHisLogSize()));
            hashMap.put("total_log_size", String.valueOf(store.getTotalLogSize()));
            hashMap.put("user_mode", String.valueOf(store.getUserMode()));
            // Upload and reset both run under the lock, so no record call can slip in a value
            // between reading the fields and clearing them.
            upload(AppUtils.getAppContext(), "history_stategy", hashMap);
            reset();
        }
    }
}
