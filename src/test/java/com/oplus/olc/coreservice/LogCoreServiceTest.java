/*
 * Tests the log-catch service mostly from the client side, the way another process would see it.
 * setUp clears each manager singleton, points the service's static action table at fresh
 * instances, creates the service and wraps its binder in remoteOf, so each call is marshalled
 * through the proxy and onTransact. run sends one action with request code 42 and waits, idling
 * the main looper, until the callback reports a result code and message. Tests then check the
 * state manager, system properties, broadcasts and files. A shadow-based group records what the
 * device was told and checks every log type on a QCOM and an MTK board; the remaining tests cover
 * start intents, dump, broadcasts, destroy and the client manager.
 */
package com.oplus.olc.coreservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.diagnostic.LogSwitchHandlersTest.DumpedServices;
import app.diagnostic.LogSwitchHandlersTest.RawAudioManager;
import app.log.control.LogController;
import app.log2.LogCoreServiceManager;
import app.log2.LogInfoManager;
import app.log2.LogModuleManager;
import app.log2.LogSettingManager;
import app.log2.LogStarter;
import app.log2.LogStateManager;
import app.log2.LogWatcherManager;
import app.log2.LogWorkManager;
import app.logkit.util.AppUtils;
import oplus.videologkit.OplusVideoLogkit;
import stats.PlatformDetector;
import system.util.BackgroundExecutor;

