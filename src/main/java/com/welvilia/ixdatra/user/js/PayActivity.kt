/*
 * Opens a web page with the same extras and layout as WebActivity, but under its own route, and
 * tells the rest of the app when the page closes. Closing posts UpdatePayInfoEvent after the
 * activity finishes, so subscribers can refresh payment state. It also forwards onPause to the web
 * view, which the parent does not do.
 */
package com.welvilia.ixdatra.user.js

import com.alibaba.android.arouter.launcher.ARouter
import com.welvilia.ixdatra.user.event.UpdatePayInfoEvent
import lib.core.common.event.EventBusUtil

open class PayActivity : WebActivity() {

    companion object {

        fun jumpPay(
            url: String, title: String = "",
            isHideTitle: Boolean = false,
            isFullScreen: Boolean = false,
            darkStatusBar: Boolean = true
        ) {
            // The route differs from jumpWeb's, but the extra keys must still match the @Autowired
            // names declared in WebActivity.
            ARouter.getInstance().build("/user/PayActivity")
                .withString("title", title)
                .withString("url", url)
                .withBoolean("isHideTitle", isHideTitle)
                .withBoolean("isFullScreen", isFullScreen)
                .withBoolean("darkStatusBar", darkStatusBar)
                .navigation()
        }
    }

    override fun finish() {
        super.finish()
        // Runs on every finish call, including the one from onActivityBack once the web history is
        // used up.
        EventBusUtil.post(UpdatePayInfoEvent())
    }

    override fun showLoading() {
        binding.webView.showLoading()
    }

    override fun hideLoading() {
        binding.webView.hideLoading()
    }

    override fun showError() {
        binding.webView.showError()
    }

    override fun onActivityBack(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
