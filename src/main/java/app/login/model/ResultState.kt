/*
 * Plain status and message pair; status stays -1 until something assigns it.
 */
package app.login.model

class ResultState {
    var status: Int = -1
    var message: String = ""
}
