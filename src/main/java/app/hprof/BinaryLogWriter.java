/*
 * Serializes a binary log to the wrapped stream. writeHeader emits a version string, the id size
 * and a timestamp. The top-level writers then emit each record straight to that stream as a tag
 * byte, an int time, an int length and a body. Sub-record bodies instead go through the inner
 * RecordWriter into one shared in-memory buffer, and endSubRecord prefixes them with tag, time and
 * the measured byte count before draining the buffer to the stream. The id size stored by
 * writeHeader sets the padding and slice widths that RecordWriter writes, so writeHeader is
 * expected before those calls. Every I/O failure reaches the caller as an unchecked
 * RuntimeException wrapping the cause.
 */
package app.hprof;

import app.io.DataWriter;
import app.key.ByteArrayKey;
import app.key.CompositeKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BinaryLogWriter {
    public final OutputStream out;
    /**
     * Stays 0 until writeHeader accepts a value, so any padding or slice width computed from it
     * before then is 0.
     */
    public int idSize = 0;
    /**
     * Shared by every RecordWriter of this writer, so only one sub-record may be in progress at a
     * time; bytes from two interleaved sub-records would end up mixed in a single body.
     */
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public BinaryLogWriter(OutputStream out) {
        this.out = out;
    }

    /**
     * Flushes only the wrapped stream; bytes still held in the sub-record buffer are not written
     * until endSubRecord runs.
     */
    public void flush() {
        try {
            this.out.flush();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Accepts id sizes from 1 to 1073741822. For example 8 passes, while 0 or a negative value
     * throws before idSize changes or any byte is written, and that IOException reaches the caller
     * wrapped in a RuntimeException.
     */
    public void writeHeader(String version, int idSize, long timeStamp) {
        try {
            if (idSize <= 0 || idSize >= 1073741823) {
                throw new IOException("bad idSize: " + idSize);
            }
            this.idSize = idSize;
            DataWriter.writeHeaderString(this.out, version);
            DataWriter.writeInt(this.out, idSize);
            DataWriter.writeLong(this.out, timeStamp);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Layout is tag 4, time, length, four ids, class serial number, then line. The length
     * field comes from the caller and is not computed, so it has to match the bytes that follow.
     */
    public void writeStackFrame(ByteArrayKey methodId, ByteArrayKey methodNameId, ByteArrayKey methodSigId,
                                ByteArrayKey sourceFileId, int classSerialNum, int line, int time, long length) {
        // Id keys are written at the length of their byte arrays; nothing here checks that length
        // against idSize.
        try {
            this.out.write(4);
            DataWriter.writeInt(this.out, time);
            // Only the low 32 bits of the length are written; every top-level record uses the
            // same cast.
            DataWriter.writeInt(this.out, (int) length);
            this.out.write(methodId.getBytes());
            this.out.write(methodNameId.getBytes());
            this.out.write(methodSigId.getBytes());
            this.out.write(sourceFileId.getBytes());
            DataWriter.writeInt(this.out, classSerialNum);
            DataWriter.writeInt(this.out, line);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The frame count is taken from methodIds.length, so an empty array writes a count of 0 and no
     * ids, while the record length still comes from the caller.
     */
    public void writeStackTrace(int stackSerialNum, int classSerialNum, ByteArrayKey[] methodIds, int time,
                                long length) {
        try {
            this.out.write(5);
            DataWriter.writeInt(this.out, time);
            DataWriter.writeInt(this.out, (int) length);
            DataWriter.writeInt(this.out, stackSerialNum);
            DataWriter.writeInt(this.out, classSerialNum);
            DataWriter.writeInt(this.out, methodIds.length);
            for (ByteArrayKey methodId : methodIds) {
                this.out.write(methodId.getBytes());
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes tag 1, time, length and the id, then the string through writeStringBytes with no
     * count of its own. The caller's length is therefore what tells a reader where the string
     * ends, and it must cover the id plus those bytes.
     */
    public void writeUtf8(ByteArrayKey id, String utf8, int time, long length) {
        try {
            this.out.write(1);
            DataWriter.writeInt(this.out, time);
            DataWriter.writeInt(this.out, (int) length);
            this.out.write(id.getBytes());
            DataWriter.writeStringBytes(this.out, utf8);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public RecordWriter newSubRecord(int recordType, int time, long length) {
        throw null;
    }

    /**
     * Collects a sub-record body in the shared buffer. The tag and time are kept for the header
     * that endSubRecord writes; the length argument is not stored.
     */
    public class RecordWriter  {

        public final int tag;
        public final int time;

        public RecordWriter(int tag, int time, long length) {
            this.tag = tag;
            this.time = time;
        }

        /**
         * Like every RecordWriter method, this writes only into the shared buffer; nothing reaches
         * the stream until endSubRecord.
         */
        public void writeNamedPair(ByteArrayKey subRecordType, int length, int timestamp) {
            try {
                getBuffer(BinaryLogWriter.this).write(2);
                getBuffer(BinaryLogWriter.this).write(subRecordType.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), length);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), timestamp);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * Same layout as writeNamedPair and writeIdPair; the three differ only in the leading
         * byte, 142 here against 2 and 3.
         */
        public void writeTaggedPair(ByteArrayKey subRecordType, int length, int timestamp) {
            try {
                getBuffer(BinaryLogWriter.this).write(142);
                getBuffer(BinaryLogWriter.this).write(subRecordType.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), length);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), timestamp);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        public void writeIdPair(ByteArrayKey subRecordType, int length, int timestamp) {
            try {
                getBuffer(BinaryLogWriter.this).write(3);
                getBuffer(BinaryLogWriter.this).write(subRecordType.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), length);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), timestamp);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * Writes one int after the id and no timestamp, unlike the pair methods.
         */
        public void writeSingle(ByteArrayKey subRecordType, int length) {
            try {
                getBuffer(BinaryLogWriter.this).write(4);
                getBuffer(BinaryLogWriter.this).write(subRecordType.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), length);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * The count written is index.length, which is the byte length of the index array, not a
         * number of ids; for example three 8-byte ids in a 24-byte array give 24.
         */
        public void writeObjectArrayDump(ByteArrayKey arrayId, int headerSize, ByteArrayKey elementTypeId, byte[] index) {
            try {
                getBuffer(BinaryLogWriter.this).write(33);
                getBuffer(BinaryLogWriter.this).write(arrayId.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), headerSize);
                getBuffer(BinaryLogWriter.this).write(elementTypeId.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), index.length);
                getBuffer(BinaryLogWriter.this).write(index);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * Only type 1 adds padding sized by idSize after the id; any other type writes just the
         * type byte and the id. The type goes through write(int), so only its low eight bits reach
         * the buffer.
         */
        public void writeTypedValue(int type, ByteArrayKey id) {
            try {
                getBuffer(BinaryLogWriter.this).write(type);
                getBuffer(BinaryLogWriter.this).write(id.getBytes());
                if (type == 1) {
                    DataWriter.writePadding(getBuffer(BinaryLogWriter.this), getIdSize(BinaryLogWriter.this));
                }
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * Writes tag 32 and the ids, then padding of idSize << 2 for the four further ids (32 when
         * idSize is 8). After that come the instance size, a fixed zero short, and the two tables
         * with counts taken from the array lengths.
         */
        public void writeClassDump(ByteArrayKey id, int stackSerialNum, ByteArrayKey superClassObjId, ByteArrayKey classLoaderObjId,
                                   int instanceSize, CompositeKey[] constantPool, CompositeKey[] staticFields) {
            try {
                getBuffer(BinaryLogWriter.this).write(32);
                getBuffer(BinaryLogWriter.this).write(id.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), stackSerialNum);
                getBuffer(BinaryLogWriter.this).write(superClassObjId.getBytes());
                getBuffer(BinaryLogWriter.this).write(classLoaderObjId.getBytes());
                // four further ids
                DataWriter.writePadding(getBuffer(BinaryLogWriter.this), getIdSize(BinaryLogWriter.this) << 2);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), instanceSize);
                DataWriter.writeShort(getBuffer(BinaryLogWriter.this), 0);
                DataWriter.writeShort(getBuffer(BinaryLogWriter.this), constantPool.length);
                // Each constant-pool entry writes a slot, the key bytes and its extra value, while
                // the static-field entries below write only slot and key.
                for (CompositeKey constantPoolItem : constantPool) {
                    DataWriter.writeSlot(getBuffer(BinaryLogWriter.this), constantPoolItem.slot);
                    getBuffer(BinaryLogWriter.this).write(constantPoolItem.key.getBytes());
                    DataWriter.writeValue(getBuffer(BinaryLogWriter.this), constantPoolItem.extra);
                }
                DataWriter.writeShort(getBuffer(BinaryLogWriter.this), staticFields.length);
                for (CompositeKey staticField : staticFields) {
                    DataWriter.writeSlot(getBuffer(BinaryLogWriter.this), staticField.slot);
                    getBuffer(BinaryLogWriter.this).write(staticField.key.getBytes());
                }
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * Unlike the other sub-records, the int heap type comes before the id here.
         */
        public void writeHeapInfo(int heapType, ByteArrayKey id) {
            try {
                getBuffer(BinaryLogWriter.this).write(254);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), heapType);
                getBuffer(BinaryLogWriter.this).write(id.getBytes());
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * Copies only the first typeSize * idSize bytes of index, not the whole array; with
         * typeSize 3 and idSize 8 that is 24 bytes, and an idSize of 0 copies nothing. An index
         * shorter than that makes ByteArrayOutputStream.write throw IndexOutOfBoundsException,
         * which is wrapped like the other failures. By then the earlier fields are already in the
         * buffer.
         */
        public void writePrimArrayDump(ByteArrayKey arrayId, int stackSerialNum, int typeSize, ByteArrayKey elementTypeId, byte[] index) {
            try {
                getBuffer(BinaryLogWriter.this).write(34);
                getBuffer(BinaryLogWriter.this).write(arrayId.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), stackSerialNum);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), typeSize);
                getBuffer(BinaryLogWriter.this).write(elementTypeId.getBytes());
                getBuffer(BinaryLogWriter.this).write(index, 0, typeSize * getIdSize(BinaryLogWriter.this));
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        public void writeRootTag(ByteArrayKey id, int stackSerialNum, int methodIndex) {
            try {
                getBuffer(BinaryLogWriter.this).write(8);
                getBuffer(BinaryLogWriter.this).write(id.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), stackSerialNum);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), methodIndex);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * Writes a primitive array record through unchanged: tag, id, stack serial number, element
         * count, element type, then the elements.
         */
        public void writeUnknownRecord(int tag, ByteArrayKey id, int stackSerialNum, int count, int type, byte[] data) {
            // count and data are written independently: data is copied in full whatever count
            // says, and type is written as one byte, its low eight bits.
            try {
                getBuffer(BinaryLogWriter.this).write(tag);
                getBuffer(BinaryLogWriter.this).write(id.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), stackSerialNum);
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), count);
                getBuffer(BinaryLogWriter.this).write(type);
                getBuffer(BinaryLogWriter.this).write(data);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        public void writeRootStackTrace(int index, ByteArrayKey id, int stackSerialNum, int junk, int size, byte[] pad) {
            throw null;
        }

        public void writeSingleRoot(ByteArrayKey id, int size) {
            try {
                getBuffer(BinaryLogWriter.this).write(6);
                getBuffer(BinaryLogWriter.this).write(id.getBytes());
                DataWriter.writeInt(getBuffer(BinaryLogWriter.this), size);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /**
         * The header order is tag, stored time, then the buffered byte count, so size() is read
         * before the buffer is written and reset. The reset lets the next sub-record start empty.
         * If a write throws before the reset, the buffered bytes stay in the buffer.
         */
        public void endSubRecord() {
            try {
                // The tag goes through write(int), so only its low eight bits form the header's
                // tag byte.
                BinaryLogWriter.this.out.write(this.tag);
                DataWriter.writeInt(getOutput(BinaryLogWriter.this), this.time);
                DataWriter.writeInt(getOutput(BinaryLogWriter.this), getBuffer(BinaryLogWriter.this).size());
                BinaryLogWriter.this.out.write(getBuffer(BinaryLogWriter.this).toByteArray());
                getBuffer(BinaryLogWriter.this).reset();
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
    }

    /**
     * RecordWriter reaches the enclosing writer's state through static accessors such as this one,
     * getBuffer and getOutput.
     */
    public static int getIdSize(BinaryLogWriter writer) {
        return writer.idSize;
    }

    /**
     * Writes only the first length bytes of data, so data may be longer than the record. The same
     * int cast of length is used for both the header and the byte count, so the two always agree.
     */
    public void writeRecord(int recordType, int time, long length, byte[] data) {
        try {
            this.out.write(recordType);
            DataWriter.writeInt(this.out, time);
            DataWriter.writeInt(this.out, (int) length);
            this.out.write(data, 0, (int) length);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static ByteArrayOutputStream getBuffer(BinaryLogWriter writer) {
        return writer.buffer;
    }

    public static OutputStream getOutput(BinaryLogWriter writer) {
        return writer.out;
    }

    /**
     * Layout is tag 2, time, length, class serial number, class object id, stack serial
     * number, then class name id.
     */
    public void writeLoadClass(int classSerialNum, ByteArrayKey classObjId, int stackSerialNum, ByteArrayKey classNameId, int time, long length) {
        try {
            this.out.write(2);
            DataWriter.writeInt(this.out, time);
            DataWriter.writeInt(this.out, (int) length);
            DataWriter.writeInt(this.out, classSerialNum);
            this.out.write(classObjId.getBytes());
            DataWriter.writeInt(this.out, stackSerialNum);
            this.out.write(classNameId.getBytes());
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

}
