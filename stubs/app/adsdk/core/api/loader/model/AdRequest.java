// Stand-in for the ad-mediation SDK's ad request: the page type (slot) and its parameters.
package app.adsdk.core.api.loader.model;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private String pageType;
    private boolean useCache;
    private int width;
    private int topMargin;
    private final Map<String, String> params = new HashMap<>();

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Space left above a splash ad, in pixels. */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }
}
