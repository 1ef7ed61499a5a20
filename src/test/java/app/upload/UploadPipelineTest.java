/*
 * Runs the upload pipeline end to end under Robolectric against a local FeedbackServer. Tasks are
 * added as JSON through the task manager or the log core's binder and move through packing,
 * waiting and uploading. Each ends either as a feedback form with its file on the server, or as a
 * cancelled or dropped task. setUp starts the server and connects the upload plugin, and the test
 * subscribes to upload events. tearDown waits until every stored task is cancelled, then lets the
 * main looper deliver pending values before the next test. Results are read from the database, the
 * task content provider, the progress notification and the server's recorded forms and files,
 * mostly through await, which idles the main looper between checks.
 */
package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.log2.LogWorkManager;
import app.logkit.util.AppUtils;
import app.taskform.TaskFormRepository;

import app.utils.GsonUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oplus.olc.OlcHost;
import com.oplus.olc.lib_uploader.R;
import com.oplus.olc.dependence.corelog.LogInfo;
import com.oplus.olc.uploader.model.FileInfoExtendContent;
import com.oplus.olc.coreservice.AddProcessTaskCallback;
import com.oplus.olc.coreservice.LogCoreService;
import com.oplus.olc.coreservice.LogCoreServiceRemote;
import com.oplus.olc.dependence.corelog.LogState;
import com.oplus.olc.uploader.database.TaskInfo;
import com.oplus.olc.uploader.event.UploadMessageEvent;
import com.oplus.olc.uploader.model.TaskForm;
import com.oplus.olc.uploader.upload.UploadDaemonService;

