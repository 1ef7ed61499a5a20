/*
 * Helpers for little-endian int packing, array copying, string tokenizing and finding a caller
 * from the stack trace.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ByteUtils {

    public static void copyBytes(Object src, int start, Object dst, int dstStart, int length) {
        // Same bounds and type checks as System.arraycopy, which throws on out-of-range indices or
        // mismatched arrays.
        System.arraycopy(src, start, dst, dstStart, length);
    }

    public static int bytesToIntLe(byte[] data) {
        // Each byte is masked to 0 to 255 before shifting so sign extension cannot leak into
        // higher bits; {0x01, 0x02, 0, 0} gives 513.
        return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8) | ((data[2] & 0xFF) << 16) | ((data[3] & 0xFF) << 24);
    }

    /**
     * @return 0: CallerClass
     * 1: CallerMethod
     */
    public static String[] getCallerInfo() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        boolean lowerThanAPI23 = false;
        // Scans from the innermost frame; once an android.* frame has been seen, the first
        // non-android frame after it returns the frame just before it, which is the outermost
        // android.* frame of that first run.
        for (int i = 0; i < stackTrace.length; i++) {
            String className = stackTrace[i].getClassName();
            if (className.startsWith("android")) {
                lowerThanAPI23 = true;
            }
            if (!className.startsWith("android") && lowerThanAPI23) {
                return new String[]{stackTrace[i - 1].getClassName(), stackTrace[i - 1].getMethodName()};
            }
        }
        // No android.* frame followed by a non-android one yields an empty array, not null.
        return new String[0];
    }

    public static List<String> tokenize(String content, String delim) {
        List<String> list = new ArrayList<>();
        // Every character of delim is a separate delimiter and empty tokens are skipped, so "a,,b"
        // with "," yields [a, b].
        StringTokenizer tokenizer = new StringTokenizer(content, delim);
        while (tokenizer.hasMoreTokens()) {
            list.add(tokenizer.nextToken());
        }
        return list;
    }

    /**
     * Inverse of bytesToIntLe, low byte first: 513 becomes {0x01, 0x02, 0, 0}.
     */
    public static byte[] intToBytesLe(int value) {
        byte[] arr = new byte[4];
        arr[3] = (byte) ((value >> 24) & 0xff);
        arr[2] = (byte) ((value >> 16) & 0xff);
        arr[1] = (byte) ((value >> 8) & 0xff);
        arr[0] = (byte) ((value) & 0xff);
        return arr;
    }
}
