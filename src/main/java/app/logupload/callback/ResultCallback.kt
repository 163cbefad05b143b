/*
 * Async outcome: onSuccess with a value, or onFailed with a code and message.
 */
package app.logupload.callback

interface ResultCallback<T> {
    fun onSuccess(t: T)
    fun onFailed(code: Int, msg: String?)
}
