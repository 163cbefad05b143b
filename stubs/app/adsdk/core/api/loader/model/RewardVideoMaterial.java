// Stand-in for the ad-mediation SDK's loaded reward video: plays full screen for its length with a
// close button; watched to the end it reports rewarded, closed early not rewarded, then complete.
package app.adsdk.core.api.loader.model;

import android.app.Activity;
import android.app.Dialog;

import adsdk.core.material.AdScreen;
import adsdk.core.material.RewardVideoError;
import app.adsdk.core.api.loader.listener.RewardVideoShowCallback;

public class RewardVideoMaterial {
    /** Length of the stand-in video, in seconds. */
    public static final int LENGTH_SECONDS = 5;

    private final String title;
    private final String desc;
    private boolean shown;

    public RewardVideoMaterial(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public void show(Activity activity, final RewardVideoShowCallback callback) {
        if (shown || activity.isFinishing()) {
            callback.onError(new RewardVideoError(2001, shown ? "already shown" : "activity finishing"));
            return;
        }
        shown = true;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final AdScreen screen = new AdScreen(activity, title, desc);
        final boolean[] rewarded = {false};
        screen.setOnClickListener(v -> { });
        screen.corner.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(screen);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            screen.stop();
            if (!rewarded[0]) callback.onResult(new RewardResult(false));
            callback.onComplete();
        });
        dialog.show();
        screen.countDown("关闭", LENGTH_SECONDS, () -> {
            rewarded[0] = true;
            callback.onResult(new RewardResult(true));
            dialog.dismiss();
        });
    }
}
