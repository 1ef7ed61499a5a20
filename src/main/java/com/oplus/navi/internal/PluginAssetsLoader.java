/*
 * Copies plugin APKs bundled under the host's navi_plugin assets folder into a private navi_plugin
 * directory on a background HandlerThread, then parses that directory and registers each parsed
 * plugin with PluginInfoManager. load() moves the state from IDLE to DOING, creates a one-count
 * latch and posts one message. PluginHandler then picks a storage context, refreshes the folder
 * when the host version code is higher than the one stored in SharedPreferences, and scans it. On
 * its normal paths the handler ends by setting FINISH, counting the latch down and clearing it, so
 * callers blocked in await() wake once the scan or its failure is done.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.oplus.navi.Navi;
import com.oplus.navi.parser.IPluginParser;
import com.oplus.navi.parser.ParallelParser;
import com.oplus.navi.utils.ConcurrentUtils;
import com.oplus.navi.utils.FBEUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PluginAssetsLoader {
    /**
     * Moves only forward: IDLE to DOING in load(), then DOING to FINISH on the handler thread. A
     * second load() call is therefore ignored, even after the first load has finished.
     */
    private final AtomicReference<Load> mScanState = new AtomicReference<>(Load.IDLE);
    /**
     * Volatile because the handler thread writes it and await() reads it on caller threads; it is
     * null when no load is in progress.
     */
    private volatile CountDownLatch mSignal;
    /**
     * Host version code, read once at construction; a value of 0 turns off the refresh of copied
     * plugins.
     */
    private final int mVersionCode = Navi.getVersionCode();
    private File mPluginFolder;
    /**
     * Becomes true when every plugin queued in a copy round has been counted;
     * writePluginApkToLocal returns this value.
     */
    private boolean mWritePluginApkToLocalResult = false;
    /**
     * Counts the plugins handled in the current copy round; pool threads raise it, and the total
     * is compared with the list size afterwards.
     */
    private AtomicInteger mLocalPluginApkNum = new AtomicInteger(0);
    private Handler mPluginHandler = null;
    private HandlerThread mPluginThread = null;
    /**
     * Asset names that may be copied while the context uses device-protected storage; null lets
     * every asset through.
     */
    private List mDeFiles = null;

    public enum Load {
        IDLE, DOING, FINISH
    }

    /**
     * Returns at once when no latch exists. That is the case both before load() has
     * created the latch and after it has cleared it.
     */
    public void await() throws InterruptedException {
        // Reads the field once, so a concurrent clear on the handler thread cannot cause a null
        // dereference between the check and the wait.
        CountDownLatch signal = mSignal;
        if (signal != null) {
            signal.await();
        }
    }

    public void load(Context context, List DeFiles) {
        // Only the first call with a non-null context starts a load; later calls return without
        // waiting or rescanning.
        if (context == null || mScanState.get() != Load.IDLE) {
            return;
        }
        mScanState.set(Load.DOING);
        mDeFiles = DeFiles;
        // Made before the scan is queued, so a lookup from now on waits for its result.
        mSignal = new CountDownLatch(1);
        // The thread and its handler are created on first use and reused if they already exist.
        if (mPluginThread == null) {
            mPluginThread = new HandlerThread("assetsPlugin");
            mPluginThread.start();
        }
        if (mPluginHandler == null) {
            mPluginHandler = new PluginHandler(mPluginThread.getLooper());
        }
        // The context is sent as the message object and cast back in handleMessage.
        mPluginHandler.obtainMessage(PluginHandler.LOAD_ASSETS_PLUGIN, context).sendToTarget();
    }

    /**
     * Runs on the assetsPlugin thread and carries out the single load step posted by load().
     */
    public class PluginHandler extends Handler {
        private static final int LOAD_ASSETS_PLUGIN = 1;

        private PluginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_ASSETS_PLUGIN) {
                final Context context = (Context) msg.obj;
                // getDataDir and createDeviceProtectedStorageContext need API 24, so earlier
                // releases only finish the load and release waiters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final Context directBootCtx;
                    // Before the user unlocks a device with file-based encryption, only
                    // device-protected storage can be used, so the load falls back to that
                    // context. This choice also turns on the mDeFiles filter in
                    // writePluginApkToLocal.
                    if (FBEUtils.isUserUnlocked(context)) {
                        directBootCtx = context;
                    } else {
                        directBootCtx = context.createDeviceProtectedStorageContext();
                    }
                    // Scanning runs only when the folder exists and, if a host update was
                    // detected, the assets copy succeeded.
                    if (createPluginApk(directBootCtx)) {
                        scanLocalPlugin(directBootCtx);
                    } else {
                        mScanState.set(Load.FINISH);
                        mSignal.countDown();
                        mSignal = null;
                    }
                } else {
                    mScanState.set(Load.FINISH);
                    mSignal.countDown();
                    mSignal = null;
                }
                // A loader loads at most once, so the thread is no longer needed.
                getLooper().quitSafely();
            } else {
                super.handleMessage(msg);
            }
        }

        /**
         * Returns false when the folder cannot be created, or when a host update was detected and
         * refreshing the copies failed. Without an update, the folder contents are scanned as they
         * are.
         */
        private boolean createPluginApk(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPluginFolder = new File(context.getDataDir(), "navi_plugin");
                if (!mPluginFolder.exists()) {
                    if (!mPluginFolder.mkdir()) {
                        Navi.getLogger().d("can not make directory for plugin");
                        return false;
                    }
                }
                // if isHostApplicationUpdated true collect the base plugin information to createPluginApk
                if (isHostApplicationUpdated(context)) {
                    return isPluginApkCreated(context);
                }
                return true;
            } else {
                Navi.getLogger().d("preparePluginApk : not supported before N");
                return false;
            }
        }

        /**
         * Passes the plugin folder to PluginScanDirLI with a filter that accepts any file, and a
         * callback that adds each parsed info to PluginInfoManager as a local plugin.
         */
        private void scanLocalPlugin(Context context) {
            try {
                // The latch was created by load(). The finally block below always releases and
                // clears it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final IPluginParser parser = IPluginParser.create(context, IPluginLogger.create());
                    final ExecutorService parallelExec = ParallelParser.makeExecutorService();
                    // load plugin
                    PluginScanDirLI.scanDirLI(mPluginFolder, parser, parallelExec,
                            (file, parser1) -> {
                                return true;
                            },
                            (info, file) -> {
                                PluginInfoManager.getInstance().addLocalPluginInfo(info);
                            }
                    );
                }
            } finally {
                mScanState.set(Load.FINISH);
                mSignal.countDown();
                mSignal = null;
            }
        }
    }

    // Determine whether the base plugin is created
    private boolean isPluginApkCreated(Context context) {
        // Returns false when the folder cannot be listed, when the assets listing is empty, or
        // when an exception escapes. Otherwise it reconciles the folder with the assets listing
        // and returns the copy result.
        try {
            File[] pluginFiles = mPluginFolder.listFiles();
            if (pluginFiles == null) {
                Navi.getLogger().d("isPluginApkCreated pluginFiles is null");
                return false;
            }
            // An IOException from list() is logged and leaves this empty array, which is then
            // handled like an empty assets folder.
            String[] pluginAssets = new String[0];
            try {
                pluginAssets = context.getAssets().list("navi_plugin");
            } catch (IOException e) {
                Navi.getLogger().h("get Assets failed" , e);
            }
            if (pluginAssets == null || pluginAssets.length == 0) {
                // With no bundled plugins, any previously copied files are deleted, and false
                // stops the scan.
                if (pluginFiles.length != 0) {
                    deleteAssetsPlugins(pluginFiles);
                }
                return false;
            }
            return preparePluginApk(context, pluginAssets, pluginFiles);
        } catch (Exception e) {
            Navi.getLogger().g("isPluginApkCreated: " + e.toString());
            return false;
        }
    }

    // Judge whether the host application is updated
    private boolean isHostApplicationUpdated(Context context) {
        // The stored version defaults to -1, so the first run with a positive version code counts
        // as an update: for example, 12 > -1 returns true. writePluginApkToLocal writes the same
        // key once a copy round succeeds.
        if (mVersionCode == 0) {
            Navi.getLogger().d("get host application version code 0");
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getApplicationInfo().packageName + "navi_preference_file_key", Context.MODE_PRIVATE);
        int hostVersion = sharedPreferences.getInt("navi_host_version", -1);
        if (mVersionCode > hostVersion) {
            Navi.getLogger().d("isPluginApkNeedToUpdate true");
            return true;
        } else {
            Navi.getLogger().d("isPluginApkNeedToUpdate false");
            return false;
        }
    }

    // Check whether the base plugin needs to be updated
    private boolean preparePluginApk(Context context, String[] pluginAssets, File[] pluginFiles) {
        // local: The plugins already exist in local storage
        Map<String, PluginApkInfo> pluginApksInLocal = new HashMap<>();
        // assets: The plugins that exist in assets, are not sure whether to copy to local
        Map<String, PluginApkInfo> pluginApksInAssets = new HashMap<>();
        // pluginsNeedToCopy: The plugins that will be copied to local
        List<String> pluginsNeedToCopy = new ArrayList<>();
        // Group 1 is the name before the last _V and group 2 is the version text; for example,
        // Map_V3.apk gives the name Map and version 3. A version that is not a plain integer makes
        // parseInt throw, and isPluginApkCreated turns that into false.
        Pattern compile = Pattern.compile("(.*)?_V(\\S*).apk$");
        for (File pluginFile : pluginFiles) {
            Matcher matcher = compile.matcher(pluginFile.getName());
            if (matcher.find()) {
                String key = matcher.group(1);
                String actionName = matcher.group(1);
                int version = Integer.parseInt(Objects.requireNonNull(matcher.group(2)));
                // A later file with the same name part replaces the earlier map entry.
                pluginApksInLocal.put(key, new PluginApkInfo(pluginFile, actionName, version));
            } else {
                //If the plugin's name does not meet the requirements, delete the file
                pluginFile.delete();
            }
        }
        for (String pluginAsset : pluginAssets) {
            Matcher matcher = compile.matcher(pluginAsset);
            // A matching name adds an entry keyed by its name part. A name that does not match is
            // added to the copy list as it is, with no version check.
            if (matcher.find()) {
                String actionName = matcher.group(1);
                // Only the asset name is wrapped in this File, which is never opened; its
                // getName() later returns the asset name.
                File pluginFile = new File(pluginAsset);
                String pluginName = matcher.group(1);
                int version = Integer.parseInt(Objects.requireNonNull(matcher.group(2)));
                pluginApksInAssets.put(actionName, new PluginApkInfo(pluginFile, pluginName, version));
            } else {
                // If the plugin's name does not meet the requirements, do not copy the file
                pluginsNeedToCopy.add(pluginAsset);
            }
        }
        //scanning
        Set<String> keySet = pluginApksInLocal.keySet();
        Set<String> keySet1 = pluginApksInAssets.keySet();
        // Scan local base plugins
        Iterator<String> iterator = keySet.iterator();
        // Removing through the iterator keeps the key set and map in step. A local copy is deleted
        // when its name is missing from assets or its version is lower than the asset's, so an
        // equal or higher local version is kept. Example: local Map_V2.apk with asset Map_V3.apk
        // deletes the local file and leaves Map to be copied.
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (!keySet1.contains(s)) {
                pluginApksInLocal.get(s).getPluginFile().delete();
                iterator.remove();
            } else {
                if (pluginApksInLocal.get(s).getVersion() < pluginApksInAssets.get(s).getVersion()) {
                    pluginApksInLocal.get(s).getPluginFile().delete();
                    iterator.remove();
                }
            }
        }
        //deal the pluginApksInAssets
        for (String key: keySet1) {
            // Names still in the local map are current; every other asset name is queued for
            // copying.
            if(!pluginApksInLocal.containsKey(key)) {
                pluginsNeedToCopy.add(pluginApksInAssets.get(key).getPluginFile().getName());
            }
        }
        return writePluginApkToLocal(context, pluginsNeedToCopy);
    }

    // Copies the given assets plugins into the local plugin folder and records the host version when all succeed
    private boolean writePluginApkToLocal(Context context, List<String> pluginsNeedToCopy){
        // Copies in parallel with one pool thread per item and blocks on a latch until every item
        // has counted down. A failed copy leaves the old version stored, so a later load still
        // sees a host update and tries again.
        mLocalPluginApkNum.set(0);
        if (!pluginsNeedToCopy.isEmpty()) {
            ExecutorService threadPool = ConcurrentUtils.newFixedThreadPool(pluginsNeedToCopy.size(),
                    "write-plugin-apk-thread-pool", Process.THREAD_PRIORITY_FOREGROUND);
            CountDownLatch latch = new CountDownLatch(pluginsNeedToCopy.size());
            for (String assetsFile : pluginsNeedToCopy) {
                // Under device-protected storage, names outside mDeFiles are skipped but still
                // counted as successes and counted down, so they block neither the latch nor the
                // version write.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (context.isDeviceProtectedStorage()) && (mDeFiles != null) && (!mDeFiles.contains(assetsFile))) {
                    mLocalPluginApkNum.addAndGet(1);
                    latch.countDown();
                    continue;
                }
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Overwrites any existing file of the same name. A failed copy deletes
                            // the partial file and is not counted, which stops the version from
                            // being recorded.
                            File localPlugin = new File(mPluginFolder, assetsFile);
                            try (InputStream fis = context.getAssets().open("navi_plugin/" + assetsFile)) {
                                try (FileOutputStream fos = new FileOutputStream(localPlugin)) {
                                    byte[] buf = new byte[100 * 1024];
                                    while (true) {
                                        int len = fis.read(buf);
                                        if (len == -1) {
                                            break;
                                        }
                                        fos.write(buf, 0, len);
                                        fos.flush();
                                    }
                                    mLocalPluginApkNum.addAndGet(1);
                                }
                            } catch (IOException e) {
                                localPlugin.delete();
                                Navi.getLogger().h("createPluginApk failed: ", e);
                            }
                        } finally {
                            // Counted down in finally, so a task that throws cannot leave
                            // latch.await() blocked.
                            latch.countDown();
                        }
                    }
                });
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                // On interruption the wait ends early, and the success count may still be lower
                // than the list size.
                Navi.getLogger().h("Failed to await", e);
            }
            threadPool.shutdown();
        }
        // After successfully copying the base plugin locally, write the new host version
        if (mLocalPluginApkNum.get() == pluginsNeedToCopy.size()) {
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getApplicationInfo().packageName + "navi_preference_file_key", Context.MODE_PRIVATE).edit();
            editor.putInt("navi_host_version", mVersionCode);
            editor.apply();
            mWritePluginApkToLocalResult = true;
            Navi.getLogger().d("host application update finished");
        }
        return mWritePluginApkToLocalResult;
    }

    private void deleteAssetsPlugins(File[] pluginFiles) {
        for (File file : pluginFiles) {
            file.delete();
        }
    }

    /**
     * Pairs a plugin file with the name and version parsed from its file name; preparePluginApk
     * compares versions by name through these objects.
     */
    public class PluginApkInfo {
        public int mVersion;
        public String mName;
        public File mPluginFile;

        public PluginApkInfo(File pluginFile, String name, int version) {
            mVersion = version;
            mName = name;
            mPluginFile = pluginFile;
        }

        public File getPluginFile() {
            return mPluginFile;
        }

        public int getVersion() {
            return mVersion;
        }
    }
}
