/*
 * Sets a RecyclerView up as a linear list, a grid or a staggered grid, scrolling vertically or
 * horizontally. Each public setup method fixes the orientation and hands off to one of three
 * appliers: applyGridWithDecoration, applyLinearLayout or applyStaggeredGrid. Every applier first
 * calls prepareLayout when the view is a RecyclerViewX, then installs the layout manager, enables
 * the scrollbar along the scroll axis and sets a new DefaultItemAnimator. A decoration is added
 * next to any already on the view; none are removed.
 */
package ui.recycler;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.commonx.uix.recyclerview.RecyclerViewX;

/**
 * Utility class that handles RecyclerView layout configuration.
 */
public class RecyclerLayouts {

    private static void applyGrid(RecyclerView rv, GridLayoutManager gridLayoutManager, int orientation, int spanCount) {
        applyGridWithDecoration(rv, gridLayoutManager, orientation, spanCount, null);
    }

    /**
     * spanCount is read only when gridLayoutManager is null. A supplied manager keeps its own span
     * count, so passing a 2-span manager with spanCount 4 still gives 2 columns.
     */
    private static void applyGridWithDecoration(RecyclerView rv, GridLayoutManager gridLayoutManager, int orientation, int spanCount, RecyclerView.ItemDecoration decoration) {
        if (rv instanceof RecyclerViewX) {
            RecyclerViewX rvx = (RecyclerViewX)rv;
            rvx.prepareLayout();
        }

        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(rv.getContext(), spanCount);
        }
        gridLayoutManager.setOrientation(orientation);
        rv.setLayoutManager(gridLayoutManager);

        // Only the scrollbar on the scroll axis is switched on; the other axis's setting is left
        // unchanged.
        if (orientation == RecyclerView.HORIZONTAL) {
            rv.setHorizontalScrollBarEnabled(true);
        } else {
            rv.setVerticalScrollBarEnabled(true);
        }

        // A fresh animator on each call replaces whatever animator the view had.
        rv.setItemAnimator(new DefaultItemAnimator());
        if (decoration != null) {
            rv.addItemDecoration(decoration);
        }
    }

    public static void setupVerticalGrid(RecyclerView rv, int spanCount) {
        applyGrid(rv, null, RecyclerView.VERTICAL, spanCount);
    }

    public static void setupHorizontalGrid(RecyclerView rv, int spanCount) {
        applyGrid(rv, null, RecyclerView.HORIZONTAL, spanCount);
    }

    public static void setupVerticalList(RecyclerView rv, int spacing) {
        applyLinearList(rv, spacing, RecyclerView.VERTICAL);
    }

    public static void setupVerticalStaggeredGrid(RecyclerView rv, int spanCount) {
        applyStaggeredGrid(rv, RecyclerView.VERTICAL, spanCount);
    }

    public static void setupHorizontalList(RecyclerView rv, int spacing) {
        applyLinearList(rv, spacing, RecyclerView.HORIZONTAL);
    }

    public static void setupHorizontalListWithSpacing(RecyclerView rv, int leftSpacing, int rightSpacing) {
        ListSpacingDecoration decoration = null;
        // Either spacing being nonzero makes a decoration.
        if (leftSpacing != 0 || rightSpacing != 0) {
            decoration = new ListSpacingDecoration(rv.getContext(), RecyclerView.HORIZONTAL, rightSpacing, leftSpacing);
        }
        applyLinearLayout(rv, RecyclerView.HORIZONTAL, decoration);
    }

    /**
     * A spacing of 0 skips the decoration, giving a bare linear layout with no gaps added here.
     */
    private static void applyLinearList(RecyclerView rv, int spacing, int orientation) {
        ListSpacingDecoration decoration = null;
        if (spacing != 0) {
            decoration = new ListSpacingDecoration(rv.getContext(), orientation, spacing);
        }
        applyLinearLayout(rv, orientation, decoration);
    }

    /**
     * Public so callers can pass their own decoration, or null for none. A new LinearLayoutManager
     * is built on each call and replaces any previous manager.
     */
    public static void applyLinearLayout(RecyclerView rv, int orientation, RecyclerView.ItemDecoration decoration) {
        if (rv instanceof RecyclerViewX) {
            RecyclerViewX rvx = (RecyclerViewX)rv;
            rvx.prepareLayout();
        }

        Context context = rv.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        linearLayoutManager.setOrientation(orientation);
        rv.setLayoutManager(linearLayoutManager);

        if (orientation == RecyclerView.HORIZONTAL) {
            rv.setHorizontalScrollBarEnabled(true);
        } else {
            rv.setVerticalScrollBarEnabled(true);
        }

        rv.setItemAnimator(new DefaultItemAnimator());
        if (decoration != null) {
            rv.addItemDecoration(decoration);
        }
    }

    public static void setupHorizontalStaggeredGrid(RecyclerView rv, int spanCount) {
        applyStaggeredGrid(rv, RecyclerView.HORIZONTAL, spanCount);
    }

    /**
     * Unlike the grid and list paths, no decoration is ever added here.
     */
    private static void applyStaggeredGrid(RecyclerView rv, int orientation, int spanCount) {
        if (rv instanceof RecyclerViewX) {
            RecyclerViewX rvx = (RecyclerViewX)rv;
            rvx.prepareLayout();
        }
        // The StaggeredGridLayoutManager constructor takes span count first, then orientation.
        rv.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
        if (orientation == RecyclerView.HORIZONTAL) {
            rv.setHorizontalScrollBarEnabled(true);
        } else {
            rv.setVerticalScrollBarEnabled(true);
        }
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * layoutManager may be null, in which case a new manager with spanCount spans is created.
     */
    public static void setupVerticalGridWithDecoration(RecyclerView rv, GridLayoutManager layoutManager, int spanCount, RecyclerView.ItemDecoration decoration) {
        applyGridWithDecoration(rv, layoutManager, RecyclerView.VERTICAL, spanCount, decoration);
    }

    public static void setupHorizontalGridWithDecoration(RecyclerView rv, GridLayoutManager layoutManager, int spanCount, RecyclerView.ItemDecoration decoration) {
        applyGridWithDecoration(rv, layoutManager, RecyclerView.HORIZONTAL, spanCount, decoration);
    }

    /**
     * spanCount only takes effect when layoutManager is null.
     */
    public static void setupVerticalGridWithManager(RecyclerView rv, GridLayoutManager layoutManager, int spanCount) {
        applyGrid(rv, layoutManager, RecyclerView.VERTICAL, spanCount);
    }

    public static void setupHorizontalGridWithManager(RecyclerView rv, GridLayoutManager layoutManager, int spanCount) {
        applyGrid(rv, layoutManager, RecyclerView.HORIZONTAL, spanCount);
    }
}
