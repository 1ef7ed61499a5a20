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
        // The first call creates the one segment, and every later call reuses it, so tag, time
        // and length always come from that first call.
        if (segment == null) {
            segment = new ShrinkSegment(tag, time, length);
        }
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
