// Stand-in for the Shanyan one-key sign-in SDK. This host has no carrier network: the one-key page
// (ShanYanOneKeyActivity) signs in with a fresh one-time token that the app's backend exchanges.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import sdk.auth.ui.AuthPageConfig;

public final class OneKeyLoginManager {
    public static final int CODE_OK = 1000;
    public static final int CODE_CANCEL = 1011;
    public static final int CODE_OPEN_FAILED = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private AuthPageConfig config;
    private Boolean privacyChecked;
    private OpenLoginAuthListener openListener;
    private OneKeyLoginListener loginListener;
    private ShanYanOneKeyActivity page;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The landscape theme is ignored in this stub, unlike Shanyan, which uses it when the screen
     * is in landscape.
     */
    public void setAuthThemeConfig(AuthPageConfig portrait, AuthPageConfig landscape) {
        config = portrait;
    }

    public AuthPageConfig getAuthThemeConfig() {
        return config;
    }

    /** The privacy box's state when the page opens (over the theme's setPrivacyChecked). */
    public void setCheckBoxValue(boolean checked) {
        privacyChecked = checked;
    }

    public boolean isPrivacyCheckedAtOpen() {
        return privacyChecked != null ? privacyChecked : config != null && config.get("privacyChecked", false);
    }

    /** Opens the one-key page; openListener hears 1000 once it shows. */
    public void openLoginAuth(boolean unused, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.openListener = openListener;
        this.loginListener = loginListener;
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            context.startActivity(new Intent(context, ShanYanOneKeyActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            if (openListener != null) openListener.getOpenLoginAuthStatus(CODE_OPEN_FAILED, String.valueOf(e));
        }
    }

    /** Called by the page when it shows. */
    public void onPageShown(ShanYanOneKeyActivity activity) {
        page = activity;
        if (openListener != null) openListener.getOpenLoginAuthStatus(CODE_OK, "{}");
    }

    /** Called by the page when it is destroyed. */
    public void onPageGone(ShanYanOneKeyActivity activity) {
        if (page == activity) page = null;
    }

    /** Called by the page with the user's outcome. */
    public void onPageResult(int code, String result) {
        if (loginListener != null) loginListener.getOneKeyLoginStatus(code, result);
    }

    public void finishAuthActivity() {
        if (page != null) page.finish();
        page = null;
    }

    public void setLoadingVisibility(boolean visible) {
        if (page != null) page.setLoadingVisible(visible);
    }
}
