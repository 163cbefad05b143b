/*
 * Starts three SDKs once per process and publishes the results through two static observable
 * holders. init starts the ad SDK, and only its success callback starts the content SDK;
 * initResult turns true once that second start also succeeds. The reward SDK starts right after
 * the ad SDK start call returns, without waiting for its callback. It reports through
 * rewardInitResult, first false and then true on success. After a successful reward start, the
 * current user, if there is one, is pushed to it as the signed-in account.
 */
package ad.popup;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.api.IRewardInitCallback;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

import app.user.User;
import app.login.ui.UserManager;
import app.event.MutableLiveData2;

/**
 * Holds no instance state; everything lives in static fields and methods.
 */
public class CsjSdkInitializer {

    /**
     * Set as soon as a start is requested, not when it succeeds. A failed start is therefore never
     * retried in this process.
     */
    private static boolean initialized = false;
    /**
     * Empty until the ad and content SDKs have both succeeded; it is read through getInitStatus or
     * getInitResult.
     */
    private static MutableLiveData2<Boolean> initResult = new MutableLiveData2<>();
    /**
     * Turns false when the reward start is requested and true when it succeeds; it is read through
     * getRewardStatus or getRewardInitResult.
     */
    private static MutableLiveData2<Boolean> rewardInitResult = new MutableLiveData2<>();

    /**
     * Returns the same holder as getInitStatus.
     */
    public static MutableLiveData2 getInitResult() {
        return initResult;
    }

    /**
     * Raw-typed twin of getRewardStatus, returning the same holder.
     */
    public static MutableLiveData2 getRewardInitResult() {
        return rewardInitResult;
    }

    /**
     * Debug mode follows AdConfig.debugMode as read when the config is built, so that flag must be
     * set before init is called.
     */
    private static TTVfConfig buildConfig(Context ctx,String appId,String appName) {
        return new TTVfConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(appName)
                .asyncInit(false)
                .titleBarTheme(0) //落地页主题
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(AdConfig.debugMode)
                .directDownloadNetworkType()
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }


    private static void initCsj(final Application application,final String appId,final String appName) {
        // Only the first call does any work; later calls return at once, whatever app id they
        // pass.
        if (!initialized) {
            Log.e("csj_sdk","开始初始化 "+appId);
            TTVfSdk.init(application, buildConfig(application,appId,appName), new TTVfSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    Log.e("csj_sdk", "广告sdk初始化失败 msg error is " + msg);
                }

                @Override
                public void success() {
                    Log.e("csj_sdk", "广告sdk初始化成功");

                    DPSdkConfig config = new DPSdkConfig.Builder()
                            .debug(AdConfig.debugMode)
                            .needInitAppLog(true)
                            .initListener(new DPSdkConfig.InitListener() {
                                @Override
                                public void onInitComplete(boolean success, String msg) {
                                    if (success) {
                                        Log.e("csj_sdk", "dpsdk初始化成功 " + appId);
                                        // True is posted only after both the ad SDK and the
                                        // content SDK have started. Failures post nothing, so
                                        // observers see no value rather than false.
                                        initResult.postValue(true);
                                    } else {
                                        Log.e("csj_sdk", "msg error is " + msg);
                                    }
                                }
                            }).build();
                    // The content SDK starts only from the ad SDK's success callback and reads its
                    // settings from SDK_Setting.json.
                    DPSdk.init(application, "SDK_Setting.json", config);
                }
            });
            // Runs right after TTVfSdk.init returns, so the reward start never depends on the ad
            // SDK's outcome.
            initReward(application);
            initialized = true;
        }

    }

    public static MutableLiveData2<Boolean> getInitStatus() {
        return initResult;
    }

    /**
     * Delegates straight to the ad SDK; nothing here checks whether init has run.
     */
    public static TTVfManager getVfManager() {
        return TTVfSdk.getVfManager();
    }

    public static MutableLiveData2<Boolean> getRewardStatus() {
        return rewardInitResult;
    }

    /**
     * appId and appName go only into the ad SDK config, while the reward SDK takes its ids from
     * AdConfig instead.
     */
    public static void init(final Application application,final String appId,final String appName) {
        initCsj(application,appId,appName);
    }

    /**
     * Takes its site and app ids from AdConfig, so those must already be loaded. The content SDK
     * is not started here.
     */
    private static void initReward(Application application) {

        Log.e("csj_sdk", "RewardSDK 开始初始化");
        // False is posted first so observers see a pending state. A failed start leaves the value
        // at false.
        rewardInitResult.postValue(false);
        // The reward SDK gets its login state from RewardLoginService, and privacyConfig is left
        // null.
        RedConfig redConfig = new RedConfig.Builder()
                .accountService(new RewardLoginService())
                .privacyConfig(null)
                .build();
        RewardConfig config = new RewardConfig.Builder()
                .siteId(AdConfig.csjAppId)
                .appId(AdConfig.csjAppLogId)
                .debug(AdConfig.debugMode)
                .redConfig(redConfig)
                .initDpSDK(false).build();
        // Receives the application context rather than the Application object itself.
        RewardSDK.INSTANCE.init(config, application.getApplicationContext(), new IRewardInitCallback() {
            @Override
            public void onInitResult(boolean isSuccess) {
                try {
                    if (isSuccess) {
                        rewardInitResult.postValue(true);
                        User user = UserManager.INSTANCE.getCurrentUser();
                        // With no signed-in user, no account is pushed to the reward SDK.
                        if (user != null) {
                            PangrowthAccount account = new PangrowthAccount();
                            account.setLogin(true);
                            account.setSessionId(user.getToken());
                            // The id must parse as a long. Otherwise the exception is caught
                            // below and the account is not updated, even though true was already
                            // posted.
                            account.setUserId(Long.parseLong(user.getId()));
                            RewardSDK.INSTANCE.updateAccount(account);
                        }
                        Log.e("csj_sdk", "RewardSDK 初始化成功");
                    } else {
                        Log.e("csj_sdk", "RewardSDK 初始化失败");

                    }
                } catch (Exception e) {
                    // Exceptions are logged and swallowed, so no Exception propagates back into
                    // the SDK's callback.
                    Log.e("csj_sdk", "RewardSDK 初始化失败 exception");
                    e.printStackTrace();
                }
            }
        });
    }

}
