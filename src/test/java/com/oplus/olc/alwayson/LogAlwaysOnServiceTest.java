/*
 * Exercises the always-on logging service under Robolectric, reaching it either by building it
 * directly or through the ServiceManager locator. Each test drives the service with dump commands
 * or onStart/onStop. It then waits until the service's work handler has run what those calls
 * queued, and only after that checks system properties, the settings store and sent broadcasts.
 * drain is the shared sync point, so every helper that changes state calls it before a test reads
 * results. setUp clears the logger singleton, so each test starts from a logger built afresh.
 */
package com.oplus.olc.alwayson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemProperties;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.logkit.util.AppUtils;
import com.oplus.olc.commonapi.stub.ILogAlwaysOnService;
import logging2.AlwaysOnLogger;
import service.ServiceManager;
import settings.SettingsStore;
import stats.PlatformDetector;

@RunWith(RobolectricTestRunner.class)
public class LogAlwaysOnServiceTest {
    private LogAlwaysOnService service;

    @Before
    public void setUp() throws Exception {
        AppUtils.init(RuntimeEnvironment.getApplication());
        // Without this, a logger left over from an earlier test would keep its state and its
        // started types.
        AlwaysOnLogger.instance = null;
    }

    private void create() throws InterruptedException {
        // create() runs onCreate, which can queue work on the handler, so the test drains before
        // using the service.
        service = Robolectric.buildService(LogAlwaysOnService.class).create().get();
        drain();
    }

    private void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A Handler runs posted messages in order, so once this countdown runs, everything posted
        // before it has run too. The bounded await fails the test after 10 s instead of hanging.
        service.workHandler.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private String dump(String arg) throws InterruptedException {
        StringWriter out = new StringWriter();
        // A null arg becomes an empty argument array, which makes dump print the status that the
        // first test searches for "Active Logger type".
        service.dump(null, new PrintWriter(out, true), arg == null ? new String[0] : new String[]{arg});
        drain();
        return out.toString();
    }

    /** dump start/dump/stop: the config's on types start their collectors and debug logs, are dumped, then stop. */
    @Test
    public void dumpCommandsStartDumpAndStopTheConfiguredTypes() throws Exception {
        create();
        dump("start");
        // The bluetooth collector starts through an init control property, while wifi is switched
        // by its own debuglog property.
        assertEquals("bluetoothLogOn", SystemProperties.get("ctl.start"));
        assertEquals("on", SystemProperties.get("persist.sys.debuglog.wifi"));
        // 512 × 1024 × 1024 = 536870912, the size written as decimal text.
        assertEquals(String.valueOf(512L * 1024 * 1024), SystemProperties.get("persist.sys.alwayson.maxsize"));
        assertEquals("true", SystemProperties.get("persist.sys.alwayson.enable"));
        assertEquals("wifi,bluetooth", SettingsStore.getInstance().getString("LAO_LOGGING_TYPES", ""));
        assertTrue(dump(null).contains("Active Logger type:wifi bluetooth"));
        assertTrue(service.isSupportAlwaysOn("wifi"));

        dump("dump");
        assertEquals("bluetoothLogDump", SystemProperties.get("ctl.start"));
        assertEquals("dump", SystemProperties.get("persist.sys.debuglog.wifi"));

        dump("stop");
        assertEquals("bluetoothLogOff", SystemProperties.get("ctl.start"));
        assertEquals("off", SystemProperties.get("persist.sys.debuglog.bluetooth"));
        // The "x" default tells a stored empty list apart from a missing key.
        assertEquals("", SettingsStore.getInstance().getString("LAO_LOGGING_TYPES", "x"));
    }

    /** The log core finds the provider through its locator, initialised once; start and stop act on the logging list. */
    @Test
    public void locatorGivesTheInitialisedProvider() throws Exception {
        // No service is built here, and two lookups must return the same instance.
        ILogAlwaysOnService lao = ServiceManager.getInstance().getService(ILogAlwaysOnService.class);
        assertSame(lao, ServiceManager.getInstance().getService(ILogAlwaysOnService.class));
        // The cast gives drain access to this instance's workHandler.
        service = (LogAlwaysOnService) lao;
        lao.onStart();
        drain();
        // The list keeps the config's order, wifi before bluetooth, and empties on stop.
        assertEquals("[wifi, bluetooth]", lao.getSupportLaoList().toString());
        assertTrue(lao.isSupportAlwaysOn("bluetooth"));
        lao.onStop();
        drain();
        assertTrue(lao.getSupportLaoList().isEmpty());
        assertEquals("bluetoothLogOff", SystemProperties.get("ctl.start"));
    }

    /** On MediaTek the common recorder is the debug logger: main log size, sub log 5 and start go out as its commands. */
    @Test
    public void mtkStartDrivesTheDebugLogger() throws Exception {
        // Clearing the detector instance makes it read the new board name; the finally block puts
        // both back for later tests.
        PlatformDetector.platform = "mt6789";
        PlatformDetector.instance = null;
        try {
            create();
            dump("start");
            List<String> commands = new ArrayList<>();
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.debug.loggerui.ADB_CMD".equals(intent.getAction())) {
                    // Each debug-logger command is recorded as name/target, with 0 as the default
                    // when the target extra is missing.
                    commands.add(intent.getStringExtra("cmd_name") + "/" + intent.getIntExtra("cmd_target", 0));
                }
            }
            // Both the order and the target value of the three commands are checked.
            assertEquals("[set_log_size_1000/1, set_sublog_5_1/1, start/1]", commands.toString());
        } finally {
            PlatformDetector.platform = "";
            PlatformDetector.instance = null;
        }
    }
}
