/*
 * Chooses the logging environment configuration for this device and keeps it in memory for other
 * code to query. A single shared instance is built on first use; its constructor picks the channel
 * string and calls loadConfig. loadConfig compares the versions of three JSON sources: the copy in
 * app files, the bundled asset and the record RusHelper reads from a content provider. It keeps
 * the newest, refreshes the on-disk copy in the background when that copy is not the winner, picks
 * the entry for the channel into mCurrentItem and notifies observers with the whole config.
 */
package app.config;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.oplus.olc.OlcApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Observable;

import olc.DeviceUtils;
import olc.FileUtils2;
import olc.LogUtil;

import app.config2.ProductConfig;
import app.config2.RemoteConfig;
import app.config2.UploadLimits;

public class ConfigHelper extends Observable {
    /**
     * Entry of mConfig chosen for this device's channel, or null when none matches; the
     * synchronized getters read it.
     */
    public ProductConfig mCurrentItem;

    /**
     * Whole configuration chosen by the last loadConfig run; it can be null when every source
     * failed to parse.
     */
    public RemoteConfig mConfig;
    /**
     * Either "Commercial" or "Beta"; findMatchingItem compares each entry's commercial version
     * string against it.
     */
    public final String CHANNEL_STR;

    public static class InstanceHolder {
        public static final ConfigHelper INSTANCE = new ConfigHelper();

        public static ConfigHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The holder class is loaded on first call, so the constructor, and with it the first file and
     * provider reads, runs at that point.
     */
    public static ConfigHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    private ConfigHelper() {
        // The channel must be set before loadConfig, because findMatchingItem compares entries
        // against it.
        CHANNEL_STR = DeviceUtils.isPublicRelease() ? "Commercial" : "Beta";
        loadConfig();
    }

    public final boolean hasLocalConfig() {
        String configPath = getConfigPath();
        File configFile = new File(configPath);
        return configFile.exists();
    }

    /**
     * The same file name is used for the asset and the local copy, so copyAssetToLocal and
     * writeConfigFile overwrite the file this returns.
     */
    public final String getConfigPath() {
        return OlcApplication.getAppContext().getFilesDir().getAbsolutePath() + "/olc_environment_config.json";
    }

