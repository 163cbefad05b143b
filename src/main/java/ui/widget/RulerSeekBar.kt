/*
 * Seek bar that paints ruler ticks over its track after the normal drawing, spread evenly across
 * the width inside the horizontal padding.
 */
package ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar that draws [setRulerCount] evenly spaced tick marks across its track (none for 0).
 */
class RulerSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var rulerCount = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CCCCCC") }

    /**
     * Invalidates so the new count is drawn at once; zero or a negative count draws no ticks.
     */
    fun setRulerCount(count: Int) {
        rulerCount = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rulerCount <= 0) return
        val left = paddingLeft.toFloat()
        val width = (getWidth() - paddingLeft - paddingRight).toFloat()
        val cy = height / 2f
        // The range is inclusive, so count + 1 ticks are drawn with both ends included: count 4 on
        // a 200 px track puts them at 0, 50, 100, 150 and 200 px past the left padding.
        for (i in 0..rulerCount) {
            val x = left + width * i / rulerCount
            // Each tick is 2 px wide and 12 px tall, centred on the view's vertical middle.
            canvas.drawRect(x - 1f, cy - 6f, x + 1f, cy + 6f, paint)
        }
    }
}
