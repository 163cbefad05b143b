/*
 * A plain mutable holder with no checks. Every field starts null, or zero for the code, until its
 * setter is called. ResponseParser.parse returns one of these for FeedRequestTask.
 */
package app.ad.feed;

import java.util.List;

import app.union.ad.core.AdItem;

/**
 * A parsed union feed reply: the raw JSON, the pass-back token, the ad items, the message and the
 * code.
 */
public class AdResponse {
    private String json;
    private String passback;
    /**
     * Null until setItems is called, so readers of getItems must allow for that.
     */
    private List<AdItem> items;
    private String msg;
    private int code;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    public List<AdItem> getItems() {
        return items;
    }

    public void setItems(List<AdItem> items) {
        this.items = items;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
