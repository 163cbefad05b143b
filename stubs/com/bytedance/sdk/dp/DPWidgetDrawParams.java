// Stand-in for the DP drama SDK's short-video feed parameters.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    /**
     * This stub's feed reads only listener, so the close, follow, channel and content settings
     * have no effect, unlike in the real feed.
     */
    boolean hideClose;
    View.OnClickListener closeListener;
    boolean hideFollow;
    int channelType;
    int contentType;
    boolean hideChannelName;
    IDPDrawListener listener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        this.hideClose = hide;
        this.closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        this.hideFollow = hide;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        this.channelType = type;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        this.contentType = type;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        this.hideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
