/*
 * Lazily creates one process-wide wrapper around a MilaTraConfig and routes reads and writes to
 * it, mixing instance calls with static MilaTraConfig fields. getInstance uses double-checked
 * locking on a volatile field, so concurrent first calls share one instance.
 */
package milatra;

/**
 * Process-wide facade over a single MilaTraConfig.
 */
public class MilaTraSettings {
    public static volatile MilaTraSettings sInstance;
    public final MilaTraConfig mController = new MilaTraConfig();

    public static MilaTraSettings getInstance() {
        if (sInstance == null) {
            synchronized (MilaTraSettings.class) {
                if (sInstance == null) {
                    sInstance = new MilaTraSettings();
                }
            }
        }
        return sInstance;
    }

    /**
     * The fallbacks, 0 here, 3 in getBufferSize and 4 in getLogLevel, apply only when mController
     * is null; the latter two otherwise read static config values.
     */
    public int getLogMode() {
        if (mController != null) {
            return mController.getCurrentMode();
        }
        return 0;
    }

    public int getBufferSize() {
        if (mController != null) {
            return MilaTraConfig.getSysLogNum();
        }
        return 3;
    }

    public MilaTraConfig getController() {
        return mController;
    }

    public int getLogLevel() {
        if (mController != null) {
            return MilaTraConfig.getSysModemMode();
        }
        return 4;
    }

    /**
     * setPriority, setFlag and setLimit call static MilaTraConfig setters, so they change state
     * shared by every config instance, not only mController.
     */
    public void setPriority(int level) {
        if (mController != null) {
            MilaTraConfig.setCurrentMode(level);
        }
    }

    /**
     * setBufferMode writes num and setDuration writes size on this instance, whereas getBufferSize
     * reads the static sys log num that setFlag writes.
     */
    public void setBufferMode(int mode) {
        if (mController != null) {
            mController.setNum(mode);
        }
    }

    public void setDuration(int duration) {
        if (mController != null) {
            mController.setSize(duration);
        }
    }

    public void setFlag(int flag) {
        if (mController != null) {
            MilaTraConfig.setSysLogNum(flag);
        }
    }

    public void setLogPath(String mode) {
        if (mController != null) {
            mController.setLogPath(mode);
        }
    }

    public void setLimit(int limit) {
        if (mController != null) {
            MilaTraConfig.setSysModemMode(limit);
        }
    }
}
