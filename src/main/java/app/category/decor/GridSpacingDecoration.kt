/*
 * Sets each item's margins in a two-column RecyclerView grid from its adapter position alone. It
 * converts dp values with the app-wide context on each call.
 */
package app.category.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import request.core.AppContextHolder
import app.util.DisplayUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    // Two-column grid: outer edges get 15dp, inner edges 4.5dp, the first row gets extra top space.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // During removal this can be RecyclerView.NO_POSITION (-1); -1 % 2 is -1, so such a view
        // takes the right-column branch.
        val position: Int = parent.getChildAdapterPosition(view)
        var left: Int
        var right: Int

        val bottom: Int = DisplayUtils.dp2px(AppContextHolder.AppContext.context, 11f)
        // Positions 0 and 1 make up the first row and get a 14dp top. Later rows get no top space
        // and are spaced only by the 11dp bottom of the row above.
        val top: Int = if (position == 0 || position == 1) {
            DisplayUtils.dp2px(AppContextHolder.AppContext.context, 14f)
        } else {
            0
        }
        // Even positions form the left column. Position 4 gets 15dp left and 4.5dp right, position
        // 5 the reverse, which leaves a 9dp gap between the two columns.
        val column = position % 2
        if (column == 0) {
            left = DisplayUtils.dp2px(AppContextHolder.AppContext.context, 15f)
            right = DisplayUtils.dp2px(AppContextHolder.AppContext.context, 4.5f)
        } else {
            left = DisplayUtils.dp2px(AppContextHolder.AppContext.context, 4.5f)
            right = DisplayUtils.dp2px(AppContextHolder.AppContext.context, 15f)
        }
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        outRect.top = top
    }
}
