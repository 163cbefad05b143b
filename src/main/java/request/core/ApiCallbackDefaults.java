/*
 * Fallbacks used by ApiRequest and by ApiCallback's default onHttpError. HTTP failures become
 * TYPE_HTTP ApiErrors carrying NetworkErrorStrings text, and errors no callback handles become a
 * toast.
 */
package request.core;

import android.text.TextUtils;

import app.ui.toast.ToastUtils;

/**
 * What a request does with an error its callback leaves unhandled.
 */
public final class ApiCallbackDefaults {

    private ApiCallbackDefaults() {
    }

    /**
     * Hands an HTTP failure to the callback's onDataError as a network error; when that leaves it
     * unhandled, the network error text is shown.
     */
    public static boolean handleHttpError(ApiRequest.ApiCallback callback, ApiRequest request, HttpError error) {
        // For example, CODE_TIMEOUT maps to the timeout text, and a 500 maps to the server text
        // with the code in brackets.
        String text = AppContextHolder.getInstance().getErrorStrings().stringOfNetorkError(error.getCode());
        ApiRequest.ApiError apiError = new ApiRequest.ApiError(ApiRequest.ApiError.TYPE_HTTP, error.getCode(), text);
        if (callback == null || !callback.onDataError(request, apiError)) {
            showError(apiError);
        }
        // Always returns true, so the default onHttpError reports every HTTP failure as handled
        // once this has run.
        return true;
    }

    /** Shows the error's message, if it has one. */
    public static void showError(ApiRequest.ApiError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(AppContextHolder.getContext(), error.getMessage());
        }
    }
}
