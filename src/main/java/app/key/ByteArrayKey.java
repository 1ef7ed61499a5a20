/*
 * Holds a copy of a byte array as a key that compares and hashes by content.
 */
package app.key;

import java.util.Arrays;

public final class ByteArrayKey {
    public final byte[] bytes;

    public ByteArrayKey(byte[] source) {
        byte[] bytes = new byte[source.length];
        this.bytes = bytes;
        System.arraycopy(source, 0, bytes, 0, bytes.length);
    }

    /**
     * Returns the stored array itself, and equality and hash follow its current content, so it
     * must stay unchanged while it serves as a key.
     */
    public byte[] getBytes() {
        return this.bytes;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof ByteArrayKey)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteArrayKey) other).bytes);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    public String toString() {
        StringBuilder hexBuf = new StringBuilder();
        hexBuf.append("0x");
        for (byte value : this.bytes) {
            // The & 255 maps negative bytes to 0 to 255, and no padding is added: {1, (byte) 0xAB}
            // prints as "0x1ab".
            hexBuf.append(Integer.toHexString(value & 255));
        }
        return hexBuf.toString();
    }
}
