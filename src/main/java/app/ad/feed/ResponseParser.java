/*
 * Turns a response's JSON text into an AdResponse, keeping the raw text as well. Each top-level
 * key is optional and sets its field only when present. Text that is not a JSON object makes the
 * JSONObject constructor throw.
 */
package app.ad.feed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.union.ad.core.AdItem;

public class ResponseParser {

    public static AdResponse parse(String json) throws Exception {
        AdResponse response = new AdResponse();
        response.setJson(json);

        JSONObject jo = new JSONObject(json);
        String passback = null;
        if (jo.has("passback")) {
            passback = jo.optString("passback");
            response.setPassback(passback);
        }

        if (jo.has("data")) {
            JSONArray jsonArray = jo.optJSONArray("data");
            // A "data" value that is not an array gives zero items, so an empty list is still set.
            int len = jsonArray == null ? 0 : jsonArray.length();
            List<AdItem> items = new ArrayList<>(len);
            JSONObject joItem;
            for (int i = 0; i < len; i++) {
                joItem = jsonArray.optJSONObject(i);
                AdItem item = AdItem.fromJson(joItem);
                // Entries that AdItem.fromJson rejects are skipped, so the list can be shorter
                // than the array.
                if (item == null) continue;
                items.add(item);
            }
            response.setItems(items);
        }

        if (jo.has("msg")) {
            response.setMsg(jo.optString("msg"));
        }

        if (jo.has("code")) {
            response.setCode(jo.optInt("code"));
        }

        return response;
    }

}
