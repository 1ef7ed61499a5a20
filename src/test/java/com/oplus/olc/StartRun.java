/*
 * Runs the app the way the start command shows it and prints a report. The main process is
 * reported after the HAL daemon is up and the started services have run: its Olc threads, alarms,
 * two system properties and the daemon state. onCreate then runs again as the ":core" process,
 * with the bundled upload plugin given a certificate, and the run waits for the plugin to load.
 * One exception is raised through each intake and each resulting package is printed. The run fails
 * only if the HAL intake leaves no package or the plugin never loads.
 */
package com.oplus.olc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.olc.IOlcService;

import com.oplus.olc.service.LogCoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import app.logkit.util.AppUtils;
import app.upload.UploadPluginHelper;
import startup.LogInitializer;
import vendor.oplus.hardware.olc2.OplusLogCoreDaemon;

/**
 * The start command (StartMain): creates OlcApplication in the main process, then in the ":core"
 * process, prints what started, and raises one exception through each intake: the "olc" binder,
 * collectLog of the exported LogCoreService, and the vendor HAL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceRegistryShadow.class)
public class StartRun {
    @Test
    public void start() throws Exception {
        StringBuilder out = new StringBuilder();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has already created the application and run its main-process onCreate;
        // permissions are granted as a device install would grant them.
        OlcHost.grantRequestedPermissions(app);
        out.append("main process ").append(Application.getProcessName()).append(": ")
                .append(app.getClass().getName()).append('\n');
        OplusLogCoreDaemon daemon = OlcHost.startHalDaemon();
        OlcHost.runStartedServices(out);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Olc")) {
                out.append("  thread ").append(t.getName()).append('\n');
            }
        }
        // The interval is printed in whole hours: a daily alarm's 86400000 ms shows as 24 h.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            out.append("  alarm at ").append(new java.util.Date(alarm.getTriggerAtMs()))
                    .append(" every ").append(alarm.getIntervalMs() / 3600000).append(" h\n");
        }
        for (String p : new String[]{"sys.olc.service.on", "sys.olc.common.log.path"}) {
            out.append("  ").append(p).append('=').append(SystemProperties.get(p)).append('\n');
        }
        out.append("  vendor HAL monitoring=").append(daemon.isMonitoring())
                .append(" callbacks=").append(daemon.callbackCount()).append('\n');

        // The certificate must be in place before the ":core" onCreate, which is what leads to the
        // plugin load checked below.
        OlcHost.signBundledPlugin(app);
        ShadowApplication.setProcessName("com.oplus.olc:core");
        app.onCreate();
        out.append("secondary process ").append(Application.getProcessName()).append(": AppUtils=")
                .append(AppUtils.isInitialized()).append(" LogInitializer=").append(LogInitializer.isInitialized()).append('\n');
        // At most 200 rounds of about 50 ms, so the wait gives up after roughly 10 s.
        for (int i = 0; i < 200 && !UploadPluginHelper.INSTANCE.isPluginLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // the plugin connects on the main thread
            Thread.sleep(50);
        }
        out.append("  upload plugin loaded=").append(UploadPluginHelper.INSTANCE.isPluginLoaded())
                .append(" version=").append(UploadPluginHelper.INSTANCE.getPluginVersion())
                .append(" region=").append(UploadPluginHelper.INSTANCE.getRegion()).append('\n');

        IBinder olc = ServiceManager.getService("olc");
        IOlcService.Stub.asInterface(olc).raiseException(OlcHost.exception(0x10001000, 1, 0, "binder"));
        // waitForPackage returns the file or null after 20 s. For the first two intakes null is
        // printed, not asserted.
        out.append("olc binder -> ").append(OlcHost.waitForPackage(OlcHost.DCS_OLC, 0x10001000)).append('\n');

        IBinder core = Robolectric.buildService(LogCoreService.class).create().get().onBind(null);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.oplus.olc.IOplusLogCore");
        data.writeLong(System.currentTimeMillis());
        data.writeInt(0x10002000);
        data.writeInt(0);
        data.writeInt(3);
        data.writeLong(1);
        data.writeString("collectLog");
        // The reply parcel is never read; success shows only in the package that appears.
        core.transact(1, data, Parcel.obtain(), 0);
        out.append("collectLog -> ").append(OlcHost.waitForPackage(OlcHost.DCS_OLC, 0x10002000)).append('\n');

        daemon.raise(System.currentTimeMillis(), 0x10003000, 0, 3, 1, "hal");
        File hal = OlcHost.waitForPackage(OlcHost.DCS_OLC, 0x10003000);
        out.append("vendor HAL -> ").append(hal).append('\n');
        // The report is printed before the assertions, so it is visible even when the run fails.
        System.out.print(out);
        assertNotNull(hal);
        assertTrue(UploadPluginHelper.INSTANCE.isPluginLoaded());
    }
}
