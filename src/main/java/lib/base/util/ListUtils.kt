/*
 * Size helpers that callers use instead of null checks; sizeOf is the same as getSize.
 */
package lib.base.util

/**
 * Null-safe collection sizes: a null collection has size 0.
 */
object ListUtils {

    @JvmStatic
    fun getSize(list: Collection<*>?): Int = list?.size ?: 0

    @JvmStatic
    fun sizeOf(list: Collection<*>?): Int = getSize(list)
}
