// Stand-in for the ad-mediation SDK's event reporter: events go to the SDK's log.
package app.adsdk.core.api.util;

import java.util.Map;

import ad.sdk.config.AdConfigInitializer;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event, Map<String, String> params) {
        AdConfigInitializer.log("EventReporter", event + " " + params);
    }
}
