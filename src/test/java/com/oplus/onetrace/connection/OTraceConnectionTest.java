/*
 * Connects an OTraceConnection to a TraceService built by Robolectric in the same process. The
 * shadow application hands that service's binder to any bind for the TRACE intent, so connect,
 * sendCommand and disconnect run against real service code. Replies come back through the main
 * looper, so the test idles it after connecting and after sending commands before it checks the
 * callbacks.
 */
package com.oplus.onetrace.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.oplus.onetrace.TraceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OTraceConnectionTest {

    /** A trace started and stopped through the bound trace service reaches the command and file callbacks; after disconnecting, nothing is sent. */
    @Test
    public void repliesOfTheTraceServiceReachTheCallbacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.oplus.onetrace.intent.TRACE").setPackage("com.oplus.onetrace");
        TraceService service = Robolectric.buildService(TraceService.class).create().get();
        // Without this mapping, bindService would find no service for the intent and connect could
        // not complete.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.oplus.onetrace", TraceService.class.getName()), service.onBind(intent));

        RequestInfo.Builder builder = new RequestInfo.Builder("olc", "r1");
        // Only "cpu" is requested as a custom metric, so a "dex_oat" line in the trace file shows
        // the service adds metrics beyond the custom set.
        builder.customMetrics = new HashSet<>(Collections.singletonList("cpu"));
        builder.metricGroupId = "boot";
        OTraceConnection connection = new OTraceConnection(app, builder.build());
        // One-element arrays serve as holders that the lambdas can write to.
        boolean[] connected = new boolean[1];
        assertTrue(connection.connect(() -> connected[0] = true));
        // The connected callback runs only once the main looper processes the bind, hence the idle
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);

        List<String> results = new ArrayList<>();
        File[] trace = new File[1];
        OTraceConnection.CommandCallback callback = new OTraceConnection.CommandCallback() {
            @Override
            public void onSuccess(String command) {
                results.add(command + ":ok");
            }

            @Override
            public void onFailure(String command, int replyCode) {
                results.add(command + ":" + replyCode);
            }
        };
        assertTrue(connection.sendCommand("start", "1", callback, null));
        // A second start before any stop is answered with reply code 300, and results keep the
        // order the commands were sent in.
        assertTrue(connection.sendCommand("start", "2", callback, null));
        // Only the stop is given a file callback; it receives the trace file whose lines list the
        // metrics.
        assertTrue(connection.sendCommand("stop", "3", callback, file -> trace[0] = file));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("start:ok", "start:300", "stop:ok"), results);
        List<String> metrics = Files.readAllLines(trace[0].toPath());
        assertTrue(metrics.contains("cpu"));
        assertTrue(metrics.contains("dex_oat"));

        connection.disconnect();
        // After disconnect, sendCommand returns false and no callback is added.
        assertFalse(connection.sendCommand("start", "4", callback, null));
    }
}
