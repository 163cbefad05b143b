/*
 * brandOsName and brandOsVersion each run the same property scan separately; nothing is cached, so
 * every call reads the system properties again.
 */
package lib.app.common.util

import android.os.Build

/**
 * The device's OS: API level and the vendor ROM's name and version, read from the ROM's system
 * properties (plain Android when none of them is set).
 */
object DeviceInfo {

    /**
     * Order decides ties: when several properties are set, the earliest one in this list wins.
     */
    private val romProperties = arrayOf(
        "ro.miui.ui.version.name" to "miui",
        "ro.build.version.emui" to "emui",
        "ro.build.version.magic" to "magicos",
        "ro.build.version.opporom" to "coloros",
        "ro.vivo.os.version" to "funtouch",
        "ro.build.display.id.flyme" to "flyme"
    )

    @JvmStatic
    fun osLevel(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun level(): Int = osLevel()

    @JvmStatic
    fun brandOsName(): String = rom()?.first ?: "android"

    /**
     * Example: with only ro.build.version.emui set to "x", this gives "x" and brandOsName gives
     * "emui"; with none set, it falls back to the Android release.
     */
    @JvmStatic
    fun brandOsVersion(): String = rom()?.second ?: (Build.VERSION.RELEASE ?: "")

    /** The first ROM property that is set, as (ROM name, its value). */
    private fun rom(): Pair<String, String>? {
        for ((key, name) in romProperties) {
            val value = systemProperty(key)
            if (!value.isNullOrEmpty()) return name to value
        }
        return null
    }

    /**
     * SystemProperties is reached by reflection; any failure gives null, which counts as unset.
     */
    private fun systemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String
    } catch (e: Exception) {
        null
    }
}
