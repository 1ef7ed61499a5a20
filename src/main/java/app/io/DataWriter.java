package app.io;

import app.key.ByteArrayKey;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Big-endian writes of the HPROF primitives.
 */
public class DataWriter {

    /** The version string followed by its terminating zero byte. */
    public static void writeHeaderString(OutputStream out, String s) throws IOException {
        writeStringBytes(out, s);
        out.write(0);
    }

    /** One byte per char: HPROF strings arrive as their raw bytes, one char each. */
    public static void writeStringBytes(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    public static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v >>> 8);
        out.write(v);
    }

    public static void writeInt(OutputStream out, int v) throws IOException {
        writeShort(out, v >>> 16);
        writeShort(out, v);
    }

    public static void writeLong(OutputStream out, long v) throws IOException {
        writeInt(out, (int) (v >>> 32));
        writeInt(out, (int) v);
    }

    /** A field's name id, in the four bytes of an id (heap dumps of Android use idSize 4). */
    public static void writeSlot(OutputStream out, int slot) throws IOException {
        writeInt(out, slot);
    }

    /** A field value: raw bytes, or a boxed primitive in its own width. */
    public static void writeValue(OutputStream out, Object value) throws IOException {
        if (value instanceof ByteArrayKey) {
            out.write(((ByteArrayKey) value).getBytes());
        } else if (value instanceof byte[]) {
            out.write((byte[]) value);
        } else if (value instanceof Byte || value instanceof Boolean) {
            out.write(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : (Byte) value);
        } else if (value instanceof Short || value instanceof Character) {
            writeShort(out, value instanceof Short ? (Short) value : (Character) value);
        } else if (value instanceof Integer) {
            writeInt(out, (Integer) value);
        } else if (value instanceof Float) {
            writeInt(out, Float.floatToRawIntBits((Float) value));
        } else if (value instanceof Long) {
            writeLong(out, (Long) value);
        } else if (value instanceof Double) {
            writeLong(out, Double.doubleToRawLongBits((Double) value));
        }
    }

    public static void writePadding(OutputStream out, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            out.write(0);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
