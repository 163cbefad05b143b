/*
 * Holds one ad creative's image URL, set directly or read from JSON.
 */
package app.union.ad;

import org.json.JSONObject;

/**
 * One creative of a union ad item: its image.
 */
public class AdMaterial {
    private final String imageUrl;

    public AdMaterial(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static AdMaterial fromJson(JSONObject jo) {
        // optString gives an empty string when image_url is absent, so the URL is never null here.
        return new AdMaterial(jo.optString("image_url"));
    }
}
