/*
 * Shrinks a heap dump file by streaming it through HprofReader into a ShrinkWriter, which writes
 * the records back out to a new file.
 */
package app.shrink;

import app.hprof.HprofReader;
import app.io.DataWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Shrinker {

    public Shrinker() {
    }

    /**
     * Only policy 1 is accepted; any other value throws IllegalArgumentException before any file
     * is opened. An existing shrunkFile is overwritten.
     */
    public void shrink(File originFile, File shrunkFile, int policy) throws IOException {
        if (ShrinkPolicy.isPolicyOne(policy)) {
            FileInputStream inStream = null;
            BufferedOutputStream bufOutStream = null;
            try {
                inStream = new FileInputStream(originFile);
                bufOutStream = new BufferedOutputStream(new FileOutputStream(shrunkFile));
                HprofReader reader = new HprofReader(new BufferedInputStream(inStream));
                if (ShrinkPolicy.isPolicyOne(policy)) {
                    reader.accept(new ShrinkWriter(bufOutStream));
                }
            } finally {
                // Runs even when reading fails; the output is closed before the input.
                DataWriter.close(bufOutStream);
                DataWriter.close(inStream);
            }
        } else {
            throw new IllegalArgumentException("Unsupported shrink policy");
        }
    }

}
