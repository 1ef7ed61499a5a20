/*
 * Checks what OlcApplication starts in each process. In the main process that is the handler
 * thread, OlcService, the sys.olc.service.on property and a daily wake-up alarm at 18:00 for
 * AlarmService. LogCoreService starts when a log switch property is set before start-up. In the
 * ":core" process it is AppUtils and LogInitializer. The main-process tests go through
 * OlcHost.restartMain, so each sees a fresh start.
 */
package com.oplus.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;

import com.oplus.olc.service.AlarmService;
import com.oplus.olc.service.OlcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.logkit.util.AppUtils;
import app.olc.service.OlcHandler;
import startup.LogInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceRegistryShadow.class)
public class StartTest {
    /**
     * Drains Robolectric's queue of started service intents, so a later call only sees services
     * started after this one.
     */
    private static List<String> startedServices(Application app) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** Main process: handler thread, message 101 starts OlcService and sets the property, daily 18:00 alarm. */
    @Test
    public void mainProcessStartsOlcServiceAndDailyAlarm() throws Exception {
        Application app = OlcHost.restartMain();
        assertTrue(OlcHandler.getInstance().getLooper().getThread().getName().equals("OlcHandlerThread"));
        assertTrue(startedServices(app).contains(OlcService.class.getName()));
        assertEquals("true", SystemProperties.get("sys.olc.service.on"));

        // The alarm must be RTC_WAKEUP and repeat every INTERVAL_DAY. It must fire at hour 18 in
        // the default time zone and start AlarmService through its pending intent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** A log switch property set at start-up starts the log core service of the secondary process. */
    @Test
    public void logSwitchStartsLogCoreService() throws Exception {
        // The property is set before the restart because the start-up is what reads it.
        SystemProperties.set("persist.sys.assert.panic", "true");
        Application app = OlcHost.restartMain();
        assertTrue(startedServices(app).contains("com.oplus.olc.coreservice.LogCoreService"));
    }

    /** The secondary process initialises AppUtils and runs the start-up of its parts. */
    @Test
    public void secondaryProcessRunsLogInitializer() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName("com.oplus.olc:core");
        try {
            app.onCreate();
            assertEquals(app, AppUtils.getAppContext());
            assertTrue(LogInitializer.isInitialized());
        } finally {
            // The process name goes back to the package name even when an assertion fails.
            ShadowApplication.setProcessName(app.getPackageName());
        }
    }
}
