// Stand-in for the DP drama SDK's entry point: start-up and the widget factory. There is no drama
// player here; the factory's widgets are plain screens (see DPWidgetFactory).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {
    private static final DPWidgetFactory FACTORY = new DPWidgetFactory();

    private DPSdk() {
    }

    /** Starts the SDK; the config's listener hears the result on the main thread. */
    public static void init(Context context, String settingFile, DPSdkConfig config) {
        FACTORY.started = true;
        if (config != null && config.initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.initListener.onInitComplete(true, ""));
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
