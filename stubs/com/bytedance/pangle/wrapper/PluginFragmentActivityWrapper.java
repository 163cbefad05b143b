// Stand-in for the Pangle plugin wrapper the reward SDK hands out in place of the host activity.
package com.bytedance.pangle.wrapper;

import android.app.Activity;
import android.content.ContextWrapper;

public class PluginFragmentActivityWrapper extends ContextWrapper {
    private final Activity originActivity;

    public PluginFragmentActivityWrapper(Activity originActivity) {
        super(originActivity);
        this.originActivity = originActivity;
    }

    public Activity getOriginActivity() {
        return originActivity;
    }
}
