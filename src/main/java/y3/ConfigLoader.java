/*
 * Loads a JSON config from the app's assets into a Config: loadDefaultConfig and loadConfig read
 * the asset text, then parseConfig hands it to parseConfigJson. Read failures are logged and yield
 * null text, and parse failures yield a null Config. An unrecognised chipset platform throws
 * IllegalArgumentException. The item list is taken from a platform-specific array key.
 */
package y3;

import android.content.Context;

import app.log3.LogKit;
import logconfig.Config;
import platform.Platform;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ConfigLoader {

    public static final String TAG = "alwayson:::" + ConfigLoader.class.getSimpleName();

    /**
     * 从assets读取文件，转成字符串
     */
    public static String loadAssetText(Context context, String fileName) {
        // Stays null when opening or reading fails, so an IOException reaches callers as a null
        // result.
        String fileContent = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            LogKit.infoWithTag(TAG, "load config from assets: " + fileName);
            inputStream = context.getAssets().open(fileName);
            outputStream = new ByteArrayOutputStream();
            // Only len bytes are copied because the final read usually fills just part of the
            // 1024-byte buffer.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // Decoding once, after all bytes are gathered, keeps intact a UTF-8 character that
            // straddles two chunks.
            fileContent = outputStream.toString("UTF-8");
        } catch (IOException e) {
            LogKit.warnWithThrowable(TAG, "loadAssets: find IOException.", e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogKit.warnWithThrowable(TAG, "loadAssets: finally block find IOException.", e);
            }
        }
        return fileContent;
    }

    public static Config loadDefaultConfig(Context context) {
        return loadConfig(context, "alwayson_config.json");
    }

    public static Config loadConfig(Context context, String filePath) {
        String configText = loadAssetText(context, filePath);
        return parseConfig(configText);
    }

    public static Config parseConfig(String configText) {
        return parseConfigJson(configText);
    }

    public static Config parseConfigJson(String configText) {
        JSONObject json;
        try {
            json = JSON.parseObject(configText);
        } catch (JSONException e) {
            LogKit.errorWithTag(TAG, "json parse error: " + e.getMessage());
            return null;
        }

        // parseObject can return null instead of throwing; that case is logged as empty text and
        // also gives null.
        if (json == null) {
            LogKit.errorWithTag(TAG, "json parse error: empty config text.");
            return null;
        }
        Config config = new Config();
        // fastjson's primitive getters read a missing key as 0 or false, while getString gives
        // null.
        config.setVersion(json.getLongValue("version"));
        config.setFilterName(json.getString("filterName"));
        config.setLaoMainSwitch(json.getBooleanValue("laoMainSwitch"));
        config.setDefaultLogSizeLevel(json.getIntValue("defaultLogSizeLevel"));

        JSONArray configItemJsonArray;
        // Qualcomm is checked first, so it wins if both checks were true; the chosen key must name
        // an array in the JSON.
        if (Platform.isQcom()) {
            configItemJsonArray = json.getJSONArray("qcomTypes");
        } else if (Platform.isMtk()) {
            configItemJsonArray = json.getJSONArray("mtkTypes");
        } else {
            LogKit.errorWithTag(TAG, "parseConfigJson but unknown platform.");
            throw new IllegalArgumentException("Unknown platform.");
        }
        ArrayList<Config.ConfigItem> configItems = new ArrayList<>(configItemJsonArray.size());
        for (int i = 0; i < configItemJsonArray.size(); i++) {
            Config.ConfigItem configItem = new Config.ConfigItem();
            JSONObject itemJson = configItemJsonArray.getJSONObject(i);
            configItem.setName(itemJson.getString("name"));
            // Items keep the JSON array order; each element is read as an object, with the same
            // defaults for absent fields.
            configItem.setSwitch(itemJson.getBooleanValue("switch"));
            configItem.setLogSizeLevel(itemJson.getIntValue("logSizeLevel"));
            configItem.setParam(itemJson.getString("param"));
            configItems.add(configItem);
        }
        config.setConfigItems(configItems);
        return config;
    }

}
