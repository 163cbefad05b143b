/*
 * Adds no behavior to JsWebView; the explicit constructors forward to super, filling in null
 * attributes and a zero default style.
 */
package com.ixrarix.dj.zhuzhu.user.js

import android.content.Context
import android.util.AttributeSet
import com.welvilia.ixdatra.user.js.JsWebView

class MjJsWebView : JsWebView {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )
}
