/*
 * Item decoration that pads every item of a linear RecyclerView on both sides along its
 * orientation, with the dp sizes turned into pixels once, when it is built.
 */
package ui.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;

/**
 * Spacing of a linear list, given in dp: every item gets spacingBefore before it and spacingAfter
 * after it along the list's orientation (top and bottom for a vertical list).
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any value other than RecyclerView.HORIZONTAL is treated as vertical.
     */
    private final int orientation;
    private final int spacingBefore;
    private final int spacingAfter;

    /** spacing dp after every item. */
    public ListSpacingDecoration(Context context, int orientation, int spacing) {
        this(context, orientation, spacing, 0);
    }

    /**
     * Mind the argument order: spacingAfter comes before spacingBefore. With 8 and 4 dp, adjacent
     * items end up 12 dp apart (8 after one plus 4 before the next), and the list's edges also get
     * 4 dp before the first item and 8 dp after the last.
     */
    public ListSpacingDecoration(Context context, int orientation, int spacingAfter, int spacingBefore) {
        this.orientation = orientation;
        this.spacingBefore = DisplayUtils.dp2px(context, spacingBefore);
        this.spacingAfter = DisplayUtils.dp2px(context, spacingAfter);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spacingBefore;
            outRect.right = spacingAfter;
        } else {
            outRect.top = spacingBefore;
            outRect.bottom = spacingAfter;
        }
    }
}
