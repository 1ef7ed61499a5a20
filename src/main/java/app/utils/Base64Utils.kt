/*
 * Thin wrappers over android.util.Base64 with NO_WRAP, so encoded text never contains line breaks.
 */
package app.utils

import android.util.Base64

/**
 * Base64工具类
 */
object Base64Utils {
    /**
     * 解码工具
     */
    fun decode2(data: String): ByteArray {
        return Base64.decode(data, Base64.NO_WRAP)
    }

    /**
     * 编码工具
     */
    fun encode(data: ByteArray): String{
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }
}
