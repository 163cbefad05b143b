/*
 * Makes one blocking POST per run. Any outcome that throws no Error ends in exactly one callback,
 * posted to the main thread.
 */
package app.ad.feed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.kit.util.MainThread;
import app.union.ad.core.AdManager;

/**
 * Posts a feed request and hands the parsed reply, or the failure, to the callback on the main
 * thread. Runs on the request dispatcher's thread.
 */
public class FeedRequestTask implements Runnable {

    public interface Callback {
        void onError(int code, String msg);

        void onSuccess(AdResponse response);
    }

    /**
     * Connecting and reading each get ten seconds. The read limit applies to each wait for data,
     * not to the whole reply.
     */
    private static final int TIMEOUT_MILLIS = 10_000;

    private final FeedRequest request;
    private final Callback callback;

    public FeedRequestTask(FeedRequest request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            // The URL depends on AdConfig.debugMode at the moment the task runs, not when it was
            // built.
            conn = (HttpURLConnection) new URL(request.getUrl(AdManager.getInstance().getContext())).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
            }
            final int status = conn.getResponseCode();
            // Any status other than 200, including the other 2xx codes, is reported as an error
            // carrying the HTTP status as its code.
            if (status != HttpURLConnection.HTTP_OK) {
                final String message = conn.getResponseMessage();
                MainThread.post(() -> callback.onError(status, message));
                return;
            }
            String body;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
                body = buffer.toString("UTF-8");
            }
            // A parse failure falls through to the general catch and is reported as a bad reply.
            final AdResponse response = ResponseParser.parse(body);
            // The callback runs later on the main thread, so an exception thrown inside it is not
            // caught by this method.
            MainThread.post(() -> callback.onSuccess(response));
        } catch (IOException e) {
            // Timeouts are IOExceptions too, so they land here. The code -1 keeps these failures
            // apart from real HTTP statuses.
            MainThread.post(() -> callback.onError(-1, "network error: " + e.getMessage()));
        } catch (Exception e) {
            MainThread.post(() -> callback.onError(-1, "bad reply: " + e.getMessage()));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
