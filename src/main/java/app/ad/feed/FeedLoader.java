/*
 * Fetches one feed ad and delivers it as a ready-made view. load() dispatches a FeedRequestTask.
 * On success the raw response is tracked, then the image of the first material of the first item
 * is loaded. The AdView is built and passed to the listener only once that drawable is available.
 * Every empty-response or image failure reports code -1 with "unknown", while task errors pass
 * their own code and message through.
 */
package app.ad.feed;

import android.graphics.drawable.Drawable;

import lib.app.common.util.AppContext;
import app.advert.sdk.core.api.ImageLoader;
import app.advert.sdk.core.log.Logger;
import app.advert.sdk.core.net.request.RequestDispatcher;
import app.adsdk.core.api.service.ServiceLocator;
import app.union.ad.AdMaterial;
import app.union.ad.AdRequest;
import app.union.ad.AdSlot;
import app.union.ad.core.AdItem;
import app.union.ad.core.AdManager;
import app.union.ad.view.AdView;

import java.util.List;

public class FeedLoader {

    private Logger logger = ServiceLocator.get(Logger.class);
    private AdRequest request;
    private AdSlot.AdSlotListener listener;

    public FeedLoader(AdRequest request, AdSlot.AdSlotListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void load() {
        FeedRequest feedRequest = new FeedRequest(request);
        FeedRequestTask task = new FeedRequestTask(feedRequest, new FeedRequestTask.Callback() {
            @Override
            public void onError(int code, String msg) {
                // Request-level failures keep the code and message from the task.
                listener.onError(code, msg);
            }

            @Override
            public void onSuccess(AdResponse response) {
                // Gathers the two cases with no usable item, a null response and an empty item
                // list, so a single error call after the branches covers both.
                boolean callbackError = false;
                if (response != null) {

                    // Tracking happens before items are checked, so even responses that yield no
                    // ad are recorded.
                    AdManager.getInstance()
                            .getTracker()
                            .track("callback_params_rt_union", response.getJson());

                    List<AdItem> items = response.getItems();
                    if (items != null && !items.isEmpty()) {
                        // Only the first item and its first material are used; any further entries
                        // are ignored.
                        AdItem item = items.get(0);
                        List<AdMaterial> materials = item.getMaterials();
                        if (materials != null && !materials.isEmpty()) {
                            AdMaterial material = materials.get(0);
                            AdManager.getInstance().loadImage(
                                    AdManager.getInstance().getContext(),
                                    material.getImageUrl(),
                                    new ImageLoader.Callback() {
                                        @Override
                                        public void onSuccess(Drawable drawable) {
                                            // The view is built inside the image callback, so the
                                            // listener never receives a view without its image.
                                            AdView view = AdView.create(AdManager.getInstance().getContext(), item, request);
                                            view.setImage(drawable);
                                            if (listener != null) {
                                                listener.onAdLoaded(view);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            if (listener != null) {
                                                listener.onError(-1, "unknown");
                                            }
                                        }
                                    }
                            );
                        } else {
                            // An item with no materials reports its error here directly rather
                            // than through callbackError.
                            if (listener != null) {
                                listener.onError(-1, "unknown");
                            }
                        }
                    } else {
                        callbackError = true;
                    }
                } else {
                    callbackError = true;
                }

                if (callbackError) {
                    listener.onError(-1, "unknown");
                }
            }
        });
        // Each call to load dispatches a new task; nothing stops concurrent requests from the same
        // loader.
        RequestDispatcher.of(AppContext.get().getContext()).dispatch(task);
    }
}
