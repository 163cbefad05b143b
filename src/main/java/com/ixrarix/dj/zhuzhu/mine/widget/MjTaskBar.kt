/*
 * Subclasses TaskBarView with no changes; @JvmOverloads generates overloads so inflation can use
 * the two-argument constructor.
 */
package com.ixrarix.dj.zhuzhu.mine.widget

import android.content.Context
import android.util.AttributeSet
import ui.widget.TaskBarView
import kotlin.jvm.JvmOverloads

class MjTaskBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TaskBarView(context, attrs, defStyleAttr)
