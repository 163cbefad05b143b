// Stand-in for the ad-mediation SDK's loaded interstitial ad: shown full screen in a dialog until
// its close button is pressed.
package adsdk.core.material;

import android.app.Activity;
import android.app.Dialog;

import adsdk.core.callback.AdCallback;

public class MaterialRequest {
    private final String title;
    private final String desc;
    private final String valueKey;

    public MaterialRequest(String title, String desc, String valueKey) {
        this.title = title;
        this.desc = desc;
        this.valueKey = valueKey;
    }

    public String getAdValueParamInfo() {
        return valueKey;
    }

    public void show(Activity activity, final AdCallback callback) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AdScreen screen = new AdScreen(activity, title, desc);
        screen.corner.setText("关闭");
        screen.corner.setOnClickListener(v -> dialog.dismiss());
        screen.setOnClickListener(v -> {
            if (callback != null) callback.onAdClick();
        });
        dialog.setContentView(screen);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdClose();
        });
        dialog.show();
        if (callback != null) callback.onAdShow();
    }
}
