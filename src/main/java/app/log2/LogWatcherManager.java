/*
 * Watches free storage and log size while logging runs, and stops or redirects logging when a
 * limit is reached. startWatcher registers SizeObserver on a global setting and posts message
 * 1001. WatcherHandler turns that message into a repeating five-minute cycle that writes the
 * ctl.start property on a background thread to start the log_observer service. Each change of the
 * setting makes SizeObserver read the stored sizes, mark LogStateManager abnormal on a breach and
 * stop or transfer logging. stopWatcher removes the pending cycle message and unregisters the
 * observer.
 */
package app.log2;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import system.util.BackgroundExecutor;
import app.logkit.util.AppUtils;
import app.logkit.util.FileUtils2;
import app.logkit.util.PropertyUtil;
import app.log3.LogKit;

/**
 * Description: Manage activities of watchers to trace log size
 */
public class LogWatcherManager {
	private static final String LOG_TAG = "LogWatcherManager";
	private static final String TYPE_STOP_REASON_SPACE = "not_enough_space";
	private static final String BOOT_COMPLETED_SHELL = "logkit_observer_size";
	private static final String SETLOG_OBSERVER_PROP = "ctl.start";
	private static final String SETLOG_OBSERVER_VALUE = "log_observer";
	/**
	 * Five minutes, 300000 ms, between repeats of the 1001 cycle.
	 */
	private static final int INTERVAL_MILLS = 5 * 60 * 1000;
	/**
	 * The field is volatile so the double-checked locking in getInstance never lets another thread
	 * see a partly built instance.
	 */
	private static volatile LogWatcherManager instance;

	private ContentObserver sizeObserver;
	private Handler handler;

	public static LogWatcherManager getInstance() {
		if (instance == null) {
			synchronized (LogWatcherManager.class) {
				if (instance == null) {
					instance = new LogWatcherManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Start the log observer service through the ctl.start property
	 */
	private static void startLogObserverProp(){
		PropertyUtil.setProperty(SETLOG_OBSERVER_PROP, SETLOG_OBSERVER_VALUE);
		LogKit.debugWithTag(LOG_TAG, "setLogObserverProp end");
	}

	private LogWatcherManager() {
		// Both handlers use the no-argument Handler constructor, so they bind to the Looper of the
		// thread that first calls getInstance. That thread must have a Looper, and onChange and
		// handleMessage run on it.
		sizeObserver = new SizeObserver(new Handler());
		handler = new WatcherHandler();
	}

	/**
	 * Start observer
	 */
	public void startWatcher() {
		LogKit.debugWithTag(LOG_TAG, "start watcher");
		// isStorageCheckEnabled returns true, so this branch always runs. Sending 1001 with no
		// delay does the first property write at once, and WatcherHandler reposts it from then on.
		if (isLogCheckEnabled() || isStorageCheckEnabled()) {
			AppUtils.getAppContext().getContentResolver()
					.registerContentObserver(
							Settings.Global.getUriFor(BOOT_COMPLETED_SHELL),
							true, sizeObserver);
			handler.sendEmptyMessage(1001);
		}
	}

	/**
	 * Stop observer
	 */
	public void stopWatcher() {
		LogKit.debugWithTag(LOG_TAG, "stop watcher normally");
		if (isLogCheckEnabled() || isStorageCheckEnabled()) {
			runSetLogObserverPropAsync();
			// Removing the pending 1001 ends the repeating cycle started by startWatcher.
			handler.removeMessages(1001);
			AppUtils.getAppContext().getContentResolver()
					.unregisterContentObserver(sizeObserver);
		}
	}

	/**
	 * Check if current mode is user mode
	 * @return if current mode is user mode
	 */
	private boolean isLogCheckEnabled() {
		return LogStateManager.getInstance().isUserMode();
	}

	/**
	 * Check if enable storage check
	 * @return if enable storage check
	 */
	private boolean isStorageCheckEnabled() {
		return true;
	}

	private class SizeObserver extends ContentObserver {
		public SizeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			LogKit.debugWithTag(LOG_TAG, "content observer changed");
			// Storage is checked before log size. When free space is too low, logging stops and
			// the return skips the log-size check. With the threshold 4194304, a reading of
			// 4194304 stops logging and 4194305 does not.
			if (isStorageCheckEnabled()) {
				long storageFreeSpace = FileUtils2.getStoredSize(BOOT_COMPLETED_SHELL, 0);
				LogKit.verboseWithTag(LOG_TAG, "storage free size is " + storageFreeSpace
						+ "KB");
				// threshold in KB
				if (storageFreeSpace <= 4194304L) {
					LogKit.errorWithTag(LOG_TAG, "Space is not enough! Stop logging: "
							+ storageFreeSpace + "KB");
					// Write the current state into Log manager
					LogStateManager.getInstance().setAbnormalWorking(true);
					LogStateManager.getInstance().setAbnormalType(TYPE_STOP_REASON_SPACE);
					LogWorkManager.getInstance().stopLog();
					return;
				}
			}
			// A log size at or above the same threshold marks the state abnormal. If the always-on
			// property is set and assert-panic mode is off, the logs go to transferLogLAO;
			// otherwise logging stops.
			if (isLogCheckEnabled()) {
				long storedLogSize = FileUtils2.getStoredSize(BOOT_COMPLETED_SHELL, 1);
				LogKit.verboseWithTag(LOG_TAG,"log size is " + storedLogSize + "KB");
				// threshold in KB
				if (storedLogSize >= 4194304L) {
					LogKit.errorWithTag(LOG_TAG, "Log too large! Stop logging: "
							+ storedLogSize + "KB");
					// Write the current state into Log manager
					LogStateManager.getInstance().setAbnormalWorking(true);
					LogStateManager.getInstance().setAbnormalType("log_too_large");
					if (PropertyUtil.getBooleanProperty("persist.sys.alwayson.enable",
							false) && !LogWorkManager.getInstance().isAssertPanic()) {
						LogKit.verboseWithTag(LOG_TAG, "Log oversize while LAO");
						LogWorkManager.getInstance().transferLogLAO(null);
					} else {
						LogWorkManager.getInstance().stopLog();
					}
				}
			}
		}
	}

	/**
	 * set log observer prop async
	 */
	private void runSetLogObserverPropAsync() {
		BackgroundExecutor.getInstance().execute(() -> startLogObserverProp());
	}

	private class WatcherHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			LogKit.verboseWithTag(LOG_TAG, "handle log watcher message: " + msg.what);
			switch (msg.what) {
				case 1001:
					runSetLogObserverPropAsync();
					// Reposting from inside the handler keeps the cycle running every
					// INTERVAL_MILLS until stopWatcher removes the message.
					handler.sendEmptyMessageDelayed(1001, INTERVAL_MILLS);
					return;
				default:
					LogKit.debugWithTag(LOG_TAG, "Unknown msg");
					return;
			}
		}
	}
}
