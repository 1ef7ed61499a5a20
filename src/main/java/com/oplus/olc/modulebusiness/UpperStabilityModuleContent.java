package com.oplus.olc.modulebusiness;

import android.os.SystemProperties;
import android.os.olc.ExceptionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class UpperStabilityModuleContent extends ModuleContent {

    @Override
    public String buildZipName(ExceptionInfo exceptionInfo) {
        String randomId = UUID.randomUUID().toString();
        String otaVersion = SystemProperties.get("ro.build.version.ota");
        // A fresh SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String getNowDate = dateFormat.format(new Date());
        return "/data/persist_log/olc/zip_log/"
                + UpperStabilityTypes.getTypeName(exceptionInfo.getExceptionType()) + "@"
                + randomId + "@"
                + otaVersion + "@"
                + getNowDate + ".zip";
    }

    @Override
    public void renameLogFiles(String destPath) {

    }

    public static class UpperStabilityTypes {

        private UpperStabilityTypes() { }

        /**
         * Maps codes 1 to 3 to fixed names; any other code yields an empty string, so the file
         * name then begins with "@".
         */
        public static String getTypeName(int type) {
            switch (type) {
                case 1:
                    return "stability_hprof";
                case 2:
                    return "stability_alarminfo";
                case 3:
                    return "stability_receiversinfo";
                default:
                    return "";
            }
        }
    }
}
