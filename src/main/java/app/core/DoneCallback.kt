/*
 * Declares a single-method functional interface, so a Kotlin lambda taking no arguments can be
 * passed wherever a completion callback is expected.
 */
package app.core

fun interface DoneCallback {
    fun onDone()
}
