/*
 * Implements PrefsStore over one private preferences file, xm_adv_lib_sp. Each method opens the
 * cached SharedPreferences and delegates one read or write to it. Writes use apply(), so the new
 * value is visible to reads at once while the disk write happens in the background.
 */
package ad.popup;

import android.content.Context;
import android.content.SharedPreferences;

import app.advert.sdk.core.api.PrefsStore;

public class SharedPrefsStore implements PrefsStore {

    private final String prefsName = "xm_adv_lib_sp";

    private SharedPreferences preferences;

    /**
     * Opened once, from the first caller's application context, then reused. Later context
     * arguments are ignored, which holds because each instance only ever uses this one file.
     */
    private SharedPreferences getPrefs(Context ctx) {
        if (preferences == null) {
            preferences = ctx.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return preferences;
    }

    @Override
    public void putString(Context context, String key, String value) {
        // apply() does not report disk errors; the call returns before the write finishes.
        getPrefs(context).edit().putString(key, value).apply();
    }

    @Override
    public String getString(Context context, String key, String defaultValue) {
        // As with SharedPreferences, the typed getters throw ClassCastException when the key holds
        // a value of another type.
        return getPrefs(context).getString(key, defaultValue);
    }

    @Override
    public int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    @Override
    public boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    @Override
    public void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    @Override
    public void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(Context context, String key, float defaultRate) {
        return getPrefs(context).getFloat(key, defaultRate);
    }

    @Override
    public void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    @Override
    public void putFloat(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }

    @Override
    public long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }
}
