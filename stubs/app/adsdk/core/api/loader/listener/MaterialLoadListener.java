// Stand-in for the ad-mediation SDK's mixed load callback: the winning ad arrives in the argument
// of its kind (native, reward video, interstitial), the others are null. Answered on the main thread.
package app.adsdk.core.api.loader.listener;

import adsdk.core.material.LoadMaterialError;

public interface MaterialLoadListener<E, R, Q, I, X> {
    void onError(LoadMaterialError error);

    /** @return whether the host used the ad */
    boolean onLoad(E embedded, R rewardVideo, Q interstitial, I interstitialVideo, X extra);
}
