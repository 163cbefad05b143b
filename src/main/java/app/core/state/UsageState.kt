/*
 * Mutable holder for four text fields; count and total start as "0".
 */
package app.core.state

class UsageState {
    var title: String = ""
    var count: String = "0"
    var duration: String = ""
    var total: String = "0"
}
