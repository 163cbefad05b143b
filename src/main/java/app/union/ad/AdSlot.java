/*
 * Keeps one AdRequest and, on each load, hands it together with the caller's listener to a new
 * FeedLoader.
 */
package app.union.ad;

import app.ad.feed.FeedLoader;
import app.union.ad.view.AdView;

/**
 * One union ad slot; {@link #load} fetches a feed ad for it and reports through the listener on
 * the main thread.
 */
public class AdSlot {

    public interface AdSlotListener {
        void onAdLoaded(AdView view);

        void onError(int code, String msg);
    }

    private final AdRequest request;

    public AdSlot(AdRequest request) {
        this.request = request;
    }

    public void load(AdSlotListener listener) {
        // Each call gets its own FeedLoader instance.
        new FeedLoader(request, listener).load();
    }
}
