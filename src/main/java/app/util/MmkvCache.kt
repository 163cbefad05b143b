/*
 * Wraps one MMKV key-value store, opened in multi-process mode, behind typed getters and setters.
 * Primitives, strings and byte arrays are stored natively and anything else as a JSON string.
 * Every accessor goes through requireMmkv, which reopens the default store if the held instance
 * was cleared. Lists are kept either as JSON arrays or as '#'-joined strings, so each must be read
 * back with its matching getter.
 */
package app.util

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import request.core.AppContextHolder
import common.util.JsonUtils

object MmkvCache {
    private var mmkv: MMKV?

    init {
        // MMKV must be initialized before defaultMMKV can open a store. An empty root directory
        // means this process has not initialized it yet, so it is done here with the application
        // context.
        if (MMKV.getRootDir().isNullOrEmpty()) {
            MMKV.initialize(AppContextHolder.getContext())
        }
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "")
    }

    /** The cache itself, for callers that reach it as `MmkvCache.instance`. */
    @get:JvmName("instanceRef")
    val instance: MmkvCache
        get() = this

    /** The cache itself, for callers that reach it as `MmkvCache.getInstance()`. */
    @JvmStatic
    fun getInstance(): MmkvCache = this

    /**
     * Reopens the default store after setMmkv(null) has cleared it. orNewItem turns the nullable
     * property into a non-null MMKV, which a smart cast cannot do for a mutable property.
     */
    private fun requireMmkv(): MMKV {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "")
        }
        return mmkv.orNewItem()
    }

    fun clear() {
        requireMmkv().clearAll()
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = requireMmkv().decodeBool(key, default)

    fun getDouble(key: String, default: Double = 0.0): Double = requireMmkv().decodeDouble(key, default)

    fun getFloat(key: String, default: Float = 0.0f): Float = requireMmkv().decodeFloat(key, default)

    /**
     * The missing-key default here is -1, unlike the zero defaults of the other numeric getters.
     */
    fun getInt(key: String, default: Int = -1): Int = requireMmkv().decodeInt(key, default)

    fun <T> getList(key: String, clazz: Class<T>): ArrayList<T> {
        val json = getString(key)
        // An absent or empty string gives an empty list. Otherwise the JSON array is read as
        // JsonObject elements and each one is converted to clazz, and any parse failure also
        // yields an empty list.
        return if (json.isEmpty()) ArrayList() else try {
            val parseList = Gson()
                .fromJson<ArrayList<JsonObject>>(json, object : TypeToken<ArrayList<JsonObject>>() {}.type)
            val list = ArrayList<T>()
            for (item in parseList) {
                list.add(Gson().fromJson(item, clazz))
            }
            list
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun getLong(key: String, default: Long = 0): Long = requireMmkv().decodeLong(key, default)

    fun getMmkv(): MMKV? = mmkv

    fun <T : Parcelable> getParcelable(name: String, clazz: Class<T>): T? = requireMmkv().decodeParcelable(name, clazz)

    fun <T> getObject(name: String, clazz: Class<T>): T? {
        return try {
            if (getString(name).isNotEmpty()) {
                return JsonUtils.fromJson(getString(name), clazz)
            } else null
        } catch (e: Exception) {
            return null
        }
    }

    fun getString(key: String, default: String = ""): String = requireMmkv().decodeString(key, default) ?: ""

    fun getStringList(key: String): ArrayList<String> {
        val result = getString(key, "")

        val list = ArrayList<String>()
        if (!TextUtils.isEmpty(result)) {
            // Splits on '#', the separator putStringList writes, so "a#b" reads back as ["a", "b"]
            // and an element that itself contains '#' comes back as several.
            list.addAll(result.split("#"))
        }
        return list
    }

    /**
     * 按类型写入，其他类型转为JSON保存。
     */
    fun put(key: String, obj: Any?) {
        if (obj is String) {
            requireMmkv().encode(key, obj)
        } else if (obj is Float) {
            requireMmkv().encode(key, obj)
        } else if (obj is Boolean) {
            requireMmkv().encode(key, obj)
        } else if (obj is Int) {
            requireMmkv().encode(key, obj)
        } else if (obj is Long) {
            requireMmkv().encode(key, obj)
        } else if (obj is Double) {
            requireMmkv().encode(key, obj)
        } else if (obj is ByteArray) {
            requireMmkv().encode(key, obj)
        } else {
            // Any other type, and null, goes to putObject, which ignores null. So put(key, null)
            // leaves the stored value unchanged, while other objects are written as their JSON
            // string.
            putObject(key, obj)
        }
    }

    fun <T> putList(name: String, data: ArrayList<T>) {
        put(name, JsonUtils.toJson(data))
    }

    fun <T> putStringList(name: String, data: ArrayList<T>) {
        val stringBuffer = StringBuffer()
        if (data.size > 0) {
            for (s in data) {
                stringBuffer.append(s).append("#")
            }
            // Drops the trailing separator, so ["a", "b"] becomes "a#b", and an empty list stores
            // an empty string.
            stringBuffer.deleteCharAt(stringBuffer.length - 1)
        }
        put(name, stringBuffer.toString())
    }

    fun <T : Parcelable> putParcelable(key: String, obj: T?) {
        if (obj == null) return
        requireMmkv().encode(key, obj)
    }

    fun <T> putObject(key: String, obj: T?) {
        if (obj != null) {
            put(key, JsonUtils.toJson(obj))
        }
    }

    fun remove(key: String) {
        requireMmkv().removeValueForKey(key)
    }

    fun setMmkv(mmkv: MMKV?) {
        this.mmkv = mmkv
    }
}
