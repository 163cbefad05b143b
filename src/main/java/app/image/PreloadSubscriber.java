/*
 * Turns the outcome of a disk-cache prefetch into ImageCallback calls, sending failures straight
 * to onFailure and deferring success until the cached bytes are read back.
 */
package app.image;

import android.net.Uri;

import app.kit.util.MainThread;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

/**
 * Reports failure at once. Success hands a DelayedCallbackRunnable to MainThread.postDelayed
 * with 200L, and that runnable reads the bytes back by url.
 */
public final class PreloadSubscriber extends BaseDataSubscriber<Void> {

    public final ImageCallback callback;
    /**
     * Handed to the callbacks, while url is the text that readBytes looks up.
     */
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
    public void onFailureImpl(DataSource<Void> dataSource) {
        // Nothing is reported when either the data source or the callback is null.
        if (dataSource != null && callback != null) {
            Throwable throwable = dataSource.getFailureCause();
            callback.onFailure(uri, throwable);
        }
    }

    @Override
    public void onNewResultImpl(DataSource<Void> dataSource) {
        if (callback != null) {
            MainThread.postDelayed(
                    new DelayedCallbackRunnable(this),
                    200L
            );
        }
    }
}
