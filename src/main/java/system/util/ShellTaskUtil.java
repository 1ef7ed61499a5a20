/*
 * Polls the init service state property init.svc.<task> until it stops reading "running" or the
 * time budget is spent. It invokes the callback when the wait runs out, and it blocks the calling
 * thread with SystemClock.sleep.
 */
package system.util;

import android.os.SystemClock;

import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

public class ShellTaskUtil {

	public static abstract interface TimeoutCallback {
		public abstract void onTimeout();
	}

	public static void waitForTask(final String task, final int timeout, final int interval, final TimeoutCallback callback) {
		int spendTime = 0;

		boolean isTaskRunning = PropertyUtil.getPropertyOrDefault("init.svc." + task, "stopped").equals("running");

		// Elapsed time is counted by adding the interval, not measured. With timeout 1000 and
		// interval 300, the loop runs at most four times and ends at 1200. The property is re-read
		// before each sleep, so one more sleep happens after the service stops.
		while (isTaskRunning && (spendTime < timeout)) {
			isTaskRunning = PropertyUtil.getPropertyOrDefault("init.svc." + task, "stopped").equals("running");
			SystemClock.sleep(interval);
			LogKit.verboseWithTag("ShellTaskUtil", "Waiting for task:" + task + " : spendTime = " + spendTime + ", isTaskRunning = " + isTaskRunning);
			spendTime = spendTime + interval;
		}

		// When timeout is 0 or less, the loop never runs and spendTime of 0 passes both tests, so
		// the callback fires whatever the task's state. The callback must be non-null whenever
		// this branch can be reached.
		if (spendTime >= timeout && (isTaskRunning || timeout <= 0)) {
			LogKit.errorWithTag("ShellTaskUtil", task + " task timeout!");
			callback.onTimeout();
		}
	}

}
