// Stand-in for the Kuaishou SDK's tube page: looks tubes up in the load manager's catalogue and
// plays one as a plain screen naming the tube and episode, asking the host before a blocked
// episode (isNeedBlock, then showAdIfNeeded) as the SDK's player does.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsTubePage {
    public interface RewardCallback {
        void onRewardArrived();
    }

    public interface InteractListener {
        boolean isNeedBlock(KsContentPage.ContentItem item);

        void onTubeChannelClick(KSTubeChannelData tubeChannel);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    private final Map<Long, KSTubeChannelData> catalogue;
    private final KSTubeParam param;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InteractListener interactListener;
    private KsContentPage.VideoListener videoListener;
    private TubeFragment fragment;
    private KSTubeChannelData playing;

    KsTubePage(Map<Long, KSTubeChannelData> catalogue, KSTubeParam param) {
        this.catalogue = catalogue;
        this.param = param;
    }

    public void requestTube(List<Long> ids, KSTubeLoadListener listener) {
        main.post(() -> {
            List<KSTubeChannelData> found = new ArrayList<>();
            for (Long id : ids) {
                KSTubeChannelData tube = id == null ? null : catalogue.get(id);
                if (tube != null) found.add(tube);
            }
            if (found.isEmpty()) listener.onError(-2, "tube not found");
            else listener.onSuccess(new KSTubeResult(found));
        });
    }

    public void setPageInteractListener(InteractListener listener) {
        interactListener = listener;
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
        videoListener = listener;
    }

    /** A page playing tube from its watched episode (the first when none); null without a tube. */
    public KsContentPage loadTubeContentPage(KSTubeChannelData tube) {
        if (tube == null) return null;
        playing = tube;
        fragment = new TubeFragment();
        fragment.onShown = () -> playSelectPage(Math.max(1, tube.getWatchEpisodeNum()));
        TubeFragment page = fragment;
        return () -> page;
    }

    /**
     * Plays episode number episode (counted from 1); the param's free episodes are never blocked.
     * The interact listener's item carries the episode number, the video listener's the 0-based index.
     */
    public void playSelectPage(int episode) {
        if (playing == null || fragment == null) return;
        KsContentPage.ContentItem item = new KsContentPage.ContentItem(episode);
        InteractListener l = interactListener;
        if (l != null && episode > param.freeEpisodeCount && l.isNeedBlock(item)) {
            l.showAdIfNeeded(fragment.getActivity(), item, () -> start(episode));
        } else {
            start(episode);
        }
    }

    private void start(int episode) {
        if (playing == null || fragment == null) return;
        playing.setWatchEpisodeNum(episode);
        fragment.setText(playing.getTubeName() + " 第" + episode + "集");
        if (videoListener != null) videoListener.onVideoPlayStart(new KsContentPage.ContentItem(episode - 1));
    }

    public void destroy() {
        interactListener = null;
        videoListener = null;
        if (fragment != null) fragment.onShown = null;
        fragment = null;
        playing = null;
    }

    /** The page's screen: one line of text; onShown runs once its view exists. */
    public static final class TubeFragment extends Fragment {
        Runnable onShown;
        private TextView view;
        private CharSequence text = "";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            return view;
        }

        @Override
        public void onViewCreated(View v, Bundle state) {
            if (onShown != null) onShown.run();
        }

        void setText(CharSequence text) {
            this.text = text;
            if (view != null) view.setText(text);
        }
    }
}
