/*
 * Turns a package's signing certificate into a printable SHA-256 fingerprint. Only the first entry
 * of the deprecated signatures array is hashed, and null stands both for a missing signature and
 * for a missing digest algorithm.
 */
package util;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {
    /**
     * Upper-case hex SHA-256 of the package's first signing certificate, or null when the package
     * info carries no signature.
     */
    @SuppressWarnings("deprecation")
    public static String sha256Signature(PackageInfo info) {
        Signature[] signatures = info != null ? info.signatures : null;
        if (signatures == null || signatures.length == 0 || signatures[0] == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking to 0..255 keeps every byte at two digits. Byte -1 prints as FF, not
                // FFFFFFFF, so the 32 digest bytes give 64 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
