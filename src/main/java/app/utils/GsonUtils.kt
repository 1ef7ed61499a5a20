/*
 * JSON helpers: toJson2 disables HTML escaping so characters such as < and = stay literal,
 * fromJson2 uses a default Gson, and equalsBean compares with null-safe equals.
 */
package app.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oplus.olc.uploader.base.BaseBean

/**
 * Gson操作工具类
 */
object GsonUtils {
    /**
     * 将对象数据转换为Json
     */
    fun toJson2(obj: Any): String {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        return gson.toJson(obj)
    }

    fun <T> fromJson2(jsonStr: String, cls: Class<T>): T {
        val gson = Gson()
        return gson.fromJson(jsonStr, cls)
    }

    fun <T : BaseBean> equalsBean(o1: T?, o2: T?): Boolean {
        return o1 == o2
    }
}
