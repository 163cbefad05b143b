// Stand-in for the ad-mediation SDK's binder of a native ad to a host view: renders through the
// host's media view, reports the impression once the view is attached and a click on the view.
package adsdk.render;

import android.view.ViewGroup;

import adsdk.core.material.EmbeddedMaterial;
import adsdk.media.MaterialOptions;
import adsdk.media.MediaView;
import app.adsdk.core.api.loader.listener.MaterialEventListener;

public final class MaterialBinder {
    private MaterialBinder() {
    }

    public static void bind(ViewGroup container, EmbeddedMaterial material, MaterialOptions options,
                            final MaterialEventListener listener) {
        if (container == null || material == null) return;
        if (container instanceof MaterialContainer) {
            MediaView mediaView = ((MaterialContainer) container).getMediaView();
            if (mediaView != null) mediaView.bind(0, options, material);
        }
        container.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        if (listener != null) container.post(listener::onAdShow);
    }
}
