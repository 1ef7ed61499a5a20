/*
 * Process-wide singleton holding one LogBackend, chosen once at construction: MtkLogWorkManager
 * when PlatformDetector's isMediaTek() is true, DefaultLogWorkManager otherwise. Each public
 * method forwards to it.
 */
package app.log.control;

import stats.PlatformDetector;

public class LogController {
    public static volatile LogController instance;
    public LogBackend strategy;

    public LogController() {
        if (PlatformDetector.getInstance().isMediaTek()) {
            strategy = new MtkLogWorkManager();
        } else {
            strategy = new DefaultLogWorkManager();
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static LogController getInstance() {
        if (instance == null) {
            synchronized (LogController.class) {
                if (instance == null) {
                    instance = new LogController();
                }
            }
        }
        return instance;
    }

    public boolean isRunning() {
        return strategy.isRunning();
    }

    public void transferLog(String str, LogCallback logCallback) {
        strategy.transferLog(str, logCallback);
    }

    public void startLog() {
        strategy.start();
    }

    public void stopLog() {
        strategy.stop();
    }

    public void giveUpLog() {
        strategy.giveUp();
    }
}
