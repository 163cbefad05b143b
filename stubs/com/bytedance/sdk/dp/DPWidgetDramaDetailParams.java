// Stand-in for the DP drama SDK's drama-player parameters.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDramaDetailParams {
    DPDrama drama;
    /**
     * This stub's drama screen reads only drama and listener, so the offsets and close settings
     * have no effect, unlike in the real player.
     */
    int bottomOffset;
    int scriptTipsTopMargin;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDramaListener listener;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    public DPWidgetDramaDetailParams bottomOffset(int offset) {
        this.bottomOffset = offset;
        return this;
    }

    public DPWidgetDramaDetailParams scriptTipsTopMargin(int margin) {
        this.scriptTipsTopMargin = margin;
        return this;
    }

    public DPWidgetDramaDetailParams hideClose(boolean hide, View.OnClickListener listener) {
        this.hideClose = hide;
        this.closeListener = listener;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
