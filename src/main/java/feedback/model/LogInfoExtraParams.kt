/*
 * Holds extra log metadata mapped to JSON keys by Gson, with value equality over size, duration
 * and the private type, so two instances match only when all three are equal.
 */
package feedback.model

import com.google.gson.annotations.SerializedName

/**
 * 日志信息扩展参数
 *
 * @property size 大小
 */
class LogInfoExtraParams(
    @SerializedName("size")
    var size: Long = 0L,
    @SerializedName("duration")
    val duration: String? = "",
    @SerializedName("type")
    private val type: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogInfoExtraParams) return false

        if (size != other.size) return false
        if (duration != other.duration) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        // Kotlin's hashCode on a nullable value returns 0 for null, so null fields hash without
        // throwing.
        result = 31 * result + duration.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        "LogInfoExtraParams(mSize=$size, mDuration=$duration, mType=$type)"
}
