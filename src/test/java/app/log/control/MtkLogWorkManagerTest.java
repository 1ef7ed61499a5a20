/*
 * Checks that a new work manager ignores the logger's stop-done broadcast until start() has run.
 * The receiver is first put into the disabled state that a finished transfer leaves.
 */
package app.log.control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.logkit.util.AppUtils;
import com.oplus.olc.coreservice.receiver.MTKLogReceiver;

@RunWith(RobolectricTestRunner.class)
public class MtkLogWorkManagerTest {
    /** The MTK logger's stop-done broadcast counts only once this app has started the MTK log. */
    @Test
    public void stopDoneBroadcastIsTakenOnlyAfterTheLogStarted() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        MTKLogReceiver.disableReceiver(); // as a finished transfer leaves it
        MtkLogWorkManager manager = new MtkLogWorkManager();
        Intent stopDone = new Intent("com.debug.loggerui.intent.action.LOG_STOP_DONE");
        app.sendBroadcast(stopDone);
        // Broadcasts reach receivers only when the main looper runs, so it is idled before each
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.receivedStoppedFlag);

        // start() is what lets the manager take the next stop-done broadcast.
        manager.start();
        app.sendBroadcast(stopDone);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.receivedStoppedFlag);
    }
}
