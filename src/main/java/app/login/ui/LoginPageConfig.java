/*
 * Fills an AuthPageBuilder with the look of a phone-number login page and builds its
 * AuthPageConfig. buildLoginPage starts a new full-screen builder, runs the five config methods
 * and then buildOneKeyPage on it, turns on keyboard auto-hide and calls build. Each config method
 * sets one group of options and returns the chained builder. The only state kept between pages is
 * the static policyTipRef, which the single login listener on AuthSdk reads to show or hide the
 * newest page's policy tip.
 */
package app.login.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import com.welvilia.ixdatra.user.R;

import app.util.PolicyUrls;
import app.config.AppUrls;
import app.util.DisplayUtils;
import sdk.auth.AuthSdk;
import sdk.auth.listener.LoginEventListener;
import sdk.auth.listener.ViewClickListener;
import sdk.auth.ui.AuthPageConfig;
import sdk.auth.ui.AuthPageConfig.AuthPageBuilder;

/**
 * 自定义登陆界面
 */
public class LoginPageConfig {

    /** The newest one-key page's policy tip, the one the login listener shows or hides. */
    private static WeakReference<View> policyTipRef;

    /**
     * Adds two custom views: the one-key panel at full width, and an "other login" text button.
     * The button is centered at the bottom and lifted by 120 run through DisplayUtils.dpToPx.
     */
    public static AuthPageBuilder buildOneKeyPage(Context ctx, AuthPageBuilder builder) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // With a null parent the inflater drops the layout_* attributes of the XML root, so the
        // params set below are the only ones the panel and the button get.
        LinearLayout main = (LinearLayout) inflater.inflate(R.layout.view_one_key_login, null);
        View policyTip = main.findViewById(R.id.policy_tip);
        ViewGroup.LayoutParams top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(top);
        TextView btn = (TextView) inflater.inflate(R.layout.view_one_key_other_login_btn, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, DisplayUtils.dpToPx(ctx, 120.0F));
        btn.setLayoutParams(params);
        // The first call registers the one listener on the shared AuthSdk instance; each call
        // points it at this call's policyTip. Phase 2 with result 1 hides the tip and phase 3 with
        // result 0 shows it again; every other pair leaves it unchanged.
        boolean listening = policyTipRef != null;
        // listening must be read before this assignment, or even the first call would see a
        // non-null reference and never register the listener. A weak reference lets a closed
        // page's tip be garbage-collected although the static field outlives it.
        policyTipRef = new WeakReference<>(policyTip);
        // Nothing in this class sets policyTipRef back to null, so this branch registers a
        // listener only on the first call in the process.
        if (!listening) AuthSdk.getInstance().addLoginListener(new LoginEventListener() {
            @Override
            public void onEvent(int phase, int result, String data) {
                View tip = policyTipRef.get();
                // The listener reads the static field at event time, so it acts on the newest
                // page's tip. get() is null once that tip is collected or if the layout has no
                // policy_tip, and the event is then dropped.
                if (tip == null) return;
                if (phase == 2 && result == 1) {
                    tip.setVisibility(View.GONE);
                } else if (phase == 3 && result == 0) {
                    tip.setVisibility(View.VISIBLE);
                }
            }
        });
        ViewClickListener listener = new ViewClickListener() {
            @Override
            public void onClick(Context context, View view) {
                UserManager.INSTANCE.openLoginPage(context);
            }
        };
        // The panel goes in first with no click listener; the button goes in second with the
        // listener that opens the login page.
        return builder.addCustomView(main, false, false, null)
                .addCustomView(btn, false, false, listener);
    }

    /**
     * The button's offset comes from the screen: getDialogWidth gets the full screen width and 90
     * is subtracted, so a result of 300 gives an offset of 210.
     */
    public static AuthPageBuilder configOneKeyButton(Context ctx, AuthPageBuilder builder) {
        int width = DisplayUtils.getScreenWidth(ctx);
        return builder.setLoginButtonText("本机号码一键登录")
                .setLoginButtonTextColor(ctx.getResources().getColor(R.color.textColor_white))
                .setLoginButtonBackground(ctx.getResources().getDrawable(R.drawable.public_shape_button_bg))
                .setLoginButtonCornerRadius(30)
                .setLoginButtonOffsetY(DisplayUtils.getDialogWidth(ctx, width) - 90)
                .setLoginButtonWidth(252)
                .setLoginButtonMarginTop(20)
                .setLoginButtonHeight(54)
                .setLoginButtonClickable(true);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static AuthPageBuilder configPhoneLogin(Context ctx, AuthPageBuilder builder) {
        return builder.setPhoneLoginText("本机号码登录")
                .setPhoneLoginTextColor(ctx.getResources().getColor(R.color.textColor_1))
                .setPhoneLoginThemeColor(ctx.getResources().getColor(R.color.themeColor))
                .setPhoneLoginVisible(true)
                .setPhoneLoginTextSize(22)
                .setPhoneLoginBackIcon(ctx.getDrawable(R.mipmap.ic_back))
                .setBackIconWidth(40)
                .setBackIconHeight(40);
    }

    public static AuthPageBuilder configSlogan(Context ctx, AuthPageBuilder builder) {
        return builder.setSloganTextColor(ctx.getResources().getColor(R.color.textColor_1))
                .setSloganY(101)
                .setSloganHeight(38)
                .setSloganVisible(true);
    }

    /**
     * Both policy URLs come from AppUrls with PolicyUrls.isTest passed in. The checkbox starts
     * unchecked, and the toast built below is handed to setToast.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "WrongConstant", "ShowToast", "UseCompatTextViewDrawableApis"})
    public static AuthPageBuilder configPrivacyText(Context ctx, AuthPageBuilder builder) {
        final String url1 = AppUrls.INSTANCE.getPrivacyPolicyUrl(PolicyUrls.isTest);
        final String url2 = AppUrls.INSTANCE.getUserAgreementUrl(PolicyUrls.isTest);
        //Toast不显示文本 传值时是做为内容显示
        Toast tip = new Toast(ctx);
        // The toast's only view is a TextView set to GONE, so showing it leaves nothing visible on
        // screen.
        TextView view = new TextView(ctx);
        view.setVisibility(View.GONE);
        tip.setView(view);

        return builder.setPrivacyLink1("隐私政策", url1)
                .setPrivacyLink2("用户协议", url2)//用户协议,协议2地址
                .setPrivacyTextSize(14)
                .setPrivacyColors(ctx.getResources().getColor(R.color.textColor_3),
                        ctx.getResources().getColor(R.color.textColor_1))
                .setPrivacyChecked(false)
                .setPrivacyWidth(327)
                .setPrivacyMarginTop(16)
                .setPrivacyVisible(true)
                .setCheckBoxSize(28, 28)
                .setCheckBoxPadding(6, 3)
                .setPrivacyLinkEnabled(false)
                .setToast(tip)
                .setCheckBoxUnselectedIcon(ctx.getResources().getDrawable(R.mipmap.icon_cb_un_selected))
                .setCheckBoxSelectedIcon(ctx.getResources().getDrawable(R.mipmap.icon_cb_selected))
                .setPrivacyPadding(6, 13, 0, 0)
                .setPrivacyTexts("同意", "和", "以及", "", "并授权语音输入法获取本机号码")
                .setCheckBoxEnabled(true);
    }

    /**
     * The nav bar and its back color both read textColor_3, so changing that resource changes
     * both.
     */
    public static AuthPageBuilder configNavBar(Context ctx, AuthPageBuilder builder) {
        return builder.setNavBarColor(ctx.getResources().getColor(R.color.textColor_3))
                .setNavTitleSize(16)
                .setNavHeight(170)
                .setNavBackColor(ctx.getResources().getColor(R.color.textColor_3));
    }

    /**
     * A new builder per call means no options carry over from an earlier page. The config methods'
     * return values are ignored; the builder passed to them is the one built.
     */
    @NonNull
    public static AuthPageConfig buildLoginPage(Context ctx) {
        AuthPageBuilder builder = new AuthPageBuilder();
        builder.setFullScreen(true);

        configPhoneLogin(ctx, builder);
        configSlogan(ctx, builder);
        configNavBar(ctx, builder);
        configOneKeyButton(ctx, builder);
        configPrivacyText(ctx, builder);
        // This step points the one login listener at the new page's policy tip.
        buildOneKeyPage(ctx, builder);
        builder.setAutoHideKeyboard(true);
        return builder.build();
    }

}
