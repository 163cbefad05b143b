/*
 * Wraps one shared Gson instance; Gson is thread-safe, so both methods may be called from any
 * thread.
 */
package common.util

import com.google.gson.Gson

/**
 * JSON through Gson. [fromJson] gives null for null, empty or malformed text.
 */
object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            // The failure reaches only the log, so callers cannot tell malformed text from empty
            // input.
            e.printStackTrace()
            null
        }
    }
}
