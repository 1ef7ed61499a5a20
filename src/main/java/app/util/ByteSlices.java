/*
 * Cuts a frame laid out as one lead byte, a payload, a 4-byte checksum field, a tail of
 * caller-given length and a 4-byte trailer; each method copies its slice into a new array.
 */
package app.util;

public class ByteSlices {

    /**
     * Example with 20 bytes and tailLength 3: payload is indices 1 to 8, checksum 9 to 12, tail 13
     * to 15, trailer 16 to 19.
     */
    public static byte[] extractPayload(byte[] data, int tailLength) {
        byte[] result = new byte[(data.length - tailLength) - 9];
        ByteUtils.copyBytes(data, 1, result, 0, (data.length - tailLength) - 9);
        return result;
    }

    public static byte[] extractChecksum(byte[] data, int tailLength) {
        byte[] result = new byte[4];
        ByteUtils.copyBytes(data, (data.length - tailLength) - 8, result, 0, 4);
        return result;
    }

    public static byte[] extractTail(byte[] data, int lenNeeded) {
        byte[] result = new byte[lenNeeded];
        // The tail ends just before the trailer, so passing the same length as tailLength makes it
        // follow the checksum directly.
        ByteUtils.copyBytes(data, (data.length - lenNeeded) - 4, result, 0, lenNeeded);
        return result;
    }

    public static byte[] extractTrailer(byte[] data) {
        byte[] result = new byte[4];
        ByteUtils.copyBytes(data, data.length - 4, result, 0, 4);
        return result;
    }

    public static byte[] extractFirstByte(byte[] data) {
        return new byte[]{data[0]};
    }
}
