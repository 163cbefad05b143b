// Stand-in for the Kuaishou SDK's tube request listener.
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onError(int code, String msg);

    void onSuccess(KSTubeResult result);
}
