// Stand-in for the Shanyan SDK's one-key sign-in page: the theme's texts, the privacy box and the
// host's custom views. Login with the box checked reports 1000 with a fresh one-time token;
// without it, the theme's toast; back reports 1011. Page events go to sdk.auth.AuthSdk.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import java.util.UUID;

import sdk.auth.AuthSdk;
import sdk.auth.ui.AuthPageConfig;

public class ShanYanOneKeyActivity extends Activity {
    private final OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
    private AuthPageConfig config;
    private CheckBox privacyBox;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = manager.getAuthThemeConfig();
        if (config == null) config = new AuthPageConfig.AuthPageBuilder().build();
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, dp(config.get("navHeight", 56)), 0, 0);
        if (config.get("phoneLoginVisible", true)) {
            TextView phone = new TextView(this);
            phone.setText(config.get("phoneLoginText", ""));
            phone.setTextSize(config.get("phoneLoginTextSize", 22));
            phone.setTextColor(config.get("phoneLoginTextColor", Color.BLACK));
            column.addView(phone);
        }
        if (config.get("sloganVisible", true)) {
            TextView slogan = new TextView(this);
            slogan.setText("认证服务由运营商提供");
            slogan.setTextColor(config.get("sloganTextColor", Color.GRAY));
            column.addView(slogan);
        }
        TextView login = new TextView(this);
        login.setGravity(Gravity.CENTER);
        login.setText(config.get("loginText", "本机号码一键登录"));
        login.setTextColor(config.get("loginTextColor", Color.WHITE));
        Drawable bg = config.get("loginBackground", null);
        if (bg != null) login.setBackground(bg); else login.setBackgroundColor(Color.rgb(0xFF, 0x6F, 0x41));
        LinearLayout.LayoutParams loginLp = new LinearLayout.LayoutParams(dp(config.get("loginWidth", 252)), dp(config.get("loginHeight", 54)));
        loginLp.topMargin = dp(config.get("loginMarginTop", 20));
        column.addView(login, loginLp);
        login.setEnabled(config.get("loginClickable", true));
        login.setOnClickListener(v -> onLoginClick());

        LinearLayout privacy = new LinearLayout(this);
        privacy.setOrientation(LinearLayout.HORIZONTAL);
        int[] pad = config.get("privacyPadding", new int[4]);
        privacy.setPadding(dp(pad[0]), dp(pad[1]), dp(pad[2]), dp(pad[3]));
        privacyBox = new CheckBox(this);
        privacyBox.setChecked(manager.isPrivacyCheckedAtOpen());
        privacyBox.setEnabled(config.get("checkBoxEnabled", true));
        privacyBox.setOnCheckedChangeListener((b, checked) -> AuthSdk.getInstance().dispatch(2, checked ? 1 : 0, ""));
        privacy.addView(privacyBox);
        TextView terms = new TextView(this);
        terms.setText(privacyText());
        terms.setTextSize(config.get("privacyTextSize", 12));
        terms.setTextColor(config.get("privacyColors", new int[]{Color.GRAY, Color.BLACK})[0]);
        privacy.addView(terms);
        privacy.setVisibility(config.get("privacyVisible", true) ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams privacyLp = new LinearLayout.LayoutParams(dp(config.get("privacyWidth", 327)), ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyLp.topMargin = dp(config.get("privacyMarginTop", 16));
        column.addView(privacy, privacyLp);
        root.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (AuthPageConfig.CustomView custom : config.customViews) {
            if (custom.view.getParent() instanceof ViewGroup) ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            if (custom.listener != null) custom.view.setOnClickListener(v -> custom.listener.onClick(this, v));
            root.addView(custom.view);
        }

        loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(loading, loadingLp);
        setContentView(root);

        manager.onPageShown(this);
        AuthSdk.getInstance().dispatch(1, 1, "");
    }

    /** The theme's five texts around the terms: the carrier's, then link 1 and link 2. */
    private CharSequence privacyText() {
        String[] texts = config.get("privacyTexts", new String[]{"同意", "和", "、", "", ""});
        String[] link1 = config.get("link1", null);
        String[] link2 = config.get("link2", null);
        int[] colors = config.get("privacyColors", new int[]{Color.GRAY, Color.BLACK});
        String[] names = {"认证服务条款", link1 == null ? null : link1[0], link2 == null ? null : link2[0]};
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            text.append(texts[i] == null ? "" : texts[i]);
            if (i < names.length && names[i] != null) {
                int start = text.length();
                text.append("《").append(names[i]).append("》");
                text.setSpan(new ForegroundColorSpan(colors[1]), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    private void onLoginClick() {
        boolean checked = privacyBox.isChecked();
        AuthSdk.getInstance().dispatch(3, checked ? 1 : 0, "");
        if (!checked) {
            Toast toast = config.get("toast", null);
            if (toast != null) toast.show();
            else Toast.makeText(this, "请先勾选同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        setLoadingVisible(true);
        // In this stub the token is a random UUID made on the device, unlike the Shanyan SDK,
        // where the token comes from the mobile carrier's authentication and the app's server
        // exchanges it for the phone number.
        manager.onPageResult(OneKeyLoginManager.CODE_OK,
                "{\"token\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}");
    }

    public void setLoadingVisible(boolean visible) {
        if (loading != null) loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        manager.onPageResult(OneKeyLoginManager.CODE_CANCEL, "用户取消");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        manager.onPageGone(this);
        super.onDestroy();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
