// Stand-in for Pangrowth's account service, which the app implements to sign its user in for the
// reward SDK.
package com.bytedance.pangrowth.reward.api.login;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowth.reward.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

public interface IAccountService {
    /** @return whether the login state is known at once (false for an asynchronous login) */
    boolean login(Context activity, PangrowthLoginType type, HashMap<String, Object> extras);

    void login(Context activity, Map<String, String> extras, IRedLoginCallback callback);

    boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);
}
