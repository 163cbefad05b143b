/*
 * Lays out menu views right-aligned in a row and reports taps with the tapped view and its current
 * position.
 */
package app.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * The title bar's menu: each view added to it becomes an entry, and a tap on an entry goes to
 * the selected listener.
 */
class OptionsMenu(context: Context) : LinearLayout(context) {

    /**
     * Null until set, so taps before then are ignored.
     */
    private var onSelected: ((MenuItem) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
    }

    fun setOnMenuSelectedListener(listener: (MenuItem) -> Unit) {
        onSelected = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The index is looked up at tap time, so it matches the position after later adds or
        // removals. This also replaces any click listener the child already had.
        child.setOnClickListener { onSelected?.invoke(MenuItem(it, indexOfChild(it))) }
    }
}
