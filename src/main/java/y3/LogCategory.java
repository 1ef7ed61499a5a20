/*
 * Maps feature names to triples of on, off and dump command strings held in one lazily built
 * static table. collectCategories fills the caller's list from that table and builds the table
 * first if needed. startService passes a service name to the ctl.start system property.
 */
package y3;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogCategory {

    public static final String TAG = "alwayson:::" + LogCategory.class.getSimpleName();

    /**
     * Null until initCategories first runs; afterwards every caller shares the same table and the
     * same LogCategory instances.
     */
    public static Map<String, LogCategory> categories = null;

    public final String onCommand;
    public final String offCommand;
    public final String dumpCommand;

    public LogCategory(String onCommand, String offCommand, String dumpCommand) {
        this.onCommand = onCommand;
        this.offCommand = offCommand;
        this.dumpCommand = dumpCommand;
    }

    /**
     * Clears the given list and appends the category for each known feature in the order given; a
     * feature repeated in the list adds the same instance twice.
     */
    public static void collectCategories(List<String> features, List<LogCategory> logCategories) {
        if (logCategories == null) {
            logCategories = new ArrayList<>();
        } else {
            logCategories.clear();
        }
        initCategories();
        // features must be non-null, since it is iterated directly.
        for (String key : features) {
            // Lookup is exact and case-sensitive: "ONETRACE" matches but "onetrace" is skipped
            // without a log.
            if (categories.containsKey(key)) {
                logCategories.add(categories.get(key));
            }
        }
    }

    public static void initCategories() {
        // Returns early, so repeat calls keep the existing table and its instances.
        if (categories != null) {
            return;
        }
        categories = new HashMap<>();
        // Keys do not always match the command prefixes: media uses audio commands, junk uses
        // perf, touch uses touchscreen and wifi uses wlan.
        categories.put("media", new LogCategory("audioLogOn", "audioLogOff", "audioLogDump"));
        categories.put("bluetooth", new LogCategory("bluetoothLogOn", "bluetoothLogOff", "bluetoothLogDump"));
        categories.put("camera", new LogCategory("cameraLogOn", "cameraLogOff", "cameraLogDump"));
        categories.put("charge", new LogCategory("chargeLogOn", "chargeLogOff", "chargeLogDump"));
        categories.put("fingerprint", new LogCategory("fingerprintLogOn", "fingerprintLogOff", "fingerprintLogDump"));
        categories.put("gps", new LogCategory("gpsLogOn", "gpsLogOff", "gpsLogDump"));
        categories.put("input", new LogCategory("inputLogOn", "inputLogOff", "inputLogDump"));
        categories.put("network", new LogCategory("networkLogOn", "networkLogOff", "networkLogDump"));
        categories.put("ONETRACE", new LogCategory("onetraceLogOn", "onetraceLogOff", "onetraceLogDump"));
        categories.put("junk", new LogCategory("perfLogOn", "perfLogOff", "perfLogDump"));
        categories.put("power", new LogCategory("powerLogOn", "powerLogOff", "powerLogDump"));
        categories.put("sensor", new LogCategory("sensorLogOn", "sensorLogOff", "sensorLogDump"));
        categories.put("stability", new LogCategory("stabilityLogOn", "stabilityLogOff", "stabilityLogDump"));
        categories.put("thirdpart", new LogCategory("thirdpartLogOn", "thirdpartLogOff", "thirdpartLogDump"));
        categories.put("touch", new LogCategory("touchscreenLogOn", "touchscreenLogOff", "touchscreenLogDump"));
        categories.put("wifi", new LogCategory("wlanLogOn", "wlanLogOff", "wlanLogDump"));
    }

    public String getDumpCommand() {
        return this.dumpCommand;
    }

    public String getOnCommand() {
        return this.onCommand;
    }

    public String getOffCommand() {
        return this.offCommand;
    }

    // Starts the named init service via the ctl.start property
    public static void startService(String serviceName) {
        LogKit.debugWithTag(TAG, "startService: " + serviceName);
        PropertyUtil.setProperty("ctl.start", serviceName);
    }
}