    /**
     * Returns null when the asset cannot be opened or its JSON fails to parse.
     */
    public final RemoteConfig readAssetConfig() {
        RemoteConfig config = null;
        AssetManager assetManager = OlcApplication.getInstance().getAssets();
        try {
            InputStream stream = assetManager.open("olc_environment_config.json");
            config = parseConfig(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Reads all text, parses it with Gson and closes the stream; any failure is logged and gives
     * null.
     */
    public final RemoteConfig parseConfig(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        RemoteConfig config = null;
        try {
            StringBuilder content = new StringBuilder();
            inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // Lines are joined without separators, which Gson still parses as JSON.
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
            Gson gson = new Gson();
            config = gson.fromJson(content.toString(), RemoteConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils2.closeQuietly(bufferedReader);
            FileUtils2.closeQuietly(inputStreamReader);
            FileUtils2.closeQuietly(inputStream);
        }
        return config;
    }

    /**
     * Returns null when the file is missing, cannot be opened or holds JSON that does not parse.
     */
    public final RemoteConfig readLocalConfig() {
        String configPath = getConfigPath();
        File configFile = new File(configPath);
        if (!configFile.exists()) {
            return null;
        }
        RemoteConfig config = null;
        try {
            InputStream stream = new FileInputStream(configPath);
            config = parseConfig(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * A RUS record that failed to parse leaves getRusConfig null, so the local file is used
     * instead.
     */
    public final RemoteConfig resolveRusConfig(RusHelper helper) {
        RemoteConfig rusCfg = helper.getRusConfig();
        if (rusCfg == null) {
            return readLocalConfig();
        } else {
            return rusCfg;
        }
    }

    /**
     * Returns the first entry whose commercial version equals CHANNEL_STR; later duplicates are
     * ignored, and null means no entry for this channel.
     */
    public final synchronized ProductConfig findMatchingItem() {
        if (mConfig == null) {
            LogUtil.error("ConfigHelper", "Error loading configuration file");
            return null;
        }
        List<ProductConfig> configList = mConfig.getConfigs();
        for (ProductConfig item: configList) {
            if (CHANNEL_STR.equals(item.getCommercialVersion())) {
                LogUtil.debug("ConfigHelper", "get suitable config item");
                return item;
            }
        }
        return null;
    }

    public synchronized long getDailyLoggedSizeLimit() {
        // With no matching entry the limit reads as 0.
        return (mCurrentItem == null) ? 0 : mCurrentItem.getDailyLoggedSizeLimit();
    }

    /**
     * Returns the default upload threshold of the current entry, or null when there is no entry or
     * it has no threshold block.
     */
    public synchronized UploadLimits getTotal2() {
        if (mCurrentItem == null) {
            LogUtil.error("ConfigHelper", "getTotal() mConfigMap is null");
            return null;
        }
        if (mCurrentItem.getUploadThreshold() == null) {
            LogUtil.error("ConfigHelper", "config message error");
            return null;
        }
        return mCurrentItem.getUploadThreshold().getDefaultThreshold();
    }

    /**
     * The service counts as enabled only when an entry matched and that entry marks it available.
     */
    public synchronized boolean isEnabled() {
        return mCurrentItem != null && mCurrentItem.isServiceAvailable();
    }

    /**
     * Synchronized with the getters, so readers never see mConfig and mCurrentItem from different
     * runs.
     */
    public synchronized void loadConfig() {
        // Seeds the local file from the asset on first run so the local read below has something
        // to parse.
        if (!hasLocalConfig()) {
            copyAssetToLocal();
        }
        RemoteConfig localConfig = readLocalConfig();
        // An unreadable source gets version -1 so it loses to any parsed source.
        int localVer = (localConfig == null) ? -1 : localConfig.getVersion();
        RemoteConfig assetConfig = readAssetConfig();
        int assetCfgVer = (assetConfig == null) ? -1 : assetConfig.getVersion();
        RusHelper rusHelper = new RusHelper();
        // RusHelper leaves its version at 0 when no record is found, so with local at 3 and asset
        // at 3 the local copy wins, and with local and asset both -1 the RUS branch is taken.
        int rusVer = rusHelper.getVersion();
        // Use whichever of the local, RUS and asset configs has the highest version
        if (localVer >= assetCfgVer && localVer >= rusVer) {
            LogUtil.info("ConfigHelper", "Get config from local");
            mConfig = localConfig;
        }
        else if (rusVer > localVer && rusVer > assetCfgVer){
            LogUtil.info("ConfigHelper", "Get config from rus");
            mConfig = resolveRusConfig(rusHelper);
            RemoteConfig rusConfig = mConfig;
            // Persisting the RUS config lets the local file win later runs while the RUS version
            // stays the same.
            new Thread(() -> saveConfig(rusConfig)).start();
        } else {
            LogUtil.info("ConfigHelper", "Get config from asserts");
            mConfig = assetConfig;
            // Rewrites the local file from the asset so it carries the asset's version on the next
            // load.
            new Thread(this::copyAssetAsync).start();
        }
        // Runs after mConfig is set; the nested synchronized call reuses the lock already held
        // here.
        mCurrentItem = findMatchingItem();
        // setChanged is required, or notifyObservers sends nothing.
        setChanged();
        notifyObservers(mConfig);
    }

    private void saveConfig(RemoteConfig config) {
        writeConfigFile(config);
    }

    /**
     * Overwrites the local file with Gson output; write errors are logged and the method returns
     * normally.
     */
    public final void writeConfigFile(RemoteConfig config) {
        File configFile = new File(getConfigPath());
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileOutputStream = new FileOutputStream(configFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            Gson gson = new Gson();
            bufferedWriter.write(gson.toJson(config));
            bufferedWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils2.closeQuietly(fileOutputStream);
            FileUtils2.closeQuietly(outputStreamWriter);
            FileUtils2.closeQuietly(bufferedWriter);
        }
    }

    private void copyAssetAsync() {
        copyAssetToLocal();
    }

    /**
     * Copies the asset text into the local file, replacing any earlier content.
     */
    public final void copyAssetToLocal() {
        AssetManager assetManager = OlcApplication.getInstance().getAssets();
        String configPath = getConfigPath();
        File configFile = new File(configPath);
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        FileOutputStream fileOutputStream = null;
        BufferedWriter bufferedWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            inputStreamReader = new InputStreamReader(assetManager.open("olc_environment_config.json"),
                    StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(inputStreamReader);
            fileOutputStream = new FileOutputStream(configFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            String line;
            // Line breaks are dropped in the copy, which leaves the JSON content the same for
            // parseConfig.
            while ((line = bufferedReader.readLine()) != null) {
                bufferedWriter.write(line);
            }
            bufferedWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils2.closeQuietly(bufferedReader);
            FileUtils2.closeQuietly(inputStreamReader);
            FileUtils2.closeQuietly(fileOutputStream);
            FileUtils2.closeQuietly(bufferedWriter);
            FileUtils2.closeQuietly(outputStreamWriter);
        }
    }
}
