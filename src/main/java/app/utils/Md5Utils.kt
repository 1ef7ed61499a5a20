/*
 * Computes MD5 digests as lowercase hex, which AesUtils uses to derive key material. toHex writes
 * the high nibble and then the low nibble of each byte; md5 returns "" when MD5 is unavailable.
 */
package app.utils

import app.log3.LogKit
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Md5工具类
 */
object Md5Utils {
    private fun toHex(buf: ByteArray): String {
        val sb = StringBuffer("")
        var i = 0
        val len = buf.size
        while (i < len) {
            // ushr followed by the mask gives 0..15 even for negative bytes; for example, byte
            // 0xAF (-81) gives 10, then 15, which become "af".
            var halfByte = (buf[i].toInt() ushr 4) and 0x0F
            var twoHalf = 0
            // The do-while body runs twice, first for the high nibble and then for the low nibble.
            do {
                if (halfByte in 0..9) {
                    sb.append(('0'.code + halfByte).toChar())
                } else {
                    sb.append(('a'.code + halfByte - 10).toChar())
                }
                halfByte = buf[i].toInt() and 0x0F
            } while (twoHalf++ < 1)
            i++
        }
        return sb.toString()
    }

    /**
     * 基于Md5算法生成摘要
     */
    fun md5(buf: ByteArray): String {
        try {
            val alga = MessageDigest.getInstance("MD5")
            alga.update(buf)
            val digesta = alga.digest()
            return toHex(digesta)
        } catch (e:NoSuchAlgorithmException) {
            LogKit.error("LogMd5Utils", "getMD5 error ${e.message}")
        }
        return ""
    }

}
