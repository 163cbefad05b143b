/*
 * Receives the ApiRequest.ApiError, so the implementer can show it or act on its details.
 */
package app.base.widget.load;

import request.core.ApiRequest;

/** The view a {@link LoadingStateView} shows for a failed load; told the error each time. */
public interface ErrorStateView {
    void onError(ApiRequest.ApiError apiError);
}
