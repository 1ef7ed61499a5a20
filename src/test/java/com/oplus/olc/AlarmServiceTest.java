/*
 * Creates two files in a fixed module log folder, dated six and four days back. It starts
 * AlarmService once, polls until the service stops itself, and then checks that only the older
 * file is gone. The newer file is deleted at the end so the folder is left empty.
 */
package com.oplus.olc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oplus.olc.service.AlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The daily cleanup drops module logs older than 5 days and keeps newer ones.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    @Test
    public void dailyCleanupDropsLogsOlderThanFiveDays() throws Exception {
        File dir = new File("/data/persist_log/DCS/de/theia/");
        dir.mkdirs();
        File old = new File(dir, "old.log");
        File recent = new File(dir, "recent.log");
        assertTrue((old.exists() || old.createNewFile()) && (recent.exists() || recent.createNewFile()));
        // 6 * 24 * 3600 * 1000L is 518,400,000 ms. The L on the last factor makes the product long
        // before it is subtracted from the current time.
        old.setLastModified(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);
        recent.setLastModified(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);

        AlarmService service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
        // The cleanup finishes on its own and ends with the service stopping itself, so this loop
        // polls for up to ten seconds for that to happen.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(old.exists());
        assertTrue(recent.delete());
    }
}
