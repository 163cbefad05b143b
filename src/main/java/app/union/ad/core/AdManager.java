/*
 * A single, eagerly built instance that gives union ad code three things: the app context, a
 * tracker that forwards events to the ad SDK's reporter, and image loading through an
 * AdImageLoader.
 */
package app.union.ad.core;

import android.content.Context;

import java.util.Collections;

import ad.popup.AdImageLoader;
import app.adsdk.core.api.util.EventReporter;
import app.advert.sdk.core.api.ImageLoader;
import lib.app.common.util.AppContext;

/**
 * The union ad client: its context, its event tracker and its image loading.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /** Reports union ad events through the ad SDK's event reporter. */
    public static final class Tracker {
        public void track(String event, String value) {
            // Each event carries its single value under the key value; AdView's click report, for
            // example, sends the ad id this way.
            EventReporter.report(event, Collections.singletonMap("value", value));
        }
    }

    private final Tracker tracker = new Tracker();
    private final ImageLoader imageLoader = new AdImageLoader();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        // Read from AppContext on every call rather than stored.
        return AppContext.getContext();
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void loadImage(Context context, String url, ImageLoader.Callback callback) {
        imageLoader.load(context, url, callback);
    }
}
