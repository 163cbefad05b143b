// Stand-in for the Aria downloader's task: one URL (its key) fetched with OkHttp into a file,
// reporting progress, completion or failure to a listener on the main thread.
package com.arialyy.aria.core.task;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    public interface Listener {
        void onTaskRunning(DownloadTask task);

        void onTaskComplete(DownloadTask task);

        void onTaskFail(DownloadTask task, Exception e);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String key;
    private final String filePath;
    private volatile int percent;
    private volatile Call call;

    public DownloadTask(String url, String filePath) {
        this.key = url;
        this.filePath = filePath;
    }

    /** The URL downloaded. */
    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    /** 0 to 100; stays 0 while the size is unknown. */
    public int getPercent() {
        return percent;
    }

    /** Downloads in the background; a failure leaves no partial file. */
    public void start(Listener listener) {
        new Thread(() -> {
            File file = new File(filePath);
            try {
                call = CLIENT.newCall(new Request.Builder().url(key).build());
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[16 * 1024];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int now = total > 0 ? (int) (done * 100 / total) : 0;
                            if (now != percent) {
                                percent = now;
                                MAIN.post(() -> listener.onTaskRunning(this));
                            }
                        }
                    }
                }
                percent = 100;
                MAIN.post(() -> listener.onTaskComplete(this));
            } catch (Exception e) {
                file.delete();
                MAIN.post(() -> listener.onTaskFail(this, e));
            }
        }, "aria-download").start();
    }

    public void cancel() {
        Call c = call;
        if (c != null) c.cancel();
    }
}
