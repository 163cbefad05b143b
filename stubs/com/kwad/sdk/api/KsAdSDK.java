// Stand-in for the Kuaishou content SDK's entry point. There is no Kuaishou player here: after
// init the load manager hands out plain tube pages (see KsTubePage).
package com.kwad.sdk.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.kwad.sdk.api.tube.KSTubeChannelData;

import stubs.server.CatalogueDramas;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static volatile boolean personalRecommend = true;

    private KsAdSDK() {
    }

    /**
     * Called by the ad layer when it starts the "kuaishousdk" network; the tubes are the backend
     * stand-in's platform-2 dramas.
     */
    public static void init(Context context, String appId) {
        for (JsonObject d : CatalogueDramas.of(2)) {
            long id = d.get("video_id").getAsLong();
            LOAD_MANAGER.catalogue.put(id, new KSTubeChannelData(id, d.get("title").getAsString(),
                    d.get("pic").getAsString(), d.get("is_end").getAsInt() == 1, d.get("total_number").getAsInt()));
        }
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
