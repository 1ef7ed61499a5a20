/*
 * Builds a log-directory config file from a bundled JSON asset. writeConfigAsync passes a LogDir
 * to a background executor. writeConfig lazily parses dirconfig/log_dir_config.json into a map
 * keyed first by LogDir entry, then by section. For each key it collects the "general" list plus
 * the list for the current platform. writeToData then writes one "operation dir" line per
 * collected entry to a fixed file. Loading and writing both hold the class lock, so concurrent
 * writes run one after another.
 */
package app.log2;

import android.text.TextUtils;

import com.oplus.olc.coreservice.data.LogDirData;
import com.oplus.olc.dependence.corelog.LogDir;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import system.util.BackgroundExecutor;
import system.util.IOUtils;

import app.diagnostics.LogFileHelper;
import app.logkit.util.AppUtils;
import app.log3.LogKit;
import stats.PlatformDetector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class LogDirManager {

    /**
     * volatile makes the double-checked singleton publication in getInstance safe across threads.
     */
    private static volatile LogDirManager instance;
    /**
     * Section lists per LogDir key. It stays null if the asset is unreadable or empty, so each
     * later write tries the load again.
     */
    private HashMap<String, HashMap<String, ArrayList<LogDirData>>> dirConfig;

    public static LogDirManager getInstance() {
        if (instance == null) {
            synchronized (LogDirManager.class) {
                if (instance == null) {
                    instance = new LogDirManager();
                }
            }
        }
        return instance;
    }

    private void writeConfig(LogDir targetLogDir) {
        synchronized (LogDirManager.class) {
            LogKit.debug("LogDirManager", "writeConfig: targetLogDir=" + targetLogDir.toString());
            if (dirConfig == null) {
                loadDirConfig();
            }
            if (dirConfig == null) {
                LogKit.debug("LogDirManager", "writeConfig failed: DirConfig=null");
                return;
            }
            ArrayList<LogDirData> config = new ArrayList<>();
            // LogDir is iterated as String keys. Keys absent from the asset are skipped and
            // contribute nothing.
            for (String key :targetLogDir) {
                HashMap<String, ArrayList<LogDirData>> logDirFullConfig = dirConfig.get(key);
                if (logDirFullConfig == null) continue;
                ArrayList<LogDirData> generalLogDirConfig = logDirFullConfig.get("general");
                if (generalLogDirConfig != null){
                    config.addAll(generalLogDirConfig);
                }
                // PlatformDetector picks one of two platform sections, so general entries always
                // come before the platform entries for the same key.
                ArrayList<LogDirData> platformLogDirConfig = logDirFullConfig.get(PlatformDetector.getInstance().isMediaTek() ? "MTK" : "QCOM");
                if (platformLogDirConfig != null){
                    config.addAll(platformLogDirConfig);
                }
            }
            writeToData(config);
        }
    }

    private void loadDirConfig() {
        LogKit.debug("LogDirManager", "loadDirConfig");
        synchronized (LogDirManager.class) {
            try {
                String jsonLogDirCfg = IOUtils.readStreamToString(AppUtils.getAppContext().getAssets().open("dirconfig/log_dir_config.json"));
                if (!TextUtils.isEmpty(jsonLogDirCfg)) {
                    // The TypeReference keeps the nested generic types, so fastjson builds
                    // LogDirData lists instead of untyped JSON objects.
                    dirConfig = JSON.parseObject(jsonLogDirCfg, new TypeReference<HashMap<String, HashMap<String, ArrayList<LogDirData>>>>(){});
                }
            } catch (IOException e) {
                LogKit.error("LogDirManager", "loadConfigByAssert failed");
            }
        }
    }

    public void writeConfigAsync(LogDir targetLogDir) {
        // Checked before submitting, so the background task never receives a null LogDir.
        if (targetLogDir == null) {
            LogKit.debug("LogDirManager", "writeConfig failed: logDir=null");
            return;
        }
        BackgroundExecutor.getInstance().execute(() -> {
            writeConfig(targetLogDir);
        });
    }

    private void writeToData(ArrayList<LogDirData> config) {
        LogKit.debug("LogDirManager", "writeToData");
        // If nothing was collected, nothing is written, and any existing file keeps its contents.
        if (config == null || config.isEmpty()) {
            return;
        }
        LogKit.debug("LogDirManager", "writeToData config=" + config.toString());
        StringBuilder sb = new StringBuilder();
        for (LogDirData configItem :config) {
            // Each entry becomes one line; for example, operation "op" with dir "d" becomes "op d"
            // followed by a newline.
            sb.append(configItem.getOperation()).append(" ").append(configItem.getDir()).append("\n");
        }
        LogFileHelper.writeFile(sb.toString().getBytes(StandardCharsets.UTF_8), "/data/persist_log/config/log_config.log");
    }
}
