/*
 * Trims spaces first, so " 1203 " reads as 1203, while "1.2.3" reads as 0.
 */
package base.util

object VersionUtils {

    /** The version text (digits only, e.g. "1203") as a number; 0 when it is not one. */
    @JvmStatic
    fun toNumber(version: String?): Long = version?.trim()?.toLongOrNull() ?: 0L
}
