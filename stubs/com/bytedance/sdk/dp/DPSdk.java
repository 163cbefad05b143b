// Stand-in for the DP drama SDK's entry point: start-up and the widget factory. There is no drama
// player here; the factory's widgets are plain screens (see DPWidgetFactory).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import stubs.server.CatalogueDramas;

public final class DPSdk {
    private static final DPWidgetFactory FACTORY = new DPWidgetFactory();

    private DPSdk() {
    }

    /**
     * Starts the SDK with the backend stand-in's platform-1 dramas (status 0: finished); the
     * config's listener hears the result on the main thread.
     */
    public static void init(Context context, String settingFile, DPSdkConfig config) {
        for (JsonObject d : CatalogueDramas.of(1)) {
            DPDrama drama = new DPDrama();
            drama.id = d.get("video_id").getAsLong();
            drama.title = d.get("title").getAsString();
            drama.coverImage = d.get("pic").getAsString();
            drama.status = d.get("is_end").getAsInt() == 1 ? 0 : 1;
            drama.total = d.get("total_number").getAsInt();
            FACTORY.catalogue.put(drama.id, drama);
        }
        FACTORY.started = true;
        if (config != null && config.initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.initListener.onInitComplete(true, ""));
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
