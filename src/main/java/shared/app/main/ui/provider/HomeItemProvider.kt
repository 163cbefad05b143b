/*
 * Works with any RecyclerView whose adapter is a SelectableAdapter; with any other adapter it adds
 * no spacing.
 */
package shared.app.main.ui.provider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils
import ui.recycler.SelectableAdapter

/**
 * Spacing of the home feed's two-column grid. Header and footer views span the row and get none;
 * the videos are counted from the first one after the headers, so the grid lines up however many
 * headers the list has.
 */
class HomeItemProvider : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? SelectableAdapter<*, *> ?: return
        val position = parent.getChildAdapterPosition(view)
        val index = position - adapter.headerViewCount
        // Skips views being removed (NO_POSITION), headers (index below 0) and the footer (index
        // at or past dataCount).
        if (position == RecyclerView.NO_POSITION || index < 0 || index >= adapter.dataCount) return
        val context = parent.context
        // Only the first row gets top space. With one header, adapter positions 1 and 2 are
        // indexes 0 and 1 and get 14dp; position 3, index 2, gets none.
        outRect.top = if (index < 2) DisplayUtils.dp2px(context, 14f) else 0
        outRect.bottom = DisplayUtils.dp2px(context, 11f)
        // Even indexes form the left column, with 15dp at the screen edge and 4.5dp inside, so two
        // cells in a row leave a 9dp gap between them.
        if (index % 2 == 0) {
            outRect.left = DisplayUtils.dp2px(context, 15f)
            outRect.right = DisplayUtils.dp2px(context, 4.5f)
        } else {
            outRect.left = DisplayUtils.dp2px(context, 4.5f)
            outRect.right = DisplayUtils.dp2px(context, 15f)
        }
    }
}
