// Stand-in for the ad-mediation SDK's single-ad load callback; answered on the main thread.
package app.adsdk.core.api.loader.listener;

import adsdk.core.material.LoadMaterialError;

public interface MaterialLoadCallback<T> {
    void onError(LoadMaterialError error);

    /** @return whether the host used the ad */
    boolean onLoad(T material);
}
