/*
 * Shared string and int constants for the log core service: property names, switch-state values, a
 * permission and an action key.
 */
package com.oplus.olc.coreservice.data;

public class LogCoreServiceConstant {
    public static final String LOG_EXTERNAL_RELATIVE_PATH = "Log";
    public static final String MTK_LOG_TYPE = "persist.sys.mtk.logtype";
    /**
     * ON and OFF are the values LogKitSwitchReceiver puts in the extra_log_state extra of its
     * state broadcast, which it sends requiring PERMISSION_SAFE_COMPONENT.
     */
    public static final String OFF = "OFF";
    public static final String ON = "ON";
    public static final String PERMISSION_SAFE_COMPONENT = "oplus.permission.OPLUS_COMPONENT_SAFE";

    public static final class Action {
        public static final String LOG_ACTION_INIT_STATE_FOR_REBOOT = "init_state_for_reboot";
    }

    public static final class ConfigPathType {
        public static final int ASSERT_FILE_TYPE = 1;
        public static final int EXTERNAL_FILE_TYPE = 2;
    }
}
