/*
 * Tests screen recording under Robolectric in two ways. One test drives a whole log session
 * through the log core's binder and checks that the recording ends up in the session's log folder;
 * the other sends a projection grant straight to ScreenRecordService. A shadow MediaRecorder
 * writes a small file on start, so there is a recording to copy, and a registered media projection
 * service answers projection calls. Commands started for ScreenRecordService are taken from the
 * shadow application's started-service queue and replayed into one ServiceController. The test
 * then waits for RecordExecutor to finish the queued work.
 */
package app.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjectionManager;
import android.os.Looper;
import android.os.SystemProperties;

import mediaprojection.MediaProjectionManagerService;
import com.oplus.olc.coreservice.LogCallBack;
import com.oplus.olc.coreservice.LogCoreService;
import com.oplus.olc.coreservice.LogCoreServiceRemote;
import com.oplus.olc.coreservice.screenrecord.ScreenRecordService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowServiceManager;

import app.log2.LogStateManager;
import app.log2.LogWorkManager;
import app.logkit.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
// its own sandbox: ScreenRecordUtil fixes recordDir at class load, from this test's external files dir
@Config(shadows = ScreenRecordUtilTest.EncodingMediaRecorder.class, instrumentedPackages = "app.screenrecord")
public class ScreenRecordUtilTest {
    /** The device's encoder: a started recorder writes the file it was given. */
    @Implements(MediaRecorder.class)
    public static class EncodingMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            super.start();
            // Writes a few bytes to the output path, so a started recording leaves a real file for
            // the copy step.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } catch (IOException e) {
                // A write failure surfaces as an exception rather than as a missing file.
                throw new IllegalStateException(e);
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ScreenRecordService> service;
    private ServiceController<LogCoreService> logCore;

    @Before
    public void setUp() {
        AppUtils.init(app);
        // Registers the media projection service under the name it is looked up by, so the code
        // under test gets a binder.
        ShadowServiceManager.addBinderService("media_projection", IMediaProjectionManager.class,
                new MediaProjectionManagerService());
        service = Robolectric.buildService(ScreenRecordService.class).create();
        LogStateManager.getInstance().updateLogStatus(0); // no session left by another test
    }

    @After
    public void tearDown() {
        // Only the session test builds the log core, so in the other test this field stays null.
        if (logCore != null) {
            logCore.destroy();
        }
    }

    /** Runs the command ScreenRecorder sent to ScreenRecordService and waits for the recorder thread. */
    private void deliver() throws InterruptedException {
        Intent command = shadowOf(app).getNextStartedService();
        // Skips started services of other classes until the ScreenRecordService command comes up.
        while (!ScreenRecordService.class.getName().equals(command.getComponent().getClassName())) {
            command = shadowOf(app).getNextStartedService(); // past the application's start of OlcService
        }
        deliver(command);
    }

    private void deliver(Intent command) throws InterruptedException {
        // Flags 0 and start id 1.
        service.withIntent(command).startCommand(0, 1);
        CountDownLatch done = new CountDownLatch(1);
        // The latch task runs on RecordExecutor after the work the command queued there, so its
        // countdown means that work is done. The wait fails after 10 s.
        RecordExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private int run(LogCoreServiceRemote session, String action, String param) throws Exception {
        // A one-element array lets the anonymous callback hand its result code back.
        int[] result = new int[1];
        session.executeAction(action, param, 0, new LogCallBack.LogCallBackStub() {
            @Override
            public void onResult(int requestCode, int resultCode, String msg) {
                result[0] = resultCode;
            }
        });
        // Waits for any non-zero code, so an answer of 0 looks the same as no answer and ends in
        // the 60 s time-out.
        waitFor(() -> result[0] != 0);
        return result[0];
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 60 s. Each 50 ms round idles the main looper so posted callbacks and
        // broadcasts run.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A log session with screen recording on leaves the video of its recording in the session's log folder. */
    @Test
    public void sessionWithScreenRecordingCopiesTheRecordingIntoTheLogFolder() throws Exception {
        logCore = Robolectric.buildService(LogCoreService.class).create();
        // The binder from onBind is wrapped as the remote interface that the actions go through.
        LogCoreServiceRemote session = LogCoreServiceRemote.LogCoreServiceRemoteStub.asInterface(logCore.get().onBind(new Intent()));
        // Each action answers 1 on success. The session loads the wifi log type and enables only
        // the screen record model.
        assertEquals(1, run(session, "load_log_type", "wifi"));
        assertEquals(1, run(session, "update_config", "{\"logModels\":{\"ScreenRecordModel\":{\"enable\":true}}}"));
        assertEquals(1, run(session, "start_catch_log", null));
        // Replays the start command the session sent to ScreenRecordService.
        deliver();
        assertTrue(service.get().recording);
        // the transfer daemon: it fills the stopped session's log folder, then ends
        SystemProperties.set("init.svc.transfer3", "running");

        assertEquals(1, run(session, "stop_catch_log", null));
        // Stopping the session sends a second command, which ends the recording.
        deliver();
        assertFalse(service.get().recording);
        // transfer_state turning true shows the stop has reached the transfer step.
        waitFor(() -> LogWorkManager.transferPrefs.getBoolean("transfer_state", false));
        // Creates the origin log folder as the daemon would, then marks the daemon stopped so the
        // manager can finish.
        assertTrue(LogWorkManager.getInstance().getOriginLogFile().mkdirs());
        SystemProperties.set("init.svc.transfer3", "stopped");
        // Status 0 means the session is over and the copy is done.
        waitFor(() -> LogStateManager.getInstance().getStatus() == 0);
        // The session folder's name ends with @wifi, taken from the log type loaded above.
        File[] logDirs = LogWorkManager.getInstance().getExternalLogDir("Log").listFiles((dir, name) -> name.endsWith("@wifi"));
        assertEquals(1, logDirs.length);
        File[] copied = new File(logDirs[0], "screen_record").listFiles();
        // The folder holds exactly one file: the .mp4 written by the shadow recorder.
        assertTrue(copied.length == 1 && copied[0].getName().endsWith(".mp4"));
    }

    /** Operation 1 keeps the projection grant and starts recording only while a log session is active. */
    @Test
    public void projectionResultRecordsOnlyDuringASession() throws Exception {
        // -1 is Activity.RESULT_OK, and the data intent is empty.
        Intent grant = new Intent(app, ScreenRecordService.class).putExtra("operation", 1)
                .putExtra(ScreenRecordService.EXTRA_RESULT, -1).putExtra(ScreenRecordService.EXTRA_RESULT_DATA, new Intent());
        deliver(grant);
        // With no session active, the grant is kept but nothing records.
        assertEquals(-1, service.get().resultCode);
        assertFalse(service.get().recording);

        // Status 1 marks a session as active, so the same grant now starts recording.
        LogStateManager.getInstance().updateLogStatus(1);
        deliver(grant);
        assertTrue(service.get().recording);
        assertTrue(ScreenRecordUtil.isStarted());
    }
}
