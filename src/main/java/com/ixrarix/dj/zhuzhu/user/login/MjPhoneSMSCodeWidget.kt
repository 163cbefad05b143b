/*
 * Adds no behavior to PhoneSmsView; the one- and two-argument constructors forward with null
 * attributes and a zero default style, so XML inflation works.
 */
package com.ixrarix.dj.zhuzhu.user.login

import android.content.Context
import android.util.AttributeSet
import app.login.ui.PhoneSmsView

class MjPhoneSMSCodeWidget : PhoneSmsView {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )
}
