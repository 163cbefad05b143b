/*
 * Turns one AdRequest into a URL and a form body, reading the debug flag and the app key from
 * AdConfig on every call.
 */
package app.ad.feed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ad.popup.AdConfig;
import ad.popup.DebugUrlConfig;
import app.union.ad.AdRequest;

/**
 * The HTTP form of a union feed request: posted to the ad-data endpoint (the test one in debug
 * builds) with the slot id, the ad count and the app key.
 */
public class FeedRequest {
    private final AdRequest request;

    public FeedRequest(AdRequest request) {
        this.request = request;
    }

    public String getUrl(Context context) {
        return new DebugUrlConfig(AdConfig.debugMode).getAdDataUrl(context);
    }

    public String getBody() {
        // URLEncoder writes spaces as plus signs, so slot id "a b" with count 3 gives
        // slot_id=a+b&count=3, followed by the app key.
        return "slot_id=" + encode(request.getSlotId())
                + "&count=" + request.getCount()
                + "&app_key=" + encode(AdConfig.appTypeId);
    }

    private static String encode(String value) {
        try {
            // Null is sent as an empty value, so all three keys are always present in the body.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
