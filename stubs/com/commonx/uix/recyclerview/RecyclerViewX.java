// Stand-in for commonx uix's RecyclerViewX: a RecyclerView that is made ready before its layout
// manager is replaced.
package com.commonx.uix.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewX extends RecyclerView {
    public RecyclerViewX(Context context) {
        super(context);
    }

    public RecyclerViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Stops any scroll in progress, so the next layout manager starts from rest. */
    public void prepareLayout() {
        stopScroll();
    }
}
