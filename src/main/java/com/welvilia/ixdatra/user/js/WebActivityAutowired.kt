/*
 * Copies the launch intent's extras into a WebActivity's fields, using the same keys that jumpWeb
 * writes.
 */
package com.welvilia.ixdatra.user.js

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other object.
        val webActivity = o as WebActivity

        // A missing string extra becomes an empty string, which onCreate then treats as no title
        // or no url.
        webActivity.url = webActivity.intent.getStringExtra("url").orEmpty()

        webActivity.title = webActivity.intent.getStringExtra("title").orEmpty()

        // Absent boolean extras fall back to the field's current value, which is its declared
        // default.
        webActivity.isHideTitle =
            webActivity.intent.getBooleanExtra("isHideTitle", webActivity.isHideTitle)

        webActivity.isFullScreen =
            webActivity.intent.getBooleanExtra("isFullScreen", webActivity.isFullScreen)

        webActivity.darkStatusBar =
            webActivity.intent.getBooleanExtra("darkStatusBar", webActivity.darkStatusBar)
    }
}
