/*
 * Draws its box from a selector drawable and copies the checked flag into the selected flag, so
 * state lists keyed on either one match.
 */
package com.welvilia.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.welvilia.ixdatra.user.R

/**
 * The square agreement check box. Its selected state follows its checked state, so callers may
 * read either.
 */
class RectangleCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        setButtonDrawable(R.drawable.selector_rectangle_checkbox)
        // Picks up a checked state given in XML during construction.
        isSelected = isChecked
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Clicks reach here too, because a compound button's toggle goes through setChecked.
        isSelected = checked
    }
}
