/*
 * Tests that ConfigHelper keeps the config with the higher Version, whether it comes from the
 * local file or from a RUS push. It also checks that RusReceiver reloads only when its own file
 * name is in the update list. The first test calls RusReceiver directly and counts observer
 * notifications. The second runs the app, a HAL daemon and the OLC service, feeds config rows
 * through RomUpdateProvider and waits for the service to react. Both tests delete the local file
 * and reload in finally, so the singleton is back on the default config afterwards.
 */
package com.oplus.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemProperties;

import com.oplus.olc.rus.RusReceiver;
import com.oplus.olc.service.OlcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import app.config.ConfigHelper;
import com.oplus.romupdate.RomUpdateProvider;
import vendor.oplus.hardware.olc2.OplusLogCoreDaemon;

/**
 * The config with the highest version wins; RusReceiver reloads it for its own file only, and
 * observers hear of the reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceRegistryShadow.class)
public class ConfigTest {
    /**
     * Builds the broadcast that follows a RUS update, listing updated config names in the extra.
     * onReceive is called directly, so the reload happens before this returns.
     */
    private static void rusUpdate(String... files) {
        ArrayList<String> list = new ArrayList<>(List.of(files));
        new RusReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("oplus.intent.action.ROM_UPDATE_CONFIG_SUCCESS").putStringArrayListExtra("ROM_UPDATE_CONFIG_LIST", list));
    }

    @Test
    public void newerLocalConfigWinsOnRusReload() throws Exception {
        ConfigHelper config = ConfigHelper.getInstance();
        List<Object> heard = new ArrayList<>();
        Observer observer = (o, arg) -> heard.add(arg);
        config.addObserver(observer);
        File local = new File(config.getConfigPath());
        try {
            // The default config has the service enabled; heard is cleared afterwards so that only
            // later reloads are counted.
            config.loadConfig();
            assertTrue(config.isEnabled());
            heard.clear();
            try (FileWriter w = new FileWriter(local)) {
                // Version 5 with ServiceAvailable false; it should take effect only on a reload,
                // because it is newer than the config in use.
                w.write("{\"Version\":5,\"Config\":[{\"CommercialVersion\":\"Beta\",\"ServiceAvailable\":false}]}");
            }
            // The list lacks olc_environment_config, so there is no reload: the service stays
            // enabled and observers hear nothing.
            rusUpdate("other_config");
            assertTrue(config.isEnabled());
            assertEquals(0, heard.size());
            // With its own name in the list, the receiver reloads, picks up the newer local file,
            // turns off and notifies once.
            rusUpdate("other_config", "olc_environment_config");
            assertFalse(config.isEnabled());
            assertEquals(1, heard.size());
        } finally {
            config.deleteObserver(observer);
            local.delete();
            config.loadConfig();
        }
    }

    /**
     * A newer config pushed through RUS wins over the local one and is saved as the local file; the
     * running service hears the broadcast and turns off, and on again with the next push.
     */
    @Test
    public void newerRusConfigWinsAndIsSavedLocally() throws Exception {
        ConfigHelper config = ConfigHelper.getInstance();
        Application app = OlcHost.restartMain();
        OplusLogCoreDaemon daemon = OlcHost.startHalDaemon();
        OlcService service = OlcHost.runStartedServices(new StringBuilder());
        RomUpdateProvider rus = Robolectric.setupContentProvider(RomUpdateProvider.class, RomUpdateProvider.AUTHORITY);
        Uri uri = Uri.parse("content://" + RomUpdateProvider.AUTHORITY + "/update_list");
        File local = new File(config.getConfigPath());
        try {
            // Version 9 pushes ServiceAvailable false and version 10 pushes true. Each round
            // empties the provider table first, so only the current row is offered.
            for (int version = 9; version <= 10; version++) {
                boolean on = version == 10;
                rus.delete(uri, null, null);
                ContentValues row = new ContentValues();
                row.put("filtername", "olc_environment_config");
                row.put("version", version);
                row.put("xml", "{\"Version\":" + version + ",\"Config\":[{\"CommercialVersion\":\"Beta\",\"ServiceAvailable\":" + on + "}]}");
                rus.insert(uri, row);
                // Sent as a real broadcast so that receivers registered by the running app hear
                // it; the idle below delivers it on the main looper.
                app.sendBroadcast(new Intent("oplus.intent.action.ROM_UPDATE_CONFIG_SUCCESS")
                        .putStringArrayListExtra("ROM_UPDATE_CONFIG_LIST", new ArrayList<>(List.of("olc_environment_config"))));
                shadowOf(Looper.getMainLooper()).idle();
                // The enabled flag is already updated after the idle. The saved file, the daemon's
                // monitoring and the system property follow later, so they are polled for up to
                // five seconds.
                assertEquals(on, config.isEnabled());
                String saved = "\"Version\":" + version;
                long end = System.currentTimeMillis() + 5000;
                while ((!new String(Files.readAllBytes(local.toPath())).contains(saved) || daemon.isMonitoring() != on
                        || !SystemProperties.get("sys.olc.service.on").equals(String.valueOf(on))) && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
                assertTrue(new String(Files.readAllBytes(local.toPath())).contains(saved));
                assertEquals(String.valueOf(on), SystemProperties.get("sys.olc.service.on"));
                assertEquals(on, daemon.isMonitoring());
            }
        } finally {
            // The service is destroyed before the provider rows and the local file are cleared.
            // After that reload, the default config is enabled again, as the final assertion
            // checks.
            service.onDestroy();
            rus.delete(uri, null, null);
            local.delete();
            config.loadConfig();
        }
        assertTrue(config.isEnabled());
    }
}
