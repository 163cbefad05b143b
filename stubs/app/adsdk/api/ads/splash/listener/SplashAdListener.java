// Stand-in for the ad-mediation SDK's splash listener. Answered on the main thread.
package app.adsdk.api.ads.splash.listener;

import app.adsdk.api.ads.splash.model.SplashAd;

public interface SplashAdListener {
    void onSplashShow(SplashAd ad);

    void onSplashSkip();

    void onSplashDismiss();

    void onSplashInfo(String info);

    void onSplashLoaded(SplashAd ad);

    void onAdClick();

    void onError();

    void onTimeout();
}
