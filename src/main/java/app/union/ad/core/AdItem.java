/*
 * Turns one JSON entry of a feed reply into an immutable ad with its id, title, landing URL and
 * list of creatives. It returns null when the entry has no id.
 */
package app.union.ad.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.union.ad.AdMaterial;

/**
 * One ad of a union feed reply: its id, title, landing url and creatives.
 */
public class AdItem {
    private final String id;
    private final String title;
    private final String clickUrl;
    private final List<AdMaterial> materials;

    private AdItem(String id, String title, String clickUrl, List<AdMaterial> materials) {
        this.id = id;
        this.title = title;
        this.clickUrl = clickUrl;
        this.materials = materials;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public List<AdMaterial> getMaterials() {
        return materials;
    }

    /** Null for a missing entry or one without an id. */
    public static AdItem fromJson(JSONObject jo) {
        // optString yields an empty string for a missing id, so an absent id and an empty id both
        // reject the entry.
        if (jo == null || jo.optString("id").isEmpty()) return null;
        List<AdMaterial> materials = new ArrayList<>();
        JSONArray array = jo.optJSONArray("materials");
        // A missing materials array gives an empty list, and entries that are not objects are
        // skipped. For example, materials [{image_url: a}, 3] yields one creative.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject m = array.optJSONObject(i);
            if (m != null) materials.add(AdMaterial.fromJson(m));
        }
        // Title and click_url become empty strings when absent. AdView depends on this when it
        // calls isEmpty on the URL.
        return new AdItem(jo.optString("id"), jo.optString("title"), jo.optString("click_url"), materials);
    }
}
