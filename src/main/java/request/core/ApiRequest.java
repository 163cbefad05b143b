/*
 * Sends one form request and reports the outcome. execute builds the okhttp Request from the
 * common and the request's own params and headers, then enqueues it on the shared client. On the
 * client's thread, the outcome becomes an HttpError, a parse or data ApiError, or a parsed body.
 * Every outcome is posted through MainThread, where the optional progress dialog is dismissed
 * before the callback runs. The parsed body is stored in response just before onDataSuccess, so
 * response() and its aliases are non-null only from then on.
 */
package request.core;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.util.ArrayMap;

import app.kit.util.MainThread;
import app.util.PolicyUrls;
import network.response.BaseResponse;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP call: the form fields are sent to the url, the body is parsed with Gson into the data
 * type, and the callback hears the outcome on the main thread.
 */
public class ApiRequest {

    public interface ApiCallback {
        /**
         * Called after response has been set, from the post made in deliverBody.
         */
        void onDataSuccess(ApiRequest request);

        /** @return true when handled; otherwise the error's message is shown */
        boolean onDataError(ApiRequest request, ApiError error);

        /** @return true when handled; by default the failure goes to onDataError as a network error */
        default boolean onHttpError(ApiRequest request, HttpError error) {
            // Turns the failure into an onDataError call with TYPE_HTTP, so a callback that
            // implements only onDataError still hears about network failures.
            return ApiCallbackDefaults.handleHttpError(this, request, error);
        }
    }

    public interface Callback extends ApiCallback {
    }

    /**
     * Why a request failed: {@link #TYPE_HTTP} no usable HTTP answer (code from {@link HttpError}),
     * {@link #TYPE_DATA} the server answered an error (its code and message), {@link #TYPE_PARSE}
     * the body did not parse.
     */
    public static class ApiError {
        public static final int TYPE_HTTP = 1;
        public static final int TYPE_DATA = 2;
        public static final int TYPE_PARSE = 3;

        private final int type;
        private final int code;
        private final String message;

        public ApiError(int type, int code, String message) {
            this.type = type;
            this.code = code;
            this.message = message;
        }

        public int getType() {
            return type;
        }

        public int getCode() {
            return code;
        }

        public int code() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String message() {
            return message;
        }
    }

    /**
     * One client serves every request, so connections are pooled. A connect or read that takes
     * longer than 15 seconds fails with an InterruptedIOException subclass, which is reported as
     * CODE_TIMEOUT.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Gson instances are thread-safe, so one instance serves all of the client's callback threads.
     */
    private static final Gson GSON = new Gson();

    private final String method;
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final Class<?> dataType;
    private final ApiCallback callback;
    /**
     * Written only inside deliverBody's success post.
     */
    private Object response;
    private ProgressDialog loading;
    /**
     * Set together with loading, and only when an activity was given.
     */
    private Activity loadingOwner;

    public ApiRequest(String method, String url, Map<String, String> params, Map<String, String> headers,
                      Class<?> dataType, ApiCallback callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.dataType = dataType;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    /** The parsed body; null until the request has succeeded. */
    public Object response() {
        return response;
    }

    public Object getResponse() {
        return response;
    }

    public Object getResult() {
        return response;
    }

    public Object getData() {
        return response;
    }

    /** Shows a progress dialog with the message over the activity while the request runs. */
    public ApiRequest withLoading(Activity activity, String message) {
        // A null activity leaves the request without a dialog. This must be called before execute,
        // which only shows a dialog that already exists.
        if (activity != null) {
            loadingOwner = activity;
            loading = new ProgressDialog(activity);
            loading.setMessage(message);
            // Not cancelable, so the dialog stays up until finishLoading dismisses it.
            loading.setCancelable(false);
        }
        return this;
    }

    public ApiRequest showLoading(Activity activity, String message) {
        return withLoading(activity, message);
    }

    public void start() {
        execute();
    }

    public void send() {
        execute();
    }

    public void execute() {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // A url that okhttp cannot parse fails here, before anything is sent or any dialog is
            // shown, and is reported like an unreachable host.
            deliverHttpError(new HttpError(HttpError.CODE_UNREACHABLE, e.getMessage()));
            return;
        }
        if (loading != null) {
            MainThread.post(() -> {
                // The dialog is not shown over an activity that is closing; finishLoading then
                // finds nothing showing.
                if (!loadingOwner.isFinishing()) {
                    loading.show();
                }
            });
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A read timeout (SocketTimeoutException) is an InterruptedIOException, so it
                // becomes CODE_TIMEOUT; a refused connection becomes CODE_UNREACHABLE.
                int code = e instanceof InterruptedIOException ? HttpError.CODE_TIMEOUT : HttpError.CODE_UNREACHABLE;
                deliverHttpError(new HttpError(code, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response r) {
                String body;
                try {
                    // The whole body is read before the response is closed. A missing body counts
                    // as empty, which Gson parses to null, and deliverBody reports that as "empty
                    // body".
                    body = r.body() == null ? "" : r.body().string();
                } catch (IOException e) {
                    deliverHttpError(new HttpError(HttpError.CODE_UNREACHABLE, e.getMessage()));
                    return;
                } finally {
                    // Closes the response on both paths, which releases its connection.
                    r.close();
                }
                if (!r.isSuccessful()) {
                    // A non-2xx answer, for example 503, becomes an HttpError with that status,
                    // and its body is not parsed.
                    deliverHttpError(new HttpError(r.code(), r.message()));
                    return;
                }
                deliverBody(body);
            }
        });
    }

