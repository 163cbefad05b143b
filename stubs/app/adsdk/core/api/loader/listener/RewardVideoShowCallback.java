// Stand-in for the ad-mediation SDK's reward-video playback callback: onResult, then onComplete
// when the video closes; onError when it cannot play.
package app.adsdk.core.api.loader.listener;

import adsdk.core.material.RewardVideoError;
import app.adsdk.core.api.loader.model.RewardResult;

public interface RewardVideoShowCallback {
    void onResult(RewardResult result);

    void onError(RewardVideoError error);

    void onComplete();
}
