/*
 * Subclasses TaskItemView unchanged, with @JvmOverloads generating the constructor overloads that
 * XML inflation calls.
 */
package com.ixrarix.dj.zhuzhu.mine.widget

import android.content.Context
import android.util.AttributeSet
import ui.widget.TaskItemView
import kotlin.jvm.JvmOverloads

class MjTaskItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TaskItemView(context, attrs, defStyleAttr)
