/*
 * Builds Wi-Fi stability archive paths in two forms, both with a time pattern using hyphens
 * instead of underscores. A log parameter containing WIFI_POWER_ISSUE produces a fixed
 * WIFI_POWER_ISSUE name with the parameter appended before .zip, and that path must stay inside
 * zip_log. Any other case names the archive after the event looked up from the exception id.
 * Renaming does nothing.
 */
package com.oplus.olc.modulebusiness;

import android.os.olc.ExceptionInfo;

import java.io.File;
import java.io.IOException;

import olc.DateUtil;
import olc.DeviceUtils;
import olc.LogUtil;

public class OplusWifiStablityModuleContent extends ModuleContent {
    @Override
    public String buildZipName(ExceptionInfo info) {
        int id = info.getId();
        String subType = info.getLogParmas();
        String fileName = "";
        // The lookup runs, and logs the id, even when the power branch below ignores its result.
        fileName = OplusWifiStablityEvent.getEventName(id);
        // contains matches the marker anywhere in the parameter; the whole parameter is then
        // embedded, so a parameter like x/../../y WIFI_POWER_ISSUE could resolve outside zip_log
        // and yield null.
        if (subType != null && subType.contains("WIFI_POWER_ISSUE")) {
            return withinZipDir("/data/persist_log/olc/zip_log/"+"WIFI_POWER_ISSUE@"+
                    DeviceUtils.getOpmuuid()+"@"+
                    DeviceUtils.getOtaVersion()+"@"+
                    DateUtil.formatNow("yyyy-MM-dd-HH-mm-ss")+"@"+ subType + ".zip");
        } else {
            // Ids outside the table produce the name unknown here.
            return "/data/persist_log/olc/zip_log/"+fileName+"@"+
                    DeviceUtils.getOpmuuid()+"@"+
                    DeviceUtils.getOtaVersion()+"@"+
                    DateUtil.formatNow("yyyy-MM-dd-HH-mm-ss")+".zip";
        }
    }

    /**
     * Returns the path only when its canonical form starts with the canonical zip_log directory
     * plus a separator; IOException gives null.
     */
    private static String withinZipDir(String zipPath) {
        try {
            String base = new File("/data/persist_log/olc/zip_log/").getCanonicalPath() + File.separator;
            return new File(zipPath).getCanonicalPath().startsWith(base) ? zipPath : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void renameLogFiles(String path) {

    }

    public static class OplusWifiStablityEvent {
        private OplusWifiStablityEvent() {

        }

        public static String getEventName(int id) {
            return lookupEventName(id);
        }

        /**
         * Three exception ids map to fixed names, and every other id maps to unknown.
         */
        public static String lookupEventName(int event) {
            String name;
            LogUtil.debug("OplusWifiStablityModuleContent"," event=" + event);
            switch (event){
                case 268496897:
                    name = "wifi_minidump";
                    break;
                case 268492801:
                    name = "WIFI_TURN_ON_FAIL";
                    break;
                case 268513281:
                    name = "wifi_connsys_core_dump";
                    break;
                default:
                    name = "unknown";
            }
            return name;
        }
    }
}
