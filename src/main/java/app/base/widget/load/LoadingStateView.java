/*
 * A contract only, with no behaviour of its own. Callers set one of four states and can separately
 * start or stop a progress indicator.
 */
package app.base.widget.load;

import request.core.ApiRequest;

/**
 * The state layer over a list: loading, empty, error, or out of the way (content). The views it
 * shows come from its create*View methods (commonx's DefaultLoadingView is the one in use); a
 * retry on it asks the {@link DataRetryHandler}.
 */
public interface LoadingStateView {

    void setDataRetryHandler(DataRetryHandler handler);

    /** Whether the empty view may be pulled to load again. */
    void setCanPTRWhenEmpty(boolean can);

    void setLoadingState();

    void setEmptyState();

    /**
     * The error state carries the ApiRequest.ApiError so that the error view can react to it.
     */
    void setErrorState(ApiRequest.ApiError error);

    /** Hides the state layer so the content shows. */
    void setContentState();

    void startProgress();

    void stopProgress();
}
