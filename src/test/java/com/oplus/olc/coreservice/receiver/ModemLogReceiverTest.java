/*
 * Checks the receiver that turns modem-log broadcasts into starts of ModemLogService. The full
 * action name is copied into the started intent's "action" extra, along with the extras each
 * action carries. UpdateLogPbTrigger is the exception: it is only stored in shared preferences.
 * Each broadcast is delivered by idling the main looper, then the next recorded service start is
 * inspected.
 */
package com.oplus.olc.coreservice.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.oplus.olc.coreservice.ModemLogService;

@RunWith(RobolectricTestRunner.class)
public class ModemLogReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent send(Intent intent) {
        app.sendBroadcast(intent.setPackage("com.oplus.olc"));
        ShadowLooper.idleMainLooper();
        // Returns the next recorded service start, or null when the broadcast started none. Each
        // call consumes one entry, so a check never sees the start of an earlier broadcast.
        return shadowOf(app).getNextStartedService();
    }

    /** Each modem action reaches ModemLogService as its "action" extra, with the extras that action carries. */
    @Test
    public void modemActionsRouteToTheServiceWithTheirExtras() {
        String[] plain = {"LongTimeModemLogStart", "LongTimeModemLogStop", "CustomizedTypeLogStart",
                "CustomizedTypeLogStop", "CustomizedTypeLogCopyDone"};
        for (String name : plain) {
            // logType 3 is put on every plain action to prove their extras are forwarded as given.
            Intent started = send(new Intent("oplus.intent.action." + name).putExtra("logType", 3));
            assertEquals(ModemLogService.class.getName(), started.getComponent().getClassName());
            assertEquals("oplus.intent.action." + name, started.getStringExtra("action"));
            assertEquals(3, started.getIntExtra("logType", 0));
        }
        Intent rus = send(new Intent("oplus.intent.action.StartOrStopModemLog")
                .putExtra("enable", 1).putExtra("subType", 5).putExtra("mdlogexpdate", 7));
        assertEquals("oplus.intent.action.StartOrStopModemLog", rus.getStringExtra("action"));
        assertEquals(true, rus.getBooleanExtra("postBack", false));
        assertEquals(5, rus.getIntExtra("subType", 0));
        assertEquals(7, rus.getIntExtra("mdlogexpdate", 0));

        Intent nec = send(new Intent("oplus.intent.action.NECTRIGGER").putExtra("KEY_TRIGGER_TYPE", "053001")
                .putExtra("KEY_TRIGGER_FILEID", "f1"));
        assertEquals("053001", nec.getStringExtra("KEY_TRIGGER_TYPE"));
        assertEquals("f1", nec.getStringExtra("KEY_TRIGGER_FILEID"));

        Intent vendor = send(new Intent("oplus.intent.action.HANDLE_VENDOR_FILES_START")
                .putExtra("logPath", "/sdcard/log1").putExtra("removeLog", true));
        assertEquals("/sdcard/log1", vendor.getStringExtra("logPath"));
        assertEquals(true, vendor.getBooleanExtra("removeLog", false));

        Intent stop = send(new Intent("oplus.intent.action.CustomizedModemLogStop").putExtra("logPath", "/sdcard/p"));
        assertEquals("oplus.intent.action.CustomizedModemLogStop", stop.getStringExtra("action"));
        assertEquals("/sdcard/p", stop.getStringExtra("logPath"));
    }

    /** UpdateLogPbTrigger is kept as the post-back trigger config and starts no service. */
    @Test
    public void updateTriggerIsSavedWithoutStartingTheService() {
        // Null means no service was started. The trigger string lands under "pbtrigger" in the
        // "postbackconfig" preferences, in the same "type_count" shape PostBackUtilTest passes to
        // saveTrigger.
        assertNull(send(new Intent("oplus.intent.action.UpdateLogPbTrigger").putExtra("KEY_UPDATE_LOG_PB_TRIGGER", "053001_2")));
        assertEquals("053001_2", app.getSharedPreferences("postbackconfig", Context.MODE_PRIVATE).getString("pbtrigger", ""));
    }
}
