/*
 * Raises exceptions through each way the program takes them in, and waits for the resulting
 * package in the DCS folder. The intakes are the "olc" binder, transaction 1 on the LogCoreService
 * binder, the vendor HAL daemon and the dump command. Before each test the main process is
 * restarted, the HAL daemon published and the started services run, which leaves the calling uid
 * at 1000. Further tests cover the binder's caller check, module packages, the collection timeout
 * and shell commands whose output exceeds a pipe.
 */
package com.oplus.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ServiceManager;
import android.os.olc.IOlcService;

import com.oplus.olc.service.LogCoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.zip.ZipFile;

import olc.DumpUtil;
import olc.ShellUtil;
import vendor.oplus.hardware.olc2.OplusLogCoreDaemon;

/**
 * Each intake runs the interceptor chain and the collector and ends in a zip in the DCS folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceRegistryShadow.class)
public class IntakeTest {
    private OplusLogCoreDaemon daemon;

    @Before
    public void startMainProcess() throws Exception {
        OlcHost.restartMain();
        daemon = OlcHost.startHalDaemon();
        OlcHost.runStartedServices(new StringBuilder());
    }

    /**
     * Waits for a zip named after the id in hex, checks it holds at least one entry and deletes
     * it, so the folder keeps no package from an earlier intake.
     */
    private static void assertPackage(int id) throws Exception {
        File zip = OlcHost.waitForPackage(OlcHost.DCS_OLC, id);
        assertNotNull(zip);
        try (ZipFile z = new ZipFile(zip)) {
            assertTrue(z.size() > 0);
        }
        zip.delete();
    }

    @Test
    public void raiseThroughOlcBinder() throws Exception {
        IOlcService olc = IOlcService.Stub.asInterface(ServiceManager.getService("olc"));
        assertEquals(0, olc.raiseException(OlcHost.exception(0x10001011, 1, 0, "binder")));
        assertPackage(0x10001011);
    }

    @Test
    public void olcBinderRefusesCallerWithoutLogPermission() throws Exception {
        // 10123 lies in Android's app uid range, so the call is refused with -1. Back at the
        // system uid 1000, a negative atomic-log value is refused as well.
        ShadowBinder.setCallingUid(10123);
        IOlcService olc = IOlcService.Stub.asInterface(ServiceManager.getService("olc"));
        assertEquals(-1, olc.raiseException(OlcHost.exception(0x10001012, 1, 0, "app")));
        ShadowBinder.setCallingUid(1000);
        assertEquals(-1, olc.raiseException(OlcHost.exception(0x10001012, -1, 0, "negative")));
    }

    @Test
    public void collectLogOfLogCoreService() throws Exception {
        IBinder core = Robolectric.buildService(LogCoreService.class).create().get().onBind(null);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.oplus.olc.IOplusLogCore");
        data.writeLong(System.currentTimeMillis());
        data.writeInt(0x10001013);
        data.writeInt(0);
        data.writeInt(3);
        data.writeLong(1);
        data.writeString("native");
        core.transact(1, data, reply, 0);
        reply.setDataPosition(0);
        // readException throws if the service wrote an exception, so readInt is only reached on a
        // normal reply; 0 means accepted.
        reply.readException();
        assertEquals(0, reply.readInt());
        assertPackage(0x10001013);
    }

    @Test
    public void exceptionFromVendorHal() throws Exception {
        // After start-up the app has registered one callback with the daemon. A raise through the
        // daemon is expected to return 1, unlike the binder's 0.
        assertEquals(1, daemon.callbackCount());
        assertEquals(1, daemon.raise(System.currentTimeMillis(), 0x10001014, 0, 3, 1, "hal"));
        assertPackage(0x10001014);
    }

    /** A module with its own package name (Theia) is packed as tar.gz and moved to its module folder. */
    @Test
    public void moduleExceptionGoesToItsModuleFolder() throws Exception {
        IOlcService.Stub.asInterface(ServiceManager.getService("olc"))
                .raiseException(OlcHost.exception(0x10004000, 1, 0, "theia_intake.tar.gz"));
        // The module package keeps the name given in the parameters and goes to the theia folder,
        // so it is looked up by that full name with a 20 s limit.
        File gz = OlcHost.waitForPackage("/data/persist_log/DCS/de/theia/", "theia_intake.tar.gz", 20000);
        assertNotNull(gz);
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.FileInputStream(gz))) {
            assertTrue(in.readAllBytes().length > 0);
        }
        gz.delete();
    }

    @Test
    public void dumpFaultRaisesException() throws Exception {
        StringWriter out = new StringWriter();
        // The id is given as hex digits without 0x, the same text Integer.toHexString gives for
        // 0x10001015, which assertPackage looks for.
        DumpUtil.handleDump(new PrintWriter(out, true), new String[]{"fault", "10001015", "3", "1", "dump"});
        assertTrue(out.toString().contains("Fault Exception success"));
        assertPackage(0x10001015);
    }

    /** A task that never reports back: the timeout message ends the collection without a package. */
    @Test
    public void collectionTimesOut() throws Exception {
        android.os.SystemProperties.set("init.svc.olc_get_kernel_log", "running");
        // The shortened timeout has to fire within the 3 s wait below. Once it has, the state must
        // be idle again and the exception queue empty.
        DumpUtil.handleDump(new PrintWriter(new StringWriter()), new String[]{"setLogTimeout", "600"});
        try {
            IOlcService.Stub.asInterface(ServiceManager.getService("olc"))
                    .raiseException(OlcHost.exception(0x10001016, 1, 0, "timeout"));
            assertNull(OlcHost.waitForPackage(OlcHost.DCS_OLC, "10001016", 3000));
            assertEquals("idle", app.olc.exception.ExceptionStateManager.getInstance().getState());
            assertTrue(app.olc.service.OlcHandler.getInstance().exceptionQueue.isEmpty());
        } finally {
            // LogCollectCmdParam is a singleton, so its value is set back to five minutes (300000
            // ms) even when an assertion fails.
            app.olc.collect.LogCollectCmdParam.getInstance().setTimeoutMs(5 * 60 * 1000);
        }
    }

    /** The tasks' shell commands end even when they print more than a pipe holds, on stdout or stderr. */
    @Test(timeout = 60000)
    public void shellCommandsWithLongOutputEnd() {
        // yes prints "y" and a newline, so 300000 bytes make 150000 lines on each stream, far more
        // than a pipe buffer holds.
        String longOutput = "yes | head -c 300000";
        // Writing stderr first and stdout second, and the reverse below, only ends if both streams
        // are drained while the process runs. result must hold exactly 150000 lines, one stream's
        // worth, and ret the exit status as text: 3 for the explicit exit.
        Map<String, String> done = ShellUtil.execCommand2(longOutput + " >&2; " + longOutput);
        assertEquals("0", done.get("ret"));
        assertEquals(150000, done.get("result").split(System.lineSeparator()).length);
        Map<String, String> failed = ShellUtil.execCommand2(longOutput + "; " + longOutput + " >&2; exit 3");
        assertEquals("3", failed.get("ret"));
        assertEquals(150000, failed.get("result").split(System.lineSeparator()).length);
        // The same output through execShellCommand must also let the process finish, with status
        // 0.
        assertEquals(0, ShellUtil.execShellCommand(longOutput + " >&2; " + longOutput).exitValue());
    }
}
