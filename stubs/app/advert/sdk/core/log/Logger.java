// Stand-in for the ad-mediation SDK's logger: writes to logcat while logging is enabled.
package app.advert.sdk.core.log;

import android.util.Log;

public class Logger {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String tag, String message) {
        if (enabled) Log.d(tag, String.valueOf(message));
    }
}
