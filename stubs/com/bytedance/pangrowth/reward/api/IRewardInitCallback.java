// Stand-in for Pangrowth's start-up callback.
package com.bytedance.pangrowth.reward.api;

public interface IRewardInitCallback {
    void onInitResult(boolean isSuccess);
}
