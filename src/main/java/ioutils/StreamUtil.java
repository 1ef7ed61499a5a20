package ioutils;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * commons-io's IOUtils (closeQuietly) with the copy name LogCompressor uses.
 */
public class StreamUtil extends IOUtils {
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        return copyLarge(in, out);
    }
}
