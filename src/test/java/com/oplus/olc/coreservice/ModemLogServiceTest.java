/*
 * Robolectric tests that drive ModemLogService by starting it with an "action" extra naming a
 * modem-log command. Each test then checks what the command left behind: system properties, the
 * diag config file, the MilaTraCoreService controller state and the broadcasts sent. setUp shifts
 * the default time zone to local noon, clears the MilaTraCoreService singleton and creates a fresh
 * service. tearDown destroys that service and restores the time zone and the PlatformDetector
 * statics, so the MediaTek test cannot leak its platform into later tests.
 */
package com.oplus.olc.coreservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.logkit.util.AppUtils;
import milatra.MilaTraCoreService;
import milatra.MilaTraHelper;
import stats.PlatformDetector;

@RunWith(RobolectricTestRunner.class)
public class ModemLogServiceTest {
    /**
     * The service writes the selected diag mask to this path; tests read it back to see which sub
     * type's config was chosen.
     */
    private static final String DIAG_CFG = "/data/persist_log/modem_log/config/Diag.cfg";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private ServiceController<ModemLogService> service;
    /**
     * Incremented on each send, so every startCommand in a test gets a distinct start id.
     */
    private int startId;

    @Before
    public void setUp() {
        AppUtils.init(app);
        // The post-back log only opens from 07:00; run the test at local noon.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the UTC hour. UTC 15:xx gives "GMT-3" (local 12:xx) and UTC 03:xx
        // gives "GMT+9". The extremes are hour 0, giving GMT+12, and hour 23, giving GMT-11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
        // Cleared before create so that a MilaTraCoreService instance left by an earlier test is
        // not seen by this one.
        MilaTraCoreService.sInstance = null;
        service = Robolectric.buildService(ModemLogService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        TimeZone.setDefault(zone);
        // Both statics are reset because tests may force a platform name and a cached detector may
        // already hold the old one.
        PlatformDetector.platform = "";
        PlatformDetector.instance = null;
    }

    /**
     * Runs the command, then posts a latch countdown to the core service handler. The handler runs
     * unposted-delay messages in order, so the countdown fires only after work the command queued
     * before it. The test fails if this takes more than 10 s.
     */
    private void send(String action, Intent extras) throws InterruptedException {
        service.withIntent(extras.putExtra("action", "oplus.intent.action." + action)).startCommand(0, ++startId);
        CountDownLatch done = new CountDownLatch(1);
        MilaTraCoreService.getHandler(MilaTraCoreService.getInstance()).post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        // Iterates over a copy so broadcasts sent from other threads during the loop cannot
        // disturb it; matches are returned in send order.
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s in all. The final assert fails the test when
        // the condition never became true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** RUS post-back on: the sub type's diag config, the post-back state and buffered QCOM logging; off drops it. */
    @Test
    public void rusPostBackStartsAndDropsTheBufferedModemLog() throws Exception {
        // Sub type 4 should pick the modem_data diag mask, and logMode 2 is expected back as both
        // customer_type and the controller mode.
        send("StartOrStopModemLog", new Intent().putExtra("postBack", true).putExtra("subType", 4).putExtra("logMode", 2));
        assertEquals("# diag mask: modem_data\n", new String(Files.readAllBytes(new File(DIAG_CFG).toPath())));
        assertEquals("1", SystemProperties.get("sys.modemlog.postback"));
        assertEquals("2", SystemProperties.get("sys.log.customer_type"));
        assertTrue(SystemProperties.get("persist.sys.milatra.config").endsWith(":4:1:#"));
        assertTrue(MilaTraCoreService.getController().isRunning());
        assertEquals(2, MilaTraCoreService.getController().getMode());

        // Start is the first LOGBACK_UEVENT broadcast (index 0, cause 900); the stop below is
        // expected as the second (index 1, cause 901).
        assertEquals("900", broadcasts("oplus.intent.action.LOGBACK_UEVENT_ACTION").get(0).getStringExtra("causeId"));

        send("StartOrStopModemLog", new Intent().putExtra("postBack", false));
        assertEquals("0", SystemProperties.get("sys.modemlog.postback"));
        assertFalse(MilaTraCoreService.getController().isRunning());
        // After post-back is switched off, the log path property "drop" shows the buffered log is
        // discarded rather than kept.
        assertEquals("drop", SystemProperties.get("sys.oplus.milatra.logpath"));
        assertEquals("901", broadcasts("oplus.intent.action.LOGBACK_UEVENT_ACTION").get(1).getStringExtra("causeId"));
    }

    /** The long-time log uses the default diag config and the special 18 config, and stops through init. */
    @Test
    public void longTimeModemLogStartsAndStopsTheDiagService() throws Exception {
        send("LongTimeModemLogStart", new Intent());
        assertEquals("# diag mask: default\n", new String(Files.readAllBytes(new File(DIAG_CFG).toPath())));
        assertTrue(MilaTraHelper.isSpecialConfig());
        // ctl.start keeps only the last value written to it, so each check sees the most recent
        // init command: start here, stop after LongTimeModemLogStop.
        assertEquals("oplus_diag_mdlog_start", SystemProperties.get("ctl.start"));

        send("LongTimeModemLogStop", new Intent());
        assertEquals("oplus_diag_mdlog_stop", SystemProperties.get("ctl.start"));
        assertFalse(MilaTraCoreService.getController().isRunning());
    }

    /** Vendor files are handed over by path and answered with DONE; a customized stop answers powermonitor. */
    @Test
    public void vendorFileCopyAndCustomizedStopReportBack() throws Exception {
        send("HANDLE_VENDOR_FILES_START", new Intent().putExtra("logPath", app.getFilesDir().getPath()));
        // Vendor files are handled off the path that send waits on, so the DONE broadcast is
        // polled for instead of being expected right after send.
        await(() -> !broadcasts("oplus.intent.action.HANDLE_VENDOR_FILES_DONE").isEmpty());
        assertEquals("files/diag_logs", SystemProperties.get("sys.oplus.milatra.logpath"));
        assertEquals("0", SystemProperties.get("sys.modemlog.started"));

        send("CustomizedModemLogStop", new Intent().putExtra("logPath", "/sdcard/power"));
        assertEquals("oplus_diag_mdlog_stop", SystemProperties.get("ctl.start"));
        // The customized stop's callback is also polled, since it can arrive after the handler
        // drains.
        await(() -> !broadcasts("oplus.intent.action.CustomizedModemLogCallback").isEmpty());
        Intent callback = broadcasts("oplus.intent.action.CustomizedModemLogCallback").get(0);
        assertEquals("com.oplus.powermonitor", callback.getPackage());
        assertEquals(1, callback.getIntExtra("resCode", 0));
        assertEquals("orig:/sdcard/power", SystemProperties.get("sys.oplus.milatra.logpath"));

        // Set to 1 first so the reset to 0 by CustomizedTypeLogCopyDone is observable.
        SystemProperties.set("sys.log.customer_type", "1");
        send("CustomizedTypeLogCopyDone", new Intent());
        assertEquals("0", SystemProperties.get("sys.log.customer_type"));
    }

    /** A NEC trigger with post-back on is taken (cause 800, trigger event queued); a second one at once is a duplicate. */
    @Test
    public void necTriggerIsTakenOnceThenRefusedAsDuplicate() throws Exception {
        // Post-back is turned on directly through the property instead of through a
        // StartOrStopModemLog command.
        SystemProperties.set("sys.modemlog.postback", "1");
        Intent trigger = new Intent().putExtra("KEY_TRIGGER_TYPE", "053001").putExtra("KEY_TRIGGER_FILEID", "f1");
        send("NECTRIGGER", trigger);
        assertEquals("800", broadcasts("oplus.intent.action.LOGBACK_UEVENT_ACTION").get(0).getStringExtra("causeId"));
        // The accepted trigger leaves a message with what 607 pending on the core handler.
        assertTrue(MilaTraCoreService.getHandler(MilaTraCoreService.getInstance()).hasMessages(607));

        // The same type and file id sent again: the newest LOGBACK cause is expected to be 802,
        // not a second 800.
        send("NECTRIGGER", trigger);
        List<Intent> causes = broadcasts("oplus.intent.action.LOGBACK_UEVENT_ACTION");
        assertEquals("802", causes.get(causes.size() - 1).getStringExtra("causeId"));
    }

    /** On MediaTek the customized type log drives the MTK logger: all targets start, then stop, and STOP_DONE is relayed. */
    @Test
    public void mtkCustomizedTypeLogDrivesTheMtkLogger() throws Exception {
        // The service built in setUp is destroyed and rebuilt after forcing a MediaTek platform
        // name and clearing the cached detector and core singleton, so the new service sees
        // MediaTek. tearDown then destroys this replacement.
        service.destroy();
        PlatformDetector.platform = "mt6789";
        PlatformDetector.instance = null;
        MilaTraCoreService.sInstance = null;
        service = Robolectric.buildService(ModemLogService.class).create();

        send("CustomizedTypeLogStart", new Intent().putExtra("logType", -1));
        assertEquals("1", SystemProperties.get("sys.log.customer_type"));
        List<Intent> cmds = broadcasts("com.debug.loggerui.ADB_CMD");
        Intent last = cmds.get(cmds.size() - 1);
        assertEquals("start", last.getStringExtra("cmd_name"));
        // logType -1 is passed through unchanged as cmd_target -1.
        assertEquals(-1, last.getIntExtra("cmd_target", 0));

        send("CustomizedTypeLogStop", new Intent());
        cmds = broadcasts("com.debug.loggerui.ADB_CMD");
        // "stop" is expected as the second-to-last ADB_CMD, so the stop sends at least one more
        // logger command after it.
        assertEquals("stop", cmds.get(cmds.size() - 2).getStringExtra("cmd_name"));
        app.sendBroadcast(new Intent("com.debug.loggerui.intent.action.LOG_STOP_DONE"));
        // Idling the main looper delivers the simulated LOG_STOP_DONE to the service's receiver,
        // which is expected to relay NETWORK_MDM_MTK_STOP_DONE to powermonitor.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("com.oplus.powermonitor", broadcasts("oplus.intent.action.NETWORK_MDM_MTK_STOP_DONE").get(0).getPackage());
    }
}
