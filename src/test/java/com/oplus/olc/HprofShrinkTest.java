/*
 * Builds a small HPROF heap dump by hand, writes it where a system_server dump would lie, and
 * hands its path to UpperStabilityLogTask.collect with the exception folder as output. The task
 * must report UPPERSTABILITY through the callback and delete the input. It must also leave exactly
 * one gzip whose content is smaller, and which keeps the string record and the trailing records
 * byte for byte. That content must also be a fixed point: reading it with HprofReader into a
 * ShrinkWriter gives the same bytes back.
 */
package com.oplus.olc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oplus.olc.logcollection.task.UpperStabilityLogTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import app.hprof.HprofReader;
import app.olc.LogCategory;
import app.shrink.ShrinkWriter;

/**
 * A system_server heap dump given to UpperStabilityLogTask is shrunk: primitive array contents and
 * the constant pool are dropped, and what is left is a valid HPROF.
 */
@RunWith(RobolectricTestRunner.class)
public class HprofShrinkTest {
    /**
     * Offsets matter to the assertions below. The header is 18 name bytes, a NUL, a 4-byte
     * identifier size and an 8-byte timestamp, so the first record starts at 31. The string record
     * is a 9-byte record header plus 11 body bytes (4-byte id, 7 text bytes) and ends at 51. The
     * second segment (14 bytes) and the end record (9 bytes) make up the last 23 bytes.
     */
    private static byte[] heapDump() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream b = new DataOutputStream(body);
        b.write(0xFF); b.writeInt(2);                                  // root unknown
        b.write(0x20); b.writeInt(3); b.writeInt(0); b.writeInt(0); b.writeInt(0);
        b.write(new byte[16]); b.writeInt(4);                         // class dump
        b.writeShort(1); b.writeShort(1); b.write(10); b.writeInt(42); // constant pool
        b.writeShort(1); b.writeInt(1); b.write(10); b.writeInt(7);    // static field
        b.writeShort(1); b.writeInt(1); b.write(10);                   // instance field
        b.write(0x21); b.writeInt(4); b.writeInt(0); b.writeInt(3); b.writeInt(4); b.writeInt(7);
        // A 1000-byte primitive array; dropping its contents is the bulk of the size cut the
        // length check relies on.
        b.write(0x23); b.writeInt(5); b.writeInt(0); b.writeInt(1000); b.write(8); b.write(new byte[1000]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write("JAVA PROFILE 1.0.3".getBytes()); d.write(0); d.writeInt(4); d.writeLong(0);
        d.write(0x01); d.writeInt(0); d.writeInt(11); d.writeInt(1);  // a string holding NUL, in modified UTF-8
        d.write(new byte[]{'v', 'a', 'l', (byte) 0xC0, (byte) 0x80, 'u', 'e'});
        d.write(0x1C); d.writeInt(0); d.writeInt(body.size()); d.write(body.toByteArray());
        d.write(0x1C); d.writeInt(9); d.writeInt(5); d.write(0xFF); d.writeInt(6); // a second segment, root unknown
        d.write(0x2C); d.writeInt(0); d.writeInt(0);
        return out.toByteArray();
    }

    @Test
    public void systemServerHeapDumpIsShrunk() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exception/");
        dir.mkdirs();
        // The dump lies in the cache folder itself, the parent of the output folder, so the
        // deletion check and the gz listing look at different folders.
        File hprof = new File(dir.getParent(), "system_server.hprof");
        byte[] original = heapDump();
        try (FileOutputStream out = new FileOutputStream(hprof)) {
            out.write(original);
        }
        List<LogCategory> done = new ArrayList<>();
        new UpperStabilityLogTask(done::add).collect(OlcHost.exception(0x10023000, LogCategory.UPPERSTABILITY.getMask(), 1,
                hprof.getPath()), dir.getPath() + "/");

        assertEquals(List.of(LogCategory.UPPERSTABILITY), done);
        assertFalse(hprof.exists());
        File[] gz = dir.listFiles((d, n) -> n.startsWith("system_server_heap_") && n.endsWith(".hprof.gz"));
        assertEquals(1, gz.length);
        byte[] shrunk;
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(gz[0]))) {
            shrunk = in.readAllBytes();
        }
        // The bound is strict, so the 1000 array bytes alone are not enough: at least one more
        // byte must be dropped.
        assertTrue(shrunk.length < original.length - 1000);
        assertArrayEquals(Arrays.copyOfRange(original, 31, 51), Arrays.copyOfRange(shrunk, 31, 51)); // the string record
        assertArrayEquals(Arrays.copyOfRange(original, original.length - 23, original.length),
                Arrays.copyOfRange(shrunk, shrunk.length - 23, shrunk.length)); // the second segment keeps its own time
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        new HprofReader(new ByteArrayInputStream(shrunk)).accept(new ShrinkWriter(again));
        // Shrinking an already shrunk dump must change nothing, which also shows the output parses
        // as HPROF.
        assertArrayEquals(shrunk, again.toByteArray());
    }
}
