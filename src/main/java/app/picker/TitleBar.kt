/*
 * Builds the bar in code as a white FrameLayout sized by the title_bar_height dimension: back
 * button on the left, title centred, menu on the right. The owning activity wires the public
 * backView and menu. This class only sets the text and swaps the title view.
 */
package app.picker

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.menu.OptionsMenu
import com.ixrarix.dj.zhuzhu.R

/**
 * The title bar of a [TitleBarActivity]: a back button on the left, the title (or a custom title
 * view in its place) in the middle and the options menu on the right.
 */
class TitleBar(context: Context) : FrameLayout(context) {

    val backView = ImageView(context)
    val titleView = TextView(context)
    val menu = OptionsMenu(context)
    private var customTitle: View? = null

    init {
        val height = resources.getDimensionPixelSize(R.dimen.title_bar_height)
        setBackgroundColor(Color.WHITE)
        backView.setImageResource(R.mipmap.ic_back)
        backView.scaleType = ImageView.ScaleType.CENTER
        // The back button is a square as tall as the bar, with its icon centred and unscaled.
        addView(backView, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextColor(Color.parseColor("#222222"))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.setSingleLine()
        titleView.ellipsize = TextUtils.TruncateAt.END
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(menu, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** Shows [view] in the title's place; null brings the plain title back. */
    fun setCustomTitle(view: View?) {
        // The earlier custom view is removed first, so at most one custom title is ever a child.
        customTitle?.let { removeView(it) }
        customTitle = view
        if (view != null) {
            val lp = view.layoutParams
            // The view's own width and height are kept when it has layout params. Without them it
            // is WRAP_CONTENT wide and MATCH_PARENT tall, and it is centred either way.
            addView(view, LayoutParams(lp?.width ?: LayoutParams.WRAP_CONTENT, lp?.height ?: LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }
        titleView.visibility = if (view == null) View.VISIBLE else View.GONE
    }
}
