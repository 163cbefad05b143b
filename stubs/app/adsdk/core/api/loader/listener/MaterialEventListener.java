// Stand-in for the ad-mediation SDK's native-ad event listener.
package app.adsdk.core.api.loader.listener;

public interface MaterialEventListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdComplete();
}
