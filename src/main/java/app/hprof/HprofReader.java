/*
 * Parses the dump in one forward pass: the header first, then tagged top-level records until the
 * stream ends, each decoded by tag into typed writer calls or passed on as raw bytes. Heap dump
 * records are buffered whole and walked by a second reader over that buffer, which shares the id
 * size and sends its sub-records to one RecordWriter. Every id is idSize bytes wide, so the header
 * must be read before anything else.
 */
package app.hprof;

import app.key.ByteArrayKey;
import app.key.CompositeKey;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads an HPROF heap dump and hands each record to a BinaryLogWriter. The writer's top-level
 * methods take the record time where their parameter says length and the other way round, in the
 * order the bytes are written, and so are called here.
 */
public class HprofReader {
    /**
     * DataInputStream reads numbers big-endian, the byte order HPROF uses.
     */
    private final DataInputStream in;
    private int idSize;

    public HprofReader(InputStream in) {
        this.in = new DataInputStream(in);
    }

    public void accept(BinaryLogWriter writer) throws IOException {
        ByteArrayOutputStream version = new ByteArrayOutputStream();
        // The version string ends at its NUL byte; the loop also stops at end of stream, because
        // read() then returns -1.
        for (int b; (b = in.read()) > 0; ) {
            version.write(b);
        }
        // After the version come the 4-byte id size and the 8-byte timestamp.
        idSize = in.readInt();
        writer.writeHeader(version.toString("UTF-8"), idSize, in.readLong());
        while (true) {
            int tag = in.read();
            // Only a clean end between records ends the loop; a record cut short throws
            // EOFException from readInt or readFully.
            if (tag < 0) {
                break;
            }
            int time = in.readInt();
            int length = in.readInt();
            switch (tag) {
                case 0x01: {
                    ByteArrayKey id = readId();
                    // The name text is whatever follows the id: with 4-byte ids and a length of
                    // 10, that is six bytes.
                    byte[] text = readBytes(length - idSize);
                    // Modified UTF-8 (NUL is C0 80): one char per byte keeps the bytes as they are.
                    writer.writeUtf8(id, new String(text, StandardCharsets.ISO_8859_1), time, length);
                    break;
                }
                case 0x02:
                    writer.writeLoadClass(in.readInt(), readId(), in.readInt(), readId(), time, length);
                    break;
                case 0x04:
                    writer.writeStackFrame(readId(), readId(), readId(), readId(), in.readInt(), in.readInt(), time, length);
                    break;
                case 0x05: {
                    int stackSerial = in.readInt();
                    int threadSerial = in.readInt();
                    ByteArrayKey[] frames = new ByteArrayKey[in.readInt()];
                    for (int i = 0; i < frames.length; i++) {
                        frames[i] = readId();
                    }
                    writer.writeStackTrace(stackSerial, threadSerial, frames, time, length);
                    break;
                }
                case 0x0C:
                case 0x1C:
                    // Heap dumps and heap dump segments share one path, and length covers the
                    // whole body.
                    readHeapDump(writer.newSubRecord(tag, time, length), length);
                    break;
                default:
                    // Other tags are passed on unparsed, so unknown records still reach the
                    // writer.
                    writer.writeRecord(tag, time, length, readBytes(length));
            }
        }
        // Reached only after a clean end; an exception skips the flush.
        writer.flush();
    }

    private void readHeapDump(BinaryLogWriter.RecordWriter record, int length) throws IOException {
        byte[] body = readBytes(length);
        DataInputStream sub = new DataInputStream(new java.io.ByteArrayInputStream(body));
        // The sub-reader reads from the buffered body, so its sub-records cannot run past this
        // record; it needs the parent's idSize.
        HprofReader r = new HprofReader(sub);
        r.idSize = idSize;
        // available() on a byte array gives the bytes left, so the loop ends exactly at the body's
        // end; a sub-record cut short there throws EOFException.
        while (sub.available() > 0) {
            r.readSubRecord(sub.readUnsignedByte(), record);
        }
        record.endSubRecord();
    }

