/*
 * Drives each log-switch handler through setData, startCatch, stopCatch and updateData, then
 * checks what the handlers leave behind: system properties, global settings, broadcasts, dumped
 * services and audio parameters. Two shadows record audio parameters and service dumps in static
 * lists, which setUp empties. Every test starts on board sm8550 unless it switches boards. A
 * handler picks its platform executor when it is constructed, so a test that changes the board
 * builds new handlers after the change. setData followed by startCatch applies a setting at start,
 * while updateData on its own already writes the setting out.
 */
package app.diagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Debug;
import android.os.SystemProperties;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.oplus.olc.dependence.logmodel.NFCModel;
import com.oplus.touchnode.OplusTouchNodeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDebug;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.diaglog.DumpLogExecutor;
import app.diaglog.DumpLogExecutor2;
import app.diaglog.MtkWlanLogExecutor;
import app.diaglog.WlanLogExecutor;
import app.logkit.util.AppUtils;
import oplus.videologkit.OplusVideoLogkit;
import stats.PlatformDetector;
import system.util.BackgroundExecutor;

/**
 * The shadows apply to every test in the class, so parameters and dumps are recorded instead of
 * reaching the platform services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LogSwitchHandlersTest.RawAudioManager.class, LogSwitchHandlersTest.DumpedServices.class})
public class LogSwitchHandlersTest {
    /** The device's AudioManager takes "key=value" without the ';' Robolectric's shadow insists on. */
    @Implements(AudioManager.class)
    public static class RawAudioManager extends ShadowAudioManager {
        /**
         * Static, so the test can read what any shadow instance recorded; setUp clears it before
         * each test.
         */
        public static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void setParameters(String keyValuePairs) {
            // Stores the exact string without calling the superclass, so asserts compare raw
            // key=value text and nothing is parsed or rejected.
            sent.add(keyValuePairs);
        }
    }

    /** Each service answers a dump by echoing its name and arguments, and remembers them. */
    @Implements(Debug.class)
    public static class DumpedServices extends ShadowDebug {
        public static final List<String> dumps = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static boolean dumpService(String name, FileDescriptor fd, String[] args) {
            // For example, name display with args log, all and 1 is recorded as display log all 1.
            String line = name + " " + String.join(" ", args);
            dumps.add(line);
            try {
                // Writing the echo to the caller's descriptor lets a test read back what the
                // handler saved from the dump, as the brightness test does with
                // dump_service_fd.txt.
                new FileOutputStream(fd).write(line.getBytes());
            } catch (IOException e) {
                // A failed write makes the dump report failure.
                return false;
            }
            return true;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        RawAudioManager.sent.clear();
        DumpedServices.dumps.clear();
        // Every test starts on a board whose name does not start with mt; tests that need the
        // other executors switch boards later.
        platform("sm8550");
    }

    @After
    public void tearDown() {
        // Restores the board from the property so the static detector state does not carry into
        // other test classes.
        platform(SystemProperties.get("ro.board.platform", ""));
    }

    private static void platform(String board) {
        PlatformDetector.platform = board;
        // Clearing the cached detector makes the next lookup see the new board, and so does the
        // next handler constructor.
        PlatformDetector.instance = null;
    }

    private List<String> loggerCommands() {
        List<String> cmds = new ArrayList<>();
        // The shadow keeps every broadcast sent since the test began, so each call also returns
        // earlier commands.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.debug.loggerui.ADB_CMD".equals(i.getAction())) {
                // Encodes each command as name@target, for example set_log_size_500@4; a missing
                // target reads as 0.
                cmds.add(i.getStringExtra("cmd_name") + "@" + i.getIntExtra("cmd_target", 0));
            }
        }
        return cmds;
    }

    @Test
    public void platformPicksTheExecutor() {
        // On sm8550 the dump and Wi-Fi handlers get their non-mt executors, and the modem handler
        // has none.
        assertTrue(new DumpLogHandler().delegate instanceof DumpLogExecutor2);
        assertTrue(new WLanLogHandler().delegate instanceof WlanLogExecutor);
        assertNull(new ModemLogHandler().delegate);
        // An upper-case board name still selects the mt executors, including one for the modem.
        platform("MT6765");
        assertTrue(new DumpLogHandler().delegate instanceof DumpLogExecutor);
        assertTrue(new WLanLogHandler().delegate instanceof MtkWlanLogExecutor);
        assertTrue(new ModemLogHandler().delegate != null);
    }

    /** A model parsed from JSON reaches the executor as its class; start and stop end in properties. */
    @Test
    public void propertySwitchesFollowParsedModels() {
        CatchLogHandler nfc = new NFCLogHandler();
        CatchLogHandler explorer = new ExplorerLogHandler();
        nfc.setData(JSON.parseObject("{\"enable\":true}"));
        explorer.setData(JSON.parseObject("{\"ExplorerLog\":true}"));
        // setData converts the parsed JSONObject into the handler's model class.
        assertTrue(nfc.getData() instanceof NFCModel);
        nfc.startCatch();
        explorer.startCatch();
        assertEquals("true", SystemProperties.get("persist.sys.nfc.debug"));
        assertEquals("1", SystemProperties.get("debug.explorerlog.started"));
        // Only ExplorerLog was set, so the dump property was never written.
        assertEquals("", SystemProperties.get("debug.explorerdump.started"));
        nfc.stopCatch();
        explorer.stopCatch();
        assertEquals("false", SystemProperties.get("persist.sys.nfc.debug"));
        assertEquals("0", SystemProperties.get("debug.explorerlog.started"));

        CatchLogHandler network = new NetworkLogHandler();
        // updateData alone writes the property; no startCatch is needed.
        network.updateData(JSON.parseObject("{\"QMILog\":true}"));
        assertEquals("true", SystemProperties.get("persist.sys.qmilog.switch"));
    }

    @Test
    public void gpsSettingAndCmTestBroadcastFollowTheirSwitches() {
        CatchLogHandler gps = new GPSLogHandler();
        gps.setData(JSON.parseObject("{\"QCOMEnable\":true}"));
        gps.startCatch();
        // The default -1 tells an unset setting apart from the 0 written on stop.
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "gps_debug_switch", -1));
        gps.stopCatch();
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "gps_debug_switch", -1));

        CatchLogHandler cmTest = new CMTestLogHandler();
        cmTest.updateData(JSON.parseObject("{\"enable\":true}"));
        assertEquals("true", SystemProperties.get("persist.sys.debug.ForCMTest"));
        // Index 0 relies on the CM broadcast being the first one this test sent; the GPS handler
        // above sends none.
        Intent cm = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.oplus.CMlog", cm.getAction());
        assertEquals(1, cm.getIntExtra("enable", -1));
    }

    @Test
    public void brightnessDumpsysCommandsReachTheirServices() throws Exception {
        CatchLogHandler brightness = new BrightnessLogHandler();
        brightness.setData(JSON.parseObject("{\"brightnessDumpLog\":true}"));
        brightness.startCatch();
        brightness.stopCatch();
        // The dumpsys calls run on the background executor. Waiting up to 5 s on an empty task
        // submitted after them lets the asserts see their results.
        BackgroundExecutor.getInstance().executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // Start sends the display dump with 1 and stop sends it with 0; the sensorservice dump
        // comes only at stop.
        assertEquals(Arrays.asList("display log all 1", "display log all 0", "sensorservice fusionlight_debug false"),
                DumpedServices.dumps);
        // Only the sensorservice echo ends up in the app's dump_service_fd.txt, written through
        // the shadow's descriptor.
        assertEquals("sensorservice fusionlight_debug false",
                new String(Files.readAllBytes(app.getFileStreamPath("dump_service_fd.txt").toPath())));
    }

    @Test
    public void systemStatRequestStartsItsInitService() {
        CatchLogHandler stat = new SystemStatLogHandler();
        stat.setData(JSON.parseObject("{\"TopInfo\":true}"));
        stat.startCatch();
        // Setting ctl.start to top is how the handler asks init to start that service.
        assertEquals("top", SystemProperties.get("ctl.start"));
    }

    @Test
    public void qcomDumpTypeWritesPropertiesAndNotifies() {
        CatchLogHandler dump = new DumpLogHandler();
        // updateData alone applies the dump type: type 3 sets both properties and broadcasts the
        // ap_only notice.
        dump.updateData(JSON.parseObject("{\"QCOMDumpLogType\":3}"));
        assertEquals("1", SystemProperties.get("persist.sys.dump"));
        assertEquals("true", SystemProperties.get("persist.sys.ap.crash.only"));
        Intent notify = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("oplus.intent.action.LOGKIT_BROADCAST_NOTIFY", notify.getAction());
        assertEquals("ap_only", notify.getStringExtra("notify_event"));
    }

    @Test
    public void mtkWlanDrivesTheLoggerAndItsLogTypeBit() {
        platform("mt6877");
        // Preset to 3 so the test can see the Wi-Fi start add its value and the stop remove it.
        SystemProperties.set("persist.sys.mtk.logtype", "3");
        CatchLogHandler wlan = new WLanLogHandler();
        wlan.setData(JSON.parseObject("{\"MTKEnable\":true,\"MTKNetworkPing\":true,\"MTKWIFILogSize\":500}"));
        wlan.startCatch();
        // 3 becomes 7, which is 3 with 4 OR-ed in; 4 is also the target of the Wi-Fi logger
        // commands.
        assertEquals("7", SystemProperties.get("persist.sys.mtk.logtype"));
        List<String> cmds = loggerCommands();
        assertTrue(cmds.toString(), cmds.contains("set_network_ping_1@4"));
        assertTrue(cmds.toString(), cmds.contains("set_log_size_500@4"));
        // Stop takes the 4 back out, turning 7 into 3, and turns the ping back off.
        wlan.stopCatch();
        assertEquals("3", SystemProperties.get("persist.sys.mtk.logtype"));
        assertTrue(loggerCommands().contains("set_network_ping_0@4"));

        CatchLogHandler modem = new ModemLogHandler();
        // The modem switch is the string ON, not a boolean. Its commands go to target 2, and the
        // log type stays 3.
        modem.updateData(JSON.parseObject("{\"MTKEnable\":\"ON\",\"MTKSize\":800}"));
        assertEquals("3", SystemProperties.get("persist.sys.mtk.logtype"));
        assertTrue(loggerCommands().contains("set_log_size_800@2"));
    }

    @Test
    public void audioSwitchesGoToAudioManagerParameters() {
        CatchLogHandler audio = new AudioLogHandler();
        audio.setData(JSON.parseObject("{\"enable\":true,\"QCOMPrePCMDumpType\":2,\"QCOMPCMDump\":true}"));
        audio.startCatch();
        // The list's contents are the failure message, so a missing entry shows what was sent
        // instead.
        assertTrue(RawAudioManager.sent.toString(), RawAudioManager.sent.contains("debug_log=on"));
        // QCOMPrePCMDumpType 2 becomes pcm_dump=2 on start; stop sends pcm_dump=0.
        assertTrue(RawAudioManager.sent.contains("pcm_dump=2"));
        audio.stopCatch();
        assertTrue(RawAudioManager.sent.contains("pcm_dump=0"));
        audio.updateData(JSON.parseObject("{\"clearDump\":true}"));
        // clearDump starts the cleanpcmdump init service at once, through updateData.
        assertEquals("cleanpcmdump", SystemProperties.get("ctl.start"));

        // After switching the board a new AudioLogHandler is needed. Both recordings are emptied
        // first, so the mt asserts see only that handler's output.
        platform("mt6789");
        RawAudioManager.sent.clear();
        DumpedServices.dumps.clear();
        CatchLogHandler mtkAudio = new AudioLogHandler();
        mtkAudio.updateData(JSON.parseObject("{\"MTKPCM3rdParty\":\"ON\"}"));
        assertEquals("1", SystemProperties.get("vendor.streamin.epl.dump"));
        // MTKPCM3rdParty ON both sets a property and sends a parameter string through the audio
        // manager.
        assertTrue(RawAudioManager.sent.contains("AURISYS_SET_PARAM,DSP,VOIP,NXP_SPH,ENABLE_LIB_DUMP,1=SET"));
    }

    /** A changed setting reaches the next start and stop with its own value. */
    @Test
    public void changedSettingsReachStartAndStop() {
        CatchLogHandler audio = new AudioLogHandler();
        audio.updateData(JSON.parseObject("{\"enable\":true}"));
        // Cleared after updateData, so the assert proves that startCatch itself sent debug_log=on
        // from the updated setting.
        RawAudioManager.sent.clear();
        audio.startCatch();
        assertTrue(RawAudioManager.sent.toString(), RawAudioManager.sent.contains("debug_log=on"));

        new RegularLogHandler().updateData(JSON.parseObject(
                "{\"QCOMMainInfo\":{\"size\":10,\"num\":2},\"QCOMEventInfo\":{\"size\":30,\"num\":4}}"));
        // Each nested size and num are joined with a bar: size 30 and num 4 give 30|4.
        assertEquals("30|4", SystemProperties.get("persist.sys.log.event"));

        CatchLogHandler video = new VideoLogHandler();
        video.setData(JSON.parseObject("{\"enable\":true}"));
        video.startCatch();
        // Turning the switch off between start and stop must still leave the video log off after
        // stop.
        video.updateData(JSON.parseObject("{\"enable\":false}"));
        video.stopCatch();
        assertFalse(OplusVideoLogkit.getInstance().isVideoLogOn());

        platform("mt6789");
        CatchLogHandler camera = new CameraLogHandler();
        camera.updateData(JSON.parseObject("{\"MtkCamHAL\":1}"));
        // The second update replaces the first, so start writes 2, not 1.
        camera.updateData(JSON.parseObject("{\"MtkCamHAL\":2}"));
        camera.startCatch();
        assertEquals("2", SystemProperties.get("persist.sys.camera.userbuildlog"));
        camera.stopCatch();
        assertEquals("0", SystemProperties.get("persist.sys.camera.userbuildlog"));
    }

    @Test
    public void touchNodeAndVideoLogStandInsAreDriven() throws Exception {
        CatchLogHandler video = new VideoLogHandler();
        video.setData(JSON.parseObject("{\"enable\":true}"));
        video.startCatch();
        assertTrue(OplusVideoLogkit.getInstance().isVideoLogOn());
        video.stopCatch();
        assertFalse(OplusVideoLogkit.getInstance().isVideoLogOn());

        CatchLogHandler touch = new TouchScreenLogHandler();
        touch.stopCatch();
        // nodeFile resolves the node the handler writes; it holds 0 after a stop that had no start
        // before it.
        assertEquals("0", new String(Files.readAllBytes(OplusTouchNodeManager.nodeFile(164).toPath())));
    }
}
