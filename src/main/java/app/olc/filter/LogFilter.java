package app.olc.filter;

import android.os.olc.ExceptionInfo;

import olc.DeviceUtils;
import olc.LogUtil;

/**
 * Keeps the record of the exception whose logs are being collected: the raw size of its logs,
 * the size of its package and whether it was packed. filterException closes the record once the
 * package has been handed on; clear drops it.
 */
public class LogFilter {
    private static final LogFilter INSTANCE = new LogFilter();
    private int id;
    private boolean prepared;
    private boolean handled;
    private long totalSize;
    private long packedSize;

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare(ExceptionInfo info) {
        clear();
        id = info.getId();
        prepared = true;
    }

    public synchronized void recordTotal(ExceptionInfo info, long size) {
        if (prepared && info.getId() == id) {
            totalSize = size;
        }
    }

    public synchronized void recordSize(ExceptionInfo info, long size) {
        if (prepared && info.getId() == id) {
            packedSize = size;
        }
    }

    public synchronized void markHandled(ExceptionInfo info) {
        if (prepared && info.getId() == id) {
            handled = true;
        }
    }

    public synchronized void filterException(ExceptionInfo info) {
        if (!prepared || info.getId() != id) {
            return;
        }
        String lastRecord = DeviceUtils.toHex(id) + " handled=" + handled + " logs=" + totalSize + " package=" + packedSize;
        LogUtil.info("LogFilter", lastRecord);
        prepared = false;
    }

    public synchronized void clear() {
        prepared = false;
        handled = false;
        id = 0;
        totalSize = 0;
        packedSize = 0;
    }
}