    private void readSubRecord(int subTag, BinaryLogWriter.RecordWriter w) throws IOException {
        switch (subTag) {
            case 0x01:
                w.writeTypedValue(subTag, readId());
                // The second id of this root is read and dropped.
                readId();
                break;
            case 0x02:
                w.writeNamedPair(readId(), in.readInt(), in.readInt());
                break;
            case 0x03:
                w.writeIdPair(readId(), in.readInt(), in.readInt());
                break;
            case 0x8E:
                w.writeTaggedPair(readId(), in.readInt(), in.readInt());
                break;
            case 0x04:
                w.writeSingle(readId(), in.readInt());
                break;
            case 0x06:
                w.writeSingleRoot(readId(), in.readInt());
                break;
            case 0x08:
                w.writeRootTag(readId(), in.readInt(), in.readInt());
                break;
            // These roots carry only an object id.
            case 0x05: case 0x07: case 0x89: case 0x8A: case 0x8B: case 0x8C: case 0x8D: case 0x90: case 0xFF:
                w.writeTypedValue(subTag, readId());
                break;
            case 0xFE:
                w.writeHeapInfo(in.readInt(), readId());
                break;
            case 0x20:
                readClassDump(w);
                break;
            case 0x21: {
                ByteArrayKey id = readId();
                int stackSerial = in.readInt();
                ByteArrayKey classId = readId();
                w.writeObjectArrayDump(id, stackSerial, classId, readBytes(in.readInt()));
                break;
            }
            case 0x22: {
                ByteArrayKey id = readId();
                int stackSerial = in.readInt();
                int count = in.readInt();
                ByteArrayKey classId = readId();
                // The elements are ids: 5 elements with 8-byte ids read 40 bytes.
                w.writePrimArrayDump(id, stackSerial, count, classId, readBytes(count * idSize));
                break;
            }
            case 0x23:
            case 0xC3: {
                ByteArrayKey id = readId();
                int stackSerial = in.readInt();
                int count = in.readInt();
                int type = in.readUnsignedByte();
                // 0xC3 carries no element bytes here; for 0x23, 3 elements of type 11 read 3 × 8 =
                // 24 bytes.
                byte[] data = subTag == 0x23 ? readBytes(count * typeSize(type)) : new byte[0];
                w.writeUnknownRecord(subTag, id, stackSerial, count, type, data);
                break;
            }
            default:
                // An unknown sub-record has no length field, so the rest of the body cannot be
                // parsed.
                throw new IOException("unknown heap dump sub-record 0x" + Integer.toHexString(subTag));
        }
    }

    /** The constant pool is read and dropped; the four reserved ids become padding. */
    private void readClassDump(BinaryLogWriter.RecordWriter w) throws IOException {
        ByteArrayKey id = readId();
        int stackSerial = in.readInt();
        ByteArrayKey superId = readId();
        ByteArrayKey loaderId = readId();
        readBytes(4 * idSize);
        int instanceSize = in.readInt();
        // Each constant pool entry is a 2-byte index, a type byte and a value sized by that type.
        for (int n = in.readUnsignedShort(), i = 0; i < n; i++) {
            in.readUnsignedShort();
            readBytes(typeSize(in.readUnsignedByte()));
        }
        CompositeKey[] statics = new CompositeKey[in.readUnsignedShort()];
        for (int i = 0; i < statics.length; i++) {
            int name = readIdInt();
            int type = in.readUnsignedByte();
            // Each static keeps its name id, its type as one byte and its raw value bytes.
            statics[i] = new CompositeKey(name, new ByteArrayKey(new byte[]{(byte) type}),
                    new ByteArrayKey(readBytes(typeSize(type))));
        }
        CompositeKey[] fields = new CompositeKey[in.readUnsignedShort()];
        for (int i = 0; i < fields.length; i++) {
            int name = readIdInt();
            // Instance fields declare no value here, hence the null.
            fields[i] = new CompositeKey(name, new ByteArrayKey(new byte[]{(byte) in.readUnsignedByte()}), null);
        }
        w.writeClassDump(id, stackSerial, superId, loaderId, instanceSize, statics, fields);
    }

    /**
     * HPROF basic types: 2 object (an id), 4 boolean, 8 byte, 5 char, 9 short, 6 float, 10 int, 7
     * double, 11 long.
     */
    private int typeSize(int type) throws IOException {
        switch (type) {
            case 2: return idSize;
            case 4: case 8: return 1;
            case 5: case 9: return 2;
            case 6: case 10: return 4;
            case 7: case 11: return 8;
            default: throw new IOException("bad basic type " + type);
        }
    }

    private int readIdInt() throws IOException {
        // Static and field names are read as ints, so a dump with 8-byte ids fails at the first
        // class dump that has a static or a field.
        if (idSize != 4) {
            throw new IOException("field ids of size " + idSize + " are not supported");
        }
        return in.readInt();
    }

    private ByteArrayKey readId() throws IOException {
        return new ByteArrayKey(readBytes(idSize));
    }

    private byte[] readBytes(int n) throws IOException {
        if (n < 0) {
            // An unsigned length above 2^31-1, read as a signed int, comes out negative and is
            // rejected here rather than at the array allocation.
            throw new EOFException("negative length " + n);
        }
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }
}
