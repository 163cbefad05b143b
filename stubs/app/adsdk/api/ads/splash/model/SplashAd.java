// Stand-in for the ad-mediation SDK's loaded splash ad: show() lays it over the container for
// DURATION_SECONDS with a skip button, then removes it and reports dismiss (or skip). A tap on
// the ad reports the click and ends the ad at once (its landing page opens), reporting dismiss.
package app.adsdk.api.ads.splash.model;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adsdk.core.material.AdScreen;
import app.adsdk.api.ads.splash.listener.SplashAdListener;

public class SplashAd {
    public static final int DURATION_SECONDS = 5;

    private final Activity activity;
    private final ViewGroup container;
    private final int topMargin;
    private final String title;
    private final String desc;
    private final String valueKey;
    private final SplashAdListener listener;
    private AdScreen screen;

    public SplashAd(Activity activity, ViewGroup container, int topMargin, String title, String desc,
                    String valueKey, SplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.topMargin = topMargin;
        this.title = title;
        this.desc = desc;
        this.valueKey = valueKey;
        this.listener = listener;
    }

    /** Key of this ad's bidding record in BiddingInfo. */
    public String getAdValueParamInfo() {
        return valueKey;
    }

    public void show() {
        if (screen != null || activity.isFinishing() || container == null) {
            if (listener != null) listener.onError();
            return;
        }
        screen = new AdScreen(activity, title, desc);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = topMargin;
        container.addView(screen, lp);
        screen.setOnClickListener(v -> {
            close();
            if (listener != null) {
                listener.onAdClick();
                listener.onSplashDismiss();
            }
        });
        screen.corner.setOnClickListener(v -> {
            close();
            if (listener != null) listener.onSplashSkip();
        });
        if (listener != null) listener.onSplashShow(this);
        screen.countDown("跳过", DURATION_SECONDS, () -> {
            close();
            if (listener != null) listener.onSplashDismiss();
        });
    }

    private void close() {
        screen.stop();
        container.removeView(screen);
    }
}
