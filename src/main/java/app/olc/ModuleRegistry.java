/*
 * Looks up per-module log data by integer id: PATH_BY_ID gives the directory for an id,
 * CLASS_BY_ID the class to build for it, and PATH_LIST a plain list of directories. All three are
 * static tables filled once by anonymous-subclass initializers when the class loads.
 * createModuleContent takes LOCK, finds the class for an id and builds a fresh instance by
 * reflection, giving null for an unmapped id or a failed build. The path getters read their tables
 * without the lock.
 */
package app.olc;

import android.util.Log;

import com.oplus.olc.modulebusiness.AudioModuleContent;
import com.oplus.olc.modulebusiness.BatteryStatsModuleContent;
import com.oplus.olc.modulebusiness.BluetoothHciModuleContent;
import com.oplus.olc.modulebusiness.BluetoothSsrdumpModuleContent;
import com.oplus.olc.modulebusiness.BluetoothSwitchModuleContent;
import com.oplus.olc.modulebusiness.CameraModuleContent;
import com.oplus.olc.modulebusiness.ChargerTrackModuleContent;
import com.oplus.olc.modulebusiness.FingerprintModuleContent;
import com.oplus.olc.modulebusiness.GpsModuleContent;
import com.oplus.olc.modulebusiness.HecateModuleContent;
import com.oplus.olc.modulebusiness.MTKRebootDBModuleContent;
import com.oplus.olc.modulebusiness.MemLeakModuleContent;
import com.oplus.olc.modulebusiness.ModemLogModuleContent;
import com.oplus.olc.modulebusiness.ModuleContent;
import com.oplus.olc.modulebusiness.NWatchCallModuleContent;
import com.oplus.olc.modulebusiness.OBrainModuleContent;
import com.oplus.olc.modulebusiness.OneTraceModuleContent;
import com.oplus.olc.modulebusiness.OplusLogCoreModuleContent;
import com.oplus.olc.modulebusiness.OplusWifiStablityModuleContent;
import com.oplus.olc.modulebusiness.PhoenixModuleContent;
import com.oplus.olc.modulebusiness.QcomMinidumpModuleContent;
import com.oplus.olc.modulebusiness.QualityProtectModuleContent;
import com.oplus.olc.modulebusiness.ShutdownDetectModuleContent;
import com.oplus.olc.modulebusiness.TheiaModuleContent;
import com.oplus.olc.modulebusiness.UpperStabilityModuleContent;
import com.oplus.olc.modulebusiness.VideoModuleContent;
import com.oplus.olc.modulebusiness.WifiConnectFailedModuleContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleRegistry {

    /**
     * Held only by createModuleContent, so it serializes class lookup and instantiation across
     * threads; getPathById and getPathList never take it.
     */
    public static final Object LOCK = new Object();

    /**
     * Several ids share one directory: 65537, 65538, 65539 and 65574 all map to the same olc path.
     * Keys are not in numeric order, which a HashMap ignores. Every id in CLASS_BY_ID also has an
     * entry here, while 65537, 65539, 65552, 65573, 65575 and 65576 have a path but no class.
     */
    public static final Map<Integer, String> PATH_BY_ID = new HashMap<Integer, String>() {{
        put(65537, "/data/persist_log/DCS/de/olc/");
        put(65538, "/data/persist_log/DCS/de/olc/");
        put(65539, "/data/persist_log/DCS/de/olc/");
        put(65540, "/data/persist_log/DCS/de/theia/");
        put(65542, "/data/persist_log/DCS/de/audio/");
        put(65543, "/data/persist_log/DCS/de/quality_log/");
        put(65544, "/data/persist_log/DCS/de/obrain_auto_log/");
        put(65545, "/data/persist_log/DCS/de/network_logs/bt_switch_log");
        put(65546, "/data/persist_log/DCS/de/network_logs/bt_fw_dump");
        put(65547, "/data/persist_log/DCS/de/network_logs/bt_hci_log");
        put(65548, "/data/persist_log/DCS/de/gps");
        put(65549, "/data/persist_log/DCS/de/video/");
        put(65552, "/data/persist_log/DCS/de/nfc/");
        put(65553, "/data/persist_log/DCS/de/camera/");
        put(65554, "/data/persist_log/DCS/de/network_logs/wifi/");
        put(65556, "/data/persist_log/DCS/de/psw_multimedia_perf");
        put(65557, "/data/persist_log/DCS/de/OTRTA/thermal_metrics/");
        put(65558, "/data/persist_log/DCS/de/OTRTA/game_metrics/");
        put(65559, "/data/persist_log/DCS/de/OTRTA/multimedia_metrics/");
        put(65560, "/data/persist_log/DCS/de/OTRTA/manually_metrics/");
        put(65561, "/data/persist_log/DCS/de/OTRTA/all_day_metrics/");
        put(65562, "/data/persist_log/DCS/de/OTRTA/all_day_traces/");
        put(65563, "/data/persist_log/DCS/de/powermonitor/");
        put(65564, "/data/persist_log/DCS/de/milatra/");
        put(65550, "/data/persist_log/DCS/de/network_logs/wifiSwitch/");
        put(65551, "/data/persist_log/DCS/de/network_logs/wifi_dump/");
        put(65555, "/data/persist_log/DCS/de/network_logs/stp_dump/");
        put(65565, "/data/persist_log/DCS/de/minidump/");
        put(65566, "/data/persist_log/DCS/de/AEE_DB/");
        put(65567, "/data/persist_log/oplusreserve/media/log/shutdown/");
        put(65569, "/data/persist_log/oplusreserve/media/log/hang_oplus/");
        put(65570, "/data/persist_log/DCS/de/psw_multimedia_display/");
        put(65571, "/data/persist_log/DCS/de/stability_monitor/");
        put(65572, "/data/persist_log/DCS/de/memleak_log/");
        put(65573, "/data/persist_log/DCS/de/camera_hal/");
        put(65574, "/data/persist_log/DCS/de/olc/");
        put(65575, "/data/persist_log/DCS/de/PAAging");
        put(65576, "/data/persist_log/oplusreserve/media/log/engineermode/");
		put(65578, "/data/persist_log/DCS/de/charger/");
    }};

    /**
     * An id missing here makes createModuleContent return null without logging. One class may
     * serve several ids: the six ids 65557 to 65562 share a class, as do 65550, 65551 and 65555.
     * Each call still builds a new instance.
     */
    public static final Map<Integer, Class<?>> CLASS_BY_ID = new HashMap<Integer, Class<?>>() {{
        put(65538, FingerprintModuleContent.class);
        put(65540, TheiaModuleContent.class);
        put(65542, AudioModuleContent.class);
        put(65543, QualityProtectModuleContent.class);
        put(65544, OBrainModuleContent.class);
        put(65545, BluetoothSwitchModuleContent.class);
        put(65546, BluetoothSsrdumpModuleContent.class);
        put(65547, BluetoothHciModuleContent.class);
        put(65548, GpsModuleContent.class);
        put(65549, VideoModuleContent.class);
        put(65553, CameraModuleContent.class);
        put(65554, WifiConnectFailedModuleContent.class);
        put(65556, NWatchCallModuleContent.class);
        put(65557, OneTraceModuleContent.class);
        put(65558, OneTraceModuleContent.class);
        put(65559, OneTraceModuleContent.class);
        put(65560, OneTraceModuleContent.class);
        put(65561, OneTraceModuleContent.class);
        put(65562, OneTraceModuleContent.class);
        put(65563, BatteryStatsModuleContent.class);
        put(65564, ModemLogModuleContent.class);
        put(65550, OplusWifiStablityModuleContent.class);
        put(65551, OplusWifiStablityModuleContent.class);
        put(65555, OplusWifiStablityModuleContent.class);
        put(65565, QcomMinidumpModuleContent.class);
        put(65566, MTKRebootDBModuleContent.class);
        put(65567, ShutdownDetectModuleContent.class);
        put(65569, PhoenixModuleContent.class);
        put(65570, HecateModuleContent.class);
        put(65571, UpperStabilityModuleContent.class);
        put(65572, MemLeakModuleContent.class);
        put(65574, OplusLogCoreModuleContent.class);
		put(65578, ChargerTrackModuleContent.class);
    }};

    /**
     * Holds 35 entries in roughly the order of PATH_BY_ID's insertions, with duplicates kept, so
     * the olc directory appears three times. The three paths under a different parent directory
     * (ids 65567, 65569, 65576) are not in it. Nothing derives this list from PATH_BY_ID, so an
     * edit to one table does not reach the other.
     */
    public static final List<String> PATH_LIST = new ArrayList<String>() {{
        add("/data/persist_log/DCS/de/olc/");
        add("/data/persist_log/DCS/de/olc/");
        add("/data/persist_log/DCS/de/olc/");
        add("/data/persist_log/DCS/de/theia/");
        add("/data/persist_log/DCS/de/audio/");
        add("/data/persist_log/DCS/de/quality_log/");
        add("/data/persist_log/DCS/de/obrain_auto_log/");
        add("/data/persist_log/DCS/de/network_logs/bt_switch_log");
        add("/data/persist_log/DCS/de/network_logs/bt_fw_dump");
        add("/data/persist_log/DCS/de/network_logs/bt_hci_log");
        add("/data/persist_log/DCS/de/gps");
        add("/data/persist_log/DCS/de/video/");
        add("/data/persist_log/DCS/de/nfc/");
        add("/data/persist_log/DCS/de/camera/");
        add("/data/persist_log/DCS/de/network_logs/wifi/");
        add("/data/persist_log/DCS/de/psw_multimedia_perf");
        add("/data/persist_log/DCS/de/OTRTA/thermal_metrics/");
        add("/data/persist_log/DCS/de/OTRTA/game_metrics/");
        add("/data/persist_log/DCS/de/OTRTA/multimedia_metrics/");
        add("/data/persist_log/DCS/de/OTRTA/manually_metrics/");
        add("/data/persist_log/DCS/de/OTRTA/all_day_metrics/");
        add("/data/persist_log/DCS/de/OTRTA/all_day_traces/");
        add("/data/persist_log/DCS/de/powermonitor/");
        add("/data/persist_log/DCS/de/milatra/");
        add("/data/persist_log/DCS/de/network_logs/wifiSwitch/");
        add("/data/persist_log/DCS/de/network_logs/wifi_dump/");
        add("/data/persist_log/DCS/de/network_logs/stp_dump/");
        add("/data/persist_log/DCS/de/minidump/");
        add("/data/persist_log/DCS/de/AEE_DB/");
        add("/data/persist_log/DCS/de/psw_multimedia_display/");
        add("/data/persist_log/DCS/de/stability_monitor/");
        add("/data/persist_log/DCS/de/memleak_log/");
        add("/data/persist_log/DCS/de/camera_hal/");
        add("/data/persist_log/DCS/de/PAAging/");
		add("/data/persist_log/DCS/de/charger/");
    }};

    /**
     * Returns null for any id not in PATH_BY_ID, such as 65541, as HashMap.get does; the int is
     * boxed to an Integer key.
     */
    public static String getPathById(int logger) {
        return PATH_BY_ID.get(logger);
    }

    /**
     * Returns the shared list itself, not a copy, so a caller that modifies it changes what every
     * later caller sees.
     */
    public static List<String> getPathList() {
        return PATH_LIST;
    }

    /**
     * For example, 65560 yields a new instance of the class mapped to it, while 65537 yields null
     * because it has a path but no class.
     */
    public static ModuleContent createModuleContent(int logger) {

        synchronized (LOCK) {

            // The lookup sits inside the lock together with creation, so both happen as one step
            // per caller.
            Class<?> clazz = CLASS_BY_ID.get(logger);
            if (clazz != null) {
                try {
                    // Class.newInstance needs an accessible no-argument constructor. Exceptions
                    // thrown by that constructor itself are not among the two caught here, so they
                    // propagate to the caller.
                    return (ModuleContent) clazz.newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    // Failure is only logged; control then leaves the synchronized block and
                    // reaches the null return, so callers get null here as they do for an unmapped
                    // id.
                    Log.e("BidModulePath", "get moduleContent instance failed: " + e.getMessage());
                }
            }
        }
        return null;
    }
}
