/*
 * Exercises parts of the upload side one at a time, without running a whole upload. It covers
 * plugin start-up against the local feedback server, clearing of old log packages, task expiry,
 * the upload queue and the folder observer. Waiting and background-thread helpers come from
 * UploadPipelineTest. Stored tasks go through the task repository on a background thread. The
 * class listens for plugin status events on the default EventBus only while the plugin test runs.
 */
package app.upload;

import static app.upload.UploadPipelineTest.await;
import static app.upload.UploadPipelineTest.onBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.logkit.util.AppUtils;
import app.taskform.TaskFormRepository;
import app.upload2.FileObserver;
import app.upload2.UploadTaskUtils;
import app.utils.GsonUtils;

import com.oplus.olc.OlcHost;
import com.oplus.olc.uploader.component.AutoClearManager;
import com.oplus.olc.uploader.component.PluginInitManager;
import com.oplus.olc.uploader.database.TaskInfo;
import com.oplus.olc.uploader.event.PluginStatusEvent;
import com.oplus.olc.uploader.model.TaskForm;

import feedbackserver.FeedbackServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UploadPartsTest {
    /**
     * One day in milliseconds, 86,400,000. The long literal keeps products such as daysOld * DAY
     * in long arithmetic.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * Copy-on-write, so events added by the bus can be read by the test thread while it polls.
     */
    private final List<PluginStatusEvent> pluginEvents = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPluginStatus(PluginStatusEvent event) {
        pluginEvents.add(event);
    }

    /** Plugin init loads the bundled upload plugin through navi and sets uploads up against its server. */
    @Test
    public void pluginInitConnectsTheBundledUploadPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        // Prepares the bundled plugin's signature before init loads it.
        OlcHost.signBundledPlugin(app);
        FeedbackServer server = FeedbackServer.start();
        // Registered before init so no connect event can be missed.
        EventBus.getDefault().register(this);
        try {
            new PluginInitManager().init(app);

            await(() -> pluginEvents.stream().anyMatch(e -> e.getStatus() == PluginStatusEvent.EVENT_TYPE_CONNECT));
            // Index 0 relies on the connect event being the first one posted.
            PluginStatusEvent connected = pluginEvents.get(0);
            assertEquals(1, connected.getVersion());
            assertEquals("common", connected.getRegion());
            assertFalse(app.getSharedPreferences("device_id", 0).getString("duid", "").isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }

    /** Auto-clear deletes packages older than seven days that no stored task names, once per interval. */
    @Test
    public void autoClearDeletesOldPackagesNoTaskNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        File dir = app.getExternalFilesDir("packLog");
        // old and named are both 8 days old, but only named is referenced by a stored task; recent
        // is 1 day old.
        File old = newFile(dir, "old.zip", 8);
        File named = newFile(dir, "named-" + UUID.randomUUID() + ".zip", 8);
        File recent = newFile(dir, "recent.zip", 1);
        TaskForm form = new TaskForm();
        form.setMTaskUUID(UUID.randomUUID().toString());
        // The task is cancelled, yet its file still counts as named and survives.
        form.setMCurrentStatus(TaskForm.CURRENT_STATUS_CANCELED);
        form.setMLogFile(GsonUtils.INSTANCE.fromJson2("{\"localPath\":\"" + named.getPath() + "\"}",
                com.oplus.olc.uploader.model.FileInfo.class));
        TaskFormRepository repository = TaskFormRepository.Companion.getInstance();
        // The save runs on another thread, and the test waits for it before starting the
        // auto-clear.
        onBackground(() -> {
            repository.saveTask(TaskInfo.convertToTaskInfo(form));
            return true;
        });

        new AutoClearManager().init(app);

        await(() -> !old.exists());
        assertTrue(named.exists());
        assertTrue(recent.exists());
        // A second init right after the first must not clear anything: the 9-day-old file survives
        // the 300 ms wait.
        File later = newFile(dir, "later.zip", 9);
        new AutoClearManager().init(app);
        Thread.sleep(300);
        assertTrue(later.exists());
    }

    /** A task expires only once it is more than seven days old; one without a time never does. */
    @Test
    public void taskExpiresAfterSevenDays() {
        long now = System.currentTimeMillis();
        assertFalse(UploadTaskUtils.isExpired(null));
        // A minute either side of seven days puts the boundary between the two asserts: now minus
        // 7 days plus 60,000 ms is not yet expired.
        assertFalse(UploadTaskUtils.isExpired(now - 7 * DAY + 60_000));
        assertTrue(UploadTaskUtils.isExpired(now - 7 * DAY - 60_000));
    }

    /** The upload queue hands tasks out first in, first out; removed ones never come out. */
    @Test
    public void uploadQueueKeepsOrderAndDropsRemovedTasks() {
        DefUploadQueue queue = new DefUploadQueue();
        for (String uuid : new String[]{"a", "b", "c"}) {
            TaskForm form = new TaskForm();
            form.setMTaskUUID(uuid);
            queue.addListener(new UploadTask(form));
        }
        // b is removed before anything is handed out.
        queue.removeTask("b");

        assertEquals("a", queue.getCurrentListener().getTask().getMTaskUUID());
        assertFalse(queue.hasTask("b"));
        // After a and the removed b, only c remains in the list.
        List<TaskWrapper<TaskForm>> rest = queue.getTaskForms();
        assertEquals(1, rest.size());
        assertEquals("c", rest.get(0).getTask().getMTaskUUID());
        // After getTaskForms, hasTask no longer reports c.
        assertFalse(queue.hasTask("c"));
    }

    /** The watched log folder moving away (MOVE_SELF, reported with no name) is checked as the folder itself. */
    @Test
    public void watchedFolderMovingAwayIsHandled() {
        // There is no assert: the test passes if onEvent with a null path does not throw.
        new FileObserver("/data/persist_log", 2752).onEvent(2048, null);
    }

    private static File newFile(File dir, String name, int daysOld) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        // Back-dates the file by the given number of days; the assert catches a file system that
        // refuses the change.
        assertTrue(file.setLastModified(System.currentTimeMillis() - daysOld * DAY));
        return file;
    }
}
