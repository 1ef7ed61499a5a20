/*
 * Robolectric tests for PluginManager.loadAsync and Navi.init, run against the bundled upload
 * plugin and against fake platform content providers. Each test first sets up the application,
 * either by signing the bundled plugin or by registering a provider at the platform authority. It
 * then calls Navi.init, loads an action and blocks in Listener.await until a callback arrives. The
 * Listener only records what it is given, and await keeps idling the main looper so that callbacks
 * posted there can run.
 */
package com.oplus.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.oplus.navi.internal.PluginInfoManager;
import com.oplus.appplatform.navi.NaviPlatformProvider;
import com.oplus.navi.ipc.PluginInfo;
import com.oplus.olc.OlcHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    /**
     * Action name of the bundled plugin; the tests compare it with the connected plugin's class
     * name and with the action name read back through ILoadedApk.
     */
    private static final String UPLOAD = "com.oplus.logkit.plugin.upload.UploadPlugin";

    /**
     * Holds the connected plugin and its context, or the not-found flag; the test reads these
     * after await returns.
     */
    static class Listener implements IPluginListener {
        IPlugin plugin;
        Context context;
        boolean notFound;

        @Override
        public void onPluginConnected(IPlugin plugin, Context pluginContext) {
            this.plugin = plugin;
            this.context = pluginContext;
        }

        @Override
        public void onPluginDisconnected(IPlugin plugin) {
        }

        @Override
        public void onPluginNotFound() {
            notFound = true;
        }

        /** Runs the main looper until the plugin thread has called back. */
        void await() throws InterruptedException {
            // A limit of 500 rounds of 10 ms sleep gives about five seconds. await returns without
            // error on timeout, so the assertions after it are what fail.
            for (int i = 0; i < 500 && plugin == null && !notFound; i++) {
                // Runs any tasks posted to the main looper; without this, callbacks posted there
                // would not run while the test thread sleeps.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    /** As UploadPluginHelper loads it: the bundled APK is copied, parsed, found and connected. */
    @Test
    public void loadAsyncConnectsBundledPlugin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Called before Navi.init, which copies and parses the bundled plugins.
        OlcHost.signBundledPlugin(app);
        Navi.init(app);
        Listener upload = new Listener();
        PluginManager.getInstance(app).loadAsync(UPLOAD, upload);
        upload.await();

        // Version 1 matches the _V1 suffix of the copied APK checked in
        // initCopiesAndParsesBundledPlugins.
        assertEquals(1, upload.plugin.getVersion());
        assertEquals("com.oplus.logkit.plugin.upload.UploadPlugin", upload.plugin.getClass().getName());
        assertEquals(UPLOAD, ILoadedApk.from(upload.context).getActionName());
    }

    /** An action neither bundled nor known to the platform (OS 11.3 on) ends in onPluginNotFound. */
    @Test
    public void loadAsyncReportsUnknownActionNotFound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The provider records each action it is asked about in queries; the final assertion
        // expects exactly one query, for the unknown action.
        NaviPlatformProvider platform = Robolectric.setupContentProvider(NaviPlatformProvider.class, "com.oplus.appplatform.navi");
        Navi.init(app);

        Listener unknown = new Listener();
        PluginManager.getInstance(app).loadAsync("com.oplus.unknown.Plugin", unknown);
        unknown.await();
        assertTrue(unknown.notFound);
        assertNull(unknown.plugin);
        assertEquals(List.of("com.oplus.unknown.Plugin"), platform.queries);
    }

    /** A platform that accepts the query and never answers (its process died) still ends in onPluginNotFound. */
    public static class SilentPlatform extends NaviPlatformProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Reply code 0 with no plugin data in the reply; the load must still end in
            // onPluginNotFound rather than waiting forever.
            Bundle reply = new Bundle();
            reply.putInt("reply_code", 0);
            return reply;
        }
    }

    @Test
    public void loadAsyncEndsWhenThePlatformNeverAnswers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SilentPlatform.class, "com.oplus.appplatform.navi");
        Navi.init(app);

        Listener silent = new Listener();
        PluginManager.getInstance(app).loadAsync("com.oplus.silent.Plugin", silent);
        // Awaiting twice allows about ten seconds in total, because the not-found result here only
        // comes once the load gives up on an answer.
        silent.await();
        silent.await();
        assertTrue(silent.notFound);
    }

    /** Navi init copies each bundled plugin into the data folder and records what its manifest declares. */
    @Test
    public void initCopiesAndParsesBundledPlugins() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        OlcHost.signBundledPlugin(app);
        Navi.init(app);
        // Blocks until init's plugin loading has finished, so the copied file and the recorded
        // info exist before they are checked.
        Navi.waitPluginLoadedSignal();

        File copy = new File(app.getDataDir(), "navi_plugin/" + UPLOAD + "_V1.apk");
        assertTrue(copy.isFile());
        PluginInfo info = PluginInfoManager.getInstance().getLocalPluginInfo(UPLOAD);
        assertEquals(copy.getParent(), info.getApkPath());
        assertEquals("com.oplus.logkit.plugin.upload.UploadPlugin", info.getClassName());
        assertEquals("compileOnly(com.oplus.navi:navi:1.1.3)", info.getDependencies().get(0).toString());
    }
}
