/*
 * Reads the url and title extras in onCreate, drives the progress bar from the chrome client, and
 * uses the title bar's back hook to walk the web history. The web view is torn down in onDestroy.
 */
package com.welvilia.ixdatra.user.js

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.picker.TitleBarActivity
import app.user.binding.ActivityCommonWebBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * A plain web page under the title bar, with a progress bar while it loads. Back steps through
 * the page's history before closing. Opened by [jumpWeb] with the "url" and "title" extras.
 */
open class BaseCommonWebActivity : TitleBarActivity() {
    lateinit var binding: ActivityCommonWebBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            // An empty or missing title keeps the title bar's own text.
            setTitle(title)
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link taps inside this web view instead of handing them to a
        // browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progress.progress = newProgress
                // The bar stays visible below 100 and hides on completion; a later load shows it
                // again from its first progress.
                binding.progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        binding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun onActivityBack(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
        // Both paths report back as handled.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    companion object {
        @JvmStatic
        fun jumpWeb(url: String, title: String = "") {
            ARouter.getInstance().build("/user/CommonWebActivity")
                .withString("url", url)
                .withString("title", title)
                .navigation()
        }
    }
}
