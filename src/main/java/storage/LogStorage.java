package storage;

import app.logkit.util.PropertyUtil;

/**
 * The storage budget of the always-on logs, published in persist.sys.alwayson.maxsize (bytes).
 */
public class LogStorage {
    private static final LogStorage INSTANCE = new LogStorage();

    public static LogStorage getInstance() {
        return INSTANCE;
    }

    public void setMaxSize(long maxSize) {
        PropertyUtil.setProperty("persist.sys.alwayson.maxsize", String.valueOf(maxSize));
    }
}
