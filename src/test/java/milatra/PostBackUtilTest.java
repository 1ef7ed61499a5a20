/*
 * Tests PostBackUtil's daily trigger limits against the most recent LOGBACK broadcast: lastCause
 * reads the causeId of the last broadcast sent.
 */
package milatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.logkit.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PostBackUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String lastCause() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getStringExtra("causeId");
    }

    /** A trigger type stops at its daily count from the saved trigger config (803); a trapped type/category at once (805). */
    @Test
    public void dailyTriggerLimitsAndTraps() {
        AppUtils.init(app);
        // "053001_2" sets a daily limit of 2 for type 053001. 053002 is given without a count and
        // is still allowed below.
        PostBackUtil.saveTrigger(app, "053001_2,053002");
        PostBackUtil.addDayTrap(app, "053001_a");
        // One trap (053001_a) so far, under the limit of 2. canTrigger does not count itself: the
        // count reaches 2 only through the second addDayTrap.
        assertTrue(PostBackUtil.canTrigger(app, "053001", "b", "f1"));
        PostBackUtil.addDayTrap(app, "053001_b");
        assertFalse(PostBackUtil.canTrigger(app, "053001", "c", "f2"));
        assertEquals("803", lastCause());
        assertTrue(PostBackUtil.canTrigger(app, "053002", "c", "f3"));
        // Category b of 053001 is already trapped and the count limit is reached as well, yet the
        // cause reported is 805, not 803.
        assertFalse(PostBackUtil.canTrigger(app, "053001", "b", "f5"));
        assertEquals("805", lastCause());
    }
}
