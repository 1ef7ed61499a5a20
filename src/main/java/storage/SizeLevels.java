package storage;

/**
 * Log size levels of the always-on config: level n allows MAX_SIZES[n] bytes; levels out of range
 * are clamped.
 */
public class SizeLevels {
    private static final long MB = 1024L * 1024L;
    private static final long[] MAX_SIZES = {256 * MB, 512 * MB, 1024 * MB, 2048 * MB};

    public static long maxSizeOf(int level) {
        return MAX_SIZES[Math.max(0, Math.min(level, MAX_SIZES.length - 1))];
    }
}
