// Stand-in for the ad-mediation SDK's interstitial show callback.
package adsdk.core.callback;

public interface AdCallback {
    void onAdShow();

    void onAdClose();

    void onAdClick();
}
