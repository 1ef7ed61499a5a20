/*
 * Tests LogCompressor's size limits and its archive format, using files in the app cache folder.
 * sparse creates files of an exact length without writing any data, which makes 50 MB and 100 MB
 * boundaries cheap to test. The two limit tests build exception infos with OlcHost.exception and
 * check one byte on each side of a limit. The archive test writes a small log tree and reads the
 * gzip tar back to list its entries.
 */
package com.oplus.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.olc.ExceptionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import welravex.LogCompressor;

/**
 * The upload limits of the config asset ("Beta": 50 MB a file, 100 MB a package).
 */
@RunWith(RobolectricTestRunner.class)
public class CompressorTest {
    /**
     * setLength fills the file with zeros up to the given length; only the length matters to the
     * size checks.
     */
    private static File sparse(File dir, String name, long length) throws Exception {
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(length);
        }
        return f;
    }

    @Test
    public void filesOverTheSingleFileLimitAreDropped() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs/sub");
        dir.mkdirs();
        // 52428801 is 50 * 1024 * 1024 + 1, one byte over the single-file limit. edge.log, at
        // exactly 52428800, is kept, so a file equal to the limit passes.
        File big = sparse(dir, "big.log", 52428801L);
        File edge = sparse(dir, "edge.log", 52428800L);
        ExceptionInfo info = OlcHost.exception(0x10001031, 1, 0, "");
        LogCompressor.getInstance().enforceDefaultThreshold(
                Collections.singletonList(dir.getParent()), info);
        assertFalse(big.exists());
        assertTrue(edge.exists());
    }

    @Test
    public void packageOverTheZipLimitIsRefused() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ExceptionInfo info = OlcHost.exception(0x10001032, 1, 0, "");
        // 104857600 is 100 * 1024 * 1024 and passes; one byte more is refused, so a package equal
        // to the limit is allowed.
        assertTrue(LogCompressor.getInstance().isWithinSizeLimit(sparse(dir, "a.zip", 104857600L).getPath(), info));
        assertFalse(LogCompressor.getInstance().isWithinSizeLimit(sparse(dir, "b.zip", 104857601L).getPath(), info));
    }

    /** Module packages are tar.gz archives of the exception folder, names kept relative to it. */
    @Test
    public void moduleLogsAreArchivedAsTarGz() throws Exception {
        File src = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exception");
        new File(src, "sub").mkdirs();
        try (FileWriter w = new FileWriter(new File(src, "sub/a.log"))) {
            w.write("kernel");
        }
        File gz = new File(src.getParent(), "p.gz");
        assertTrue(LogCompressor.getInstance().compressToGz(src.getPath(), gz.getPath()));
        List<String> names = new ArrayList<>();
        try (TarArchiveInputStream tar = new TarArchiveInputStream(new GZIPInputStream(new FileInputStream(gz)))) {
            for (TarArchiveEntry e; (e = tar.getNextEntry()) != null; ) {
                names.add(e.getName() + ":" + e.getSize());
            }
        }
        // The folder entry sub/ has size 0 and a.log has size 6, the length of "kernel". Neither
        // name carries the exception/ prefix.
        assertEquals(List.of("sub/:0", "sub/a.log:6"), names);
    }
}
