/*
 * Builds the zip_log archive path for Bluetooth HCI exceptions. The low 12 bits of the exception
 * id pick an event name from the nested lookup table. That name is joined by @ to a 16-character
 * random hex string, epoch milliseconds, OTA version and the formatted current time. Renaming
 * scattered logs does nothing here.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.util.UUID;

import olc.DateUtil;
import olc.DeviceUtils;

public class BluetoothHciModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        String fileName = "";
        // 异常 id 的低 12 位为蓝牙事件类型
        int evtType = info.getId() &
                0xfff;
        fileName = BluetoothEvents.getEventName(evtType);
        // The random part lets two archives for the same event in the same millisecond and second
        // still differ in name.
        String radomStrHex = randomHexString(16);
        long cur_time_sec = System.currentTimeMillis();
        // An id whose masked value is not in the table still yields a path, with unknown as its
        // first field.
        return "/data/persist_log/olc/zip_log/" +
                fileName + "@" +
                radomStrHex + "@" +
                cur_time_sec + "@" +
                DeviceUtils.getOtaVersion() + "@" +
                DateUtil.formatNow("yyyy_MM_dd_HH_mm_ss") + ".zip";
    }

    /**
     * Takes the first len characters of a dash-free UUID string, which holds 32 lowercase hex
     * digits. A len below 1 or above 32 returns an empty string, leaving two adjacent @ separators
     * in the archive name.
     */
    public final String randomHexString(int len) {
        String uuidStr = UUID.randomUUID().toString().replaceAll("-", "");
        if (len < 1 || len > uuidStr.length()) {
            return "";
        }
        return uuidStr.substring(0, len);
    }

    /**
     * Static-only lookup holder; the private constructor prevents instances.
     */
    public static class BluetoothEvents {
        private BluetoothEvents() {
        }

        /**
         * Delegates directly to lookupEventName, so both entry points return the same name for any
         * id.
         */
        public static String getEventName(int id) {
            return lookupEventName(id);
        }

        /**
         * Maps the masked event id to a fixed name through a switch. The listed ids are 1 to 4, 6
         * to 22 and 99; 5, 0 and every other value fall to the default. Names are returned as
         * written, including the STATCK spelling for 16, so they must not be corrected without
         * checking whatever parses these archive names.
         */
        public static String lookupEventName(int id) {
            String eventName;
            switch (id) {
                case 99:
                    eventName = "RUS_TRIGGER_UPLOAD";
                    break;
                case 2:
                    eventName = "RECORD_STACK_ACL_PAIR_EVENT";
                    break;
                case 1:
                    eventName = "RECORD_STACK_A2DP_LOW_LATENCY";
                    break;
                case 3:
                    eventName = "RECORD_STACK_ACL_CONNECT_EVENT";
                    break;
                case 4:
                    eventName = "RECORD_STACK_ACL_SERVICE_TRACE";
                    break;
                case 6:
                    eventName = "RECORD_STACK_DYNAMIC_BLACKLIST_EVENT";
                    break;
                case 7:
                    eventName = "RECORD_STACK_A2DP_CONNECT_EVENT";
                    break;
                case 8:
                    eventName = "RECORD_STACK_A2DP_SERVICE_TRACE";
                    break;
                case 9:
                    eventName = "RECORD_STACK_A2DP_LHDC_INFO";
                    break;
                case 10:
                    eventName = "RECORD_STACK_HFP_SLC_CONNECT_EVENT";
                    break;
                case 11:
                    eventName = "RECORD_STACK_HFP_SLC_SERVICE_TRACE";
                    break;
                case 12:
                    eventName = "RECORD_STACK_HFP_SCO_CONNECT_EVENT";
                    break;
                case 13:
                    eventName = "RECORD_STACK_HFP_SCO_SERVICE_TRACE";
                    break;
                case 14:
                    eventName = "RECORD_STACK_AVRCP_CONNECT_EVENT";
                    break;
                case 15:
                    eventName = "RECORD_STACK_AVRCP_SERVICE_TRACE";
                    break;
                case 16:
                    eventName = "RECORD_STATCK_A2DP_CMD_TIMEOUT";
                    break;
                case 17:
                    eventName = "RECORD_STACK_ACL_UNPAIR_EVENT";
                    break;
                case 18:
                    eventName = "RECORD_STACK_SCAN_RNR_EVENT";
                    break;
                case 19:
                    eventName = "RECORD_STACK_ACL_SSP_EVENT";
                    break;
                case 20:
                    eventName = "RECORD_STACK_INQUIRY_CMPL_EVENT";
                    break;
                case 21:
                    eventName = "RECORD_STACK_CONTINUOUS_INQ_EVENT";
                    break;
                case 22:
                    eventName = "RECORD_STACK_LINKKEY_CRYPTOENG_EVENT";
                    break;
                // Any unlisted id produces the literal unknown rather than null, so the path never
                // contains the text null here.
                default:
                    eventName = "unknown";
            }
            return eventName;
        }
    }

    @Override
    public void renameLogFiles(String path) {

    }
}
