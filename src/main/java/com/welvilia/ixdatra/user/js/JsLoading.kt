/*
 * Declares the three state changes a loading host must handle; JsWebView hands them to an Activity
 * that implements this instead of using its own views.
 */
package com.welvilia.ixdatra.user.js

/**
 * What a web screen shows while its page loads: the loading view, the page, or the error view.
 * [JsWebView] calls it as the page starts, finishes or fails, and the page's script through the
 * bridge.
 */
interface JsLoading {
    fun showLoading()
    fun hideLoading()
    fun showError()
}
