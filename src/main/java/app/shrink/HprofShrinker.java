package app.shrink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shrinks a heap dump with policy 1 into the given file, then gzips it to "<file>.gz" and removes
 * the uncompressed copy. Runs on the calling thread and reports through the callback.
 */
public class HprofShrinker {
    private static final HprofShrinker INSTANCE = new HprofShrinker();

    public static HprofShrinker getInstance() {
        return INSTANCE;
    }

    public void shrink(File origin, File shrunk, ShrinkCallback callback) {
        long start = System.currentTimeMillis();
        File gz = new File(shrunk.getPath() + ".gz");
        try {
            new Shrinker().shrink(origin, shrunk, 1);
            try (InputStream in = new FileInputStream(shrunk);
                 OutputStream out = new GZIPOutputStream(new FileOutputStream(gz))) {
                in.transferTo(out);
            }
            shrunk.delete();
            callback.onShrinkComplete(new ShrinkResult(origin, gz, (System.currentTimeMillis() - start) / 1000));
        } catch (Exception e) {
            shrunk.delete();
            gz.delete();
            callback.onShrinkFailed(String.valueOf(e));
        }
    }
}