    /**
     * The request as sent: the params and headers given, plus those every request carries
     * ({@link PolicyUrls.ParamsSource}).
     */
    private Request buildRequest() {
        Map<String, String> params = new java.util.LinkedHashMap<>();
        Map<String, String> headers = new java.util.LinkedHashMap<>();
        PolicyUrls.ParamsSource common = PolicyUrls.getParamsSource();
        if (common != null) {
            putAll(params, common.getParams());
            putAll(headers, common.getHeaders());
            ArrayMap<String, String> cookies = common.getCookies();
            if (cookies != null && !cookies.isEmpty()) {
                // Pairs are joined as name=value with "; ", so a=1 and b=2 give a=1; b=2. A
                // request's own Cookie header replaces this one.
                StringBuilder cookie = new StringBuilder();
                for (Map.Entry<String, String> e : cookies.entrySet()) {
                    if (cookie.length() > 0) cookie.append("; ");
                    cookie.append(e.getKey()).append('=').append(e.getValue());
                }
                headers.put("Cookie", cookie.toString());
            }
        }
        // The request's own entries go in after the common ones, so a same-named own param or
        // header replaces the common value while keeping its first position.
        putAll(params, this.params);
        putAll(headers, this.headers);
        Request.Builder builder = new Request.Builder();
        // Only GET puts the params in the query string; every other method, whatever its name, is
        // sent as a form POST.
        if ("GET".equalsIgnoreCase(method)) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(u.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(url).post(form.build());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // header replaces any earlier value with the same name, so each name is sent once.
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private static void putAll(Map<String, String> to, Map<String, String> from) {
        if (from == null) return;
        for (Map.Entry<String, String> e : from.entrySet()) {
            // Entries with a null key or a null value are dropped, and a null map adds nothing.
            if (e.getKey() != null && e.getValue() != null) to.put(e.getKey(), e.getValue());
        }
    }

    /**
     * Runs on the client's callback thread; only the posted work touches the dialog, response or
     * the callback.
     */
    private void deliverBody(String body) {
        Object parsed;
        try {
            parsed = GSON.fromJson(body, dataType);
        } catch (RuntimeException e) {
            deliverDataError(new ApiError(ApiError.TYPE_PARSE, 0, e.getMessage()));
            return;
        }
        if (parsed == null) {
            deliverDataError(new ApiError(ApiError.TYPE_PARSE, 0, "empty body"));
            return;
        }
        if (parsed instanceof BaseResponse) {
            BaseResponse<?> r = (BaseResponse<?>) parsed;
            int status = r.getResponseStatus();
            String msg = r.getResponseMsg();
            // The status listener hears every parsed BaseResponse, failed or not, through a post
            // made before the callback's post.
            MainThread.post(() -> {
                PolicyUrls.StatusCallback listener = PolicyUrls.getStatusListener();
                if (listener != null) listener.onStatus(status, msg);
            });
            // Only BaseResponse bodies are checked; any other data type counts as a success once
            // it has parsed.
            if (!r.isSuccess()) {
                deliverDataError(new ApiError(ApiError.TYPE_DATA, status, msg));
                return;
            }
        }
        MainThread.post(() -> {
            response = parsed;
            finishLoading();
            if (callback != null) {
                callback.onDataSuccess(this);
            }
        });
    }

    private void deliverDataError(ApiError error) {
        MainThread.post(() -> {
            finishLoading();
            // The dialog is dismissed first. An error the callback leaves unhandled, or any error
            // when there is no callback, shows its message if it has one.
            if (callback == null || !callback.onDataError(this, error)) {
                ApiCallbackDefaults.showError(error);
            }
        });
    }

    private void deliverHttpError(HttpError error) {
        MainThread.post(() -> {
            finishLoading();
            if (callback == null) {
                ApiCallbackDefaults.handleHttpError(null, this, error);
            } else {
                // The return value of onHttpError is not used here; with the default, the error
                // goes on to onDataError.
                callback.onHttpError(this, error);
            }
        });
    }

    private void finishLoading() {
        // Only a dialog that is showing is dismissed, so requests with no dialog, or whose owner
        // was closing, pass through.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
