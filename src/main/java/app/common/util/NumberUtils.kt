/*
 * Parses Int and Long values from text without throwing. The alias names all share parseInt or
 * toLongOr.
 */
package app.common.util

/**
 * Lenient number parsing: text that is null, empty or not a number gives the default.
 * Surrounding whitespace is ignored.
 */
object NumberUtils {

    @JvmStatic
    fun parseInt(text: String?, default: Int): Int = text?.trim()?.toIntOrNull() ?: default

    @JvmStatic
    fun parseIntOrDefault(text: String?, default: Int): Int = parseInt(text, default)

    @JvmStatic
    fun toIntOr(text: String?, default: Int): Int = parseInt(text, default)

    @JvmStatic
    fun toLongOr(text: String?, default: Long): Long = text?.trim()?.toLongOrNull() ?: default
}

/**
 * The extension forms default to 0 and 0L.
 */
fun String?.parseIntOrDefault(default: Int = 0): Int = NumberUtils.parseInt(this, default)

fun String?.toSafeLong(): Long = NumberUtils.toLongOr(this, 0L)
