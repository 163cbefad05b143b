/*
 * Subclasses PermissionSettingItem unchanged; @JvmOverloads gives Java callers and XML inflation
 * the shorter constructors with defaults filled in.
 */
package com.ixrarix.dj.zhuzhu.mine.widget

import android.content.Context
import android.util.AttributeSet
import app.core.ui.mine.widget.PermissionSettingItem
import kotlin.jvm.JvmOverloads

class MjPermissionSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PermissionSettingItem(context, attrs, defStyleAttr)
