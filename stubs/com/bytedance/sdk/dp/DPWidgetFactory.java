// Stand-in for the DP drama SDK's factory: dramas are looked up in the catalogue it holds, and its
// widgets are plain screens that name the drama and episode and call the listener as the SDK's
// player does (page change, play; a blocked episode first asks the host to show its ad).
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DPWidgetFactory implements IDPWidgetFactory {
    volatile boolean started;
    /** The dramas the SDK knows, by id. */
    final Map<Long, DPDrama> catalogue = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        // This stub looks ids up only in the local catalogue that DPSdk.init filled. It fails with
        // -1 before start and with -2 when no id matches, whereas the real SDK fetches dramas from
        // its server.
        main.post(() -> {
            if (!started) {
                callback.onError(-1, "DPSdk not started");
                return;
            }
            List<DPDrama> found = new ArrayList<>();
            for (Long id : ids) {
                DPDrama drama = id == null ? null : catalogue.get(id);
                if (drama != null) found.add(drama);
            }
            if (found.isEmpty()) callback.onError(-2, "drama not found");
            else callback.onSuccess(found);
        });
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaWidget(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        PlainFragment fragment = new PlainFragment();
        fragment.text = "短视频";
        fragment.textColor = Color.WHITE; // the 视频 tab lays the feed on black
        fragment.onShown = () -> {
            if (params.listener == null) return;
            List<Map<String, Object>> feed = new ArrayList<>();
            for (DPDrama drama : catalogue.values()) {
                Map<String, Object> item = new HashMap<>();
                item.put("drama_id", drama.id);
                item.put("title", drama.title);
                feed.add(item);
            }
            if (feed.isEmpty()) params.listener.onDPRequestFail(-2, "no content", null);
            else params.listener.onDPRequestSuccess(feed);
        };
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void setCurrentDramaIndex(int index) {
            }

            @Override
            public void destroy() {
                fragment.onShown = null;
            }
        };
    }

    private static final class DramaWidget implements IDPWidget {
        private final PlainFragment fragment = new PlainFragment();
        private final DPDrama drama;
        private IDPDramaListener listener;

        DramaWidget(DPWidgetDramaDetailParams params) {
            drama = params.drama;
            listener = params.listener;
            fragment.onShown = () -> play(drama != null && drama.current > 0 ? drama.current : 1);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            play(index);
        }

        @Override
        public void destroy() {
            listener = null;
            fragment.onShown = null;
        }

        private void play(int index) {
            if (drama == null) return;
            Map<String, Object> params = new HashMap<>();
            params.put("drama_id", drama.id);
            params.put("index", index);
            IDPDramaListener l = listener;
            if (l != null && l.isNeedBlock(drama, index, params)) {
                drama.current = index;
                l.showAdIfNeeded(drama, () -> start(index, params), params);
            } else {
                start(index, params);
            }
        }

        private void start(int index, Map<String, Object> params) {
            drama.current = index;
            fragment.setText(drama.title + " 第" + index + "集");
            IDPDramaListener l = listener;
            if (l != null) {
                l.onDPPageChange(index, params);
                l.onDPVideoPlay(params);
            }
        }
    }

    /** The widgets' screen: one line of text; onShown runs once its view exists. */
    public static final class PlainFragment extends Fragment {
        String text = "";
        Integer textColor; // null: the theme's
        Runnable onShown;
        private TextView view;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            if (textColor != null) view.setTextColor(textColor);
            return view;
        }

        @Override
        public void onViewCreated(View v, Bundle state) {
            if (onShown != null) onShown.run();
        }

        void setText(String text) {
            this.text = text;
            if (view != null) view.setText(text);
        }
    }
}
