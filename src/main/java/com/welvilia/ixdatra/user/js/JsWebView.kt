/*
 * Stacks a WebView, a centred spinner and a full-size white error panel in one FrameLayout, with
 * the error panel on top. A per-load failed flag links the client callbacks: onPageStarted clears
 * it, a main-frame error sets it, and onPageFinished hides loading only while it is still clear.
 * Every state change, from page events or the script bridge, goes through host(). An Activity that
 * implements JsLoading therefore takes them all over, and this view's own spinner and panel then
 * change only when that Activity calls back into them or when loadUrl and reload hide the panel.
 */
package com.welvilia.ixdatra.user.js

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.kit.util.MainThread
import com.welvilia.ixdatra.user.R

/**
 * A web view with a loading view and an error view over it. Page events go to the host screen
 * when it is a [JsLoading] (otherwise to this view): started shows loading, finished hides it,
 * a failed main frame shows the error. The page's script reaches the same three calls through
 * the bridge object `android` (showLoading / hideLoading / showError, plus close).
 */
open class JsWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Exposed to callers for settings and history; it is the bottom child, under the spinner and
     * the error panel.
     */
    val webView: WebView = WebView(context)
    private val loadingView = ProgressBar(context)
    private val errorView = LinearLayout(context)
    private val errorBack = ImageView(context)
    /**
     * True once the current load's main frame has failed; the next onPageStarted resets it and
     * onPageFinished reads it.
     */
    private var failed = false

    init {
        // Children are added bottom to top: web view, spinner, then error panel, which covers both
        // when visible.
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        errorView.orientation = LinearLayout.VERTICAL
        errorView.gravity = Gravity.CENTER
        // The opaque background hides the page and the spinner beneath while the error panel
        // shows.
        errorView.setBackgroundColor(resources.getColor(R.color.white))
        errorBack.setImageResource(R.mipmap.ic_back)
        errorBack.visibility = View.GONE
        // Finishes the screen only when this view's context is itself an Activity; otherwise the
        // tap does nothing.
        errorBack.setOnClickListener { (context as? Activity)?.finish() }
        errorView.addView(errorBack, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        errorView.addView(TextView(context).apply {
            text = "网络不给力，点击重试"
            setTextColor(resources.getColor(R.color.textColor_3))
            // Tapping the message hides the panel and reloads the page, which starts the loading
            // cycle again through onPageStarted.
            setOnClickListener { reload() }
        })
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Both overlays start hidden, so a view that has loaded nothing shows only the blank web
        // view.
        loadingView.visibility = View.GONE
        errorView.visibility = View.GONE
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The page's script calls these as window.android methods; only methods marked
        // @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(Bridge(), "android")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Cleared first, so a failure from the previous load cannot block this load's
                // hideLoading.
                failed = false
                host().showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // WebView still reports a finish after a failed load; skipping hideLoading then
                // leaves showError as the host's last call for that load.
                if (!failed) host().hideLoading()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures count, so a failed image or script leaves the page
                // showing; a null request is treated as the main frame.
                if (request == null || request.isForMainFrame) {
                    failed = true
                    host().showError()
                }
            }
        }
    }

    /**
     * An Activity that implements JsLoading receives every state change in place of this view; any
     * other context gets a new Self, which drives this view's own spinner and panel.
     */
    private fun host(): JsLoading = context as? JsLoading ?: Self()

    /**
     * Holds no state, so creating a new one on each host() call behaves the same as sharing one.
     */
    private inner class Self : JsLoading {
        override fun showLoading() = this@JsWebView.showLoading()
        override fun hideLoading() = this@JsWebView.hideLoading()
        override fun showError() = this@JsWebView.showError()
    }

    /** The script side of the page; calls arrive off the main thread. */
    inner class Bridge {
        /**
         * Each bridge call is handed to MainThread.post rather than changing views on the bridge's
         * own thread, then goes through host() like the page events.
         */
        @JavascriptInterface
        fun showLoading() = MainThread.post { host().showLoading() }

        @JavascriptInterface
        fun hideLoading() = MainThread.post { host().hideLoading() }

        @JavascriptInterface
        fun showError() = MainThread.post { host().showError() }

        /**
         * Lets the page end its screen; it does nothing unless the context is an Activity.
         */
        @JavascriptInterface
        fun close() = MainThread.post { (context as? Activity)?.finish() }
    }

    /**
     * Hides the error panel too, so the spinner never appears over a stale error.
     */
    fun showLoading() {
        errorView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * Hides the spinner as well; the panel stays up until loadUrl, reload or showLoading removes
     * it.
     */
    fun showError() {
        loadingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    /**
     * Reflects only this view's panel; with an Activity host it turns true only if that host calls
     * showError on this view.
     */
    fun isErrorShown(): Boolean = errorView.visibility == View.VISIBLE

    /** Shows a back button on the error view, for screens without a title bar. */
    fun errorBackBtn(show: Boolean) {
        errorBack.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Clears a previous error first, so the new page's loading state can be seen.
     */
    fun loadUrl(url: String) {
        errorView.visibility = View.GONE
        webView.loadUrl(url)
    }

    fun reload() {
        errorView.visibility = View.GONE
        webView.reload()
    }

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() = webView.goBack()

    /**
     * These forward the host's lifecycle to the WebView, which pauses and resumes its page
     * processing with the screen.
     */
    fun onResume() = webView.onResume()

    fun onPause() = webView.onPause()

    /**
     * Detaches the WebView before destroying it; after this the WebView must not be used, so this
     * call comes last, from the host's onDestroy.
     */
    fun onDestroy() {
        removeView(webView)
        webView.destroy()
    }
}
