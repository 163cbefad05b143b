// Stand-in for the ad-mediation SDK's reward-video playback error.
package adsdk.core.material;

public class RewardVideoError extends Exception {
    private final int code;

    public RewardVideoError(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "RewardVideoError(" + code + ", " + getMessage() + ")";
    }
}
