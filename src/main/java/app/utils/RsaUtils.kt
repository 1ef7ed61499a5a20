package app.utils

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA encryption of the device ids sent in the request headers.
 */
object RsaUtils {

    /** The X.509 public key given as base64. */
    fun getPublicKey(base64Key: String): PublicKey {
        val keySpec = X509EncodedKeySpec(Base64Utils.decode2(base64Key))
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    fun toBytes(content: String): ByteArray = content.toByteArray(Charsets.UTF_8)

    /** PKCS#1 RSA of the bytes, as base64. */
    fun encrypt(data: ByteArray, publicKey: PublicKey): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64Utils.encode(cipher.doFinal(data))
    }
}
