package app.image;

import android.net.Uri;

import i.j.f.u;
import i.k.f.c;
import i.k.f.d_2;

/**
 * Reports failure at once. Success hands a DelayedCallbackRunnable to u.f with 200L, and that
 * runnable reads the bytes back by url.
 */
public final class PreloadSubscriber extends c<Void> {

    public final ImageCallback callback;
    public final Uri uri;
    public final String url;

    public PreloadSubscriber(
            ImageCallback callback,
            Uri uri,
            String url
    ) {
        super();
        this.callback = callback;
        this.uri = uri;
        this.url = url;
    }

    @Override
    public void e(d_2<Void> dataSource) {
        // A null data source gives no callback.
        if (dataSource != null && callback != null) {
            Throwable throwable = dataSource.d();
            callback.onFailure(uri, throwable);
        }
    }

    @Override
    public void f(d_2<Void> dataSource) {
        if (callback != null) {
            u.f(
                    new DelayedCallbackRunnable(this),
                    200L
            );
        }
    }
}
