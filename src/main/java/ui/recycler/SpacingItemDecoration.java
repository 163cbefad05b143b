/*
 * Adds a fixed gap on both sides of each child along the given axis, doubling the leading gap for
 * adapter position 0 when includeEdge is true. Example: vertical, spacing 8, includeEdge true
 * gives the first item top 16, bottom 8; later items get 8 and 8. Other orientation values leave
 * the offsets untouched.
 */
package ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int spacing;
    private boolean includeEdge;

    public SpacingItemDecoration(int orientation, int spacing, boolean includeEdge) {
        this.orientation = orientation;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position yields -1, which is not 0, so it gets the normal gap.
        int position = parent.getChildAdapterPosition(view);
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = spacing;
            outRect.top = includeEdge && position == 0? spacing * 2 : spacing;
        } else if (orientation == RecyclerView.HORIZONTAL){
            outRect.left = includeEdge && position == 0? spacing * 2 : spacing;
            outRect.right = spacing;
        }
    }
}
