// Stand-in for the ad-mediation SDK's request dispatcher: runs request tasks off the main thread,
// one after another.
package app.advert.sdk.core.net.request;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ad-request");
        t.setDaemon(true);
        return t;
    });

    public static RequestDispatcher of(Context context) {
        return INSTANCE;
    }

    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
