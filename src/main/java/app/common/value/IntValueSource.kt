/*
 * Declares a contract for anything that can report a single integer value.
 */
package app.common.value

interface IntValueSource {
    fun getValue(): Int
}
