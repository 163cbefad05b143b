/*
 * Receives the events of one load for a uri: start, success with a value, or failure.
 */
package app.image;

import android.net.Uri;

public interface ImageCallback<T> {
    void onSuccess(Uri uri, T t);

    void onFailure(Uri uri, Throwable th);

    void onStart(Uri uri);
}
