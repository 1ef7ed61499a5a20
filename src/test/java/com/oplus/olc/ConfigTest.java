package com.oplus.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.oplus.olc.rus.RusReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import app.config.ConfigHelper;
import com.oplus.romupdate.RomUpdateProvider;

/**
 * The config with the highest version wins; RusReceiver reloads it for its own file only, and
 * observers hear of the reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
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
            config.loadConfig();
            assertTrue(config.isEnabled());
            heard.clear();
            try (FileWriter w = new FileWriter(local)) {
                w.write("{\"Version\":5,\"Config\":[{\"CommercialVersion\":\"Beta\",\"ServiceAvailable\":false}]}");
            }
            rusUpdate("other_config");
            assertTrue(config.isEnabled());
            assertEquals(0, heard.size());
            rusUpdate("other_config", "olc_environment_config");
            assertFalse(config.isEnabled());
            assertEquals(1, heard.size());
        } finally {
            config.deleteObserver(observer);
            local.delete();
            config.loadConfig();
        }
    }

    /** A newer config pushed through RUS wins over the local one and is saved as the local file. */
    @Test
    public void newerRusConfigWinsAndIsSavedLocally() throws Exception {
        ConfigHelper config = ConfigHelper.getInstance();
        RomUpdateProvider rus = Robolectric.setupContentProvider(RomUpdateProvider.class, RomUpdateProvider.AUTHORITY);
        Uri uri = Uri.parse("content://" + RomUpdateProvider.AUTHORITY + "/update_list");
        File local = new File(config.getConfigPath());
        try {
            ContentValues row = new ContentValues();
            row.put("filtername", "olc_environment_config");
            row.put("version", 9);
            row.put("xml", "{\"Version\":9,\"Config\":[{\"CommercialVersion\":\"Beta\",\"ServiceAvailable\":false}]}");
            rus.insert(uri, row);
            rusUpdate("olc_environment_config");
            assertFalse(config.isEnabled());
            long end = System.currentTimeMillis() + 5000;
            while (!new String(Files.readAllBytes(local.toPath())).contains("\"Version\":9")
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(new String(Files.readAllBytes(local.toPath())).contains("\"Version\":9"));
        } finally {
            rus.delete(uri, null, null);
            local.delete();
            config.loadConfig();
        }
        assertTrue(config.isEnabled());
    }
}
