/*
 * Defines the full set of recognized event names as a read-only set; EventPresets copies it to
 * build its "all" preset and several others.
 */
package app.alnevel;

import android.util.ArraySet;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public final class KnownEvents {
    public static final Set<String> ALL_EVENTS;

    static {
        // Wrapped as unmodifiable, so add or remove calls throw UnsupportedOperationException; it
        // also includes names such as game and alarm that none of the literal preset lists in
        // EventPresets carry.
        ALL_EVENTS = Collections.unmodifiableSet(new ArraySet<>(Arrays.asList("game", "app_change", "audio_active", "audio_record", "audio", "battery", "camera", "cpu_schedule", "cpu", "cpu_task", "dex_oat", "gps", "gpu", "io", "io_task", "network_traffic", "phone", "screen_brightness", "screen_refresh_rate", "temperature", "torch", "wifi_p2p", "wifi", "cpu_freq_time_state", "alarm", "display_adc_power", "save_power_mode", "memory_realtime_info", "exception", "top_app_jank_state", "time_keeper", "io_load", "app_jank", "low_memory_killer", "memory_allocation_info", "memory_recycle_info", "network_task_stats", "horae_stats", "file_node", "system_property", "performance_test_stats", "kill_and_keep_stats", "traffic_throughput_stats", "thermal_control_event", "dropbox_error_info_stats", "slab_info_stats", "abnormal_memory_event", "application_memory_event", "network_status", "activity_lmk_info", "freeze_event", "dual_channel_stats")));
    }
}
