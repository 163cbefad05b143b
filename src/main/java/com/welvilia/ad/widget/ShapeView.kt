/*
 * The shape keeps its corners in step with the height on every resize.
 */
package com.welvilia.ad.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button drawn on a rounded solid shape (corner radius half the height).
 */
open class ShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable().apply { setColor(0xFFFF5A5F.toInt()) }

    init {
        // An XML or style background wins, and the rounded shape is then never shown.
        if (background == null) background = shape
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a height of 40 px gives a 20 px radius, a full pill.
        shape.cornerRadius = h / 2f
    }
}
