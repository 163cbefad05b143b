// Stand-in for Pangrowth's login-result callback.
package com.bytedance.pangrowth.reward.api.login;

import com.bytedance.pangrowth.reward.PangrowthAccount;

public interface IRedLoginCallback {
    void onSuccess(PangrowthAccount account);
}
