package app.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjectionManager;

import mediaprojection.MediaProjectionManagerService;
import com.oplus.olc.coreservice.screenrecord.ScreenRecordService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ScreenRecordService> service;

    @Before
    public void setUp() {
        AppUtils.init(app);
        ShadowServiceManager.addBinderService("media_projection", IMediaProjectionManager.class,
                new MediaProjectionManagerService());
        service = Robolectric.buildService(ScreenRecordService.class).create();
        LogStateManager.getInstance().updateLogStatus(0); // no session left by another test
    }

    /** Runs the command ScreenRecorder sent to ScreenRecordService and waits for the recorder thread. */
    private void deliver() throws InterruptedException {
        Intent command = shadowOf(app).getNextStartedService();
        while (!ScreenRecordService.class.getName().equals(command.getComponent().getClassName())) {
            command = shadowOf(app).getNextStartedService(); // past the application's start of OlcService
        }
        deliver(command);
    }

    private void deliver(Intent command) throws InterruptedException {
        service.withIntent(command).startCommand(0, 1);
        CountDownLatch done = new CountDownLatch(1);
        RecordExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Recording started and stopped through the recorder leaves the video, which is then copied into the log folder. */
    @Test
    public void recordingIsCopiedIntoTheLogFolder() throws Exception {
        ScreenRecordUtil.restartRecording();
        deliver();
        assertTrue(ScreenRecordUtil.isRecording());
        assertTrue(service.get().recording);

        ScreenRecordUtil.stopRecord();
        deliver();
        File logDir = new File(app.getFilesDir(), "Log/debug@1");
        assertTrue(ScreenRecordUtil.copyRecordsTo(logDir.getPath()));
        File[] copied = new File(logDir, "screen_record").listFiles();
        assertTrue(copied.length == 1 && copied[0].getName().endsWith(".mp4"));
    }

    /** Operation 1 keeps the projection grant and starts recording only while a log session is active. */
    @Test
    public void projectionResultRecordsOnlyDuringASession() throws Exception {
        Intent grant = new Intent(app, ScreenRecordService.class).putExtra("operation", 1)
                .putExtra(ScreenRecordService.EXTRA_RESULT, -1).putExtra(ScreenRecordService.EXTRA_RESULT_DATA, new Intent());
        deliver(grant);
        assertEquals(-1, service.get().resultCode);
        assertFalse(service.get().recording);

        LogStateManager.getInstance().updateLogStatus(1);
        deliver(grant);
        assertTrue(service.get().recording);
        assertTrue(ScreenRecordUtil.isStarted());
    }
}
