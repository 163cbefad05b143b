/*
 * Subclasses AdSwitchSettingItem with no added behaviour; @JvmOverloads emits the one-, two- and
 * three-argument constructors layout inflation needs.
 */
package com.ixrarix.dj.zhuzhu.mine.widget

import android.content.Context
import android.util.AttributeSet
import app.core.ui.mine.widget.AdSwitchSettingItem
import kotlin.jvm.JvmOverloads

class MjAdSwitchSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdSwitchSettingItem(context, attrs, defStyleAttr)
