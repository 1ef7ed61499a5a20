/*
 * Decodes standard Base64 text to bytes; malformed input throws IllegalArgumentException.
 */
package app.util;

import android.annotation.SuppressLint;

import java.util.Base64;

public class Base64Utils {
    @SuppressLint("NewApi")
    public static byte[] decodeBase64(String base64) {
        return Base64.getDecoder().decode(base64);
    }
}
