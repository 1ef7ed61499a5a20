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
    public RecordWriter newSubRecord(int tag, int absoluteRelativeOffset, long id) {
        // The first call creates the one segment, and every later call reuses it, so tag, offset
        // and id always come from that first call.
        if (segment == null) {
            segment = new ShrinkSegment(tag, absoluteRelativeOffset, id);
        }
        return segment;
    }

    /**
     * Any record this writer reports as unknown is dropped from the output.
     */
    public class ShrinkSegment extends RecordWriter {
        public ShrinkSegment(int subTag, int absoluteRelativeOffset, long id) {
            super(subTag, absoluteRelativeOffset, id);
        }

        @Override
        public void writeUnknownRecord(int tag, ByteArrayKey bad, int offset, int file, int user, byte[] callback) {
            // Intentionally writes nothing, so these records are left out of the output.
        }

    }

}
