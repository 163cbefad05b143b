/*
 * Shows a single URL in a web view inside a title-bar screen, set up entirely by intent extras
 * that jumpWeb writes and ARouter injects into the annotated fields. onCreate must inject before
 * it reads those fields, then sets the title, decides whether the title bar shows, and either
 * loads the page or shows the error state. Back presses walk the web history before closing, and
 * lifecycle calls are forwarded to the web view.
 */
package com.welvilia.ixdatra.user.js

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import app.picker.TitleBarActivity
import app.user.binding.ActivityWebBinding

open class WebActivity : TitleBarActivity(), JsLoading {
    lateinit var binding: ActivityWebBinding

    //url
    @JvmField
    @Autowired(name = "url")
    var url: String = ""

    //标题
    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    //是否隐藏标题栏
    @JvmField
    @Autowired(name = "isHideTitle")
    var isHideTitle: Boolean = false

    //是否全屏
    @JvmField
    @Autowired(name = "isFullScreen")
    var isFullScreen: Boolean = false

    //是否深色状态栏
    @JvmField
    @Autowired(name = "darkStatusBar")
    var darkStatusBar: Boolean = true

    override fun isFitsSystemWindows(): Boolean {
        // Full-screen mode turns off fitting system windows, so the content draws under the status
        // bar.
        return !isFullScreen
    }

    override fun isDarkStatusBar(): Boolean {
        return darkStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields from the extras (WebActivity$$ARouter$$Autowired).
        ARouter.getInstance().inject(this)
        // Must come after inject, because the steps below read the injected fields; binding is
        // lateinit, so any override that touches it throws if called before this line.
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        if (isHideTitle) {
            hideTitleBar()
            binding.webView.errorBackBtn(true)
        }
        // An empty url never reaches loadUrl; the error state is shown instead.
        if (url.isNullOrEmpty()) {
            showError()
        } else {
            binding.webView.loadUrl(url)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The back key is consumed on both down and up, and onBackPressed runs only on ACTION_UP,
        // so one press acts once.
        event?.let {
            if (it.keyCode == KeyEvent.KEYCODE_BACK) {
                if (it.action == KeyEvent.ACTION_UP) {
                    onBackPressed()
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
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

    /**
     * Always reports the back as handled: with two pages in history, the first back returns to the
     * previous page and the second finishes the activity.
     */
    override fun onActivityBack(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
        return true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.onDestroy()
    }

    companion object {
        fun jumpWeb(
            url: String, title: String = "",
            isHideTitle: Boolean = false,
            isFullScreen: Boolean = false,
            darkStatusBar: Boolean = true
        ) {
            ARouter.getInstance().build("/user/WebActivity")
                .withString("title", title)
                .withString("url", url)
                .withBoolean("isHideTitle", isHideTitle)
                .withBoolean("isFullScreen", isFullScreen)
                .withBoolean("darkStatusBar", darkStatusBar)
                .navigation()
        }
    }
}