/**
 * The log-catch session through the LogCoreService binder, its queries, and its other entries.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCoreServiceTest {
    /**
     * The saved state file is deleted before and after each test, so state saved by one test never
     * feeds the next.
     */
    private static final File STATE_FILE = new File("/data/persist_log/config/config/logState.json");

    private Application app;
    private ServiceController<LogCoreService> controller;
    private IBinder serviceBinder;
    private LogCoreServiceRemote remote;
    /**
     * Holds the message of the latest callback; the query tests parse it as JSON.
     */
    private String message;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        STATE_FILE.delete();
        // Each listed class keeps its singleton in a static field named instance, which is cleared
        // by reflection so that getInstance builds a new one.
        for (Class<?> c : Arrays.asList(LogWorkManager.class, LogStateManager.class, LogModuleManager.class,
                LogSettingManager.class, LogInfoManager.class, LogController.class, LogStarter.class,
                LogWatcherManager.class, LogCoreServiceManager.class)) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // the service's action table keeps the managers it met first: point it at the new ones
        Field table = LogCoreService.class.getDeclaredField("actionMap");
        table.setAccessible(true);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) table.get(null)).entrySet()) {
            // Each value is swapped for getInstance() of its own class; since the singletons were
            // just cleared, this yields the fresh managers, and actions no longer reach the
            // previous test's objects.
            e.setValue(e.getValue().getClass().getMethod("getInstance").invoke(null));
        }
        controller = Robolectric.buildService(LogCoreService.class).create();
        serviceBinder = controller.get().onBind(new Intent());
        // Because remoteOf hides the local interface, asInterface returns a proxy, and every call
        // in the tests is parcelled and sent through onTransact.
        remote = LogCoreServiceRemote.LogCoreServiceRemoteStub.asInterface(remoteOf(serviceBinder));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The controller is null when a test has already destroyed the service itself.
            controller.destroy();
        }
        STATE_FILE.delete();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 60 s limit is checked between polls; each round idles the main looper so work queued
        // there runs, then sleeps 50 ms so background threads can move on.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private int run(String action, String param) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand its result code back to this
        // method.
        int[] result = new int[1];
        remote.executeAction(action, param, 42, new LogCallBack.LogCallBackStub() {
            @Override
            public void onResult(int requestCode, int resultCode, String msg) {
                // The request code 42 must come back unchanged through the callback.
                assertEquals(42, requestCode);
                result[0] = resultCode;
                message = msg;
                latch.countDown();
            }
        });
        // Waiting with waitFor, not latch.await, keeps the main looper running while the action
        // completes.
        waitFor(() -> latch.getCount() == 0);
        return result[0];
    }

    private boolean finishedBroadcastSent() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // This broadcast is the sign the tests use for the end of a stop and its log transfer.
            if ("oplus.intent.action.LOGKIT_TRANSFER_FINISHED".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private void startWifiLog() throws Exception {
        // In these tests 1 means the action was accepted; elsewhere 2 comes back for a bad
        // parameter and 3 for an action the state forbids.
        assertEquals(1, run("load_log_type", "wifi"));
        assertEquals(1, run("start_catch_log", null));
    }

    @Test
    public void startThenStopCatchLogRunsTheChain() throws Exception {
        startWifiLog();
        // Status 1 is what the tests see while a session is catching; 2 while logs are packed; 0
        // when idle.
        assertEquals(1, LogStateManager.getInstance().getStatus());
        assertEquals("wifi", SystemProperties.get("persist.sys.debuglog.config"));
        assertEquals("true", SystemProperties.get("persist.sys.assert.panic"));
        assertEquals(1, logSwitchType());
        assertTrue(LogModuleManager.getInstance().logModules.containsKey("WLanModel"));
        assertEquals("1", SystemProperties.get("persist.sys.wifipktlog.buffsize")); // WlanLogExecutor started
        // The state file lives under /data, so the cached-state check only runs when that folder
        // can be written.
        if (STATE_FILE.getParentFile().canWrite()) {
            assertEquals(1, LogStateManager.getInstance().loadStateFromCache().getStatus());
        }

        assertEquals(1, run("stop_catch_log", null));
        // Stop ends in a fixed order: the finished broadcast, then status 0, then the cleared
        // target path.
        waitFor(this::finishedBroadcastSent);
        waitFor(() -> LogStateManager.getInstance().getStatus() == 0);
        assertEquals("false", SystemProperties.get("persist.sys.assert.panic"));
        assertEquals("1", SystemProperties.get("sys.olc.move.finished"));
        assertEquals("0", SystemProperties.get("persist.sys.wifipktlog.buffsize")); // and stopped
        waitFor(() -> SystemProperties.get("persist.sys.olc.target_path").isEmpty()); // reset after the status
    }

    /** Two sessions of one type, one after the other, each leave their own folder with their logs and a package named after the version. */
    @Test
    public void eachSessionOfATypeLeavesItsOwnLogFolder() throws Exception {
        // Both sessions must end up as separate folders under this directory.
        File logDir = LogWorkManager.getInstance().getExternalLogDir("Log");
        for (int session = 1; session <= 2; session++) {
            startWifiLog();
            // the transfer daemon: it fills the stopped session's log folder, then ends
            SystemProperties.set("init.svc.transfer3", "running");
            assertEquals(1, run("stop_catch_log", null));
            // The transfer_state preference turns true once stop has reached the transfer step.
            // Only then does the origin folder exist to be filled, and only then is the daemon
            // marked stopped.
            waitFor(() -> LogWorkManager.transferPrefs.getBoolean("transfer_state", false));
            File origin = LogWorkManager.getInstance().getOriginLogFile();
            assertTrue(origin.mkdirs());
            Files.write(new File(origin, "session" + session + ".log").toPath(), "log".getBytes());
            SystemProperties.set("init.svc.transfer3", "stopped");
            waitFor(() -> LogStateManager.getInstance().getStatus() == 0);
        }
        // Session folders end in "@wifi"; sorting by name is taken to put the first session first.
        File[] folders = logDir.listFiles((dir, name) -> name.endsWith("@wifi"));
        Arrays.sort(folders);
        assertEquals(2, folders.length);
        for (int session = 1; session <= 2; session++) {
            List<String> names = Arrays.asList(folders[session - 1].list());
            // 3 - session names the other session (1 → 2, 2 → 1), so each folder must hold the
            // package, its own log and not the other's.
            assertTrue(names.toString(), names.contains("1.0.zip") && names.contains("session" + session + ".log")
                    && !names.contains("session" + (3 - session) + ".log"));
        }
    }

    private int logSwitchType() {
        // The -1 default shows that the setting was never written.
        return android.provider.Settings.System.getInt(app.getContentResolver(), "log_switch_type", -1);
    }

    @Test
    public void giveUpCatchLogDropsTheSession() throws Exception {
        startWifiLog();
        // Give-up drops the session right away: status 0 as soon as the call returns, no finished
        // broadcast, and the clearing reported later through sys.clear.finished.
        assertEquals(1, run("give_up_catch_log", null));
        assertEquals(0, LogStateManager.getInstance().getStatus());
        assertEquals("false", SystemProperties.get("persist.sys.assert.panic"));
        assertFalse(finishedBroadcastSent());
        waitFor(() -> "1".equals(SystemProperties.get("sys.clear.finished")));
    }

    @Test
    public void transferOnlyPacksTheLogsOfAStoppedSession() throws Exception {
        startWifiLog();
        // transfer_only packs the running session's logs: status 2 while packing, then 0 once the
        // finished broadcast has gone out.
        assertEquals(1, run("transfer_only", null));
        assertEquals(2, LogStateManager.getInstance().getStatus());
        waitFor(this::finishedBroadcastSent);
        waitFor(() -> LogStateManager.getInstance().getStatus() == 0);
    }

    @Test
    public void stateRulesRefuseWhatTheStateForbids() throws Exception {
        // Stop with no session and an unknown type are refused (3 and 2). Once a session runs,
        // start, loading another type, a cross type and transfer_log are all refused with 3.
        assertEquals(3, run("stop_catch_log", null));
        assertEquals(2, run("load_log_type", "no_such_type"));
        startWifiLog();
        assertEquals(3, run("start_catch_log", null));
        assertEquals(3, run("load_log_type", "bluetooth"));
        assertEquals(3, run("load_cross_type", "bluetooth"));
        assertEquals(3, run("transfer_log", null));
    }

    @Test
    public void crossTypeJoinsAndLeavesWithoutTouchingSharedModels() throws Exception {
        assertEquals(1, run("load_log_type", "wifi"));
        // A cross type adds its own model next to the main type's, without replacing them.
        assertEquals(1, run("load_cross_type", "bluetooth"));
        assertTrue(LogModuleManager.getInstance().logModules.keySet().containsAll(
                Arrays.asList("WLanModel", "DumpModel", "BluetoothModel")));
        assertEquals("bluetooth", SystemProperties.get("persist.sys.debuglog.config_cross"));

        // Cancelling the cross type removes only its model and clears the cross property;
        // WLanModel and the shared DumpModel stay.
        assertEquals(1, run("cancel_cross_type", "bluetooth"));
        assertFalse(LogModuleManager.getInstance().logModules.containsKey("BluetoothModel"));
        assertTrue(LogModuleManager.getInstance().logModules.keySet().containsAll(Arrays.asList("WLanModel", "DumpModel")));
        assertEquals("", SystemProperties.get("persist.sys.debuglog.config_cross"));
    }

    @Test
    public void queryActionsAnswer() throws Exception {
        assertEquals(1, run("get_support_log_info", null));
        JSONObject info = JSON.parseObject(message);
        // The support info nests names by group and level, so network's lv1 entry reads
        // network_lv1.
        assertEquals("network_lv1", info.getJSONObject("logInfo").getJSONObject("network").getString("lv1"));
        assertNotNull(info.getJSONArray("laoType"));

        assertEquals(1, run("load_log_type", "wifi"));
        assertEquals(1, run("get_log_state", null));
        assertEquals("wifi", JSON.parseObject(message).getJSONObject("currentLogInfo").getString("type"));

        // get_config takes a JSON array of model names and answers with those models plus the log
        // setting.
        assertEquals(1, run("get_config", "[\"WLanModel\"]"));
        JSONObject config = JSON.parseObject(message);
        assertTrue(config.getJSONObject("logModels").containsKey("WLanModel"));
        assertNotNull(config.getJSONObject("logSetting"));

        assertEquals(1, run("update_config", "{\"logSetting\":{\"duration\":30}}"));
        assertEquals(30, LogSettingManager.getInstance().getSetting().getDuration());
        // A null parameter is rejected with 2.
        assertEquals(2, run("update_config", null));

        // Sent with code 0 and no callback; the following get_log_state shows that the UUID was
        // stored.
        remote.executeAction("update_task_uuid", "uuid-1", 0, null);
        assertEquals(1, run("get_log_state", null));
        assertEquals("uuid-1", JSON.parseObject(message).getString("taskUUID"));
        // reset_log_state clears the task UUID to an empty string.
        assertEquals(1, run("reset_log_state", null));
        assertEquals(1, run("get_log_state", null));
        assertEquals("", JSON.parseObject(message).getString("taskUUID"));
    }

    @Test
    public void resetLogStateRemovesTheSavedAbnormalState() throws Exception {
        // An abnormal state is saved to the file first, so the reset has a file to remove.
        LogStateManager.getInstance().setAbnormalWorking(true);
        LogStateManager.getInstance().setAbnormalType("log_too_large");
        LogStateManager.getInstance().saveLogState();
        assertEquals(1, run("reset_log_state", null));
        assertFalse(STATE_FILE.exists());
        assertFalse(LogStateManager.getInstance().isAbnormalWorking());
    }

    @Test
    public void initStateForRebootRestartsAnInterruptedSession() throws Exception {
        startWifiLog();
        // a restart of the process: the managers are built again from what was saved
        for (Class<?> c : Arrays.asList(LogWorkManager.class, LogModuleManager.class)) {
            // Only the work and module managers are rebuilt. The state manager keeps its status,
            // so init_state_for_reboot can rebuild the modules from it and resume catching.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        remote.executeAction("init_state_for_reboot", null, 0, null);
        // WLanModel coming back shows the saved wifi type was reloaded.
        waitFor(() -> LogModuleManager.getInstance().logModules.containsKey("WLanModel"));
        waitFor(() -> LogStateManager.getInstance().getStatus() == 1);
    }

    /** Init's control properties: each service started or stopped through them is kept. */
    @Implements(value = SystemProperties.class, isInAndroidSdk = false)
    public static class ControlProperties extends ShadowSystemProperties {
        /**
         * Synchronized, because expect reads the list from the test thread while sets can come
         * from the background executor.
         */
        static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static void native_set(String key, String value) {
            // Only init control keys are recorded, as "key=value". The call then falls through to
            // the normal shadow, so reads of the property still work.
            if (key.startsWith("ctl.")) {
                sent.add(key + "=" + value);
            }
            ShadowSystemProperties.native_set(key, value);
        }
    }

    /** What the device was told: dumps, audio parameters, init services and started services. */
    private List<String> sent() {
        // Started services add their action string; String.valueOf turns a missing action into
        // "null".
        List<String> all = new ArrayList<>(DumpedServices.dumps);
        all.addAll(RawAudioManager.sent);
        all.addAll(ControlProperties.sent);
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            all.add(String.valueOf(intent.getAction()));
        }
        return all;
    }

    private void clearSent() {
        DumpedServices.dumps.clear();
        RawAudioManager.sent.clear();
        ControlProperties.sent.clear();
        shadowOf(app).clearStartedServices();
    }

    /** "sent:x" was sent; "key=value" holds for a property, the GPS setting, the video log or an MTK log type bit. */
    private boolean holds(String expected) {
        if (expected.startsWith("sent:")) {
            return sent().contains(expected.substring(5));
        }
        // The key is everything before the first '='; most keys are read as system properties,
        // while the named special keys come from a setting or the video log kit.
        String key = expected.substring(0, expected.indexOf('='));
        String value;
        if (key.equals("gps_debug_switch")) {
            value = String.valueOf(Settings.Global.getInt(app.getContentResolver(), key, -1));
        } else if (key.equals("video")) {
            value = String.valueOf(OplusVideoLogkit.getInstance().isVideoLogOn());
        } else if (key.startsWith("logtype&")) {
            // logtype&N masks the MTK log type property with N. For example, the gps start on MTK
            // leaves 8|48 = 56, and 56 & 48 = 48 matches "logtype&48=48", while the test's bit 8
            // never affects a check.
            value = String.valueOf(SystemProperties.getInt("persist.sys.mtk.logtype", 0) & Integer.parseInt(key.substring(8)));
        } else {
            value = SystemProperties.get(key);
        }
        // Comparing the whole rebuilt string lets an empty expected value such as
        // "persist.sys.log.main=" match an empty property.
        return expected.equals(key + "=" + value);
    }

    private void expect(String board, String type, String expectations) throws InterruptedException {
        for (String expected : expectations.split(";")) {
            // Empty pieces, such as power's empty MTK end state, are skipped.
            if (expected.isEmpty()) {
                continue;
            }
            // Each expectation gets its own 10 s; on failure the message lists everything sent so
            // far.
            long end = System.currentTimeMillis() + 10000;
            while (!holds(expected) && System.currentTimeMillis() < end) {
                Thread.sleep(50); // dumps run on the background executor, after the waits earlier sessions left
            }
            assertTrue(board + " " + type + ": " + expected + " in " + sent(), holds(expected));
        }
    }

    /** Per log type: what holds while it is caught, and after its session ends. Types whose dumps are checked come first. */
    private static String[][] logTypeEffects(boolean mtk) {
        // Each row holds the type name, what must hold after start, and what must hold after
        // give-up; mtk chooses the MTK variant where the two boards differ.
        return new String[][]{
                {"video", "video=true;sent:SurfaceFlinger --dps open", "video=false;sent:SurfaceFlinger --dps close"},
                {"sensor", "sent:ctl.start=sensorLogOn;sent:display log all 1", "sent:ctl.start=sensorLogOff;sent:display log all 0"},
                {"junk", "sent:oplus.intent.action.TRACEUR_START_TRACING;sent:activity log life 1",
                        "sent:oplus.intent.action.TRACEUR_STOP_TRACING;sent:activity log life 0"},
                {"wifi", mtk ? "logtype&4=4" : "persist.sys.wifipktlog.buffsize=1", mtk ? "logtype&4=0" : "persist.sys.wifipktlog.buffsize=0"},
                {"bluetooth", mtk ? "logtype&64=64" : "persist.sys.btlog.enable=1", mtk ? "logtype&64=0" : "persist.sys.btlog.enable=0"},
                {"call", "persist.sys.qmilog.switch=true;" + (mtk ? "logtype&2=2" : "persist.sys.adddevdiag=1"),
                        "persist.sys.qmilog.switch=false;" + (mtk ? "logtype&2=0" : "sys.modemlog.started=2")},
                {"gps", mtk ? "logtype&48=48" : "gps_debug_switch=1;persist.sys.milatra.config=#false:300:5:8:0:#", mtk ? "logtype&48=0" : "gps_debug_switch=0"},
                {"media", "sent:debug_log=on", "sent:debug_log=off"},
                {"camera", mtk ? "vendor.debug.cameralog.enable=1" : "persist.sys.camera.log.scene=0xA000",
                        mtk ? "vendor.debug.cameralog.enable=0" : "persist.sys.camera.log.scene="},
                {"touch", "persist.sys.oplusdebug.tplevel=2;persist.sys.oplusdebug.tpcatcher=8",
                        "persist.sys.oplusdebug.tplevel=0;persist.sys.oplusdebug.tpcatcher=0"},
                {"fingerprint", "gf.debug.dump_data=1;oplus.debug.dump_data=1", "gf.debug.dump_data=0;sent:ctl.stop=fplogqess"},
                {"power", "sent:ctl.start=top", mtk ? "" : "sys.modemlog.started=2"},
                {"stability", (mtk ? "logtype&1=1" : "persist.sys.log.main=50|10")
                        + ";sys.oplus.log.save_all_xlog=true;debug.explorerlog.started=1;persist.sys.log.tf=true",
                        (mtk ? "logtype&1=0" : "persist.sys.log.main=")
                        + ";sys.oplus.log.save_all_xlog=false;debug.explorerlog.started=0;persist.sys.log.tf=false"},
                {"other", "persist.sys.nfc.debug=true", "persist.sys.nfc.debug=false"}};
    }

    /** Each bundled log type switches its models' logs on at start and off at the give-up, on QCOM and on MTK. */
    @Test
    @Config(shadows = {RawAudioManager.class, DumpedServices.class, ControlProperties.class})
    public void everyLogTypeSwitchesItsModelsOnBothPlatforms() throws Exception {
        try {
            // Type rows are walked by index, so each type runs on sm8550 and then on mt6789 before
            // the next type.
            for (int i = 0; i < logTypeEffects(false).length; i++) {
                for (String board : new String[]{"sm8550", "mt6789"}) {
                    PlatformDetector.platform = board;
                    PlatformDetector.instance = null;
                    String[] row = logTypeEffects(board.startsWith("mt"))[i];
                    for (String expected : (row[1] + ";" + row[2]).split(";")) {
                        // Math.max gives an empty key to an entry without '='. Only keys
                        // containing a dot are reset to "0"; sent entries, gps_debug_switch, video
                        // and logtype& keys are left alone.
                        String key = expected.substring(0, Math.max(0, expected.indexOf('=')));
                        if (!expected.startsWith("sent:") && key.contains(".")) {
                            SystemProperties.set(key, "0"); // off, not a value an earlier type left
                        }
                    }
                    SystemProperties.set("persist.sys.mtk.logtype", "8"); // a bit no model owns
                    // Cleared before each phase, so only what that phase sends is matched.
                    clearSent();
                    // Every type goes through load, start and give-up, each expected to return 1.
                    assertEquals(1, run("load_log_type", row[0]));
                    assertEquals(1, run("start_catch_log", null));
                    expect(board, row[0], row[1]);
                    clearSent();
                    assertEquals(1, run("give_up_catch_log", null));
                    expect(board, row[0], row[2]);
                }
            }
        } finally {
            // Restores the detector to the host's board property, or an empty name if it is unset.
            PlatformDetector.platform = SystemProperties.get("ro.board.platform", "");
            PlatformDetector.instance = null;
            // each give-up leaves a 5 s wait on the one background thread; the next tests need it
            BackgroundExecutor.getInstance().executor.getQueue().clear();
        }
    }

    /** The models with no catching of their own switch when the session's config is updated. */
    @Test
    public void updateConfigSwitchesTheSettingModels() throws Exception {
        // These two models only switch properties, so update_config turning them on sets their
        // properties at once, with no session started.
        assertEquals(1, run("update_config", "{\"logModels\":{\"CMTestModel\":{\"enable\":true},\"RedScreenModel\":{\"enable\":true}}}"));
        assertEquals("true", SystemProperties.get("persist.sys.debug.ForCMTest"));
        assertEquals("true", SystemProperties.get("persist.sys.assert.state"));
    }

    /** A binder that is not local, so calls on it go through the proxy and onTransact. */
    private static IBinder remoteOf(IBinder local) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // Returning null makes asInterface build a proxy instead of handing back the local
                // object.
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The parcels are passed to the real binder, so the stub's onTransact unmarshals
                // them as a remote call would.
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void allNineCallsAndTheCallbacksCrossTheBinder() throws Exception {
        // Records each server-side call and each client callback in the order they arrive.
        List<String> calls = new ArrayList<>();
        LogCoreServiceRemote proxy = LogCoreServiceRemote.LogCoreServiceRemoteStub.asInterface(remoteOf(
                new LogCoreServiceRemote.LogCoreServiceRemoteStub() {
                    public void executeAction(String action, String args, int code, LogCallBack cb) throws RemoteException {
                        calls.add("executeAction " + action + " " + args + " " + code);
                        // Each callback argument is wrapped with remoteOf again, so the call back
                        // to the client also crosses a binder.
                        LogCallBack.LogCallBackStub.asInterface(remoteOf(cb.asBinder())).onResult(code, 1, "ok");
                    }
                    public void registerStateListener(ILogServiceStateListener l) {
                        calls.add("registerStateListener");
                        try {
                            ILogServiceStateListener.Stub.asInterface(remoteOf(l.asBinder())).setEnabled(true);
                        } catch (RemoteException e) {
                            throw new AssertionError(e);
                        }
                    }
                    public void registerCallback(String id, AddProcessTaskCallback cb) {
                        calls.add("registerCallback " + id);
                        AddProcessTaskCallback.AddProcessTaskCallbackStub.asInterface(remoteOf(cb.asBinder())).onTaskResult(2, id, "info");
                    }
                    public void unregisterCallback(String id, AddProcessTaskCallback cb) {
                        calls.add("unregisterCallback " + id);
                    }
                    public void registerEventObserver(EventObserver o) {
                        calls.add("registerEventObserver");
                        try {
                            EventObserver.EventObserverStub.asInterface(remoteOf(o.asBinder())).onEvent("e", "a");
                        } catch (RemoteException e) {
                            throw new AssertionError(e);
                        }
                    }
                    public void registerCallbackForActions(List<String> keys, AddProcessTaskCallback cb) {
                        calls.add("registerCallbackForActions " + keys);
                    }
                    public void unregisterEventObserver(EventObserver o) {
                        calls.add("unregisterEventObserver");
                    }
                    public void addCallback(String id, AddProcessTaskCallback cb) {
                        calls.add("addCallback " + id);
                    }
                    public void removeCallback(String id, AddProcessTaskCallback cb) {
                        calls.add("removeCallback " + id);
                    }
                }));
        LogCallBack.LogCallBackStub result = new LogCallBack.LogCallBackStub() {
            public void onResult(int requestCode, int resultCode, String msg) {
                calls.add("onResult " + requestCode + " " + resultCode + " " + msg);
            }
        };
        AddProcessTaskCallback.AddProcessTaskCallbackStub task = new AddProcessTaskCallback.AddProcessTaskCallbackStub() {
            public void onTaskResult(int state, String id, String info) {
                calls.add("onTaskResult " + state + " " + id + " " + info);
            }
        };
        EventObserver.EventObserverStub observer = new EventObserver.EventObserverStub() {
            public void onEvent(String event, String args) {
                calls.add("onEvent " + event + " " + args);
            }
        };
        proxy.executeAction("get_log_state", "p", 5, result);
        proxy.registerStateListener(new ILogServiceStateListener.Stub() {
            public void setEnabled(boolean enabled) {
                calls.add("setEnabled " + enabled);
            }
        });
        proxy.registerCallback("t1", task);
        proxy.unregisterCallback("t2", task);
        proxy.registerEventObserver(observer);
        proxy.registerCallbackForActions(Arrays.asList("a", "b"), task);
        proxy.unregisterEventObserver(observer);
        proxy.addCallback("t3", task);
        proxy.removeCallback("t4", task);
        // Each callback entry must follow right after the call that triggered it; the methods with
        // no callback add one entry each.
        assertEquals(Arrays.asList("executeAction get_log_state p 5", "onResult 5 1 ok",
                "registerStateListener", "setEnabled true", "registerCallback t1", "onTaskResult 2 t1 info",
                "unregisterCallback t2", "registerEventObserver", "onEvent e a", "registerCallbackForActions [a, b]",
                "unregisterEventObserver", "addCallback t3", "removeCallback t4"), calls);
    }

    @Test
    public void startIntentsDriveForegroundAndListeners() throws Exception {
        Intent foreground = new Intent(app, LogCoreService.class);
        // A notification in this extra puts the service in the foreground; the cancel extra takes
        // it out again.
        foreground.putExtra("foreground_notification",
                new android.app.Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).build());
        // A distinct start id is passed for each start command.
        controller.withIntent(foreground).startCommand(0, 1);
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        Intent cancel = new Intent(app, LogCoreService.class);
        cancel.putExtra("foreground_notification_cancel", true);
        controller.withIntent(cancel).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isForegroundStopped());

        List<Boolean> states = new ArrayList<>();
        remote.registerStateListener(new ILogServiceStateListener.Stub() {
            @Override
            public void setEnabled(boolean isEnabled) {
                states.add(isEnabled);
            }
        });
        Intent intent = new Intent(app, LogCoreService.class);
        intent.putExtra("log_state_change_key", true);
        intent.putExtra("log_state_change_status", true);
        // The state-change extras reach the listener registered through the binder, which receives
        // true exactly once.
        controller.withIntent(intent).startCommand(0, 3);
        assertEquals(Arrays.asList(true), states);
    }

    @Test
    public void dumpExecutesAnActionAndPrintsTheState() throws Exception {
        StringWriter out = new StringWriter();
        // Dump arguments are "execute", then the action, its parameter and the request code.
        controller.get().dump(null, new PrintWriter(out, true), new String[]{"execute", "load_log_type", "wifi", "3"});
        // The action runs asynchronously, so the test waits on its property before asking for the
        // state.
        waitFor(() -> "wifi".equals(SystemProperties.get("persist.sys.debuglog.config")));
        controller.get().dump(null, new PrintWriter(out, true), new String[]{"getLogState"});
        assertTrue(out.toString(), out.toString().contains("Execute load_log_type wifi 3"));
        assertTrue(out.toString(), out.toString().contains("current LogState :"));
    }

    @Test
    public void collectTimeoutStopsTheSession() throws Exception {
        startWifiLog();
        // The collect-timeout broadcast ends the session the way stop does: finished broadcast,
        // then status 0.
        app.sendBroadcast(new Intent("com.oplus.olc.action.collect_timeout"));
        waitFor(this::finishedBroadcastSent);
        waitFor(() -> LogStateManager.getInstance().getStatus() == 0);
    }

    @Test
    public void destroyEndsOnlyTheServiceProcess() {
        controller.destroy();
        // Nulling the controller keeps tearDown from destroying the service a second time.
        controller = null;
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void clientStopBindsRunsTheStopAndUnbinds() throws Exception {
        startWifiLog();
        // Binding to the service's component now yields its binder, so stopLog reaches the running
        // service, and exactly one connection ends up unbound.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.oplus.olc", LogCoreService.class.getName()), serviceBinder);
        LogCoreServiceManager.getInstance().stopLog();
        waitFor(this::finishedBroadcastSent);
        waitFor(() -> LogStateManager.getInstance().getStatus() == 0);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void logKitSwitchBroadcastStartsTheTypeItNames() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.oplus.olc", LogCoreService.class.getName()), remoteOf(serviceBinder));
        Intent intent = new Intent("oplus.intent.action.StartOrStopLogcat");
        intent.putExtra("enable", 1);
        // enable 1 with newType makes the service start a session of that type.
        intent.putExtra("newType", "wifi");
        app.sendBroadcast(intent);
        waitFor(() -> LogStateManager.getInstance().getStatus() == 1);
        assertEquals("wifi", LogStateManager.getInstance().getCurrentLogType());
    }

    @Test
    public void engineerModeOrderOpensLogKit() {
        Intent intent = new Intent("oplus.intent.action.EngineerModeAction");
        // The *#800# order opens the LogKit main activity, while *#801# starts no activity.
        intent.putExtra("order", "*#800#");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.oplus.logkit.activity.MainActivity", started.getComponent().getClassName());
        intent.putExtra("order", "*#801#");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
