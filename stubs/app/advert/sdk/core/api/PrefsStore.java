// Stand-in for the ad-mediation SDK's key-value storage hook, which the app implements.
package app.advert.sdk.core.api;

import android.content.Context;

public interface PrefsStore {
    void putString(Context context, String key, String value);

    String getString(Context context, String key, String defaultValue);

    int getInt(Context context, String key, int defaultValue);

    boolean contains(Context context, String key);

    void putLong(Context context, String key, long value);

    void putInt(Context context, String key, int value);

    boolean getBoolean(Context context, String key, boolean defaultValue);

    float getFloat(Context context, String key, float defaultValue);

    void putBoolean(Context context, String key, boolean value);

    void putFloat(Context context, String key, float value);

    long getLong(Context context, String key, long defaultValue);
}
