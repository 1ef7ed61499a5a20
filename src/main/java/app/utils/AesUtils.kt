/*
 * Encrypts and decrypts strings with AES in GCM mode and returns the result as Base64 text.
 * encrypt draws a fresh 12-byte IV, derives a 256-bit key from that IV with PBKDF2, and emits one
 * IV-length byte, then the IV, then the ciphertext with its tag; decrypt reads the same layout
 * back and re-derives the key from the stored IV. Both methods return an empty string for null or
 * empty input and for each exception they catch, logging instead of throwing. secureRandom is the
 * only state shared between calls.
 */
package app.utils

import app.log3.LogKit
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES加解密工具类
 */
object AesUtils {
    // 初始化向量长度，单位为字节
    private const val IV_LENGTH = 12
    /**
     * One SecureRandom instance is reused to fill every IV.
     */
    private val secureRandom = SecureRandom()

    /**
     * 基于AES算法对数据做加密
     */
    fun encrypt(content: String?): String {
        // Null or empty input returns "" before any crypto work, so callers never get ciphertext
        // for an empty string.
        if (content.isNullOrEmpty()) {
            LogKit.warn("AESUtils", " aesEncrypt , ${"content"} is null/empty")
            return ""
        }
        var encryptedData = ""
        try {
            // 随机生成iv，iv长度为12字节
            val iv = generateIv()
            val cipher = Cipher.getInstance("AES_256/GCM/NoPadding")
            //使用iv去生成密码
            val aesKey = deriveKey(iv)
            if (aesKey == null) {
                LogKit.warn("AESUtils", " aesEncrypt , aesKey is null")
                return ""
            }

            // 128 is the GCM tag length in bits; doFinal appends this 16-byte tag to the
            // ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, iv))
            //执行加密
            val encryptedBytes = cipher.doFinal(content.toByteArray(StandardCharsets.UTF_8))

            // 将iv和加密后的数据合并为一个字节数组
            val combined = ByteBuffer.allocate(1 + iv.size + encryptedBytes.size)
            //将iv的长度放在combined的第一位
            combined.put(iv.size.toByte())
            //将iv和加密内容放在后面
            combined.put(iv).put(encryptedBytes)

            // For example, "hello" is 5 UTF-8 bytes, giving 21 bytes of ciphertext plus tag, a 1 +
            // 12 + 21 = 34 byte buffer, and 48 Base64 characters with no line breaks.
            return Base64Utils.encode(combined.array()).also { encryptedData = it }

        } catch (e: IllegalArgumentException) {
            LogKit.error("AESUtils", "aesDecrypt error ${e.message}")
        } catch (e: NoSuchAlgorithmException) {
            LogKit.error("AESUtils", " aesEncrypt error ${e.message}")
        } catch (e: NoSuchPaddingException) {
            LogKit.error("AESUtils", " aesEncrypt error ${e.message}")
        } catch (e: NegativeArraySizeException) {
            LogKit.error("AESUtils", " aesEncrypt error ${e.message}")
        } catch (e: InvalidAlgorithmParameterException) {
            LogKit.error("AESUtils", " aesEncrypt error ${e.message}")
        } catch (e: GeneralSecurityException) {
            LogKit.error("AESUtils", " aesEncrypt error ${e.message}")
        }
        // Reached only after a caught exception, so the value here is "".
        return encryptedData
    }

    /**
     * 基于AES算法对数据做解密
     */
    fun decrypt(encryptedData: String?): String {
        if (encryptedData.isNullOrEmpty()) {
            LogKit.warn("AESUtils", " aesEncrypt , ${"encryptedData"} is null/empty")
            return ""
        }

        var decryptedString = ""
        try {
            //被加密的数据中包含iv
            val encryptedBytes = Base64Utils.decode2(encryptedData)
            // Malformed Base64 makes decode2 throw IllegalArgumentException, which is caught below
            // and yields "".
            val combined = ByteBuffer.wrap(encryptedBytes)

            // 读取iv
            val ivSize = combined.get().toInt()
            val iv = ByteArray(ivSize).also { combined.get(it) }

            // 读取加密后的数据
            val encryptedContent = ByteArray(combined.remaining()).also { combined.get(it) }

            val cipher = Cipher.getInstance("AES_256/GCM/NoPadding")

            //根据iv派生秘钥
            val aesKey = deriveKey(iv)
            if (aesKey == null) {
                LogKit.warn("AESUtils", " aesEncrypt , aesKey is null")
                return ""
            }
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, iv))
            // doFinal checks the GCM tag; a wrong key, IV or altered data throws
            // AEADBadTagException, a GeneralSecurityException, so the result stays "".
            val decryptedBytes = cipher.doFinal(encryptedContent)
            decryptedString = String(decryptedBytes, StandardCharsets.UTF_8)

        } catch (e: IllegalArgumentException) {
            LogKit.error("AESUtils", "aesDecrypt error ${e.message}")
        } catch (e: NoSuchAlgorithmException) {
            LogKit.error("AESUtils", "aesDecrypt error ${e.message}")
        } catch (e: NoSuchPaddingException) {
            LogKit.error("AESUtils", "aesDecrypt error ${e.message}")
        } catch (e: InvalidKeyException) {
            LogKit.error("AESUtils", "aesDecrypt error ${e.message}")
        } catch (e: InvalidAlgorithmParameterException) {
            LogKit.error("AESUtils", "aesDecrypt error ${e.message}")
        } catch (e: NegativeArraySizeException) {
            LogKit.error("AESUtils", " aesDecrypt error ${e.message}")
        } catch (e: GeneralSecurityException) {
            LogKit.error("AESUtils", " aesDecrypt error ${e.message}")
        }
        // Holds the decoded text on success and "" after any caught exception.
        return decryptedString
    }

    /**
     * 生成初始化向量
     */
    private fun generateIv(): ByteArray {
        val iv = ByteArray(IV_LENGTH)
        secureRandom.nextBytes(iv)
        return iv
    }

    /**
     * 生成加密秘钥
     */
    private fun deriveKey(iv: ByteArray): ByteArray? {
        try {
            // The 32-character lowercase MD5 hex of the IV serves as the PBKDF2 password, and the
            // same hex prefixed with the algorithm name serves as the salt; 1000 iterations and a
            // 256-bit output give the 32-byte AES key.
            val ivHex = Md5Utils.md5(iv)
            val obfuscatedPassword = "PBKDF2WithHmacSHA256${ivHex}"
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            val spec = PBEKeySpec(ivHex.toCharArray(), obfuscatedPassword.toByteArray(), 1000, 256)
            return factory.generateSecret(spec).encoded
        } catch (e: NoSuchAlgorithmException) {
            LogKit.error("AESUtils", " getAesKey error ${e.message}")
        }
        // Null is returned only when PBKDF2WithHmacSHA256 is unavailable; both callers then return
        // "".
        return null
    }
}
