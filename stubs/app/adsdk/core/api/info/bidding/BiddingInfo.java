// Stand-in for the ad-mediation SDK's bidding record: the price each loaded ad won its slot with,
// as JSON, under the ad's value-param key.
package app.adsdk.core.api.info.bidding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BiddingInfo {
    private final Map<String, String> records = new HashMap<>();

    public synchronized void record(String key, int price) {
        try {
            records.put(key, new JSONObject().put("biddingprice", String.valueOf(price)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bidding JSON of a loaded ad; "" for an unknown key. */
    public synchronized String getBiddingJson(String key) {
        String json = records.get(key);
        return json == null ? "" : json;
    }
}
