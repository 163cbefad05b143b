// Part of the ad-mediation SDK stand-in: a host view that MaterialBinder renders through its
// media view.
package adsdk.render;

import adsdk.media.MediaView;

public interface MaterialContainer {
    MediaView getMediaView();
}
