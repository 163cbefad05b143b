// Stand-in for the Kuaishou SDK's load manager: tube pages over the tubes (dramas) it holds.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KsLoadManager {
    /** The tubes the SDK knows, by id. */
    final Map<Long, KSTubeChannelData> catalogue = new ConcurrentHashMap<>();

    KsLoadManager() {
    }

    /**
     * The scene is ignored here; the Kuaishou SDK loads the page for the scene's position id.
     */
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage(catalogue, param);
    }
}
