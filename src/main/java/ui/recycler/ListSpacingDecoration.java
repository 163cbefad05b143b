package ui.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;

/**
 * Spacing of a linear list, given in dp: every item gets leftSpacing before it and rightSpacing
 * after it along the list's orientation (top and bottom for a vertical list).
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int leftSpacing;
    private final int rightSpacing;

    /** spacing dp after every item. */
    public ListSpacingDecoration(Context context, int orientation, int spacing) {
        this(context, orientation, spacing, 0);
    }

    public ListSpacingDecoration(Context context, int orientation, int rightSpacing, int leftSpacing) {
        this.orientation = orientation;
        this.leftSpacing = DisplayUtils.dp2px(context, leftSpacing);
        this.rightSpacing = DisplayUtils.dp2px(context, rightSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = leftSpacing;
            outRect.right = rightSpacing;
        } else {
            outRect.top = leftSpacing;
            outRect.bottom = rightSpacing;
        }
    }
}
