package com.oplus.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oplus.olc.rus.RusReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import app.config.ConfigHelper;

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
}
