package app.deviceid

import android.content.Context
import java.util.UUID

/**
 * Device ids: the DUID and GUID of this install, made once and kept in the preferences
 * "device_id".
 */
object AppInitializer {
    private const val PREFS = "device_id"

    @JvmStatic
    fun init(context: Context) {
        getDuid(context)
        getGuid(context)
    }

    @JvmStatic
    fun getDuid(context: Context): String? = getOrCreate(context, "duid")

    @JvmStatic
    fun getGuid(context: Context): String? = getOrCreate(context, "guid")

    @Synchronized
    private fun getOrCreate(context: Context, key: String): String {
        val sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return sp.getString(key, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            sp.edit().putString(key, it).apply()
        }
    }
}
