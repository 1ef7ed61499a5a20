/*
 * Holds named lists of event names and looks them up by preset name. The static block builds three
 * literal lists, copies the full KnownEvents set into allEvents, then fills presetMap, so every
 * array exists before getPreset runs. Several names share one array instance: "all", "game", "io"
 * and "video" all map to allEvents.
 */
package app.alnevel;

import android.util.ArrayMap;

public final class EventPresets {
    /**
     * Initialized at its declaration, which runs before the static block below, so the put calls
     * there never see a null map.
     */
    public static final ArrayMap<String, String[]> presetMap = new ArrayMap<>();
    public static final String[] allEvents;
    public static final String[] thermalEvents;

    public static final String[] bootEvents;
    public static final String[] performanceEvents;

    static {
        // These literal lists are kept apart from KnownEvents; for example modem_message appears
        // here but not in KnownEvents.ALL_EVENTS, and a name added there isn't added here. The
        // boot list is this one without network_status and modem_message.
        thermalEvents = new String[]{"app_change", "audio_active", "audio_record", "audio", "battery", "camera", "cpu_schedule", "cpu", "cpu_task", "dex_oat", "gps", "gpu", "io", "io_task", "network_traffic", "phone", "screen_brightness", "screen_refresh_rate", "temperature", "torch", "wifi_p2p", "wifi", "cpu_freq_time_state", "display_adc_power", "save_power_mode", "memory_realtime_info", "exception", "top_app_jank_state", "time_keeper", "io_load", "app_jank", "low_memory_killer", "memory_allocation_info", "memory_recycle_info", "network_task_stats", "horae_stats", "file_node", "system_property", "kill_and_keep_stats", "traffic_throughput_stats", "thermal_control_event", "dropbox_error_info_stats", "slab_info_stats", "network_status", "activity_lmk_info", "dual_channel_stats", "modem_message"};
        bootEvents = new String[]{"app_change", "audio_active", "audio_record", "audio", "battery", "camera", "cpu_schedule", "cpu", "cpu_task", "dex_oat", "gps", "gpu", "io", "io_task", "network_traffic", "phone", "screen_brightness", "screen_refresh_rate", "temperature", "torch", "wifi_p2p", "wifi", "cpu_freq_time_state", "display_adc_power", "save_power_mode", "memory_realtime_info", "exception", "top_app_jank_state", "time_keeper", "io_load", "app_jank", "low_memory_killer", "memory_allocation_info", "memory_recycle_info", "network_task_stats", "horae_stats", "file_node", "system_property", "kill_and_keep_stats", "traffic_throughput_stats", "thermal_control_event", "dropbox_error_info_stats", "slab_info_stats", "activity_lmk_info", "dual_channel_stats"};
        performanceEvents = new String[]{"app_change", "audio_active", "audio_record", "audio", "battery", "camera", "cpu_schedule", "cpu", "cpu_task", "dex_oat", "gps", "gpu", "io", "io_task", "network_traffic", "phone", "screen_brightness", "screen_refresh_rate", "temperature", "torch", "wifi_p2p", "wifi", "cpu_freq_time_state", "display_adc_power", "save_power_mode", "memory_realtime_info", "exception", "top_app_jank_state", "time_keeper", "io_load", "app_jank", "low_memory_killer", "memory_allocation_info", "memory_recycle_info", "network_task_stats", "horae_stats", "file_node", "system_property", "kill_and_keep_stats", "traffic_throughput_stats", "thermal_control_event", "dropbox_error_info_stats", "slab_info_stats", "performance_test_stats", "abnormal_memory_event", "application_memory_event", "activity_lmk_info", "freeze_event", "dual_channel_stats", "modem_message"};
        // Reading KnownEvents here triggers its static initialization; the array follows the set's
        // iteration order, not the order the names are written in KnownEvents.
        allEvents = KnownEvents.ALL_EVENTS.toArray(new String[0]);
        presetMap.put("all", allEvents);
        presetMap.put("thermal", thermalEvents);
        presetMap.put("game", allEvents);
        presetMap.put("io", allEvents);
        presetMap.put("video", allEvents);
        presetMap.put("boot", bootEvents);
        presetMap.put("performance", performanceEvents);
    }
    /**
     * Returns the stored array itself, not a copy, so writing into it changes the preset for every
     * caller; an unknown name yields a new empty array.
     */
    public static String[] getPreset(String name) {
        return presetMap.getOrDefault(name, new String[0]);
    }
}
