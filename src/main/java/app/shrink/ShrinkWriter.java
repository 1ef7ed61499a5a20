package app.shrink;

import app.hprof.BinaryLogWriter;
import app.key.ByteArrayKey;

import java.io.OutputStream;

/**
 * Responsible for writing modified binary.
 * */

public class ShrinkWriter extends BinaryLogWriter {

    public RecordWriter segment;

    public ShrinkWriter(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public RecordWriter newSubRecord(int tag, int time, long length) {
        // Each heap dump segment gets its own writer, so its header keeps its own tag and time.
        segment = new ShrinkSegment(tag, time, length);
        return segment;
    }

    /**
     * Any record this writer reports as unknown is dropped from the output.
     */
    public class ShrinkSegment extends RecordWriter {
        public ShrinkSegment(int subTag, int time, long length) {
            super(subTag, time, length);
        }

        @Override
        public void writeUnknownRecord(int tag, ByteArrayKey bad, int offset, int file, int user, byte[] callback) {
            // Intentionally writes nothing, so these records are left out of the output.
        }

    }

}