import feedback.model.LogInfoExtraParams;
import feedbackserver.FeedbackServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class UploadPipelineTest {
    /**
     * Content URI whose rows each carry one task as JSON in column 0, read by providerStatuses.
     */
    static final Uri TASKS = Uri.parse("content://com.oplus.olc.TaskInfoProvider/task_info");
    private Application app;
    private FeedbackServer server;
    /**
     * Copy-on-write, so the bus can add events while await polls from the test thread.
     */
    private final List<UploadMessageEvent> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        // Grants the app its requested permissions before any upload code runs.
        OlcHost.grantRequestedPermissions(app);
        server = FeedbackServer.start();
        // What the plugin loader calls once the upload plugin is loaded.
        new UploadPluginHelper.PluginConnectionListener(app, "duid").onPluginConnected(null, app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Each test's tasks are done (submitted ones leave the database) before the next starts.
        await(() -> onBackground(() -> TaskFormRepository.Companion.getInstance().getAllTasks().stream()
                .allMatch(t -> t.getMCurrentStatus() == TaskForm.CURRENT_STATUS_CANCELED)));
        // LiveData values posted to the main thread are delivered before the looper is reset.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            // Ten rounds of 30 ms real sleep and 50 ms of looper time, about 300 ms of wall time
            // in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        EventBus.getDefault().unregister(this);
        // Stopped only after the tasks are done, so no upload still in progress meets a closed
        // server.
        server.stop();
    }

    @Subscribe
    public void onUploadMessage(UploadMessageEvent event) {
        events.add(event);
    }

    @Test
    public void addedTaskIsUploadedSubmittedAndCleared() throws Exception {
        String uuid = UUID.randomUUID().toString();
        File log = new File(app.getExternalFilesDir("packLog"), "log-" + uuid + ".zip");
        // 20,000 seeded random bytes, so the upload can be compared byte for byte.
        byte[] content = new byte[20000];
        new Random(1).nextBytes(content);
        Files.write(log.toPath(), content);
        // Every status seen while polling is kept, so a short-lived SUBMITTED state is not missed.
        Set<Integer> statuses = new HashSet<>();
        String json = taskJson(uuid, log);
        // The progress service, started for the task as the manager starts it.
        UploadTaskManager.getInstance().startForegroundService2(GsonUtils.INSTANCE.fromJson2(json, TaskForm.class));
        // Builds the daemon from the start intent the manager queued, found by startedService.
        ServiceController<UploadDaemonService> daemon = Robolectric.buildService(UploadDaemonService.class,
                startedService(app, UploadDaemonService.class)).create().startCommand(0, 1);
        // Filled by the callback as state:id.
        String[] result = new String[1];

        // The log core's binder hands the form JSON to the task manager.
        ServiceController<LogCoreService> logCore = Robolectric.buildService(LogCoreService.class).create();
        ((LogCoreServiceRemote) logCore.get().onBind(new Intent())).removeCallback(json, callback(result));
        // The callback has answered by the time the binder call returns, so the log core can be
        // destroyed before the result is checked.
        logCore.destroy();

        // The answer must be state 0 and carry the task's uuid.
        assertTrue(result[0].startsWith("0:") && result[0].contains(uuid));
        // -1 means no progress notification has been seen yet.
        int[] progress = {-1};
        // Submitted tasks leave the database, and the service stops once nothing is left.
        await(() -> {
            // Keeps the highest progress shown on any poll, so the final 100 is caught before the
            // notification goes.
            progress[0] = Math.max(progress[0], notificationProgress(app));
            statuses.add(storedStatus(uuid));
            // Done only when a form has reached the server, the daemon has stopped itself and the
            // task has left the database.
            return !server.feedbacks().isEmpty() && shadowOf(daemon.get()).isStoppedBySelf()
                    && onBackground(() -> TaskFormRepository.Companion.getInstance().getTaskByUuid(uuid) == null);
        });
        JsonObject form = server.feedbacks().values().iterator().next();
        assertEquals("pipeline " + uuid, form.get("description").getAsString());
        // The form names the uploaded file by key; the server's copy must equal the original
        // bytes.
        String fileKey = form.getAsJsonObject("logFile").get("fileKey").getAsString();
        assertArrayEquals(content, server.files().get(fileKey));
        // The local zip is deleted after a successful upload.
        assertFalse(log.exists());
        assertEquals(100, progress[0]);
        // No notification is left once the daemon stops.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertTrue(statuses.toString(), statuses.contains(TaskForm.CURRENT_STATUS_SUBMITTED));
    }

    /** Removing no tasks through the binder answers once; the answer to a later removal shows the queue has run. */
    @Test
    public void removingNoTasksAnswersOnce() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        ServiceController<LogCoreService> logCore = Robolectric.buildService(LogCoreService.class).create();
        LogCoreServiceRemote binder = (LogCoreServiceRemote) logCore.get().onBind(new Intent());
        // Two requests: one with an empty list and one with a single empty uuid.
        for (List<String> uuids : List.of(List.<String>of(), List.of(""))) {
            binder.registerCallbackForActions(uuids, new AddProcessTaskCallback() {
                @Override
                public void onTaskResult(int state, String id, String info) {
                    // Each answer is recorded as its state and the number of uuids in that
                    // request.
                    answers.add(state + " " + uuids.size());
                }

                @Override
                public android.os.IBinder asBinder() {
                    return null;
                }
            });
        }
        // The second request's answer shows the queue has run past the first.
        await(() -> answers.contains("0 1"));
        logCore.destroy();
        // The empty request was answered exactly once, and before the second.
        assertEquals(List.of("0 0", "0 1"), answers);
    }

    /** A task whose log is still being packed waits; LogKit's transfer-finished broadcast sends it on. */
    @Test
    public void taskWaitsForItsLogUntilLogKitHasTransferredIt() throws Exception {
        String uuid = UUID.randomUUID().toString();
        File log = new File(app.getExternalFilesDir("Log"), "log-" + uuid + ".zip");
        // No task row exists before the task is added.
        assertTrue(providerStatuses(app, uuid).isEmpty());

        // The log file does not exist yet, so taskJson records size 0 and the task has to wait for
        // packing.
        UploadTaskManager.getInstance().addProcessTaskJson(taskJson(uuid, log), callback(new String[1]));

        // packing_info names the waiting task, and the provider shows it in the PACKING state.
        await(() -> providerContent(app, "packing_info").contains(uuid)
                && providerStatuses(app, uuid).contains(TaskForm.CURRENT_STATUS_PACKING));
        // The log appears only after the task is waiting.
        Files.write(log.toPath(), "packed log".getBytes(StandardCharsets.UTF_8));
        // Registers the receiver for the transfer-finished broadcast before that broadcast is
        // sent.
        LogCoreServiceHelper.Companion.getInstance().registerReceiver2();
        LogWorkManager.getInstance().sendTransferFinishedBroadcast(); // as a finished log session sends it
        // Once packed, no task is waiting for its log any more.
        await(() -> reported(uuid) != null && providerContent(app, "packing_info").isEmpty());
    }

    /** The log core's packed state for a log folder: the folder is zipped beside it and the zip goes up. */
    @Test
    public void packedLogFolderIsZippedAndUploaded() throws Exception {
        String uuid = UUID.randomUUID().toString();
        File dir = new File(app.getExternalFilesDir("Log"), "log-" + uuid);
        UploadTaskManager.getInstance().addProcessTaskJson(taskJson(uuid, dir), callback(new String[1]));
        // The ternary keeps the check from throwing while no task is waiting yet.
        await(() -> uuid.equals(WaitPackingHelper.getInstance().getWaitingTask() == null ? null
                : WaitPackingHelper.getInstance().getWaitingTask().getMTaskUUID()));
        // The folder is filled only after the task waits, as a finished pack would leave it.
        assertTrue(new File(dir, "main").mkdirs());
        Files.write(new File(dir, "main/logcat.txt").toPath(), "line".getBytes(StandardCharsets.UTF_8));
        LogState state = new LogState();
        state.setTaskUUID(uuid);
        // STATUS_PACKED, with the folder's path and name, is the state the log core reports once
        // packing is done.
        state.setStatus(LogState.STATUS_PACKED);
        state.setLogFilePath(dir.getAbsolutePath());
        state.setLogFileName(dir.getName());

        WaitPackingHelper.getInstance().onPackingCallback(state);

        await(() -> reported(uuid) != null && providerContent(app, "packing_info").isEmpty());
        String key = reported(uuid).getAsJsonObject("logFile").get("fileKey").getAsString();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.files().get(key)))) {
            // The entry name is compared with the folder prefix stripped, so the zip may name the
            // folder or not.
            assertEquals("main/logcat.txt", zip.getNextEntry().getName().replace(dir.getName() + "/", ""));
        }
        // The source folder is deleted after it is zipped and uploaded.
        assertFalse(dir.exists());
    }

    /** Queued tasks go up one at a time in the order they came; cancelling the one uploading moves the queue on. */
    @Test
    public void cancellingTheUploadingTaskLetsTheQueueGoOnInOrder() throws Exception {
        String first = UUID.randomUUID().toString();
        String second = UUID.randomUUID().toString();
        String third = UUID.randomUUID().toString();
        // A loopback socket with a backlog of 50 listens but is never accepted from, so requests
        // sent to it get no answer.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The first file goes to a host that never answers, so it stays uploading.
            SystemProperties.set(FeedbackServer.PROP_SERVER, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            addPacked(first);
            // uploading_info names the first task once its upload has begun.
            await(() -> providerContent(app, "uploading_info").contains(first));
            // Later tasks go to the working server.
            SystemProperties.set(FeedbackServer.PROP_SERVER, server.url());
            addPacked(second);
            addPacked(third);

            // Cancels the upload that is hanging.
            UploadTaskManager.getInstance().cancelTask(first, callback(new String[1]));

            // The try block closes the silent socket only after the CANCELED event for the first
            // task has arrived.
            await(() -> events.stream().anyMatch(e -> e.getMResultType() == UploadMessageEvent.ResultType.CANCELED
                    && first.equals(e.getMData().getMTaskUUID())));
        }
        // The cancelled task stays stored, with the CANCELED status.
        assertEquals(TaskForm.CURRENT_STATUS_CANCELED, (int) TaskFormRepository.Companion.getInstance().getTaskList()
                .stream().filter(t -> t.getMTaskUUID().equals(first)).findFirst().get().getMCurrentStatus());
        await(() -> reported(third) != null);
        // The lower feedback number for second shows the queue kept the order the tasks were added
        // in.
        assertTrue(feedbackNumber(second) < feedbackNumber(third));
        // The cancelled task never reaches the server.
        assertEquals(null, reported(first));
    }

    /** Once the plugin is ready, stored tasks come back: expired ones are dropped, the others go up again. */
    @Test
    public void restoringStoredTasksDropsExpiredOnesAndUploadsTheRest() throws Exception {
        String fresh = UUID.randomUUID().toString();
        String expired = UUID.randomUUID().toString();
        TaskForm freshForm = storedForm(fresh, System.currentTimeMillis());
        // Eight days old, past seven days; the other task is dated now.
        TaskForm expiredForm = storedForm(expired, System.currentTimeMillis() - 8 * 24 * 3600_000L);
        onBackground(() -> {
            TaskFormRepository.Companion.getInstance().saveTask(TaskInfo.convertToTaskInfo(freshForm));
            TaskFormRepository.Companion.getInstance().saveTask(TaskInfo.convertToTaskInfo(expiredForm));
            return true;
        });

        // Restores every stored task from the database.
        UploadTaskManager.getInstance().initAllLocalTask();

        await(() -> reported(fresh) != null);
        // The expired task is deleted instead of uploaded.
        await(() -> onBackground(() -> TaskFormRepository.Companion.getInstance().getTaskByUuid(expired) == null));
        assertEquals(null, reported(expired));
    }

    /** A Wi-Fi-only task on mobile data waits for Wi-Fi, and goes up when Wi-Fi comes. */
    @Test
    public void wifiOnlyTaskWaitsOnMobileDataUntilWifiComes() throws Exception {
        String uuid = UUID.randomUUID().toString();
        File log = new File(app.getExternalFilesDir("packLog"), "log-" + uuid + ".zip");
        Files.write(log.toPath(), uuid.getBytes(StandardCharsets.UTF_8));
        // The active network is cellular before the task is added.
        setNetwork(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Turns the data-upload form into a Wi-Fi-only one by swapping its upload_type value.
        String json = taskJson(uuid, log).replace("\"upload_type\":" + TaskForm.TYPE_DATA_UPLOAD,
                "\"upload_type\":" + TaskForm.TYPE_WIFI_UPLOAD);

        UploadTaskManager.getInstance().addProcessTaskJson(json, callback(new String[1]));

        await(() -> storedStatus(uuid) == TaskForm.CURRENT_STATUS_WAIT_WIFI);
        // Waiting 300 ms more shows the task is really held back, not just slow.
        Thread.sleep(300);
        assertEquals(null, reported(uuid));
        // Switches the active network to Wi-Fi before the resubmit.
        setNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        // What the task manager's network callback does when Wi-Fi becomes available.
        UploadTaskManager.getInstance().reSubmitAllWaitWifiStatusTask();
        await(() -> reported(uuid) != null);
    }

    /** A supplement to a reported feedback uploads its new attachment and goes to the server as a replenish. */
    @Test
    public void supplementToReportedFeedbackIsReplenished() throws Exception {
        String reportedUuid = UUID.randomUUID().toString();
        // The supplement needs a feedback that the server already knows.
        addPacked(reportedUuid);
        await(() -> reported(reportedUuid) != null);
        // The server keys feedbacks as FB plus a number, and feedbackNumber recovers that number.
        String feedbackId = "FB" + feedbackNumber(reportedUuid);
        File shot = new File(app.getExternalFilesDir("packLog"), "shot-" + UUID.randomUUID() + ".png");
        Files.write(shot.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
        JsonObject attachment = new JsonObject();
        attachment.addProperty("fileName", shot.getName());
        attachment.addProperty("localPath", shot.getAbsolutePath());
        attachment.addProperty("fileSize", shot.length());
        attachment.addProperty("fileType", 0);
        attachment.addProperty("uploadState", 0);
        JsonObject schedule = new JsonObject();
        schedule.addProperty("description", "more details");
        // STATUS_TOADDED is set on both the schedule and the form, marking the form as a
        // supplement.
        schedule.addProperty("feedbackSchedule", TaskForm.STATUS_TOADDED);
        schedule.add("attachment", new com.google.gson.JsonArray());
        schedule.getAsJsonArray("attachment").add(attachment);
        JsonObject form = new JsonObject();
        form.addProperty("taskUUID", UUID.randomUUID().toString());
        form.addProperty("feedbackId", feedbackId);
        form.addProperty("feedbackSchedule", TaskForm.STATUS_TOADDED);
        form.addProperty("upload_type", TaskForm.TYPE_DATA_UPLOAD);
        form.add("scheduleList", new com.google.gson.JsonArray());
        form.getAsJsonArray("scheduleList").add(schedule);

        // addTask, not addProcessTaskJson, takes the supplement form.
        UploadTaskManager.getInstance().addTask(form.toString(), callback(new String[1]));

        await(() -> !server.replenishes().isEmpty());
        JsonObject replenish = server.replenishes().get(0);
        assertEquals(feedbackId, replenish.get("feedbackId").getAsString());
        assertEquals("more details", replenish.get("description").getAsString());
        // The attachment's file key must point at the picture bytes.
        String key = replenish.getAsJsonArray("attachment").get(0).getAsJsonObject().get("fileKey").getAsString();
        assertArrayEquals("picture".getBytes(StandardCharsets.UTF_8), server.files().get(key));
    }

    private void setNetwork(int transport) {
        // Gives the active network the chosen transport plus internet capability.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private void addPacked(String uuid) throws Exception {
        File log = new File(app.getExternalFilesDir("packLog"), "log-" + uuid + ".zip");
        // Writes the uuid itself as the file content, so the file exists before the task is added.
        Files.write(log.toPath(), uuid.getBytes(StandardCharsets.UTF_8));
        UploadTaskManager.getInstance().addProcessTaskJson(taskJson(uuid, log), callback(new String[1]));
    }

    private TaskForm storedForm(String uuid, long localSubmitTime) throws Exception {
        File log = new File(app.getExternalFilesDir("packLog"), "log-" + uuid + ".zip");
        Files.write(log.toPath(), uuid.getBytes(StandardCharsets.UTF_8));
        TaskForm form = GsonUtils.INSTANCE.fromJson2(taskJson(uuid, log), TaskForm.class);
        // The expiry check judges the task by this local submit time; the status is set to ERROR.
        form.setMLocalSubmitTime(localSubmitTime);
        form.setMCurrentStatus(TaskForm.CURRENT_STATUS_ERROR);
        return form;
    }

    private JsonObject reported(String uuid) {
        // Finds the form by its description, pipeline plus the uuid, as taskJson writes it;
        // returns null when none matches.
        return server.feedbacks().values().stream()
                .filter(f -> f.get("description").getAsString().equals("pipeline " + uuid)).findFirst().orElse(null);
    }

    private int feedbackNumber(String uuid) {
        JsonObject form = reported(uuid);
        // Matches the form by identity and parses its key after the first two characters, so FB12
        // gives 12. Returns -1 when the uuid was not reported.
        return server.feedbacks().entrySet().stream().filter(e -> e.getValue() == form)
                .map(e -> Integer.parseInt(e.getKey().substring(2))).findFirst().orElse(-1);
    }

    static Intent startedService(Application app, Class<?> service) {
        Intent intent;
        // Drains the started-service queue until an intent for the class comes up, or returns null
        // when the queue runs out.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !service.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The task's status in the database, -1 when it is not stored. */
    static int storedStatus(String uuid) {
        try {
            // The database is read on a new single thread while the test blocks on it.
            TaskInfo task = Executors.newSingleThreadExecutor()
                    .submit(() -> TaskFormRepository.Companion.getInstance().getTaskByUuid(uuid)).get();
            // Returns -1 when the task is not stored or has no status.
            return task == null || task.getMCurrentStatus() == null ? -1 : task.getMCurrentStatus();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<Integer> providerStatuses(Context context, String uuid) {
        List<Integer> found = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(TASKS, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Column 0 holds the task as JSON. Statuses of every row for the uuid are kept, in
                // row order.
                JsonObject task = JsonParser.parseString(cursor.getString(0)).getAsJsonObject();
                if (uuid.equals(task.get("mTaskUUID").getAsString())) {
                    found.add(task.get("mCurrentStatus").getAsInt());
                }
            }
        }
        return found;
    }

    static String providerContent(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.oplus.olc.TaskInfoProvider/" + path), null, null, null, null)) {
            // Returns the first column of the first row, or an empty string when the cursor has no
            // rows.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    static int notificationProgress(Context context) {
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1001);
        // Returns -1 while notification 1001 is not posted.
        if (notification == null) {
            return -1;
        }
        // The remote views are inflated into a throwaway parent so the progress bar's value can be
        // read.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        return ((ProgressBar) view.findViewById(R.id.tv_progress)).getProgress();
    }

    static String taskJson(String uuid, File log) {
        JsonObject logFile = new JsonObject();
        logFile.addProperty("fileName", log.getName());
        logFile.addProperty("localPath", log.getAbsolutePath());
        // File.length gives 0 for a file that does not exist yet, as in the packing test.
        logFile.addProperty("fileSize", log.length());
        logFile.addProperty("fileType", 4);
        logFile.addProperty("uploadState", 0);
        LogInfo logInfo = new LogInfo();
        logInfo.setType("system");
        // The extra params and the extend content are nested JSON strings, not JSON objects.
        logInfo.setExtraParams(GsonUtils.INSTANCE.toJson2(new LogInfoExtraParams(log.length(), "00:01:00", "system")));
        logFile.addProperty("extendContent", GsonUtils.INSTANCE.toJson2(new FileInfoExtendContent(null, null, logInfo)));
        JsonObject form = new JsonObject();
        form.addProperty("taskUUID", uuid);
        form.addProperty("description", "pipeline " + uuid);
        // The Wi-Fi test swaps this exact upload_type text for the Wi-Fi type.
        form.addProperty("upload_type", TaskForm.TYPE_DATA_UPLOAD);
        form.add("logFile", logFile);
        return form.toString();
    }

    static AddProcessTaskCallback callback(String[] result) {
        return new AddProcessTaskCallback() {
            @Override
            public void onTaskResult(int state, String id, String collectProgressInfo) {
                // Only the latest answer is kept.
                result[0] = state + ":" + id;
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        };
    }

    static boolean onBackground(Callable<Boolean> query) {
        try {
            // Runs the query on a fresh thread and blocks until it returns; any exception becomes
            // an AssertionError.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks once before waiting, so a condition that is already true costs no time.
        boolean met = condition.getAsBoolean();
        // At most 500 rounds of 50 ms looper time plus a 20 ms sleep; 500 × 20 ms is the 10 s of
        // real time named in the failure message.
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue("condition not met in 10 s", met);
    }
}
