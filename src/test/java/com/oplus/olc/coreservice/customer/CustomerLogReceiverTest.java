/*
 * Robolectric tests of the customer-log broadcasts handled through CustomerLogManager. Each test
 * sends CustomizedLogStart or CustomizedLogStop to the app package, idles the main looper so the
 * receiver runs, and waits until the manager's handler has run the queued work. It then checks
 * properties, the packed zip and the CustomizedLogCallback broadcasts. Result codes as asserted
 * are 1 for success, 3 for a start refused while another package's log runs, and 2 for other
 * refusals.
 */
package com.oplus.olc.coreservice.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.customlog.CustomerLogManager;
import app.logkit.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CustomerLogReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File logPath;

    @Before
    public void setUp() throws Exception {
        AppUtils.init(app);
        // A property value holds at most 91 characters, so the path must be short.
        logPath = Files.createTempDirectory("cl").toFile();
    }

    private void send(Intent intent) throws InterruptedException {
        // Setting the package limits delivery to this app's receivers; idling the main looper runs
        // their onReceive before the handler wait.
        app.sendBroadcast(intent.setPackage("com.oplus.olc"));
        ShadowLooper.idleMainLooper();
        CountDownLatch done = new CountDownLatch(1);
        // A countdown posted after the receiver ran executes only once the handler has processed
        // the messages queued before it.
        CustomerLogManager.getInstance().mHandler.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private List<Intent> callbacks() {
        List<Intent> found = new ArrayList<>();
        // Callbacks are collected in send order, so index 0 is the first answer the manager
        // broadcast.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("oplus.intent.action.CustomizedLogCallback".equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    /** Start runs the customer log services; stop packs the log into <logPath>/<requestId>.zip and calls back. */
    @Test
    public void startAndStopPackTheCustomerLogAndCallBack() throws Exception {
        send(new Intent("oplus.intent.action.CustomizedLogStart").putExtra("logType", 3)
                .putExtra("logPath", logPath.getPath()).putExtra("requestId", "req1").putExtra("packageName", "com.example.app"));
        assertEquals("true", SystemProperties.get("sys.log.customer"));
        assertEquals("customer_event", SystemProperties.get("ctl.start"));
        // The requested log path is kept in a persistent property so the stop step can find where
        // to write the zip.
        assertEquals(logPath.getPath(), SystemProperties.get("persist.sys.log.customer_path"));

        // The test writes a log file under the collection folder itself before stopping. The zip
        // keeps the customerlog folder, so the entry is expected as customerlog/main.log.
        File collected = new File("/data/persist_log/TMP/customerlog/main.log");
        collected.getParentFile().mkdirs();
        Files.write(collected.toPath(), "log line".getBytes());
        send(new Intent("oplus.intent.action.CustomizedLogStop").putExtra("packageName", "com.example.app"));

        assertEquals("false", SystemProperties.get("sys.log.customer"));
        // The zip name is the request id plus ".zip" under logPath, so requestId "req1" gives
        // <logPath>/req1.zip.
        File zip = new File(logPath, "req1.zip");
        try (ZipFile zipFile = new ZipFile(zip)) {
            assertTrue(zipFile.getEntry("customerlog/main.log") != null);
        }
        // The packed zip is expected to be mode 0644: owner read/write, group and others read.
        assertEquals("rw-r--r--", PosixFilePermissions.toString(Files.getPosixFilePermissions(zip.toPath())));
        Intent callback = callbacks().get(0);
        assertEquals("com.example.app", callback.getPackage());
        assertEquals("req1", callback.getStringExtra("requestId"));
        assertEquals(1, callback.getIntExtra("resCode", 0));
        // The callback carries the absolute zip path, not the logPath directory given at start.
        assertEquals(zip.getAbsolutePath(), callback.getStringExtra("logPath"));
    }

    /** While one package's log runs, another package's start (code 3) and stop (code 2) are refused to that package. */
    @Test
    public void anotherPackageIsRefusedWhileALogRuns() throws Exception {
        send(new Intent("oplus.intent.action.CustomizedLogStart").putExtra("logType", 1)
                .putExtra("logPath", logPath.getPath()).putExtra("requestId", "req1").putExtra("packageName", "com.example.app"));
        send(new Intent("oplus.intent.action.CustomizedLogStart").putExtra("logType", 1)
                .putExtra("logPath", logPath.getPath()).putExtra("requestId", "req2").putExtra("packageName", "com.example.other"));
        // The owner's own start sends no callback, which is why exactly two callbacks are
        // expected: the refused start (code 3, requestId req2) and the refused stop (code 2).
        send(new Intent("oplus.intent.action.CustomizedLogStop").putExtra("packageName", "com.example.other"));
        List<Intent> refused = callbacks();
        assertEquals(2, refused.size());
        assertEquals("com.example.other", refused.get(0).getPackage());
        assertEquals("req2", refused.get(0).getStringExtra("requestId"));
        assertEquals(3, refused.get(0).getIntExtra("resCode", 0));
        assertEquals("com.example.other", refused.get(1).getPackage());
        assertEquals(2, refused.get(1).getIntExtra("resCode", 0));
    }

    /** A request id that would put the zip outside logPath is refused with code 2 and starts nothing. */
    @Test
    public void requestIdOutsideTheLogPathIsRefused() throws Exception {
        send(new Intent("oplus.intent.action.CustomizedLogStart").putExtra("logType", 1)
                .putExtra("logPath", logPath.getPath()).putExtra("requestId", "../req1").putExtra("packageName", "com.example.app"));
        assertEquals(2, callbacks().get(0).getIntExtra("resCode", 0));
        // The property stays empty because the refused start never set sys.log.customer.
        assertEquals("", SystemProperties.get("sys.log.customer"));
    }
}
