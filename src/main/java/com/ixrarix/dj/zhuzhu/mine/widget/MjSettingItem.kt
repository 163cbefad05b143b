/*
 * Open subclass of SettingItemView adding no behaviour; @JvmOverloads supplies constructors, and
 * other classes may extend it.
 */
package com.ixrarix.dj.zhuzhu.mine.widget

import android.content.Context
import android.util.AttributeSet
import ui.widget.SettingItemView
import kotlin.jvm.JvmOverloads

open class MjSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SettingItemView(context, attrs, defStyleAttr)
