// Stand-in for the ad-mediation SDK's media view hook: the host view that shows a native ad's
// creative.
package adsdk.media;

import android.view.View;
import android.widget.ImageView;

import adsdk.core.material.EmbeddedMaterial;

public interface MediaView {
    void bind(int position, MaterialOptions options, EmbeddedMaterial material);

    View getRoot();

    ImageView getLabelView();
}
