// Stand-in for the Kuaishou content SDK's entry point. There is no Kuaishou player here: after
// init the load manager hands out plain tube pages (see KsTubePage).
package com.kwad.sdk.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static volatile boolean personalRecommend = true;

    private KsAdSDK() {
    }

    /** Called by the ad layer when it starts the "kuaishousdk" network. */
    public static void init(Context context, String appId) {
        sHasInit.set(true);
    }

    /** Null until init. */
    public static KsLoadManager getLoadManager() {
        return sHasInit.get() ? LOAD_MANAGER : null;
    }

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }
}
