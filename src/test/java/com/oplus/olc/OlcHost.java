package com.oplus.olc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.ServiceManager;
import android.os.olc.ExceptionInfo;

import com.oplus.olc.service.OlcService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.olc.service.OlcHandler;
import vendor.oplus.hardware.olc2.OplusLogCoreDaemon;

/**
 * Drives the program the way the device does: the vendor HAL daemon is up before the app, the
 * main process starts what OlcApplication asks for, and callers are system processes.
 */
public final class OlcHost {
    public static final String DCS_OLC = "/data/persist_log/DCS/de/olc/";

    private OlcHost() {
    }

    /**
     * Robolectric keeps the app's statics between tests: stops the previous test's handler thread
     * and HAL connection, then runs OlcApplication.onCreate again as a fresh main process, and
     * waits until message 101 has been handled.
     */
    public static Application restartMain() throws Exception {
        OlcHandler old = OlcHandler.getInstance();
        if (old != null) {
            awaitIdle(old);
            old.getLooper().quit();
            OlcHandler.instance = null;
        }
        olc.OlcHidlManager.setExceptionMonitor(false);
        ServiceRegistryShadow.reset();
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        awaitIdle(OlcHandler.getInstance());
        return app;
    }

    public static void awaitIdle(android.os.Handler handler) throws InterruptedException {
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        handler.post(latch::countDown);
        latch.await(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Publishes the HAL daemon, then re-applies the service state so the app connects to it. */
    public static OplusLogCoreDaemon startHalDaemon() throws Exception {
        OplusLogCoreDaemon daemon = new OplusLogCoreDaemon();
        ServiceManager.addService(OplusLogCoreDaemon.SERVICE_NAME, daemon);
        OlcHandler.getInstance().sendEmptyMessage(OlcHandler.MSG_ENABLE_OLC_SERVICE);
        long end = System.currentTimeMillis() + 5000;
        while (!daemon.isMonitoring() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        awaitIdle(OlcHandler.getInstance()); // the service start follows the monitor
        return daemon;
    }

    /** Runs the service intents OlcApplication started; returns the created OlcService, if any. */
    public static OlcService runStartedServices(StringBuilder log) {
        Application app = RuntimeEnvironment.getApplication();
        OlcService olc = null;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            log.append("  started service ").append(intent.getComponent().getClassName()).append('\n');
            if (OlcService.class.getName().equals(intent.getComponent().getClassName())) {
                olc = Robolectric.buildService(OlcService.class, intent).create().startCommand(0, 1).get();
            }
        }
        ShadowBinder.setCallingUid(1000);
        return olc;
    }

    /** A device installs the system app with every permission its manifest requests. */
    public static void grantRequestedPermissions(Application app) throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * The JVM cannot read an APK's signing certificate (the framework reads it natively), so the
     * package manager is given the bundled upload plugin's manifest and a certificate for the path
     * Navi copies it to, as a device's package manager would read them from the copy.
     */
    public static void signBundledPlugin(Context app) throws Exception {
        String name = "navi_plugin/com.oplus.logkit.plugin.upload.UploadPlugin_V1.apk";
        File apk = new File(app.getCacheDir(), "plugin.apk");
        try (InputStream in = app.getAssets().open(name)) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
        info.signatures = new Signature[]{new Signature("308201")};
        shadowOf(pm).setPackageArchiveInfo(new File(app.getDataDir(), name).getPath(), info);
    }

    public static ExceptionInfo exception(int id, long atomicLogs, int type, String params) {
        ExceptionInfo info = new ExceptionInfo();
        info.setId(id);
        info.setTime(System.currentTimeMillis());
        info.setExceptionType(type);
        info.setExceptionLevel(3);
        info.setAtomicLogs(atomicLogs);
        info.setLogParmas(params);
        return info;
    }

    /** Waits for a new package named after the hex id (or prefix) to land in dir and the queue to go idle; null after the timeout (20 s). */
    public static File waitForPackage(String dir, int id) throws InterruptedException {
        return waitForPackage(dir, Integer.toHexString(id), 20000);
    }

    public static File waitForPackage(String dir, String prefix, long timeoutMs) throws InterruptedException {
        long since = System.currentTimeMillis() - 2000;
        long end = since + 2000 + timeoutMs;
        while (System.currentTimeMillis() < end) {
            File[] files = new File(dir).listFiles((d, name) -> name.startsWith(prefix)
                    && new File(d, name).lastModified() >= since);
            if (files != null && files.length > 0 && "idle".equals(
                    app.olc.exception.ExceptionStateManager.getInstance().getState())) {
                return files[0];
            }
            Thread.sleep(50);
        }
        return null;
    }
}
