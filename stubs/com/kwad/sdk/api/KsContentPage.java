// Stand-in for the Kuaishou SDK's content page: a screen held as a fragment, its items and the
// video listener.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
    Fragment getFragment();

    /** One episode of the page, at position (see KsTubePage for what each listener is given). */
    class ContentItem {
        public int position;

        public ContentItem(int position) {
            this.position = position;
        }
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
