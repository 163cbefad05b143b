// Stand-in for the ad-mediation SDK's reward verdict of a played reward video.
package app.adsdk.core.api.loader.model;

public class RewardResult {
    private final boolean rewarded;

    public RewardResult() {
        this(false);
    }

    public RewardResult(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
