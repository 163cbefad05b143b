// Stand-in for the DP drama SDK's drama-player listener; every call is optional.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    public interface Callback {
        void onDramaRewardArrived();
    }

    /** True holds the episode until the host has shown its ad (showAdIfNeeded). */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> params) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> params) {
    }

    public void onDPPageChange(int index, Map<String, Object> params) {
    }

    public void onDPVideoPlay(Map<String, Object> params) {
    }

    public void onDPVideoCompletion(Map<String, Object> params) {
    }
}
