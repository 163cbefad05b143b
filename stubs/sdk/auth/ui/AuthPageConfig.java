// Stand-in for the one-key sign-in SDK's page theme: what the one-key page shows (texts, colours,
// icons, sizes in dp, custom views). Values not set keep the page's defaults.
package sdk.auth.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.auth.listener.ViewClickListener;

public final class AuthPageConfig {
    /** A view the host adds to the page, with its click listener (may be null). */
    public static final class CustomView {
        public final View view;
        public final ViewClickListener listener;

        CustomView(View view, ViewClickListener listener) {
            this.view = view;
            this.listener = listener;
        }
    }

    private final Map<String, Object> values;
    public final List<CustomView> customViews;

    private AuthPageConfig(AuthPageBuilder b) {
        values = new HashMap<>(b.values);
        customViews = Collections.unmodifiableList(new ArrayList<>(b.customViews));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        Object v = values.get(key);
        return v == null ? fallback : (T) v;
    }

    public static final class AuthPageBuilder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private AuthPageBuilder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public AuthPageBuilder addCustomView(View view, boolean atTop, boolean finishOnClick, ViewClickListener listener) {
            customViews.add(new CustomView(view, listener));
            return this;
        }

        public AuthPageBuilder setFullScreen(boolean v) { return put("fullScreen", v); }
        public AuthPageBuilder setAutoHideKeyboard(boolean v) { return put("autoHideKeyboard", v); }
        public AuthPageBuilder setNavBarColor(int v) { return put("navBarColor", v); }
        public AuthPageBuilder setNavTitleSize(int v) { return put("navTitleSize", v); }
        public AuthPageBuilder setNavHeight(int v) { return put("navHeight", v); }
        public AuthPageBuilder setNavBackColor(int v) { return put("navBackColor", v); }
        public AuthPageBuilder setSloganTextColor(int v) { return put("sloganTextColor", v); }
        public AuthPageBuilder setSloganY(int v) { return put("sloganY", v); }
        public AuthPageBuilder setSloganHeight(int v) { return put("sloganHeight", v); }
        public AuthPageBuilder setSloganVisible(boolean v) { return put("sloganVisible", v); }
        public AuthPageBuilder setPhoneLoginText(String v) { return put("phoneLoginText", v); }
        public AuthPageBuilder setPhoneLoginTextColor(int v) { return put("phoneLoginTextColor", v); }
        public AuthPageBuilder setPhoneLoginThemeColor(int v) { return put("phoneLoginThemeColor", v); }
        public AuthPageBuilder setPhoneLoginVisible(boolean v) { return put("phoneLoginVisible", v); }
        public AuthPageBuilder setPhoneLoginTextSize(int v) { return put("phoneLoginTextSize", v); }
        public AuthPageBuilder setPhoneLoginBackIcon(Drawable v) { return put("backIcon", v); }
        public AuthPageBuilder setBackIconWidth(int v) { return put("backIconWidth", v); }
        public AuthPageBuilder setBackIconHeight(int v) { return put("backIconHeight", v); }
        public AuthPageBuilder setLoginButtonText(String v) { return put("loginText", v); }
        public AuthPageBuilder setLoginButtonTextColor(int v) { return put("loginTextColor", v); }
        public AuthPageBuilder setLoginButtonBackground(Drawable v) { return put("loginBackground", v); }
        public AuthPageBuilder setLoginButtonCornerRadius(int v) { return put("loginCornerRadius", v); }
        public AuthPageBuilder setLoginButtonOffsetY(int v) { return put("loginOffsetY", v); }
        public AuthPageBuilder setLoginButtonWidth(int v) { return put("loginWidth", v); }
        public AuthPageBuilder setLoginButtonMarginTop(int v) { return put("loginMarginTop", v); }
        public AuthPageBuilder setLoginButtonHeight(int v) { return put("loginHeight", v); }
        public AuthPageBuilder setLoginButtonClickable(boolean v) { return put("loginClickable", v); }
        public AuthPageBuilder setPrivacyLink1(String name, String url) { return put("link1", new String[]{name, url}); }
        public AuthPageBuilder setPrivacyLink2(String name, String url) { return put("link2", new String[]{name, url}); }
        public AuthPageBuilder setPrivacyTextSize(int v) { return put("privacyTextSize", v); }
        public AuthPageBuilder setPrivacyColors(int base, int link) { return put("privacyColors", new int[]{base, link}); }
        public AuthPageBuilder setPrivacyChecked(boolean v) { return put("privacyChecked", v); }
        public AuthPageBuilder setPrivacyWidth(int v) { return put("privacyWidth", v); }
        public AuthPageBuilder setPrivacyMarginTop(int v) { return put("privacyMarginTop", v); }
        public AuthPageBuilder setPrivacyVisible(boolean v) { return put("privacyVisible", v); }
        public AuthPageBuilder setPrivacyLinkEnabled(boolean v) { return put("privacyLinkEnabled", v); }
        public AuthPageBuilder setPrivacyPadding(int l, int t, int r, int b) { return put("privacyPadding", new int[]{l, t, r, b}); }
        public AuthPageBuilder setPrivacyTexts(String t0, String t1, String t2, String t3, String t4) { return put("privacyTexts", new String[]{t0, t1, t2, t3, t4}); }
        public AuthPageBuilder setCheckBoxSize(int w, int h) { return put("checkBoxSize", new int[]{w, h}); }
        public AuthPageBuilder setCheckBoxPadding(int h, int v) { return put("checkBoxPadding", new int[]{h, v}); }
        public AuthPageBuilder setCheckBoxEnabled(boolean v) { return put("checkBoxEnabled", v); }
        public AuthPageBuilder setCheckBoxSelectedIcon(Drawable v) { return put("checkBoxOn", v); }
        public AuthPageBuilder setCheckBoxUnselectedIcon(Drawable v) { return put("checkBoxOff", v); }
        public AuthPageBuilder setToast(Toast v) { return put("toast", v); }

        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }
}
