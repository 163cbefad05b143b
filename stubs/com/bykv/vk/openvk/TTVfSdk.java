// Stand-in for ByteDance's TTVf (Pangle) ad SDK entry: starts when given an app id, answering on
// the main thread; keeps the settings pushed with updateAdConfig.
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTVfSdk {
    public interface InitCallback {
        void fail(int code, String msg);

        void success();
    }

    private static volatile TTVfManager manager;
    private static volatile String settings;

    private TTVfSdk() {
    }

    public static void init(Context context, final TTVfConfig config, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(4000, "appId is empty");
            } else {
                manager = new TTVfManager();
                if (config.getData() != null) settings = config.getData();
                callback.success();
            }
        });
    }

    /** Null until the SDK has started. */
    public static TTVfManager getVfManager() {
        return manager;
    }

    public static void updateAdConfig(TTVfConfig config) {
        settings = config.getData();
    }
}
